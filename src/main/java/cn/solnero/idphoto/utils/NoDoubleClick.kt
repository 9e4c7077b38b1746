/*
 * Data binding attributes: onNotQuickClick routes the listener through DoubleClickHelper's shared
 * 500 ms filter, while onQuickClick sets it unfiltered.
 */
package cn.solnero.idphoto.utils

import android.view.View
import androidx.databinding.BindingAdapter

@BindingAdapter("onNotQuickClick")
fun View.onNotQuickClick(onClickListener: View.OnClickListener? = null) {
    DoubleClickHelper.click(this, onClickListener)
}

@BindingAdapter("onQuickClick")
fun View.onQuickClick(onClickListener: View.OnClickListener? = null) {
    setOnClickListener(onClickListener)
}
