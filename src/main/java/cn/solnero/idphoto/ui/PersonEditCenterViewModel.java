/*
 * Empty BaseViewModel subclass typed to PersonEditCenterNavigator, adding no state or behaviour.
 */
package cn.solnero.idphoto.ui;

import cn.solnero.idphoto.base.ui.BaseViewModel;

public class PersonEditCenterViewModel extends BaseViewModel<PersonEditCenterNavigator> {

}
