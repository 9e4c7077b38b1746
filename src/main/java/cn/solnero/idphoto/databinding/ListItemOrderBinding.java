/*
 * Provides ways to get a binding for the list_item_order layout, either by inflating it or by
 * attaching to an existing view. Each overload without a component argument fills in
 * DataBindingUtil's default component and forwards to the @Deprecated overload. That overload
 * calls ViewDataBinding's shared inflate or bind with R.layout.list_item_order. No view fields are
 * exposed, so callers reach the views only through the root.
 */
package cn.solnero.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.solnero.idphoto.R;

public abstract class ListItemOrderBinding extends ViewDataBinding {
  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks.
   */
  protected ListItemOrderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ListItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root. With false, root only supplies
    // layout parameters, and it may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ListItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemOrderBinding>inflateInternal(inflater, R.layout.list_item_order, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ListItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<ListItemOrderBinding>inflateInternal(inflater, R.layout.list_item_order, null, false, component);
  }

  public static ListItemOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ListItemOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the shared bind locate a binding for this view's layout, and the result
    // is cast to this type.
    return (ListItemOrderBinding)bind(component, view, R.layout.list_item_order);
  }
}
