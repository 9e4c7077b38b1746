// Stands in for the maker's analytics module (com.solnero.sensors): the ad-attribution callback type.
package com.solnero.sensors.inter;

public interface OCPCCallBack {
}
