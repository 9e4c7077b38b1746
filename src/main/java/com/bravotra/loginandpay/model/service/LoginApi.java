/*
 * Declares the login-related HTTP endpoints as a Retrofit service interface. Retrofit builds the
 * implementation through RetrofitManager.create, which uses the RxJava2 call adapter and the Gson
 * converter. Each method posts its request bean as a JSON body, except getTimeStamp, which is a
 * plain GET, and each returns a Flowable of the parsed response type. Both SMS endpoints share
 * SmsRequestBean, and both phone-login endpoints share PhoneLoginRequestBean. memprofile reuses
 * SignoutRequestBean. Only phoneBind, safePhoneLogin, unsafePhoneLogin and bindOpenId set explicit
 * JSON and zh-CN language headers.
 */
package com.bravotra.loginandpay.model.service;

import com.bravotra.loginandpay.model.entity.BaseResp;
import com.bravotra.loginandpay.model.entity.BindAccelerateRequestBean;
import com.bravotra.loginandpay.model.entity.BindAccelerateResp;
import com.bravotra.loginandpay.model.entity.CheckTokenRequestBean;
import com.bravotra.loginandpay.model.entity.LoginAccelerateRequestBean;
import com.bravotra.loginandpay.model.entity.LoginResp;
import com.bravotra.loginandpay.model.entity.OpenIdBindRequestBean;
import com.bravotra.loginandpay.model.entity.PhoneBindRequestBean;
import com.bravotra.loginandpay.model.entity.PhoneLoginRequestBean;
import com.bravotra.loginandpay.model.entity.QQLoginRequestBean;
import com.bravotra.loginandpay.model.entity.SignoutRequestBean;
import com.bravotra.loginandpay.model.entity.SmsRequestBean;
import com.bravotra.loginandpay.model.entity.TimeStamp;
import com.bravotra.loginandpay.model.entity.VerifyImageRequestBean;
import com.bravotra.loginandpay.model.entity.VerifyImageResp;
import com.bravotra.loginandpay.model.entity.VirtualRegisterRequestBean;
import com.bravotra.loginandpay.model.entity.WechatLoginRequestBean;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * The paths have no leading slash, so Retrofit resolves them relative to the base URL given to
 * RetrofitManager. Retrofit requires that base URL to end in "/" for this to work. A request is
 * sent only when the returned Flowable is subscribed.
 */
public interface LoginApi {
        /**
         * 获取登陆的图片验证码
         */
        @POST("api/v4/imgverify")
        Flowable<VerifyImageResp> getImgVerify(@Body VerifyImageRequestBean bean);

        /***
         * 获取登录获取安全短信验证码
         */
        @POST("api/v4/safsmsverify")
        Flowable<BaseResp> getSafSmsVerify(@Body SmsRequestBean bean);


        /**
         * 获取登录获取非安全短信验证码
         */
        @POST("api/v4/smsverify")
        Flowable<BaseResp> getUnsafSmsVerify(@Body SmsRequestBean bean);

        /***
         * 获取时间戳
         */
        @GET("api/v4/getutctime")
        Flowable<TimeStamp> getTimeStamp();


        /***
         * 手机号绑定
         */
        @Headers({"Content-Type: application/json", "Accept: application/json", "Accept-Language:zh-CN"})
        @POST("api/v4/virtualactbind")
        Flowable<LoginResp> phoneBind(@Body PhoneBindRequestBean bean);

        /**
         * 安全登录接口
         */
        @Headers({"Content-Type: application/json", "Accept: application/json", "Accept-Language:zh-CN"})
        @POST("api/v4/safloginquick")
        Flowable<LoginResp> safePhoneLogin(@Body PhoneLoginRequestBean bean);


        /**
         * 手机号登陆
         */
        @Headers({"Content-Type: application/json", "Accept: application/json", "Accept-Language:zh-CN"})
        @POST("api/v4/loginquick")
        Flowable<LoginResp> unsafePhoneLogin(@Body PhoneLoginRequestBean bean);


        /**
         * 判断用户token是否过期
         */
        @POST("api/v4/checktoken")
        Flowable<BaseResp> checkToken(@Body CheckTokenRequestBean bean);


        /***
         * 退出登录
         */
        @POST("api/v4/signout")
        Flowable<BaseResp> signout(@Body SignoutRequestBean bean);

        /***
         * 绑定openid
         */
        @Headers({"Content-Type: application/json", "Accept: application/json", "Accept-Language:zh-CN"})
        @POST("api/v4/virtualactbindopenid")
        Flowable<LoginResp> bindOpenId(@Body OpenIdBindRequestBean bean);

        /***
         * 微信登录
         */
        @POST("api/v4/loginappwechat")
        Flowable<LoginResp> loginAppWeChat(@Body WechatLoginRequestBean bean);


        /***
         * qq登录
         */
        @POST("api/v4/loginappqq")
        Flowable<LoginResp> loginAppQQ(@Body QQLoginRequestBean bean);

        /***
         * 用户信息查询
         */
        @POST("api/v4/memprofile")
        Flowable<LoginResp> memprofile(@Body SignoutRequestBean bean);

        /***
         * 登录加速
         */
        @POST("api/v4/loginaccelerate")
        Flowable<LoginResp> loginAccelerate(@Body LoginAccelerateRequestBean bean);


        /***
         * 虚拟账号注册登录接口
         */
        @POST("api/v4/virtualactregister")
        Flowable<LoginResp> virtualLogin(@Body VirtualRegisterRequestBean bean);


        /***
         * 绑定加速
         */
        @POST("api/v4/bindaccelerate")
        Flowable<BindAccelerateResp> bindAccelerate(@Body BindAccelerateRequestBean bean);


}
