/*
 * Typed handle onto the fragment_more_size layout, exposing its RecyclerView and a slot for a
 * MoreSizeViewModel. Callers get an instance through the inflate or bind overloads. Each of these
 * ends in ViewDataBinding.inflateInternal or the base bind with R.layout.fragment_more_size. A
 * view model is then supplied through setViewModel, which the concrete subclass implements.
 * getViewModel returns whatever was last stored, or null before any call.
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
import androidx.recyclerview.widget.RecyclerView;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.ui.main.MoreSizeViewModel;

public abstract class FragmentMoreSizeBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected MoreSizeViewModel mViewModel;

  protected FragmentMoreSizeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  /**
   * Abstract so the layout-specific subclass decides what storing a new view model does.
   */
  public abstract void setViewModel(@Nullable MoreSizeViewModel viewModel);

  @Nullable
  public MoreSizeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMoreSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, which may be null when none has been registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentMoreSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMoreSizeBinding>inflateInternal(inflater, R.layout.fragment_more_size, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMoreSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentMoreSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root is detached and has no parent layout parameters until
    // added elsewhere.
    return ViewDataBinding.<FragmentMoreSizeBinding>inflateInternal(inflater, R.layout.fragment_more_size, null, false, component);
  }

  public static FragmentMoreSizeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentMoreSizeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_more_size. The base method finds the binding type by
    // that layout id, and the result is cast here.
    return (FragmentMoreSizeBinding)bind(component, view, R.layout.fragment_more_size);
  }
}
