/*
 * Exposes the nine views of the print-order detail layout as final public fields, with static
 * entry points that either inflate that layout or attach to a view already inflated from it. Every
 * overload without a component argument fills in DataBindingUtil's default component. It then
 * forwards to the deprecated Object-typed overload, which calls into ViewDataBinding with
 * R.layout.print_order_detail. The concrete subclass resolves the views and passes them to the
 * protected constructor, which stores each one once.
 */
package cn.solnero.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.solnero.idphoto.R;

public abstract class PrintOrderDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView bgcolorTextview;

  @NonNull
  public final TextView checknowTextview;

  @NonNull
  public final TextView chichunTextview;

  @NonNull
  public final TextView countTextview;

  @NonNull
  public final TextView fblTextview;

  @NonNull
  public final TextView guigeTextview;

  @NonNull
  public final ImageView headImageview;

  @NonNull
  public final ImageView ivPrintMark;

  @NonNull
  public final TextView printCount;

  /**
   * Takes views by position, so a subclass must pass them in this exact parameter order, which
   * runs alphabetically by field name. The local field count goes to the base class unchanged.
   */
  protected PrintOrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bgcolorTextview,
      TextView checknowTextview,
      TextView chichunTextview,
      TextView countTextview,
      TextView fblTextview,
      TextView guigeTextview,
      ImageView headImageview,
      ImageView ivPrintMark,
      TextView printCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgcolorTextview = bgcolorTextview;
    this.checknowTextview = checknowTextview;
    this.chichunTextview = chichunTextview;
    this.countTextview = countTextview;
    this.fblTextview = fblTextview;
    this.guigeTextview = guigeTextview;
    this.headImageview = headImageview;
    this.ivPrintMark = ivPrintMark;
    this.printCount = printCount;
  }

  @NonNull
  public static PrintOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout parameters, following the usual LayoutInflater rule.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static PrintOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PrintOrderDetailBinding>inflateInternal(inflater, R.layout.print_order_detail, root, attachToRoot, component);
  }

  @NonNull
  public static PrintOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static PrintOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach mean the returned root has no parent and no parent-derived
    // layout parameters until the caller adds it somewhere.
    return ViewDataBinding.<PrintOrderDetailBinding>inflateInternal(inflater, R.layout.print_order_detail, null, false, component);
  }

  public static PrintOrderDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static PrintOrderDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of print_order_detail. The cast assumes the base bind returns this
    // layout's binding for that resource id.
    return (PrintOrderDetailBinding)bind(component, view, R.layout.print_order_detail);
  }
}
