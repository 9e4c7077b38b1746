/*
 * Binds the loginlib_dialog_loading tree, rooted at a LinearLayout, to a ProgressBar and a message
 * TextView. inflate creates the tree and passes it to bind. bind looks up the two children by id
 * and either returns a binding holding both or throws naming whichever is missing first.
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
import androidx.viewbinding.ViewBinding;

import com.bravotra.loginandpaylib.R;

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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginlibDialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the view is added below only when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.loginlib_dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginlibDialogLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.file_progress;
      ProgressBar fileProgress = (ProgressBar) rootView.findViewById(id);
      if (fileProgress == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = (TextView) rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new LoginlibDialogLoadingBinding((LinearLayout) rootView, fileProgress, tvMessage);
    }
    // If file_progress is present but tv_message is not, id is R.id.tv_message at the break and
    // the message names tv_message. If file_progress is missing, tv_message is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
