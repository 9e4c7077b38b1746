package cn.solnero.idphoto.base.ui.utils.decoration;

/**
 * One item's divider lines, made by Y_DividerBuilder. Sizes are in dp.
 */
public class Y_Divider {

    boolean bottomHave;
    int bottomColor;
    float bottomWidthDp;
    float bottomStartPaddingDp;
    float bottomEndPaddingDp;
}
