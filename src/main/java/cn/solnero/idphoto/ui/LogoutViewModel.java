/*
 * Empty view model tying the logout screen to BaseViewModel with LogoutNavigator.
 */
package cn.solnero.idphoto.ui;

import cn.solnero.idphoto.base.ui.BaseViewModel;

public class LogoutViewModel extends BaseViewModel<LogoutNavigator> {
}
