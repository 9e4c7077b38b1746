/*
 * Pays for an existing unpaid print order and then confirms the result by polling the order state.
 * pay stores the response in PrintFlow and hands off to the Alipay or WeChat flow; verifyPayResult
 * then reports the outcome through the inherited payErrorCode (1 for paid, -1 otherwise) and
 * mOrderNo.
 */
package cn.solnero.idphoto.ui.print;

import cn.solnero.idphoto.model.http.lp.CommonTransformer;
import cn.solnero.idphoto.model.http.lp.LoginAndPayRepository;
import cn.solnero.idphoto.model.http.lp.bean.AppOrderResp;
import cn.solnero.idphoto.model.http.lp.bean.BaseResp;
import cn.solnero.idphoto.ui.PictureProcessViewModel;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class PrintOrderDetailViewWAitPayModel extends PictureProcessViewModel {


    @Override
    public void setLoadingAndTouchable(boolean b) {
        setIsLoading(b);
        getNavigator().setCanTouchable(!b);
    }

    /**
     * Loading is cleared only on a request error. On an unsuccessful response, mOrderNo is reset
     * to the requested number before -1 is reported.
     */
    void pay(final String orderNo, final String payMethod, final float amount) {
        setIsLoading(true);
        getNavigator().setCanTouchable(false);
        addToCompositeDisposable(LoginAndPayRepository
                .getInstance()
                .payWithOrderNO(orderNo, payMethod, amount)
                .compose(new CommonTransformer<>())
                .subscribe(new Consumer<AppOrderResp>() {
                    @Override
                    public void accept(AppOrderResp resp) throws Exception {
                        mOrderNo = resp.getOrderno();

                        if (resp.isSuccess()) {
                            PrintFlow.getInstance().setAppOrderResp(resp);
                            if ("alipay".equals(payMethod)) {
                                getNavigator().requestAliPay(resp);
                            } else {
                                getNavigator().requestWeChatPay(resp);

                            }
                        } else {
                            mOrderNo = orderNo;

                            payErrorCode.setValue(-1);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        setIsLoading(false);
                        getNavigator().setCanTouchable(true);
                        mOrderNo = orderNo;

                        payErrorCode.setValue(-1);
                    }
                }));
    }



    /**
     * Polls the order state up to five times, starting each new request 2000 ms after the previous
     * one completes, and stops early at the first successful response. takeLast(1) passes on only
     * the last response, so that one decides the result. For example, fail, fail, success emits
     * the third response and sets 1; five failures emit the fifth and set -1.
     */
    @Override
    public void verifyPayResult(String mOrderNo) {
        addToCompositeDisposable(LoginAndPayRepository.getInstance()
                .getOrderStateNew(mOrderNo)
                .compose(new CommonTransformer<>())
                .repeatWhen(flow -> flow.delay(2000L,
                        TimeUnit.MILLISECONDS))
                .take(5L)
                .takeUntil(BaseResp::isSuccess)
                .takeLast(1)
                .subscribe(resp -> {
                    if (resp.isSuccess()) {
                        this.mOrderNo = mOrderNo;
                        payErrorCode.setValue(1);
                    } else {

                        this.mOrderNo = mOrderNo;

                        payErrorCode.setValue(-1);
                    }
                }, e -> {

                    this.mOrderNo = mOrderNo;

                    payErrorCode.setValue(-1);
                }));
    }
}
