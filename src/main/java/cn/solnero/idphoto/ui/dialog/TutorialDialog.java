/*
 * A dialog fragment kept as one shared instance through getInstance. Its close, gallery and camera
 * buttons each dismiss it and then call the matching method of an optional listener. onDestroy
 * clears the shared reference, so the next getInstance makes a fresh fragment.
 */
package cn.solnero.idphoto.ui.dialog;

import android.os.Bundle;
import android.view.View;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.base.ui.BaseDialogFragment;
import cn.solnero.idphoto.base.ui.BaseViewModel;
import cn.solnero.idphoto.databinding.DialogCourseBinding;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 拍摄教程弹窗 from the home banner: shows how to take the photo, then goes on to the gallery or
 * the camera.
 */
public class TutorialDialog extends BaseDialogFragment<DialogCourseBinding, BaseViewModel> {

    public interface OnClickListener {
        void toGallery();

        void toCamera();

        void close();
    }

    /**
     * One shared instance, as CustomSizeDialog keeps.
     */
    private static TutorialDialog dialog;
    /**
     * The listener lives on the shared instance, so each setOnClickListener replaces the one set
     * by any earlier caller.
     */
    private OnClickListener mOnClickListener;

    public static TutorialDialog getInstance() {
        // The instance is created lazily on first use and reused until onDestroy clears it.
        if (dialog == null) {
            dialog = new TutorialDialog();
        }
        return dialog;
    }

    /**
     * This returns the dialog itself so it can be chained: getInstance().setOnClickListener(l).
     */
    public TutorialDialog setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
        return this;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getViewDataBinding().ivClose.setOnClickListener(v -> {
            // Each button dismisses before calling back, and a null listener just leaves the
            // dialog closed.
            dismiss();
            if (mOnClickListener != null) {
                mOnClickListener.close();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        getViewDataBinding().btnGallery.setOnClickListener(v -> {
            dismiss();
            if (mOnClickListener != null) {
                mOnClickListener.toGallery();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        getViewDataBinding().btnCamera.setOnClickListener(v -> {
            dismiss();
            if (mOnClickListener != null) {
                mOnClickListener.toCamera();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The reference is cleared only when it is still this fragment, so a newer instance stored
        // meanwhile is not dropped.
        if (dialog == this) {
            dialog = null;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_course;
    }
}
