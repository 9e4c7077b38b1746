/*
 * Room entity for one row of the Photo table. It holds file and URL paths for a picture and its
 * processed results, beauty levels, a clothes overlay's scale and offset, and display state. Each
 * field maps to the column named in its annotation. PhotoDao_Impl binds and reads the fields by
 * those column names in declaration order, so adding or renaming a field changes the table schema.
 * Because the class is Serializable, every non-transient field, including the id, goes along when
 * an instance is serialized.
 */
package cn.solnero.repository.database.photo;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity
public class Photo implements Serializable {

    /**
     * Primary key, left at 0 on new objects. Insert binds it through nullif(?, 0), so SQLite
     * assigns the id, but the assigned value is not written back into the object. Delete matches
     * on this column alone.
     */
    @PrimaryKey(autoGenerate = true)
    int _id;
// -------------------------
    @ColumnInfo(name="isshow")
    public boolean isshow=true;
    @ColumnInfo(name="http_url")
    public String httpUrl;               // 在线 网络地址
    @ColumnInfo(name="origin_path")
    public String originPath;           // 原图路径
    @ColumnInfo(name="res_path_clothes")
    public String resPathClothes;               // 电商换装 后id
    @ColumnInfo(name="res_path")
    public String resPath;               // 美妆 后id
    @ColumnInfo(name="path")
    public String path;               // 页面显示 路径
    @ColumnInfo(name="pb_path")
    public String pbPath;               // pb 文件路径
    @ColumnInfo(name="pb_count")
    public int pbCount;
// 应用于所有  绿幕美拍
    @ColumnInfo(name="blur")
    public float blur;                 // 磨皮效果
    /**
     * Float fields are written with bindDouble and read back with getFloat. Widening float to
     * double is exact, so 0.35f reads back as 0.35f.
     */
    @ColumnInfo(name="color_level")
    public float colorLevel;           // 美白效果
    @ColumnInfo(name="cheeking_level")
    public float cheekingLevel;           // 瘦脸效果
    @ColumnInfo(name="bg_color")
    public String bgColor;           // 背景

    @ColumnInfo(name="title")
    public String title;           // 展示名称
    @ColumnInfo(name="width")
    public int width;           // 原图宽
    @ColumnInfo(name="height")
    public int height;           // 原图高
    /**
     * getAll sorts on this column descending, so a row with 200 is emitted before a row with 100.
     */
    @ColumnInfo(name="create_time")
    public long createTime;           // 原图创建时间


    /**
     * Booleans are stored as 1 or 0; on read, any non-zero value becomes true.
     */
    @ColumnInfo(name="is_dressing")
    public boolean isDressing;           // 是否启用换装
    @ColumnInfo(name="is_beautiful")
    public boolean isBeautiful;           // 是否启用美拍
    @ColumnInfo(name="clothes_scale")
    public float clothesScale;           // 对应的缩放尺寸
    @ColumnInfo(name="clothes_x")
    public float clothesX;           // 对应的移动距离
    @ColumnInfo(name="clothes_y")
    public float clothesY;           // 对应的移动距离
    @ColumnInfo(name="clothes_id")
    public int clothesId;
    @ColumnInfo(name="apiclothes_id")
    public String apiclothesId;

    @ColumnInfo(name="current_position")
    public int currentPosition=-1;
    @ColumnInfo(name="current_type")
    public int currentType=1;           //  左-老图右-新图  2-老图新图都不显示
    @ColumnInfo(name="source_id")
    public int source_id;

    /**
     * Dumps every persisted field on one line. Values are concatenated unescaped, so a null string
     * prints as 'null'.
     */
    @Override
    public String toString() {
        return "Photo{" +
                "_id=" + _id +
                ", isshow='" + isshow + '\'' +
                ", httpUrl='" + httpUrl + '\'' +
                ", originPath='" + originPath + '\'' +
                ", resPathClothes='" + resPathClothes + '\'' +
                ", resPath='" + resPath + '\'' +
                ", path='" + path + '\'' +
                ", pbPath='" + pbPath + '\'' +
                ", pbCount='" + pbCount + '\'' +
                ", blur=" + blur +
                ", colorLevel=" + colorLevel +
                ", cheekingLevel=" + cheekingLevel +
                ", bgColor='" + bgColor + '\'' +
                ", title='" + title + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", createTime=" + createTime +
                ", isDressing=" + isDressing +
                ", isBeautiful=" + isBeautiful +
                ", clothesScale=" + clothesScale +
                ", clothesX=" + clothesX +
                ", clothesY=" + clothesY +
                ", clothesId=" + clothesId +
                ", apiclothesId=" + apiclothesId +
                ", currentPosition=" + currentPosition +
                ", currentType=" + currentType +
                ", source_id=" + source_id +
                '}';
    }
}
