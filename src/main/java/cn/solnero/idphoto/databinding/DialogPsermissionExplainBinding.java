/*
 * Gives typed access to the permission-explanation dialog layout, storing its cancel and confirm
 * TextViews, a RecyclerView and a function TextView as final public fields. Static inflate and
 * bind methods create a binding for R.layout.dialog_psermission_explain, either by inflating the
 * layout or by wrapping an existing view. When the caller supplies no component, they pass
 * DataBindingUtil's default one.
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

public abstract class DialogPsermissionExplainBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvFunction;

  /**
   * Views arrive already cast by the subclass, in the order cancel, confirm, recycler view,
   * function text, and are assigned once.
   */
  protected DialogPsermissionExplainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCancel,
      TextView btnConfirm,
      RecyclerView recyclerView,
      TextView tvFunction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.recyclerView = recyclerView;
    this.tvFunction = tvFunction;
  }

  @NonNull
  public static DialogPsermissionExplainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPsermissionExplainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A null root with attachToRoot true leaves nothing to attach to, so the result is a detached
    // view, as with the overloads that pass null and false.
    return ViewDataBinding.<DialogPsermissionExplainBinding>inflateInternal(inflater, R.layout.dialog_psermission_explain, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPsermissionExplainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPsermissionExplainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogPsermissionExplainBinding>inflateInternal(inflater, R.layout.dialog_psermission_explain, null, false, component);
  }

  public static DialogPsermissionExplainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPsermissionExplainBinding bind(@NonNull View view, @Nullable Object component) {
    // The base helper resolves the binding for a view that is the root of this layout, and the
    // result is cast to this type.
    return (DialogPsermissionExplainBinding)bind(component, view, R.layout.dialog_psermission_explain);
  }
}
