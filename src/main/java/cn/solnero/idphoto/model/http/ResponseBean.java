package cn.solnero.idphoto.model.http;

/**
 * Answer of the legacy photo scripts: the finished photo's URL.
 */
public class ResponseBean {

    private int code;
    private String photo_image;
}
