package com.bravotra.loginandpay.network.logging;

/**
 * Logging Level
 */
public interface Level {
    /**
     * No log
     */
    int NONE = 0;
    /**
     * print request and response info
     */
    int BASIC = 1;
    /**
     * print BASIC and request and response headers info
     */
    int HEADERS = 2;

    /**
     * print BASIC HEADER and request and response body info
     */
    int BODY = 3;
}
