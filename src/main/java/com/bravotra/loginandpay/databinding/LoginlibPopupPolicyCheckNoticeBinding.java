/*
 * Binds the policy-check notice popup: a ConstraintLayout root holding a cursor image and a
 * message text view. inflate builds the tree and hands it to bind. bind finds iv_cursor and then
 * tv_message, and throws a NullPointerException naming the first one that is absent. Only after
 * both are found does it call the private constructor.
 */
package com.bravotra.loginandpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravotra.loginandpay.R;

public final class LoginlibPopupPolicyCheckNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCursor;

  @NonNull
  public final TextView tvMessage;

  private LoginlibPopupPolicyCheckNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCursor, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.ivCursor = ivCursor;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginlibPopupPolicyCheckNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginlibPopupPolicyCheckNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only shapes the layout params; addView attaches it. A
    // true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.loginlib_popup_policy_check_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginlibPopupPolicyCheckNoticeBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.iv_cursor;
      ImageView ivCursor = rootView.findViewById(id);
      if (ivCursor == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when the layout's root is not a
      // ConstraintLayout.
      return new LoginlibPopupPolicyCheckNoticeBinding((ConstraintLayout) rootView, ivCursor,
          tvMessage);
    }
    // Example: if iv_cursor is missing, the tv_message lookup never runs, and the message names
    // id/iv_cursor.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
