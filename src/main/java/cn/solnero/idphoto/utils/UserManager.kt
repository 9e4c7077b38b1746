package cn.solnero.idphoto.utils

import android.app.Application
import android.content.Context
import android.util.Log

import cn.solnero.idphoto.base.utils.ToastUtil
import cn.solnero.idphoto.domain.AppDomains

import androidx.lifecycle.LifecycleOwner

import com.bravotra.loginandpay.constants.ErrorCode
import com.bravotra.loginandpay.constants.LoginReason
import com.bravotra.loginandpay.constants.LoginType
import com.bravotra.loginandpay.constants.PayType
import com.bravotra.loginandpay.constants.VipType
import com.bravotra.loginandpay.core.ActivityManager
import com.bravotra.loginandpay.core.LoginEntry
import com.bravotra.loginandpay.core.LoginLibProperty
import com.bravotra.loginandpay.core.PayVipEntry
import com.bravotra.loginandpay.internal.PayVipCallback
import com.bravotra.loginandpay.internal.login.LoginCallback
import com.bravotra.loginandpay.internal.login.LogoutCallBack
import com.bravotra.loginandpay.internal.login.OnLoginListener
import com.bravotra.loginandpay.internal.login.UserInfoCallBack
import com.bravotra.loginandpay.model.entity.UserInfo
import com.bravotra.loginandpay.model.entity.UserLiveData
import com.bravotra.loginandpay.util.LoginLibSP

object UserManager {
    var isLocalWechatPay:Boolean = true
    var wechatAppId: String = ""
    // Read on each use: init replaces both entries
    private val loginEntry: LoginEntry get() = LoginEntry.getInstance()
    private val payEntry: PayVipEntry get() = PayVipEntry.getInstance()
    /**
     * Only logs the result of the startup user-info load.
     */
    private val initListener: UserInfoCallBack by lazy {
        object : UserInfoCallBack {
            override fun onSuccess(user: UserInfo) {
                Log.d("qzh", "initUserInfoSuccess")
            }

            override fun onError() {
                Log.e("qzh", "initUserInfoFailed")
            }
        }
    }

    /**
     * initUserInfo is called after LoginEntry.init, which also comes before PayVipEntry.init
     * because the pay entry reads the login property.
     */
    fun init(application: Application, loginLibProperty: LoginLibProperty) {
        LoginEntry.init(application, loginLibProperty)
        PayVipEntry.init(application)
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
     * No real login (type NONE or VIRTUAL) but user data is present.
     */
    fun isVirtualLogin():Boolean{
        return isNoneLogin() && liveUser().value.haveUserData()
    }

    fun isVip(): Boolean {
        return liveUser().value.vipType != VipType.NONE
    }

    fun checkVip(type: VipType):Boolean{
        return liveUser().value.vipType == type
    }

    /**
     * A visitor account has user data too, so a real login also needs a login type other than
     * NONE or VIRTUAL.
     */
    fun isLogin(): Boolean {
        return liveUser().value.isLogin() && !isNoneLogin()
    }

    fun isVivoRealLogin():Boolean{
        return isNoneLogin()
    }

    /**
     * No real login and no user data at all.
     */
    fun isLogout():Boolean{
        return isNoneLogin() && !liveUser().value.haveUserData()
    }

    private fun isNoneLogin(): Boolean {
        val type = LoginLibSP.getLoginType()
        return type == LoginType.NONE || type == LoginType.VIRTUAL
    }

    fun initUserInfo(initUserInfoListener: UserInfoCallBack) {
        loginEntry.getUserInfo(initUserInfoListener)
    }

    /**
     * Does nothing when already logged in. A visitor binds the new login to the visitor account.
     * With a null listener the result is not reported.
     */
    fun startLogin(context: Context, loginListener: OnLoginListener? = null) {
        if (isLogin()){
            Log.w("qzh","已登录")
            return
        }
        val reason = if (LoginLibSP.getLoginType() == LoginType.VIRTUAL) LoginReason.BIND else LoginReason.LOGIN
        loginEntry.startLogin(context, reason, object : LoginCallback {
            override fun onSuccess(userInfo: UserInfo) {
                loginListener?.onLoginResult(LoginLibSP.getLoginType(), true)
            }

            override fun onError(errorCode: ErrorCode, message: String?) {
                if (errorCode == ErrorCode.USER_CANCEL_LOGIN) {
                    loginListener?.onCancel(LoginLibSP.getLoginType())
                } else {
                    loginListener?.onLoginResult(LoginLibSP.getLoginType(), false)
                }
            }
        })
    }

    fun logout() {
        loginEntry.logout(object : LogoutCallBack {
            override fun onSuccess() {
                Log.d("qzh", "logout success")
            }

            override fun onError(error: ErrorCode, message: String?) {
                Log.e("qzh", "logout failed: $message")
            }
        })
    }

    /**
     * The result reaches payListener through the top activity's lifecycle.
     */
    fun startPay(payWay: PayType, orderPackInfo: String, payListener: PayVipCallback? = null) {
        payListener?.run {
            (ActivityManager.getInstance().topActivity as? LifecycleOwner)?.let {
                payEntry.setPayCallback(it, this)
            }
        }
        payEntry.payWeChatOrAli(payWay, orderPackInfo, null)
    }

    /**
     * Returns true after starting login, meaning the caller should stop. On the vivo channel (any
     * case), login type NONE or VIRTUAL alone requires login even with user data. Elsewhere user
     * data must also be absent.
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
