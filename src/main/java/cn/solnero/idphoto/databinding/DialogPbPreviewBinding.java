/*
 * Provides final references to three images of the dialog_pb_preview layout, along with entry
 * points that inflate the layout or bind an existing view. Overloads without a component argument
 * supply DataBindingUtil.getDefaultComponent() and forward to the deprecated ones. Those call
 * ViewDataBinding.inflateInternal or the static ViewDataBinding.bind with
 * R.layout.dialog_pb_preview. The library returns the concrete subclass, which fills the fields
 * through the protected constructor.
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

public abstract class DialogPbPreviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeImageview;

  @NonNull
  public final ImageView ivDialogPbMark;

  @NonNull
  public final ImageView pbImageview;

  /**
   * Views arrive as closeImageview, ivDialogPbMark, pbImageview, and a subclass must pass them in
   * that order.
   */
  protected DialogPbPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeImageview, ImageView ivDialogPbMark, ImageView pbImageview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeImageview = closeImageview;
    this.ivDialogPbMark = ivDialogPbMark;
    this.pbImageview = pbImageview;
  }

  @NonNull
  public static DialogPbPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPbPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null. When attachToRoot is true, the inflated layout is added to root.
    return ViewDataBinding.<DialogPbPreviewBinding>inflateInternal(inflater, R.layout.dialog_pb_preview, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPbPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPbPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates detached from any parent.
    return ViewDataBinding.<DialogPbPreviewBinding>inflateInternal(inflater, R.layout.dialog_pb_preview, null, false, component);
  }

  public static DialogPbPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPbPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view having been inflated from dialog_pb_preview.
    return (DialogPbPreviewBinding)bind(component, view, R.layout.dialog_pb_preview);
  }
}
