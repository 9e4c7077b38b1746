/*
 * Open base activity that adds no members of its own to AppCompatActivity.
 */
package cn.solnero.idphoto.app.base

import androidx.appcompat.app.AppCompatActivity

open class BaseActivity : AppCompatActivity() {
}
