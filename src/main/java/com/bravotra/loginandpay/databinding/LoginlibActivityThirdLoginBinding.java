/*
 * Binds the loginlib_activity_third_login layout to 18 typed, non-null view fields. Both inflate
 * overloads create the tree from that layout and delegate to bind. bind looks up each child by ID
 * in a fixed order and only builds the binding when every lookup succeeds. A missing ID aborts
 * with an exception naming it, and the root must be a ScrollView for the final cast to succeed.
 */
package com.bravotra.loginandpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravotra.loginandpay.R;
import com.bravotra.loginandpay.ui.PressedImageView;
import com.bravotra.loginandpay.ui.PressedTextView;

public final class LoginlibActivityThirdLoginBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * All public fields are final and only set by the private constructor after bind has verified
   * each view exists, so none is null.
   */
  @NonNull
  public final Barrier barrierBottom;

  @NonNull
  public final CheckBox cbAuth;

  @NonNull
  public final ImageFilterView ifvLoginLogo;

  @NonNull
  public final ImageFilterView ifvThirdLogo;

  @NonNull
  public final PressedImageView ivClose;

  @NonNull
  public final PressedImageView ivOnkeyLogin;

  @NonNull
  public final PressedImageView ivPhoneLogin;

  @NonNull
  public final PressedImageView ivQqLogin;

  @NonNull
  public final PressedImageView ivWechatLogin;

  @NonNull
  public final LinearLayout linearAgreement;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llLoginPiker;

  @NonNull
  public final ConstraintLayout pageBg;

  @NonNull
  public final ConstraintLayout rlLogin;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvLoginuserTips;

  @NonNull
  public final PressedTextView tvOneKeyLogin;

  /**
   * Only bind calls this, so every argument has already passed a null check. Several parameters
   * share the PressedImageView, LinearLayout and TextView types, so their order must line up with
   * the call in bind or views will be assigned to the wrong fields.
   */
  private LoginlibActivityThirdLoginBinding(@NonNull ScrollView rootView,
      @NonNull Barrier barrierBottom, @NonNull CheckBox cbAuth,
      @NonNull ImageFilterView ifvLoginLogo, @NonNull ImageFilterView ifvThirdLogo,
      @NonNull PressedImageView ivClose, @NonNull PressedImageView ivOnkeyLogin,
      @NonNull PressedImageView ivPhoneLogin, @NonNull PressedImageView ivQqLogin,
      @NonNull PressedImageView ivWechatLogin, @NonNull LinearLayout linearAgreement,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llLoginPiker,
      @NonNull ConstraintLayout pageBg, @NonNull ConstraintLayout rlLogin,
      @NonNull TextView tvAgreement, @NonNull TextView tvLogin, @NonNull TextView tvLoginuserTips,
      @NonNull PressedTextView tvOneKeyLogin) {
    this.rootView = rootView;
    this.barrierBottom = barrierBottom;
    this.cbAuth = cbAuth;
    this.ifvLoginLogo = ifvLoginLogo;
    this.ifvThirdLogo = ifvThirdLogo;
    this.ivClose = ivClose;
    this.ivOnkeyLogin = ivOnkeyLogin;
    this.ivPhoneLogin = ivPhoneLogin;
    this.ivQqLogin = ivQqLogin;
    this.ivWechatLogin = ivWechatLogin;
    this.linearAgreement = linearAgreement;
    this.llBottom = llBottom;
    this.llLoginPiker = llLoginPiker;
    this.pageBg = pageBg;
    this.rlLogin = rlLogin;
    this.tvAgreement = tvAgreement;
    this.tvLogin = tvLogin;
    this.tvLoginuserTips = tvLoginuserTips;
    this.tvOneKeyLogin = tvOneKeyLogin;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginlibActivityThirdLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginlibActivityThirdLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root instead of parent, while parent
    // still supplies layout params; attaching, if asked for, happens next.
    View root = inflater.inflate(R.layout.loginlib_activity_third_login, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginlibActivityThirdLoginBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up ID so the exception can name the missing view.
    int id;
    // Any break jumps past the return to the throw, with id still set to the ID that failed. For
    // example, a layout lacking rl_login but holding every earlier ID reports rl_login.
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

      id = R.id.ifv_loginLogo;
      ImageFilterView ifvLoginLogo = rootView.findViewById(id);
      if (ifvLoginLogo == null) {
        break missingId;
      }

      id = R.id.ifv_thirdLogo;
      ImageFilterView ifvThirdLogo = rootView.findViewById(id);
      if (ifvThirdLogo == null) {
        break missingId;
      }

      id = R.id.iv_close;
      PressedImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_onkey_login;
      PressedImageView ivOnkeyLogin = rootView.findViewById(id);
      if (ivOnkeyLogin == null) {
        break missingId;
      }

      id = R.id.iv_phone_login;
      PressedImageView ivPhoneLogin = rootView.findViewById(id);
      if (ivPhoneLogin == null) {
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

      id = R.id.ll_loginPiker;
      LinearLayout llLoginPiker = rootView.findViewById(id);
      if (llLoginPiker == null) {
        break missingId;
      }

      id = R.id.page_bg;
      ConstraintLayout pageBg = rootView.findViewById(id);
      if (pageBg == null) {
        break missingId;
      }

      id = R.id.rl_login;
      ConstraintLayout rlLogin = rootView.findViewById(id);
      if (rlLogin == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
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

      // The positional arguments follow the constructor's parameter order one for one.
      return new LoginlibActivityThirdLoginBinding((ScrollView) rootView, barrierBottom, cbAuth,
          ifvLoginLogo, ifvThirdLogo, ivClose, ivOnkeyLogin, ivPhoneLogin, ivQqLogin, ivWechatLogin,
          linearAgreement, llBottom, llLoginPiker, pageBg, rlLogin, tvAgreement, tvLogin,
          tvLoginuserTips, tvOneKeyLogin);
    }
    // getResourceName yields package:type/entry, giving the full ID name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
