/*
 * Body of the resize request: account, token, the photo's source id and the new spec.
 */
package cn.solnero.idphoto.model.http.lp.bean;

public class ResizeRequestBean extends RequestBean {
    private String account;
    private String usertoken;
    /**
     * A source id left unset is sent as 0.
     */
    private int source_id;
    private String photo_spec;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setUsertoken(String usertoken) {
        this.usertoken = usertoken;
    }

    public void setSource_id(int source_id) {
        this.source_id = source_id;
    }

    public void setPhoto_spec(String photo_spec) {
        this.photo_spec = photo_spec;
    }
}
