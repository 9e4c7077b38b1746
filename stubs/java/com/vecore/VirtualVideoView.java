// Stands in for VECore (com.vecore, a vendor SDK with native code, not served): shows the scene of the VirtualVideo built
// into it.
package com.vecore;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.vecore.models.Scene;

public class VirtualVideoView extends FrameLayout {

    private Scene scene;
    private float aspectRatio;

    public VirtualVideoView(Context context) {
        this(context, null);
    }

    public VirtualVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setPreviewAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        invalidate();
    }

    void show(Scene scene) {
        this.scene = scene;
        invalidate();
    }

    public void reset() {
        scene = null;
        invalidate();
    }

    public void cleanUp() {
        reset();
    }

    // The scene is drawn in the largest centred box of the preview aspect ratio.
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (scene == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float ratio = aspectRatio > 0 ? aspectRatio : (float) getWidth() / getHeight();
        int width = Math.min(getWidth(), Math.round(getHeight() * ratio));
        int height = Math.min(getHeight(), Math.round(width / ratio));
        int save = canvas.save();
        canvas.translate((getWidth() - width) / 2f, (getHeight() - height) / 2f);
        canvas.clipRect(0, 0, width, height);
        scene.draw(canvas, width, height);
        canvas.restoreToCount(save);
    }
}
