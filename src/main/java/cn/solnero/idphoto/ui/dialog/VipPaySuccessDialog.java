/*
 * A plain Dialog shown after a VIP payment succeeds. Its single button dismisses the dialog and
 * then calls the listener, which must be non-null because it is called without a check.
 */
package cn.solnero.idphoto.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import cn.solnero.idphoto.R;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 会员充值成功弹窗: the button goes on to the camera through the listener.
 */
public class VipPaySuccessDialog extends Dialog {

    public interface OnConfirmListener {
        void onConfirm();
    }

    private final OnConfirmListener mListener;

    public VipPaySuccessDialog(@NonNull Context context, OnConfirmListener listener) {
        super(context, R.style.ActionSheetDialogStyle);
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vip_pay_success);
        // The dialog closes before onConfirm, so the listener can open the camera with no dialog
        // in the way.
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            dismiss();
            mListener.onConfirm();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }
}
