/*
 * Binds the item_img_msg layout, exposing two text views as tvTitle and tvValue. The inflate
 * overloads create the views from R.layout.item_img_msg through ViewDataBinding.inflateInternal,
 * and the bind overloads attach to an existing tree. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated Object-typed versions, which
 * call the library.
 */
package cn.solnero.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.solnero.idphoto.R;

public abstract class ItemImgMsgBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  /**
   * Both views arrive already resolved from the subclass, and each field is assigned once here.
   */
  protected ItemImgMsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle,
      TextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @NonNull
  public static ItemImgMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemImgMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new view joins root; when it is false, root only affects
    // layout params.
    return ViewDataBinding.<ItemImgMsgBinding>inflateInternal(inflater, R.layout.item_img_msg, root, attachToRoot, component);
  }

  @NonNull
  public static ItemImgMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemImgMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This creates a parentless view, which suits callers that attach it later.
    return ViewDataBinding.<ItemImgMsgBinding>inflateInternal(inflater, R.layout.item_img_msg, null, false, component);
  }

  public static ItemImgMsgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemImgMsgBinding bind(@NonNull View view, @Nullable Object component) {
    // The library matches the view against item_img_msg; the cast only holds for views from that
    // layout.
    return (ItemImgMsgBinding)bind(component, view, R.layout.item_img_msg);
  }
}
