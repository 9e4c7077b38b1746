/*
 * A ConstraintLayout toolbar that inflates common_tool_bar and styles its back icon, title and
 * right text from HDToolbar XML attributes. The init block reads those attributes once, during
 * construction. The click setters then attach listeners to the inflated views. Each listener runs
 * the caller's callback first and then reports the click to SensorsDataAutoTrackHelper.
 */
package com.solnero.common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.solnero.common.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class HDToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * These lateinit views are assigned in init from the inflated layout, and reading them before
     * that throws.
     */
    private lateinit var backImageView: ImageView
    private lateinit var titleTextView: TextView
    private lateinit var rightTextView: TextView

    init {
        init(attrs, context)
    }

    private fun init(attrs: AttributeSet?, context: Context) {
        // Inflation must come before the findViewById calls below, because the views come from
        // this layout.
        inflate(context, R.layout.common_tool_bar, this)

        val array = context.obtainStyledAttributes(
                attrs, R.styleable.HDToolbar
        )

        try {
            // A result of 0 means no resource was given, and the code below then falls back to the
            // defaults.
            val backIcon = array.getResourceId(R.styleable.HDToolbar_toolbar_back_icon, 0)
            val titleText = array.getString(R.styleable.HDToolbar_toolbar_title_text)
            val rightText = array.getString(R.styleable.HDToolbar_toolbar_right_text)
            val rightTextBackground = array.getResourceId(R.styleable.HDToolbar_toolbar_right_text_background, 0)
            // When the attribute is absent, the right text starts hidden.
            val rightTextHide = array.getBoolean(R.styleable.HDToolbar_toolbar_right_text_hide, true)

            backImageView = findViewById(R.id.toolbar_back_iv)
            titleTextView = findViewById(R.id.toolbar_title_tv)
            rightTextView = findViewById(R.id.toolbar_right_tv)

            if (backIcon != 0) backImageView.setImageDrawable(ContextCompat.getDrawable(context, backIcon)) else
                backImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.common_ic_back))

            // A missing or blank title keeps whatever text the layout already sets.
            if (!titleText.isNullOrBlank()) titleTextView.text = titleText

            if (!rightText.isNullOrBlank()) rightTextView.text = rightText

            if (rightTextBackground != 0) rightTextView.background = ContextCompat.getDrawable(context, rightTextBackground)
            else rightTextView.background = ContextCompat.getDrawable(context, R.drawable.common_bg_button_radius)

            // INVISIBLE keeps the right text's space in the layout, unlike GONE.
            if (rightTextHide) rightTextView.visibility = INVISIBLE else rightTextView.visibility = VISIBLE
        } finally {
            // Recycling in finally returns the TypedArray even when a lookup above throws.
            array.recycle()
        }

    }
    fun setRightClickListener(listener: BindingAdapters.HDToolbarListener) {
        // The caller's listener runs before the click is tracked.
        rightTextView.setOnClickListener {
            listener.onClick()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    fun setBackClickListener(listener: BindingAdapters.HDToolbarListener) {
        backImageView.setOnClickListener {
            listener.onClick()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

}
