/*
 * Holds one user's account record and lets it move between Android components as a Parcelable.
 * Most members set and read one field directly. A few getters derive display values: a masked
 * phone number, a VIP state checked against the server time from TimeStampUtil, and the VIP expiry
 * as a date string. clone copies the same fields into a new instance.
 */
package cn.solnero.idphoto.model.http.lp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.solnero.idphoto.model.http.lp.utils.TimeStampUtil;

import com.bravotra.loginandpay.constants.VipType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UserInfo implements Parcelable {

    /**
     * Android's Parcelable mechanism looks up this field to rebuild instances; it hands each
     * Parcel to the protected Parcel constructor.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    /**
     * vip_valid; 1 VIP用户／其他 非VIP用户
     * vip_deadline; VIP失效时间
     */
    private String usertoken;
    private String username;
    private long nowtime;
    private String nickname;
    private String head_portrait;
    private String lastloginip;
    private long lastlogintime;
    private long createtime;
    private String bindmobile;
    private String bindemail;
    private int ispwd;
    private long uid;
    private int accounttype;
    private int vip_valid;
    /**
     * Held in seconds, since getVipTime multiplies it by 1000 before building a Date. isVipValid
     * compares it unchanged with TimeStampUtil.getServiceTime(), so that time must use the same
     * unit.
     */
    private long vip_deadline;

    /**
     * Leaves every string null and every number 0; clone starts from it and then copies each
     * field.
     */
    public UserInfo() {
    }

    public String getUsertoken() {
        return usertoken;
    }

    public void setUsertoken(String usertoken) {
        this.usertoken = usertoken;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public long getNowtime() {
        return nowtime;
    }

    public void setNowtime(long nowtime) {
        this.nowtime = nowtime;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHead_portrait() {
        return head_portrait;
    }

    public void setHead_portrait(String head_portrait) {
        this.head_portrait = head_portrait;
    }

    public String getLastloginip() {
        return lastloginip;
    }

    public void setLastloginip(String lastloginip) {
        this.lastloginip = lastloginip;
    }

    public long getLastlogintime() {
        return lastlogintime;
    }

    public void setLastlogintime(long lastlogintime) {
        this.lastlogintime = lastlogintime;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public String getBindmobile() {
        return bindmobile;
    }

    /**
     * Masks the middle of an 11-character number by keeping the first 3 characters and everything
     * from index 7, e.g. 12345678901 becomes 123****8901. A non-empty bindmobile is masked first.
     * Otherwise username is masked only when it is exactly 11 characters long, and is returned as
     * is in any other case. bindmobile and username must be non-null, and a non-empty bindmobile
     * needs at least 7 characters, or substring throws.
     */
    public String getBindmobile2() {
        if (bindmobile.length() > 0) {
            return bindmobile.substring(0, 3) + "****" + bindmobile.substring(7);
        } else if (11 == username.length()) {
            return username.substring(0, 3) + "****" + username.substring(7);
        } else {
            return username;
        }
    }

    public void setBindmobile(String bindmobile) {
        this.bindmobile = bindmobile;
    }

    public String getBindemail() {
        return bindemail;
    }

    public void setBindemail(String bindemail) {
        this.bindemail = bindemail;
    }

    public int getIspwd() {
        return ispwd;
    }

    public void setIspwd(int ispwd) {
        this.ispwd = ispwd;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getAccounttype() {
        return accounttype;
    }

    public void setAccounttype(int accounttype) {
        this.accounttype = accounttype;
    }

    /**
     * VIP only when the flag is exactly 1 and the server time is strictly before vip_deadline, so
     * at the deadline itself it reports false. The server time is fetched on every call, so the
     * answer turns false once that time passes the deadline.
     */
    public boolean isVipValid() {
        long service = TimeStampUtil.getServiceTime();
        return 1 == vip_valid && service < vip_deadline;
    }

    /**
     * This record does not tell a lifetime VIP from a term one, so a valid VIP counts as TERM.
     */
    public VipType getVipType() {
        return isVipValid() ? VipType.TERM : VipType.NONE;
    }

    /**
     * Named for the flag rather than the field. It stores the raw int, and only 1 counts as VIP in
     * isVipValid.
     */
    public void setVipValid(int vip_valid) {
        this.vip_valid = vip_valid;
    }

    public long getVip_deadline() {
        return vip_deadline;
    }

    public void setVip_deadline(long vip_deadline) {
        this.vip_deadline = vip_deadline;
    }

    /**
     * Formats the deadline as yyyy/MM/dd in the device's default time zone. The empty string is
     * returned whenever isVipValid is false, even if vip_deadline is set.
     */
    public String getVipTime() {
        String vipTime = "";
        if (isVipValid()) {
            vipTime = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA).format(new Date(vip_deadline * 1000));
        }
        return vipTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.usertoken);
        dest.writeString(this.username);
        dest.writeLong(this.nowtime);
        dest.writeString(this.nickname);
        dest.writeString(this.head_portrait);
        dest.writeString(this.lastloginip);
        dest.writeLong(this.lastlogintime);
        dest.writeLong(this.createtime);
        dest.writeString(this.bindmobile);
        dest.writeString(this.bindemail);
        dest.writeInt(this.ispwd);
        dest.writeLong(this.uid);
        dest.writeInt(this.accounttype);
        dest.writeInt(this.vip_valid);
        dest.writeLong(this.vip_deadline);
    }

    /**
     * Mirrors writeToParcel read for read. A mismatch would shift every later value, e.g. reading
     * a long where an int was written.
     */
    protected UserInfo(Parcel in) {
        this.usertoken = in.readString();
        this.username = in.readString();
        this.nowtime = in.readLong();
        this.nickname = in.readString();
        this.head_portrait = in.readString();
        this.lastloginip = in.readString();
        this.lastlogintime = in.readLong();
        this.createtime = in.readLong();
        this.bindmobile = in.readString();
        this.bindemail = in.readString();
        this.ispwd = in.readInt();
        this.uid = in.readLong();
        this.accounttype = in.readInt();
        this.vip_valid = in.readInt();
        this.vip_deadline = in.readLong();
    }

    /**
     * Copies field by field into a fresh instance; string fields share the same references. It
     * does not call Object.clone, and the class does not declare Cloneable.
     */
    public UserInfo clone() {
        UserInfo info = new UserInfo();
        info.usertoken = this.usertoken;
        info.username = this.username;
        info.nowtime = this.nowtime;
        info.nickname = this.nickname;
        info.head_portrait = this.head_portrait;
        info.lastloginip = this.lastloginip;
        info.lastlogintime = this.lastlogintime;
        info.createtime = this.createtime;
        info.bindmobile = this.bindmobile;
        info.bindemail = this.bindemail;
        info.ispwd = this.ispwd;
        info.uid = this.uid;
        info.accounttype = this.accounttype;
        info.vip_valid = this.vip_valid;
        info.vip_deadline = this.vip_deadline;
        return info;
    }
}
