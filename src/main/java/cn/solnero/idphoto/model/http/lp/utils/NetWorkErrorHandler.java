package cn.solnero.idphoto.model.http.lp.utils;

import com.bravotra.loginandpay.util.NetworkErrorHandler;

/**
 * The app's name for the login library's NetworkErrorHandler.
 */
public class NetWorkErrorHandler {

    public static String handle(Throwable e) {
        return NetworkErrorHandler.handle(e);
    }
}
