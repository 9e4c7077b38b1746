/*
 * Gives typed access to the fragment_dressing layout: a TabLayout, two RecyclerViews, a default
 * image, a content LinearLayout and a clickable FrameLayout, plus a DressingViewModel slot. The
 * factories inflate or bind through ViewDataBinding, which builds the concrete subclass and fills
 * each final view field once. The subclass's setViewModel writes mViewModel and drives the click
 * binding on clearFramelayout, and getViewModel reads the model back.
 */
package cn.solnero.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.ui.edit.dressing.DressingViewModel;

import com.google.android.material.tabs.TabLayout;

public abstract class FragmentDressingBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout clearFramelayout;

  @NonNull
  public final ImageView imageViewDefult;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView recyclerMen;

  @NonNull
  public final RecyclerView recyclerWomen;

  @NonNull
  public final TabLayout tabLayout;

  @Bindable
  protected DressingViewModel mViewModel;

  /**
   * Views arrive in alphabetical field order, and the subclass takes each from its mapped slot.
   */
  protected FragmentDressingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout clearFramelayout, ImageView imageViewDefult, LinearLayout llContent,
      RecyclerView recyclerMen, RecyclerView recyclerWomen, TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearFramelayout = clearFramelayout;
    this.imageViewDefult = imageViewDefult;
    this.llContent = llContent;
    this.recyclerMen = recyclerMen;
    this.recyclerWomen = recyclerWomen;
    this.tabLayout = tabLayout;
  }

  /**
   * The subclass stores the model, announces the change and schedules a rebind that reapplies the
   * clear command.
   */
  public abstract void setViewModel(@Nullable DressingViewModel viewModel);

  @Nullable
  public DressingViewModel getViewModel() {
    // Returns the last model set, or null if none was set.
    return mViewModel;
  }

  @NonNull
  public static FragmentDressingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which is null unless one was installed through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentDressingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only lends layout parameters, and the caller then attaches
    // the returned root itself.
    return ViewDataBinding.<FragmentDressingBinding>inflateInternal(inflater, R.layout.fragment_dressing, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDressingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentDressingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is inflated detached and without parent layout parameters.
    return ViewDataBinding.<FragmentDressingBinding>inflateInternal(inflater, R.layout.fragment_dressing, null, false, component);
  }

  public static FragmentDressingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentDressingBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing fragment_dressing tree without inflating. The view must come from that
    // layout for the cast to hold.
    return (FragmentDressingBinding)bind(component, view, R.layout.fragment_dressing);
  }
}
