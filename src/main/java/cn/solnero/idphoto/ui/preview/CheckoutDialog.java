/*
 * Shows a payment dialog where the user picks "weixinpay" or "alipay" and confirms paying the
 * price given to newInstance. The chosen method lives in CheckoutViewModel.payMethod, and the
 * dialog observes it to show the tick on the selected option. On the pay button, the dialog checks
 * for an attached activity and a network connection before passing the method and price to
 * OnCheckListener.onCheckout. The price travels through the fragment arguments, while the listener
 * is held only in a field.
 */
package cn.solnero.idphoto.ui.preview;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.base.ui.BaseDialogFragment;
import cn.solnero.idphoto.base.utils.ToastUtil;
import cn.solnero.idphoto.databinding.DialogCheckoutBinding;

import com.solnero.common.network.NetWorkUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class CheckoutDialog extends BaseDialogFragment<DialogCheckoutBinding, CheckoutViewModel> {


    private float price;

    public static CheckoutDialog newInstance(float price,OnCheckListener onCheckListener) {
        Bundle args = new Bundle();
        args.putFloat("price",price);
        CheckoutDialog dialog = new CheckoutDialog();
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
        if(getArguments() != null) {
           price =  getArguments().getFloat("price");
        }
    }

    @Override
    protected int getBindingVariable() {
        return 4;
    }

    @Override
    protected boolean getCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_checkout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView(){
        // The label is built once, when the view is created, from the price read in onCreate, so a
        // later change to price does not update it.
        String format = String.format(getString(R.string.pay_format),price);
        getViewDataBinding().btnPay.setText(format);

        getViewDataBinding().viewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The observer runs once with the current value, "weixinpay" from the view model
        // constructor, and again on each change. Any other value hides both ticks.
        getViewModel().payMethod.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String method){
                getViewDataBinding().ivWxSelected.setVisibility("weixinpay".equals(method) ? View.VISIBLE : View.GONE);
                getViewDataBinding().ivAliSelected.setVisibility("alipay".equals(method) ? View.VISIBLE : View.GONE);
            }
        });

        getViewDataBinding().btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the dialog is detached from its activity, the click is only tracked.
                if (getActivity() == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // When offline, the dialog shows a toast and stays open so the user can retry.
                boolean networkAvailable = NetWorkUtil.isNetworkAvailable(getActivity());
                if (!networkAvailable) {
                    ToastUtil.show("请检查网络");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Here the callback runs before dismiss. With no listener, nothing is sent and the
                // dialog stays open.
                if(onCheckListener != null){
                    onCheckListener.onCheckout(getViewModel().payMethod.getValue(),price);
                    dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }


    /**
     * onCheckout receives the method value as it is at the click, together with the price from the
     * arguments.
     */
    public interface OnCheckListener{
        void onCheckout(String payMethod, float price);
    }

}
