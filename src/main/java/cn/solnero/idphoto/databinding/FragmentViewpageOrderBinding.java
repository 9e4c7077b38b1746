/*
 * Gives typed access to five views in the fragment_viewpage_order layout: a button, a
 * LinearLayout, a progress bar, a list and the FrameLayout that holds it. Its static factories
 * either inflate that layout or bind to a view already inflated from it. Each overload passes
 * R.layout.fragment_viewpage_order to ViewDataBinding, so the library can resolve the concrete
 * subclass. The overloads without a component pass DataBindingUtil's default. Apart from the five
 * final view references, which the subclass supplies, the class keeps no state.
 */
package cn.solnero.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.solnero.idphoto.R;

public abstract class FragmentViewpageOrderBinding extends ViewDataBinding {
  @NonNull
  public final Button btnToPic;

  @NonNull
  public final LinearLayout emptyLinearlayout;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final RecyclerView recyclerViewViewpage;

  @NonNull
  public final FrameLayout recyclerViewViewpageContain;

  /**
   * The parameters are in alphabetical field order, which differs from the order the views appear
   * in the subclass's id map.
   */
  protected FragmentViewpageOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnToPic,
      LinearLayout emptyLinearlayout,
      ProgressBar pb,
      RecyclerView recyclerViewViewpage,
      FrameLayout recyclerViewViewpageContain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnToPic = btnToPic;
    this.emptyLinearlayout = emptyLinearlayout;
    this.pb = pb;
    this.recyclerViewViewpage = recyclerViewViewpage;
    this.recyclerViewViewpageContain = recyclerViewViewpageContain;
  }

  /**
   * When attachToRoot is true, the inflated views are added under root. When it is false, root
   * only supplies layout parameters for the top view.
   */
  @NonNull
  public static FragmentViewpageOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentViewpageOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is what ties this type to the layout, both for inflation and for choosing the
    // subclass.
    return ViewDataBinding.<FragmentViewpageOrderBinding>inflateInternal(inflater, R.layout.fragment_viewpage_order, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, leaving the caller to add the root view where it
   * belongs.
   */
  @NonNull
  public static FragmentViewpageOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentViewpageOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentViewpageOrderBinding>inflateInternal(inflater, R.layout.fragment_viewpage_order, null, false, component);
  }

  /**
   * Binds a view already inflated from fragment_viewpage_order, using the default component.
   */
  public static FragmentViewpageOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentViewpageOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the layout id resolves to a subclass of this type.
    return (FragmentViewpageOrderBinding)bind(component, view, R.layout.fragment_viewpage_order);
  }
}
