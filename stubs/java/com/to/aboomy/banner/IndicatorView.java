// Stands in for the aboomy banner (com.to.aboomy.banner, not served): a row of rounded dots, the
// selected one drawn longer and in its own colour. Sizes are in dp.
package com.to.aboomy.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws count rounded bars in a row. Each bar is 2·radius·ratio dp wide and 2·radius dp tall, and
 * the selected bar uses the selected radius, ratio and colour instead; bars are 2·spacing dp
 * apart.
 */
public class IndicatorView extends View implements Indicator {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float density;
    private float ratio = 1f;
    private float radius = 3f;
    private float spacing = 3f;
    private float selectedRatio = 1f;
    private float selectedRadius = 3f;
    private int color = 0x88ffffff;
    private int selectorColor = 0xffffffff;
    private int count;
    private int selected;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    // Only the rounded style is drawn here, whatever the number.
    public IndicatorView setIndicatorStyle(int style) {
        return this;
    }

    public IndicatorView setIndicatorRatio(float ratio) {
        this.ratio = ratio;
        return this;
    }

    public IndicatorView setIndicatorRadius(float radius) {
        this.radius = radius;
        return this;
    }

    public IndicatorView setIndicatorSpacing(float spacing) {
        this.spacing = spacing;
        return this;
    }

    public IndicatorView setIndicatorSelectedRatio(float selectedRatio) {
        this.selectedRatio = selectedRatio;
        return this;
    }

    public IndicatorView setIndicatorSelectedRadius(float selectedRadius) {
        this.selectedRadius = selectedRadius;
        return this;
    }

    public IndicatorView setIndicatorColor(int color) {
        this.color = color;
        return this;
    }

    public IndicatorView setIndicatorSelectorColor(int selectorColor) {
        this.selectorColor = selectorColor;
        return this;
    }

    @Override
    public void initIndicatorCount(int pageCount) {
        count = pageCount;
        requestLayout();
    }

    @Override
    public void onPageSelected(int position) {
        selected = position;
        invalidate();
    }

    private float dotWidth(int i) {
        return i == selected ? 2 * selectedRadius * selectedRatio : 2 * radius * ratio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With the defaults and three pages, the width is 3·6 + 2·6 = 30 dp and the height is 6
        // dp, each scaled by density before padding is added.
        float width = 0;
        for (int i = 0; i < count; i++) {
            width += dotWidth(i) + (i > 0 ? spacing * 2 : 0);
        }
        float height = 2 * Math.max(radius, selectedRadius);
        setMeasuredDimension(resolveSize((int) Math.ceil(width * density) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) Math.ceil(height * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float x = getPaddingLeft();
        for (int i = 0; i < count; i++) {
            float r = (i == selected ? selectedRadius : radius) * density;
            float w = dotWidth(i) * density;
            rect.set(x, centerY - r, x + w, centerY + r);
            paint.setColor(i == selected ? selectorColor : color);
            canvas.drawRoundRect(rect, r, r, paint);
            x += w + spacing * 2 * density;
        }
    }
}
