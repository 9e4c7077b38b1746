/*
 * Gives typed access to eight views of the activity_format_convert layout: an image with size and
 * format labels, a RadioGroup holding PNG and JPG RadioButtons, a save TextView and a ProgressBar.
 * Instances are created by inflating that layout or by binding to its inflated root. Overloads
 * without a component pass DataBindingUtil's default component along. The component-taking
 * overloads call ViewDataBinding's helpers with R.layout.activity_format_convert. The constructor
 * only assigns the views it is handed.
 */
package cn.solnero.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.solnero.idphoto.R;

public abstract class ActivityFormatConvertBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnFormatSave;

  @NonNull
  public final ImageView ivFormatImg;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RadioButton rbFormatJpg;

  @NonNull
  public final RadioButton rbFormatPng;

  @NonNull
  public final RadioGroup rgFormatSelected;

  @NonNull
  public final TextView tvImgFormat;

  @NonNull
  public final TextView tvImgSize;

  /**
   * The subclass passes the views in this alphabetical field order, which does not match their
   * slot order in the layout. _localFieldCount tells the base class how many observable fields it
   * tracks. Adding a view means changing this signature and the subclass's slot mapping together.
   */
  protected ActivityFormatConvertBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnFormatSave,
      ImageView ivFormatImg,
      ProgressBar progressBar,
      RadioButton rbFormatJpg,
      RadioButton rbFormatPng,
      RadioGroup rgFormatSelected,
      TextView tvImgFormat,
      TextView tvImgSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFormatSave = btnFormatSave;
    this.ivFormatImg = ivFormatImg;
    this.progressBar = progressBar;
    this.rbFormatJpg = rbFormatJpg;
    this.rbFormatPng = rbFormatPng;
    this.rgFormatSelected = rgFormatSelected;
    this.tvImgFormat = tvImgFormat;
    this.tvImgSize = tvImgSize;
  }

  @NonNull
  public static ActivityFormatConvertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFormatConvertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the tree is added to root. A null root means no parent layout
    // params are applied.
    return ViewDataBinding.<ActivityFormatConvertBinding>inflateInternal(inflater, R.layout.activity_format_convert, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFormatConvertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFormatConvertBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and does not attach, so the returned root has to be added to a container by
    // the caller.
    return ViewDataBinding.<ActivityFormatConvertBinding>inflateInternal(inflater, R.layout.activity_format_convert, null, false, component);
  }

  public static ActivityFormatConvertBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFormatConvertBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_format_convert inflation. The cast relies on the
    // helper returning this binding type for that layout id.
    return (ActivityFormatConvertBinding)bind(component, view, R.layout.activity_format_convert);
  }
}
