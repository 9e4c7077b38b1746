// Stands in for VECore (com.vecore, a vendor SDK with native code, not served): a background and the media drawn over it, first at the bottom.
package com.vecore.models;

import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.List;

public class Scene {

    // Integer.MIN_VALUE: no background colour
    private int background = Integer.MIN_VALUE;
    private final List<MediaObject> media = new ArrayList<>();

    public List<MediaObject> getAllMedia() {
        return media;
    }

    public void setBackground(int color) {
        background = color;
    }

    public void addMedia(MediaObject mediaObject) {
        media.add(mediaObject);
    }

    // The media are copied, so changes to the copy leave this scene as it is.
    public Scene copy() {
        Scene scene = new Scene();
        scene.background = background;
        for (MediaObject mediaObject : media) {
            scene.media.add(mediaObject.copy());
        }
        return scene;
    }

    public void draw(Canvas canvas, int width, int height) {
        if (background != Integer.MIN_VALUE) {
            canvas.drawColor(background);
        }
        for (MediaObject mediaObject : media) {
            mediaObject.draw(canvas, width, height);
        }
    }
}
