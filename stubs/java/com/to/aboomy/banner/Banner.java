// Stands in for the aboomy banner (com.to.aboomy.banner, not served): a ViewPager that shows the pages
// its HolderCreator makes, turns them on a timer and moves its indicator.
package com.to.aboomy.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Each page view is built by holderCreator when the pager asks for it, so set that and the
 * indicator before setPages, the only call that gives the indicator its count; the turn runnable
 * then moves the pager on every autoTurningTime ms while the banner is attached.
 */
public class Banner extends RelativeLayout {

    private final ViewPager pager;
    private HolderCreator holderCreator;
    private Indicator indicator;
    private long autoTurningTime;
    private List<?> pages = new ArrayList<>();

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            // The last page wraps to the first with a jump: with three pages, page 2 goes to
            // (2+1)%3 = 0. With one page or none the pager never moves, though the timer keeps
            // rescheduling itself.
            if (pages.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % pages.size());
            }
            scheduleTurn();
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setClipToPadding(false);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (indicator != null) {
                    indicator.onPageSelected(position);
                }
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner setHolderCreator(HolderCreator holderCreator) {
        this.holderCreator = holderCreator;
        return this;
    }

    // attachToRoot puts the indicator over the pages; otherwise it stays where the layout has it.
    public Banner setIndicator(Indicator indicator, boolean attachToRoot) {
        this.indicator = indicator;
        if (attachToRoot && indicator instanceof View) {
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(ALIGN_PARENT_BOTTOM);
            params.addRule(CENTER_HORIZONTAL);
            addView((View) indicator, params);
        }
        return this;
    }

    public Banner setAutoTurningTime(long autoTurningTime) {
        this.autoTurningTime = autoTurningTime;
        scheduleTurn();
        return this;
    }

    // Neighbouring pages show by peekWidth on each side, with pageMargin between pages.
    public Banner setPageMargin(int peekWidth, int pageMargin) {
        pager.setPadding(peekWidth, 0, peekWidth, 0);
        pager.setPageMargin(pageMargin);
        return this;
    }

    public Banner setPages(List<?> pages) {
        this.pages = pages;
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return Banner.this.pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view = holderCreator.createView(getContext(), position, Banner.this.pages.get(position));
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        if (indicator != null) {
            indicator.initIndicatorCount(pages.size());
            indicator.onPageSelected(0);
        }
        scheduleTurn();
        return this;
    }

    private void scheduleTurn() {
        removeCallbacks(turn);
        if (autoTurningTime > 0 && isAttachedToWindow()) {
            postDelayed(turn, autoTurningTime);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleTurn();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
