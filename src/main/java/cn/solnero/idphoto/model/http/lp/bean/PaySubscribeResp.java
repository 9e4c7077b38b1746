/*
 * Answer holding the sealed subscription price pack.
 */
package cn.solnero.idphoto.model.http.lp.bean;

public class PaySubscribeResp extends BaseResp {

    private String paypack;

    public String getPaypack() {
        return paypack;
    }
}
