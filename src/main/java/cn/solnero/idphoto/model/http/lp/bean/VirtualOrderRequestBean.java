/*
 * Body of a virtual order. It carries the device OS, app name and version, account, pay method,
 * product and package ids, price and the memprofile JSON. Call buildDataSign after the last
 * setter.
 */
package cn.solnero.idphoto.model.http.lp.bean;

public class VirtualOrderRequestBean extends RequestBean {
    private String deviceos;
    private String softname;
    private String softversion;
    private String account;
    private String paymethod;
    private int productid;
    private int packageid;
    /**
     * Unset numbers stay 0 and are still signed and sent.
     */
    private float orderprice;
    private String memprofile;

    public void setDeviceos(String deviceos) {
        this.deviceos = deviceos;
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

    public void setPaymethod(String paymethod) {
        this.paymethod = paymethod;
    }

    public void setProductid(int productid) {
        this.productid = productid;
    }

    public void setPackageid(int packageid) {
        this.packageid = packageid;
    }

    public void setOrderprice(float orderprice) {
        this.orderprice = orderprice;
    }

    public void setMemprofile(String memprofile) {
        this.memprofile = memprofile;
    }
}
