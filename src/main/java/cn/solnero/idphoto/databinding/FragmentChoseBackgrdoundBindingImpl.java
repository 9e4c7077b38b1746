/*
 * Concrete binding for fragment_chose_backgrdound. mapBindings fills a 7-slot array, with slot 0
 * as the root RelativeLayout and slots 1 to 6 as the image views, and the constructor casts these
 * into the parent's fields. setVariable routes the view model id to setViewModel, which only
 * stores the reference. executeBindings evaluates nothing and just clears the dirty flags.
 */
package cn.solnero.idphoto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.solnero.idphoto.R;

public class FragmentChoseBackgrdoundBindingImpl extends FragmentChoseBackgrdoundBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    // maps view ids to their index in the bindings array
    static {
        sViewsWithIds.put(R.id.iv_white, 1);
        sViewsWithIds.put(R.id.iv_blue, 2);
        sViewsWithIds.put(R.id.iv_red, 3);
        sViewsWithIds.put(R.id.iv_blue_gradual, 4);
        sViewsWithIds.put(R.id.iv_red_gradual, 5);
        sViewsWithIds.put(R.id.iv_gray_gradual, 6);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentChoseBackgrdoundBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 7 slots: the root plus the six ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentChoseBackgrdoundBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes its field's slot; for example, ivBlue is R.id.iv_blue at slot 2 and
        // ivWhite is at slot 1. A value of 0 local fields means nothing is observed.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view; invalidateAll then marks a first pass as pending.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // setViewModel sets no bit, so after the first pass only this method makes the
                // binding pending again.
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
            setViewModel((cn.solnero.idphoto.ui.edit.background.EditBackgroundViewModel) variable);
        }
        else {
            // Unknown ids return false so the caller can tell that the variable does not belong to
            // this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.solnero.idphoto.ui.edit.background.EditBackgroundViewModel ViewModel) {
        // Only stores the reference and sets no dirty bit or rebind. That is enough, because
        // executeBindings reads no field of the model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a pass only clears the flags.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits are set at construction; invalidateAll in the constructor replaces this with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
