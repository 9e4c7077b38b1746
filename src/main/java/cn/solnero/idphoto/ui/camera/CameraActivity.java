/*
 * Runs the phone-camera capture screen for an ID photo and sends its result into EditActivity
 * through EditFlow. The result can be a camera shot, an album image or a bundled sample portrait.
 * Buttons bound in CameraViewModel call back through CameraNavigator into takePic, switchC,
 * switchF, album and back. onResume, surfaceCreated and switchC open the camera; onPause,
 * surfaceDestroyed and switchC release it. mCamera is the shared handle, and it is null whenever
 * nothing is held. setupCamera fixes the preview and picture sizes and sets picHeight. capture
 * passes the picture bytes, screen width, picHeight and a crop height to CameraViewModel.savePic,
 * and the saved path goes on to editing only when the network is connected.
 */
package cn.solnero.idphoto.ui.camera;

import android.content.Intent;
import android.content.res.AssetManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.Toast;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.base.ui.BaseActivity;
import cn.solnero.idphoto.base.ui.utils.Sp;
import cn.solnero.idphoto.base.utils.AlbumUtil;
import cn.solnero.idphoto.base.utils.Router;
import cn.solnero.idphoto.base.utils.ToastUtil;
import cn.solnero.idphoto.databinding.ActivityCBinding;
import cn.solnero.idphoto.ui.edit.EditActivity;
import cn.solnero.idphoto.ui.edit.EditFlow;
import cn.solnero.idphoto.ui.tutorial.TutorialActivity;
import cn.solnero.idphoto.utils.CameraUtil;
import cn.solnero.idphoto.utils.Constants;
import cn.solnero.idphoto.utils.SensorsTrackerWrapper;

import com.bumptech.glide.Glide;
import com.solnero.common.network.NetWorkUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * 手机拍照
 */
public class CameraActivity extends BaseActivity<ActivityCBinding, CameraViewModel>
        implements SurfaceHolder.Callback, CameraNavigator {

    private SurfaceHolder mHolder;//用于预览
    private int mCameraId = 1;//当前摄像头的id，后置是0，前置是1，默认前置
    private int screenWidth, screenHeight, picHeight;//手机屏幕的宽度和高度，拍摄生成的图片的高度
    /**
     * Screen height left below a 4:3 area as wide as the screen; set in initData and subtracted
     * again in setupCamera, so camera sizes are matched against that 4:3 height.
     */
    private int menuPopViewHeight;
    /**
     * Flash toggle state, 0 off and 1 on, flipped only by switchFlash; setupCamera picks the flash
     * icon from it.
     */
    private int light_num = 0;
    /**
     * Mirrors light_num as a boolean; onResume and switchC reapply it to a freshly opened rear
     * camera.
     */
    private boolean isLightOn = false;
    /**
     * True from the call to takePicture until savePic reports success or error; capture ignores
     * taps while it is set.
     */
    private boolean isCapture = false;
    /**
     * The one held camera; null after releaseCamera or when opening failed, and the camera methods
     * check for null before using it.
     */
    private Camera mCamera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SensorsTrackerWrapper.trackHdEventView("手机拍照", "");
        // The tutorial starts when the flag reads true, which is also its default when unset; this
        // activity still goes on to set itself up.
        if (Sp.getBoolean("isfirsfortutorialActivity", true)) {
            Router.get().goActivity(getActivity(), TutorialActivity.class);
        }
        // Without a chosen ID size the screen closes before any view or camera setup; initData,
        // switchC and onResume all read getIdSize().getTitle() and depend on this check.
        if (EditFlow.getInstance().getIdSize() == null) {
            finish();
            return;
        }
        initView();
        initData();
    }

    private void initView() {
        // The bundled sample portrait is copied from assets into the app's private files directory
        // on each creation, and imagePath points at that copy for the sample click below.
        String tep = "ic_man.png";
        String imagePath = getFilesDir() + File.separator + tep;
        copyImageFromAssets(tep);
        // With the callback registered, surfaceCreated and surfaceDestroyed start and release the
        // camera along with the SurfaceView's surface.
        mHolder = getViewDataBinding().surfaceView.getHolder();
        mHolder.addCallback(this);
        // The view model's bound commands reach this activity through CameraNavigator only after
        // this is set.
        getViewModel().setNavigator(this);
        initTips();
        getViewDataBinding().ivSample.setOnClickListener(view -> {
            // The sample enters editing as a Free photo, through the same EditFlow path used by
            // camera and album images.
            EditFlow.getInstance().setPhotoType(Constants.FileFromWhere.Free).setOrigin(imagePath);
            Router.get().goActivity(CameraActivity.this, EditActivity.class);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        getViewDataBinding().ivClose.setOnClickListener(view -> {
            getViewDataBinding().llTest.setVisibility(View.GONE);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    @Override
    public String getPageName() {
        return getString(R.string.capture);
    }

    private void initTips() {
        getViewDataBinding().tvTip.setOnClickListener(view -> {
            SensorsTrackerWrapper.trackHdEventClick("", "手机拍照", "", "", "拍照教程");
            Router.get().goActivity(this, TutorialActivity.class);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    private void initData() {
        // 加载动画
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.huxi);
        // 启动动画效果
        getViewDataBinding().tvTip.startAnimation(animation);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // Integer arithmetic; for a 1080 by 2340 screen, 1080*4/3 = 1440, so menuPopViewHeight is
        // 900 and setupCamera matches sizes against 2340 - 900 = 1440.
        menuPopViewHeight = screenHeight - screenWidth * 4 / 3;
        // With the title 结婚证 only jiehunImageview is shown; any other size shows renxiangSmall.
        // onResume later repeats this choice with the camera id taken into account.
        if (TextUtils.equals(EditFlow.getInstance().getIdSize().getTitle(), "结婚证")) {
            getViewDataBinding().jiehunImageview.setVisibility(View.VISIBLE);
            getViewDataBinding().renxiangSmall.setVisibility(View.GONE);
            getViewDataBinding().renxiangBig.setVisibility(View.GONE);
        } else {
            getViewDataBinding().jiehunImageview.setVisibility(View.GONE);
            getViewDataBinding().renxiangSmall.setVisibility(View.VISIBLE);
            getViewDataBinding().renxiangBig.setVisibility(View.GONE);
        }
    }

    /**
     * 获取和surfaceview尺寸相近（不一定要大）的尺寸
     *
     * @param sizes  尺寸集合
     * @param width  surfaceview的宽度或高度
     * @param height surfaceview的高度或宽度
     * @return 返回和手机宽度或高度相近的Size
     */
    private static Camera.Size getOptimalSize(List<Camera.Size> sizes, int width, int height) {

        final double ASPECT_TOLERANCE = 0.1;
        // Camera sizes list the long side as width, so size.width / size.height is compared with
        // height / width of the portrait target.
        double targetRatio = (double) height / width;

        Camera.Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;

        int targetHeight = height;

        // Try to find an size match aspect ratio and size
        //选择高度接近目标高度的
        for (Camera.Size size : sizes) {
            double ratio = (double) size.width / size.height;
            // With a 1080 by 1440 target the ratio is 1.333; 1920x1080 (1.778) is skipped, while
            // 1440x1080 and 1280x960 both pass, and 1440x1080 wins because |1080 - 1440| = 360 is
            // below |960 - 1440| = 480.
            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE) continue;
            // Strict less-than keeps the earlier size when two are equally close.
            if (Math.abs(size.height - targetHeight) < minDiff) {
                optimalSize = size;
                minDiff = Math.abs(size.height - targetHeight);
            }
        }

        // Cannot find the one match the aspect ratio, ignore the requirement
        //如果没有找到合适的，那么就忽略之前的要求，找到高度接近目标高度的就行
        if (optimalSize == null) {
            // Fallback when no size is within 0.1 of the ratio: the height closest to the target
            // wins regardless of shape. An empty list leaves the result null.
            minDiff = Double.MAX_VALUE;
            for (Camera.Size size : sizes) {
                if (Math.abs(size.height - targetHeight) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - targetHeight);
                }
            }
        }
        return optimalSize;
    }

    /**
     * 闪光灯的打开与关闭
     */
    private void switchFlash() {
        // Flash works only from the rear camera; with the front camera (id 1) a tip is shown and
        // no state changes.
        if (mCamera == null) return;
        if (mCameraId == 1) {
            ToastUtil.show(getString(R.string.string_course_camera_tip_error2));
            return;
        }
        try {
            // Each press flips light_num between 0 and 1, keeps isLightOn in step, applies the
            // matching flash mode and swaps the icon; any other light_num value does nothing.
            switch (light_num) {
                case 0:
                    light_num = 1;
                    isLightOn = true;
                    turnLightOnCamera(mCamera);
                    Glide.with(this).load(R.mipmap.ic_flash_on).into(getViewDataBinding().ivFlash);

                    break;
                case 1:
                    light_num = 0;
                    isLightOn = false;
                    turnLightOffCamera(mCamera);
                    Glide.with(this).load(R.mipmap.ic_flash).into(getViewDataBinding().ivFlash);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(getString(R.string.string_flash_error));
        }
    }

    @Override
    public void album() {
        SensorsTrackerWrapper.trackHdEventClick("", "手机拍照", "", "", "相册");
        // Request code 100 is the value onActivityResult checks before it accepts the picked
        // image.
        AlbumUtil.takePicture(this, 100);
    }


    @Override
    public void switchF() {
        switchFlash();
    }

    @Override
    public void switchC() {
        SensorsTrackerWrapper.trackHdEventClick("", "手机拍照", "", "", "镜头翻转");

        // The held camera has to be released first, because initCamera opens a camera only when
        // mCamera is null.
        releaseCamera();
        //切换前后摄像头
        mCameraId = (mCameraId + 1) % 2;
        // After the id flips (1 becomes 0, 0 becomes 1), the other camera is opened and previewed
        // with sizes chosen again by setupCamera.
        initCamera();
        startPreview();
        // The overlays follow the new camera: 结婚证 keeps only jiehunImageview, the front camera
        // shows renxiangBig and hides the flash button, the rear camera shows renxiangSmall and
        // the flash button.
        if (TextUtils.equals(EditFlow.getInstance().getIdSize().getTitle(), "结婚证")) {
            getViewDataBinding().jiehunImageview.setVisibility(View.VISIBLE);
            getViewDataBinding().renxiangBig.setVisibility(View.GONE);
            getViewDataBinding().renxiangSmall.setVisibility(View.GONE);
        } else if (mCameraId == 1) {
            getViewDataBinding().renxiangBig.setVisibility(View.VISIBLE);
            getViewDataBinding().renxiangSmall.setVisibility(View.GONE);
            getViewDataBinding().ivFlash.setVisibility(View.GONE);
        } else {
            getViewDataBinding().renxiangBig.setVisibility(View.GONE);
            getViewDataBinding().renxiangSmall.setVisibility(View.VISIBLE);
            getViewDataBinding().ivFlash.setVisibility(View.VISIBLE);
        }
        // The front camera is always set to flash off; the rear camera gets the mode recorded in
        // isLightOn, so the flash choice survives a round trip through the front camera.
        if (mCameraId == 1) {
            turnLightOffCamera(mCamera);
        } else {
            if (isLightOn) {
                turnLightOnCamera(mCamera);
            } else {
                turnLightOffCamera(mCamera);
            }
        }
    }

    @Override
    public void back() {
        onBackPressed();
    }

    /**
     * 点击进行拍照
     */
    @Override
    public void takePic() {
        SensorsTrackerWrapper.trackHdEventClick("", "手机拍照", "", "", "拍照按钮");
        capture();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera released in onPause is reopened here. surfaceCreated also calls startPreview,
        // and each call reapplies sizes and display to whatever camera is held.
        initCamera();
        startPreview();
        if (TextUtils.equals(EditFlow.getInstance().getIdSize().getTitle(), "结婚证")) {
            getViewDataBinding().jiehunImageview.setVisibility(View.VISIBLE);
            getViewDataBinding().renxiangBig.setVisibility(View.GONE);
            getViewDataBinding().renxiangSmall.setVisibility(View.GONE);
        } else if (mCameraId == 1) {
            getViewDataBinding().renxiangBig.setVisibility(View.VISIBLE);
            getViewDataBinding().renxiangSmall.setVisibility(View.GONE);
        } else {
            getViewDataBinding().renxiangBig.setVisibility(View.GONE);
            getViewDataBinding().renxiangSmall.setVisibility(View.VISIBLE);
            // Only this branch, the rear camera for sizes other than 结婚证, reapplies isLightOn to
            // the reopened camera.
            if (isLightOn) {
                turnLightOnCamera(mCamera);
            } else {
                turnLightOffCamera(mCamera);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing here frees the camera while the screen is hidden and sets mCamera to null, so
        // onResume opens it again.
        releaseCamera();
    }

    /**
     * 获取Camera实例
     */
    private Camera getCamera(int id) {
        // Any camera still held is stopped and released before the requested id is opened.
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        Camera camera = null;
        try {
            // Camera.open throws when the id can't be opened; the exception is printed and null is
            // returned.
            camera = Camera.open(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return camera;
    }

    private void initCamera() {
        // Opens only when nothing is held, so calls from onResume, surfaceCreated and switchC
        // share one camera. A camera that can't be opened leaves mCamera null.
        if (mCamera == null) {
            mCamera = getCamera(mCameraId);
        }
    }


    /**
     * 开始预览相机内容
     */
    private void startPreview() {
        // Opens a camera if none is held, then configures sizes, attaches the SurfaceHolder, sets
        // rotation through CameraUtil and starts the preview; with no camera it does nothing. An
        // IOException from setPreviewDisplay shows a toast.
        try {
            if (mCamera == null) {
                initCamera();
            }
            if (mCamera != null) {
                setupCamera(mCamera);//设置相机
                mCamera.setPreviewDisplay(mHolder);//通过surfaceview显示取景画面
                CameraUtil.getInstance().setCameraDisplayOrientation(this, mCameraId, mCamera);
                mCamera.startPreview();
            }
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Unable to open camera.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 拍照，并保存到本地。
     */
    private void capture() {
        try {
            // No shot is taken when no camera is held, its parameters can't be read, or an earlier
            // shot is still being saved.
            if (mCamera == null) return;
            Camera.Parameters parameters = mCamera.getParameters();
            if (parameters == null) return;
            if (isCapture) return;
            isCapture = true;
            mCamera.takePicture(null, null, (data, camera) -> {
                // The crop height is the smaller of the screen height above rlBottom and
                // picHeight; for example 2340 - 400 = 1940 against a picHeight of 1440 gives 1440.
                int cropHeight = Math.min(screenHeight - getViewDataBinding().rlBottom.getMeasuredHeight(), picHeight);
                // Both callbacks clear isCapture. The failure paths call startPreview because the
                // preview stops once takePicture fires.
                getViewModel().savePic(getActivity(), mCameraId, data, screenWidth, picHeight, cropHeight, path -> {
                    isCapture = false;
                    if (TextUtils.isEmpty(path)) {
                        Toast.makeText(getActivity(), getString(R.string.save_pic_failed), Toast.LENGTH_SHORT).show();
                        startPreview();
                    } else {
                        // A saved photo is not passed on without a network connection; the preview
                        // restarts so another shot can be taken.
                        if (!NetWorkUtil.isNetworkConnected(this)) {
                            ToastUtil.show(getResources().getString(R.string.string_Internet_error));
                            startPreview();
                            return;
                        }
                        EditFlow.getInstance().setOrigin(path);
                        // Camera id 0 marks the photo BackCamera; any other id marks it
                        // FontCamera.
                        if (mCameraId == 0) {
                            EditFlow.getInstance().setPhotoType(Constants.FileFromWhere.BackCamera);
                        } else {
                            EditFlow.getInstance().setPhotoType(Constants.FileFromWhere.FontCamera);
                        }
                        Router.get().goActivity(getActivity(), EditActivity.class);
                    }
                }, error -> {
                    isCapture = false;
                    Toast.makeText(getActivity(), getString(R.string.save_pic_failed), Toast.LENGTH_SHORT).show();
                    startPreview();
                });
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置相机拍照输出图片的大小和预览输出的大小
     *
     * @param camera
     */
    private void setupCamera(Camera camera) {
        // Without readable parameters nothing is configured; the surface keeps its size and
        // picHeight keeps its last value.
        Camera.Parameters parameters = getParameters(camera);
        if (parameters == null) return;
        List<String> focusModes = parameters.getSupportedFocusModes();
        // Continuous picture focus is set only when the camera lists it; otherwise the camera's
        // current focus mode stays.
        if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            //如果是具备自动连续对比则设置为自动对焦
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }

        // Preview and picture sizes are chosen separately from their own lists against the same
        // 4:3 target, screenWidth by screenHeight - menuPopViewHeight.
        Camera.Size previewSize = getOptimalSize(parameters.getSupportedPreviewSizes(), screenWidth, screenHeight - menuPopViewHeight);
        Camera.Size pictureSize = getOptimalSize(parameters.getSupportedPictureSizes(), screenWidth, screenHeight - menuPopViewHeight);

        parameters.setPictureSize(pictureSize.width, pictureSize.height);
        parameters.setPreviewSize(previewSize.width, previewSize.height);

        // The icon shows light_num's state on the rear camera and always shows off on the front
        // camera.
        if (mCameraId == 0) {
            if (light_num == 0) {
                Glide.with(this).load(R.mipmap.ic_flash).into(getViewDataBinding().ivFlash);
            } else {
                Glide.with(this).load(R.mipmap.ic_flash_on).into(getViewDataBinding().ivFlash);
            }
        } else {
            Glide.with(this).load(R.mipmap.ic_flash).into(getViewDataBinding().ivFlash);
        }

        // The chosen focus and sizes take effect only when the parameters are written back here.
        camera.setParameters(parameters);

        // Picture width over height gives the portrait height for the screen width: 1440x1080 on a
        // 1080-pixel-wide screen gives 1080*1440/1080 = 1440. The SurfaceView is set to that
        // height and centered, so the preview has the picture's shape.
        picHeight = screenWidth * pictureSize.width / pictureSize.height;
        FrameLayout.LayoutParams llparams = new FrameLayout.LayoutParams(screenWidth, screenWidth * pictureSize.width / pictureSize.height);
        llparams.gravity = Gravity.CENTER;
        getViewDataBinding().surfaceView.setLayoutParams(llparams);
    }

    private void releaseCamera() {
        // The preview callback is cleared before stopping and releasing. Setting mCamera to null
        // lets initCamera open a camera next time. Calling this with nothing held does nothing.
        if (mCamera != null) {
            //关掉回调
            mCamera.setPreviewCallback(null);
            //停止预览
            mCamera.stopPreview();
            //释放相机
            mCamera.release();
            mCamera = null;
            System.gc();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        //可以在这里做其他的配置
    }

    /**
     * surfaceView被创建时
     * 此时应该开启预览
     *
     * @param holder
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The surface now exists, so the preview is started on it, opening a camera if none is
        // held.
        startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera is released along with the surface it was drawing to.
        releaseCamera();
    }

    /**
     * 相册选择图片回来
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent, as when the picker returns nothing, ends handling early.
        if (data == null) return;
        // 100 matches the request code sent by album().
        if (requestCode == 100) {
            // The image is accepted only when the Uri resolves to a non-empty path, the network is
            // connected and the file exists; each failure shows its own message and the screen
            // stays open.
            String picPath = AlbumUtil.getImagePathFormUri(this, data.getData());
            if (TextUtils.isEmpty(picPath)){
                ToastUtil.show("选择图片失败");
            }else {
                if (!NetWorkUtil.isNetworkConnected(this)) {
                    ToastUtil.show(getResources().getString(R.string.string_Internet_error));
                    return;
                }
                File file = new File(picPath);
                if (file.exists()) {
                    Log.e("CameraActivity", picPath);
                    // Album images enter editing as File photos.
                    EditFlow.getInstance().setPhotoType(Constants.FileFromWhere.File).setOrigin(picPath);
                    Router.get().goActivity(this, EditActivity.class);
                } else {
                    ToastUtil.show("照片已损坏");
                }
            }
        }
    }

    public void turnLightOnCamera(Camera mCameralight) {
        try {
            // The flash is turned on only when the current mode isn't already ON and the camera
            // lists ON as supported. If the parameters can't be read, or anything here throws, the
            // flash error toast is shown instead.
            Camera.Parameters mParametersLight = getParameters(mCameralight);
            if (mParametersLight == null) {
                ToastUtil.show(getString(R.string.string_flash_error));
                return;
            }
            List<String> flashModes = mParametersLight.getSupportedFlashModes();
            String flashMode = mParametersLight.getFlashMode();
            // Flash already on
            if (Camera.Parameters.FLASH_MODE_ON.equals(flashMode)) {
                return;
            }

            if (flashModes.contains(Camera.Parameters.FLASH_MODE_ON)) {
                // Turn on the flash
                mParametersLight.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
                mCameralight.setParameters(mParametersLight);
            }
        } catch (Exception e) {
            ToastUtil.show(getString(R.string.string_flash_error));
        }
    }

    public void turnLightOffCamera(Camera mCameralight) {
        try {
            // Works like turnLightOnCamera but sets OFF. A null current flash mode returns quietly
            // without a toast.
            Camera.Parameters mParametersLight = getParameters(mCameralight);
            if (mParametersLight == null) {
                ToastUtil.show(getString(R.string.string_flash_error));
                return;
            }
            List<String> flashModes = mParametersLight.getSupportedFlashModes();
            String flashMode = mParametersLight.getFlashMode();
            if (flashMode == null) {
                return;
            }
            // Flash already off
            if (Camera.Parameters.FLASH_MODE_OFF.equals(flashMode)) {
                return;
            }

            if (flashModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                // Turn off the flash
                mParametersLight.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                mCameralight.setParameters(mParametersLight);
            }
        } catch (Exception e) {
            ToastUtil.show(getString(R.string.string_flash_error));
        }
    }

    private Camera.Parameters getParameters(Camera mCameraLight) {
        // Returns null both for no camera and when getParameters throws, so callers treat either
        // case as unavailable.
        if (mCameraLight == null) return null;
        Camera.Parameters mParametersLight = null;
        try {
            mParametersLight = mCameraLight.getParameters();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mParametersLight;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void copyImageFromAssets(String imageName) {
        AssetManager assetManager = getAssets();
        try {
            // Streams the asset in 1 KB chunks into the private file of the same name, replacing
            // any earlier copy. An IOException is printed, and whatever was already written stays.
            InputStream inputStream = assetManager.open(imageName);
            OutputStream fileOutputStream = openFileOutput(imageName, MODE_PRIVATE);
            byte[] buffer = new byte[1024];
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, bytesRead);
            }
            inputStream.close();
            fileOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getBindingVariable() {
        return 4;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_c;
    }
}
