/*
 * Runs a phone-number one-key login through PhoneNumberAuthHelper. init configures the SDK, its
 * page layout and its listeners, and showLogin then opens the auth page and requests a token. A
 * token that arrives is routed by mLoginReason to a login call or a bind call on LoginRepository.
 * Both calls store the user in LoginLibSP and UserLiveData, report to LoginEntry's callback and
 * close the page. OneKeyViewDelegate fills in the checkbox, button, shake animation and binding
 * fields once the custom layout is created and attached, and ensureProtocolChecked, loginAfterSure
 * and loginQuit depend on those fields. Token failures and unparseable results fall back to
 * PhoneLoginActivity, started with the original login reason.
 */
package com.bravotra.loginandpay.core;

import android.animation.ObjectAnimator;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;

import androidx.core.content.ContextCompat;

import com.bravotra.loginandpay.R;
import com.bravotra.loginandpay.constants.ErrorCode;
import com.bravotra.loginandpay.constants.LoginReason;
import com.bravotra.loginandpay.constants.LoginType;
import com.bravotra.loginandpay.databinding.LoginlibOneKeyLoginBinding;
import com.bravotra.loginandpay.internal.IProgressView;
import com.bravotra.loginandpay.internal.login.LoginCallback;
import com.bravotra.loginandpay.model.entity.BindAccelerateResp;
import com.bravotra.loginandpay.model.entity.LoginResp;
import com.bravotra.loginandpay.model.entity.UserLiveData;
import com.bravotra.loginandpay.model.repository.LoginRepository;
import com.bravotra.loginandpay.network.exceptions.ApiException;
import com.bravotra.loginandpay.ui.BindFailedPopup;
import com.bravotra.loginandpay.ui.EditLoginPopup;
import com.bravotra.loginandpay.ui.LoadingDialog;
import com.bravotra.loginandpay.ui.PhoneLoginActivity;
import com.bravotra.loginandpay.ui.PolicyCheckPopup;
import com.bravotra.loginandpay.util.LoginLibSP;
import com.bravotra.loginandpay.util.NetworkErrorHandler;
import com.bravotra.loginandpay.util.SensorsUtil;
import com.solnero.sensors.bean.HdLoginType;
import com.mobile.auth.gatewayauth.ActivityResultListener;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.reactivestreams.Publisher;

/**
 * Package-private fields are written by OneKeyViewDelegate, and the click listeners read
 * mAuthHelper and mOriginLoginReason directly, so these classes share their meaning.
 */
public class OneKeyLoginHelper implements IProgressView {
    private static final String TAG = "OneKeyLoginHelper";
    PhoneNumberAuthHelper mAuthHelper;
    private LoadingDialog mProgressDialog;
    /**
     * Reason applied to the next token. loginAfterSure switches it to LOGIN so that a retry logs
     * in instead of binding, and a completed login request restores it to mOriginLoginReason.
     */
    private LoginReason mLoginReason = LoginReason.LOGIN;
    /**
     * Reason passed to the last showLogin call; it is handed unchanged to the phone and
     * third-party login screens.
     */
    LoginReason mOriginLoginReason = LoginReason.LOGIN;
    private LoginLibProperty property;
    /**
     * Held weakly because the views belong to the SDK's auth page; once they are collected, get()
     * returns null and ensureProtocolChecked treats the box as unchecked.
     */
    WeakReference<CheckBox> mCheckBoxRef;
    WeakReference<View> oneKeyLoginBtn;
    /**
     * Built over the protocol container by OneKeyViewDelegate; while it is null, no shake and no
     * policy popup are shown.
     */
    ObjectAnimator mShakeAnim;
    /**
     * True only when the edit-login dialog is enabled and the stored user is a VIP. It moves the
     * logo up 20 (65 to 45) and moves the number, button and privacy text down 40 each (192 to
     * 232, 248 to 288, 308 to 348), which leaves room for the tips text.
     */
    private boolean is_showtips = false;
    /**
     * Bound to the auth page root by OneKeyViewDelegate; the bind-failed and quit popups anchor on
     * its root, so they need that page to have been created.
     */
    LoginlibOneKeyLoginBinding binding;
    /**
     * Must run before showLogin, which uses mAuthHelper. Drawables, colours and the VIP offset are
     * resolved at call time, so later changes to property or to the stored user take effect only
     * after init runs again.
     */
    public void init(Application application, LoginLibProperty property) {
        this.property = property;
        mAuthHelper = PhoneNumberAuthHelper.getInstance(application, null);
        mAuthHelper.setAuthSDKInfo(property.params.oneKeyToken);
        mAuthHelper.checkEnvAvailable(2);
        Drawable backImgDrawable = ContextCompat.getDrawable(application, property.params.backResId);
        Drawable logoDrawable = ContextCompat.getDrawable(application, property.params.logoResId);
        Drawable loginButtonDrawable = ContextCompat.getDrawable(application, property.params.loginButtonResId);
        Drawable bgDrawable = ContextCompat.getDrawable(application, property.params.pageBgResId);
        int topColor = property.params.getOneKeyLoginTopColor();
        int checkboxResId = property.params.checkBoxResId;
        int loginbuttonTextColor=property.params.loginButtonTextColor;
        int phonenumTextColor=property.params.phoneNumTextColor;
        int privacyTextColor=property.params.privacyTextColor;
        int privacyClickTextColor=property.params.privacyClickTextColor;
        // Uses the same three-part test that OneKeyViewDelegate applies to the tips text
        // visibility, so the offsets and the tips agree as long as the stored user does not change
        // in between.
        is_showtips =property.params.isEditLoginDialog()&& LoginLibSP.getUserInfo()!=null&& LoginLibSP.getUserInfo().isUserVip();
        // 配置授权页
        mAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setStatusBarHidden(true)// 隐藏状态栏
                .setNavHidden(true) // 隐藏title
                .setNavColor(topColor)// 顶部栏颜色
                .setNavReturnImgDrawable(backImgDrawable) // 返回键图片
                .setNavText("") // 设置title文本为空
                .setLightColor(true) // 透明状态栏字体颜色
                .setSloganHidden(true) // 隐藏“XXX提供认证服务”文案
                .setLogBtnToastHidden(true) // 隐藏默认的toast
                .setSwitchAccHidden(true) //隐藏切换按钮
                .setCheckboxHidden(true)
                .setPageBackgroundDrawable(bgDrawable)
                .setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .setWebNavColor(Color.WHITE)
                .setWebNavTextColor(Color.BLACK)
                .setLogoImgDrawable(logoDrawable) // logo图片
                .setLogoOffsetY(is_showtips?45:65) // logo相对标题栏的y坐标
                .setNumFieldOffsetY(is_showtips?232:192)// 手机号码相对标题栏y坐标
                .setNumberColor(phonenumTextColor) // 手机号颜色
                .setNumberSizeDp(25)  // 手机号字体大小
                .setLogBtnText(application.getResources().getString(R.string.loginlib_string_login_onekey)) // 设置登录一键登录按钮文本
                .setLogBtnHeight(44) // 设置登录按钮高度
                .setLogBtnOffsetY(is_showtips?288:248)  // 一键登录按钮相对状态栏y坐标
                .setLogBtnTextSizeDp(16) // 设置一键登录按钮字体
                .setLogBtnTextColor(loginbuttonTextColor) // 一键登录登录按钮文本颜色
                .setLogBtnBackgroundDrawable(loginButtonDrawable)
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setPrivacyOffsetY(is_showtips?348:308)// 协议距标题bar偏移量
                .setAppPrivacyColor(privacyTextColor, privacyClickTextColor)
                .setAppPrivacyOne(application.getResources().getString(R.string.loginlib_user_agreement_), property.params.userAgreementUrl)
                .setAppPrivacyTwo(application.getResources().getString(R.string.loginlib_privacy_policy_), property.params.privacyUrl)
                .setPrivacyTextSizeDp(11)
                .setProtocolGravity(Gravity.START)//协议富文本文字居左对齐
                .setCheckboxHidden(false)
                .create());
        // The delegate gets this helper so that it can write the view references, animation and
        // binding back into the package-private fields.
        OneKeyViewDelegate viewDelegate = new OneKeyViewDelegate(this, checkboxResId, property, application);
// 自定义控件
        AuthRegisterXmlConfig authRegisterXmlConfig = new AuthRegisterXmlConfig.Builder().setLayout(R.layout.loginlib_one_key_login, viewDelegate).build();
        mAuthHelper.addAuthRegisterXmlConfig(authRegisterXmlConfig);
// UI元素获取 uiClickListener
        mAuthHelper.setUIClickListener(new AuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, String jsonObj) {
                Log.d(TAG, "setUIClickListener s = " + code + ", s1 = " + jsonObj);
                // Only control code 700002 triggers the protocol check; any other code is just
                // logged.
                if ("700002".equals(code)) {
                    ensureProtocolChecked(context);
                }
            }
        });
// QQ 登录回调
        mAuthHelper.setActivityResultListener(new ActivityResultListener() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                // Activity results that reach the auth page are forwarded to LoginEntry's
                // qqHelper.
                LoginEntry.getInstance().qqHelper.onActivityResultData(requestCode, resultCode, data);
            }
        });

// 加速唤起授权页
        mAuthHelper.accelerateLoginPage(5000, new PreLoginResultListener() {
            @Override
            public void onTokenSuccess(String vendor) {
                Log.d(TAG, "accelerateLoginPage onTokenSuccess " + vendor + "预取号成功");
            }

            @Override
            public void onTokenFailed(String vendor, String ret) {
                try {
                    TokenRet.fromJson(vendor);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.d(TAG, "accelerateLoginPage onTokenFailed " + vendor + ", " + "预取号失败, " + ret);
            }
        });
    }

    /**
     * Precondition: mCheckBoxRef must already be set by OneKeyViewDelegate. Returns the box state,
     * or false if the view was collected. When the box is unchecked, the shake starts and the
     * PolicyCheckPopup shows above the box, but only if the animation exists and is not already
     * running, so repeated taps during a shake add no extra popups.
     */
    private boolean ensureProtocolChecked(Context context) {
        CheckBox checkBox = mCheckBoxRef.get();
        boolean checked = false;
        if (checkBox != null) {
            checked = checkBox.isChecked();
            if (!checked) {
                if (mShakeAnim != null) {
                    if (!mShakeAnim.isRunning()) {
                        mShakeAnim.start();
                        PolicyCheckPopup policyCheckPopup = new PolicyCheckPopup(context);
                        policyCheckPopup.showAsUp(checkBox);
                    }
                }
            }
        }
        return checked;
    }

    /**
     * Each call registers a new token listener, shows a loading dialog and requests a token with a
     * 5000 ms timeout. Both reasons are assigned after the request is issued, and the listener
     * reads them when its callbacks arrive.
     */
    public void showLogin(Context context, LoginReason loginReason) {
        TokenResultListener listener = new TokenResultListener() {
            // Starts false for each showLogin call and is set only by code 600001. When phone
            // login is enabled, it decides whether a later failure also reports an error and
            // closes the page.
            private boolean authPageSuccess = false;
            @Override
            public void onTokenSuccess(String result) {
                // result 含有 token，不写入日志
                Log.d(TAG, "onTokenSuccess");
                // The dialog is hidden on every success callback, including 600001, before the
                // code is examined.
                hideProgress();
                TokenRet tokenRet = TokenRet.fromJson(result);
                if (tokenRet != null) {
                    // 600000 hands the token on, 600001 only sets the flag, and any other code or
                    // a null parse result opens phone login.
                    if (tokenRet.getCode().equals("600000")) {
                        // 成功一键登录，获取用户信息
                        String accessToken = tokenRet.getToken();
                        onGetAccessToken(context, accessToken);
                        Log.d(TAG, "CODE_SUCCESS = 600000");
                    } else if(tokenRet.getCode().equals("600001")){
                        authPageSuccess = true;
                        Log.d(TAG, "authPageSuccess " );
                    }else {
                        toPhoneLoginActivity(context);
                    }
                } else {
                    toPhoneLoginActivity(context);
                }
            }

            @Override
            public void onTokenFailed(String result) {
                Log.d(TAG, "onTokenFailed result = " + result);
                TokenRet tokenRet = TokenRet.fromJson(result);
                if (tokenRet != null) {
                    // 700000 leaves the page alone apart from the hiding below. For other codes
                    // with phone login enabled, phone login opens, and the error is also reported
                    // and the page closed only if 600001 was seen first. Without phone login, the
                    // error is reported and the page closed whatever the flag.
                    if (!"700000".equals(tokenRet.getCode())) {
                        if (property.params.enablePhoneLogin) {
                            toPhoneLoginActivity(context);
                            if (authPageSuccess) {
                                LoginEntry.getInstance().getCallback().onError(ErrorCode.ONE_KEY_AUTH_FAILED, tokenRet.getMsg());
                                mAuthHelper.quitLoginPage();
                            }
                        } else {
                            LoginEntry.getInstance().getCallback().onError(ErrorCode.ONE_KEY_AUTH_FAILED, tokenRet.getMsg());
                            mAuthHelper.quitLoginPage();
                        }
                    }
                } else {
                    toPhoneLoginActivity(context);
                }
                // Both the dialog and the SDK loading are hidden on every failure path, 700000
                // included.
                hideProgress();
                mAuthHelper.hideLoginLoading();
            }
        };
        mAuthHelper.setAuthListener(listener);
        showProgress(context.getString(R.string.loginlib_string_login_ing));
        mAuthHelper.getLoginToken(context, 5000);
        this.mLoginReason = loginReason;
        this.mOriginLoginReason = loginReason;

    }

    private void toPhoneLoginActivity(Context context) {
        PhoneLoginActivity.start(context, false, mOriginLoginReason);
    }

    public PhoneNumberAuthHelper getAuthHelper() {
        return mAuthHelper;
    }

    @Override
    public void showProgress(String msg) {
        // Each call replaces the reference, so hideProgress dismisses only the most recent dialog.
        // The dialog is attached to ActivityManager's top activity, not to the context given to
        // showLogin.
        mProgressDialog = new LoadingDialog(ActivityManager.getInstance().getTopActivity(), msg);
        mProgressDialog.show();
    }

    @Override
    public void hideProgress() {
        // Does nothing if no dialog has been shown yet.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Sets the analytics login type, then dispatches: LOGIN goes to processOneKeyLogin and any
     * other reason to processOneKeyBind. After a login request, the reason reverts to the origin.
     * For example, with a non-LOGIN origin, a bind ApiException leads to a popup confirm that sets
     * LOGIN; the next token logs in, and the reason returns to the origin.
     */
    private void onGetAccessToken(Context context, String accessToken) {
        Log.d(TAG, "onGetAccessToken");
        SensorsUtil.hdLoginType= HdLoginType.OneKeyLogin;
        if (mLoginReason == LoginReason.LOGIN) {
            processOneKeyLogin(context, accessToken);
            mLoginReason = mOriginLoginReason;
        } else {
            processOneKeyBind(accessToken);
        }
    }

    /**
     * Exchanges the token via loginAccelerate. On success, an empty bindmobile is replaced with
     * the username before saving; then the user info, ONE_KEY type and login id are persisted,
     * UserLiveData is updated, the callback notified and the page closed. On error, an
     * ApiException maps to the generic failure string and other errors go through
     * NetworkErrorHandler; the page stays open with its loading hidden.
     */
    private void processOneKeyLogin(Context context, String accessToken) {
        LoginCallback callback = LoginEntry.getInstance().getCallback();
        LoginRepository.getInstance()
                .loginAccelerate(accessToken)
                .subscribe(new Consumer<LoginResp>() {
                    @Override
                    public void accept(LoginResp loginResp) {
                        if (loginResp.getUserinfo().getBindmobile().isEmpty()) {
                            loginResp.getUserinfo().setBindmobile(loginResp.getUserinfo().getUsername());
                        }
                        LoginLibSP.putUserInfo(loginResp.getUserinfo());
                        LoginLibSP.putLoginType(LoginType.ONE_KEY);
                        LoginLibSP.putString(LoginLibSP.loginID_key, loginResp.getUserinfo().getUsername());
                        UserLiveData.getInstance().setValue(loginResp.getUserinfo());
                        callback.onSuccess(loginResp.getUserinfo());
                        mAuthHelper.quitLoginPage();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        String error;
                        if (throwable instanceof ApiException) {
                            error = context.getString(R.string.loginlib_login_failure);
                        } else {
                            error = NetworkErrorHandler.handle(throwable);
                        }
                        callback.onError(ErrorCode.ONE_KEY_LOGIN_ERROR, error);
                        mAuthHelper.hideLoginLoading();
                    }
                });
    }
    /**
     * Binds via bindAccelerate, then uses the returned username and user token to fetch the member
     * profile, flattening both requests into one stream. The profile, not the bind response, is
     * saved and passed to onSuccess, followed by onBindSuccess(ONE_KEY) and closing the page.
     */
    private void processOneKeyBind(String accessToken) {
        LoginCallback callback = LoginEntry.getInstance().getCallback();
        LoginRepository.getInstance()
                .bindAccelerate(accessToken)
                .flatMap(new Function<BindAccelerateResp, Publisher<LoginResp>>() {
                    @Override
                    public Publisher<LoginResp> apply(BindAccelerateResp accelerateResp) {
                        String username = accelerateResp.getUserinfo().getUsername();
                        String userToken = accelerateResp.getUserinfo().getUsertoken();
                        return LoginRepository.getInstance().getMemberProfile(username, userToken);
                    }
                })
                .subscribe(new Consumer<LoginResp>() {
                    @Override
                    public void accept(LoginResp loginResp) {
                        mAuthHelper.hideLoginLoading();
                        LoginLibSP.putUserInfo(loginResp.getUserinfo());
                        LoginLibSP.putLoginType(LoginType.ONE_KEY);
                        LoginLibSP.putString(LoginLibSP.loginID_key, loginResp.getUserinfo().getUsername());
                        UserLiveData.getInstance().setValue(loginResp.getUserinfo());
                        callback.onSuccess(loginResp.getUserinfo());
                        callback.onBindSuccess(LoginType.ONE_KEY);
                        mAuthHelper.quitLoginPage();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // An ApiException from either request opens the BindFailedPopup instead of
                        // an error callback. Other errors are reported as ONE_KEY_BIND_ERROR when
                        // a callback exists, and the SDK loading is hidden in both cases.
                        if (throwable instanceof ApiException) {
                            ((ApiException) throwable).getCode();
                            loginAfterSure();
                        } else {
                            String error = NetworkErrorHandler.handle(throwable);
                            if (callback != null) {
                                callback.onError(ErrorCode.ONE_KEY_BIND_ERROR, error);
                            }
                        }
                        mAuthHelper.hideLoginLoading();
                    }
                });
    }

    /**
     * The popup's confirm action sets the reason to LOGIN and replays a press of the stored
     * one-key button, so the next token reaching onGetAccessToken goes to processOneKeyLogin. If
     * the button was collected, nothing is clicked but the reason stays LOGIN.
     */
    private void loginAfterSure() {
        Application application = LoginEntry.getInstance().getApplication();
        BindFailedPopup popup = new BindFailedPopup(application, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                mLoginReason = LoginReason.LOGIN;
                View view = oneKeyLoginBtn.get();
                if (view != null) {
                    view.performClick();
                }
                return null;
            }
        });
        popup.showAtLocation(binding.getRoot(), Gravity.NO_GRAVITY, 0, 0);
    }

     /**
      * Used by the quit icon for VIP users when the edit-login dialog is enabled; the auth page
      * closes only if the popup's action runs.
      */
     final void  loginQuit(){
        Application application = LoginEntry.getInstance().getApplication();
         EditLoginPopup popup=new EditLoginPopup(application, new Function0<Unit>() {
             @Override
             public Unit invoke() {
                 mAuthHelper.quitLoginPage();
                 return null;
             }
         });
         popup.showAtLocation(binding.getRoot(), Gravity.NO_GRAVITY, 0, 0);
     }
}
