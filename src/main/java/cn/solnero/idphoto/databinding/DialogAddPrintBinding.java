/*
 * Exposes the twenty views of R.layout.dialog_add_print as typed final fields, including six
 * RadioButtons and two RadioGroups, and provides static factories for the layout. Overloads that
 * take no component fetch DataBindingUtil's default component and forward to the deprecated
 * Object-typed overloads. Those pass the layout id to ViewDataBinding.inflateInternal for a new
 * view, or to ViewDataBinding.bind for an existing one. A subclass that has already found every
 * view calls the protected constructor once, and the fields never change afterwards.
 */
package cn.solnero.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.solnero.idphoto.R;

public abstract class DialogAddPrintBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addImageview;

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
  public final ImageView ivClose;

  @NonNull
  public final TextView oneColorTextview;

  @NonNull
  public final TextView printcountTextview;

  /**
   * The six RadioButtons and the two RadioGroups are exposed separately; this class does not
   * record which group holds which button.
   */
  @NonNull
  public final RadioButton radiobutton1;

  @NonNull
  public final RadioButton radiobutton2;

  @NonNull
  public final RadioButton radiobutton3;

  @NonNull
  public final RadioButton radiobutton4;

  @NonNull
  public final RadioButton radiobutton5;

  @NonNull
  public final RadioButton radiobutton6;

  @NonNull
  public final RadioGroup radiogroup1;

  @NonNull
  public final RadioGroup radiogroup2;

  @NonNull
  public final ImageView subImageview;

  @NonNull
  public final TextView submitButton;

  /**
   * Parameters follow the alphabetical order of the field names, from addImageview to
   * submitButton. With this many same-typed views, such as radiobutton1 to radiobutton6, an
   * argument placed one position off still compiles but binds the wrong widget.
   */
  protected DialogAddPrintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addImageview,
      TextView bgcolorTextview,
      TextView chichunTextview,
      TextView countTextview,
      TextView fblTextview,
      TextView guigeTextview,
      ImageView headImageview,
      ImageView ivClose,
      TextView oneColorTextview,
      TextView printcountTextview,
      RadioButton radiobutton1,
      RadioButton radiobutton2,
      RadioButton radiobutton3,
      RadioButton radiobutton4,
      RadioButton radiobutton5,
      RadioButton radiobutton6,
      RadioGroup radiogroup1,
      RadioGroup radiogroup2,
      ImageView subImageview,
      TextView submitButton) {
    // _localFieldCount tells ViewDataBinding how many observable fields to track; a layout without
    // observables passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.addImageview = addImageview;
    this.bgcolorTextview = bgcolorTextview;
    this.chichunTextview = chichunTextview;
    this.countTextview = countTextview;
    this.fblTextview = fblTextview;
    this.guigeTextview = guigeTextview;
    this.headImageview = headImageview;
    this.ivClose = ivClose;
    this.oneColorTextview = oneColorTextview;
    this.printcountTextview = printcountTextview;
    this.radiobutton1 = radiobutton1;
    this.radiobutton2 = radiobutton2;
    this.radiobutton3 = radiobutton3;
    this.radiobutton4 = radiobutton4;
    this.radiobutton5 = radiobutton5;
    this.radiobutton6 = radiobutton6;
    this.radiogroup1 = radiogroup1;
    this.radiogroup2 = radiogroup2;
    this.subImageview = subImageview;
    this.submitButton = submitButton;
  }

  @NonNull
  public static DialogAddPrintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAddPrintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false lends only layout params; with true, the dialog
    // content is also added to root.
    return ViewDataBinding.<DialogAddPrintBinding>inflateInternal(inflater, R.layout.dialog_add_print, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAddPrintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAddPrintBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, leaving the caller to place getRoot(), for example as a dialog's content
    // view.
    return ViewDataBinding.<DialogAddPrintBinding>inflateInternal(inflater, R.layout.dialog_add_print, null, false, component);
  }

  public static DialogAddPrintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAddPrintBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding returned for this layout id is a DialogAddPrintBinding.
    return (DialogAddPrintBinding)bind(component, view, R.layout.dialog_add_print);
  }
}
