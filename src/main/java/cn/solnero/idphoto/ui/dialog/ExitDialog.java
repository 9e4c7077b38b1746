/*
 * A plain Dialog asking the user to confirm logout. Cancel only closes it. Confirm closes it and
 * then calls the listener given at construction.
 */
package cn.solnero.idphoto.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.databinding.DialogExitBinding;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 退出登录确认弹窗: the listener runs only on confirm.
 */
public class ExitDialog extends Dialog {

    public interface OnConfirmListener {
        void onConfirm();
    }

    private final OnConfirmListener mListener;

    /**
     * The listener must not be null, because confirm calls it without a check.
     */
    public ExitDialog(@NonNull Context context, OnConfirmListener listener) {
        super(context, R.style.ActionSheetDialogStyle);
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // View binding inflates the layout, and its root becomes the content, so the button fields
        // point into this dialog.
        DialogExitBinding binding = DialogExitBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.cancelBtn.setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        binding.confirmBtn.setOnClickListener(v -> {
            // Dismissing first lets onConfirm start the logout without the dialog still on screen.
            dismiss();
            mListener.onConfirm();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }
}
