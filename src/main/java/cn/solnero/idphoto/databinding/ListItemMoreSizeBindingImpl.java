/*
 * Binds one IDSize object to a row layout by copying its title, pixel and remarks strings into
 * three text views. setIdSize or setVariable stores the object, sets a bit in mDirtyFlags and asks
 * for a rebind. executeBindings later takes the flags under the lock and writes the texts only if
 * bit 0x1 or 0x2 is set. The root LinearLayout and two text views are kept here, while the view in
 * slot 3 is handed to the parent constructor.
 */
package cn.solnero.idphoto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ListItemMoreSizeBindingImpl extends ListItemMoreSizeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ListItemMoreSizeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills four slots starting from the root. Because sIncludes and sViewsWithIds
        // are both null, only views that carry binding tags in the layout are collected.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListItemMoreSizeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            );
        // Once a view is captured its binding tag is set to null, so the tag no longer marks it
        // for lookup.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvRemark.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of ORing. Bit 0x2 alone already falls inside the 0x3 mask
                // in executeBindings, so a full refresh runs whether or not bit 0x1 was pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any flag is unconsumed, including the all-ones start value before
            // the first binding pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the idSize variable
        if (1 == variableId) {
            setIdSize((cn.solnero.idphoto.model.idsize.IDSize) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIdSize(@Nullable cn.solnero.idphoto.model.idsize.IDSize IdSize) {
        // A null IdSize is allowed; the next binding pass then writes null text into all three
        // views.
        this.mIdSize = IdSize;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners of property 1 are told first, and then a rebind is scheduled, which later runs
        // executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers zero observable fields, so there is nothing to match here and
        // the method always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared inside the lock, so a setter that runs during
            // binding sets fresh bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String idSizeTitle = null;
        java.lang.String idSizePixel = null;
        java.lang.String idSizeRemarks = null;
        cn.solnero.idphoto.model.idsize.IDSize idSize = mIdSize;

        // Mask 0x3 covers both flags. For example, after invalidateAll the flags are 0x2, and 0x2
        // & 0x3 = 2, which is nonzero, so the getters run.
        if ((dirtyFlags & 0x3L) != 0) {
                // If idSize is null the three strings stay null, and each view is still given that
                // null text below.
                if (idSize != null) {
                    // read idSize.title
                    idSizeTitle = idSize.getTitle();
                    // read idSize.pixel
                    idSizePixel = idSize.getPixel();
                    // read idSize.remarks
                    idSizeRemarks = idSize.getRemarks();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, idSizeTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, idSizePixel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRemark, idSizeRemarks);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): idSize
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
