/*
 * Runs an in-app VIP purchase through either WeChat or Alipay. payWeChatOrAli checks the stored
 * login and whether the payment app is installed, then getPayOrder asks the server for an order
 * and hands it to the WeChat SDK (after fetching the WeChat app id) or to Alipay's PayTask on a
 * worker thread. WeChat results come back through the LiveEventBus key "WeChatLiveBusPayCode"
 * observed in setPayCallback, and Alipay results come back through aliPayHandler. A reported
 * success on either path leads to getPayState, which polls the server and then refreshes the user
 * profile. The purchase in progress lives in fields of the single instance, so init must run first
 * and setPayCallback should be registered before paying.
 */
package com.bravotra.loginandpay.core;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.alipay.sdk.app.PayTask;
import com.bravotra.loginandpay.R;
import com.bravotra.loginandpay.checkstand.ProjectUtil;
import com.bravotra.loginandpay.constants.PayType;
import com.bravotra.loginandpay.internal.OrderVipCallback;
import com.bravotra.loginandpay.internal.PayVipCallback;
import com.bravotra.loginandpay.model.entity.BaseResp;
import com.bravotra.loginandpay.model.entity.LoginResp;
import com.bravotra.loginandpay.model.entity.UserInfo;
import com.bravotra.loginandpay.model.entity.UserLiveData;
import com.bravotra.loginandpay.model.entity.pay.AbBean;
import com.bravotra.loginandpay.model.entity.pay.PayOrderBean;
import com.bravotra.loginandpay.model.entity.pay.WeChatAppIdEntity;
import com.bravotra.loginandpay.model.repository.LoginRepository;
import com.bravotra.loginandpay.model.repository.PayResotiory;
import com.bravotra.loginandpay.ui.LoadingDialog;
import com.bravotra.loginandpay.util.LoginLibSP;
import com.bravotra.loginandpay.util.ToastUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.text.Regex;

import org.reactivestreams.Publisher;

/**
 * description:对外暴露接口 , 调用过程为 登录 -> 支付 , 要求已经登录成功, 并且必须在Application中初始化
 * <p>
 * 服务器下单成功 返回 order_no
 */

public class PayVipEntry {

    /**
     * Assigned only by init; getInstance throws until then.
     */
    private static PayVipEntry mInstance;

    /**
     * The fields below hold the purchase in progress: payWeChatOrAli and getPayOrder overwrite
     * them on every call, and the asynchronous callbacks read whatever values are current when
     * they fire.
     */
    private PayType mPayType;
    private Application application;
    private PayVipCallback payVipCallback;

    /**
     * Product identifier read from LoginEntry at init; passed to the WeChat app-id request and to
     * every pay-state query.
     */
    private String productinfo;
    /**
     * Order from the latest successful getPayOrder; its order number is what every onSuccess and
     * onFail reports.
     */
    private PayOrderBean itemOrderBean;
    /**
     * Created anew for each payment; dismissed on the failure paths, when the Alipay result or
     * WeChat event arrives, and by a 5 s timer after ordering.
     */
    private LoadingDialog dialog;

    private String orderpackinfo;
    private OrderVipCallback orderVipCallback;

    /**
     * Synchronized read of the singleton that throws a RuntimeException rather than returning null
     * when init has not run.
     */
    public static synchronized PayVipEntry getInstance() {
        if (mInstance == null){
            throw new RuntimeException("支付需要在Application中初始化");
        }
        return mInstance;
    }

    /**
     * Reads the product info from LoginEntry, so LoginEntry must be initialised before this;
     * calling it again replaces the instance and drops any callbacks stored on the old one.
     */
    public static void init(Application application){
        mInstance = new PayVipEntry();
        mInstance.application = application;
        mInstance.productinfo = LoginEntry.getInstance().getProperty().getParams().productInfo;

    }

    /**
     * Stores the result callback and observes the WeChat pay-result event for as long as the given
     * lifecycle owner is active.
     */
    public void setPayCallback(LifecycleOwner context,PayVipCallback payCallback) {this.payVipCallback = payCallback;
        LiveEventBus.get("WeChatLiveBusPayCode").observe(context, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                dialog.dismissDialog();
                // The event value is cast to boolean: true leads to server polling to confirm the
                // payment, and false reports failure at once.
                if ((boolean) o) {
                    // Without a current user there is no username to poll with, so nothing further
                    // is reported.
                    if (UserLiveData.getInstance().getValue() == null)
                        return;
                    getPayState(UserLiveData.getInstance().getValue().getUsername(), itemOrderBean.getOrderno(), productinfo);
                } else {
                    if (payVipCallback != null) {
                        payVipCallback.onFail(itemOrderBean.getOrderno() , mPayType);
                    }
                }
            }
        });

    }



    /**
     * Starts a purchase: records the pay type, order callback and package info, then shows a
     * loading dialog on the top activity. An order is placed only if a user is stored and the
     * matching app is installed; any PayType other than WX is handled as Alipay.
     */
    public void payWeChatOrAli(PayType payType, String orderpackinfo ,OrderVipCallback orderCallback){
        this.mPayType = payType;
        this.orderVipCallback = orderCallback;
        this.orderpackinfo = orderpackinfo;
        dialog = new LoadingDialog(ActivityManager.getInstance().getTopActivity(), null);
        dialog.show();

        if (LoginLibSP.getUserInfo() == null) { // 未登录状态
            ToastUtil.show(R.string.loginlib_not_log_in_hint);
            dialog.dismissDialog();
            return;
        }

        if (payType == PayType.WX){
            if (ProjectUtil.isWeixinApplication(application)) {
                // "weixinpay" and "alipay" are sent to the server as the pay type and are also
                // what getPayOrder checks to pick the SDK.
                getPayOrder("weixinpay");
            }else {
                ToastUtil.show(R.string.loginlib_wx_uninstalled_hint);
                dialog.dismissDialog();
            }
        }else {
            if (ProjectUtil.isAliPayApplication(application)) {
                getPayOrder("alipay");
            }else {
                ToastUtil.show(R.string.loginlib_zfb_uninstalled_hint);
                dialog.dismissDialog();
            }
        }
    }


    /** ********************************************************* 下单 ******************************************************* */
    private void getPayOrder(final String payType) {
        // On success the order is stored, reported to orderVipCallback and handed to the SDK. On
        // error only a toast is shown, and payVipCallback is not called.
        PayResotiory.getInstance().payAppOrder(application, orderpackinfo, payType)
                .subscribe(new Consumer<PayOrderBean>() {
                    // The 5 s delayed dismissal keeps the dialog from staying up when no result
                    // callback arrives.
                    @Override
                    public void accept(PayOrderBean payOrderBean) {
                        // 防止长时间无响应
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismissDialog();
                            }
                        }, 5000);

                        Log.e("下单成功", "payType -- " + payType + "payOrderBean = " + payOrderBean.toString());
                        // Stored before either SDK starts, because every later result handler
                        // reads the order number from this field.
                        itemOrderBean = payOrderBean;
                        if (orderVipCallback != null){
                            orderVipCallback.payOrder(itemOrderBean.getOrderno());
                        }
                        if ("weixinpay".equals(payType)) {
                            // WeChat needs a second request for the app id before the PayReq can
                            // be sent.
                            getWeChatAppId(payOrderBean, productinfo);
                        } else {
                            // 开一个新的线程，向支付宝发起请求
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // HTML-escaped separators in the gateway string are restored
                                    // before payV2, e.g. "a=1&amp;b=2" becomes "a=1&b=2".
                                    String pay = payOrderBean.getPaygateway();
                                    pay = new Regex("&amp;").replace(pay,"&");
                                    //调用 sdk，创建 PayTask 对象，并传入 Activity 实例
                                    PayTask payTask = new PayTask(ActivityManager.getInstance().getTopActivity());
                                    //调用支付方法
                                    Message msg = new Message();
                                    // payV2 blocks until the Alipay flow ends, hence the separate
                                    // thread. Its result map goes in obj, and what = 1 matches the
                                    // only case aliPayHandler handles.
                                    msg.what = 1;
                                    msg.obj = payTask.payV2(pay, true);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("orderno", payOrderBean.getOrderno());
                                    msg.setData(bundle);
                                    //向 aliPayHandler 发送消息
                                    aliPayHandler.sendMessage(msg);
                                }
                            }).start();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Ordering failed, so the dialog is closed here; no other path would close
                        // it apart from the 5 s timer.
                        dialog.dismissDialog();
                        // 下单失败
                        ToastUtil.show(R.string.loginlib_order_fail_hint);
                    }
                });
    }

    /** ****************************************************** 如果是微信支付的话, 再去拿微信appid ******************************************************* */
    private void getWeChatAppId(final PayOrderBean payOrderBean, String productInfo) {
        // The response supplies only the app id used to create the WeChat API; all PayReq fields
        // come from the order's payappurl.
        PayResotiory.getInstance().getWeChatAppId(productInfo)
                .subscribe(new Consumer<WeChatAppIdEntity>() {
                    @Override
                    public void accept(WeChatAppIdEntity weChatAppIdEntity) {
                        PayReq request = new PayReq();
                        //appid
                        request.appId = payOrderBean.getPayappurl().getAppid();
                        //商家ID
                        request.partnerId = payOrderBean.getPayappurl().getPartnerid();
                        //预付订单
                        request.prepayId = payOrderBean.getPayappurl().getPrepayid();
                        //商家根据财付通文档填写的数据和签名
                        request.packageValue = payOrderBean.getPayappurl().getPackageX();
                        //随机串
                        request.nonceStr = payOrderBean.getPayappurl().getNoncestr();
                        //时间戳，app后台提供
                        request.timeStamp = payOrderBean.getPayappurl().getTimestamp() + "";
                        //app后台根据参数生成的签名
                        request.sign = payOrderBean.getPayappurl().getSign();
                        // request.appId comes from the order, while createWXAPI uses the fetched
                        // id. sendReq only launches WeChat, and its outcome arrives later as the
                        // LiveEventBus event.
                        final IWXAPI api = WXAPIFactory.createWXAPI(application, weChatAppIdEntity.getAppid(), true);
                        api.sendReq(request);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // The order already exists at this point, so failing to get the app id is
                        // reported as a pay failure for that order number.
                        dialog.dismissDialog();
                        ToastUtil.show(R.string.loginlib_get_appid_fail_hint);
                        Log.e("获取 微信的appid", "throwable = " + throwable.toString());
                        throwable.printStackTrace();
                        if (payVipCallback != null) {
                            payVipCallback.onFail(itemOrderBean.getOrderno(),mPayType);
                        }
                    }
                });
    }

    /** ********************************************************* 保证一定要有支付状态 ******************************************************** */
    @SuppressLint("CheckResult")
    private void getPayState(String userName, String orderno, String productInfo) {
        // Polls the pay state. repeatWhen resubscribes 1 s after each query completes, take(5)
        // caps it at five responses, takeUntil stops at the first success, and takeLast(1) keeps
        // only the final response. E.g. fail, fail, success ends after three queries with the
        // success; five failures deliver the fifth, which is shown as a timeout.
        PayResotiory.getInstance().getPayState(userName, orderno, productInfo)
                .repeatWhen(new Function<Flowable<Object>, Publisher<?>>() {
                    @Override
                    public Publisher<?> apply(Flowable<Object> objectFlowable) {
                        //状态延迟1s
                        return objectFlowable.delay(1000, TimeUnit.MILLISECONDS);
                    }
                }).take(5).takeUntil(new Predicate<BaseResp>() {
                    @Override
                    public boolean test(BaseResp baseResp) {
                        return baseResp.isSuccess();
                    }
                }).takeLast(1) //只取最后一次查询结果
                .subscribe(new Consumer<BaseResp>() {
                    @Override
                    public void accept(BaseResp baseResp) {
                        // On success the profile is reloaded so the new membership shows, but
                        // onSuccess fires without waiting for that reload; a null current user
                        // falls into the failure branch.
                        UserInfo userInfo = UserLiveData.getInstance().getValue();
                        if (baseResp.isSuccess() && userInfo != null) {
                            // success
                            getUserInfo(userInfo);

                            if (payVipCallback != null) {
                                payVipCallback.onSuccess(itemOrderBean.getOrderno(),mPayType);
                            }
                        } else {
                            //fail
                            ToastUtil.show(R.string.loginlib_get_pay_time_out);
                            if (payVipCallback != null) {
                                payVipCallback.onFail(itemOrderBean.getOrderno(),mPayType);
                            }
                        }

                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // An error during polling ends the stream, so no further queries run and
                        // the order is reported as failed.
                        dialog.dismissDialog();
                        //fail
                        ToastUtil.show(R.string.loginlib_get_pay_error);
                        throwable.printStackTrace();
                        if (payVipCallback != null) {
                            payVipCallback.onFail(itemOrderBean.getOrderno(),mPayType);
                        }
                    }

                });

    }

    /** ********************************************************* 获取个人信息 ******************************************************* */
    @SuppressLint("CheckResult")
    private void getUserInfo(UserInfo userInfo) {
        // Reloads the member profile with the stored name and token. A successful response updates
        // both the preferences store and LoginEntry's user live data; an unsuccessful one changes
        // nothing.
        LoginRepository.getInstance().getMemberProfile(userInfo.getUsername(), userInfo.getUsertoken())
                .subscribe(new Consumer<LoginResp>() {
                    @Override
                    public void accept(LoginResp loginResp) throws Exception {
                        dialog.dismissDialog();
                        if (loginResp.isSuccess()) {
                            LoginLibSP.putUserInfo(loginResp.getUserinfo());
                            LoginEntry.getInstance().getUserLiveData().setValue(loginResp.getUserinfo());
                        }
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dialog.dismissDialog();
                        ToastUtil.show(R.string.loginlib_get_userinfo_error);
                    }
                });
    }


    /** ********************************************************* 支付宝 Handler ******************************************************* */
    private final Handler aliPayHandler = new Handler(Looper.myLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Bound to the looper current when the instance was created; receives the result map
            // posted by the Alipay worker thread.
            super.handleMessage(msg);
            dialog.dismissDialog();
            // Only what = 1 is ever sent. Status "9000" goes on to server polling, "6001" shows a
            // cancel toast and fails, "4000" fails without a toast, and any other status reports
            // nothing.
            switch (msg.what) {
                case 1:
                    @SuppressWarnings("unchecked")
                    Map<String, String> payResult = (Map<String, String>) msg.obj;
                    if (TextUtils.equals(payResult.get("resultStatus"), "9000")) { // 支付成功直接去获取支付状态
                        // Without a current user the handler returns with no callback.
                        if (UserLiveData.getInstance().getValue() == null)
                            return;
                        getPayState(UserLiveData.getInstance().getValue().getUsername(),itemOrderBean.getOrderno(),productinfo);
                    } else if (TextUtils.equals(payResult.get("resultStatus"), "6001")) {
                        //用户取消支付宝支付
                        ToastUtil.show(R.string.loginlib_pay_cancel);

                        if (payVipCallback != null) {
                            payVipCallback.onFail(itemOrderBean.getOrderno(),mPayType);
                        }

                    } else if (TextUtils.equals(payResult.get("resultStatus"), "4000")) {
                        if (payVipCallback != null) {
                            payVipCallback.onFail(itemOrderBean.getOrderno(),mPayType);
                        }
                    }
                    break;
            }
        }
    };

    /** ********************************************************* 获取AB , uid是用户id ******************************************************* */
    @SuppressLint("CheckResult")
    public void getAB(int uid, int strategyid){
        // Fetches the bean for the given user and strategy ids and stores it in preferences;
        // errors are only printed.
        PayResotiory.getInstance().getAB(uid,strategyid).subscribe(new Consumer<AbBean>() {
            @Override
            public void accept(AbBean abBean) {
                LoginLibSP.putABBean(abBean);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }
}
