/*
 * Gives typed access to the views of the loginlib_activity_phone_login layout, so callers use
 * fields instead of calling findViewById themselves. Both inflate overloads build the view tree
 * from that layout and pass its root to bind. bind looks up 32 child views in a fixed order and
 * calls the private constructor only when every one is found, with the root cast to ScrollView. So
 * a binding never exists with a null field, and a missing view becomes an exception at bind time
 * rather than a later null dereference.
 */
package com.bravotra.loginandpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravotra.loginandpay.R;
import com.bravotra.loginandpay.ui.PressedImageView;
import com.bravotra.loginandpay.ui.PressedTextView;

public final class LoginlibActivityPhoneLoginBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. Its type is ScrollView because bind casts the root to that class
   * before constructing.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Barrier barrierBottom;

  @NonNull
  public final CheckBox cbAuth;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etImgCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final PressedImageView ivClose;

  @NonNull
  public final ImageView ivDeleteCode;

  @NonNull
  public final ImageView ivDeleteImgCode;

  @NonNull
  public final ImageView ivDeletePhone;

  @NonNull
  public final ImageView ivImageCode;

  @NonNull
  public final PressedImageView ivOnkeyLogin;

  @NonNull
  public final PressedImageView ivQqLogin;

  @NonNull
  public final PressedImageView ivWechatLogin;

  @NonNull
  public final LinearLayout linearAgreement;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llCode;

  @NonNull
  public final LinearLayout llImg;

  @NonNull
  public final LinearLayout llLoginPiker;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final ConstraintLayout pageBg;

  @NonNull
  public final TextView tv86;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvCodeLabel;

  @NonNull
  public final PressedTextView tvGetCode;

  @NonNull
  public final TextView tvImg;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvLoginTitle;

  @NonNull
  public final TextView tvLoginuserTips;

  @NonNull
  public final PressedTextView tvOneKeyLogin;

  @NonNull
  public final View vImg;

  /**
   * Private, so bind is the only way to get an instance. Arguments are positional and many share a
   * type (eleven TextView-typed, six LinearLayout), so swapping two of them in the bind call would
   * still compile but wire the wrong views to the fields.
   */
  private LoginlibActivityPhoneLoginBinding(@NonNull ScrollView rootView,
      @NonNull Barrier barrierBottom, @NonNull CheckBox cbAuth, @NonNull View divider1,
      @NonNull View divider2, @NonNull EditText etCode, @NonNull EditText etImgCode,
      @NonNull EditText etPhone, @NonNull PressedImageView ivClose, @NonNull ImageView ivDeleteCode,
      @NonNull ImageView ivDeleteImgCode, @NonNull ImageView ivDeletePhone,
      @NonNull ImageView ivImageCode, @NonNull PressedImageView ivOnkeyLogin,
      @NonNull PressedImageView ivQqLogin, @NonNull PressedImageView ivWechatLogin,
      @NonNull LinearLayout linearAgreement, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llCode, @NonNull LinearLayout llImg, @NonNull LinearLayout llLoginPiker,
      @NonNull LinearLayout llPhone, @NonNull ConstraintLayout pageBg, @NonNull TextView tv86,
      @NonNull TextView tvAgreement, @NonNull TextView tvCodeLabel,
      @NonNull PressedTextView tvGetCode, @NonNull TextView tvImg, @NonNull TextView tvLogin,
      @NonNull TextView tvLoginTitle, @NonNull TextView tvLoginuserTips,
      @NonNull PressedTextView tvOneKeyLogin, @NonNull View vImg) {
    this.rootView = rootView;
    this.barrierBottom = barrierBottom;
    this.cbAuth = cbAuth;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.etCode = etCode;
    this.etImgCode = etImgCode;
    this.etPhone = etPhone;
    this.ivClose = ivClose;
    this.ivDeleteCode = ivDeleteCode;
    this.ivDeleteImgCode = ivDeleteImgCode;
    this.ivDeletePhone = ivDeletePhone;
    this.ivImageCode = ivImageCode;
    this.ivOnkeyLogin = ivOnkeyLogin;
    this.ivQqLogin = ivQqLogin;
    this.ivWechatLogin = ivWechatLogin;
    this.linearAgreement = linearAgreement;
    this.llBottom = llBottom;
    this.llCode = llCode;
    this.llImg = llImg;
    this.llLoginPiker = llLoginPiker;
    this.llPhone = llPhone;
    this.pageBg = pageBg;
    this.tv86 = tv86;
    this.tvAgreement = tvAgreement;
    this.tvCodeLabel = tvCodeLabel;
    this.tvGetCode = tvGetCode;
    this.tvImg = tvImg;
    this.tvLogin = tvLogin;
    this.tvLoginTitle = tvLoginTitle;
    this.tvLoginuserTips = tvLoginuserTips;
    this.tvOneKeyLogin = tvOneKeyLogin;
    this.vImg = vImg;
  }

  /**
   * Narrows the ViewBinding return type to ScrollView and returns the same view bind received,
   * which after inflate is the layout's outermost view.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, LayoutInflater cannot resolve the root
   * element's layout_* attributes against a container, so those are not applied to the returned
   * root.
   */
  @NonNull
  public static LoginlibActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginlibActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater still builds layout params from parent
    // but returns the layout's own root rather than parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.loginlib_activity_phone_login, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflated tree goes through the same lookup, so a layout missing any ID fails here as
    // well.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all 32 IDs, since findViewById also checks the view
   * itself. If a view is found but has a different class than the local it is assigned to, a
   * ClassCastException is thrown instead. If all IDs resolve but rootView is not a ScrollView, the
   * cast at the end throws ClassCastException.
   */
  @NonNull
  public static LoginlibActivityPhoneLoginBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up ID so the exception can name the missing view.
    int id;
    // break missingId is the only way out of this block other than the return, and it jumps
    // straight to the throw below. For example, if barrier_bottom is found but cb_auth is not, id
    // holds R.id.cb_auth when the break runs, so the message names cb_auth. Reordering the lookups
    // changes which ID is reported when several are missing.
    missingId: {
      id = R.id.barrier_bottom;
      Barrier barrierBottom = rootView.findViewById(id);
      if (barrierBottom == null) {
        break missingId;
      }

      id = R.id.cb_auth;
      CheckBox cbAuth = rootView.findViewById(id);
      if (cbAuth == null) {
        break missingId;
      }

      id = R.id.divider_1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_img_code;
      EditText etImgCode = rootView.findViewById(id);
      if (etImgCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_close;
      PressedImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_delete_code;
      ImageView ivDeleteCode = rootView.findViewById(id);
      if (ivDeleteCode == null) {
        break missingId;
      }

      id = R.id.iv_delete_img_code;
      ImageView ivDeleteImgCode = rootView.findViewById(id);
      if (ivDeleteImgCode == null) {
        break missingId;
      }

      id = R.id.iv_delete_phone;
      ImageView ivDeletePhone = rootView.findViewById(id);
      if (ivDeletePhone == null) {
        break missingId;
      }

      id = R.id.iv_image_code;
      ImageView ivImageCode = rootView.findViewById(id);
      if (ivImageCode == null) {
        break missingId;
      }

      id = R.id.iv_onkey_login;
      PressedImageView ivOnkeyLogin = rootView.findViewById(id);
      if (ivOnkeyLogin == null) {
        break missingId;
      }

      id = R.id.iv_qq_login;
      PressedImageView ivQqLogin = rootView.findViewById(id);
      if (ivQqLogin == null) {
        break missingId;
      }

      id = R.id.iv_wechat_login;
      PressedImageView ivWechatLogin = rootView.findViewById(id);
      if (ivWechatLogin == null) {
        break missingId;
      }

      id = R.id.linear_agreement;
      LinearLayout linearAgreement = rootView.findViewById(id);
      if (linearAgreement == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_code;
      LinearLayout llCode = rootView.findViewById(id);
      if (llCode == null) {
        break missingId;
      }

      id = R.id.ll_img;
      LinearLayout llImg = rootView.findViewById(id);
      if (llImg == null) {
        break missingId;
      }

      id = R.id.ll_loginPiker;
      LinearLayout llLoginPiker = rootView.findViewById(id);
      if (llLoginPiker == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = rootView.findViewById(id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.page_bg;
      ConstraintLayout pageBg = rootView.findViewById(id);
      if (pageBg == null) {
        break missingId;
      }

      id = R.id.tv_86;
      TextView tv86 = rootView.findViewById(id);
      if (tv86 == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_code_label;
      TextView tvCodeLabel = rootView.findViewById(id);
      if (tvCodeLabel == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      PressedTextView tvGetCode = rootView.findViewById(id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_img;
      TextView tvImg = rootView.findViewById(id);
      if (tvImg == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_login_title;
      TextView tvLoginTitle = rootView.findViewById(id);
      if (tvLoginTitle == null) {
        break missingId;
      }

      id = R.id.tv_loginuser_tips;
      TextView tvLoginuserTips = rootView.findViewById(id);
      if (tvLoginuserTips == null) {
        break missingId;
      }

      id = R.id.tv_one_key_login;
      PressedTextView tvOneKeyLogin = rootView.findViewById(id);
      if (tvOneKeyLogin == null) {
        break missingId;
      }

      id = R.id.v_img;
      View vImg = rootView.findViewById(id);
      if (vImg == null) {
        break missingId;
      }

      // Argument order here must match the constructor's parameter order exactly.
      return new LoginlibActivityPhoneLoginBinding((ScrollView) rootView, barrierBottom, cbAuth,
          divider1, divider2, etCode, etImgCode, etPhone, ivClose, ivDeleteCode, ivDeleteImgCode,
          ivDeletePhone, ivImageCode, ivOnkeyLogin, ivQqLogin, ivWechatLogin, linearAgreement,
          llBottom, llCode, llImg, llLoginPiker, llPhone, pageBg, tv86, tvAgreement, tvCodeLabel,
          tvGetCode, tvImg, tvLogin, tvLoginTitle, tvLoginuserTips, tvOneKeyLogin, vImg);
    }
    // getResourceName returns the full name in package:type/entry form, so the message reads like
    // "Missing required view with ID: <package>:id/cb_auth".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning a partially filled binding, so no caller can get an instance
    // with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
