/*
 * Exposes the login API as RxJava Flowables. It covers guest, third-party, phone and
 * accelerated-account login, account binding, verification codes, logout, profile, timestamp and
 * token checks. Each method fills a request bean, calls build() to stamp and sign it, passes it to
 * the Retrofit-created LoginApi and composes CommonTransformer. build() runs when the method is
 * called, not on subscription. So the timestamp and signature are fixed at call time, and a
 * Flowable subscribed much later still carries the old values. Bind calls read the user token from
 * UserLiveData.
 */
package com.bravotra.loginandpay.model.repository;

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
import com.bravotra.loginandpay.model.entity.UserLiveData;
import com.bravotra.loginandpay.model.entity.VerifyImageRequestBean;
import com.bravotra.loginandpay.model.entity.VirtualRegisterRequestBean;
import com.bravotra.loginandpay.model.entity.WechatLoginRequestBean;
import com.bravotra.loginandpay.model.service.LoginApi;
import com.bravotra.loginandpay.network.CommonTransformer;

import io.reactivex.Flowable;

/**
 * 用户相关数据仓库
 */

public class LoginRepository extends BaseRepository {

	private static LoginRepository instance;

	/**
	 * Creates the one repository lazily. The constructor is private, so this is the only way to
	 * get an instance.
	 */
	public synchronized static LoginRepository getInstance() {
		if (instance == null) {
			instance = new LoginRepository();
		}
		return instance;
	}

	private final LoginApi api;

	private LoginRepository() {
		// The API proxy is created once from the shared RetrofitManager and reused by every call.
		api = retrofitManager.create(LoginApi.class);
	}

	/**
	 * 获取临时账号
	 */
	public Flowable<LoginResp> virtualLogin() {
		VirtualRegisterRequestBean requestBean = new VirtualRegisterRequestBean();
		requestBean.setDevicetype(DEVICE_TYPE);
		// The explicit type argument tells build() what to cast to. Most other calls let the
		// compiler infer it from the API parameter.
		return api.virtualLogin(requestBean.<VirtualRegisterRequestBean>build())
				.compose(new CommonTransformer<>());
	}

	public Flowable<LoginResp> wechatLogin(String code) {
		WechatLoginRequestBean requestBean = new WechatLoginRequestBean(code,1);
		return api.loginAppWeChat(requestBean.build()).compose(new CommonTransformer<>());
	}

	public Flowable<LoginResp> qqLogin(String openId, String nickename, String headportrait) {
		QQLoginRequestBean requestBean = new QQLoginRequestBean(openId, nickename, headportrait,1);
		return api.loginAppQQ(requestBean.build()).compose(new CommonTransformer<>());
	}

	public Flowable<LoginResp> bindOpenId(String openId, String nickname, String headportrait, int accountType) {
		// The token comes from the cached user. With nothing cached, getValue creates and stores
		// an empty user, which must happen on the main thread.
		OpenIdBindRequestBean requestBean = new OpenIdBindRequestBean(UserLiveData.getInstance().getValue().getUsertoken(), openId, accountType, nickname, headportrait);
		return api.bindOpenId(requestBean.build()).compose(new CommonTransformer<>());
	}


	public Flowable<LoginResp> bindPhone(String phone, String smsCode, String imgCode) {
		// The caller's image code and SMS code go into the bean along with the cached user token.
		PhoneBindRequestBean requestBean = new PhoneBindRequestBean(UserLiveData.getInstance().getValue().getUsertoken(), phone, smsCode, imgCode, 3);
		return api.phoneBind(requestBean.build()).compose(new CommonTransformer<>());
	}

	public Flowable<BaseResp> getImgVerify(int width, int height, int length, int fontSize) {
		VerifyImageRequestBean bean = new VerifyImageRequestBean(width, height, length, fontSize);
		return api.getImgVerify(bean.build()).compose(new CommonTransformer<>());
	}

	public Flowable<BaseResp> safeSmsVerify(String phone) {
		// Uses the same bean as unsafeSmsVerify but with a null image code. getMap drops that null
		// field, so it is left out of the signed map.
		SmsRequestBean bean = new SmsRequestBean(phone, "quicklogin", 0, null);
		return api.getSafSmsVerify(bean.build()).compose(new CommonTransformer<>());
	}

	public Flowable<BaseResp> unsafeSmsVerify(String phone, String imgCode) {
		SmsRequestBean bean = new SmsRequestBean(phone, "quicklogin", 0, imgCode);
		return api.getUnsafSmsVerify(bean.build()).compose(new CommonTransformer<>());
	}

	public Flowable<LoginResp> safePhoneLogin(String phone, String smsCode) {
		// Differs from unsafePhoneLogin only in the null image code and the endpoint.
		// unsafePhoneLogin takes the image code second and the SMS code third, while the bean
		// constructor takes them the other way round.
		PhoneLoginRequestBean bean = new PhoneLoginRequestBean(phone, smsCode, 0, null,1);
		return api.safePhoneLogin(bean.build()).compose(new CommonTransformer<>());
	}

	public Flowable<LoginResp> unsafePhoneLogin(String phone, String imgCode, String smsCode) {
		PhoneLoginRequestBean bean = new PhoneLoginRequestBean(phone, smsCode, 0, imgCode,1);
		return api.unsafePhoneLogin(bean.build()).compose(new CommonTransformer<>());
	}

	/**
	 * 绑定加速账号
	 */
	public Flowable<BindAccelerateResp> bindAccelerate(String accesstoken) {
		BindAccelerateRequestBean bean = new BindAccelerateRequestBean();
		bean.setAccesstoken(accesstoken);
		// Reads the token from the cached user as the other bind calls do. The passed accesstoken
		// is signed alongside it.
		bean.setUsertoken(UserLiveData.getInstance().getValue().getUsertoken());
		return api.bindAccelerate(bean.<BindAccelerateRequestBean>build()).compose(new CommonTransformer<>());
	}

	/**
	 * 使用加速账号登录
	 */
	public Flowable<LoginResp> loginAccelerate(String accesstoken) {
		LoginAccelerateRequestBean bean = new LoginAccelerateRequestBean();
		bean.setAccesstoken(accesstoken);
		// Setting showvip before build() makes it part of the signed fields.
		bean.setShowvip(1);
		return api.loginAccelerate(bean.<LoginAccelerateRequestBean>build()).compose(new CommonTransformer<>());
	}

	/**
	 * 注销
	 */
	public Flowable<BaseResp>logOut(String account ,String token) {
		// logOut and getMemberProfile send the same account-and-token bean. They differ only in
		// endpoint and response type.
		SignoutRequestBean bean = new SignoutRequestBean();
		bean.setAccount(account);
		bean.setUsertoken(token);
		return api.signout(bean.<SignoutRequestBean>build()).compose(new CommonTransformer<BaseResp>());
	}

	public Flowable<LoginResp> getMemberProfile(String account, String token) {
		SignoutRequestBean bean = new SignoutRequestBean();
		bean.setAccount(account);
		bean.setUsertoken(token);
		return api.memprofile(bean.<SignoutRequestBean>build()).compose(new CommonTransformer<LoginResp>());
	}

	/**
	 * 获取时间戳(更新时间戳)
	 */
	public Flowable<TimeStamp> getTimeStamp() {
		// This is the only call without a request bean, so nothing in it is stamped or signed.
		return api.getTimeStamp().compose(new CommonTransformer<>());
	}

	/**
	 * 检测token是否有效
	 */
	public Flowable<BaseResp> checkToken(String token) {
		// The token is passed in rather than read from the cache, so any token can be checked.
		return api.checkToken(new CheckTokenRequestBean(token).<CheckTokenRequestBean>build()).compose(new CommonTransformer<>());
	}

}
