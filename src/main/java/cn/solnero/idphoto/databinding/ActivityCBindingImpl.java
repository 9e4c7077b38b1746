/*
 * Concrete binding for activity_c that finds its views once, then wires five ImageView clicks to
 * command objects read from the CameraViewModel. A 64-bit dirty mask records what changed:
 * setViewModel sets bit 0x1 and invalidateAll sets 0x2. requestRebind then schedules
 * executeBindings, which takes and clears the mask under the lock and reapplies the click bindings
 * whenever either bit is set. No observable fields are watched, so only a new view model or an
 * invalidation leads to rebinding.
 */
package cn.solnero.idphoto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.solnero.idphoto.R;

public class ActivityCBindingImpl extends ActivityCBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view ID to its slot in the bindings array. Slots 6 to 15 are found by ID.
        // Slots 0 to 5, the root and the five clickable images, are found through layout tags,
        // which is why those views have their tags cleared in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.surfaceView, 6);
        sViewsWithIds.put(R.id.renxiang_big, 7);
        sViewsWithIds.put(R.id.renxiang_small, 8);
        sViewsWithIds.put(R.id.jiehun_imageview, 9);
        sViewsWithIds.put(R.id.rl_top, 10);
        sViewsWithIds.put(R.id.tv_tip, 11);
        sViewsWithIds.put(R.id.rl_bottom, 12);
        sViewsWithIds.put(R.id.ll_test, 13);
        sViewsWithIds.put(R.id.iv_close, 14);
        sViewsWithIds.put(R.id.iv_sample, 15);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityCBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the size of the bindings array: one slot per bound view, indices 0 through 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityCBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means this binding registers no observable fields. The argument
        // order must match the superclass constructor; for example, slot 3 becomes ivAlbum and
        // slot 1 becomes ivBack.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.view.SurfaceView) bindings[6]
            , (android.widget.ImageView) bindings[11]
            );
        // These views were located through their layout tags, and the tags are cleared once the
        // views are captured.
        this.ivAlbum.setTag(null);
        this.ivBack.setTag(null);
        this.ivFlash.setTag(null);
        this.ivTake.setTag(null);
        this.ivTurnBack.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so that a later bind on the same view can find it.
        // invalidateAll then forces the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, so the all-ones initial value drops to just the
                // invalidate bit 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable ID 4 is recognised, and it is routed to setViewModel. Any other ID leaves
        // the state unchanged and returns false.
        if (4 == variableId) {
            setViewModel((cn.solnero.idphoto.ui.camera.CameraViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.solnero.idphoto.ui.camera.CameraViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks the view model as changed. Listeners of variable 4 are told before the
            // rebind is scheduled.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and resets the mask under the lock, so a setViewModel call during this pass
            // sets bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.solnero.idphoto.ui.camera.CameraViewModel viewModel = mViewModel;
        cn.solnero.idphoto.base.ui.binding.command.BindingCommand viewModelAlbum = null;
        cn.solnero.idphoto.base.ui.binding.command.BindingCommand viewModelBack = null;
        cn.solnero.idphoto.base.ui.binding.command.BindingCommand viewModelTakePic = null;
        cn.solnero.idphoto.base.ui.binding.command.BindingCommand viewModelSwitchFlash = null;
        cn.solnero.idphoto.base.ui.binding.command.BindingCommand viewModelSwitchCamera = null;

        // Mask 0x3 covers both the view-model bit and the invalidate bit.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model all five commands stay null, and they are still passed to
                // the click adapter below.
                if (viewModel != null) {
                    // read viewModel.album
                    viewModelAlbum = viewModel.album;
                    // read viewModel.back
                    viewModelBack = viewModel.back;
                    // read viewModel.takePic
                    viewModelTakePic = viewModel.takePic;
                    // read viewModel.switchFlash
                    viewModelSwitchFlash = viewModel.switchFlash;
                    // read viewModel.switchCamera
                    viewModelSwitchCamera = viewModel.switchCamera;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Each clickable image gets its own command. The trailing false and 0 are the same in
            // all five calls.
            cn.solnero.idphoto.base.ui.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivAlbum, viewModelAlbum, false, 0);
            cn.solnero.idphoto.base.ui.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivBack, viewModelBack, false, 0);
            cn.solnero.idphoto.base.ui.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivFlash, viewModelSwitchFlash, false, 0);
            cn.solnero.idphoto.base.ui.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivTake, viewModelTakePic, false, 0);
            cn.solnero.idphoto.base.ui.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivTurnBack, viewModelSwitchCamera, false, 0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
