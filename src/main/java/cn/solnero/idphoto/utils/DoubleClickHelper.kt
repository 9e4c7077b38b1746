/*
 * Drops a click that comes within 500 ms of the last click on any view it wraps, because one
 * timestamp is shared by all of them.
 */
package cn.solnero.idphoto.utils

import android.view.View

object DoubleClickHelper {
    private var lastClickTime = 0L
    private const val duration: Int = 500

    /**
     * 设置点击事件，过滤过快的重复点击
     */
    fun click(view: View, onClickListener: View.OnClickListener? = null) {
        view.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTime > duration || currentTime - lastClickTime < 0) {
                onClickListener?.onClick(view)
            }
            // Set even when a click is dropped, so steady tapping stays ignored.
            lastClickTime = currentTime
        }
    }
}
