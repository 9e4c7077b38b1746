package com.bravotra.loginandpay.constants;

//liveDataBus消息类型
public enum BusMessageType {

    //关闭加载框
    DISMISS_LOADING_ACTIVITY,

}
