/*
 * Gives the face-beauty fragment typed access to its description TextView, its FaceBeautySeekBar
 * and its TabLayout, stored as final public fields. A binding is created either through the static
 * inflate overloads or through bind. The inflate overloads add DataBindingUtil's default component
 * if needed and reach ViewDataBinding.inflateInternal with R.layout.fragment_facabeauty, while
 * bind wraps a view already inflated from that layout. A concrete subclass supplies the three
 * views to the protected constructor.
 */
package cn.solnero.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.ui.edit.facebeauty.FaceBeautySeekBar;

import com.google.android.material.tabs.TabLayout;

public abstract class FragmentFacabeautyBinding extends ViewDataBinding {
  @NonNull
  public final TextView descriptionTextview;

  @NonNull
  public final FaceBeautySeekBar seekBar;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * The views are assigned once and, being final, never replaced, so callers can keep these
   * references for the binding's lifetime.
   */
  protected FragmentFacabeautyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView descriptionTextview,
      FaceBeautySeekBar seekBar,
      TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionTextview = descriptionTextview;
    this.seekBar = seekBar;
    this.tabLayout = tabLayout;
  }

  @NonNull
  public static FragmentFacabeautyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root with attachToRoot false still gives the layout's root that parent's layout
    // parameters without adding it to the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentFacabeautyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFacabeautyBinding>inflateInternal(inflater, R.layout.fragment_facabeauty, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFacabeautyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentFacabeautyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated with no parent and not attached, so the caller must place the
    // returned root in its view hierarchy.
    return ViewDataBinding.<FragmentFacabeautyBinding>inflateInternal(inflater, R.layout.fragment_facabeauty, null, false, component);
  }

  public static FragmentFacabeautyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentFacabeautyBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFacabeautyBinding)bind(component, view, R.layout.fragment_facabeauty);
  }
}
