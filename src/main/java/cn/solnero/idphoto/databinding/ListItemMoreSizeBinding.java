/*
 * Binds the list_item_more_size layout, exposing the text view tvRemark and holding one bindable
 * variable of type IDSize. The inflate overloads build the view tree through
 * ViewDataBinding.inflateInternal with R.layout.list_item_more_size, and the bind overloads attach
 * to an existing tree; each overload without a component passes
 * DataBindingUtil.getDefaultComponent() to its deprecated Object-typed version. Assigning the
 * IDSize is left to subclasses through the abstract setIdSize, and getIdSize reads the stored
 * value back.
 */
package cn.solnero.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.model.idsize.IDSize;

public abstract class ListItemMoreSizeBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvRemark;

  /**
   * Holds the value for getIdSize; it is null until something assigns it, and only subclasses or
   * this package can reach it.
   */
  @Bindable
  protected IDSize mIdSize;

  /**
   * Only the text view is passed in; mIdSize is not set here and starts as null.
   */
  protected ListItemMoreSizeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvRemark) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvRemark = tvRemark;
  }

  /**
   * Null is allowed; how the value is stored and which views it refreshes is up to the subclass.
   */
  public abstract void setIdSize(@Nullable IDSize idSize);

  @Nullable
  public IDSize getIdSize() {
    // This returns the stored field directly, so it reflects only what a setter has written.
    return mIdSize;
  }

  @NonNull
  public static ListItemMoreSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ListItemMoreSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the view joins root; otherwise root only provides layout params.
    return ViewDataBinding.<ListItemMoreSizeBinding>inflateInternal(inflater, R.layout.list_item_more_size, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemMoreSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ListItemMoreSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is null, so the returned view is detached and has no IDSize until setIdSize is
    // called.
    return ViewDataBinding.<ListItemMoreSizeBinding>inflateInternal(inflater, R.layout.list_item_more_size, null, false, component);
  }

  public static ListItemMoreSizeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ListItemMoreSizeBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup uses list_item_more_size, and the cast assumes the view came from that layout.
    return (ListItemMoreSizeBinding)bind(component, view, R.layout.list_item_more_size);
  }
}
