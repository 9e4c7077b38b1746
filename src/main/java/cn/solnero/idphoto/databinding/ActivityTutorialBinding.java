/*
 * Holds typed, final references to the nine views of R.layout.activity_tutorial, including a
 * Banner from com.youth.banner, together with static factories for this layout. Calls without a
 * component argument look up DataBindingUtil's default component. They forward to the deprecated
 * overloads, which take the component as Object and delegate to ViewDataBinding with the layout
 * id. The protected constructor is the only place the fields are set; ActivityTutorialBindingImpl
 * calls it after finding each view.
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
import com.youth.banner.Banner;

public abstract class ActivityTutorialBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView nextButton;

  @NonNull
  public final ImageView p0;

  @NonNull
  public final ImageView p1;

  @NonNull
  public final ImageView p2;

  @NonNull
  public final ImageView p3;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContent2;

  /**
   * Parameters are sorted by field name (banner, ivClose, nextButton, p0 to p3, tvContent,
   * tvContent2). Four ImageViews sit next to each other, so passing them in another order still
   * compiles but binds the wrong views.
   */
  protected ActivityTutorialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner,
      ImageView ivClose,
      TextView nextButton,
      ImageView p0,
      ImageView p1,
      ImageView p2,
      ImageView p3,
      TextView tvContent,
      TextView tvContent2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.ivClose = ivClose;
    this.nextButton = nextButton;
    this.p0 = p0;
    this.p1 = p1;
    this.p2 = p2;
    this.p3 = p3;
    this.tvContent = tvContent;
    this.tvContent2 = tvContent2;
  }

  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal follows LayoutInflater rules: root may be null, and attachToRoot decides
    // whether the new layout is added to root or only takes its layout params.
    return ViewDataBinding.<ActivityTutorialBinding>inflateInternal(inflater, R.layout.activity_tutorial, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityTutorialBinding>inflateInternal(inflater, R.layout.activity_tutorial, null, false, component);
  }

  public static ActivityTutorialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTutorialBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated instead of creating a new one.
    return (ActivityTutorialBinding)bind(component, view, R.layout.activity_tutorial);
  }
}
