package cn.solnero.idphoto.base.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import cn.solnero.idphoto.domain.AppDomains;
import cn.solnero.idphoto.utils.UserManager;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Base page of a screen. It binds getLayoutId() and creates VM by reflection, like BaseActivity.
 * Subclasses must extend this class directly, with concrete VB and VM types; VM BaseViewModel means
 * no view model.
 */
public abstract class BaseFragment<VB extends ViewDataBinding, VM extends BaseViewModel> extends Fragment {

    /**
     * Set to true by isVivoAndNoLogin; the subclass resets it once the login is done.
     */
    protected boolean isAutoLogin = false;

    private VB mViewDataBinding;
    private VM mViewModel;

    protected abstract int getLayoutId();

    protected int getBindingVariable() {
        return 0;
    }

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

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mViewDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        mViewModel = providerViewModel();
        if (mViewModel != null) {
            mViewDataBinding.setVariable(getBindingVariable(), mViewModel);
            mViewDataBinding.executePendingBindings();
        }
        return mViewDataBinding.getRoot();
    }

    public VB getViewDataBinding() {
        return mViewDataBinding;
    }

    public VM getViewModel() {
        return mViewModel;
    }

    public boolean isVivoAndNoLogin() {
        if (AppDomains.INSTANCE.getChannelName().equalsIgnoreCase("vivo")) {
            if (!UserManager.INSTANCE.isLogin()) {
                isAutoLogin = true;
                return true;
            }
        }
        return false;
    }
}
