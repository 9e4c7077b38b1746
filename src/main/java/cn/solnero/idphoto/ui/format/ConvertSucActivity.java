/*
 * Shows the result of a finished format conversion: it loads the converted image from the path in
 * the router bundle and labels the original and target formats. The title bar's right text opens
 * the album with request code 100. When the pick returns an existing file, the result handler
 * restarts FormatConvertActivity with that path and closes this page.
 */
package cn.solnero.idphoto.ui.format;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.base.ui.BaseActivity;
import cn.solnero.idphoto.base.ui.BaseViewModel;
import cn.solnero.idphoto.base.ui.ToolBarConfig;
import cn.solnero.idphoto.base.utils.AlbumUtil;
import cn.solnero.idphoto.base.utils.Router;
import cn.solnero.idphoto.base.utils.ToastUtil;
import cn.solnero.idphoto.databinding.ActivityConvertSucBinding;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.File;

/**
 * @desc : 格式转换成功的提示页
 */
public class ConvertSucActivity extends BaseActivity<ActivityConvertSucBinding, BaseViewModel> {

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

        // The bundle is filled by FormatConvertActivity's handler under the keys targetPath,
        // originFormat and targetFormat, so these key strings must stay identical on both sides.
        Bundle bundle = (Bundle) Router.get().getParcelableExtra(this);
        String targetPath = bundle.getString("targetPath");
        String originFormat = bundle.getString("originFormat");
        String targetFormat = bundle.getString("targetFormat");

        // Glide loads the converted file asynchronously into the preview, so the page shows before
        // decoding finishes.
        Glide.with(this).asDrawable().load(targetPath).into(getViewDataBinding().ivFormatImg);
        // The labels are set only when both formats arrived; if either is missing, both labels
        // keep their layout defaults.
        if (originFormat != null && targetFormat != null) {
            getViewDataBinding().tvOriginFormat.setText(String.format("%s%s", getString(R.string.origin_format), originFormat));
            getViewDataBinding().tvTargetFormat.setText(String.format("%s%s", getString(R.string.target_format), targetFormat));
        }
    }

    private void initTitleBar() {
        setToolBarRightTextVisible(true);//设置可见
        rightText.setBackground(null);
        rightText.setTextColor(Color.parseColor("#ff0dbf61"));
        rightText.setText(R.string.continue_upload);
        setToolBarRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 100 is the value onActivityResult checks, so the two must change
                // together.
                AlbumUtil.takePicture(ConvertSucActivity.this, 100);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no intent, or with another request code, is ignored and the page stays as
        // it is.
        if (requestCode == 100 && data != null) {
            String path = AlbumUtil.getImagePathFormUri(getActivity(), data.getData());
            // An empty or null resolved path means the picked item could not be mapped to a file.
            if (TextUtils.isEmpty(path)) {
                ToastUtil.show(getString(R.string.select_img_fail));
            } else {
                File file = new File(path);
                if (file.exists()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("imgPath", path);
                    // finish() runs after starting the conversion page, so going back from the new
                    // conversion skips this result page.
                    Router.get().goActivity(getActivity(), FormatConvertActivity.class, path);
                    finish();
                } else {
                    ToastUtil.show(getString(R.string.img_bad));
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_convert_suc;
    }

}
