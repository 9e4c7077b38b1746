package cn.solnero.idphoto.model.http.lp.bean;

public class PrintPhotoData extends BaseResp {

    /**
     * URL of the composed print sheet.
     */
    private String photo_image;

    public String getPhoto_image() {
        return photo_image;
    }
}
