/*
 * Exposes eight views of print_recycleview_content_zntj as final public fields: text views, two
 * image views and a LinearLayout. Static inflate and bind entry points are supplied for that
 * layout. Overloads without a component use DataBindingUtil's default one and forward to the
 * deprecated Object-typed versions, which call ViewDataBinding with this layout's resource id. A
 * subclass resolves the views and passes them through the protected constructor, where each is
 * assigned once.
 */
package cn.solnero.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.solnero.idphoto.R;

public abstract class PrintRecycleviewContentZntjBinding extends ViewDataBinding {
  @NonNull
  public final TextView bgcolorTextview;

  @NonNull
  public final TextView chichunTextview;

  @NonNull
  public final TextView countTextview;

  @NonNull
  public final TextView fblTextview;

  @NonNull
  public final TextView guigeTextview;

  @NonNull
  public final ImageView headImageview;

  @NonNull
  public final ImageView ivPrintContentZntjMark;

  @NonNull
  public final LinearLayout zntjLinearlayout;

  /**
   * Views arrive in the alphabetical order of their field names. Passing two TextViews in swapped
   * positions compiles but wires the wrong fields.
   */
  protected PrintRecycleviewContentZntjBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bgcolorTextview,
      TextView chichunTextview,
      TextView countTextview,
      TextView fblTextview,
      TextView guigeTextview,
      ImageView headImageview,
      ImageView ivPrintContentZntjMark,
      LinearLayout zntjLinearlayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgcolorTextview = bgcolorTextview;
    this.chichunTextview = chichunTextview;
    this.countTextview = countTextview;
    this.fblTextview = fblTextview;
    this.guigeTextview = guigeTextview;
    this.headImageview = headImageview;
    this.ivPrintContentZntjMark = ivPrintContentZntjMark;
    this.zntjLinearlayout = zntjLinearlayout;
  }

  @NonNull
  public static PrintRecycleviewContentZntjBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot true adds the result to root at once. False only borrows root's layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static PrintRecycleviewContentZntjBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource id fixed here ties this class to its layout, and inflateInternal returns
    // the binding created for that layout.
    return ViewDataBinding.<PrintRecycleviewContentZntjBinding>inflateInternal(inflater, R.layout.print_recycleview_content_zntj, root, attachToRoot, component);
  }

  @NonNull
  public static PrintRecycleviewContentZntjBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static PrintRecycleviewContentZntjBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with no attach gives a detached root, which the caller can add to a container
    // later.
    return ViewDataBinding.<PrintRecycleviewContentZntjBinding>inflateInternal(inflater, R.layout.print_recycleview_content_zntj, null, false, component);
  }

  public static PrintRecycleviewContentZntjBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static PrintRecycleviewContentZntjBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be this layout's root. The cast assumes bind returns a binding for this
    // resource id.
    return (PrintRecycleviewContentZntjBinding)bind(component, view, R.layout.print_recycleview_content_zntj);
  }
}
