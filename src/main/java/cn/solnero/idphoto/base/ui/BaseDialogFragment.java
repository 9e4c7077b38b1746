/*
 * Base for dialog fragments that inflate a data-binding layout and lay out their window when
 * started. onCreate sets the no-title style, onCreateView inflates the binding and attaches the
 * optional view model, and onStart then applies the cancel flags, clear background and width each
 * time the fragment starts. onDismiss forwards to an optional listener. Subclasses change the
 * behavior by overriding the getter hooks.
 */
package cn.solnero.idphoto.base.ui;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Base dialog. It binds getLayoutId(), creates VM by reflection like BaseActivity, and on start
 * applies the cancel flags and the width as a share of the screen width.
 */
public abstract class BaseDialogFragment<VB extends ViewDataBinding, VM extends BaseViewModel> extends DialogFragment {

    private VB mViewDataBinding;
    private VM mViewModel;
    private DismissListener mDismissListener;

    public abstract int getLayoutId();

    protected int getBindingVariable() {
        return 0;
    }

    protected boolean getCanceledOnTouchOutside() {
        return true;
    }

    protected boolean getCanceled() {
        return true;
    }

    /**
     * Dialog width as a share of the screen width.
     */
    protected float getScaleWidth() {
        return 0.8f;
    }

    /**
     * Works only when the subclass extends this class directly with concrete type arguments; index
     * 1 is VM. A VM of BaseViewModel means no view model, and null is returned.
     */
    private VM providerViewModel() {
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Class<VM> clz = (Class<VM>) ((ParameterizedType) type).getActualTypeArguments()[1];
            if (clz != BaseViewModel.class) {
                return ViewModelProviders.of(this).get(clz);
            }
        }
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate because the style must be set before the dialog is built; theme 0 keeps
        // the style's default theme.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root itself.
        mViewDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        mViewModel = providerViewModel();
        if (mViewModel != null) {
            mViewDataBinding.setVariable(getBindingVariable(), mViewModel);
            // Applies the view model's values now, so the first frame shows them.
            mViewDataBinding.executePendingBindings();
        }
        return mViewDataBinding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog is null when the fragment is shown as an embedded view rather than as a
        // dialog.
        if (getDialog() == null) {
            return;
        }
        getDialog().setCanceledOnTouchOutside(getCanceledOnTouchOutside());
        setCancelable(getCanceled());
        Window window = getDialog().getWindow();
        if (window != null) {
            // A fully transparent color, so only the layout's own background shows.
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams lp = window.getAttributes();
            // For example, a 1080 px wide screen at the default 0.8 gives 864 px.
            lp.width = (int) (getResources().getDisplayMetrics().widthPixels * getScaleWidth());
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mDismissListener != null) {
            // Called after the fragment has finished its own dismiss handling.
            mDismissListener.onDismiss();
        }
    }

    public VB getViewDataBinding() {
        return mViewDataBinding;
    }

    public VM getViewModel() {
        return mViewModel;
    }

    public void setDismissListener(DismissListener dismissListener) {
        mDismissListener = dismissListener;
    }

    public interface DismissListener {
        void onDismiss();
    }
}
