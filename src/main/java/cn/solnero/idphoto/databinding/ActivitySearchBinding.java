/*
 * Gives typed access to the thirteen views of the activity_search layout and an optional
 * SearchViewModel. Instances come from the static inflate or bind methods, which pass
 * R.layout.activity_search to the ViewDataBinding helpers. The concrete subclass supplies the
 * views through the protected constructor and implements setViewModel. setViewModel writes the
 * mViewModel field that getViewModel returns.
 */
package cn.solnero.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.ui.search.SearchViewModel;

public abstract class ActivitySearchBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout emptyLinearlayout;

  @NonNull
  public final TextView help;

  @NonNull
  public final LinearLayout historyAndHotContain;

  @NonNull
  public final LinearLayout historyContain;

  @NonNull
  public final ImageView ivRemove;

  @NonNull
  public final RecyclerView recyclerviewHistory;

  @NonNull
  public final RecyclerView recyclerviewHot;

  @NonNull
  public final ImageView searchCancel;

  @NonNull
  public final EditText searchEdittext;

  @NonNull
  public final RecyclerView searchResultRecycleview;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View statusView;

  /**
   * Written only by the subclass's setViewModel and null until then.
   */
  @Bindable
  protected SearchViewModel mViewModel;

  /**
   * Views of the same type, such as the three RecyclerViews, the three ImageViews and several
   * LinearLayouts, are told apart only by position. The subclass must pass them in exactly this
   * order, or they land in the wrong fields without any compile error.
   */
  protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back,
      LinearLayout container,
      LinearLayout emptyLinearlayout,
      TextView help,
      LinearLayout historyAndHotContain,
      LinearLayout historyContain,
      ImageView ivRemove,
      RecyclerView recyclerviewHistory,
      RecyclerView recyclerviewHot,
      ImageView searchCancel,
      EditText searchEdittext,
      RecyclerView searchResultRecycleview,
      View statusView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.container = container;
    this.emptyLinearlayout = emptyLinearlayout;
    this.help = help;
    this.historyAndHotContain = historyAndHotContain;
    this.historyContain = historyContain;
    this.ivRemove = ivRemove;
    this.recyclerviewHistory = recyclerviewHistory;
    this.recyclerviewHot = recyclerviewHot;
    this.searchCancel = searchCancel;
    this.searchEdittext = searchEdittext;
    this.searchResultRecycleview = searchResultRecycleview;
    this.statusView = statusView;
  }

  public abstract void setViewModel(@Nullable SearchViewModel viewModel);

  @Nullable
  public SearchViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument form with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the returned root is not attached
    // anywhere.
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, null, false, component);
  }

  public static ActivitySearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view; the cast assumes that view came from activity_search.
    return (ActivitySearchBinding)bind(component, view, R.layout.activity_search);
  }
}
