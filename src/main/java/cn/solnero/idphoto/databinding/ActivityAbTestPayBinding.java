/*
 * Typed data binding for the activity_ab_test_pay layout, with each view that has an id held as a
 * final field. The subclass collects the views and hands them to the protected constructor. The
 * static inflate and bind methods pass through ViewDataBinding with this layout's id and the
 * default binding component, and the overloads without a component fill in the default.
 */
package cn.solnero.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.solnero.idphoto.R;

public abstract class ActivityAbTestPayBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnConfirm;
    @NonNull
    public final TextView btnWx;
    @NonNull
    public final TextView btnZfb;
    @NonNull
    public final CheckBox cbBeautyDress;
    @NonNull
    public final CheckBox cbCompress;
    @NonNull
    public final CheckBox cbMultiBg;
    /**
     * Plain EditText, so any text read from it must be parsed and checked by the caller.
     */
    @NonNull
    public final EditText etMaxSize;
    @NonNull
    public final ImageView ivAli;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final ImageView ivPayMark;
    @NonNull
    public final ImageView ivWx;
    @NonNull
    public final LinearLayout llAli;
    @NonNull
    public final LinearLayout llComLayout;
    @NonNull
    public final LinearLayout llWx;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RadioButton rbSelectJpg;
    @NonNull
    public final RadioButton rbSelectPng;
    /**
     * Typed as LinearLayout, so RadioGroup methods such as check are not available through this
     * field.
     */
    @NonNull
    public final LinearLayout rgPayWay;
    @NonNull
    public final RecyclerView rvBgColor;
    @NonNull
    public final RecyclerView rvMsg;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView tvBdPrice;
    @NonNull
    public final TextView tvMultiPrice;
    @NonNull
    public final TextView tvTotalPrice;
    @NonNull
    public final TextView tvVipLimit;

    /**
     * The views are matched to fields only by position, so the subclass must pass them in exactly
     * this order; _localFieldCount is the number of observable fields the binding tracks.
     */
    protected ActivityAbTestPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView btnConfirm, TextView btnWx, TextView btnZfb, CheckBox cbBeautyDress,
        CheckBox cbCompress, CheckBox cbMultiBg, EditText etMaxSize, ImageView ivAli,
        ImageView ivIcon, ImageView ivPayMark, ImageView ivWx, LinearLayout llAli,
        LinearLayout llComLayout, LinearLayout llWx, ProgressBar progressBar,
        RadioButton rbSelectJpg, RadioButton rbSelectPng, LinearLayout rgPayWay,
        RecyclerView rvBgColor, RecyclerView rvMsg, ScrollView scrollView, TextView tvBdPrice,
        TextView tvMultiPrice, TextView tvTotalPrice, TextView tvVipLimit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirm = btnConfirm;
        this.btnWx = btnWx;
        this.btnZfb = btnZfb;
        this.cbBeautyDress = cbBeautyDress;
        this.cbCompress = cbCompress;
        this.cbMultiBg = cbMultiBg;
        this.etMaxSize = etMaxSize;
        this.ivAli = ivAli;
        this.ivIcon = ivIcon;
        this.ivPayMark = ivPayMark;
        this.ivWx = ivWx;
        this.llAli = llAli;
        this.llComLayout = llComLayout;
        this.llWx = llWx;
        this.progressBar = progressBar;
        this.rbSelectJpg = rbSelectJpg;
        this.rbSelectPng = rbSelectPng;
        this.rgPayWay = rgPayWay;
        this.rvBgColor = rvBgColor;
        this.rvMsg = rvMsg;
        this.scrollView = scrollView;
        this.tvBdPrice = tvBdPrice;
        this.tvMultiPrice = tvMultiPrice;
        this.tvTotalPrice = tvTotalPrice;
        this.tvVipLimit = tvVipLimit;
    }

    /**
     * When attachToRoot is true the inflated layout is added to root; otherwise root only supplies
     * layout parameters.
     */
    @NonNull
    public static ActivityAbTestPayBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component may be null, and it is handed to the inflated binding unchanged.
     */
    @Deprecated
    @NonNull
    public static ActivityAbTestPayBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityAbTestPayBinding>inflateInternal(inflater, R.layout.activity_ab_test_pay, root, attachToRoot, component);
    }

    /**
     * With no parent, any layout_ attributes on the layout's root view get no parent to resolve
     * against.
     */
    @NonNull
    public static ActivityAbTestPayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAbTestPayBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityAbTestPayBinding>inflateInternal(inflater, R.layout.activity_ab_test_pay, null, false, component);
    }

    /**
     * Expects the root view of an already inflated activity_ab_test_pay layout.
     */
    public static ActivityAbTestPayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAbTestPayBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id chooses the concrete binding class, and the result is cast to this type.
        return (ActivityAbTestPayBinding)bind(component, view, R.layout.activity_ab_test_pay);
    }
}
