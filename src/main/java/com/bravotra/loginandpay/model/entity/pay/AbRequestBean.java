/*
 * Request body holding uid and strategyid, both 0 until they are set.
 */
package com.bravotra.loginandpay.model.entity.pay;

import com.bravotra.loginandpay.model.entity.RequestBean;

public class AbRequestBean extends RequestBean {

    private long uid;
    private int strategyid;

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setStrategyid(int strategyid) {
        this.strategyid = strategyid;
    }
}
