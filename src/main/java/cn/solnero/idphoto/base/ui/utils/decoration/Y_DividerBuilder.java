package cn.solnero.idphoto.base.ui.utils.decoration;

import androidx.annotation.ColorInt;

public class Y_DividerBuilder {

    private final Y_Divider divider = new Y_Divider();

    /**
     * A line under the item, widthDp thick, inset by the paddings from its left and right edges.
     */
    public Y_DividerBuilder setBottomSideLine(boolean isHave, @ColorInt int color, float widthDp, float startPaddingDp, float endPaddingDp) {
        divider.bottomHave = isHave;
        divider.bottomColor = color;
        divider.bottomWidthDp = widthDp;
        divider.bottomStartPaddingDp = startPaddingDp;
        divider.bottomEndPaddingDp = endPaddingDp;
        return this;
    }

    public Y_Divider create() {
        return divider;
    }
}
