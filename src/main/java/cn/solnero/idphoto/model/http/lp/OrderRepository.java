/*
 * Singleton that wraps OrderApi and adds the current user's account and token to each call. Its
 * order-list method chains two requests. Online orders are fetched, filtered and stored in
 * OrderFlow as a side effect, and then print orders are fetched and emitted. Callers therefore get
 * only the print list from the stream and read the online list from OrderFlow once the stream
 * emits.
 */
package cn.solnero.idphoto.model.http.lp;

import android.content.Context;
import android.text.TextUtils;

import cn.solnero.idphoto.model.http.BaseRepository;
import cn.solnero.idphoto.model.http.lp.bean.BaseResp;
import cn.solnero.idphoto.model.http.lp.bean.PrintPhotoData;
import cn.solnero.idphoto.model.http.lp.utils.DeviceIdUtil;
import cn.solnero.idphoto.model.order.OrderInfo;
import cn.solnero.idphoto.model.print.PrintOrderItem;
import cn.solnero.idphoto.ui.order.OrderFlow;
import cn.solnero.idphoto.utils.UserManager;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.reactivestreams.Publisher;

public class OrderRepository extends BaseRepository {

    private static OrderRepository instance;

    private OrderApi api;

    private OrderRepository() {
        api = retrofitManager.create(OrderApi.class);
    }

    public synchronized static OrderRepository getInstance() {
        if (instance == null) {
            instance = new OrderRepository();
        }
        return instance;
    }

    /**
     * Sets up DeviceIdUtil, which ParamsInterceptor uses to fill in a missing deviceid.
     */
    public void init(Context context) {
        DeviceIdUtil.getInstance().init(context);
    }

    public Flowable<PrintOrderItem>getOrderDetailFromOrderNo(String orderNo){
        return api.getOrderDetailFromOrderNo(UserManager.INSTANCE.mUser().getUsername(),
                UserManager.INSTANCE.mUser().getUsertoken(),
                orderNo);

    }

    public Flowable<PrintPhotoData>getPrintPhotoData(String orderNo){
        return api.getPrintPhotoData(UserManager.INSTANCE.mUser().getUsername(),
                UserManager.INSTANCE.mUser().getUsertoken(),
                orderNo);
    }

    /**
     * 依次请求多个网络接口
     * @return
     */
    public Flowable<OrderInfo> getE_PhotoOrderList() {
        // Credentials are read now, when the chain is built; the second request reads them again
        // inside flatMap, when the first reply arrives.
        return api.getE_PhotoOrder(UserManager.INSTANCE.mUser().getUsername(),
                UserManager.INSTANCE.mUser().getUsertoken(),
                "0",
                "2",
                99)
                .flatMap(new Function<OrderInfo, Publisher<OrderInfo>>() {
                    @Override
                    public Publisher<OrderInfo> apply(OrderInfo orderInfo) throws Exception {
                        if (orderInfo.isSuccess()) {
                            List<OrderInfo.OrderlistBean> orderlist = orderInfo.getOrderlist();
                            if (orderlist!=null){
                                // Entries are collected first and removed after the loop, because
                                // removing inside an index loop would skip the element after each
                                // removal.
                                List<OrderInfo.OrderlistBean>toDelete=new ArrayList<>();
                                if (!orderlist.isEmpty()){
                                    for (int i=0;i<orderlist.size();i++){
                                        // Only orders with photo_spec "0" are checked. For
                                        // example, with A (spec "0", no photos), B (spec "0",
                                        // first photo image set) and C (spec "1", no photos), only
                                        // A is removed.
                                        if (TextUtils.equals(orderlist.get(i).getPhoto_spec(),"0")) {
                                            if (orderlist.get(i).getPhotos().isEmpty() || TextUtils.isEmpty(orderlist.get(i).getPhotos().get(0).getPhoto_image())) {
                                                toDelete.add(orderlist.get(i));
                                            }
                                        }
                                    }
                                }
                                // removeAll drops every element equal to one in toDelete; an empty
                                // toDelete leaves the list unchanged.
                                orderlist.removeAll(toDelete);
                            }

                            orderInfo.setOrderlist(orderlist);
                            // Stored before the print request is made, so OrderFlow holds the
                            // filtered online list even if that request later fails.
                            OrderFlow.getInstance().setEphotoOrderInfo(orderInfo);
                            return api.getPrint_PhotoOrder(UserManager.INSTANCE.mUser().getUsername(),
                                    UserManager.INSTANCE.mUser().getUsertoken(),
                                    "0",
                                    "2",
                                    99);
                        } else {
                            // An unsuccessful first reply ends the stream with this error, and the
                            // print request is never made.
                            return Flowable.error(new Throwable("get order failed"));
                        }
                    }
                });
    }

    public Flowable<BaseResp> confirmReceive(String orderNo) {
        return api.confirmReceive(UserManager.INSTANCE.mUser().getUsername(),
                UserManager.INSTANCE.mUser().getUsertoken(),
                orderNo);
    }


}
