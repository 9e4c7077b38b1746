/*
 * Runs a paid order from start to finish. A logged-in user picks WeChat or Alipay, the server
 * creates an order, the matching SDK is launched, and the payment is then confirmed by polling the
 * server and refreshing the user profile. init must supply the Application before startPay,
 * because it is used for the installed-app checks, the app name and version, and the WeChat API.
 * The order number, pay way, loading dialog and timeout timer are fields shared by every step, and
 * each startPay overwrites them. Results go to the PayResultListener, and onPayResult reports true
 * only after both the server check and the profile refresh succeed.
 */
package com.bravotra.loginandpaylib;

import android.app.Application;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.bravotra.loginandpaylib.config.PayWay;
import com.bravotra.loginandpaylib.entity.response.AbBean;
import com.bravotra.loginandpaylib.entity.response.BaseResponse;
import com.bravotra.loginandpaylib.entity.response.LoginResp;
import com.bravotra.loginandpaylib.entity.response.PayOrderBean;
import com.bravotra.loginandpaylib.entity.response.UserInfo;
import com.bravotra.loginandpaylib.listener.PayResultListener;
import com.bravotra.loginandpaylib.network.observer.BaseObserver;
import com.bravotra.loginandpaylib.network.repository.LoginRepository;
import com.bravotra.loginandpaylib.network.repository.PayRepository;
import com.bravotra.loginandpaylib.ui.view.LoadingDialog;
import com.bravotra.loginandpaylib.utils.ActivityManager;
import com.bravotra.loginandpaylib.utils.AppUtil;
import com.bravotra.loginandpaylib.utils.LoginLibSp;
import com.bravotra.loginandpaylib.utils.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Predicate;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class PayVipEntry {
    private static final String TAG = "PayVipEntry";
    /**
     * volatile makes a fully built instance visible to other threads before the unsynchronized
     * null check in getInstance reads it.
     */
    private volatile static PayVipEntry sInstance;
    private Application mApplication;
    /**
     * Holds the number of the order created most recently. Every listener callback passes it,
     * including the cancel and failure callbacks that come later from the SDK.
     */
    private String mOrderNo = "";
    private PayResultListener mPayResultListener;
    private PayWay mPayWay = PayWay.WX;
    /**
     * The weak reference does not keep the dialog or its activity alive. Once the dialog is
     * collected, showLoading and hideLoading do nothing.
     */
    private WeakReference<LoadingDialog> mLoadingDialog;
    /**
     * A 5-second guard that hides the loading dialog even if no payment callback ever arrives.
     */
    private CountDownTimer timeOutCountDown;

    private PayVipEntry() {

    }

    /**
     * Double-checked locking takes the lock only on the first calls, while the instance is still
     * null. The inner check stops two racing threads from each creating an instance.
     */
    public static PayVipEntry getInstance() {
        if (sInstance == null) {
            synchronized (PayVipEntry.class) {
                if (sInstance == null) {
                    sInstance = new PayVipEntry();
                }
            }
        }
        return sInstance;
    }

    public void init(Application application) {
        mApplication = application;
    }

    public void setPayResultListener(PayResultListener payResultListener) {
        mPayResultListener = payResultListener;
    }

    /**
     * 实际支付接口
     *
     * @param payWay        支付方式
     * @param orderPackInfo 套餐信息
     */
    public void startPay(PayWay payWay, String orderPackInfo) {
        // Uses 1 as the default source value sent to the server when the order is created.
        startPay(payWay, orderPackInfo, 1);
    }

    /**
     * 实际支付接口
     *
     * @param payWay        支付方式
     * @param orderPackInfo 套餐信息
     * @param payAppSource  下单时传给服务端的版本参数
     */
    public void startPay(PayWay payWay, String orderPackInfo, int payAppSource) {
        // Without user data, the method shows a toast and returns before any field, dialog or
        // timer is touched.
        if (!LoginEntry.getInstance().getUserLiveData().getValue().haveUserData()) {
            ToastUtil.show(R.string.loginlib_pay_not_login);
            return;
        }
        mPayWay = payWay;
        // The dialog is bound to whichever activity is on top now, so later show and hide calls
        // affect that screen.
        mLoadingDialog = new WeakReference<>(new LoadingDialog(ActivityManager.getInstance().getTopActivity(), null));
        // Any pay way other than WX takes the Alipay branch.
        if (payWay == PayWay.WX) {
            //检查是否安装微信
            if (AppUtil.isWeixinApplication(mApplication)) {
                getPayOrder(PayWay.WX.getValue(), orderPackInfo, payAppSource);
            } else {
                ToastUtil.show(R.string.loginlib_wx_uninstalled_hint);
            }
        } else {
            //检查是否安装支付宝
            if (AppUtil.isAliPayApplication(mApplication)) {
                getPayOrder(PayWay.ZFB.getValue(), orderPackInfo, payAppSource);
            } else {
                ToastUtil.show(R.string.loginlib_zfb_uninstalled_hint);
            }
        }
        // Cancels a timer left over from an earlier call so that only one timeout is pending. The
        // new timer starts even when the SDK app is missing and no order was requested.
        if (timeOutCountDown != null) {
            timeOutCountDown.cancel();
        }
        // The total is 5000 ms and the tick is 1000 ms. onTick does nothing, so the only effect is
        // onFinish about 5 s after the start.
        timeOutCountDown = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                hideLoading();//超时自动关闭loading
            }
        };
        timeOutCountDown.start();
    }

    /**
     * 微信支付回调
     *
     * @param errorCode 微信支付结果码
     */
    public void payWechatCallback(int errorCode) {
        hideLoading();
        // A success code does not report success to the listener by itself. getPayState must first
        // confirm the order on the server.
        if (errorCode == 0) {//0 成功  -2 取消
            ToastUtil.show(R.string.loginlib_pay_success);

            getPayState();
        } else if (errorCode == -2) {
            ToastUtil.show(R.string.loginlib_pay_cancel);
            if (mPayResultListener != null) {
                mPayResultListener.onPayCancel(mPayWay, mOrderNo);
            }
        } else {
            ToastUtil.show(R.string.loginlib_pay_failed);
            if (mPayResultListener != null) {
                mPayResultListener.onPayResult(mPayWay, mOrderNo, false);
            }
        }
    }

    /**
     * Shows loading, then asks the server to create an order. The app name is sent with its spaces
     * removed, for example "My App" becomes "MyApp", together with the version name and
     * payAppSource.
     */
    private void getPayOrder(String payWay, String orderPackInfo, int payAppSource) {
        showLoading();
        PayRepository.getInstance().payAppOrder(payWay,
                orderPackInfo,
                AppUtil.getAppName(mApplication).replace(" ", ""),
                AppUtil.getVersionName(mApplication),
                payAppSource
        )
                .subscribe(new BaseObserver<PayOrderBean>() {
                    @Override
                    public void onSuccess(final PayOrderBean payOrderBean) {
                        if (payOrderBean.isSuccess()) {
                            // Stored before the SDK is launched, so any later callback for this
                            // payment reports this number.
                            mOrderNo = payOrderBean.getOrderno();
                            if (Objects.equals(payWay, PayWay.WX.getValue())) {
                                PayReq request = new PayReq();

                                request.appId = payOrderBean.getPayappurl().getAppid();
                                request.partnerId = payOrderBean.getPayappurl().getPartnerid();
                                request.prepayId = payOrderBean.getPayappurl().getPrepayid();
                                request.packageValue = payOrderBean.getPayappurl().getPackageX();
                                request.nonceStr = payOrderBean.getPayappurl().getNoncestr();
                                // The numeric timestamp is turned into a string by concatenation,
                                // because the request field holds text.
                                request.timeStamp = payOrderBean.getPayappurl().getTimestamp() + "";
                                request.sign = payOrderBean.getPayappurl().getSign();
                                // The WeChat API is created with the appId from the order
                                // response. The result comes back later through payWechatCallback.
                                final IWXAPI mIwxapi = WXAPIFactory.createWXAPI(mApplication, payOrderBean.getPayappurl().getAppid(), true);
                                mIwxapi.sendReq(request);
                            } else {

                                // payV2 blocks until the Alipay flow returns, so it runs on its
                                // own thread. The result map is then posted to aliPayHandler,
                                // which runs on the main looper.
                                Runnable payRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        Log.e("yl", "开始调起支付宝");
                                        // The gateway string arrives with "&amp;" escapes, which
                                        // are turned back into "&" before it is passed to Alipay.
                                        String orderInfo = payOrderBean.getPaygateway().replaceAll("&amp;", "&");
                                        PayTask alipay = new PayTask(ActivityManager.getInstance().getTopActivity());
                                        Message message = new Message();
                                        // The handler acts only on messages whose what is 1.
                                        message.what = 1;
                                        message.obj = alipay.payV2(orderInfo, true);
                                        Bundle data = new Bundle();
                                        data.putString("orderno", payOrderBean.getOrderno());
                                        message.setData(data);
                                        aliPayHandler.sendMessage(message);

                                    }
                                };
                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                            }
                        } else {
                            //创建订单失败
                            hideLoading();
                        }
                        // Called right after the SDK is dispatched, before the payment result
                        // exists. It reports only whether the order was created.
                        if (mPayResultListener != null) {
                            mPayResultListener.onPayAppOrder(mOrderNo, payOrderBean.isSuccess());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        //创建订单失败
                        hideLoading();
                        if (mPayResultListener != null) {
                            mPayResultListener.onPayAppOrder(mOrderNo, false);
                        }
                    }
                });
    }

    /**
     * Polls the server for the order status and, if the status is success, refreshes the profile.
     * The user info is read from LiveData at call time.
     */
    private void getPayState() {
        showLoading();
        UserInfo userInfo = LoginEntry.getInstance().getUserLiveData().getValue();
        if (mOrderNo == null) {
            return;
        }
        PayRepository.getInstance().getPayState(userInfo.getUsername(), mOrderNo)
                .repeatWhen(new io.reactivex.functions.Function<Observable<Object>, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Observable<Object> objectObservable) throws Exception {
                        return objectObservable.delay(1000, TimeUnit.MILLISECONDS);
                    }
                })
                .take(5)
                .takeUntil(new Predicate<BaseResponse>() {
                    @Override
                    public boolean test(BaseResponse baseResp) {
                        return baseResp.isSuccess();
                    }
                })
                .takeLast(1)
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResp) {
                        hideLoading();
                        if (baseResp.isSuccess()) {
                            String userName = LoginEntry.getInstance().getUserLiveData().getValue().getUsername();
                            String userToken = LoginEntry.getInstance().getUserLiveData().getValue().getUsertoken();
                            // The payment counts as done only after the refreshed profile is
                            // fetched with the current user's name and token.
                            memprofile(userName, userToken);
                        } else {
                            ToastUtil.show(R.string.loginlib_pay_get_order_failed);

                            if (mPayResultListener != null) {
                                mPayResultListener.onPayResult(mPayWay, mOrderNo, false);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        //获取支付状态失败
                        hideLoading();
                        ToastUtil.show(R.string.loginlib_pay_get_order_failed);

                        if (mPayResultListener != null) {
                            mPayResultListener.onPayResult(mPayWay, mOrderNo, false);
                        }
                    }
                });

    }

    /**
     * Fetches the user's profile again so that the changes from the payment show up. It notifies
     * the listener and then stores the new user info.
     */
    private void memprofile(String userName, String userToken) {
        showLoading();
        LoginRepository.getInstance().memprofile(userName, userToken).subscribe(new BaseObserver<LoginResp>() {
            @Override
            public void onSuccess(LoginResp loginResp) {
                hideLoading();
                if (loginResp.isSuccess()) {
                    if (mPayResultListener != null) {
                        // The listener is told about success before the LiveData holds the
                        // refreshed user info.
                        mPayResultListener.onPayResult(mPayWay, mOrderNo, true);
                    }
                    LoginEntry.getInstance().getUserLiveData().setValue(loginResp.getUserinfo());
                } else {
                    ToastUtil.show(R.string.loginlib_pay_refresh_info_failed);

                    if (mPayResultListener != null) {
                        mPayResultListener.onPayResult(mPayWay, mOrderNo, false);
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
                hideLoading();
                ToastUtil.show(R.string.loginlib_pay_refresh_info_failed);

                if (mPayResultListener != null) {
                    mPayResultListener.onPayResult(mPayWay, mOrderNo, false);
                }
            }
        });
    }

    /**
     * AB分流配置
     *
     * @param userId     用户ID
     * @param strategyId 策略ID
     */
    public void getAB(int userId, int strategyId) {
        // Fetches the A/B split config for the given user and strategy. It is stored only when the
        // response reports success, and failures are only logged.
        PayRepository.getInstance().getAB(userId, strategyId).subscribe(new BaseObserver<AbBean>() {
            @Override
            public void onSuccess(AbBean abBean) {
                if (abBean.isSuccess()) {
                    LoginLibSp.putABBean(abBean);
                } else {
                    Log.e(TAG, "AB分流获取失败");
                }
            }

            @Override
            public void onFailure(Throwable e) {
                Log.e(TAG, "AB分流获取异常");
                e.printStackTrace();
            }
        });
    }

    private void showLoading() {
        if (mLoadingDialog.get() != null) {
            mLoadingDialog.get().showLoading();
        }
    }

    private void hideLoading() {
        if (mLoadingDialog.get() != null) {
            mLoadingDialog.get().hideLoading();
        }
    }

    /**
     * Created with the main looper, so SDK results handled here, along with the listener calls
     * they trigger, run on the UI thread.
     */
    private final Handler aliPayHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.e("yl", "支付宝回调");
            hideLoading();
            if (msg.what == 1) {
                // payV2 returns a map of result fields, and only resultStatus is read here.
                Map<String, String> mResult = (Map<String, String>) msg.obj;
                // The status "9000" leads to server confirmation through getPayState. The status
                // "6001" takes the cancel path, and any other status is handled as a failure.
                if (TextUtils.equals(mResult.get("resultStatus"), "9000")) {
                    getPayState();
                } else {
                    if (TextUtils.equals(mResult.get("resultStatus"), "6001")) {
                        hideLoading();
                        ToastUtil.show(R.string.loginlib_pay_cancel);
                        if (mPayResultListener != null) {
                            mPayResultListener.onPayCancel(mPayWay, mOrderNo);
                        }
                    } else {
                        hideLoading();
                        ToastUtil.show(R.string.loginlib_pay_failed);

                        if (mPayResultListener != null) {
                            mPayResultListener.onPayResult(mPayWay, mOrderNo, false);
                        }
                    }
                }
            }
        }
    };

}
