/*
 * A dialog fragment shown when the user leaves the cashier. It has two buttons and both dismiss
 * it. Only the get button reports the fixed deduction to an optional listener, and a tap outside
 * does not close it.
 */
package cn.solnero.idphoto.ui.dialog;

import android.os.Bundle;
import android.view.View;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.base.ui.BaseDialogFragment;
import cn.solnero.idphoto.base.ui.BaseViewModel;
import cn.solnero.idphoto.databinding.DialogDetainmentBinding;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 收银台挽留弹窗: offers a 10 yuan coupon off the VIP price when the user leaves the cashier.
 */
public class DetainmentDialog extends BaseDialogFragment<DialogDetainmentBinding, BaseViewModel> {
    /**
     * The amount handed to the listener, in yuan, as the class comment states.
     */
    private static final int DEDUCT = 10;

    public interface OnGetListener {
        void onClick(int deduct);
    }

    private OnGetListener mOnGetListener;

    /**
     * Set this before the user taps. With no listener, "get" only closes the dialog.
     */
    public void setOnGetListener(OnGetListener onGetListener) {
        mOnGetListener = onGetListener;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Closing only dismisses, so the listener never hears of a refusal.
        getViewDataBinding().ivClose.setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        getViewDataBinding().ivGet.setOnClickListener(v -> {
            // The dialog is dismissed before the callback, so the listener may open the next
            // screen straight away.
            dismiss();
            if (mOnGetListener != null) {
                mOnGetListener.onClick(DEDUCT);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    protected boolean getCanceledOnTouchOutside() {
        // A tap outside is ignored, so the user has to pick one of the two buttons.
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_detainment;
    }
}
