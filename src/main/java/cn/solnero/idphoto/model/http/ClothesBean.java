package cn.solnero.idphoto.model.http;

import java.util.List;

/**
 * The outfits offered for dressing, for men and for women.
 */
public class ClothesBean {

    private int code;
    private List<ManBean> man;
    private List<ManBean> women;

    public int getCode() {
        return code;
    }

    public List<ManBean> getMan() {
        return man;
    }

    public List<ManBean> getWomen() {
        return women;
    }

    public static class ManBean {
        /**
         * Outfit id, sent back as clothes.
         */
        private String name;
        /**
         * Thumbnail URL.
         */
        private String link;

        public String getName() {
            return name;
        }

        public String getLink() {
            return link;
        }
    }
}
