/*
 * Acts as the single entry point for login, guest login, logout, profile refresh and token checks.
 * init must run first, normally in the Application. It rejects a config with neither phone nor
 * one-key login, stores the singleton and configures RetrofitManager. It builds the WeChat and QQ
 * helpers only when they are enabled, then prepares the utilities and the LoginLibSP storage;
 * getInstance throws until then. On success, each later call writes the user to both LoginLibSP
 * and the shared UserLiveData, so stored and observed state move together.
 */
package com.bravotra.loginandpay.core;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.bravotra.loginandpay.R;
import com.bravotra.loginandpay.constants.ErrorCode;
import com.bravotra.loginandpay.constants.LoginReason;
import com.bravotra.loginandpay.constants.LoginType;
import com.bravotra.loginandpay.internal.login.LoginCallback;
import com.bravotra.loginandpay.internal.login.LogoutCallBack;
import com.bravotra.loginandpay.internal.login.TokenCheckCallBack;
import com.bravotra.loginandpay.internal.login.UserInfoCallBack;
import com.bravotra.loginandpay.model.entity.BaseResp;
import com.bravotra.loginandpay.model.entity.LoginResp;
import com.bravotra.loginandpay.model.entity.UserInfo;
import com.bravotra.loginandpay.model.entity.UserLiveData;
import com.bravotra.loginandpay.model.repository.LoginRepository;
import com.bravotra.loginandpay.network.RetrofitManager;
import com.bravotra.loginandpay.network.exceptions.ApiException;
import com.bravotra.loginandpay.ui.LoadingDialog;
import com.bravotra.loginandpay.ui.PhoneLoginActivity;
import com.bravotra.loginandpay.util.DeviceIdUtil;
import com.bravotra.loginandpay.util.LoginLibSP;
import com.bravotra.loginandpay.util.NetworkErrorHandler;
import com.bravotra.loginandpay.util.SensorsUtil;
import com.bravotra.loginandpay.util.TimeStampUtil;
import com.bravotra.loginandpay.util.ToastUtil;
import com.solnero.sensors.bean.HdLoginType;

import io.reactivex.functions.Consumer;

/**
 * 用户登录注册授权入口类
 */
public class LoginEntry {

    private Application application;
    /**
     * Set by init; only logout uses this field, while the other calls go through
     * LoginRepository.getInstance() directly.
     */
    private LoginRepository loginPayRepository;
    /**
     * Shared with observers; logout reads the current user from it, and every success path writes
     * to it.
     */
    private UserLiveData userLiveData;

    /**
     * Null unless enableWechat was set, in which case BaseWXEntryActivity cannot obtain the WeChat
     * API.
     */
    protected WechatHelper wechatHelper;
    /**
     * Null unless enableQQ was set when init ran.
     */
    protected QQLoginHelper qqHelper;

    /**
     * 一键登录帮助类
     */
    protected OneKeyLoginHelper oneKeyLoginHelper;

    /**
     * Package-private, so code in this package can read params without going through getters.
     */
    LoginLibProperty property;

    /**
     * Replaced by each startLogin and virtualLogin call, so only the callback of the most recent
     * flow is kept.
     */
    private LoginCallback mCallback;

    public LoginCallback getCallback() {
        return mCallback;
    }


    public String getProductInfo() {
        return property.params.productInfo;
    }

    public Application getApplication() {
        return application;
    }

    public LoginLibProperty getProperty() {
        return property;
    }

    /**
     * Null until the first startLogin with one-key login enabled, because the helper is built
     * there and not in init.
     */
    public OneKeyLoginHelper getOneKeyLoginHelper() {
        return oneKeyLoginHelper;
    }

    public UserLiveData getUserLiveData() {
        return userLiveData;
    }

    public WechatHelper getWechatHelper() {
        return wechatHelper;
    }

    public QQLoginHelper getQqHelper() {
        return qqHelper;
    }

    /**
     * Assigned only in init; a second init call replaces the instance and drops its helpers and
     * callback.
     */
    private static LoginEntry mInstance;

    /**
     * 获取登录入口
     */
    public synchronized static LoginEntry getInstance() {
        // Never creates an instance, because one needs the Application and the property that only
        // init receives.
        if (mInstance == null) {
            //在Application中调用init方法
            throw new RuntimeException("在Application中调用init方法");
        }
        return mInstance;
    }

    public static void init(Application application, LoginLibProperty property) {

        // startLogin always opens either the one-key page or the phone page, so a config that
        // enables neither is refused up front.
        if (!property.params.enablePhoneLogin && !property.params.enableOneKey) {
            throw new RuntimeException("请至少启用一键登录和手机登录中的一个");
        }
        mInstance = new LoginEntry();
        mInstance.application = application;
        mInstance.property = property;

        // Configures RetrofitManager from the builder's debug flag and baseUrl, with read and
        // write timeouts of 60 in RetrofitManager's own units.
        RetrofitManager.instance()
                .setReadTimeOut(60L)
                .setWriteTimeOut(60L)
                .setDebug(property.params.isDebug)
                .setBaseUrl(property.params.baseUrl)
                .build();

        mInstance.loginPayRepository = LoginRepository.getInstance();
        mInstance.userLiveData = UserLiveData.getInstance();

        // Only the enabled third-party helpers are built; the others stay null.
        if (property.params.enableWechat) {
            //微信登录助手
            mInstance.wechatHelper = new WechatHelper(application, property.params.wechatAppKey);
        }

        if (property.params.enableQQ) {
            //QQ登录助手
            mInstance.qqHelper = new QQLoginHelper(application, property.params.qqAppId);
        }

        //初始化toast
        ToastUtil.init(application);
        //DeviceIdUtil初始化设置
        DeviceIdUtil.getInstance().init(application);
        //activity管理类
        ActivityManager.getInstance().init(application);
        //时间戳工具类初始化
        TimeStampUtil.init();

        // 初始化本地存储并保存应用名称
        LoginLibSP.initLoginLibSp(application);
        // Written after initLoginLibSp, which prepares the storage that this write goes to.
        LoginLibSP.putString(LoginLibSP.appName_key, property.params.appName);


    }

    /**
     * 发起登录操作
     *
     * @see #logout(LogoutCallBack)
     */
    public void startLogin(Context context, LoginReason reason, LoginCallback callback) {

        // Saved first, so getCallback returns it even when the bind branch below exits early.
        mCallback = callback;

        // Builds a new one-key helper on every call, replacing the previous one.
        if (property.params.enableOneKey) {
            //一键登录助手
            mInstance.oneKeyLoginHelper = new OneKeyLoginHelper();
            mInstance.oneKeyLoginHelper.init(application, property);
        }

        //如果当前没有登录 或者当前账号已经绑定手机号 则此时走登录流程
        LoginReason startLoginReason = reason;
        // A BIND request falls back to LOGIN when no user is saved or the saved user already has a
        // bound mobile; e.g. BIND with no saved user opens the login page instead of the bind
        // page.
        if (LoginLibSP.getUserInfo() == null || !TextUtils.isEmpty(LoginLibSP.getUserInfo().getBindmobile())) {
            startLoginReason = LoginReason.LOGIN;
        }
        if (startLoginReason == LoginReason.LOGIN) {
            // One-key login wins when it is enabled; otherwise the phone page opens, which init's
            // enablement check keeps valid.
            if (property.params.enableOneKey) {
                oneKeyLoginHelper.showLogin(context, LoginReason.LOGIN);
            } else {
                PhoneLoginActivity.start(context, false, LoginReason.LOGIN);
            }
        } else {
            //判断当前是不是虚拟登录
            if (userLiveData.getValue() == null) {
                //用户数据为空
                ToastUtil.show(R.string.loginlib_data_error);
                // Stops without calling the callback, so the caller sees only the toast.
                return;
            }
            // A user who is not marked as logged in, or who has no recorded login type, cannot
            // bind; the callback gets BIND_ERROR and no page opens.
            if (!userLiveData.getValue().isLogin() || LoginLibSP.getLoginType() == LoginType.NONE) {
                //用户未登录
                callback.onError(ErrorCode.BIND_ERROR, context.getString(R.string.loginlib_not_virtual_login));

            } else {
                // Only a guest (VIRTUAL) login may bind; e.g. a saved WECHAT login falls through
                // to the cant-bind error below.
                if (LoginLibSP.getLoginType() == LoginType.VIRTUAL) {
                    //用户虚拟登录
                    if (property.params.enableOneKey) {
                        oneKeyLoginHelper.showLogin(context, LoginReason.BIND);
                    } else {
                        PhoneLoginActivity.start(context, false, LoginReason.BIND);
                    }
                } else { //非虚拟登录的正常账号不能绑定
                    callback.onError(ErrorCode.BIND_ERROR, context.getString(R.string.loginlib_normal_account_cant_bind));
                }
            }
        }
    }

    /**
     * 用户退出登录
     */
    public void logout(LogoutCallBack callback) {

        // Taken from the live data, not from LoginLibSP, so whether the server is called depends
        // on what observers currently hold.
        UserInfo userInfo = userLiveData.getValue();

        // Shown over ActivityManager's top activity and closed on every path below.
        LoadingDialog loadingDialog = new LoadingDialog(ActivityManager.getInstance().getTopActivity(), null);
        loadingDialog.show();
        // Only a session marked as logged in is ended on the server; otherwise, or with no user
        // data, local state is cleared directly.
        if (userInfo != null && userInfo.isLogin()) {
            loginPayRepository.logOut(userInfo.getUsername(), userInfo.getUsertoken())
                    .subscribe(new Consumer<BaseResp>() {
                        @Override
                        public void accept(BaseResp baseResp) throws Exception {
                            loadingDialog.dismiss();
                            // Clears the stored user, login type and login ID, then posts an empty
                            // UserInfo rather than null, so observers always get an object.
                            LoginLibSP.putUserInfo(null);
                            LoginLibSP.putLoginType(LoginType.NONE);
                            LoginLibSP.putString(LoginLibSP.loginID_key, "");
                            userLiveData.setValue(new UserInfo());
                            callback.onSuccess();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            loadingDialog.dismiss();
                            String msg;
                            // An ApiException gets the fixed logout-failure text and any other
                            // error gets a message from NetworkErrorHandler; stored login data is
                            // left as it was.
                            if (throwable instanceof ApiException) {
                                msg = application.getString(R.string.loginlib_logout_error);
                            } else {
                                msg = NetworkErrorHandler.handle(throwable);
                            }
                            callback.onError(ErrorCode.LOGOUT_ERROR, msg);
                        }
                    });
        } else {
            //本地没有记录用户登录状态 可以直接退出
            loadingDialog.dismissDialog();
            // Mirrors the clearing on the server-success path, so the two must be changed
            // together.
            LoginLibSP.putUserInfo(null);
            LoginLibSP.putLoginType(LoginType.NONE);
            LoginLibSP.putString(LoginLibSP.loginID_key, "");
            userLiveData.setValue(new UserInfo());
            callback.onSuccess();
        }
    }


    /**
     * 虚拟账号登录，如：游客登录
     */
    public void virtualLogin(LoginCallback callback) {
        // Replaces the callback of any earlier login.
        mCallback = callback;
        // Sets SensorsUtil.hdLoginType to Others before the request is made.
        SensorsUtil.hdLoginType = HdLoginType.Others;
        LoginRepository.getInstance().virtualLogin()
                .subscribe(new Consumer<LoginResp>() {
                    @Override
                    public void accept(LoginResp loginResp) throws Exception {

                        //本地保存用户信息一份
                        LoginLibSP.putUserInfo(loginResp.getUserinfo());
                        // Recording VIRTUAL is what later lets startLogin offer the phone bind;
                        // the username also serves as the stored login ID.
                        LoginLibSP.putLoginType(LoginType.VIRTUAL);
                        LoginLibSP.putString(LoginLibSP.loginID_key, loginResp.getUserinfo().getUsername());
                        userLiveData.setValue(loginResp.getUserinfo());
                        callback.onSuccess(loginResp.getUserinfo());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        String msg;
                        // An ApiException shows the generic login-failure text, and other errors
                        // show NetworkErrorHandler's message.
                        if (throwable instanceof ApiException) {
                            msg = application.getString(R.string.loginlib_login_failure);
                        } else {
                            msg = NetworkErrorHandler.handle(throwable);
                        }
                        callback.onError(ErrorCode.VIRTUAL_LOGIN_ERROR, msg);
                    }
                });
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo(UserInfoCallBack callback) {
        //获取本地用户信息
        UserInfo userInfo = LoginLibSP.getUserInfo();
        // With no saved user, neither onSuccess nor onError is called.
        if (userInfo == null) {
            return;
        }
        String userName = userInfo.getUsername();
        String userToken = userInfo.getUsertoken();

        LoginRepository.getInstance().getMemberProfile(userName, userToken)
                .subscribe(new Consumer<LoginResp>() {
                    @Override
                    public void accept(LoginResp loginResp) {
                        // A response that is not isSuccess calls onError and leaves stored data
                        // untouched.
                        if (loginResp.isSuccess()) {
                            // Refreshes storage and live data with the server's profile before
                            // notifying the caller.
                            LoginLibSP.putUserInfo(loginResp.getUserinfo());

                            userLiveData.setValue(loginResp.getUserinfo());
                            callback.onSuccess(loginResp.getUserinfo());
                        } else {
                            callback.onError();
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Any thrown error reaches the same onError, which takes no arguments, so
                        // the caller cannot tell failure kinds apart.
                        callback.onError();
                    }
                });
    }

    /**
     * Checks the saved token with the server; returns without any callback when no user is saved.
     */
    public void checkToken(TokenCheckCallBack callback) {
        //获取本地用户信息
        UserInfo userInfo = LoginLibSP.getUserInfo();

        if (userInfo == null) {
            return;
        }

        String userToken = userInfo.getUsertoken();

        LoginRepository.getInstance().checkToken(userToken)
                .subscribe(new Consumer<BaseResp>() {
                    @Override
                    public void accept(BaseResp loginResp) {

                        // Any response delivered here counts as a valid token; its body is not
                        // read.
                        callback.onSuccess(true);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                        String msg;
                        // An ApiException calls onSuccess(false) and then onError with
                        // TOKEN_CHECK_ERROR, so the caller gets two callbacks; other errors call
                        // only onError with NetworkErrorHandler's message.
                        if (throwable instanceof ApiException) {
                            msg = application.getString(R.string.loginlib_token_check_failed);
                            callback.onSuccess(false);
                        } else {
                            msg = NetworkErrorHandler.handle(throwable);
                        }
                        callback.onError(ErrorCode.TOKEN_CHECK_ERROR, msg);
                    }
                });
    }


}
