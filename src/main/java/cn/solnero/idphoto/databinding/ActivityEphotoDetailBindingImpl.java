/*
 * Concrete binding for activity_ephoto_detail. It collects a ScrollView root and sixteen views
 * with ids in one tree walk and passes them to the base class in field order. It routes variable
 * id 4 to setViewModel, and it keeps a dirty-flag word with one bit for the view model and one for
 * a full invalidation. executeBindings only takes and clears those flags under the instance lock,
 * so no view is written from the model here.
 */
package cn.solnero.idphoto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.solnero.idphoto.R;

public class ActivityEphotoDetailBindingImpl extends ActivityEphotoDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots run 1 to 16 in layout order, with 0 kept for the root. Example: bg_color maps to
        // 8, the constructor reads bindings[8], and that view becomes bgColor, the first argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.statue_imageview, 1);
        sViewsWithIds.put(R.id.ddzt_textview, 2);
        sViewsWithIds.put(R.id.photo_imageview, 3);
        sViewsWithIds.put(R.id.ivEpDetailMark, 4);
        sViewsWithIds.put(R.id.guige_textview, 5);
        sViewsWithIds.put(R.id.cychicun_textview, 6);
        sViewsWithIds.put(R.id.xschicun_textview, 7);
        sViewsWithIds.put(R.id.bg_color, 8);
        sViewsWithIds.put(R.id.ddbh_textview, 9);
        sViewsWithIds.put(R.id.gmsj_textview, 10);
        sViewsWithIds.put(R.id.rl_vip_discount, 11);
        sViewsWithIds.put(R.id.zfje_textview_description, 12);
        sViewsWithIds.put(R.id.zfje_textview, 13);
        sViewsWithIds.put(R.id.online_service, 14);
        sViewsWithIds.put(R.id.btn_continue_print, 15);
        sViewsWithIds.put(R.id.pay_button, 16);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityEphotoDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 17 is the root plus sixteen views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityEphotoDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor's alphabetical fields, not the slots, so
        // pay_button in slot 16 is the tenth argument. A view type that differs from its cast
        // throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the layout tag on the root, then setRootTag records this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the full-invalidation flag in the mapping below, while bit 0 belongs to
                // the view model. Setting it keeps hasPendingBindings true until executeBindings
                // runs.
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
        // Only id 4 is accepted, and the cast throws if the value is not an EPhotoDetailViewModel.
        // Null passes the cast and clears the model. Any other id returns false without touching
        // state.
        if (4 == variableId) {
            setViewModel((cn.solnero.idphoto.ui.EPhotoDetailViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.solnero.idphoto.ui.EPhotoDetailViewModel ViewModel) {
        // Only stores the reference. No dirty bit is set and no rebind is requested, so a new
        // model is not pushed to the views by this call.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Takes the current bits and zeroes them under the lock, which makes
            // hasPendingBindings false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
