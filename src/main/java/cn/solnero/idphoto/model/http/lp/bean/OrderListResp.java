package cn.solnero.idphoto.model.http.lp.bean;

import cn.solnero.idphoto.model.order.OrderInfo;

/**
 * Answer of the old order list call; same shape as OrderInfo.
 */
public class OrderListResp extends OrderInfo {
}
