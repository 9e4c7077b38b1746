/*
 * Wraps one private SharedPreferences file named loginLib in static helpers. User info and the AB
 * bean are stored as Gson JSON strings and the login type as its enum string, and there are plain
 * typed getters and setters for any key. initLoginLibSp must run before anything else, since every
 * other method uses the static sp field directly. Writes use apply, so the in-memory values change
 * at once and reach disk asynchronously.
 */
package com.bravotra.loginandpay.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.bravotra.loginandpay.constants.LoginType;
import com.bravotra.loginandpay.model.entity.UserInfo;
import com.bravotra.loginandpay.model.entity.pay.AbBean;
import com.google.gson.Gson;

public class LoginLibSP {
    private static SharedPreferences sp;
    public static String userInfo_key = "userInfo";
    public static String loginID_key = "loginID";
    public static String appName_key = "appName";
    public static String loginType_key = "loginType";
    public static String abBean_key = "abBean";

    public static void initLoginLibSp(Context context) {
        // Repeated init calls keep the first SharedPreferences instance, whatever context is
        // passed later.
        if (sp == null) {
            sp = context.getSharedPreferences("loginLib", Context.MODE_PRIVATE);
        }
    }

    public static void putUserInfo(UserInfo userInfo) {
        String userInfoS = new Gson().toJson(userInfo);
        sp.edit().putString(userInfo_key, userInfoS).apply();
    }

    public static UserInfo getUserInfo() {
        String userInfoS = sp.getString(userInfo_key, "");
        // An absent key yields the empty default, which returns null instead of being handed to
        // Gson.
        if (userInfoS.isEmpty()) {
            return null;
        }
        return new Gson().fromJson(userInfoS, UserInfo.class);
    }

    public static void putLoginType(LoginType type) {
        sp.edit().putString(loginType_key, type.toString()).apply();
    }

    /**
     * Compares the stored string with each listed constant's toString. An absent key defaults to
     * NONE's string, and any string that matches none of the five listed types also returns NONE.
     */
    public static LoginType getLoginType() {
        String type = sp.getString(loginType_key, LoginType.NONE.toString());
        if (type.equals(LoginType.VIRTUAL.toString())) {
            return LoginType.VIRTUAL;
        } else if (type.equals(LoginType.PHONE.toString())) {
            return LoginType.PHONE;
        } else if (type.equals(LoginType.WECHAT.toString())) {
            return LoginType.WECHAT;
        } else if (type.equals(LoginType.QQ.toString())) {
            return LoginType.QQ;
        } else if (type.equals(LoginType.ONE_KEY.toString())) {
            return LoginType.ONE_KEY;
        }
        return LoginType.NONE;
    }

    public static void putABBean(AbBean abBean) {
        String s = new Gson().toJson(abBean);
        sp.edit().putString(abBean_key, s).apply();
    }

    public static AbBean getABBean() {
        String abBean = sp.getString(abBean_key, "");
        if (abBean.isEmpty()) {
            return null;
        }
        return new Gson().fromJson(abBean, AbBean.class);
    }

    public static void putString(String key, String v) {
        sp.edit().putString(key, v).apply();
    }

    public static String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    /**
     * The boxed Long is unboxed when passed to SharedPreferences, so a null default throws
     * NullPointerException. The same holds for a null value in putLong.
     */
    public static Long getLong(String key, Long defValue) {
        return sp.getLong(key, defValue);
    }

    public static void putLong(String key, Long v) {
        sp.edit().putLong(key, v).apply();
    }

    public static void putInt(String key, int v) {
        sp.edit().putInt(key, v).apply();
    }

    public static int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public static void putBoolean(String key, boolean v) {
        sp.edit().putBoolean(key, v).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    /**
     * After removal, the typed getters return their defaults, and getUserInfo or getABBean return
     * null for their own keys.
     */
    public static void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
