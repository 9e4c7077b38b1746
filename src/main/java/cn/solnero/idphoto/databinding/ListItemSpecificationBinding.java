/*
 * Exposes the views of the list_item_specification layout, a RelativeLayout and three TextViews,
 * as public final fields. It also offers static helpers that inflate the layout or bind an
 * existing view. Overloads without a component fill in DataBindingUtil's default component and
 * forward to the @Deprecated overloads, which pass R.layout.list_item_specification to
 * ViewDataBinding. A subclass sets the fields once, in the constructor, after locating the views.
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

public abstract class ListItemSpecificationBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView size;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvRemark;

  /**
   * The view arguments come in alphabetical field order, not layout order, so a subclass must cast
   * its binding slots to match this order.
   */
  protected ListItemSpecificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlRoot,
      TextView size,
      TextView title,
      TextView tvRemark) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlRoot = rlRoot;
    this.size = size;
    this.title = title;
    this.tvRemark = tvRemark;
  }

  @NonNull
  public static ListItemSpecificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the layout is added to root. With false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ListItemSpecificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemSpecificationBinding>inflateInternal(inflater, R.layout.list_item_specification, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemSpecificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ListItemSpecificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root has no layout parameters from a container
    // until the caller adds it somewhere.
    return ViewDataBinding.<ListItemSpecificationBinding>inflateInternal(inflater, R.layout.list_item_specification, null, false, component);
  }

  public static ListItemSpecificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ListItemSpecificationBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding for this view, and the result is cast to this type.
    return (ListItemSpecificationBinding)bind(component, view, R.layout.list_item_specification);
  }
}
