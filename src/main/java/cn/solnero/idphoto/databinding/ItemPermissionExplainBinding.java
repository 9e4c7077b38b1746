/*
 * Typed access to the item_permission_explain layout: an image view ivPxIcon and two text views,
 * tvPxExplain and tvPxName. Inflation runs through ViewDataBinding.inflateInternal with
 * R.layout.item_permission_explain, and the bind overloads attach to a view that already exists.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent() to their deprecated
 * Object-typed counterparts, which make the library call. Subclasses supply the three views
 * through the constructor.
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

public abstract class ItemPermissionExplainBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPxIcon;

  @NonNull
  public final TextView tvPxExplain;

  @NonNull
  public final TextView tvPxName;

  /**
   * Parameters come in the order icon, explain, name. A subclass must pass each view in its
   * matching position, because all three arrive by position and the two TextView slots would
   * accept each other's view without error.
   */
  protected ItemPermissionExplainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPxIcon,
      TextView tvPxExplain,
      TextView tvPxName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPxIcon = ivPxIcon;
    this.tvPxExplain = tvPxExplain;
    this.tvPxName = tvPxName;
  }

  @NonNull
  public static ItemPermissionExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemPermissionExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the view is added to root or root only provides layout params.
    return ViewDataBinding.<ItemPermissionExplainBinding>inflateInternal(inflater, R.layout.item_permission_explain, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPermissionExplainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemPermissionExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Both root and attach are fixed to null and false, so the caller positions the returned view.
    return ViewDataBinding.<ItemPermissionExplainBinding>inflateInternal(inflater, R.layout.item_permission_explain, null, false, component);
  }

  public static ItemPermissionExplainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemPermissionExplainBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup uses item_permission_explain, and the cast assumes the view came from that
    // layout.
    return (ItemPermissionExplainBinding)bind(component, view, R.layout.item_permission_explain);
  }
}
