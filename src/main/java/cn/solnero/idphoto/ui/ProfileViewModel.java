/*
 * View model for the profile screen, typed to ProfileNavigator, adding no members of its own.
 */
package cn.solnero.idphoto.ui;

import cn.solnero.idphoto.base.ui.BaseViewModel;

public class ProfileViewModel extends BaseViewModel<ProfileNavigator> {

}
