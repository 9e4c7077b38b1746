/*
 * Gives typed access to the fragment_edit_menu layout: three LinearLayout entries and a submit
 * Button, with no binding variables. The inflate and bind factories go through ViewDataBinding,
 * which creates the concrete subclass and sets each final field once. The four fields never change
 * after construction.
 */
package cn.solnero.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.solnero.idphoto.R;

public abstract class FragmentEditMenuBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llBeautyFace;

  @NonNull
  public final LinearLayout llChangeBackground;

  @NonNull
  public final LinearLayout llChangeClothes;

  @NonNull
  public final Button submitButton;

  /**
   * Views arrive in alphabetical field order, and _localFieldCount is the number of observable
   * fields the base class tracks.
   */
  protected FragmentEditMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llBeautyFace, LinearLayout llChangeBackground, LinearLayout llChangeClothes,
      Button submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBeautyFace = llBeautyFace;
    this.llChangeBackground = llChangeBackground;
    this.llChangeClothes = llChangeClothes;
    this.submitButton = submitButton;
  }

  @NonNull
  public static FragmentEditMenuBinding inflate(@NonNull LayoutInflater inflater,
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
  public static FragmentEditMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters, and the caller adds the
    // returned root view itself.
    return ViewDataBinding.<FragmentEditMenuBinding>inflateInternal(inflater, R.layout.fragment_edit_menu, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEditMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentEditMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root stays detached and gets no parent layout parameters.
    return ViewDataBinding.<FragmentEditMenuBinding>inflateInternal(inflater, R.layout.fragment_edit_menu, null, false, component);
  }

  public static FragmentEditMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentEditMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing fragment_edit_menu tree without inflating. The cast holds only for views
    // that come from that layout.
    return (FragmentEditMenuBinding)bind(component, view, R.layout.fragment_edit_menu);
  }
}
