/*
 * Wraps the inflated activity_base layout, a LinearLayout root holding a title frame and a content
 * frame, and exposes those views as fields. Both inflate overloads inflate the layout unattached
 * and pass the root to bind, which looks up each child by ID and builds the binding. That makes
 * bind the one place where the view tree is checked.
 */
package cn.solnero.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.solnero.idphoto.R;

@SuppressWarnings("unused")
public final class ActivityBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout title;

  private ActivityBaseBinding(@NonNull LinearLayout rootView_, @NonNull FrameLayout content,
      @NonNull LinearLayout rootView, @NonNull FrameLayout title) {
    this.rootView_ = rootView_;
    this.content = content;
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added afterwards, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of the labelled block to the error path. id is set before each
    // lookup, so the message names the first view that is missing. For example, a layout without a
    // title view reports the resource name of R.id.title.
    missingId: {
      id = R.id.content;
      FrameLayout content = rootView.findViewById(R.id.content);
      if (content == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or the cast throws ClassCastException. rootView_
      // and rootView end up as the same object.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.title;
      FrameLayout title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      return new ActivityBaseBinding((LinearLayout) rootView, content, rootLayout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
