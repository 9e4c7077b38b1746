/*
 * Gives typed access to four views of the activity_setting layout: two RelativeLayout rows, a
 * TextView and a ProgressBar. It declares no bindable variable, so the binding offers nothing to
 * set or get beyond these views. The static inflate and bind methods pass
 * R.layout.activity_setting to the ViewDataBinding helpers, which return the concrete subclass.
 */
package cn.solnero.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.solnero.idphoto.R;

public abstract class ActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final TextView loginOut;

  @NonNull
  public final RelativeLayout menuLogout;

  @NonNull
  public final RelativeLayout menuSysPermission;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The two RelativeLayout parameters are told apart only by position, menuLogout before
   * menuSysPermission. A subclass that swapped them would still compile.
   */
  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView loginOut,
      RelativeLayout menuLogout,
      RelativeLayout menuSysPermission,
      ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginOut = loginOut;
    this.menuLogout = menuLogout;
    this.menuSysPermission = menuSysPermission;
    this.progressBar = progressBar;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument form with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the caller must attach the returned
    // root.
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, component);
  }

  public static ActivitySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view; the cast assumes that view came from activity_setting.
    return (ActivitySettingBinding)bind(component, view, R.layout.activity_setting);
  }
}
