/*
 * Backs the order page: it cancels orders, starts Alipay or WeChat payment for new, repeated or
 * copied orders, redeems zero-cost orders and saves their photos on the device, and loads ID-size
 * lists. Network calls go through LoginAndPayRepository with CommonTransformer and are registered
 * through addToCompositeDisposable. Results reach the view through the MutableLiveData fields and
 * navigator calls. payWithZeroVip stores orderNo and isOverdue in fields, then saveEphoto hands
 * the matching order to SaveTask, which downloads and saves each photo, inserts database rows, and
 * on completion either refreshes the order list or cancels the order. A spec-based size is
 * resolved only from entries that getAllIDSize has already put into mIDSizes.
 */
package cn.solnero.idphoto.ui.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import cn.solnero.idphoto.app.H_App;
import cn.solnero.idphoto.base.utils.ToastUtil;
import cn.solnero.idphoto.model.http.lp.CommonTransformer;
import cn.solnero.idphoto.model.http.lp.LoginAndPayRepository;
import cn.solnero.idphoto.model.http.lp.bean.AppOrderResp;
import cn.solnero.idphoto.model.http.lp.bean.BaseResp;
import cn.solnero.idphoto.model.idsize.IDSize;
import cn.solnero.idphoto.model.idsize.IDSizePhotoNameUtil;
import cn.solnero.idphoto.model.idsize.SIZERepository;
import cn.solnero.idphoto.model.order.OrderInfo;
import cn.solnero.idphoto.ui.PictureProcessViewModel;
import cn.solnero.idphoto.ui.utils.ImageCreator;
import cn.solnero.idphoto.utils.FormatUtil;
import cn.solnero.idphoto.utils.MyBitmapUtils;
import cn.solnero.idphoto.utils.Paths;
import cn.solnero.idphoto.utils.SensorsTrackerWrapper;
import cn.solnero.repository.database.DB;
import cn.solnero.repository.database.photo.Photo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.solnero.sensors.bean.HdContextProperties;
import com.solnero.sensors.bean.HdCurrency;
import com.solnero.sensors.bean.HdPaidPlatform;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

/**
 * mOrderNo, payErrorCode, payMethod, getNavigator and getE_PhotoOrderList are not declared here,
 * so they come from PictureProcessViewModel.
 */
public class OrderViewViewpageModel extends PictureProcessViewModel {

    /**
     * Mirrors every setLoadingAndTouchable call, so observers see both the start and the end of
     * each request.
     */
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    /**
     * Set to true only when the cancel response reports success; an unsuccessful response or a
     * request error sets it to false.
     */
    public MutableLiveData<Boolean> cancelOrderResult = new MutableLiveData<>();
    /**
     * Receives the hot-size list from getIDSize, and only when that list is non-null and
     * non-empty.
     */
    public MutableLiveData<List<IDSize>> idSizeLiveData = new MutableLiveData<>();
    /**
     * Receives each getAllIDSize result as it arrives, while mIDSizes below keeps a running copy
     * for lookups.
     */
    public MutableLiveData<List<IDSize>> mMutaIDSizes = new MutableLiveData<>();
    /**
     * Lookup table for getIDSizeBySpec, which SaveTask calls on a background thread, so every
     * access synchronizes on this list. It is appended to and never cleared, so repeated loads add
     * duplicates; lookups return the first match, so duplicates give the same result.
     */
    public List<IDSize> mIDSizes = new ArrayList<>();
    public MutableLiveData<Boolean> saveResult = new MutableLiveData<>();
    /**
     * Captured by payWithZeroVip and read later by SaveTask.onPostExecute; the orderNo parameters
     * of other methods shadow it.
     */
    private String orderNo;
    /**
     * Chooses between refreshing the list and cancelling the order after a save, and picks the
     * toast text when a zero-cost request fails.
     */
    private boolean isOverdue;

    /**
     * The cancel response carries the updated order list, which is filtered and then stored in
     * OrderFlow as the print-photo order info.
     */
    public void cancelOrder(String orderNo) {
        setLoadingAndTouchable(true);
        addToCompositeDisposable(LoginAndPayRepository.getInstance().cancelOrder(orderNo)
                .compose(new CommonTransformer<>())
                .subscribe(new Consumer<OrderInfo>() {
                    @Override
                    public void accept(OrderInfo response) throws Exception {
                        if (response.isSuccess()) {
                            //去掉规格为0且第一张照片没有名称的订单
                            List<OrderInfo.OrderlistBean> orderlist = response.getOrderlist();
                            if (orderlist != null) {
                                // Matches are collected first and removed afterwards, because
                                // removing by index inside the loop would shift the list and skip
                                // the next entry.
                                List<OrderInfo.OrderlistBean> needRemoveList = new ArrayList<>();
                                if (!orderlist.isEmpty()) {
                                    for (int i = 0; i < orderlist.size(); i++) {
                                        // An entry is dropped only if its spec is "0" and it
                                        // either has no photos or its first photo has an empty
                                        // name. For example, spec "0" with a named first photo is
                                        // kept, and spec "1" is kept whatever its photos are.
                                        if (TextUtils.equals(orderlist.get(i).getPhoto_spec(), "0") && (orderlist.get(i).getPhotos().isEmpty() || TextUtils.isEmpty(orderlist.get(i).getPhotos().get(0).getPhoto_name()))) {
                                            needRemoveList.add(orderlist.get(i));
                                        }
                                    }
                                }
                                orderlist.removeAll(needRemoveList);
                                response.setOrderlist(orderlist);
                            }

                            // The list is stored before cancelOrderResult fires, so observers
                            // reacting to true can read the filtered list from OrderFlow.
                            OrderFlow.getInstance().setPrintPhotoOrderInfo(response);
                            cancelOrderResult.setValue(true);
                        } else {
                            cancelOrderResult.setValue(false);
                        }
                        setLoadingAndTouchable(false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        setLoadingAndTouchable(false);
                        cancelOrderResult.setValue(false);
                    }
                }));
    }

    /**
     * The payment parameters are read from OrderFlow.getReorderpayAppOrderResp(), not from the
     * BaseResp this callback receives.
     */
    public void reorderPay(final String orderNo, final String payMethod, float money) {
        setLoadingAndTouchable(true);
        addToCompositeDisposable(LoginAndPayRepository.getInstance().reorderpay(orderNo, payMethod, money)
                .compose(new CommonTransformer<>())
                .subscribe(new Consumer<BaseResp>() {
                    @Override
                    public void accept(BaseResp response) throws Exception {

                        if (response.isSuccess()) {
                            // mOrderNo is set before payment starts so that onPayEvent reports the
                            // new order number, not the old one.
                            mOrderNo = OrderFlow.getInstance().getReorderpayAppOrderResp().getOrderno();
                            // Only the exact string "alipay" selects Alipay. Any other value,
                            // including null, goes to WeChat Pay.
                            if ("alipay".equals(payMethod)) {
                                getNavigator().requestAliPay(OrderFlow.getInstance().getReorderpayAppOrderResp());
                            } else {
                                getNavigator().requestWeChatPay(OrderFlow.getInstance().getReorderpayAppOrderResp());
                            }
                        } else {
                            // On failure mOrderNo falls back to the order that was passed in, and
                            // payErrorCode -1 tells observers the request failed.
                            mOrderNo = orderNo;
                            payErrorCode.setValue(-1);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        setLoadingAndTouchable(false);
                        mOrderNo = orderNo;
                        payErrorCode.setValue(-1);
                    }
                }));

    }

    /**
     * 支付
     *
     * @param orderNo
     * @param payMethod
     * @param money
     */
    public void payWithOrderNO(final String orderNo, final String payMethod, float money) {
        // Unlike reorderPay, the Alipay or WeChat parameters come straight from the AppOrderResp
        // returned by this request.
        setLoadingAndTouchable(true);
        addToCompositeDisposable(LoginAndPayRepository.getInstance().payWithOrderNO(orderNo, payMethod, money)
                .compose(new CommonTransformer<AppOrderResp>())
                .subscribe(new Consumer<AppOrderResp>() {
                    @Override
                    public void accept(AppOrderResp response) throws Exception {
                        if (response.isSuccess()) {
                            mOrderNo = response.getOrderno();
                            if ("alipay".equals(payMethod)) {
                                getNavigator().requestAliPay(response);
                            } else {
                                getNavigator().requestWeChatPay(response);
                            }
                        } else {
                            mOrderNo = orderNo;
                            payErrorCode.setValue(-1);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        setLoadingAndTouchable(false);
                        mOrderNo = orderNo;
                        payErrorCode.setValue(-1);
                    }
                }));
    }

    /**
     * 重新下单：下单成功后取消旧订单，再发起支付
     *
     * @param oldOrderNo 旧订单号
     * @param payMethod  支付方式，alipay 为支付宝，其他为微信支付
     * @param money      支付价格
     */
    public void copyPayOrder(final String oldOrderNo, final String payMethod, float money) {
        setLoadingAndTouchable(true);
        addToCompositeDisposable(LoginAndPayRepository.getInstance().reorderpay(oldOrderNo, payMethod, money)
                .compose(new CommonTransformer<>())
                .subscribe(new Consumer<BaseResp>() {
                    @Override
                    public void accept(BaseResp response) throws Exception {

                        if (response.isSuccess()) {
                            // cancelOrder starts its own request and reports through
                            // cancelOrderResult, separately from this payment. When it completes
                            // it clears loading on its own schedule, whatever the payment is
                            // doing.
                            cancelOrder(oldOrderNo);
                            mOrderNo = OrderFlow.getInstance().getReorderpayAppOrderResp().getOrderno();
                            if ("alipay".equals(payMethod)) {
                                getNavigator().requestAliPay(OrderFlow.getInstance().getReorderpayAppOrderResp());
                            } else {
                                getNavigator().requestWeChatPay(OrderFlow.getInstance().getReorderpayAppOrderResp());
                            }
                        } else {
                            mOrderNo = oldOrderNo;
                            payErrorCode.setValue(-1);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        setLoadingAndTouchable(false);
                        mOrderNo = oldOrderNo;
                        payErrorCode.setValue(-1);
                    }
                }));
    }

    /**
     * 0元礼包领取,已经支付免费的订单直接保存
     *
     * @param orderNo   需要保存的订单的单号
     * @param isOverdue 是否是过期的
     */
    public void payWithZeroVip(final String orderNo, final boolean isOverdue) {
        // Both values are stored before the request, because SaveTask.onPostExecute reads them
        // later. A second call before the save ends overwrites them.
        this.orderNo = orderNo;
        this.isOverdue = isOverdue;
        setLoadingAndTouchable(true);
        addToCompositeDisposable(LoginAndPayRepository.getInstance().payWithZeroVip(orderNo)
                .compose(new CommonTransformer<>())
                .subscribe(new Consumer<BaseResp>() {
                    @Override
                    public void accept(BaseResp baseResp) throws Exception {
                        if (baseResp.isSuccess()) {
                            // Loading stays on here and is cleared in SaveTask.onPostExecute once
                            // the photos are written, or in saveEphoto when no order matches.
                            saveEphoto(orderNo);
                        } else {
                            setLoadingAndTouchable(false);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The parameter isOverdue selects the reorder-failure text over the
                        // payment-failure text.
                        ToastUtil.show(isOverdue ? "重新下单失败" : "支付失败");
                        setLoadingAndTouchable(false);
                    }
                }));
    }

    /**
     * Marks the base model as loading, blocks touches through the navigator while loading and
     * publishes the state. LiveData.setValue must run on the main thread, which is why SaveTask
     * calls this from onPostExecute and not from doInBackground.
     */
    @Override
    public void setLoadingAndTouchable(boolean isLoading) {
        setIsLoading(isLoading);
        getNavigator().setCanTouchable(!isLoading);
        this.loading.setValue(isLoading);
    }

    /**
     * Initialises the shared LoginAndPayRepository singleton with the given context.
     */
    public void init(Context context) {
        LoginAndPayRepository.getInstance().init(context);
    }

    /**
     * A null or empty result is ignored and errors are only printed, so idSizeLiveData keeps its
     * previous value in both cases.
     */
    public void getIDSize() {
        addToCompositeDisposable(SIZERepository.getInstance()
                .getHotSize()
                .subscribe(new Consumer<List<IDSize>>() {
                    @Override
                    public void accept(List<IDSize> idSizeList) throws Exception {
                        if (idSizeList != null && !idSizeList.isEmpty()) {
                            idSizeLiveData.setValue(idSizeList);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                }));
    }

    /**
     * Each result is both published and appended to mIDSizes, so this must have completed before a
     * save can match an order's spec.
     */
    public void getAllIDSize() {
        addToCompositeDisposable(SIZERepository.getInstance()
                .getSizeSearch()
                .subscribe(new Consumer<List<IDSize>>() {

                    @Override
                    public void accept(List<IDSize> idSizeList) throws Exception {
                        mMutaIDSizes.setValue(idSizeList);
                        synchronized (mIDSizes) {
                            mIDSizes.addAll(idSizeList);
                        }
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                }));
    }

    /**
     * Takes the first order in OrderFlow's e-photo info whose order number equals orderNum. If
     * none matches, only loading is cleared: saveResult is not set, and there is no refresh or
     * cancel.
     */
    public void saveEphoto(String orderNum) {
        OrderInfo ephotoOrderInfo = OrderFlow.getInstance().getEphotoOrderInfo();
        OrderInfo.OrderlistBean orderlist = null;
        for (OrderInfo.OrderlistBean o : ephotoOrderInfo.getOrderlist()) {
            if (o.getOrderno().equals(orderNum)) {
                orderlist = o;
                break;
            }
        }
        if (orderlist != null) {
            // AsyncTask runs doInBackground off the main thread and then onPostExecute on it.
            new SaveTask().execute(orderlist);
        } else {
            setLoadingAndTouchable(false);
        }
    }

    /**
     * Only the first order passed to execute is used. The result is false unless the database
     * insert was reached.
     */
    private class SaveTask extends AsyncTask<OrderInfo.OrderlistBean, Integer, Boolean> {
        @Override
        protected Boolean doInBackground(OrderInfo.OrderlistBean... orders) {
            boolean saveresult = false;
            try {
                // Holds the application context weakly, and the media-scan broadcasts below are
                // skipped if it has been collected.
                WeakReference<Context> context = new WeakReference<>(H_App.getApplication());

                // Null when mIDSizes is empty or has no entry whose index equals the order's spec.
                IDSize idsize = getIDSizeBySpec(orders[0].getPhoto_spec());
                List<OrderInfo.OrderlistBean.PhotosBean> photos = orders[0].getPhotos();
                String storePath = Paths.getInstance().getStorePath();

                // Both maps are keyed by background colour string and keep photo order. If two
                // photos share a colour, the later one replaces the earlier entry.
                LinkedHashMap<String, String> pathMap = new LinkedHashMap<>();
                LinkedHashMap<String, String> pbPathMap = new LinkedHashMap<>();

                for (int i = 0; i < photos.size(); i++) {
                    OrderInfo.OrderlistBean.PhotosBean thisphoto = photos.get(i);

                    // Glide's get() blocks until the download ends, which is why this runs in
                    // doInBackground. Its failures surface as the ExecutionException or
                    // InterruptedException caught below.
                    File photoFile = Glide.with(H_App.getApplication())
                            .load(thisphoto.getPhoto_image())
                            .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            .get();
                    // A missing download stops the whole save before any database insert. Files
                    // already written for earlier photos stay on disk.
                    if (photoFile == null || !photoFile.exists()) {
                        saveresult = false;
                        return saveresult;
                    }
                    // Index 0 names the plain photo file and index 1 names the pbbitmap file.
                    String[] path_pbpath = IDSizePhotoNameUtil.newFileName();

                    Bitmap bitmap = BitmapFactory.decodeFile(photoFile.getAbsolutePath());
                    Bitmap pbbitmap = ImageCreator.create(bitmap);

                    // Without a matched size, the first photo's name is used as the title for
                    // every file.
                    String title = idsize != null ? idsize.getTitle() : photos.get(0).getPhoto_name();
                    String path = MyBitmapUtils.saveBitmapWithDpi(bitmap, storePath, path_pbpath[0], title);
                    String pbPath = MyBitmapUtils.saveBitmapWithDpi(pbbitmap, storePath, path_pbpath[1], title);

                    String colorStr = MyBitmapUtils.getColorString(thisphoto.getPhoto_bk());

                    // An empty path means that file was not saved, so no entry is kept for that
                    // colour.
                    if (!TextUtils.isEmpty(path)) {
                        pathMap.put(colorStr, path);
                    }
                    if (!TextUtils.isEmpty(pbPath)) {
                        pbPathMap.put(colorStr, pbPath);
                    }

                    // Media-scanner broadcasts make both new files visible to other apps such as
                    // the gallery.
                    if (context.get() != null) {
                        context.get().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(pbPath))));
                        context.get().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
                    }

                }

                //最后保存到数据库

                OrderInfo.OrderlistBean.PhotosBean photosBean = orders[0].getPhotos().get(0);
                // For the custom-size name, a size is built from the first photo's pixel
                // dimensions, replacing any size found by spec. For example, 413 by 531 px gives
                // Math.round(34.97) = 35 and Math.round(44.96) = 45, so the texts are "35*45 mm"
                // and "413*531 px", with index "0".
                if (TextUtils.equals(photosBean.getPhoto_name(), "自定义尺寸")) {
                    int mms = Math.round(photosBean.getPhoto_width() / 11.811f);
                    int mmh = Math.round(photosBean.getPhoto_height() / 11.811f);
                    String mmText = mms + "*" + mmh + " mm";

                    String pxText = photosBean.getPhoto_width() + "*" + photosBean.getPhoto_height() + " px";
                    idsize = new IDSize(new ArrayList<>(Arrays.asList("白", "蓝", "红", "蓝色渐变", "红色渐变", "灰色渐变")), "0", ImageCreator.pdCount(photosBean.getPhoto_width(), photosBean.getPhoto_height()) + "", pxText,
                            "", mmText, new ArrayList<>(), photosBean.getPhoto_name(), "");
                }


                // Without a size no rows are inserted, and the result is false even though the
                // files were written.
                if (idsize != null) {
                    saveAll(idsize, pathMap, pbPathMap, false, photosBean.getPhoto_width(), photosBean.getPhoto_height());
                    saveresult = true;
                } else {
                    saveresult = false;
                }

            } catch (ExecutionException e) {
                // The Glide download failed or was interrupted.
                e.printStackTrace();
                saveresult = false;
            } catch (InterruptedException e) {
                e.printStackTrace();
                saveresult = false;
            } catch (OutOfMemoryError error) {
                // saveresult is still false here, because it only becomes true as the last step of
                // the try block.
                error.printStackTrace();
            }

            return saveresult;
        }

        @Override
        protected void onPostExecute(Boolean isSave) {
            super.onPostExecute(isSave);
            //过期订单刷新列表，否则取消订单
            if (isOverdue) {
                getE_PhotoOrderList();
            } else {
                cancelOrder(orderNo);
            }
            saveResult.setValue(isSave);
            setLoadingAndTouchable(false);
        }
    }

    /**
     * Returns the first entry whose index equals s. TextUtils.equals also treats two nulls as
     * equal.
     */
    private IDSize getIDSizeBySpec(String s) {
        synchronized (mIDSizes) {
            for (IDSize idSize : mIDSizes) {
                if (TextUtils.equals(idSize.getIndex(), s)) {
                    return idSize;
                }
            }
        }
        return null;
    }

    /**
     * Creates one Photo row per plain path. A row's pbPath is filled only when pbPathMap has the
     * same colour key; otherwise it stays unset. Every row gets the first photo's width and height
     * and a count parsed as an int from idSize.getCount().
     */
    private void saveAll(IDSize idSize, LinkedHashMap<String, String> pathMap, LinkedHashMap<String, String> pbPathMap, boolean isCustomer, int cusWidth, int cusHeight) {
        //保存照片
        ArrayList<Photo> photos = new ArrayList<>();
        for (Map.Entry<String, String> entry : pathMap.entrySet()) {
            Photo photo = new Photo();
            photo.bgColor = entry.getKey();
            photo.title = idSize.getTitle();
            photo.pbCount = Integer.parseInt(idSize.getCount());
            photo.width = cusWidth;
            photo.height = cusHeight;
            photo.createTime = System.currentTimeMillis();
            photo.path = entry.getValue();
            String k = entry.getKey();
            if (pbPathMap.containsKey(k)) {
                photo.pbPath = pbPathMap.get(k);
            }
            photos.add(photo);
        }
        // All rows are inserted in one call, on SaveTask's background thread.
        DB.getInstance().getAppDatabase().photoDao().insert(photos);

    }

    /**
     * 支付结果
     */
    public void onPayEvent(int errorCode, double paymentText) {

        if (errorCode == 1000) {
            if (payMethod == 101) {
                SensorsTrackerWrapper.trackPayment(mOrderNo, HdPaidPlatform.Alipay, HdCurrency.CNY, FormatUtil._2floatDecimal(paymentText), "9999", true, new HdContextProperties());
            } else {
                SensorsTrackerWrapper.trackPayment(mOrderNo, HdPaidPlatform.WeChatPay, HdCurrency.CNY, FormatUtil._2floatDecimal(paymentText), "9999", true, new HdContextProperties());
            }
        } else {
            if (payMethod == 101) {
                SensorsTrackerWrapper.trackPayment(mOrderNo, HdPaidPlatform.Alipay, HdCurrency.CNY, FormatUtil._2floatDecimal(paymentText), "9999", false, new HdContextProperties());
            } else {
                SensorsTrackerWrapper.trackPayment(mOrderNo, HdPaidPlatform.WeChatPay, HdCurrency.CNY, FormatUtil._2floatDecimal(paymentText), "9999", false, new HdContextProperties());
            }
        }
        getE_PhotoOrderList();
    }

}
