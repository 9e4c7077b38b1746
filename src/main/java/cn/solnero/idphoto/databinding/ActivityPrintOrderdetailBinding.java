/*
 * Declares the typed view references and the PrintOrderDetailViewModel slot for the
 * activity_print_orderdetail layout, along with the static inflate and bind entry points. A
 * subclass passes the 28 views it finds in the layout to the protected constructor in the order of
 * its parameters, and the constructor copies them into final fields; setViewModel is left abstract
 * for that subclass. Every inflate overload ends in ViewDataBinding.inflateInternal with the same
 * layout id, and the overloads that take no component use DataBindingUtil.getDefaultComponent().
 */
package cn.solnero.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.ui.print.PrintOrderDetailViewModel;

public abstract class ActivityPrintOrderdetailBinding extends ViewDataBinding {
  /**
   * Bindable fields
   */
  @Bindable
  protected PrintOrderDetailViewModel mViewModel;

  /**
   * Non bindable fields
   */
  public final TextView addressDetailTextview;

  /**
   * The three black views and lineVer are typed as plain View, so the constructor accepts any view
   * class for them.
   */
  public final View blackView;

  public final View blackView2;

  public final View blackView3;

  public final TextView buyTime;

  public final TextView circleReceiveTextview;

  public final TextView circleSendTextview;

  public final Button commitButtom;

  public final View lineVer;

  public final LinearLayout linearlayoutContainer;

  public final TextView nameTelTextview;

  public final TextView onlineService;

  public final TextView orderNo;

  public final LinearLayout ordernoLinearlayout;

  public final TextView packageNoTextview;

  public final Button payButton;

  public final TextView payState;

  public final TextView payWay;

  public final ProgressBar pb;

  public final TextView priceTotalTextview;

  public final LinearLayout receiveContain;

  /**
   * This class only holds the reference and sets no adapter or layout manager on it.
   */
  public final RecyclerView recyclerView;

  public final TextView searchPakage;

  public final TextView sendNameTextview;

  public final TextView sendStateTextview;

  public final ImageView statueImageview;

  public final LinearLayout wuliuLinearlayout;

  public final TextView zfjeTextview;

  /**
   * Called internally by DataBinding
   */
  protected ActivityPrintOrderdetailBinding(Object _bindingComponent, View root, int localFieldCount,
      TextView addressDetailTextview, View blackView, View blackView2, View blackView3,
      TextView buyTime, TextView circleReceiveTextview, TextView circleSendTextview,
      Button commitButtom, View lineVer, LinearLayout linearlayoutContainer,
      TextView nameTelTextview, TextView onlineService, TextView orderNo,
      LinearLayout ordernoLinearlayout, TextView packageNoTextview, Button payButton,
      TextView payState, TextView payWay, ProgressBar pb, TextView priceTotalTextview,
      LinearLayout receiveContain, RecyclerView recyclerView, TextView searchPakage,
      TextView sendNameTextview, TextView sendStateTextview, ImageView statueImageview,
      LinearLayout wuliuLinearlayout, TextView zfjeTextview) {
    // localFieldCount is passed through unchanged and sizes the superclass's observable
    // registrations.
    super(_bindingComponent, root, localFieldCount);
    // Each field is final and assigned only here, so a binding always refers to the views of the
    // root it was built from.
    this.addressDetailTextview = addressDetailTextview;
    this.blackView = blackView;
    this.blackView2 = blackView2;
    this.blackView3 = blackView3;
    this.buyTime = buyTime;
    this.circleReceiveTextview = circleReceiveTextview;
    this.circleSendTextview = circleSendTextview;
    this.commitButtom = commitButtom;
    this.lineVer = lineVer;
    this.linearlayoutContainer = linearlayoutContainer;
    this.nameTelTextview = nameTelTextview;
    this.onlineService = onlineService;
    this.orderNo = orderNo;
    this.ordernoLinearlayout = ordernoLinearlayout;
    this.packageNoTextview = packageNoTextview;
    this.payButton = payButton;
    this.payState = payState;
    this.payWay = payWay;
    this.pb = pb;
    this.priceTotalTextview = priceTotalTextview;
    this.receiveContain = receiveContain;
    this.recyclerView = recyclerView;
    this.searchPakage = searchPakage;
    this.sendNameTextview = sendNameTextview;
    this.sendStateTextview = sendStateTextview;
    this.statueImageview = statueImageview;
    this.wuliuLinearlayout = wuliuLinearlayout;
    this.zfjeTextview = zfjeTextview;
  }

  /**
   * Abstract, so a subclass decides whether storing a model marks dirty bits and requests a
   * rebind.
   */
  public abstract void setViewModel(@Nullable PrintOrderDetailViewModel viewModel);

  @Nullable
  public PrintOrderDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityPrintOrderdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrintOrderdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument fixes the return type to this binding for the activity_print_orderdetail
    // layout, and a null component is accepted.
    return ViewDataBinding.<ActivityPrintOrderdetailBinding>inflateInternal(inflater, R.layout.activity_print_orderdetail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPrintOrderdetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching it to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrintOrderdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false are passed, so the result is a detached view tree.
    return ViewDataBinding.<ActivityPrintOrderdetailBinding>inflateInternal(inflater, R.layout.activity_print_orderdetail, null, false, component);
  }

  public static ActivityPrintOrderdetailBinding bind(@NonNull View view) {
    // The view must come from the activity_print_orderdetail layout, because the overload below
    // casts its result to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrintOrderdetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityPrintOrderdetailBinding)bind(component, view, R.layout.activity_print_orderdetail);
  }
}
