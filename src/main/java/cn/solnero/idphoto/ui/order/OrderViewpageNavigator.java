/*
 * Declares an empty navigator interface for the order view-page package.
 */
package cn.solnero.idphoto.ui.order;

public interface OrderViewpageNavigator {

}
