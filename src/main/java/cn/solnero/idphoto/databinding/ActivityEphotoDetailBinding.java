/*
 * Exposes sixteen views of the activity_ephoto_detail layout, thirteen TextViews, two ImageViews
 * and a RelativeLayout, plus one bindable EPhotoDetailViewModel reference. Instances are produced
 * by inflating the layout or binding to an inflated root. The default-component overloads defer to
 * the component-taking ones, which call ViewDataBinding's helpers with
 * R.layout.activity_ephoto_detail. How the view model reaches the views is left to setViewModel in
 * a subclass, while getViewModel reads the shared field directly.
 */
package cn.solnero.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.ui.EPhotoDetailViewModel;

public abstract class ActivityEphotoDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView bgColor;

  @NonNull
  public final TextView btnContinuePrint;

  @NonNull
  public final TextView cychicunTextview;

  @NonNull
  public final TextView ddbhTextview;

  @NonNull
  public final TextView ddztTextview;

  @NonNull
  public final TextView gmsjTextview;

  @NonNull
  public final TextView guigeTextview;

  @NonNull
  public final ImageView ivEpDetailMark;

  @NonNull
  public final TextView onlineService;

  @NonNull
  public final TextView payButton;

  @NonNull
  public final ImageView photoImageview;

  @NonNull
  public final RelativeLayout rlVipDiscount;

  @NonNull
  public final ImageView statueImageview;

  @NonNull
  public final TextView xschicunTextview;

  @NonNull
  public final TextView zfjeTextview;

  @NonNull
  public final TextView zfjeTextviewDescription;

  /**
   * Held by the base class so both the subclass setter and getViewModel use the same reference. It
   * stays null until setViewModel is called.
   */
  @Bindable
  protected EPhotoDetailViewModel mViewModel;

  /**
   * Parameters come in alphabetical field order. The subclass maps layout slots onto this order,
   * so adding a view means changing both this list and that mapping. _localFieldCount is the
   * number of observable fields tracked.
   */
  protected ActivityEphotoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bgColor,
      TextView btnContinuePrint,
      TextView cychicunTextview,
      TextView ddbhTextview,
      TextView ddztTextview,
      TextView gmsjTextview,
      TextView guigeTextview,
      ImageView ivEpDetailMark,
      TextView onlineService,
      TextView payButton,
      ImageView photoImageview,
      RelativeLayout rlVipDiscount,
      ImageView statueImageview,
      TextView xschicunTextview,
      TextView zfjeTextview,
      TextView zfjeTextviewDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgColor = bgColor;
    this.btnContinuePrint = btnContinuePrint;
    this.cychicunTextview = cychicunTextview;
    this.ddbhTextview = ddbhTextview;
    this.ddztTextview = ddztTextview;
    this.gmsjTextview = gmsjTextview;
    this.guigeTextview = guigeTextview;
    this.ivEpDetailMark = ivEpDetailMark;
    this.onlineService = onlineService;
    this.payButton = payButton;
    this.photoImageview = photoImageview;
    this.rlVipDiscount = rlVipDiscount;
    this.statueImageview = statueImageview;
    this.xschicunTextview = xschicunTextview;
    this.zfjeTextview = zfjeTextview;
    this.zfjeTextviewDescription = zfjeTextviewDescription;
  }

  /**
   * Subclasses decide whether storing a new model also schedules a rebind. It accepts null.
   */
  public abstract void setViewModel(@Nullable EPhotoDetailViewModel viewModel);

  @Nullable
  public EPhotoDetailViewModel getViewModel() {
    // Returns whatever was last stored, or null if no model was ever set.
    return mViewModel;
  }

  @NonNull
  public static ActivityEphotoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEphotoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root. With a null root no parent layout params are
    // applied.
    return ViewDataBinding.<ActivityEphotoDetailBinding>inflateInternal(inflater, R.layout.activity_ephoto_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEphotoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEphotoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment. The caller places the returned root in a
    // container.
    return ViewDataBinding.<ActivityEphotoDetailBinding>inflateInternal(inflater, R.layout.activity_ephoto_detail, null, false, component);
  }

  public static ActivityEphotoDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEphotoDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of an activity_ephoto_detail inflation. The cast assumes the helper builds
    // this binding type for that layout id.
    return (ActivityEphotoDetailBinding)bind(component, view, R.layout.activity_ephoto_detail);
  }
}
