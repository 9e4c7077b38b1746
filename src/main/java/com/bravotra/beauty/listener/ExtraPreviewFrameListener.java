package com.bravotra.beauty.listener;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;

import com.bravotra.beauty.analyzer.MNNKitFaceManager;
import com.bravotra.beauty.bean.BeautyFaceInfo;
import com.vecore.listener.ExtraDrawFrameListener;

import java.util.ArrayList;

/**
 * Finds the faces in the drawn photo frame. A frame time is analysed once; setTime(-1) makes the
 * next frame be analysed again. The face listener runs on the main thread after each analysis.
 */
public class ExtraPreviewFrameListener implements ExtraDrawFrameListener {

    public interface OnFaceListener {
        void onFace();
    }

    private final ArrayList<BeautyFaceInfo> mFaceList = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnFaceListener mFaceListener;
    private long mTime = -1L;

    public void setFaceListener(OnFaceListener faceListener) {
        mFaceListener = faceListener;
    }

    public void setTime(long time) {
        mTime = time;
    }

    public ArrayList<BeautyFaceInfo> getFaceList() {
        return mFaceList;
    }

    @Override
    public void onDrawFrame(Bitmap frame, long timeMs) {
        if (timeMs == mTime) {
            return;
        }
        mTime = timeMs;
        ArrayList<BeautyFaceInfo> faces = new ArrayList<>();
        for (RectF rectF : MNNKitFaceManager.getInstance().detect(frame)) {
            faces.add(new BeautyFaceInfo(rectF));
        }
        mHandler.post(() -> {
            mFaceList.clear();
            mFaceList.addAll(faces);
            if (mFaceListener != null) {
                mFaceListener.onFace();
            }
        });
    }
}
