/*
 * Declares the view fields and view-model slot for the activity_c camera layout, along with the
 * static entry points that inflate or bind it. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the activity_c layout ID. When no
 * component is given, DataBindingUtil's default component is used. ActivityCBindingImpl fills the
 * fields through the protected constructor and implements setViewModel.
 */
package cn.solnero.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.ui.camera.CameraViewModel;

public abstract class ActivityCBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAlbum;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFlash;

  @NonNull
  public final ImageView ivSample;

  @NonNull
  public final ImageView ivTake;

  @NonNull
  public final ImageView ivTurnBack;

  @NonNull
  public final ImageView jiehunImageview;

  @NonNull
  public final LinearLayout llTest;

  @NonNull
  public final ImageView renxiangBig;

  @NonNull
  public final ImageView renxiangSmall;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final ImageView tvTip;

  /**
   * Holds the current view model, which getViewModel returns and the subclass reads when it
   * rebinds click handlers. It stays null until setViewModel is called.
   */
  @Bindable
  protected CameraViewModel mViewModel;

  protected ActivityCBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAlbum, ImageView ivBack, ImageView ivClose, ImageView ivFlash, ImageView ivSample,
      ImageView ivTake, ImageView ivTurnBack, ImageView jiehunImageview, LinearLayout llTest,
      ImageView renxiangBig, ImageView renxiangSmall, RelativeLayout rlBottom,
      RelativeLayout rlTop, SurfaceView surfaceView, ImageView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAlbum = ivAlbum;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.ivFlash = ivFlash;
    this.ivSample = ivSample;
    this.ivTake = ivTake;
    this.ivTurnBack = ivTurnBack;
    this.jiehunImageview = jiehunImageview;
    this.llTest = llTest;
    this.renxiangBig = renxiangBig;
    this.renxiangSmall = renxiangSmall;
    this.rlBottom = rlBottom;
    this.rlTop = rlTop;
    this.surfaceView = surfaceView;
    this.tvTip = tvTip;
  }

  /**
   * Implementations store the model, mark it dirty and schedule a rebind. A null model is
   * accepted.
   */
  public abstract void setViewModel(@Nullable CameraViewModel viewModel);

  @Nullable
  public CameraViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Passes the layout ID so the runtime can create the binding class that belongs to activity_c.
    return ViewDataBinding.<ActivityCBinding>inflateInternal(inflater, R.layout.activity_c, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityCBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Works like the four-argument form with no parent and no attach, so the returned root is left
    // detached for the caller to place.
    return ViewDataBinding.<ActivityCBinding>inflateInternal(inflater, R.layout.activity_c, null, false, component);
  }

  public static ActivityCBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind picks the binding by the activity_c layout ID, so the cast assumes the
    // view was inflated from that layout.
    return (ActivityCBinding)bind(component, view, R.layout.activity_c);
  }
}
