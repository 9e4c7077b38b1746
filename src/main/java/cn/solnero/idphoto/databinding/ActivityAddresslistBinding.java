/*
 * Exposes the address-list layout's "add new address" text view and its RecyclerView, and provides
 * factories that inflate R.layout.activity_addresslist or bind to an existing root. Each inflate
 * overload delegates to ViewDataBinding.inflateInternal and each bind overload to
 * ViewDataBinding.bind, and these produce the layout's binding instance with both fields filled.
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

public abstract class ActivityAddresslistBinding extends ViewDataBinding {
  @NonNull
  public final TextView addNewaddress;

  @NonNull
  public final RecyclerView recycleview;

  /**
   * Stores the two views the subclass has already located; no lookup happens here.
   */
  protected ActivityAddresslistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addNewaddress,
      RecyclerView recycleview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addNewaddress = addNewaddress;
    this.recycleview = recycleview;
  }

  @NonNull
  public static ActivityAddresslistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the component-taking overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddresslistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityAddresslistBinding>inflateInternal(inflater, R.layout.activity_addresslist, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddresslistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddresslistBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attachToRoot false leave the inflated view unattached.
    return ViewDataBinding.<ActivityAddresslistBinding>inflateInternal(inflater, R.layout.activity_addresslist, null, false, component);
  }

  public static ActivityAddresslistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddresslistBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an activity_addresslist layout for the cast to hold.
    return (ActivityAddresslistBinding)bind(component, view, R.layout.activity_addresslist);
  }
}
