/*
 * Inflates the layout a subclass picks, passes the root view to the subclass's initView for setup,
 * and reports lifecycle, hidden-state and user-visibility changes to the Sensors Analytics
 * tracking helper. mRoot is assigned in onCreateView, so view lookups through $ only work after
 * that.
 */
package com.bravotra.beauty.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;

public abstract class BaseFragment extends Fragment {

    /**
     * Null until onCreateView runs.
     */
    protected View mRoot;
    //初始化布局
    public abstract void initView(View rootView);
    //layoutId
    public abstract int getLayoutId();

    protected String TAG = BaseFragment.class.getName();

    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false means the inflated view is not attached to container here; the fragment
        // manager attaches the returned view.
        mRoot = inflater.inflate(getLayoutId(), container, false);
        initView(mRoot);
        return mRoot;
    }

    //拦截返回事件
    public int onBackPressed() {
        // Returns -1 unless a subclass overrides it.
        return -1;
    }

    public <T extends View> T $(int id){
        // Unchecked cast: T comes from the caller's target type, so a wrong view type fails with
        // ClassCastException where the result is assigned.
        return (T) mRoot.findViewById(id);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //神策埋点
        FragmentTrackHelper.trackOnHiddenChanged(this,hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this,isVisibleToUser);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this,view,savedInstanceState);
    }
}
