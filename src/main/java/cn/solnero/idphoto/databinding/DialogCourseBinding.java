/*
 * Exposes the camera button, gallery button and close icon of the dialog_course layout as final
 * public fields, and offers static inflate and bind methods that create or attach a binding for
 * that layout. The two non-deprecated inflate overloads pass DataBindingUtil's default component
 * to the deprecated ones. Those then call ViewDataBinding.inflateInternal with
 * R.layout.dialog_course, and bind works the same way through ViewDataBinding.bind.
 */
package cn.solnero.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.solnero.idphoto.R;

public abstract class DialogCourseBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCamera;

  @NonNull
  public final TextView btnGallery;

  @NonNull
  public final ImageView ivClose;

  protected DialogCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCamera,
      TextView btnGallery,
      ImageView ivClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCamera = btnCamera;
    this.btnGallery = btnGallery;
    this.ivClose = ivClose;
  }

  @NonNull
  public static DialogCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the inflated layout to root; false uses root only for layout
    // parameters, and a null root yields a detached view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCourseBinding>inflateInternal(inflater, R.layout.dialog_course, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogCourseBinding>inflateInternal(inflater, R.layout.dialog_course, null, false, component);
  }

  public static DialogCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCourseBinding bind(@NonNull View view, @Nullable Object component) {
    // The returned ViewDataBinding is cast to this type, since the helper's return type is the
    // base class.
    return (DialogCourseBinding)bind(component, view, R.layout.dialog_course);
  }
}
