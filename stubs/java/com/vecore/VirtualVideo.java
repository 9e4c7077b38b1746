// Stands in for VECore (com.vecore, a vendor SDK with native code, not served): holds the scenes given to it, shows the
// first in a VirtualVideoView and draws it into a snapshot.
package com.vecore;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.vecore.exception.InvalidStateException;
import com.vecore.models.Scene;

import java.util.ArrayList;
import java.util.List;

public class VirtualVideo {

    private final List<Scene> scenes = new ArrayList<>();
    private float previewAspectRatio;

    public static Scene createScene() {
        return new Scene();
    }

    public void addScene(Scene scene) {
        scenes.add(scene);
    }

    public void setPreviewAspectRatio(float aspectRatio) {
        previewAspectRatio = aspectRatio;
    }

    public void build(VirtualVideoView view) throws InvalidStateException {
        if (scenes.isEmpty()) {
            throw new InvalidStateException("no scene to build");
        }
        view.setPreviewAspectRatio(previewAspectRatio);
        view.show(scenes.get(0));
    }

    public void reset() {
        scenes.clear();
    }

    public void release() {
        scenes.clear();
    }

    // Draws the first scene over the whole bitmap; a still scene looks the same at any time.
    public boolean getSnapshot(Context context, float timeSeconds, Bitmap bitmap, boolean isTimelineTime) {
        if (scenes.isEmpty() || bitmap == null || !bitmap.isMutable()) {
            return false;
        }
        scenes.get(0).draw(new Canvas(bitmap), bitmap.getWidth(), bitmap.getHeight());
        return true;
    }
}
