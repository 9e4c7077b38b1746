/*
 * Gives typed access to the compress_suc layout's save button, image view, progress bar and
 * target-size text, plus factories for R.layout.activity_compress_suc. The inflate overloads reach
 * ViewDataBinding.inflateInternal and the bind overloads reach ViewDataBinding.bind, each with
 * either the default component or one supplied by the caller. The concrete subclass resolves the
 * four views and passes them to this constructor.
 */
package cn.solnero.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.solnero.idphoto.R;

public abstract class ActivityCompressSucBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAlbumSave;

  @NonNull
  public final ImageView ivImgContent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvTargetSize;

  /**
   * The views arrive already resolved; the constructor only keeps them in final fields.
   */
  protected ActivityCompressSucBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnAlbumSave,
      ImageView ivImgContent,
      ProgressBar progressBar,
      TextView tvTargetSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAlbumSave = btnAlbumSave;
    this.ivImgContent = ivImgContent;
    this.progressBar = progressBar;
    this.tvTargetSize = tvTargetSize;
  }

  @NonNull
  public static ActivityCompressSucBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCompressSucBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root; otherwise root only
    // supplies layout parameters.
    return ViewDataBinding.<ActivityCompressSucBinding>inflateInternal(inflater, R.layout.activity_compress_suc, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCompressSucBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: inflates with no parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCompressSucBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and false, the caller must add the returned root itself.
    return ViewDataBinding.<ActivityCompressSucBinding>inflateInternal(inflater, R.layout.activity_compress_suc, null, false, component);
  }

  public static ActivityCompressSucBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCompressSucBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an activity_compress_suc layout for the cast to hold.
    return (ActivityCompressSucBinding)bind(component, view, R.layout.activity_compress_suc);
  }
}
