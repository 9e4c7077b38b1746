/*
 * Navigation callback type for LogoutViewModel, declaring only back().
 */
package cn.solnero.idphoto.ui;

public interface LogoutNavigator {
    void back();
}
