/*
 * Shows a full-screen popup with cancel and confirm buttons, styled from the LoginLibProperty held
 * by LoginEntry. The constructor inflates the layout, routes every click to onClick, sizes the
 * window and makes it transparent and unclipped, then calls initView to apply backgrounds and text
 * colours. Confirm dismisses the popup and then runs the sureClick callback, while cancel and the
 * ll_root id only dismiss. Every click is also passed to SensorsDataAutoTrackHelper.
 */
package com.bravotra.loginandpay.ui

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bravotra.loginandpay.R
import com.bravotra.loginandpay.core.LoginEntry
import com.bravotra.loginandpay.core.LoginLibProperty
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class BindFailedPopup(val context: Context, val sureClick: () -> Unit) : PopupWindow(), View.OnClickListener {
    private var rootView: View
    private lateinit var property: LoginLibProperty

    init {
        // rootView must be inflated first, because contentView, the button lookups and initView
        // all read it.
        rootView = View.inflate(context, R.layout.loginlib_popup_bind_failed, null)
        contentView = rootView
        val btnCancel = rootView.findViewById<TextView>(R.id.btn_cancel)
        val btnSure = rootView.findViewById<TextView>(R.id.btn_sure)
        rootView.setOnClickListener(this)
        btnCancel.setOnClickListener(this)
        btnSure.setOnClickListener(this)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        animationStyle = R.style.loginlib_PopFadeAnimation
        val dw = ColorDrawable(context.resources.getColor(android.R.color.transparent))
        elevation = 0f
        setBackgroundDrawable(dw)
        fitPopupWindowOverStatusBar()
        initView()
    }

    private fun initView() {
        // property is lateinit and is set only here, so reading it before initView runs throws.
        property = LoginEntry.getInstance().property
        val layoutRoot = rootView.findViewById<ConstraintLayout>(R.id.bind_fail_pop_bg)
        layoutRoot.setBackgroundResource(property.params.dialogResId)
        val tvTitle = rootView.findViewById<TextView>(R.id.tv_title)
        tvTitle.setTextColor(property.params.phoneNumTextColor)
        val tvContent = rootView.findViewById<TextView>(R.id.tv_content)
        tvContent.setTextColor(property.params.phoneNumTextColor)
        val btnCancel = rootView.findViewById<TextView>(R.id.btn_cancel)
        // Both buttons take the login button background and text colour from the params, not
        // settings of their own.
        btnCancel.setBackgroundResource(property.params.loginButtonResId)//自定义登录按钮背景
        btnCancel.setTextColor(property.params.loginButtonTextColor)//自定义登录按钮文字颜色
        val btnSure = rootView.findViewById<TextView>(R.id.btn_sure)
        btnSure.setBackgroundResource(property.params.loginButtonResId)//自定义登录按钮背景
        btnSure.setTextColor(property.params.loginButtonTextColor)//自定义登录按钮文字颜色
    }


    private fun fitPopupWindowOverStatusBar() {
        // With clipping disabled the window may extend past the screen bounds, so it can be drawn
        // over the status bar.
        isClippingEnabled = false
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_cancel -> {
                dismiss()
            }
            R.id.btn_sure -> {
                // Dismissing first means sureClick runs after this popup is already closed.
                dismiss()
                sureClick.invoke()
            }
            R.id.ll_root -> {
                dismiss()
            }
        }
        // Runs for every click, including a null view or an id that none of the branches above
        // matched.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
