/*
 * Gives typed, final access to the seven views of R.layout.activity_sys_permission, along with the
 * static entry points that create a binding for it. The inflate overloads without a component
 * argument, and bind(View), fill in DataBindingUtil's default component. They forward to the
 * deprecated Object-typed overloads, which pass the layout id to ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind. A subclass that has located each view calls the protected constructor
 * once, which fixes the fields for the binding's lifetime.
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

public abstract class ActivitySysPermissionBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout menuAlbumToSetting;

  @NonNull
  public final RelativeLayout menuCameraToSetting;

  @NonNull
  public final RelativeLayout menuFileToSetting;

  @NonNull
  public final TextView tvAlbumIs;

  @NonNull
  public final TextView tvCameraIs;

  @NonNull
  public final TextView tvFileIs;

  /**
   * Typed as a plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View view2;

  /**
   * View parameters follow the fields' alphabetical order, not the slot order the subclass uses to
   * find them. A mismatch here swaps same-typed views, such as the three RelativeLayouts, without
   * any compile error.
   */
  protected ActivitySysPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout menuAlbumToSetting,
      RelativeLayout menuCameraToSetting,
      RelativeLayout menuFileToSetting,
      TextView tvAlbumIs,
      TextView tvCameraIs,
      TextView tvFileIs,
      View view2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.menuAlbumToSetting = menuAlbumToSetting;
    this.menuCameraToSetting = menuCameraToSetting;
    this.menuFileToSetting = menuFileToSetting;
    this.tvAlbumIs = tvAlbumIs;
    this.tvCameraIs = tvCameraIs;
    this.tvFileIs = tvFileIs;
    this.view2 = view2;
  }

  @NonNull
  public static ActivitySysPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySysPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false only supplies layout params; with true, the inflated
    // layout is also added to root.
    return ViewDataBinding.<ActivitySysPermissionBinding>inflateInternal(inflater, R.layout.activity_sys_permission, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySysPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySysPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller must add getRoot() to a hierarchy itself.
    return ViewDataBinding.<ActivitySysPermissionBinding>inflateInternal(inflater, R.layout.activity_sys_permission, null, false, component);
  }

  public static ActivitySysPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySysPermissionBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for this layout id over a view that was already inflated elsewhere.
    return (ActivitySysPermissionBinding)bind(component, view, R.layout.activity_sys_permission);
  }
}
