/*
 * Keeps at most one RadioButton checked among all RadioButtons nested anywhere under this layout.
 * After inflation, bindButtons walks the view tree and gives every RadioButton the same checked
 * listener. When one becomes checked, onChecked walks the tree again and unchecks every other
 * RadioButton.
 */
package cn.solnero.idphoto.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * Pay-method group whose RadioButtons may sit in nested layouts: checking one unchecks the
 * others, which a RadioGroup does only for direct children.
 */
public class PayNowRadioGroup extends LinearLayout {
    private boolean mChanging;

    public PayNowRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only buttons present when inflation finishes are bound. A button added later, or one
        // whose checked listener is replaced afterwards, is not kept exclusive.
        bindButtons(this);
    }

    private void bindButtons(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                ((RadioButton) child).setOnCheckedChangeListener(this::onChecked);
            } else if (child instanceof ViewGroup) {
                bindButtons((ViewGroup) child);
            }
        }
    }

    private void onChecked(CompoundButton button, boolean isChecked) {
        if (!isChecked || mChanging) {
            return;
        }
        // Unchecking the others fires their listeners with isChecked false. Any callback during
        // the pass returns at once while the flag is set.
        mChanging = true;
        uncheckOthers(this, button);
        mChanging = false;
    }

    private void uncheckOthers(ViewGroup group, CompoundButton checked) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // The checked button is not a ViewGroup and is skipped here, so it stays checked.
            if (child instanceof RadioButton && child != checked) {
                ((RadioButton) child).setChecked(false);
            } else if (child instanceof ViewGroup) {
                uncheckOthers((ViewGroup) child, checked);
            }
        }
    }
}
