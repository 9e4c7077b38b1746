/*
 * Converts between dp, sp and pixel sizes using the display metrics of a given Context, toggles an
 * Activity's full-screen window flags, and pins a Resources object's font scale and density so app
 * layout ignores user font and display-size settings. disabledDisplayDpiChange relies on
 * getDefaultDisplayDensity, which reads the device's initial density by reflection and returns -1
 * when that fails.
 */
package com.bravotra.loginandpay.util

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.util.TypedValue
import android.view.WindowManager

object DensityUtil {
    /**
     * dp转成px
     *
     * @param context
     * @param dpValue
     */
    @JvmStatic
    fun dip2px(context: Context, dpValue: Float): Int {
        // Adding 0.5 before toInt rounds positive results to nearest, e.g. 10dp at density 2.75
        // gives 27.5 + 0.5 = 28px; toInt truncates toward zero, so -10dp gives -27.
        val scale = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * px转成中的dp
     * @param context
     * @param pxValue
     */
    @JvmStatic
    fun px2dip(context: Context, pxValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Same rounding the other way: 100px at density 3.0 is 33.33 + 0.5, truncated to 33dp.
        return (pxValue / scale + 0.5f).toInt()
    }

    @JvmStatic
    fun full(enable: Boolean, activity: Activity) {
        // Changes to the attributes copy only take effect once it is assigned back to the window.
        val lp = activity.window.attributes
        if (enable) {
            lp.flags = lp.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
            activity.window.attributes = lp
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        } else {
            // Clears just the full-screen bit and leaves every other flag set.
            lp.flags = lp.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
            activity.window.attributes = lp
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    /**
     * sp转成px
     *
     * @param context
     * @param spValue
     */
    @JvmStatic
    fun sp2px(context: Context, spValue: Float): Int {
        // applyDimension already includes the user's font scale, so with fontScale 1.3 and density
        // 2.0, 10sp gives 26 + 0.5, truncated to 26px.
        return (TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            spValue,
            context.resources.displayMetrics
        ) + 0.5f).toInt()
    }


    @JvmStatic
    fun disabledDisplayDpiChange(res: Resources): Resources {
        val configuration = res.configuration
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (res.configuration.fontScale != 1f) {
                configuration.fontScale = 1f
            }
            val defaultDensity = getDefaultDisplayDensity()
            // A failed reflective lookup yields -1, so the current densityDpi is kept.
            if (defaultDensity > 0) {
                configuration.densityDpi = defaultDensity
            }
            res.updateConfiguration(configuration, res.displayMetrics)
        } else if (res.configuration.fontScale != 1f) {
            configuration.fontScale = 1f
            res.updateConfiguration(configuration, res.displayMetrics)
        }


        return res
    }

    /**
     * 获取默认的显示密度，就是说不受配置更改的影响。
     */
    private fun getDefaultDisplayDensity(): Int {
        var result: Int
        try {
            val clazz = Class.forName("android.view.WindowManagerGlobal")
            val getWindowManagerService = clazz.getMethod("getWindowManagerService")
            getWindowManagerService.isAccessible = true
            // getWindowManagerService is static, so the receiver argument is ignored.
            val iwm = getWindowManagerService.invoke(clazz)

            val getInitialDisplayDensity = iwm.javaClass.getMethod(
                "getInitialDisplayDensity",
                Integer.TYPE
            )
            getInitialDisplayDensity.isAccessible = true
            // Argument 0 selects the default display.
            val densityDpi = getInitialDisplayDensity.invoke(iwm, 0) as Int
            result = densityDpi
        } catch (e: Exception) {
            e.printStackTrace()
            // Any reflection failure, such as a missing method, is reported as -1 rather than
            // thrown.
            result = -1
        }

        return result
    }

}
