/*
 * Holds typed references to the eight views of the add-address layout and offers static factories
 * that inflate that layout or attach to an existing root view. Every inflate overload ends in
 * ViewDataBinding.inflateInternal and every bind overload in ViewDataBinding.bind, each with
 * R.layout.activity_addaddress, and these return the layout's binding instance that fills these
 * fields. The fields are final and set once in the constructor, so a binding keeps the same view
 * objects for its whole life.
 */
package cn.solnero.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.solnero.idphoto.R;

public abstract class ActivityAddaddressBinding extends ViewDataBinding {
  @NonNull
  public final EditText addressEdittext;

  @NonNull
  public final View deleteLine;

  @NonNull
  public final TextView deleteTextview;

  @NonNull
  public final EditText nameEdittext;

  @NonNull
  public final TextView saveAddressTextview;

  @NonNull
  public final TextView selectAddressTextview;

  @NonNull
  public final CheckBox setDefault;

  @NonNull
  public final EditText telEdittext;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The views arrive already resolved, so the
   * constructor only stores them.
   */
  protected ActivityAddaddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText addressEdittext,
      View deleteLine,
      TextView deleteTextview,
      EditText nameEdittext,
      TextView saveAddressTextview,
      TextView selectAddressTextview,
      CheckBox setDefault,
      EditText telEdittext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressEdittext = addressEdittext;
    this.deleteLine = deleteLine;
    this.deleteTextview = deleteTextview;
    this.nameEdittext = nameEdittext;
    this.saveAddressTextview = saveAddressTextview;
    this.selectAddressTextview = selectAddressTextview;
    this.setDefault = setDefault;
    this.telEdittext = telEdittext;
  }

  @NonNull
  public static ActivityAddaddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which stays null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddaddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddaddressBinding>inflateInternal(inflater, R.layout.activity_addaddress, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddaddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddaddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attachToRoot false leave the returned root view detached, so the caller
    // must add it to a hierarchy.
    return ViewDataBinding.<ActivityAddaddressBinding>inflateInternal(inflater, R.layout.activity_addaddress, null, false, component);
  }

  public static ActivityAddaddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddaddressBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an activity_addaddress layout for this cast to hold.
    return (ActivityAddaddressBinding)bind(component, view, R.layout.activity_addaddress);
  }
}
