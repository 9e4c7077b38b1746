/*
 * Request body for Alipay signing that gathers product info, account, agreement terms and a
 * tracking payload. It then computes an MD5 datasign over these together with the deviceid and
 * timestamp inherited from RequestBean. Callers set every field first and call buildDataSign last,
 * because the signature is a snapshot: a setter called afterwards leaves datasign out of date. The
 * two nested classes are plain holders that are serialized to JSON inside the signature.
 */
package cn.solnero.idphoto.model.http.lp;

import cn.solnero.idphoto.model.http.lp.bean.RequestBean;
import cn.solnero.idphoto.model.http.lp.utils.MD5Utils;
import cn.solnero.idphoto.ui.utils.SensorTypeAdapter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;

public class AlipaySignRequestBean extends RequestBean {
    private String account;
    private Agreementinfo agreementinfo;
    private Sensorspayload sensorspayload;

    public void setProductInfo(String productinfo) {
        this.productinfo = productinfo;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAgreementinfo(Agreementinfo agreementinfo) {
        this.agreementinfo = agreementinfo;
    }

    public void setSensorspayload(Sensorspayload sensorspayload) {
        this.sensorspayload = sensorspayload;
    }

    /**
     * Each field is put into a map, with the nested objects flattened to JSON strings. MD5Utils
     * then builds one string from the map and hashes it into datasign.
     */
    public void buildDataSign() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("productinfo", productinfo);
        param.put("deviceid", deviceid);
        param.put("timestamp", timestamp);
        param.put("account", account);
        // Agreementinfo goes through SensorTypeAdapter while Sensorspayload uses default Gson, so
        // the two JSON strings in the signature follow different rules. A null agreementinfo or
        // sensorspayload becomes the text null here.
        Gson gson = new GsonBuilder().registerTypeAdapter(Agreementinfo.class, new SensorTypeAdapter()).create();
        param.put("agreementinfo", gson.toJson(agreementinfo));
        param.put("sensorspayload", new Gson().toJson(sensorspayload));

        String signStr = MD5Utils.appendArgumentMapToMd5String(param);
        this.datasign = MD5Utils.md5(signStr);
    }

    /**
     * Cannot be changed after construction; default Gson uses the field names hd_app_id,
     * hd_app_platform and os as the JSON keys.
     */
    public static class Sensorspayload {
        private String hd_app_id;
        private String hd_app_platform;
        private String os;

        public Sensorspayload(String hd_app_id, String hd_app_platform, String os) {
            this.hd_app_id = hd_app_id;
            this.hd_app_platform = hd_app_platform;
            this.os = os;
        }

        @Override
        public String toString() {
            return "Sensorspayload{" +
                    "hd_app_id='" + hd_app_id + '\'' +
                    ", hd_app_platform='" + hd_app_platform + '\'' +
                    ", os='" + os + '\'' +
                    '}';
        }
    }

    public static class Agreementinfo {
        public int is_trial_period;
        public int period_value;
        public float renew_price;
        public int trial_period_days;


        public void setIs_trial_period(int is_trial_period) {
            this.is_trial_period = is_trial_period;
        }


        public void setTrial_period_days(int trial_period_days) {
            this.trial_period_days = trial_period_days;
        }


        public void setPeriod_value(int period_value) {
            this.period_value = period_value;
        }

        public void setRenew_price(float renew_price) {
            this.renew_price = renew_price;
        }

        @Override
        public String toString() {
            return "Agreementinfo{" +
                    "is_trial_period=" + is_trial_period +
                    ", trial_period_days=" + trial_period_days +
                    ", period_value=" + period_value +
                    ", renew_price=" + renew_price +
                    '}';
        }

    }
}
