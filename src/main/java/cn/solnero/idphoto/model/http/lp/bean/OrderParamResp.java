package cn.solnero.idphoto.model.http.lp.bean;

public class OrderParamResp extends BaseResp {

    /**
     * Sealed price pack, sent back as orderpackinfo when the order is placed.
     */
    private String paypack;

    public String getPaypack() {
        return paypack;
    }
}
