/*
 * Backs the tools screen, where three tiles each stop at a login check before acting: one starts
 * the photo flow for a size fetched by the view model, one picks a gallery image for format
 * conversion, and one opens the compress screen. The photo tile asks the view model for a size and
 * waits for it on mIDSize. The gallery pick comes back in onActivityResult under request code 100.
 * Both paths first show a PermissionExplainDialog when permissions are missing, then hand off to
 * ToolsFragmentPermissionsDispatcher, which calls toGallery or toMakePhotos once granted, or
 * routes a denial with no rationale to the NeverAsk methods.
 */
package cn.solnero.idphoto.ui;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.base.ui.BaseFragment;
import cn.solnero.idphoto.base.ui.utils.Sp;
import cn.solnero.idphoto.base.utils.AlbumUtil;
import cn.solnero.idphoto.base.utils.PermissionHelper;
import cn.solnero.idphoto.base.utils.Router;
import cn.solnero.idphoto.base.utils.ToastUtil;
import cn.solnero.idphoto.databinding.FragmentToolsBinding;
import cn.solnero.idphoto.model.idsize.IDSize;
import cn.solnero.idphoto.ui.camera.CameraActivity;
import cn.solnero.idphoto.ui.compress.CompressActivity;
import cn.solnero.idphoto.ui.dialog.PermissionExplainDialog;
import cn.solnero.idphoto.ui.edit.EditFlow;
import cn.solnero.idphoto.ui.format.FormatConvertActivity;
import cn.solnero.idphoto.utils.CameraUtil;
import cn.solnero.idphoto.utils.SensorsTrackerWrapper;
import cn.solnero.idphoto.utils.UserManager;

import com.solnero.permissionmanager.PermissionUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import permissions.dispatcher.PermissionUtils;

public class ToolsFragment extends BaseFragment<FragmentToolsBinding, ToolsViewModel> {

    /**
     * Set only by the first tile's click and cleared by the first size the observer then receives,
     * so a size starts the camera flow only when the user asked for it.
     */
    private boolean mSizeRequested = false;



    /**
     * Fragments need a public no-argument constructor so the system can re-create them.
     */
    public ToolsFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tools;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each tile returns early when needLoginFirst returns true, before any tracking or
        // navigation.
        getViewDataBinding().linMarry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserManager.INSTANCE.needLoginFirst(requireContext())){
                    return;
                }
                // The flag is raised before the request because the size arrives later through
                // mIDSize, not as a result of this call.
                mSizeRequested = true;
                getViewModel().getSizeByTab();
                SensorsTrackerWrapper.trackHdEventClick("", "工具箱", "", "", "结婚证件照");
            }
        });
        getViewDataBinding().linFormat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserManager.INSTANCE.needLoginFirst(requireContext())){
                    return;
                }
                SensorsTrackerWrapper.trackHdEventClick("", "工具箱", "", "", "证件照格式转换");
                // Goes through checkToGallery rather than toGallery so missing storage permissions
                // are explained and requested first.
                checkToGallery();
            }
        });
        getViewDataBinding().linCompress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserManager.INSTANCE.needLoginFirst(requireContext())){
                    return;
                }
                SensorsTrackerWrapper.trackHdEventClick("", "工具箱", "", "", "压缩证件照");
                Router.get().goActivity(getActivity(), CompressActivity.class);
            }
        });
        // LiveData hands its latest value to each newly active observer. Only a size that follows
        // a click runs this check, so a re-created view does not replay it.
        getViewModel().mIDSize.observe(getViewLifecycleOwner(), new Observer<IDSize>() {
            @Override
            public void onChanged(IDSize idSize) {
                if (!mSizeRequested) {
                    return;
                }
                mSizeRequested = false;
                checkToMakePhotos(idSize);
            }
        });
    }

    /**
     * Sends a view-tracking event each time the fragment becomes visible to the user; becoming
     * hidden records nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            SensorsTrackerWrapper.trackHdEventView("工具箱", "");
        }
    }

    /**
     * Opens an image picker whose result returns to onActivityResult under request code 100; the
     * dispatcher calls this only once both storage permissions are held. The host activity is cast
     * to AppCompatActivity for PermissionHelper.getCall, so it must be one.
     */
    public void toGallery() {
        PermissionHelper.INSTANCE.getCall((AppCompatActivity) requireActivity(), new Function0<Unit>() {
            @Override
            public Unit invoke() {
                try {
                    Intent intent = new Intent();
                    // Below API 19 a generic GET_CONTENT for images is used; from 19 on, the pick
                    // targets the external MediaStore images collection directly.
                    if (Build.VERSION.SDK_INT < 19) {
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        intent.setType("image/*");
                    } else {
                        intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    }
                    startActivityForResult(intent, 100);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
    }

    /**
     * Runs once camera and both storage permissions are held, seeding the shared EditFlow
     * singleton before CameraActivity opens.
     */
    public void toMakePhotos(IDSize idSize) {
        PermissionHelper.INSTANCE.getCall((AppCompatActivity) requireActivity(), new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // Only open the camera when it is usable
                if (CameraUtil.isCameraUseable()) {
                    // reset runs before the setters, so the size, type 1 and position 0 set here
                    // are the values in place when CameraActivity opens.
                    EditFlow.getInstance().reset();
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
     * Called after a storage denial with no rationale left to show. The never_ask_permission flag
     * makes the first such denial only record itself and later ones open the app's permission
     * settings; makePhotosNeverAsk uses the same key, so a denial in either flow counts for both.
     */
    public void toGalleryNeverAsk() {
        if (Sp.getBoolean("never_ask_permission", false)) {
            PermissionUtil.toPermissionSettingSimple(getActivity());
        } else {
            Sp.putBoolean("never_ask_permission", true);
        }
    }

    /**
     * Same two-step handling as toGalleryNeverAsk for the camera flow, sharing its flag.
     */
    public void makePhotosNeverAsk() {
        if (Sp.getBoolean("never_ask_permission", false)) {
            PermissionUtil.toPermissionSettingSimple(getActivity());
        } else {
            Sp.putBoolean("never_ask_permission", true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Delegate the permission handling to the dispatcher
        ToolsFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker started by toGallery (code 100) with returned data is handled; a null
        // intent does nothing.
        if (data != null && requestCode == 100) {
            String path = AlbumUtil.getImagePathFormUri(getActivity(), data.getData());
            // An empty or null path from AlbumUtil shows one toast, a path whose file does not
            // exist shows another, and only an existing file is passed on to
            // FormatConvertActivity.
            if (TextUtils.isEmpty(path)) {
                ToastUtil.show("选择图片失败");
            } else {
                File file = new File(path);
                if (file.exists()) {
                    Router.get().goActivity(getActivity(), FormatConvertActivity.class, path);
                } else {
                    ToastUtil.show("照片已损坏");
                }
            }
        }
    }

    private void checkToGallery() {
        // With both storage permissions held the dialog is skipped and the dispatcher opens the
        // picker at once; otherwise the dialog's button makes the same dispatcher call, which then
        // requests them.
        if (!PermissionUtils.hasSelfPermissions(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            List<PermissionExplainBean> list = new ArrayList<>();
            PermissionExplainBean explainBean = new PermissionExplainBean(R.mipmap.icon_read_write,
                    getString(R.string.read_write_permission),
                    getString(R.string.read_write_permission_explain));
            list.add(explainBean);
            PermissionExplainDialog dialog = new PermissionExplainDialog.Builder()
                    .setFunction(getString(R.string.read_write_function))
                    .setData(list)
                    .setOnClickListener(new PermissionExplainDialog.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ToolsFragmentPermissionsDispatcher.toGalleryWithPermissionCheck(ToolsFragment.this);
                        }
                    }).build();
            dialog.show(getActivity().getSupportFragmentManager(), "dialog");
        } else {
            ToolsFragmentPermissionsDispatcher.toGalleryWithPermissionCheck(ToolsFragment.this);
        }

    }

    private void checkToMakePhotos(IDSize idSize) {
        // Camera and both storage permissions are checked; if any is missing, the dialog lists the
        // denied ones before the dispatcher requests all three.
        if (!PermissionUtils.hasSelfPermissions(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
            List<PermissionExplainBean> list = new ArrayList<>();
            PermissionExplainBean explainBean0 = new PermissionExplainBean(R.mipmap.icon_camera,
                    getString(R.string.camera_permission),
                    getString(R.string.camera_permission_explain),
                    Manifest.permission.CAMERA);
            list.add(explainBean0);
            PermissionExplainBean explainBean1 = new PermissionExplainBean(R.mipmap.icon_read_write,
                    getString(R.string.read_write_permission),
                    getString(R.string.read_write_permission_explain),
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            list.add(explainBean1);
            // Keep only the explanations for permissions that are still denied
            for (int i = 0; i < list.size(); i++) {
                if (requireContext().checkSelfPermission(list.get(i).getPermission()) == PackageManager.PERMISSION_DENIED) {
                } else {
                    list.remove(i);
                    i--;
                }
            }
            PermissionExplainDialog dialog = new PermissionExplainDialog.Builder()
                    .setFunction(getString(R.string.camera_function))
                    .setData(list)
                    .setOnClickListener(new PermissionExplainDialog.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ToolsFragmentPermissionsDispatcher.toMakePhotosWithPermissionCheck(ToolsFragment.this, idSize);
                        }
                    }).build();
            dialog.show(getActivity().getSupportFragmentManager(), "dialog");
        } else {
            ToolsFragmentPermissionsDispatcher.toMakePhotosWithPermissionCheck(ToolsFragment.this, idSize);
        }
    }
}
