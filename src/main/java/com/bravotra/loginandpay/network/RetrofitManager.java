/*
 * Builds one shared Retrofit instance from settings gathered through chained setters. build()
 * turns those settings into an OkHttpClient and then wraps it in Retrofit. create() then produces
 * service proxies such as LoginApi. The calls must happen in order: setters, then build(), then
 * create(). A setter called after build() has no effect until build() runs again.
 */
package com.bravotra.loginandpay.network;

import android.util.Log;

import com.bravotra.loginandpay.network.logging.Level;
import com.bravotra.loginandpay.network.logging.LoggingInterceptor;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitManager {
    /**
     * Must be set before build(), because Retrofit.Builder rejects a missing base URL.
     */
    private String baseUrl;
    private Retrofit mRetrofit;
    /**
     * All three timeouts are in seconds and default to 60. build() applies them.
     */
    private long readTimeOut = 60L;
    private long writeTimeOut = 60L;
    private long connectedTimeout = 60L;
    private boolean retryOnConnectFailure = false;
    /**
     * Defaults to true, so the logging interceptor is added unless setDebug(false) comes first.
     */
    private boolean debug = true;
    /**
     * Extra interceptors accumulate on the shared instance, and every later build() installs all
     * of them again.
     */
    private final ArrayList<Interceptor> interceptors = new ArrayList<>();

    public RetrofitManager setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public RetrofitManager setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public RetrofitManager setReadTimeOut(long readTimeOut) {
        this.readTimeOut = readTimeOut;
        return this;
    }

    public RetrofitManager setWriteTimeOut(long writeTimeOut) {
        this.writeTimeOut = writeTimeOut;
        return this;
    }

    public RetrofitManager setConnectedTimeout(long connectedTimeout) {
        this.connectedTimeout = connectedTimeout;
        return this;
    }

    public RetrofitManager setRetryOnConnectFailure(boolean retryOnConnectFailure) {
        this.retryOnConnectFailure = retryOnConnectFailure;
        return this;
    }

    public RetrofitManager addInterceptor(Interceptor interceptor){
        interceptors.add(interceptor);
        return this;
    }

    private static RetrofitManager retrofitManager;

    /**
     * Creates the instance lazily on first call and returns that same instance afterwards.
     */
    public static RetrofitManager instance(){
        if(retrofitManager == null)
            retrofitManager = new RetrofitManager();
        return retrofitManager;
    }

    public RetrofitManager build(){
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The logging interceptor is added first, and OkHttp runs application interceptors in the
        // order added. Logging therefore sees each request before any custom interceptor changes
        // it.
        if (debug) {
            builder.addInterceptor(new LoggingInterceptor.Builder().setLevel(Level.BASIC).log(Log.INFO)
                    .request("Request").response("Response").build());
        }

        if (interceptors.size() > 0) {
            for (Interceptor interceptor : interceptors) {
                // Null entries are skipped, so addInterceptor(null) causes no failure here.
                if (interceptor != null) {
                    builder.addInterceptor(interceptor);
                }
            }
        }

        builder.connectTimeout(connectedTimeout, TimeUnit.SECONDS);
        builder.readTimeout(readTimeOut, TimeUnit.SECONDS);
        builder.writeTimeout(writeTimeOut, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(retryOnConnectFailure);

        OkHttpClient client = builder.build();
        // Retrofit asks converters in registration order. Scalars comes first, so String and
        // primitive bodies go out as plain text, and the request beans fall through to Gson.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        return this;
    }

    /**
     * Calling this before build() throws a NullPointerException, because mRetrofit is still null.
     */
    public <T> T create(final Class<T> tClass) {
        return mRetrofit.create(tClass);
    }
}
