/*
 * Retrofit service for account, order and payment endpoints. Form-encoded methods send separate
 * account, token and order fields, while the others post a bean serialized as JSON. Most calls are
 * parsed into typed response beans; one returns the raw body for the caller to read. Paths with a
 * leading slash resolve from the host root of the client's base URL.
 */
package cn.solnero.idphoto.model.http.lp;

import cn.solnero.idphoto.model.http.lp.bean.AlipaySignResp;
import cn.solnero.idphoto.model.http.lp.bean.AppOrderResp;
import cn.solnero.idphoto.model.http.lp.bean.BaseResp;
import cn.solnero.idphoto.model.http.lp.bean.BindAccelerateRequestBean;
import cn.solnero.idphoto.model.http.lp.bean.BindAccelerateResp;
import cn.solnero.idphoto.model.http.lp.bean.LoginAccelerateRequestBean;
import cn.solnero.idphoto.model.http.lp.bean.LoginResp;
import cn.solnero.idphoto.model.http.lp.bean.MemprofileResp;
import cn.solnero.idphoto.model.http.lp.bean.OrderListResp;
import cn.solnero.idphoto.model.http.lp.bean.OrderParamResp;
import cn.solnero.idphoto.model.http.lp.bean.PayRequestBean;
import cn.solnero.idphoto.model.http.lp.bean.PaySubscribeRequestBean;
import cn.solnero.idphoto.model.http.lp.bean.PaySubscribeResp;
import cn.solnero.idphoto.model.http.lp.bean.SignoutRequestBean;
import cn.solnero.idphoto.model.http.lp.bean.TimeStamp;
import cn.solnero.idphoto.model.http.lp.bean.VipPriceResp;
import cn.solnero.idphoto.model.http.lp.bean.VirtualOrderRequestBean;
import cn.solnero.idphoto.model.http.lp.bean.VirtualRegisterRequestBean;
import cn.solnero.idphoto.model.order.OrderInfoSingle;

import io.reactivex.Flowable;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface LogAndPayApi {

    @FormUrlEncoded
    @POST("/api/v4/memorder")
    Flowable<OrderListResp> getOrderList(@Field("account") String account, @Field("usertoken") String usertoken, @Field("querytype") int querytype);


    @POST("/api/v4/idphoto/order-cancel")
    @FormUrlEncoded
    Flowable<BaseResp> cancelOrder(@Field("account") String account, @Field("usertoken") String usertoken, @Field("orderno") String orderno);


    /**
     * Login goes through the virtual account register endpoint and yields a LoginResp.
     */
    @POST("/api/v4/virtualactregister")
    Flowable<LoginResp> login(@Body VirtualRegisterRequestBean virtualRegisterRequestBean);

    @POST("/api/v4/signout")
    Flowable<BaseResp> signout(@Body SignoutRequestBean signoutRequestBean);

    /**
     * Shares LoginResp with login, so callers can handle both results the same way.
     */
    @POST("/api/v4/loginaccelerate")
    Flowable<LoginResp> loginAccelerate(@Body LoginAccelerateRequestBean loginAccelerateRequestBean);

    @POST("/api/v4/idphoto/payvirtualorder")
    Flowable<AppOrderResp> payVirtualOrder(@Body VirtualOrderRequestBean virtualOrderRequestBean);

    @POST("/api/v4/payapporder")
    Flowable<AppOrderResp> payAppOrder(@Body PayRequestBean payRequestBean);

    @POST("/api/v4/bindaccelerate")
    Flowable<BindAccelerateResp> bindAccelerate(@Body BindAccelerateRequestBean bindAccelerateRequestBean);

    /**
     * Reuses SignoutRequestBean as the request body, so the profile query carries the same fields
     * as sign-out.
     */
    @POST("/api/v4/memprofile")
    Flowable<MemprofileResp> memprofile(@Body SignoutRequestBean Bean);

    @FormUrlEncoded
    @POST("/api/v4/payorderparm")
    Flowable<OrderParamResp> getOrderEncryptionParameters(@Field("productid") int productid, @Field("orderprice") float orderprice, @Field("packageid") int packageid);

    /**
     * A full URL in the annotation replaces the base URL, so this fetches a static JSON file from
     * another host.
     */
    @GET("https://oss.example/android_cloud_json/cn.solnero.idphoto/cn.solnero.idphoto_3.5.0.json")
    Flowable<VipPriceResp> getVipPrice();

    @POST("/api/v4/PaySubscribeParm")
    Flowable<PaySubscribeResp> paySubscribeParm(@Body PaySubscribeRequestBean bean);

    @FormUrlEncoded
    @POST("/api/v4/payorderstate")
    Flowable<ResponseBody> _getOrderState(@Field("account") String account, @Field("orderno") String orderno);

    @FormUrlEncoded
    @POST("api/v4/orderdetails")
    Flowable<BaseResp> getOrderStateNew(@Field("account") String account, @Field("orderno") String orderno);

    @FormUrlEncoded
    @POST("/api/v4/payorderstate")
    Flowable<BaseResp> getOrderState(@Field("account") String account, @Field("orderno") String orderno);

    @POST("/api/v4/idphoto/order-photo/multi-upload")
    Flowable<BaseResp> multiupload(@Body MultipartBody payRequestBean);

    @FormUrlEncoded
    @POST("/api/v4/idphoto/order-data")
    Flowable<OrderInfoSingle> getOrderDetailDataFromOrderNo(@Field("account") String account, @Field("usertoken") String usertoken, @Field("orderno") String orderno);

    @GET("/api/v4/getutctime ")
    Flowable<TimeStamp> getTimeStamp();

    @POST("/api/v4/payalipayappsignagreement")
    Flowable<AlipaySignResp> payalipayappsignagreement(@Body AlipaySignRequestBean bean);

    @FormUrlEncoded
    @POST("/api/v4/idphoto/order-photo/retry-order")
    Flowable<BaseResp> retryorder(@Field("account") String account, @Field("usertoken") String usertoken, @Field("orderno") String orderno, @Field("retry_orderno") String retry_orderno);
}
