/*
 * Holds the twelve views of the print_recycleview_content layout as final public fields: a
 * checkbox, image views and text views. Static factories inflate that layout or bind to an
 * existing view of it. The short overloads supply DataBindingUtil's default component and delegate
 * to the deprecated ones taking Object, which reach ViewDataBinding with this layout's resource
 * id. The constructor is protected so that subclasses, after locating the views, build the
 * instance; each field is assigned once and stays fixed.
 */
package cn.solnero.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.solnero.idphoto.R;

public abstract class PrintRecycleviewContentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addImageview;

  @NonNull
  public final TextView bgcolorTextview;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView chichunTextview;

  @NonNull
  public final TextView countTextview;

  @NonNull
  public final TextView cybLook;

  @NonNull
  public final TextView fblTextview;

  @NonNull
  public final TextView guigeTextview;

  @NonNull
  public final ImageView headImageview;

  @NonNull
  public final ImageView ivPrintContentMark;

  @NonNull
  public final TextView printcountTextview;

  @NonNull
  public final ImageView subImageview;

  /**
   * Parameters run alphabetically by field name, not in layout order. A subclass has to map each
   * resolved view to the right position, and two TextViews swapped here would still compile but
   * wire the wrong fields.
   */
  protected PrintRecycleviewContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addImageview,
      TextView bgcolorTextview,
      CheckBox checkbox,
      TextView chichunTextview,
      TextView countTextview,
      TextView cybLook,
      TextView fblTextview,
      TextView guigeTextview,
      ImageView headImageview,
      ImageView ivPrintContentMark,
      TextView printcountTextview,
      ImageView subImageview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addImageview = addImageview;
    this.bgcolorTextview = bgcolorTextview;
    this.checkbox = checkbox;
    this.chichunTextview = chichunTextview;
    this.countTextview = countTextview;
    this.cybLook = cybLook;
    this.fblTextview = fblTextview;
    this.guigeTextview = guigeTextview;
    this.headImageview = headImageview;
    this.ivPrintContentMark = ivPrintContentMark;
    this.printcountTextview = printcountTextview;
    this.subImageview = subImageview;
  }

  @NonNull
  public static PrintRecycleviewContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root. False uses root only for layout
    // parameters, as LayoutInflater does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static PrintRecycleviewContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PrintRecycleviewContentBinding>inflateInternal(inflater, R.layout.print_recycleview_content, root, attachToRoot, component);
  }

  @NonNull
  public static PrintRecycleviewContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static PrintRecycleviewContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root carries no parent-derived layout parameters until
    // it is added to a container.
    return ViewDataBinding.<PrintRecycleviewContentBinding>inflateInternal(inflater, R.layout.print_recycleview_content, null, false, component);
  }

  public static PrintRecycleviewContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static PrintRecycleviewContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in should be the root of this layout. The cast relies on the base bind
    // producing a binding for print_recycleview_content.
    return (PrintRecycleviewContentBinding)bind(component, view, R.layout.print_recycleview_content);
  }
}
