/*
 * Shows a third-party login screen for one of two login types, WECHAT or QQ, which the launching
 * intent sets and the bottom icons can switch. initViews reads the shared property and callback
 * from LoginEntry, styles the views from the property params, builds the tappable agreement text
 * and attaches this activity as click listener. onClick then either switches the type and redraws
 * through updateUIState, hands off to one-key or phone login, or starts the selected helper's
 * login. Both helper logins need the agreement checkbox, show a LoadingDialog kept in
 * loadingDialog, and report to the shared LoginCallback before finishing.
 */
package com.bravotra.loginandpay.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bravotra.loginandpay.R;
import com.bravotra.loginandpay.constants.ErrorCode;
import com.bravotra.loginandpay.constants.LoginReason;
import com.bravotra.loginandpay.constants.LoginType;
import com.bravotra.loginandpay.core.BaseActivity;
import com.bravotra.loginandpay.core.LoginEntry;
import com.bravotra.loginandpay.core.LoginLibProperty;
import com.bravotra.loginandpay.core.WebActivity;
import com.bravotra.loginandpay.databinding.LoginlibActivityThirdLoginBinding;
import com.bravotra.loginandpay.internal.Emitter;
import com.bravotra.loginandpay.internal.HelperCallback;
import com.bravotra.loginandpay.internal.IProgressView;
import com.bravotra.loginandpay.internal.login.LoginCallback;
import com.bravotra.loginandpay.model.entity.UserInfo;
import com.bravotra.loginandpay.util.AnimationUtil;
import com.bravotra.loginandpay.util.LoginLibSP;
import com.bravotra.loginandpay.util.SingleClickUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ThirdLoginActivity extends BaseActivity implements View.OnClickListener, IProgressView {

    private LoginlibActivityThirdLoginBinding mBinding;
    /**
     * Created on the first policy notice and reused afterwards, so repeated taps never build a
     * second animator.
     */
    private ValueAnimator shakeAnim;

    /**
     * Intent extra keys; start stores the enums as Serializable extras and initViews reads them
     * back with getSerializableExtra.
     */
    public static final String EXTRA_LOGIN_TYPE = "EXTRA_LOGIN_TYPE";
    public static final String EXTRA_LOGIN_REASON = "EXTRA_LOGIN_REASON";


    /**
     * Starts from the intent and changes when the user taps the other type's icon; it picks which
     * helper the main button calls and how updateUIState draws the screen.
     */
    private LoginType mLoginType;
    private LoginReason mLoginReason;
    private CompositeDisposable compositeDisposable;
    /**
     * Replaced by each showProgress call; hideProgress and the helper callbacks act on whichever
     * dialog is current at that moment.
     */
    private LoadingDialog loadingDialog;
    private LoginLibProperty property;
    /**
     * Taken from LoginEntry in initViews; may be null, which is why both send methods check it.
     */
    private LoginCallback callback;

    public static void start(Context context, LoginType loginType, LoginReason loginReason) {
        Intent starter = new Intent(context, ThirdLoginActivity.class);
        starter.putExtra(EXTRA_LOGIN_TYPE, loginType);
        starter.putExtra(EXTRA_LOGIN_REASON, loginReason);
        // FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a context that is not an
        // Activity.
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initViews runs, since every view access goes through
        // mBinding.
        mBinding = LoginlibActivityThirdLoginBinding.inflate(LayoutInflater.from(this));
        setContentView(mBinding.getRoot());
        compositeDisposable = new CompositeDisposable();
        initViews();
    }

    private void initViews() {
        property = LoginEntry.getInstance().getProperty();
        callback = LoginEntry.getInstance().getCallback();
        // If the extras are absent both fields are null; updateUIState then shows the QQ button,
        // because only WECHAT is tested there.
        mLoginType = (LoginType) getIntent().getSerializableExtra(EXTRA_LOGIN_TYPE);
        mLoginReason = (LoginReason) getIntent().getSerializableExtra(EXTRA_LOGIN_REASON);


        mBinding.ifvThirdLogo.setImageResource(property.getParams().getLogoResId());
        // The hint shows only when the edit-login dialog option is on and a stored user who is VIP
        // exists; onBackPressed tests the same condition to decide whether to show the quit popup.
        mBinding.tvLoginuserTips.setVisibility(property.getParams().isEditLoginDialog() && LoginLibSP.getUserInfo() != null && LoginLibSP.getUserInfo().isUserVip() ? View.VISIBLE : View.GONE);
        mBinding.tvLoginuserTips.setTextColor(property.getParams().getLoginuseTpisColor());
        mBinding.pageBg.setBackgroundResource(property.getParams().getPageBgResId());

        Drawable backdrawable = ContextCompat.getDrawable(this, property.getParams().getBackResId());
        mBinding.ivClose.setImageDrawable(backdrawable);

        mBinding.tvLogin.setTextColor(property.getParams().getLoginButtonTextColor());

        mBinding.cbAuth.setButtonDrawable(property.getParams().getCheckBoxResId());
        mBinding.tvAgreement.setTextColor(property.getParams().getPrivacyTextColor());
        // 整个隐私协议文本
        String fullText = getString(R.string.loginlib_phone_login_agreement);
        // 创建SpannableString对象
        SpannableString spannableString = new SpannableString(fullText);
        // 创建ClickableSpan对象
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // Only the color is set and super is not called, so the span text is not
                // underlined.
                ds.setColor(property.getParams().getPrivacyClickTextColor());
            }

            @Override
            public void onClick(View widget) {
                // Opens the user agreement URL in WebActivity with its title, then reports the
                // click to the analytics helper.
                WebActivity.start(ThirdLoginActivity.this, property.getParams().getUserAgreementUrl(), getString(R.string.loginlib_user_agreement_));
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }
        };
        // 创建ClickableSpan对象
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(property.getParams().getPrivacyClickTextColor());
            }

            @Override
            public void onClick(View widget) {
                WebActivity.start(ThirdLoginActivity.this, property.getParams().getPrivacyUrl(), getString(R.string.loginlib_privacy_policy_));
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }
        };

        // 设置特定文本为可点击
        spannableString.setSpan(clickableSpan1, 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The first span covers characters 7 to 12 and the second runs from 14 to the end, so the
        // agreement string resource must keep those positions; a string shorter than 13 characters
        // makes setSpan throw IndexOutOfBoundsException.
        spannableString.setSpan(clickableSpan2, 14, fullText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the ClickableSpans never receive taps.
        mBinding.tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        mBinding.tvAgreement.setText(spannableString);
        mBinding.ivOnkeyLogin.setVisibility(property.getParams().isEnableOneKey() ? View.VISIBLE : View.GONE);
        mBinding.ivPhoneLogin.setVisibility(property.getParams().isEnablePhoneLogin() ? View.VISIBLE : View.GONE);

        // Runs after mLoginType is read, so the button label and bottom icons match the starting
        // type.
        updateUIState();
        // All six views share this activity's onClick, which tells them apart by view id.
        SingleClickUtil.setSingleClickListener(mBinding.rlLogin, this);
        SingleClickUtil.setSingleClickListener(mBinding.ivClose, this);
        SingleClickUtil.setSingleClickListener(mBinding.ivOnkeyLogin, this);
        SingleClickUtil.setSingleClickListener(mBinding.ivWechatLogin, this);
        SingleClickUtil.setSingleClickListener(mBinding.ivQqLogin, this);
        SingleClickUtil.setSingleClickListener(mBinding.ivPhoneLogin, this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The main button starts a login only for WECHAT or QQ; with any other type the tap does
        // nothing.
        if (id == R.id.rl_login) {
            if (LoginType.WECHAT == mLoginType) {
                processWechatLogin();
            } else if (LoginType.QQ == mLoginType) {
                processQQLogin();
            }
        } else if (id == R.id.iv_close) {
            onBackPressed();
        } else if (id == R.id.iv_onkey_login) {
            // One-key and phone login receive the same login reason, and this screen finishes so
            // the new flow replaces it.
            LoginEntry.getInstance().getOneKeyLoginHelper().showLogin(this, mLoginReason);
            finish();
        } else if (id == R.id.iv_phone_login) {
            PhoneLoginActivity.start(this, true, mLoginReason);
            finish();
        } else if (id == R.id.iv_wechat_login) {
            // Switching the type only redraws the screen; no login starts until rl_login is
            // tapped.
            mLoginType = LoginType.WECHAT;
            updateUIState();
        } else if (id == R.id.iv_qq_login) {
            mLoginType = LoginType.QQ;
            updateUIState();
        }
        // Every click handled here, including unmatched ids, is reported to the analytics helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void processQQLogin() {
        // Without the agreement box checked, no login starts; the policy notice is shown instead.
        if (mBinding.cbAuth.isChecked()) {
            // Progress must be shown before the helper call, since every callback below acts on
            // loadingDialog.
            showProgress(getString(R.string.loginlib_string_login_ing));
            LoginEntry.getInstance().getQqHelper().qqLogin(this, mLoginReason, new HelperCallback() {
                @Override
                public void onSuccess(UserInfo userInfo) {
                    hideProgress();
                    sendSuccessCallback(userInfo);
                    finish();
                }

                @Override
                public void onError(ErrorCode code, String msg) {
                    // A QQ_AUTH_TIMEOUT keeps the dialog open but makes it cancelable and sends no
                    // error callback; other errors close it and go to the shared callback while
                    // the screen stays open.
                    if (code == ErrorCode.QQ_AUTH_TIMEOUT) {
                        loadingDialog.setCancelable(true);
                    } else {
                        hideProgress();
                        sendErrorCallback(code, msg);
                    }
                }

                @Override
                public void onBindFailed(Emitter emitter) {
                    hideProgress();
                    // When the popup's action is invoked, it emits true through the helper's
                    // emitter and closes this screen.
                    new BindFailedPopup(ThirdLoginActivity.this, new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            emitter.emit(true);
                            finish();
                            return null;
                        }
                    }).showAtLocation(mBinding.getRoot(), Gravity.NO_GRAVITY, 0, 0);
                }
            });
        } else {
            showPolicyCheckNotice();
        }
    }

    private void processWechatLogin() {
        if (mBinding.cbAuth.isChecked()) {
            showProgress(getString(R.string.loginlib_string_login_ing));
            // Dismisses the dialog shown for this WeChat login after 5000 ms, even if the WeChat
            // helper never calls back, so the spinner cannot stay up for good.
            final LoadingDialog wechatDialog = loadingDialog;
            // A Handler built with no arguments uses the looper of the current thread, here the UI
            // thread that runs onClick.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    wechatDialog.dismiss();
                }
            }, 5000);
            // Unlike qqLogin, wechatLogin is not handed this activity; only the QQ helper gets
            // results through onActivityResult.
            LoginEntry.getInstance().getWechatHelper().wechatLogin(mLoginReason, new HelperCallback() {
                @Override
                public void onSuccess(UserInfo userInfo) {
                    hideProgress();
                    sendSuccessCallback(userInfo);
                    finish();
                }

                @Override
                public void onError(ErrorCode code, String msg) {
                    // Same timeout handling as the QQ path: the dialog becomes cancelable and no
                    // error is reported.
                    if (code == ErrorCode.WECHAT_AUTH_TIMEOUT) {
                        loadingDialog.setCancelable(true);
                    } else {
                        hideProgress();
                        sendErrorCallback(code, msg);
                    }
                }

                @Override
                public void onBindFailed(Emitter emitter) {
                    hideProgress();
                    new BindFailedPopup(ThirdLoginActivity.this, new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            emitter.emit(true);
                            finish();
                            return null;
                        }
                    }).showAtLocation(mBinding.getRoot(), Gravity.NO_GRAVITY, 0, 0);
                }
            });
        } else {
            showPolicyCheckNotice();
        }
    }

    private void showPolicyCheckNotice() {
        // The popup is anchored to the checkbox while the whole agreement row shakes to draw
        // attention.
        PolicyCheckPopup popup = new PolicyCheckPopup(this);
        popup.showAsUp(mBinding.cbAuth);
        if (shakeAnim == null) {
            shakeAnim = AnimationUtil.getShakeByPropertyAnim(mBinding.linearAgreement);
        }
        // Checking isRunning keeps a tap during a shake from restarting it halfway through.
        if (!shakeAnim.isRunning()) {
            shakeAnim.start();
        }
    }

    private void updateUIState() {
        // 更新底部view的显示状态
        mBinding.ivWechatLogin.setVisibility(property.getParams().isEnableWechat() && mLoginType != LoginType.WECHAT ? View.VISIBLE : View.GONE);
        mBinding.ivQqLogin.setVisibility(property.getParams().isEnableQQ() && mLoginType != LoginType.QQ ? View.VISIBLE : View.GONE);
        if (property.getParams().isEnableWechat() || property.getParams().isEnableQQ()) {
            mBinding.llBottom.setVisibility(View.VISIBLE);
        } else {
            mBinding.llBottom.setVisibility(View.GONE);
        }
        Drawable loginBtnBgDrawable;
        int logoResId;
        // Any type other than WECHAT, null included, gets the QQ label, background and logo.
        if (mLoginType == LoginType.WECHAT) {
            mBinding.tvLogin.setText("微信登录");
            loginBtnBgDrawable = ContextCompat.getDrawable(this, R.drawable.loginlib_wechat_loginbtn_bg);
            logoResId = R.drawable.loginlib_ic_little_wechat;
        } else {
            mBinding.tvLogin.setText("QQ登录");
            loginBtnBgDrawable = ContextCompat.getDrawable(this, R.drawable.loginlib_qq_loginbtn_bg);
            logoResId = R.drawable.loginlib_ic_little_qq;
        }
        mBinding.rlLogin.setBackground(loginBtnBgDrawable);
        mBinding.ifvLoginLogo.setImageResource(logoResId);
    }

    private void sendSuccessCallback(UserInfo userInfo) {
        // With no callback registered in LoginEntry the result is dropped without any notice.
        if (callback != null) {
            callback.onSuccess(userInfo);
        }
    }

    private void sendErrorCallback(ErrorCode code, String msg) {
        if (callback != null) {
            callback.onError(code, msg);
        }
    }

    @Override
    public void onBackPressed() {
        // For a stored VIP user with the edit-login option on, the back press opens a confirm
        // popup instead of leaving; otherwise USER_CANCEL_LOGIN is sent and the screen closes. The
        // close icon takes this same path.
        if (property.getParams().isEditLoginDialog() && LoginLibSP.getUserInfo() != null && LoginLibSP.getUserInfo().isUserVip()) {
            loginQuit();
        } else {
            sendErrorCallback(ErrorCode.USER_CANCEL_LOGIN, "取消登录");
            finish();
            super.onBackPressed();
        }
    }

    private void loginQuit() {
        // The popup is built with the application context from LoginEntry but shown over this
        // screen's root; its action sends the cancel error and finishes.
        EditLoginPopup quitPopup = new EditLoginPopup(LoginEntry.getInstance().getApplication(), new Function0<Unit>() {
            @Override
            public Unit invoke() {
                sendErrorCallback(ErrorCode.USER_CANCEL_LOGIN, "取消登录");
                finish();
                return null;
            }
        });
        quitPopup.showAtLocation(mBinding.getRoot(), Gravity.NO_GRAVITY, 0, 0);
    }

    @Override
    protected void onDestroy() {
        if (compositeDisposable != null) {
            // Disposing drops any subscriptions held in the container when the screen goes away,
            // and the null keeps it from being used afterwards.
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
        super.onDestroy();
    }

    @Override
    public void showProgress(String loadingHint) {
        // Each call overwrites the field with a new dialog; the WeChat timer still reaches the
        // dialog it captured through its own local copy.
        loadingDialog = new LoadingDialog(this, loadingHint);
        loadingDialog.show();
    }

    @Override
    public void hideProgress() {
        // Needs showProgress to have run first and closes only the most recently created dialog.
        loadingDialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed to the QQ helper's onActivityResultData, since the QQ
        // login was started with this activity as its host.
        LoginEntry.getInstance().getQqHelper().onActivityResultData(requestCode, resultCode, data);
    }
}
