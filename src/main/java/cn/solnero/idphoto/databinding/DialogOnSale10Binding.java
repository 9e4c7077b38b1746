/*
 * Gives typed access to six views of the dialog_on_sale_10 layout, under a RelativeLayout root:
 * two RadioButtons, a PayNowRadioGroup, a Button and two ImageViews. inflate builds the tree and
 * passes it to bind. bind looks up each view by id in declared order and either constructs the
 * binding or throws with the name of the first id not found.
 */
package cn.solnero.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.widget.PayNowRadioGroup;

public final class DialogOnSale10Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton aliPay;

  @NonNull
  public final ImageView bgSytwltc;

  @NonNull
  public final Button buyNow;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final PayNowRadioGroup payGroup;

  @NonNull
  public final RadioButton wechatPay;

  private DialogOnSale10Binding(@NonNull RelativeLayout rootView, @NonNull RadioButton aliPay,
      @NonNull ImageView bgSytwltc, @NonNull Button buyNow, @NonNull ImageView closeBtn,
      @NonNull PayNowRadioGroup payGroup, @NonNull RadioButton wechatPay) {
    this.rootView = rootView;
    this.aliPay = aliPay;
    this.bgSytwltc = bgSytwltc;
    this.buyNow = buyNow;
    this.closeBtn = closeBtn;
    this.payGroup = payGroup;
    this.wechatPay = wechatPay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOnSale10Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOnSale10Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view as the layout root, and attaching happens
    // afterward through addView.
    View root = inflater.inflate(R.layout.dialog_on_sale_10, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOnSale10Binding bind(@NonNull View rootView) {
    // Lookups run in a fixed order and stop at the first miss, and id keeps that miss for the
    // message. For example, if pay_group is absent, the first four lookups succeed, id becomes
    // R.id.pay_group and wechat_pay is never searched.
    int id;
    missingId: {
      id = R.id.ali_pay;
      RadioButton aliPay = rootView.findViewById(id);
      if (aliPay == null) {
        break missingId;
      }

      id = R.id.bg_sytwltc;
      ImageView bgSytwltc = rootView.findViewById(id);
      if (bgSytwltc == null) {
        break missingId;
      }

      id = R.id.buy_now;
      Button buyNow = rootView.findViewById(id);
      if (buyNow == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.pay_group;
      // The generic findViewById result is cast by this assignment, so a view of another class
      // under this id fails with ClassCastException.
      PayNowRadioGroup payGroup = rootView.findViewById(id);
      if (payGroup == null) {
        break missingId;
      }

      id = R.id.wechat_pay;
      RadioButton wechatPay = rootView.findViewById(id);
      if (wechatPay == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new DialogOnSale10Binding((RelativeLayout) rootView, aliPay, bgSytwltc, buyNow,
          closeBtn, payGroup, wechatPay);
    }
    // getResourceName gives the id's full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
