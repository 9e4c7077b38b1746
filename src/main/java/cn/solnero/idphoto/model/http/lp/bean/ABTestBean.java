package cn.solnero.idphoto.model.http.lp.bean;

/**
 * Pay page chosen by the AB test; kept in Sp until ab_test_type_data.timetamp.
 */
public class ABTestBean extends BaseResp {

    private String url;
    private AbTestTypeData ab_test_type_data;

    public String getUrl() {
        return url;
    }

    public AbTestTypeData getAb_test_type_data() {
        return ab_test_type_data;
    }

    public static class AbTestTypeData {
        /**
         * Expiry of this choice, epoch seconds.
         */
        private long timetamp;

        public long getTimetamp() {
            return timetamp;
        }
    }
}
