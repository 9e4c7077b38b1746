/*
 * Shows a full-screen popup with cancel and confirm buttons from the login-quit layout, on a
 * transparent, unclipped window. The constructor routes every click to onClick. Confirm dismisses
 * the popup and then runs sureClick, while cancel and the ll_root id only dismiss, and each click
 * is reported to SensorsDataAutoTrackHelper. Unlike BindFailedPopup, initView applies no styling
 * and only loads the LoginLibProperty.
 */
package com.bravotra.loginandpay.ui

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import com.bravotra.loginandpay.R
import com.bravotra.loginandpay.core.LoginEntry
import com.bravotra.loginandpay.core.LoginLibProperty
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class EditLoginPopup(val context: Context, val sureClick: () -> Unit) : PopupWindow(), View.OnClickListener {

    private var rootView: View
    private lateinit var property: LoginLibProperty

    init {
        // rootView is inflated first because contentView and the button lookups below read it.
        rootView = View.inflate(context, R.layout.loginlib_popup_login_quit, null)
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
        property = LoginEntry.getInstance().property
    }


    private fun fitPopupWindowOverStatusBar() {
        isClippingEnabled = false
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_cancel -> {
                dismiss()
            }
            R.id.btn_sure -> {
                // The popup is closed before sureClick runs, so the callback executes with it
                // dismissed.
                dismiss()
                sureClick.invoke()
            }
            R.id.ll_root -> {
                dismiss()
            }
        }
        // Reached for every click, whatever the view's id.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
