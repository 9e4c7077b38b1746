/*
 * Gives typed access to the six ImageViews of the fragment_chose_backgrdound layout, plus a slot
 * for an EditBackgroundViewModel. The inflate and bind factories route through ViewDataBinding,
 * which creates the concrete subclass and fills each final view field once. The view model is kept
 * in mViewModel; the subclass's setViewModel writes it and getViewModel reads it back.
 */
package cn.solnero.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.ui.edit.background.EditBackgroundViewModel;

public abstract class FragmentChoseBackgrdoundBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBlue;

  @NonNull
  public final ImageView ivBlueGradual;

  @NonNull
  public final ImageView ivGrayGradual;

  @NonNull
  public final ImageView ivRed;

  @NonNull
  public final ImageView ivRedGradual;

  @NonNull
  public final ImageView ivWhite;

  @Bindable
  protected EditBackgroundViewModel mViewModel;

  /**
   * Views arrive in alphabetical field order, and the subclass picks each one from its slot in the
   * mapped array.
   */
  protected FragmentChoseBackgrdoundBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBlue, ImageView ivBlueGradual, ImageView ivGrayGradual,
      ImageView ivRed, ImageView ivRedGradual, ImageView ivWhite) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBlue = ivBlue;
    this.ivBlueGradual = ivBlueGradual;
    this.ivGrayGradual = ivGrayGradual;
    this.ivRed = ivRed;
    this.ivRedGradual = ivRedGradual;
    this.ivWhite = ivWhite;
  }

  /**
   * The concrete subclass implements this and decides whether setting the model triggers a rebind.
   */
  public abstract void setViewModel(@Nullable EditBackgroundViewModel viewModel);

  @Nullable
  public EditBackgroundViewModel getViewModel() {
    // Returns the last value set, or null if setViewModel was never called or was called with
    // null.
    return mViewModel;
  }

  @NonNull
  public static FragmentChoseBackgrdoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component, which is null unless one was installed through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentChoseBackgrdoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters, and the caller adds the
    // returned root view itself.
    return ViewDataBinding.<FragmentChoseBackgrdoundBinding>inflateInternal(inflater, R.layout.fragment_chose_backgrdound, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChoseBackgrdoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentChoseBackgrdoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no parent layout parameters are applied and the root stays
    // detached.
    return ViewDataBinding.<FragmentChoseBackgrdoundBinding>inflateInternal(inflater, R.layout.fragment_chose_backgrdound, null, false, component);
  }

  public static FragmentChoseBackgrdoundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentChoseBackgrdoundBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing fragment_chose_backgrdound tree without inflating. The cast relies on the
    // view coming from that layout.
    return (FragmentChoseBackgrdoundBinding)bind(component, view, R.layout.fragment_chose_backgrdound);
  }
}
