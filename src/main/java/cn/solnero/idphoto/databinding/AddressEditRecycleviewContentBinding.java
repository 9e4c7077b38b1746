/*
 * Gives typed final fields for the six views of R.layout.address_edit_recycleview_content, plus
 * static factories that inflate the layout or bind an already inflated copy. The overloads without
 * a component resolve DataBindingUtil's default component. They hand off to the deprecated
 * overloads, which pass the layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind.
 * AddressEditRecycleviewContentBindingImpl supplies the views through the protected constructor,
 * which is the only place the fields are assigned.
 */
package cn.solnero.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.solnero.idphoto.R;

public abstract class AddressEditRecycleviewContentBinding extends ViewDataBinding {
  @NonNull
  public final TextView addressDetailTextview;

  @NonNull
  public final ImageView defaultAddressImageview;

  @NonNull
  public final RelativeLayout defaultAddressRelativelayout;

  @NonNull
  public final TextView defaultAddressTextview;

  @NonNull
  public final TextView editTextview;

  @NonNull
  public final TextView namePhoneTextview;

  /**
   * View arguments must come in field-name order. defaultAddressTextview and editTextview are both
   * TextViews, so a swapped argument compiles but binds the wrong widget.
   */
  protected AddressEditRecycleviewContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addressDetailTextview,
      ImageView defaultAddressImageview,
      RelativeLayout defaultAddressRelativelayout,
      TextView defaultAddressTextview,
      TextView editTextview,
      TextView namePhoneTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressDetailTextview = addressDetailTextview;
    this.defaultAddressImageview = defaultAddressImageview;
    this.defaultAddressRelativelayout = defaultAddressRelativelayout;
    this.defaultAddressTextview = defaultAddressTextview;
    this.editTextview = editTextview;
    this.namePhoneTextview = namePhoneTextview;
  }

  @NonNull
  public static AddressEditRecycleviewContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, root supplies layout params only, and the view
    // is left for the caller or container to add.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static AddressEditRecycleviewContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AddressEditRecycleviewContentBinding>inflateInternal(inflater, R.layout.address_edit_recycleview_content, root, attachToRoot, component);
  }

  @NonNull
  public static AddressEditRecycleviewContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, which stays null unless DataBindingUtil.setDefaultComponent has
    // been called.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static AddressEditRecycleviewContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AddressEditRecycleviewContentBinding>inflateInternal(inflater, R.layout.address_edit_recycleview_content, null, false, component);
  }

  public static AddressEditRecycleviewContentBinding bind(@NonNull View view) {
    // Binds to a view inflated elsewhere, so no new view is created.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static AddressEditRecycleviewContentBinding bind(@NonNull View view, @Nullable Object component) {
    return (AddressEditRecycleviewContentBinding)bind(component, view, R.layout.address_edit_recycleview_content);
  }
}
