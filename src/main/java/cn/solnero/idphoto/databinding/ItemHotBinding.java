/*
 * Gives typed access to the item_hot layout, exposing its text view as contentTextview. Inflation
 * goes through ViewDataBinding.inflateInternal with R.layout.item_hot, and binding an existing
 * view goes through the inherited bind lookup. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to the deprecated Object-typed overload, so both routes
 * end in one place.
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

import cn.solnero.idphoto.R;

public abstract class ItemHotBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentTextview;

  /**
   * Only subclasses call this, passing in the text view they have already located.
   */
  protected ItemHotBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contentTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentTextview = contentTextview;
  }

  @NonNull
  public static ItemHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Whether the result is added to root depends on attachToRoot; when it is false, root only
    // shapes the layout params.
    return ViewDataBinding.<ItemHotBinding>inflateInternal(inflater, R.layout.item_hot, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root view is detached until the caller places it.
    return ViewDataBinding.<ItemHotBinding>inflateInternal(inflater, R.layout.item_hot, null, false, component);
  }

  public static ItemHotBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemHotBinding bind(@NonNull View view, @Nullable Object component) {
    // This works only for a view inflated from item_hot, because the lookup uses that layout id
    // before the cast.
    return (ItemHotBinding)bind(component, view, R.layout.item_hot);
  }
}
