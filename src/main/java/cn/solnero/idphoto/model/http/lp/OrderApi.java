/*
 * Retrofit form POST endpoints for order lists, order detail, print photo composition and delivery
 * confirmation. Each sends account and usertoken, and ParamsInterceptor turns these forms into
 * signed JSON bodies.
 */
package cn.solnero.idphoto.model.http.lp;

import cn.solnero.idphoto.model.http.lp.bean.BaseResp;
import cn.solnero.idphoto.model.http.lp.bean.PrintPhotoData;
import cn.solnero.idphoto.model.order.OrderInfo;
import cn.solnero.idphoto.model.print.PrintOrderItem;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface OrderApi {
    /**
     * Online photo orders; OrderRepository calls this with querytype "0", ifname "2" and pagesize
     * 99.
     */
    @FormUrlEncoded
    @POST("/api/v4/idphoto/orders/online")
    Flowable<OrderInfo> getE_PhotoOrder(@Field("account") String account,
                                           @Field("usertoken") String usertoken,
                                           @Field("querytype") String querytype,
                                           @Field("ifname") String ifname,
                                           @Field("pagesize") int pagesize);

    /**
     * Print orders with the same filter fields; OrderRepository requests them only after the
     * online order reply succeeds.
     */
    @FormUrlEncoded
    @POST("/api/v4/idphoto/orders/print")
    Flowable<OrderInfo> getPrint_PhotoOrder(@Field("account") String account,
                                        @Field("usertoken") String usertoken,
                                        @Field("querytype") String querytype,
                                        @Field("ifname") String ifname,
                                        @Field("pagesize") int pagesize);
    @FormUrlEncoded
    @POST("/api/v4/idphoto/order-data")
    Flowable<PrintOrderItem>getOrderDetailFromOrderNo(@Field("account") String account,
                                                          @Field("usertoken") String usertoken,
                                                          @Field("orderno") String orderno);
    /**
     * Takes a photo_id field; OrderRepository passes its orderNo argument as this value.
     */
    @FormUrlEncoded
    @POST("/api/v4/idphoto/order/compose-photo")
    Flowable<PrintPhotoData> getPrintPhotoData(@Field("account") String account,
                                               @Field("usertoken") String usertoken,
                                               @Field("photo_id") String photoId);
    /**
     * Marks an order's delivery as received, keyed by order number.
     */
    @FormUrlEncoded
    @POST("/api/v4/idphoto/order-express/confirm")
    Flowable<BaseResp> confirmReceive(@Field("account") String account,
                                      @Field("usertoken") String usertoken,
                                      @Field("orderno") String orderNo
            );
}
