/*
 * Shows a small policy-check notice above an anchor view, with its cursor image pointing at the
 * anchor's centre. The notice closes on an outside touch.
 */
package com.bravotra.loginandpay.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bravotra.loginandpay.R;
import com.bravotra.loginandpay.util.DensityUtil;

public class PolicyCheckPopup extends PopupWindow {

    private final Context mContext;
    private final View mContentView;

    public PolicyCheckPopup(Context context) {
        mContext = context;
        mContentView = View.inflate(context, R.layout.loginlib_popup_policy_check_notice, null);
        setContentView(mContentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
    }

    public void showAsUp(View anchor) {
        // The popup is not laid out yet, so it is measured first to get the sizes the offsets
        // need.
        mContentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // By default the popup drops below the anchor, so a y offset of minus (popup height plus
        // anchor height) puts its bottom at the anchor's top. Example for x: anchor 200 px wide,
        // dip2px(15) giving 45 px, cursor 30 px wide gives 100 - 45 - 15 = 40 px.
        showAsDropDown(anchor, anchor.getWidth() / 2 - DensityUtil.dip2px(mContext, 15) - mContentView.findViewById(R.id.iv_cursor).getMeasuredWidth() / 2, -mContentView.getMeasuredHeight() - anchor.getHeight());
    }
}
