/*
 * Builder gathers the level, log priority and the two tags. build() passes the builder itself, so
 * the interceptor reads those fields on every call, and later setter calls on the same builder
 * still change its output. intercept logs the request, times chain.proceed, logs the response and
 * returns it unchanged.
 */
package com.bravotra.loginandpay.network.logging;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * Logs each call at the chosen level: BASIC the request line and response status, HEADERS adds
 * headers, BODY adds the request body and the first 64 KB of the response body.
 */
public class LoggingInterceptor implements Interceptor {

    private final Builder builder;

    private LoggingInterceptor(Builder builder) {
        this.builder = builder;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // NONE skips all logging and timing and just forwards the request.
        if (builder.level == Level.NONE) {
            return chain.proceed(request);
        }
        StringBuilder req = new StringBuilder(request.method()).append(' ').append(request.url());
        // The >= checks make each level include the ones below it, which relies on the Level
        // constants rising from BASIC through HEADERS to BODY.
        if (builder.level >= Level.HEADERS) {
            req.append('\n').append(request.headers());
        }
        if (builder.level >= Level.BODY && request.body() != null) {
            Buffer buffer = new Buffer();
            // writeTo copies the whole request body into memory, and it is read back as UTF-8
            // whatever its content type.
            request.body().writeTo(buffer);
            req.append('\n').append(buffer.readUtf8());
        }
        Log.println(builder.priority, builder.requestTag, req.toString());

        long start = System.nanoTime();
        Response response = chain.proceed(request);
        // Converts nanoseconds to whole milliseconds, truncating: 1,999,999 ns logs as 1ms.
        long tookMs = (System.nanoTime() - start) / 1000000;
        StringBuilder resp = new StringBuilder().append(response.code()).append(' ')
                .append(request.url()).append(" (").append(tookMs).append("ms)");
        if (builder.level >= Level.HEADERS) {
            resp.append('\n').append(response.headers());
        }
        if (builder.level >= Level.BODY && response.body() != null) {
            // peekBody copies at most 64 KB without consuming the body, so the caller can still
            // read the full response afterwards.
            resp.append('\n').append(response.peekBody(64 * 1024).string());
        }
        Log.println(builder.priority, builder.responseTag, resp.toString());
        return response;
    }

    public static class Builder {
        /**
         * Defaults: BASIC level at INFO priority, under the tags Request and Response.
         */
        private int level = Level.BASIC;
        private int priority = Log.INFO;
        private String requestTag = "Request";
        private String responseTag = "Response";

        public Builder setLevel(int level) {
            this.level = level;
            return this;
        }

        public Builder log(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder request(String tag) {
            this.requestTag = tag;
            return this;
        }

        public Builder response(String tag) {
            this.responseTag = tag;
            return this;
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }
    }
}
