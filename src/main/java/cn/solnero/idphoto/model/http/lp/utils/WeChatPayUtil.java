/*
 * Payment helpers for WeChat and Alipay. Two checks find out whether each app is installed, and a
 * third checks that WeChat is installed and new enough to pay. requestWeChatPay stores the order's
 * WeChat app id in both UserManagers, builds a PayReq from the order's pay fields, and sends it
 * through a registered API. The pay result does not come back from these methods.
 */
package cn.solnero.idphoto.model.http.lp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import cn.solnero.idphoto.model.http.lp.bean.AppOrderResp;
import cn.solnero.idphoto.utils.UserManager;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatPayUtil {

    public static boolean isWeixinInstalled(Context context) {
        // Only the install state is asked for, so no app id is needed to create the API here.
        return WXAPIFactory.createWXAPI(context, null).isWXAppInstalled();
    }

    public static boolean isAlipayInstalled(Context context) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, which is how
            // "not installed" is detected.
            context.getPackageManager().getPackageInfo("com.eg.android.AlipayGphone", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * WeChat is installed and new enough to pay.
     */
    public static boolean isWeChatInstalledAndSupported(Activity activity, AppOrderResp appOrderResp) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appOrderResp.getPayappurl().getAppid());
        // Both checks must pass: an installed WeChat whose supported API level is below the SDK's
        // pay level cannot take the request.
        return api.isWXAppInstalled() && api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
    }

    /**
     * Sends the order's pay request to WeChat; the result comes back through WXPayEntryActivity.
     */
    public static void requestWeChatPay(Activity activity, AppOrderResp appOrderResp) {
        AppOrderResp.PayAppUrl payAppUrl = appOrderResp.getPayappurl();
        // WXPayEntryActivity opens its API with this app id; kept for the next start too
        UserManager.INSTANCE.setWechatAppId(payAppUrl.getAppid());
        cn.solnero.idphoto.model.http.lp.utils.UserManager.getInstance().setWeChatAppId(payAppUrl.getAppid());
        PayReq request = new PayReq();
        request.appId = payAppUrl.getAppid();
        request.partnerId = payAppUrl.getPartnerid();
        request.prepayId = payAppUrl.getPrepayid();
        request.packageValue = payAppUrl.getPackageX();
        request.nonceStr = payAppUrl.getNoncestr();
        // PayReq holds every field as a string, so the numeric timestamp is converted here.
        request.timeStamp = String.valueOf(payAppUrl.getTimestamp());
        request.sign = payAppUrl.getSign();
        // The third argument asks the SDK to check WeChat's signature before talking to it.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, payAppUrl.getAppid(), true);
        // The app id is registered before sendReq, so WeChat can match the request to this app.
        api.registerApp(payAppUrl.getAppid());
        api.sendReq(request);
    }
}
