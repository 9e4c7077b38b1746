/*
 * Generated view binding for the auth dialog layout: it holds typed references to the back button,
 * progress bar, title bar, title text and WebView under a LinearLayout root. The inflate methods
 * create the view tree and pass it to bind. bind looks up every child and is the only path to the
 * private constructor, so an instance exists only when all five views were found.
 */
package com.bravotra.loginandpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravotra.loginandpay.R;

public final class AuthsdkDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton authsdkBackBtn;

  @NonNull
  public final ProgressBar authsdkProgressBar;

  @NonNull
  public final RelativeLayout authsdkTitleRl;

  @NonNull
  public final TextView authsdkTitleTv;

  @NonNull
  public final WebView authsdkWebview;

  private AuthsdkDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton authsdkBackBtn, @NonNull ProgressBar authsdkProgressBar,
      @NonNull RelativeLayout authsdkTitleRl, @NonNull TextView authsdkTitleTv,
      @NonNull WebView authsdkWebview) {
    this.rootView = rootView;
    this.authsdkBackBtn = authsdkBackBtn;
    this.authsdkProgressBar = authsdkProgressBar;
    this.authsdkTitleRl = authsdkTitleRl;
    this.authsdkTitleTv = authsdkTitleTv;
    this.authsdkWebview = authsdkWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container.
   */
  @NonNull
  public static AuthsdkDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthsdkDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the parent only supplies layout params, and attaching is
    // done by hand afterwards. Passing true with a null parent throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.authsdk_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthsdkDialogLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // The labeled block exits early on the first null lookup, leaving id set to that view's id for
    // the message below.
    missingId: {
      id = R.id.authsdk_back_btn;
      ImageButton authsdkBackBtn = rootView.findViewById(id);
      if (authsdkBackBtn == null) {
        break missingId;
      }

      id = R.id.authsdk_progressBar;
      ProgressBar authsdkProgressBar = rootView.findViewById(id);
      if (authsdkProgressBar == null) {
        break missingId;
      }

      id = R.id.authsdk_title_rl;
      RelativeLayout authsdkTitleRl = rootView.findViewById(id);
      if (authsdkTitleRl == null) {
        break missingId;
      }

      id = R.id.authsdk_title_tv;
      TextView authsdkTitleTv = rootView.findViewById(id);
      if (authsdkTitleTv == null) {
        break missingId;
      }

      id = R.id.authsdk_webview;
      WebView authsdkWebview = rootView.findViewById(id);
      if (authsdkWebview == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with a ClassCastException rather than the
      // missing-view error.
      return new AuthsdkDialogLayoutBinding((LinearLayout) rootView, authsdkBackBtn,
          authsdkProgressBar, authsdkTitleRl, authsdkTitleTv, authsdkWebview);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
