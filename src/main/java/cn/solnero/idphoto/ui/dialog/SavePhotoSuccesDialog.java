/*
 * A plain Dialog shown after a photo is saved. It has two choices, view the order or go on to
 * printing. Each choice dismisses the dialog and then calls its own method on the listener.
 */
package cn.solnero.idphoto.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import cn.solnero.idphoto.R;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 保存成功弹窗 after a paid or VIP save: go to the order, or on to printing.
 */
public class SavePhotoSuccesDialog extends Dialog {

    public interface OnSaveSuccessListener {
        void onViewOrder();

        void onPrintOrder();
    }

    private final OnSaveSuccessListener mListener;

    /**
     * The listener must not be null, because both buttons call it without a check.
     */
    public SavePhotoSuccesDialog(@NonNull Context context, OnSaveSuccessListener listener) {
        super(context, R.style.ActionSheetDialogStyle);
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_save_photo_success);
        findViewById(R.id.tv_view_order).setOnClickListener(v -> {
            // The dialog is dismissed before the callback, so the next screen opens without it
            // still showing.
            dismiss();
            mListener.onViewOrder();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // This works like the view-order button but calls onPrintOrder instead.
        findViewById(R.id.tv_print_order).setOnClickListener(v -> {
            dismiss();
            mListener.onPrintOrder();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }
}
