/*
 * Handles WeChat payment results itself when UserManager.isLocalWechatPay is set, and otherwise
 * leaves them to BaseWXEntryActivity. onCreate and onNewIntent give the launching intent to an
 * IWXAPI built with the configured app id, and the SDK then calls onResp. onResp keeps only pay
 * responses. It drops a repeat of the last posted errCode that arrives within 200 ms. Each
 * remaining response is copied into a WeChatResult, posted on RxBus, and the activity is then
 * closed.
 */
package cn.solnero.idphoto.wxapi

import android.content.Intent
import android.os.Bundle
import android.util.Log

import cn.solnero.idphoto.model.http.lp.bean.WeChatResult
import cn.solnero.idphoto.utils.UserManager

import com.blankj.rxbus.RxBus
import com.bravotra.loginandpay.core.BaseWXEntryActivity
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXPayEntryActivity : BaseWXEntryActivity() {

    private var api: IWXAPI? = null
    private var lastClickTime: Long = 0L
    private val MIN_CLICK_DELAY_TIME = 200
    /**
     * Error code of the last posted pay result, which onResp compares against to drop quick
     * repeats.
     */
    private var errCode = -99

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.w("qzh", "WXPayEntryActivity LocalPay=" + UserManager.isLocalWechatPay)
        super.onCreate(savedInstanceState)
        if (UserManager.isLocalWechatPay) {
            api = WXAPIFactory.createWXAPI(this, UserManager.wechatAppId)
            api?.handleIntent(intent, this)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (UserManager.isLocalWechatPay) {
            // Replaces the stored intent so that later getIntent calls see the new response.
            setIntent(intent)
            // api is only created in onCreate when local pay is on, so without it this call does
            // nothing.
            api?.handleIntent(intent, this)
        }
    }

    /**
     * Returns true when at least MIN_CLICK_DELAY_TIME ms have passed since the previous call, and
     * records the time on every call; calls at 1000 and 1150 make the second return false.
     */
    fun isFastClick(): Boolean {
        val currentTime = System.currentTimeMillis()
        val result = currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME
        lastClickTime = currentTime
        return result
    }

    override fun onResp(baseResp: BaseResp) {
        if (!UserManager.isLocalWechatPay) {
            super.onResp(baseResp)
            return
        }

        // Other response types post nothing but still reach finish below.
        if (baseResp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Log.e("qzh","onResp errCode = " + baseResp.errCode)

            // Ignore a repeated result with the same code arriving too quickly
            if (!isFastClick() && errCode == baseResp.errCode) {
                return
            }
            errCode = baseResp.errCode
            Log.e("qzh","postEvent errCode = " + baseResp.errCode)
            val result = WeChatResult()
            result.type = baseResp.type
            result.errCode = baseResp.errCode
            result.errMsg = baseResp.errStr
            //发送事件
            RxBus.getDefault().post(result)
        }
        finish()
    }
}
