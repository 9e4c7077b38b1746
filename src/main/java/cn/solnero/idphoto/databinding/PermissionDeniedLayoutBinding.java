/*
 * Exposes three TextViews of the permission_denied_layout layout as public final fields and
 * supplies static helpers that inflate the layout or bind an existing view. Overloads without a
 * component supply DataBindingUtil's default component and forward to the @Deprecated overloads.
 * Those overloads hand R.layout.permission_denied_layout to ViewDataBinding. A subclass assigns
 * the fields once, in the constructor.
 */
package cn.solnero.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.solnero.idphoto.R;

public abstract class PermissionDeniedLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentTextview;

  @NonNull
  public final TextView emptyClose;

  @NonNull
  public final TextView retry;

  /**
   * The three TextView parameters share one type and come in alphabetical field order, so a
   * subclass must match that order exactly. The compiler cannot catch a swapped argument here.
   */
  protected PermissionDeniedLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contentTextview,
      TextView emptyClose,
      TextView retry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentTextview = contentTextview;
    this.emptyClose = emptyClose;
    this.retry = retry;
  }

  @NonNull
  public static PermissionDeniedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the layout is added to root. With false, root only supplies layout
    // parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static PermissionDeniedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PermissionDeniedLayoutBinding>inflateInternal(inflater, R.layout.permission_denied_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PermissionDeniedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static PermissionDeniedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root itself.
    return ViewDataBinding.<PermissionDeniedLayoutBinding>inflateInternal(inflater, R.layout.permission_denied_layout, null, false, component);
  }

  public static PermissionDeniedLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static PermissionDeniedLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The shared bind uses this layout id to locate the view's binding, and the result is cast to
    // this type.
    return (PermissionDeniedLayoutBinding)bind(component, view, R.layout.permission_denied_layout);
  }
}
