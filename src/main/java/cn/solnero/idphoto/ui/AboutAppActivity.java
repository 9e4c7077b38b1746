/*
 * Shows the about page: the app name, a version label, whether an update is waiting, and rows that
 * open the agreement, privacy, information-list and backup pages. onCreate fills the static text
 * and registers this activity as the click listener for every row. onResume recomputes the update
 * label each time the page returns to the foreground. checkHaveUpdate then reads that label's text
 * to decide on the update dialog, so the label doubles as the update flag. onDestroy resets the
 * user data that onCreate set up in DoubleInfoListUtil.
 */
package cn.solnero.idphoto.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.base.ui.BaseActivity;
import cn.solnero.idphoto.base.ui.BaseViewModel;
import cn.solnero.idphoto.base.ui.ToolBarConfig;
import cn.solnero.idphoto.base.ui.utils.Sp;
import cn.solnero.idphoto.databinding.ActivityAboutAppBinding;
import cn.solnero.idphoto.domain.DomainConfig;
import cn.solnero.idphoto.utils.DoubleInfoListUtil;
import cn.solnero.idphoto.utils.SystemUtils;

import com.bravotra.loginandpay.core.WebActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.File;

/**
 * description: 关于我们
 */
public class AboutAppActivity extends BaseActivity<ActivityAboutAppBinding, BaseViewModel> implements View.OnClickListener {


    /**
     * The localized title is reused by getToolBarConfig, so the page name and the toolbar title
     * always match.
     */
    @Override
    public String getPageName() {
        return getString(R.string.string_about_us);
    }

    @Override
    protected ToolBarConfig getToolBarConfig() {
        return new ToolBarConfig().setTitle(getPageName()).setNavButton(R.mipmap.ic_back);
    }

    @Override
    protected int getLayoutId() {
        // This layout must be the one that generates ActivityAboutAppBinding, because every view
        // lookup goes through getViewDataBinding.
        return R.layout.activity_about_app;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //初始化个人信息列表
        DoubleInfoListUtil.INSTANCE.initPersonalConfig(this);

        //显示当前版本信息
        getViewDataBinding().textviewNowverison.setText(getString(R.string.string_profile3) + " V4.0.12.0");
        // Each row uses this activity as its listener, so onClick tells them apart by view id.
        getViewDataBinding().menuRelativelayout3.setOnClickListener(this);
        getViewDataBinding().menuRelativelayout4.setOnClickListener(this);
        getViewDataBinding().menuRelativelayout5.setOnClickListener(this);
        getViewDataBinding().menuRelativelayout6.setOnClickListener(this);
        getViewDataBinding().menuRelativelayout7.setOnClickListener(this);
        getViewDataBinding().menuRelativelayout8.setOnClickListener(this);
        getViewDataBinding().tvBackup.setOnClickListener(this);
        getViewDataBinding().tvName.setText(getString(R.string.app_name));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The stored installer path marks a downloaded update. A missing or empty value is treated
        // as no update.
        String installUrl = Sp.getString("installURL");
        if (!TextUtils.isEmpty(installUrl)) {
            File file = new File(installUrl);
            // A path that is stored but whose file is gone, for example after it was deleted, also
            // shows the no-update state.
            if (file.exists()) {//存在最新的apk包
                getViewDataBinding().textviewNowverison2.setText(R.string.string_havenew);//有更新
                getViewDataBinding().textviewNowverison2.setTextColor(getResources().getColor(R.color.color_FF0000));
            } else {
                getViewDataBinding().textviewNowverison2.setText(R.string.string_havenotnew);//无更新
                getViewDataBinding().textviewNowverison2.setTextColor(getResources().getColor(R.color.color_ACACAC));
            }
        } else {
            getViewDataBinding().textviewNowverison2.setText(R.string.string_havenotnew);//无更新
            getViewDataBinding().textviewNowverison2.setTextColor(getResources().getColor(R.color.color_ACACAC));
        }
    }

    @Override
    public void onClick(View view) {
        // Rows that open other pages only act when SystemUtils.isFastClick() returns true. The
        // update row has no such guard.
        switch (view.getId()) {
            case R.id.tvBackup:
                if (SystemUtils.isFastClick()) { // 防止快速点击
                    //备份证件照
                    WebActivity.start(this, DomainConfig.INSTANCE.getBACKUP_URL(), getString(R.string.str_backup_title));
                }
                break;
            case R.id.menu_relativelayout3:
                checkHaveUpdate();
                break;
            case R.id.menu_relativelayout4://用户协议
                if (SystemUtils.isFastClick()) { // 防止快速点击
                    WebActivity.start(this, DomainConfig.INSTANCE.getAvailableUrl(this, false), getString(R.string.loginlib_user_agreement_));
                }
                break;
            case R.id.menu_relativelayout5://隐私协议
                if (SystemUtils.isFastClick()) { // 防止快速点击
                    WebActivity.start(this, DomainConfig.INSTANCE.getAvailableUrl(this, true), getString(R.string.loginlib_privacy_policy_));
                }
                break;
            case R.id.menu_relativelayout6://个人信息收集清单
                if (SystemUtils.isFastClick()) { // 防止快速点击
                    // The string key picks which list the shared page shows: "personal", "third"
                    // or "policy".
                    DoubleInfoListUtil.INSTANCE.startDoubleInfoPage(this, "personal");
                }
                break;
            case R.id.menu_relativelayout7://第三方共享清单
                if (SystemUtils.isFastClick()) { // 防止快速点击
                    DoubleInfoListUtil.INSTANCE.startDoubleInfoPage(this, "third");
                }
                break;
            case R.id.menu_relativelayout8://权限申请说明清单
                if (SystemUtils.isFastClick()) { // 防止快速点击
                    DoubleInfoListUtil.INSTANCE.startDoubleInfoPage(this, "policy");
                }
                break;
        }
        // The click is reported to analytics for every view, whichever branch ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void checkHaveUpdate() {
        // Any label text other than the no-update string opens the dialog. Since onResume writes
        // only the two states, this means the installer file existed at the last resume.
        if (!TextUtils.equals(getViewDataBinding().textviewNowverison2.getText().toString(), getString(R.string.string_havenotnew))) {
            ((BaseActivity) getActivity()).showUpdateDialog();
        }
    }

    /**
     * Pairs with initPersonalConfig in onCreate, so the personal-info state lives only as long as
     * this page.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //清除缓存
        DoubleInfoListUtil.INSTANCE.resetUserBean();
    }
}
