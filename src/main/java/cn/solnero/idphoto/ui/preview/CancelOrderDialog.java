/*
 * Shows a modal dialog that lets the user either go on to pay or cancel the order, and passes the
 * choice back through OnCheckListener. newInstance puts the price in the fragment arguments and
 * attaches the listener, onCreate reads the price back, and onViewCreated wires the three buttons.
 * Each click is reported to SensorsDataAutoTrackHelper after its own handling.
 */
package cn.solnero.idphoto.ui.preview;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.base.ui.BaseDialogFragment;
import cn.solnero.idphoto.databinding.DialogCancelorderBinding;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class CancelOrderDialog extends BaseDialogFragment<DialogCancelorderBinding, CancelOrderViewModel> {


    private float price;

    /**
     * The price goes into the Bundle so that onCreate can restore it, but the listener is kept
     * only in a field, so setOnCheckListener must be called again if the dialog is re-created.
     */
    public static CancelOrderDialog newInstance(float price,OnCheckListener onCheckListener) {
        Bundle args = new Bundle();
        args.putFloat("price",price);
        CancelOrderDialog dialog = new CancelOrderDialog();
        dialog.setArguments(args);
        dialog.setOnCheckListener(onCheckListener);
        return dialog;
    }

    private OnCheckListener onCheckListener;

    public void setOnCheckListener(OnCheckListener onCheckListener) {
        this.onCheckListener = onCheckListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, price keeps its default of 0.
        if(getArguments() != null) {
           price =  getArguments().getFloat("price");
        }
    }

    @Override
    protected int getBindingVariable() {
        return 4;
    }

    /**
     * Returning false keeps the dialog open on outside taps, so it can only be closed through one
     * of its buttons.
     */
    @Override
    protected boolean getCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_cancelorder;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView(){

        // Close only dismisses the dialog, and no listener callback fires.
        getViewDataBinding().viewClose.setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        getViewDataBinding().payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, the click is only tracked and the dialog stays open. Otherwise
                // the dialog is dismissed before the callback runs.
                if (onCheckListener != null) {
                    dismiss();
                    onCheckListener.cancelOrderDialogPay();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        getViewDataBinding().cancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCheckListener != null) {
                    dismiss();
                    onCheckListener.cancelOrder();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }


    public interface OnCheckListener {
        void cancelOrderDialogPay();
        void cancelOrder();
    }

}
