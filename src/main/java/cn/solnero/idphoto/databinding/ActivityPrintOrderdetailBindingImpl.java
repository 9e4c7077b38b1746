/*
 * Fills the print order detail binding: the inflated ScrollView tree is mapped into a 29-slot
 * array, and 28 of those views go to the parent constructor. A dirty-flag word guarded by
 * synchronized(this) tracks whether a rebind is pending. Construction sets it, executeBindings
 * clears it, and hasPendingBindings reads it. The PrintOrderDetailViewModel arrives through
 * setVariable or setViewModel and is only stored, since executeBindings writes nothing to the
 * views.
 */
package cn.solnero.idphoto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.solnero.idphoto.R;

public class ActivityPrintOrderdetailBindingImpl extends ActivityPrintOrderdetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to a slot in the bindings array; the ids take slots 1 to 28 and slot 0
        // is left for the root ScrollView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.statue_imageview, 1);
        sViewsWithIds.put(R.id.pay_state, 2);
        sViewsWithIds.put(R.id.wuliu_linearlayout, 3);
        sViewsWithIds.put(R.id.circle_send_textview, 4);
        sViewsWithIds.put(R.id.line_ver, 5);
        sViewsWithIds.put(R.id.circle_receive_textview, 6);
        sViewsWithIds.put(R.id.send_name_textview, 7);
        sViewsWithIds.put(R.id.send_state_textview, 8);
        sViewsWithIds.put(R.id.receive_contain, 9);
        sViewsWithIds.put(R.id.package_no_textview, 10);
        sViewsWithIds.put(R.id.search_pakage, 11);
        sViewsWithIds.put(R.id.name_tel_textview, 12);
        sViewsWithIds.put(R.id.address_detail_textview, 13);
        sViewsWithIds.put(R.id.black_view, 14);
        sViewsWithIds.put(R.id.recycler_view, 15);
        sViewsWithIds.put(R.id.black_view2, 16);
        sViewsWithIds.put(R.id.price_total_textview, 17);
        sViewsWithIds.put(R.id.orderno_linearlayout, 18);
        sViewsWithIds.put(R.id.order_no, 19);
        sViewsWithIds.put(R.id.buy_time, 20);
        sViewsWithIds.put(R.id.pay_way, 21);
        sViewsWithIds.put(R.id.zfje_textview, 22);
        sViewsWithIds.put(R.id.black_view3, 23);
        sViewsWithIds.put(R.id.online_service, 24);
        sViewsWithIds.put(R.id.linearlayout_container, 25);
        sViewsWithIds.put(R.id.commit_buttom, 26);
        sViewsWithIds.put(R.id.pay_button, 27);
        sViewsWithIds.put(R.id.pb, 28);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityPrintOrderdetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is the root slot plus the 28 mapped ids; the count must cover every slot used in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ActivityPrintOrderdetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order, so the first
        // argument is slot 13 and the last is slot 22. Many are plain View or TextView, so
        // swapping two of the same type would compile and bind the wrong view. Each cast throws
        // ClassCastException if the layout declares a different widget.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[23]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[26]
            , (android.view.View) bindings[5]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[10]
            , (android.widget.Button) bindings[27]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ProgressBar) bindings[28]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[22]
            );
        // The root comes from slot 0 as a ScrollView; its plain tag is cleared before setRootTag
        // records this binding on it.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so mDirtyFlags changes from all ones to 0x2 and a
        // rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only variable id 4 is accepted; any other id returns false, and a value that is not a
        // PrintOrderDetailViewModel throws ClassCastException.
        if (4 == variableId) {
            setViewModel((cn.solnero.idphoto.ui.print.PrintOrderDetailViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.solnero.idphoto.ui.print.PrintOrderDetailViewModel ViewModel) {
        // Stores the reference only; this method requests no rebind and changes no view.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step, so hasPendingBindings returns false
        // afterwards and flags set later by another thread are kept.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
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
