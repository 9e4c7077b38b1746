/*
 * Gives typed access to the views of the dialog_vip_stay layout: three PriceCard views in a
 * LinearLayout, two PayRadioWrapper choices inside a PayRadioGroup, a pay button, an agreement
 * checkbox, and two policy text links. The static inflate methods build the view tree from the
 * layout, and the bind methods attach to a tree that already exists. Both paths end in
 * ViewDataBinding helpers, which create the concrete subclass and hand it the located views. Each
 * public field is set once in the constructor and is final, so callers reach views through these
 * fields instead of findViewById. The binding declares no variables, so it holds views only.
 */
package cn.solnero.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.widget.PayRadioGroup;
import cn.solnero.idphoto.widget.PayRadioWrapper;
import cn.solnero.idphoto.widget.PriceCard;

public abstract class DialogVipStayBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox agreementCheckbox;

  @NonNull
  public final PayRadioWrapper alipayWrapper;

  @NonNull
  public final ImageView bgHycztc;

  @NonNull
  public final PriceCard cardPrice1;

  @NonNull
  public final PriceCard cardPrice12;

  @NonNull
  public final PriceCard cardPrice3;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ImageView iconAlipay;

  @NonNull
  public final ImageView iconWechatPay;

  @NonNull
  public final Button payButton;

  @NonNull
  public final PayRadioGroup payGroup;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final TextView privacyPolicyBtn;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView userAgreementBtn;

  @NonNull
  public final View vipRightLine;

  @NonNull
  public final TextView vipRights;

  @NonNull
  public final PayRadioWrapper wechatPayWrapper;

  /**
   * Takes the located views in alphabetical field order, not layout order. The subclass supplies
   * them, and _localFieldCount tells the base class how many observable fields it must track.
   */
  protected DialogVipStayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox agreementCheckbox, PayRadioWrapper alipayWrapper, ImageView bgHycztc,
      PriceCard cardPrice1, PriceCard cardPrice12, PriceCard cardPrice3, ImageView closeBtn,
      ImageView iconAlipay, ImageView iconWechatPay, Button payButton, PayRadioGroup payGroup,
      LinearLayout priceLayout, TextView privacyPolicyBtn, TextView text1, TextView text2,
      TextView userAgreementBtn, View vipRightLine, TextView vipRights,
      PayRadioWrapper wechatPayWrapper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreementCheckbox = agreementCheckbox;
    this.alipayWrapper = alipayWrapper;
    this.bgHycztc = bgHycztc;
    this.cardPrice1 = cardPrice1;
    this.cardPrice12 = cardPrice12;
    this.cardPrice3 = cardPrice3;
    this.closeBtn = closeBtn;
    this.iconAlipay = iconAlipay;
    this.iconWechatPay = iconWechatPay;
    this.payButton = payButton;
    this.payGroup = payGroup;
    this.priceLayout = priceLayout;
    this.privacyPolicyBtn = privacyPolicyBtn;
    this.text1 = text1;
    this.text2 = text2;
    this.userAgreementBtn = userAgreementBtn;
    this.vipRightLine = vipRightLine;
    this.vipRights = vipRights;
    this.wechatPayWrapper = wechatPayWrapper;
  }

  @NonNull
  public static DialogVipStayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the application-wide default binding component, which is null unless one was
    // installed through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static DialogVipStayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.dialog_vip_stay under root. When attachToRoot is false, root only supplies
    // layout parameters, and the caller must add the returned binding's root view itself.
    return ViewDataBinding.<DialogVipStayBinding>inflateInternal(inflater, R.layout.dialog_vip_stay, root, attachToRoot, component);
  }

  @NonNull
  public static DialogVipStayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static DialogVipStayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the inflated root gets no parent layout
    // parameters and stays detached.
    return ViewDataBinding.<DialogVipStayBinding>inflateInternal(inflater, R.layout.dialog_vip_stay, null, false, component);
  }

  public static DialogVipStayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DialogVipStayBinding bind(@NonNull View view, @Nullable Object component) {
    // Maps an existing view tree onto this class's fields without inflating anything. The cast
    // holds only for a view that was inflated from dialog_vip_stay.
    return (DialogVipStayBinding)bind(component, view, R.layout.dialog_vip_stay);
  }
}
