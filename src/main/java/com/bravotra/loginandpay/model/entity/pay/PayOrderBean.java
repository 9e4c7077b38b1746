/*
 * Server order read from JSON: the order number, the Alipay order string and the WeChat pay
 * request fields. None of the classes has setters, so the values arrive only through field-level
 * JSON mapping.
 */
package com.bravotra.loginandpay.model.entity.pay;

import com.bravotra.loginandpay.model.entity.BaseResp;
import com.google.gson.annotations.SerializedName;

/**
 * Server order: paygateway is the Alipay order string, payappurl the WeChat pay request.
 */
public class PayOrderBean extends BaseResp {

    private String orderno;
    private String paygateway;
    private PayappurlBean payappurl;

    public String getOrderno() {
        return orderno;
    }

    public String getPaygateway() {
        return paygateway;
    }

    public PayappurlBean getPayappurl() {
        return payappurl;
    }

    /**
     * Prints only the order number and the Alipay string, so the WeChat request and its sign are
     * left out.
     */
    @Override
    public String toString() {
        return "PayOrderBean{orderno='" + orderno + "', paygateway='" + paygateway + "'}";
    }

    public static class PayappurlBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * The JSON key "package" is a Java keyword, so the field takes another name and the
         * annotation maps the key to it.
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        /**
         * A primitive long, so a missing timestamp reads as 0.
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
