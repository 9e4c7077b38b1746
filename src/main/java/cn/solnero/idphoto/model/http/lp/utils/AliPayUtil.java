package cn.solnero.idphoto.model.http.lp.utils;

import android.app.Activity;

import cn.solnero.idphoto.model.http.lp.bean.AppOrderResp;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class AliPayUtil {

    /**
     * Pays the order in Alipay. Blocks until the user is done, so call it off the main thread;
     * the map goes to AliPayResult.
     */
    public Map<String, String> requestAliPay(Activity activity, AppOrderResp appOrderResp) {
        String orderInfo = appOrderResp.getPaygateway().replace("&amp;", "&");
        return new PayTask(activity).payV2(orderInfo, true);
    }
}
