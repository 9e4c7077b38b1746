package cn.solnero.idphoto.model.http.lp.bean;

public class NoticeBean extends BaseResp {

    /**
     * URL of the notice page, empty when there is none.
     */
    private String data;

    public String getData() {
        return data;
    }
}
