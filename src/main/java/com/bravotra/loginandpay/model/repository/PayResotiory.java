/*
 * Builds payment requests: placing an order, fetching a WeChat app id, polling order state and
 * fetching a payment strategy. The first three build a sorted TreeMap by hand and join it as
 * key=value pairs with '&'. They append a fixed suffix, MD5 the result into datasign and send the
 * map as Gson JSON. getAB uses RequestBean.build() instead. A signature covers only the keys put
 * into the map before the join, so any new field must be added before that point.
 */
package com.bravotra.loginandpay.model.repository;

import android.content.Context;
import android.os.Build;

import com.bravotra.loginandpay.model.entity.BaseResp;
import com.bravotra.loginandpay.model.entity.pay.AbBean;
import com.bravotra.loginandpay.model.entity.pay.AbRequestBean;
import com.bravotra.loginandpay.model.entity.pay.PayOrderBean;
import com.bravotra.loginandpay.model.entity.pay.WeChatAppIdEntity;
import com.bravotra.loginandpay.model.service.PayApi;
import com.bravotra.loginandpay.network.CommonTransString;
import com.bravotra.loginandpay.network.CommonTransformer;
import com.bravotra.loginandpay.util.DeviceIdUtil;
import com.bravotra.loginandpay.util.LoginLibSP;
import com.bravotra.loginandpay.util.MD5Utils;
import com.bravotra.loginandpay.util.TimeStampUtil;
import com.google.gson.Gson;
import com.nirvana.tools.core.AppUtils;

import io.reactivex.Flowable;

import java.util.TreeMap;

public class PayResotiory extends BaseRepository {

	private static PayResotiory instance;

	public synchronized static PayResotiory getInstance() {
		if (instance == null) {
			instance = new PayResotiory();
		}
		return instance;
	}

	private final PayApi api;

	private PayResotiory() {
		api = retrofitManager.create(PayApi.class);
	}

	/**
	 * The context is used only to read the app's version name for softversion.
	 */
	public Flowable<PayOrderBean> payAppOrder(Context context, String productId, String payType) {
		//签名
		TreeMap<String, Object> treeMap = new TreeMap<>();
		// Uses the hashed Android id directly, without the configured override that
		// RequestBean.build() applies.
		treeMap.put("deviceid", MD5Utils.md5(DeviceIdUtil.getInstance().getAndroidId()));
		treeMap.put("devicetype", "android");
		treeMap.put("deviceos", "android" + Build.VERSION.RELEASE);
		treeMap.put("softname", LoginLibSP.getString(LoginLibSP.appName_key, ""));
		treeMap.put("softversion", AppUtils.getVersionName(context));
		treeMap.put("timestamp", TimeStampUtil.getServiceTime());
		// The account comes from the user saved through LoginLibSP, not from UserLiveData.
		treeMap.put("account", LoginLibSP.getUserInfo().getUsername());
		treeMap.put("orderpackinfo", productId);
		treeMap.put("paymethod", payType);
		StringBuilder before = new StringBuilder();
		// TreeMap iterates keys in sorted order, so the joined string does not depend on the order
		// of the puts.
		for (String key : treeMap.keySet()) {
			before.append(key).append("=").append(treeMap.get(key)).append("&");
		}
		// Example: {deviceid=d, paymethod=p, timestamp=5} joins to
		// "deviceid=d&paymethod=p&timestamp=5&". The last '&' is cut before the suffix is added.
		// The map always has entries here, so the cut never underflows.
		String before2 = String.valueOf(before.subSequence(0, before.length() - 1)) + "YOUR_SIGN_SALT";
		String datasign = MD5Utils.md5(before2);
		// datasign is added only after hashing, so it is sent in the body but is not part of what
		// it signs.
		treeMap.put("datasign", datasign);
		Gson gson = new Gson();
		String json = gson.toJson(treeMap);

		// The body is the whole map serialized to one JSON string, including datasign.
		return api.payAppOrder(json).compose(new CommonTransformer<>());
	}

	public Flowable<WeChatAppIdEntity> getWeChatAppId(String produceId) {
		TreeMap<String, Object> treeMap = new TreeMap<>();
		treeMap.put("deviceid", MD5Utils.md5(DeviceIdUtil.getInstance().getAndroidId()));
		treeMap.put("timestamp", TimeStampUtil.getServiceTime());
		treeMap.put("productinfo", produceId);
		StringBuilder before = new StringBuilder();
		for (String key : treeMap.keySet()) {
			before.append(key).append("=").append(treeMap.get(key)).append("&");
		}
		String before2 = String.valueOf(before.subSequence(0, before.length() - 1)) + "YOUR_SIGN_SALT";
		String datasign = MD5Utils.md5(before2);
		treeMap.put("datasign", datasign);
		Gson gson = new Gson();
		String json = gson.toJson(treeMap);
		// This response goes through CommonTransString instead of CommonTransformer.
		return api.getWeChatAppId(json).compose(new CommonTransString<>());
	}

	/**
	 * Takes the account as an argument instead of reading the saved user. The order number and
	 * product info are signed along with it.
	 */
	public Flowable<BaseResp> getPayState(String userName, String orderNo, String productInfo) {
		TreeMap<String, Object> treeMap = new TreeMap<>();
		treeMap.put("deviceid", MD5Utils.md5(DeviceIdUtil.getInstance().getAndroidId()));
		treeMap.put("timestamp", TimeStampUtil.getServiceTime());
		treeMap.put("productinfo", productInfo);
		treeMap.put("account", userName);
		treeMap.put("orderno", orderNo);
		StringBuilder before = new StringBuilder();
		for (String key : treeMap.keySet()) {
			before.append(key).append("=").append(treeMap.get(key)).append("&");
		}
		String before2 = String.valueOf(before.subSequence(0, before.length() - 1)) + "YOUR_SIGN_SALT";
		String datasign = MD5Utils.md5(before2);
		treeMap.put("datasign", datasign);
		Gson gson = new Gson();
		String json = gson.toJson(treeMap);
		return api.payorderstate(json).compose(new CommonTransformer<>());
	}

	/**
	 * 支付策略获取
	 */
	public Flowable<AbBean> getAB(long uid, int strategyid) {
		AbRequestBean bean = new AbRequestBean();
		bean.setUid(uid);
		bean.setStrategyid(strategyid);
		// Unlike the other three methods, this body is a RequestBean stamped and signed by
		// build(), not a hand-built JSON map.
		return api.getAB(bean.<AbRequestBean>build()).compose(new CommonTransformer<>());
	}
}
