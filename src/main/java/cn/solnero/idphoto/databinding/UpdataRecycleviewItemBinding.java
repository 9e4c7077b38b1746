/*
 * Exposes the single TextView of the updata_recycleview_item layout and offers static ways to
 * inflate that layout or to attach to a view already inflated from it. Each overload without a
 * component argument fills in DataBindingUtil.getDefaultComponent(). It then forwards to its
 * sibling that takes the component as an Object, which passes R.layout.updata_recycleview_item to
 * ViewDataBinding's inflateInternal or bind. A concrete subclass finds the TextView and hands it
 * in through the protected constructor.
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

public abstract class UpdataRecycleviewItemBinding extends ViewDataBinding {
  /**
   * Set once by the subclass constructor; the NonNull annotation lets callers use it without a
   * null check.
   */
  @NonNull
  public final TextView sizeTextview;

  protected UpdataRecycleviewItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView sizeTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sizeTextview = sizeTextview;
  }

  @NonNull
  public static UpdataRecycleviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated row is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static UpdataRecycleviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UpdataRecycleviewItemBinding>inflateInternal(inflater, R.layout.updata_recycleview_item, root, attachToRoot, component);
  }

  @NonNull
  public static UpdataRecycleviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static UpdataRecycleviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a detached view, and the layout_ attributes of
    // its root element get no parent to apply to.
    return ViewDataBinding.<UpdataRecycleviewItemBinding>inflateInternal(inflater, R.layout.updata_recycleview_item, null, false, component);
  }

  public static UpdataRecycleviewItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static UpdataRecycleviewItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of updata_recycleview_item, because the layout id passed here
    // decides which binding class is built before the cast.
    return (UpdataRecycleviewItemBinding)bind(component, view, R.layout.updata_recycleview_item);
  }
}
