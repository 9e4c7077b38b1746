/*
 * Retrofit POST endpoints that send the photo-spec and spec-click request beans as bodies through
 * the configured converter and return the matching response beans.
 */
package cn.solnero.idphoto.model.http.lp;

import cn.solnero.idphoto.model.http.lp.bean.HotSizeRequestBean;
import cn.solnero.idphoto.model.http.lp.bean.HotSizeResp;
import cn.solnero.idphoto.model.http.lp.bean.SizeRequestBean;
import cn.solnero.idphoto.model.http.lp.bean.SizeResp;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SizeApi {
    @POST("/api/v4/idphoto/photo-specs")
    Flowable<SizeResp> photoSpecs(@Body SizeRequestBean bean);

    @POST("/api/v4/idphoto/sensors/spec-clicks")
    Flowable<HotSizeResp> specClicks(@Body HotSizeRequestBean bean);
}
