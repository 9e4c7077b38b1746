/*
 * Concrete binding for the custom-size dialog that finds its views by id, hands them to the
 * superclass fields and keeps a dirty flag for the binding lifecycle. The static table maps each
 * view id to a slot in the array that mapBindings fills, and the private constructor unpacks that
 * array slot by slot. The layout binds no variables or expressions, so executeBindings only clears
 * the flag that invalidateAll sets.
 */
package cn.solnero.idphoto.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.solnero.idphoto.R;

import com.flyco.tablayout.CommonTabLayout;

public class DialogCustomsizeBindingImpl extends DialogCustomsizeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must match the casts in the private constructor. For example,
        // R.id.width_edittext maps to 5, and bindings[5] becomes widthEdittext.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom_contain, 1);
        sViewsWithIds.put(R.id.slidingTabLayout_title, 2);
        sViewsWithIds.put(R.id.width_textview, 3);
        sViewsWithIds.put(R.id.reset1, 4);
        sViewsWithIds.put(R.id.width_edittext, 5);
        sViewsWithIds.put(R.id.danwei_width, 6);
        sViewsWithIds.put(R.id.height_textview, 7);
        sViewsWithIds.put(R.id.reset2, 8);
        sViewsWithIds.put(R.id.height_edittext, 9);
        sViewsWithIds.put(R.id.danwei_height, 10);
        sViewsWithIds.put(R.id.error_linearlayout, 11);
        sViewsWithIds.put(R.id.tip_textview, 12);
        sViewsWithIds.put(R.id.next_button, 13);
        sViewsWithIds.put(R.id.iv_close, 14);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public DialogCustomsizeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 15 slots: slot 0 for the root layout plus the fourteen ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private DialogCustomsizeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (TextView) bindings[10]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[11]
            , (EditText) bindings[9]
            , (TextView) bindings[7]
            , (ImageView) bindings[14]
            , (Button) bindings[13]
            , (ImageView) bindings[4]
            , (ImageView) bindings[8]
            , (CommonTabLayout) bindings[2]
            , (TextView) bindings[12]
            , (EditText) bindings[5]
            , (TextView) bindings[3]
            );
        // Slot 0 holds the RelativeLayout at the top of the layout.
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the tag that marked the root during view lookup.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later bind call on the same view can find it.
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, and runs only after every field has been
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The dirty flag starts with all bits set. Setting it to 1 still leaves it
                // nonzero, and nonzero is all that hasPendingBindings tests.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings use to
            // write it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, running bindings only clears pending work. hasPendingBindings
            // then returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
