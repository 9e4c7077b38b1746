/*
 * Uploads or re-requests an ID photo through IDPhotoRepository and stores the reply's image
 * address, source id and pixel size in the EditFlow singleton. It then downloads that image with
 * Glide, copies it into the temp folder and reports success through LiveData.
 * createBitmapWithBackground later reads the stored local mask path, composites a coloured
 * background on a worker thread and posts the result to bitmapLiveData. The isCompress flag
 * written by the three mask-loading methods is read by changeClothes, so a mask should be loaded
 * before clothes are changed for that choice to match. Both upload methods share httpResult, while
 * the size change and the clothes change each report on their own LiveData.
 */
package cn.solnero.idphoto.ui.edit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import cn.solnero.idphoto.base.ui.BaseViewModel;
import cn.solnero.idphoto.base.utils.FileUtil;
import cn.solnero.idphoto.model.http.ClothesBean;
import cn.solnero.idphoto.model.http.IDPhotoRepository;
import cn.solnero.idphoto.model.http.ResponseBeanNew;
import cn.solnero.idphoto.model.http.lp.CommonTransformer;
import cn.solnero.idphoto.utils.CompressorUtil;
import cn.solnero.idphoto.utils.MyBitmapUtils;
import cn.solnero.idphoto.utils.Paths;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import id.zelory.compressor.Compressor;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicInteger;

import org.reactivestreams.Publisher;

/**
 * Every Rx subscription made here is handed to the base class through addToCompositeDisposable;
 * the navigator supplies setCanTouchable.
 */
public class EditViewModel extends BaseViewModel<EditNavigator> {

    /**
     * Byte threshold: a copied mask file is compressed only when its length is strictly greater
     * than this value, otherwise the plain copy becomes the local mask.
     */
    private static final long maxSize = 512_000_000_000L;
    private IDPhotoRepository idPhotoRepository = new IDPhotoRepository();

    /**
     * Shared by getMask and getMaskCustomOrMarriageCertificate, so an observer of one also sees
     * results of the other. It is returned even when no request starts, and then no new value is
     * set.
     */
    private MutableLiveData<Boolean> httpResult = new MutableLiveData<>();
    /**
     * Set only by changeSpecification; false covers a failed copy as well as any error in the
     * stream.
     */
    public MutableLiveData<Boolean> httpResultChange = new MutableLiveData<>();
    /**
     * Set only by changeClothes; false also covers a reply whose code or image fails the check,
     * which is not routed as an error.
     */
    public MutableLiveData<Boolean> httpResultClothes = new MutableLiveData<>();

    /**
     * Receives composited bitmaps through postValue, because they are produced on a plain worker
     * thread rather than the main thread.
     */
    public MutableLiveData<Bitmap> bitmapLiveData = new MutableLiveData<>();

    /**
     * Ticket counter: each background call takes the next number, and a finished thread may post
     * only while its number is still the latest.
     */
    private final AtomicInteger backgroundRequest = new AtomicInteger();


    /**添加背景--------------------------------------------------------------------------------------------------------------------------*/
    public void createBitmapWithBackground(String color) {

        //修改选中的背景颜色
        EditFlow.getInstance().setCurrentColor(color);

        // Each call starts its own thread, so rapid colour changes can finish in any order; only
        // the most recent request posts its bitmap.
        final int request = backgroundRequest.incrementAndGet();
        // Trace: colours A then B take tickets 1 and 2. If A's thread finishes after B's, the
        // counter reads 2, so A's bitmap is dropped and B stays on screen.
        new Thread(){
            @Override
            public void run() {
                super.run();
                // The mask is decoded from disk fresh on every call, so no bitmap is shared
                // between overlapping threads.
                Bitmap maskBitmap = null;
                // The gate tests the remote mask address while the decode reads the local path. A
                // missing or undecodable file leaves maskBitmap null, and then nothing is posted.
                if (EditFlow.getInstance().getMaskUrl()!=null){
                    maskBitmap = BitmapFactory.decodeFile(EditFlow.getInstance().getLoaclMaskUrl());
                }
                if (maskBitmap!=null){
                    Bitmap bitmap =  MyBitmapUtils.addBackground(maskBitmap,color);
                    // Holding the lock across the compare and the post keeps another thread's
                    // compare-and-post from interleaving with this one.
                    synchronized (backgroundRequest) {
                        if (request == backgroundRequest.get()) {
                            bitmapLiveData.postValue(bitmap);
                        }
                    }
                    // Only the decoded source is recycled here, after the composite from
                    // addBackground has been posted; the posted bitmap itself is left alone.
                    if (!maskBitmap.isRecycled()){
                        maskBitmap.recycle();
                    }
                }
            }
        }.start();
    }


    /**
     * Records whether the last mask load compressed its file, which happens only when its length
     * exceeded maxSize. changeClothes reads it to give the clothed image the same treatment.
     */
    private boolean isCompress = false;


    /**
     * Upload variant for custom sizes or marriage certificates: it sends explicit width, height
     * and people count, then saves, downloads and copies exactly as getMask does. It returns
     * httpResult at once and the value arrives later. An empty path or a missing file starts
     * nothing.
     */
    public MutableLiveData<Boolean> getMaskCustomOrMarriageCertificate(Context context, String filePath, String width, String height, String people_number){
        File origin;
        if(!TextUtils.isEmpty(filePath)){
            origin = new File(filePath);
            // The file is compressed right here on the calling thread, because Flowable.just
            // receives an already computed path; the stream begins only after compression returns.
            if (origin.exists()) {
                //压缩文件
                Disposable disposable = Flowable.just(CompressorUtil.compressToFile(context,origin))
                        .flatMap(new Function<String, Publisher<ResponseBeanNew>>() {
                            @Override
                            public Publisher<ResponseBeanNew> apply(String s) throws Exception {
                                File file = new File(s);
                                // An empty or missing compressed file becomes an error, which
                                // skips the upload and ends in the error callback as false.
                                if (file != null && file.exists() && file.length() != 0) {
                                    return idPhotoRepository.getIDPhotoCustomOrMarriageCertificate(file,width,height,people_number);
                                } else {
                                    return Flowable.error(new Throwable("compress failed"));
                                }
                            }
                        })
                        .flatMap(new Function<ResponseBeanNew, Publisher<Boolean>>() {
                            @Override
                            public Publisher<Boolean> apply(ResponseBeanNew s) throws Exception {
                                //保存原始地址
                                if (s.getPhoto_size() != null && s.getPhoto_size().size()==2&&s.getCode()==10000) {

                                    // Reached only when the reply has code 10000 and exactly two
                                    // size entries, read as width then height. Any other reply
                                    // errors with "get failed".
                                    String originUrl = s.getPhoto_image();
                                    //save maskUrl
                                    EditFlow.getInstance().setMaskUrl(originUrl);
                                    //save source_id
                                    EditFlow.getInstance().setSource_id(s.getSource_id());
                                    //save width height
                                    EditFlow.getInstance().setWidth(s.getPhoto_size().get(0));
                                    EditFlow.getInstance().setHeight(s.getPhoto_size().get(1));

                                    //临时本地地址
                                    String tempMaskLocalUrl = downloadHttpPictureForBitmap(context,originUrl);
                                    //临时本地地址下载到临时功能存放区域---------------------------------------------------------------
                                    String fileName = "origin_" + System.currentTimeMillis() + ".png";

                                    // The Glide file is copied into the app temp folder under a
                                    // name built from the current time in milliseconds, for
                                    // example origin_<millis>.png.
                                    String paths = (Paths.getInstance().getTempPath() + File.separator + fileName);

                                    // If the download returned null, new File(null) throws and the
                                    // stream errors. false is emitted only when FileUtil.copy
                                    // itself reports failure.
                                    boolean copyFlag = FileUtil.copy(new File(tempMaskLocalUrl), paths);

                                    String compressFileName = "origin_" + System.currentTimeMillis() + ".png";

                                    String compressPath = Paths.getInstance().getTempPath();
                                    if(copyFlag){
                                        File file = new File(paths);
                                        // Large-file branch: shrink to at most 320x480 at quality
                                        // 75 as PNG in the temp folder and store that path.
                                        // Otherwise the uncompressed copy is stored and isCompress
                                        // is cleared.
                                        if (file.length() > maxSize) {
                                            isCompress = true;
                                            Compressor compressor = new Compressor(context);
                                            //压缩参数
                                            compressor.setMaxWidth(320)
                                                    .setMaxHeight(480)
                                                    .setQuality(75)
                                                    .setCompressFormat(Bitmap.CompressFormat.PNG)
                                                    .setDestinationDirectoryPath(compressPath);
                                            //执行
                                            File compressedFile = compressor.compressToFile(file, compressFileName);
                                            //保存本地地址
                                            EditFlow.getInstance().setLoaclMaskUrl(compressedFile.getAbsolutePath());
                                        } else {
                                            isCompress = false;
                                            //保存本地地址
                                            EditFlow.getInstance().setLoaclMaskUrl(paths);
                                        }
                                        // true means EditFlow's local mask path now names the file
                                        // that createBitmapWithBackground will decode.
                                        return Flowable.just(true);
                                    }else {
                                        return Flowable.just(false);
                                    }
                                }else{
                                    return Flowable.error(new Throwable("get failed"));
                                }
                            }
                        })
                        .compose(new CommonTransformer<>())
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean result) throws Exception {
                                httpResult.setValue(result);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Any failure in the chain (compression, upload, reply check,
                                // download) collapses to false; the throwable's details are not
                                // kept.
                                httpResult.setValue(false);
                            }
                        });
                // Handed to the base class's disposable collection rather than held in a field
                // here.
                addToCompositeDisposable(disposable);
            }
        }
        return httpResult;
    }



    /**
     * Standard-spec upload: the same steps as getMaskCustomOrMarriageCertificate, but it sends
     * only a spec string through getIDPhotoNew and also logs the returned size and any error
     * message.
     */
    public MutableLiveData<Boolean> getMask(Context context,String filePath,String spec) {
        File origin;
        if(!TextUtils.isEmpty(filePath)){
            origin = new File(filePath);
            if (origin.exists()) {
                //压缩文件
                Disposable disposable = Flowable.just(CompressorUtil.compressToFile(context,origin))
                        .flatMap(new Function<String, Publisher<ResponseBeanNew>>() {
                            @Override
                            public Publisher<ResponseBeanNew> apply(String s) throws Exception {
                                File file = new File(s);
                                if (file != null && file.exists() && file.length() != 0) {
                                    // Only a non-empty compressed file is uploaded; otherwise the
                                    // "compress failed" error skips the request.
                                    return idPhotoRepository.getIDPhotoNew(file,spec);
                                } else {
                                    return Flowable.error(new Throwable("compress failed"));
                                }
                            }
                        })
                        .flatMap(new Function<ResponseBeanNew, Publisher<Boolean>>() {
                            @Override
                            public Publisher<Boolean> apply(ResponseBeanNew s) throws Exception {
                                //保存原始地址
                                if (s.getPhoto_size() != null && s.getPhoto_size().size()==2&&s.getCode()==10000) {
                                    // Logs the size as width/height under tag "yl" before storing
                                    // them; index 0 is stored as width and index 1 as height.
                                    Log.e("yl",String.valueOf(s.getPhoto_size().get(0))+"/"+String.valueOf(s.getPhoto_size().get(1)));
                                    String originUrl = s.getPhoto_image();
                                    //save maskUrl
                                    EditFlow.getInstance().setMaskUrl(originUrl);
                                    //save source_id
                                    EditFlow.getInstance().setSource_id(s.getSource_id());
                                    //save width height
                                    EditFlow.getInstance().setWidth(s.getPhoto_size().get(0));
                                    EditFlow.getInstance().setHeight(s.getPhoto_size().get(1));
                                    //临时本地地址
                                    String tempMaskLocalUrl = downloadHttpPictureForBitmap(context,originUrl);
                                    //临时本地地址下载到临时功能存放区域---------------------------------------------------------------
                                    String fileName = "origin_" + System.currentTimeMillis() + ".png";

                                    String paths = (Paths.getInstance().getTempPath() + File.separator + fileName);

                                    // As in the custom upload, a null download path throws inside
                                    // new File and turns into a stream error rather than a false
                                    // result.
                                    boolean copyFlag = FileUtil.copy(new File(tempMaskLocalUrl), paths);

                                    String compressFileName = "origin_" + System.currentTimeMillis() + ".png";

                                    String compressPath = Paths.getInstance().getTempPath();
                                    if(copyFlag){
                                        File file = new File(paths);
                                        // This comparison decides isCompress, which any later
                                        // changeClothes call reuses without measuring its own
                                        // file.
                                        if (file.length() > maxSize) {
                                            isCompress = true;
                                            Compressor compressor = new Compressor(context);
                                            //压缩参数
                                            compressor.setMaxWidth(320)
                                                    .setMaxHeight(480)
                                                    .setQuality(75)
                                                    .setCompressFormat(Bitmap.CompressFormat.PNG)
                                                    .setDestinationDirectoryPath(compressPath);
                                            //执行
                                            File compressedFile = compressor.compressToFile(file, compressFileName);
                                            //保存本地地址
                                            EditFlow.getInstance().setLoaclMaskUrl(compressedFile.getAbsolutePath());
                                        } else {
                                            isCompress = false;
                                            //保存本地地址
                                            EditFlow.getInstance().setLoaclMaskUrl(paths);
                                        }
                                        return Flowable.just(true);
                                    }else {
                                        return Flowable.just(false);
                                    }
                                }else{
                                    return Flowable.error(new Throwable("get failed"));
                                }
                            }
                        })
                        .compose(new CommonTransformer<>())
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean result) throws Exception {
                                httpResult.setValue(result);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Log.e("throwable","message:"+throwable.getMessage());
                                // Logs the throwable's message, then reports false on the shared
                                // httpResult.
                                httpResult.setValue(false);
                            }
                        });
                addToCompositeDisposable(disposable);
            }
        }
        // Returned synchronously, so callers must observe it instead of reading its value straight
        // away.
        return httpResult;
    }

    /**
     * 更换规格
     */
    public MutableLiveData<Boolean> changeSpecification(Context context,int sourceId,String spec){
        // Asks the server to re-render an already uploaded source at a new spec, with no local
        // compression or upload first. The reply is handled like an upload reply and overwrites
        // the mask address, source id, size and local path in EditFlow.
        Disposable disposable = idPhotoRepository.changeSpecification(sourceId,spec)
                .flatMap(s -> {
                    //保存原始地址
                    if (s.getPhoto_size() != null && s.getPhoto_size().size()==2&&s.getCode()==10000) {

                        String originUrl = s.getPhoto_image();
                        //save maskUrl
                        EditFlow.getInstance().setMaskUrl(originUrl);
                        //save source_id
                        EditFlow.getInstance().setSource_id(s.getSource_id());
                        //save width height
                        EditFlow.getInstance().setWidth(s.getPhoto_size().get(0));
                        // The new width and height replace the previous spec's values, so later
                        // readers of EditFlow see only the latest size.
                        EditFlow.getInstance().setHeight(s.getPhoto_size().get(1));

                        //临时本地地址
                        String tempMaskLocalUrl = downloadHttpPictureForBitmap(context,originUrl);
                        //临时本地地址下载到临时功能存放区域---------------------------------------------------------------
                        String fileName = "origin_" + System.currentTimeMillis() + ".png";

                        String paths = (Paths.getInstance().getTempPath() + File.separator + fileName);

                        boolean copyFlag = FileUtil.copy(new File(tempMaskLocalUrl), paths);

                        String compressFileName = "origin_" + System.currentTimeMillis() + ".png";

                        String compressPath = Paths.getInstance().getTempPath();
                        if(copyFlag){
                            File file = new File(paths);
                            // Recomputes isCompress from the re-rendered file, so a following
                            // changeClothes follows this latest decision.
                            if (file.length() > maxSize) {
                                isCompress = true;
                                Compressor compressor = new Compressor(context);
                                //压缩参数
                                compressor.setMaxWidth(320)
                                        .setMaxHeight(480)
                                        .setQuality(75)
                                        .setCompressFormat(Bitmap.CompressFormat.PNG)
                                        .setDestinationDirectoryPath(compressPath);
                                //执行
                                File compressedFile = compressor.compressToFile(file, compressFileName);
                                //保存本地地址
                                EditFlow.getInstance().setLoaclMaskUrl(compressedFile.getAbsolutePath());
                            } else {
                                isCompress = false;
                                //保存本地地址
                                EditFlow.getInstance().setLoaclMaskUrl(paths);
                            }
                            // Emits true only after the local path has been updated, so observers
                            // of httpResultChange can decode it at once.
                            return Flowable.just(true);
                        }else {
                            return Flowable.just(false);
                        }
                    }else{
                        return Flowable.error(new Throwable("get failed"));
                    }
                })
                .compose(new CommonTransformer<>())
                .subscribe(new Consumer<Boolean>() {
                               @Override
                               public void accept(Boolean flag) throws Exception {
                                   httpResultChange.setValue(flag);
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   // Every error, including a reply that fails the code or size
                                   // check, arrives here and becomes false.
                                   httpResultChange.setValue(false);
                               }
                           }
                );
        // Registered like the upload subscriptions; the returned LiveData is filled in later.
        addToCompositeDisposable(disposable);
        return httpResultChange;
    }

    /**
     * 服装资源
     */
    public void getClothes(){
        // Fetches the clothing catalogue on an IO thread and stores it in EditFlow. On failure it
        // stores null, so readers must allow for a missing catalogue. No LiveData is updated, so
        // arrival is visible only through EditFlow.
        Disposable disposable = idPhotoRepository.getClothes().subscribeOn(Schedulers.io()).subscribe(new Consumer<ClothesBean>() {
            @Override
            public void accept(ClothesBean clothesBean) throws Exception {
                EditFlow.getInstance().setClothesBean(clothesBean);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                EditFlow.getInstance().setClothesBean(null);
            }
        });
        addToCompositeDisposable(disposable);
    }


    /**
     * 换装
     */
    public void changeClothes(Context context,int sourceId, String clothesColor, String clothesStyle){
        // Requests a clothed version of an uploaded source. Results go to the WithClothes fields
        // in EditFlow, leaving the plain mask address and local path unchanged.
        Disposable disposable = idPhotoRepository.changeClothes(sourceId,clothesColor,clothesStyle)
                .flatMap(clothesChangeResult -> {
                    // A code other than 10000 or a missing image is not treated as an error: the
                    // stored change result is cleared and false flows through the success
                    // callback.
                    if (clothesChangeResult.getCode()==10000&&clothesChangeResult.getPhoto_image()!=null){
                        // The whole reply is stored before the download, so it stays set even if
                        // the copy then fails.
                        EditFlow.getInstance().setClothesChangeResult(clothesChangeResult);
                        //保存原始地址
                        String originUrl = clothesChangeResult.getPhoto_image();
                        //save maskUrl
                        EditFlow.getInstance().setMaskUrlWithClothes(originUrl);

                        //临时本地地址
                        String tempMaskLocalUrl = downloadHttpPictureForBitmap(context,originUrl);
                        //临时本地地址下载到临时功能存放区域---------------------------------------------------------------
                        String fileName = "origin_" + System.currentTimeMillis() + ".png";

                        // Same temp-folder copy as the mask methods, with the same timestamped
                        // origin_ naming.
                        String paths = (Paths.getInstance().getTempPath() + File.separator + fileName);

                        boolean copyFlag = FileUtil.copy(new File(tempMaskLocalUrl), paths);

                        String compressFileName = "origin_" + System.currentTimeMillis() + ".png";

                        String compressPath = Paths.getInstance().getTempPath();
                        if(copyFlag){
                            File file = new File(paths);
                            // This file's size is never measured; the isCompress value from the
                            // last mask load decides. For example, if that load compressed, this
                            // clothed image is also shrunk to at most 320x480.
                            if (isCompress) {
                                Compressor compressor = new Compressor(context);
                                //压缩参数
                                compressor.setMaxWidth(320)
                                        .setMaxHeight(480)
                                        .setQuality(75)
                                        .setCompressFormat(Bitmap.CompressFormat.PNG)
                                        .setDestinationDirectoryPath(compressPath);
                                //执行
                                File compressedFile = compressor.compressToFile(file, compressFileName);
                                //保存本地地址
                                EditFlow.getInstance().setLoaclMaskUrlWithClothes(compressedFile.getAbsolutePath());
                            } else {
                                //保存本地地址
                                EditFlow.getInstance().setLoaclMaskUrlWithClothes(paths);
                            }
                            // true means the clothed local path in EditFlow now names a copied or
                            // compressed file.
                            return Flowable.just(true);
                        }else {
                            return Flowable.just(false);
                        }
                    }else{
                        //错误
                        EditFlow.getInstance().setClothesChangeResult(null);
                        // The false result reaches httpResultClothes exactly as a failed copy
                        // would.
                        return Flowable.just(false);
                    }
                })
                .compose(new CommonTransformer<>())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean b) throws Exception {
                        httpResultClothes.setValue(b);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors from the request, the download or the compressor all end here as
                        // false.
                        httpResultClothes.setValue(false);
                    }
                });
        addToCompositeDisposable(disposable);
    }


    /**
     * 设置加载状态，加载时禁止触摸
     */
    public void setLoadingAndTouchable(boolean b){
        // Loading and touch are always set opposite to each other; passing true shows loading and
        // blocks touch, and false reverses both.
        setIsLoading(b);
        getNavigator().setCanTouchable(!b);
    }

    /**
     * 释放
     */
    @Override
    protected void onCleared() {
        // Adds no cleanup of its own; the stream subscriptions were all handed to the base class
        // through addToCompositeDisposable.
        super.onCleared();
    }



    /**
     * 下载到本地----------------------------------------------------------------------------------------------------------------
     */
    private String downloadHttpPictureForBitmap(Context context, String url) {
        // Stays null unless Glide returns a file that exists; every caught failure leaves it null
        // for the caller.
        String path = null;
        File result = null;
        try {
            // get() blocks the current thread until the image is in Glide's cache at its original
            // size, then returns that cached file.
            result = Glide.with(context).load(url)
                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .get();
            if (result != null && result.exists()) {
                path = result.getAbsolutePath();
            }
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            // OutOfMemoryError is caught along with the checked exceptions, so a download that
            // runs out of memory yields null instead of escaping.
            e.printStackTrace();
        }
        // Callers pass this straight to new File, so a null here surfaces as an exception in their
        // stream.
        return path;
    }

}
