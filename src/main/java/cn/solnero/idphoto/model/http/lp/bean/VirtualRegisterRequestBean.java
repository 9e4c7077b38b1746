/*
 * Plain request bean that adds nothing to RequestBean and carries only its fields.
 */
package cn.solnero.idphoto.model.http.lp.bean;

public class VirtualRegisterRequestBean extends RequestBean {
}
