/*
 * Holds a whole-number VIP price; unlike the other answers, it has no code.
 */
package cn.solnero.idphoto.model.http.lp.bean;

public class VipPriceResp {

    private int vip_price;

    public int getVip_price() {
        return vip_price;
    }
}
