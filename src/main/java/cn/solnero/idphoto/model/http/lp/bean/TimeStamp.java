/*
 * Answer holding the server clock together with the code.
 */
package cn.solnero.idphoto.model.http.lp.bean;

public class TimeStamp extends BaseResp {

    /**
     * Server time in seconds.
     */
    private long utctime;

    public long getUtctime() {
        return utctime;
    }
}
