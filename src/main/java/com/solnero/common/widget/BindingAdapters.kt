/*
 * Data-binding adapters that let layout XML attach lambdas to HDToolbar's right-text and back-icon
 * clicks through the HDToolbarListener functional interface.
 */
package com.solnero.common.widget

import androidx.databinding.BindingAdapter

/**
 * description ：封装的一些 自定义View BindingAdapter 让Xml文件中可直接写lambda表达式
 */
object BindingAdapters {

    @JvmStatic
    @BindingAdapter("android:onToolbarRightTextClick")
    fun onRightTextClick(view: HDToolbar, listener: HDToolbarListener?) {
        // A null listener still installs a click handler, which then only does HDToolbar's
        // tracking call.
        view.setRightClickListener { listener?.onClick() }
    }

    @JvmStatic
    @BindingAdapter("android:onToolbarBackClick")
    fun onLeftTextClick(view: HDToolbar, listener: HDToolbarListener?) {
        view.setBackClickListener { listener?.onClick() }
    }


    fun interface HDToolbarListener {
        fun onClick()
    }

}
