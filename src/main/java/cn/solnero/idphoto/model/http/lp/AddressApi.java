package cn.solnero.idphoto.model.http.lp;

import cn.solnero.idphoto.model.http.lp.bean.AddressBaseBean;
import cn.solnero.idphoto.model.http.lp.bean.BaseResp;
import cn.solnero.idphoto.model.http.lp.bean.LoginResp;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 地址
 *
 */

public interface AddressApi {
    /**
     * 获取用户地址
     * @param username
     * @param usertoken
     * @return
     */
    @FormUrlEncoded
    @POST("/api/v4/idphoto/user-address")
    Flowable<AddressBaseBean> getAddress(@Field("account") String username,
                                          @Field("usertoken") String usertoken);
    /**
     * 添加用户地址
     * @param account 用户账号
     * @param usertoken 用户唯一标识
     * @return
     */
    @FormUrlEncoded
    @POST("/api/v4/idphoto/user-address/update")
    Flowable<BaseResp> addAddress(@Field("account") String account,
                              @Field("usertoken") String usertoken,
                              @Field("contact_name") String contactName,
                              @Field("contact_mobile") String contactMobile,
                              @Field("address_city") String addressCity,
                                  @Field("address_detail") String addressDetail,
                                  @Field("is_default") int isDefault);


    /**
     * 设置默认地址
     * @return
     */
    @FormUrlEncoded
    @POST("/api/v4/idphoto/user-address/set-default")
    Flowable<LoginResp> setDefaultAddress(@Field("account") String account,
                                          @Field("usertoken") String usertoken,
                                          @Field("address_id") int addressId);

    /**
     * 修改地址
     * @return
     */
    @FormUrlEncoded
    @POST("/api/v4/idphoto/user-address/update")
    Flowable<BaseResp> updateAddress(@Field("account") String account,
                                         @Field("usertoken") String usertoken,
                                         @Field("contact_name") String contactName,
                                         @Field("contact_mobile") String contactMobile,
                                         @Field("address_city") String addressCity,
                                         @Field("address_detail") String addressDetail,
                                         @Field("is_default") int isDefault,
                                         @Field("address_id") int addressId);

    /**
     * 删除地址
     * @param account
     * @param usertoken
     * @param addressId
     * @return
     */
    @FormUrlEncoded
    @POST("/api/v4/idphoto/user-address/delete")
    Flowable<BaseResp> deleteAddress(@Field("account") String account,
                                                @Field("usertoken") String usertoken,
                                                @Field("address_id") int addressId);
}
