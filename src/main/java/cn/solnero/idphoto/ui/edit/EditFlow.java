/*
 * Holds the state of an ID photo edit session in one shared instance: the chosen size, source
 * photo and mask paths, background colors, clothing placement, beauty levels, and maps from
 * background color to rendered image paths. Screens write this state through chainable setters and
 * read it back through getters. isReady and isEnable check that enough state is set before work
 * starts. saveToAlbum runs a background task that, according to saveMode, hands one or all
 * rendered images to Paths for the album, records each as a Photo row, and reports the result to
 * the listener. clear later deletes the temporary image files except saved ones, and reset or
 * resetForCamera return most fields to defaults between sessions.
 */
package cn.solnero.idphoto.ui.edit;

import android.os.AsyncTask;
import android.text.TextUtils;

import cn.solnero.idphoto.base.utils.FileUtil;
import cn.solnero.idphoto.base.utils.L;
import cn.solnero.idphoto.model.facebeauty.BeautyParams;
import cn.solnero.idphoto.model.http.ClothesBean;
import cn.solnero.idphoto.model.http.ClothesChangeResult;
import cn.solnero.idphoto.model.http.lp.bean.AppOrderResp;
import cn.solnero.idphoto.model.idsize.IDSize;
import cn.solnero.idphoto.utils.Constants;
import cn.solnero.idphoto.utils.Paths;
import cn.solnero.repository.database.DB;
import cn.solnero.repository.database.photo.Photo;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * getInstance is the only way to get an instance, because the constructor is private. The fields
 * have no locking, and they are read by the save task's worker thread and by the thread that clear
 * starts, as well as by callers.
 */
public class EditFlow {
    private ClothesBean  clothesBean;
    /**
     * Both are set to zero by reset, but resetForCamera leaves them as they are.
     */
    private int customWidth = 0;
    private int customHeight = 0;

    public boolean isJPG() {
        return isJPG;
    }

    public int getTargetSize() {
        return targetSize;
    }

    public void setTargetSize(int targetSize) {
        this.targetSize = targetSize;
    }

    public void setJPG(boolean JPG) {
        isJPG = JPG;
    }

    /**
     * The output defaults are JPG on, targetSize 0 and compression off, and neither reset method
     * changes any of the three.
     */
    private boolean isJPG=true;

    private int targetSize=0;
    private boolean isCompress=false;

    public boolean isCompress() {
        return isCompress;
    }

    public void setCompress(boolean compress) {
        isCompress = compress;
    }

    /**
     * This chooses what SaveTask writes. The task sets the mode back to SAVE_MODE_NONE after any
     * run that passes its checks.
     */
    public EditFlow setSaveMode(@SaveMode int saveMode) {
        this.saveMode = saveMode;
        return this;
    }

    public int getCustomWidth() {
        return customWidth;
    }

    public void setCustomWidth(int customWidth) {
        this.customWidth = customWidth;
    }

    public int getCustomHeight() {
        return customHeight;
    }

    public void setCustomHeight(int customHeight) {
        this.customHeight = customHeight;
    }

    public ClothesBean getClothesBean() {
        return clothesBean;
    }

    public void setClothesBean(ClothesBean clothesBean) {
        this.clothesBean = clothesBean;
    }

    private boolean isZZFW;

    public boolean isZZFW() {
        return isZZFW;
    }

    public void setZZFW(boolean ZZFW) {
        isZZFW = ZZFW;
    }


    private boolean isSingleBg = false;//是否只生成一个证件照底

    public boolean isSingleBg() {
        return isSingleBg;
    }

    public void setSingleBg(boolean singleBg) {
        isSingleBg = singleBg;
    }

    /**
     * The default is FontCamera. Neither reset method changes it, and the same holds for
     * cameraDegree.
     */
    private Constants.FileFromWhere photoType = Constants.FileFromWhere.FontCamera;

    public Constants.FileFromWhere getPhotoType() {
        return photoType;
    }

    public EditFlow setPhotoType(Constants.FileFromWhere photoType) {
        this.photoType = photoType;
        return this;
    }

    private int cameraDegree = 0;

    public int getCameraDegree() {
        return cameraDegree;
    }

    public void setCameraDegree(int cameraDegree) {
        this.cameraDegree = cameraDegree;
    }

    /**
     * Only save copies this to the Photo, and only in a dressing save. saveAll does not store it.
     */
    private int clothesId;

    public EditFlow setClothesId(int clothesId) {
        this.clothesId = clothesId;
        return this;
    }

    public int getClothesId() {
        return clothesId;
    }

    /**
     * Both save methods copy this to Photo.apiclothesId in dressing saves, and both reset methods
     * set it to null.
     */
    private String ApiclothesId;

    public String getApiclothesId() {
        return ApiclothesId;
    }

    public EditFlow setApiclothesId(String apiclothesId) {
        ApiclothesId = apiclothesId;
        return this;
    }

    private ClothesChangeResult clothesChangeResult;

    public ClothesChangeResult getClothesChangeResult() {
        return clothesChangeResult;
    }

    public void setClothesChangeResult(ClothesChangeResult clothesChangeResult) {
        this.clothesChangeResult = clothesChangeResult;
    }

    /**
     * Together with beautiful, this picks which image maps a DRESS_OR_BEAUTIFUL save uses. Both
     * resets set dressing to false and beautiful to true, so after a reset those modes read the
     * dressing maps.
     */
    private boolean dressing;

    public boolean isDressing() {
        return dressing;
    }

    public EditFlow setDressing(boolean dressing) {
        this.dressing = dressing;
        return this;
    }

    private boolean beautiful;

    public boolean isBeautiful() {
        return beautiful;
    }

    public EditFlow setBeautiful(boolean beautiful) {
        this.beautiful = beautiful;
        return this;
    }

    /**
     * Only save writes the clothing scale and position to the Photo, and only in a dressing save.
     * Both resets set clothScale, clothX and clothY to zero.
     */
    private float clothScale;

    public float getClothScale() {
        return clothScale;
    }

    public EditFlow setClothScale(float clothScale) {
        this.clothScale = clothScale;
        return this;
    }

    /**
     * Dressed or beautified images, keyed by background color. A DRESS_OR_BEAUTIFUL save uses them
     * instead of images when dressing or beautiful is on. clear deletes their files unless they
     * were saved.
     */
    private LinkedHashMap<String, String> dressingImages;


    public LinkedHashMap<String, String> getDressingImages() {
        return dressingImages;
    }

    public EditFlow setDressingImages(LinkedHashMap<String, String> dressingImages) {
        this.dressingImages = dressingImages;
        return this;
    }

    private LinkedHashMap<String, String> dressingComposeImages;

    public LinkedHashMap<String, String> getDressingComposeImages() {
        return dressingComposeImages;
    }

    public EditFlow setDressingComposeImages(LinkedHashMap<String, String> dressingComposeImages) {
        this.dressingComposeImages = dressingComposeImages;
        return this;
    }

    private float clothX;


    public float getClothX() {
        return clothX;
    }

    public EditFlow setClothX(float clothX) {
        this.clothX = clothX;
        return this;
    }

    private float clothY;

    public float getClothY() {
        return clothY;
    }

    public EditFlow setClothY(float clothY) {
        this.clothY = clothY;
        return this;
    }

    /**
     * This is copied to every saved Photo. reset sets it to -1, and resetForCamera leaves it.
     */
    private int currentPosition;

    public int getCurrentPosition() {
        return currentPosition;
    }

    public EditFlow setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        return this;
    }

    /**
     * The original photo path. A non-empty value is enough on its own for isReady to pass, and it
     * is stored as Photo.originPath. Both resets set it to an empty string, not null.
     */
    private String origin;

    public EditFlow setOrigin(String origin) {
        this.origin = origin;
        return this;
    }

    public String getOrigin() {
        return origin;
    }

    /**
     * save writes a record only when this value is one of idSize's background colors, but the
     * image it saves is the one keyed by previewcurrentColor.
     */
    private String currentColor;

    public String getCurrentColor() {
        return currentColor;
    }

    public EditFlow setCurrentColor(String currentColor) {
        this.currentColor = currentColor;
        return this;
    }

    /**
     * save uses this key to pick both the image and the composed image, and stores it as
     * Photo.bgColor.
     */
    private String previewcurrentColor;

    public String getPreviewcurrentColor() {
        return previewcurrentColor;
    }

    public EditFlow setPreviewcurrentColor(String currentColor) {
        this.previewcurrentColor = currentColor;
        return this;
    }

    /**
     * Stored as Photo.resPath. If idSize has a title and at least one background color, a
     * non-empty value lets isReady pass without origin.
     */
    private String loaclMaskUrl;

    public String getLoaclMaskUrl() {
        return loaclMaskUrl;
    }

    public EditFlow setLoaclMaskUrl(String loaclMaskUrl) {
        this.loaclMaskUrl = loaclMaskUrl;
        return this;
    }

    /**
     * Stored as Photo.httpUrl in every saved record.
     */
    private String maskUrl;

    public String getMaskUrl() {
        return maskUrl;
    }

    public EditFlow setMaskUrl(String maskUrl) {
        this.maskUrl = maskUrl;
        return this;
    }
    /**
     * The clothed variant of loaclMaskUrl, saved as Photo.resPathClothes only in dressing saves.
     */
    private String loaclMaskUrlWithClothes;
    private String maskUrlWithClothes;

    public String getMaskUrlWithClothes() {
        return maskUrlWithClothes;
    }

    public EditFlow setMaskUrlWithClothes(String maskUrlWithClothes) {
        this.maskUrlWithClothes = maskUrlWithClothes;
        return this;
    }

    public String getLoaclMaskUrlWithClothes() {
        return loaclMaskUrlWithClothes;
    }

    public EditFlow setLoaclMaskUrlWithClothes(String loaclMaskUrlWithClothes) {
        this.loaclMaskUrlWithClothes = loaclMaskUrlWithClothes;
        return this;
    }

    /**
     * Both resets set this to -1, and it is copied to every saved Photo.
     */
    private int source_id;

    public int getSource_id() {
        return source_id;
    }

    public void setSource_id(int source_id) {
        this.source_id = source_id;
    }

    public float getBlurLevel() {
        return blurLevel;
    }

    public EditFlow setBlurLevel(float blurLevel) {
        this.blurLevel = blurLevel;
        return this;
    }

    public float getColorLevel() {
        return colorLevel;
    }

    public EditFlow setColorLevel(float colorLevel) {
        this.colorLevel = colorLevel;
        return this;
    }

    public float getBeautyRed() {
        return beautyRed;
    }

    public EditFlow setBeautyRed(float beautyRed) {
        this.beautyRed = beautyRed;
        return this;
    }

    public float getBeautyEye() {
        return beautyEye;
    }

    public EditFlow setBeautyEye(float beautyEye) {
        this.beautyEye = beautyEye;
        return this;
    }

    public float getCheekingLevel() {
        return cheekingLevel;
    }

    public EditFlow setCheekingLevel(float cheekingLevel) {
        this.cheekingLevel = cheekingLevel;
        return this;
    }

    /**
     * The constructor takes these defaults from BeautyParams. No reset method touches them, so
     * values set in one session carry into the next. Neither save method writes beautyRed or
     * beautyEye to a Photo.
     */
    private float blurLevel;//磨皮
    private float colorLevel;//美白
    private float beautyRed;
    private float beautyEye;
    private float cheekingLevel;//脸型
    /**
     * Saved as Photo.pbCount.
     */
    private int pdCount;

    public int getPdCount() {
        return pdCount;
    }

    public void setPdCount(int pdCount) {
        this.pdCount = pdCount;
    }

    /**
     * Saved as Photo.width along with height. reset sets both to zero, and resetForCamera keeps
     * them.
     */
    private int width;

    public int getWidth() {
        return width;
    }

    public EditFlow setWidth(int width) {
        this.width = width;
        return this;
    }

    public int getHeight() {
        return height;
    }

    public EditFlow setHeight(int height) {
        this.height = height;
        return this;
    }

    private int height;
    /**
     * Declared volatile so that the double-checked locking in getInstance never gives another
     * thread a partly built instance.
     */
    private static volatile EditFlow singleton;
    private SaveListener saveListener;
    /**
     * Base rendered images and their composed counterparts, each keyed by background color. save
     * and saveAll pair the two maps by that same key.
     */
    private LinkedHashMap<String, String> images;
    private LinkedHashMap<String, String> composeImages;
    /**
     * Supplies the title and the list of background colors. SaveTask fails if this is null or its
     * color list is null or empty.
     */
    private IDSize idSize;
    private int type;

    /**
     * Paths handed to the album during the current save. deleteData skips these paths, so saved
     * files outlive clear. The list is emptied at the start of saveToAlbum, by both resets, and at
     * the end of clear.
     */
    private List<String> savedPaths = new ArrayList<>();

    /**
     * Seeds the five beauty levels from BeautyParams. The other fields keep their declared
     * defaults.
     */
    private EditFlow() {
        blurLevel = BeautyParams.getInstance().getBlurLevel();
        colorLevel = BeautyParams.getInstance().getColorLevel();
        beautyRed = BeautyParams.getInstance().getBeautyRed();
        beautyEye = BeautyParams.getInstance().getBeautyEye();
        cheekingLevel = BeautyParams.getInstance().getCheekThinning();
    }

    /**
     * 保存模式
     **/
    public static final int SAVE_MODE_NONE = 0;
    /**
     * SINGLE saves the one previewed color and ALL saves every color. The DRESS_OR_BEAUTIFUL
     * variants switch to the dressing maps when dressing or beautiful is on. NONE saves nothing,
     * yet SaveTask still reports success if idSize is valid.
     */
    public static final int SAVE_MODE_SINGLE = 1;
    public static final int SAVE_MODE_SINGLE_DRESS_OR_BEAUTIFUL = 2;
    public static final int SAVE_MODE_ALL = 3;
    public static final int SAVE_MODE_ALL_DRESS_OR_BEAUTIFUL = 4;
    /**
     * Marks int fields and parameters meant to hold SAVE_MODE_* values. The annotation is kept in
     * source only.
     */
    @Retention(RetentionPolicy.SOURCE)  //注明修饰的注解范围
    public @interface SaveMode {
    }

    /**
     * Read by SaveTask on its worker thread and written by setSaveMode, reset, resetForCamera and
     * clear.
     */
    @SaveMode
    private int saveMode = SAVE_MODE_NONE;

    /**
     * The second null check inside the lock keeps two threads that both saw null from each
     * building their own instance.
     */
    public static EditFlow getInstance() {
        if (null == singleton) {
            synchronized (EditFlow.class) {
                if (null == singleton) {
                    singleton = new EditFlow();
                }
            }
        }
        return singleton;
    }

    public EditFlow setImages(LinkedHashMap<String, String> images) {
        this.images = images;
        return this;
    }

    public LinkedHashMap<String, String> getImages() {
        return images;
    }

    public LinkedHashMap<String, String> getComposeImages() {
        return composeImages;
    }

    public EditFlow setComposeImages(LinkedHashMap<String, String> composeImages) {
        this.composeImages = composeImages;
        return this;
    }

    public EditFlow setIdSize(IDSize idSize) {
        this.idSize = idSize;
        return this;
    }

    public IDSize getIdSize() {
        return idSize;
    }

    public int getType() {
        return type;
    }

    public EditFlow setType(int type) {
        this.type = type;
        return this;
    }

    /**
     * Needs idSize, plus either a non-empty origin or a complete mask setup. For example, with
     * origin empty, loaclMaskUrl set and a title present, but an empty color list, the result is
     * false.
     */
    public boolean isReady() {
        if (this.idSize == null) {
            return false;
        }
        if (!TextUtils.isEmpty(this.origin) || (!TextUtils.isEmpty(this.loaclMaskUrl) && !TextUtils.isEmpty(this.idSize.getTitle()) && this.idSize.getBgcolor() != null && this.idSize.getBgcolor().size() > 0)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same test as isReady(), but the title and colors come from the given size, while origin and
     * loaclMaskUrl still come from this instance.
     */
    public boolean isReady(IDSize idSize) {
        if (idSize == null) {
            return false;
        }
        if (!TextUtils.isEmpty(this.origin) || (!TextUtils.isEmpty(this.loaclMaskUrl) && !TextUtils.isEmpty(idSize.getTitle()) && idSize.getBgcolor() != null && idSize.getBgcolor().size() > 0)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True once idSize, images and composeImages are all non-null. The dressing maps and path
     * strings are not checked.
     */
    public boolean isEnable() {
        if (this.idSize == null || this.images == null || this.composeImages == null) {
            return false;
        }
        return true;
    }

    private AppOrderResp appOrderResp;

    public AppOrderResp getAppOrderResp() {
        return appOrderResp;
    }

    public void setAppOrderResp(AppOrderResp appOrderResp) {
        this.appOrderResp = appOrderResp;
    }

    private String abDataForH5;

    public String getAbDataForH5() {
        return abDataForH5;
    }

    public void setAbDataForH5(String abDataForH5) {
        this.abDataForH5 = abDataForH5;
    }

    /**
     * Ends a whole session, clearing the size, dimensions, colors, paths, maps, listener and save
     * mode. It keeps clothesBean, clothesId, type, pdCount, the beauty levels and the output
     * options.
     */
    public EditFlow reset() {
        maskUrlWithClothes = null;
        loaclMaskUrlWithClothes = null;
        ApiclothesId = null;
        isEnale = false;
        width = 0;
        height = 0;
        currentColor = "";
        previewcurrentColor = "";
        idSize = null;
        currentPosition = -1;
        maskUrl = null;
        source_id = -1;
        loaclMaskUrl = null;
        saveListener = null;
        images = null;
        dressing = false;
        beautiful = true;
        clothScale = 0;
        clothX = 0;
        clothY = 0;
        savedPaths.clear();
        composeImages = null;
        dressingImages = null;
        dressingComposeImages = null;
        origin = "";
        saveMode = SAVE_MODE_NONE;
        customHeight = 0;
        customWidth = 0;
        return this;
    }

    /**
     * Like reset, but it also drops clothesBean. It keeps idSize, width, height, currentPosition
     * and the custom dimensions.
     */
    public EditFlow resetForCamera() {
        isEnale = false;
        clothesBean = null;
        maskUrlWithClothes = null;
        loaclMaskUrlWithClothes = null;
        ApiclothesId = null;
        previewcurrentColor = "";
        currentColor = "";
        maskUrl = null;
        source_id = -1;
        loaclMaskUrl = null;
        saveListener = null;
        images = null;
        dressing = false;
        beautiful = true;
        clothScale = 0;
        clothX = 0;
        clothY = 0;
        savedPaths.clear();
        composeImages = null;
        dressingImages = null;
        dressingComposeImages = null;
        origin = "";
        saveMode = SAVE_MODE_NONE;

        return this;
    }

    /**
     * Deletes files on a new thread so file I/O stays off the caller's thread. The map references
     * themselves are not set to null.
     */
    public void clear() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                deleteData(images);
                deleteData(composeImages);
                deleteData(dressingImages);
                deleteData(dressingComposeImages);
                // These run only after all deletions, so savedPaths still protects the saved files
                // throughout the loop.
                saveMode = SAVE_MODE_NONE;
                savedPaths.clear();
            }
        }.start();
    }

    /**
     * A null map or a null path is skipped. Any exception from a single delete is caught and
     * printed, so the loop continues with the next entry.
     */
    private void deleteData(LinkedHashMap<String, String> images) {
        L.d("deleteData");
        if (images != null) {
            for (Map.Entry<String, String> entry : images.entrySet()) {
                String path = entry.getValue();
                // Files handed to the album in the last save stay on disk.
                if (savedPaths.contains(path)) {
                    L.d(path);
                } else if (path != null) {
                    try {
                        L.d("delete==" + path);
                        File file = new File(path);
                        FileUtil.deleteFile(file);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public void setSaveListener(SaveListener saveListener) {
        this.saveListener = saveListener;
    }

    /**
     * Clears savedPaths first so that only this run's paths are recorded. AsyncTask.execute must
     * be called on the main thread.
     */
    public void saveToAlbum() {
        savedPaths.clear();
        new SaveTask().execute();
    }

    /**
     * Builds one Photo per color entry from the shared session fields, with the color key as
     * bgColor. The image path goes to saveToAlbum2 and the composed path for the same key goes to
     * saveToAlbum. For example, images {blue→a, white→b} with composeImages {blue→c} gives two
     * rows, only the blue one with pbPath c, and savedPaths [a, c, b].
     */
    private void saveAll(LinkedHashMap<String, String> images, LinkedHashMap<String, String> composeImages, boolean dressingandbeautiful) {
        List<Photo> photos = new ArrayList<>();
        for (Map.Entry<String, String> entry : images.entrySet()) {
            Photo photo = new Photo();
            photo.bgColor = entry.getKey();
            photo.title = idSize.getTitle();
            photo.originPath = origin;
            photo.currentPosition = currentPosition;
            photo.currentType = type;
            photo.resPath = loaclMaskUrl;
            photo.httpUrl = maskUrl;
            photo.pbCount = pdCount;
            photo.width = width;
            photo.height = height;
            photo.blur = blurLevel;
            photo.colorLevel = colorLevel;
            photo.cheekingLevel = cheekingLevel;
            photo.source_id = source_id;
            photo.createTime = System.currentTimeMillis();
            String path = entry.getValue();
            Paths.getInstance().saveToAlbum2(path);
            savedPaths.add(path);
            photo.path = path;
            if (dressingandbeautiful) {
                if (dressing) {

                    photo.resPathClothes = loaclMaskUrlWithClothes;
                    photo.isDressing = true;
                    photo.apiclothesId = ApiclothesId;
                }
            }
            photo.isBeautiful = beautiful;

            String key = entry.getKey();
            if (composeImages.containsKey(key)) {
                String composeImgePath = composeImages.get(key);
                Paths.getInstance().saveToAlbum(composeImgePath);
                savedPaths.add(composeImgePath);
                photo.pbPath = composeImgePath;
            }
            photos.add(photo);
        }
        // Runs as one batch insert after the loop, so if anything in the loop throws, no row is
        // inserted.
        DB.getInstance().getAppDatabase().photoDao().insert(photos);
    }

    /**
     * Saves only the previewed color as a single Photo. The caller must make sure idSize and both
     * maps are non-null, as SaveTask does.
     */
    protected void save(LinkedHashMap<String, String> images, LinkedHashMap<String, String> composeImages, boolean dressingandbeautiful) {
        Photo photo = new Photo();
        photo.bgColor = previewcurrentColor;
        photo.title = idSize.getTitle();
        photo.originPath = origin;
        photo.currentPosition = currentPosition;
        photo.currentType = type;
        photo.resPath = loaclMaskUrl;
        photo.httpUrl = maskUrl;
        photo.pbCount = pdCount;
        photo.width = width;
        photo.height = height;
        photo.blur = blurLevel;
        photo.colorLevel = colorLevel;
        photo.cheekingLevel = cheekingLevel;
        photo.source_id = source_id;
        photo.createTime = System.currentTimeMillis();
        if (dressingandbeautiful) {
            if (dressing) {
                photo.clothesScale = clothScale;
                photo.clothesX = clothX;
                photo.clothesY = clothY;
                photo.clothesId = clothesId;
                photo.resPathClothes = loaclMaskUrlWithClothes;
                photo.isDressing = true;

                photo.apiclothesId = ApiclothesId;
            }
        }

        // If currentColor is null or not in idSize's color list, nothing is written to the album
        // or the database. For example, with colors [white, blue] and currentColor red, the method
        // returns having saved nothing.
        if (currentColor != null && idSize.getBgcolor() != null && idSize.getBgcolor().contains(currentColor)) {
            if (images.containsKey(previewcurrentColor)) {
                String p = images.get(previewcurrentColor);
                photo.path = p;
                savedPaths.add(p);
                Paths.getInstance().saveToAlbum2(p);
            }
            if (composeImages.containsKey(previewcurrentColor)) {
                String composeImgePath = composeImages.get(previewcurrentColor);
                photo.pbPath = composeImgePath;
                savedPaths.add(composeImgePath);
                Paths.getInstance().saveToAlbum(composeImgePath);
            }
            DB.getInstance().getAppDatabase().photoDao().insert(photo);
        }
    }

    /**
     * Runs the checks and the chosen save off the main thread, then reports the result on the main
     * thread.
     */
    class SaveTask extends AsyncTask<Object, Integer, Boolean> {
        @Override
        protected Boolean doInBackground(Object... objects) {
            // A missing size or an empty color list fails every mode, including NONE.
            if (idSize == null || idSize.getBgcolor() == null || idSize.getBgcolor().isEmpty()) {
                return false;
            }
            if ((saveMode == SAVE_MODE_SINGLE || saveMode == SAVE_MODE_ALL) && !(images != null && composeImages != null)) {
                return false;
            }
            // Either dress mode, while dressing or beautiful is on, needs the dressing maps.
            if ((saveMode == SAVE_MODE_ALL_DRESS_OR_BEAUTIFUL || saveMode == SAVE_MODE_SINGLE_DRESS_OR_BEAUTIFUL) && (dressing || beautiful)) {
                //归正和换衣模式判断各自需要的数据。
                if (!(dressingImages != null && dressingComposeImages != null)) {
                    return false;
                }
            }
            // Each dress mode falls back to the base maps when both dressing and beautiful are
            // off. In that case the dressing flag is also passed as false, so no clothing fields
            // are stored.
            if (saveMode == SAVE_MODE_SINGLE) {
                save(images, composeImages, false);
            } else if (saveMode == SAVE_MODE_ALL) {
                saveAll(images, composeImages, false);
            } else if (saveMode == SAVE_MODE_SINGLE_DRESS_OR_BEAUTIFUL) {
                if (dressing || beautiful) {//美颜换衣只有有一个才会保存
                    save(dressingImages, dressingComposeImages, true);
                } else {
                    save(images, composeImages, false);
                }
            } else if (saveMode == SAVE_MODE_ALL_DRESS_OR_BEAUTIFUL) {
                if (dressing || beautiful) {//美颜换衣保存归正和换衣图片
                    saveAll(dressingImages, dressingComposeImages, true);
                } else {
                    saveAll(images, composeImages, false);
                }
            }
            // Clearing the mode means a later saveToAlbum without a new setSaveMode writes
            // nothing.
            saveMode = SAVE_MODE_NONE;
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            if (saveListener != null) {
                saveListener.onSave(aBoolean);
            }
        }
    }

    /**
     * Receives false when SaveTask's checks fail, and true otherwise.
     */
    public interface SaveListener {
        void onSave(boolean isSuccessful);
    }

    private boolean isEnale = true;
}
