/*
 * Callbacks the photo processing ViewModel makes into its screen: saving, changing, starting a
 * payment with a server order, and enabling or disabling touches.
 */
package cn.solnero.idphoto.ui;

import cn.solnero.idphoto.model.http.lp.bean.AppOrderResp;

public interface PictureProcessNavigator {

    void save();

    void saveAll();

    void pay();

    void change();

    void requestWeChatPay(AppOrderResp appOrderResp);

    void requestAliPay(AppOrderResp appOrderResp);

    void setCanTouchable(boolean canTouchable);

}
