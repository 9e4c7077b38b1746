// Stands in for the Aliyun number auth SDK (com.mobile.auth.gatewayauth, vendor-supplied): the answer of a token request, as JSON text.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {

    void onTokenSuccess(String result);

    void onTokenFailed(String result);
}
