/*
 * Drives WeChat authorization and the server login or account binding that follows it. wechatLogin
 * stores the reason and callback, sends a SendAuth request through the IWXAPI and starts a
 * 60-second timeout. The SDK's reply arrives through EventBus at WeChatCallBack, which stops the
 * timer and hands a successful code to processLogin. processLogin chains repository calls, then
 * stores the resulting user in LoginLibSP and UserLiveData and reports to the callback. The
 * reason, callback, timer and temporary user are shared fields, so a new wechatLogin call replaces
 * those of any request still pending.
 */
package com.bravotra.loginandpay.core;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.bravotra.loginandpay.R;
import com.bravotra.loginandpay.constants.ErrorCode;
import com.bravotra.loginandpay.constants.LoginReason;
import com.bravotra.loginandpay.constants.LoginType;
import com.bravotra.loginandpay.internal.Emitter;
import com.bravotra.loginandpay.internal.HelperCallback;
import com.bravotra.loginandpay.model.entity.LoginResp;
import com.bravotra.loginandpay.model.entity.UserInfo;
import com.bravotra.loginandpay.model.entity.UserLiveData;
import com.bravotra.loginandpay.model.repository.LoginRepository;
import com.bravotra.loginandpay.network.exceptions.ApiException;
import com.bravotra.loginandpay.util.LoginLibSP;
import com.bravotra.loginandpay.util.NetworkErrorHandler;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.reactivestreams.Publisher;

public class WechatHelper implements LifecycleObserver {
    private final IWXAPI mWxApi;
    private final LoginRepository loginRepository;
    /**
     * Only one timer runs at a time: wechatLogin cancels the previous one before creating another,
     * and any incoming response cancels it.
     */
    private CountDownTimer timeOutCountDown;
    /**
     * Read again when the response arrives, so it decides between bind and login for whichever
     * request is in flight; defaults to LOGIN.
     */
    private LoginReason mLoginReason = LoginReason.LOGIN;
    private UserInfo tempWechatLoginUserInfo = null;//从微信登录后临时保存用户信息，当绑定失败时保存用户信息
    private HelperCallback wechatLoginCallback;

    /**
     * Registers the app id with the SDK and subscribes this instance to EventBus, which stays in
     * effect until onDestroy unregisters it.
     */
    public WechatHelper(Application context, String appId) {
        mWxApi = WXAPIFactory.createWXAPI(context, appId, true);
        mWxApi.registerApp(appId);
        loginRepository = LoginRepository.getInstance();
        EventBus.getDefault().register(this);
    }

    public void wechatLogin(final LoginReason loginReason, HelperCallback callback) {
        mLoginReason = loginReason;
        this.wechatLoginCallback = callback;

        // The request is sent on a separate thread, while the timeout below starts at once on the
        // calling thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "diandi_wx_login";
                mWxApi.sendReq(req);
            }
        }).start();

        if (timeOutCountDown != null) {
            timeOutCountDown.cancel();
        }
        // CountDownTimer posts to the calling thread's Looper, so this method needs a thread that
        // has one, such as the main thread. It runs 60,000 ms with 10,000 ms ticks that do
        // nothing; only onFinish matters, after a full minute without any response.
        timeOutCountDown = new CountDownTimer(60 * 1000, 10 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                Context context = LoginEntry.getInstance().getApplication();
                sendErrorCallback(ErrorCode.WECHAT_AUTH_TIMEOUT, context.getString(R.string.loginlib_wechat_auth_timeout));
            }
        }.start();
    }

    public IWXAPI getWxApi() {
        return this.mWxApi;
    }

    /**
     * Delivered on the main thread for every BaseResp posted to EventBus; responses of other types
     * only stop the timer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WeChatCallBack(BaseResp resp) {
        Context context = LoginEntry.getInstance().getApplication();
        if (timeOutCountDown != null) {
            timeOutCountDown.cancel();
        }

        if (resp.getType() == 1) {
            if (resp.errCode == 0) {
                // The cast relies on responses of type 1 being SendAuth.Resp.
                String code = ((SendAuth.Resp) resp).code;
                processLogin(code);
            } else if (resp.errCode == -2) {
                sendErrorCallback(ErrorCode.WECHAT_AUTH_CANCEL, context.getString(R.string.loginlib_auth_canceld));
            } else {
                sendErrorCallback(ErrorCode.WECHAT_AUTH_FAILED, context.getString(R.string.loginlib_auth_failed));
            }
        }
    }

    @SuppressLint("CheckResult")
    private void processLogin(String code) {
        Context context = LoginEntry.getInstance().getApplication();
        Flowable<LoginResp> source = loginRepository.wechatLogin(code);
        // Cleared first so that a user left over from an earlier bind cannot make a later error
        // look like a bind conflict.
        tempWechatLoginUserInfo = null;
        // In BIND mode the WeChat login is only the first step: its user feeds bindOpenId, and the
        // username and token from that reply fetch the member profile, whose response becomes the
        // final result.
        if (mLoginReason == LoginReason.BIND) {
            source = source.flatMap((Function<LoginResp, Publisher<LoginResp>>) loginResp -> {
                        // Kept so that the error handler can still offer this WeChat user if a
                        // later step fails.
                        tempWechatLoginUserInfo = loginResp.getUserinfo();
                        return loginRepository.bindOpenId(tempWechatLoginUserInfo.getUsername(),
                                tempWechatLoginUserInfo.getNickname(),
                                tempWechatLoginUserInfo.getHead_portrait(),
                                3);
                    }
            ).flatMap((Function<LoginResp, Publisher<LoginResp>>) loginResp -> {
                String username = loginResp.getUserinfo().getUsername();
                String usertoken = loginResp.getUserinfo().getUsertoken();
                return loginRepository.getMemberProfile(username, usertoken);
            });

        }
        source.subscribe(loginResp -> {
                    // A user with no bind mobile gets the username in its place, e.g. username
                    // "abc" is then stored with bindmobile "abc".
                    if (TextUtils.isEmpty(loginResp.getUserinfo().getBindmobile())) {
                        loginResp.getUserinfo().setBindmobile(loginResp.getUserinfo().getUsername());
                    }
                    LoginLibSP.putUserInfo(loginResp.getUserinfo());
                    LoginLibSP.putLoginType(LoginType.WECHAT);
                    LoginLibSP.putString(LoginLibSP.loginID_key, loginResp.getUserinfo().getNickname());
                    UserLiveData.getInstance().setValue(loginResp.getUserinfo());
                    sendSuccessCallback(loginResp.getUserinfo());
                }, throwable -> {
                    ErrorCode errorCode;
                    // The error code depends only on the reason; the message depends on the
                    // exception type.
                    if (mLoginReason == LoginReason.BIND) {
                        errorCode = ErrorCode.WECHAT_BIND_ERROR;
                    } else {
                        errorCode = ErrorCode.WECHAT_LOGIN_ERROR;
                    }
                    if (throwable instanceof ApiException) {
                        ApiException apiException = (ApiException) throwable;
                        int code1 = apiException.getCode();
                        // A non-null temporary user means the WeChat login step succeeded in BIND
                        // mode, so codes 10060, 10061 and 10062 here came from a later step. The
                        // callback then decides through the Emitter whether to keep the WeChat
                        // account.
                        if (tempWechatLoginUserInfo != null && (code1 == 10060 || code1 == 10061 || code1 == 10062)) {
                            wechatLoginCallback.onBindFailed(new Emitter() {
                                @Override
                                public void emit(boolean isBind) {
                                    // Only true stores the WeChat-login user as the current user;
                                    // false leaves stored data unchanged and reports nothing
                                    // further.
                                    if (isBind) {
                                        LoginLibSP.putUserInfo(tempWechatLoginUserInfo);
                                        LoginLibSP.putLoginType(LoginType.WECHAT);
                                        LoginLibSP.putString(LoginLibSP.loginID_key, tempWechatLoginUserInfo.getNickname());
                                        UserLiveData.getInstance().setValue(tempWechatLoginUserInfo);
                                    }
                                }
                            });

                        }

                        // Every API error that does not lead to onBindFailed reaches onError.
                        if (tempWechatLoginUserInfo == null || (code1 != 10060 && code1 != 10061 && code1 != 10062)) {
                            String message = context.getString(R.string.loginlib_login_failure);
                            sendErrorCallback(errorCode, message);
                        }

                    } else {
                        // Non-API failures get their message from NetworkErrorHandler instead of
                        // the generic failure string.
                        String errorMsg = NetworkErrorHandler.handle(throwable);
                        sendErrorCallback(errorCode, errorMsg);
                    }

                }
        );


    }


    @SuppressLint("WrongConstant")
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Both onSuccess and onBindSuccess are called for every success, whatever the reason; with a
     * null callback the result is dropped silently.
     */
    private void sendSuccessCallback(UserInfo userInfo) {
        if (wechatLoginCallback != null) {
            wechatLoginCallback.onSuccess(userInfo);
            wechatLoginCallback.onBindSuccess(userInfo);
        }
    }

    /**
     * Shared by the timeout, the auth result and the server errors; without a callback nothing is
     * reported.
     */
    private void sendErrorCallback(ErrorCode code, String message) {
        if (wechatLoginCallback != null) {
            wechatLoginCallback.onError(code, message);
        }
    }
}
