/*
 * Declares the typed view references and the view-model slot for the activity_preview_new layout,
 * along with the static entry points that produce a binding for it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_preview_new, and bind wraps a view that
 * has already been inflated. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent(). A subclass has to supply setViewModel and pass the views
 * it finds in the layout to the protected constructor, which stores them in the final fields.
 */
package cn.solnero.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.ui.preview.PreViewNewViewModel;

public abstract class ActivityPreviewNewBinding extends ViewDataBinding {
  /**
   * Bindable fields
   */
  @Bindable
  protected PreViewNewViewModel mViewModel;

  /**
   * Non bindable fields
   */
  public final TextView btnPrint;

  public final TextView btnSave;

  public final ImageView ivPreviewMark1;

  public final ImageView ivPreviewMark2;

  public final ImageView previewImageview;

  public final ImageView previewPdImageview;

  public final ProgressBar progressBar;

  public final RadioButton radioButton1;

  public final RadioButton radioButton2;

  public final RadioButton radioButton3;

  public final RadioButton radioButton4;

  public final RadioButton radioButton5;

  public final RadioButton radioButton6;

  public final RadioButton radioButton7;

  /**
   * Called internally by DataBinding
   */
  protected ActivityPreviewNewBinding(Object _bindingComponent, View root, int localFieldCount,
      TextView btnPrint, TextView btnSave, ImageView ivPreviewMark1, ImageView ivPreviewMark2,
      ImageView previewImageview, ImageView previewPdImageview, ProgressBar progressBar,
      RadioButton radioButton1, RadioButton radioButton2, RadioButton radioButton3,
      RadioButton radioButton4, RadioButton radioButton5, RadioButton radioButton6,
      RadioButton radioButton7) {
    // localFieldCount is the number of observables the subclass may register;
    // ActivityPreviewNewBindingImpl passes 1.
    super(_bindingComponent, root, localFieldCount);
    this.btnPrint = btnPrint;
    this.btnSave = btnSave;
    this.ivPreviewMark1 = ivPreviewMark1;
    this.ivPreviewMark2 = ivPreviewMark2;
    this.previewImageview = previewImageview;
    this.previewPdImageview = previewPdImageview;
    this.progressBar = progressBar;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.radioButton3 = radioButton3;
    this.radioButton4 = radioButton4;
    this.radioButton5 = radioButton5;
    this.radioButton6 = radioButton6;
    this.radioButton7 = radioButton7;
  }

  /**
   * Abstract so that the subclass can mark its dirty bits and request a rebind when the model
   * changes.
   */
  public abstract void setViewModel(@Nullable PreViewNewViewModel viewModel);

  @Nullable
  public PreViewNewViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityPreviewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPreviewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument fixes the return type to this binding for the activity_preview_new layout.
    return ViewDataBinding.<ActivityPreviewNewBinding>inflateInternal(inflater, R.layout.activity_preview_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPreviewNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching it to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPreviewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false are passed, so the result is a detached view tree.
    return ViewDataBinding.<ActivityPreviewNewBinding>inflateInternal(inflater, R.layout.activity_preview_new, null, false, component);
  }

  public static ActivityPreviewNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPreviewNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from the activity_preview_new layout, because the result of bind is cast
    // to this type.
    return (ActivityPreviewNewBinding)bind(component, view, R.layout.activity_preview_new);
  }
}
