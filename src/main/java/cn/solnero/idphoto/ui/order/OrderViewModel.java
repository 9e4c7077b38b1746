/*
 * Loads the order list from OrderRepository and publishes it through
 * printPhotoOrderInfoMutableLiveData, also storing it in OrderFlow. While a request runs, the
 * loading flag is set and the navigator disables touch; both are restored on success and on error.
 * Orders with photo spec "0" whose photos are missing or whose first photo is unnamed are removed
 * before publishing. Observers receive null both for an unsuccessful response and for a failed
 * request, so null marks any failure.
 */
package cn.solnero.idphoto.ui.order;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import cn.solnero.idphoto.base.ui.BaseViewModel;
import cn.solnero.idphoto.model.http.lp.CommonTransformer;
import cn.solnero.idphoto.model.http.lp.LoginAndPayRepository;
import cn.solnero.idphoto.model.http.lp.OrderRepository;
import cn.solnero.idphoto.model.http.lp.utils.NetWorkErrorHandler;
import cn.solnero.idphoto.model.idsize.IDSize;
import cn.solnero.idphoto.model.order.OrderInfo;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class OrderViewModel extends BaseViewModel<OrderNavigator> {
    /**
     * 订单列表
     */
    public MutableLiveData<OrderInfo> printPhotoOrderInfoMutableLiveData=new MutableLiveData<>();

    /**
     * Initialises the login-and-pay repository with the given context; getE_PhotoOrderList does
     * not call this itself.
     */
    public void init(Context context) {
        LoginAndPayRepository.getInstance().init(context);
    }

    public MutableLiveData<List<IDSize>> mIDSizes = new MutableLiveData<>();


    /**
     * Needs an attached navigator, since getNavigator() is called before the request and in both
     * callbacks. The subscription is kept in BaseViewModel's composite disposable.
     */
    public void getE_PhotoOrderList() {
        setIsLoading(true);
        getNavigator().setCanTouchable(false);
        addToCompositeDisposable(OrderRepository.getInstance()
                .getE_PhotoOrderList()
                .compose(new CommonTransformer<>())
                .subscribe(new Consumer<OrderInfo>() {
                    @Override
                    public void accept(OrderInfo orderInfo) throws Exception {
                        // Touch is re-enabled before the response is checked, so it comes back on
                        // success and on server failure alike.
                        getNavigator().setCanTouchable(true);
                        if(orderInfo.isSuccess()) {
                            List<OrderInfo.OrderlistBean>list = orderInfo.getOrderlist();
                            if(list != null) {
                                // Matches are collected first and removed after the loop so the
                                // loop's indexes stay valid. For orders [A, B, C] where B has spec
                                // "0" and no photos, the list becomes [A, C].
                                List<OrderInfo.OrderlistBean> removeList = new ArrayList<>();
                                if (!list.isEmpty()) {
                                    for (int x = 0; x < list.size(); x++) {
                                        // Orders with spec "0" and no photo or an empty first
                                        // photo name are dropped.
                                        if (TextUtils.equals(list.get(x).getPhoto_spec(), "0")) {
                                            if (list.get(x).getPhotos().isEmpty() || TextUtils.isEmpty(list.get(x).getPhotos().get(0).getPhoto_name())) {
                                                removeList.add(list.get(x));
                                            }
                                        }
                                    }
                                }
                                list.removeAll(removeList);
                                orderInfo.setOrderlist(list);
                            }
                            // The filtered result is stored in OrderFlow first, then posted to
                            // observers.
                            OrderFlow.getInstance().setPrintPhotoOrderInfo(orderInfo);
                            printPhotoOrderInfoMutableLiveData.setValue(orderInfo);
                        }else{
                            // Unsuccessful response: observers get null and OrderFlow keeps
                            // whatever it held before.
                            printPhotoOrderInfoMutableLiveData.setValue(null);
                        }
                        setIsLoading(false);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        setIsLoading(false);
                        getNavigator().setCanTouchable(true);
                        // The error path clears loading and restores touch before handing the
                        // throwable to NetWorkErrorHandler and posting null.
                        NetWorkErrorHandler.handle(throwable);
                        printPhotoOrderInfoMutableLiveData.setValue(null);
                    }
                }));
    }


}
