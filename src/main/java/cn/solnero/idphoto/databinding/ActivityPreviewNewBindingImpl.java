/*
 * Keeps the preview screen's progress bar visibility and save-button click command in step with a
 * PreViewNewViewModel. setViewModel sets bits in mDirtyFlags and requests a rebind, and a change
 * to the model's isLoading ObservableBoolean also sets a bit. executeBindings then takes and
 * clears those bits under the lock and writes only the view properties whose bits are set. Bit 0x1
 * marks isLoading, 0x2 marks the view model and 0x4 marks a full invalidation; 0x8 and 0x10 only
 * record, in a local copy, which branch the loading test took. Slots 1 and 2 of the 15-slot view
 * array are absent from the id table, and they hold the two views the bindings write to.
 */
package cn.solnero.idphoto.databinding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.ui.preview.PreViewNewViewModel;

public class ActivityPreviewNewBindingImpl extends ActivityPreviewNewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers are the indices the private constructor reads; for example, btn_print maps
        // to 14, which becomes the btnPrint argument.
        sViewsWithIds.put(R.id.preview_imageview, 3);
        sViewsWithIds.put(R.id.ivPreviewMark1, 4);
        sViewsWithIds.put(R.id.preview_pd_imageview, 5);
        sViewsWithIds.put(R.id.ivPreviewMark2, 6);
        sViewsWithIds.put(R.id.radio_button1, 7);
        sViewsWithIds.put(R.id.radio_button2, 8);
        sViewsWithIds.put(R.id.radio_button3, 9);
        sViewsWithIds.put(R.id.radio_button4, 10);
        sViewsWithIds.put(R.id.radio_button5, 11);
        sViewsWithIds.put(R.id.radio_button6, 12);
        sViewsWithIds.put(R.id.radio_button7, 13);
        sViewsWithIds.put(R.id.btn_print, 14);
    }
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public ActivityPreviewNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is slot 0 for the root plus slots 1 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    @SuppressLint("RestrictedApi")
    private ActivityPreviewNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is used for the isLoading observable, which executeBindings registers as
        // field 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[13]
            );
        // Tags are cleared on the root and on the two views that executeBindings writes to.
        this.btnSave.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both the 0x7 and 0x6 masks, so the first pass computes the
                // visibility and the click command.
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
        if (4 == variableId) {
            setViewModel((PreViewNewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PreViewNewViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 also falls inside both masks, so a new model causes both isLoading and save to
            // be read again.
            mDirtyFlags |= 0x2L;
        }
        // 4 is the binding id of viewModel
        notifyPropertyChanged(4);
        // Schedules executeBindings for a later pass rather than binding immediately.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the observable that executeBindings registers through
                // updateRegistration(0, ...).
                return onChangeViewModelIsLoading((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(androidx.databinding.ObservableBoolean ViewModelIsLoading, int fieldId) {
        // 0 means the whole observable changed
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 is covered only by the 0x7 mask, so a loading change recomputes the
                    // progress bar's visibility without reading save again. Returning true tells
                    // the caller that a rebind is needed.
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
            // Copying and clearing the flags under the lock means that changes arriving during
            // this pass set new bits and lead to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoading0 = false;
        int viewModelIsLoadingVISIBLEViewVISIBLE = 0;
        androidx.databinding.ObservableBoolean viewModelIsLoading = null;
        cn.solnero.idphoto.base.ui.binding.command.BindingCommand viewModelSave = null;
        // The field is read once per pass. With a null model, isLoading stays null and resolves to
        // false, which hides the bar, and the save command passed is null.
        cn.solnero.idphoto.ui.preview.PreViewNewViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoading = viewModel.getIsLoading();
                }
                // Runs on every such pass so the listener follows the current isLoading object, or
                // is dropped when there is none.
                updateRegistration(0, viewModelIsLoading);


                if (viewModelIsLoading != null) {
                    // read viewModel.isLoading.get()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoading0 = viewModelIsLoading.get();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoading0) {
                        // These bits go only into the local copy, and the rest of the method never
                        // reads them.
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoading.get())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoading0 = androidx.databinding.ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoading0);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoading.get()) ? View.VISIBLE : View.GONE
                viewModelIsLoadingVISIBLEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoading0) ? (View.VISIBLE) : (View.GONE));
        }
        // Entered only for a new model or a full invalidation (0x2 or 0x4), never for an isLoading
        // change alone.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.save
                    viewModelSave = viewModel.save;
                }


                // ViewAdapter.onClickCommand(btnSave, viewModel.save, false, 0)
                cn.solnero.idphoto.base.ui.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnSave, viewModelSave, false, 0);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Uses the same 0x7 mask as the block that computed the value, so the value is never
            // the default 0 from an unrun branch.
            this.progressBar.setVisibility(viewModelIsLoadingVISIBLEViewVISIBLE);
        }
    }
    /**
     * Starts as all ones until the constructor's invalidateAll sets it to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
