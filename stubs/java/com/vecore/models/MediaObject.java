// Stands in for VECore (com.vecore, a vendor SDK with native code, not served): one image of a scene and where it shows.
package com.vecore.models;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.vecore.exception.InvalidArgumentException;
import com.vecore.listener.ExtraDrawFrameListener;

import java.util.ArrayList;
import java.util.List;

public class MediaObject {

    private final Bitmap bitmap;
    // fractions 0..1 of the output; null fills it
    private RectF showRectF;
    private List<VisualFilterConfig> filters = new ArrayList<>();
    private ExtraDrawFrameListener extraDrawListener;

    public MediaObject(Context context, String path) throws InvalidArgumentException {
        bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            throw new InvalidArgumentException("not an image: " + path);
        }
    }

    // The bitmap is copied, so the caller may recycle its own.
    public MediaObject(Bitmap bitmap) throws InvalidArgumentException {
        if (bitmap == null || bitmap.isRecycled()) {
            throw new InvalidArgumentException("no bitmap");
        }
        this.bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
    }

    private MediaObject(MediaObject other) {
        bitmap = other.bitmap;
        showRectF = other.showRectF == null ? null : new RectF(other.showRectF);
        filters = new ArrayList<>(other.filters);
        extraDrawListener = other.extraDrawListener;
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }

    public void setShowRectF(RectF rectF) {
        showRectF = rectF == null ? null : new RectF(rectF);
    }

    public void changeFilterList(List<VisualFilterConfig> filterList) throws InvalidArgumentException {
        if (filterList == null) {
            throw new InvalidArgumentException("no filter list");
        }
        filters = new ArrayList<>(filterList);
    }

    public void setExtraDrawListener(ExtraDrawFrameListener listener) {
        extraDrawListener = listener;
    }

    // A still image has one frame, at time 0: it is handed to the listener again.
    public void refresh() {
        if (extraDrawListener != null) {
            extraDrawListener.onDrawFrame(bitmap, 0);
        }
    }

    MediaObject copy() {
        return new MediaObject(this);
    }

    void draw(Canvas canvas, int width, int height) {
        RectF dst = showRectF == null ? new RectF(0, 0, width, height)
                : new RectF(showRectF.left * width, showRectF.top * height,
                showRectF.right * width, showRectF.bottom * height);
        // Scaled first and drawn at its corner: Robolectric's default graphics copy a bitmap drawn
        // at a point, but leave one drawn into a rectangle out.
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(dst.width())),
                Math.max(1, Math.round(dst.height())), true);
        canvas.drawBitmap(scaled, dst.left, dst.top, null);
        refresh();
    }
}
