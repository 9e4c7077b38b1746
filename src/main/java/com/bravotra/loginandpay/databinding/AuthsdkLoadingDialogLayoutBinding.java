/*
 * Generated view binding for the loading dialog layout, holding the loading ImageView and the
 * LinearLayout root. The inflate methods hand the new view tree to bind. bind is the only way to
 * the private constructor and requires both the image view and a LinearLayout root.
 */
package com.bravotra.loginandpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravotra.loginandpay.R;

public final class AuthsdkLoadingDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView authsdkIvLoading;

  /**
   * Refers to the same object as rootView, since bind sets both from the root.
   */
  @NonNull
  public final LinearLayout authsdkLlyLoading;

  private AuthsdkLoadingDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView authsdkIvLoading, @NonNull LinearLayout authsdkLlyLoading) {
    this.rootView = rootView;
    this.authsdkIvLoading = authsdkIvLoading;
    this.authsdkLlyLoading = authsdkLlyLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthsdkLoadingDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthsdkLoadingDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added to parent only when attachToParent is true;
    // passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.authsdk_loading_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthsdkLoadingDialogLayoutBinding bind(@NonNull View rootView) {
    // The root view itself serves as the loading layout.
    int id;
    // Only the image view is looked up, so its id is the only one that can appear in the error.
    missingId: {
      id = R.id.authsdk_iv_loading;
      ImageView authsdkIvLoading = rootView.findViewById(id);
      if (authsdkIvLoading == null) {
        break missingId;
      }

      // A root of another type throws a ClassCastException here.
      LinearLayout authsdkLlyLoading = (LinearLayout) rootView;

      return new AuthsdkLoadingDialogLayoutBinding((LinearLayout) rootView, authsdkIvLoading,
          authsdkLlyLoading);
    }
    // The failing id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
