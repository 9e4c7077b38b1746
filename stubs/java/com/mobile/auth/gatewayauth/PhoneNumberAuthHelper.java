// Stands in for the Aliyun number auth SDK (com.mobile.auth.gatewayauth, vendor-supplied): this device
// has no SIM card, so each check and token request fails as on a phone without one, and the auth
// page never opens. Answers come later on the main thread, as the SDK's do.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneNumberAuthHelper {

    // the SDK's "no SIM card detected" result
    private static final String CODE_NO_SIM = "600007";
    private static final String MSG_NO_SIM = "未检测到SIM卡";

    private static PhoneNumberAuthHelper instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TokenResultListener authListener;
    private String sdkInfo;
    private AuthUIConfig uiConfig;
    private AuthRegisterXmlConfig xmlConfig;
    private AuthUIControlClickListener uiClickListener;
    private ActivityResultListener activityResultListener;

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        if (listener != null) {
            instance.authListener = listener;
        }
        return instance;
    }

    public void setAuthSDKInfo(String sdkInfo) {
        this.sdkInfo = sdkInfo;
    }

    public void setAuthListener(TokenResultListener listener) {
        authListener = listener;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        uiConfig = config;
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        xmlConfig = config;
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        uiClickListener = listener;
    }

    public void setActivityResultListener(ActivityResultListener listener) {
        activityResultListener = listener;
    }

    public void checkEnvAvailable(int type) {
        TokenResultListener listener = authListener;
        if (listener != null) {
            handler.post(() -> listener.onTokenFailed(noSim()));
        }
    }

    public void accelerateLoginPage(int timeoutMillis, PreLoginResultListener listener) {
        handler.post(() -> listener.onTokenFailed(noSim(), MSG_NO_SIM));
    }

    public void getLoginToken(Context context, int timeoutMillis) {
        checkEnvAvailable(0);
    }

    // The page never opens, so there is nothing to close or stop.
    public void quitLoginPage() {
    }

    public void hideLoginLoading() {
    }

    private static String noSim() {
        try {
            return new JSONObject().put("code", CODE_NO_SIM).put("msg", MSG_NO_SIM).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
