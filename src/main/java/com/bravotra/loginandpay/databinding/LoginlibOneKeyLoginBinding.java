/*
 * Maps the one-key login layout, whose root is a ConstraintLayout, to typed fields: a barrier, two
 * divider views, a group, a quit image, three PressedImageView login buttons and three text views.
 * inflate creates the tree and passes it to bind. bind resolves the eleven children in a fixed
 * order and stops at the first one that is missing. The private constructor is reached only from
 * bind, so every field of an instance is non-null.
 */
package com.bravotra.loginandpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.bravotra.loginandpay.R;
import com.bravotra.loginandpay.ui.PressedImageView;

public final class LoginlibOneKeyLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier and Group are ConstraintLayout helper views; bind looks them up like any other child,
   * so each needs an id in this layout.
   */
  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final View dividerLeft;

  @NonNull
  public final View dividerRight;

  @NonNull
  public final Group groupOtherLogin;

  @NonNull
  public final ImageView ivOneKeyQuit;

  /**
   * Typed as PressedImageView, so the view with this id must be of that class, or the assignment
   * in bind throws ClassCastException; the same holds for the other two buttons.
   */
  @NonNull
  public final PressedImageView ivPhoneLogin;

  @NonNull
  public final PressedImageView ivQqLogin;

  @NonNull
  public final PressedImageView ivWechatLogin;

  @NonNull
  public final TextView tvLoginuserTips;

  @NonNull
  public final TextView tvOtherLogin;

  @NonNull
  public final TextView tvTopBaseLine;

  private LoginlibOneKeyLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier2, @NonNull View dividerLeft, @NonNull View dividerRight,
      @NonNull Group groupOtherLogin, @NonNull ImageView ivOneKeyQuit,
      @NonNull PressedImageView ivPhoneLogin, @NonNull PressedImageView ivQqLogin,
      @NonNull PressedImageView ivWechatLogin, @NonNull TextView tvLoginuserTips,
      @NonNull TextView tvOtherLogin, @NonNull TextView tvTopBaseLine) {
    this.rootView = rootView;
    this.barrier2 = barrier2;
    this.dividerLeft = dividerLeft;
    this.dividerRight = dividerRight;
    this.groupOtherLogin = groupOtherLogin;
    this.ivOneKeyQuit = ivOneKeyQuit;
    this.ivPhoneLogin = ivPhoneLogin;
    this.ivQqLogin = ivQqLogin;
    this.ivWechatLogin = ivWechatLogin;
    this.tvLoginuserTips = tvLoginuserTips;
    this.tvOtherLogin = tvOtherLogin;
    this.tvTopBaseLine = tvTopBaseLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginlibOneKeyLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params from a parent; the caller must add
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginlibOneKeyLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching happens through addView.
    // attachToParent set to true requires a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.loginlib_one_key_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginlibOneKeyLoginBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its id.
    int id;
    missingId: {
      // Lookups run in the order of the fields. When several views are missing, only the first one
      // in this order is named in the exception.
      id = R.id.barrier2;
      Barrier barrier2 = rootView.findViewById(id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.divider_left;
      // dividerLeft and dividerRight are typed as plain View, so any view class with these ids is
      // accepted without a cast failure.
      View dividerLeft = rootView.findViewById(id);
      if (dividerLeft == null) {
        break missingId;
      }

      id = R.id.divider_right;
      View dividerRight = rootView.findViewById(id);
      if (dividerRight == null) {
        break missingId;
      }

      id = R.id.group_other_login;
      Group groupOtherLogin = rootView.findViewById(id);
      if (groupOtherLogin == null) {
        break missingId;
      }

      id = R.id.iv_one_key_quit;
      ImageView ivOneKeyQuit = rootView.findViewById(id);
      if (ivOneKeyQuit == null) {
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

      id = R.id.tv_loginuser_tips;
      TextView tvLoginuserTips = rootView.findViewById(id);
      if (tvLoginuserTips == null) {
        break missingId;
      }

      id = R.id.tv_other_login;
      TextView tvOtherLogin = rootView.findViewById(id);
      if (tvOtherLogin == null) {
        break missingId;
      }

      id = R.id.tv_top_baseLine;
      TextView tvTopBaseLine = rootView.findViewById(id);
      if (tvTopBaseLine == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout's root is not a ConstraintLayout.
      return new LoginlibOneKeyLoginBinding((ConstraintLayout) rootView, barrier2, dividerLeft,
          dividerRight, groupOtherLogin, ivOneKeyQuit, ivPhoneLogin, ivQqLogin, ivWechatLogin,
          tvLoginuserTips, tvOtherLogin, tvTopBaseLine);
    }
    // id holds the last id tried, which is the missing one. getResourceName turns it into a
    // package:type/entry string; for example, the message ends in id/tv_top_baseLine when only
    // that text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
