package com.bravotra.beauty.analyzer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.media.FaceDetector;

import java.util.ArrayList;
import java.util.List;

/**
 * Face analyzer of the beauty module. The MNN face kit is not available to this build, so the
 * platform's android.media.FaceDetector does the detection.
 */
public class MNNKitFaceManager {
    private static final int MAX_FACES = 5;
    private static MNNKitFaceManager instance;
    private boolean created;

    public static synchronized MNNKitFaceManager getInstance() {
        if (instance == null) {
            instance = new MNNKitFaceManager();
        }
        return instance;
    }

    public void createFaceAnalyzer(Context context) {
        created = true;
    }

    public void release() {
        created = false;
    }

    /**
     * Face boxes as fractions (0 to 1) of the frame; empty before createFaceAnalyzer or after
     * release. The box is estimated from the eye distance the detector reports.
     */
    public List<RectF> detect(Bitmap frame) {
        List<RectF> faces = new ArrayList<>();
        if (!created || frame == null) {
            return faces;
        }
        // the detector needs an RGB_565 bitmap of even width
        int width = frame.getWidth() & ~1;
        int height = frame.getHeight();
        if (width <= 0 || height <= 0) {
            return faces;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        new Canvas(bitmap).drawBitmap(frame, 0, 0, null);
        FaceDetector.Face[] found = new FaceDetector.Face[MAX_FACES];
        int count = new FaceDetector(width, height, MAX_FACES).findFaces(bitmap, found);
        bitmap.recycle();
        PointF mid = new PointF();
        for (int i = 0; i < count; i++) {
            found[i].getMidPoint(mid);
            float eyes = found[i].eyesDistance();
            RectF box = new RectF(mid.x - eyes, mid.y - eyes, mid.x + eyes, mid.y + eyes * 1.5f);
            box.intersect(0, 0, width, height);
            faces.add(new RectF(box.left / width, box.top / height, box.right / width, box.bottom / height));
        }
        return faces;
    }
}
