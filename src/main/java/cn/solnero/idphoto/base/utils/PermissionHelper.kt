/*
 * Gates actions behind Android storage permissions and closes the permission explanation dialog.
 * getCall runs the callback at once below Android 11 and otherwise goes through
 * appendManagerStorePermission. That method runs the callback immediately when all-files access is
 * already held. Otherwise it opens the system all-files settings page through the activity's
 * launcher and rechecks access when that page returns. startExternalStorageManager opens the same
 * settings page without waiting for a result, and falls back to the general all-apps list if the
 * per-app page is unavailable.
 */
package cn.solnero.idphoto.base.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import cn.solnero.idphoto.app.ActivityResultLauncher
import cn.solnero.idphoto.base.ui.BaseActivity
import cn.solnero.idphoto.ui.dialog.PermissionExplainDialog

object PermissionHelper {
    /**
     * 是否有该权限
     */
    private fun hasPermission(activity: Activity, permissions: Array<String>): Boolean {
        // Returns false on the first permission that is not granted, so an empty array yields
        // true.
        for (permission in permissions) {
            if (ActivityCompat.checkSelfPermission(
                    activity,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }
        return true
    }

    fun getCall(activity: AppCompatActivity, call: () -> Unit) { //文件读写权限得到外部存储管理全选的权限 (11以上才有)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { //请求访问所有文件的权限 首先判断有没有权限
            appendManagerStorePermission(activity, call) //请求权限
        } else { //直接执行
            call.invoke()
        }
    }

    /**
     * 关闭权限说明提示框
     */
    fun ClockPermissionExplainDialog(activity: Activity) {
        // The activity must be a FragmentActivity. Returns quietly when no fragment is tagged
        // "dialog"; the cast below assumes the tagged fragment is a PermissionExplainDialog.
        if ((activity as FragmentActivity).supportFragmentManager.findFragmentByTag("dialog") == null) {
            return
        }
        val dialog = activity.supportFragmentManager.findFragmentByTag("dialog") as PermissionExplainDialog
        if (!dialog.isAdded) {
            return
        }
        dialog.dismiss()
    }

    /**
     * 处理获取外部存储管理权限
     *
     * @param call
     * @param onDenied
     */
    fun appendManagerStorePermission(activity: AppCompatActivity, call: () -> Unit, onDenied: (() -> Unit)? = null) {
        if (Environment.isExternalStorageManager()) {
            call.invoke()
        } else {
            //MANAGE_EXTERNAL_STORAGE 处理权限
            val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
            intent.data = Uri.fromParts("package", activity.packageName, null)
            // The settings page is launched only through a BaseActivity's launcher, because its
            // callback is what rechecks access afterwards.
            if (activity is BaseActivity<*, *>) {
                val activityResultLauncher: ActivityResultLauncher = activity.activityResultLauncher
                activityResultLauncher.launch(intent) {
                    // Access is read again after the settings page closes. onDenied defaults to
                    // null, so a refusal without a handler does nothing.
                    if (Environment.isExternalStorageManager()) {
                        call.invoke()
                    } else {
                        onDenied?.invoke()
                    }
                }
            }
        }
    }

    /**
     * 打开添加外部存储管理权限
     */
    fun startExternalStorageManager(activity: Activity) {
        val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
        intent.data = Uri.parse("package:" + activity.packageName)
        try {
            activity.startActivity(intent)
        } catch (ignored: ActivityNotFoundException) {
            ignored.printStackTrace()
            // Used when no activity handles the per-app action: opens the list of all apps instead
            // of this app's own page.
            val intent2 = Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
            activity.startActivity(intent2)
        }
    }
}
