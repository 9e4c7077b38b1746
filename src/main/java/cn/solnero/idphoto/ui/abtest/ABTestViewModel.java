/*
 * Drives the payment step of a photo flow: it fetches the user's VIP limits, places paid orders
 * and zero-price VIP orders through LoginAndPayRepository, and chooses a save mode from the price
 * and VIP state. Results reach the screen through LiveData fields and navigator calls, and every
 * request subscription is added to the inherited composite disposable. pay and vipPay read size,
 * mask and order data from the shared EditFlow singleton.
 */
package cn.solnero.idphoto.ui.abtest;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import cn.solnero.idphoto.base.ui.binding.command.BindingAction;
import cn.solnero.idphoto.base.ui.binding.command.BindingCommand;
import cn.solnero.idphoto.model.http.lp.CommonTransformer;
import cn.solnero.idphoto.model.http.lp.LoginAndPayRepository;
import cn.solnero.idphoto.model.http.lp.bean.AppendForOrder;
import cn.solnero.idphoto.model.http.lp.bean.BaseResp;
import cn.solnero.idphoto.model.http.lp.bean.MemprofileResp;
import cn.solnero.idphoto.model.http.lp.utils.NetWorkErrorHandler;
import cn.solnero.idphoto.model.order.OrderInfoSingle;
import cn.solnero.idphoto.ui.PictureProcessViewModel;
import cn.solnero.idphoto.ui.edit.EditFlow;
import cn.solnero.idphoto.utils.UserManager;

import com.solnero.sensors.bean.ContextProperty;
import com.solnero.sensors.bean.HdContextProperties;
import com.solnero.sensors.bean.HdEvent;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.Vector;

import org.reactivestreams.Publisher;

public class ABTestViewModel extends PictureProcessViewModel {

    /**
     * Stays null until a price is set; getSaveMode returns 0 while it is null.
     */
    public MutableLiveData<Float> countPrice = new MutableLiveData<>();
    public MutableLiveData<String> lastSaveEphotoOrderno = new MutableLiveData<>();
    public MutableLiveData<MemprofileResp.VipLimitBean> mVipLimitBean = new MutableLiveData<>();
    /**
     * Forwards a save tap to the navigator's save().
     */
    public BindingCommand save = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            getNavigator().save();
        }
    });

    /**
     * Filled in pay after a successful order with the Order and Payment events, then wrapped in
     * hdContextProperties under the AB property.
     */
    private Vector<HdEvent> hdEvents;
    private HdContextProperties hdContextProperties;


    public ABTestViewModel() {

    }


    public void init(Context mContext) {
        LoginAndPayRepository.getInstance().init(mContext);
    }

    public void getMemberProfile() {
        // Uses the current user's name and token; on success only the vip_limit part of the
        // profile is published, and errors go to NetWorkErrorHandler without changing
        // mVipLimitBean.
        addToCompositeDisposable(LoginAndPayRepository.getInstance()
                .getMemberProfile(UserManager.INSTANCE.mUser().getUsername(), UserManager.INSTANCE.mUser().getUsertoken())
                .compose(new CommonTransformer<>())
                .subscribe(new Consumer<MemprofileResp>() {
                    @Override
                    public void accept(MemprofileResp memprofileResp) throws Exception {
                        mVipLimitBean.setValue(memprofileResp.getVip_limit());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable networkError) throws Exception {
                        NetWorkErrorHandler.handle(networkError);
                    }
                }));
    }

    public void pay(String payType, float price, int businessType) {
        // Shows loading and blocks touches for the request; the error branch below turns this off
        // again.
        setLoadingAndTouchable(true);

        EditFlow editFlow = EditFlow.getInstance();
        // Builds the order extras from the current EditFlow size, width, height and mask URL, plus
        // businessType.
        AppendForOrder append = AppendForOrder.getInstance(editFlow.getIdSize(), editFlow.getWidth(), editFlow.getHeight(), editFlow.getMaskUrl(), businessType);
        //创建一个订单来获得orderNo

        addToCompositeDisposable(LoginAndPayRepository.getInstance().payNew(append, payType, price)
                .compose(new CommonTransformer<>())
                .subscribe(new Consumer<BaseResp>() {
                    @Override
                    public void accept(BaseResp payResp) throws Exception {
                        if (payResp.isSuccess()) {
                            //保存订单号
                            mOrderNo = EditFlow.getInstance().getAppOrderResp().getOrderno();
                            // Only the exact string alipay selects Alipay; any other value, null
                            // included, goes to WeChat Pay.
                            if ("alipay".equals(payType)) {
                                getNavigator().requestAliPay(EditFlow.getInstance().getAppOrderResp());
                            } else {
                                getNavigator().requestWeChatPay(EditFlow.getInstance().getAppOrderResp());
                            }

                            hdEvents = new Vector<HdEvent>();
                            hdEvents.add(HdEvent.Order);
                            hdEvents.add(HdEvent.Payment);

                            hdContextProperties = new HdContextProperties();
                            hdContextProperties.setProperty(ContextProperty.AB, hdEvents, "");

                        } else {
                            // A response that is not successful reports error code -1 through the
                            // inherited payErrorCode.
                            payErrorCode.setValue(-1);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        setLoadingAndTouchable(false);
                        NetWorkErrorHandler.handle(throwable);
                    }
                }));
    }

    public void vipPay() {
        setLoadingAndTouchable(true);
        // Chains two requests: the zero-price VIP payment, then, on success, the order details for
        // the current EditFlow order number.
        addToCompositeDisposable(LoginAndPayRepository.getInstance().payWithZeroVip2()
                .flatMap(new Function<BaseResp, Publisher<OrderInfoSingle>>() {
                    @Override
                    public Publisher<OrderInfoSingle> apply(BaseResp zeroPayResp) throws Exception {
                        if (zeroPayResp.isSuccess()) {
                            return LoginAndPayRepository.getInstance().getOrderDetailDataFromOrderNo(UserManager.INSTANCE.mUser().getUsername(), UserManager.INSTANCE.mUser().getUsertoken(), EditFlow.getInstance().getAppOrderResp().getOrderno());
                        } else {
                            // Turning a failed zero-price payment into an error lets the single
                            // error consumer below handle failures from both requests.
                            return Flowable.error(new Throwable("payWithZeroVip2 failed"));
                        }
                    }
                })
                .compose(new CommonTransformer<>())
                .subscribe(new Consumer<OrderInfoSingle>() {
                    @Override
                    public void accept(OrderInfoSingle orderInfoSingle) throws Exception {
                        //保存订单号
                        lastSaveEphotoOrderno.setValue(orderInfoSingle.getOrder().getOrderno());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        setLoadingAndTouchable(false);
                        NetWorkErrorHandler.handle(throwable);
                    }
                }));
    }


    /**
     * 根据两个条件返回保存模式，价格未知时返回0
     */
    public int getSaveMode(boolean isVipOriginalAvailable, boolean isHdPhotoFree) {
        if (countPrice.getValue() == null) {
            return 0;
        }
        // Example: with a price set, (true, false) gives 1, (true, true) gives 2, (false, false)
        // gives 3 and (false, true) gives 4.
        if (isVipOriginalAvailable && !isHdPhotoFree) {
            return 1;
        } else if (isVipOriginalAvailable) {
            return 2;
        } else if (!isHdPhotoFree) {
            return 3;
        } else {
            return 4;
        }
    }
}
