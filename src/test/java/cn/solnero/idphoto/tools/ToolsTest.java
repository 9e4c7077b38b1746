/*
 * Robolectric tests of the tools tab: compressing an image into a size range, converting its
 * format, and opening the camera with the marriage-certificate size. Before each test the storage
 * and camera permissions are granted, a shared external volume is added and back and front cameras
 * are registered. Test images are made from seeded noise and written to the public Pictures
 * directory, then handed to the screens as a gallery pick result or an "intent" extra. Results are
 * checked on disk: size in KB, MIME type read through BitmapFactory, which the shadow below makes
 * report it for files, and decoded pixels.
 */
package cn.solnero.idphoto.tools;

import static cn.solnero.idphoto.TestApp.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

import javax.imageio.ImageIO;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.TestApp;
import cn.solnero.idphoto.model.http.lp.utils.UserManager;
import cn.solnero.idphoto.ui.MainActivity;
import cn.solnero.idphoto.ui.ToolsFragment;
import cn.solnero.idphoto.ui.camera.CameraActivity;
import cn.solnero.idphoto.ui.compress.CompressActivity;
import cn.solnero.idphoto.ui.compress.CompressSucActivity;
import cn.solnero.idphoto.ui.edit.EditFlow;
import cn.solnero.idphoto.ui.format.ConvertSucActivity;
import cn.solnero.idphoto.ui.format.FormatConvertActivity;
import cn.solnero.idphoto.ui.splash.SplashActivity;
import cn.solnero.idphoto.utils.Paths;

/** The tools tab: compress an image, convert its format, the marriage-certificate photo. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ToolsTest.FileTypeBitmapFactory.class)
public class ToolsTest {
    /**
     * Robolectric's default (legacy) BitmapFactory fills outMimeType when decoding a stream but not a
     * file; a device fills it for both, and the tools read an image's type from a file.
     */
    @Implements(BitmapFactory.class)
    public static class FileTypeBitmapFactory extends ShadowBitmapFactory {
        @Implementation
        protected static Bitmap decodeFile(String path, BitmapFactory.Options options) {
            try (InputStream in = new FileInputStream(path)) {
                return BitmapFactory.decodeStream(in, null, options);
            } catch (IOException e) {
                return null;
            }
        }
    }

    @BeforeClass
    public static void server() {
        // Started once for the class.
        TestApp.server();
    }

    @Before
    public void grant() {
        // All four permissions are granted up front, so no permission request interrupts a screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        // A device with shared storage (all-files access is asked of its volume)
        ShadowEnvironment.addExternalDir("sdcard");
        // A back and a front camera
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            // facing equals the id: 0 is CAMERA_FACING_BACK and 1 CAMERA_FACING_FRONT.
            info.facing = id;
            ShadowCamera.addCameraInfo(id, info);
        }
    }

    @Test
    public void compressesAPickedJpegIntoTheRangeAndSavesIt() throws IOException {
        // 600x800 with noise at quality 100 comes out above 100 KB, so a 50–100 KB target means
        // real compression.
        File jpeg = image("photo.jpg", 600, 800, Bitmap.CompressFormat.JPEG);
        assertTrue(jpeg.length() > 100 * 1024);
        MainActivity main = TestApp.openMain();
        // tools switches the pager to the tools tab and returns its fragment.
        tap(tools(main).getView().findViewById(R.id.lin_compress));
        Activity compress = next(main, CompressActivity.class);

        pick(compress, compress.findViewById(R.id.tv_add_img), jpeg);
        // The image frame shows once the pick has been taken.
        assertEquals(View.VISIBLE, compress.findViewById(R.id.fl_img).getVisibility());
        Activity suc = compressTo(compress, "50", "100", CompressSucActivity.class);
        File out = target(suc);
        // KB by integer division: 102399 bytes is 99 KB and passes, 102400 is 100 KB and fails.
        assertTrue(out.length() + " bytes", out.length() / 1024 >= 50 && out.length() / 1024 < 100);
        assertEquals("image/jpeg", mime(out));
        assertTrue(((TextView) suc.findViewById(R.id.tv_target_size)).getText().toString().endsWith("KB"));

        tap(suc.findViewById(R.id.btn_album_save));
        TestApp.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // Saving copies the output under the same name to the store path; equal length shows the
        // whole file arrived.
        File saved = new File(Paths.getInstance().getStorePath(), out.getName());
        assertEquals(out.length(), saved.length());
    }

    @Test
    public void compressesAPngAsPngUnderTheMax() throws IOException {
        File png = image("photo.png", 300, 400, Bitmap.CompressFormat.PNG);
        // Half the PNG's size in KB, so compression must do real work; a 300 KB PNG gives a
        // maximum of 150.
        int max = (int) (png.length() / 1024 / 2);
        // Built directly, without going through the tools tab.
        Activity compress = Robolectric.buildActivity(CompressActivity.class).setup().get();
        pick(compress, compress.findViewById(R.id.tv_add_img), png);
        File out = target(compressTo(compress, "1", String.valueOf(max), CompressSucActivity.class));
        assertTrue(out.length() + " bytes for " + max + " KB", out.length() > 0 && out.length() / 1024 < max);
        // A PNG source must stay a PNG.
        assertEquals("image/png", mime(out));
    }

    @Test
    public void compressionRangesTheCodeRefuses() throws IOException {
        File jpeg = image("range.jpg", 600, 800, Bitmap.CompressFormat.JPEG);
        // The original's size in whole KB.
        int kb = (int) (jpeg.length() / 1024);
        Activity compress = Robolectric.buildActivity(CompressActivity.class).setup().get();
        // Tapped before any image is picked.
        tap(compress.findViewById(R.id.btn_compress));
        assertEquals("请先选择图片", ShadowToast.getTextOfLatestToast());
        pick(compress, compress.findViewById(R.id.tv_add_img), jpeg);

        // An empty minimum is refused.
        refused(compress, "", "100", "请输入压缩范围");
        // A minimum above the maximum is refused.
        refused(compress, "200", "100", "最小值不能大于最大值");
        // The image is already within the range: nothing to compress
        refused(compress, "1", String.valueOf(kb + 1), "目标大小不能大于原图大小");
        // No quality gets below 1 KB: a failure, and no file left behind
        compressTo(compress, "0", "1", null);
        assertEquals("压缩失败", ShadowToast.getTextOfLatestToast());
        // The output would be com_ plus the source name under photos in the app's external files
        // dir; the failed run must not leave it there.
        assertFalse(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "photos/com_range.jpg").exists());
    }

    @Test
    public void convertsAPickedJpegToPngWithTheSamePixels() throws IOException {
        File jpeg = image("convert.jpg", 120, 160, Bitmap.CompressFormat.JPEG);
        MainActivity main = TestApp.openMain();
        // Unlike compress, the format entry picks the image before the converter opens.
        pick(main, tools(main).getView().findViewById(R.id.lin_format), jpeg);
        Activity format = next(main, FormatConvertActivity.class);
        assertEquals("原图格式：JPEG", ((TextView) format.findViewById(R.id.tv_img_format)).getText().toString());
        // A JPEG source preselects PNG as its target.
        assertTrue(((RadioButton) format.findViewById(R.id.rb_format_png)).isChecked());

        tap(format.findViewById(R.id.btn_format_save));
        Activity suc = next(format, ConvertSucActivity.class);
        // Written next to the source with its extension swapped.
        File png = new File(jpeg.getParent(), "convert.png");
        assertEquals("image/png", mime(png));
        // PNG is lossless, so the PNG's pixels must equal the JPEG's decoded pixels exactly.
        assertArrayEquals(pixels(jpeg), pixels(png));
        assertEquals("目标格式：PNG", ((TextView) suc.findViewById(R.id.tv_target_format)).getText().toString());

        // "继续上传" picks another image and opens the converter on it
        pick(suc, suc.findViewById(R.id.right_text), png);
        assertTrue(suc.isFinishing());
        Activity next = next(suc, FormatConvertActivity.class);
        // A PNG source preselects JPG.
        assertTrue(((RadioButton) next.findViewById(R.id.rb_format_jpg)).isChecked());
    }

    @Test
    public void convertsAJpegWhoseNameHasNoExtension() throws IOException {
        File jpeg = image("noextension", 40, 40, Bitmap.CompressFormat.JPEG);
        // The converter takes the source path from the "intent" extra.
        Activity format = Robolectric.buildActivity(FormatConvertActivity.class,
                new Intent().putExtra("intent", jpeg.getPath())).setup().get();
        tap(format.findViewById(R.id.btn_format_save));
        next(format, ConvertSucActivity.class);
        // With no extension to swap, ".png" is appended to the whole name.
        assertEquals("image/png", mime(new File(jpeg.getPath() + ".png")));
    }

    @Test
    public void converterRefusesTheSameFormatAndAnotherType() throws IOException {
        File png = image("same.png", 40, 40, Bitmap.CompressFormat.PNG);
        Activity format = Robolectric.buildActivity(FormatConvertActivity.class,
                new Intent().putExtra("intent", png.getPath())).setup().get();
        // Choosing the source's own format is refused and JPG stays checked.
        tap(format.findViewById(R.id.rb_format_png));
        assertEquals("您选择的格式和原图一致", ShadowToast.getTextOfLatestToast());
        assertTrue(((RadioButton) format.findViewById(R.id.rb_format_jpg)).isChecked());

        File gif = new File(png.getParent(), "other.gif");
        // ImageIO writes a GIF of black pixels, a type the converter names but has no target
        // preselected for.
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "gif", gif);
        Activity other = Robolectric.buildActivity(FormatConvertActivity.class,
                new Intent().putExtra("intent", gif.getPath())).setup().get();
        assertEquals("原图格式：GIF", ((TextView) other.findViewById(R.id.tv_img_format)).getText().toString());
        tap(other.findViewById(R.id.btn_format_save));
        // With no target chosen, saving asks for one, and no PNG is written.
        TestApp.waitFor(() -> "请选择目标格式".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(new File(gif.getParent(), "other.png").exists());
    }

    @Test
    public void marriageEntryOpensTheCameraWithTheCoupleSize() {
        MainActivity main = TestApp.openMain();
        tap(tools(main).getView().findViewById(R.id.lin_marry));
        Activity camera = next(main, CameraActivity.class);
        assertEquals("结婚证", EditFlow.getInstance().getIdSize().getTitle());
        // The marriage size is 626x413.
        assertEquals(626, EditFlow.getInstance().getIdSize().getWidth());
        assertEquals(413, EditFlow.getInstance().getIdSize().getHeight());
        assertEquals(View.VISIBLE, camera.findViewById(R.id.jiehun_imageview).getVisibility());
    }

    // ---- the app's screens


    private static ToolsFragment tools(FragmentActivity main) {
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(1);
        TestApp.waitFor(() -> true);
        // The tab is found by type among main's fragments; none found fails the test with an
        // AssertionError.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ToolsFragment) {
                return (ToolsFragment) f;
            }
        }
        throw new AssertionError("no tools tab");
    }

    /** Waits for the activity `from` starts and builds it. */
    private static Activity next(Activity from, Class<? extends Activity> cls) {
        // Waits because the start can come later than the tap, then checks the intent's target
        // class before building, so a wrong screen fails here with both class names.
        TestApp.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Taps the button and answers the gallery pick it opens with the file. */
    private static void pick(Activity host, View button, File file) {
        tap(button);
        // The pick is started for a result; the host's result handler gets the file's URI below.
        ShadowActivity.IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The same start is also recorded among plain started activities; consuming it keeps next
        // from seeing it later.
        shadowOf(host).getNextStartedActivity();
        shadowOf(host).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private static File target(Activity suc) {
        // The success screen receives its output path inside a Bundle extra, under "targetPath".
        return new File(((Bundle) suc.getIntent().getParcelableExtra("open_activity_parcelable")).getString("targetPath"));
    }

    private static Activity compressTo(Activity compress, String min, String max, Class<? extends Activity> result) {
        ((EditText) compress.findViewById(R.id.et_mini_size)).setText(min);
        ((EditText) compress.findViewById(R.id.et_max_size)).setText(max);
        // Counts toasts before the tap, so the wait ends only on a new toast even when its text
        // matches the previous one.
        int toasts = ShadowToast.shownToastCount();
        tap(compress.findViewById(R.id.btn_compress));
        // A null result means a toast is expected instead of a new screen.
        if (result == null) {
            TestApp.waitFor(() -> ShadowToast.shownToastCount() > toasts);
            return null;
        }
        return next(compress, result);
    }

    private static void refused(Activity compress, String min, String max, String toast) {
        compressTo(compress, min, max, null);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        // After a refusal the progress bar stays hidden.
        assertEquals(View.GONE, compress.findViewById(R.id.progress_bar).getVisibility());
    }

    // ---- images

    /** A gradient with some noise, so its size depends on the encoder's quality. */
    private static File image(String name, int width, int height, Bitmap.CompressFormat format) throws IOException {
        // Seeded with the name's hash, so a name gives the same image on every run.
        Random random = new Random(name.hashCode());
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Red rises with x, green with y, blue along the diagonal up to 128, each plus 0
                // to 39 of noise and capped at 255; for x = 300 of 600 red is 127 plus noise.
                int r = Math.min(255, x * 255 / width + random.nextInt(40));
                int g = Math.min(255, y * 255 / height + random.nextInt(40));
                int b = Math.min(255, (x + y) * 128 / (width + height) + random.nextInt(40));
                // Fully opaque alpha with the three channels packed below it.
                pixels[y * width + x] = 0xff000000 | r << 16 | g << 8 | b;
            }
        }
        // The public Pictures directory on the volume added before the test.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100; the PNG encoder ignores the quality value.
            Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888).compress(format, 100, out);
        }
        return file;
    }

    private static String mime(File file) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Bounds only: sizes and the MIME type are read, and no pixels are decoded.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), opts);
        return opts.outMimeType;
    }

    private static int[] pixels(File file) {
        // A full decode; getPixels copies the ARGB values row by row.
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }
}
