/*
 * Exposes the thirteen views of the order_recycleview_item layout as public final fields and
 * offers static helpers that inflate that layout or bind an existing view to it. Overloads without
 * a component add DataBindingUtil's default component and delegate to the @Deprecated overloads.
 * Those overloads call ViewDataBinding with R.layout.order_recycleview_item. A subclass sets every
 * field once, in the constructor.
 */
package cn.solnero.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.solnero.idphoto.R;

public abstract class OrderRecycleviewItemBinding extends ViewDataBinding {
  /**
   * bgColor is typed as a TextView, so it exposes text methods directly.
   */
  @NonNull
  public final TextView bgColor;

  @NonNull
  public final TextView cancelOrder;

  @NonNull
  public final TextView countTextview;

  @NonNull
  public final TextView fblTextview;

  @NonNull
  public final TextView guigeTextview;

  /**
   * ivOrderMark and thumbnailImageview are the only ImageView fields. relativelayout and
   * payContain are layouts, and the others are TextViews.
   */
  @NonNull
  public final ImageView ivOrderMark;

  @NonNull
  public final TextView orderPriceText;

  @NonNull
  public final LinearLayout payContain;

  @NonNull
  public final TextView payOrder;

  @NonNull
  public final TextView priceTextview;

  @NonNull
  public final RelativeLayout relativelayout;

  @NonNull
  public final TextView statueTextview;

  @NonNull
  public final ImageView thumbnailImageview;

  /**
   * Parameters follow alphabetical field order, from bgColor to thumbnailImageview. A subclass
   * must pass its slots in this order, since several arguments share the TextView type and a swap
   * would not fail to compile.
   */
  protected OrderRecycleviewItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bgColor,
      TextView cancelOrder,
      TextView countTextview,
      TextView fblTextview,
      TextView guigeTextview,
      ImageView ivOrderMark,
      TextView orderPriceText,
      LinearLayout payContain,
      TextView payOrder,
      TextView priceTextview,
      RelativeLayout relativelayout,
      TextView statueTextview,
      ImageView thumbnailImageview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgColor = bgColor;
    this.cancelOrder = cancelOrder;
    this.countTextview = countTextview;
    this.fblTextview = fblTextview;
    this.guigeTextview = guigeTextview;
    this.ivOrderMark = ivOrderMark;
    this.orderPriceText = orderPriceText;
    this.payContain = payContain;
    this.payOrder = payOrder;
    this.priceTextview = priceTextview;
    this.relativelayout = relativelayout;
    this.statueTextview = statueTextview;
    this.thumbnailImageview = thumbnailImageview;
  }

  @NonNull
  public static OrderRecycleviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the layout is added to root. With false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static OrderRecycleviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OrderRecycleviewItemBinding>inflateInternal(inflater, R.layout.order_recycleview_item, root, attachToRoot, component);
  }

  @NonNull
  public static OrderRecycleviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static OrderRecycleviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the caller must add the returned root view to a hierarchy.
    return ViewDataBinding.<OrderRecycleviewItemBinding>inflateInternal(inflater, R.layout.order_recycleview_item, null, false, component);
  }

  public static OrderRecycleviewItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static OrderRecycleviewItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the shared bind find this view's binding, and the result is cast to this
    // type.
    return (OrderRecycleviewItemBinding)bind(component, view, R.layout.order_recycleview_item);
  }
}
