/*
 * Robolectric tests that drive the ID-photo editor from the home page to the edit screen against
 * the test server, then check the cut-out, background colours, beauty slider, clothes and size
 * switching, and the print sheet. The openEditor helpers do consent and guest through
 * TestApp.openMain, tap a size, write a photo file in place of the camera, and build EditActivity.
 * Each test then reads the EditFlow singleton the editor fills in, and checks pixels through near
 * and assertPhoto, which allow for JPEG and scaling error. The last two tests call MyBitmapUtils
 * and ImageCreator directly, with no activity.
 */
package cn.solnero.idphoto.edit;

import static cn.solnero.idphoto.TestApp.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.TestApp;
import cn.solnero.idphoto.model.http.lp.utils.UserManager;
import cn.solnero.idphoto.ui.MainActivity;
import cn.solnero.idphoto.ui.camera.CameraActivity;
import cn.solnero.idphoto.ui.edit.EditActivity;
import cn.solnero.idphoto.ui.edit.EditFlow;
import cn.solnero.idphoto.ui.preview.PreViewNewActivity;
import cn.solnero.idphoto.ui.splash.SplashActivity;
import cn.solnero.idphoto.ui.utils.ImageCreator;
import cn.solnero.idphoto.utils.Constants;
import cn.solnero.idphoto.utils.MyBitmapUtils;

/** The editor (J6-J11) against the replacement server, and the compositing and print-sheet rules. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    /**
     * FIGURE and WALL paint the synthetic photo; BLUE and RED are the exact opaque colours that
     * addBackground gives for 蓝 and 红.
     */
    private static final int FIGURE = 0xFF8B4513;
    private static final int WALL = 0xFFDCDCDC;
    private static final int BLUE = 0xFF438EDB;
    private static final int RED = 0xFFFF0000;

    /**
     * TestApp.server() is called once before any test; the baseUrl checks and every openEditor
     * rely on it.
     */
    @BeforeClass
    public static void server() {
        TestApp.server();
    }

    /**
     * From the start: consent, guest, the size tapped on home page {@code page}, then the photo file
     * the camera hands on and the editor it opens.
     */
    private static EditActivity openEditor(int page, String size, byte[] photoFile) throws IOException {
        // The size is tapped on the real home grid so that EditFlow records it as the app would,
        // and the step must lead to CameraActivity.
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = TestApp.openMain();
        // The camera and storage permissions are granted before the tap that starts
        // CameraActivity.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ViewPager pager = main.findViewById(R.id.view_pager);
        pager.setCurrentItem(page);
        // The grid lives in the fragment the pager adapter holds for that page, and its rows bind
        // later, hence the wait for the row showing the size's text.
        View grid = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(page).requireView()
                .findViewById(R.id.recycler_view);
        TestApp.waitFor(() -> row(grid, size) != null);
        ShadowEnvironment.addExternalDir("sdcard");
        TestApp.tap(row(grid, size));
        // The camera is never run: the test only checks that it was started and that the tap
        // stored the size in EditFlow.
        TestApp.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(CameraActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(size, EditFlow.getInstance().getIdSize().getTitle());

        // The photo bytes go to the cache, and EditFlow is told the photo came from a file at that
        // path before EditActivity is built, so the editor starts from them.
        File photo = new File(app.getCacheDir(), "figure.jpg");
        Files.write(photo.toPath(), photoFile);
        EditFlow.getInstance().setPhotoType(Constants.FileFromWhere.File).setOrigin(photo.getPath());
        // setup() takes the editor through create, start and resume, so it begins uploading at
        // once.
        return Robolectric.buildActivity(EditActivity.class, new Intent(app, EditActivity.class)).setup().get();
    }

    /** The editor once it shows the cut-out of a figure on a plain wall. */
    private static EditActivity openEditor(int page, String size) throws IOException {
        // A 600x800 figure at JPEG quality 95; the wait ends once iv_photo holds a bitmap, that
        // is, once the cut-out has been composed.
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        figure(600, 800).compress(Bitmap.CompressFormat.JPEG, 95, jpeg);
        EditActivity edit = openEditor(page, size, jpeg.toByteArray());
        TestApp.waitFor(() -> shown(edit) != null);
        return edit;
    }

    /** A head and shoulders in FIGURE on a WALL background. */
    private static Bitmap figure(int w, int h) {
        // Pixels are filled row-major at index y*w+x. For 600x800 the head is the disc around
        // (300, 320) with squared radius 0.15*600*0.15*800*2 = 21600, about 147 px, and the body
        // is everything below y 440 within 150 px of the centre column.
        int[] px = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                boolean head = (x - w / 2) * (x - w / 2) + (y - 0.4 * h) * (y - 0.4 * h) < 0.15 * w * 0.15 * h * 2;
                boolean body = y > 0.55 * h && Math.abs(x - w / 2) < 0.25 * w;
                px[y * w + x] = head || body ? FIGURE : WALL;
            }
        }
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.setPixels(px, 0, w, 0, 0, w, h);
        return b;
    }

    /** The clickable row of a list that shows the text, or null. */
    private static View row(View root, String text) {
        // On a text match it climbs from the text view to the nearest view, itself included, that
        // has a click listener, and returns that view as the row.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            View v = root;
            while (!v.hasOnClickListeners()) {
                v = (View) v.getParent();
            }
            return v;
        }
        // The search is depth-first in child order, so the first matching text found wins.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = row(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Bitmap shown(EditActivity edit) {
        // Null until the image view has a drawable; once one is set it is cast to BitmapDrawable.
        BitmapDrawable d = (BitmapDrawable) ((ImageView) edit.findViewById(R.id.iv_photo)).getDrawable();
        return d == null ? null : d.getBitmap();
    }

    private static View page(EditActivity edit, int i) {
        // Returns the root view of the editor's pager page i; the tests use page 0 for sizes, 2
        // for beauty and 3 for clothes.
        ViewPager pager = edit.findViewById(R.id.view_pager);
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(i).requireView();
    }

    /** Same opaque colour within JPEG and scaling error. */
    private static boolean near(int expected, int actual) {
        // d is the largest per-channel difference. For example, 0xFF438EDB against 0xFF4A90D0
        // differs by 7, 2 and 11, so d is 11 and the two count as near; any alpha below 255 in
        // actual fails.
        int d = Math.max(Math.abs(Color.red(expected) - Color.red(actual)), Math.max(
                Math.abs(Color.green(expected) - Color.green(actual)), Math.abs(Color.blue(expected) - Color.blue(actual))));
        return Color.alpha(actual) == 255 && d < 32;
    }

    private static void assertNear(int expected, int actual) {
        assertTrue(Integer.toHexString(actual), near(expected, actual));
    }

    /** Background at the corner, the figure's head at the centre. */
    private static void assertPhoto(int background, Bitmap photo) {
        // (3,3) falls on the wall, and height*2/5 is the head centre of figure(), e.g. (147, 165)
        // on a 295x413 photo.
        assertNear(background, photo.getPixel(3, 3));
        assertNear(FIGURE, photo.getPixel(photo.getWidth() / 2, photo.getHeight() * 2 / 5));
    }

    @Test
    public void theServersCutOutShowsOnTheSizesBackground() throws IOException {
        // Home page 0, size 一寸: the server's cut-out must be 295x413, transparent at the corner
        // and opaque on the figure, shown on the size's default blue.
        EditActivity edit = openEditor(0, "一寸");
        EditFlow flow = EditFlow.getInstance();
        assertTrue(flow.getMaskUrl().startsWith(TestApp.server().baseUrl()));
        assertTrue(flow.getSource_id() > 0);
        assertEquals(Arrays.asList(295, 413), Arrays.asList(flow.getWidth(), flow.getHeight()));
        Bitmap mask = BitmapFactory.decodeFile(flow.getLoaclMaskUrl());
        assertEquals(0, Color.alpha(mask.getPixel(3, 3)));
        assertNear(FIGURE, mask.getPixel(147, 165));
        assertEquals("蓝", flow.getCurrentColor());
        assertPhoto(BLUE, shown(edit));
    }

    @Test
    public void aFileTheServerCannotReadEndsTheEditorWithItsError() throws IOException {
        // Bytes that are no image make the server fail; the editor must finish with the error
        // toast and keep no mask URL.
        EditActivity edit = openEditor(0, "一寸", "not a photo".getBytes());
        TestApp.waitFor(edit::isFinishing);
        assertEquals("证件照制作失败，请重新拍摄", ShadowToast.getTextOfLatestToast());
        assertEquals(null, EditFlow.getInstance().getMaskUrl());
    }

    @Test
    public void aBackgroundChipRecoloursThePhoto() throws IOException {
        EditActivity edit = openEditor(0, "一寸");
        // It opens the background panel and taps the red chip; recolouring is asynchronous, so the
        // test waits for the corner to turn red.
        tap(edit.findViewById(R.id.ll_change_background));
        tap(edit.findViewById(R.id.iv_red));
        TestApp.waitFor(() -> near(RED, shown(edit).getPixel(3, 3)));
        assertEquals("红", EditFlow.getInstance().getCurrentColor());
        assertPhoto(RED, shown(edit));
    }

    @Test
    public void beautySliderReachesTheRendererAndSubmitMakesEachColoursPhotoAndSheet() throws IOException {
        EditActivity edit = openEditor(0, "一寸");
        // It opens the beauty panel, and one DPAD_RIGHT key press moves page 2's seek bar; the
        // level, progress over 100, must reach EditFlow's blur level and the beauty fragment
        // alike.
        tap(edit.findViewById(R.id.ll_beauty_face));
        SeekBar skin = page(edit, 2).findViewById(R.id.seek_bar);
        skin.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        float level = skin.getProgress() / 100f;
        EditFlow flow = EditFlow.getInstance();
        assertEquals(level, flow.getBlurLevel(), 0.001);
        assertTrue(flow.isBeautiful());
        com.bravotra.beauty.BeautyFragment beauty = (com.bravotra.beauty.BeautyFragment)
                edit.getSupportFragmentManager().findFragmentById(R.id.fl_beauty);
        assertEquals(level, beauty.getBeautyInfo().getValueBeautify(), 0.001);

        // Submit must open the preview and leave one photo and one print sheet per colour in 白, 蓝,
        // 红 order, with 12 copies on a 1200x1800 sheet.
        tap(edit.findViewById(R.id.submit_button));
        TestApp.waitFor(() -> shadowOf(edit).peekNextStartedActivity() != null);
        assertEquals(PreViewNewActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
        assertTrue(flow.isEnable());
        assertEquals(Arrays.asList("白", "蓝", "红"), Arrays.asList(flow.getImages().keySet().toArray()));
        assertEquals(flow.getImages().keySet(), flow.getComposeImages().keySet());
        assertEquals(12, flow.getPdCount());
        assertPhoto(RED, BitmapFactory.decodeFile(flow.getImages().get("红")));
        assertPhoto(RED, BitmapFactory.decodeFile(flow.getDressingImages().get("红")));
        Bitmap sheet = BitmapFactory.decodeFile(flow.getComposeImages().get("白"));
        assertEquals(Arrays.asList(1200, 1800), Arrays.asList(sheet.getWidth(), sheet.getHeight()));
    }

    /** The 换装 page's men's clothes, once the server's list shows. */
    private static RecyclerView menClothes(EditActivity edit) {
        // The clothes list must be in EditFlow before the 换装 panel opens; the wait then covers the
        // men's list binding its first row.
        TestApp.waitFor(() -> EditFlow.getInstance().getClothesBean() != null);
        tap(edit.findViewById(R.id.ll_change_clothes));
        RecyclerView men = page(edit, 3).findViewById(R.id.recycler_men);
        TestApp.waitFor(() -> men.getChildCount() > 0);
        return men;
    }

    @Test
    public void clothesComeFromTheServerAndNoClothesTakesThemOff() throws IOException {
        EditActivity edit = openEditor(0, "一寸");
        RecyclerView men = menClothes(edit);
        // Tapping the first suit shows a loading dialog; once dressed, the clothes mask is dark at
        // (147, 400) in the body band, while the plain mask keeps the figure's colour there.
        tap(men.getChildAt(0).findViewById(R.id.rl_root));
        Dialog loading = ShadowDialog.getLatestDialog(); // shown while it loads
        EditFlow flow = EditFlow.getInstance();
        TestApp.waitFor(flow::isDressing);
        assertEquals("man_suit_black", flow.getApiclothesId());
        assertTrue(flow.getMaskUrlWithClothes().startsWith(TestApp.server().baseUrl()));
        Bitmap dressed = BitmapFactory.decodeFile(flow.getLoaclMaskUrlWithClothes());
        assertNear(0xFF222222, dressed.getPixel(147, 400));
        assertNear(FIGURE, BitmapFactory.decodeFile(flow.getLoaclMaskUrl()).getPixel(147, 400));
        // The success path leaves the loading dialog with its iv_ico1 icon and dismissed.
        assertTrue(loading.findViewById(R.id.iv_ico1) != null && !loading.isShowing());

        // The clear item takes the clothes off at once: dressing ends and the clothes id is
        // dropped.
        tap(page(edit, 3).findViewById(R.id.clear_framelayout));
        assertFalse(flow.isDressing());
        assertEquals(null, flow.getApiclothesId());
    }

    @Test
    public void refusedClothesEndTheLoadingAndOfferTheClose() throws IOException {
        EditActivity edit = openEditor(0, "一寸");
        RecyclerView men = menClothes(edit);
        EditFlow.getInstance().setSource_id(-1); // a source the server doesn't hold
        tap(men.getChildAt(0).findViewById(R.id.rl_root));
        Dialog loading = ShadowDialog.getLatestDialog();
        View close = loading.findViewById(R.id.close_imageview);
        // Each poll idles the main looper 100 ms, so the dialog's delayed steps run until the
        // close button shows alongside the error icon.
        TestApp.waitFor(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return close.isShown();
        });
        assertTrue(loading.findViewById(R.id.iv_ico2).isShown());
        assertFalse(EditFlow.getInstance().isDressing());
        tap(close);
        assertFalse(loading.isShowing());
    }

    @Test
    public void anotherSizeIsCutFromTheStoredSource() throws IOException {
        EditActivity edit = openEditor(0, "一寸");
        EditFlow flow = EditFlow.getInstance();
        // The source id and the 一寸 mask path are kept, so choosing 小一寸 can be checked to recut the
        // same source into a new 260x378 mask.
        int source = flow.getSource_id();
        String oneInch = flow.getLoaclMaskUrl();
        View list = page(edit, 0).findViewById(R.id.recyclerview);
        TestApp.waitFor(() -> row(list, "小一寸") != null);
        tap(row(list, "小一寸"));
        TestApp.waitFor(() -> flow.getWidth() == 260 && shown(edit).getWidth() == 260);
        assertEquals("小一寸", flow.getIdSize().getTitle());
        assertEquals(378, flow.getHeight());
        assertEquals(source, flow.getSource_id());
        assertNotEquals(oneInch, flow.getLoaclMaskUrl());
        assertPhoto(BLUE, shown(edit));
    }

    @Test
    public void theMarriageSizeIsCutForTwoAndCannotBeSwitched() throws IOException {
        // Home page 4, 结婚证: a 626x413 cut with a red default; tapping the same size again only
        // toasts and leaves the mask untouched.
        EditActivity edit = openEditor(4, "结婚证");
        EditFlow flow = EditFlow.getInstance();
        assertEquals(Arrays.asList(626, 413), Arrays.asList(flow.getWidth(), flow.getHeight()));
        assertEquals("红", flow.getCurrentColor());
        assertNear(RED, shown(edit).getPixel(3, 3));
        String mask = flow.getLoaclMaskUrl();
        View list = page(edit, 0).findViewById(R.id.recyclerview);
        TestApp.waitFor(() -> row(list, "结婚证") != null);
        tap(row(list, "结婚证"));
        assertEquals(" 暂不支持切换结婚照", ShadowToast.getTextOfLatestToast());
        assertEquals(mask, flow.getLoaclMaskUrl());
    }

    @Test
    public void aTransparentPixelTakesTheBackgroundAndAnOpaqueOneKeepsItsColour() {
        // A 3x4 mask, transparent except FIGURE at (1,0) and (1,3) and half-transparent white at
        // (2,0). Half white over blue blends each channel toward 255, e.g. 0x43 becomes
        // 67+(255-67)*128/255 ≈ 161 = 0xA1.
        Bitmap mask = Bitmap.createBitmap(3, 4, Bitmap.Config.ARGB_8888);
        mask.setPixel(1, 0, FIGURE);
        mask.setPixel(2, 0, 0x80FFFFFF);
        mask.setPixel(1, 3, FIGURE);
        Bitmap blue = MyBitmapUtils.addBackground(mask, "蓝");
        assertEquals(BLUE, blue.getPixel(0, 0));
        assertEquals(FIGURE, blue.getPixel(1, 0));
        assertNear(0xFFA1C6ED, blue.getPixel(2, 0)); // half white over blue
        Bitmap gradual = MyBitmapUtils.addBackground(mask, "红色渐变");
        assertNear(0xFFC8102E, gradual.getPixel(0, 0)); // darker at the top
        assertNear(0xFFF5D3D8, gradual.getPixel(0, 3)); // lighter at the bottom
        assertEquals(FIGURE, gradual.getPixel(1, 3));
        assertEquals(Color.WHITE, MyBitmapUtils.addBackground(mask, "白").getPixel(0, 1));
    }

    @Test
    public void thePrintSheetHoldsAsManyCopiesAsFitCentredWithWhiteGaps() {
        // 295x413 fits 3 columns by 4 rows upright; 626x413 fits 4; 2000x1000 fits none, yet
        // create still places one scaled copy.
        assertEquals(12, ImageCreator.pdCount(295, 413)); // 3 x 4 upright beats 5 x 2 across
        assertEquals(4, ImageCreator.pdCount(626, 413));
        assertEquals(0, ImageCreator.pdCount(2000, 1000));
        Bitmap photo = Bitmap.createBitmap(295, 413, Bitmap.Config.ARGB_8888);
        photo.eraseColor(RED);
        Bitmap sheet = ImageCreator.create(photo);
        assertEquals(Arrays.asList(1200, 1800), Arrays.asList(sheet.getWidth(), sheet.getHeight()));
        // 3 columns from x 137, 4 rows from y 44, 20 px apart
        for (int r = 0; r < 4; r++) {
            for (int c = 0; c < 3; c++) {
                int left = 137 + c * 315;
                int top = 44 + r * 433;
                assertEquals(RED, sheet.getPixel(left, top));
                assertEquals(RED, sheet.getPixel(left + 294, top + 412));
                // A light grey cut line sits 1 px left of each copy, with white 3 px out; nothing
                // is drawn where a fourth column or fifth row would start.
                assertEquals(Color.LTGRAY, sheet.getPixel(left - 1, top + 200)); // the cut line
                assertEquals(Color.WHITE, sheet.getPixel(left - 3, top + 200));
                assertEquals(Color.WHITE, sheet.getPixel(left + 100, top - 3));
            }
        }
        assertEquals(Color.WHITE, sheet.getPixel(137 + 3 * 315, 44));
        assertEquals(Color.WHITE, sheet.getPixel(137, 44 + 4 * 433));

        Bitmap large = Bitmap.createBitmap(2000, 1000, Bitmap.Config.ARGB_8888);
        large.eraseColor(RED);
        Bitmap one = ImageCreator.create(large);
        // one copy scaled to 1760 x 880 in the middle of the paper across
        assertEquals(Arrays.asList(1800, 1200), Arrays.asList(one.getWidth(), one.getHeight()));
        assertEquals(RED, one.getPixel(20, 160));
        assertEquals(RED, one.getPixel(1779, 1039));
        assertEquals(Color.WHITE, one.getPixel(17, 600));
        assertEquals(Color.WHITE, one.getPixel(900, 1042));
    }
}
