/*
 * Retrofit GET endpoints for an A/B test lookup, whose map entries become query parameters, and
 * for notice data; ParamsInterceptor only rewrites POST requests.
 */
package cn.solnero.idphoto.model.http.lp;

import cn.solnero.idphoto.model.http.lp.bean.ABTestBean;
import cn.solnero.idphoto.model.http.lp.bean.NoticeBean;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface ABTestApi {

    @GET("/wap_pay/ab_test")
    Flowable<ABTestBean> abTest(@QueryMap Map<String, Object> params);

    @GET("/notice/get_data/")
    Flowable<NoticeBean> getNoticeData();
}
