/*
 * Shows the compressed image and its size from the path passed as targetPath, and saves that file
 * to the album on a background thread. The save button locks the screen with isLoading, the worker
 * calls saveToAlbum and posts 0 or 1 to mHandler, and the handler unlocks the screen and shows a
 * toast. Closing the screen deletes the temp file in onDestroy.
 */
package cn.solnero.idphoto.ui.compress;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.base.ui.BaseActivity;
import cn.solnero.idphoto.base.ui.BaseViewModel;
import cn.solnero.idphoto.base.ui.ToolBarConfig;
import cn.solnero.idphoto.base.utils.Router;
import cn.solnero.idphoto.base.utils.ToastUtil;
import cn.solnero.idphoto.databinding.ActivityCompressSucBinding;
import cn.solnero.idphoto.ui.utils.ToolsUtils;
import cn.solnero.idphoto.utils.Paths;
import cn.solnero.idphoto.utils.SensorsTrackerWrapper;
import cn.solnero.idphoto.utils.UserManager;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.File;

/**
 * 压缩成功
 */
public class CompressSucActivity extends BaseActivity<ActivityCompressSucBinding, BaseViewModel> {

    /**
     * Temp file made by CompressActivity; this screen deletes it when destroyed.
     */
    private String mTargetPath;
    /**
     * Message 0 follows a successful save and 1 a failed one; both clear the loading state before
     * the toast.
     */
    private final Handler mHandler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            isLoading(false);
            switch (msg.what){
                case 0:
                    ToastUtil.show(getString(R.string.string_add_address_success));
                    break;
                case 1:
                    ToastUtil.show(getString(R.string.string_add_address_error6));
                    break;
            }
        }
    };

    @Override
    public String getPageName() {
        return getString(R.string.compress_result);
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

        // The cast expects the Bundle that CompressActivity passes, holding the path under key
        // targetPath.
        Bundle bundle = (Bundle) Router.get().getParcelableExtra(this);
        mTargetPath = bundle.getString("targetPath");
        Glide.with(this).asDrawable().load(mTargetPath).into(getViewDataBinding().ivImgContent);
        // The label is the target_size string followed directly by the formatted file size, with
        // no separator added.
        getViewDataBinding().tvTargetSize.setText(String.format("%s%s", getString(R.string.target_size), ToolsUtils.getAutoFileOrFilesSize(mTargetPath)));

        getViewDataBinding().btnAlbumSave.setOnClickListener(v->{
            SensorsTrackerWrapper.trackHdEventClick("", "压缩结果", "", "", "保存到相册");

            isLoading(true);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Runs off the main thread; only a boolean returns, and the handler turns it
                    // into the message code.
                    boolean ret = Paths.getInstance().saveToAlbum(mTargetPath);
                    if(ret) {
                        mHandler.sendEmptyMessage(0);
                    }else{
                        mHandler.sendEmptyMessage(1);
                    }
                }
            }).start();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With request code 100 and a VIP user, the save runs again through a button click, which
        // also sends the tracking event again.
        if(requestCode == 100){
            if(UserManager.INSTANCE.isVip()){
                getViewDataBinding().btnAlbumSave.performClick();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The compressed file lasts only as long as this screen, so an album save must happen
        // before it closes.
        deleteTemp(mTargetPath);
        super.onDestroy();
    }

    private void deleteTemp(String targetPath){
        // The delete result is ignored.
        new File(targetPath).delete();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_compress_suc;
    }

    private void isLoading(boolean isLoading){
        setCanTouchable(!isLoading);
        getViewDataBinding().progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }
}
