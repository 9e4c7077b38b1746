package cn.solnero.idphoto.model.http.lp.bean;

/**
 * WeChat pay result, posted on RxBus by WXPayEntryActivity; type 5 is a pay result.
 */
public class WeChatResult {

    private int type;
    private int errCode;
    private String errMsg;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
}
