/*
 * Concrete binding for fragment_profile. It maps fifteen view ids to slots and casts the views
 * that mapBindings finds into the parent's fields, in the parent's alphabetical parameter order. A
 * flag word tracks rebinding, with 0x1 for the view model and 0x2 for invalidate-all. setVariable
 * sends variable id 4 to setViewModel, which only stores the reference. executeBindings takes and
 * clears the flags under the lock without touching any view.
 */
package cn.solnero.idphoto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.solnero.idphoto.R;

public class FragmentProfileBindingImpl extends FragmentProfileBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow the order of registration: the top container and login views take 1 to 6,
        // then the menu rows, with the red dot at 10 between rows 3 and 4 and the line view at 14.
        sViewsWithIds.put(R.id.rl_top, 1);
        sViewsWithIds.put(R.id.iv_avatar, 2);
        sViewsWithIds.put(R.id.iv_avatar_vip, 3);
        sViewsWithIds.put(R.id.onekey_login, 4);
        sViewsWithIds.put(R.id.tv_get_user_id, 5);
        sViewsWithIds.put(R.id.vip_time, 6);
        sViewsWithIds.put(R.id.menu_relativelayout1, 7);
        sViewsWithIds.put(R.id.menu_relativelayout2, 8);
        sViewsWithIds.put(R.id.menu_relativelayout3, 9);
        sViewsWithIds.put(R.id.iv_red_dot, 10);
        sViewsWithIds.put(R.id.menu_relativelayout4, 11);
        sViewsWithIds.put(R.id.menu_relativelayout6, 12);
        sViewsWithIds.put(R.id.menu_relativelayout7, 13);
        sViewsWithIds.put(R.id.line7, 14);
        sViewsWithIds.put(R.id.menu_setting, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: the root LinearLayout at 0 plus the fifteen ids at 1 through 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments pick slots out of order to fit the parent's alphabetical parameters. For
        // example, ivRedDot is slot 10 and comes third, and rlTop is slot 1 and comes thirteenth.
        // Editing the id table means updating these indices to match. 0 local fields means nothing
        // is observed.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (android.view.View) bindings[14]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the layout marker used by mapBindings; setRootTag then ties the root to this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit from the mapping below; the view-model bit 0x1 is
                // left clear.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until the first executeBindings, since the field starts with all bits set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 4 is accepted. The cast throws ClassCastException for a value that is not a
        // ProfileViewModel, null passes, and any other id returns false.
        if (4 == variableId) {
            setViewModel((cn.solnero.idphoto.ui.ProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.solnero.idphoto.ui.ProfileViewModel ViewModel) {
        // Stores the reference only. No dirty bit is set and no rebind is requested, so
        // hasPendingBindings is unchanged.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under one lock keeps a flag raised during the pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
