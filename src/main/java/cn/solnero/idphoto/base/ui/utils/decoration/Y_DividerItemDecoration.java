/*
 * Abstract RecyclerView decoration whose subclass supplies a Y_Divider for each adapter position.
 * getItemOffsets reserves the bottom line's thickness below each item, and onDraw paints the line
 * into that gap before the items themselves are drawn. Both turn dp into pixels with the display
 * density read once in the constructor.
 */
package cn.solnero.idphoto.base.ui.utils.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the divider getDivider gives for each item, in the space it reserves below the item.
 */
public abstract class Y_DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final float density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Y_DividerItemDecoration(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.FILL);
    }

    public abstract Y_Divider getDivider(int itemPosition);

    private int px(float dp) {
        // Rounds to the nearest pixel: 0.5 dp at density 3 is 1.5 + 0.5 = 2 px, and 1 dp at 2.75
        // is 3.25, which truncates to 3 px.
        return (int) (dp * density + 0.5f);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views being removed have no adapter position and get no offset.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        Y_Divider divider = getDivider(position);
        // Only the bottom is offset; a null divider or bottomHave false gives 0.
        outRect.set(0, 0, 0, divider != null && divider.bottomHave ? px(divider.bottomWidthDp) : 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            Y_Divider divider = getDivider(position);
            if (divider == null || !divider.bottomHave) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Decoration insets lie outside the margins, so the reserved gap starts below the
            // bottom margin.
            int top = child.getBottom() + lp.bottomMargin;
            paint.setColor(divider.bottomColor);
            // The line is inset from the child's edges, e.g. a child from 0 to 1080 px with 16 dp
            // paddings at density 3 gives a line from 48 to 1032 px.
            c.drawRect(child.getLeft() + px(divider.bottomStartPaddingDp), top,
                    child.getRight() - px(divider.bottomEndPaddingDp), top + px(divider.bottomWidthDp), paint);
        }
    }
}
