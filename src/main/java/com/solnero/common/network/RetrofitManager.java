package com.solnero.common.network;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Fluent configuration of one Retrofit client. Setters take effect on the next build(); timeouts
 * are in seconds. build() uses the test URL in debug, the base URL otherwise, unless the
 * server setting below is given: then every request goes to that server.
 */
public class RetrofitManager {
    /**
     * System property that points every client at one server, e.g. "http://127.0.0.1:8080/";
     * unset in production.
     */
    public static final String SERVER_URL_PROPERTY = "idphoto.server.url";

    private String baseUrl;
    private String testUrl;
    private Retrofit mRetrofit;
    private long readTimeOut = 60L;
    private long writeTimeOut = 60L;
    private final long connectedTimeout = 60L;
    private boolean retryOnConnectFailure = false;
    private boolean debug = false;
    private final ArrayList<Interceptor> interceptors = new ArrayList<>();

    private static RetrofitManager retrofitManager;

    /**
     * The shared instance, created on first call; whoever sets it up must build() it.
     */
    public static RetrofitManager instance() {
        if (retrofitManager == null)
            retrofitManager = new RetrofitManager();
        return retrofitManager;
    }

    /**
     * A separate client, for repositories that build their own.
     */
    public static RetrofitManager newInstance() {
        return new RetrofitManager();
    }

    /**
     * The server setting, or null when none is given.
     */
    public static String getServerUrl() {
        return System.getProperty(SERVER_URL_PROPERTY);
    }

    public RetrofitManager setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public RetrofitManager setTestUrl(String testUrl) {
        this.testUrl = testUrl;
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

    public RetrofitManager setRetryOnConnectFailure(boolean retryOnConnectFailure) {
        this.retryOnConnectFailure = retryOnConnectFailure;
        return this;
    }

    public RetrofitManager addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
        return this;
    }

    public RetrofitManager build() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        String url = getServerUrl();
        if (url != null) {
            // Absolute URLs in the APIs go to the given server too
            HttpUrl server = HttpUrl.get(url);
            builder.addInterceptor(chain -> {
                Request request = chain.request();
                HttpUrl target = request.url().newBuilder()
                        .scheme(server.scheme()).host(server.host()).port(server.port()).build();
                return chain.proceed(request.newBuilder().url(target).build());
            });
        } else {
            url = debug ? testUrl : baseUrl;
        }
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }
        builder.connectTimeout(connectedTimeout, TimeUnit.SECONDS);
        builder.readTimeout(readTimeOut, TimeUnit.SECONDS);
        builder.writeTimeout(writeTimeOut, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(retryOnConnectFailure);

        // Scalars before Gson, or Gson would take strings and primitives too.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();
        return this;
    }

    public <T> T create(final Class<T> tClass) {
        return mRetrofit.create(tClass);
    }
}
