/*
 * Lets the user convert one image between PNG and JPG. The source path arrives as the "intent"
 * extra, and setImgMsg shows its preview, size and format and pre-selects the other format. The
 * save button runs the conversion on a worker thread, which fills mTargetFormat and mTargetPath
 * and posts a code to mHandler. On the main thread the handler clears the loading state and either
 * opens ConvertSucActivity with a bundle or shows a toast. Picking a new image goes through a
 * permission explanation dialog and the permissions dispatcher before the album opens, and the
 * album result replaces mImgPath.
 */
package cn.solnero.idphoto.ui.format;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.base.ui.BaseActivity;
import cn.solnero.idphoto.base.ui.BaseViewModel;
import cn.solnero.idphoto.base.ui.ToolBarConfig;
import cn.solnero.idphoto.base.ui.utils.Sp;
import cn.solnero.idphoto.base.utils.AlbumUtil;
import cn.solnero.idphoto.base.utils.PermissionHelper;
import cn.solnero.idphoto.base.utils.Router;
import cn.solnero.idphoto.base.utils.ToastUtil;
import cn.solnero.idphoto.databinding.ActivityFormatConvertBinding;
import cn.solnero.idphoto.ui.PermissionExplainBean;
import cn.solnero.idphoto.ui.dialog.PermissionExplainDialog;
import cn.solnero.idphoto.ui.utils.ToolsUtils;
import cn.solnero.idphoto.utils.SensorsTrackerWrapper;

import com.bumptech.glide.Glide;
import com.solnero.permissionmanager.PermissionUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import permissions.dispatcher.PermissionUtils;

/**
 * @desc : 格式互转页面
 */
public class FormatConvertActivity extends BaseActivity<ActivityFormatConvertBinding, BaseViewModel> {
    /**
     * This is the current source image. It is set in onCreate and replaced by a valid album pick,
     * and both the worker thread and the handler read it.
     */
    private String mImgPath;
    /**
     * The worker thread sets this and mTargetPath before it posts code 0, so the handler reads
     * values from the same run.
     */
    private String mTargetFormat;
    private String mTargetPath;

    // 创建一个Handler对象 进行UI更改
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //处理消息
            isLoading(false);
            // Code 0 means success, 1 means the converter returned false, and 2 means no format
            // radio button was checked. isLoading(false) runs for every code, so the screen
            // becomes touchable again even on failure.
            switch (msg.what) {
                case 0: {
                    Bundle bundle = new Bundle();
                    bundle.putString("targetPath", mTargetPath);
                    // The origin format is computed again from mImgPath at this point, uppercased,
                    // rather than stored when the conversion started.
                    bundle.putString("originFormat", ToolsUtils.getImgFormat(mImgPath).toUpperCase());
                    bundle.putString("targetFormat", mTargetFormat);
                    Router.get().goActivityKill(FormatConvertActivity.this, ConvertSucActivity.class, bundle);
                    break;
                }
                case 1: {
                    ToastUtil.show(getString(R.string.convert_fail));
                    break;
                }
                case 2: {
                    ToastUtil.show(getString(R.string.select_target_format));
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Touch blocking and the progress bar are switched together. onKeyDown checks the progress
     * bar's visibility to block Back during a conversion.
     */
    private void isLoading(boolean isLoading) {
        setCanTouchable(!isLoading);
        getViewDataBinding().progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public String getPageName() {
        return getString(R.string.tools_format);
    }

    @Override
    protected ToolBarConfig getToolBarConfig() {
        return new ToolBarConfig()
                .setTitle(getPageName())
                .setNavButton(R.mipmap.ic_back);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();

        // The extra key is literally "intent". Whatever path arrives here is used directly by
        // setImgMsg and the save button.
        mImgPath = getIntent().getStringExtra("intent");
        setImgMsg(mImgPath);
        getViewDataBinding().rbFormatPng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the source is already PNG, choosing PNG flips the selection back to JPG and
                // shows a toast, so the source format cannot stay selected.
                if (ToolsUtils.getImgFormat(mImgPath).toUpperCase().contains("PNG")) {
                    getViewDataBinding().rbFormatJpg.setChecked(true);
                    ToastUtil.show("您选择的格式和原图一致");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        getViewDataBinding().rbFormatJpg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This mirrors the PNG check. A source whose format contains JPG or JPEG, for
                // example "photo.jpeg", forces PNG back on.
                if (ToolsUtils.getImgFormat(mImgPath).toUpperCase().contains("JPG")
                        || ToolsUtils.getImgFormat(mImgPath).toUpperCase().contains("JPEG")) {
                    getViewDataBinding().rbFormatPng.setChecked(true);
                    ToastUtil.show("您选择的格式和原图一致");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        getViewDataBinding().btnFormatSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsTrackerWrapper.trackHdEventClick("",
                        "证件照格式转换",
                        "",
                        "",
                        "转换并保存至相册");
                // Loading starts before the thread does, so touches are blocked until the handler
                // receives a code.
                isLoading(true);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The checked id is compared with PNG first and then JPG. If neither
                        // matches, code 2 is sent.
                        if (getViewDataBinding().rgFormatSelected.getCheckedRadioButtonId() == getViewDataBinding().rbFormatPng.getId()) {
                            mTargetFormat = "PNG";
                            // Replaces the text after the last dot, e.g. "/sdcard/a/photo.jpeg"
                            // becomes "/sdcard/a/photo.png". A path without an extension keeps
                            // its full name.
                            mTargetPath = (mImgPath.lastIndexOf(".") < 0 ? mImgPath : mImgPath.substring(0, mImgPath.lastIndexOf("."))) + ".png";
                            // Only the converter's boolean decides between code 0 and code 1.
                            // mTargetPath is computed separately from the same source path.
                            if (ToolsUtils.convertToPng(FormatConvertActivity.this, mImgPath)) {
                                mHandler.sendEmptyMessage(0);
                            } else {
                                mHandler.sendEmptyMessage(1);
                            }

                        } else if (getViewDataBinding().rgFormatSelected.getCheckedRadioButtonId() == getViewDataBinding().rbFormatJpg.getId()) {
                            mTargetFormat = "JPG";
                            // This works like the PNG branch, for example "/sdcard/a/photo.png"
                            // becomes "/sdcard/a/photo.jpg".
                            mTargetPath = (mImgPath.lastIndexOf(".") < 0 ? mImgPath : mImgPath.substring(0, mImgPath.lastIndexOf("."))) + ".jpg";
                            if (ToolsUtils.convertToJpg(FormatConvertActivity.this, mImgPath)) {
                                mHandler.sendEmptyMessage(0);
                            } else {
                                mHandler.sendEmptyMessage(1);
                            }
                        } else {
                            // This path is reached when the radio group has no checked button, for
                            // instance after loading a source whose format is neither PNG nor JPG.
                            mHandler.sendEmptyMessage(2);
                        }
                    }
                }).start();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void initTitleBar() {
        setToolBarRightTextVisible(true);//设置可见
        rightText.setBackground(null);
        rightText.setTextColor(Color.parseColor("#ff0dbf61"));
        rightText.setText(R.string.upload_again);
        setToolBarRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This runs the permission flow in checkToGallery, not the album directly.
                checkToGallery();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 加载底图信息
     *
     * @param imgPath 图片绝对路径
     */
    private void setImgMsg(String imgPath) {
        // The same method runs after an album pick, so the preview, size, format label and default
        // selection all refresh for the new image.
        Glide.with(this).asDrawable().load(imgPath).into(getViewDataBinding().ivFormatImg);
        getViewDataBinding().tvImgSize.setText(String.format("%s%s", getString(R.string.artwork_size), ToolsUtils.getAutoFileOrFilesSize(imgPath)));
        // An empty path shows the unknown-format string instead of a computed format.
        getViewDataBinding().tvImgFormat.setText(String.format("%s%s", getString(R.string.artwork_format), imgPath.equals("") ? getString(R.string.unknown_format) : ToolsUtils.getImgFormat(imgPath).toUpperCase()));

        // The opposite format is pre-selected. A format that matches neither check leaves the
        // radio group as it was.
        if (ToolsUtils.getImgFormat(imgPath).toUpperCase().contains("PNG")) {
            getViewDataBinding().rbFormatJpg.setChecked(true);
        } else if (ToolsUtils.getImgFormat(imgPath).toUpperCase().contains("JPG")
                || ToolsUtils.getImgFormat(imgPath).toUpperCase().contains("JPEG")) {
            getViewDataBinding().rbFormatPng.setChecked(true);
        }
    }

    public void toGallery() {
        // The album opens inside the callback passed to PermissionHelper, so whether and when it
        // opens is decided by that helper.
        PermissionHelper.INSTANCE.getCall(this, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                AlbumUtil.takePicture(FormatConvertActivity.this, 100);
                return null;
            }
        });
    }

    /**
     * 权限被永久拒绝
     */
    public void toGalleryNeverAsk() {
        //拒绝且不再询问
        if (Sp.getBoolean("never_ask_permission", false)) {
            // This is reached on the second permanent denial, because the flag was stored on the
            // first. For example, the first "don't ask again" only saves true, and the next denial
            // opens the permission settings.
            PermissionUtil.toPermissionSettingSimple(getActivity());
        } else {
            Sp.putBoolean("never_ask_permission", true);
        }
    }

    protected void checkToGallery() {
        // If either storage permission is missing, an explanation dialog is shown first, and only
        // its button starts the permission request.
        if (!PermissionUtils.hasSelfPermissions(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            /**
             * 权限介绍弹框
             */
            List<PermissionExplainBean> explainBeans = new ArrayList<>();
            explainBeans.add(new PermissionExplainBean(R.mipmap.icon_read_write,
                    getString(R.string.read_write_permission),
                    getString(R.string.read_write_permission_explain)));
            PermissionExplainDialog dialogFragment = new PermissionExplainDialog.Builder()
                    .setFunction(getString(R.string.read_write_function))
                    .setData(explainBeans)
                    .setOnClickListener(new PermissionExplainDialog.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            FormatConvertActivityPermissionsDispatcher.toGalleryWithPermissionCheck(FormatConvertActivity.this);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    }).build();
            dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
        } else {
            // Both permissions are already held, so the dispatcher goes straight to toGallery.
            FormatConvertActivityPermissionsDispatcher.toGalleryWithPermissionCheck(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // 100 is the request code that toGallery passes to the album.
            if (requestCode == 100) {
                String path = AlbumUtil.getImagePathFormUri(getActivity(), data.getData());
                if (TextUtils.isEmpty(path)) {
                    ToastUtil.show(getString(R.string.select_img_fail));
                } else {
                    File file = new File(path);
                    if (file.exists()) {
                        // mImgPath is updated before the UI refresh, so the radio handlers and the
                        // save button use the new image.
                        mImgPath = path;
                        setImgMsg(path);
                    } else {
                        ToastUtil.show(getString(R.string.img_bad));
                    }
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is passed on only when the progress bar is hidden, so the page cannot be left
            // while the worker thread is running.
            if (!getViewDataBinding().progressBar.isShown()) {
                return super.onKeyDown(keyCode, event);
            } else {
                return false;
            }
        }
        // Keys other than Back are reported as not handled.
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_format_convert;
    }

}
