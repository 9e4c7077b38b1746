package cn.solnero.idphoto.model.http.lp.bean;

import cn.solnero.idphoto.model.idsize.IDSize;

/**
 * What the order is for, sent as JSON in the order's memprofile field.
 */
public class AppendForOrder {
    private String photo_spec;
    private String photo_name;
    private int photo_width;
    private int photo_height;
    /**
     * URL of the cut-out the server made for this photo.
     */
    private String photo_mask;
    /**
     * The caller's business type (-1 when none).
     */
    private int business_type;

    public static AppendForOrder getInstance(IDSize idSize, int width, int height, String maskUrl, int businessType) {
        AppendForOrder append = new AppendForOrder();
        append.photo_spec = idSize.getIndex();
        append.photo_name = idSize.getTitle();
        append.photo_width = width;
        append.photo_height = height;
        append.photo_mask = maskUrl;
        append.business_type = businessType;
        return append;
    }
}
