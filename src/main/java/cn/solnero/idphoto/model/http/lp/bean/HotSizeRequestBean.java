/*
 * Sends only the base request fields, signed.
 */
package cn.solnero.idphoto.model.http.lp.bean;

public class HotSizeRequestBean extends RequestBean {
}
