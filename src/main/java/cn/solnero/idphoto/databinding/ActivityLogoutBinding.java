/*
 * Gives typed access to the views of the activity_logout layout and holds an optional
 * LogoutViewModel reference. Callers get an instance from the static inflate or bind methods,
 * which pass R.layout.activity_logout to the ViewDataBinding helpers. The concrete subclass
 * supplies the three views and implements setViewModel. setViewModel writes the shared protected
 * field that getViewModel reads.
 */
package cn.solnero.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.ui.LogoutViewModel;

public abstract class ActivityLogoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout emptyContain;

  @NonNull
  public final TextView refreshButton;

  @NonNull
  public final WebView webView;

  /**
   * Written only by the subclass's setViewModel and null until then, so callers of getViewModel
   * must handle null.
   */
  @Bindable
  protected LogoutViewModel mViewModel;

  protected ActivityLogoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout emptyContain,
      TextView refreshButton,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyContain = emptyContain;
    this.refreshButton = refreshButton;
    this.webView = webView;
  }

  public abstract void setViewModel(@Nullable LogoutViewModel viewModel);

  @Nullable
  public LogoutViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityLogoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument form with the default binding component; when attachToRoot is
    // true, LayoutInflater adds the inflated view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLogoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLogoutBinding>inflateInternal(inflater, R.layout.activity_logout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLogoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the returned root is not attached to
    // any view group and the caller must add it.
    return ViewDataBinding.<ActivityLogoutBinding>inflateInternal(inflater, R.layout.activity_logout, null, false, component);
  }

  public static ActivityLogoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLogoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated; the cast assumes the view came from activity_logout.
    return (ActivityLogoutBinding)bind(component, view, R.layout.activity_logout);
  }
}
