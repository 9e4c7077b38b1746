/*
 * Gives typed access to the checkout dialog layout's pay button, its two selection indicator
 * images and its close image, along with a slot for a CheckoutViewModel. Static inflate and bind
 * overloads all target R.layout.dialog_checkout through ViewDataBinding, using either the default
 * component or one the caller supplies. The concrete subclass fills the final fields once through
 * the protected constructor and decides how setViewModel triggers rebinding.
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
import cn.solnero.idphoto.ui.preview.CheckoutViewModel;

public abstract class DialogCheckoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnPay;

  @NonNull
  public final ImageView ivAliSelected;

  @NonNull
  public final ImageView ivWxSelected;

  @NonNull
  public final ImageView viewClose;

  /**
   * Holds the model last set. It stays null until setViewModel is called and may be set back to
   * null.
   */
  @Bindable
  protected CheckoutViewModel mViewModel;

  /**
   * The subclass passes views it has already located and cast, so this constructor only stores
   * them.
   */
  protected DialogCheckoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnPay,
      ImageView ivAliSelected,
      ImageView ivWxSelected,
      ImageView viewClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPay = btnPay;
    this.ivAliSelected = ivAliSelected;
    this.ivWxSelected = ivWxSelected;
    this.viewClose = viewClose;
  }

  /**
   * Abstract so that the concrete binding can raise its dirty flag and request a rebind when the
   * model changes.
   */
  public abstract void setViewModel(@Nullable CheckoutViewModel viewModel);

  @Nullable
  public CheckoutViewModel getViewModel() {
    // Returns the stored model as it is; it may be null.
    return mViewModel;
  }

  @NonNull
  public static DialogCheckoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, so callers avoid the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCheckoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the view is added to root. Otherwise root only
    // supplies layout parameters.
    return ViewDataBinding.<DialogCheckoutBinding>inflateInternal(inflater, R.layout.dialog_checkout, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCheckoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the view is not attached.
    return ViewDataBinding.<DialogCheckoutBinding>inflateInternal(inflater, R.layout.dialog_checkout, null, false, component);
  }

  public static DialogCheckoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCheckoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing dialog_checkout view and casts the result to this type.
    return (DialogCheckoutBinding)bind(component, view, R.layout.dialog_checkout);
  }
}
