/*
 * Base class for request beans that fill in shared fields and sign themselves. build() stamps the
 * device id, server time and product info. It then collects the non-empty fields by reflection,
 * sorted by name, and stores an MD5 of them in datasign.
 */
package com.bravotra.loginandpay.model.entity;

import android.text.TextUtils;

import com.bravotra.loginandpay.core.LoginEntry;
import com.bravotra.loginandpay.util.DeviceIdUtil;
import com.bravotra.loginandpay.util.MD5Utils;
import com.bravotra.loginandpay.util.TimeStampUtil;

import java.lang.reflect.Field;
import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

public class RequestBean {
    protected long timestamp;
    protected String deviceid;
    protected String datasign;
    protected String productinfo;

    /**
     * Returns this object cast to whatever type the caller asks for, as in
     * requestBean.<VirtualRegisterRequestBean>build(). The cast is unchecked.
     */
    public <T> T build() {
        deviceid = MD5Utils.md5(DeviceIdUtil.getInstance().getAndroidId());

        // A non-empty configured device id replaces the hashed Android id.
        if(!LoginEntry.getInstance().getProperty().getParams().getDeviceId().equals("")) {
            deviceid = LoginEntry.getInstance().getProperty().getParams().getDeviceId();
        }
        timestamp = TimeStampUtil.getServiceTime();

        productinfo = LoginEntry.getInstance().getProductInfo();

        Map<String, Object> params = getMap();
        // Drop datasign before hashing, so that a signature left from an earlier build() is not
        // hashed into the new one.
        params.remove("datasign");
        datasign = MD5Utils.md5(MD5Utils.appendArgumentMapToMd5String(params));
        return (T) this;
    }

    protected Map<String, Object> getMap() {
        Map<String, Object> map = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1.compareTo(o2);
            }
        });

        Class c = getClass();
        try {
            // Walk from the runtime class upward and stop after RequestBean's own fields, so both
            // subclass and base fields are signed.
            while (true) {
                Field[] fields = c.getDeclaredFields();

                for (Field field : fields) {
                    field.setAccessible(true);
                    Object value = field.get(this);
                    // Null values and values whose text is empty are skipped. A long timestamp of
                    // 0 is still kept, because its text is "0".
                    if (value != null && !TextUtils.isEmpty(value.toString())) {
                        map.put(field.getName(), value);
                    }
                }

                if (c != RequestBean.class) {
                    c = c.getSuperclass();
                } else {
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }
}
