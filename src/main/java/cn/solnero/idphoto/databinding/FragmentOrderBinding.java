/*
 * Typed handle onto the fragment_order layout. It exposes a ViewPager, a CommonTabLayout, a plain
 * View and a slot for an OrderViewModel. The inflate and bind overloads all end in
 * ViewDataBinding.inflateInternal or the base bind with R.layout.fragment_order, and that layout
 * id picks the concrete subclass that fills the three final fields. The view model goes in through
 * the abstract setViewModel and comes back through getViewModel, which yields null until one has
 * been stored.
 */
package cn.solnero.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.ui.order.OrderViewModel;

import com.flyco.tablayout.CommonTabLayout;

public abstract class FragmentOrderBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager orderViewpage;

  @NonNull
  public final CommonTabLayout slidingTabLayoutTitle;

  /**
   * Typed as View, so only View methods are reachable on it without a cast.
   */
  @NonNull
  public final View statusView;

  @Bindable
  protected OrderViewModel mViewModel;

  /**
   * Stores the three views that the subclass located. _localFieldCount sizes the base class's
   * table of observed fields.
   */
  protected FragmentOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager orderViewpage,
      CommonTabLayout slidingTabLayoutTitle,
      View statusView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.orderViewpage = orderViewpage;
    this.slidingTabLayoutTitle = slidingTabLayoutTitle;
    this.statusView = statusView;
  }

  public abstract void setViewModel(@Nullable OrderViewModel viewModel);

  @Nullable
  public OrderViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which may be null if none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.<FragmentOrderBinding>inflateInternal(inflater, R.layout.fragment_order, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root stays detached and has no parent layout parameters.
    return ViewDataBinding.<FragmentOrderBinding>inflateInternal(inflater, R.layout.fragment_order, null, false, component);
  }

  public static FragmentOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_order. The base method finds the binding type by that
    // layout id before the cast.
    return (FragmentOrderBinding)bind(component, view, R.layout.fragment_order);
  }
}
