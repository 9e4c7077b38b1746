/*
 * Turns the loading dialog layout into typed view references. inflate builds the view tree from
 * the layout resource and hands it to bind. bind finds the progress bar and the message text under
 * the root and wraps all three in one instance. Only bind calls the private constructor, so every
 * field of an instance is non-null.
 */
package com.bravotra.loginandpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravotra.loginandpay.R;

public final class LoginlibDialogLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar fileProgress;

  @NonNull
  public final TextView tvMessage;

  private LoginlibDialogLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar fileProgress, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.fileProgress = fileProgress;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginlibDialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container and stays detached
    // until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginlibDialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches, but passing parent still lets it supply layout params;
    // addView attaches afterwards when asked. A true flag with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.loginlib_dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginlibDialogLoadingBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.file_progress;
      ProgressBar fileProgress = rootView.findViewById(id);
      if (fileProgress == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new LoginlibDialogLoadingBinding((LinearLayout) rootView, fileProgress, tvMessage);
    }
    // Example: if file_progress exists but tv_message does not, id still holds R.id.tv_message
    // here, so the message ends in its resource name, such as <package>:id/tv_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
