// Stands in for the maker's analytics module (com.solnero.sensors): an event's properties.
package com.solnero.sensors.bean;

/**
 * Keeps the payment properties, including platform and result, given through its setters; this
 * stub has no getters to read them back.
 */
public class HdPayment {

    private String hd_order_id;
    private String hd_suit_id;
    private String hd_sku;
    private String hd_subitem;
    private String hd_cashier_name;
    private String hd_cashier_title;
    private HdCurrency hd_currency;
    private HdPaidPlatform hd_paid_platform;
    private float hd_paid_amount;
    private HdPaymentResult hd_result;

    public void setHd_order_id(String hd_order_id) {
        this.hd_order_id = hd_order_id;
    }

    public void setHd_suit_id(String hd_suit_id) {
        this.hd_suit_id = hd_suit_id;
    }

    public void setHd_sku(String hd_sku) {
        this.hd_sku = hd_sku;
    }

    public void setHd_subitem(String hd_subitem) {
        this.hd_subitem = hd_subitem;
    }

    public void setHd_cashier_name(String hd_cashier_name) {
        this.hd_cashier_name = hd_cashier_name;
    }

    public void setHd_cashier_title(String hd_cashier_title) {
        this.hd_cashier_title = hd_cashier_title;
    }

    public void setHd_currency(HdCurrency hd_currency) {
        this.hd_currency = hd_currency;
    }

    public void setHd_paid_platform(HdPaidPlatform hd_paid_platform) {
        this.hd_paid_platform = hd_paid_platform;
    }

    public void setHd_paid_amount(float hd_paid_amount) {
        this.hd_paid_amount = hd_paid_amount;
    }

    public void setHd_result(HdPaymentResult hd_result) {
        this.hd_result = hd_result;
    }
}
