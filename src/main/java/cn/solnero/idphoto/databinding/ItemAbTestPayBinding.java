/*
 * Gives typed access to the single ImageView in the item_ab_test_pay layout. Its static factories
 * either inflate that layout or bind a view already inflated from it. Each overload reaches
 * ViewDataBinding with R.layout.item_ab_test_pay, so the library can select the concrete subclass.
 * The overloads without a component use DataBindingUtil's default. The only state is the final
 * image view reference, which the subclass supplies through the protected constructor.
 */
package cn.solnero.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.solnero.idphoto.R;

public abstract class ItemAbTestPayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAbItem;

  /**
   * The subclass passes the image view it looked up by id; the local field count sets how many
   * observable fields the base class tracks.
   */
  protected ItemAbTestPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAbItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAbItem = ivAbItem;
  }

  /**
   * When attachToRoot is true, the inflated item is added to root. When it is false, root only
   * provides layout parameters.
   */
  @NonNull
  public static ItemAbTestPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemAbTestPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAbTestPayBinding>inflateInternal(inflater, R.layout.item_ab_test_pay, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and does not attach, so the caller must place the returned root
   * view.
   */
  @NonNull
  public static ItemAbTestPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemAbTestPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAbTestPayBinding>inflateInternal(inflater, R.layout.item_ab_test_pay, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_ab_test_pay instead of inflating another.
   */
  public static ItemAbTestPayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemAbTestPayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id resolving to a subclass of this type.
    return (ItemAbTestPayBinding)bind(component, view, R.layout.item_ab_test_pay);
  }
}
