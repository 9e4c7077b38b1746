/*
 * Empty subclass; all WeChat entry handling comes from BaseWXEntryActivity.
 */
package cn.solnero.idphoto.wxapi

import com.bravotra.loginandpaylib.ui.activity.BaseWXEntryActivity

class WXEntryActivity : BaseWXEntryActivity()
