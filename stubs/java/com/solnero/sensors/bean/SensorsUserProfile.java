// Stands in for the maker's analytics module (com.solnero.sensors): an event's properties.
package com.solnero.sensors.bean;

/**
 * Keeps a user profile given through its setters; of all its fields, only uid can be read back,
 * through getUid.
 */
public class SensorsUserProfile {

    private String uid;
    private String username;
    private String nickname;
    private String bindEmail;
    private String bindMobile;
    private String head_portrait;
    private String lastLoginIp;
    private long createTime;
    private long nowTime;
    private long lastLoginTime;
    private int user_type;
    private boolean VIP;
    private long vipEndTime;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setBindEmail(String bindEmail) {
        this.bindEmail = bindEmail;
    }

    public void setBindMobile(String bindMobile) {
        this.bindMobile = bindMobile;
    }

    public void setHead_portrait(String head_portrait) {
        this.head_portrait = head_portrait;
    }

    public void setLastLoginIp(String lastLoginIp) {
        this.lastLoginIp = lastLoginIp;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setNowTime(long nowTime) {
        this.nowTime = nowTime;
    }

    public void setLastLoginTime(long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public void setVIP(boolean VIP) {
        this.VIP = VIP;
    }

    public void setVipEndTime(long vipEndTime) {
        this.vipEndTime = vipEndTime;
    }
}
