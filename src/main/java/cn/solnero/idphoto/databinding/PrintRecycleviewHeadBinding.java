/*
 * Exposes a RelativeLayout and a TextView from print_recycleview_head as final public fields.
 * Static factories inflate that layout or bind to an existing view of it. Each overload lacking a
 * component argument supplies DataBindingUtil's default component and forwards to its deprecated
 * Object-typed twin, which calls ViewDataBinding with this layout's resource id. The concrete
 * subclass finds both views and hands them to the protected constructor.
 */
package cn.solnero.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.solnero.idphoto.R;

public abstract class PrintRecycleviewHeadBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout addPrintRelativelayout;

  @NonNull
  public final TextView addPrintTextview;

  /**
   * The RelativeLayout comes first and the TextView second, and a subclass must keep that order.
   */
  protected PrintRecycleviewHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout addPrintRelativelayout,
      TextView addPrintTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addPrintRelativelayout = addPrintRelativelayout;
    this.addPrintTextview = addPrintTextview;
  }

  @NonNull
  public static PrintRecycleviewHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root. False uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static PrintRecycleviewHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PrintRecycleviewHeadBinding>inflateInternal(inflater, R.layout.print_recycleview_head, root, attachToRoot, component);
  }

  @NonNull
  public static PrintRecycleviewHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static PrintRecycleviewHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root is detached and lacks parent-derived layout parameters.
    return ViewDataBinding.<PrintRecycleviewHeadBinding>inflateInternal(inflater, R.layout.print_recycleview_head, null, false, component);
  }

  public static PrintRecycleviewHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static PrintRecycleviewHeadBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of print_recycleview_head.
    return (PrintRecycleviewHeadBinding)bind(component, view, R.layout.print_recycleview_head);
  }
}
