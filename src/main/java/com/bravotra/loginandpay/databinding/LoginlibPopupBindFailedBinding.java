/*
 * Binds the bind-failed popup layout: a LinearLayout root holding a ConstraintLayout background,
 * cancel and confirm text buttons, and content and title text views. inflate creates the tree and
 * passes it to bind, which looks up each child in turn and then builds the instance. llRoot is not
 * looked up; it is the root itself. Only bind reaches the private constructor, so each field of an
 * instance is non-null.
 */
package com.bravotra.loginandpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravotra.loginandpay.R;

public final class LoginlibPopupBindFailedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout bindFailPopBg;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnSure;

  /**
   * Refers to the same object as rootView, so a change made through either field affects one view.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private LoginlibPopupBindFailedBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout bindFailPopBg, @NonNull TextView btnCancel,
      @NonNull TextView btnSure, @NonNull LinearLayout llRoot, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bindFailPopBg = bindFailPopBg;
    this.btnCancel = btnCancel;
    this.btnSure = btnSure;
    this.llRoot = llRoot;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginlibPopupBindFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root is left detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginlibPopupBindFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the parent only provides layout params. If attachToParent
    // is true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.loginlib_popup_bind_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginlibPopupBindFailedBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.bind_fail_pop_bg;
      ConstraintLayout bindFailPopBg = rootView.findViewById(id);
      if (bindFailPopBg == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_sure;
      TextView btnSure = rootView.findViewById(id);
      if (btnSure == null) {
        break missingId;
      }

      // Taken from the root instead of by lookup, so this step can never reach the missing-view
      // path; a root of another class throws ClassCastException here.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LoginlibPopupBindFailedBinding((LinearLayout) rootView, bindFailPopBg, btnCancel,
          btnSure, llRoot, tvContent, tvTitle);
    }
    // Example: if only tv_title is missing, id is R.id.tv_title, and the message names it as
    // <package>:id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
