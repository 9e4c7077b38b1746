/*
 * Declares a typed handle onto the fragment_main layout. Six public final fields expose the
 * banner, its indicator, the search row, the tab strip, a text view and the pager. Static inflate
 * and bind methods produce instances. Every overload ends in either
 * ViewDataBinding.inflateInternal or the base bind, with R.layout.fragment_main as the key. That
 * layout id decides which concrete subclass is built and fills the fields. The fields are assigned
 * once in the constructor and never reassigned.
 */
package cn.solnero.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.solnero.idphoto.R;

import com.google.android.material.tabs.TabLayout;
import com.to.aboomy.banner.Banner;
import com.to.aboomy.banner.IndicatorView;

/**
 * Abstract because finding the views is left to a subclass, which passes them up through the
 * constructor.
 */
public abstract class FragmentMainBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final IndicatorView indicator2;

  @NonNull
  public final LinearLayout searchLinearlayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvCustom;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Stores views that the subclass has already located. _localFieldCount goes to the base class,
   * which sizes its table of observed fields from it.
   */
  protected FragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner,
      IndicatorView indicator2,
      LinearLayout searchLinearlayout,
      TabLayout tabLayout,
      TextView tvCustom,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.indicator2 = indicator2;
    this.searchLinearlayout = searchLinearlayout;
    this.tabLayout = tabLayout;
    this.tvCustom = tvCustom;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil, which may be null when none has been
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_main and returns the binding created for it. With attachToRoot
    // false, root only supplies layout parameters and the view is not added to it.
    return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the inflated root is detached and gets no
    // parent layout parameters until it is added somewhere.
    return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, null, false, component);
  }

  public static FragmentMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_main. The base method looks up the binding type by
    // that layout id, and the result is cast back to this type.
    return (FragmentMainBinding)bind(component, view, R.layout.fragment_main);
  }
}
