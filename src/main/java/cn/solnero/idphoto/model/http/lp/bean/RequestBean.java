package cn.solnero.idphoto.model.http.lp.bean;

import cn.solnero.idphoto.model.http.lp.utils.DeviceIdUtil;
import cn.solnero.idphoto.model.http.lp.utils.MD5Utils;
import cn.solnero.idphoto.model.http.lp.utils.TimeStampUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of the JSON request bodies: carries the device id, server time and product info, and
 * buildDataSign() signs every field set so far, the way ParamsInterceptor signs form bodies.
 */
public class RequestBean {
    protected long timestamp;
    protected String deviceid;
    protected String datasign;
    protected String productinfo;

    public RequestBean() {
        deviceid = DeviceIdUtil.getInstance().getAndroidId();
        timestamp = TimeStampUtil.getServiceTime();
        productinfo = "154A77DE3B595B6B168173D7CA18220DE70DCE5272055511D5B68CBF3DFB174EE8234466E9FA257973103BD4359A3301";
    }

    /**
     * Call after the last setter. Null fields are left out, as Gson leaves them out of the body.
     */
    public void buildDataSign() {
        Map<String, Object> params = new HashMap<>();
        for (Class<?> c = getClass(); c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.getName().equals("datasign")) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    Object value = field.get(this);
                    if (value != null) {
                        params.put(field.getName(), value);
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        datasign = MD5Utils.md5(MD5Utils.appendArgumentMapToMd5String(params));
    }
}
