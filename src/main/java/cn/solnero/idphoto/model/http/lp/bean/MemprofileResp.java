/*
 * Carries a response that adds a user record and a usage-limit record to whatever BaseResp holds;
 * both are set and read through plain accessors with no checks, so either is null until set.
 */
package cn.solnero.idphoto.model.http.lp.bean;

public class MemprofileResp extends BaseResp {

    private UserInfo userinfo;
    private VipLimitBean vip_limit;

    public UserInfo getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserInfo userinfo) {
        this.userinfo = userinfo;
    }

    public VipLimitBean getVip_limit() {
        return vip_limit;
    }

    public void setVip_limit(VipLimitBean vip_limit) {
        this.vip_limit = vip_limit;
    }

    /**
     * Three counters for a usage limit: a maximum, a count used so far, and an interval. All start
     * at 0, and nothing here compares them or keeps use_times within max_times.
     */
    public static class VipLimitBean {

        private int max_times;
        private int use_times;
        private int date_interval;

        public int getMax_times() {
            return max_times;
        }

        public void setMax_times(int max_times) {
            this.max_times = max_times;
        }

        public int getUse_times() {
            return use_times;
        }

        public void setUse_times(int use_times) {
            this.use_times = use_times;
        }

        public int getDate_interval() {
            return date_interval;
        }

        public void setDate_interval(int date_interval) {
            this.date_interval = date_interval;
        }
    }

}
