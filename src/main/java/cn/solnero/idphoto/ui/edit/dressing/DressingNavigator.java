/*
 * Callback through which the dressing view model asks its view to remove applied clothes.
 */
package cn.solnero.idphoto.ui.edit.dressing;

public interface DressingNavigator {
    /**
     * 去除穿插
     */
    void clear();
}
