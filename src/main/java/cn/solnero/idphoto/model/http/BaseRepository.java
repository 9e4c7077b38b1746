/*
 * Base class for repositories that share a RetrofitManager built with ParamsInterceptor, 60 read
 * and write timeouts and debug off. Unlike ABTestBaseRepository, it leaves the connect-retry
 * setting at the builder's default.
 */
package cn.solnero.idphoto.model.http;

import cn.solnero.idphoto.model.http.lp.ParamsInterceptor;

import com.google.gson.Gson;
import com.solnero.common.network.RetrofitManager;

public class BaseRepository {
    protected RetrofitManager retrofitManager;
    protected final String DEVICE_TYPE = "andriod";
    /**
     * Subclasses share this one instance for JSON work.
     */
    protected Gson gson = new Gson();

    protected BaseRepository() {
        retrofitManager = RetrofitManager.newInstance()
                .addInterceptor(new ParamsInterceptor())
                .setReadTimeOut(60)
                .setWriteTimeOut(60)
                .setDebug(false)
                .setTestUrl("http://staging-b.example/")
                .setBaseUrl("https://prod-b.example")
                .build();
    }
}
