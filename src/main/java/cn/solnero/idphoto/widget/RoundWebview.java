/*
 * Clips the WebView's drawing to a rounded rectangle with a 10 dp corner radius, which is 30 px at
 * density 3.
 */
package cn.solnero.idphoto.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * WebView with rounded corners (the notice dialog's page).
 */
public class RoundWebview extends LollipopFixedWebView {
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    private final float mRadius;

    public RoundWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRadius = 10 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // the visible area moves with the scroll position
        mPath.reset();
        // The canvas is in content coordinates here. A page scrolled 500 px down therefore needs a
        // clip rect starting at y 500 to cover the visible area.
        mRect.set(getScrollX(), getScrollY(), getScrollX() + getWidth(), getScrollY() + getHeight());
        mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        canvas.clipPath(mPath);
        super.onDraw(canvas);
    }
}
