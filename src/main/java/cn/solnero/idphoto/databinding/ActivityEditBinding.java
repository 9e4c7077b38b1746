/*
 * Gives typed access to five views of the activity_edit layout: two FrameLayouts, an ImageView, a
 * ProgressBar and a CustomViewPager. Instances come from inflating that layout or from binding to
 * an existing root. Overloads without a component argument pass DataBindingUtil's default
 * component to their twins, which call ViewDataBinding's static helpers with
 * R.layout.activity_edit.
 */
package cn.solnero.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.widget.CustomViewPager;

public abstract class ActivityEditBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flBeauty;

  @NonNull
  public final FrameLayout flMenu;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CustomViewPager viewPager;

  /**
   * The subclass supplies the views in this parameter order, which is alphabetical by field and
   * differs from their slot order in the layout. _localFieldCount is the number of observable
   * fields the base class tracks.
   */
  protected ActivityEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flBeauty, FrameLayout flMenu, ImageView ivPhoto, ProgressBar progressBar,
      CustomViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flBeauty = flBeauty;
    this.flMenu = flMenu;
    this.ivPhoto = ivPhoto;
    this.progressBar = progressBar;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root. A null root leaves the new root view
    // without parent layout params.
    return ViewDataBinding.<ActivityEditBinding>inflateInternal(inflater, R.layout.activity_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<ActivityEditBinding>inflateInternal(inflater, R.layout.activity_edit, null, false, component);
  }

  public static ActivityEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to be the root of an activity_edit inflation. The cast relies on the helper
    // producing this binding type for that layout id.
    return (ActivityEditBinding)bind(component, view, R.layout.activity_edit);
  }
}
