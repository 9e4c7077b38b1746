/*
 * Declares the views of the activity_cart screen, its CartViewModel slot, and the static inflate
 * and bind entry points. The inflate overloads that take no component use DataBindingUtil's
 * default component and call ViewDataBinding.inflateInternal with the activity_cart layout. The
 * bind overloads resolve a binding for a view of that layout. ActivityCartBindingImpl supplies the
 * field values through the protected constructor and implements setViewModel.
 */
package cn.solnero.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.ui.print.CartViewModel;

public abstract class ActivityCartBinding extends ViewDataBinding {
  @NonNull
  public final TextView addressDetailTextview;

  @NonNull
  public final TextView addressEmptyTextview;

  @NonNull
  public final CheckBox allSelect;

  @NonNull
  public final LinearLayout bottomLinearlayout;

  @NonNull
  public final TextView cutdownString;

  @NonNull
  public final ImageView defaultAddressImageview;

  @NonNull
  public final RelativeLayout defaultAddressRelativelayout;

  @NonNull
  public final RelativeLayout defaultAddressRelativelayout2;

  @NonNull
  public final TextView defaultAddressTextview;

  @NonNull
  public final LinearLayout discountTip;

  @NonNull
  public final TextView discountsPriceTextview;

  @NonNull
  public final TextView namePhoneTextview;

  @NonNull
  public final LinearLayout payLinearlayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewPrint;

  @NonNull
  public final TextView totalPriceTextview;

  @NonNull
  public final LinearLayout yhContain;

  /**
   * Read by the subclass, which uses the model's isLoading flag to show or hide progressBar. It is
   * null until setViewModel is called.
   */
  @Bindable
  protected CartViewModel mViewModel;

  /**
   * _localFieldCount tells the runtime how many observable slots to reserve; the subclass passes
   * 1, for isLoading. Each view arrives already cast and is stored unchanged.
   */
  protected ActivityCartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addressDetailTextview, TextView addressEmptyTextview, CheckBox allSelect,
      LinearLayout bottomLinearlayout, TextView cutdownString, ImageView defaultAddressImageview,
      RelativeLayout defaultAddressRelativelayout, RelativeLayout defaultAddressRelativelayout2,
      TextView defaultAddressTextview, LinearLayout discountTip, TextView discountsPriceTextview,
      TextView namePhoneTextview, LinearLayout payLinearlayout, ProgressBar progressBar,
      RecyclerView recyclerViewPrint, TextView totalPriceTextview, LinearLayout yhContain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressDetailTextview = addressDetailTextview;
    this.addressEmptyTextview = addressEmptyTextview;
    this.allSelect = allSelect;
    this.bottomLinearlayout = bottomLinearlayout;
    this.cutdownString = cutdownString;
    this.defaultAddressImageview = defaultAddressImageview;
    this.defaultAddressRelativelayout = defaultAddressRelativelayout;
    this.defaultAddressRelativelayout2 = defaultAddressRelativelayout2;
    this.defaultAddressTextview = defaultAddressTextview;
    this.discountTip = discountTip;
    this.discountsPriceTextview = discountsPriceTextview;
    this.namePhoneTextview = namePhoneTextview;
    this.payLinearlayout = payLinearlayout;
    this.progressBar = progressBar;
    this.recyclerViewPrint = recyclerViewPrint;
    this.totalPriceTextview = totalPriceTextview;
    this.yhContain = yhContain;
  }

  /**
   * Implementations store the model, set its dirty bit and request a rebind. A null model is
   * accepted.
   */
  public abstract void setViewModel(@Nullable CartViewModel viewModel);

  @Nullable
  public CartViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same as the deprecated four-argument form, with DataBindingUtil's default component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityCartBinding>inflateInternal(inflater, R.layout.activity_cart, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller is responsible for placing the returned root.
    return ViewDataBinding.<ActivityCartBinding>inflateInternal(inflater, R.layout.activity_cart, null, false, component);
  }

  public static ActivityCartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCartBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID tells ViewDataBinding.bind which binding class belongs to the view, and the
    // cast assumes the view came from activity_cart.
    return (ActivityCartBinding)bind(component, view, R.layout.activity_cart);
  }
}
