package cn.solnero.idphoto.model.http.lp.bean;

/**
 * Common envelope of the server's answers; code 10000 means success.
 */
public class BaseResp {

    private int code;

    public int getCode() {
        return code;
    }

    public boolean isSuccess() {
        return code == 10000;
    }
}
