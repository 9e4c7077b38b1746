/*
 * Gives typed access to the tab strip and list in the fragment_specification layout. Its static
 * factories either inflate that layout or attach to a view that is already inflated. Every factory
 * ends in ViewDataBinding and passes R.layout.fragment_specification, so the library can choose
 * the concrete binding class for that layout. The overloads without a component first fill in
 * DataBindingUtil's default component. The class holds no state besides the two final view
 * references, which a subclass supplies through the protected constructor.
 */
package cn.solnero.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.solnero.idphoto.R;

import com.google.android.material.tabs.TabLayout;

/**
 * Callers depend only on the public view fields; the concrete subclass is the one that locates the
 * views.
 */
public abstract class FragmentSpecificationBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * The subclass looks up the views and passes them in alphabetical field order. The local field
   * count tells the base class how many observable fields it must track.
   */
  protected FragmentSpecificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerview,
      TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerview = recyclerview;
    this.tabLayout = tabLayout;
  }

  /**
   * When attachToRoot is true, the inflated tree is added to root. When it is false, root only
   * supplies layout parameters, as with LayoutInflater.
   */
  @NonNull
  public static FragmentSpecificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentSpecificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSpecificationBinding>inflateInternal(inflater, R.layout.fragment_specification, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the caller must add the returned root view to
   * a hierarchy itself.
   */
  @NonNull
  public static FragmentSpecificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentSpecificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSpecificationBinding>inflateInternal(inflater, R.layout.fragment_specification, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_specification instead of inflating a new one,
   * using the default component.
   */
  public static FragmentSpecificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentSpecificationBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSpecificationBinding)bind(component, view, R.layout.fragment_specification);
  }
}
