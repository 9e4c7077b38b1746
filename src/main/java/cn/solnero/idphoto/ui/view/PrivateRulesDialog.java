/*
 * Shows a consent dialog whose text holds two tappable titles that open the user agreement and
 * privacy policy in WebViewActivity. The dialog cannot be closed by back or an outside touch, so
 * its only exits are the agree and decline buttons, which call the listener with true or false and
 * leave dismissing to the host.
 */
package cn.solnero.idphoto.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.app.H_App;
import cn.solnero.idphoto.base.ui.utils.WebConfig;
import cn.solnero.idphoto.base.utils.Router;
import cn.solnero.idphoto.ui.WebViewActivity;
import cn.solnero.idphoto.ui.utils.VersionUtils;

import com.nirvana.tools.core.AppUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class PrivateRulesDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private String userRulesURL;
    private String privateURL;
    private TextView contentText;
    private View disAgreenView;
    private View agreenView;
    private PrivateRulesDialogListener privateRulesDialogListener;

    public PrivateRulesDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public PrivateRulesDialog(Context context, int theme, PrivateRulesDialogListener privateRulesDialogListener) {
        super(context, theme);
        this.mContext = context;
        this.privateRulesDialogListener = privateRulesDialogListener;
    }


    public PrivateRulesDialog setPrivateURL(String privateURL) {
        this.privateURL = privateURL;
        return this;
    }

    public PrivateRulesDialog setUserRulesURL(String userRulesURL) {
        this.userRulesURL = userRulesURL;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rules_layout);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView();
    }

    private void initView() {
        contentText = (TextView) findViewById(R.id.contentText);
        disAgreenView = findViewById(R.id.disAgreenView);
        agreenView = findViewById(R.id.agreenView);
        disAgreenView.setOnClickListener(this);
        agreenView.setOnClickListener(this);
        // The span offsets below depend on this exact text: counting from 0, characters 20 to 23
        // are the agreement title and 27 to 30 the policy title, so any edit to the sentence means
        // recounting both ranges.
        String content = "在使用本产品之前，请您阅读本产品相关的《用户协议》和《隐私政策》，点击“同意”表示您已经完全清楚并接受各条款。";
        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Router.get().goActivity(mContext, WebViewActivity.class, new WebConfig("用户协议", "http://api.app-legal.example/wap_pay/privacy/shuojie/zh/user-agreement.html?packageId=cn.solnero.idphoto"));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        }, 20, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // The policy address gets the app name and version name as query parameters, read
                // each time the link is tapped.
                Router.get().goActivity(mContext, WebViewActivity.class, new WebConfig("隐私政策", "https://api.app-legal.example/wap_pay/privacy/shuojie/zh/privacy.html?soft_name=" + AppUtils.getAppName(getContext()) + "&platform=android&packageId=cn.solnero.idphoto&version=" + VersionUtils.getAppVersionName(H_App.getApplication())));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        }, 27, 31, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpan
        // objects.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        contentText.setText(spannableString);
    }


    public interface PrivateRulesDialogListener {
        /**
         * v is true for agree and false for decline; the dialog is passed so the listener can
         * dismiss it.
         */
        void onConfirmClick(Dialog dialog, boolean v);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.agreenView:
                // Only the three-argument constructor sets the listener, so that one must be used
                // for the buttons to report.
                privateRulesDialogListener.onConfirmClick(this, true);
                break;
            case R.id.disAgreenView:
                privateRulesDialogListener.onConfirmClick(this, false);
                break;
            default:
                break;
        }
        // Every click, including ones reaching the default branch, is reported to the analytics
        // click tracker.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
