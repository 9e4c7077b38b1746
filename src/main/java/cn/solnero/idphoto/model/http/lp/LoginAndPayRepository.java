/*
 * Wraps the login, account, order and payment HTTP calls behind one lazily created singleton that
 * builds signed request beans and chains Retrofit calls as RxJava Flowables. Most payment methods
 * first fetch an encrypted pay package for a price and package id, then place an app order with
 * it, and some go on to upload the order's photos or link the new order to an earlier one. The
 * photo upload form and its MD5 sign are built from the same EditFlow, PrintFlow and workflow-flag
 * state, so the two must list the same non-file fields with the same values. Successful order
 * responses are also written into EditFlow, PrintFlow or OrderFlow as a side effect for other
 * screens to read.
 */
package cn.solnero.idphoto.model.http.lp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import cn.solnero.idphoto.app.H_App;
import cn.solnero.idphoto.model.http.BaseRepository;
import cn.solnero.idphoto.model.http.lp.bean.AlipaySignResp;
import cn.solnero.idphoto.model.http.lp.bean.AppOrderResp;
import cn.solnero.idphoto.model.http.lp.bean.AppendForOrder;
import cn.solnero.idphoto.model.http.lp.bean.BaseResp;
import cn.solnero.idphoto.model.http.lp.bean.LoginAccelerateRequestBean;
import cn.solnero.idphoto.model.http.lp.bean.LoginResp;
import cn.solnero.idphoto.model.http.lp.bean.MemprofileResp;
import cn.solnero.idphoto.model.http.lp.bean.OrderParamResp;
import cn.solnero.idphoto.model.http.lp.bean.PayRequestBean;
import cn.solnero.idphoto.model.http.lp.bean.PaySubscribeRequestBean;
import cn.solnero.idphoto.model.http.lp.bean.PaySubscribeResp;
import cn.solnero.idphoto.model.http.lp.bean.SignoutRequestBean;
import cn.solnero.idphoto.model.http.lp.bean.VipPriceResp;
import cn.solnero.idphoto.model.http.lp.bean.VirtualOrderRequestBean;
import cn.solnero.idphoto.model.http.lp.utils.DeviceIdUtil;
import cn.solnero.idphoto.model.http.lp.utils.MD5Utils;
import cn.solnero.idphoto.model.http.lp.utils.TimeStampUtil;
import cn.solnero.idphoto.model.idsize.IDSizeType;
import cn.solnero.idphoto.model.order.OrderInfo;
import cn.solnero.idphoto.model.order.OrderInfoSingle;
import cn.solnero.idphoto.model.print.CartPrintItem;
import cn.solnero.idphoto.ui.edit.EditFlow;
import cn.solnero.idphoto.ui.order.OrderFlow;
import cn.solnero.idphoto.ui.print.PrintFlow;
import cn.solnero.idphoto.utils.UserManager;

import com.solnero.common.network.RetrofitManager;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.reactivestreams.Publisher;

/**
 * 登录、支付和用户管理的仓库类
 */
public class LoginAndPayRepository extends BaseRepository {
    /**
     * Retrofit proxy for LogAndPayApi, created once in the constructor and used by every request
     * method below.
     */
    private LogAndPayApi api;
    /**
     * Lazily filled by getInstance; stays null until the first call.
     */
    private static LoginAndPayRepository instance = null;

    /**
     * Private so instances come only from getInstance; relies on the inherited retrofitManager
     * being ready when the constructor runs.
     */
    private LoginAndPayRepository() {
        api = retrofitManager.create(LogAndPayApi.class);
    }

    /**
     * Synchronized, so concurrent first calls cannot both see null and build two repositories;
     * later calls return the same instance.
     */
    public synchronized static LoginAndPayRepository getInstance() {
        if (instance == null)
            instance = new LoginAndPayRepository();
        return instance;
    }

    /**
     * Sets up DeviceIdUtil with a Context; its getAndroidId value is read later for the upload
     * form's deviceid field and for that form's sign.
     */
    public void init(Context context) {
        DeviceIdUtil.getInstance().init(context);
    }

    /**
     * Exposes the inherited manager so callers can create other API interfaces, as cancelOrder
     * does with OrderApi.
     */
    public RetrofitManager getRetrofitManager() {
        return retrofitManager;
    }

    /**
     * Fetches the encrypted pay package for a price and package id; the first argument is the
     * fixed value 353 used by every call to this endpoint in this class.
     */
    public Flowable<OrderParamResp> getOrderParam(float virtualPrice,int packageid) {
        return api.getOrderEncryptionParameters(353, virtualPrice,packageid);
    }
    /**
     * Builds a login bean from an access token, signs it, and sends it through CommonTransformer
     * like most calls in this class.
     */
    public Flowable<LoginResp> loginAccelerate(String accessToken) {
        LoginAccelerateRequestBean loginAcceRequestBean = new LoginAccelerateRequestBean();
        loginAcceRequestBean.setAccesstoken(accessToken);
       loginAcceRequestBean.setShowvip(1);
        // Signing is the last step, after every field is set; the other request beans here follow
        // the same order.
        loginAcceRequestBean.buildDataSign();
        return api.loginAccelerate(loginAcceRequestBean)
                .compose(new CommonTransformer<>());
    }

    /**
     * Sends the account and user token in a signed bean to the sign-out endpoint.
     */
    public Flowable<BaseResp> signout(String account,String usertoken) {
        SignoutRequestBean bean = new SignoutRequestBean();
        bean.setAccount(account);
        bean.setUsertoken(usertoken);
        bean.buildDataSign();
        return api.signout(bean)
                .compose(new CommonTransformer<>());
    }
    /**
     * Reuses SignoutRequestBean only as a carrier for account and token; the same signed bean goes
     * to the member profile endpoint instead.
     */
    public Flowable<MemprofileResp> getMemberProfile(String account, String usertoken) {
        SignoutRequestBean bean = new SignoutRequestBean();
        bean.setAccount(account);
        bean.setUsertoken(usertoken);
        bean.buildDataSign();
        return api.memprofile(bean)
                .compose(new CommonTransformer<>());
    }

    /**
     * Cancels an order, then reloads the e-photo order list into OrderFlow, then fetches the print
     * order list, which is the OrderInfo the caller receives. A failed cancel or a failed e-photo
     * fetch ends the stream with an error and skips the later calls.
     */
    public Flowable<OrderInfo> cancelOrder(String orderNo) {
        // A fresh OrderApi proxy is made on each call, and both inner flatMaps use it.
        OrderApi orderApi = retrofitManager.create(OrderApi.class);
        return api.cancelOrder(UserManager.INSTANCE.mUser().getUsername(),UserManager.INSTANCE.mUser().getUsertoken(),orderNo)
                .flatMap(new Function<BaseResp, Publisher<OrderInfo>>() {
                    @Override
                    public Publisher<OrderInfo> apply(BaseResp baseResp) throws Exception {
                        // The username and token are read from UserManager when this step runs,
                        // not when cancelOrder was called.
                        if (baseResp.isSuccess()) {
                            return orderApi.getE_PhotoOrder(UserManager.INSTANCE.mUser().getUsername(),UserManager.INSTANCE.mUser().getUsertoken(),"0","2",99);
                        } else {
                            return Flowable.error(new Throwable("cancelOrder failed"));
                        }
                    }
                }).flatMap(new Function<OrderInfo, Publisher<OrderInfo>>() {
                    @Override
                    public Publisher<OrderInfo> apply(OrderInfo orderInfo) {
                        // Only a successful e-photo response is filtered and stored; otherwise the
                        // print list is never requested.
                        if (orderInfo.isSuccess()) {
                            List<OrderInfo.OrderlistBean> orderlistBeans = orderInfo.getOrderlist();
                            if(orderlistBeans != null) {
                                // Matches are gathered first and removed after the loop, so the
                                // indexed loop never sees the list shrink under it.
                                List<OrderInfo.OrderlistBean> removeItems = new ArrayList<>();
                                if (!orderlistBeans.isEmpty()) {
                                    for (int i = 0; i < orderlistBeans.size(); i++) {
                                        // Drops entries whose photo_spec is "0" and that have no
                                        // photos or an empty first photo name. Example: specs "0"
                                        // with no photos, "1", and "0" with photo name "x" leave
                                        // the last two.
                                        if (TextUtils.equals(orderlistBeans.get(i).getPhoto_spec(), "0") &&
                                                (orderlistBeans.get(i).getPhotos().isEmpty() ||
                                                TextUtils.isEmpty(orderlistBeans.get(i).getPhotos().get(0).getPhoto_name()))) {
                                            removeItems.add(orderlistBeans.get(i));
                                        }
                                    }
                                }
                                orderlistBeans.removeAll(removeItems);
                            }
                            // The filtered list is written back and stored in OrderFlow; this is
                            // the only place the e-photo result goes, since the stream emits the
                            // print list.
                            orderInfo.setOrderlist(orderlistBeans);
                            OrderFlow.getInstance().setEphotoOrderInfo(orderInfo);
                            return orderApi.getPrint_PhotoOrder(UserManager.INSTANCE.mUser().getUsername(),UserManager.INSTANCE.mUser().getUsertoken(),"0","2",99);
                        } else {
                            return Flowable.error(new Throwable("get order failed"));
                        }
                    }
                });
    }

    /**
     * Gets the pay package with package id 9999, places an app order carrying the append data as
     * memprofile, and emits that order response once it reports success. Either failure ends the
     * stream with an error.
     */
    public Flowable<AppOrderResp> pay(AppendForOrder append, String payMethod,float virtualPrice) {
        Flowable<AppOrderResp> appOrderRespFlowable = api.getOrderEncryptionParameters(353, virtualPrice,9999)
                .flatMap(new Function<OrderParamResp, Flowable<AppOrderResp>>() {
                    @Override
                    public Flowable<AppOrderResp> apply(OrderParamResp orderParamResp) {
                        if (orderParamResp.isSuccess()) {
                            PayRequestBean payRequestBean = generatePayRequestBean(append, payMethod, orderParamResp.getPaypack(),null);
                            return api.payAppOrder(payRequestBean);
                        } else {
                            return Flowable.error(new Throwable("get order failed"));
                        }
                    }
                });
        return appOrderRespFlowable.flatMap(new Function<AppOrderResp, Flowable<AppOrderResp>>() {
            @Override
            public Flowable<AppOrderResp> apply(AppOrderResp appOrderResp) {
                if (appOrderResp.isSuccess()) {
                    // pass the created order on instead of resubscribing, which would place a second order
                    return Flowable.just(appOrderResp);
                } else {
                    return Flowable.error(new Throwable("upload image failed"));
                }
            }
        });
    }
    /**
     * Same two steps as pay, but with the caller's package id and no memprofile; the order
     * response is emitted without a success check or CommonTransformer.
     */
    public Flowable<AppOrderResp> vipPayOrder(String payMethod, int packageId, float virtualPrice) {
        return api.getOrderEncryptionParameters(353, virtualPrice,packageId)
                .flatMap(new Function<OrderParamResp, Publisher<AppOrderResp>>() {
                    @Override
                    public Publisher<AppOrderResp> apply(OrderParamResp orderParamResp) throws Exception {
                        if (orderParamResp.isSuccess()) {
                            PayRequestBean payRequestBean = generatePayRequestBean(null, payMethod, orderParamResp.getPaypack(),null);
                            return api.payAppOrder(payRequestBean);
                        } else {
                            return Flowable.error(new Throwable("get getOrderEncryptionParameters failed"));
                        }
                    }
                });
    }
    /**
     * Places a new app order, then calls retryorder to tie it to an existing order number,
     * emitting retryorder's BaseResp.
     */
    public Flowable<BaseResp> reorderpay(String orderno,String payMethod,float virtualPrice) {
        return api.getOrderEncryptionParameters(353, virtualPrice,9999)
                .flatMap(new Function<OrderParamResp, Flowable<AppOrderResp>>() {
                    @Override
                    public Flowable<AppOrderResp> apply(OrderParamResp orderParamResp) {
                        if (orderParamResp.isSuccess()) {
                            PayRequestBean payRequestBean = generatePayRequestBean(null, payMethod, orderParamResp.getPaypack(),null);
                            return api.payAppOrder(payRequestBean);
                        } else {
                            return Flowable.error(new Throwable("get order failed"));
                        }
                    }
                })
                .flatMap(new Function<AppOrderResp, Flowable<BaseResp>>() {
                    @Override
                    public Flowable<BaseResp> apply(AppOrderResp appOrderResp) {
                        if (appOrderResp.isSuccess()) {
                                // Stored in OrderFlow before retryorder runs, so the new order is
                                // kept even if retryorder then fails.
                                OrderFlow.getInstance().setReorderpayAppOrderResp(appOrderResp);
                                // New order number comes first, the caller's original order number
                                // second.
                                return api.retryorder(UserManager.INSTANCE.mUser().getUsername(),UserManager.INSTANCE.mUser().getUsertoken(),appOrderResp.getOrderno(),orderno);
                        } else {
                            return Flowable.error(new Throwable("retryorder failed"));
                        }
                    }
                });
    }

    /**
     * Places an app order with package id 9999, stores its response in the current flow, and
     * uploads the order's photos; the upload's BaseResp is what the caller receives.
     */
    public Flowable<BaseResp> payNew(AppendForOrder append, String payMethod,float virtualPrice) {
        return api.getOrderEncryptionParameters(353, virtualPrice,9999)
                .flatMap(new Function<OrderParamResp, Flowable<AppOrderResp>>() {
                    @Override
                    public Flowable<AppOrderResp> apply(OrderParamResp orderParamResp) {
                        if (orderParamResp.isSuccess()) {
                            PayRequestBean payRequestBean = generatePayRequestBean(append, payMethod, orderParamResp.getPaypack(),null);
                            return api.payAppOrder(payRequestBean);
                        } else {
                            return Flowable.error(new Throwable("get order failed"));
                        }
                    }
                })
                .flatMap(new Function<AppOrderResp, Flowable<BaseResp>>() {
                    @Override
                    public Flowable<BaseResp> apply(AppOrderResp appOrderResp) {
                        if (appOrderResp.isSuccess()) {
                            // The same workflow flag also decides the upload's order_type and
                            // photo source, so the stored response and the uploaded photos belong
                            // to the same flow.
                            if (H_App.getApplication().isNowIsInPrintWorkFlow()) {
                                PrintFlow.getInstance().setAppOrderResp(appOrderResp);
                            } else {
                                EditFlow.getInstance().setAppOrderResp(appOrderResp);
                            }
                            // Needs the order number from this response; the form and its sign
                            // both read EditFlow, PrintFlow and UserManager at this moment.
                            MultipartBody multipartBody = generateUploadPhotoData(appOrderResp);
                            return api.multiupload(multipartBody);
                        } else {
                            return Flowable.error(new Throwable("upload image failed"));
                        }
                    }
                });
    }



    /**
     * Like vipPayOrder but with package id 9999 and an existing order number set on the pay bean,
     * so payment is made against that order.
     */
    public Flowable<AppOrderResp> payWithOrderNO(String orderno, String payMethod,float virtualPrice) {
        return api.getOrderEncryptionParameters(353,virtualPrice,9999)
                .flatMap(new Function<OrderParamResp, Publisher<AppOrderResp>>() {
                    @Override
                    public Publisher<AppOrderResp> apply(OrderParamResp orderParamResp) throws Exception {
                        if (orderParamResp.isSuccess()) {
                            PayRequestBean payRequestBean = generatePayRequestBean(null, payMethod, orderParamResp.getPaypack(), orderno);
                            return api.payAppOrder(payRequestBean);
                        } else {
                            return Flowable.error(new Throwable("get order failed"));
                        }
                    }
                });
    }

    /**
     * Places a zero-price virtual order without memprofile, then links it to the given order
     * number through retryorder.
     */
    public Flowable<BaseResp> payWithZeroVip(String orderNo) {
        return api.payVirtualOrder(genVirtualOrderBean(null)).flatMap(new Function<AppOrderResp, Publisher<BaseResp>>() {
            @Override
            public Publisher<BaseResp> apply(AppOrderResp appOrderResp) throws Exception {
                if (appOrderResp.isSuccess()) {
                    // Stores the response in EditFlow only, whatever the workflow flag says.
                    EditFlow.getInstance().setAppOrderResp(appOrderResp);
                    return api.retryorder(UserManager.INSTANCE.mUser().getUsername(),UserManager.INSTANCE.mUser().getUsertoken(),appOrderResp.getOrderno(),orderNo);
                } else {
                    return Flowable.error(new Throwable("retryorder failed"));
                }
            }
        });
    }
    /**
     * Places a zero-price virtual order carrying the current edit settings, stores it in the
     * active flow, and uploads the photos as payNew does.
     */
    public Flowable<BaseResp> payWithZeroVip2() {
        EditFlow editFlow = EditFlow.getInstance();
        // Builds the memprofile payload from EditFlow's size, width, height and mask URL, with -1
        // as the last argument.
        AppendForOrder append = AppendForOrder.getInstance(editFlow.getIdSize(),editFlow.getWidth(),editFlow.getHeight(),editFlow.getMaskUrl(),-1);
        return api.payVirtualOrder(genVirtualOrderBean(append)).flatMap(new Function<AppOrderResp, Publisher<BaseResp>>() {
            @Override
            public Publisher<BaseResp> apply(AppOrderResp appOrderResp) throws Exception {
                if (appOrderResp.isSuccess()) {
                    if (H_App.getApplication().isNowIsInPrintWorkFlow()) {
                        PrintFlow.getInstance().setAppOrderResp(appOrderResp);
                    } else {
                        EditFlow.getInstance().setAppOrderResp(appOrderResp);
                    }
                    MultipartBody multipartBody = generateUploadPhotoData(appOrderResp);
                    return api.multiupload(multipartBody);
                } else {
                    return Flowable.error(new Throwable("retryorder failed"));
                }
            }
        });
    }

    /**
     * Builds the signed virtual-order bean shared by both zero-price payments; pay method, product
     * id 353, package id 9999 and price 0.0 are fixed here.
     */
    private VirtualOrderRequestBean genVirtualOrderBean(AppendForOrder append) {
        VirtualOrderRequestBean bean = new VirtualOrderRequestBean();
        bean.setDeviceos("android" + Build.VERSION.RELEASE);
        bean.setSoftname("安卓智能证件照相机");
        bean.setSoftversion("v" + "4.0.12.0");
       bean.setAccount(UserManager.INSTANCE.mUser().getUsername());
        bean.setPaymethod("weixinpay");
        bean.setProductid(353);
        bean.setPackageid(9999);
        bean.setOrderprice(0.0F);

        // With a null append, as from payWithZeroVip, the memprofile field is never set.
        if (append != null) {
            bean.setMemprofile(gson.toJson(append));
        }

        bean.buildDataSign();
        return bean;
    }


    /**
     * 根据orderno获取订单详情
     */
    public Flowable<OrderInfoSingle> getOrderDetailDataFromOrderNo(String account,String usertoken,String orderno) {
        // Unlike most calls here, the account and token come from the caller rather than
        // UserManager.
        return api.getOrderDetailDataFromOrderNo(account,usertoken,orderno);
    }

    /**
     * 查询订单支付状态
     */
    public Flowable<BaseResp> getOrderState(String orderno) {
        // Uses the current user's name with the given order number.
        return api.getOrderState(UserManager.INSTANCE.mUser().getUsername(), orderno);
    }

    /**
     * Builds the multipart upload form: fixed header fields, a datasign over the non-file fields,
     * then one indexed photos[i] group per image. Print flow takes images from the selected cart
     * items; otherwise images come from EditFlow according to single-background and dressing
     * settings.
     */
    private MultipartBody generateUploadPhotoData(AppOrderResp appOrderResp) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("deviceid", DeviceIdUtil.getInstance().getAndroidId());
        // One timestamp string is used for both the form field and getDatasign, so the sign covers
        // the exact value sent.
        String timestamp = TimeStampUtil.getServiceTime() + "";
        builder.addFormDataPart("timestamp", timestamp);
        builder.addFormDataPart("productinfo", "154A77DE3B595B6B168173D7CA18220DE70DCE5272055511D5B68CBF3DFB174EE8234466E9FA257973103BD4359A3301");
        // Must be built from the same values as the fields below; a field added here but not to
        // getDatasign, or the reverse, makes the two disagree.
        builder.addFormDataPart("datasign", getDatasign(appOrderResp.getOrderno(), timestamp));
        builder.addFormDataPart("account", UserManager.INSTANCE.mUser().getUsername());
        builder.addFormDataPart("usertoken", UserManager.INSTANCE.mUser().getUsertoken());
        builder.addFormDataPart("orderno", appOrderResp.getOrderno());
        // "1" when EditFlow is dressing, else "0"; getDatasign repeats this choice.
        if (EditFlow.getInstance().isDressing()) {
            builder.addFormDataPart("photo_clothes", "1");
        } else {
            builder.addFormDataPart("photo_clothes", "0");
        }

        // Print orders use order_type "3" and send the selected address index as address_id.
        if (H_App.getApplication().isNowIsInPrintWorkFlow()) {
            builder.addFormDataPart("order_type", "3");
            builder.addFormDataPart("address_id",  "" + PrintFlow.getInstance().getSelectAddressIndex());

            // One photos[i] group per selected cart item, indexed from 0 in list order.
            for (int i = 0; i < PrintFlow.getInstance().getSelectCartPrintItemArrayList().size(); i++) {
                CartPrintItem printItem = PrintFlow.getInstance().getSelectCartPrintItemArrayList().get(i);
                // 获取图片路径
                LinkedHashMap<String, String> paths = printItem.isZZFW() ? printItem.getDressingImages() : printItem.getImages();
                // The item's current background colour picks which image path to upload from the
                // chosen map.
                String color = printItem.getCurrentBgColor();
                String path = paths.get(color);
                Bitmap bitmap_camera = BitmapFactory.decodeFile(path);
                Log.e("yl", bitmap_camera.getWidth() + "/" + bitmap_camera.getHeight());
                File file = new File(path);
                // Each file is sent typed as image/png.
                RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), file);
                // With i = 1 this part is named photos[1][photo_image], carrying the file's own
                // name.
                builder.addFormDataPart(String.format("photos[%1$d][photo_image]", i), file.getName(), requestFile);
                // 尺寸
                if (TextUtils.equals(EditFlow.getInstance().getIdSize().getTitle(), "自定义尺寸")) {
                    // A custom size sends spec "0" plus width, height and name, four fields per
                    // photo; a preset size sends only its index as photo_spec.
                    builder.addFormDataPart(String.format("photos[%1$d][photo_spec]", i), "0");
                    builder.addFormDataPart(String.format("photos[%1$d][photo_width]", i), EditFlow.getInstance().getCustomWidth() + "");
                    builder.addFormDataPart(String.format("photos[%1$d][photo_height]", i), EditFlow.getInstance().getCustomHeight() + "");
                    builder.addFormDataPart(String.format("photos[%1$d][photo_name]", i), "自定义尺寸");
                } else {
                    builder.addFormDataPart(String.format("photos[%1$d][photo_spec]", i), EditFlow.getInstance().getIdSize().getIndex());
                }
                // 颜色
                builder.addFormDataPart(String.format("photos[%1$d][photo_bk]", i), IDSizeType.getColorParam(color));
                // 打印份数
                builder.addFormDataPart(String.format("photos[%1$d][photo_print]", i), printItem.getPrintCount() + "");
                // 照片用途
                builder.addFormDataPart(String.format("photos[%1$d][source_mode]", i), EditFlow.getInstance().getPhotoType().getType());
            }
        } else {
            // Edit-flow orders are "1" for a single background and "2" otherwise.
            if (EditFlow.getInstance().isSingleBg()) {
                builder.addFormDataPart("order_type", "1");
            } else {
                builder.addFormDataPart("order_type", "2");
            }

            // Starts empty; single-background cases put one entry for the preview colour,
            // multi-background cases replace it with the flow's whole map.
            LinkedHashMap<String, String> paths = new LinkedHashMap<>();
            if (EditFlow.getInstance().isZZFW()) {
                if (EditFlow.getInstance().isSingleBg()) {
                    // If reading the dressed image throws, the plain image of the preview colour
                    // is sent instead, so the map still holds one entry.
                    try {
                        paths.put(EditFlow.getInstance().getPreviewcurrentColor(),
                                EditFlow.getInstance().getDressingImages().get(EditFlow.getInstance().getPreviewcurrentColor()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        paths.put(EditFlow.getInstance().getPreviewcurrentColor(),
                                EditFlow.getInstance().getImages().get(EditFlow.getInstance().getPreviewcurrentColor()));
                    }
                } else {
                    // If reading the dressed images throws, every plain image is sent instead.
                    try {
                        paths = EditFlow.getInstance().getDressingImages();
                    } catch (Exception e) {
                        e.printStackTrace();
                        paths = EditFlow.getInstance().getImages();
                    }
                }
            } else {
                // Example: single background with preview colour blue gives one entry and one
                // photo group at index 0.
                if (EditFlow.getInstance().isSingleBg()) {
                    paths.put(EditFlow.getInstance().getPreviewcurrentColor(),
                            EditFlow.getInstance().getImages().get(EditFlow.getInstance().getPreviewcurrentColor()));
                } else {
                    paths = EditFlow.getInstance().getImages();
                }
            }

            // Counts photo groups by hand, since the loop walks map keys rather than indexes.
            int i = 0;
            // LinkedHashMap keeps insertion order, so index i follows the same key order that
            // getDatasign builds from the same EditFlow state.
            for (Object o : paths.keySet()) {
                String key = o.toString();
                // Each key is a background colour and its value the image file path; the key also
                // gives photo_bk.
                String value = paths.get(key);
                // 图片
                Bitmap bitmap_camera = BitmapFactory.decodeFile(value);
                Log.e("yl", bitmap_camera.getWidth() + "/" + bitmap_camera.getHeight());
                File file = new File(value);
                RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), file);
                builder.addFormDataPart(String.format("photos[%1$d][photo_image]", i), file.getName(), requestFile);
                // 尺寸
                if (TextUtils.equals(EditFlow.getInstance().getIdSize().getTitle(), "自定义尺寸")) {
                    builder.addFormDataPart(String.format("photos[%1$d][photo_spec]", i), "0");
                    builder.addFormDataPart(String.format("photos[%1$d][photo_width]", i), EditFlow.getInstance().getCustomWidth() + "");
                    builder.addFormDataPart(String.format("photos[%1$d][photo_height]", i), EditFlow.getInstance().getCustomHeight() + "");
                    builder.addFormDataPart(String.format("photos[%1$d][photo_name]", i), "自定义尺寸");
                } else {
                    builder.addFormDataPart(String.format("photos[%1$d][photo_spec]", i), EditFlow.getInstance().getIdSize().getIndex());
                }
                // 颜色
                builder.addFormDataPart(String.format("photos[%1$d][photo_bk]", i), IDSizeType.getColorParam(key));
                i++;
            }
        }
        return builder.build();
    }

    /**
     * Rebuilds every non-file field of the upload form into a map and returns the MD5 of the
     * string made from it. The branches, conditions and indexes mirror generateUploadPhotoData
     * step for step, leaving out only the image file parts.
     */
    private String getDatasign(String orderNo, String timestamp) {
        HashMap<String, String> map = new HashMap<>();

        // Same deviceid, productinfo, account, token and order number as the form, plus the
        // caller's timestamp.
        map.put("deviceid", DeviceIdUtil.getInstance().getAndroidId());
        map.put("timestamp", timestamp);
        map.put("productinfo", "154A77DE3B595B6B168173D7CA18220DE70DCE5272055511D5B68CBF3DFB174EE8234466E9FA257973103BD4359A3301");
        map.put("account", UserManager.INSTANCE.mUser().getUsername());
        map.put("usertoken", UserManager.INSTANCE.mUser().getUsertoken());
        map.put("orderno", orderNo);
        if (EditFlow.getInstance().isDressing()) {
            map.put("photo_clothes", "1");
        } else {
            map.put("photo_clothes", "0");
        }

        // Print branch: order_type "3", address_id, then each cart item's size, colour, print
        // count and source fields under the same photos[i] keys.
        if (H_App.getApplication().isNowIsInPrintWorkFlow()) {
            map.put("order_type", "3");
            map.put("address_id",  "" + PrintFlow.getInstance().getSelectAddressIndex());
            for (int i = 0; i < PrintFlow.getInstance().getSelectCartPrintItemArrayList().size(); i++) {
                CartPrintItem printItem = PrintFlow.getInstance().getSelectCartPrintItemArrayList().get(i);
                String color = printItem.getCurrentBgColor();
                // 尺寸
                if (TextUtils.equals(EditFlow.getInstance().getIdSize().getTitle(), "自定义尺寸")) {
                    map.put(String.format("photos[%1$d][photo_spec]", i), "0");
                    map.put(String.format("photos[%1$d][photo_width]", i), EditFlow.getInstance().getCustomWidth() + "");
                    map.put(String.format("photos[%1$d][photo_height]", i), EditFlow.getInstance().getCustomHeight() + "");
                    map.put(String.format("photos[%1$d][photo_name]", i), "自定义尺寸");
                } else {
                    map.put(String.format("photos[%1$d][photo_spec]", i), EditFlow.getInstance().getIdSize().getIndex());
                }
                // 颜色
                map.put(String.format("photos[%1$d][photo_bk]", i), IDSizeType.getColorParam(color));
                // 打印份数
                map.put(String.format("photos[%1$d][photo_print]", i), printItem.getPrintCount() + "");
                // 照片用途
                map.put(String.format("photos[%1$d][source_mode]", i), EditFlow.getInstance().getPhotoType().getType());
            }
        }  else {
            if (EditFlow.getInstance().isSingleBg()) {
                map.put("order_type", "1");
            } else {
                map.put("order_type", "2");
            }

            // Chooses the image map exactly as the form does, with the same fallbacks, so the key
            // order and count of photo groups match.
            LinkedHashMap<String, String> paths = new LinkedHashMap<>();
            if (EditFlow.getInstance().isZZFW()) {
                if (EditFlow.getInstance().isSingleBg()) {
                    try {
                        paths.put(EditFlow.getInstance().getPreviewcurrentColor(),
                                EditFlow.getInstance().getDressingImages().get(EditFlow.getInstance().getPreviewcurrentColor()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        paths.put(EditFlow.getInstance().getPreviewcurrentColor(),
                                EditFlow.getInstance().getImages().get(EditFlow.getInstance().getPreviewcurrentColor()));
                    }
                } else {
                    try {
                        paths = EditFlow.getInstance().getDressingImages();
                    } catch (Exception e) {
                        e.printStackTrace();
                        paths = EditFlow.getInstance().getImages();
                    }
                }
            } else {
                if (EditFlow.getInstance().isSingleBg()) {
                    paths.put(EditFlow.getInstance().getPreviewcurrentColor(),
                            EditFlow.getInstance().getImages().get(EditFlow.getInstance().getPreviewcurrentColor()));
                } else {
                    paths = EditFlow.getInstance().getImages();
                }
            }

            // Adds only the size and colour fields for each key, just as the edit-flow form does.
            int i = 0;
            for (Object o : paths.keySet()) {
                String key = o.toString();
                // 尺寸
                if (TextUtils.equals(EditFlow.getInstance().getIdSize().getTitle(), "自定义尺寸")) {
                    map.put(String.format("photos[%1$d][photo_spec]", i), "0");
                    map.put(String.format("photos[%1$d][photo_width]", i), EditFlow.getInstance().getCustomWidth() + "");
                    map.put(String.format("photos[%1$d][photo_height]", i), EditFlow.getInstance().getCustomHeight() + "");
                    map.put(String.format("photos[%1$d][photo_name]", i), "自定义尺寸");
                } else {
                    map.put(String.format("photos[%1$d][photo_spec]", i), EditFlow.getInstance().getIdSize().getIndex());
                }
                // 颜色
                map.put(String.format("photos[%1$d][photo_bk]", i), IDSizeType.getColorParam(key));
                i++;
            }
        }

        // The map is turned into one string by appendArgumentMapToMd5String and then hashed,
        // giving the datasign value.
        return MD5Utils.md5(MD5Utils.appendArgumentMapToMd5String(map));
    }

    /**
     * Builds the signed pay bean used by every app order here; device, app name, version, seller
     * version 1 and the current username are filled in alongside the given package and pay method.
     */
    private PayRequestBean generatePayRequestBean(AppendForOrder append, String payMethod,
                                                  String orderpackinfo,String orderNO) {
        PayRequestBean payRequestBean = new PayRequestBean();

        payRequestBean.setDeviceos("android" + Build.VERSION.RELEASE);
        payRequestBean.setDevicetype("app");
        payRequestBean.setSoftname("安卓智能证件照相机");
        payRequestBean.setSoftversion("v" + "4.0.12.0");
        payRequestBean.setAccount(UserManager.INSTANCE.mUser().getUsername());
        payRequestBean.setOrderpackinfo(orderpackinfo);
        payRequestBean.setPaymethod(payMethod);
        payRequestBean.setSellerversion(1);
        // Null for a new order; payWithOrderNO passes an existing order number so payment is made
        // against it.
        payRequestBean.setOrderno(orderNO);

        // memprofile is set only when append data is given; vipPayOrder, reorderpay and
        // payWithOrderNO pass null.
        if (append != null) {
            payRequestBean.setMemprofile(gson.toJson(append));
        }

        payRequestBean.buildDataSign();
        return payRequestBean;
    }

    /**
     * Same arguments as getOrderState but sent to the getOrderStateNew endpoint.
     */
    public Flowable<BaseResp> getOrderStateNew(String orderno) {
        return api.getOrderStateNew(UserManager.INSTANCE.mUser().getUsername(), orderno);
    }

     /**
     * 支付签约
     */
    public Flowable<AlipaySignResp> payalipayappsignagreement(int price) {
        // Builds a signed agreement request: productinfo depends on the price, with a 12 period
        // value, the price as renew price and no trial.
        AlipaySignRequestBean bean = new AlipaySignRequestBean();
        // Price 78 selects the first productinfo string; any other price, such as 0 or 99, selects
        // the second.
        if (price == 78) {
            bean.setProductInfo("63D7B41C7A3EF4C50088DCF516F97A540D1E19BF2F78B7C89BDF05B2E0000BC4157D8E745F3533A7B98FD9E07CB9F32780467017F25F7699");
        } else {
            bean.setProductInfo("63D7B41C7A3EF4C5AC49AC5DB84A43800D1E19BF2F78B7C89BDF05B2E0000BC4157D8E745F3533A7B98FD9E07CB9F327BE1CEE4BED31B647");
        }
        // If reading the username throws, the error is printed and the request is still signed and
        // sent without an account.
        try {
            bean.setAccount(UserManager.INSTANCE.mUser().getUsername());
        } catch (Exception e) {
            e.printStackTrace();
        }
        AlipaySignRequestBean.Agreementinfo subData = new AlipaySignRequestBean.Agreementinfo();
        subData.setPeriod_value(12);
        subData.setRenew_price(price);
        subData.setIs_trial_period(0);
        bean.setAgreementinfo(subData);
        // Package name and platform fields sent with the request as its sensors payload.
        bean.setSensorspayload(new AlipaySignRequestBean.Sensorspayload("cn.solnero.idphoto", "Android", "Android"));
        bean.buildDataSign();
        return api.payalipayappsignagreement(bean)
                .compose(new CommonTransformer<AlipaySignResp>());
    }

    /**
     * 支付自动续费参数获取
     */
    public Flowable<PaySubscribeResp> paySubscribeParm() {
        // Builds a fixed request: price 78.0, product 353, package 728, with its own version and
        // language strings.
        PaySubscribeRequestBean bean = new PaySubscribeRequestBean();
        bean.setOrderprice(78.0F);
        bean.setProductid(353);
        bean.setPackageid(728);
        bean.setSoftname("安卓智能证件照相机");
        bean.setSoftversion("V3.7.0");
        bean.setLanguage("zh-cn");
        // This bean is sent without buildDataSign and without CommonTransformer, so the caller
        // gets the response as the API emits it.
        return api.paySubscribeParm(bean);
    }

    /**
     * 获取购买页面金额配置参数
     */
    public Flowable<VipPriceResp> getPrice(){
        // Fetches the purchase page price settings through CommonTransformer.
        return api.getVipPrice().compose(new CommonTransformer<>());
    }
}
