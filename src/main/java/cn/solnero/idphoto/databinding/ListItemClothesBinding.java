/*
 * Binds the list_item_clothes layout, exposing an image view ivClothes and a RelativeLayout rlRoot
 * that sits inside the layout's outer view. The inflate overloads create the tree from
 * R.layout.list_item_clothes via ViewDataBinding.inflateInternal, and the bind overloads wrap one
 * that already exists. Each overload without a component passes
 * DataBindingUtil.getDefaultComponent() to its deprecated Object-typed twin, which calls into the
 * library.
 */
package cn.solnero.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.solnero.idphoto.R;

public abstract class ListItemClothesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClothes;

  @NonNull
  public final RelativeLayout rlRoot;

  /**
   * The order is image view first, then the relative layout, so subclasses must pass them in that
   * order.
   */
  protected ListItemClothesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClothes,
      RelativeLayout rlRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClothes = ivClothes;
    this.rlRoot = rlRoot;
  }

  @NonNull
  public static ListItemClothesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ListItemClothesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root, if given, provides layout params, and attachToRoot decides whether the view is also
    // added to it.
    return ViewDataBinding.<ListItemClothesBinding>inflateInternal(inflater, R.layout.list_item_clothes, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemClothesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ListItemClothesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result has no parent, so a list adapter or other caller must attach it.
    return ViewDataBinding.<ListItemClothesBinding>inflateInternal(inflater, R.layout.list_item_clothes, null, false, component);
  }

  public static ListItemClothesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ListItemClothesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from list_item_clothes, the layout id used for the
    // lookup.
    return (ListItemClothesBinding)bind(component, view, R.layout.list_item_clothes);
  }
}
