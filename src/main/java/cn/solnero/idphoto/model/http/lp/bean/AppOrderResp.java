/*
 * Answer of an order call. It carries the order number, the Alipay order string, and a nested
 * object holding each field of the WeChat pay request.
 */
package cn.solnero.idphoto.model.http.lp.bean;

import com.google.gson.annotations.SerializedName;

/**
 * An order the server placed, with what the pay SDKs need to pay it: paygateway is the Alipay
 * order string, payappurl the WeChat pay request.
 */
public class AppOrderResp extends BaseResp {

    private String orderno;
    private String paygateway;
    private PayAppUrl payappurl;

    public String getOrderno() {
        return orderno;
    }

    public String getPaygateway() {
        return paygateway;
    }

    public PayAppUrl getPayappurl() {
        return payappurl;
    }

    /**
     * Read-only fields passed one by one to the WeChat pay request.
     */
    public static class PayAppUrl {
        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * package is a Java keyword, so the field is named packageX and SerializedName maps it to
         * the JSON key package.
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        /**
         * Kept as a long, as it arrives in the answer.
         */
        private long timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
