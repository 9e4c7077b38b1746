/*
 * Binds the checkout dialog: the two inner LinearLayouts are given click commands taken from a
 * CheckoutViewModel. setViewModel stores the model, sets dirty bit 0x1, notifies listeners and
 * requests a rebind. executeBindings then reads the model's wx and ali commands and attaches them
 * through ViewAdapter.onClickCommand. mapBindings fills a seven-slot array: the root and two
 * LinearLayouts without ids in slots 0 to 2, and the views with ids in slots 3 to 6. All flag
 * access happens under synchronized(this).
 */
package cn.solnero.idphoto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.solnero.idphoto.R;

public class DialogCheckoutBindingImpl extends DialogCheckoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The ids start at 3 because slots 0 to 2 are held by the root and the two inner
        // LinearLayouts, which have no id.
        sViewsWithIds.put(R.id.view_close, 3);
        sViewsWithIds.put(R.id.iv_wx_selected, 4);
        sViewsWithIds.put(R.id.iv_ali_selected, 5);
        sViewsWithIds.put(R.id.btn_pay, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public DialogCheckoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: three unnamed layouts plus four views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogCheckoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order (btnPay, ivAliSelected, ivWxSelected, viewClose),
        // so the slots are read as 6, 5, 4, 3.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The two inner LinearLayouts are kept here and not exposed, because only executeBindings
        // attaches their click commands.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; 0x1 is reserved for viewModel.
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
        // Only id 4 is accepted and cast to CheckoutViewModel. Other ids return false.
        if (4 == variableId) {
            setViewModel((cn.solnero.idphoto.ui.preview.CheckoutViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.solnero.idphoto.ui.preview.CheckoutViewModel ViewModel) {
        this.mViewModel = ViewModel;
        // The bit is set under the lock before the rebind is requested, so the scheduled pass is
        // sure to see it.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id, 4, that setVariable accepts, so listeners for that property are
        // notified.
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
            // Snapshot then clear: a setViewModel that arrives during this pass sets a new bit and
            // causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model field is read once into a local, so both commands come from the same object
        // even if setViewModel runs concurrently.
        cn.solnero.idphoto.ui.preview.CheckoutViewModel viewModel = mViewModel;
        cn.solnero.idphoto.base.ui.binding.command.BindingCommand viewModelAli = null;
        cn.solnero.idphoto.base.ui.binding.command.BindingCommand viewModelWx = null;

        // The mask 0x3 covers both the viewModel bit and the full-rebind bit. For example, after
        // setViewModel the flags are 0x1, and 0x1 & 0x3 = 0x1, so the block runs. The first pass,
        // with flags 0x2, also runs it.
        if ((dirtyFlags & 0x3L) != 0) {

                // With no model set, both commands stay null and null is passed to the adapter.
                if (viewModel != null) {
                    // read viewModel.ali
                    viewModelAli = viewModel.ali;
                    // read viewModel.wx
                    viewModelWx = viewModel.wx;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The wx command goes to slot 1 and the ali command to slot 2, so the order of the
            // LinearLayouts in the layout decides which row triggers which command.
            cn.solnero.idphoto.base.ui.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelWx, false, 0);
            cn.solnero.idphoto.base.ui.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModelAli, false, 0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
