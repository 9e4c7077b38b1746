/*
 * Drives QQ sign-in through the Tencent SDK and the app server. qqLogin starts the SDK login with
 * a 60 s timeout, and the SDK result must be routed back through onActivityResultData to reach
 * iUiListener. iUiListener stores the openid and token, fetches the QQ nickname and avatar, and
 * calls processLogin. processLogin logs in on the server and, for LoginReason.BIND, then binds the
 * openid and reloads the profile. Results go to the HelperCallback from the latest qqLogin call
 * through sendSuccessCallback or sendErrorCallback.
 */
package com.bravotra.loginandpay.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;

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
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.DefaultUiListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import org.json.JSONException;
import org.json.JSONObject;
import org.reactivestreams.Publisher;

public class QQLoginHelper {
    private static final String TAG = "QQHelper";

    /**
     * Replaced on each qqLogin call; both send methods skip it when null.
     */
    private HelperCallback qqLoginCallback;
    /**
     * Stays null if Tencent.createInstance threw, and qqLogin then reports an auth failure
     * immediately.
     */
    Tencent mTencent;
    CountDownTimer timeOutCountDown;

    private LoginReason mLoginReason = LoginReason.LOGIN;      // 默认直接触发登录


    /**
     * Set only in the BIND chain after the server QQ login succeeds. The error handler uses it to
     * still sign in as that QQ account when binding fails with codes 10060 to 10062.
     */
    private UserInfo qqLoginUserInfo = null;                // 记录QQ登录信息
    /**
     * Exceptions from createInstance are printed and swallowed, leaving mTencent null.
     */
    public QQLoginHelper(Context context, String appID){
        try {
            mTencent = Tencent.createInstance(appID, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** *********************************************************************************************** QQ ***************************************************************************************************************** */
    private final IUiListener iUiListener = new DefaultUiListener() {

        // Evaluated when the listener field is initialised, so LoginEntry must already be set up
        // before a QQLoginHelper is constructed.
        final Context context = LoginEntry.getInstance().getApplication();

        @Override
        public void onComplete(Object response) {
            // The SDK has answered, so the pending timeout must not report a second error.
            if (timeOutCountDown != null) {
                timeOutCountDown.cancel();
            }
            JSONObject jsonObject;
            try {
                jsonObject = (JSONObject)response;

                // getString throws JSONException if a key is missing, which lands in the outer
                // catch and reports QQ_AUTH_FAILED.
                final String openid = jsonObject.getString("openid");

                mTencent.setOpenId(openid);
                mTencent.setAccessToken(jsonObject.getString("access_token"), jsonObject.getString("expires_in"));

                QQToken qqToken = mTencent.getQQToken();
                // Uses the token just stored to fetch the QQ profile; the nickname and
                // figureurl_qq_2 avatar go to processLogin with the openid.
                com.tencent.connect.UserInfo info = new com.tencent.connect.UserInfo(ActivityManager.getInstance().getTopActivity(), qqToken);
                info.getUserInfo(new DefaultUiListener() {
                    @Override
                    public void onComplete(Object response) {
                        try {
                            JSONObject jsonObject = (JSONObject)response;
                            String nickname  = jsonObject.getString("nickname");
                            String headimgurl  = jsonObject.getString("figureurl_qq_2");
                            processLogin(openid, nickname, headimgurl);
                        } catch (JSONException e) {
                            sendErrorCallback(ErrorCode.QQ_AUTH_FAILED,context.getString(R.string.loginlib_qq_auth_failed));
                            Log.d(TAG, "onError: 登录出错");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(UiError e) {
                        sendErrorCallback(ErrorCode.QQ_AUTH_FAILED,context.getString(R.string.loginlib_qq_auth_failed));
                        Log.d(TAG, "onError: 登录出错");
                    }

                    @Override
                    public void onCancel() {
                        sendErrorCallback(ErrorCode.QQ_AUTH_CANCEL,context.getString(R.string.loginlib_auth_canceld));
                        Log.d(TAG, "onCancel: 用户取消授权");
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
                sendErrorCallback(ErrorCode.QQ_AUTH_FAILED,context.getString(R.string.loginlib_qq_auth_failed));
            }
        }

        @Override
        public void onCancel() {
            if (timeOutCountDown!=null){
                timeOutCountDown.cancel();
            }
            sendErrorCallback(ErrorCode.QQ_AUTH_CANCEL,context.getString(R.string.loginlib_auth_canceld));
            Log.d(TAG, "onCancel: 用户取消登录");
        }

        @Override
        public void onError(UiError e) {
            if (timeOutCountDown!=null){
                timeOutCountDown.cancel();
            }
            sendErrorCallback(ErrorCode.QQ_AUTH_FAILED,context.getString(R.string.loginlib_qq_auth_failed));
        }
    };

    /**
     * Must be forwarded from the host activity's onActivityResult; without it the SDK result never
     * reaches iUiListener and only the timeout fires.
     */
    public void onActivityResultData(int requestCode, int resultCode, Intent data){
        Tencent.onActivityResultData(requestCode,resultCode,data,iUiListener);
    }


    /**
     * The reason decides in processLogin whether the bind chain follows the server login.
     */
    public void qqLogin(Activity activity , final LoginReason loginReason, HelperCallback callback){
        mLoginReason = loginReason;
        qqLoginCallback = callback;

        if (mTencent == null){
            callback.onError(ErrorCode.QQ_AUTH_FAILED,LoginEntry.getInstance().getApplication().getString(R.string.loginlib_qq_auth_failed));
            return;
        }

        // Cancels a timer left from an earlier attempt so it cannot report a timeout during this
        // one.
        if (timeOutCountDown != null){
            timeOutCountDown.cancel();
            timeOutCountDown = null;
        }

        // 60 s in total, with unused 10 s ticks; each of iUiListener's three callbacks cancels it.
        timeOutCountDown = new CountDownTimer(60*1000,10*1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                sendErrorCallback(ErrorCode.QQ_AUTH_TIMEOUT,LoginEntry.getInstance().getApplication().getString(R.string.loginlib_qq_auth_timeout));
            }
        }.start();

        mTencent.login(activity,"all",iUiListener);
    }

    /** 处理QQ登录结果，成功的话会把登录成功之后的用户信息写入 LoginLibSP 中；绑定时先登录再绑定，最后重新获取用户信息 */
    final void processLogin(final String openid, final String nickname, final String headImgUrl) {
        final Context context = LoginEntry.getInstance().getApplication();
        // Field initialisers run before the constructor body, so loginRepository is already set
        // here.
        Flowable<LoginResp> loginRespObservable = loginRepository.qqLogin(openid,nickname,headImgUrl);

        // Cleared so a QQ user from an earlier bind attempt cannot trigger the fallback for this
        // one.
        qqLoginUserInfo = null;

        if (mLoginReason == LoginReason.BIND) { // 去绑定 , 如果绑定成功了 , 才去走loginrsp里的数据
            loginRespObservable = loginRespObservable
                    .flatMap(new Function<LoginResp, Publisher<LoginResp>>() {
                        @Override
                        public Publisher<LoginResp> apply(LoginResp loginResp) {
                            // Kept before binding so the error handler can fall back to this
                            // account.
                            qqLoginUserInfo = loginResp.getUserinfo();  // 记录QQ登录的用户信息
                            return loginRepository.bindOpenId(openid,nickname,headImgUrl,4);
                        }
                    })
                    .flatMap(new Function<LoginResp, Publisher<LoginResp>>() {
                        @Override
                        public Publisher<LoginResp> apply(LoginResp loginResp) {
                            // Profile reloaded with the name and token returned by the bind call.
                            String userName  = loginResp.getUserinfo().getUsername();
                            String usertoken = loginResp.getUserinfo().getUsertoken();
                            return loginRepository.getMemberProfile(userName,usertoken);
                        }
                    });

        }

        loginRespObservable.subscribe(new Consumer<LoginResp>() {
            @Override
            public void accept(LoginResp loginResp) throws Exception {
                UserInfo userInfo = loginResp.getUserinfo();
                // An empty bind mobile is replaced by the username, e.g. bindmobile "" with
                // username "u1" stores "u1".
                if (TextUtils.isEmpty(userInfo.getBindmobile())){
                    userInfo.setBindmobile(userInfo.getUsername());
                }
                // The user is persisted and published to UserLiveData before the caller hears of
                // success.
                LoginLibSP.putUserInfo(loginResp.getUserinfo());
                LoginLibSP.putLoginType(LoginType.QQ);
                LoginLibSP.putString(LoginLibSP.loginID_key, loginResp.getUserinfo().getNickname());

                UserLiveData.getInstance().setValue(loginResp.getUserinfo());

                sendSuccessCallback(loginResp.getUserinfo());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

                // The error code depends only on the login reason, not on which request failed.
                ErrorCode errorCode;
                if (mLoginReason == LoginReason.BIND) {
                    errorCode = ErrorCode.QQ_BING_ERROR;
                } else {
                    errorCode = ErrorCode.QQ_LOGIN_ERROR;
                }


                if (throwable instanceof ApiException) {
                    ApiException exception = (ApiException)throwable;
                    int code = exception.getCode();
                    // With a recorded QQ user and code 10060, 10061 or 10062, the caller gets an
                    // Emitter: emitting true signs in locally as the QQ account without the bind,
                    // and false changes nothing.
                    if (qqLoginUserInfo!=null && ( code == 10060 || code == 10061|| code == 10062)) {
                        // 弹窗让用户选择是否需要绑定登录
                        // 监听取消登录，绑定操作
                        qqLoginCallback.onBindFailed(new Emitter() {
                            @Override
                            public void emit(boolean loginBind) {
                                if (loginBind) {
                                    LoginLibSP.putUserInfo(qqLoginUserInfo);
                                    LoginLibSP.putLoginType(LoginType.QQ);
                                    LoginLibSP.putString(LoginLibSP.loginID_key, qqLoginUserInfo.getNickname());

                                    UserLiveData.getInstance().setValue(qqLoginUserInfo);
                                }
                            }
                        });
                    }
                    // Exact complement of the condition above, so each ApiException goes down
                    // exactly one of the two branches.
                    if (qqLoginUserInfo == null || (code != 10060 && code != 10061 && code != 10062)){
                        String loginFailure = context.getString(R.string.loginlib_login_failure);
                        sendErrorCallback(errorCode,loginFailure);
                    }
                } else { // 其他错误
                    // Errors other than ApiException are turned into tip text by
                    // NetworkErrorHandler.
                    String errorTip = NetworkErrorHandler.handle(throwable);
                    sendErrorCallback(errorCode,errorTip);
                }
            }
        });
    }


    /**
     * Every successful login fires both onSuccess and onBindSuccess, whatever the login reason
     * was.
     */
    private void sendSuccessCallback(UserInfo userInfo){
        if (qqLoginCallback != null){
            qqLoginCallback.onSuccess(userInfo);
            qqLoginCallback.onBindSuccess(userInfo);
        }
    }
    final void sendErrorCallback(ErrorCode errorCode,String errorTip){
        if (qqLoginCallback != null){
            qqLoginCallback.onError(errorCode,errorTip);
        }
    }


    /** *********************************************************************************************** 登录请求公用 ***************************************************************************************************************** */
    private final LoginRepository loginRepository = LoginRepository.getInstance();


}
