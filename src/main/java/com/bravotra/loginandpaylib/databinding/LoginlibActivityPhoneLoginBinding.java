/*
 * Binds the loginlib_activity_phone_login tree, whose root is a ScrollView, to typed fields: three
 * EditText inputs with two clear-button images, a checkbox, several text views, pressed-style
 * image and text views, an image view and container layouts. inflate creates the tree and passes
 * it to bind. bind looks up every child by id in a fixed order and throws on the first one absent.
 * The other_login view is wrapped in its own LoginlibOtherLoginMethodBinding during bind, so this
 * binding holds a nested binding rather than a plain View for it.
 */
package com.bravotra.loginandpaylib.databinding;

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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravotra.loginandpaylib.R;
import com.bravotra.loginandpaylib.ui.view.PressedImageView;
import com.bravotra.loginandpaylib.ui.view.PressedTextView;

public final class LoginlibActivityPhoneLoginBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CheckBox cbAuth;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etImgCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivClearMsgCode;

  @NonNull
  public final ImageView ivClearPhone;

  @NonNull
  public final PressedImageView ivClose;

  @NonNull
  public final ImageView ivImageCode;

  @NonNull
  public final LinearLayout linearAgreement;

  @NonNull
  public final LinearLayout llCode;

  @NonNull
  public final LinearLayout llImg;

  @NonNull
  public final LinearLayout llPhone;

  /**
   * A nested binding built from the other_login view during bind. The views inside it are reached
   * through this object rather than through fields of this class.
   */
  @NonNull
  public final LoginlibOtherLoginMethodBinding otherLogin;

  @NonNull
  public final ConstraintLayout pageBg;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final PressedTextView tvGetCode;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvLoginTitle;

  @NonNull
  public final TextView tvVipHint;

  /**
   * Private, so bind is the only way to create an instance, and every view it passes has already
   * been found.
   */
  private LoginlibActivityPhoneLoginBinding(@NonNull ScrollView rootView, @NonNull CheckBox cbAuth,
      @NonNull EditText etCode, @NonNull EditText etImgCode, @NonNull EditText etPhone,
      @NonNull ImageView ivClearMsgCode, @NonNull ImageView ivClearPhone,
      @NonNull PressedImageView ivClose, @NonNull ImageView ivImageCode,
      @NonNull LinearLayout linearAgreement, @NonNull LinearLayout llCode,
      @NonNull LinearLayout llImg, @NonNull LinearLayout llPhone,
      @NonNull LoginlibOtherLoginMethodBinding otherLogin, @NonNull ConstraintLayout pageBg,
      @NonNull TextView tvAgreement, @NonNull PressedTextView tvGetCode, @NonNull TextView tvLogin,
      @NonNull TextView tvLoginTitle, @NonNull TextView tvVipHint) {
    this.rootView = rootView;
    this.cbAuth = cbAuth;
    this.etCode = etCode;
    this.etImgCode = etImgCode;
    this.etPhone = etPhone;
    this.ivClearMsgCode = ivClearMsgCode;
    this.ivClearPhone = ivClearPhone;
    this.ivClose = ivClose;
    this.ivImageCode = ivImageCode;
    this.linearAgreement = linearAgreement;
    this.llCode = llCode;
    this.llImg = llImg;
    this.llPhone = llPhone;
    this.otherLogin = otherLogin;
    this.pageBg = pageBg;
    this.tvAgreement = tvAgreement;
    this.tvGetCode = tvGetCode;
    this.tvLogin = tvLogin;
    this.tvLoginTitle = tvLoginTitle;
    this.tvVipHint = tvVipHint;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginlibActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginlibActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. Attaching happens on the next lines, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.loginlib_activity_phone_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginlibActivityPhoneLoginBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so at any break it holds the id of the view that was
    // not found, and the error message below reports it.
    int id;
    missingId: {
      id = R.id.cb_auth;
      CheckBox cbAuth = (CheckBox) rootView.findViewById(id);
      if (cbAuth == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = (EditText) rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_img_code;
      EditText etImgCode = (EditText) rootView.findViewById(id);
      if (etImgCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = (EditText) rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_clear_msg_code;
      ImageView ivClearMsgCode = (ImageView) rootView.findViewById(id);
      if (ivClearMsgCode == null) {
        break missingId;
      }

      id = R.id.iv_clear_phone;
      ImageView ivClearPhone = (ImageView) rootView.findViewById(id);
      if (ivClearPhone == null) {
        break missingId;
      }

      id = R.id.iv_close;
      PressedImageView ivClose = (PressedImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_image_code;
      ImageView ivImageCode = (ImageView) rootView.findViewById(id);
      if (ivImageCode == null) {
        break missingId;
      }

      id = R.id.linear_agreement;
      LinearLayout linearAgreement = (LinearLayout) rootView.findViewById(id);
      if (linearAgreement == null) {
        break missingId;
      }

      id = R.id.ll_code;
      LinearLayout llCode = (LinearLayout) rootView.findViewById(id);
      if (llCode == null) {
        break missingId;
      }

      id = R.id.ll_img;
      LinearLayout llImg = (LinearLayout) rootView.findViewById(id);
      if (llImg == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = (LinearLayout) rootView.findViewById(id);
      if (llPhone == null) {
        break missingId;
      }

      // The included view is first found as a plain View and null-checked like the others. It is
      // then passed to LoginlibOtherLoginMethodBinding.bind. That call runs before page_bg and the
      // later ids are looked up.
      id = R.id.other_login;
      View otherLogin = rootView.findViewById(id);
      if (otherLogin == null) {
        break missingId;
      }
      LoginlibOtherLoginMethodBinding binding_otherLogin = LoginlibOtherLoginMethodBinding.bind(otherLogin);

      // page_bg is a ConstraintLayout below the ScrollView root, so it needs its own lookup and
      // can be the id reported as missing.
      id = R.id.page_bg;
      ConstraintLayout pageBg = (ConstraintLayout) rootView.findViewById(id);
      if (pageBg == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = (TextView) rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      PressedTextView tvGetCode = (PressedTextView) rootView.findViewById(id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = (TextView) rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_login_title;
      TextView tvLoginTitle = (TextView) rootView.findViewById(id);
      if (tvLoginTitle == null) {
        break missingId;
      }

      id = R.id.tv_vip_hint;
      TextView tvVipHint = (TextView) rootView.findViewById(id);
      if (tvVipHint == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed. The root cast throws ClassCastException
      // if the view is not a ScrollView.
      return new LoginlibActivityPhoneLoginBinding((ScrollView) rootView, cbAuth, etCode, etImgCode,
          etPhone, ivClearMsgCode, ivClearPhone, ivClose, ivImageCode, linearAgreement, llCode,
          llImg, llPhone, binding_otherLogin, pageBg, tvAgreement, tvGetCode, tvLogin, tvLoginTitle,
          tvVipHint);
    }
    // For example, if every view through ll_phone is present but other_login is absent, id is
    // R.id.other_login at the break. The message then names other_login, and nothing after it is
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
