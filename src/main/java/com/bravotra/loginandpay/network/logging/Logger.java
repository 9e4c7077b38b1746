package com.bravotra.loginandpay.network.logging;

/**
 * Logger interface
 */
public interface Logger {
    /**
     * Log
     *
     * @param priority log priority
     * @param tag      log tag
     * @param msg      log message
     */
    void log(int priority, String tag, String msg);
}
