/*
 * Typed handle onto the fragment_profile layout. It exposes fifteen views: avatar images, a
 * red-dot image, a divider, seven menu rows, a top container, three text views and a plain line
 * view. It also holds a slot for a ProfileViewModel. The inflate and bind overloads all end in
 * ViewDataBinding.inflateInternal or the base bind with R.layout.fragment_profile, and the
 * concrete subclass picked by that id fills every final field in its constructor. The view model
 * is stored through the abstract setViewModel and read through getViewModel, which returns null
 * before any model is set.
 */
package cn.solnero.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.ui.ProfileViewModel;

public abstract class FragmentProfileBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivAvatarVip;

  @NonNull
  public final ImageView ivRedDot;

  /**
   * Typed as View, so only View methods are available without a cast.
   */
  @NonNull
  public final View line7;

  @NonNull
  public final RelativeLayout menuRelativelayout1;

  @NonNull
  public final RelativeLayout menuRelativelayout2;

  @NonNull
  public final RelativeLayout menuRelativelayout3;

  /**
   * Menu rows run 1 to 4 and then 6 and 7; no menuRelativelayout5 field exists, so code that
   * indexes the rows by number must skip 5.
   */
  @NonNull
  public final RelativeLayout menuRelativelayout4;

  @NonNull
  public final RelativeLayout menuRelativelayout6;

  @NonNull
  public final RelativeLayout menuRelativelayout7;

  @NonNull
  public final RelativeLayout menuSetting;

  @NonNull
  public final TextView onekeyLogin;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvGetUserId;

  @NonNull
  public final TextView vipTime;

  @Bindable
  protected ProfileViewModel mViewModel;

  /**
   * Parameters are in alphabetical order of field name, not in the order the views sit in the
   * layout. The subclass must pass them in exactly this order, because several share a type and a
   * swap would still compile.
   */
  protected FragmentProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAvatar,
      ImageView ivAvatarVip,
      ImageView ivRedDot,
      View line7,
      RelativeLayout menuRelativelayout1,
      RelativeLayout menuRelativelayout2,
      RelativeLayout menuRelativelayout3,
      RelativeLayout menuRelativelayout4,
      RelativeLayout menuRelativelayout6,
      RelativeLayout menuRelativelayout7,
      RelativeLayout menuSetting,
      TextView onekeyLogin,
      RelativeLayout rlTop,
      TextView tvGetUserId,
      TextView vipTime) {
    // _localFieldCount sizes the base class's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivAvatarVip = ivAvatarVip;
    this.ivRedDot = ivRedDot;
    this.line7 = line7;
    this.menuRelativelayout1 = menuRelativelayout1;
    this.menuRelativelayout2 = menuRelativelayout2;
    this.menuRelativelayout3 = menuRelativelayout3;
    this.menuRelativelayout4 = menuRelativelayout4;
    this.menuRelativelayout6 = menuRelativelayout6;
    this.menuRelativelayout7 = menuRelativelayout7;
    this.menuSetting = menuSetting;
    this.onekeyLogin = onekeyLogin;
    this.rlTop = rlTop;
    this.tvGetUserId = tvGetUserId;
    this.vipTime = vipTime;
  }

  /**
   * Abstract so the subclass decides what storing a new view model does.
   */
  public abstract void setViewModel(@Nullable ProfileViewModel viewModel);

  @Nullable
  public ProfileViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which may be null if none has been registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the view is not added to
    // it.
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root stays detached and gets no parent layout parameters.
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, null, false, component);
  }

  public static FragmentProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_profile. The base method finds the binding type by
    // that layout id before the cast.
    return (FragmentProfileBinding)bind(component, view, R.layout.fragment_profile);
  }
}
