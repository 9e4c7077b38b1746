/*
 * Maps rows of the tbl_specs table to objects that Room reads and writes through SizeDao, and
 * turns each one into the IDSize model the rest of the app uses. toIDSize calls the private
 * getters in turn, and each getter either copies a field or formats it into display text. The
 * colors and hex_colors lists are stored as single text columns through StringConverter.
 */
package cn.solnero.repository.database.size;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import cn.solnero.idphoto.model.idsize.IDSize;

import java.util.ArrayList;
import java.util.List;

/**
 * Table name must match the tbl_specs queries in SizeDao; name is the primary key, so it must be
 * set before insert, and a row whose name already exists is skipped by the IGNORE insert.
 */
@Entity(tableName = "tbl_specs")
public class Size {

    /**
     * 类型
     * 1:热门 2:常规 3:护照 4:考试 5:其他
     */
    public int tab;

    /**
     * 是否支持打印
     */
    public int is_print;

    /**
     * 宽 (像素)
     */
    public int width;

    /**
     * 高 (像素)
     */
    public int height;

    /**
     * 毫米宽度
     */
    public int width_mm;

    /**
     * 毫米高度
     */
    public int height_mm;

    /**
     * 标题
     */
    @PrimaryKey
    @NonNull
    public String name;

    /**
     * 分辨率
     */
    public int dpi;

    /**
     * 规格
     */
    public int spec;

    /**
     * 纸张
     */
    public String print_paper;

    /**
     * 布局
     */
    public int print_layout;

    /**
     * 小贴士
     */
    public String tips;

    /**
     * 颜色
     */
    @TypeConverters(StringConverter.class)
    public List<String> colors;

    /**
     * 颜色hex值
     */
    @TypeConverters(StringConverter.class)
    public List<String> hex_colors;

    /**
     * Turns each color key into its display label in input order, one entry per key; unknown keys
     * get the white label, e.g. ["red", "red_gradual"] gives ["红", "红色渐变"]. colors must be
     * non-null, since the loop reads it directly.
     */
    private ArrayList<String> getBgcolor() {

        ArrayList<String> bgcolorList = new ArrayList<>();

        for (String color : colors) {
            switch (color) {
                case "red":
                    bgcolorList.add("红");
                    break;
                case "blue":
                    bgcolorList.add("蓝");
                    break;
                case "red_gradual":
                    bgcolorList.add("红色渐变");
                    break;
                case "blue_gradual":
                    bgcolorList.add("蓝色渐变");
                    break;
                case "gray_gradual":
                    bgcolorList.add("灰色渐变");
                    break;
                default:
                    bgcolorList.add("白");
                    break;
            }
        }
        return bgcolorList;
    }

    private String getIndex() {
        // Concatenating an empty string turns the int into text, e.g. spec 3 becomes "3".
        return spec + "";
    }

    private String getCount() {
        return print_layout + "";
    }

    /**
     * Display text for the pixel size, e.g. width 390 and height 567 give "px: 390 x 567".
     */
    private String getPixel() {
        return "px: " + width + " x " + height;
    }

    private String getRemarks() {
        return tips;
    }

    private List<String> getTips() {
        return null;
    }

    private String getSize() {
        // Same format in millimetres, e.g. 33 and 48 give "mm: 33 x 48".
        return "mm: " + width_mm + " x " + height_mm;
    }

    private String getTitle() {
        return name;
    }

    /**
     * Maps tab to its category label as listed on the tab field; 1 and any value outside 2 to 5
     * fall to the default branch.
     */
    private String getType() {
        switch (tab) {
            case 2:
                return "常规";
            case 3:
                return "护照";
            case 4:
                return "考试";
            case 5:
                return "其他";
            default:
                return "热门";
        }
    }

    private int getWidth() {
        return width;
    }

    private int getHeight() {
        return height;
    }

    /**
     * Builds a fresh IDSize from the current field values on each call; is_print, dpi, print_paper
     * and hex_colors are not carried over.
     */
    public IDSize toIDSize() {
        IDSize idSize = new IDSize();

        idSize.setType(getType());
        idSize.setTitle(getTitle());
        idSize.setRemarks(getRemarks());
        idSize.setSize(getSize());
        idSize.setPixel(getPixel());
        idSize.setCount(getCount());
        idSize.setIndex(getIndex());
        idSize.setBgcolor(getBgcolor());
        idSize.setWidth(getWidth());
        idSize.setHeight(getHeight());

        return idSize;
    }

    @Override
    public String toString() {
        return "Size{" +
                ", tab=" + tab +
                ", is_print=" + is_print +
                ", width=" + width +
                ", height=" + height +
                ", width_mm=" + width_mm +
                ", height_mm=" + height_mm +
                ", name='" + name + '\'' +
                ", dpi=" + dpi +
                ", spec=" + spec +
                ", print_paper='" + print_paper + '\'' +
                ", print_layout=" + print_layout +
                ", tips='" + tips + '\'' +
                ", colors=" + colors +
                ", hex_colors=" + hex_colors +
                '}';
    }
}
