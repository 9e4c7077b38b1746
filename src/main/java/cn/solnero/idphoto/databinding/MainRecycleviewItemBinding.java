/*
 * Exposes the nine views of the main_recycleview_item layout as public final fields and supplies
 * static inflate and bind helpers for that layout. Overloads without a component use
 * DataBindingUtil's default component and forward to the @Deprecated overloads, which pass
 * R.layout.main_recycleview_item to ViewDataBinding. A subclass fills the fields once, in the
 * constructor, from the views it has located.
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

public abstract class MainRecycleviewItemBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout container;

  /**
   * fenge and fenge2 are held as plain View, so only View methods are available on them without a
   * cast.
   */
  @NonNull
  public final View fenge;

  @NonNull
  public final View fenge2;

  @NonNull
  public final ImageView newIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView sizeTextview;

  @NonNull
  public final TextView sizeTextview2;

  @NonNull
  public final TextView titleTextview;

  @NonNull
  public final TextView titleTextview2;

  /**
   * Parameters follow alphabetical field order, not slot order. A subclass has to cast each
   * binding slot into the matching position, or the fields will receive the wrong views.
   */
  protected MainRecycleviewItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout container,
      View fenge,
      View fenge2,
      ImageView newIcon,
      ImageView rightIcon,
      TextView sizeTextview,
      TextView sizeTextview2,
      TextView titleTextview,
      TextView titleTextview2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.fenge = fenge;
    this.fenge2 = fenge2;
    this.newIcon = newIcon;
    this.rightIcon = rightIcon;
    this.sizeTextview = sizeTextview;
    this.sizeTextview2 = sizeTextview2;
    this.titleTextview = titleTextview;
    this.titleTextview2 = titleTextview2;
  }

  @NonNull
  public static MainRecycleviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout joins root. With false, root only lends layout
    // parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static MainRecycleviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainRecycleviewItemBinding>inflateInternal(inflater, R.layout.main_recycleview_item, root, attachToRoot, component);
  }

  @NonNull
  public static MainRecycleviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static MainRecycleviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the returned root view.
    return ViewDataBinding.<MainRecycleviewItemBinding>inflateInternal(inflater, R.layout.main_recycleview_item, null, false, component);
  }

  public static MainRecycleviewItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static MainRecycleviewItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The shared bind looks up a binding using this layout id, and the result is cast to this
    // type.
    return (MainRecycleviewItemBinding)bind(component, view, R.layout.main_recycleview_item);
  }
}
