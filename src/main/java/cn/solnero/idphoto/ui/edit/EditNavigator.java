/*
 * Declares one navigator callback, setCanTouchable, which takes a boolean flag.
 */
package cn.solnero.idphoto.ui.edit;

public interface EditNavigator {
    void setCanTouchable(boolean flag);
}
