/*
 * Binds the protocol widget layout: a RelativeLayout root with a checkbox and a text view. inflate
 * builds the tree and passes it to bind. bind resolves the checkbox first and the text view
 * second, and throws a NullPointerException naming the first missing id. Only when both views are
 * present does it call the private constructor.
 */
package com.bravotra.loginandpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravotra.loginandpay.R;

public final class WidgetPnsProtocolBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox pnsProtocolCheckbox;

  @NonNull
  public final TextView pnsProtocolTextview;

  private WidgetPnsProtocolBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox pnsProtocolCheckbox, @NonNull TextView pnsProtocolTextview) {
    this.rootView = rootView;
    this.pnsProtocolCheckbox = pnsProtocolCheckbox;
    this.pnsProtocolTextview = pnsProtocolTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetPnsProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetPnsProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches while inflating; the parent only provides layout params, and addView attaches
    // it. A true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.widget_pns_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetPnsProtocolBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.pns_protocol_checkbox;
      CheckBox pnsProtocolCheckbox = rootView.findViewById(id);
      if (pnsProtocolCheckbox == null) {
        break missingId;
      }

      id = R.id.pns_protocol_textview;
      TextView pnsProtocolTextview = rootView.findViewById(id);
      if (pnsProtocolTextview == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout's root is not a RelativeLayout.
      return new WidgetPnsProtocolBinding((RelativeLayout) rootView, pnsProtocolCheckbox,
          pnsProtocolTextview);
    }
    // Example: if the checkbox is present but pns_protocol_textview is not, id is
    // R.id.pns_protocol_textview, and the message ends in id/pns_protocol_textview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
