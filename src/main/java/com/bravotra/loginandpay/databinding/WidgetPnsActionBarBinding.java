/*
 * Binds the action bar widget layout: a RelativeLayout root with a return image and a title text
 * view. inflate creates the tree and passes it to bind. bind looks up both children in that order
 * and builds the instance only when both exist, so its fields are never null.
 */
package com.bravotra.loginandpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravotra.loginandpay.R;

public final class WidgetPnsActionBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView pnsNavReturn;

  @NonNull
  public final TextView pnsNavTitle;

  private WidgetPnsActionBarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView pnsNavReturn, @NonNull TextView pnsNavTitle) {
    this.rootView = rootView;
    this.pnsNavReturn = pnsNavReturn;
    this.pnsNavTitle = pnsNavTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetPnsActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetPnsActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only supplies layout params, and addView attaches
    // afterwards. A true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.widget_pns_action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetPnsActionBarBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.pns_nav_return;
      ImageView pnsNavReturn = rootView.findViewById(id);
      if (pnsNavReturn == null) {
        break missingId;
      }

      id = R.id.pns_nav_title;
      TextView pnsNavTitle = rootView.findViewById(id);
      if (pnsNavTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new WidgetPnsActionBarBinding((RelativeLayout) rootView, pnsNavReturn, pnsNavTitle);
    }
    // Example: with pns_nav_return present and pns_nav_title absent, id is R.id.pns_nav_title, and
    // the message ends in id/pns_nav_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
