/*
 * View binding for a row layout: a root LinearLayout holding an ImageView, five TextViews and a
 * second ImageView, with no data variables. The public constructor collects views by id through
 * mapBindings into an eight-slot array, the private one casts each slot to its field type, and the
 * dirty-flag methods drive the data-binding rebind cycle. Since no expressions are bound, a rebind
 * only clears the flags.
 */
package cn.solnero.idphoto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.solnero.idphoto.R;

public class PrintRecycleviewContentZntjBindingImpl extends PrintRecycleviewContentZntjBinding  {

    /**
     * Null because the layout pulls in no include tags, so mapBindings has no nested bindings to
     * create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the array given to the private constructor.
        // Slot 0 is the root LinearLayout, so the count 8 below must equal the highest slot plus
        // one.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.head_imageview, 1);
        sViewsWithIds.put(R.id.guige_textview, 2);
        sViewsWithIds.put(R.id.fbl_textview, 3);
        sViewsWithIds.put(R.id.chichun_textview, 4);
        sViewsWithIds.put(R.id.bgcolor_textview, 5);
        sViewsWithIds.put(R.id.count_textview, 6);
        sViewsWithIds.put(R.id.iv_print_content_zntj_mark, 7);
    }

    /**
     * Builds the eight-slot view array from the inflated root, then hands it to the private
     * constructor.
     */
    public PrintRecycleviewContentZntjBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PrintRecycleviewContentZntjBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The super arguments follow the field order of the parent class, not the slot order; for
        // example slot 5, the bgcolor view, is passed first.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clears the root's tag so the binding's own tag, set by setRootTag, is the one it keeps.
        this.zntjLinearlayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first frame runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag in use.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still queued.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored and every id is reported as
        // handled.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a rebind only clears the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
