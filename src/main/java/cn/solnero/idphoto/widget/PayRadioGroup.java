/*
 * Row of payment options that marks the clicked PayRadioWrapper child as selected and the others
 * as not, and remembers which payment was picked.
 */
package cn.solnero.idphoto.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import cn.solnero.idphoto.R;

public class PayRadioGroup extends LinearLayout {
    private int payType = 1;

    public PayRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only direct children are scanned: the clicked one gets tag "1", the others "0", and each
     * redraws from its tag. payType becomes 1 for the wechat_pay_wrapper id and 0 for any other;
     * before any click it is 1.
     */
    public void onRadioWrapperClicked(PayRadioWrapper prw) {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof PayRadioWrapper) {
                PayRadioWrapper payButtonsWrapper = (PayRadioWrapper) view;
                if (view.equals(prw)) {
                    payButtonsWrapper.setTag("1");
                } else {
                    payButtonsWrapper.setTag("0");
                }
                payButtonsWrapper.updateRadioImageState();
            }
        }
        payType = prw.getId() == R.id.wechat_pay_wrapper ? 1 : 0;
    }

    public int getPayType(){
        return payType;
    }
}
