/*
 * Drives the cart and checkout screen: it loads the user's addresses into its own LiveData and
 * into the shared PrintFlow holder, submits a payment order, hands the resulting order to the
 * navigator for Alipay or WeChat Pay, then polls the order state and posts an outcome code. Each
 * RxJava subscription is registered through addToCompositeDisposable, and results reach the screen
 * through LiveData fields or navigator calls. setLoadingAndTouchable ties the loading indicator to
 * touch blocking, so a navigator must be attached before any request starts. The order number kept
 * from payment is later reported by onPayEvent.
 */
package cn.solnero.idphoto.ui.print;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import cn.solnero.idphoto.base.ui.BaseViewModel;
import cn.solnero.idphoto.base.ui.binding.command.BindingAction;
import cn.solnero.idphoto.base.ui.binding.command.BindingCommand;
import cn.solnero.idphoto.model.http.lp.ABTestRepository;
import cn.solnero.idphoto.model.http.lp.AddressRepository;
import cn.solnero.idphoto.model.http.lp.CommonTransformer;
import cn.solnero.idphoto.model.http.lp.LoginAndPayRepository;
import cn.solnero.idphoto.model.http.lp.bean.AddressBaseBean;
import cn.solnero.idphoto.model.http.lp.bean.AppOrderResp;
import cn.solnero.idphoto.model.http.lp.bean.AppendForOrder;
import cn.solnero.idphoto.model.http.lp.bean.BaseResp;
import cn.solnero.idphoto.model.http.lp.bean.NoticeBean;
import cn.solnero.idphoto.ui.edit.EditFlow;
import cn.solnero.idphoto.utils.FormatUtil;
import cn.solnero.idphoto.utils.SensorsTrackerWrapper;

import com.solnero.sensors.bean.HdContextProperties;
import com.solnero.sensors.bean.HdCurrency;
import com.solnero.sensors.bean.HdPaidPlatform;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

import java.util.concurrent.TimeUnit;

public class CartViewModel extends BaseViewModel<CartNavigator> {
    public MutableLiveData<AddressBaseBean> mAddressBaseBean = new MutableLiveData<>();
    public MutableLiveData<NoticeBean> noticeBeanMutableLiveData=new MutableLiveData<>();

    /**
     * Outcome of payment and verification: 1 after a successful order-state check, -1 after a
     * failed response, a request error or polling that never succeeds.
     */
    public MutableLiveData<Integer> payErrorCode = new MutableLiveData<>();
    /**
     * Order number that onPayEvent reports; it is set from the stored order response when payment
     * submission succeeds, or from the polled number when verification fails with an error.
     */
    private String orderno = "";
    /**
     * Read by onPayEvent: 101 reports Alipay, while 100 and any other value report WeChat Pay.
     */
    private int payMethod=100;
    public BindingCommand back = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            getNavigator().back();
        }
    });


    /**
     * Publishes the result twice: the shared PrintFlow LiveData gets the bean only when isSuccess
     * is true and null otherwise, while mAddressBaseBean always gets it. A failed request posts
     * null to the shared LiveData only.
     */
    public void getAddressList() {
        setLoadingAndTouchable(true);
        addToCompositeDisposable(AddressRepository.getInstance().getAddressList()
                .compose(new CommonTransformer<>())
                .subscribe(new Consumer<AddressBaseBean>() {
                    @Override
                    public void accept(AddressBaseBean addressBaseBean) throws Exception {
                        setLoadingAndTouchable(false);
                        // The first entry with is_default 1 stops the scan and its id becomes the
                        // default; reaching the last entry without one sets the default to -1 and
                        // selects the first entry's id. For example ids [7, 9] with 9 default set
                        // 9; with neither default they set -1 and select 7. An empty list changes
                        // neither value.
                        for (int i = 0; i < addressBaseBean.getAddress().size(); i++) {
                            AddressBaseBean.AddressBean addressBean = addressBaseBean.getAddress().get(i);
                            if (addressBean.getIs_default() == 1) {
                                Log.e("yang", "getAddressList position " + addressBean.getId());
                                PrintFlow.getInstance().setDefaultAddressIndex(addressBean.getId());
                                break;
                            }
                            if (i == addressBaseBean.getAddress().size() - 1) {
                                //没有默认地址
                                Log.e("yang", "no default -1");
                                PrintFlow.getInstance().setDefaultAddressIndex(-1);
                                PrintFlow.getInstance().setSelectAddressIndex(addressBaseBean.getAddress().get(0).getId());
                            }
                        }
                        PrintFlow.getInstance().getAddressBaseBean().setValue(addressBaseBean.isSuccess() ? addressBaseBean : null);
                        mAddressBaseBean.setValue(addressBaseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        setLoadingAndTouchable(false);
                        PrintFlow.getInstance().getAddressBaseBean().setValue(null);
                    }
                }));
    }

    /**
     * Builds the order extras from the current EditFlow photo (size id, width, height, mask URL)
     * plus payMode and submits them with nonce and totalCost. nonce also picks the channel:
     * exactly "alipay" goes to Alipay, any other value to WeChat Pay.
     */
    void pay(String nonce, float totalCost, int payMode) {
        setLoadingAndTouchable(true);
        EditFlow editFlow = EditFlow.getInstance();
        AppendForOrder appendForOrder = AppendForOrder.getInstance(editFlow.getIdSize(),
                editFlow.getWidth(), editFlow.getHeight(), editFlow.getMaskUrl(), payMode);
        addToCompositeDisposable(LoginAndPayRepository.getInstance()
                .payNew(appendForOrder, nonce, totalCost)
                .compose(new CommonTransformer<>())
                .subscribe(baseResp -> {
                    if (baseResp.isSuccess()) {
                        // The order details come from PrintFlow rather than from baseResp, so they
                        // must already be stored there when this success callback runs.
                        AppOrderResp appOrderResp = PrintFlow.getInstance().getAppOrderResp();
                        orderno = appOrderResp.getOrderno();
                        if ("alipay".equals(nonce)) {
                            getNavigator().requestAliPay(appOrderResp);

                        } else {
                            //request wechat
                            getNavigator().requestWeChatPay(appOrderResp);
                        }
                    }else{
                        payErrorCode.setValue(-1);
                    }
                }, throwable -> {
                    setLoadingAndTouchable(false);
                    payErrorCode.setValue(-1);
                }));
    }

    /**
     * Polls the order state: repeatWhen resubscribes 2 s after each completed request, take(5)
     * caps the run at five responses, takeUntil stops right after the first success, and
     * takeLast(1) delivers only the final response. For example fail, fail, success posts 1 after
     * two delays; five failures post -1 after four delays.
     */
    public void verifyPayResult(String orderNum) {
        setLoadingAndTouchable(true);
        addToCompositeDisposable(
                LoginAndPayRepository.getInstance().getOrderState(orderNum)
                        .compose(new CommonTransformer<>())
                        .repeatWhen(new Function<Flowable<Object>, Publisher<?>>() {
                            @Override
                            public Publisher<?> apply(Flowable<Object> flowable) throws Exception {
                                return flowable.delay(2000, TimeUnit.MILLISECONDS);
                            }
                        })
                        .take(5)
                        .takeUntil(BaseResp::isSuccess)
                        .takeLast(1)
                        .subscribe(baseResp -> {
                            if (baseResp.isSuccess()) {
                                payErrorCode.setValue(1);
                            }else{
                                payErrorCode.setValue(-1);
                            }
                        }, throwable -> {
                            // A request error ends polling at once; the polled number is kept so
                            // onPayEvent can still report this order.
                            throwable.printStackTrace();
                            payErrorCode.setValue(-1);
                            orderno=orderNum;
                        }));
    }

    public int getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(int payMethod) {
        this.payMethod = payMethod;
    }

    /**
     * Sends one payment analytics event: errorCode 1000 marks it successful and any other code
     * unsuccessful, while payMethod picks the platform. The price goes through
     * FormatUtil._2floatDecimal and is paired with the stored orderno, so this belongs after pay
     * or verifyPayResult has set it.
     */
    public void onPayEvent(int errorCode,double price){
        if(errorCode==1000){
            if(payMethod==101){
                SensorsTrackerWrapper.trackPayment(orderno,
                        HdPaidPlatform.Alipay,
                        HdCurrency.CNY,
                        FormatUtil._2floatDecimal(price),
                        "9999",
                        true,new HdContextProperties());
            }else{
                SensorsTrackerWrapper.trackPayment(orderno,
                        HdPaidPlatform.WeChatPay,
                        HdCurrency.CNY,
                        FormatUtil._2floatDecimal(price),
                        "9999",
                        true,new HdContextProperties());
            }
        }else {
            if(payMethod==101){
                SensorsTrackerWrapper.trackPayment(orderno,
                        HdPaidPlatform.Alipay,
                        HdCurrency.CNY,
                        FormatUtil._2floatDecimal(price),
                        "9999",
                        false,new HdContextProperties());
            }else{
                SensorsTrackerWrapper.trackPayment(orderno,
                        HdPaidPlatform.WeChatPay,
                        HdCurrency.CNY,
                        FormatUtil._2floatDecimal(price),
                        "9999",
                        false,new HdContextProperties());
            }
        }
    }

    /**
     * Posts the notice, or null when the response is null or the request fails, so observers must
     * accept null.
     */
    protected void getNoticeData(){
        addToCompositeDisposable(ABTestRepository.getInstance().getNoticeData()
                .compose(new CommonTransformer<>())
                .subscribe(new Consumer<NoticeBean>() {
                    @Override
                    public void accept(NoticeBean noticeBean) throws Exception {
                        if(noticeBean!=null){
                            noticeBeanMutableLiveData.setValue(noticeBean);
                        }else{
                            noticeBeanMutableLiveData.setValue(null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        noticeBeanMutableLiveData.setValue(null);

                    }
                }));

    }

    /**
     * Turns the loading indicator and touch blocking on or off together; it calls the navigator,
     * so one must be attached.
     */
    public void setLoadingAndTouchable(boolean isLoading){
        setIsLoading(isLoading);
        getNavigator().setCanTouchable(!isLoading);
    }
}
