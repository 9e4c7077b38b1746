/*
 * Write-only holder of the four strings in the legacy script's body; with no getters, the fields
 * are read only by whatever serializes the object.
 */
package cn.solnero.idphoto.model.http;

/**
 * JSON body of the legacy photo script.
 */
public class IDPhotoRequestBean {

    private String type;
    private String photo;
    private String spec;
    private String bk;

    public void setType(String type) {
        this.type = type;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public void setBk(String bk) {
        this.bk = bk;
    }
}
