/*
 * Concrete binding for fragment_dressing that maps the views once and keeps one expression live:
 * the click command of clearFramelayout. setViewModel and invalidateAll set dirty bits and request
 * a rebind. executeBindings then snapshots and clears those bits, reads the view model's clear
 * command, and passes it to ViewAdapter.onClickCommand. Bit 0x1 marks a new view model and 0x2
 * marks a full rebind, and either one reapplies the click command.
 */
package cn.solnero.idphoto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.solnero.idphoto.R;

public class FragmentDressingBindingImpl extends FragmentDressingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    // maps view ids to their index in the bindings array
    static {
        // Slot 1 is absent from this map because clearFramelayout carries a binding expression, so
        // mapBindings finds it by its tag rather than by an id.
        sViewsWithIds.put(R.id.tabLayout, 2);
        sViewsWithIds.put(R.id.ll_content, 3);
        sViewsWithIds.put(R.id.image_view_defult, 4);
        sViewsWithIds.put(R.id.recycler_men, 5);
        sViewsWithIds.put(R.id.recycler_women, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentDressingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 7 slots: the root at 0, clearFramelayout at 1, and the five ids above at 2
        // to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentDressingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the slot map; for example, recyclerMen is R.id.recycler_men at slot 5 and
        // tabLayout is at slot 2.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            );
        // Clears the tag by which mapBindings located this view, as it has done its job.
        this.clearFramelayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit. Under the 0x3 mask in executeBindings, it reapplies
                // the click command even when the view model has not changed.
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
        // 4 is the id of the viewModel variable
        if (4 == variableId) {
            setViewModel((cn.solnero.idphoto.ui.edit.dressing.DressingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.solnero.idphoto.ui.edit.dressing.DressingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks the view model as changed, and the OR keeps any 0x2 that is already
            // pending.
            mDirtyFlags |= 0x1L;
        }
        // 4 is the view model's property id. Listeners on this binding hear of the change before
        // the rebind is scheduled.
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
            // Copies and then clears the flags under the lock, so a setViewModel that arrives
            // mid-pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once, so the whole pass works with one model even if the field is
        // replaced meanwhile.
        cn.solnero.idphoto.ui.edit.dressing.DressingViewModel viewModel = mViewModel;
        cn.solnero.idphoto.base.ui.binding.command.BindingCommand viewModelClearAndroidViewViewOnClickCommand = null;

        // Either bit gets through this check. For example, after construction the flags are 0x2,
        // and 0x2 & 0x3 = 0x2, which is nonzero. With a null model, the command stays null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    viewModelClearAndroidViewViewOnClickCommand = viewModel.clear;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Rebinds the frame's click to the command, or to null when no model is set; the false
            // and 0 arguments are passed to ViewAdapter.onClickCommand as given.
            cn.solnero.idphoto.base.ui.binding.viewadapter.view.ViewAdapter.onClickCommand(this.clearFramelayout, viewModelClearAndroidViewViewOnClickCommand, false, 0);
        }
    }
    /**
     * All bits are set until the constructor's invalidateAll narrows the value to 0x2, which
     * drives the first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
