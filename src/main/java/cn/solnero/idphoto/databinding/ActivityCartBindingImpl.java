/*
 * Concrete binding for activity_cart whose only live binding sets progressBar visibility from the
 * view model's isLoading ObservableBoolean. Views are found once through the ID map and layout
 * tags; the rest of the screen is only exposed as fields. In the dirty mask, bit 0x1 means
 * isLoading changed, 0x2 means a new view model and 0x4 comes from invalidateAll. When any of
 * these bits is set, executeBindings reads the view model again, moves the isLoading registration
 * in slot 0 to the current observable and sets the visibility.
 */
package cn.solnero.idphoto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.solnero.idphoto.R;

public class ActivityCartBindingImpl extends ActivityCartBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 17 are resolved by view ID. Slot 0, the root, and slot 1, progressBar, come
        // from layout tags, so only those two have their tags cleared below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bottom_linearlayout, 2);
        sViewsWithIds.put(R.id.discount_tip, 3);
        sViewsWithIds.put(R.id.cutdown_string, 4);
        sViewsWithIds.put(R.id.all_select, 5);
        sViewsWithIds.put(R.id.yh_contain, 6);
        sViewsWithIds.put(R.id.discountsPrice_textview, 7);
        sViewsWithIds.put(R.id.totalPrice_textview, 8);
        sViewsWithIds.put(R.id.pay_linearlayout, 9);
        sViewsWithIds.put(R.id.address_empty_textview, 10);
        sViewsWithIds.put(R.id.default_address_relativelayout, 11);
        sViewsWithIds.put(R.id.default_address_relativelayout2, 12);
        sViewsWithIds.put(R.id.default_address_textview, 13);
        sViewsWithIds.put(R.id.default_address_imageview, 14);
        sViewsWithIds.put(R.id.name_phone_textview, 15);
        sViewsWithIds.put(R.id.address_detail_textview, 16);
        sViewsWithIds.put(R.id.recyclerView_print, 17);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityCartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots, indices 0 through 17, one for each bound view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityCartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves observable slot 0, which executeBindings fills with
        // isLoading.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ProgressBar) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the mask with only the invalidate bit, which drops the all-ones
                // initial value.
                mDirtyFlags = 0x4L;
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
        // Variable ID 4 is the only one accepted. Any other ID returns false and changes nothing.
        if (4 == variableId) {
            setViewModel((cn.solnero.idphoto.ui.print.CartViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.solnero.idphoto.ui.print.CartViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, registered in executeBindings, reports changes here. Every other slot
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoading((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(androidx.databinding.ObservableBoolean ViewModelIsLoading, int fieldId) {
        // Field ID 0 is the whole-object change notification. It sets bit 0x1, and returning true
        // tells the runtime to schedule a rebind. Other field IDs are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the mask under the lock, so a change that arrives during this pass
            // triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean viewModelIsLoading = null;
        int viewModelIsLoadingViewVISIBLEViewGONE = 0;
        boolean viewModelIsLoadingGet = false;
        cn.solnero.idphoto.ui.print.CartViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x7L) != 0) {

                        // Without a view model, viewModelIsLoading stays null.
                        if (viewModel != null) {
                            // read viewModel.isLoading
                            viewModelIsLoading = viewModel.getIsLoading();
                        }
                        // Registering on every pass keeps the listener on the current view model's
                        // isLoading after the model is replaced.
                        updateRegistration(0, viewModelIsLoading);

                        // With no observable, the value stays at its default of false.
                        if (viewModelIsLoading != null) {
                            // read viewModel.isLoading.get()
                            viewModelIsLoadingGet = viewModelIsLoading.get();
                        }
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelIsLoadingGet) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                        // read viewModel.isLoading.get() ? View.VISIBLE : View.GONE
                        viewModelIsLoadingViewVISIBLEViewGONE = ((viewModelIsLoadingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Mask 0x7 covers bits 0x1, 0x2 and 0x4, so a flag change, a new view model or
        // invalidateAll all refresh the visibility.
        if ((dirtyFlags & 0x7L) != 0) {

            // If isLoading is true, the value is View.VISIBLE. If it is false, or isLoading or the
            // view model is null, the default false gives View.GONE.
            this.progressBar.setVisibility(viewModelIsLoadingViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isLoading
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.isLoading.get() ? View.VISIBLE : View.GONE
        flag 4 (0x10L): viewModel.isLoading.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
