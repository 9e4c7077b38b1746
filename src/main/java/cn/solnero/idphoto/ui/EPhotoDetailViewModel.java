/*
 * Backs the e-photo detail screen: it loads ID-size specs, fetches and cancels orders, starts
 * Alipay or WeChat payments, and saves an order's photos to local storage and the photo database.
 * Results reach the UI through three LiveData fields plus the inherited loading state and
 * payErrorCode. Saving runs through SaveTask, an AsyncTask that downloads each order photo, writes
 * two bitmaps per photo, asks the media scanner to index them and inserts Photo rows via saveAll.
 * SaveTask looks sizes up in mIDSizes, so getAllIDSize must have delivered its list first, except
 * in the custom-size case, which builds its own IDSize.
 */
package cn.solnero.idphoto.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import cn.solnero.idphoto.app.H_App;
import cn.solnero.idphoto.model.http.lp.CommonTransformer;
import cn.solnero.idphoto.model.http.lp.LoginAndPayRepository;
import cn.solnero.idphoto.model.http.lp.bean.AppOrderResp;
import cn.solnero.idphoto.model.http.lp.bean.BaseResp;
import cn.solnero.idphoto.model.idsize.IDSize;
import cn.solnero.idphoto.model.idsize.IDSizePhotoNameUtil;
import cn.solnero.idphoto.model.idsize.SIZERepository;
import cn.solnero.idphoto.model.order.OrderInfo;
import cn.solnero.idphoto.model.order.OrderInfoSingle;
import cn.solnero.idphoto.ui.order.OrderFlow;
import cn.solnero.idphoto.ui.utils.ImageCreator;
import cn.solnero.idphoto.utils.FormatUtil;
import cn.solnero.idphoto.utils.MyBitmapUtils;
import cn.solnero.idphoto.utils.Paths;
import cn.solnero.idphoto.utils.SensorsTrackerWrapper;
import cn.solnero.idphoto.utils.UserManager;
import cn.solnero.repository.database.DB;
import cn.solnero.repository.database.photo.Photo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import com.solnero.sensors.bean.HdContextProperties;
import com.solnero.sensors.bean.HdCurrency;
import com.solnero.sensors.bean.HdPaidPlatform;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public class EPhotoDetailViewModel extends PictureProcessViewModel {

    /**
     * Set on the main thread by SaveTask.onPostExecute: true when the whole save finished, false
     * after any failed download, missing size or caught error.
     */
    public MutableLiveData<Boolean> saveResult = new MutableLiveData<>();
    /**
     * Holds the last order-detail reply, or null when the server reports failure or the request
     * errors.
     */
    public MutableLiveData<OrderInfoSingle> orderInfoSingleMutableLiveData = new MutableLiveData<>();
    /**
     * Filled by getIDSizeBySpec(int) with the size the repository returns for a numeric spec.
     */
    public MutableLiveData<IDSize> mIDSize = new MutableLiveData<>();

    /**
     * Appends every size from the repository's search to mIDSizes. Repeated calls append again, so
     * duplicates can build up, and the lookup then returns the first match.
     */
    public void getAllIDSize() {
        addToCompositeDisposable(SIZERepository.getInstance().getSizeSearch()
                .subscribe(new Consumer<List<IDSize>>() {
                    @Override
                    public void accept(List<IDSize> idSizes) throws Exception {
                        // Locks the same list that getIDSizeBySpec(String) scans from SaveTask's
                        // worker thread.
                        synchronized (mIDSizes) {
                            mIDSizes.addAll(idSizes);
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
     * Cache of all sizes, guarded by its own monitor; it stays empty until getAllIDSize's callback
     * runs.
     */
    private List<IDSize> mIDSizes = new ArrayList<>();


    /**
     * Linear search comparing each size's index string to the order's photo_spec. It returns null
     * when the cache is still empty or no index equals spec.
     */
    private IDSize getIDSizeBySpec(String spec) {
        IDSize idSize = null;
        synchronized (mIDSizes) {
            for (IDSize size : mIDSizes) {
                if (size.getIndex().equals(spec)) {
                    idSize = size;
                    break;
                }
            }
        }
        return idSize;
    }


    /**
     * Overload that asks the repository for one size by numeric spec and publishes it to mIDSize,
     * without touching the mIDSizes cache.
     */
    public void getIDSizeBySpec(int spec) {
        addToCompositeDisposable(SIZERepository.getInstance().getIDSizeBySpec(spec)
                .subscribe(new Consumer<IDSize>() {
                    @Override
                    public void accept(IDSize idSize) throws Exception {
                        mIDSize.setValue(idSize);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                }));
    }

    /**
     * Records orderNo as the current order and cancels it on the server. On success it filters the
     * returned order list and stores it in OrderFlow as print-photo order info; loading is cleared
     * on both success and error.
     */
    public void cancelOrder(String orderNo) {
        mOrderNo = orderNo;
        setLoadingAndTouchable(true);
        addToCompositeDisposable(LoginAndPayRepository.getInstance()
                .cancelOrder(orderNo)
                .compose(new CommonTransformer<>())
                .subscribe(orderInfo -> {
                    if (orderInfo.isSuccess()) {
                        List<OrderInfo.OrderlistBean> orderlistBeans = orderInfo.getOrderlist();
                        if (orderlistBeans != null) {
                            // Matches are collected first and removed after the loop, so indices
                            // stay valid while iterating. Example: a list of [spec "0" with no
                            // photos, spec "1"] keeps only the spec "1" entry.
                            List<OrderInfo.OrderlistBean> removeList = new ArrayList<>();
                            if (!orderlistBeans.isEmpty()) {
                                for (int i = 0; i < orderlistBeans.size(); i++) {
                                    // Drops spec "0" entries with no photo or whose first photo
                                    // has an empty name.
                                    if (TextUtils.equals(orderlistBeans.get(i).getPhoto_spec(), "0")) {
                                        if (orderlistBeans.get(i).getPhotos().isEmpty() || TextUtils.isEmpty(orderlistBeans.get(i).getPhotos().get(0).getPhoto_name())) {
                                            removeList.add(orderlistBeans.get(i));
                                        }
                                    }
                                }
                            }
                            orderlistBeans.removeAll(removeList);
                            orderInfo.setOrderlist(orderlistBeans);
                        }
                        // Stored even when the reply carried a null order list.
                        OrderFlow.getInstance().setPrintPhotoOrderInfo(orderInfo);
                    }
                    setLoadingAndTouchable(false);
                }, throwable -> {
                    setLoadingAndTouchable(false);
                }));
    }

    /**
     * Settles the order on the server without a paid channel. On success it chains into
     * saveEphoto, which keeps the loading state on until SaveTask finishes; a rejected reply or an
     * error clears loading here.
     */
    public void payWithZeroVip(String orderNo) {
        setLoadingAndTouchable(true);
        addToCompositeDisposable(LoginAndPayRepository.getInstance()
                .payWithZeroVip(orderNo)
                .compose(new CommonTransformer<>())
                .subscribe(new Consumer<BaseResp>() {
                    @Override
                    public void accept(BaseResp baseResp) throws Exception {
                        if (baseResp.isSuccess()) {
                            saveEphoto(orderNo);
                        } else {
                            setLoadingAndTouchable(false);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        setLoadingAndTouchable(false);
                    }
                }));
    }

    /**
     * Loading is cleared by SaveTask.onPostExecute, not here.
     */
    protected void savePhotoToAlbum(OrderInfo.OrderlistBean idPhotoSpec) {
        setLoadingAndTouchable(true);
        SaveTask task = new SaveTask();
        task.execute(idPhotoSpec);
    }

    /**
     * Finds the order in OrderFlow's e-photo list by order number. If nothing matches, no task
     * runs and the loading state is cleared.
     */
    public void saveEphoto(String orderNo) {
        // Relies on OrderFlow already holding the e-photo order info; the first bean with an equal
        // order number wins.
        List<OrderInfo.OrderlistBean> list = OrderFlow.getInstance().getEphotoOrderInfo().getOrderlist();
        OrderInfo.OrderlistBean orderDetail = null;
        for (OrderInfo.OrderlistBean bean : list) {
            if (bean.getOrderno().equals(orderNo)) {
                orderDetail = bean;
                break;
            }
        }
        if (orderDetail != null) {
            SaveTask task = new SaveTask();
            task.execute(orderDetail);
        } else {
            setLoadingAndTouchable(false);
        }
    }

    /**
     * Builds one Photo row per background colour in lowResWHPaths, sharing the size title, print
     * count and the width and height passed in, then inserts all rows in one DAO call. The print
     * path comes from additionMap under the same colour key, so a colour with only a low-res file
     * gets no pbPath. IDSize.getCount must be a decimal integer string for parseInt.
     */
    private void saveAll(IDSize IDSize, LinkedHashMap<String, String> lowResWHPaths, LinkedHashMap<String, String> additionMap, boolean useProfession, int w, int h1) {
        ArrayList<Photo> photos = new ArrayList<>();
        String path;
        for (Map.Entry<String, String> entry : lowResWHPaths.entrySet()) {
            Photo photo = new Photo();
            photo.bgColor = entry.getKey();
            photo.title = IDSize.getTitle();
            photo.pbCount = Integer.parseInt(IDSize.getCount());
            photo.width = w;
            photo.height = h1;
            photo.createTime = System.currentTimeMillis();
            path = entry.getValue();
            photo.path = path;
            String color = entry.getKey();
            if (additionMap.containsKey(color)) {
                photo.pbPath = additionMap.get(color);
            }
            photos.add(photo);
        }
        // Runs on the caller's thread; SaveTask calls it from doInBackground, off the main thread.
        DB.getInstance().getAppDatabase().photoDao().insert(photos);
    }

    /**
     * Fetches one order's detail with the logged-in user's name and token and publishes it to
     * orderInfoSingleMutableLiveData. Both a failure reply and an error post null, so observers
     * see one failure signal.
     */
    protected void getOrderDetailDataFromOrderno(String orderno) {
        setLoadingAndTouchable(true);
        addToCompositeDisposable(LoginAndPayRepository.getInstance()
                .getOrderDetailDataFromOrderNo(UserManager.INSTANCE.mUser().getUsername(),
                        UserManager.INSTANCE.mUser().getUsertoken(), orderno)
                .compose(new CommonTransformer<>())
                .subscribe(new Consumer<OrderInfoSingle>() {
                    @Override
                    public void accept(OrderInfoSingle orderInfoSingle) throws Exception {
                        if (orderInfoSingle.isSuccess()) {
                            orderInfoSingleMutableLiveData.setValue(orderInfoSingle);
                        } else {
                            orderInfoSingleMutableLiveData.setValue(null);
                        }
                        setLoadingAndTouchable(false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        setLoadingAndTouchable(false);
                        orderInfoSingleMutableLiveData.setValue(null);
                    }
                }));
    }

    /**
     * Worker that turns one order into saved files and database rows. It returns true only when
     * every photo downloaded, a size was resolved and saveAll ran; only the first argument passed
     * to execute is used.
     */
    private class SaveTask extends AsyncTask<OrderInfo.OrderlistBean, Integer, Boolean> {

        @Override
        protected Boolean doInBackground(OrderInfo.OrderlistBean... idPhotoSpecs) {
            try {
                // Weak reference to the application context, checked before each media-scanner
                // broadcast.
                WeakReference<Context> contextWeakReference = new WeakReference<>(H_App.getApplication());
                // Null when the size cache is not loaded or has no match; this is tolerated until
                // the custom-size check below.
                IDSize IDSize = getIDSizeBySpec(idPhotoSpecs[0].getPhoto_spec());
                List<OrderInfo.OrderlistBean.PhotosBean> photos = idPhotoSpecs[0].getPhotos();
                String savePath = Paths.getInstance().getStorePath();
                LinkedHashMap<String, String> lowResWHPaths = new LinkedHashMap<>();
                LinkedHashMap<String, String> additionMap = new LinkedHashMap<>();
                int index = 0;
                // One pass per order photo. A failed download ends the task with false, leaving
                // files already written in place but inserting no rows.
                while (photos.size() > index) {
                    OrderInfo.OrderlistBean.PhotosBean idPhotoPath = photos.get(index);
                    String filename = "";
                    // Blocking download of the original-size image to a local file; get() may
                    // throw ExecutionException or InterruptedException, both caught below.
                    FutureTarget<File> ftFile = Glide.with(H_App.getApplication()).load(idPhotoPath.getPhoto_image()).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                    File file = ftFile.get();
                    if (file != null && file.exists()) {
                        filename = file.getAbsolutePath();
                    } else {
                        return false;
                    }
                    //保存文件
                    String[] fileNames = IDSizePhotoNameUtil.newFileName();
                    Bitmap bitmap300 = BitmapFactory.decodeFile(filename);
                    Bitmap previewBitmap = ImageCreator.create(bitmap300);
                    String addTitleStr = "";
                    if (IDSize != null) {
                        addTitleStr = IDSize.getTitle();
                    }
                    // Both bitmaps are written with the size title, or an empty title when no size
                    // was found; an empty returned path means that file was not recorded.
                    String lowResPath = MyBitmapUtils.saveBitmapWithDpi(bitmap300, savePath, fileNames[0], addTitleStr);
                    String areaPrintPath = MyBitmapUtils.saveBitmapWithDpi(previewBitmap, savePath, fileNames[1], addTitleStr);
                    // Results are keyed by background colour, so two photos with the same colour
                    // keep only the later paths, at the first one's position in the map.
                    String bgColor = MyBitmapUtils.getColorString(idPhotoPath.getPhoto_bk());
                    if (!TextUtils.isEmpty(lowResPath)) {
                        lowResWHPaths.put(bgColor, lowResPath);
                    }
                    if (!TextUtils.isEmpty(areaPrintPath)) {
                        additionMap.put(bgColor, areaPrintPath);
                    }
                    // Asks the media scanner to index both new files so galleries can show them.
                    if (contextWeakReference.get() != null) {
                        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        contextWeakReference.get().sendBroadcast(scanIntent.setData(Uri.fromFile(new File(areaPrintPath))));
                        scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        contextWeakReference.get().sendBroadcast(scanIntent.setData(Uri.fromFile(new File(lowResPath))));
                    }
                    index++;
                }
                // The first photo supplies the pixel size and name used for every saved row.
                OrderInfo.OrderlistBean.PhotosBean photosBean = idPhotoSpecs[0].getPhotos().get(0);
                // A photo with this name gets a size built locally, replacing any cached lookup.
                // Example: 413 x 579 px gives 413/11.811 ≈ 34.97 and 579/11.811 ≈ 49.02, so "35*49
                // mm" and "413*579 px".
                if (TextUtils.equals(photosBean.getPhoto_name(), "自定义尺寸")) {
                    float w = photosBean.getPhoto_width() / 11.811f;
                    float h = photosBean.getPhoto_height() / 11.811f;
                    String wStr = Math.round(w) + "*" + Math.round(h) + " mm";
                    String pxStr = photosBean.getPhoto_width() + "*" + photosBean.getPhoto_height() + " px";
                    List<String> list = new ArrayList<>();
                    list.add("白");
                    list.add("蓝");
                    list.add("红");
                    list.add("蓝色渐变");
                    list.add("红色渐变");
                    list.add("灰色渐变");
                    ArrayList<String> localBgColors = new ArrayList<String>();
                    // Built with index "0", a print count from ImageCreator.pdCount for these
                    // pixels, the six listed labels and an empty local colour list.
                    IDSize = new IDSize(list, "0", "" + ImageCreator.pdCount(photosBean.getPhoto_width(), photosBean.getPhoto_height()), pxStr, "", wStr, localBgColors, photosBean.getPhoto_name(), "");
                }
                // Non-custom orders whose spec is not in the cache end here, after files were
                // written but before any rows are inserted.
                if (IDSize == null) {
                    return false;
                }
                saveAll(IDSize, lowResWHPaths, additionMap, false, photosBean.getPhoto_width(), photosBean.getPhoto_height());
            } catch (ExecutionException | OutOfMemoryError | InterruptedException e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            getE_PhotoOrderList();
            saveResult.setValue(aBoolean);
            setLoadingAndTouchable(false);
        }
    }

    /**
     * Creates a payment for orderno, keeps the returned order number as mOrderNo, and hands the
     * reply to the navigator's Alipay flow when payType is "alipay" or to WeChat Pay for any other
     * value. A rejected reply sets payErrorCode to -1; an error does the same and also clears
     * loading and re-enables touch.
     */
    public void pay(String orderno, String payType, float price) {
        setIsLoading(true);
        getNavigator().setCanTouchable(false);
            addToCompositeDisposable(LoginAndPayRepository.getInstance()
                    .payWithOrderNO(orderno, payType, price)
                    .compose(new CommonTransformer<>())
                    .subscribe(new Consumer<AppOrderResp>() {
                        @Override
                        public void accept(AppOrderResp orderResponseRES) throws Exception {
                            mOrderNo = orderResponseRES.getOrderno();
                            if (orderResponseRES.isSuccess()) {
                                if ("alipay".equals(payType)) {
                                    getNavigator().requestAliPay(orderResponseRES);
                                } else {
                                    getNavigator().requestWeChatPay(orderResponseRES);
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
     * Retries payment for an existing order. On success the payment data is read from OrderFlow's
     * stored reorder response, not from the BaseResp, and routed by payType as in pay. On
     * rejection or error mOrderNo falls back to the passed orderno and payErrorCode becomes -1.
     */
    void reorderPay(String orderno, String payType, float price) {
        setIsLoading(true);
        getNavigator().setCanTouchable(false);
            addToCompositeDisposable(LoginAndPayRepository.getInstance().reorderpay(orderno, payType, price)
                    .compose(new CommonTransformer<>())
                    .subscribe(new Consumer<BaseResp>() {
                                   @Override
                                   public void accept(BaseResp baseResp) throws Exception {
                                       if (baseResp.isSuccess()) {
                                           mOrderNo = OrderFlow.getInstance().getReorderpayAppOrderResp().getOrderno();
                                           if ("alipay".equals(payType)) {
                                               getNavigator().requestAliPay(OrderFlow.getInstance().getReorderpayAppOrderResp());
                                           } else {
                                               getNavigator().requestWeChatPay(OrderFlow.getInstance().getReorderpayAppOrderResp());
                                           }
                                       } else {
                                           mOrderNo = orderno;
                                           payErrorCode.setValue(-1);
                                       }
                                   }
                               },
                            new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    setIsLoading(false);
                                    getNavigator().setCanTouchable(true);
                                    mOrderNo = orderno;
                                    payErrorCode.setValue(-1);
                                }
                            }));
    }

    /**
     * Reports a payment result to the tracker. errorCode 1000 is sent as success and every other
     * code as failure; payMethod 101 maps to Alipay and any other value to WeChat Pay. Every call
     * uses CNY, the price formatted by FormatUtil and the current mOrderNo.
     */
    public void onPayEvent(int errorCode, double price) {
        if (errorCode == 1000) {
            if (payMethod == 101) {
                SensorsTrackerWrapper.trackPayment(mOrderNo, HdPaidPlatform.Alipay, HdCurrency.CNY, FormatUtil._2floatDecimal(price), "9999", true, new HdContextProperties());
            } else {
                SensorsTrackerWrapper.trackPayment(mOrderNo, HdPaidPlatform.WeChatPay, HdCurrency.CNY, FormatUtil._2floatDecimal(price), "9999", true, new HdContextProperties());
            }
        } else {
            if (payMethod == 101) {
                SensorsTrackerWrapper.trackPayment(mOrderNo, HdPaidPlatform.Alipay, HdCurrency.CNY, FormatUtil._2floatDecimal(price), "9999", false, new HdContextProperties());
            } else {
                SensorsTrackerWrapper.trackPayment(mOrderNo, HdPaidPlatform.WeChatPay, HdCurrency.CNY, FormatUtil._2floatDecimal(price), "9999", false, new HdContextProperties());
            }
        }
    }
}
