/*
 * Sets up the custom layout that the auth SDK places on its login page and hands the SDK's own
 * checkbox, login button and a shake animation back to OneKeyLoginHelper. Those SDK views are
 * looked up only once the page is attached to a window. The binding, quit icon, VIP tips text and
 * alternative login entries are set up at once in onViewCreated. Each entry closes the auth page
 * after starting its own screen with the helper's original reason; disabled entries are hidden,
 * and the whole group hides when all three are off.
 */
package com.bravotra.loginandpay.core;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravotra.loginandpay.R;
import com.bravotra.loginandpay.databinding.LoginlibOneKeyLoginBinding;
import com.bravotra.loginandpay.ui.PhoneLoginActivity;
import com.bravotra.loginandpay.util.AnimationUtil;
import com.bravotra.loginandpay.util.DensityUtil;
import com.bravotra.loginandpay.util.LoginLibSP;
import com.bravotra.loginandpay.util.SingleClickUtil;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.jetbrains.annotations.NotNull;

import java.lang.ref.WeakReference;

class OneKeyViewDelegate extends AbstractPnsViewDelegate {
    final OneKeyLoginHelper helper;
    /**
     * Button drawable for the checkbox; 0 selects the library's default selector.
     */
    final int checkBoxBg;
    final LoginLibProperty property;
    final Application application;


    OneKeyViewDelegate(OneKeyLoginHelper helper, int checkBoxBg, LoginLibProperty property, Application application) {
        this.helper = helper;
        this.checkBoxBg = checkBoxBg;
        this.property = property;
        this.application = application;
    }

    @Override
    public void onViewCreated(View view) {
        // 获取控件
        final View finalView = view;
        // The checkbox, login button and protocol views sit outside this layout, so they are
        // looked up from the root view on attachment rather than at creation.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (null != v) {
                    View rootView = finalView.getRootView();
                    // 获取选框容器
                    FrameLayout checkboxView = rootView.findViewById(R.id.authsdk_checkbox_view);
                    // 获取选框
                    CheckBox mCheckBoxAgreement = (CheckBox) checkboxView.getChildAt(0);
                    // 设置选框drawable
                    mCheckBoxAgreement.setBackground(null);
                    mCheckBoxAgreement.setButtonDrawable(checkBoxBg == 0 ? R.drawable.loginlib_selector_check_box_button : checkBoxBg);
                    // 重新设置选框
                    checkboxView.removeAllViews();
                    checkboxView.addView(mCheckBoxAgreement);

                    // 获取一键登录按钮
                    View loginBtn = rootView.findViewById(R.id.authsdk_login_view);
                    // Stored weakly so the helper does not keep the page's views alive;
                    // ensureProtocolChecked and loginAfterSure read these references.
                    helper.mCheckBoxRef = new WeakReference<>(mCheckBoxAgreement);
                    helper.oneKeyLoginBtn = new WeakReference<>(loginBtn);

                    RelativeLayout protocolContainer = rootView.findViewById(R.id.authsdk_protocol_view);
                    helper.mShakeAnim = AnimationUtil.getShakeByPropertyAnim(protocolContainer);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {

            }
        });
        // Bound from the root view so it reaches the page-level quit icon and entries; the
        // helper's popups anchor on this binding.
        helper.binding = LoginlibOneKeyLoginBinding.bind(view.getRootView());
        helper.binding.ivOneKeyQuit.setImageResource(property.params.backResId);
        // 会员提示文案的位置与显示
        ConstraintLayout.LayoutParams  tvUsertipsParams=new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // The tips text sits 170dp below the baseline view with 50dp side margins; its visibility
        // test matches the one init uses to shift the SDK elements.
        tvUsertipsParams.topToBottom= R.id.tv_top_baseLine;
        tvUsertipsParams.setMargins(DensityUtil.dip2px(application.getApplicationContext(),50),DensityUtil.dip2px(application.getApplicationContext(),170),DensityUtil.dip2px(application.getApplicationContext(),50),0);
        helper.binding.tvLoginuserTips.setLayoutParams(tvUsertipsParams);
        helper.binding.tvLoginuserTips.setVisibility(property.getParams().isEditLoginDialog()&&LoginLibSP.getUserInfo()!=null&&LoginLibSP.getUserInfo().isUserVip()? View.VISIBLE:View.GONE);
        helper.binding.tvLoginuserTips.setTextColor(property.getParams().getLoginuseTpisColor());
        SingleClickUtil.setSingleClickListener(helper.binding.ivOneKeyQuit, new View.OnClickListener() {
            @Override
            public void onClick(@NotNull View v) {
            // VIP users with the edit-login dialog enabled see EditLoginPopup first; everyone else
            // closes the page immediately.
            if (property.getParams().isEditLoginDialog()&&LoginLibSP.getUserInfo()!=null&& LoginLibSP.getUserInfo().isUserVip()){

                helper.loginQuit();
            }else {
                helper.mAuthHelper.quitLoginPage();

            }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        if (property.params.enableWechat) {
            SingleClickUtil.setSingleClickListener(helper.binding.ivWechatLogin, new WechatClickListener(this));
        } else {
            helper.binding.ivWechatLogin.setVisibility(View.GONE);
        }



        if (property.params.enableQQ) {
            SingleClickUtil.setSingleClickListener(helper.binding.ivQqLogin, new QqClickListener(this));
        } else {
            helper.binding.ivQqLogin.setVisibility(View.GONE);
        }

        if (property.params.enablePhoneLogin) {
            SingleClickUtil.setSingleClickListener(helper.binding.ivPhoneLogin, new View.OnClickListener() {
                @Override
                public void onClick(@NotNull View v) {
                    PhoneLoginActivity.start(application, true, helper.mOriginLoginReason);
                    helper.mAuthHelper.quitLoginPage();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            helper.binding.ivPhoneLogin.setVisibility(View.GONE);
        }


        // The whole group is hidden only when all three entries are off; each disabled entry was
        // already hidden on its own above.
        if (!property.params.enableQQ && !property.params.enableWechat && !property.params.enablePhoneLogin) {
            helper.binding.groupOtherLogin.setVisibility(View.GONE);
        }
    }


}
