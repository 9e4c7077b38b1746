/*
 * Body of the subscription price request: price, product and package ids, app name and version,
 * and language.
 */
package cn.solnero.idphoto.model.http.lp.bean;

public class PaySubscribeRequestBean extends RequestBean {
    private float orderprice;
    /**
     * Unset ids stay 0 and are still signed, because only null fields are skipped.
     */
    private int productid;
    private int packageid;
    private String softname;
    private String softversion;
    private String language;

    public void setOrderprice(float orderprice) {
        this.orderprice = orderprice;
    }

    public void setProductid(int productid) {
        this.productid = productid;
    }

    public void setPackageid(int packageid) {
        this.packageid = packageid;
    }

    public void setSoftname(String softname) {
        this.softname = softname;
    }

    public void setSoftversion(String softversion) {
        this.softversion = softversion;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
