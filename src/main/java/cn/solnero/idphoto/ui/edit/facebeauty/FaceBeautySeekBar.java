/*
 * Seek bar that draws its current progress as a percentage label above the thumb. At construction
 * it measures the text "100%" to reserve top padding for the label and widens the side padding
 * around the thumb; each onDraw measures the live label and places it along the track.
 */
package cn.solnero.idphoto.ui.edit.facebeauty;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatSeekBar;

import cn.solnero.idphoto.R;

/**
 * FileName: FaceBeautySeekBar
 * Profile: 美颜特效以及微整形控制的控件
 */
public class FaceBeautySeekBar extends AppCompatSeekBar {

    /**
     * 最大为100%时原始文字宽度
     */
    private Rect mProgressTextRect = new Rect();

    /**
     * 0% os
     */
    private Rect mMinTextRect = new Rect();

    /**
     * 100% os
     */
    private Rect mMaxTextRect = new Rect();

    private Paint mPaint;
    private int colorProgress = Color.parseColor("#FF0DBF61");
    private int colorText = Color.parseColor("#D1D1D1");

    public FaceBeautySeekBar(Context context) {
        this(context, null);
    }

    public FaceBeautySeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.seekBarStyle);
    }

    public FaceBeautySeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Left padding is the thumb width, right padding 1.5 thumb widths, top padding the "100%" text
     * height plus 20 px, bottom padding the text height.
     */
    private void init() {
        mPaint = new TextPaint();
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(sp2px(14));
        mPaint.getTextBounds("100%", 0, "100%".length(), mProgressTextRect);
        setPadding(getThumb().getIntrinsicWidth(), mProgressTextRect.height() + 20,
                (int) (getThumb().getIntrinsicWidth() * 1.5f),
                mProgressTextRect.height());
    }


    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setColor(colorProgress);
        // ready for draw progress text
        String progress = getProgress() + "%";
        // Overwrites the rect measured in init; only its height is used, as the baseline, so the
        // label sits inside the top padding.
        mPaint.getTextBounds(progress, 0, progress.length(), mProgressTextRect);
        float percent = (float) getProgress() / getMax();
        int b = getWidth() - getPaddingLeft() - getPaddingRight();
        // The label's x follows the thumb. Example: width 600 and thumb width 40 give padding 40
        // and 60 and a track of 500; progress 50 of 100 gives 40 + 250 − 20 = 270.
        float a = getPaddingLeft() + (b * percent) - getThumb().getIntrinsicWidth() / 2f;
        // draw progress text
        canvas.drawText(progress, a,
                mProgressTextRect.height(), mPaint);
    }


    public int dp2px(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics());
    }

    /**
     * Converts sp to pixels with the display metrics, dropping the fraction.
     */
    private int sp2px(float spValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, getResources().getDisplayMetrics());
    }
}
