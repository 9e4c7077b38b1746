/*
 * Draws a frame around each face over the photo and lets a tap select one. When draggable, it also
 * moves the photo with the finger. Faces are read from the OnDragListener on every draw and tap,
 * and their fractional boxes are mapped into view pixels through the photo rect given to setData.
 * A drag changes that rect only if the listener accepts it, and a gesture that moved the photo
 * selects no face.
 */
package com.bravotra.beauty.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bravotra.beauty.bean.BeautyFaceInfo;

import java.util.ArrayList;

/**
 * Overlay on the photo preview: marks the detected faces and picks one by tap, and, when
 * draggable, moves the photo's rect with the finger.
 */
public class DragMediaView extends View {

    /**
     * onRectChange vets each proposed rect, onMove follows an accepted one, and onFace reports a
     * tapped face.
     */
    public interface OnDragListener {
        void onFace(BeautyFaceInfo faceInfo);

        ArrayList<BeautyFaceInfo> getFaceList();

        void onMove();

        boolean onRectChange(RectF rectF);
    }

    /**
     * Draws one face mark in place of the default frame.
     */
    public interface OnDrawFaceListener {
        void onDrawFace(Canvas canvas, RectF faceRect, boolean selected);
    }

    /**
     * Photo rect in view pixels. Face boxes are scaled into it, so it must be set before faces
     * appear in the right place.
     */
    private final RectF mMediaRect = new RectF();
    /**
     * Scratch rect reused by every draw and tap, so no RectF is allocated per face.
     */
    private final RectF mFaceRect = new RectF();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnDragListener mListener;
    private OnDrawFaceListener mDrawFaceListener;
    /**
     * Compared by identity. After the listener supplies new face objects, no face is drawn
     * selected until the next tap.
     */
    private BeautyFaceInfo mSelected;
    private boolean mDraggable;
    private boolean mDrawFace = true;
    private float mLastX;
    private float mLastY;
    private boolean mMoved;

    public DragMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setDraggable(boolean draggable) {
        mDraggable = draggable;
    }

    public boolean isDrawFace() {
        return mDrawFace;
    }

    public void setDrawFace(boolean drawFace) {
        mDrawFace = drawFace;
        invalidate();
    }

    /**
     * The photo's rect in this view's pixels.
     */
    public void setData(RectF rectF) {
        mMediaRect.set(rectF);
        invalidate();
    }

    public void setListener(OnDragListener listener) {
        mListener = listener;
    }

    public void setDrawFaceListener(OnDrawFaceListener listener) {
        mDrawFaceListener = listener;
    }

    /**
     * Gives an empty list when there is no listener or it returns null, so drawing and tapping
     * need no null checks.
     */
    private ArrayList<BeautyFaceInfo> faces() {
        ArrayList<BeautyFaceInfo> list = mListener != null ? mListener.getFaceList() : null;
        return list != null ? list : new ArrayList<>();
    }

    /**
     * With the photo at (100, 200)-(500, 700), the width is 400 and the height is 500. A box with
     * left 0.25 and top 0.1 then maps to x 200 and y 250.
     */
    private void toView(BeautyFaceInfo face, RectF out) {
        RectF r = face.getRectF();
        out.set(mMediaRect.left + r.left * mMediaRect.width(), mMediaRect.top + r.top * mMediaRect.height(),
                mMediaRect.left + r.right * mMediaRect.width(), mMediaRect.top + r.bottom * mMediaRect.height());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mDrawFace) {
            return;
        }
        for (BeautyFaceInfo face : faces()) {
            toView(face, mFaceRect);
            boolean selected = face == mSelected;
            if (mDrawFaceListener != null) {
                mDrawFaceListener.onDrawFace(canvas, mFaceRect, selected);
            } else {
                mPaint.setColor(selected ? Color.GREEN : Color.WHITE);
                canvas.drawRect(mFaceRect, mPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                mMoved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDraggable && mListener != null) {
                    RectF moved = new RectF(mMediaRect);
                    // The offset is the finger's travel since the last event, not since
                    // ACTION_DOWN.
                    moved.offset(event.getX() - mLastX, event.getY() - mLastY);
                    if (mListener.onRectChange(moved)) {
                        mMediaRect.set(moved);
                        mMoved = true;
                        mListener.onMove();
                        invalidate();
                    }
                    // The last point advances even when onRectChange refuses the move. The refused
                    // travel is dropped rather than added to the next move.
                    mLastX = event.getX();
                    mLastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                // Faces are tested in list order and the first box containing the lift point wins,
                // so among overlapping boxes the earlier face is picked.
                if (!mMoved && mDrawFace && mListener != null) {
                    for (BeautyFaceInfo face : faces()) {
                        toView(face, mFaceRect);
                        if (mFaceRect.contains(event.getX(), event.getY())) {
                            mSelected = face;
                            mListener.onFace(face);
                            invalidate();
                            break;
                        }
                    }
                }
                // Runs the view's click handling on every lift, including after a drag.
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
