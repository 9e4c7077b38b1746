package cn.solnero.idphoto.ui.album;

/**
 * Click callbacks the view implements; AlbumViewModel's binding commands forward to these.
 */
public interface AlbumNavigator {

    /**
     * 查看更多尺寸
     */
    void more();

    /**
     * 前一张
     */
    void pre();

    /**
     * 下一张
     */
    void next();

    /**
     * 删除照片
     */
    void delete();

    /**
     * 导出照片 至 相册
     */
    void export();

    /**
     * 编辑照片
     */
    void edit();

}
