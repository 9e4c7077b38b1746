/*
 * Empty navigator type for PersonEditCenterViewModel that declares no callbacks to the screen.
 */
package cn.solnero.idphoto.ui;

public interface PersonEditCenterNavigator {
}
