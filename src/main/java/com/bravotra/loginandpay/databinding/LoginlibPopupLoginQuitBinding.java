/*
 * Binds the quit-login popup layout: a LinearLayout root with a ConstraintLayout background,
 * cancel and confirm text buttons, and a content text view. inflate creates the tree, and bind
 * resolves the children in order before calling the private constructor. For llRoot, bind uses the
 * root itself. The ids match those of the bind-failed popup, except that no title view is read.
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

public final class LoginlibPopupLoginQuitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound through the bind_fail_pop_bg id, the same id the bind-failed popup uses, so this layout
   * must declare that id too.
   */
  @NonNull
  public final ConstraintLayout bindFailPopBg;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnSure;

  /**
   * Same object as rootView; it comes from the root, not from a lookup.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvContent;

  private LoginlibPopupLoginQuitBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout bindFailPopBg, @NonNull TextView btnCancel,
      @NonNull TextView btnSure, @NonNull LinearLayout llRoot, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.bindFailPopBg = bindFailPopBg;
    this.btnCancel = btnCancel;
    this.btnSure = btnSure;
    this.llRoot = llRoot;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginlibPopupLoginQuitBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginlibPopupLoginQuitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params during inflation; addView attaches it.
    // attachToParent set to true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.loginlib_popup_login_quit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginlibPopupLoginQuitBinding bind(@NonNull View rootView) {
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

      // Needs no lookup, so this step never leads to the missing-view exception; a root that is
      // not a LinearLayout throws ClassCastException.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      return new LoginlibPopupLoginQuitBinding((LinearLayout) rootView, bindFailPopBg, btnCancel,
          btnSure, llRoot, tvContent);
    }
    // Example: with tv_content absent but the three earlier views present, id is R.id.tv_content,
    // and the message ends in id/tv_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
