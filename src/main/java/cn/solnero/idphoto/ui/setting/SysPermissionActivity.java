/*
 * Screen listing the app's camera, album and all-files access permissions with their current
 * state; the all-files row appears only from Android 11 (API R) up. The camera and album rows both
 * send the user to the app's system permission settings, and the file row opens the all-files
 * access settings through PermissionHelper. Status texts are refreshed in onResume rather than
 * onCreate, so they reflect any change the user made in settings on returning.
 */
package cn.solnero.idphoto.ui.setting;

import android.Manifest;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.base.ui.BaseActivity;
import cn.solnero.idphoto.base.ui.BaseViewModel;
import cn.solnero.idphoto.base.ui.ToolBarConfig;
import cn.solnero.idphoto.base.utils.PermissionHelper;
import cn.solnero.idphoto.databinding.ActivitySysPermissionBinding;
import cn.solnero.idphoto.utils.PermissionCheckUtil;

import com.solnero.permissionmanager.PermissionUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class SysPermissionActivity extends BaseActivity<ActivitySysPermissionBinding, BaseViewModel> {
    @Override
    protected ToolBarConfig getToolBarConfig() {
        return new ToolBarConfig().setTitle("系统权限管理").setNavButton(R.mipmap.ic_back);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sys_permission;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getViewDataBinding().menuCameraToSetting.setOnClickListener(onClick -> {
            PermissionUtil.toPermissionSettingSimple(getActivity());
            SensorsDataAutoTrackHelper.trackViewOnClick(onClick);
        });

        getViewDataBinding().menuAlbumToSetting.setOnClickListener(onClick -> {
            PermissionUtil.toPermissionSettingSimple(getActivity());
            SensorsDataAutoTrackHelper.trackViewOnClick(onClick);
        });

        // view2 and the file row are shown only from API R up, where
        // Environment.isExternalStorageManager and the all-files access setting exist; below that
        // they are GONE.
        getViewDataBinding().view2.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? View.VISIBLE : View.GONE);
        getViewDataBinding().menuFileToSetting.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? View.VISIBLE : View.GONE);


        getViewDataBinding().menuFileToSetting.setOnClickListener(onClick -> {
            PermissionHelper.INSTANCE.startExternalStorageManager(this);
            SensorsDataAutoTrackHelper.trackViewOnClick(onClick);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The album row counts as granted only when both read and write external storage are held.
        // Each row shows sys_per_yes or sys_per_no, each with its own text color.
        if (PermissionCheckUtil.checkPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            getViewDataBinding().tvAlbumIs.setText(getString(R.string.sys_per_yes));
            getViewDataBinding().tvAlbumIs.setTextColor(Color.parseColor("#ffacacac"));
        } else {
            getViewDataBinding().tvAlbumIs.setText(getString(R.string.sys_per_no));
            getViewDataBinding().tvAlbumIs.setTextColor(Color.parseColor("#ff0dbf61"));
        }

        // Camera state is checked on its own, so the album and camera rows can differ.
        if (PermissionCheckUtil.checkPermission(getActivity(), Manifest.permission.CAMERA)) {
            getViewDataBinding().tvCameraIs.setText(getString(R.string.sys_per_yes));
            getViewDataBinding().tvCameraIs.setTextColor(Color.parseColor("#ffacacac"));
        } else {
            getViewDataBinding().tvCameraIs.setText(getString(R.string.sys_per_no));
            getViewDataBinding().tvCameraIs.setTextColor(Color.parseColor("#ff0dbf61"));
        }

        // This uses the same SDK guard as onCreate, because isExternalStorageManager only exists
        // from API R. Below that the file row is hidden and tvFileIs is left unset.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                getViewDataBinding().tvFileIs.setText(getString(R.string.sys_per_yes));
                getViewDataBinding().tvFileIs.setTextColor(Color.parseColor("#ffacacac"));
            } else {
                getViewDataBinding().tvFileIs.setText(getString(R.string.sys_per_no));
                getViewDataBinding().tvFileIs.setTextColor(Color.parseColor("#ff0dbf61"));
            }
        }
    }
}
