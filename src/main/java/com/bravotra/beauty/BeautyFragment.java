/*
 * Shows one image in a VirtualVideo preview, lets the user drag it through a DragMediaView
 * overlay, finds faces through an ExtraPreviewFrameListener attached as the image's extra-draw
 * listener, applies skin and face filters, swaps the background between a solid color and a
 * two-color gradient, and renders snapshots. onViewCreated reads the path and default color from
 * the arguments, then initView wires the overlay and init creates the face analyzer, the frame
 * listener and the first scene. The scene is built in a task posted to the video container, so its
 * measured size is known. The methods that touch the image take the scene's last media as the
 * image, with an optional gradient image at index 0.
 */
package com.bravotra.beauty;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bravotra.beauty.analyzer.MNNKitFaceManager;
import com.bravotra.beauty.bean.BeautyFaceInfo;
import com.bravotra.beauty.bean.BeautyInfo;
import com.bravotra.beauty.listener.ExtraPreviewFrameListener;
import com.bravotra.beauty.widget.DragMediaView;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.vecore.VirtualVideo;
import com.vecore.VirtualVideoView;
import com.vecore.base.lib.utils.ThreadPoolUtils;
import com.vecore.exception.InvalidArgumentException;
import com.vecore.exception.InvalidStateException;
import com.vecore.models.MediaObject;
import com.vecore.models.Scene;
import com.vecore.models.VisualFilterConfig;

import java.util.ArrayList;

public class BeautyFragment extends Fragment {

    /**
     * Argument keys written by newInstance and read back in onViewCreated.
     */
    private static final String IMAGE_PATH_KEY = "image_path_key";
    private static final String DEFAULT_BG_KEY = "default_color_key";
    /**
     * Limit on detection retries: each empty result raises mFaceDetect and re-runs detectFace
     * until the count passes this value, then only a toast is shown.
     */
    private static final int MAX_DETECT = 3;

    private String imageFile;
    /**
     * Set by replaceImage; when true, a rebuild of an existing scene also reapplies the background
     * color, otherwise the scene keeps its current background.
     */
    private boolean replaceWithColor;
    private int defaultBgColor;
    private DragMediaView mDragMediaView;
    private FrameLayout mVideoContainer;
    private ViewGroup mRlVideo;
    private VirtualVideoView mVirtualVideoView;

    private VirtualVideo mVirtualVideo;
    private Scene mScene;

    /**
     * Fitted image rectangle as fractions (0..1) of the container, saved by initVirtualVideo so
     * resetShow can restore it.
     */
    private final RectF mMediaShow = new RectF();

    private ExtraPreviewFrameListener mFrameListener;
    private BeautyInfo mBeautyInfo;

    /**
     * Gradient bitmap most recently built by updateBackgroundColor.
     */
    private Bitmap mBitmap;
    /**
     * Number of empty detection results counted so far; it is only ever increased.
     */
    private int mFaceDetect = 0;

    private OnFaceDetectListener onFaceDetectListener;
    private OnFaceTouchListener onFaceTouchListener;
    private DragMediaView.OnDrawFaceListener onDrawFaceListener;

    /**
     * Face picked either by a touch on the overlay or by detection when exactly one face is found.
     */
    private BeautyFaceInfo mFaceInfo;

    public interface OnFaceDetectListener {
        void OnFaceDetected(int found);
    }

    public interface OnFaceTouchListener {
        void onFace(BeautyFaceInfo faceInfo);
    }

    public interface OnGenerateSnapshotListener {
        void onSuccess(Bitmap bitmap);

        void onFailure(String error);
    }

    /**
     * The color becomes the default scene background; the image path must be non-empty or
     * onViewCreated throws.
     */
    public static BeautyFragment newInstance(String path, int color) {
        Bundle bundle = new Bundle();
        bundle.putString(IMAGE_PATH_KEY, path);
        bundle.putInt(DEFAULT_BG_KEY, color);
        BeautyFragment fragment = new BeautyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_beauty, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments imageFile stays null, so the emptiness check below throws.
        if (getArguments() != null) {
            imageFile = getArguments().getString(IMAGE_PATH_KEY);
            defaultBgColor = getArguments().getInt(DEFAULT_BG_KEY);
        }

        if (TextUtils.isEmpty(imageFile)) {
            IllegalArgumentException exception = new IllegalArgumentException("Image path should not be empty!");
            // The tracking call is made before throwing, so the analytics helper still sees the
            // view creation.
            FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
            throw exception;
        }

        initView(view);
        init();
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // The view, the engine and the shared face-analyzer singleton are released here; the
        // fields are nulled so no later call reuses them.
        super.onDestroy();
        if (mVirtualVideoView != null) {
            mVirtualVideoView.cleanUp();
            mVirtualVideoView = null;
        }
        if (mVirtualVideo != null) {
            mVirtualVideo.release();
            mVirtualVideo = null;
        }

        MNNKitFaceManager.getInstance().release();
    }

    public void setOnFaceDetectListener(OnFaceDetectListener listener) {
        onFaceDetectListener = listener;
    }

    public void setOnFaceTouchListener(OnFaceTouchListener listener) {
        onFaceTouchListener = listener;
    }

    public void setOnDrawFaceListener(DragMediaView.OnDrawFaceListener listener) {
        onDrawFaceListener = listener;
    }

    /**
     * Valid only after onViewCreated; mDragMediaView is null before initView runs.
     */
    public boolean isDrawFace() {
        return mDragMediaView.isDrawFace();
    }

    public void setDrawFace(boolean draw) {
        mDragMediaView.setDrawFace(draw);
    }

    public ExtraPreviewFrameListener getFrameListener() {
        return mFrameListener;
    }

    /**
     * Valid only after init; mFrameListener is null before that.
     */
    public ArrayList<BeautyFaceInfo> getFaceList() {
        return mFrameListener.getFaceList();
    }

    public BeautyFaceInfo getFaceInfo() {
        return mFaceInfo;
    }

    public void setFaceInfo(BeautyFaceInfo faceInfo) {
        mFaceInfo = faceInfo;
    }

    public BeautyInfo getBeautyInfo() {
        return mBeautyInfo;
    }

    /**
     * -999 marks "no new color": the scene background is then kept and only the image is swapped.
     * Any other value is reapplied as the background, for example replaceImage(path, 0xFF000000)
     * rebuilds with that color.
     */
    public void replaceImage(String path, int defaultColor) {
        imageFile = path;
        if (defaultColor == -999) {
            this.replaceWithColor = false;
            initVirtualVideo(defaultBgColor);
        } else {
            this.replaceWithColor = true;
            initVirtualVideo(defaultColor);
        }
    }

    public void replaceImage(String path) {
        this.replaceImage(path, -999);
    }

    public void setImageDraggable(boolean draggable) {
        if (mDragMediaView != null) {
            mDragMediaView.setDraggable(draggable);
        }
    }

    /**
     * One color gives a solid background, two give a vertical gradient; any other length only
     * shows a toast.
     */
    public void setBackgroundColor(int[] color) {
        if (color.length <= 0 || 2 < color.length) {
            Toast.makeText(getContext(), "Parameter color's length must be in [1, 2]!", Toast.LENGTH_SHORT).show();
            return;
        }

        updateBackgroundColor(color);
    }

    private void initView(View rootView) {
        mRlVideo = rootView.findViewById(R.id.rl_video);
        mVirtualVideoView = rootView.findViewById(R.id.virtual_video);

        mDragMediaView = rootView.findViewById(R.id.drag_media_view);
        mDragMediaView.setDraggable(false);
        // The overlay reports touched faces, asks for the current face list and forwards drag
        // changes, which are mirrored onto the image media.
        mDragMediaView.setListener(new DragMediaView.OnDragListener() {
            final RectF showRectF = new RectF();

            @Override
            public void onFace(BeautyFaceInfo faceInfo) {
                // The touched face is stored first, so getFaceInfo reflects it before the outside
                // listener runs.
                mFaceInfo = faceInfo;

                if (onFaceTouchListener != null) {
                    onFaceTouchListener.onFace(faceInfo);
                }
            }

            @Override
            public ArrayList<BeautyFaceInfo> getFaceList() {
                if (mFrameListener != null) {
                    return mFrameListener.getFaceList();
                }
                return null;
            }

            @Override
            public void onMove() {

            }

            // Pixel rectangle from the overlay is turned into fractions of the container. Example:
            // container 1000x500 and left 250, top 100 give 0.25 and 0.2.
            @Override
            public boolean onRectChange(RectF rectF) {
                final int viewWidth = mRlVideo.getWidth();
                final int viewHeight = mRlVideo.getHeight();
                showRectF.set(rectF.left / viewWidth, rectF.top / viewHeight, rectF.right / viewWidth,
                        rectF.bottom / viewHeight);

                // The image is the last media; a gradient layer, if present, sits at index 0.
                MediaObject mediaObject = mScene.getAllMedia().get(mScene.getAllMedia().size() - 1);
                mediaObject.setShowRectF(showRectF);
                mediaObject.refresh();

                return true;
            }
        });

        // Takes the listener set so far; setOnDrawFaceListener must be called before the view is
        // created to reach the overlay.
        mDragMediaView.setDrawFaceListener(onDrawFaceListener);
    }

    /**
     * Must run after initView, because the face callback uses mDragMediaView and initVirtualVideo
     * posts to mRlVideo.
     */
    private void init() {
        MNNKitFaceManager.getInstance().createFaceAnalyzer(getContext());

        mBeautyInfo = new BeautyInfo();
        mFrameListener = new ExtraPreviewFrameListener();
        // With face drawing on: exactly one face is selected automatically; zero faces retries
        // detectFace until MAX_DETECT is passed, then shows a toast; with zero or several faces
        // the overlay is redrawn. The outside listener gets the face count in every case.
        mFrameListener.setFaceListener(() -> {
            if (mDragMediaView.isDrawFace()) {
                final ArrayList<BeautyFaceInfo> faceList = mFrameListener.getFaceList();
                if (faceList.size() == 1) {
                    mFaceInfo = faceList.get(0);
                } else {
                    if (faceList.size() <= 0) {
                        mFaceDetect++;
                        if (mFaceDetect > MAX_DETECT) {
                            Toast.makeText(getContext(), "No face is detected!", Toast.LENGTH_SHORT).show();
                        } else {
                            detectFace();
                        }
                    }

                    mDragMediaView.invalidate();
                }
            }

            if (onFaceDetectListener != null) {
                onFaceDetectListener.OnFaceDetected(mFrameListener.getFaceList().size());
            }
        });

        initVirtualVideo(defaultBgColor);
    }

    /**
     * Runs in a task posted to the container so its width and height are measured before the fit
     * is computed.
     */
    private void initVirtualVideo(int bgColor) {
        mRlVideo.post(() -> {
            try {
                MediaObject mediaObject = new MediaObject(getContext(), imageFile);
                mediaObject.setExtraDrawListener(mFrameListener);

                if (mScene == null) {
                    mScene = VirtualVideo.createScene();
                    // A color of 0 is passed to the scene as Integer.MIN_VALUE instead.
                    mScene.setBackground(bgColor == 0 ? Integer.MIN_VALUE : bgColor);
                } else {
                    // The scene is reused: all media, including any gradient layer, are removed
                    // before the new image is added.
                    mScene.getAllMedia().clear();
                    if (replaceWithColor) {
                        mScene.setBackground(bgColor == 0 ? Integer.MIN_VALUE : bgColor);
                    }
                }
                mScene.addMedia(mediaObject);

                // Fits the image inside the container, centered. Example: container 1000x500 (asp
                // 2) and square image (mediaAsp 1) give left (2-1)/2/2 = 0.25 and right (2+1)/2/2
                // = 0.75 at full height; container 500x1000 (asp 0.5) gives top (2-1)/2*0.5 = 0.25
                // and bottom 0.75 at full width.
                float asp = (float) mRlVideo.getWidth() / mRlVideo.getHeight();
                float mediaAsp = (float) mediaObject.getWidth() / mediaObject.getHeight();
                final RectF rectF;
                if (asp > mediaAsp) {
                    float left = (asp - mediaAsp) / 2f / asp;
                    rectF = new RectF(left, 0f, (asp + mediaAsp) / 2f / asp, 1f);
                } else {
                    float top = (1 / asp - 1 / mediaAsp) / 2f * asp;
                    rectF = new RectF(0f, top, 1f, (1 / asp + 1 / mediaAsp) / 2f * asp);
                }
                mediaObject.setShowRectF(rectF);
                // The overlay works in pixels, so the fractional rectangle is scaled back by the
                // container size.
                mDragMediaView.setData(
                        new RectF(rectF.left * mRlVideo.getWidth(), rectF.top * mRlVideo.getHeight(),
                                rectF.right * mRlVideo.getWidth(), rectF.bottom * mRlVideo.getHeight()));
                mMediaShow.set(rectF);

                Log.d("ZXF", "width2 = " + mVirtualVideoView.getWidth()
                        + ", height2 = " + mVirtualVideoView.getHeight()
                        + ", rectF = " + rectF
                        + ", asp = " + asp
                        + ", mediaAsp = " + mediaAsp);

                // One engine is created and reused; both it and the view are reset before the
                // scene is added, so the scene is not added twice.
                if (mVirtualVideo == null) {
                    mVirtualVideo = new VirtualVideo();
                }

                mVirtualVideoView.reset();
                mVirtualVideo.reset();
                mVirtualVideoView.setPreviewAspectRatio(asp);
                mVirtualVideo.setPreviewAspectRatio(asp);
                mVirtualVideo.addScene(mScene);
                mVirtualVideo.build(mVirtualVideoView);
            } catch (InvalidArgumentException e) {
                e.printStackTrace();
            } catch (InvalidStateException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Restores the initial fit in both the overlay and the image. Needs mScene, which exists only
     * once the posted build has run.
     */
    public void resetShow() {
        MediaObject mediaObject = mScene.getAllMedia().get(mScene.getAllMedia().size() - 1);
        if (mediaObject != null) {
            mDragMediaView.setData(new RectF(mMediaShow.left * mRlVideo.getWidth(),
                    mMediaShow.top * mRlVideo.getHeight(),
                    mMediaShow.right * mRlVideo.getWidth(),
                    mMediaShow.bottom * mRlVideo.getHeight()));
            mediaObject.setShowRectF(mMediaShow);
            mediaObject.refresh();
        }
    }

    /**
     * Restores the fit, sets the frame listener's time to -1 and refreshes the image, so it is
     * drawn again through the listener; results arrive in the face callback set in init.
     */
    public void detectFace() {
        if (mFrameListener != null) {
            resetShow();
            mFrameListener.setTime(-1L);

            MediaObject mediaObject = mScene.getAllMedia().get(mScene.getAllMedia().size() - 1);
            mediaObject.refresh();
        }
    }

    /**
     * Builds the filter list as one SkinBeauty from mBeautyInfo, then for each face its adjustment
     * and five-senses configs when not null, and replaces the image's filters with it.
     */
    public void modifyBeauty() {
        MediaObject mediaObject = mScene.getAllMedia().get(mScene.getAllMedia().size() - 1);

        ArrayList<VisualFilterConfig> visualFilterConfigs = new ArrayList<>();
        VisualFilterConfig.SkinBeauty beautyConfig = new VisualFilterConfig.SkinBeauty(mBeautyInfo.getValueBeautify());
        beautyConfig.setWhitening(mBeautyInfo.getValueWhitening());
        beautyConfig.setRuddy(mBeautyInfo.getValueRuddy());
        visualFilterConfigs.add(beautyConfig);

        final ArrayList<BeautyFaceInfo> faceList = mBeautyInfo.getFaceList();
        if (faceList != null && faceList.size() > 0) {
            for (BeautyFaceInfo faceInfo : faceList) {
                final VisualFilterConfig.FaceAdjustment faceConfig = faceInfo.getFaceConfig();
                if (faceConfig != null) {
                    visualFilterConfigs.add(faceConfig);
                }

                final VisualFilterConfig.FaceAdjustmentExtra faceConfigExtra = faceInfo.getFiveSensesConfig();
                if (faceConfigExtra != null) {
                    visualFilterConfigs.add(faceConfigExtra);
                }
            }
        }

        try {
            mediaObject.changeFilterList(visualFilterConfigs);
        } catch (InvalidArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Works on a pool thread with a copy of the scene, so the preview is not changed. The output
     * bitmap has the image's own size. A null bgColor keeps the copied background, one color sets
     * a solid one, and other lengths build a gradient.
     */
    public void getSnapshot(int[] bgColor, OnGenerateSnapshotListener snapshotListener) {
        final Activity activity = getActivity();
        ThreadPoolUtils.executeEx(() -> {
            VirtualVideo virtualVideo = new VirtualVideo();
            Scene scene = mScene.copy();
            virtualVideo.addScene(scene);

            MediaObject mediaObject = scene.getAllMedia().get(scene.getAllMedia().size() - 1);
            // Clearing the show rectangle lets the image fill the whole snapshot instead of its
            // fitted preview area.
            mediaObject.setShowRectF(null);

            if (bgColor != null) {
                if (1 == bgColor.length) {
                    // With more than one media, index 0 holds an old gradient layer, which is
                    // dropped before the new background is set.
                    if (1 < scene.getAllMedia().size()) {
                        scene.getAllMedia().remove(0);
                    }

                    scene.setBackground(bgColor[0]);
                } else {
                    if (1 < scene.getAllMedia().size()) {
                        scene.getAllMedia().remove(0);
                    }

                    try {
                        Bitmap bitmap = getGradientBitmap(mediaObject.getWidth(), mediaObject.getHeight(), bgColor);
                        MediaObject mediaImg = new MediaObject(bitmap);
                        scene.getAllMedia().add(0, mediaImg);
                        bitmap.recycle();
                    } catch (InvalidArgumentException e) {
                        e.printStackTrace();
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(mediaObject.getWidth(), mediaObject.getHeight(),
                    Bitmap.Config.ARGB_8888);
            boolean captureSuccess = virtualVideo.getSnapshot(activity, 1f, bitmap, true);
            virtualVideo.release();

            // The result is delivered on the UI thread; a null listener means the result is
            // dropped.
            activity.runOnUiThread(() -> {
                if (snapshotListener != null) {
                    if (captureSuccess) {
                        snapshotListener.onSuccess(bitmap);
                    } else {
                        snapshotListener.onFailure("VirtualVideo generate snapshot failure!");
                    }
                }
            });
        });
    }

    /**
     * Fills the whole bitmap with a gradient from top to bottom; null positions spread the colors
     * evenly, so two colors run from the first at the top to the second at the bottom.
     */
    private Bitmap getGradientBitmap(int width, int height, int[] color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        //创建一个竖直方向的线性渐变Shader
        paint.setShader(new LinearGradient(0, 0, 0, height,
                color, null, Shader.TileMode.CLAMP));
        //填充整个位图
        canvas.drawRect(0, 0, width, height, paint);

        return bitmap;
    }

    /**
     * The gradient bitmap is built on the calling thread from the container size, the scene is
     * changed on a pool thread, and the preview is rebuilt back on the UI thread.
     */
    private void updateBackgroundColor(int[] color) {
        final boolean useGradient = 2 == color.length;

        int width = mRlVideo.getWidth();
        int height = mRlVideo.getHeight();
        if (useGradient) {
            mBitmap = getGradientBitmap(width, height, color);
        }
        // Final copy for use inside the runnable; with a single color it holds the previous
        // gradient but is not used.
        final Bitmap gradientBitmap = mBitmap;

        ThreadPoolUtils.executeEx(new Runnable() {
            @Override
            public void run() {
                try {
                    // Exactly two media means a gradient layer sits at index 0; it is removed so
                    // layers do not pile up.
                    if (2 == mScene.getAllMedia().size()) {
                        mScene.getAllMedia().remove(0);
                    }

                    if (useGradient) {
                        MediaObject mediaObject = new MediaObject(gradientBitmap);
                        mScene.getAllMedia().add(0, mediaObject);
                        gradientBitmap.recycle();
                    } else {
                        mScene.setBackground(color[0]);
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                mVirtualVideoView.reset();
                                mVirtualVideo.reset();
                                mVirtualVideo.addScene(mScene);
                                mVirtualVideo.build(mVirtualVideoView);
                            } catch (InvalidStateException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Each lifecycle override below forwards the same event to the analytics helper after the
     * default handling.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
