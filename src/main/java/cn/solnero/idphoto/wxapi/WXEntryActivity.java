/*
 * Subclass of BaseWXEntryActivity that adds nothing and inherits all its behaviour.
 */
package cn.solnero.idphoto.wxapi;

import com.bravotra.loginandpay.core.BaseWXEntryActivity;

public class WXEntryActivity extends BaseWXEntryActivity{

}
