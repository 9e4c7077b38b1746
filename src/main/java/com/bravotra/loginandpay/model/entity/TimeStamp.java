/*
 * Response carrying the server time. utctime is a boxed Long, so it is null when the response
 * omits it.
 */
package com.bravotra.loginandpay.model.entity;

/**
 * Server time in seconds (UTC).
 */
public class TimeStamp extends BaseResp {

    private Long utctime;

    public Long getUtctime() {
        return utctime;
    }

    public void setUtctime(Long utctime) {
        this.utctime = utctime;
    }
}
