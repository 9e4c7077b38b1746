/*
 * Runs the home screen: four pages in a ViewPager, switched through a custom bottom bar. initView
 * builds the fragment list in a fixed order, so indexes 0 to 3 match linearlayoutContainer1 to 4
 * and ivIco1 to 4. Bar clicks set the current item, and onPageSelected marks the matching
 * container and plays its icon animation while resetting the others. onResume can jump to page 1
 * from an intent extra, and it shows a red dot while a file exists at the stored "installURL"
 * path, until page 2 has been opened. The back key needs two presses within 2000 ms and then sends
 * the user to the home screen instead of finishing.
 */
package cn.solnero.idphoto.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.base.ui.BaseActivity;
import cn.solnero.idphoto.base.ui.BaseFragment;
import cn.solnero.idphoto.base.ui.utils.Sp;
import cn.solnero.idphoto.databinding.ActivityMainBinding;
import cn.solnero.idphoto.ui.dialog.VipPaySuccessDialog;
import cn.solnero.idphoto.ui.main.MainFragment;
import cn.solnero.idphoto.ui.order.OrderFragment;
import cn.solnero.idphoto.utils.SensorsTrackerWrapper;
import cn.solnero.idphoto.utils.SystemUtils;

import com.solnero.sensors.SensorsTrackerFactory;
import com.solnero.sensors.bean.HdContextProperties;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity<ActivityMainBinding, MainViewModel>
        implements MainNavigator, ViewPager.OnPageChangeListener {
    /**
     * The adapter receives this same list object. The camera button and the VIP dialog both expect
     * index 0 to hold the MainFragment.
     */
    private List<BaseFragment> fragments = new ArrayList<>();

    /**
     * Time of the last back press that showed the toast. It starts at 0, so the first press always
     * shows the toast.
     */
    private long mExitTime;
    private boolean loginAfterVip;
    public static final int REQUEST_VIP_PAY = 17;
    /**
     * Becomes true once page 2 is selected. From then on onResume keeps the dot hidden for the
     * life of this activity instance.
     */
    private boolean redDot = false;

    /**
     * setIntent replaces the stored intent, so onResume, which runs after this method on a reused
     * activity, reads the new extras instead of the original launch intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        Log.e("IdPhoto", "onNewIntent被调用");
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A tracking failure is caught and printed so that initView still runs.
        try {
            SensorsTrackerFactory.getSensorsTracker().trackActivity("SENSORS_CHANNEL", new HdContextProperties());
        } catch (Exception e) {
            e.printStackTrace();
        }
        initView();
    }

    @Override
    public String getPageName() {
        return getString(R.string.home);
    }

    private void initView() {
        // Clearing first prevents duplicate pages if initView runs again.
        fragments.clear();
        fragments.add(new MainFragment());
        fragments.add(new ToolsFragment());
        fragments.add(new OrderFragment());
        fragments.add(new ProfileFragment());
        // BEHAVIOR_SET_USER_VISIBLE_HINT makes the adapter call setUserVisibleHint on fragments as
        // pages change.
        MyStatePagerAdapter mAdapter = new MyStatePagerAdapter(fragments, getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT);
        // With four pages, a limit of 3 keeps every other page within range of any current page,
        // so no page is destroyed once it has been created.
        getViewDataBinding().viewPager.setOffscreenPageLimit(3);
        getViewDataBinding().viewPager.setAdapter(mAdapter);
        getViewDataBinding().viewPager.addOnPageChangeListener(this);

        getViewDataBinding().linearlayoutContainer1.setOnClickListener(view -> {
            getViewDataBinding().viewPager.setCurrentItem(0);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        getViewDataBinding().linearlayoutContainer2.setOnClickListener(view -> {
            getViewDataBinding().viewPager.setCurrentItem(1);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        getViewDataBinding().linearlayoutContainer3.setOnClickListener(view -> {
            getViewDataBinding().viewPager.setCurrentItem(2);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        getViewDataBinding().linearlayoutContainer4.setOnClickListener(view -> {
            getViewDataBinding().viewPager.setCurrentItem(3);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // Opens the camera only when SystemUtils.isFastClick() returns true. The instanceof check
        // keeps the cast safe if the page order changes.
        getViewDataBinding().btnMainCamera.setOnClickListener(v -> {
            if (SystemUtils.isFastClick()) {
                if (fragments.get(0) instanceof MainFragment) {
                    ((MainFragment) fragments.get(0)).toCameraActivity();
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // ViewPager does not call onPageSelected for the first item when the adapter is set, so
        // this repeats the position-0 branch by hand.
        getViewDataBinding().linearlayoutContainer1.setSelected(true);
        getViewDataBinding().linearlayoutContainer2.setSelected(false);
        getViewDataBinding().linearlayoutContainer3.setSelected(false);
        getViewDataBinding().linearlayoutContainer4.setSelected(false);
        getViewDataBinding().ivIco1.playAnimation();
        getViewDataBinding().ivIco2.cancelAnimation();
        getViewDataBinding().ivIco3.cancelAnimation();
        getViewDataBinding().ivIco4.cancelAnimation();
        getViewDataBinding().ivIco2.setProgress(0);
        getViewDataBinding().ivIco3.setProgress(0);
        getViewDataBinding().ivIco4.setProgress(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An extra "intent" equal to "AlbumActivity" jumps to page 1. The stored intent is then
        // replaced with an empty one so later resumes do not jump again.
        if (TextUtils.equals(getIntent().getStringExtra("intent"), "AlbumActivity")) {
            getViewDataBinding().viewPager.setCurrentItem(1);
            setIntent(new Intent());
        }

        //红点显示
        String path = Sp.getString("installURL");
        // The dot shows only when the path is non-empty, the file exists, and page 2 has not been
        // visited. Every other case hides it.
        if (!TextUtils.isEmpty(path) && !redDot) {
            File file = new File(path);
            if (file.exists()) {
                getViewDataBinding().ivRedDot.setVisibility(View.VISIBLE);
            } else {
                getViewDataBinding().ivRedDot.setVisibility(View.GONE);
            }
        } else {
            getViewDataBinding().ivRedDot.setVisibility(View.GONE);
        }

    }

    @Override
    protected int getBindingVariable() {
        return 4;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Each branch marks exactly one container selected and plays its icon, then cancels the
        // other three icons and rewinds them to progress 0 so they start from the beginning when
        // next played.
        if (position == 0) {
            getViewDataBinding().linearlayoutContainer1.setSelected(true);
            getViewDataBinding().linearlayoutContainer2.setSelected(false);
            getViewDataBinding().linearlayoutContainer3.setSelected(false);
            getViewDataBinding().linearlayoutContainer4.setSelected(false);
            getViewDataBinding().ivIco1.playAnimation();
            getViewDataBinding().ivIco2.cancelAnimation();
            getViewDataBinding().ivIco3.cancelAnimation();
            getViewDataBinding().ivIco4.cancelAnimation();
            getViewDataBinding().ivIco2.setProgress(0);
            getViewDataBinding().ivIco3.setProgress(0);
            getViewDataBinding().ivIco4.setProgress(0);
        } else if (position == 1) {
            getViewDataBinding().linearlayoutContainer2.setSelected(true);
            getViewDataBinding().linearlayoutContainer1.setSelected(false);
            getViewDataBinding().linearlayoutContainer3.setSelected(false);
            getViewDataBinding().linearlayoutContainer4.setSelected(false);
            getViewDataBinding().ivIco2.playAnimation();
            getViewDataBinding().ivIco1.cancelAnimation();
            getViewDataBinding().ivIco3.cancelAnimation();
            getViewDataBinding().ivIco4.cancelAnimation();
            getViewDataBinding().ivIco1.setProgress(0);
            getViewDataBinding().ivIco3.setProgress(0);
            getViewDataBinding().ivIco4.setProgress(0);
        } else if (position == 2) {
            getViewDataBinding().linearlayoutContainer3.setSelected(true);
            getViewDataBinding().linearlayoutContainer1.setSelected(false);
            getViewDataBinding().linearlayoutContainer2.setSelected(false);
            getViewDataBinding().linearlayoutContainer4.setSelected(false);
            getViewDataBinding().ivIco3.playAnimation();
            getViewDataBinding().ivIco1.cancelAnimation();
            getViewDataBinding().ivIco2.cancelAnimation();
            getViewDataBinding().ivIco4.cancelAnimation();
            getViewDataBinding().ivIco1.setProgress(0);
            getViewDataBinding().ivIco2.setProgress(0);
            getViewDataBinding().ivIco4.setProgress(0);

            //红点消失
            redDot = true;
            getViewDataBinding().ivRedDot.setVisibility(View.GONE);

        } else if (position == 3) {
            getViewDataBinding().linearlayoutContainer4.setSelected(true);
            getViewDataBinding().linearlayoutContainer3.setSelected(false);
            getViewDataBinding().linearlayoutContainer1.setSelected(false);
            getViewDataBinding().linearlayoutContainer2.setSelected(false);
            getViewDataBinding().ivIco4.playAnimation();
            getViewDataBinding().ivIco1.cancelAnimation();
            getViewDataBinding().ivIco2.cancelAnimation();
            getViewDataBinding().ivIco3.cancelAnimation();
            getViewDataBinding().ivIco1.setProgress(0);
            getViewDataBinding().ivIco2.setProgress(0);
            getViewDataBinding().ivIco3.setProgress(0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: the first press at time t shows the toast and sets mExitTime to t. A press
            // at t+1500 gives a difference of 1500, which is at most 2000, so the home screen is
            // launched. A press at t+2500 instead shows the toast again and resets the timer.
            if (System.currentTimeMillis() - mExitTime > 2000) {
                Toast.makeText(this, getString(R.string.press_again_exit), Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                // Launching the home-category intent moves the task to the background without
                // finishing this activity.
                Intent home = new Intent();
                home.setAction(Intent.ACTION_MAIN);
                home.addCategory(Intent.CATEGORY_HOME);
                startActivity(home);
            }
            // Every back press is consumed here, so the default close behaviour never runs for it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Pager adapter over the shared fragment list. It serves items by index and reports the list
     * size as the page count (four here).
     */
    class MyStatePagerAdapter extends FragmentStatePagerAdapter {
        private List<BaseFragment> fragments;

        public MyStatePagerAdapter(List<BaseFragment> fragments, FragmentManager fm, int behavior) {
            super(fm, behavior);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("IdPhoto", "main onDestroy");
    }

    /**
     * 显示会员充值成功弹窗
     */
    private void showVipPaySuccessDialog() {
        new VipPaySuccessDialog(this, new VipPaySuccessDialog.OnConfirmListener() {

            @Override
            public void onConfirm() {
                SensorsTrackerWrapper.trackHdEventClick("", "首页", "", "会员充值完成弹窗", "去拍照");
                ((MainFragment) fragments.get(0)).toCameraActivity();
            }
        }).show();
    }
}
