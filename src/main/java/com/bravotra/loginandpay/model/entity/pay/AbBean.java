package com.bravotra.loginandpay.model.entity.pay;

import com.bravotra.loginandpay.model.entity.BaseResp;

/**
 * Pay strategy group of the user, e.g. "A" or "B".
 */
public class AbBean extends BaseResp {

    private String abname;

    public String getAbname() {
        return abname;
    }

    public void setAbname(String abname) {
        this.abname = abname;
    }
}
