/*
 * Wraps the checkout-print dialog layout, which exposes no child views and declares no variables,
 * so the binding holds only its root. The static inflate and bind overloads route through
 * ViewDataBinding for R.layout.dialog_checkout_print, using either the default component or one
 * the caller supplies. The concrete subclass calls the protected constructor with the root and a
 * field count.
 */
package cn.solnero.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.solnero.idphoto.R;

public abstract class DialogCheckoutPrintBinding extends ViewDataBinding {
  /**
   * There are no view fields to assign, so only the superclass is initialised.
   */
  protected DialogCheckoutPrintBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogCheckoutPrintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component, so callers avoid the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCheckoutPrintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the view is added to root.
    return ViewDataBinding.<DialogCheckoutPrintBinding>inflateInternal(inflater, R.layout.dialog_checkout_print, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCheckoutPrintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCheckoutPrintBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false: the inflated view is not attached anywhere.
    return ViewDataBinding.<DialogCheckoutPrintBinding>inflateInternal(inflater, R.layout.dialog_checkout_print, null, false, component);
  }

  public static DialogCheckoutPrintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCheckoutPrintBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view inflated from dialog_checkout_print.
    return (DialogCheckoutPrintBinding)bind(component, view, R.layout.dialog_checkout_print);
  }
}
