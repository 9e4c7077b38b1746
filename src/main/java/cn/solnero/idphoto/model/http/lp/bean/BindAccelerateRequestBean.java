/*
 * Sends only the base request fields and their signature.
 */
package cn.solnero.idphoto.model.http.lp.bean;

public class BindAccelerateRequestBean extends RequestBean {
}
