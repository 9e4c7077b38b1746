// Stands in for the maker's analytics module (com.solnero.sensors): an event's properties.
package com.solnero.sensors.bean;

/**
 * Keeps four view properties, set only; no getters.
 */
public class HdView {

    private String hd_title;
    private String hd_name;
    private String hd_aname;
    private String hd_position;

    public void setHd_title(String hd_title) {
        this.hd_title = hd_title;
    }

    public void setHd_name(String hd_name) {
        this.hd_name = hd_name;
    }

    public void setHd_aname(String hd_aname) {
        this.hd_aname = hd_aname;
    }

    public void setHd_position(String hd_position) {
        this.hd_position = hd_position;
    }
}
