/*
 * Keeps the current user record in persistent storage through Sp and reports logins to the tracker
 * from SensorsTrackerFactory. setUserInfo first builds a profile from the record with
 * getUserProfile and sends a login event, then stores the record under one key. getUserInfo and
 * isLogin read that key back, so login state is simply whether a stored object comes back.
 * convertClass maps the loginandpay entity onto this app's UserInfo, and a few other flags and an
 * app id sit under their own keys.
 */
package cn.solnero.idphoto.model.http.lp.utils;

import android.text.TextUtils;

import cn.solnero.idphoto.base.ui.utils.Sp;
import cn.solnero.idphoto.model.http.lp.bean.UserInfo;

import com.solnero.sensors.SensorsTrackerFactory;
import com.solnero.sensors.bean.HdContextProperties;
import com.solnero.sensors.bean.HdLoginResult;
import com.solnero.sensors.bean.HdLoginType;
import com.solnero.sensors.bean.SensorsUserProfile;

public class UserManager {

    private static final String USER_INFO = "userInfo";
    /**
     * Created lazily and handed out only through getInstance.
     */
    private static UserManager instance;

    /**
     * Builds the instance on the first call and returns the same one afterwards. Every caller
     * takes the class lock, so only one instance is created.
     */
    public static UserManager getInstance() {
        synchronized (UserManager.class) {
            if (instance == null)
                synchronized (UserManager.class) {
                    if (instance == null)
                        instance = new UserManager();
                }
            return instance;
        }
    }

    private UserManager() {
    }

    /**
     * Tracking runs before storage, and any exception from it is caught and printed, so a tracker
     * failure does not stop the record being saved. A null userInfo makes getUserProfile throw
     * inside the try, which skips tracking, and the null then goes to Sp.putObject.
     */
    public void setUserInfo(UserInfo userInfo) {
        try {
            // 获取用户属性
            SensorsUserProfile sensorsUserProfile = getUserProfile(userInfo);

            SensorsTrackerFactory.getSensorsTracker().trackLogin(sensorsUserProfile, HdLoginType.DeviceId,
                    sensorsUserProfile.getUid(), "", HdLoginResult.Success, new HdContextProperties());

        } catch (Exception e) {
            e.printStackTrace();
        }

        Sp.putObject(USER_INFO, userInfo);
    }

    /**
     * 获取用户属性
     */
    public SensorsUserProfile getUserProfile(UserInfo userInfo) {
        SensorsUserProfile sensorsUserProfile = new SensorsUserProfile();
        sensorsUserProfile.setBindEmail(userInfo.getBindemail());
        sensorsUserProfile.setBindMobile(userInfo.getBindmobile());
        sensorsUserProfile.setCreateTime(userInfo.getCreatetime());
        sensorsUserProfile.setHead_portrait(userInfo.getHead_portrait());
        sensorsUserProfile.setLastLoginIp(userInfo.getLastloginip());
        sensorsUserProfile.setNickname(userInfo.getNickname());
        sensorsUserProfile.setNowTime(userInfo.getNowtime());
        // Appending "" turns the numeric uid into its decimal string, e.g. 1024 becomes "1024".
        sensorsUserProfile.setUid(userInfo.getUid() + "");
        sensorsUserProfile.setUser_type(userInfo.getAccounttype());
        sensorsUserProfile.setUsername(userInfo.getUsername());
        sensorsUserProfile.setLastLoginTime(userInfo.getLastlogintime());
        // Sends the VIP state as computed now against the server time, not the raw vip_valid flag.
        sensorsUserProfile.setVIP(userInfo.isVipValid());
        sensorsUserProfile.setVipEndTime(userInfo.getVip_deadline());
        return sensorsUserProfile;
    }

    /**
     * A null source yields an empty UserInfo rather than null. For a non-null source, each string
     * that is null or empty becomes "", which keeps the length checks in getBindmobile2 off null.
     */
    public UserInfo convertClass(com.bravotra.loginandpay.model.entity.UserInfo userInfo) {
        cn.solnero.idphoto.model.http.lp.bean.UserInfo userInfo1 = new UserInfo();
        if (userInfo == null) {
            return userInfo1;
        }
        userInfo1.setUsername(TextUtils.isEmpty(userInfo.getUsername()) ? "" : userInfo.getUsername());
        userInfo1.setUsertoken(TextUtils.isEmpty(userInfo.getUsertoken()) ? "" : userInfo.getUsertoken());
        userInfo1.setNickname(TextUtils.isEmpty(userInfo.getNickname()) ? "" : userInfo.getNickname());
        userInfo1.setHead_portrait(TextUtils.isEmpty(userInfo.getHead_portrait()) ? "" : userInfo.getHead_portrait());
        userInfo1.setLastloginip(TextUtils.isEmpty(userInfo.getLastloginip()) ? "" : userInfo.getLastloginip());
        userInfo1.setBindmobile(TextUtils.isEmpty(userInfo.getBindmobile()) ? "" : userInfo.getBindmobile());
        userInfo1.setBindemail(TextUtils.isEmpty(userInfo.getBindemail()) ? "" : userInfo.getBindemail());
        // Numeric fields are copied unchanged, including the VIP flag and deadline, so VIP checks
        // use the source values as given.
        userInfo1.setNowtime(userInfo.getNowtime());
        userInfo1.setLastlogintime(userInfo.getLastlogintime());
        userInfo1.setCreatetime(userInfo.getCreatetime());
        userInfo1.setUid(userInfo.getUid());
        userInfo1.setVip_deadline(userInfo.getVip_deadline());
        userInfo1.setIspwd(userInfo.getIspwd());
        userInfo1.setAccounttype(userInfo.getAccounttype());
        userInfo1.setVipValid(userInfo.getVip_valid());
        return userInfo1;
    }

    public UserInfo getUserInfo() {
        // isLogin treats a null result here as no user being logged in.
        UserInfo userInfo = Sp.getObject(USER_INFO, UserInfo.class);
        return userInfo;
    }

    /**
     * 判断用户是否登录了
     */
    public boolean isLogin() {
        // Being logged in means only that a stored record exists; neither the token nor the VIP
        // state is checked.
        return getUserInfo() == null ? false : true;
    }

    public boolean isOtherLogin() {
        // The key is spelled "orther_login_in" here and in setOrtherLogin, so the two must change
        // together.
        return Sp.getBoolean("orther_login_in", false);
    }

    public void setOrtherLogin(boolean login) {
        Sp.putBoolean("orther_login_in", login);
    }

    /**
     * Stored as given under "weChatAppId", which getWeChatAppId reads back.
     */
    public void setWeChatAppId(String WeChatAppId) {
        Sp.putString("weChatAppId", WeChatAppId);
    }

    public String getWeChatAppId() {
        return Sp.getString("weChatAppId");
    }
}
