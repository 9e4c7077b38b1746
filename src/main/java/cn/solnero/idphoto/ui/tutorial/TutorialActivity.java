/*
 * Shows a four-page photo tutorial in a banner, with two tip texts and four indicator dots that
 * follow the current page. A stored flag makes only the first visit show a Next button, which
 * advances pages and becomes the I-know label on the last page; later visits show a close icon
 * instead. initBanner installs the page listener that updates texts, dots and the button label,
 * initData then wires the button and close icon, and onStart and onStop start and stop auto-play.
 */
package cn.solnero.idphoto.ui.tutorial;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.base.ui.BaseActivity;
import cn.solnero.idphoto.base.ui.BaseViewModel;
import cn.solnero.idphoto.base.ui.utils.Sp;
import cn.solnero.idphoto.databinding.ActivityTutorialBinding;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.youth.banner.loader.ImageLoader;
import com.youth.banner.view.BannerViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TutorialActivity extends BaseActivity<ActivityTutorialBinding, BaseViewModel> {

    /**
     * True only for the instance that found the stored flag unset; the flag is cleared at once, so
     * every later visit sees false.
     */
    private boolean isfirsfortutorialActivity=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBanner();
        initData();
    }

    @Override
    public String getPageName() {
        return "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tutorial;
    }

    protected void initData() {
        // With nothing stored the flag reads true, so that counts as a first visit.
        if (Sp.getBoolean("isfirsfortutorialActivity", true)) {
            isfirsfortutorialActivity=true;
            Sp.putBoolean("isfirsfortutorialActivity", false);
        }

        if (isfirsfortutorialActivity) {
            getViewDataBinding().ivClose.setVisibility(View.GONE);
            getViewDataBinding().nextButton.setVisibility(View.VISIBLE);
        } else {
            getViewDataBinding().ivClose.setVisibility(View.VISIBLE);
            getViewDataBinding().nextButton.setVisibility(View.GONE);
        }
        getViewDataBinding().ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        getViewDataBinding().nextButton.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label set by onPageSelected tells whether the last page is showing; there a
                // tap closes the screen, elsewhere it moves the pager forward by one page.
                if (getViewDataBinding().nextButton.getText().toString().equals(getString(R.string.string_iknow))) {
                    onBackPressed();
                } else {
                    // The inner pager is looked up by id inside the banner so its page can be set
                    // directly.
                    BannerViewPager pager = getViewDataBinding().banner.findViewById(R.id.bannerViewPager);
                    pager.setCurrentItem(pager.getCurrentItem() + 1);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        }));
    }

    private void initBanner() {
        // Both arrays are indexed directly by page position, so each needs at least four entries
        // to match the four images.
        String[] tips = getResources().getStringArray(R.array.camera_tips);
        String[] tips2 = getResources().getStringArray(R.array.camera_tips2);
        final List<ImageView> pointList = new ArrayList<>();
        pointList.add(getViewDataBinding().p0);
        pointList.add(getViewDataBinding().p1);
        pointList.add(getViewDataBinding().p2);
        pointList.add(getViewDataBinding().p3);

        // The size of this list defines the last page for the button label: with four images,
        // position 3 shows the I-know text.
        final List<Integer> imageList = Arrays.asList(R.mipmap.pic_t1, R.mipmap.pic_t2, R.mipmap.pic_t3, R.mipmap.pic_t4);
        // A delay of 240000 ms means auto-play waits four minutes per page, so in practice the
        // user pages by hand.
        getViewDataBinding().banner
                .setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        Glide
                                .with(imageView)
                                .load(path)
                                .into(imageView);
                    }
                }).setBannerStyle(0)
                .setDelayTime(240000)
                .setImages(imageList)
                .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        getViewDataBinding().tvContent.setText(tips[position]);
                        // fromHtml renders markup in the second tip strings instead of showing the
                        // tags.
                        getViewDataBinding().tvContent2.setText(Html.fromHtml(tips2[position]));

                        // Exactly one dot gets the selected image and the rest are reset, so the
                        // previous page's dot clears.
                        for (int i = 0; i < pointList.size(); i++) {
                            if (i == position) {
                                pointList.get(i).setImageResource(R.drawable.page_indicator_green_selected);
                            } else {
                                pointList.get(i).setImageResource(R.drawable.page_indicator_green_normal);
                            }
                        }
                        if (position == imageList.size() - 1) {
                            getViewDataBinding().nextButton.setText(getString(R.string.string_iknow));
                        } else {
                            getViewDataBinding().nextButton.setText(getString(R.string.string_next));
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
        getViewDataBinding().banner.start();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Auto-play runs only while the screen is visible; onStop halts it again.
        getViewDataBinding().banner.startAutoPlay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        getViewDataBinding().banner.stopAutoPlay();
    }
}
