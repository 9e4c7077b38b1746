/*
 * Wraps one order of the same OrderInfo.OrderlistBean type used by the list response, alongside
 * what BaseResp carries.
 */
package cn.solnero.idphoto.model.order;

import cn.solnero.idphoto.model.http.lp.bean.BaseResp;

public class OrderInfoSingle extends BaseResp {


	private OrderInfo.OrderlistBean order;

	public OrderInfo.OrderlistBean getOrder() {
		return order;
	}

	public void setOrder(OrderInfo.OrderlistBean order) {
		this.order = order;
	}


}
