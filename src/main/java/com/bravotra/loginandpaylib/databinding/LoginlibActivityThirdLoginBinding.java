/*
 * Binds the loginlib_activity_third_login tree, rooted at a LinearLayout, to typed fields: an
 * agreement checkbox and text, a close button, the ivHead image, nickname, login and hint text
 * views, and a nested binding for the other_login view. inflate creates the tree and passes it to
 * bind. bind looks up each child by id in a fixed order and throws on the first missing one. The
 * root is exposed twice, through getRoot and as pageBg.
 */
package com.bravotra.loginandpaylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravotra.loginandpaylib.R;
import com.bravotra.loginandpaylib.ui.view.PressedImageView;

public final class LoginlibActivityThirdLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbAuth;

  @NonNull
  public final PressedImageView ivClose;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final LinearLayout linearAgreement;

  @NonNull
  public final LoginlibOtherLoginMethodBinding otherLogin;

  /**
   * The same object as the root; bind assigns it without any lookup.
   */
  @NonNull
  public final LinearLayout pageBg;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvVipHint;

  private LoginlibActivityThirdLoginBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbAuth, @NonNull PressedImageView ivClose, @NonNull ImageView ivHead,
      @NonNull LinearLayout linearAgreement, @NonNull LoginlibOtherLoginMethodBinding otherLogin,
      @NonNull LinearLayout pageBg, @NonNull TextView tvAgreement, @NonNull TextView tvLogin,
      @NonNull TextView tvNickName, @NonNull TextView tvVipHint) {
    this.rootView = rootView;
    this.cbAuth = cbAuth;
    this.ivClose = ivClose;
    this.ivHead = ivHead;
    this.linearAgreement = linearAgreement;
    this.otherLogin = otherLogin;
    this.pageBg = pageBg;
    this.tvAgreement = tvAgreement;
    this.tvLogin = tvLogin;
    this.tvNickName = tvNickName;
    this.tvVipHint = tvVipHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginlibActivityThirdLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginlibActivityThirdLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The view is added to it below when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.loginlib_activity_third_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginlibActivityThirdLoginBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id here, so a break leaves the id of the missing view for the
    // error message.
    int id;
    missingId: {
      id = R.id.cb_auth;
      CheckBox cbAuth = (CheckBox) rootView.findViewById(id);
      if (cbAuth == null) {
        break missingId;
      }

      id = R.id.iv_close;
      PressedImageView ivClose = (PressedImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = (ImageView) rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.linear_agreement;
      LinearLayout linearAgreement = (LinearLayout) rootView.findViewById(id);
      if (linearAgreement == null) {
        break missingId;
      }

      id = R.id.other_login;
      View otherLogin = rootView.findViewById(id);
      if (otherLogin == null) {
        break missingId;
      }
      // The other_login view is null-checked as a plain View, then wrapped by
      // LoginlibOtherLoginMethodBinding.bind before the remaining text views are looked up.
      LoginlibOtherLoginMethodBinding binding_otherLogin = LoginlibOtherLoginMethodBinding.bind(otherLogin);

      // The root doubles as pageBg. id still holds R.id.other_login at this point, which is
      // harmless because no break can happen before the next assignment.
      LinearLayout pageBg = (LinearLayout) rootView;

      id = R.id.tv_agreement;
      TextView tvAgreement = (TextView) rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = (TextView) rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = (TextView) rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_vip_hint;
      TextView tvVipHint = (TextView) rootView.findViewById(id);
      if (tvVipHint == null) {
        break missingId;
      }

      // Reached after all nine lookups succeed. The root cast throws ClassCastException if the
      // view is not a LinearLayout.
      return new LoginlibActivityThirdLoginBinding((LinearLayout) rootView, cbAuth, ivClose, ivHead,
          linearAgreement, binding_otherLogin, pageBg, tvAgreement, tvLogin, tvNickName, tvVipHint);
    }
    // For example, with tv_login present but tv_nick_name absent, id holds R.id.tv_nick_name at
    // the break and the message ends with id/tv_nick_name; tv_vip_hint is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
