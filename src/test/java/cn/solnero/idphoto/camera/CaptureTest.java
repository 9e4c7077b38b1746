package cn.solnero.idphoto.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Camera;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.TestApp;
import cn.solnero.idphoto.model.http.lp.utils.UserManager;
import cn.solnero.idphoto.ui.MainActivity;
import cn.solnero.idphoto.ui.camera.CameraActivity;
import cn.solnero.idphoto.ui.edit.EditActivity;
import cn.solnero.idphoto.ui.edit.EditFlow;
import cn.solnero.idphoto.ui.splash.SplashActivity;
import cn.solnero.idphoto.ui.tutorial.TutorialActivity;
import cn.solnero.idphoto.utils.Constants;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CaptureTest.DeviceCamera.class)
public class CaptureTest {

    /** Robolectric's camera, whose sensor sees the picture the test puts in front of it. */
    @Implements(Camera.class)
    public static class DeviceCamera extends ShadowCamera {
        static byte[] frame;
        @RealObject
        private Camera camera;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            jpeg.onPictureTaken(frame, camera);
        }
    }

    @BeforeClass
    public static void server() {
        TestApp.server();
    }

    @Before
    public void device() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
        Bitmap scene = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        new Canvas(scene).drawColor(Color.rgb(40, 90, 200));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        scene.compress(Bitmap.CompressFormat.JPEG, 90, out);
        DeviceCamera.frame = out.toByteArray();
    }

    static MainActivity openMain() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("cn.solnero.idphoto");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.agreenView).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        TestApp.waitFor(() -> UserManager.getInstance().getUserInfo() != null);
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** Answers the activity's last permission request with what the device now grants. */
    static void answerPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = activity.checkSelfPermission(request.requestedPermissions[i]);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    @Test
    public void shutterFromTheSizeGridOpensTheEditor() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        MainActivity main = openMain();
        RecyclerView grid = main.findViewById(R.id.recycler_view);
        TestApp.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0 && grid.getChildCount() > 0);
        grid.getChildAt(0).performClick();
        TestApp.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        DialogFragment explain = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog");
        RecyclerView rows = explain.getDialog().findViewById(R.id.recycler_view);
        System.out.println("rows " + rows.getAdapter().getItemCount());
        explain.getDialog().findViewById(R.id.btn_confirm).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        answerPermissions(main);
        Intent settings = shadowOf(main).getNextStartedActivity();
        System.out.println("next " + settings);
        ShadowEnvironment.setIsExternalStorageManager(true);
        shadowOf(main).receiveResult(settings, Activity.RESULT_OK, null);
        Intent toCamera = shadowOf(main).getNextStartedActivity();
        System.out.println("next " + toCamera);
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, toCamera).setup().get();
        System.out.println("next " + shadowOf(camera).getNextStartedActivity());
        camera.findViewById(R.id.iv_take).performClick();
        TestApp.waitFor(() -> shadowOf(camera).peekNextStartedActivity() != null);
        Intent edit = shadowOf(camera).getNextStartedActivity();
        System.out.println("next " + edit + " " + EditFlow.getInstance().getOrigin() + " " + EditFlow.getInstance().getPhotoType() + " " + EditFlow.getInstance().getIdSize().getTitle());
    }
}
