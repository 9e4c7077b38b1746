/*
 * Connects the add-print dialog layout to typed view references and keeps track of whether a
 * rebind is pending. The public constructor has mapBindings walk the inflated tree into a 21-slot
 * array. The private constructor casts those slots into the superclass fields and keeps slot 0,
 * the root LinearLayout. The binding pass has nothing to set, because no variables are accepted.
 * Every read and write of mDirtyFlags is guarded by synchronized(this).
 */
package cn.solnero.idphoto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.solnero.idphoto.R;

public class DialogAddPrintBindingImpl extends DialogAddPrintBinding {

    /**
     * The layout includes no sub-layouts, so mapBindings has no included bindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view's resource id to its slot in the bindings array. Slot 0 is taken by the root,
     * so the entries run from 1 to 20.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The slot numbers here must match the indexes cast in the private constructor. If an
        // entry moves without a matching change there, the wrong view is cast and the cast can
        // fail at runtime.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.head_imageview, 2);
        sViewsWithIds.put(R.id.guige_textview, 3);
        sViewsWithIds.put(R.id.chichun_textview, 4);
        sViewsWithIds.put(R.id.fbl_textview, 5);
        sViewsWithIds.put(R.id.bgcolor_textview, 6);
        sViewsWithIds.put(R.id.count_textview, 7);
        sViewsWithIds.put(R.id.one_color_textview, 8);
        sViewsWithIds.put(R.id.radiogroup1, 9);
        sViewsWithIds.put(R.id.radiobutton_1, 10);
        sViewsWithIds.put(R.id.radiobutton_2, 11);
        sViewsWithIds.put(R.id.radiobutton_3, 12);
        sViewsWithIds.put(R.id.radiogroup2, 13);
        sViewsWithIds.put(R.id.radiobutton_4, 14);
        sViewsWithIds.put(R.id.radiobutton_5, 15);
        sViewsWithIds.put(R.id.radiobutton_6, 16);
        sViewsWithIds.put(R.id.sub_imageview, 17);
        sViewsWithIds.put(R.id.printcount_textview, 18);
        sViewsWithIds.put(R.id.add_imageview, 19);
        sViewsWithIds.put(R.id.submit_button, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogAddPrintBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 21 is one more than the highest index in sViewsWithIds (20), so every
        // mapped view and the root fit in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private DialogAddPrintBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in its own parameter order, not in slot order. For
        // example, its first view argument is slot 19 (add_imageview) and its last is slot 20
        // (submit_button). The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[18]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[14]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.RadioButton) bindings[16]
            , (android.widget.RadioGroup) bindings[9]
            , (android.widget.RadioGroup) bindings[13]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[20]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag once mapping has used it; setRootTag then records this binding on
        // the root view so a later bind on it can find the binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned, so the first scheduled pass sees a fully built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag in the mapping below; it stands for a full rebind.
                // requestRebind then schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true while any bit is set. It starts true because mDirtyFlags begins with
            // all bits set, and it stays true until executeBindings clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // The layout declares no variables, so every id is rejected and false is returned.
            variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and zeroes the flags under the lock so that a concurrent invalidateAll is not
        // lost. Nothing is bound afterwards, so the pass only leaves hasPendingBindings returning
        // false.
        long dirtyFlags = 0;
        synchronized(this) {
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
