/*
 * Drives a print order detail screen: it loads ID sizes, print photo data and order details,
 * confirms receipt, and starts three kinds of payment (paying an order, re-paying it, and
 * copy-paying it, which also cancels the old order). Requests switch the loading indicator on and
 * block touch, then clear both in their callbacks; results reach observers through the public
 * LiveData fields, mostly with null meaning failure. Payment paths share the inherited mOrderNo
 * and payErrorCode with onPayEvent and with the navigator, which hands off to the Alipay or WeChat
 * flow. getOrderDetailFromOrderNo depends on PrintFlow already holding an order response, which
 * pay stores on success.
 */
package cn.solnero.idphoto.ui.print;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import cn.solnero.idphoto.model.http.lp.CommonTransformer;
import cn.solnero.idphoto.model.http.lp.LoginAndPayRepository;
import cn.solnero.idphoto.model.http.lp.OrderRepository;
import cn.solnero.idphoto.model.http.lp.bean.AppOrderResp;
import cn.solnero.idphoto.model.http.lp.bean.BaseResp;
import cn.solnero.idphoto.model.http.lp.bean.PrintPhotoData;
import cn.solnero.idphoto.model.idsize.IDSize;
import cn.solnero.idphoto.model.idsize.SIZERepository;
import cn.solnero.idphoto.model.order.OrderInfo;
import cn.solnero.idphoto.model.print.PrintOrderItem;
import cn.solnero.idphoto.ui.PictureProcessViewModel;
import cn.solnero.idphoto.ui.order.OrderFlow;
import cn.solnero.idphoto.utils.FormatUtil;
import cn.solnero.idphoto.utils.SensorsTrackerWrapper;

import com.solnero.sensors.bean.HdContextProperties;
import com.solnero.sensors.bean.HdCurrency;
import com.solnero.sensors.bean.HdPaidPlatform;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class PrintOrderDetailViewModel extends PictureProcessViewModel {

    /**
     * Order detail from getOrderDetailFromOrderNo; it is set to null when the response is
     * unsuccessful or the request errors.
     */
    public MutableLiveData<PrintOrderItem> printOrderItemMutableLiveData = new MutableLiveData<>();
    /**
     * Result of confirmReceive. It is null for an unsuccessful response and is left unchanged when
     * the request errors.
     */
    public MutableLiveData<BaseResp> confirmReceive = new MutableLiveData<>();
    /**
     * Print data from getPrintPhotoData, or null on any failure.
     */
    public MutableLiveData<PrintPhotoData> printPhotoDataMutableLiveData = new MutableLiveData<>();
    /**
     * Size list from getAllIDSize. It is only set on success, so observers keep any earlier list
     * after an error.
     */
    public MutableLiveData<List<IDSize>> mIDSizes = new MutableLiveData<>();

    /**
     * Loads the size list without showing the loading indicator or blocking touch. An error is
     * only printed and publishes nothing.
     */
    public void getAllIDSize() {
        addToCompositeDisposable(SIZERepository.getInstance().getSizeSearch()
                .subscribe(new Consumer<List<IDSize>>() {
                    @Override
                    public void accept(List<IDSize> idSizes) throws Exception {
                        mIDSizes.setValue(idSizes);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                }));
    }


    //获取打印信息
    public void getPrintPhotoData(String orderno) {
        // Loading goes on before the request, and both the success and error callbacks turn it
        // off.
        setLoadingAndTouchable(true);
        addToCompositeDisposable(OrderRepository.getInstance()
                .getPrintPhotoData(orderno)
                .compose(new CommonTransformer<>())
                .subscribe(new Consumer<PrintPhotoData>() {
                    @Override
                    public void accept(PrintPhotoData data) throws Exception {
                        setLoadingAndTouchable(false);

                        // A response that arrived but is not successful is published as null, so
                        // observers handle it the same way as a network error.
                        if (!data.isSuccess()) {
                            data = null;
                        }
                        printPhotoDataMutableLiveData.setValue(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        setLoadingAndTouchable(false);
                        printPhotoDataMutableLiveData.setValue(null);
                    }
                }));
    }

    /**
     * Returns the same field it fills, and the value arrives asynchronously, so the returned
     * LiveData still holds its previous value at first. PrintFlow's order response must already be
     * set: the order number is read from it when the request is built.
     */
    public MutableLiveData<PrintOrderItem> getOrderDetailFromOrderNo() {

        setLoadingAndTouchable(true);
        addToCompositeDisposable(OrderRepository.getInstance()
                .getOrderDetailFromOrderNo(PrintFlow.getInstance().getAppOrderResp().getOrderno())
                .compose(new CommonTransformer<>())
                .subscribe(new Consumer<PrintOrderItem>() {
                    @Override
                    public void accept(PrintOrderItem orderItem) throws Exception {
                        setLoadingAndTouchable(false);
                        if (orderItem.isSuccess()) {
                            printOrderItemMutableLiveData.setValue(orderItem);
                        } else {
                            printOrderItemMutableLiveData.setValue(null);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        setLoadingAndTouchable(false);
                        printOrderItemMutableLiveData.setValue(null);
                    }
                }));
        return printOrderItemMutableLiveData;
    }

    /**
     * Returns the confirmReceive field, which is filled later. On a request error only loading is
     * cleared and no value is posted, so observers get no callback for that case.
     */
    public MutableLiveData<BaseResp> confirmReceive(String orderNo) {
        setLoadingAndTouchable(true);
        addToCompositeDisposable(
                OrderRepository.getInstance()
                        .confirmReceive(orderNo)
                        .compose(new CommonTransformer<>())
                        .subscribe(new Consumer<BaseResp>() {
                            @Override
                            public void accept(BaseResp baseResp) throws Exception {
                                setLoadingAndTouchable(false);

                                if (!baseResp.isSuccess()) {
                                    baseResp = null;
                                }
                                confirmReceive.setValue(baseResp);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                setLoadingAndTouchable(false);
                            }
                        }));
        return confirmReceive;
    }

    /**
     * Loading and the touch block are cleared only in the error callback. On success the navigator
     * starts the payment app, and the indicator stays up until later code clears it. mOrderNo is
     * first taken from the response; on an unsuccessful response it is reset to the requested
     * number so that onPayEvent and verification refer to the order that was attempted.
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
                            // Stores the response so getOrderDetailFromOrderNo can later read its
                            // order number.
                            PrintFlow.getInstance().setAppOrderResp(resp);
                            // Any method other than exactly "alipay", including null, goes to
                            // WeChat Pay.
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
     * Same flow as pay, but calls reorderpay and uses the returned BaseResp only for its success
     * flag. The order number and the payment request come from OrderFlow's stored reorder
     * response, which must be set by the time a successful response arrives.
     */
    void Reorderpay(final String orderNo, final String payMethod, final float amount) {
        setIsLoading(true);
        getNavigator().setCanTouchable(false);
        addToCompositeDisposable(LoginAndPayRepository
                .getInstance()
                .reorderpay(orderNo, payMethod, amount)
                .compose(new CommonTransformer<>())
                .subscribe(new Consumer<BaseResp>() {
                    @Override
                    public void accept(BaseResp resp) throws Exception {
                        if (resp.isSuccess()) {
                            mOrderNo = OrderFlow.getInstance().getReorderpayAppOrderResp().getOrderno();
                            if ("alipay".equals(payMethod)) {
                                getNavigator().requestAliPay(OrderFlow.getInstance().getReorderpayAppOrderResp());
                            } else {
                                getNavigator().requestWeChatPay(OrderFlow.getInstance().getReorderpayAppOrderResp());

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
     * Reports a payment outcome to analytics. Code 1000 counts as success and anything else as
     * failure. The inherited payMethod value 101 maps to Alipay and every other value to WeChat
     * Pay. For example, code 1000 with payMethod 101 records a successful Alipay payment for
     * mOrderNo, with the amount formatted by FormatUtil._2floatDecimal. When isrefresh is true,
     * the order list is reloaded afterwards.
     */
    public void onPayEvent(int code, double amount, boolean isrefresh) {
        if (code == 1000) {
            if (payMethod == 101) {
                SensorsTrackerWrapper.trackPayment(mOrderNo, HdPaidPlatform.Alipay, HdCurrency.CNY, FormatUtil._2floatDecimal(amount), "9999", true, new HdContextProperties());
            } else {
                SensorsTrackerWrapper.trackPayment(mOrderNo, HdPaidPlatform.WeChatPay, HdCurrency.CNY, FormatUtil._2floatDecimal(amount), "9999", true, new HdContextProperties());

            }
        } else {
            if (payMethod == 101) {
                SensorsTrackerWrapper.trackPayment(mOrderNo, HdPaidPlatform.Alipay, HdCurrency.CNY, FormatUtil._2floatDecimal(amount), "9999", false, new HdContextProperties());

            } else {
                SensorsTrackerWrapper.trackPayment(mOrderNo, HdPaidPlatform.WeChatPay, HdCurrency.CNY, FormatUtil._2floatDecimal(amount), "9999", false, new HdContextProperties());

            }
        }

        if (isrefresh) {
            getE_PhotoOrderList();
        }
    }

    /**
     * Ties the touch block to the indicator, so touch is disabled exactly while loading is shown.
     */
    @Override
    public void setLoadingAndTouchable(boolean b) {
        setIsLoading(b);
        getNavigator().setCanTouchable(!b);
    }

    /**
     * Works like Reorderpay, but on success it also cancels the old order. Unlike Reorderpay, a
     * failure leaves mOrderNo unchanged.
     */
    void copyPayOrder(final String oldorderno,
                      final String payMethod, final float amount) {
        setIsLoading(true);
        getNavigator().setCanTouchable(false);
        addToCompositeDisposable(LoginAndPayRepository
                .getInstance()
                .reorderpay(oldorderno, payMethod, amount)
                .compose(new CommonTransformer<>())
                .subscribe(new Consumer<BaseResp>() {
                    @Override
                    public void accept(BaseResp resp) throws Exception {
                        if (resp.isSuccess()) {
                            // The cancel request runs alongside the payment hand-off, and its own
                            // callbacks clear loading and re-enable touch when it finishes.
                            cancelOrder(oldorderno);
                            mOrderNo = OrderFlow.getInstance().getReorderpayAppOrderResp().getOrderno();
                            if ("alipay".equals(payMethod)) {
                                getNavigator().requestAliPay(OrderFlow.getInstance().getReorderpayAppOrderResp());
                            } else {
                                getNavigator().requestWeChatPay(OrderFlow.getInstance().getReorderpayAppOrderResp());

                            }
                        } else {
                            payErrorCode.setValue(-1);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        setIsLoading(false);
                        getNavigator().setCanTouchable(true);
                        payErrorCode.setValue(-1);
                    }
                }));
    }

    /**
     * Cancels the order and stores the returned order info in OrderFlow after filtering it.
     * Loading and touch are restored in every outcome, including a response that is not
     * successful, in which case nothing is stored.
     */
    public void cancelOrder(String orderNo) {
        setLoadingAndTouchable(true);
        addToCompositeDisposable(LoginAndPayRepository
                .getInstance()
                .cancelOrder(orderNo)
                .compose(new CommonTransformer<>())
                .subscribe(info -> {
                    if (info.isSuccess()) {
                        List<OrderInfo.OrderlistBean> orderlist = info.getOrderlist();
                        if(orderlist  != null){
                            // Drop spec "0" orders whose first photo has no name
                            List<OrderInfo.OrderlistBean> orderlistBeans = new ArrayList<>();
                            // Matches are collected first and removed after the loop, so the list
                            // is not changed while it is being indexed.
                            if (orderlist != null && orderlist.size() > 0) {
                                for (int i = 0; i < orderlist.size(); i++) {
                                    // The isEmpty check short-circuits, so get(0) is only called
                                    // when the photo list has at least one entry.
                                    if (TextUtils.equals(orderlist.get(i).getPhoto_spec(), "0") && (orderlist.get(i).getPhotos().isEmpty() || TextUtils.isEmpty(orderlist.get(i).getPhotos().get(0).getPhoto_name()))) {
                                        orderlistBeans.add(orderlist.get(i));
                                    }
                                }
                            }
                            orderlist.removeAll(orderlistBeans);

                            info.setOrderlist(orderlist);
                        }
                        // Runs whether or not the order list was null, so OrderFlow always
                        // receives the info from a successful response.
                        OrderFlow.getInstance().setPrintPhotoOrderInfo(info);

                    }
                    setIsLoading(false);
                    getNavigator().setCanTouchable(true);
                }, throwable -> {
                    setIsLoading(false);
                    getNavigator().setCanTouchable(true);
                }));
    }

}
