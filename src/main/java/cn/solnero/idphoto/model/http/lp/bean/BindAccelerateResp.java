/*
 * Same shape as LoginResp: code plus user info.
 */
package cn.solnero.idphoto.model.http.lp.bean;

public class BindAccelerateResp extends LoginResp {
}
