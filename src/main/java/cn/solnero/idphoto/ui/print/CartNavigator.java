/*
 * Callbacks for cart screen actions: toggling touch input, going back, and starting Alipay or
 * WeChat payment.
 */
package cn.solnero.idphoto.ui.print;

import cn.solnero.idphoto.model.http.lp.bean.AppOrderResp;

public interface CartNavigator {

    void setCanTouchable(boolean b);

    void back();

    void requestAliPay(AppOrderResp appOrderResp);

    void requestWeChatPay(AppOrderResp appOrderResp);

}
