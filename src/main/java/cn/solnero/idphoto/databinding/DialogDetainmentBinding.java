/*
 * Exposes the three images of the detainment dialog through final fields and provides inflate and
 * bind entry points for R.layout.dialog_detainment. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads, which call
 * ViewDataBinding.inflateInternal or bind. The data binding library picks the concrete subclass,
 * which fills the fields through the protected constructor.
 */
package cn.solnero.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.solnero.idphoto.R;

public abstract class DialogDetainmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final ImageView ivGet;

  /**
   * Views arrive in the order ivClose, ivContent, ivGet, and the subclass's casts must follow that
   * order.
   */
  protected DialogDetainmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, ImageView ivContent, ImageView ivGet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivContent = ivContent;
    this.ivGet = ivGet;
  }

  @NonNull
  public static DialogDetainmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDetainmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root and attachToRoot set to false, the layout is inflated detached from any
    // parent.
    return ViewDataBinding.<DialogDetainmentBinding>inflateInternal(inflater, R.layout.dialog_detainment, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDetainmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDetainmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates detached, so the caller places the returned root.
    return ViewDataBinding.<DialogDetainmentBinding>inflateInternal(inflater, R.layout.dialog_detainment, null, false, component);
  }

  public static DialogDetainmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDetainmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from dialog_detainment, and the cast relies on that layout id.
    return (DialogDetainmentBinding)bind(component, view, R.layout.dialog_detainment);
  }
}
