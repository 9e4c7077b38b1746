/*
 * Keeps the current user in one process-wide LiveData so that observers see changes. getValue
 * never returns null: on the first read it creates an empty UserInfo, stores it and notifies
 * observers. getSensorsUserProfile copies the cached fields into a user-profile object.
 */
package com.bravotra.loginandpay.model.entity;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.solnero.sensors.bean.SensorsUserProfile;

/**
 * 用于缓存用户信息
 */
public class UserLiveData extends LiveData<UserInfo> {

    private static UserLiveData sInstance;

    /**
     * Creates the single instance lazily. The method is synchronized so that two threads cannot
     * each create one.
     */
    public synchronized static UserLiveData getInstance() {
        if (sInstance == null) {
            sInstance = new UserLiveData();
        }
        return sInstance;
    }

    @Override
    public void setValue(UserInfo value) {
        super.setValue(value);
    }

    @NonNull
    @Override
    public UserInfo getValue() {
        UserInfo value = super.getValue();
        // LiveData.setValue must run on the main thread, so the first read of an empty cache must
        // also run there.
        if (value == null) {
            value = new UserInfo();
            setValue(value);
        }
        return value;
    }

    public SensorsUserProfile getSensorsUserProfile() {
        SensorsUserProfile profilePropertier = new SensorsUserProfile();

        // Each field is read through getValue, so an empty cache gives a profile of default
        // values. The numeric uid becomes text through String.valueOf.
        profilePropertier.setUid(String.valueOf(getValue().getUid()));
        profilePropertier.setUsername(getValue().getUsername());
        profilePropertier.setUser_type(getValue().getAccounttype());
        profilePropertier.setNickname(getValue().getNickname());
        profilePropertier.setHead_portrait(getValue().getHead_portrait());
        profilePropertier.setBindMobile(getValue().getBindmobile());
        profilePropertier.setBindEmail(getValue().getBindemail());
        profilePropertier.setCreateTime(getValue().getCreatetime());
        profilePropertier.setLastLoginIp(getValue().getLastloginip());
        profilePropertier.setLastLoginTime(getValue().getLastlogintime());
        profilePropertier.setNowTime(getValue().getNowtime());
        profilePropertier.setVIP(getValue().isUserVip());
        profilePropertier.setVipEndTime(getValue().getVipTimeLong());

        return profilePropertier;
    }

}
