/*
 * Base class for repositories that share one network setup: the constructor builds a
 * RetrofitManager with ParamsInterceptor, 60 read and write timeouts, debug off and retry on
 * connect failure, and subclasses use the protected fields.
 */
package cn.solnero.idphoto.model.http;

import cn.solnero.idphoto.model.http.lp.ParamsInterceptor;

import com.google.gson.Gson;
import com.solnero.common.network.RetrofitManager;

public class ABTestBaseRepository {
    protected RetrofitManager retrofitManager;
    /**
     * The string is sent as spelled here.
     */
    protected final String DEVICE_TYPE = "andriod";
    protected Gson gson = new Gson();

    protected ABTestBaseRepository() {
        retrofitManager = RetrofitManager.newInstance()
                .addInterceptor(new ParamsInterceptor())
                .setReadTimeOut(60)
                .setWriteTimeOut(60)
                .setDebug(false)
                .setTestUrl("http://staging-a.example/")
                .setBaseUrl("https://prod-a.example/")
                .setRetryOnConnectFailure(true)
                .build();
    }
}
