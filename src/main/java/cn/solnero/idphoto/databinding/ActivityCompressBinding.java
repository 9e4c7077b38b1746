/*
 * Holds the views of the activity_compress screen as final fields: text views, image views, two
 * edit texts, a frame and a progress bar. It declares no bindable variable and no view model, so
 * the binding only hands views to the screen's own code. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the activity_compress layout. The bind overloads resolve a
 * binding for a view of that layout, and DataBindingUtil's default component is used when none is
 * passed.
 */
package cn.solnero.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.solnero.idphoto.R;

public abstract class ActivityCompressBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCompress;

  @NonNull
  public final ImageView btnImgClear;

  @NonNull
  public final EditText etMaxSize;

  @NonNull
  public final EditText etMiniSize;

  @NonNull
  public final FrameLayout flImg;

  @NonNull
  public final ImageView ivImgContent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvAddImg;

  @NonNull
  public final TextView tvImgSize;

  /**
   * The subclass passes each view already cast from its bindings array. The fields are final and
   * set only here.
   */
  protected ActivityCompressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCompress, ImageView btnImgClear, EditText etMaxSize, EditText etMiniSize,
      FrameLayout flImg, ImageView ivImgContent, ProgressBar progressBar, TextView tvAddImg,
      TextView tvImgSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCompress = btnCompress;
    this.btnImgClear = btnImgClear;
    this.etMaxSize = etMaxSize;
    this.etMiniSize = etMiniSize;
    this.flImg = flImg;
    this.ivImgContent = ivImgContent;
    this.progressBar = progressBar;
    this.tvAddImg = tvAddImg;
    this.tvImgSize = tvImgSize;
  }

  @NonNull
  public static ActivityCompressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCompressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityCompressBinding>inflateInternal(inflater, R.layout.activity_compress, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityCompressBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the caller must place the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCompressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCompressBinding>inflateInternal(inflater, R.layout.activity_compress, null, false, component);
  }

  public static ActivityCompressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCompressBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID selects the binding class, and the cast assumes the view was inflated from
    // activity_compress.
    return (ActivityCompressBinding)bind(component, view, R.layout.activity_compress);
  }
}
