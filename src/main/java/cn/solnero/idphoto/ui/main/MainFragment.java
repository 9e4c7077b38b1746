/*
 * Home screen fragment with a tappable banner, a search entry, a custom-size entry and a tabbed
 * pager of five size categories, from which the user reaches either the system image picker or the
 * camera. Both routes pass a login check, then a storage (and, for the camera, camera) permission
 * check through MainFragmentPermissionsDispatcher, then fill the shared EditFlow singleton before
 * starting the next activity. mClickPosition and mIDSize are shared between the click handlers,
 * the idSizeLiveData observer and onActivityResult, which is how a size chosen earlier reaches the
 * editor after a gallery pick.
 */
package cn.solnero.idphoto.ui.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.Observer;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.app.H_App;
import cn.solnero.idphoto.base.ui.BaseActivity;
import cn.solnero.idphoto.base.ui.BaseFragment;
import cn.solnero.idphoto.base.ui.utils.Sp;
import cn.solnero.idphoto.base.utils.AlbumUtil;
import cn.solnero.idphoto.base.utils.PermissionHelper;
import cn.solnero.idphoto.base.utils.Router;
import cn.solnero.idphoto.base.utils.ToastUtil;
import cn.solnero.idphoto.databinding.FragmentMainBinding;
import cn.solnero.idphoto.model.idsize.IDSize;
import cn.solnero.idphoto.ui.MainFragmentViewModel;
import cn.solnero.idphoto.ui.PermissionExplainBean;
import cn.solnero.idphoto.ui.camera.CameraActivity;
import cn.solnero.idphoto.ui.dialog.CustomSizeDialog;
import cn.solnero.idphoto.ui.dialog.PermissionExplainDialog;
import cn.solnero.idphoto.ui.dialog.TutorialDialog;
import cn.solnero.idphoto.ui.edit.EditActivity;
import cn.solnero.idphoto.ui.edit.EditFlow;
import cn.solnero.idphoto.ui.search.SearchActivity;
import cn.solnero.idphoto.utils.CameraUtil;
import cn.solnero.idphoto.utils.Constants;
import cn.solnero.idphoto.utils.SensorsTrackerWrapper;
import cn.solnero.idphoto.utils.SystemUtils;
import cn.solnero.idphoto.utils.UserManager;

import com.solnero.common.network.NetWorkUtil;
import com.solnero.permissionmanager.PermissionUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.to.aboomy.banner.HolderCreator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import permissions.dispatcher.PermissionUtils;

public class MainFragment extends BaseFragment<FragmentMainBinding, MainFragmentViewModel> {

    /**
     * Selects where the next non-empty size list goes: 0 sends it to the gallery path, any other
     * value to the camera path; the banner dialog's gallery choice sets 0 and toCameraActivity
     * sets 1.
     */
    private int mClickPosition = 0;
    /**
     * First entry of the latest non-empty size list, null until one arrives; onActivityResult
     * gives it to EditFlow for a picked photo.
     */
    private IDSize mIDSize;

    /**
     * Serves fragments and their tab titles by position; getCount uses only the fragment list, so
     * titles needs at least as many entries for getPageTitle to work.
     */
    private class MoreSizePageAdapter extends FragmentStatePagerAdapter {

        private List<Fragment> fragments;
        private List<String> titles;

        MoreSizePageAdapter(@NonNull FragmentManager fm, int behavior, List<Fragment> fragments, List<String> titles) {
            super(fm, behavior);
            this.fragments = fragments;
            this.titles = titles;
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
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    /**
     * initObserve registers against getViewLifecycleOwner, so the observer lives only as long as
     * this view and is added again if the view is recreated.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        SystemUtils.startUpdateService(H_App.getApplication());
        initBanner();
        initListener();
        initViewPager();
        initObserve();
    }

    /**
     * Reports a home page view each time the fragment turns visible; turning hidden reports
     * nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            SensorsTrackerWrapper.trackHdEventView("首页","");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * An empty list is ignored and leaves mIDSize as it was. Example: after toCameraActivity sets
     * mClickPosition to 1, an emission of [A, B] stores A and runs the camera checks with A.
     */
    private void initObserve(){
        getViewModel().idSizeLiveData.observe(getViewLifecycleOwner(), new Observer<List<IDSize>>() {
            @Override
            public void onChanged(List<IDSize> idSizes) {
                if(!idSizes.isEmpty()){
                    mIDSize = idSizes.get(0);
                    if(mClickPosition==0){
                        checkToGallery();
                    }else {
                        checkToMakePhotos(mIDSize);
                    }
                }
            }
        });
    }

    /**
     * The holder chooses the image by position and ignores its data argument: positions 0 and 1
     * get the first two images, every other position the third. Tapping any page opens
     * TutorialDialog, whose gallery choice sets mClickPosition to 0 and requests hot sizes, and
     * whose camera choice goes through toCameraActivity.
     */
    private void initBanner() {
        List<Integer> data = Arrays.asList(R.mipmap.home_banner_01, R.mipmap.home_banner_02, R.mipmap.home_banner_03);
        // The chain applies indicator styling, a 2500 ms auto-turn interval and page margins from
        // dimension resources, and ends with setPages(data) supplying the three items.
        getViewDataBinding().banner.setHolderCreator(new HolderCreator() {
            @Override
            public View createView(Context context, int position, Object data) {
                // 1. 返回自定义的View
                @SuppressLint("InflateParams") View view = View.inflate(context, R.layout.main_banner, null);
                ImageView imageView = view.findViewById(R.id.imageview);
                if(position==0){
                    imageView.setImageResource(R.mipmap.home_banner_01);
                }else if(position==1){
                    imageView.setImageResource(R.mipmap.home_banner_02);
                }else {
                    imageView.setImageResource(R.mipmap.home_banner_03);
                }
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // showDialog comes from BaseActivity, so the host activity has to be one.
                        BaseActivity origin = (BaseActivity) getActivity();
                        origin.showDialog(TutorialDialog.getInstance().setOnClickListener(new TutorialDialog.OnClickListener() {
                            @Override
                            public void toGallery() {
                                mClickPosition = 0;
                                getViewModel().getHotSize();
                            }

                            @Override
                            public void toCamera() {
                                toCameraActivity();

                            }

                            @Override
                            public void close() {

                            }
                        }), "dialog");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                return view;
            }

        })
                .setIndicator(getViewDataBinding().indicator2.setIndicatorStyle(0)
                        .setIndicatorRatio(1f)
                        .setIndicatorRadius(2.5f)
                        .setIndicatorSpacing(1f)
                        .setIndicatorSelectedRatio(3f)
                        .setIndicatorSelectedRadius(2.5f)
                        .setIndicatorColor(getResources().getColor(R.color.color_C8C8C8))
                        .setIndicatorSelectorColor(getResources().getColor(R.color.green_0DBF61)), false)
                .setAutoTurningTime(2500)
                .setPageMargin(getResources().getDimensionPixelOffset(R.dimen.dp_23),
                        getResources().getDimensionPixelOffset(R.dimen.dp_16))
                .setPages(data);
    }

    /**
     * Returns early when login is needed; otherwise marks the camera route, clears EditFlow and
     * requests hot sizes, so the camera itself is started later from the initObserve observer with
     * the first size returned.
     */
    public void toCameraActivity() {
        if (UserManager.INSTANCE.needLoginFirst(requireContext())) {
            return;
        }
        mClickPosition = 1;
        if(getViewModel()!=null){
            EditFlow.getInstance().reset();
            getViewModel().getHotSize();
        }else {
            ToastUtil.show("数据异常，请重启");
        }
    }

    private void initListener(){
        getViewDataBinding().searchLinearlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation and its click event happen only when isFastClick returns true; the
                // auto-track click report runs either way.
                if (SystemUtils.isFastClick()){
                    SensorsTrackerWrapper.trackHdEventClick(null, "首页",null, null, "搜索框");
                    Router.get().goActivity(getActivity(), SearchActivity.class);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        getViewDataBinding().tvCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsTrackerWrapper.trackHdEventClick("","首页","","","自定义尺寸");
                ((BaseActivity) getActivity()).showDialog(CustomSizeDialog.getInstance().setOnClickListener(new CustomSizeDialog.OnClickListener() {
                    @Override
                    public void onNext(int type, int width, int height) {
                        ArrayList<String> colors = new ArrayList<>();
                        String cmSize = "";
                        String pxSize = "";
                        colors.add("白");
                        colors.add("蓝");
                        colors.add("红");
                        colors.add("蓝色渐变");
                        colors.add("红色渐变");
                        colors.add("灰色渐变");
                        // Reset runs before the custom width and height are set so they are not
                        // wiped.
                        EditFlow.getInstance().reset();
                        if (type == 0) {
                            cmSize = width + "*" + height + " mm";
                            int px_w = Math.round(width * 11.811f);
                            int px_h = Math.round(height*11.811f);
                            pxSize = px_w + "*" + px_h + " px";
                            EditFlow.getInstance().setCustomHeight(px_h);
                            EditFlow.getInstance().setCustomWidth(px_w);
                        } else {
                            int cm_w = Math.round(width * 1.0f / 11.811f);
                            int cm_h = Math.round(height * 1.0f / 11.811f);
                            cmSize = cm_w + "*" + cm_h + " mm";
                            pxSize = width + "*" + height + " px";
                            EditFlow.getInstance().setCustomHeight(height);
                            EditFlow.getInstance().setCustomWidth(width);
                        }
                        // Built from the six colour names, the formatted mm and px strings and the
                        // fixed custom-size label, then stored in EditFlow and sent straight to
                        // the camera checks, bypassing the hot-size lookup and mClickPosition.
                        IDSize idSize = new IDSize(colors, "0", String.valueOf(5), pxSize, "", cmSize,new ArrayList<>(),"自定义尺寸", "");
                        EditFlow.getInstance().setIdSize(idSize);
                        checkToMakePhotos(idSize);
                    }
                }),"dialog");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Page i shows category number i+1, and its title comes from the view model for the same
     * number.
     */
    private void initViewPager() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(MoreSizeFragment.newInstance(1));
        fragments.add(MoreSizeFragment.newInstance(2));
        fragments.add(MoreSizeFragment.newInstance(3));
        fragments.add(MoreSizeFragment.newInstance(4));
        fragments.add(MoreSizeFragment.newInstance(5));
        List<String> titles = new ArrayList<>();
        titles.add(getViewModel().getTypeName(1));
        titles.add(getViewModel().getTypeName(2));
        titles.add(getViewModel().getTypeName(3));
        titles.add(getViewModel().getTypeName(4));
        titles.add(getViewModel().getTypeName(5));


        // With this behavior the child pages receive setUserVisibleHint calls as they are
        // selected.
        MoreSizePageAdapter adapter =
                new MoreSizePageAdapter(getChildFragmentManager(),
                        FragmentStatePagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT,
                        fragments, titles);
        getViewDataBinding().viewPager.setAdapter(adapter);
        // A limit of 5 exceeds the four other pages, so all five fragments stay alive once
        // created.
        getViewDataBinding().viewPager.setOffscreenPageLimit(5);
        // true makes the tabs refresh if the adapter's data changes.
        getViewDataBinding().tabLayout.setupWithViewPager(getViewDataBinding().viewPager, true);
    }

    /**
     * Returns early when login is needed; if any storage or camera permission is missing, an
     * explanation dialog lists the missing ones and its button starts the real request; otherwise
     * the dispatcher is called at once.
     */
    private void checkToMakePhotos(IDSize idSize){
        if (UserManager.INSTANCE.needLoginFirst(requireContext())) {
            return;
        }
        if (!PermissionUtils.hasSelfPermissions(getActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)) {
            List<PermissionExplainBean> data = new ArrayList<>();
            data.add(new PermissionExplainBean(R.mipmap.icon_camera,
                    getString(R.string.camera_permission),
                    getString(R.string.camera_permission_explain),
                    Manifest.permission.CAMERA));
            data.add(new PermissionExplainBean(R.mipmap.icon_read_write,
                    getString(R.string.read_write_permission),
                    getString(R.string.read_write_permission_explain),
                    Manifest.permission.READ_EXTERNAL_STORAGE));
            // only explain permissions that are still missing
            for (int i = 0; i < data.size(); i++) {
                if (requireContext().checkSelfPermission(data.get(i).getPermission()) != PackageManager.PERMISSION_DENIED) {
                    data.remove(i);
                    // Stepping back after a removal re-checks the item that shifted into index i.
                    i--;
                }
            }
            // The permission request only begins when the dialog's button is clicked.
            new PermissionExplainDialog.Builder()
                    .setFunction(getString(R.string.camera_function))
                    .setData(data)
                    .setOnClickListener(new PermissionExplainDialog.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            MainFragmentPermissionsDispatcher.toMakePhotosWithPermissionCheck(MainFragment.this, idSize);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    })
                    .build()
                    .show(getActivity().getSupportFragmentManager(), "dialog");
        } else {
            MainFragmentPermissionsDispatcher.toMakePhotosWithPermissionCheck(MainFragment.this, idSize);
        }
    }

    /**
     * Same flow as checkToMakePhotos for storage permissions only; here the list is not filtered
     * and its single entry carries no permission name.
     */
    private void checkToGallery(){
        if (UserManager.INSTANCE.needLoginFirst(requireContext())) {
            return;
        }
        if (!PermissionUtils.hasSelfPermissions(getActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            List<PermissionExplainBean> data = new ArrayList<>();
            data.add(new PermissionExplainBean(R.mipmap.icon_read_write,
                    getString(R.string.read_write_permission),
                    getString(R.string.read_write_permission_explain)));
            new PermissionExplainDialog.Builder()
                    .setFunction(getString(R.string.read_write_function))
                    .setData(data)
                    .setOnClickListener(new PermissionExplainDialog.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MainFragmentPermissionsDispatcher.toGalleryWithPermissionCheck(MainFragment.this);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    })
                    .build()
                    .show(getActivity().getSupportFragmentManager(), "dialog");
        } else {
            MainFragmentPermissionsDispatcher.toGalleryWithPermissionCheck(MainFragment.this);
        }
    }

    /**
     * Reached from the dispatcher once permissions are held; inside the PermissionHelper callback,
     * CameraActivity starts only when CameraUtil reports a usable camera, after EditFlow gets the
     * size, type 1 and position 0. Returning null satisfies the Unit return type.
     */
    public void toMakePhotos(IDSize idSize) {
        PermissionHelper.INSTANCE.getCall((AppCompatActivity) requireActivity(), new Function0<Unit>() {
            @Override
            public Unit invoke() {
                if (CameraUtil.isCameraUseable()) {
                    EditFlow.getInstance().setIdSize(idSize);
                    EditFlow.getInstance().setType(1);
                    EditFlow.getInstance().setCurrentPosition(0);
                    Router.get().goActivity(getActivity(), CameraActivity.class);
                }
                return null;
            }
        });
    }

    /**
     * Opens the image picker with request code 100, which onActivityResult matches; if no app
     * handles the intent, the exception is caught and a toast is shown.
     */
    public void toGallery() {
        PermissionHelper.INSTANCE.getCall((AppCompatActivity) requireActivity(), new Function0<Unit>() {
            @Override
            public Unit invoke() {
                try {
                    Intent mIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    mIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(mIntent, 100);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "找不到应用", Toast.LENGTH_SHORT).show();
                }
                return null;
            }
        });
    }

    /**
     * Runs after a denial with no rationale to show. The first time only sets the
     * never_ask_permission flag; every later time opens the permission settings. toGalleryNeverAsk
     * shares the flag, so a denial on either route counts for both.
     */
    public void makePhotosNeverAsk() {
        if (Sp.getBoolean("never_ask_permission", false)) {
            PermissionUtil.toPermissionSettingSimple(getActivity());
        } else {
            Sp.putBoolean("never_ask_permission", true);
        }
    }

    public void toGalleryNeverAsk() {
        if (Sp.getBoolean("never_ask_permission", false)) {
            PermissionUtil.toPermissionSettingSimple(getActivity());
        } else {
            Sp.putBoolean("never_ask_permission", true);
        }
    }

    /**
     * Forwards results to the dispatcher, which acts only on the request codes it issued.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MainFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * A null intent, as from a cancelled pick, returns early. Checks run in order: a resolvable
     * path, network connectivity, then that the file exists; any failure shows a toast and stops.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (requestCode == 100) {
            Uri uri = data.getData();
            String path = AlbumUtil.getImagePathFormUri(getActivity(), uri);
            if (TextUtils.isEmpty(path)) {
                ToastUtil.show("选择图片失败");
                return;
            }
            if (!NetWorkUtil.isNetworkConnected(getActivity())) {
                ToastUtil.show(getResources().getString(R.string.string_Internet_error));
                return;
            }
            File file = new File(path);
            if (!file.exists()) {
                ToastUtil.show("照片已损坏");
                return;
            }

            // reset comes first so nothing from an earlier flow remains; the picked file is edited
            // with mIDSize, type 1 and position 0, as toMakePhotos sets for the camera.
            EditFlow.getInstance()
                    .reset()
                    .setIdSize(mIDSize)
                    .setPhotoType(Constants.FileFromWhere.File)
                    .setOrigin(path)
                    .setType(1)
                    .setCurrentPosition(0);
            Router.get().goActivity(getActivity(), EditActivity.class);
        }
    }
}
