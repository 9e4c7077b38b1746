/*
 * Exposes the nine views of R.layout.activity_vip_payment as typed final fields and provides the
 * inflate and bind factories for that layout. Its Banner and IndicatorView come from
 * com.to.aboomy.banner, which is a different Banner class from the one in the tutorial binding, so
 * the two banner fields cannot be handled through one type. Overloads without a component resolve
 * DataBindingUtil's default component and pass through to the deprecated Object-typed overloads,
 * which call ViewDataBinding with the layout id.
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
import com.to.aboomy.banner.Banner;
import com.to.aboomy.banner.IndicatorView;

public abstract class ActivityVipPaymentBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final TextView btnProbation;

  @NonNull
  public final IndicatorView indicator2;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RadioButton rbWx;

  @NonNull
  public final RadioButton rbZfb;

  @NonNull
  public final RadioGroup rgPayWay;

  @NonNull
  public final View statusView;

  @NonNull
  public final ImageView tvVipClose;

  /**
   * Arguments follow the fields' alphabetical order. rbWx and rbZfb are both RadioButtons, so
   * exchanging them would still compile.
   */
  protected ActivityVipPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner,
      TextView btnProbation,
      IndicatorView indicator2,
      ProgressBar progressBar,
      RadioButton rbWx,
      RadioButton rbZfb,
      RadioGroup rgPayWay,
      View statusView,
      ImageView tvVipClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.btnProbation = btnProbation;
    this.indicator2 = indicator2;
    this.progressBar = progressBar;
    this.rbWx = rbWx;
    this.rbZfb = rbZfb;
    this.rgPayWay = rgPayWay;
    this.statusView = statusView;
    this.tvVipClose = tvVipClose;
  }

  @NonNull
  public static ActivityVipPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVipPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is false, root only supplies layout params and the
    // caller attaches getRoot() later.
    return ViewDataBinding.<ActivityVipPaymentBinding>inflateInternal(inflater, R.layout.activity_vip_payment, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVipPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVipPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityVipPaymentBinding>inflateInternal(inflater, R.layout.activity_vip_payment, null, false, component);
  }

  public static ActivityVipPaymentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVipPaymentBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for this layout id over a view that was inflated elsewhere, such as one
    // passed to setContentView.
    return (ActivityVipPaymentBinding)bind(component, view, R.layout.activity_vip_payment);
  }
}
