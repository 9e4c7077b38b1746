/*
 * Body of the dressing request. It carries the account and token, the source id of the earlier
 * photo, the outfit name as clothes, and the target spec with its pixel size. Call buildDataSign
 * only after all setters.
 */
package cn.solnero.idphoto.model.http.lp.bean;

public class ChangeClothesRequestBean extends RequestBean {
    private String account;
    private String usertoken;
    /**
     * An int field left unset stays 0 and is still signed and sent, because buildDataSign skips
     * only null values.
     */
    private int source_id;
    private String clothes;
    private String photo_spec;
    private int photo_width;
    private int photo_height;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setUsertoken(String usertoken) {
        this.usertoken = usertoken;
    }

    public void setSource_id(int source_id) {
        this.source_id = source_id;
    }

    public void setClothes(String clothes) {
        this.clothes = clothes;
    }

    public void setPhoto_spec(String photo_spec) {
        this.photo_spec = photo_spec;
    }

    public void setPhoto_width(int photo_width) {
        this.photo_width = photo_width;
    }

    public void setPhoto_height(int photo_height) {
        this.photo_height = photo_height;
    }
}
