/*
 * Drives a one-key phone-number login page built on the gateway auth SDK, plus WeChat, QQ and
 * SMS-phone alternatives shown on the same page. init must run before startLogin, because it
 * creates the shared PhoneNumberAuthHelper, applies the UI config and adds the custom layout that
 * every later step depends on. startLogin requests a token, and tokenResultListener sends a good
 * token to the login or bind request in LoginRepository, or falls back to PhoneLoginActivity. Each
 * successful path stores the login type and last-login message in LoginLibSp, notifies the shared
 * OnLoginListener and closes the page. The privacy checkbox is captured when the page attaches,
 * and every login button is gated on it.
 */
package com.bravotra.loginandpaylib.core;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bravotra.loginandpaylib.LoginEntry;
import com.bravotra.loginandpaylib.R;
import com.bravotra.loginandpaylib.config.LoginLibProperty;
import com.bravotra.loginandpaylib.config.LoginType;
import com.bravotra.loginandpaylib.config.VipType;
import com.bravotra.loginandpaylib.entity.local.LastLoginMsg;
import com.bravotra.loginandpaylib.entity.local.SomeData;
import com.bravotra.loginandpaylib.entity.response.LoginResp;
import com.bravotra.loginandpaylib.listener.OnLoginListener;
import com.bravotra.loginandpaylib.listener.OnThirdLoginListener;
import com.bravotra.loginandpaylib.network.observer.BaseObserver;
import com.bravotra.loginandpaylib.network.repository.LoginRepository;
import com.bravotra.loginandpaylib.ui.activity.PhoneLoginActivity;
import com.bravotra.loginandpaylib.ui.view.PressedImageView;
import com.bravotra.loginandpaylib.ui.view.PrivacyDialog;
import com.bravotra.loginandpaylib.utils.ActivityManager;
import com.bravotra.loginandpaylib.utils.AnimationUtil;
import com.bravotra.loginandpaylib.utils.LoginLibSp;
import com.bravotra.loginandpaylib.utils.ScreenUtils;
import com.bravotra.loginandpaylib.utils.SingleClickUtil;
import com.bravotra.loginandpaylib.utils.ToastUtil;
import com.mobile.auth.gatewayauth.ActivityResultListener;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.lang.ref.WeakReference;

/**
 * One instance holds the state of one auth page: views and weak references are filled in as the
 * SDK creates and attaches the page, and the listeners read them back on clicks and token results.
 */
public class OneKeyLoginHelper {

    private static final String TAG = "OneKeyLoginHelper";
    /**
     * Null until init runs; startLogin, the token callbacks and all click handlers dereference it,
     * so none of them may run before init.
     */
    private PhoneNumberAuthHelper mPhoneNumberAuthHelper;
    /**
     * Set in initView from the context passed to init, not the application context, and used for
     * resources, dp conversion and launching PhoneLoginActivity.
     */
    private Context mContext;
    private final LastLoginMsg mLastLoginMsg = LoginLibSp.getLastLoginMsg();
    private LoginLibProperty mLoginLibProperty; //UI配置项
    /**
     * Read once when the helper is constructed, so a listener registered on LoginEntry afterwards
     * is not seen by this instance; every call site null-checks it.
     */
    private final OnLoginListener mOnLoginListener = LoginEntry.getInstance().getOnLoginListener();
    private ObjectAnimator mShakeAnim;
    /**
     * Filled only in onViewAttachedToWindow, so this reference and mOneKeyLogBtn are null until
     * the auth page has attached; the click handlers call get() on them directly and must only run
     * after that.
     */
    private WeakReference<CheckBox> mCbPrivacy;
    private WeakReference<View> mOneKeyLogBtn;
    /**
     * Set each time the custom layout's onViewCreated runs; the three icon views are looked up
     * from the page root, not from the delegate's own view.
     */
    private PressedImageView ivWechat;
    private PressedImageView ivQQ;
    private PressedImageView ivPhone;

    /**
     * Registered with getInstance in init and only logs; startLogin replaces it with
     * tokenResultListener through setAuthListener.
     */
    private final TokenResultListener numberAuthListener = new TokenResultListener() {
        @Override
        public void onTokenSuccess(String code) {
            Log.e(TAG, "认证成功：, " + code);
        }

        @Override
        public void onTokenFailed(String code) {
            Log.e(TAG, "认证成功失败：, " + code);
        }
    };

    /**
     * Handles the result of getLoginToken; the result string is parsed with TokenRet.fromJson, and
     * a null parse is treated like a failed code.
     */
    private final TokenResultListener tokenResultListener = new TokenResultListener() {

        @Override
        public void onTokenSuccess(String result) {
            Log.e(TAG, "获取token成功");
            TokenRet tokenRet = TokenRet.fromJson(result);
            if (tokenRet != null) {
                // Only code 600000 yields a usable token, which is handed to onGetAccessToken to
                // pick login or bind.
                if (tokenRet.getCode().equals("600000")) {
                    String token = tokenRet.getToken();
                    onGetAccessToken(token);
                    Log.e(TAG, "CODE_SUCCESS = 600000");
                } else if (tokenRet.getCode().equals("600001")) {
                    Log.e(TAG, "authPageSuccess ");
                } else {
                    Log.e(TAG, "onTokenSuccess：失败");
                    toPhoneLoginActivity(mContext);
                    showToastFail();
                }
            } else {
                Log.e(TAG, "onTokenSuccess：空token");
                toPhoneLoginActivity(mContext);
                showToastFail();
            }
        }

        @Override
        public void onTokenFailed(String result) {
            Log.e(TAG, "获取token失败: " + result);
            TokenRet tokenRet = TokenRet.fromJson(result);
            if (tokenRet != null) {
                // 700000 only closes the auth page, with no fallback screen and no toast.
                if ("700000".equals(tokenRet.getCode())) {
                    mPhoneNumberAuthHelper.quitLoginPage();
                } else {
                    Log.e(TAG, "onTokenFailed：非取消");
                    // Setting the flag here, just before showToastFail, makes this non-700000 path
                    // always show the failure toast once; the other failure paths depend on the
                    // flag having been set elsewhere.
                    SomeData.isShowOneKeyFail = true;
                    toPhoneLoginActivity(mContext);
                    showToastFail();
                }
            } else {
                Log.e(TAG, "onTokenFailed：空token");
                toPhoneLoginActivity(mContext);
                showToastFail();
            }

        }
    };

    /**
     * Passed to accelerateLoginPage in init; both outcomes are only logged and do not change any
     * state.
     */
    private final PreLoginResultListener preLoginResultListener = new PreLoginResultListener() {
        @Override
        public void onTokenSuccess(String code) {
            Log.e(TAG, "预取号成功: " + code);
        }

        @Override
        public void onTokenFailed(String code, String msg) {
            Log.e(TAG, "预取号失败：, " + msg);
        }
    };

    /**
     * Receives clicks on the SDK's own controls; when the login button is tapped with the privacy
     * box unchecked it opens the privacy dialog, whose OK ticks the box and clicks the login
     * button again.
     */
    private final AuthUIControlClickListener authUIControlClickListener = new AuthUIControlClickListener() {
        @Override
        public void onClick(String code, Context context, String jsonString) {
            String result = jsonString;
            Log.e(TAG, "setUIClickListener s = " + code + ", s1 = " + result);
            // 700002: login button clicked on the auth page
            if ("700002".equals(code) && !mCbPrivacy.get().isChecked()) {
                showPolicyCheckNotice(PrivacyDialog.ShowType.NORMAL, true, LoginType.ONE_KEY);
            }
        }
    };

    /**
     * Forwards activity results from the auth page to the QQ helper, so a QQ login started from
     * this page gets its result back.
     */
    private final ActivityResultListener activityResultListener = new ActivityResultListener() {
        @Override
        public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
            LoginEntry.getInstance().getQqHelper().onActivityResultData(requestCode, resultCode, data);
        }
    };

    /**
     * The order matters here: the SDK key is set before preloading, the UI config before the
     * custom layout is added, and the click and activity-result listeners before the page can
     * show. The preload timeout is 5 * 60 * 1000 = 300000 ms.
     */
    public void init(Context context) {
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(context.getApplicationContext(), numberAuthListener);
        mPhoneNumberAuthHelper.setAuthSDKInfo(LoginEntry.getInstance().getProperty().getOneKeyToken());
        // 加速预取号
        mPhoneNumberAuthHelper.accelerateLoginPage(5 * 60 * 1000, preLoginResultListener);

        //初始化UI
        initView(context);
        mPhoneNumberAuthHelper.setUIClickListener(authUIControlClickListener);
        mPhoneNumberAuthHelper.checkEnvAvailable(2);
        mPhoneNumberAuthHelper.setActivityResultListener(activityResultListener);
        //自定义View 用于添加其他登录方式 和注册按钮等
        mPhoneNumberAuthHelper.removeAuthRegisterXmlConfig();
        mPhoneNumberAuthHelper.removeAuthRegisterViewConfig();
        // The layout is inflated by the SDK, and getViewDelegate's onViewCreated fills in icons,
        // texts and click handlers once it exists.
        AuthRegisterXmlConfig authRegisterXmlConfig = new AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.loginlib_one_key_login, getViewDelegate())
                .build();
        mPhoneNumberAuthHelper.addAuthRegisterXmlConfig(authRegisterXmlConfig);
    }

    /**
     * Swaps the auth listener from numberAuthListener to tokenResultListener before requesting the
     * token, with a 5000 ms timeout, so results of this request go to the login flow.
     */
    public void startLogin(Context context) {
        mPhoneNumberAuthHelper.setAuthListener(tokenResultListener);
        mPhoneNumberAuthHelper.getLoginToken(context, 5000);
    }

    /**
     * Takes every image, color, offset and URL from the LoginLibProperty stored in LoginEntry.
     * Colors are resolved from resource ids, while offsets pass straight through to the builder.
     * It fixes the logo at 80 by 80, the number text at 20 dp, and hides the slogan and account
     * switch.
     */
    private void initView(Context context) {
        mContext = context;
        ContextCompat.getDrawable(context, LoginEntry.getInstance().getProperty().getBackBtnResId());
        mLoginLibProperty = LoginEntry.getInstance().getProperty();

        Drawable logo = ContextCompat.getDrawable(context, mLoginLibProperty.getLogoImgResId());
        Drawable loginBtn = ContextCompat.getDrawable(context, mLoginLibProperty.getLogBtnResId());
        Drawable pageBg = ContextCompat.getDrawable(context, mLoginLibProperty.getPageBgResId());

        int numberColor = mContext.getResources().getColor(mLoginLibProperty.getNumberColor());
        int loginBtnTextColor = mContext.getResources().getColor(mLoginLibProperty.getLogBtnTextColor());
        int privacyColor = mContext.getResources().getColor(mLoginLibProperty.getPrivacyColor());
        int privacyClickColor = mContext.getResources().getColor(mLoginLibProperty.getPrivacyClickColor());

        int logoOffsetY = mLoginLibProperty.getLogoOffsetY();
        int numberOffsetY = mLoginLibProperty.getNumFieldOffsetY();
        int loginBtnOffsetY = mLoginLibProperty.getLogBtnOffsetY();
        int privacyOffsetY = mLoginLibProperty.getPrivacyOffsetY();

        String userAgreementUrl = mLoginLibProperty.getUserAgreementUrl();
        String privacyUrl = mLoginLibProperty.getPrivacyUrl();

        // The status bar and the SDK navigation bar are hidden, so leaving the page depends on the
        // quit icon in the custom layout; the web-nav settings only style the agreement pages
        // opened from the privacy links.
        AuthUIConfig config = new AuthUIConfig.Builder()
                // 状态栏
                .setStatusBarHidden(true)
                // 导航
                .setNavHidden(true)
                // web页相关
                // 返回按钮图标
                .setWebNavReturnImgDrawable(ContextCompat.getDrawable(context, R.drawable.loginlib_ic_back_black))
                .setWebNavColor(context.getResources().getColor(R.color.loginlib_color_white))
                .setWebNavTextColor(context.getResources().getColor(R.color.loginlib_color_black))
                // logo
                .setLogoImgDrawable(logo)
                .setLogoOffsetY(logoOffsetY)
                .setLogoHeight(80)
                .setLogoWidth(80)
                // slogan
                .setSloganHidden(true)
                // 手机号码
                .setNumberColor(numberColor)
                .setNumFieldOffsetY(numberOffsetY)
                .setNumberSizeDp(20)
                // 登录按钮
                .setLogBtnText(context.getString(R.string.loginlib_onkey_login))
                .setLogBtnBackgroundDrawable(loginBtn)
                .setLogBtnTextColor(loginBtnTextColor)
                .setLogBtnOffsetY(loginBtnOffsetY)
                .setSwitchAccHidden(true)
                // 隐私协议
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setAppPrivacyColor(privacyColor, privacyClickColor)
                .setAppPrivacyOne(context.getResources().getString(R.string.loginlib_user_agreement_), userAgreementUrl)
                .setAppPrivacyTwo(context.getResources().getString(R.string.loginlib_privacy_policy_), privacyUrl)
                .setProtocolGravity(Gravity.START)
                .setPrivacyOffsetY(privacyOffsetY)
                .setLogBtnToastHidden(true)
                .setPageBackgroundDrawable(pageBg)
                .create();
        // Applied before addAuthRegisterXmlConfig in init, so the custom layout sits on a page
        // that is already configured.
        mPhoneNumberAuthHelper.setAuthUIConfig(config);
    }

    private void toPhoneLoginActivity(Context context) {
        PhoneLoginActivity.start(context);
    }

    /**
     * 获取到一键登录返回的access token
     *
     * @param token
     */
    private void onGetAccessToken(String token) {
        // needBind chooses between binding the phone number to the current user and a plain
        // one-key login with the same token.
        if (LoginEntry.getInstance().needBind()) {
            processOneKeyBind(token);
        } else {
            processOneKeyLogin(token);
        }
    }

    /**
     * Success stores the login type and the last-login avatar and name, publishes the user to the
     * LiveData, notifies the listener and only then closes the page. Both failure paths only hide
     * the SDK loading state and keep the page open so the user can retry.
     */
    private void processOneKeyLogin(String token) {
        LoginRepository.getInstance().loginAccelerate(token)
                .subscribe(new BaseObserver<LoginResp>() {
                    @Override
                    public void onSuccess(LoginResp loginResp) {
                        if (loginResp.isSuccess()) {
                            //登录成功
                            LoginLibSp.putLoginType(LoginType.ONE_KEY);
                            LoginLibSp.putLastLoginMsg(new LastLoginMsg(LoginType.ONE_KEY, loginResp.getUserinfo().getHead_portrait(), loginResp.getUserinfo().getUsername()));
                            LoginEntry.getInstance().getUserLiveData().setValue(loginResp.getUserinfo());
                            if (mOnLoginListener != null) {
                                mOnLoginListener.onLoginResult(LoginType.ONE_KEY, true);
                            }
                            // Closed last, after all state is stored, so observers of the LiveData
                            // and the listener already see the logged-in user.
                            mPhoneNumberAuthHelper.quitLoginPage();
                        } else {
                            //登录失败
                            mPhoneNumberAuthHelper.hideLoginLoading();
                            // A response that arrives but is not successful is reported to the
                            // listener exactly like a network failure.
                            if (mOnLoginListener != null) {
                                mOnLoginListener.onLoginResult(LoginType.ONE_KEY, false);
                            }
                            ToastUtil.show(R.string.loginlib_login_error);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        mPhoneNumberAuthHelper.hideLoginLoading();
                        if (mOnLoginListener != null) {
                            mOnLoginListener.onLoginResult(LoginType.ONE_KEY, false);
                        }
                        ToastUtil.show(R.string.loginlib_login_error);
                    }
                });
    }

    /**
     * Needs a current user in the user LiveData, because its usertoken is sent with the bind
     * request. The request is chained with flatMap: a successful bind is followed by a memprofile
     * request using the username and usertoken from the bind reply, and the profile reply drives
     * the same success handling as a plain login.
     */
    private void processOneKeyBind(String token) {
        LoginRepository.getInstance().bindAccelerate(token, LoginEntry.getInstance().getUserLiveData().getValue().getUsertoken())
                .flatMap(new Function<LoginResp, ObservableSource<LoginResp>>() {
                    @Override
                    public ObservableSource<LoginResp> apply(LoginResp loginResp) throws Exception {
                        if (loginResp.isSuccess()) {
                            //绑定手机号成功
                            String username = loginResp.getUserinfo().getUsername();
                            String usertoken = loginResp.getUserinfo().getUsertoken();
                            return LoginRepository.getInstance().memprofile(username, usertoken);
                        } else {
                            //绑定失败
                            return Observable.create(new ObservableOnSubscribe<LoginResp>() {
                                @Override
                                public void subscribe(ObservableEmitter<LoginResp> emitter) throws Exception {
                                    // A failed bind becomes an error emission, so the chain skips
                                    // memprofile and ends in onFailure below.
                                    emitter.onError(new Throwable());
                                }
                            });
                        }
                    }
                })
                .subscribe(new BaseObserver<LoginResp>() {
                    @Override
                    public void onSuccess(LoginResp loginResp) {
                        // Here loginResp is the memprofile reply, not the bind reply; its userinfo
                        // is what gets stored and published.
                        if (loginResp.isSuccess()) {
                            //登录成功
                            LoginLibSp.putLoginType(LoginType.ONE_KEY);
                            LoginLibSp.putLastLoginMsg(new LastLoginMsg(LoginType.ONE_KEY, loginResp.getUserinfo().getHead_portrait(), loginResp.getUserinfo().getUsername()));
                            LoginEntry.getInstance().getUserLiveData().setValue(loginResp.getUserinfo());
                            if (mOnLoginListener != null) {
                                mOnLoginListener.onLoginResult(LoginType.ONE_KEY, true);
                            }
                            mPhoneNumberAuthHelper.quitLoginPage();
                        } else {
                            //登录失败
                            mPhoneNumberAuthHelper.hideLoginLoading();
                            if (mOnLoginListener != null) {
                                mOnLoginListener.onLoginResult(LoginType.ONE_KEY, false);
                            }
                            ToastUtil.show(R.string.loginlib_login_error);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // The bind failure path hides the SDK loading state.
                        mPhoneNumberAuthHelper.hideLoginLoading();
                        // Reached both for network errors and for the error emitted when the bind
                        // reply is not successful.
                        if (mOnLoginListener != null) {
                            mOnLoginListener.onLoginResult(LoginType.ONE_KEY, false);
                        }
                        ToastUtil.show(R.string.loginlib_login_error);
                    }
                });
    }


    /**
     * Builds the delegate for the custom layout. Views are looked up through getRootView because
     * the ids belong to the whole page, and the icon fields are reassigned each time a page is
     * created.
     */
    private AbstractPnsViewDelegate getViewDelegate() {
        return new AbstractPnsViewDelegate() {
            @Override
            public void onViewCreated(View view) {
                // Registered first so that the checkbox, login button and protocol view, which are
                // SDK views, are captured once the page attaches.
                setPopAnim(view);
                // The VIP hint offset is configured in dp and turned into pixels, because it is
                // used as a raw topMargin below.
                int vipHintOffsetY = ScreenUtils.dp2px(mContext, mLoginLibProperty.getVipHintOffsetY());
                int quitBtnResId = mLoginLibProperty.getBackBtnResId();
                int wechatResId = mLoginLibProperty.getWechatResId();
                int qqResId = mLoginLibProperty.getQqtResId();
                int phoneResId = mLoginLibProperty.getPhoneResId();

                int vipHintTextColor = mContext.getResources().getColor(mLoginLibProperty.getVipHintTextColor());
                int otherLoginTextColor = mContext.getResources().getColor(mLoginLibProperty.getOtherLoginTextColor());

                ImageView iv_quit = view.getRootView().findViewById(R.id.iv_one_key_quit);
                TextView tv_vip_hint = view.getRootView().findViewById(R.id.tv_vip_hint);
                TextView tv_other_login = view.getRootView().findViewById(R.id.tv_other_login);
                View divider_left = view.getRootView().findViewById(R.id.divider_left);
                View divider_right = view.getRootView().findViewById(R.id.divider_right);
                ivWechat = view.getRootView().findViewById(R.id.iv_wechat_login);
                ivQQ = view.getRootView().findViewById(R.id.iv_qq_login);
                ivPhone = view.getRootView().findViewById(R.id.iv_phone_login);

                iv_quit.setImageResource(quitBtnResId);
                // Reads the current user from the LiveData without a null check, so a user must be
                // set before the page is built.
                if (LoginEntry.getInstance().getUserLiveData().getValue().getVipType() != VipType.NONE) {
                    //是vip用户
                    tv_vip_hint.setVisibility(View.VISIBLE);
                    tv_vip_hint.setText(mLoginLibProperty.getVipHintText());
                    // New LinearLayout params replace the hint's layout params, which assumes its
                    // parent is a LinearLayout; the margin pushes it down by the configured
                    // offset.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.topMargin = vipHintOffsetY;
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                    tv_vip_hint.setLayoutParams(layoutParams);
                    tv_vip_hint.setTextColor(vipHintTextColor);
                } else {
                    //不是vip用户
                    tv_vip_hint.setVisibility(View.GONE);
                }
                tv_other_login.setTextColor(otherLoginTextColor);
                divider_left.setBackgroundColor(otherLoginTextColor);
                divider_right.setBackgroundColor(otherLoginTextColor);
                ivWechat.setImageResource(wechatResId);
                ivQQ.setImageResource(qqResId);
                ivPhone.setImageResource(phoneResId);
                // The WeChat and QQ icons are made visible only when an app id is configured, and
                // otherwise keep the visibility set in the layout; the phone icon is always shown.
                if (LoginEntry.getInstance().getProperty().getWechatAppId() != null) {
                    ivWechat.setVisibility(View.VISIBLE);
                }
                if (LoginEntry.getInstance().getProperty().getQqAppId() != null) {
                    ivQQ.setVisibility(View.VISIBLE);
                }
                ivPhone.setVisibility(View.VISIBLE);

                // Quitting closes the page without notifying the login listener.
                SingleClickUtil.setSingleClickListener(iv_quit, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPhoneNumberAuthHelper.quitLoginPage();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                SingleClickUtil.setSingleClickListener(ivWechat, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // WeChat login starts only with the box ticked; otherwise the dialog's OK
                        // ticks it and then starts WeChat login itself.
                        if (!mCbPrivacy.get().isChecked()) {
                            showPolicyCheckNotice(PrivacyDialog.ShowType.NORMAL, true, LoginType.WX);
                        } else {
                            wechatLogin();
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                SingleClickUtil.setSingleClickListener(ivQQ, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same gate as WeChat, with the dialog's OK resuming QQ login.
                        if (!mCbPrivacy.get().isChecked()) {
                            showPolicyCheckNotice(PrivacyDialog.ShowType.NORMAL, true, LoginType.QQ);
                        } else {
                            qqLogin();
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                SingleClickUtil.setSingleClickListener(ivPhone, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The phone login screen is started before the auth page is closed.
                        toPhoneLoginActivity(mContext);
                        mPhoneNumberAuthHelper.quitLoginPage();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        };
    }

    /**
     * On success it stores the type and last-login message, notifies the listener and closes the
     * page. Unlike one-key login it does not publish a user to the LiveData here. Failure and
     * cancel only notify, so the page stays open.
     */
    private void wechatLogin() {
        LoginEntry.getInstance().getWechatHelper().wechatLogin(new OnThirdLoginListener() {
            @Override
            public void onSuccess(String avatar, String nickname) {
                LoginLibSp.putLoginType(LoginType.WX);
                LoginLibSp.putLastLoginMsg(new LastLoginMsg(LoginType.WX, avatar, nickname));
                if (mOnLoginListener != null) {
                    mOnLoginListener.onLoginResult(LoginType.WX, true);
                }
                mPhoneNumberAuthHelper.quitLoginPage();
            }

            @Override
            public void onFailed() {
                if (mOnLoginListener != null) {
                    mOnLoginListener.onLoginResult(LoginType.WX, false);
                }
            }

            @Override
            public void onCancel() {
                if (mOnLoginListener != null) {
                    mOnLoginListener.onCancel(LoginType.WX);
                }
            }
        });
    }

    /**
     * QQ login is hosted by the one-key auth activity tracked in ActivityManager, and its result
     * comes back through activityResultListener.
     */
    private void qqLogin() {
        LoginEntry.getInstance().getQqHelper().qqLogin(ActivityManager.getInstance().getOneKeyAuthActivity(), new OnThirdLoginListener() {

            @Override
            public void onSuccess(String avatar, String nickname) {
                LoginLibSp.putLoginType(LoginType.QQ);
                LoginLibSp.putLastLoginMsg(new LastLoginMsg(LoginType.QQ, avatar, nickname));
                if (mOnLoginListener != null) {
                    mOnLoginListener.onLoginResult(LoginType.QQ, true);
                }
                mPhoneNumberAuthHelper.quitLoginPage();
            }

            @Override
            public void onFailed() {
                if (mOnLoginListener != null) {
                    mOnLoginListener.onLoginResult(LoginType.QQ, false);
                }
            }

            @Override
            public void onCancel() {
                if (mOnLoginListener != null) {
                    mOnLoginListener.onCancel(LoginType.QQ);
                }
            }
        });
    }

    /**
     * Waits for attach because the SDK's checkbox, login button and protocol views only exist in
     * the page's view tree then; each attach re-captures them and rebuilds the shake animation.
     */
    private void setPopAnim(final View view) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (v != null) {
                    Drawable drawable_on = ContextCompat.getDrawable(mContext, mLoginLibProperty.getPrivacyCbResId());
                    View rootView = view.getRootView();
                    FrameLayout mCheckboxView = rootView.findViewById(R.id.authsdk_checkbox_view);
                    // Relies on the first child of the SDK checkbox frame being a CheckBox; any
                    // other view type would throw a ClassCastException at this cast.
                    CheckBox cbPrivacy = (CheckBox) mCheckboxView.getChildAt(0);
                    cbPrivacy.setBackground(drawable_on);
                    // Clears the frame and re-adds only the checkbox, so the restyled checkbox is
                    // left as its only child.
                    mCheckboxView.removeAllViews();
                    mCheckboxView.addView(cbPrivacy);
                    View mBtnLogin = rootView.findViewById(R.id.authsdk_login_view);

                    // Weak references keep these page views from being held alive by this helper
                    // after the auth page goes away.
                    mCbPrivacy = new WeakReference<>(cbPrivacy);
                    mOneKeyLogBtn = new WeakReference<>(mBtnLogin);

                    RelativeLayout mProtocolView = rootView.findViewById(R.id.authsdk_protocol_view);
                    mShakeAnim = AnimationUtil.getShakeByPropertyAnim(mProtocolView);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {

            }
        });
    }

    /**
     * Shows the privacy dialog on the current top activity. On OK the checkbox is ticked unless
     * the show type is PHONE, and then the requested login runs. For ONE_KEY, performClick on the
     * SDK login button goes back through authUIControlClickListener, which now finds the box
     * checked and shows no dialog.
     */
    private void showPolicyCheckNotice(PrivacyDialog.ShowType showType, boolean fromClick, LoginType loginType) {
        final PrivacyDialog privacyDialog = new PrivacyDialog(ActivityManager.getInstance().getTopActivity(), showType, fromClick, new PrivacyDialog.OnClickOkListener() {
            @Override
            public void onClickOk(PrivacyDialog.ShowType showType) {
                if (showType != PrivacyDialog.ShowType.PHONE) {
                    mCbPrivacy.get().setChecked(true);
                }
                if (loginType == LoginType.WX) {
                    wechatLogin();
                } else if (loginType == LoginType.QQ) {
                    qqLogin();
                } else {
                    mOneKeyLogBtn.get().performClick();
                }
            }
        });
        privacyDialog.showDialog();
    }

    /**
     * Shows the failure toast at most once per time the flag is set. For example, a non-700000
     * onTokenFailed sets it true, shows the toast and clears it, and a later onTokenSuccess
     * failure shows no toast unless something sets the flag again.
     */
    private void showToastFail() {
        if (SomeData.isShowOneKeyFail) {
            ToastUtil.show(R.string.loginlib_onkey_failed);
            SomeData.isShowOneKeyFail = false;
        }
    }

}
