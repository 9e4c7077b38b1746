/*
 * Shows a two-column grid of ID photo sizes for one category and opens the camera for the tapped
 * size. The category comes from the "type" argument: type 1 loads the hot list from
 * MoreSizeViewModel, and any other value goes to getSize. The grid shows whatever list mSizes
 * holds. A tap stores the selection in EditFlow and logs a click. It then passes a login check, an
 * optional permission explanation dialog and MoreSizeFragmentPermissionsDispatcher before
 * startActivityWithCamera runs.
 */
package cn.solnero.idphoto.ui.main;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.base.ui.BaseFragment;
import cn.solnero.idphoto.base.ui.adapter.BaseBindingAdapter;
import cn.solnero.idphoto.base.ui.utils.Sp;
import cn.solnero.idphoto.base.utils.PermissionHelper;
import cn.solnero.idphoto.base.utils.Router;
import cn.solnero.idphoto.databinding.FragmentMoreSizeBinding;
import cn.solnero.idphoto.model.idsize.IDSize;
import cn.solnero.idphoto.ui.PermissionExplainBean;
import cn.solnero.idphoto.ui.camera.CameraActivity;
import cn.solnero.idphoto.ui.dialog.PermissionExplainDialog;
import cn.solnero.idphoto.ui.edit.EditFlow;
import cn.solnero.idphoto.utils.PermissionCheckUtil;
import cn.solnero.idphoto.utils.SensorsTrackerWrapper;
import cn.solnero.idphoto.utils.SystemUtils;
import cn.solnero.idphoto.utils.UserManager;

import com.solnero.permissionmanager.PermissionUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class MoreSizeFragment extends BaseFragment<FragmentMoreSizeBinding, MoreSizeViewModel> {
    /**
     * Read from the arguments in onCreate; it stays 0 when there are no arguments, and 0 goes to
     * getSize(0).
     */
    private int type;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != getArguments()) {
            type = getArguments().getInt("type");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_more_size;
    }

    @Override
    protected int getBindingVariable() {
        return 4;
    }

    /**
     * Storing type in the arguments Bundle lets onCreate read it again when the system recreates
     * the fragment.
     */
    public static MoreSizeFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);

        MoreSizeFragment fragment = new MoreSizeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The observer is registered before the early return. If the ViewModel already holds a
        // list, such as after the view is rebuilt, LiveData hands it to the new adapter and no
        // second request is made.
        initRecyclerView();
        if (getViewModel().mSizes.getValue() != null) {
            return;
        }
        // Only type 1 uses the hot-size query, which takes no category; every other value, 0
        // included, is passed to getSize.
        if (type == 1) {
            getViewModel().getHotSize();
        } else {
            getViewModel().getSize(type);
        }
    }

    private void initRecyclerView() {
        MoreSizeAdapter moreSizeAdapter = new MoreSizeAdapter();
        moreSizeAdapter.setOnItemClickListener(new BaseBindingAdapter.OnItemClickListener<IDSize>() {
            @Override
            public void onItemClick(int position, IDSize item, View view) {
                // The tap is handled only when SystemUtils.isFastClick returns true; otherwise
                // nothing happens.
                if (SystemUtils.isFastClick()) {
                    // The selection is stored after reset and before the login and permission
                    // checks, so it is set even if the camera never opens.
                    EditFlow.getInstance().reset().setIdSize(item).setType(type).setCurrentPosition(position);
                    checkStartActivityWithCamera(item);
                    // Types 1 to 5 each log the click under their own category label with the size
                    // title; any other type logs nothing.
                    switch (type) {
                        case 1:
                            SensorsTrackerWrapper.trackHdEventClick("", "首页", "热门", "规格", item.getTitle());
                            break;
                        case 2:
                            SensorsTrackerWrapper.trackHdEventClick("", "首页", "常规", "规格", item.getTitle());
                            break;
                        case 3:
                            SensorsTrackerWrapper.trackHdEventClick("", "首页", "护照", "规格", item.getTitle());
                            break;
                        case 4:
                            SensorsTrackerWrapper.trackHdEventClick("", "首页", "考试", "规格", item.getTitle());
                            break;
                        case 5:
                            SensorsTrackerWrapper.trackHdEventClick("", "首页", "其他", "规格", item.getTitle());
                            break;
                    }
                }
            }
        });
        getViewDataBinding().recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        getViewDataBinding().recyclerView.setAdapter(moreSizeAdapter);
        // Bound to the view lifecycle, so the observer is dropped with the view and never feeds a
        // destroyed adapter.
        getViewModel().mSizes.observe(getViewLifecycleOwner(), new Observer<List<IDSize>>() {
            @Override
            public void onChanged(List<IDSize> idSizes) {
                moreSizeAdapter.addAll(idSizes);
            }
        });
    }

    private void checkStartActivityWithCamera(IDSize idSize) {
        // Stops here when UserManager reports that login is needed first.
        if (UserManager.INSTANCE.needLoginFirst(requireContext())) {
            return;
        }
        if (!PermissionCheckUtil.checkPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
            // Only camera and read storage have explanation entries; write storage has none of its
            // own.
            List<PermissionExplainBean> data = new ArrayList<>();
            data.add(new PermissionExplainBean(R.mipmap.icon_camera, getString(R.string.camera_permission), getString(R.string.camera_permission_explain), Manifest.permission.CAMERA));
            data.add(new PermissionExplainBean(R.mipmap.icon_read_write, getString(R.string.read_write_permission), getString(R.string.read_write_permission_explain), Manifest.permission.READ_EXTERNAL_STORAGE));
            // Keeps only entries whose permission is currently denied; i-- rechecks the index that
            // the next entry moved into. Example: with camera granted and storage denied, the
            // dialog lists just the storage entry.
            for (int i = 0; i < data.size(); i++) {
                PermissionExplainBean bean = data.get(i);
                if (requireContext().checkSelfPermission(bean.getPermission()) != PackageManager.PERMISSION_DENIED) {
                    data.remove(i);
                    i--;
                }
            }
            new PermissionExplainDialog.Builder().setFunction(getString(R.string.camera_function))
                    .setData(data)
                    .setOnClickListener(new PermissionExplainDialog.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MoreSizeFragmentPermissionsDispatcher.startActivityWithCameraWithPermissionCheck(MoreSizeFragment.this, idSize);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    }).build().show(getActivity().getSupportFragmentManager(), "dialog");
        } else {
            MoreSizeFragmentPermissionsDispatcher.startActivityWithCameraWithPermissionCheck(MoreSizeFragment.this, idSize);
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MoreSizeFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Reached only through the dispatcher once all three permissions are held; the route to
     * CameraActivity with the chosen size runs inside the callback given to
     * PermissionHelper.getCall.
     */
    public void startActivityWithCamera(IDSize idSize) {
        PermissionHelper.INSTANCE.getCall((AppCompatActivity) requireActivity(), new Function0<Unit>() {
            @Override
            public Unit invoke() {
                Router.get().goActivity(getActivity(), CameraActivity.class, idSize);
                return null;
            }
        });
    }

    /**
     * Called by the dispatcher after a denial with no rationale to show. The first call only sets
     * the persisted "never_ask_permission" flag. Every later call opens the permission settings,
     * because nothing here clears the flag.
     */
    void makeNeverAsk() {
        boolean neverAsk = Sp.getBoolean("never_ask_permission", false);
        if (neverAsk) {
            PermissionUtil.toPermissionSettingSimple(getActivity());
        } else {
            Sp.putBoolean("never_ask_permission", true);
        }
    }
}
