/*
 * An immutable title and value pair, set once in the constructor.
 */
package cn.solnero.idphoto.ui.abtest;

/**
 * 图片信息条目: 名称 + 值
 */
public class ImgMsgBean {
    private final String title;
    private final String value;

    public ImgMsgBean(String title, String value) {
        this.title = title;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
