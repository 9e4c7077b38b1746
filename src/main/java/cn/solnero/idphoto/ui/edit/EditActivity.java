/*
 * An ID-photo editor built around the shared EditFlow singleton, which holds the size, the
 * colours, the mask paths and the edit choices. onCreate leaves at once unless EditFlow is ready.
 * Otherwise it fixes the colour, sets up a menu and a four-page function pager, observes the
 * ViewModel's results, asks for the clothes list, and then reuses a stored mask or asks the server
 * for one. Size changes, clothes and beauty edits update EditFlow and redraw through showMask.
 * submit saves a photo and a print sheet for each colour on a worker thread, stores them in
 * EditFlow and opens the preview. Leaving resets EditFlow for a new shot.
 */
package cn.solnero.idphoto.ui.edit;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.MutableLiveData;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.base.ui.BaseActivity;
import cn.solnero.idphoto.base.ui.BaseFragment;
import cn.solnero.idphoto.base.ui.ToolBarConfig;
import cn.solnero.idphoto.base.utils.Router;
import cn.solnero.idphoto.base.utils.ToastUtil;
import cn.solnero.idphoto.databinding.ActivityEditBinding;
import cn.solnero.idphoto.model.http.ClothesBean;
import cn.solnero.idphoto.model.idsize.IDSize;
import cn.solnero.idphoto.ui.dialog.ChangeClothesCommonDialog;
import cn.solnero.idphoto.ui.edit.background.EditBackgroundMenu;
import cn.solnero.idphoto.ui.edit.dressing.ClothesAdapter;
import cn.solnero.idphoto.ui.edit.dressing.DressingFragment;
import cn.solnero.idphoto.ui.edit.facebeauty.FaceBeautyControlFragment;
import cn.solnero.idphoto.ui.edit.specification.SpecificationFragment;
import cn.solnero.idphoto.ui.preview.PreViewNewActivity;
import cn.solnero.idphoto.ui.utils.ImageCreator;
import cn.solnero.idphoto.utils.MyBitmapUtils;
import cn.solnero.idphoto.utils.Paths;
import cn.solnero.idphoto.utils.SensorsTrackerWrapper;

import com.bravotra.beauty.BeautyFragment;
import com.bravotra.beauty.bean.BeautyInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 编辑证件照: gets the server's cut-out of EditFlow's origin, lets the user change size,
 * background, face beauty and clothes, and makes the photos and print sheets for the preview.
 */
public class EditActivity extends BaseActivity<ActivityEditBinding, EditViewModel>
        implements EditNavigator, EditMenuFragment.MenuClickListener,
        EditBackgroundMenu.BackgroundSelectedListener,
        FaceBeautyControlFragment.OnBeautyFunctionListener, DressingFragment.OnFunctionListener {

    /**
     * Pages of the function pager; the size list shows until a menu entry picks another page.
     */
    private static final int PAGE_SPECIFICATION = 0;
    /**
     * These indices must match the order in which initView adds the fragments: size, background,
     * beauty, dressing.
     */
    private static final int PAGE_BACKGROUND = 1;
    private static final int PAGE_BEAUTY = 2;
    private static final int PAGE_DRESSING = 3;

    /**
     * Cleared by the dialog itself when its close icon dismisses it.
     */
    public ChangeClothesCommonDialog changeClothesCommonDialog;

    /**
     * Draws the cut-out (with clothes, beautified) over the composed photo, and gives the snapshot
     * the dressed and beautified photos are made from.
     */
    private BeautyFragment mBeautyFragment;

    /**
     * The clothes item waiting for the server's answer.
     */
    private ClothesAdapter mClothesAdapter;
    /**
     * These are set in onSelectClothes and read when httpResultClothes succeeds. A second pick
     * before the answer overwrites them, so success marks the later pick.
     */
    private ClothesBean.ManBean mClothes;
    private int mClothesPosition;
    /**
     * This tile is deselected once clothes are applied.
     */
    private FrameLayout mClearView;

    @Override
    protected ToolBarConfig getToolBarConfig() {
        // The title starts empty, and initView replaces it with the size's title.
        return new ToolBarConfig().setTitle("").setNavButton(R.mipmap.ic_back);
    }

    @Override
    public String getPageName() {
        return "编辑证件照";
    }

    @Override
    protected void onNavClick() {
        onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SensorsTrackerWrapper.trackHdEventView("编辑证件照", "");
        // Without a size and a photo there is nothing to edit.
        if (!EditFlow.getInstance().isReady()) {
            finish();
            return;
        }
        // The navigator is set first, so ViewModel callbacks raised while loading reach this
        // activity.
        getViewModel().setNavigator(this);
        initColor();
        initView();
        initObserve();
        // This fetches the clothes list up front, so the dressing page can show it when opened.
        getViewModel().getClothes();
        loadMask();
    }

    /**
     * Keeps the current colour when the size offers it; otherwise blue, else the size's first.
     */
    private void initColor() {
        EditFlow flow = EditFlow.getInstance();
        ArrayList<String> bgs = flow.getIdSize().getBgcolor();
        // For example, with colours [红, 蓝] and a current 白, the colour becomes 蓝. With [红, 白] and
        // a current 灰, it becomes 红.
        if (!bgs.contains(flow.getCurrentColor())) {
            flow.setCurrentColor(bgs.contains("蓝") ? "蓝" : bgs.get(0));
        }
    }

    private void initView() {
        setToolBarTitle(EditFlow.getInstance().getIdSize().getTitle());

        EditMenuFragment menuFragment = new EditMenuFragment();
        menuFragment.setMenuClickListener(this);
        // The menu sits in its own container, apart from the pager, and its clicks come back
        // through MenuClickListener.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_menu, menuFragment).commit();

        EditBackgroundMenu backgroundMenu = EditBackgroundMenu.newInstance();
        backgroundMenu.setBackgroundSelectedListener(this);
        FaceBeautyControlFragment beautyControl = new FaceBeautyControlFragment();
        beautyControl.setOnFunctionListener(this);
        DressingFragment dressingFragment = new DressingFragment();
        dressingFragment.setOnFunctionListener(this);
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(new SpecificationFragment());
        fragments.add(backgroundMenu);
        fragments.add(beautyControl);
        fragments.add(dressingFragment);
        // Pages are switched by the menu only, and all stay alive so none is recreated.
        getViewDataBinding().viewPager.setScanScroll(false);
        // A limit of size - 1 (here 3) keeps every page in memory, so switching pages keeps each
        // fragment's state.
        getViewDataBinding().viewPager.setOffscreenPageLimit(fragments.size() - 1);
        getViewDataBinding().viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
    }

    private void initObserve() {
        // createBitmapWithBackground posts its composed result here, and the result becomes the
        // photo view.
        getViewModel().bitmapLiveData.observe(this, bitmap -> getViewDataBinding().ivPhoto.setImageBitmap(bitmap));

        getViewModel().httpResultChange.observe(this, success -> {
            // Loading is turned off for success and failure alike, so the screen can be touched
            // again either way.
            getViewModel().setLoadingAndTouchable(false);
            if (success) {
                // The title follows the new size that SpecificationFragment stored in EditFlow.
                setToolBarTitle(EditFlow.getInstance().getIdSize().getTitle());
                // Clothes were put on the cut-out of the previous size.
                onClearClothes();
            } else {
                ToastUtil.show("更换规格失败，请重试");
            }
        });

        getViewModel().httpResultClothes.observe(this, success -> {
            if (success) {
                // The loading dialog is closed and the field cleared, so a later result does not
                // act on a dismissed dialog.
                if (changeClothesCommonDialog != null) {
                    changeClothesCommonDialog.dismiss();
                    changeClothesCommonDialog = null;
                }
                // With dressing set, showMask takes the with-clothes path, and the chosen name is
                // stored for later requests.
                EditFlow.getInstance().setDressing(true).setApiclothesId(mClothes.getName());
                mClothesAdapter.setCurrentIndex(mClothesPosition);
                mClearView.setSelected(false);
                showMask();
            } else if (changeClothesCommonDialog != null) {
                // On failure the dialog stays open, switched to its failed state, and the clothes
                // state is left unchanged.
                changeClothesCommonDialog.setResId(ChangeClothesCommonDialog.FAIL);
            }
        });
    }

    /**
     * A mask already made for this photo (a re-edit, or back from a later screen) is shown as it
     * is; otherwise the origin is uploaded for the server's cut-out.
     */
    private void loadMask() {
        EditFlow flow = EditFlow.getInstance();
        // A path alone is not enough: the file must still exist on disk before it is reused.
        if (!TextUtils.isEmpty(flow.getLoaclMaskUrl()) && new File(flow.getLoaclMaskUrl()).exists()) {
            showMask();
            return;
        }
        // With no usable origin, the server cannot make a mask, so the editor is left.
        if (TextUtils.isEmpty(flow.getOrigin()) || !new File(flow.getOrigin()).exists()) {
            ToastUtil.show("照片已损坏");
            leave();
            return;
        }
        // Touch is blocked until the server answers, which happens in the observer below.
        getViewModel().setLoadingAndTouchable(true);
        IDSize idSize = flow.getIdSize();
        MutableLiveData<Boolean> result;
        // Sizes are told apart by title. A marriage certificate sends the size's own width and
        // height with type "2", a custom size sends EditFlow's custom width and height with type
        // "1", and any other size sends only its index.
        if (TextUtils.equals(idSize.getTitle(), "结婚证")) {
            result = getViewModel().getMaskCustomOrMarriageCertificate(this, flow.getOrigin(),
                    "" + idSize.getWidth(), "" + idSize.getHeight(), "2");
        } else if (TextUtils.equals(idSize.getTitle(), "自定义尺寸")) {
            result = getViewModel().getMaskCustomOrMarriageCertificate(this, flow.getOrigin(),
                    "" + flow.getCustomWidth(), "" + flow.getCustomHeight(), "1");
        } else {
            result = getViewModel().getMask(this, flow.getOrigin(), idSize.getIndex());
        }
        // A failure shows a toast and leaves through leave(), so the next shot starts with a fresh
        // cut-out.
        result.observe(this, success -> {
            getViewModel().setLoadingAndTouchable(false);
            if (success) {
                showMask();
            } else {
                ToastUtil.show("证件照制作失败，请重新拍摄");
                leave();
            }
        });
    }

    /**
     * Shows the mask on the current background, and the (dressed) cut-out in the beauty view.
     */
    private void showMask() {
        // The composed photo comes back through bitmapLiveData and is shown below the beauty view.
        getViewModel().createBitmapWithBackground(EditFlow.getInstance().getCurrentColor());
        // With clothes on, the dressed cut-out is shown, otherwise the plain mask.
        String path = EditFlow.getInstance().isDressing()
                ? EditFlow.getInstance().getLoaclMaskUrlWithClothes() : EditFlow.getInstance().getLoaclMaskUrl();
        // The first call adds the beauty fragment, and later calls only swap its image, so its
        // beauty settings are kept.
        if (mBeautyFragment == null) {
            // Colour 0: no background of its own, the composed photo shows through.
            mBeautyFragment = BeautyFragment.newInstance(path, 0);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_beauty, mBeautyFragment).commit();
        } else {
            mBeautyFragment.replaceImage(path);
        }
    }

    /**
     * Called by SpecificationFragment once EditFlow holds the new size: a new mask is made from
     * the stored source.
     */
    public void changeSpecification() {
        getViewModel().setLoadingAndTouchable(true);
        // The server works from the stored source id, so the photo is not uploaded again. The
        // result arrives on httpResultChange.
        getViewModel().changeSpecification(this, EditFlow.getInstance().getSource_id(),
                EditFlow.getInstance().getIdSize().getIndex());
    }

    @Override
    public void setCanTouchable(boolean flag) {
        super.setCanTouchable(flag);
        // The progress bar shows exactly while touch is disabled.
        getViewDataBinding().progressBar.setVisibility(flag ? View.GONE : View.VISIBLE);
    }

    @Override
    public void changeClothes() {
        // Menu entries switch pages without animation, since swiping is turned off.
        getViewDataBinding().viewPager.setCurrentItem(PAGE_DRESSING, false);
    }

    @Override
    public void beautyFace() {
        getViewDataBinding().viewPager.setCurrentItem(PAGE_BEAUTY, false);
    }

    @Override
    public void changeBackground() {
        getViewDataBinding().viewPager.setCurrentItem(PAGE_BACKGROUND, false);
    }

    /**
     * Makes each background colour's photo and print sheet, from the mask and, when dressed or
     * beautified, from the beauty view's snapshot too, then opens the preview.
     */
    @Override
    public void submit() {
        getViewModel().setLoadingAndTouchable(true);
        if (EditFlow.getInstance().isDressing() || EditFlow.getInstance().isBeautiful()) {
            // The current levels are pushed before the snapshot, so the snapshot includes them.
            applyBeauty();
            // No background colour: the snapshot is the cut-out alone, composed per colour below.
            mBeautyFragment.getSnapshot(null, new BeautyFragment.OnGenerateSnapshotListener() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    // The snapshot is the dressed and beautified cut-out, composed below onto each
                    // background colour.
                    createImages(bitmap);
                }

                @Override
                public void onFailure(String error) {
                    // Loading is turned off here because createImages, which would otherwise do
                    // it, never runs.
                    getViewModel().setLoadingAndTouchable(false);
                    ToastUtil.show("照片生成失败，请重试");
                }
            });
        } else {
            // Null means no dressed set: only mask photos are made, and the dressing maps stay
            // null.
            createImages(null);
        }
    }

    private void createImages(Bitmap dressed) {
        // Decoding, composing and saving every colour runs off the main thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                EditFlow flow = EditFlow.getInstance();
                // The plain mask is always the source of the undressed set, even when a snapshot
                // exists.
                Bitmap mask = BitmapFactory.decodeFile(flow.getLoaclMaskUrl());
                LinkedHashMap<String, String> images = new LinkedHashMap<>();
                LinkedHashMap<String, String> composeImages = new LinkedHashMap<>();
                // When there is no snapshot these maps stay null, and EditFlow receives null for
                // the dressing images.
                LinkedHashMap<String, String> dressingImages = dressed == null ? null : new LinkedHashMap<>();
                LinkedHashMap<String, String> dressingComposeImages = dressed == null ? null : new LinkedHashMap<>();
                // The index suffix is the map size before each put. With colours 蓝 and 白, the
                // files are id_<name>_0 and id_<name>_1, each with a _pd sheet.
                String name = String.valueOf(System.currentTimeMillis());
                // LinkedHashMap keeps the size's colour order for the preview.
                for (String color : flow.getIdSize().getBgcolor()) {
                    saveWithBackground(mask, color, "id_" + name + "_" + images.size(), images, composeImages);
                    if (dressed != null) {
                        saveWithBackground(dressed, color, "dress_" + name + "_" + dressingImages.size(),
                                dressingImages, dressingComposeImages);
                    }
                }
                flow.setImages(images)
                        .setComposeImages(composeImages)
                        .setDressingImages(dressingImages)
                        .setDressingComposeImages(dressingComposeImages)
                        .setPreviewcurrentColor(flow.getCurrentColor());
                // The print count is worked out from the mask's width and height.
                flow.setPdCount(ImageCreator.pdCount(mask.getWidth(), mask.getHeight()));
                // The mask is recycled only after its size has been read above.
                mask.recycle();
                // The screen and the navigation must go back to the UI thread.
                runOnUiThread(() -> {
                    getViewModel().setLoadingAndTouchable(false);
                    Router.get().goActivity(EditActivity.this, PreViewNewActivity.class);
                });
            }
        }.start();
    }

    private void saveWithBackground(Bitmap cutout, String color, String name,
                                    LinkedHashMap<String, String> images, LinkedHashMap<String, String> composeImages) {
        String dir = Paths.getInstance().getTempPath();
        String title = EditFlow.getInstance().getIdSize().getTitle();
        // The given cut-out is not recycled here, because the caller owns it and reuses it for
        // each colour.
        Bitmap photo = MyBitmapUtils.addBackground(cutout, color);
        Bitmap sheet = ImageCreator.create(photo);
        // Both files are keyed by colour and saved with DPI data and the size title. The sheet's
        // name adds "_pd".
        images.put(color, MyBitmapUtils.saveBitmapWithDpi(photo, dir, name + ".jpg", title));
        composeImages.put(color, MyBitmapUtils.saveBitmapWithDpi(sheet, dir, name + "_pd.jpg", title));
        // Only the bitmaps made in this call are recycled, once both files are written.
        photo.recycle();
        sheet.recycle();
    }

    /**
     * Hands EditFlow's skin levels to the beauty view and renders them.
     */
    private void applyBeauty() {
        // Only the blur, whitening and ruddy levels are handed over. The eye and cheek levels stay
        // in EditFlow.
        BeautyInfo beautyInfo = mBeautyFragment.getBeautyInfo();
        beautyInfo.setValueBeautify(EditFlow.getInstance().getBlurLevel());
        beautyInfo.setValueWhitening(EditFlow.getInstance().getColorLevel());
        beautyInfo.setValueRuddy(EditFlow.getInstance().getBeautyRed());
        mBeautyFragment.modifyBeauty();
    }

    @Override
    public void onBeautyChange(int type, float value) {
        // The type picks the level: 0 blur, 1 colour, 2 red, 3 eye, 4 cheek. Any other type stores
        // nothing.
        switch (type) {
            case 0:
                EditFlow.getInstance().setBlurLevel(value);
                break;
            case 1:
                EditFlow.getInstance().setColorLevel(value);
                break;
            case 2:
                EditFlow.getInstance().setBeautyRed(value);
                break;
            case 3:
                EditFlow.getInstance().setBeautyEye(value);
                break;
            case 4:
                EditFlow.getInstance().setCheekingLevel(value);
                break;
        }
        // Any change marks the photo as beautiful, so submit takes the snapshot path.
        EditFlow.getInstance().setBeautiful(true);
        applyBeauty();
    }

    @Override
    public void onBackgroundSelected(String color) {
        // This only recomposes the shown photo through bitmapLiveData; the files are made in
        // submit.
        getViewModel().createBitmapWithBackground(color);
    }

    @Override
    public void onSelectClothes(FrameLayout view, ClothesAdapter adapter, ClothesBean.ManBean manBean, int position) {
        mClearView = view;
        mClothesAdapter = adapter;
        mClothes = manBean;
        mClothesPosition = position;
        // The LOADING dialog stays until httpResultClothes either closes it or switches it to
        // failed.
        changeClothesCommonDialog = ChangeClothesCommonDialog.newInstance(ChangeClothesCommonDialog.LOADING);
        showDialog(changeClothesCommonDialog, "changeClothes");
        // The request uses the stored source id, the current size index and the clothes name.
        getViewModel().changeClothes(this, EditFlow.getInstance().getSource_id(),
                EditFlow.getInstance().getIdSize().getIndex(), manBean.getName());
    }

    @Override
    public void onClearClothes() {
        // Every clothes field is cleared, so showMask and submit fall back to the plain mask.
        EditFlow.getInstance().setDressing(false)
                .setApiclothesId(null)
                .setMaskUrlWithClothes(null)
                .setLoaclMaskUrlWithClothes(null);
        EditFlow.getInstance().setClothesChangeResult(null);
        showMask();
    }

    @Override
    public void onConfirm() {
        // Confirm and cancel from a function page both go back to the size list, and the edit made
        // there stays.
        getViewDataBinding().viewPager.setCurrentItem(PAGE_SPECIFICATION, false);
    }

    @Override
    public void onCancel() {
        getViewDataBinding().viewPager.setCurrentItem(PAGE_SPECIFICATION, false);
    }

    /**
     * Back from a function page returns to the size list; from the size list it leaves the editor.
     */
    @Override
    public void onBackPressed() {
        // Back first returns to the size list, and only from there does it leave the editor.
        if (getViewDataBinding().viewPager.getCurrentItem() != PAGE_SPECIFICATION) {
            getViewDataBinding().viewPager.setCurrentItem(PAGE_SPECIFICATION, false);
        } else {
            leave();
        }
    }

    /**
     * The next photo (a retake) gets its own cut-out; the size stays chosen.
     */
    private void leave() {
        // EditFlow is reset before finishing, so the next photo gets its own cut-out while the
        // size stays chosen.
        EditFlow.getInstance().resetForCamera();
        finish();
    }
}
