/*
 * OkHttp interceptor that rewrites every POST with a form body into a JSON body. It adds the
 * device id, timestamp, product info and an MD5 datasign when the form lacks them. Other methods,
 * and POST bodies that are not a FormBody, are sent unchanged.
 */
package cn.solnero.idphoto.model.http.lp;

import android.text.TextUtils;

import cn.solnero.idphoto.model.http.lp.utils.DeviceIdUtil;
import cn.solnero.idphoto.model.http.lp.utils.MD5Utils;
import cn.solnero.idphoto.model.http.lp.utils.TimeStampUtil;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 所有http请求params拦截器
 *
 */
public class ParamsInterceptor implements Interceptor {
    private Gson mGson = new Gson();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if ("POST".equals(request.method())) {
            RequestBody body = request.body();
            if (body instanceof FormBody) {
                FormBody originalBody = (FormBody) request.body();

                Map<String, Object> params = new HashMap<>();
                // Form values are strings, so numeric fields such as is_default reach the JSON as
                // strings; a repeated name keeps only its last value.
                for (int i = 0; i < originalBody.size(); i++) {
                    String name =  originalBody.name(i);
                    String value = originalBody.value(i);
                    params.put(name,value);
                }
                if (!params.containsKey("deviceid") || TextUtils.isEmpty((CharSequence)params.get("deviceid"))) {
                    params.put("deviceid", DeviceIdUtil.getInstance().getAndroidId());
                }
                // Left out when TimeStampUtil.invalid() returns true, and the signature is then
                // computed without a timestamp.
                if (!params.containsKey("timestamp") && !TimeStampUtil.invalid()) {
                    params.put("timestamp", TimeStampUtil.getServiceTime());
                }
                if (!params.containsKey("productinfo")) {
                    params.put("productinfo", "154A77DE3B595B6B168173D7CA18220DE70DCE5272055511D5B68CBF3DFB174EE8234466E9FA257973103BD4359A3301");
                }
                // Runs last so the hash covers the fields added above; a datasign supplied by the
                // caller is kept as it is.
                if (!params.containsKey("datasign")) {
                    String signStr = MD5Utils.appendArgumentMapToMd5String(params);
                    params.put("datasign", MD5Utils.md5(signStr));
                }
                String json = mGson.toJson(params);
                // Replaces both the body and its content type, dropping the original form
                // encoding.
                body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                request = request.newBuilder().post(body).build();
            }
        }
        return chain.proceed(request);
    }
}
