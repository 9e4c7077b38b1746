// Stands in for the maker's compliance module (com.bravotra.compliance): the user row of the personal info list.
package com.bravotra.compliance;

public class UserBean {

    private String avatar;
    private String birthday;
    private String nickname;
    private String sex;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    @Override
    public String toString() {
        return "UserBean{avatar=" + avatar + ", birthday=" + birthday + ", nickname=" + nickname + ", sex=" + sex + "}";
    }
}
