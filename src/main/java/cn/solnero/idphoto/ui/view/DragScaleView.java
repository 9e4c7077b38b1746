/*
 * Draws an on-screen selection box (gray border, translucent blue fill, a delete icon top-left and
 * a second icon on the other three corners) and lets the user move and resize it by touch. A press
 * records the view's bounds in its parent and the raw pointer position, then getDirection picks a
 * corner, edge or centre from the local touch point. Move events either shift the whole view
 * through center, or change the working bounds through left, top, right and bottom, which clamp
 * them and are then written into FrameLayout.LayoutParams. A second finger switches to pinch
 * scaling, and lifting a press that began on the delete icon calls the registered listener. The
 * parent must be a FrameLayout.
 */
package cn.solnero.idphoto.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.solnero.idphoto.R;

public class DragScaleView extends View implements View.OnTouchListener {

    /**
     * Left at its default of 0, which is the idle state; 2 marks a press that began on the delete
     * icon.
     */
    private static int STATUS_IDLE;
    private static int STATUS_DELETE = 2;

    private int currentStatus = STATUS_IDLE;

    private Bitmap bitRotate;
    private Bitmap bitDelete;
    /**
     * Source rectangle sized to the delete bitmap, used for drawing both icons.
     */
    private Rect helpToolsRect;

    public Rect rectBorder;
    private Rect rectRectangle;

    private Rect rectTopRightRotate;
    private Rect rectBottomLeftRotate;
    private Rect rectBottomRightRotate;

    private Rect rectDelete;

    /* 触摸类型 */
    private int dragDirection;
    private static final int LEFT_TOP = 17;      //左上角点击调整大小
    private static final int RIGHT_TOP = 18;     //右上角点击调整大小
    private static final int LEFT_BOTTOM = 19;   //左下角点击调整大小
    private static final int RIGHT_BOTTOM = 20;  //右下角点击调整大小
    private static final int TOP = 21;           //顶部点击调整大小
    private static final int LEFT = 22;          //左部点击调整大小
    private static final int BOTTOM = 23;        //底部部点击调整大小
    private static final int RIGHT = 24;         //右部点击调整大小
    private static final int CENTER = 25;        //中间
    private static final int TOUCH_TWO = 33;    //双指

    /* 矩形最小的大小 */
    private static final int distance = 100;
    /* 判断触摸位置的阈值 */
    private static final int touchDistance = 50;
    /* 存储坐标 */
    protected int lastX, lastY;
    /* 存储坐标 */
    private int oriLeft, oriRight, oriTop, oriBottom;
    /**
     * Finger spacing at the moment the second pointer went down; pinch scale is measured against
     * it.
     */
    private float oriDis = 1f;

    protected int screenWidth;
    protected int screenHeight;

    /* 偏移值 */
    public int offset = 0;

    /* 画边框的画笔*/
    protected Paint paint = new Paint();
    private float border = 4.0f;

    public DragScaleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public DragScaleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragScaleView(Context context) {
        this(context, null);
    }

    private void init() {
        setOnTouchListener(this);
        setClickable(true);

        bitRotate = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_xkdian);
        bitDelete = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_xkgb);
        helpToolsRect = new Rect(0, 0, bitDelete.getWidth(), bitDelete.getHeight());

        offset = bitRotate.getWidth() / 2;
        rectBorder = new Rect();
        rectRectangle = new Rect();
        rectTopRightRotate = new Rect();
        rectBottomLeftRotate = new Rect();
        rectBottomRightRotate = new Rect();
        rectDelete = new Rect();
    }

    /**
     * Centres the view on a point while keeping it inside the given area. With a 200 px wide view,
     * centerX 150 gives leftMargin 50 and centerX 40 gives 0. A centre exactly on a limit (100
     * here) matches no branch and leaves the margin as it was. It expects pixel width and height
     * in the layout params.
     */
    public void setLocation(int centerX, int centerY, int screenWidth, int screenHeight) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        int width = params.width / 2;
        int height = params.height / 2;
        if (centerX > width && centerX < screenWidth - width) {
            params.leftMargin = centerX - width;
        } else if (centerX < width) {
            params.leftMargin = 0;
        } else if (centerX > screenWidth - width) {
            params.leftMargin = screenWidth - params.width;
        }
        if (centerY > height && centerY < screenHeight - height) {
            params.topMargin = centerY - height;
        } else if (centerY < height) {
            params.topMargin = 0;
        } else if (centerY > screenHeight - height) {
            params.topMargin = screenHeight - params.height;
        }
        setLayoutParams(params);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制矩形边框
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(border);
        paint.setStyle(Paint.Style.STROKE);
        // Inset by half an icon, so each corner icon is centred on a corner of the border.
        rectBorder.set(bitRotate.getWidth() / 2, bitRotate.getHeight() / 2, getWidth() - bitRotate.getWidth() / 2, getHeight() - bitRotate.getHeight() / 2);
        canvas.drawRect(rectBorder, paint);
        //绘制矩形区域
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#4D007BFF"));
        rectRectangle.set((int) (rectBorder.left - border), (int) (rectBorder.top - border), (int) (rectBorder.right - border), (int) (rectBorder.bottom - border));
        canvas.drawRect(rectBorder, paint);

        // The three icon rectangles sit flush in the view's corners, recomputed each draw from the
        // current size.
        rectTopRightRotate.set(getWidth() - bitRotate.getWidth(), 0, getWidth(), bitRotate.getHeight());
        rectBottomLeftRotate.set(0, getHeight() - bitRotate.getHeight(), bitRotate.getWidth(), getHeight());
        rectBottomRightRotate.set(getWidth() - bitRotate.getWidth(), getHeight() - bitRotate.getHeight(), getWidth(), getHeight());

        rectDelete.set(0, 0, bitDelete.getWidth(), bitDelete.getHeight());
        canvas.drawBitmap(bitDelete, helpToolsRect, rectDelete, null);
        canvas.drawBitmap(bitRotate, helpToolsRect, rectTopRightRotate, null);
        canvas.drawBitmap(bitRotate, helpToolsRect, rectBottomLeftRotate, null);
        canvas.drawBitmap(bitRotate, helpToolsRect, rectBottomRightRotate, null);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int eventaction = event.getAction();
        // Masking strips the pointer index that ACTION_POINTER_DOWN and ACTION_POINTER_UP carry in
        // the high bits.
        int act = eventaction & MotionEvent.ACTION_MASK;
        if (act == MotionEvent.ACTION_DOWN) {
            oriLeft = v.getLeft();
            oriRight = v.getRight();
            oriTop = v.getTop();
            oriBottom = v.getBottom();

            lastY = (int) event.getRawY();
            lastX = (int) event.getRawX();

            // Uses view-local coordinates, unlike the raw ones stored above.
            dragDirection = getDirection(v, (int) event.getX(), (int) event.getY());

            // The delete press is only recorded here; onDelete fires on ACTION_UP.
            if (rectDelete.contains((int) event.getX(), (int) event.getY())) {
                currentStatus = STATUS_DELETE;
                return false;
            }
        }

        if (act == MotionEvent.ACTION_POINTER_DOWN) {//双指按下
            // The second finger resets the baseline bounds and spacing, so a pinch starts from the
            // view's current size.
            oriLeft = v.getLeft();
            oriRight = v.getRight();
            oriTop = v.getTop();
            oriBottom = v.getBottom();
            lastY = (int) event.getRawY();
            lastX = (int) event.getRawX();

            dragDirection = TOUCH_TWO;
            oriDis = distance(event);
        }

        delDrag(v, event, act);

        invalidate();

        return false;
    }

    protected void delDrag(View v, MotionEvent event, int act) {
        // The parent's size is read again on every event, so the clamps follow parent size
        // changes.
        ViewGroup parent = (ViewGroup) getParent();
        screenHeight = parent.getHeight();
        screenWidth = parent.getWidth();
        switch (act) {
            case MotionEvent.ACTION_UP:
                dragDirection = 0;

                // The listener fires wherever the finger lifts, as long as the press began on the
                // delete icon.
                if (currentStatus == STATUS_DELETE) {
                    onClickDragScaleListener.onDelete(this);
                    currentStatus = STATUS_IDLE;
                }

                break;

            case MotionEvent.ACTION_POINTER_UP:
                // Lifting either finger of a pinch ends resizing, so distance is not asked for a
                // second pointer that has gone.
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:

                // Deltas since the previous event, not since the press, because lastX and lastY
                // are updated at the end of each move.
                int dx = (int) event.getRawX() - lastX;
                int dy = (int) event.getRawY() - lastY;

                switch (dragDirection) {
                    case TOUCH_TWO:
                        float maxWidth = distance(event);
                        float scale = maxWidth / oriDis;
                        /* 缩放值 */
                        int rw = (int) ((oriRight - oriLeft) * scale - (oriRight - oriLeft)) / 50;
                        int rh = (int) ((oriBottom - oriTop) * scale - (oriBottom - oriTop)) / 50;
                        // Fingers closer than 10 px apart are ignored.
                        if (maxWidth > 10) {
                            left(v, -rw);
                            top(v, -rh);
                            right(v, rw);
                            bottom(v, rh);
                        }
                        break;
                    case LEFT_TOP:
                        left(v, dx);
                        top(v, dy);
                        break;
                    case RIGHT_TOP:
                        right(v, dx);
                        top(v, dy);
                        break;
                    case LEFT_BOTTOM:
                        left(v, dx);
                        bottom(v, dy);
                        break;
                    case RIGHT_BOTTOM:
                        right(v, dx);
                        bottom(v, dy);
                        break;
                    case LEFT:
                        left(v, dx);
                        break;
                    case RIGHT:
                        right(v, dx);
                        break;
                    case TOP:
                        top(v, dy);
                        break;
                    case BOTTOM:
                        bottom(v, dy);
                        break;
                    case CENTER:
                        center(v, dx, dy);
                        break;
                }
                // Every resize case, pinch included, goes through the working bounds; centre drags
                // have already set the layout in center.
                if (dragDirection != CENTER) {
                    /* 更新位移和大小 */
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
                    layoutParams.leftMargin = oriLeft;
                    layoutParams.topMargin = oriTop;
                    layoutParams.rightMargin = oriRight;
                    layoutParams.bottomMargin = oriBottom;
                    layoutParams.width = oriRight - oriLeft;
                    layoutParams.height = oriBottom - oriTop;
                    setLayoutParams(layoutParams);
                }
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();

                break;
        }
    }

    /**
     * Moves the view without changing its size, clamping each side to within offset of the parent.
     * With offset 20 and width 300, a left of −50 is pulled to −20 and right becomes 280.
     */
    private void center(View v, int dx, int dy) {
        int left = v.getLeft() + dx;
        int top = v.getTop() + dy;
        int right = v.getRight() + dx;
        int bottom = v.getBottom() + dy;
        if (left < -offset) {
            left = -offset;
            right = left + v.getWidth();
        }

        if (right > screenWidth + offset) {
            right = screenWidth + offset;
            left = right - v.getWidth();
        }

        if (top < -offset) {
            top = -offset;
            bottom = top + v.getHeight();
        }

        if (bottom > screenHeight + offset) {
            bottom = screenHeight + offset;
            top = bottom - v.getHeight();
        }

        Log.d("raydrag", left + "  " + top + "  " + right + "  " + bottom + "  " + dx);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
        layoutParams.leftMargin = left;
        layoutParams.topMargin = top;
        layoutParams.rightMargin = right;
        layoutParams.bottomMargin = bottom;
        layoutParams.width = right - left;
        layoutParams.height = bottom - top;
        setLayoutParams(layoutParams);
    }

    private void top(View v, int dy) {
        // The edge clamp runs first and the minimum-size rule second, so the minimum size wins.
        // With offset 20 and oriBottom 500, oriTop can be no more than 500 − 40 − 100 = 360.
        oriTop += dy;
        if (oriTop < -offset) {
            oriTop = -offset;
        }
        if ((oriBottom - oriTop - offset * 2) < distance) {
            oriTop = oriBottom - offset * 2 - (int) distance;
        }

    }

    private void bottom(View v, int dy) {
        // Mirrors top: clamp to the parent's bottom plus offset, then push back out to at least
        // distance + 2 * offset tall.
        oriBottom += dy;
        if (oriBottom > screenHeight + offset) {
            oriBottom = screenHeight + offset;
        }
        if ((oriBottom - oriTop - offset * 2) < distance) {
            oriBottom = oriTop + (int) distance + offset * 2;
        }

    }

    private void right(View v, int dx) {
        // Same two-step clamp as bottom, applied to the right edge and width.
        oriRight += dx;
        if (oriRight > screenWidth + offset) {
            oriRight = screenWidth + offset;
        }
        if ((oriRight - oriLeft - offset * 2) < distance) {
            oriRight = oriLeft + offset * 2 + (int) distance;
        }

    }

    private void left(View v, int dx) {
        // Same two-step clamp as top, applied to the left edge and width.
        oriLeft += dx;
        if (oriLeft < -offset) {
            oriLeft = -offset;
        }
        if ((oriRight - oriLeft - offset * 2) < distance) {
            oriLeft = oriRight - offset * 2 - (int) distance;
        }

    }

    /**
     * 根据触摸位置判断拖动方向
     */
    protected int getDirection(View v, int x, int y) {
        // x and y are local, so right − left is just the view's width. Corners are tested before
        // edges, otherwise a corner touch would resolve to LEFT or TOP. For width 300, x 270 and y
        // 10 gives 300 − 270 = 30 < 50 and y < 50, so RIGHT_TOP.
        int left = v.getLeft();
        int right = v.getRight();
        int bottom = v.getBottom();
        int top = v.getTop();
        if (x < touchDistance && y < touchDistance) {
            return LEFT_TOP;
        }
        if (y < touchDistance && (right - left - x) < touchDistance) {
            return RIGHT_TOP;
        }
        if (x < touchDistance && (bottom - top - y) < touchDistance) {
            return LEFT_BOTTOM;
        }
        if ((right - left - x) < touchDistance
                && (bottom - top - y) < touchDistance) {
            return RIGHT_BOTTOM;
        }
        if (x < touchDistance) {
            return LEFT;
        }
        if (y < touchDistance) {
            return TOP;
        }
        if ((right - left - x) < touchDistance) {
            return RIGHT;
        }
        if ((bottom - top - y) < touchDistance) {
            return BOTTOM;
        }
        return CENTER;
    }

    /**
     * 获取两个触摸点之间的距离
     */
    private float distance(MotionEvent event) {
        // Reads pointer indices 0 and 1, so it is only called while two fingers are down.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }


    private OnClickDragScaleListener onClickDragScaleListener;

    public void setOnClickDragScaleListener(OnClickDragScaleListener onClickDragScaleListener) {
        this.onClickDragScaleListener = onClickDragScaleListener;
    }

    /**
     * Callback for the delete icon; it receives the view so the owner can remove it from its
     * parent.
     */
    public interface OnClickDragScaleListener {
        void onDelete(DragScaleView dragScaleView);
    }
}
