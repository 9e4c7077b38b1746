/*
 * Binds the loginlib_activity_web tree, rooted at a LinearLayout, to a pressed-style close button,
 * a progress bar, an androidx Toolbar, a title text view and a CustomWebView. inflate creates the
 * tree from the layout and passes it to bind. bind looks up the five children by id and either
 * returns a binding holding all of them or throws naming the first one missing.
 */
package com.bravotra.loginandpaylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.bravotra.loginandpaylib.R;
import com.bravotra.loginandpaylib.ui.view.CustomWebView;
import com.bravotra.loginandpaylib.ui.view.PressedImageView;

public final class LoginlibActivityWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PressedImageView ivClose;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final CustomWebView webView;

  private LoginlibActivityWebBinding(@NonNull LinearLayout rootView,
      @NonNull PressedImageView ivClose, @NonNull ProgressBar progressbar,
      @NonNull Toolbar toolbar, @NonNull TextView tvTitle, @NonNull CustomWebView webView) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.progressbar = progressbar;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginlibActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginlibActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. Attaching is done below and calls
    // addView on parent, so it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.loginlib_activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginlibActivityWebBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here first, so the error path below can name the view that failed.
    int id;
    missingId: {
      id = R.id.iv_close;
      PressedImageView ivClose = (PressedImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = (ProgressBar) rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Ids are matched exactly, and this one is spelled webView in camel case, unlike the
      // snake_case ids above.
      id = R.id.webView;
      CustomWebView webView = (CustomWebView) rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The root cast throws ClassCastException if
      // the view is not a LinearLayout.
      return new LoginlibActivityWebBinding((LinearLayout) rootView, ivClose, progressbar, toolbar,
          tvTitle, webView);
    }
    // For example, if iv_close and progressbar are found but toolbar is not, id is R.id.toolbar
    // here and tv_title and webView are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
