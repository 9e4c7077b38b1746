/*
 * Resolves the add-address views from the inflated hierarchy and tracks whether a rebind is
 * pending, even though the layout binds no variables. The constructor maps the tree into a
 * nine-slot array and hands the slots to the abstract parent in field order. It then marks the
 * root and calls invalidateAll to schedule the first pass. executeBindings only clears the dirty
 * flags, so hasPendingBindings becomes false after a pass.
 */
package cn.solnero.idphoto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.solnero.idphoto.R;

public class ActivityAddaddressBindingImpl extends ActivityAddaddressBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each number is the slot that mapBindings writes that view into. Slot 0 is left for the
        // root LinearLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.name_edittext, 1);
        sViewsWithIds.put(R.id.tel_edittext, 2);
        sViewsWithIds.put(R.id.select_address_textview, 3);
        sViewsWithIds.put(R.id.address_edittext, 4);
        sViewsWithIds.put(R.id.set_default, 5);
        sViewsWithIds.put(R.id.delete_line, 6);
        sViewsWithIds.put(R.id.delete_textview, 7);
        sViewsWithIds.put(R.id.save_address_textview, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAddaddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the array length: the root plus the eight ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityAddaddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's field order, not slot order. For example, addressEdittext
        // receives bindings[4] because address_edittext was put at 4, and nameEdittext receives
        // bindings[1].
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[4]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.EditText) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared, then setRootTag links root to this binding so it can be found
        // again from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag defined. Assigning it replaces the all-ones starting value.
                mDirtyFlags = 0x1L;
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
            variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing happen under one lock, so an invalidateAll from another thread
            // cannot slip in between and then be wiped by the zero.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
