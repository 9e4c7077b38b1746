/*
 * Exposes the three views of the activity_convert_suc layout as typed fields and creates instances
 * in one of two ways: by inflating that layout, or by attaching to a root view that is already
 * inflated. Each inflate and bind overload without a component argument forwards to its twin that
 * takes one, passing DataBindingUtil's default component. Those twins call ViewDataBinding's
 * static helpers with R.layout.activity_convert_suc.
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

public abstract class ActivityConvertSucBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFormatImg;

  @NonNull
  public final TextView tvOriginFormat;

  @NonNull
  public final TextView tvTargetFormat;

  /**
   * A subclass finds the three views in the inflated tree and passes them in. _localFieldCount
   * tells the base class how many observable fields it tracks.
   */
  protected ActivityConvertSucBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivFormatImg,
      TextView tvOriginFormat,
      TextView tvTargetFormat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFormatImg = ivFormatImg;
    this.tvOriginFormat = tvOriginFormat;
    this.tvTargetFormat = tvTargetFormat;
  }

  @NonNull
  public static ActivityConvertSucBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConvertSucBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root. A null root means no parent
    // layout params are applied to the new root view.
    return ViewDataBinding.<ActivityConvertSucBinding>inflateInternal(inflater, R.layout.activity_convert_suc, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConvertSucBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConvertSucBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the returned root has no parent and no parent layout
    // params until the caller attaches it.
    return ViewDataBinding.<ActivityConvertSucBinding>inflateInternal(inflater, R.layout.activity_convert_suc, null, false, component);
  }

  public static ActivityConvertSucBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConvertSucBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_convert_suc inflation. The cast assumes the helper
    // returns a binding of this type for that layout id.
    return (ActivityConvertSucBinding)bind(component, view, R.layout.activity_convert_suc);
  }
}
