package cn.solnero.idphoto.model.http;

import java.util.List;

/**
 * Answer of the ID-photo upload and resize: the transparent cut-out, its size and the source id
 * later calls refer to.
 */
public class ResponseBeanNew {

    private int code;
    private String photo_image;
    /**
     * [width, height] in pixels.
     */
    private List<Integer> photo_size;
    private int source_id;

    public int getCode() {
        return code;
    }

    public String getPhoto_image() {
        return photo_image;
    }

    public List<Integer> getPhoto_size() {
        return photo_size;
    }

    public int getSource_id() {
        return source_id;
    }
}
