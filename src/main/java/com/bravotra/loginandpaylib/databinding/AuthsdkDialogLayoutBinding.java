/*
 * Binds the authsdk_dialog_layout view tree to typed fields: a back button, a progress bar, a
 * title container with its text view, and a WebView, all under a LinearLayout root. inflate builds
 * the tree and passes it to bind. bind looks up each child by id and either returns a binding
 * holding all of them or throws when one is absent. getRoot returns the same root object bind
 * received.
 */
package com.bravotra.loginandpaylib.databinding;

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

import com.bravotra.loginandpaylib.R;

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

  @NonNull
  public static AuthsdkDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthsdkDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. The view is attached below, and
    // only if asked, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.authsdk_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthsdkDialogLayoutBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so when a lookup fails and the labeled block is left by
    // break, the message below names exactly that view.
    int id;
    missingId: {
      id = R.id.authsdk_back_btn;
      ImageButton authsdkBackBtn = (ImageButton) rootView.findViewById(id);
      if (authsdkBackBtn == null) {
        break missingId;
      }

      id = R.id.authsdk_progressBar;
      ProgressBar authsdkProgressBar = (ProgressBar) rootView.findViewById(id);
      if (authsdkProgressBar == null) {
        break missingId;
      }

      id = R.id.authsdk_title_rl;
      RelativeLayout authsdkTitleRl = (RelativeLayout) rootView.findViewById(id);
      if (authsdkTitleRl == null) {
        break missingId;
      }

      id = R.id.authsdk_title_tv;
      TextView authsdkTitleTv = (TextView) rootView.findViewById(id);
      if (authsdkTitleTv == null) {
        break missingId;
      }

      id = R.id.authsdk_webview;
      WebView authsdkWebview = (WebView) rootView.findViewById(id);
      if (authsdkWebview == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The root cast throws ClassCastException if the
      // view passed in is not a LinearLayout.
      return new AuthsdkDialogLayoutBinding((LinearLayout) rootView, authsdkBackBtn,
          authsdkProgressBar, authsdkTitleRl, authsdkTitleTv, authsdkWebview);
    }
    // For example, if authsdk_back_btn is found but authsdk_progressBar is not, the break leaves
    // id at R.id.authsdk_progressBar. The message then ends with a name of the form
    // package:id/authsdk_progressBar, and the later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
