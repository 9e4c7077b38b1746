/*
 * Lets the order-detail view model enable or disable touch input.
 */
package cn.solnero.idphoto.ui.print;

public interface PrintOderDetailNavigator {
    void setCanTouchable(boolean canTouchable);
}
