package cn.solnero.idphoto.wxapi

import com.bravotra.loginandpay.core.BaseWXEntryActivity

/**
 * All WeChat entry handling comes from BaseWXEntryActivity; nothing is added here.
 */
class WXEntryActivity : BaseWXEntryActivity()
