/*
 * Lets OrderViewModel switch touch input off and on around loading.
 */
package cn.solnero.idphoto.ui.order;

public interface OrderNavigator {
    void setCanTouchable(boolean canTouchable);

}
