/*
 * Drives a phone-number login and phone-binding screen. The user enters an 11-digit mobile number,
 * requests an SMS code and submits it, sometimes with an image captcha as well. The screen starts
 * in safe mode without the captcha. If the SMS request fails with server code 28001 or 28002, it
 * switches to unsafe mode for the rest of its life, shows the captcha fields and sends the captcha
 * text with later SMS and login requests. Each network call is a Flowable from LoginRepository
 * whose disposable goes into one CompositeDisposable, disposed in onDestroy, and results go to the
 * global LoginCallback from LoginEntry.
 */
package com.bravotra.loginandpay.ui;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bravotra.loginandpay.R;
import com.bravotra.loginandpay.constants.ErrorCode;
import com.bravotra.loginandpay.constants.LoginReason;
import com.bravotra.loginandpay.constants.LoginType;
import com.bravotra.loginandpay.core.BaseActivity;
import com.bravotra.loginandpay.core.LoginEntry;
import com.bravotra.loginandpay.core.LoginLibProperty;
import com.bravotra.loginandpay.core.WebActivity;
import com.bravotra.loginandpay.databinding.LoginlibActivityPhoneLoginBinding;
import com.bravotra.loginandpay.internal.Emitter;
import com.bravotra.loginandpay.internal.HelperCallback;
import com.bravotra.loginandpay.internal.IProgressView;
import com.bravotra.loginandpay.internal.TextWatcherAdapter;
import com.bravotra.loginandpay.internal.login.LoginCallback;
import com.bravotra.loginandpay.model.entity.UserInfo;
import com.bravotra.loginandpay.model.entity.UserLiveData;
import com.bravotra.loginandpay.model.repository.LoginRepository;
import com.bravotra.loginandpay.network.exceptions.ApiException;
import com.bravotra.loginandpay.util.AnimationUtil;
import com.bravotra.loginandpay.util.LoginLibSP;
import com.bravotra.loginandpay.util.NetworkErrorHandler;
import com.bravotra.loginandpay.util.SensorsUtil;
import com.bravotra.loginandpay.util.SingleClickUtil;
import com.bravotra.loginandpay.util.ToastUtil;
import com.solnero.sensors.bean.HdLoginType;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.Regex;

/**
 * 手机号登录
 */
public class PhoneLoginActivity extends BaseActivity implements View.OnClickListener, IProgressView {


    /**
     * Intent extra keys read back in initViews; start() writes both.
     */
    public static final String EXTRA_SHOW_ONE_KEY = "EXTRA_SHOW_ONE_KEY";
    public static final String EXTRA_LOGIN_REASON = "EXTRA_LOGIN_REASON";

    /**
     * 是否是安全登录
     */
    private boolean isSafe = true;

    /**
     * Holds the request subscriptions so onDestroy can cancel them all at once; it is set to null
     * after disposal.
     */
    private CompositeDisposable compositeDisposable;
    private LoginlibActivityPhoneLoginBinding mBinding;
    private LoginRepository mRepository;

    /**
     * Read in initViews and used by the styling, URLs, feature flags, test number and back
     * handling, so it must be set before any click or back press is handled.
     */
    private LoginLibProperty property;
    /**
     * Keeps only the dialog created last; showProgress replaces it on every call and hideProgress
     * dismisses that one.
     */
    private LoadingDialog loadingDialog;
    /**
     * Created on the first policy notice and reused afterwards.
     */
    private ValueAnimator shakeAnim;
    /**
     * True while the 60 second resend timer runs; updateUIState reads it to keep the get-code
     * button disabled even when the inputs would allow it.
     */
    private boolean countdownRunning;
    private CountDownTimer mTimer;
    /**
     * Captured once in initViews and may be null, so every report goes through the null-checked
     * send helpers.
     */
    private LoginCallback globalCallback;
    private boolean showOneKey;
    /**
     * Null when the extra was not supplied; comparisons with BIND then fail, so the screen
     * performs a plain login.
     */
    private LoginReason mLoginReason;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the application, start this
     * screen; the reason travels as a Serializable extra.
     */
    public static void start(Context context, boolean showOneKey, LoginReason loginReason) {
        Intent intent = new Intent(context, PhoneLoginActivity.class);
        intent.putExtra(EXTRA_SHOW_ONE_KEY, showOneKey);
        intent.putExtra(EXTRA_LOGIN_REASON, loginReason);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is created before initViews because initViews and all the handlers reach the
        // views through it.
        mBinding = LoginlibActivityPhoneLoginBinding.inflate(LayoutInflater.from(this));
        setContentView(mBinding.getRoot());
        compositeDisposable = new CompositeDisposable();
        mRepository = LoginRepository.getInstance();
        initViews();
    }

    private void initViews() {
        // Property is read before requestImageCode and the styling below. The captcha request is
        // sent at once even in safe mode, so an image is already loaded if the screen later
        // switches to unsafe mode.
        property = LoginEntry.getInstance().getProperty();
        requestImageCode();
        globalCallback = LoginEntry.getInstance().getCallback();
        showOneKey = getIntent().getBooleanExtra(EXTRA_SHOW_ONE_KEY, false);
        mLoginReason = (LoginReason) getIntent().getSerializableExtra(EXTRA_LOGIN_REASON);

        // One watcher is shared by all three inputs; any edit re-runs updateUIState to refresh the
        // delete icons and the enabled state of the buttons.
        TextWatcherAdapter textWatcher = new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                updateUIState();
            }
        };
        // The tips line shows only when the edit-login dialog flag is on and the stored user is a
        // VIP. onBackPressed uses the same test to show the quit popup instead of cancelling.
        mBinding.tvLoginuserTips.setVisibility((property.getParams().isEditLoginDialog() && LoginLibSP.getUserInfo() != null && LoginLibSP.getUserInfo().isUserVip())?View.VISIBLE:View.GONE);
        mBinding.tvLoginuserTips.setTextColor(property.getParams().getLoginuseTpisColor());

        mBinding.pageBg.setBackgroundResource(property.getParams().getPageBgResId());
        Drawable backDrawable = ContextCompat.getDrawable(this, property.getParams().getBackResId());
        mBinding.ivClose.setImageDrawable(backDrawable);
        mBinding.tvLoginTitle.setTextColor(property.getParams().getPhoneNumTextColor());
        mBinding.tv86.setTextColor(property.getParams().getPhoneNumTextColor());
        mBinding.etPhone.setTextColor(property.getParams().getPhoneNumTextColor());
        mBinding.etImgCode.setTextColor(property.getParams().getPhoneNumTextColor());
        mBinding.etCode.setTextColor(property.getParams().getPhoneNumTextColor());
        mBinding.etPhone.addTextChangedListener(textWatcher);
        mBinding.etImgCode.addTextChangedListener(textWatcher);
        mBinding.etCode.addTextChangedListener(textWatcher);

        Drawable loginButtonDrawable = ContextCompat.getDrawable(this, property.getParams().getLoginButtonResId());
        mBinding.tvLogin.setBackground(loginButtonDrawable);
        mBinding.tvLogin.setTextColor(property.getParams().getLoginButtonTextColor());

        // Android uses the first state set that matches. A disabled button therefore shows the
        // fixed gray 0xffacacac, and an enabled one shows the configured phone-number color, which
        // is what greys the get-code text during the countdown.
        ColorStateList colorStates = new ColorStateList(new int[][]{{-android.R.attr.state_enabled}, {android.R.attr.state_enabled}},
                new int[]{0xffacacac, property.getParams().getPhoneNumTextColor()});
        mBinding.tvGetCode.setTextColor(colorStates);
        mBinding.tvOneKeyLogin.setTextColor(property.getParams().getPhoneNumTextColor());

        mBinding.cbAuth.setButtonDrawable(property.getParams().getCheckBoxResId());

        mBinding.tvAgreement.setTextColor(property.getParams().getPrivacyTextColor());
        String agreementTxt = getString(R.string.loginlib_phone_login_agreement);
        SpannableString spannableString = new SpannableString(agreementTxt);
        // Both spans override updateDrawState without calling super, so the links take only the
        // configured color.
        ClickableSpan userSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(property.getParams().getPrivacyClickTextColor());
            }

            @Override
            public void onClick(View widget) {
                WebActivity.start(PhoneLoginActivity.this, property.getParams().getUserAgreementUrl(), getString(R.string.loginlib_user_agreement_));
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }
        };
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(property.getParams().getPrivacyClickTextColor());
            }

            @Override
            public void onClick(View widget) {
                WebActivity.start(PhoneLoginActivity.this, property.getParams().getPrivacyUrl(), getString(R.string.loginlib_privacy_policy_));
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }
        };
        // The offsets are fixed. The user-agreement link covers characters 7 through 12, and the
        // privacy link runs from index 14 to the end. Any rewording of the agreement string, in
        // any locale, needs new numbers, and setSpan throws if the string is shorter than 13
        // characters.
        spannableString.setSpan(userSpan, 7, 7 + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(privacySpan, 7 + 7, agreementTxt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, touches on the text never reach the spans' onClick.
        mBinding.tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        mBinding.tvAgreement.setText(spannableString);

        mBinding.ivWechatLogin.setVisibility(property.getParams().isEnableWechat() ? View.VISIBLE : View.GONE);
        mBinding.ivQqLogin.setVisibility(property.getParams().isEnableQQ() ? View.VISIBLE : View.GONE);
        mBinding.ivOnkeyLogin.setVisibility(showOneKey?View.VISIBLE:View.GONE);
        //微信和QQ登录都未开启时隐藏第三方登录区域
        if (!property.getParams().isEnableWechat() && !property.getParams().isEnableQQ()) {
            mBinding.llBottom.setVisibility(View.GONE);
        } else {
            mBinding.llBottom.setVisibility(View.VISIBLE);
        }

        // All ten views route their clicks through SingleClickUtil to the single onClick below.
        SingleClickUtil.setSingleClickListener(mBinding.tvLogin, this);
        SingleClickUtil.setSingleClickListener(mBinding.ivClose, this);
        SingleClickUtil.setSingleClickListener(mBinding.tvGetCode, this);
        SingleClickUtil.setSingleClickListener(mBinding.ivDeleteImgCode, this);
        SingleClickUtil.setSingleClickListener(mBinding.ivDeletePhone, this);
        SingleClickUtil.setSingleClickListener(mBinding.ivDeleteCode, this);
        SingleClickUtil.setSingleClickListener(mBinding.ivOnkeyLogin, this);
        SingleClickUtil.setSingleClickListener(mBinding.ivWechatLogin, this);
        SingleClickUtil.setSingleClickListener(mBinding.ivQqLogin, this);
        SingleClickUtil.setSingleClickListener(mBinding.ivImageCode, this);
    }

    /**
     * 请求图片验证码
     */
    private void requestImageCode() {
        final Context context = LoginEntry.getInstance().getApplication();
        // Fetches a captcha with fixed request parameters. The response message must contain a
        // comma: only the text after the first comma is Base64-decoded into a bitmap. Tapping the
        // image calls this again to get a new one.
        Disposable disposable = mRepository.getImgVerify(173, 76, 4, 36)
                .subscribe(baseResp -> {
                    // An unsuccessful or message-less response leaves the current image in place
                    // and sends no error.
                    if (baseResp.isSuccess() && baseResp.getMessage() != null) {
                        byte[] bytes = Base64.decode(baseResp.getMessage().split(",")[1], Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        mBinding.ivImageCode.setImageBitmap(bitmap);
                    }
                }, throwable -> {
                    String errorMsg;
                    // An ApiException gets a fixed localized message; any other failure is turned
                    // into text by NetworkErrorHandler.
                    if (throwable instanceof ApiException) {
                        errorMsg = context.getString(R.string.loginlib_error_request_image_code);
                    } else {
                        errorMsg = NetworkErrorHandler.handle(throwable);
                    }
                    sendErrorCallback(ErrorCode.REQUEST_IMAGE_CODE_ERROR, errorMsg);
                });
        compositeDisposable.add(disposable);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id. Every branch, including those that finish the screen, then
        // falls through to the analytics tracking call at the end.
        int id = v.getId();

        if (id == R.id.tv_login) {
            processPhoneLogin(mLoginReason);
        } else if (id == R.id.iv_wechat_login) {
            // Hands off to ThirdLoginActivity with the same reason and closes this screen, so the
            // third-party result is handled there.
            ThirdLoginActivity.start(this, LoginType.WECHAT, mLoginReason);
            finish();
        } else if (id == R.id.iv_qq_login) {
            ThirdLoginActivity.start(this, LoginType.QQ, mLoginReason);
            finish();
        }else if (id == R.id.iv_close) {
            // Goes through onBackPressed so the close icon gets the same quit-popup or cancel
            // handling as the system back key.
            onBackPressed();
        } else if (id == R.id.tv_get_code) {
            processGetSms();
        }else if (id == R.id.iv_onkey_login) {
            // One-key login keeps the reason this screen was started with.
            LoginEntry.getInstance().getOneKeyLoginHelper().showLogin(this,mLoginReason);
            finish();
        } else if (id == R.id.iv_delete_phone) {
            // Clearing the text fires the shared watcher, which hides this delete icon and
            // disables the buttons that depend on the field.
            mBinding.etPhone.setText("");
        } else if (id == R.id.iv_delete_code) {
            mBinding.etCode.setText("");
        } else if (id == R.id.iv_delete_img_code) {
            mBinding.etImgCode.setText("");
        } else if (id == R.id.iv_image_code) {
            requestImageCode();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * qq登录
     */
    private void processQQLogin() {
        // Needs the agreement checkbox to be ticked; otherwise only the policy notice is shown. A
        // QQ auth timeout keeps the loading dialog open but makes it cancelable. Any other error
        // closes the dialog and is forwarded to the global callback.
        if (mBinding.cbAuth.isChecked()) {//选中了协议
            showProgress(getString(R.string.loginlib_string_login_ing));
            LoginEntry.getInstance().getQqHelper().qqLogin(this, mLoginReason, new HelperCallback() {

                @Override
                public void onSuccess(UserInfo userInfo) {
                    hideProgress();
                    sendSuccessCallback(userInfo);
                    finish();
                }

                @Override
                public void onError(ErrorCode errorCode, String errorMsg) {
                    //授权超时时允许用户取消加载框
                    if(errorCode == ErrorCode.QQ_AUTH_TIMEOUT){
                        loadingDialog.setCancelable(true);
                    }else{
                        hideProgress();
                        sendErrorCallback(errorCode, errorMsg);
                    }
                }

                @Override
                public void onBindFailed(Emitter emitter) {//绑定用户冲突处理
                    hideProgress();
                    BindFailedPopup popup = new BindFailedPopup(PhoneLoginActivity.this, new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            emitter.emit(true);
                            finish();
                            return null;
                        }
                    });
                    popup.showAtLocation(mBinding.getRoot(), 0, 0, 0);
                }
            });
        } else {
            showPolicyCheckNotice();
        }
    }

    /**
     * 微信登录
     */
    private void processWechatLogin() {
        if (mBinding.cbAuth.isChecked()) {//选中了协议
            showProgress(getString(R.string.loginlib_string_login_ing));
            //5秒后自动关闭加载框
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideProgress();
                }
            },5000);
            // Same error and conflict handling as the QQ flow, keyed on WECHAT_AUTH_TIMEOUT
            // instead.
            LoginEntry.getInstance().getWechatHelper().wechatLogin(mLoginReason, new HelperCallback() {

                @Override
                public void onSuccess(UserInfo userInfo) {
                    hideProgress();
                    sendSuccessCallback(userInfo);
                    finish();
                }

                @Override
                public void onError(ErrorCode errorCode, String errorMsg) {
                    //授权超时时允许用户取消加载框
                    if(errorCode == ErrorCode.WECHAT_AUTH_TIMEOUT){
                        loadingDialog.setCancelable(true);
                    }else{
                        hideProgress();
                        sendErrorCallback(errorCode, errorMsg);
                    }
                }

                @Override
                public void onBindFailed(Emitter emitter) {//绑定用户冲突处理
                    hideProgress();
                    BindFailedPopup popup = new BindFailedPopup(PhoneLoginActivity.this, new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            emitter.emit(true);
                            finish();
                            return null;
                        }
                    });
                    popup.showAtLocation(mBinding.getRoot(), 0, 0, 0);
                }
            });
        } else {
            showPolicyCheckNotice();
        }
    }

    /**
     * 获取验证码
     */
    private void processGetSms() {
        final Context context = LoginEntry.getInstance().getApplication();
        // The inputs are read untrimmed here, while processPhoneLogin trims them, so a number with
        // surrounding spaces fails isMobileNO here.
        final String phoneNum = mBinding.etPhone.getText().toString();
        final String imgCode = mBinding.etImgCode.getText().toString();
        if (isMobileNO(phoneNum)) {
            showProgress(getString(R.string.loginlib_getting_code));
            // flatMap picks the endpoint from isSafe when the chain runs. Safe mode sends only the
            // number; unsafe mode also sends the captcha text.
            Disposable disposable = Flowable.just(phoneNum)
                    .flatMap(s -> {
                        if (isSafe) {
                            return mRepository.safeSmsVerify(phoneNum);
                        } else {
                            return mRepository.unsafeSmsVerify(phoneNum, imgCode);
                        }
                    })
                    .subscribe(baseResp -> {
                        hideProgress();
                        // Disabling first greys the button at once; the countdown re-enables it
                        // after 60 seconds.
                        mBinding.tvGetCode.setEnabled(false);
                        startCountDown();
                    }, (Throwable throwable) -> {
                        hideProgress();
                        String errorMsg;
                        if (throwable instanceof ApiException) {
                            int code = ((ApiException) throwable).getCode();
                            // These codes switch to unsafe mode. The captcha row appears, and
                            // updateUIState then requires captcha text before enabling either
                            // button, so the user must type it and tap again. Nothing sets isSafe
                            // back to true.
                            if (code == 28001 || code == 28002) { //非安全登录
                                isSafe = false;
                                onSafeChanged(false);
                                errorMsg = context.getString(R.string.loginlib_input_image_code);
                            } else if (code == 10061) { //发送短信太频繁
                                errorMsg = context.getString(R.string.loginlib_too_often);
                            } else {
                                errorMsg = context.getString(R.string.loginlib_get_sms_code_failed);
                            }
                        } else {
                            errorMsg = NetworkErrorHandler.handle(throwable);
                        }
                        // Each failure, including the mode switch, is reported with
                        // REQUEST_SMS_CODE_ERROR and the message chosen above.
                        sendErrorCallback(ErrorCode.REQUEST_SMS_CODE_ERROR, errorMsg);
                    });
            compositeDisposable.add(disposable);
        } else {
            // An invalid number never reaches the network; only a toast is shown.
            ToastUtil.show(R.string.loginlib_invalid_account);
        }
    }

    /**
     * 手机登录
     */
    private void processPhoneLogin(LoginReason loginReason) {
        //神策登录事件 : 登录方式
        SensorsUtil.hdLoginType = HdLoginType.Mobilephone ;

        final Context context = LoginEntry.getInstance().getApplication();
        // The analytics login type above is set before these checks, so it changes even when the
        // attempt is rejected. The fields are trimmed before being checked and sent.
        final String phoneNum = mBinding.etPhone.getText().toString().trim();
        final String smsCode = mBinding.etCode.getText().toString().trim();
        final String imgCode = mBinding.etImgCode.getText().toString().trim();
        // The number is checked before the agreement, so an invalid number shows a toast and no
        // policy popup.
        if (!isMobileNO(phoneNum)) {//没通过手机号校验
            ToastUtil.show(R.string.loginlib_invalid_account);
            return;
        }
        if (!mBinding.cbAuth.isChecked()) {//没有选择同意协议
            showPolicyCheckNotice();
            return;
        }
        showProgress(getString(R.string.loginlib_string_login_ing));
        Disposable disposable = Flowable.just(phoneNum)
                .flatMap(s -> {
                    // A configured test number skips binding and takes the normal safe or unsafe
                    // login path, even when the reason is BIND. A successful bind is followed by a
                    // member-profile fetch using the username and token from the bind response.
                    // The subscriber receives that profile response.
                    if (loginReason==LoginReason.BIND&&!isTestPhone()) {//执行绑定手机号,如果是测试手机号,不用走绑定.
                        //绑定成功后获取memberProfile
                        return mRepository.bindPhone(phoneNum, smsCode, imgCode)
                                .flatMap(loginResp -> {
                                    String loginId = loginResp.getUserinfo().getUsername();
                                    String userToken = loginResp.getUserinfo().getUsertoken();
                                    return mRepository.getMemberProfile(loginId, userToken);
                                });
                    } else {
                        if (isSafe) {
                            return mRepository.safePhoneLogin(phoneNum, smsCode);
                        } else {
                            return mRepository.unsafePhoneLogin(phoneNum, imgCode, smsCode);
                        }
                    }
                })
                .subscribe(loginResp -> {
                    hideProgress();
                    // Saves the user info, login type PHONE and username as login ID in LoginLibSP
                    // before publishing to UserLiveData and the callback, so readers of the stored
                    // session see the new values.
                    LoginLibSP.putUserInfo(loginResp.getUserinfo());
                    LoginLibSP.putLoginType(LoginType.PHONE);
                    LoginLibSP.putString(LoginLibSP.loginID_key, loginResp.getUserinfo().getUsername());
                    UserLiveData.getInstance().setValue(loginResp.getUserinfo());
                    sendSuccessCallback(loginResp.getUserinfo());
                    // Besides onSuccess, a bind also reports onBindSuccess(PHONE) when a callback
                    // is set.
                    if (loginReason == LoginReason.BIND && globalCallback != null) {
                        globalCallback.onBindSuccess(LoginType.PHONE);
                    }
                    finish();
                }, throwable -> {//登录或绑定失败
                    hideProgress();
                    String errorMsg = null;

                    if (throwable instanceof ApiException) {
                        switch (((ApiException) throwable).getCode()) {
                            // For a bind, these codes open BindFailedPopup instead of an error
                            // message. Its confirm action re-runs processPhoneLogin as LOGIN with
                            // the same field contents, so the number is logged into rather than
                            // bound. errorMsg stays null here, which suppresses the error callback
                            // below.
                            case 10060:
                            case 10061:
                            case 10062:
                            case 10064:
                                if (loginReason == LoginReason.BIND) {
                                    new BindFailedPopup(PhoneLoginActivity.this, new Function0<Unit>() {
                                        @Override
                                        public Unit invoke() {
                                            //切换登录
                                            processPhoneLogin(LoginReason.LOGIN);
                                            return null;
                                        }
                                    }).showAtLocation(mBinding.getRoot(), 0,0,0);
                                } else {
                                    errorMsg = context.getString(R.string.loginlib_login_failure);
                                }
                                break;
                            case 18540://无效账号
                            case 19314:
                                errorMsg = context.getString(R.string.loginlib_invalid_account);
                                break;
                            case 18541://无效的图形校验码
                                errorMsg = context.getString(R.string.loginlib_invalid_imgcode);
                                break;
                            case 18542:
                            case 18534:
                            case 19311:
                            case 19313:
                                errorMsg = context.getString(R.string.loginlib_invalid_sms_code);
                                break;
                            case 19312:
                                errorMsg = context.getString(R.string.loginlib_invalid_imgcode);
                                break;
                            // Codes not listed fall back to a bind-failure or login-failure
                            // message, depending on the reason.
                            default:
                                errorMsg = context.getString(loginReason == LoginReason.BIND ? R.string.loginlib_string_bind_failure : R.string.loginlib_login_failure);
                                break;
                        }
                    } else {
                        errorMsg = NetworkErrorHandler.handle(throwable);
                    }
                    // errorMsg is null only in the bind-popup case. Every other failure is
                    // reported as PHONE_BIND_ERROR or PHONE_LOGIN_ERROR to match the reason passed
                    // in, which is LOGIN on a retry from the popup.
                    if (errorMsg != null) {
                        sendErrorCallback(loginReason == LoginReason.BIND ? ErrorCode.PHONE_BIND_ERROR : ErrorCode.PHONE_LOGIN_ERROR, errorMsg);
                    }
                });
        compositeDisposable.add(disposable);
    }



    /**
     * 通知用户同意协议
     */
    private void showPolicyCheckNotice() {
        // Anchors the popup above the checkbox and also shakes the agreement row; a shake still
        // running is not restarted.
        PolicyCheckPopup popup = new PolicyCheckPopup(this);
        popup.showAsUp(mBinding.cbAuth);
        if (shakeAnim == null) {
            shakeAnim = AnimationUtil.getShakeByPropertyAnim(mBinding.linearAgreement);
        }
        if (!shakeAnim.isRunning()) {
            shakeAnim.start();
        }
    }

    /**
     * 启动计时器
     */
    private void startCountDown() {
        // Set before the first tick so that any updateUIState run in between keeps the button
        // disabled.
        countdownRunning = true;
        // Runs 60,000 ms in total with 1,000 ms ticks. Each tick shows whole seconds by integer
        // division, for example 45,300 ms left shows 45. A new timer is made on each successful
        // request, and mTimer keeps only the latest.
        mTimer = new CountDownTimer(60 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                mBinding.tvGetCode.setEnabled(false);
                @SuppressLint("StringFormatMatches")
                String format = getString(R.string.loginlib_after_the_second_resend, millisUntilFinished / 1000);
                mBinding.tvGetCode.setText(format);
            }

            @Override
            public void onFinish() {
                // Re-enables the button without checking the inputs; they are checked again only
                // on the next text change.
                countdownRunning = false;
                mBinding.tvGetCode.setEnabled(true);
                mBinding.tvGetCode.setText(R.string.loginlib_get_code);
            }
        };
        mTimer.start();
    }


    /**
     * 安全状态改变
     *
     * @param safe 是否是安全登陆
     */
    private void onSafeChanged(boolean safe) {
        // The button rules are recomputed first because they read the field isSafe, which the
        // caller has already changed; the argument only drives the captcha row.
        updateUIState();
        changeImageCodeVisibility(safe);
    }

    private void updateUIState() {
        String phoneNum = mBinding.etPhone.getText().toString();
        String imgCode = mBinding.etImgCode.getText().toString();
        String smsCode = mBinding.etCode.getText().toString();

        mBinding.ivDeletePhone.setVisibility(!TextUtils.isEmpty(phoneNum) ? View.VISIBLE : View.GONE);

        mBinding.ivDeleteImgCode.setVisibility(!TextUtils.isEmpty(imgCode) ? View.VISIBLE : View.GONE);

        mBinding.ivDeleteCode.setVisibility(!TextUtils.isEmpty(smsCode) ? View.VISIBLE : View.GONE);

        // Get-code needs exactly 11 characters and, in unsafe mode, some captcha text; login also
        // needs SMS text. For example, 11 digits in safe mode with an empty SMS field enable
        // get-code, unless the countdown is running, but not login. Only the length is checked
        // here; the digit pattern is checked on click.
        boolean getCodeEnable = !TextUtils.isEmpty(phoneNum)
                && phoneNum.length() == 11
                && (isSafe || !TextUtils.isEmpty(imgCode));
        boolean loginEnable = getCodeEnable && !TextUtils.isEmpty(smsCode);
        mBinding.tvGetCode.setEnabled(getCodeEnable && !countdownRunning);
        mBinding.tvLogin.setEnabled(loginEnable);
    }

    /**
     * 改变验证码和验证码输入框
     *
     * @param isSafe 是否是安全登录
     */
    private void changeImageCodeVisibility(boolean isSafe) {
        // The label, input row and divider are toggled together, so the captcha section appears or
        // disappears as one.
        if (isSafe) {//安全登录，隐藏图形验证码
            mBinding.tvImg.setVisibility(View.GONE);
            mBinding.llImg.setVisibility(View.GONE);
            mBinding.vImg.setVisibility(View.GONE);
        } else {//非安全登录，显示图形验证码
            mBinding.tvImg.setVisibility(View.VISIBLE);
            mBinding.llImg.setVisibility(View.VISIBLE);
            mBinding.vImg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 验证手机号码
     */
    private boolean isMobileNO(String mobileNums) {
        if (TextUtils.isEmpty(mobileNums)) {
            return false;
        } else {
            // Accepts exactly 11 digits, the first being 1 and the second 3 to 9. Regex.matches
            // tests the whole string, so any extra character fails, and a number beginning with 12
            // is rejected.
            String telRegex = "[1][3456789]\\d{9}";
            return new Regex(telRegex).matches(mobileNums);
        }
    }

    /**
     * 判断是否是测试手机号
     */
    private boolean isTestPhone() {
        // Compares exactly against the raw, untrimmed field text; an empty or null configured
        // number means no test number, so the method returns false.
        String testPhoneNum = property.getParams().getTestPhoneNum();
        if (!TextUtils.isEmpty(testPhoneNum)) {
            String phoneNum = mBinding.etPhone.getText().toString();
            if (testPhoneNum.equals(phoneNum)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Both send helpers drop the report silently when no global callback was registered.
     */
    private void sendSuccessCallback(UserInfo userInfo) {
        if (globalCallback != null) {
            globalCallback.onSuccess(userInfo);
        }
    }

    private void sendErrorCallback(ErrorCode errorCode, String errorMsg) {
        if (globalCallback != null) {
            globalCallback.onError(errorCode, errorMsg);
        }
    }

    @Override
    public void onBackPressed() {
        // A VIP user with the edit-login flag set gets a confirmation popup instead of leaving.
        // Otherwise the cancel is reported as USER_CANCEL_LOGIN before the screen closes.
        if(property.getParams().isEditLoginDialog()&& LoginLibSP.getUserInfo() != null && LoginLibSP.getUserInfo().isUserVip()){
            loginQuit();
        }else{
            sendErrorCallback(ErrorCode.USER_CANCEL_LOGIN, "取消登录");
            finish();
            super.onBackPressed();
        }
    }


    /**
     * 登录退出
     */
    private void loginQuit(){
        // Built with the application context. Its confirm action sends the same cancel report as a
        // plain back press and then closes the screen.
        EditLoginPopup popup = new EditLoginPopup(LoginEntry.getInstance().getApplication(), new Function0<Unit>() {
            @Override
            public Unit invoke() {
                sendErrorCallback(ErrorCode.USER_CANCEL_LOGIN, "取消登录");
                finish();
                return null;
            }
        });
        popup.showAtLocation(mBinding.getRoot(),0,0,0);
    }

    @Override
    protected void onDestroy() {
        // Disposing stops pending request callbacks from touching the binding or the global
        // callback after destruction, and cancelling the timer stops the ticks from updating the
        // button.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void showProgress(String msg) {
        // Makes a new dialog on every call; the old reference is overwritten without being
        // dismissed here.
        loadingDialog = new LoadingDialog(this, msg);
        loadingDialog.show();
    }

    @Override
    public void hideProgress() {
        // Needs showProgress to have run first, since loadingDialog starts null.
        loadingDialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result to the QQ helper without filtering; any check on the
        // request code is left to the helper.
        LoginEntry.getInstance().getQqHelper().onActivityResultData(requestCode,resultCode,data);
    }
}
