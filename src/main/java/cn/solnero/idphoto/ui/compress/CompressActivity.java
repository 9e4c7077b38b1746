/*
 * Lets the user pick one gallery image, enter a minimum and maximum size in KB, and compress the
 * image on a background thread into the temp directory. Picking runs checkToGallery, then an
 * explanation dialog when storage permissions are missing, then
 * CompressActivityPermissionsDispatcher and toGallery. The picked image returns in
 * onActivityResult with request code 100 and is stored in mImgPath through setImgMsg. The compress
 * button checks the inputs, locks the screen with isLoading(true) and starts the worker, which
 * sets mTargetPath and reports through mHandler. The handler unlocks the screen and either opens
 * CompressSucActivity with that path or shows a failure toast.
 */
package cn.solnero.idphoto.ui.compress;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.base.ui.BaseActivity;
import cn.solnero.idphoto.base.ui.BaseViewModel;
import cn.solnero.idphoto.base.ui.ToolBarConfig;
import cn.solnero.idphoto.base.ui.utils.Sp;
import cn.solnero.idphoto.base.utils.AlbumUtil;
import cn.solnero.idphoto.base.utils.PermissionHelper;
import cn.solnero.idphoto.base.utils.Router;
import cn.solnero.idphoto.base.utils.ToastUtil;
import cn.solnero.idphoto.databinding.ActivityCompressBinding;
import cn.solnero.idphoto.ui.PermissionExplainBean;
import cn.solnero.idphoto.ui.dialog.PermissionExplainDialog;
import cn.solnero.idphoto.ui.utils.ToolsUtils;
import cn.solnero.idphoto.utils.Paths;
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
 * 压缩证件照
 */
public class CompressActivity extends BaseActivity<ActivityCompressBinding, BaseViewModel> {

    /**
     * Output file path, set by the compression thread before it posts its message, then read by
     * mHandler on the main thread to pass to the result screen.
     */
    private String mTargetPath;
    /**
     * Path of the selected image, or null when none is chosen; the compress button refuses to run
     * while it is null.
     */
    private String mImgPath;
    /**
     * Receives the worker's outcome on the main thread: what 0 means compression succeeded, what 1
     * that it failed; any other value only clears the loading state.
     */
    private final Handler mHandler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            isLoading(false);
            switch (msg.what){
                case 0:
                    Bundle bundle = new Bundle();
                    bundle.putString("targetPath", mTargetPath);
                    // The key "targetPath" must match the one CompressSucActivity reads from the
                    // bundle.
                    Router.get().goActivityKill(CompressActivity.this, CompressSucActivity.class, bundle);
                    break;
                case 1:
                    ToastUtil.show(getString(R.string.compress_fail));
                    break;
            }
        }
    };

    @Override
    public String getPageName() {
        return getString(R.string.tools_compress);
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

        getViewDataBinding().tvAddImg.setOnClickListener(v->{
            checkToGallery();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        getViewDataBinding().btnImgClear.setOnClickListener(v -> {
            setImgMsg(null);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        getViewDataBinding().btnCompress.setOnClickListener(v->{
            SensorsTrackerWrapper.trackHdEventClick("", "压缩证件照", "", "", "立即压缩");

            if(mImgPath == null){
                ToastUtil.show(getString(R.string.have_no_img_txt));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Current file size in bytes, compared below with the maximum entered in KB.
            int filesSize = (int)ToolsUtils.getFilesSizeByte(mImgPath);
            int minSize = 0;
            int maxSize = 0;
            // Parsing throws for empty or non-numeric text in either field, which stops with a
            // toast before any work starts.
            try{
                minSize = Integer.parseInt(getViewDataBinding().etMiniSize.getText().toString().trim());
                maxSize = Integer.parseInt(getViewDataBinding().etMaxSize.getText().toString().trim());
            }catch (Exception e){
                e.printStackTrace();
                ToastUtil.show(getString(R.string.compress_scope_null));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            // minSize takes part only in this check; only maxSize is passed to the compressor.
            if(minSize > maxSize){
                ToastUtil.show(getString(R.string.compress_min_max_error));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // The maximum in KB is turned into bytes and must not exceed the current size, e.g. a
            // 300000-byte file with maxSize 200 (204800 bytes) goes on, but maxSize 400 (409600
            // bytes) is rejected.
            if(maxSize * 1024 > filesSize){
                ToastUtil.show(getString(R.string.compress_target_size_error));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            // Touches stay blocked and the progress bar stays shown until mHandler handles the
            // result, and onKeyDown ignores back while the bar is shown.
            isLoading(true);
            // Effectively final copy, needed so the anonymous Runnable can read it.
            int finalMaxSize = maxSize;
            /*
             * 压缩要异步
             * */
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String tempPath = Paths.getInstance().getTempPath();
                    File file = new File(tempPath);
                    // mkdir creates only the last directory level, so the temp path's parent must
                    // already exist.
                    if(!file.exists()){
                        file.mkdir();
                    }
                    // The output name is the source's last path segment with the prefix com_, e.g.
                    // /storage/DCIM/a.jpg becomes com_a.jpg in the temp directory.
                    String name = "com_"+ mImgPath.substring(mImgPath.lastIndexOf(File.separator) + 1);
                    mTargetPath = tempPath.concat(File.separator).concat(name);
                    String imgFormat = ToolsUtils.getImgFormat(mImgPath);
                    // The detected format picks the compressor: PNG sources stay PNG, and every
                    // other format goes through the JPG path.
                    if(imgFormat.equalsIgnoreCase("PNG")){
                        // Only the PNG branch removes a leftover output of the same name before
                        // compressing; the delete result is only logged.
                        if (new File(mTargetPath).exists()){
                            Log.e("yl", new File(mTargetPath).delete()+"");
                        }
                        boolean ret = ToolsUtils.compressToPng(mImgPath, mTargetPath, finalMaxSize);
                        if(ret){
                            mHandler.sendEmptyMessage(0);
                        }else{
                            mHandler.sendEmptyMessage(1);
                        }
                    }else{
                        boolean ret = ToolsUtils.compressToJpg(mImgPath, mTargetPath, finalMaxSize);
                        if(ret){
                            mHandler.sendEmptyMessage(0);
                        }else{
                            mHandler.sendEmptyMessage(1);
                        }
                    }
                }
            }).start();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Runs once storage permissions are held; the callback opens the album picker with request
     * code 100, matched in onActivityResult, and returns null as its Unit result.
     */
    public void toGallery(){
        PermissionHelper.INSTANCE.getCall(this, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                AlbumUtil.takePicture(CompressActivity.this, 100);
                return null;
            }
        });
    }

    /**
     * Called after a denial where no rationale is to be shown: the first call only records the
     * never_ask_permission flag, and later calls open the app's permission settings.
     */
    public void toGalleryNeverAsk(){
        //授权失败
        boolean aBoolean = Sp.getBoolean("never_ask_permission", false);
        if(aBoolean){
            PermissionUtil.toPermissionSettingSimple(getActivity());
        }else{
            Sp.putBoolean("never_ask_permission", true);
        }
    }

    /**
     * When either storage permission is missing, an explanation dialog is shown first and the
     * request starts only from its button; otherwise the dispatcher is called directly.
     */
    protected void checkToGallery(){
        if(!PermissionUtils.hasSelfPermissions(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            List<PermissionExplainBean> mData = new ArrayList<>();
            mData.add(new PermissionExplainBean(R.mipmap.icon_read_write, getString(R.string.read_write_permission), getString(R.string.read_write_permission_explain)));

            PermissionExplainDialog.Builder builder = new PermissionExplainDialog.Builder()
                    .setFunction(getString(R.string.read_write_function))
                    .setData(mData)
                    .setOnClickListener(v -> {
                        CompressActivityPermissionsDispatcher.toGalleryWithPermissionCheck(this);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });

            PermissionExplainDialog dialog = builder.build();
            dialog.show(getActivity().getSupportFragmentManager(), "dialog");
        }else{
            CompressActivityPermissionsDispatcher.toGalleryWithPermissionCheck(this);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent, as when the picker closes without a choice, and any other request code
        // are ignored.
        if (data != null && requestCode == 100) {
            String picturePath = AlbumUtil.getImagePathFormUri(getActivity(), data.getData());
            if(TextUtils.isEmpty(picturePath)){
                ToastUtil.show(getString(R.string.select_img_fail));
            }else{
                File file = new File(picturePath);
                // A path that does not exist on disk keeps the previous selection and shows a
                // toast.
                if (file.exists()){
                    this.mImgPath = picturePath;
                    setImgMsg(mImgPath);
                }else{
                    ToastUtil.show(getString(R.string.img_bad));
                }
            }
        }
    }

    /**
     * Passing null clears the selection, hiding the preview and size and showing the add-image
     * prompt again; a path does the reverse and shows its formatted size.
     */
    private void setImgMsg(String imgPath){
        mImgPath = imgPath;
        Glide.with(this).asDrawable().load(imgPath).into(getViewDataBinding().ivImgContent);
        getViewDataBinding().flImg.setVisibility(imgPath == null ? View.GONE : View.VISIBLE);
        getViewDataBinding().tvAddImg.setVisibility(imgPath == null ? View.VISIBLE : View.GONE);
        getViewDataBinding().tvImgSize.setVisibility(imgPath == null ? View.GONE : View.VISIBLE);
        getViewDataBinding().tvImgSize.setText(String.format(getString(R.string.com_size_text), ToolsUtils.getAutoFileOrFilesSize(imgPath)));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_compress;
    }

    /**
     * Used by the compress button to lock the screen and by mHandler to unlock it.
     */
    private void isLoading(boolean isLoading){
        setCanTouchable(!isLoading);
        getViewDataBinding().progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the dispatcher, which acts only on its own request code.
        CompressActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back reaches the superclass only while the progress bar is hidden; any other key also
        // skips the superclass and returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK && !getViewDataBinding().progressBar.isShown()) {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }
}
