/*
 * Receives WeChat SDK responses that arrive by intent and passes them on to the rest of the app.
 * Both onCreate and onNewIntent hand the intent to the IWXAPI, which calls back onResp. A type 5
 * response becomes a WeChatResult on RxBus plus a boolean on the "WeChatLiveBusPayCode"
 * LiveEventBus channel. Any other response goes to the default EventBus. The activity finishes
 * after each response.
 */
package cn.solnero.idphoto.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.model.http.lp.bean.WeChatResult;
import cn.solnero.idphoto.model.http.lp.utils.UserManager;

import com.blankj.rxbus.RxBus;
import com.bravotra.loginandpay.core.BaseWXEntryActivity;
import com.bravotra.loginandpay.util.ToastUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends BaseWXEntryActivity implements IWXAPIEventHandler {

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    /**
     * Set in onCreate; onNewIntent uses it without a null check, so it relies on onCreate having
     * run first.
     */
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, UserManager.getInstance().getWeChatAppId());
        // Exceptions from handleIntent are discarded here but not in onNewIntent.
        try {
            api.handleIntent(getIntent(), this);
        }catch (Exception ignored){

        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls return this one, not the launch
        // intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }
    /**
     * Requests are ignored and do not finish the activity.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // 类型 5 为微信支付结果
        if (resp.getType() == 5) {
            Log.e("InanTag", "wechatPostEvent");
            // Copies the code, type and message so RxBus subscribers need no SDK types.
            WeChatResult weChatResult = new WeChatResult();
            weChatResult.setErrCode(resp.errCode);
            weChatResult.setType(resp.getType());
            weChatResult.setErrMsg(resp.errStr);
            RxBus.getDefault().post(weChatResult);
            Log.e("yang", ".post(weChatResult)");

            // 0 posts true. Every other code posts false, and only -2 also toasts.
            if(resp.errCode == 0) {
                LiveEventBus.get("WeChatLiveBusPayCode").post(true);
            } else if(resp.errCode == -4) {
                LiveEventBus.get("WeChatLiveBusPayCode").post(false);
            } else if(resp.errCode == -2) {
                LiveEventBus.get("WeChatLiveBusPayCode").post(false);
                ToastUtil.show(R.string.loginlib_pay_cancel);
            } else {
                LiveEventBus.get("WeChatLiveBusPayCode").post(false);
            }
        } else {
            EventBus.getDefault().post(resp);
        }

        // Runs on both branches, so every response closes the activity.
        finish();
    }
}
