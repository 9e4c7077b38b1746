// Stands in for com.hd.rectificationlib (a compliance library): the user's personal info as the server sends it.
package com.hd.rectificationlib.model;

public class PersonalInfo {

    private BasicInfo basicInfo;

    public BasicInfo getBasicInfo() {
        return basicInfo;
    }

    public static class BasicInfo {
        private String birthday;
        // 1 man, 2 woman, else unknown
        private int gender;

        public String getBirthday() {
            return birthday;
        }

        public int getGender() {
            return gender;
        }
    }
}
