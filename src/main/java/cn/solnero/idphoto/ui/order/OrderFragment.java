/*
 * Shows two tabbed pages of order lists, whose titles come from a string array, in a ViewPager
 * kept in step with a sliding tab bar. Loading is lazy: lazyLoad runs initData only once the view
 * exists and the fragment is visible, and initData starts the e-photo fetch unless a load is
 * already running. When the view model publishes a successful print result, page 1 gets the print
 * list and page 0 gets the e-photo list read from OrderFlow, and onResume refills both pages from
 * OrderFlow. As OrderNavigator it can block or restore touch input on the whole activity window.
 */
package cn.solnero.idphoto.ui.order;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.base.ui.BaseFragment;
import cn.solnero.idphoto.databinding.FragmentOrderBinding;
import cn.solnero.idphoto.model.order.OrderInfo;
import cn.solnero.idphoto.model.order.TabEntity;
import cn.solnero.idphoto.utils.SensorsTrackerWrapper;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

public class OrderFragment extends BaseFragment<FragmentOrderBinding, OrderViewModel>
                                                     implements OrderNavigator, ViewPager.OnPageChangeListener {
    /**
     * Starts with length 2 and is replaced by the resource array in onViewCreated. getPageTitle
     * indexes into it.
     */
    private String[] titles = new String[2];
    /**
     * Belongs to the fragment, not its view, so it outlives onDestroyView. Index 0 holds the
     * electronic orders and index 1 the print orders.
     */
    private ArrayList<OrderViewpageFragment> fragmentArrayList = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private MyPagerAdapter myPagerAdapter;
    private boolean isViewCreated;
    // 界面应见状态
    private boolean isUIVisible;

    /**
     * Sets the visibility half of the lazyLoad gate. If this arrives before onViewCreated,
     * lazyLoad returns early, and the call at the end of onViewCreated loads the data later.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            SensorsTrackerWrapper.trackHdEventView("订单", "");
            isUIVisible = true;
            lazyLoad();
        } else {
            isUIVisible = false;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected int getBindingVariable() {
        return 4;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        getViewModel().setNavigator(this);

        // Sizes the status view to the system status bar height, so the content below it starts
        // under the bar.
        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = getViewDataBinding().statusView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        getViewDataBinding().statusView.setLayoutParams(layoutParams);

        titles = getResources().getStringArray(R.array.order_type);
        // When the view is recreated, this guard stops a second set of tabs and pages being added.
        // Without it, returning to this fragment would leave 4 entries instead of 2.
        if (fragmentArrayList.isEmpty()) {
            for (String title : titles) {
                mTabEntities.add(new TabEntity(title));
                fragmentArrayList.add(OrderViewpageFragment.getInstance(title));
            }
        }
        myPagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        getViewDataBinding().orderViewpage.setAdapter(myPagerAdapter);
        // Together with onTabSelect below, this keeps pager and tabs in step in both directions:
        // swipes move the tab and taps move the page.
        getViewDataBinding().orderViewpage.addOnPageChangeListener(this);
        getViewDataBinding().slidingTabLayoutTitle.setTabData(mTabEntities);
        getViewDataBinding().slidingTabLayoutTitle.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    SensorsTrackerWrapper.trackHdEventClick("", "订单", "", "", "电子版订单");
                } else {
                    SensorsTrackerWrapper.trackHdEventClick("", "订单", "", "", "冲印版订单");
                }
                getViewDataBinding().orderViewpage.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Bound to the view lifecycle, so the observer is removed in onDestroyView and a new one
        // is added on the next onViewCreated.
        getViewModel().printPhotoOrderInfoMutableLiveData.observe(getViewLifecycleOwner(), new Observer<OrderInfo>() {
            @Override
            public void onChanged(OrderInfo orderInfo) {
                if (orderInfo != null && orderInfo.isSuccess()) {
                    fragmentArrayList.get(1).setAdapterData(orderInfo.getOrderlist());
                    fragmentArrayList.get(1).getOrderListRecyclerViewAdapter().setPrintPage(true);

                    // Relies on OrderFlow already holding the e-photo info by the time a
                    // successful print result arrives.
                    fragmentArrayList.get(0).setAdapterData(OrderFlow.getInstance().getEphotoOrderInfo().getOrderlist());
                    fragmentArrayList.get(0).getOrderListRecyclerViewAdapter().setPrintPage(false);
                }
            }
        });
        lazyLoad();
    }

    private void lazyLoad() {
        // Loads only when both flags are true. For example, visibility true but view not yet
        // created means nothing happens here; the load runs from onViewCreated instead.
        if (!isViewCreated || !isUIVisible) {
            return;
        }
        initData();
    }

    protected void initData() {
        if (getViewModel() == null) {
            return;
        }
        // lazyLoad is reached from visibility changes, view creation, resume and permission
        // results, so this check stops a second request while one is in flight.
        if (getViewModel().getIsLoading().get()) {
            return;
        }
        // Gives the view model the activity before the fetch starts.
        getViewModel().init(getActivity());
        getViewModel().getE_PhotoOrderList();
    }

    @Override
    public void onResume() {
        super.onResume();
        lazyLoad();
        // If either OrderInfo in OrderFlow is still null, the exception is caught and printed and
        // resume continues. The print page is updated first, so a missing e-photo info does not
        // stop the print page from refreshing.
        try {
            // An empty list leaves the page's current data in place instead of clearing it.
            if (!OrderFlow.getInstance().getPrintPhotoOrderInfo().getOrderlist().isEmpty()) {
                fragmentArrayList.get(1).setAdapterData(OrderFlow.getInstance().getPrintPhotoOrderInfo().getOrderlist());
                fragmentArrayList.get(1).getOrderListRecyclerViewAdapter().setPrintPage(true);
            }
            if (!OrderFlow.getInstance().getEphotoOrderInfo().getOrderlist().isEmpty()) {
                fragmentArrayList.get(0).setAdapterData(OrderFlow.getInstance().getEphotoOrderInfo().getOrderlist());
                fragmentArrayList.get(0).getOrderListRecyclerViewAdapter().setPrintPage(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        lazyLoad();
    }

    @Override
    public void setCanTouchable(boolean isCanTouch) {
        if (getActivity() == null) {
            return;
        }
        if (isCanTouch) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Moves the tab indicator when the user swipes between pages.
        getViewDataBinding().slidingTabLayoutTitle.setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Serves pages straight from fragmentArrayList, so the page count and order follow that list.
     * It uses the child fragment manager because the pages are nested in this fragment.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragmentArrayList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentArrayList.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing both flags means a recreated view needs a fresh visibility signal before it
        // loads data again.
        isViewCreated = false;
        isUIVisible = false;
    }
}
