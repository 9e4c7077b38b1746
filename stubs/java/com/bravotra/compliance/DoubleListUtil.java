// Stands in for the maker's compliance module (com.bravotra.compliance): builds the list pages' addresses,
// with the collected rows as a JSON query parameter, and reads the device facts the rows show.
package com.bravotra.compliance;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DoubleListUtil {

    private static final String[] VERSIONS = {"5.0", "5.1", "6.0", "7.0", "7.1", "8.0", "8.1", "9", "10", "11",
            "12", "12L", "13", "14", "15"};

    public static String personalInfoToHttpUrl(String packageName, int type, PersonalInformationBean bean, String extra) {
        return infoToHttpUrl("compliance/personal-info.html?", packageName, type, bean, extra);
    }

    // url is taken relative to BASE_URL unless it is a full address.
    public static String infoToHttpUrl(String url, String packageName, int type, PersonalInformationBean bean, String extra) {
        return page(url) + "package=" + Uri.encode(packageName) + "&type=" + type
                + "&data=" + Uri.encode(toJson(bean).toString()) + extra;
    }

    public static String thirdPartyInfoToHttpUrl(String packageName, String extra) {
        return page("compliance/third-party.html?") + "package=" + Uri.encode(packageName) + extra;
    }

    public static String sdkIntToText(int sdkInt) {
        int i = sdkInt - 21;
        return i >= 0 && i < VERSIONS.length ? "Android " + VERSIONS[i] : "API " + sdkInt;
    }

    public static String getSimOperatorName(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = tm == null ? null : tm.getSimOperatorName();
        return name == null || name.isEmpty() ? "/" : name;
    }

    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) return "无网络";
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "移动网络";
    }

    private static String page(String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) return url;
        String base = DoubleListConfig.BASE_URL;
        return base.endsWith("/") ? base + url : base + "/" + url;
    }

    private static JSONObject toJson(PersonalInformationBean bean) {
        JSONObject json = new JSONObject();
        try {
            UserBean user = bean.getUser();
            if (user != null) {
                json.put("user", new JSONObject().put("avatar", user.getAvatar()).put("birthday", user.getBirthday())
                        .put("nickname", user.getNickname()).put("sex", user.getSex()));
            }
            JSONArray infos = new JSONArray();
            for (InfosBean info : bean.getInfos()) {
                infos.put(new JSONObject().put("name", info.name).put("value", info.value)
                        .put("purpose", info.purpose).put("scene", info.scene));
            }
            json.put("infos", infos);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
