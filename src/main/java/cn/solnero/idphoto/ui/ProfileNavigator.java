/*
 * Contract ProfileFragment implements so touch input on its window can be blocked or restored.
 */
package cn.solnero.idphoto.ui;

public interface ProfileNavigator{

  void setCanTouchable(boolean touchable);
}
