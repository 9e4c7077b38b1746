/*
 * Holds the update dialog's install-now and later TextViews, its RecyclerView and its version
 * TextView as final public fields. It also provides static inflate and bind factories for
 * R.layout.dialog_updata. The convenience overloads supply DataBindingUtil's default component and
 * forward to the deprecated overloads, which call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind and cast the result.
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
import androidx.recyclerview.widget.RecyclerView;

import cn.solnero.idphoto.R;

public abstract class DialogUpdataBinding extends ViewDataBinding {
  @NonNull
  public final TextView installNow;

  @NonNull
  public final TextView laterTip;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView versionTextview;

  /**
   * The subclass passes views already cast; the parameter order here decides which slot ends up in
   * which field.
   */
  protected DialogUpdataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView installNow,
      TextView laterTip,
      RecyclerView recyclerview,
      TextView versionTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.installNow = installNow;
    this.laterTip = laterTip;
    this.recyclerview = recyclerview;
    this.versionTextview = versionTextview;
  }

  @NonNull
  public static DialogUpdataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUpdataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogUpdataBinding>inflateInternal(inflater, R.layout.dialog_updata, root, attachToRoot, component);
  }

  @NonNull
  public static DialogUpdataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUpdataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Parent is null and attachToRoot false, so the caller must add the returned root view to a
    // container itself.
    return ViewDataBinding.<DialogUpdataBinding>inflateInternal(inflater, R.layout.dialog_updata, null, false, component);
  }

  public static DialogUpdataBinding bind(@NonNull View view) {
    // Wraps a view that already has this layout rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUpdataBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogUpdataBinding)bind(component, view, R.layout.dialog_updata);
  }
}
