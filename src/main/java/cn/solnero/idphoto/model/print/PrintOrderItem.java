package cn.solnero.idphoto.model.print;

import cn.solnero.idphoto.model.order.OrderInfoSingle;

/**
 * One print order, as the order-data call answers it.
 */
public class PrintOrderItem extends OrderInfoSingle {
}
