/*
 * Body of the place-order request. It carries device and app details, the account, the sealed
 * price pack as orderpackinfo, the pay method, the order number and the AppendForOrder JSON as
 * memprofile. Call buildDataSign after the last setter.
 */
package cn.solnero.idphoto.model.http.lp.bean;

public class PayRequestBean extends RequestBean {
    private String deviceos;
    private String devicetype;
    private String softname;
    private String softversion;
    private String account;
    /**
     * Send back the paypack from OrderParamResp unchanged, since it is sealed.
     */
    private String orderpackinfo;
    private String paymethod;
    /**
     * An unset sellerversion stays 0 and is still signed and sent, while unset strings stay null
     * and are left out.
     */
    private int sellerversion;
    private String orderno;
    private String memprofile;

    public void setDeviceos(String deviceos) {
        this.deviceos = deviceos;
    }

    public void setDevicetype(String devicetype) {
        this.devicetype = devicetype;
    }

    public void setSoftname(String softname) {
        this.softname = softname;
    }

    public void setSoftversion(String softversion) {
        this.softversion = softversion;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setOrderpackinfo(String orderpackinfo) {
        this.orderpackinfo = orderpackinfo;
    }

    public void setPaymethod(String paymethod) {
        this.paymethod = paymethod;
    }

    public void setSellerversion(int sellerversion) {
        this.sellerversion = sellerversion;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public void setMemprofile(String memprofile) {
        this.memprofile = memprofile;
    }
}
