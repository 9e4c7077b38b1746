// Stands in for the maker's compliance module (com.bravotra.compliance): the user and device rows of the list.
package com.bravotra.compliance;

import java.util.ArrayList;
import java.util.List;

public class PersonalInformationBean {

    private UserBean user;
    private final List<InfosBean> infos = new ArrayList<>();

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public List<InfosBean> getInfos() {
        return infos;
    }
}
