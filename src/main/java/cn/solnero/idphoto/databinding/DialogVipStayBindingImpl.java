/*
 * Concrete binding for dialog_vip_stay that locates each view once and hands it to the parent's
 * fields. The static id map tells mapBindings which array slot each id goes to, with slot 0 being
 * the root RelativeLayout. The private constructor then casts every slot to its field type. The
 * dirty-flag methods follow the ViewDataBinding protocol, but because no expressions are bound, a
 * binding pass only clears the flags.
 */
package cn.solnero.idphoto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.solnero.idphoto.R;

public class DialogVipStayBindingImpl extends DialogVipStayBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    // maps view ids to their index in the bindings array
    static {
        // Indices 1 to 19 below, plus slot 0 for the root, give the array size of 20 that is
        // passed to mapBindings.
        sViewsWithIds.put(R.id.close_btn, 1);
        sViewsWithIds.put(R.id.bg_hycztc, 2);
        sViewsWithIds.put(R.id.vip_right_line, 3);
        sViewsWithIds.put(R.id.vip_rights, 4);
        sViewsWithIds.put(R.id.text_1, 5);
        sViewsWithIds.put(R.id.text_2, 6);
        sViewsWithIds.put(R.id.price_layout, 7);
        sViewsWithIds.put(R.id.card_price1, 8);
        sViewsWithIds.put(R.id.card_price3, 9);
        sViewsWithIds.put(R.id.card_price12, 10);
        sViewsWithIds.put(R.id.pay_group, 11);
        sViewsWithIds.put(R.id.wechat_pay_wrapper, 12);
        sViewsWithIds.put(R.id.icon_wechat_pay, 13);
        sViewsWithIds.put(R.id.alipay_wrapper, 14);
        sViewsWithIds.put(R.id.icon_alipay, 15);
        sViewsWithIds.put(R.id.pay_button, 16);
        sViewsWithIds.put(R.id.agreement_checkbox, 17);
        sViewsWithIds.put(R.id.user_agreement_btn, 18);
        sViewsWithIds.put(R.id.privacy_policy_btn, 19);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public DialogVipStayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns a 20-slot array laid out as sViewsWithIds says;
        // the chained constructor then consumes that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private DialogVipStayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes the slot for that field's id; for example, agreementCheckbox comes from
        // R.id.agreement_checkbox at slot 17. A view of another type at that id fails here with
        // ClassCastException. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[17]
            , (cn.solnero.idphoto.widget.PayRadioWrapper) bindings[14]
            , (android.widget.ImageView) bindings[2]
            , (cn.solnero.idphoto.widget.PriceCard) bindings[8]
            , (cn.solnero.idphoto.widget.PriceCard) bindings[10]
            , (cn.solnero.idphoto.widget.PriceCard) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.Button) bindings[16]
            , (cn.solnero.idphoto.widget.PayRadioGroup) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (cn.solnero.idphoto.widget.PayRadioWrapper) bindings[12]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag. setRootTag then records this binding on the root view, and
        // invalidateAll schedules the first pass.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until executeBindings resets it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock that invalidateAll and executeBindings use when
            // they write them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and reports true while storing nothing, since this class keeps no
        // variable fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to apply, so a pass only resets the flags, which ends the pending
            // state.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, so the binding counts as pending from creation. invalidateAll in
     * the constructor then narrows the value to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
