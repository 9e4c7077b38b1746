/*
 * Exposes four views of the clothes-change dialog layout as final public fields: a close
 * ImageView, two LottieAnimationView icons and one plain ImageView. It also provides static entry
 * points to create or attach a binding for that layout. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.dialog_common_changeclothes. Every bind overload
 * ends in ViewDataBinding.bind with the same layout ID, using DataBindingUtil's default component
 * when none is passed. The fields are filled once by the constructor, which a concrete subclass
 * calls with views it has already looked up.
 */
package cn.solnero.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.solnero.idphoto.R;
import com.airbnb.lottie.LottieAnimationView;

public abstract class DialogCommonChangeclothesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeImageview;

  @NonNull
  public final LottieAnimationView ivIco1;

  @NonNull
  public final ImageView ivIco2;

  @NonNull
  public final LottieAnimationView ivIco3;

  /**
   * _localFieldCount goes straight to ViewDataBinding; a subclass with no observed fields passes
   * 0.
   */
  protected DialogCommonChangeclothesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeImageview,
      LottieAnimationView ivIco1,
      ImageView ivIco2,
      LottieAnimationView ivIco3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeImageview = closeImageview;
    this.ivIco1 = ivIco1;
    this.ivIco2 = ivIco2;
    this.ivIco3 = ivIco3;
  }

  @NonNull
  public static DialogCommonChangeclothesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCommonChangeclothesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCommonChangeclothesBinding>inflateInternal(inflater, R.layout.dialog_common_changeclothes, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCommonChangeclothesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCommonChangeclothesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent the layout is inflated detached, so attachToRoot is fixed to false.
    return ViewDataBinding.<DialogCommonChangeclothesBinding>inflateInternal(inflater, R.layout.dialog_common_changeclothes, null, false, component);
  }

  public static DialogCommonChangeclothesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCommonChangeclothesBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogCommonChangeclothesBinding)bind(component, view, R.layout.dialog_common_changeclothes);
  }
}
