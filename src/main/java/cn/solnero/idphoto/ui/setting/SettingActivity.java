/*
 * Settings screen. onCreate sets menu visibility from UserManager's login state, then wires three
 * taps: one opens SysPermissionActivity, one opens LogoutActivity, and the logout button asks for
 * confirmation in an ExitDialog before logging out. Each tap is reported to Sensors analytics
 * after its action runs. initMenu is called only from onCreate here.
 */
package cn.solnero.idphoto.ui.setting;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.base.ui.BaseActivity;
import cn.solnero.idphoto.base.ui.BaseViewModel;
import cn.solnero.idphoto.base.ui.ToolBarConfig;
import cn.solnero.idphoto.base.utils.Router;
import cn.solnero.idphoto.databinding.ActivitySettingBinding;
import cn.solnero.idphoto.ui.LogoutActivity;
import cn.solnero.idphoto.ui.dialog.ExitDialog;
import cn.solnero.idphoto.utils.SensorsTrackerWrapper;
import cn.solnero.idphoto.utils.UserManager;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class SettingActivity extends BaseActivity<ActivitySettingBinding, BaseViewModel> {
    @Override
    protected ToolBarConfig getToolBarConfig() {
        return new ToolBarConfig().setTitle("设置").setNavButton(R.mipmap.ic_back);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMenu();
        getViewDataBinding().menuSysPermission.setOnClickListener(onClick -> {
            Router.get().goActivity(getActivity(), SysPermissionActivity.class);
            SensorsDataAutoTrackHelper.trackViewOnClick(onClick);
        });
        getViewDataBinding().menuLogout.setOnClickListener(onClickListener -> {
                    Router.get().goActivity(getActivity(), LogoutActivity.class);
                    SensorsDataAutoTrackHelper.trackViewOnClick(onClickListener);
                }
        );
        //退出登录
        getViewDataBinding().loginOut.setOnClickListener(onClickListener -> {
            SensorsTrackerWrapper.trackHdEventClick("", "设置页", "", "", "退出登录");
            // On confirm, the user is logged out while the progress bar shows, and the screen
            // closes after 1200 ms. The Handler is created inside a click callback on the main
            // thread, so the delayed callback runs there.
            ExitDialog exitDialog = new ExitDialog(this, () -> {
                SensorsTrackerWrapper.trackHdEventClick("", "我的页", "", "退出登录", "确认");
                setProgressVisible(true);
                UserManager.INSTANCE.logout();
                new Handler().postDelayed(() -> {
                    setProgressVisible(false);
                    finish();
                }, 1200);
            });
            exitDialog.show();
            SensorsDataAutoTrackHelper.trackViewOnClick(onClickListener);
        });
    }

    private void initMenu() {
        // Both account rows follow login state together: VISIBLE when logged in, and GONE, taking
        // no space, otherwise.
        if (UserManager.INSTANCE.isLogin()) {
            getViewDataBinding().menuLogout.setVisibility(View.VISIBLE);
            //退出登录
            getViewDataBinding().loginOut.setVisibility(View.VISIBLE);
        } else {
            getViewDataBinding().menuLogout.setVisibility(View.GONE);
            //退出登录
            getViewDataBinding().loginOut.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles the progress bar between VISIBLE and GONE; it is used only around the logout delay.
     */
    private void setProgressVisible(boolean visible) {
        getViewDataBinding().progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
