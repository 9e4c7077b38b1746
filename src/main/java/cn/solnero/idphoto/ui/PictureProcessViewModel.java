/*
 * Backs the photo processing screen: it downloads a mask image once, paints a chosen background
 * colour behind it, and publishes both the coloured photo and a combined layout of it through
 * LiveData. Saving writes those bitmaps to the cache directory, either for the current colour or
 * for every entry in colors, and reports the outcome through saveError. Payment checks poll the
 * server up to five times and post 1 or -1 to payErrorCode. The order fetch filters the list and
 * publishes it. The imageUrl, width, height, colors and currentIndex setters must be called before
 * displayImage and saveAll, since both read those values.
 */
package cn.solnero.idphoto.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import cn.solnero.idphoto.base.ui.BaseViewModel;
import cn.solnero.idphoto.base.ui.binding.command.BindingAction;
import cn.solnero.idphoto.base.ui.binding.command.BindingCommand;
import cn.solnero.idphoto.model.http.lp.CommonTransformer;
import cn.solnero.idphoto.model.http.lp.LoginAndPayRepository;
import cn.solnero.idphoto.model.http.lp.OrderRepository;
import cn.solnero.idphoto.model.http.lp.bean.BaseResp;
import cn.solnero.idphoto.model.http.lp.bean.MemprofileResp;
import cn.solnero.idphoto.model.http.lp.utils.NetWorkErrorHandler;
import cn.solnero.idphoto.model.order.OrderInfo;
import cn.solnero.idphoto.ui.order.OrderFlow;
import cn.solnero.idphoto.ui.utils.IDUIUtil;
import cn.solnero.idphoto.utils.CompressorUtil;
import cn.solnero.idphoto.utils.MyBitmapUtils;
import cn.solnero.idphoto.utils.UserManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import com.bravotra.loginandpay.constants.VipType;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;

/**
 * 照片处理界面viewModel
 */
public class PictureProcessViewModel extends BaseViewModel<PictureProcessNavigator> {

    /**
     * Holds the filtered order list from getE_PhotoOrderList, or null when the request fails or
     * reports no success.
     */
    public MutableLiveData<OrderInfo> printPhotoOrderInfoMutableLiveData = new MutableLiveData<>();

    /**
     * 合成后的图片
     */
    public MutableLiveData<Bitmap> composingBitmap = new MutableLiveData<>();

    /**
     * 原图
     */
    public MutableLiveData<Bitmap> originBitmap = new MutableLiveData<>();

    /**
     * 是否保存成功
     */
    public MutableLiveData<Boolean> success = new MutableLiveData<>();

    /**
     * 保存结果，true 表示保存成功
     */
    public MutableLiveData<Boolean> saveError = new MutableLiveData<>();

    /**
     * 网络支付状态码，1 成功，-1 失败
     */
    public MutableLiveData<Integer> payErrorCode = new MutableLiveData<>();

    /**
     * Codes passed to setPayMethod; payMethod starts at WX.
     */
    public interface PayMethod {
        /**
         * 微信支付
         */
        int WX = 100;

        /**
         * 支付宝支付
         */
        int ALI = 101;
    }

    /**
     * Payment outcome codes; these are separate from the 1 and -1 that the verify methods post to
     * payErrorCode.
     */
    public interface PayStatus {
        /**
         * 支付成功
         */
        int SUCCESS = 1000;

        /**
         * 支付失败
         */
        int FAILED = 1001;

        /**
         * 支付已取消
         */
        int CANCEL = 1002;
    }

    /**
     * 下载到本地的蒙版图片路径
     */
    private String maskPath;

    /**
     * 需要显示的图片网络地址
     */
    private String imageUrl;

    /**
     * 图片宽度
     */
    private int width;

    /**
     * 图片高度
     */
    private int height;

    /**
     * 支付校验的订单号
     */
    public String mOrderNo = "";

    /**
     * URL that displayImage downloads the mask from. Set it before the first displayImage call,
     * because the downloaded path is cached after the first success and a later URL is then never
     * fetched.
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }


    /**
     * Width and height are the target size passed to decodeFile whenever the mask is decoded, both
     * in displayImage and in doSaveAll.
     */
    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Background colours, each producing one saved original and composite in doSaveAll;
     * currentIndex points at the colour already on screen.
     */
    private List<String> colors = new ArrayList<>();

    public void setColors(List<String> colors) {
        this.colors = colors;
    }

    public List<String> getColors() {
        return colors;
    }

    /**
     * Index into colors of the background shown now. For this index, doSaveAll saves the already
     * published bitmaps instead of repainting the mask.
     */
    private int currentIndex;


    public void setCurrentIndex(int index) {
        this.currentIndex = index;
    }

    /**
     * The binding commands only forward clicks to the navigator, so the screen decides what saving
     * and paying actually do.
     */
    public BindingCommand save = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            getNavigator().save();
        }
    });

    public BindingCommand saveAll = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            getNavigator().saveAll();
        }
    });

    public BindingCommand pay = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            getNavigator().pay();
        }
    });

    /**
     * Chosen payment channel, defaulting to WX from PayMethod.
     */
    protected int payMethod = PayMethod.WX;

    public void setPayMethod(int payMethod) {
        this.payMethod = payMethod;
    }

    public MutableLiveData<Bitmap> composingBitmap(Bitmap bitmap) {

        // Flowable.just evaluates its argument at once, so combineImage runs on the calling thread
        // and the computation scheduler only carries the postValue. Errors are ignored and leave
        // composingBitmap unchanged. The same LiveData is returned so the caller can observe it.
        addToCompositeDisposable(Flowable.just(CompressorUtil.combineImage(bitmap, 10, 2, 4)).subscribeOn(Schedulers.computation()).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) throws Exception {
                composingBitmap.postValue(bitmap);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        }));

        return composingBitmap;
    }


    /**
     * 下载网络图片，返回本地缓存文件路径
     */
    private String downloadHttpPictureForBitmap(Context context, String imgUrl) {
        // future.get() blocks until Glide finishes the download, so this must run off the main
        // thread, as it does in displayImage. Null is returned on download failure, interruption,
        // out of memory, or a missing cache file.
        try {
            FutureTarget<File> future = Glide.with(context)
                    .load(imgUrl)
                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            File cacheFile = future.get();
            if (cacheFile != null && cacheFile.exists()) {
                return cacheFile.getAbsolutePath();
            }
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        }
        return null;
    }

    /**
     * 给照片添加背景
     */
    private Bitmap addBackgroundForMask(Bitmap bitmap, String color) {
        // Returns null for a null or zero-sized bitmap, or when MyBitmapUtils throws, so callers
        // only need a null check.
        if (checkBitmap(bitmap)) {
            try {
                return MyBitmapUtils.addBackground(bitmap, color);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    private boolean checkBitmap(Bitmap bitmap) {
        return (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0);
    }


    public void displayImage(Context context, String color) {

        // Runs on a new thread because the download blocks. maskPath is filled only on the first
        // successful download; later calls just repaint the cached mask with another colour. A
        // failed download leaves maskPath null, so the next call retries it.
        new Thread() {
            public void run() {
                super.run();

                if (maskPath == null) {
                    maskPath = downloadHttpPictureForBitmap(context, imageUrl);
                }

                try {
                    if (!TextUtils.isEmpty(maskPath)) {
                        // The mask is decoded at the configured width and height. Only the
                        // coloured copy is published; the decoded mask itself is recycled
                        // afterwards.
                        Bitmap maskBitmap = MyBitmapUtils.decodeFile(maskPath, width, height);
                        if (checkBitmap(maskBitmap)) {
                            Bitmap addBackground = addBackgroundForMask(maskBitmap, color);
                            if (addBackground != null) {
                                originBitmap.postValue(addBackground);
                                // Values are posted rather than set because this runs on a
                                // background thread. combineImage gets the same arguments as at
                                // its other call sites.
                                composingBitmap.postValue(CompressorUtil.combineImage(addBackground, 10, 2, 4));
                            }
                            recycleBitmap(maskBitmap);

                        }
                    }
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
            }
        }.start();


    }

    public void saveCurrent(Context context) {

        // Does nothing until displayImage has published an original bitmap.
        if (originBitmap.getValue() == null) {
            return;
        }

        setLoadingAndTouchable(true);

        // The original is saved on the calling thread while the Flowable is being built; only the
        // composite save inside flatMap runs on the io scheduler. The path delivered downstream is
        // the composite's, and a missing composite becomes an error.
        addToCompositeDisposable(Flowable.just(CompressorUtil.saveBitmap(context, IDUIUtil.getCacheDir(), originBitmap.getValue())).flatMap(new Function<String, Publisher<String>>() {
            @Override
            public Publisher<String> apply(String s) throws Exception {
                if (composingBitmap.getValue() != null) {
                    return Flowable.just(CompressorUtil.saveBitmap(context, IDUIUtil.getCacheDir(), composingBitmap.getValue()));
                }

                return Flowable.error(new Throwable("save failed"));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                // True when a non-empty composite path came back.
                saveError.setValue(!TextUtils.isEmpty(s));

                setLoadingAndTouchable(false);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Any error, including a missing composite, posts false and releases the loading
                // state.
                saveError.setValue(false);

                setLoadingAndTouchable(false);

            }
        }));

    }


    public void saveAll(Context context) {

        setLoadingAndTouchable(true);

        // Runs the whole batch on a new thread, and an exception anywhere counts as failure.
        new Thread() {
            public void run() {
                super.run();

                try {
                    boolean result = doSaveAll(context);
                    saveError.postValue(result);
                } catch (Exception e) {
                    e.printStackTrace();
                    saveError.postValue(false);
                }
                // setLoadingAndTouchable is sent to the main thread because this code runs on a
                // worker thread.
                AndroidSchedulers.mainThread().scheduleDirect(() -> setLoadingAndTouchable(false));
            }
        }.start();
    }

    /**
     * Saves an original and a composite for every colour and returns true if at least one colour
     * produced both paths. Example: with three colours and currentIndex 1, it decodes the mask at
     * i = 0, saves the shown bitmaps at i = 1, reuses the mask at i = 2, and returns true if any
     * of the three saved both files.
     */
    private boolean doSaveAll(Context context) {

        int saveSuccessNum = 0;
        String cacheDir = IDUIUtil.getCacheDir();

        String originPath = null;

        String compositePath = null;

        Bitmap maskBitmap = null;

        for (int i = 0; i < colors.size(); i++) {
            // The current colour is already rendered, so its published bitmaps are saved directly.
            if (i == currentIndex) {
                originPath = CompressorUtil.saveBitmap(context, cacheDir, originBitmap.getValue());
                compositePath = CompressorUtil.saveBitmap(context, cacheDir, composingBitmap.getValue());
                if (TextUtils.isEmpty(originPath) || TextUtils.isEmpty(compositePath)) {
                    continue;
                }
            } else {
                // The mask is decoded once, on the first other colour, and reused for the rest. A
                // failed decode skips that colour, and the decode is retried on the next one.
                if (maskBitmap == null) {
                    maskBitmap = MyBitmapUtils.decodeFile(maskPath, width, height);
                }

                if (maskBitmap == null) {
                    continue;
                }


                Bitmap addBackground = addBackgroundForMask(maskBitmap, colors.get(i));

                originPath = CompressorUtil.saveBitmap(context, cacheDir, addBackground);

                if (addBackground != null) {
                    // The composite is built with the same arguments as in displayImage and saved,
                    // then recycled together with the coloured copy, so only one colour's
                    // temporary bitmaps exist at a time.
                    Bitmap compositeBitmap = CompressorUtil.combineImage(addBackground, 10, 2, 4);
                    compositePath = CompressorUtil.saveBitmap(context, cacheDir, compositeBitmap);

                    recycleBitmap(compositeBitmap);
                }

                recycleBitmap(addBackground);

                if (TextUtils.isEmpty(originPath) || TextUtils.isEmpty(compositePath)) {
                    continue;
                }

            }

            // Reached only when both paths for this colour are non-empty.
            saveSuccessNum++;
        }

        return saveSuccessNum > 0;
    }


    /**
     * Skips null and already recycled bitmaps, so repeated calls on the same bitmap do nothing.
     */
    private void recycleBitmap(Bitmap bitmap) {
        if (null != bitmap && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }


    /**
     * Frees the published bitmaps when the ViewModel is cleared. A recycled bitmap cannot be
     * drawn, so any view still showing one must have let it go first.
     */
    @Override
    protected void onCleared() {

        try {
            if (composingBitmap.getValue() != null) {
                recycleBitmap(composingBitmap.getValue());
            }

            if (originBitmap.getValue() != null) {
                recycleBitmap(originBitmap.getValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        super.onCleared();
    }

    /**
     * Shows loading and blocks touches together, then restores both together. Each caller here
     * pairs a true call with a false one on both its success and error paths.
     */
    public void setLoadingAndTouchable(boolean isLoading) {
        setIsLoading(isLoading);
        getNavigator().setCanTouchable(!isLoading);
    }

    /**
     * Polls the member profile after a payment to see whether VIP status was granted.
     */
    public void verifyVipPayResult(final String orderNo) {

        // repeatWhen resubscribes 2000 ms after each completed request, take(5) caps the polling
        // at five responses, and takeUntil stops at the first response seen while UserManager
        // reports VIP. takeLast(1) then delivers only the final response. Example: VIP on the
        // third poll gives one result after about 4 s of delays; never becoming VIP gives the
        // fifth response after about 8 s.
        addToCompositeDisposable(LoginAndPayRepository.getInstance().getMemberProfile(UserManager.INSTANCE.mUser().getUsername(), UserManager.INSTANCE.mUser().getUsertoken()).compose(new CommonTransformer<MemprofileResp>()).repeatWhen(new Function<Flowable<Object>, Publisher<?>>() {
            @Override
            public Publisher<?> apply(Flowable<Object> objectFlowable) throws Exception {
                return objectFlowable.delay(2000, TimeUnit.MILLISECONDS);
            }
        }).take(5).takeUntil(new Predicate<MemprofileResp>() {
            @Override
            public boolean test(MemprofileResp memprofileResp) throws Exception {
                return UserManager.INSTANCE.isVip();
            }
        }).takeLast(1).subscribe(new Consumer<MemprofileResp>() {
            @Override
            public void accept(MemprofileResp memprofileResp) throws Exception {
                // The decision uses the VIP type in that final response, not UserManager, and
                // records the order number in both branches.
                if (memprofileResp.getUserinfo().getVipType() != VipType.NONE) {
                    mOrderNo = orderNo;
                    payErrorCode.setValue(1);
                } else {
                    mOrderNo = orderNo;
                    payErrorCode.setValue(-1);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A request error posts failure without recording the order number.
                payErrorCode.setValue(-1);
            }
        }));
    }

    /**
     * Uses the same polling as verifyVipPayResult, but on the order state, stopping at the first
     * response whose isSuccess is true. Unlike the VIP check, an error here also records the order
     * number.
     */
    public void verifyPayResult(final String orderNo) {

        addToCompositeDisposable(LoginAndPayRepository.getInstance().getOrderStateNew(orderNo).compose(new CommonTransformer<>()).repeatWhen(new Function<Flowable<Object>, Publisher<?>>() {
            @Override
            public Publisher<?> apply(Flowable<Object> objectFlowable) throws Exception {
                return objectFlowable.delay(2000, TimeUnit.MILLISECONDS);
            }
        }).take(5).takeUntil(new Predicate<BaseResp>() {
            @Override
            public boolean test(BaseResp baseResp) throws Exception {
                return baseResp.isSuccess();
            }
        }).takeLast(1).subscribe(new Consumer<BaseResp>() {
            @Override
            public void accept(BaseResp baseResp) throws Exception {
                if (baseResp.isSuccess()) {
                    mOrderNo = orderNo;
                    payErrorCode.setValue(1);
                } else {
                    mOrderNo = orderNo;
                    payErrorCode.setValue(-1);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mOrderNo = orderNo;
                payErrorCode.setValue(-1);
            }
        }));
    }


    /**
     * Fetches the order list, drops unusable entries, and shares the result through OrderFlow and
     * the LiveData.
     */
    protected void getE_PhotoOrderList() {
        setLoadingAndTouchable(true);
        addToCompositeDisposable(OrderRepository.getInstance().getE_PhotoOrderList().compose(new CommonTransformer<>()).subscribe(new Consumer<OrderInfo>() {
            @Override
            public void accept(OrderInfo orderInfo) throws Exception {

                if (orderInfo.isSuccess()) {
                    List<OrderInfo.OrderlistBean> orderlist = orderInfo.getOrderlist();

                    if (orderlist != null) {
                        // Matching entries are collected first and removed afterwards, so removal
                        // does not disturb the indexed loop.
                        List<OrderInfo.OrderlistBean> removeList = new ArrayList<>();
                        if (!orderlist.isEmpty()) {
                            for (int i = 0; i < orderlist.size(); i++) {
                                // An entry is dropped when its photo_spec is "0" and it either has
                                // no photos or its first photo has an empty name.
                                if (TextUtils.equals(orderlist.get(i).getPhoto_spec(), "0") && (orderlist.get(i).getPhotos().isEmpty() || TextUtils.isEmpty(orderlist.get(i).getPhotos().get(0).getPhoto_name()))) {
                                    removeList.add(orderlist.get(i));
                                }
                            }
                        }

                        orderlist.removeAll(removeList);

                        orderInfo.setOrderlist(orderlist);

                    }

                    // The OrderFlow singleton also keeps the filtered result, alongside the
                    // LiveData.
                    OrderFlow.getInstance().setPrintPhotoOrderInfo(orderInfo);

                    printPhotoOrderInfoMutableLiveData.setValue(orderInfo);
                } else {
                    printPhotoOrderInfoMutableLiveData.setValue(null);
                }
                setLoadingAndTouchable(false);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Errors clear the loading state first, then go to NetWorkErrorHandler, and then
                // publish null.
                setLoadingAndTouchable(false);
                NetWorkErrorHandler.handle(throwable);
                printPhotoOrderInfoMutableLiveData.setValue(null);
            }
        }));
    }


}
