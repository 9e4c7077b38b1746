/*
 * Callbacks the detail screen's logic uses to toggle touch input and start payment requests.
 */
package cn.solnero.idphoto.ui;

import cn.solnero.idphoto.model.http.lp.bean.AppOrderResp;

public interface EPhotoDetailNavigator {


    void setCanTouchable(boolean canTouchable);

    void requestWeChatPay(AppOrderResp appOrderResp);

    void requestAliPay(AppOrderResp appOrderResp);

    void pay();
}
