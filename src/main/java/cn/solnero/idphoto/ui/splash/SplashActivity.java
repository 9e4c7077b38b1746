/*
 * Decides at launch whether to show the consent dialog or go straight to the main screen. A
 * returning launch opens MainActivity after a 1500 ms delay. On a first run, onConfirmClick is the
 * dialog's callback: agreeing runs the same setup, saves the first-run flag and opens MainActivity
 * at once, while two declines within two seconds close the app. Setup stores the device ID,
 * initializes the login repository and SDK, then either refreshes an other-login user or falls
 * back to a virtual login.
 */
package cn.solnero.idphoto.ui.splash;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.widget.Toast;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.app.H_App;
import cn.solnero.idphoto.base.ui.BaseActivity;
import cn.solnero.idphoto.base.ui.BaseViewModel;
import cn.solnero.idphoto.base.ui.utils.Sp;
import cn.solnero.idphoto.base.utils.Router;
import cn.solnero.idphoto.base.utils.ToastUtil;
import cn.solnero.idphoto.databinding.ActivitySplashBinding;
import cn.solnero.idphoto.model.http.lp.LoginAndPayRepository;
import cn.solnero.idphoto.model.http.lp.utils.UserManager;
import cn.solnero.idphoto.ui.MainActivity;
import cn.solnero.idphoto.ui.view.PrivateRulesDialog;
import cn.solnero.idphoto.utils.Constants;

import com.bravotra.loginandpay.constants.ErrorCode;
import com.bravotra.loginandpay.core.LoginEntry;
import com.bravotra.loginandpay.internal.login.LoginCallback;
import com.bravotra.loginandpay.internal.login.UserInfoCallBack;
import com.bravotra.loginandpay.model.entity.UserInfo;

public class SplashActivity extends BaseActivity<ActivitySplashBinding, BaseViewModel> implements PrivateRulesDialog.PrivateRulesDialogListener {
    /**
     * Time of the last decline tap in milliseconds; starting at 0 means the first decline always
     * shows the toast.
     */
    private Long mExitTime = 0L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 这里处理home键的的重新启动app的问题
        if (!isTaskRoot()) {// 判断当前activity是不是所在任务栈的根
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {// 判断是不是入口activity
                // When the launcher starts this activity again inside an already running task,
                // finishing it keeps the user on the existing screen instead of restarting the
                // splash flow.
                finish();
                return;
            }
        }
        initData();
    }

    private void initData() {
        // With nothing stored the flag reads true, so the dialog shows; only agreeing in
        // onConfirmClick sets it to false.
        if (Sp.getBoolean("isfirst_idphoto", true)) {
            new PrivateRulesDialog(this, R.style.rules_dialog, this).show();
        } else {
            // The navigation runs 1500 ms later, but init below runs now, so login setup starts
            // before MainActivity opens.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Router.get().goActivity(getActivity(), MainActivity.class);
                }
            }, 1500);
            init();
        }
    }

    @Override
    public String getPageName() {
        return getString(R.string.splash_page);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void onConfirmClick(Dialog dialog, boolean v) {
        if (v) {
            init();
            dialog.dismiss();
            Sp.putBoolean("isfirst_idphoto", false);
            Router.get().goActivity(getActivity(), MainActivity.class);
        } else {
            // Example: a decline at t=10000 shows the toast and records 10000; another at t=11500
            // is only 1500 ms later, so the dialog closes and the activity finishes.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(SplashActivity.this, "连续点击两次退出应用", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                dialog.dismiss();
                finish();
            }

        }
    }


    private void init() {
        //获取设备ID
        Constants.ANDROID_ID=Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        //初始化登录
        LoginAndPayRepository.getInstance().init(this);
        H_App.getApplication().initSDK();
        // A stored other-login user has its info refreshed; otherwise a virtual login creates the
        // session.
        if (UserManager.getInstance().isOtherLogin()) {
            query_user_info();
        } else {
            virtual_login();
        }
    }

    private void virtual_login() {
        LoginEntry.getInstance().virtualLogin(new LoginCallback() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                UserManager.getInstance().setUserInfo(UserManager.getInstance().convertClass(userInfo));
            }

            @Override
            public void onError(ErrorCode errorCode, String s) {
                ToastUtil.show("网络连接超时，请检查您的网络状态，稍后重试");
            }
        });

    }

    private void query_user_info() {
        LoginEntry.getInstance().getUserInfo(new UserInfoCallBack() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                UserManager.getInstance().setUserInfo(UserManager.getInstance().convertClass(userInfo));
            }

            @Override
            public void onError() {
                //1, 清除其他登录用户信息
                Sp.putBoolean("orther_login_in", false);
                //2, 虚拟登录
                virtual_login();
            }
        });

    }

}
