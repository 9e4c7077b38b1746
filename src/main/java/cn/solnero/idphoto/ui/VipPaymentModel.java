/*
 * Runs the network calls behind VipPaymentActivity: loading the VIP price, placing pay orders and
 * fetching an Alipay sign agreement. Price and sign results are published through LiveData, while
 * order results go to the navigator callbacks. Each subscription is added to the composite
 * disposable. mLoading mirrors the base loading flag and is what the activity watches to block
 * input and show progress.
 */
package cn.solnero.idphoto.ui;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import cn.solnero.idphoto.model.http.lp.CommonTransformer;
import cn.solnero.idphoto.model.http.lp.LoginAndPayRepository;
import cn.solnero.idphoto.model.http.lp.bean.AlipaySignResp;
import cn.solnero.idphoto.model.http.lp.bean.AppOrderResp;
import cn.solnero.idphoto.model.http.lp.bean.PaySubscribeResp;
import cn.solnero.idphoto.model.http.lp.bean.VipPriceResp;
import cn.solnero.idphoto.model.http.lp.utils.NetWorkErrorHandler;

import io.reactivex.functions.Consumer;

public class VipPaymentModel extends PictureProcessViewModel {
    /**
     * Set only when the sign response code is 10000; the activity then opens Alipay.
     */
    public MutableLiveData<AlipaySignResp> mAlipaySignResp = new MutableLiveData<>();
    public MutableLiveData<Boolean> mLoading = new MutableLiveData<>();
    public MutableLiveData<VipPriceResp> mVipPriceResp = new MutableLiveData<>();

    /**
     * Loading is cleared here only on a non-10000 code or an error. On success it stays on while
     * the Alipay app opens.
     */
    public void payalipayappsignagreement(int paytype) {
        setLoadingAndTouchable(true);
        addToCompositeDisposable(LoginAndPayRepository.getInstance().payalipayappsignagreement(paytype).subscribe(new Consumer<AlipaySignResp>() {
            @Override
            public void accept(AlipaySignResp alipaySignResp) throws Exception {
                if (alipaySignResp.getCode() == 10000) {
                    mAlipaySignResp.setValue(alipaySignResp);
                } else {
                    setLoadingAndTouchable(false);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                NetWorkErrorHandler.handle(throwable);
                setLoadingAndTouchable(false);
            }
        }));
    }

    public void paySubscribeParm() {
        // Logs the pay pack string from the subscription response; errors are only printed.
        addToCompositeDisposable(LoginAndPayRepository.getInstance().paySubscribeParm()
                .compose(new CommonTransformer<>())
                .subscribe(new Consumer<PaySubscribeResp>() {
                    @Override
                    public void accept(PaySubscribeResp response) throws Exception {
                        Log.e("yl", response.getPaypack());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                }));
    }

    @Override
    public void setLoadingAndTouchable(boolean canTouchable) {
        // True means a request is running. Both the base flag and mLoading are set, so the
        // activity's observer shows the progress bar.
        setIsLoading(canTouchable);
        mLoading.setValue(canTouchable);
    }

    /**
     * Places the yearly VIP order (package 9999, as the activity tracks it) and hands it to the
     * chosen pay app. A failed order reports -1 through payErrorCode.
     */
    public void vipPayOrder(String payway, int vip_price) {
        setLoadingAndTouchable(true);
        // Package id 9999 is fixed. The price comes from the activity, so the order carries any
        // coupon-reduced price.
        addToCompositeDisposable(LoginAndPayRepository.getInstance().vipPayOrder(payway, 9999, vip_price)
                .compose(new CommonTransformer<>())
                .subscribe(new Consumer<AppOrderResp>() {
                    @Override
                    public void accept(AppOrderResp appOrderResp) throws Exception {
                        // On success, loading stays on until the pay result ends the flow. An
                        // unsuccessful order only posts -1, which the activity turns into
                        // onPayFailed.
                        if (appOrderResp.isSuccess()) {
                            // Any payway other than "alipay" is routed to WeChat.
                            if ("alipay".equals(payway)) {
                                getNavigator().requestAliPay(appOrderResp);
                            } else {
                                getNavigator().requestWeChatPay(appOrderResp);
                            }
                        } else {
                            payErrorCode.setValue(-1);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network errors clear loading but post nothing to payErrorCode, so the
                        // page stays open.
                        setLoadingAndTouchable(false);
                        NetWorkErrorHandler.handle(throwable);
                    }
                }));
    }

    public void getPrice(Context context) {
        // The repository is initialised with the context before the price request is made.
        LoginAndPayRepository.getInstance().init(context);
        addToCompositeDisposable(LoginAndPayRepository.getInstance().getPrice().subscribe(new Consumer<VipPriceResp>() {
            @Override
            public void accept(VipPriceResp vipPriceResp) throws Exception {
                mVipPriceResp.setValue(vipPriceResp);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On error mVipPriceResp is not set, so the activity keeps showing its default
                // price.
                NetWorkErrorHandler.handle(throwable);
            }
        }));
    }
}
