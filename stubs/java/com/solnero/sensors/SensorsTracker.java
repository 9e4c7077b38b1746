// Stands in for the maker's analytics module (com.solnero.sensors): the tracker, which writes each
// event as one line to a local log and sends nothing.
package com.solnero.sensors;

import android.app.Application;

import com.solnero.sensors.bean.HdCashier;
import com.solnero.sensors.bean.HdClick;
import com.solnero.sensors.bean.HdContextProperties;
import com.solnero.sensors.bean.HdLoginResult;
import com.solnero.sensors.bean.HdLoginType;
import com.solnero.sensors.bean.HdOrder;
import com.solnero.sensors.bean.HdPayment;
import com.solnero.sensors.bean.HdView;
import com.solnero.sensors.bean.SensorsUserProfile;
import com.solnero.sensors.inter.OCPCCallBack;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class SensorsTracker {

    private final TrackLogger trackLogger;
    private boolean adsAnalysMode;
    private String oaid = "";

    SensorsTracker(Application application, boolean debug) {
        File dir = application == null ? null : new File(application.getFilesDir(), "track_log");
        trackLogger = new TrackLogger(dir);
    }

    public TrackLogger getTrackLogger() {
        return trackLogger;
    }

    public void trackLaunch(Application application, HdContextProperties properties) {
        trackLogger.log("launch", application.getPackageName(), properties);
    }

    public void isOpenAdsAnalysMode(boolean open) {
        adsAnalysMode = open;
    }

    public void trackOAID(String oaid) {
        this.oaid = oaid;
        trackLogger.log("oaid", oaid, null);
    }

    public void trackActivity(String channelKey, HdContextProperties properties) {
        trackLogger.log("activity", channelKey + " oaid=" + oaid + " ads=" + adsAnalysMode, properties);
    }

    public void trackActivity(String channelKey, OCPCCallBack callBack, HdContextProperties properties) {
        trackActivity(channelKey, properties);
    }

    public void trackLogin(SensorsUserProfile profile, HdLoginType loginType, String loginId, String extra,
                           HdLoginResult result, HdContextProperties properties) {
        trackLogger.log("login", loginType + " " + result + " id=" + loginId + " " + describe(profile), properties);
    }

    public void trackHdEventView(HdView view, HdContextProperties properties) {
        trackLogger.log("view", describe(view), properties);
    }

    public void trackHdEventClick(HdClick click, HdContextProperties properties) {
        trackLogger.log("click", describe(click), properties);
    }

    public void trackHdEventCashier(HdCashier cashier, HdContextProperties properties) {
        trackLogger.log("cashier", describe(cashier), properties);
    }

    public void trackOrder(HdOrder order, HdContextProperties properties) {
        trackLogger.log("order", describe(order), properties);
    }

    public void trackPayment(HdPayment payment, HdContextProperties properties) {
        trackLogger.log("payment", describe(payment), properties);
    }

    // "{name=value, ...}" of a bean's own fields.
    private static String describe(Object bean) {
        StringBuilder sb = new StringBuilder("{");
        for (Field field : bean.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) continue;
            field.setAccessible(true);
            try {
                if (sb.length() > 1) sb.append(", ");
                sb.append(field.getName()).append('=').append(field.get(bean));
            } catch (IllegalAccessException ignored) {
            }
        }
        return sb.append('}').toString();
    }
}
