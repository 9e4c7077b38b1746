package com.bravotra.loginandpay.model.service;

import com.bravotra.loginandpay.model.entity.BaseResp;
import com.bravotra.loginandpay.model.entity.pay.AbBean;
import com.bravotra.loginandpay.model.entity.pay.AbRequestBean;
import com.bravotra.loginandpay.model.entity.pay.PayOrderBean;
import com.bravotra.loginandpay.model.entity.pay.WeChatAppIdEntity;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Pay endpoints, relative to the login base URL. The String bodies are already signed JSON.
 */
public interface PayApi {

    /**
     * 下单
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("api/v4/payapporder")
    Flowable<PayOrderBean> payAppOrder(@Body String json);

    /**
     * 获取微信支付appid
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("api/v4/getwechatappid")
    Flowable<WeChatAppIdEntity> getWeChatAppId(@Body String json);

    /**
     * 查询订单支付状态
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("api/v4/payorderstate")
    Flowable<BaseResp> payorderstate(@Body String json);

    /**
     * 支付策略
     */
    @POST("api/v4/abstrategy")
    Flowable<AbBean> getAB(@Body AbRequestBean bean);
}
