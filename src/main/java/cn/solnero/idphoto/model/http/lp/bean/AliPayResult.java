/*
 * Wraps the map the pay call returns and keeps only its resultStatus entry, as a string.
 */
package cn.solnero.idphoto.model.http.lp.bean;

import java.util.Map;

/**
 * The map PayTask.payV2 returns; resultStatus 9000 = paid, 6001 = cancelled.
 */
public class AliPayResult {

    private String resultStatus;

    public AliPayResult(Map<String, String> rawResult) {
        // A map with no resultStatus key leaves the status null.
        resultStatus = rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
