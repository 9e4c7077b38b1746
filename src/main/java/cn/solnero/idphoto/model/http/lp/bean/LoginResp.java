/*
 * Answer holding the code and the user's info.
 */
package cn.solnero.idphoto.model.http.lp.bean;

public class LoginResp extends BaseResp {

    private UserInfo userinfo;

    public UserInfo getUserinfo() {
        return userinfo;
    }
}
