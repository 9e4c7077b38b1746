/*
 * Gives typed access to three LinearLayout containers in the fragment_tools layout. Its static
 * factories either inflate that layout or wrap a view already inflated from it. Every overload
 * routes to ViewDataBinding with R.layout.fragment_tools, which lets the library find the matching
 * concrete class. The overloads without a component substitute DataBindingUtil's default. The only
 * state is the three final view references, which the subclass supplies.
 */
package cn.solnero.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.solnero.idphoto.R;

public abstract class FragmentToolsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linCompress;

  @NonNull
  public final LinearLayout linFormat;

  @NonNull
  public final LinearLayout linMarry;

  /**
   * The three containers are taken in alphabetical order, which the subclass must match when it
   * passes its looked-up views.
   */
  protected FragmentToolsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linCompress,
      LinearLayout linFormat,
      LinearLayout linMarry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linCompress = linCompress;
    this.linFormat = linFormat;
    this.linMarry = linMarry;
  }

  /**
   * Passing attachToRoot true adds the new tree to root. Passing false uses root only for layout
   * parameters.
   */
  @NonNull
  public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentToolsBinding>inflateInternal(inflater, R.layout.fragment_tools, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and without attaching, so the caller places the returned root view
   * in a hierarchy.
   */
  @NonNull
  public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentToolsBinding>inflateInternal(inflater, R.layout.fragment_tools, null, false, component);
  }

  /**
   * Binds to an existing view instead of inflating, using the default component.
   */
  public static FragmentToolsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentToolsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentToolsBinding)bind(component, view, R.layout.fragment_tools);
  }
}
