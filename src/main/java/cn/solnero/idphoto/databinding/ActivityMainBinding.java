/*
 * Exposes the views of the activity_main layout as typed final fields and carries an optional
 * MainViewModel. The static inflate and bind methods pass R.layout.activity_main to the
 * ViewDataBinding helpers, which return the concrete subclass. That subclass hands the eighteen
 * views to the protected constructor. It also implements setViewModel, which writes the mViewModel
 * field that getViewModel returns.
 */
package cn.solnero.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.ui.MainViewModel;
import com.airbnb.lottie.LottieAnimationView;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnMainCamera;

  @NonNull
  public final LottieAnimationView ivIco1;

  @NonNull
  public final LottieAnimationView ivIco2;

  @NonNull
  public final LottieAnimationView ivIco3;

  @NonNull
  public final LottieAnimationView ivIco4;

  @NonNull
  public final ImageView ivRedDot;

  @NonNull
  public final LinearLayout linearlayoutContainer1;

  @NonNull
  public final LinearLayout linearlayoutContainer2;

  @NonNull
  public final LinearLayout linearlayoutContainer3;

  /**
   * Declared as ConstraintLayout while the other three containers are LinearLayout, so code that
   * treats all four containers alike has to use a common supertype such as ViewGroup.
   */
  @NonNull
  public final ConstraintLayout linearlayoutContainer4;

  @NonNull
  public final LinearLayout llMy;

  @NonNull
  public final Space space;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final TextView tvName1;

  @NonNull
  public final TextView tvName2;

  @NonNull
  public final TextView tvName3;

  @NonNull
  public final TextView tvName4;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Set only through the subclass's setViewModel and null until then.
   */
  @Bindable
  protected MainViewModel mViewModel;

  /**
   * The parameter order is the order the subclass must pass views in. Several views share a type,
   * such as tvName1 to tvName4 or the four Lottie views. Reordering these parameters would compile
   * and silently assign views to the wrong fields.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnMainCamera,
      LottieAnimationView ivIco1,
      LottieAnimationView ivIco2,
      LottieAnimationView ivIco3,
      LottieAnimationView ivIco4,
      ImageView ivRedDot,
      LinearLayout linearlayoutContainer1,
      LinearLayout linearlayoutContainer2,
      LinearLayout linearlayoutContainer3,
      ConstraintLayout linearlayoutContainer4,
      LinearLayout llMy,
      Space space,
      LinearLayout tabLayout,
      TextView tvName1,
      TextView tvName2,
      TextView tvName3,
      TextView tvName4,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMainCamera = btnMainCamera;
    this.ivIco1 = ivIco1;
    this.ivIco2 = ivIco2;
    this.ivIco3 = ivIco3;
    this.ivIco4 = ivIco4;
    this.ivRedDot = ivRedDot;
    this.linearlayoutContainer1 = linearlayoutContainer1;
    this.linearlayoutContainer2 = linearlayoutContainer2;
    this.linearlayoutContainer3 = linearlayoutContainer3;
    this.linearlayoutContainer4 = linearlayoutContainer4;
    this.llMy = llMy;
    this.space = space;
    this.tabLayout = tabLayout;
    this.tvName1 = tvName1;
    this.tvName2 = tvName2;
    this.tvName3 = tvName3;
    this.tvName4 = tvName4;
    this.viewPager = viewPager;
  }

  /**
   * Declared here so callers holding the base type can set the view model without knowing the
   * concrete subclass.
   */
  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument form with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the caller must attach the returned
    // root itself.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view; the cast assumes that view came from activity_main.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
