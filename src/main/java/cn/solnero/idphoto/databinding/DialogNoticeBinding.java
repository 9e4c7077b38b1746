/*
 * Wraps the single RoundWebview of the notice dialog, which is rooted in a LinearLayout. inflate
 * builds R.layout.dialog_notice and hands the root to bind, which returns a binding only when the
 * web view is found and otherwise throws naming its id.
 */
package cn.solnero.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.widget.RoundWebview;

public final class DialogNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundWebview webView;

  private DialogNoticeBinding(@NonNull LinearLayout rootView, @NonNull RoundWebview webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout root itself, which bind casts. parent is used only by
    // addView, so it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoticeBinding bind(@NonNull View rootView) {
    // The label and the String share a name but live in separate namespaces. The String is
    // assigned just before the break, so it is always set when the throw runs.
    String missingId;
    missingId: {
      RoundWebview webView = rootView.findViewById(R.id.web_view);
      if (webView == null) {
        missingId = rootView.getResources().getResourceName(R.id.web_view);
        break missingId;
      }
      return new DialogNoticeBinding((LinearLayout) rootView, webView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
