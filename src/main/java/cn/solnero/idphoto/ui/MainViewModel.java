/*
 * Empty view model for MainActivity, typed with MainNavigator.
 */
package cn.solnero.idphoto.ui;

import cn.solnero.idphoto.base.ui.BaseViewModel;

public class MainViewModel extends BaseViewModel<MainNavigator> {
}
