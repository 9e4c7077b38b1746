/*
 * Shows a modal loading dialog with an optional message in a fixed 130 by 130 window. It cannot be
 * cancelled by the user. Callers show it and close it with dismissDialog().
 */
package com.bravotra.loginandpay.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.bravotra.loginandpay.R;
import com.bravotra.loginandpay.util.DensityUtil;

/**
 * 加载Dialog
 */
public class LoadingDialog extends Dialog {

    private boolean isShowing;
    private String title;

    public LoadingDialog(Context context, String msg) {
        super(context, R.style.loginlib_loading_dialog);
        title = msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.loginlib_dialog_loading, null);
        setContentView(view);
        TextView textView = view.findViewById(R.id.tv_message);
        // A null message leaves tv_message with the visibility from the layout.
        if (title != null) {
            textView.setText(title);
            textView.setVisibility(View.VISIBLE);
        }

        // Not cancelable, so the back key and outside taps leave the dialog open until code
        // dismisses it.
        setCancelable(false);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = DensityUtil.dip2px(getContext(), 130);
        params.height = DensityUtil.dip2px(getContext(), 130);
        getWindow().setAttributes(params);

    }

    /**
     * Does nothing unless the dialog is showing.
     */
    public void dismissDialog() {
        if (isShowing())
            dismiss();
    }

}
