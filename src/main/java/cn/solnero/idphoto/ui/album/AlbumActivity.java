/*
 * Shows the user's saved ID photos in a swipeable pager and sends the current one to print, edit,
 * export or delete. The ViewModel's photo list is filtered to its isshow entries, which become
 * photosForShow and a parallel list of PhotoFragments that the inner adapter serves by position,
 * so the pager's current item indexes both lists. Print and edit set mClickPosition and then look
 * up the photo's IDSize by title in the cached size list; printing a custom-size photo builds that
 * IDSize on the spot instead. Either path fills the EditFlow singleton before opening the next
 * screen. The more-sizes action passes through a permission explanation dialog and the generated
 * permission dispatcher before it opens the camera with the first available size.
 */
package cn.solnero.idphoto.ui.album;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.app.H_App;
import cn.solnero.idphoto.base.manager.ActivityManager;
import cn.solnero.idphoto.base.ui.BaseActivity;
import cn.solnero.idphoto.base.ui.ToolBarConfig;
import cn.solnero.idphoto.base.ui.utils.Sp;
import cn.solnero.idphoto.base.utils.L;
import cn.solnero.idphoto.base.utils.PermissionHelper;
import cn.solnero.idphoto.base.utils.Router;
import cn.solnero.idphoto.base.utils.ToastUtil;
import cn.solnero.idphoto.databinding.ActivityAlbumBinding;
import cn.solnero.idphoto.model.idsize.IDSize;
import cn.solnero.idphoto.model.print.CartPrintItem;
import cn.solnero.idphoto.ui.MainActivity;
import cn.solnero.idphoto.ui.PermissionExplainBean;
import cn.solnero.idphoto.ui.camera.CameraActivity;
import cn.solnero.idphoto.ui.dialog.AlertDialog;
import cn.solnero.idphoto.ui.dialog.PermissionExplainDialog;
import cn.solnero.idphoto.ui.edit.EditActivity;
import cn.solnero.idphoto.ui.edit.EditFlow;
import cn.solnero.idphoto.ui.print.CartActivity;
import cn.solnero.idphoto.ui.print.PrintFlow;
import cn.solnero.idphoto.ui.utils.ImageCreator;
import cn.solnero.idphoto.utils.CameraUtil;
import cn.solnero.idphoto.utils.PermissionCheckUtil;
import cn.solnero.idphoto.utils.SystemUtils;
import cn.solnero.repository.database.photo.Photo;

import com.solnero.permissionmanager.PermissionUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;

/**
 * The activity registers itself as the ViewModel's navigator in initViewModel, so the next, pre,
 * more, delete, edit and export callbacks below are reached through AlbumNavigator.
 */
public class AlbumActivity extends BaseActivity<ActivityAlbumBinding, AlbumViewModel> implements AlbumNavigator {

    /**
     * One fragment per shown photo, at the same index as photosForShow; the adapter reads this
     * list directly, so both lists must change together.
     */
    private List<PhotoFragment> fragments = new ArrayList<>();
    /**
     * Full list from the ViewModel, including photos whose isshow is false.
     */
    private List<Photo> photoEntities = new ArrayList<>();
    private List<Photo> photosForShow = new ArrayList<>();
    /**
     * Mirrors whether the current page's edit button is hidden; onPrepareOptionsMenu reads it, so
     * every place that changes it also calls invalidateOptionsMenu.
     */
    private Boolean isOriginPathEmpty = false;
    /**
     * Built as a field initializer, so it holds the fragment manager obtained while the activity
     * is being constructed, before onCreate runs.
     */
    private AlbumStatePagerAdapter albumStatePagerAdapter = new AlbumStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT);
    /**
     * Chooses what an IDSize lookup does next: 0 means print (toPrint) and 1 means edit
     * (toEditActivity). The starting value -1 makes both getIDSizeByTitle and the mIDSize observer
     * do nothing.
     */
    private int mClickPosition = -1;
    /**
     * Cache filled by the mAllIDSize observer; getIDSizeByTitle searches it by title.
     */
    private List<IDSize> mIDSizes = new ArrayList<>();

    @Override
    protected ToolBarConfig getToolBarConfig() {
        return new ToolBarConfig().setNavButton(R.mipmap.ic_back).setTitle("我的证件照").setMenuLayout(R.menu.edit_toolbar_menu);
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The finish item is hidden when the album is empty. Otherwise it is shown only when the
        // current photo can be edited. If empty has no value yet, the item keeps its current
        // visibility.
        MenuItem finish = menu.findItem(R.id.finish);
        if (getViewModel().empty.getValue() != null) {
            if (getViewModel().empty.getValue()) {
                finish.setVisible(false);
            } else {
                finish.setVisible(!isOriginPathEmpty);
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Every menu item click is routed to export, whatever item was tapped.
        export();
        return super.onMenuItemClick(item);
    }

    @Override
    public String getPageName() {
        return getString(R.string.my_id_photo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The pager gets its adapter before the observers that fill the fragment list are
        // registered.
        initViewPager();
        initViewModel();
        // Requests the full size list; the result reaches mIDSizes through the mAllIDSize
        // observer.
        getViewModel().getAllIDSize();
    }

    private void initViewModel() {
        getViewModel().setNavigator(this);
        getmTitle().setSelected(true);
        getViewModel().mAllIDSize.observe(this, new Observer<List<IDSize>>() {
            @Override
            public void onChanged(List<IDSize> idSizes) {
                Log.e("yl", "onChanged");
                // Appends rather than replaces, so each emission adds its sizes to those already
                // cached.
                mIDSizes.addAll(idSizes);
            }
        });
        getViewModel().photosLiveData.observe(this, new Observer<List<Photo>>() {
            @Override
            public void onChanged(List<Photo> photoEntities) {
                boolean isEmpty = false;
                boolean flag = false;
                // The album counts as empty when the list is empty or when no entry has isshow
                // set. For example, flags false, false give flag false and isEmpty true.
                for (int i = 0; i < photoEntities.size(); i++) {
                    if (photoEntities.get(i).isshow) flag = true;
                }
                if (photoEntities.isEmpty() || !flag) {
                    isEmpty = true;
                }
                // The fragments are cleared before the empty check. On an empty result they stay
                // cleared, and photoEntities and photosForShow keep their old contents.
                fragments.clear();
                getViewModel().empty.setValue(isEmpty);
                if (!isEmpty) {
                    AlbumActivity.this.photoEntities.clear();
                    AlbumActivity.this.photosForShow.clear();
                    AlbumActivity.this.photoEntities.addAll(photoEntities);
                    // Keeps only isshow photos. For example, flags false, true, true leave two
                    // photos, so two fragments are built and tvCount shows "/2张".
                    for (int i = 0; i < AlbumActivity.this.photoEntities.size(); i++) {
                        if (photoEntities.get(i).isshow) {
                            AlbumActivity.this.photosForShow.add(photoEntities.get(i));
                        }
                    }
                    for (Photo photoForShow : photosForShow) {
                        PhotoFragment photoFragment = PhotoFragment.newInstance(photoForShow);
                        fragments.add(photoFragment);
                    }
                    // This is correct before notifyDataSetChanged because the adapter's getCount
                    // reads fragments.size() directly, and fragments has just been rebuilt.
                    getViewDataBinding().tvCount.setText(String.format(Locale.CHINA, "/%d张", albumStatePagerAdapter.getCount()));
                    // Clamps the pager's old position to the new list. For example, if the pager
                    // was on item 4 and only 2 photos remain, current is 1 and tvCurrent shows
                    // "2".
                    int current = Math.min(getViewDataBinding().viewPager.getCurrentItem(), AlbumActivity.this.photosForShow.size() - 1);
                    getViewDataBinding().tvCurrent.setText(String.format(Locale.CHINA, "%d", current + 1));
                    // The index is valid here because the album is not empty only when at least one
                    // photo has isshow.
                    setToolBarTitle(AlbumActivity.this.photosForShow.get(current).title);
                    // A photo can be edited only when it has an origin path and its title is not
                    // the custom-size title. The same test is repeated in onPageSelected.
                    if (!TextUtils.isEmpty(AlbumActivity.this.photosForShow.get(current).originPath) && !TextUtils.equals(AlbumActivity.this.photosForShow.get(current).title, "自定义尺寸")) {
                        isOriginPathEmpty = false;
                        getViewDataBinding().btnEdit.setVisibility(View.VISIBLE);
                    } else {
                        isOriginPathEmpty = true;
                        getViewDataBinding().btnEdit.setVisibility(View.INVISIBLE);
                    }
                    // Paired with getItemPosition returning POSITION_NONE, this makes the pager
                    // discard its old pages and show the freshly built fragments.
                    albumStatePagerAdapter.notifyDataSetChanged();
                    invalidateOptionsMenu();


                }


            }
        });
        getViewModel().empty.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isempty) {
                if (isempty != null) {
                    // Switches between the empty layout and the content layout. On empty it also
                    // asks the ViewModel for sizes through getIDSize, and the menu is refreshed so
                    // the finish item hides.
                    getViewDataBinding().rlEmpty.setVisibility(isempty ? View.VISIBLE : View.GONE);
                    getViewDataBinding().rlContent.setVisibility(isempty ? View.GONE : View.VISIBLE);
                    if (isempty) getViewModel().getIDSize();
                    invalidateOptionsMenu();

                }
            }
        });
        getViewModel().isExported.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // A null value, such as before any export, shows no toast.
                if (aBoolean != null) {
                    if (aBoolean) {
                        ToastUtil.show("已保存到手机相册");
                    } else {
                        ToastUtil.show("导出照片失败");
                    }

                }
            }
        });
        getViewModel().mIDSize.observe(this, new Observer<IDSize>() {
            @Override
            public void onChanged(IDSize iDSize) {
                // Routes a delivered IDSize by the action chosen last: print uses the photo on the
                // current page, and edit reads the current photo itself inside toEditActivity.
                if (mClickPosition == 0) {
                    Photo photo = photosForShow.get((getViewDataBinding().viewPager.getCurrentItem()));
                    toPrint(photo, iDSize);
                } else if (mClickPosition == 1) {
                    toEditActivity(iDSize);
                }
            }
        });
        // Requests the photo list; its result is handled by the photosLiveData observer registered
        // above.
        getViewModel().getPhotos();

        getViewDataBinding().printButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickPosition = 0;

                // Marks the app as being in the print workflow. The cart list is cleared so that
                // the cart holds only the item toPrint adds.
                H_App.getApplication().setNowIsInPrintWorkFlow(true);
                PrintFlow.getInstance().getCartPrintItemArrayList().clear();
                Photo photo = photosForShow.get((getViewDataBinding().viewPager.getCurrentItem()));
                // A custom-size photo has no entry in the size list, so an IDSize is built from
                // the photo's own pixel dimensions.
                if (TextUtils.equals(photo.title, "自定义尺寸")) {
                    ArrayList<String> strings = new ArrayList<>();
                    strings.add("白");
                    strings.add("蓝");
                    strings.add("红");
                    strings.add("蓝色渐变");
                    strings.add("红色渐变");
                    strings.add("灰色渐变");
                    String sizeForPix = photo.width + "*" + photo.height + " px";
                    // Each side is divided by 11.811 and rounded. For example, 295*413 px gives
                    // Math.round(24.98)=25 and Math.round(34.97)=35, so the string is "25*35 mm".
                    String sizeForMM = Math.round(photo.width / 11.811f) + "*" + Math.round(photo.height / 11.811f) +
                            " mm";
                    int count = ImageCreator.pdCount(photo.width, photo.height);
                    // The count from ImageCreator.pdCount is passed as a string; toPrint later
                    // runs Integer.parseInt on it through getCount.
                    IDSize iDSize = new IDSize(strings, "0", count + "", sizeForPix, "", sizeForMM,
                            new ArrayList<>(), "自定义尺寸", "");
                    toPrint(photo, iDSize);
                } else
                    getIDSizeByTitle(photo.title);
            }
        });

    }

    /**
     * Scans the cached sizes for an exact title match and runs the action picked by mClickPosition
     * for every matching entry. When the cache is empty or no title matches, the method returns
     * with no navigation and no message.
     */
    private void getIDSizeByTitle(String title) {
        if (mIDSizes != null && !mIDSizes.isEmpty()) {
            Log.e("yl", "" + mIDSizes.size());
            for (IDSize idSize : mIDSizes) {
                if (idSize.getTitle().equals(title)) {
                    if (mClickPosition == 0) {
                        toPrint(photosForShow.get((getViewDataBinding().viewPager.getCurrentItem())), idSize);
                    } else if (mClickPosition == 1) {
                        toEditActivity(idSize);
                    }
                }
            }
        }
    }


    private void toPrint(Photo photo, IDSize idSize) {
        // reset() runs first so no values from an earlier edit or print session remain. The
        // photo's fields are then copied into the shared EditFlow state that the next screens
        // read.
        EditFlow.getInstance().
                reset()
                .setIdSize(idSize)
                .setOrigin(photo.originPath)
                .setLoaclMaskUrl(photo.resPath)
                .setMaskUrl(photo.httpUrl)
                .setClothesId(photo.clothesId)
                .setCurrentColor(photo.bgColor)
                .setDressing(photo.isDressing)
                .setBeautiful(photo.isBeautiful)
                .setLoaclMaskUrlWithClothes(photo.resPathClothes)
                .setApiclothesId(photo.apiclothesId)
                .setWidth(photo.width)
                .setHeight(photo.height)
                .setBlurLevel(photo.blur)
                .setColorLevel(photo.colorLevel)
                .setCheekingLevel(photo.cheekingLevel)
                .setType(photo.currentType)
                .setCurrentPosition(photo.currentPosition)
                .setSource_id(photo.source_id);
        CartPrintItem cartPrintItem = new CartPrintItem();
        cartPrintItem.setZZFW(false);
        cartPrintItem.setIdSize(idSize);
        cartPrintItem.setCurrentBgColor(photo.bgColor);
        // indexOf returns -1 when the photo's background color is not in the size's color list.
        cartPrintItem.setCurrentBgColorIndext(idSize.getBgcolor().indexOf(photo.bgColor));
        // Throws NumberFormatException if the size's count string is not a plain integer.
        cartPrintItem.setPdCount(Integer.parseInt(idSize.getCount()));

        // Both maps are keyed by background color, each with one entry here: images holds the
        // photo's path, and composeImages holds its pbPath.
        LinkedHashMap<String, String> images = new LinkedHashMap<>();

        LinkedHashMap<String, String> composeImages = new LinkedHashMap<>();


        images.put(photo.bgColor, photo.path);
        composeImages.put(photo.bgColor, photo.pbPath);

        cartPrintItem.setImages(images);
        cartPrintItem.setComposeImages(composeImages);

        PrintFlow.getInstance().getCartPrintItemArrayList().add(cartPrintItem);

        // Opens the cart with request code 1 after the item has been added to the PrintFlow list.
        Router.get().goActivity(getActivity(), CartActivity.class, 1);

    }

    @Override
    protected void onNavClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // super is not called. Every activity except MainActivity is finished through
        // ActivityManager, which also closes this screen; the toolbar back button reaches this
        // method through onNavClick.
        ActivityManager.INSTANCE.finishAllActivtiyExpectSpecialActivity(MainActivity.class);
    }

    private void initViewPager() {
        getViewDataBinding().viewPager.setAdapter(albumStatePagerAdapter);

        getViewDataBinding().viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Updates the title and the 1-based counter for the new page. For example, with 3
                // pages, position 0 hides the left arrow and position 2 hides the right arrow.
                setToolBarTitle(photosForShow.get(position).title);
                getViewDataBinding().tvCurrent.setText(String.format(Locale.CHINA, "%d", position + 1));
                getViewDataBinding().ivLeft.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
                getViewDataBinding().ivRight.setVisibility(position == getViewDataBinding().viewPager.getAdapter().getCount() - 1 ? View.INVISIBLE : View.VISIBLE);
                //检测当前照片是否支持修图
                if (!TextUtils.isEmpty(photosForShow.get(position).originPath) && !TextUtils.equals(photosForShow.get(position).title, "自定义尺寸")) {
                    isOriginPathEmpty = false;
                    getViewDataBinding().btnEdit.setVisibility(View.VISIBLE);
                } else {
                    isOriginPathEmpty = true;
                    getViewDataBinding().btnEdit.setVisibility(View.INVISIBLE);
                }
                invalidateOptionsMenu();

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void next() {
        // ViewPager clamps setCurrentItem to the adapter's range, so pressing next on the last
        // page leaves the pager where it is.
        if (fragments.isEmpty()) return;
        getViewDataBinding().viewPager.setCurrentItem(getViewDataBinding().viewPager.getCurrentItem() + 1);
    }

    @Override
    public void pre() {
        if (fragments.isEmpty()) return;
        getViewDataBinding().viewPager.setCurrentItem(getViewDataBinding().viewPager.getCurrentItem() - 1);
    }

    @Override
    public void more() {
        // Continues only when SystemUtils.isFastClick() returns true.
        if (SystemUtils.isFastClick()) {
            checkGotoMoreSize();
        }
    }

    /**
     * The generated AlbumActivityPermissionsDispatcher calls this only after all three permissions
     * are granted.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission
            .WRITE_EXTERNAL_STORAGE})
    public void gotoMoreSize() {
        PermissionHelper.INSTANCE.getCall(this, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                //判断相机可用性
                boolean availability = CameraUtil.isCameraUseable();
                //跳转到CameraActivity
                if (availability) {
                    try {
                        // The first entry of idSizeLiveData becomes the size for the camera flow,
                        // with type 1 and position 0. If the list is null or empty, the exception
                        // is caught and printed, and no screen opens.
                        List<IDSize> iDSizeList = getViewModel().idSizeLiveData.getValue();
                        EditFlow.getInstance().reset();
                        EditFlow.getInstance().setIdSize(iDSizeList.get(0));
                        EditFlow.getInstance().setType(1);
                        EditFlow.getInstance().setCurrentPosition(0);
                        Router.get().goActivity(getActivity(), CameraActivity.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.show("需要设置读取内存卡、读取设备状态以及相机的权限");
                }
                // Function0<Unit> requires a return value, so Java returns null here.
                return null;
            }
        });

    }

    @OnNeverAskAgain(Manifest.permission.READ_EXTERNAL_STORAGE)
    public void gotoMoreNeverAsk() {
        // The first never-ask-again only records a persisted flag. Later ones open the app's
        // permission settings page.
        if (Sp.getBoolean("never_ask_permission", false)) {
            PermissionUtil.toPermissionSettingSimple(getActivity());
        } else {
            Sp.putBoolean("never_ask_permission", true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the generated dispatcher, which then calls gotoMoreSize or
        // gotoMoreNeverAsk.
        AlbumActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void delete() {
        if (fragments.isEmpty()) return;
        new AlertDialog.Builder()
                .setMsg("删除后照片无法恢复，是否继续?")
                .setPosColor(getResources().getColor(R.color.red_FE4674))
                .setPosText("删除")
                .setPosClick(v -> {
                    // The current index is removed from fragments and from photosForShow, keeping
                    // the two lists aligned for the adapter. photoEntities is left as it was.
                    int position = getViewDataBinding().viewPager.getCurrentItem();
                    PhotoFragment photoFragment = fragments.get(position);
                    fragments.remove(position);
                    photosForShow.remove(position);
                    albumStatePagerAdapter.notifyDataSetChanged();
                    getViewDataBinding().tvCount.setText(String.format(Locale.CHINA, "/%d张", albumStatePagerAdapter
                            .getCount()));
                    // Removing the last photo sets empty to true, and its observer swaps in the
                    // empty layout.
                    if (fragments.isEmpty()) {
                        getViewModel().empty.setValue(true);
                    }
                    // The fragment was taken from the list before removal, so it still gives the
                    // deleted photo to the ViewModel.
                    getViewModel().delete(photoFragment.getPhoto());
                })
                .build()
                .show(getSupportFragmentManager(), "dialog");


    }

    @Override
    public void edit() {
        if (photosForShow.isEmpty()) return;
        new AlertDialog.Builder().setMsg("编辑/修图按次收费,是否继续?")
                .setPosColor(getResources().getColor(R.color.green_0DBF61))
                .setPosText("继续")
                .setPosClick(new AlertDialog.OnDialogClickListener() {
                    @Override
                    public void onDialogClick(View view) {
                        Photo photo = photosForShow.get((getViewDataBinding().viewPager.getCurrentItem()));
                        // Editing is refused with a toast for a dressed photo that has no clothes
                        // result path, or for a photo whose source_id is 0. Otherwise the size
                        // lookup runs in edit mode.
                        if ((photo.isDressing && TextUtils.isEmpty(photo.resPathClothes)) || photo.source_id == 0) {
                            ToastUtil.show(getString(R.string.string_albumactivity_error_toast));
                        } else {
                            mClickPosition = 1;
                            getIDSizeByTitle(photo.title);

                        }

                    }
                }).build().show(getSupportFragmentManager(), "dialog");
    }

    private void toEditActivity(IDSize idSize) {
        // Reads the photo on the current page, not a photo passed in, so the pager must not have
        // moved since the lookup started.
        Photo photo = photosForShow.get((getViewDataBinding().viewPager.getCurrentItem()));
        int currentType = photo.currentType;
        int currentPosition = photo.currentPosition;
        L.d(photo);

        // Fills EditFlow in the same way as toPrint, including reset first, and then opens the
        // editor without a request code.
        EditFlow.getInstance().
                reset()
                .setIdSize(idSize)
                .setOrigin(photo.originPath)
                .setLoaclMaskUrl(photo.resPath)
                .setMaskUrl(photo.httpUrl)
                .setClothesId(photo.clothesId)
                .setCurrentColor(photo.bgColor)
                .setDressing(photo.isDressing)
                .setBeautiful(photo.isBeautiful)
                .setLoaclMaskUrlWithClothes(photo.resPathClothes)
                .setApiclothesId(photo.apiclothesId)
                .setWidth(photo.width)
                .setHeight(photo.height)
                .setBlurLevel(photo.blur)
                .setColorLevel(photo.colorLevel)
                .setCheekingLevel(photo.cheekingLevel)
                .setType(currentType)
                .setCurrentPosition(currentPosition)
                .setSource_id(photo.source_id);
        Router.get().goActivity(this, EditActivity.class);
    }

    @Override
    public void export() {
        if (fragments.isEmpty()) return;
        Photo photo = photosForShow.get((getViewDataBinding().viewPager.getCurrentItem()));
        // The ViewModel's result comes back through isExported, whose observer shows the success
        // or failure toast.
        getViewModel().export(photo);
    }


    private void checkGotoMoreSize() {

        // When any of the three permissions is missing, an explanation dialog comes first. The
        // dispatcher is called only when the user taps the dialog.
        if (!PermissionCheckUtil.checkPermission(getActivity(), "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")) {

            List<PermissionExplainBean> data = new ArrayList<>();
            // Both entries are added, and then those already granted are removed. The read/write
            // entry checks only READ_EXTERNAL_STORAGE.
            data.add(new PermissionExplainBean(R.mipmap.icon_camera,
                    getString(R.string.camera_permission),
                    getString(R.string.camera_permission_explain),
                    "android.permission.CAMERA"));
            data.add(new PermissionExplainBean(R.mipmap.icon_read_write,
                    getString(R.string.read_write_permission),
                    getString(R.string.read_write_permission_explain),
                    "android.permission.READ_EXTERNAL_STORAGE"));
            //过滤掉已有的权限
            for (int i = 0; i < data.size(); i++) {
                int permissionState = checkSelfPermission(data.get(i).getPermission());
                if (permissionState != PackageManager.PERMISSION_DENIED) {
                    data.remove(i);
                    i--;
                }
            }

            new PermissionExplainDialog.Builder()
                    .setFunction(getString(R.string.camera_function))
                    .setData(data)
                    .setOnClickListener(new PermissionExplainDialog.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AlbumActivityPermissionsDispatcher.gotoMoreSizeWithPermissionCheck(AlbumActivity.this);
                        }
                    })
                    .build()
                    .show(getActivity().getSupportFragmentManager(), "dialog");

        } else {
            AlbumActivityPermissionsDispatcher.gotoMoreSizeWithPermissionCheck(this);
        }

    }


    @Override
    protected int getBindingVariable() {
        // Returns the fixed variable id 4 for the base class's data binding.
        return 4;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album;
    }


    /**
     * Serves the prebuilt fragments by position from the activity's list, not creating new ones,
     * and reports the list's size as the page count.
     */
    class AlbumStatePagerAdapter extends FragmentStatePagerAdapter {

        public AlbumStatePagerAdapter(@NonNull FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE tells the pager that every page is stale. Each notifyDataSetChanged
            // then destroys and recreates the pages, so deletions and rebuilt lists appear at
            // once.
            return POSITION_NONE;
        }
    }
}
