/*
 * Gives typed access to the cancel-order dialog layout's two text views and its close image, along
 * with a slot for a CancelOrderViewModel. Static inflate and bind overloads route through
 * ViewDataBinding for R.layout.dialog_cancelorder, using either the default component or a
 * component the caller supplies. The concrete subclass fills the final view fields through the
 * protected constructor and implements setViewModel. getViewModel returns whatever that setter
 * last stored.
 */
package cn.solnero.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.ui.preview.CancelOrderViewModel;

public abstract class DialogCancelorderBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelOrder;

  @NonNull
  public final TextView payButton;

  @NonNull
  public final ImageView viewClose;

  /**
   * Holds the model last passed to setViewModel. It is null until then, and a null model can be
   * passed explicitly.
   */
  @Bindable
  protected CancelOrderViewModel mViewModel;

  /**
   * The subclass supplies views it has already cast from its bindings array.
   */
  protected DialogCancelorderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelOrder,
      TextView payButton,
      ImageView viewClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelOrder = cancelOrder;
    this.payButton = payButton;
    this.viewClose = viewClose;
  }

  /**
   * Left abstract so the concrete binding decides whether setting the model also schedules a
   * rebind.
   */
  public abstract void setViewModel(@Nullable CancelOrderViewModel viewModel);

  @Nullable
  public CancelOrderViewModel getViewModel() {
    // Returns the stored model without any checks, so callers must handle null.
    return mViewModel;
  }

  @NonNull
  public static DialogCancelorderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, so callers avoid the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCancelorderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the view is added to root. Otherwise root only
    // provides layout parameters.
    return ViewDataBinding.<DialogCancelorderBinding>inflateInternal(inflater, R.layout.dialog_cancelorder, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCancelorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCancelorderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false: the tree is neither attached nor given a parent's layout
    // parameters.
    return ViewDataBinding.<DialogCancelorderBinding>inflateInternal(inflater, R.layout.dialog_cancelorder, null, false, component);
  }

  public static DialogCancelorderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCancelorderBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already-inflated dialog_cancelorder view and casts the result to this type.
    return (DialogCancelorderBinding)bind(component, view, R.layout.dialog_cancelorder);
  }
}
