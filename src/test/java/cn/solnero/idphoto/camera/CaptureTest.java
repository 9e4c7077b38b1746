/*
 * Exercises how a photo enters the editor: shooting with the camera, picking from the gallery or
 * the camera's album, or using the bundled sample, plus the permission explain dialog, a busy
 * camera and the tutorial. DeviceCamera replaces Robolectric's camera so a picture returns the
 * JPEG built in device(), records the flash mode at the shot and can refuse to open. Its static
 * fields are shared between the shadow and the tests and are set again before each test. Each
 * successful path ends when EditActivity starts and the EditFlow singleton holds the size, source
 * type and original file path.
 */
package cn.solnero.idphoto.camera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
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
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.TestApp;
import cn.solnero.idphoto.model.http.lp.utils.UserManager;
import cn.solnero.idphoto.model.idsize.IDSize;
import cn.solnero.idphoto.base.ui.adapter.BaseBindingAdapter;
import cn.solnero.idphoto.ui.MainActivity;
import cn.solnero.idphoto.ui.camera.CameraActivity;
import cn.solnero.idphoto.ui.dialog.PermissionExplainDialog;
import cn.solnero.idphoto.ui.edit.EditActivity;
import cn.solnero.idphoto.ui.edit.EditFlow;
import cn.solnero.idphoto.ui.splash.SplashActivity;
import cn.solnero.idphoto.ui.tutorial.TutorialActivity;
import cn.solnero.idphoto.utils.Constants;

/**
 * Registering the shadow here routes every Camera call in these tests through DeviceCamera.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CaptureTest.DeviceCamera.class)
public class CaptureTest {

    /** Robolectric's camera; its sensor sees the frame the test puts in front of it. */
    @Implements(Camera.class)
    public static class DeviceCamera extends ShadowCamera {
        /**
         * JPEG bytes returned by every shot; device() sets them before each test.
         */
        static byte[] frame;
        /**
         * Written during takePicture so the test can check the flash mode afterwards; device()
         * does not reset it.
         */
        static String flashAtShot;
        static boolean inUse; // another app holds every camera
        /**
         * The Camera being shadowed, used to read its parameters.
         */
        @RealObject
        private Camera camera;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            flashAtShot = camera.getParameters().getFlashMode();
            jpeg.onPictureTaken(frame, camera);
        }

        @Implementation
        protected static Camera open(int cameraId) {
            if (inUse) {
                throw new RuntimeException("Fail to connect to camera service");
            }
            return ShadowCamera.open(cameraId);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private byte[] jpeg;

    @BeforeClass
    public static void server() {
        TestApp.server();
    }

    @Before
    public void device() {
        // Camera 0 faces back with orientation 90 and camera 1 faces front with orientation 270;
        // the 90 is why the back camera's landscape frame is expected upright.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
        ShadowEnvironment.addExternalDir("sdcard");
        // A solid-colour 640 by 480 scene compressed to JPEG at quality 90 serves as the sensor
        // frame and as the gallery file.
        Bitmap scene = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        new Canvas(scene).drawColor(Color.rgb(40, 90, 200));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        scene.compress(Bitmap.CompressFormat.JPEG, 90, out);
        jpeg = out.toByteArray();
        // The static fields outlive a single test, so they are reset here.
        DeviceCamera.frame = jpeg;
        DeviceCamera.inUse = false;
    }

    /** The centre button with every permission granted; the first run's tutorial is left started. */
    private CameraActivity openCamera() {
        // Granting all three permissions before the main screen opens means no explain dialog
        // appears.
        grant(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = TestApp.openMain();
        TestApp.tap(main.findViewById(R.id.btn_main_camera));
        return Robolectric.buildActivity(CameraActivity.class, next(main, CameraActivity.class)).setup().get();
    }

    private void grant(String... permissions) {
        shadowOf(app).grantPermissions(permissions);
    }

    /**
     * Like ProfileTest.started but returns the intent without building the activity, so a launch
     * can be checked without creating the screen.
     */
    private static Intent next(Activity activity, Class<?> expected) {
        TestApp.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Confirms the explain dialog; the system prompt answers with what the test grants. */
    private void confirmAndAnswer(MainActivity main, String... granted) {
        DialogFragment explain = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog");
        TestApp.tap(explain.getDialog().findViewById(R.id.btn_confirm));
        // Grants go in first, so the results built below read granted for these permissions and
        // denied for the rest.
        grant(granted);
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        int[] results = new int[asked.length];
        // Each result is the current check value, GRANTED (0) or DENIED (-1), in the same order as
        // the requested names.
        for (int i = 0; i < results.length; i++) {
            results[i] = main.checkSelfPermission(asked[i]);
        }
        // Robolectric queues the permission request as a started activity; popping it gives the
        // intent the result is addressed to.
        Intent prompt = shadowOf(main).getNextStartedActivity();
        // The result carries the extras the framework uses for permission results, so the
        // activity's callback sees the answer just as from the system prompt.
        shadowOf(main).receiveResult(prompt, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }

    private static int explainRows(MainActivity main) {
        // Waits until the fragment tagged "dialog" is the explain dialog, then counts its rows.
        TestApp.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("dialog") instanceof PermissionExplainDialog);
        DialogFragment explain = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog");
        return ((RecyclerView) explain.getDialog().findViewById(R.id.recycler_view)).getAdapter().getItemCount();
    }

    private static void pick(Activity activity, Uri uri) {
        Intent picker = shadowOf(activity).getNextStartedActivity();
        // Fails unless the last launch was a pick intent; a null uri gives a result intent with no
        // data.
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        Intent data = new Intent();
        data.setData(uri);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, data);
    }

    private File writeJpeg(String name) throws IOException {
        File file = new File(app.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(jpeg);
        }
        return file;
    }

    @Test
    public void shutterFromTheSizeGridOpensTheEditor() {
        MainActivity main = TestApp.openMain();
        RecyclerView grid = main.findViewById(R.id.recycler_view);
        TestApp.waitFor(() -> grid.getChildCount() > 0);
        // The first size in the grid is kept to check it is the one carried into the editor.
        IDSize size = ((BaseBindingAdapter<IDSize, ?>) grid.getAdapter()).getItem(0);
        TestApp.tap(grid.getChildAt(0));
        // Three permissions are missing but the dialog shows two rows.
        assertEquals(2, explainRows(main));
        confirmAndAnswer(main, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, next(main, CameraActivity.class)).setup().get();
        // On first run the camera screen starts the tutorial; it is only consumed here.
        next(camera, TutorialActivity.class);

        // The front camera has no flash; the back one fires it. Glide loads the flash icon.
        ImageView flash = camera.findViewById(R.id.iv_flash);
        // The flash icon is loaded asynchronously, so the test waits for a drawable before
        // tapping.
        TestApp.waitFor(() -> flash.getDrawable() != null);
        TestApp.tap(flash);
        assertEquals("前置摄像头不支持闪光灯", ShadowToast.getTextOfLatestToast());
        // The screen starts on the front camera; turning it opens camera 0, the back one.
        TestApp.tap(camera.findViewById(R.id.iv_turn_back));
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        TestApp.waitFor(() -> flash.getDrawable() != null);
        TestApp.tap(flash);

        TestApp.tap(camera.findViewById(R.id.iv_take));
        next(camera, EditActivity.class);
        assertEquals(Camera.Parameters.FLASH_MODE_ON, DeviceCamera.flashAtShot);
        EditFlow flow = EditFlow.getInstance();
        assertEquals(size.getTitle(), flow.getIdSize().getTitle());
        assertEquals(Constants.FileFromWhere.BackCamera, flow.getPhotoType());
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(flow.getOrigin(), bounds);
        // The sensor's landscape frame is stored upright
        assertEquals(480, bounds.outWidth);
        assertEquals(640, bounds.outHeight);
    }

    @Test
    public void refusedPermissionsOpenNoCameraThenTheSettingsPage() {
        grant(Manifest.permission.CAMERA);
        MainActivity main = TestApp.openMain();
        TestApp.tap(main.findViewById(R.id.btn_main_camera));
        // Only the missing storage permission is explained
        assertEquals(1, explainRows(main));
        confirmAndAnswer(main);
        // A wait whose condition is already true lets queued main-thread work run once before
        // checking that no camera screen started.
        TestApp.waitFor(() -> true);
        assertNull(shadowOf(main).getNextStartedActivity());

        // The second refusal, from the banner's tutorial dialog, opens the app's settings page
        TestApp.tap(main.findViewById(R.id.imageview));
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_camera) != null);
        TestApp.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_camera));
        explainRows(main);
        confirmAndAnswer(main);
        // A refusal after an earlier one sends the user to the app's settings page instead of
        // opening the camera.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void galleryFromTheBannerTutorialOpensTheEditor() throws IOException {
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = TestApp.openMain();
        TestApp.tap(main.findViewById(R.id.imageview));
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_gallery) != null);
        TestApp.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_gallery));
        TestApp.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        // The picker hands back a document; the app copies its content
        Uri picked = Uri.parse("content://com.android.providers.media.documents/document/image%3A7");
        // The content resolver returns the JPEG for this document uri, so the app's copy can be
        // compared byte for byte.
        shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(jpeg));
        pick(main, picked);
        next(main, EditActivity.class);
        EditFlow flow = EditFlow.getInstance();
        assertEquals(Constants.FileFromWhere.File, flow.getPhotoType());
        assertTrue(flow.getIdSize() != null);
        // The original is a copy of the picked content, not the document uri itself.
        assertArrayEquals(jpeg, readAll(new File(flow.getOrigin())));
    }

    @Test
    public void cameraAlbumRefusesWhatItCannotRead() throws IOException {
        CameraActivity camera = openCamera();
        next(camera, TutorialActivity.class);
        View album = camera.findViewById(R.id.iv_album);

        TestApp.tap(album);
        // A pick with no uri is reported as a selection failure.
        pick(camera, null);
        assertEquals("选择图片失败", ShadowToast.getTextOfLatestToast());

        TestApp.tap(album);
        // A file uri to a file that does not exist is reported as a damaged photo.
        pick(camera, Uri.fromFile(new File(app.getFilesDir(), "gone.jpg")));
        assertEquals("照片已损坏", ShadowToast.getTextOfLatestToast());

        File photo = writeJpeg("mine.jpg");
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is saved so it can be restored after the offline check.
        android.net.NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        TestApp.tap(album);
        pick(camera, Uri.fromFile(photo));
        // With no active network the pick stops at a toast and nothing is started.
        assertEquals("网络异常，请检查网络", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(camera).getNextStartedActivity());

        shadowOf(network).setActiveNetworkInfo(online);
        TestApp.tap(album);
        pick(camera, Uri.fromFile(photo));
        next(camera, EditActivity.class);
        // A file uri is used in place: the original path is the picked file's own path.
        assertEquals(photo.getPath(), EditFlow.getInstance().getOrigin());
        assertEquals(Constants.FileFromWhere.File, EditFlow.getInstance().getPhotoType());
    }

    @Test
    public void sampleThumbnailOpensTheEditorWithTheBundledPortrait() throws IOException {
        CameraActivity camera = openCamera();
        next(camera, TutorialActivity.class);
        TestApp.tap(camera.findViewById(R.id.iv_sample));
        next(camera, EditActivity.class);
        EditFlow flow = EditFlow.getInstance();
        assertEquals(Constants.FileFromWhere.Free, flow.getPhotoType());
        try (InputStream asset = app.getAssets().open("ic_man.png")) {
            // The sample flow stores an exact copy of the ic_man.png asset as the original.
            assertArrayEquals(readAll(asset), readAll(new File(flow.getOrigin())));
        }
    }

    @Test
    public void cameraHeldByAnotherAppLeavesTheScreenOpenUntilItIsFree() {
        // The first open throws, and the screen must stay open instead of finishing.
        DeviceCamera.inUse = true;
        CameraActivity camera = openCamera();
        assertFalse(camera.isFinishing());
        DeviceCamera.inUse = false;
        TestApp.tap(camera.findViewById(R.id.iv_turn_back));
        TestApp.tap(camera.findViewById(R.id.iv_turn_back));
        // Two flips end on camera 1, the front camera, so opening works again once inUse is
        // cleared.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
    }

    @Test
    public void tutorialStepsThroughOnFirstRunAndClosesFromTheTip() {
        CameraActivity camera = openCamera();
        TutorialActivity first = Robolectric.buildActivity(TutorialActivity.class, next(camera, TutorialActivity.class)).setup().get();
        TextView nextButton = first.findViewById(R.id.next_button);
        // On first run the close button is hidden, so the pages must be stepped through.
        assertEquals(View.GONE, first.findViewById(R.id.iv_close).getVisibility());
        String[] tips = first.getResources().getStringArray(R.array.camera_tips);
        // Each tap shows the tip at the page index, pages 1 to 3, so the array needs at least four
        // entries.
        for (int page = 1; page < 4; page++) {
            TestApp.tap(nextButton);
            assertEquals(tips[page], ((TextView) first.findViewById(R.id.tv_content)).getText().toString());
        }
        // The last page turns the next button into the finishing button; one more tap closes the
        // tutorial.
        assertEquals("我知道了", nextButton.getText().toString());
        TestApp.tap(nextButton);
        assertTrue(first.isFinishing());

        TestApp.tap(camera.findViewById(R.id.tv_tip));
        TutorialActivity again = Robolectric.buildActivity(TutorialActivity.class, next(camera, TutorialActivity.class)).setup().get();
        // Opened from the tip, the tutorial hides the next button and closes from its close button
        // instead.
        assertEquals(View.GONE, again.findViewById(R.id.next_button).getVisibility());
        TestApp.tap(again.findViewById(R.id.iv_close));
        assertTrue(again.isFinishing());
    }

    private static byte[] readAll(File file) throws IOException {
        return Files.readAllBytes(file.toPath());
    }

    private static byte[] readAll(InputStream in) throws IOException {
        // Reads to the end without closing; the caller's try block closes the stream.
        return in.readAllBytes();
    }
}
