/*
 * Holds order state in one lazily created, process-wide instance, so separate screens can pass
 * order data to each other: the electronic and print order lists, a from-order-center flag, a
 * position and a reorder-pay response. Every member apart from getInstance is a plain getter or
 * setter with no locking, so each value stays until it is overwritten and the last write wins.
 */
package cn.solnero.idphoto.ui.order;

import cn.solnero.idphoto.model.http.lp.bean.AppOrderResp;
import cn.solnero.idphoto.model.order.OrderInfo;

/**
 * description: 订单流程中专用的的单例流转类
 */
public class OrderFlow {

    private boolean isFromOrderCenter = false;
    private int position = 0;
    private OrderInfo ephotoOrderInfo;
    private OrderInfo printPhotoOrderInfo;
    private AppOrderResp reorderpayAppOrderResp;

    // 懒汉式单例
    private static volatile OrderFlow singleton = null;

    /**
     * Uses double-checked locking. The volatile field makes a second thread see a fully built
     * instance, and the inner null check stops two racing threads from each creating one.
     */
    public static OrderFlow getInstance() {
        if (singleton == null) {
            synchronized (OrderFlow.class) {
                if (singleton == null) {
                    singleton = new OrderFlow();
                }
            }
        }
        return singleton;
    }

    public OrderInfo getEphotoOrderInfo() {
        return ephotoOrderInfo;
    }

    public void setEphotoOrderInfo(OrderInfo ephotoOrderInfo) {
        this.ephotoOrderInfo = ephotoOrderInfo;
    }

    public OrderInfo getPrintPhotoOrderInfo() {
        return printPhotoOrderInfo;
    }

    public void setPrintPhotoOrderInfo(OrderInfo printPhotoOrderInfo) {
        this.printPhotoOrderInfo = printPhotoOrderInfo;
    }

    public boolean isFromOrderCenter() {
        return isFromOrderCenter;
    }

    public void setFromOrderCenter(boolean fromOrderCenter) {
        isFromOrderCenter = fromOrderCenter;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public AppOrderResp getReorderpayAppOrderResp() {
        return reorderpayAppOrderResp;
    }

    public void setReorderpayAppOrderResp(AppOrderResp reorderpayAppOrderResp) {
        this.reorderpayAppOrderResp = reorderpayAppOrderResp;
    }
}
