/*
 * Callbacks that a preview screen offers its view model: saving, payment hand-off and touch
 * blocking.
 */
package cn.solnero.idphoto.ui.preview;

import cn.solnero.idphoto.model.http.lp.bean.AppOrderResp;

public interface PreviewNavigator {
    void save();

    void saveAll();

    /**
     * wechat pay
     */
    void requestWeChatPay(AppOrderResp resp);

    /**
     * ali pay
     */
    void requestAliPay(AppOrderResp resp);

    void setCanTouchable(boolean touchable);
}
