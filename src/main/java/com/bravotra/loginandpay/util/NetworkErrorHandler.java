/*
 * Turns a network or API failure into a user-facing message, using string resources from the
 * application that LoginEntry holds.
 */
package com.bravotra.loginandpay.util;

import android.content.Context;

import com.bravotra.loginandpay.R;
import com.bravotra.loginandpay.core.LoginEntry;
import com.bravotra.loginandpay.network.exceptions.ApiException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.conn.ConnectTimeoutException;

public class NetworkErrorHandler {

    public static String handle(Throwable e) {
        // The application context is fetched before the type checks, so LoginEntry must already
        // hold an application even when the error is an ApiException.
        Context context = LoginEntry.getInstance().getApplication();
        String message;
        // Checks run top to bottom and the first instanceof match wins. ApiException supplies its
        // own message, and anything else, including null, falls through to the unknown-error
        // string.
        if (e instanceof SocketTimeoutException) {
            message = context.getString(R.string.loginlib_error_socket_timeout);
        } else if (e instanceof ConnectTimeoutException) {
            message = context.getString(R.string.loginlib_error_connect_timeout);
        } else if (e instanceof UnknownHostException) {
            message = context.getString(R.string.loginlib_error_unknow_host);
        } else if (e instanceof ConnectException) {
            message = context.getString(R.string.loginlib_error_connect);
        } else if (e instanceof ApiException) {
            message = ((ApiException) e).getMsg();
        } else {
            message = context.getString(R.string.loginlib_error_unknow);
        }
        return message;
    }
}
