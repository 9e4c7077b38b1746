package cn.solnero.idphoto.model.http.lp.bean;

public class AlipaySignResp extends BaseResp {

    private String orderno;
    /**
     * Sign-agreement URL; its query is handed to Alipay.
     */
    private String paygateway;

    public String getOrderno() {
        return orderno;
    }

    public String getPaygateway() {
        return paygateway;
    }
}
