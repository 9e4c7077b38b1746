/*
 * A plain Dialog offering the print discount. Outside taps are disabled. The close button only
 * dismisses, while the get button dismisses and then calls the listener, which must be non-null
 * because it is called without a check.
 */
package cn.solnero.idphoto.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.databinding.DialogOnSale2Binding;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 冲印满减优惠弹窗: "领取" takes the discount through the listener, the close button declines it.
 */
public class OnSale2Dialog extends Dialog {

    public interface OnConfirmListener {
        void onConfirm();
    }

    private final OnConfirmListener mListener;

    public OnSale2Dialog(@NonNull Context context, OnConfirmListener listener) {
        super(context, R.style.ActionSheetDialogStyle);
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogOnSale2Binding binding = DialogOnSale2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Outside taps are turned off, so the dialog ends only through one of its two buttons.
        setCanceledOnTouchOutside(false);
        binding.closeBtn.setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        binding.getBtn.setOnClickListener(v -> {
            // Dismiss runs before the callback, so the listener acts with the dialog already gone.
            dismiss();
            mListener.onConfirm();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }
}
