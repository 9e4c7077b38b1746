/*
 * Binds a layout whose only named view is its FrameLayout root, exposed both through getRoot and
 * as pnsOptionalLayerContainer. inflate builds the tree and bind wraps it. bind does no child
 * lookups, so it fails only on a null root or on a root that is not a FrameLayout.
 */
package com.bravotra.loginandpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravotra.loginandpay.R;

public final class WidgetPnsOptionalViewgroupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Always the same object as rootView.
   */
  @NonNull
  public final FrameLayout pnsOptionalLayerContainer;

  private WidgetPnsOptionalViewgroupBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout pnsOptionalLayerContainer) {
    this.rootView = rootView;
    this.pnsOptionalLayerContainer = pnsOptionalLayerContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetPnsOptionalViewgroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetPnsOptionalViewgroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_pns_optional_viewgroup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetPnsOptionalViewgroupBinding bind(@NonNull View rootView) {
    // No lookup runs here that could fail first, so a null root is rejected explicitly; the
    // message is only the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No findViewById call is made; a root of another class throws ClassCastException on this
    // cast.
    FrameLayout pnsOptionalLayerContainer = (FrameLayout) rootView;

    return new WidgetPnsOptionalViewgroupBinding((FrameLayout) rootView,
        pnsOptionalLayerContainer);
  }
}
