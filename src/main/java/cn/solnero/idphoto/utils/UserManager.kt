package cn.solnero.idphoto.utils

import android.app.Application
import android.content.Context
import android.util.Log

import cn.solnero.idphoto.base.utils.ToastUtil
import cn.solnero.idphoto.domain.AppDomains

import com.bravotra.loginandpaylib.LoginEntry
import com.bravotra.loginandpaylib.PayVipEntry
import com.bravotra.loginandpaylib.config.LoginLibProperty
import com.bravotra.loginandpaylib.config.LoginType
import com.bravotra.loginandpaylib.config.PayWay
import com.bravotra.loginandpaylib.config.VipType
import com.bravotra.loginandpaylib.entity.UserLiveData
import com.bravotra.loginandpaylib.entity.response.UserInfo
import com.bravotra.loginandpaylib.listener.OnInitUserInfoListener
import com.bravotra.loginandpaylib.listener.OnLoginListener
import com.bravotra.loginandpaylib.listener.PayResultListener

object UserManager {
    var isLocalWechatPay:Boolean = true
    var wechatAppId: String = ""
    private val loginEntry: LoginEntry by lazy { LoginEntry.getInstance() }
    private val payEntry: PayVipEntry by lazy { PayVipEntry.getInstance() }
    /**
     * Only logs the result of the startup user-info load.
     */
    private val initListener: OnInitUserInfoListener by lazy {
        object : OnInitUserInfoListener {
            override fun success() {
                Log.d("qzh", "initUserInfoSuccess")
            }

            override fun failed() {
                Log.e("qzh", "initUserInfoFailed")
            }
        }
    }

    /**
     * initUserInfo is called after loginEntry.init.
     */
    fun init(application: Application, loginLibProperty: LoginLibProperty) {
        payEntry.init(application)
        loginEntry.init(application, loginLibProperty)
        initUserInfo(initListener)
    }

    fun liveUser(): UserLiveData {
        return loginEntry.userLiveData
    }

    /**
     * Reads the current value directly, with no null check.
     */
    fun mUser(): UserInfo {
        return loginEntry.userLiveData.value
    }

    /**
     * Login type NONE but user data is present.
     */
    fun isVirtualLogin():Boolean{
        return loginEntry.loginType == LoginType.NONE && liveUser().value.haveUserData()
    }

    fun isVip(): Boolean {
        return liveUser().value.vipType != VipType.NONE
    }

    fun checkVip(type: VipType):Boolean{
        return liveUser().value.vipType == type
    }

    fun isLogin(): Boolean {
        return liveUser().value.isLogin()
    }

    fun isVivoRealLogin():Boolean{
        return loginEntry.loginType == LoginType.NONE
    }

    /**
     * Login type NONE and no user data at all.
     */
    fun isLogout():Boolean{
        return loginEntry.loginType == LoginType.NONE && !liveUser().value.haveUserData()
    }

    fun initUserInfo(initUserInfoListener: OnInitUserInfoListener) {
        loginEntry.initUserInfo(true, initUserInfoListener)
    }

    /**
     * Does nothing when already logged in. With a null listener, setOnLoginListener is not called.
     */
    fun startLogin(context: Context, loginListener: OnLoginListener? = null) {
        if (isLogin()){
            Log.w("qzh","已登录")
            return
        }
        loginListener?.run {
            loginEntry.setOnLoginListener(this)
        }
        loginEntry.startLogin(context)
    }

    fun logout() {
        loginEntry.logout()
    }

    fun startPay(payWay: PayWay, orderPackInfo: String, payListener:PayResultListener? = null) {
        payListener?.run {
            payEntry.setPayResultListener(this)
        }
        payEntry.startPay(payWay, orderPackInfo)
    }

    /**
     * Returns true after starting login, meaning the caller should stop. On the vivo channel (any
     * case), login type NONE alone requires login even with user data. Elsewhere user data must
     * also be absent.
     */
    fun needLoginFirst(context: Context): Boolean {
        return if (AppDomains.channelName.equals("vivo", true) && isVivoRealLogin()) {
            ToastUtil.show("请先登录")
            startLogin(context)
            true
        }else if (isLogout()){
            ToastUtil.show("请先登录")
            startLogin(context)
            true
        } else {
            false
        }
    }

}
