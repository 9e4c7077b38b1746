/*
 * Holds typed references to the fourteen views of the custom-size dialog layout and supplies the
 * static entry points that create them. The inflate overloads without a component argument fetch
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads. Those pass
 * R.layout.dialog_customsize to ViewDataBinding.inflateInternal, while bind looks up the binding
 * for a view that is already inflated. The data binding library chooses the concrete subclass,
 * such as DialogCustomsizeBindingImpl, which sets every final field once through the protected
 * constructor.
 */
package cn.solnero.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.solnero.idphoto.R;

import com.flyco.tablayout.CommonTabLayout;

public abstract class DialogCustomsizeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomContain;

  @NonNull
  public final TextView danweiHeight;

  @NonNull
  public final TextView danweiWidth;

  @NonNull
  public final LinearLayout errorLinearlayout;

  @NonNull
  public final EditText heightEdittext;

  @NonNull
  public final TextView heightTextview;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final ImageView reset1;

  @NonNull
  public final ImageView reset2;

  @NonNull
  public final CommonTabLayout slidingTabLayoutTitle;

  @NonNull
  public final TextView tipTextview;

  @NonNull
  public final EditText widthEdittext;

  @NonNull
  public final TextView widthTextview;

  /**
   * Subclasses must pass the views in exactly this order. _localFieldCount goes to the superclass
   * as the number of observable fields it tracks.
   */
  protected DialogCustomsizeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomContain, TextView danweiHeight, TextView danweiWidth,
      LinearLayout errorLinearlayout, EditText heightEdittext, TextView heightTextview,
      ImageView ivClose, Button nextButton, ImageView reset1, ImageView reset2,
      CommonTabLayout slidingTabLayoutTitle, TextView tipTextview, EditText widthEdittext,
      TextView widthTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomContain = bottomContain;
    this.danweiHeight = danweiHeight;
    this.danweiWidth = danweiWidth;
    this.errorLinearlayout = errorLinearlayout;
    this.heightEdittext = heightEdittext;
    this.heightTextview = heightTextview;
    this.ivClose = ivClose;
    this.nextButton = nextButton;
    this.reset1 = reset1;
    this.reset2 = reset2;
    this.slidingTabLayoutTitle = slidingTabLayoutTitle;
    this.tipTextview = tipTextview;
    this.widthEdittext = widthEdittext;
    this.widthTextview = widthTextview;
  }

  /**
   * When root is null the layout is inflated with no parent. When attachToRoot is true, the
   * inflated layout is also added to root.
   */
  @NonNull
  public static DialogCustomsizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCustomsizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through DataBindingUtil and returns the binding built
    // for it. component may be null.
    return ViewDataBinding.<DialogCustomsizeBinding>inflateInternal(inflater, R.layout.dialog_customsize, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCustomsizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must place the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCustomsizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogCustomsizeBinding>inflateInternal(inflater, R.layout.dialog_customsize, null, false, component);
  }

  /**
   * Works on a view already inflated from dialog_customsize and does not inflate anything.
   */
  public static DialogCustomsizeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCustomsizeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id passed selects this layout's binding class.
    return (DialogCustomsizeBinding)bind(component, view, R.layout.dialog_customsize);
  }
}
