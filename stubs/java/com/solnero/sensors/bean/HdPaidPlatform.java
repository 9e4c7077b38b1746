// Stands in for the maker's analytics module (com.solnero.sensors).
package com.solnero.sensors.bean;

public enum HdPaidPlatform {
    WeChatPay, Alipay
}
