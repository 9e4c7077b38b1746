// Stands in for the maker's analytics module (com.solnero.sensors): an event's properties.
package com.solnero.sensors.bean;

public class HdCashier {

    private String hd_title;
    private String hd_name;
    private String hd_subitem;

    public void setHd_title(String hd_title) {
        this.hd_title = hd_title;
    }

    public void setHd_name(String hd_name) {
        this.hd_name = hd_name;
    }

    public void setHd_subitem(String hd_subitem) {
        this.hd_subitem = hd_subitem;
    }
}
