package cn.solnero.idphoto.model.http;

/**
 * Answer of the dressing call: the cut-out wearing the chosen outfit.
 */
public class ClothesChangeResult {

    private int code;
    private String photo_image;

    public int getCode() {
        return code;
    }

    public String getPhoto_image() {
        return photo_image;
    }
}
