// Stands in for the Aliyun number auth SDK (com.mobile.auth.gatewayauth, vendor-supplied): the answer of a page warm-up.
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {

    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
