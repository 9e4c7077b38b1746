/*
 * Typed data binding for the activity_about_app layout, with its menu rows, a divider and several
 * text views held as final fields. A generated subclass collects the views and hands them to the
 * protected constructor. The static inflate and bind methods call ViewDataBinding with this
 * layout's id, and the overloads without a component use DataBindingUtil's default component.
 */
package cn.solnero.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.solnero.idphoto.R;

public abstract class ActivityAboutAppBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout menuRelativelayout3;
    @NonNull
    public final RelativeLayout menuRelativelayout4;
    @NonNull
    public final RelativeLayout menuRelativelayout5;
    @NonNull
    public final RelativeLayout menuRelativelayout6;
    /**
     * Held as a plain View, so only View methods are available on it.
     */
    @NonNull
    public final View menuRelativelayout6Line;
    @NonNull
    public final RelativeLayout menuRelativelayout7;
    @NonNull
    public final RelativeLayout menuRelativelayout8;
    @NonNull
    public final TextView textviewNowverison;
    @NonNull
    public final TextView textviewNowverison2;
    @NonNull
    public final TextView tvBackup;
    @NonNull
    public final TextView tvName;

    /**
     * The arguments are matched to fields only by position, so the subclass must keep this order;
     * _localFieldCount is the number of observable fields the binding tracks.
     */
    protected ActivityAboutAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout menuRelativelayout3, RelativeLayout menuRelativelayout4,
        RelativeLayout menuRelativelayout5, RelativeLayout menuRelativelayout6,
        View menuRelativelayout6Line, RelativeLayout menuRelativelayout7,
        RelativeLayout menuRelativelayout8, TextView textviewNowverison,
        TextView textviewNowverison2, TextView tvBackup, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.menuRelativelayout3 = menuRelativelayout3;
        this.menuRelativelayout4 = menuRelativelayout4;
        this.menuRelativelayout5 = menuRelativelayout5;
        this.menuRelativelayout6 = menuRelativelayout6;
        this.menuRelativelayout6Line = menuRelativelayout6Line;
        this.menuRelativelayout7 = menuRelativelayout7;
        this.menuRelativelayout8 = menuRelativelayout8;
        this.textviewNowverison = textviewNowverison;
        this.textviewNowverison2 = textviewNowverison2;
        this.tvBackup = tvBackup;
        this.tvName = tvName;
    }

    /**
     * If attachToRoot is false, root only supplies layout parameters and the caller must add the
     * view itself.
     */
    @NonNull
    public static ActivityAboutAppBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component, which may be null, is passed straight to inflateInternal along with the
     * activity_about_app layout id.
     */
    @Deprecated
    @NonNull
    public static ActivityAboutAppBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityAboutAppBinding>inflateInternal(inflater, R.layout.activity_about_app, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and no attachment, for example to use as an activity's content view.
     */
    @NonNull
    public static ActivityAboutAppBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With a null root, layout_ attributes on the layout's top view are not applied until the view
     * is added to a parent.
     */
    @Deprecated
    @NonNull
    public static ActivityAboutAppBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityAboutAppBinding>inflateInternal(inflater, R.layout.activity_about_app, null, false, component);
    }

    /**
     * The view must be the root of an inflated activity_about_app layout.
     */
    public static ActivityAboutAppBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAboutAppBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id picks the binding class, and the result is cast to this type.
        return (ActivityAboutAppBinding)bind(component, view, R.layout.activity_about_app);
    }
}
