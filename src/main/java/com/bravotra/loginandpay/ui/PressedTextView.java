/*
 * A TextView that is clickable and focusable from construction and shows press feedback by fading
 * to 70% opacity while pressed. It returns to full opacity on release.
 */
package com.bravotra.loginandpay.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class PressedTextView extends AppCompatTextView {

    public PressedTextView(Context context) {
        super(context);
        init(null);
    }

    public PressedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public PressedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Every constructor calls this, so views made in code and views inflated from XML are both
     * clickable.
     */
    private void init(AttributeSet attrs) {
        setClickable(true);
        setFocusable(true);
    }

    /**
     * Each press change overwrites the alpha, so an alpha set elsewhere is lost after the first
     * press.
     */
    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (pressed) {
            setAlpha(0.7f);
        } else {
            setAlpha(1f);
        }
    }

}
