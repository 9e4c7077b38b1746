// Stand-in for the app's backends: the size list and clothes list it ships.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.util.Arrays;
import java.util.List;

final class Catalog {

    private Catalog() {
    }

    /** One photo size; tab 2 常规, 3 护照, 4 考试, 5 其他 (the app's tools screen reads tab 5). */
    static final class Spec {
        final int spec;
        final int tab;
        final String name;
        final int widthMm;
        final int heightMm;
        final int width;
        final int height;
        final int layout;
        final String tips;
        final List<String> colors;

        Spec(int spec, int tab, String name, int widthMm, int heightMm, int width, int height, int layout,
             String tips, String... colors) {
            this.spec = spec;
            this.tab = tab;
            this.name = name;
            this.widthMm = widthMm;
            this.heightMm = heightMm;
            this.width = width;
            this.height = height;
            this.layout = layout;
            this.tips = tips;
            this.colors = Arrays.asList(colors);
        }

        /** The JSON the app's Size/HotSize rows read. */
        JsonObject json() {
            JsonObject o = new JsonObject();
            o.addProperty("spec", spec);
            o.addProperty("tab", tab);
            o.addProperty("name", name);
            o.addProperty("width", width);
            o.addProperty("height", height);
            o.addProperty("width_mm", widthMm);
            o.addProperty("height_mm", heightMm);
            o.addProperty("dpi", Math.round(width * 25.4f / widthMm));
            o.addProperty("is_print", 1);
            o.addProperty("print_paper", "6寸");
            o.addProperty("print_layout", layout);
            o.addProperty("tips", tips);
            JsonArray keys = new JsonArray();
            JsonArray hex = new JsonArray();
            for (String c : colors) {
                keys.add(c);
                hex.add(String.format("#%06X", colour(c).getRGB() & 0xFFFFFF));
            }
            o.add("colors", keys);
            o.add("hex_colors", hex);
            return o;
        }
    }

    /** Common Chinese ID-photo sizes: mm, and pixels at the given dpi. Names are unique. */
    static final List<Spec> SPECS = Arrays.asList(
            new Spec(1, 2, "一寸", 25, 35, 295, 413, 8, "简历、各类证件", "white", "blue", "red"),
            new Spec(2, 2, "小一寸", 22, 32, 260, 378, 10, "驾驶证、部分证件", "white", "blue", "red"),
            new Spec(3, 2, "大一寸", 33, 48, 390, 567, 6, "护照、签证类", "white", "blue", "red"),
            new Spec(4, 2, "二寸", 35, 49, 413, 579, 4, "毕业证、职称证", "white", "blue", "red"),
            new Spec(5, 2, "小二寸", 35, 45, 413, 531, 4, "部分签证", "white", "blue", "red"),
            new Spec(6, 3, "护照", 33, 48, 390, 567, 6, "白底，露出双耳", "white"),
            new Spec(7, 3, "港澳通行证", 33, 48, 390, 567, 6, "白底", "white"),
            new Spec(8, 3, "美国签证", 51, 51, 600, 600, 2, "白底，正方形", "white"),
            new Spec(9, 3, "日本签证", 45, 45, 531, 531, 4, "白底", "white"),
            new Spec(10, 4, "国家公务员考试", 25, 35, 295, 413, 8, "蓝底或白底", "blue", "white"),
            new Spec(11, 4, "计算机等级考试", 33, 48, 144, 192, 6, "白底或蓝底", "white", "blue"),
            new Spec(12, 4, "教师资格证", 25, 35, 295, 413, 8, "白底", "white", "blue"),
            new Spec(13, 5, "结婚证", 53, 35, 626, 413, 2, "红底双人照", "red"),
            new Spec(14, 5, "身份证", 26, 32, 358, 441, 8, "白底", "white"),
            new Spec(15, 5, "驾驶证", 22, 32, 260, 378, 10, "白底", "white"),
            new Spec(16, 5, "社保卡", 26, 32, 358, 441, 8, "白底", "white"));

    static Spec spec(int id) {
        for (Spec s : SPECS) {
            if (s.spec == id) {
                return s;
            }
        }
        return null;
    }

    /** Background colour keys the app sends (IDSizeType); gradual ones use their base colour. */
    static Color colour(String key) {
        switch (key == null ? "" : key) {
            case "blue":
            case "blue_gradual":
                return new Color(0x438EDB);
            case "red":
            case "red_gradual":
                return new Color(0xD9001B);
            case "gray_gradual":
                return new Color(0x8C8C8C);
            default:
                return Color.WHITE;
        }
    }

    /** One outfit: its id (the name the app sends back; "man_" or "woman_" first), body and collar colour. */
    static final class Clothes {
        final String name;
        final Color body;
        final Color collar;

        Clothes(String name, int body, int collar) {
            this.name = name;
            this.body = new Color(body);
            this.collar = new Color(collar);
        }
    }

    static final List<Clothes> CLOTHES = Arrays.asList(
            new Clothes("man_suit_black", 0x222222, 0xFFFFFF),
            new Clothes("man_suit_navy", 0x1F2A44, 0xFFFFFF),
            new Clothes("man_suit_gray", 0x5A5A5A, 0xF2F2F2),
            new Clothes("woman_suit_black", 0x222222, 0xF4E9E1),
            new Clothes("woman_suit_white", 0xF2F2F2, 0x333333),
            new Clothes("woman_suit_red", 0x8E1B1B, 0xFFFFFF));

    static Clothes clothes(String name) {
        for (Clothes c : CLOTHES) {
            if (c.name.equals(name)) {
                return c;
            }
        }
        return null;
    }
}
