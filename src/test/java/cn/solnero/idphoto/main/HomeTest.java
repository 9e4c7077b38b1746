/*
 * Robolectric tests of the home tab, each starting from a main screen that openMain returns only
 * after all five category pages hold sizes. Tests reach dialogs through the fragment tagged
 * "dialog". They read the camera hand-off from the next started activity and from the EditFlow
 * singleton (assertCameraWith). The custom size helpers type into the dialog's two fields, then
 * read whether its next button is enabled and which error text shows. Taps that follow one another
 * are separated by pause, since the app ignores a second tap within a second.
 */
package cn.solnero.idphoto.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.TestApp;
import cn.solnero.idphoto.model.http.lp.utils.UserManager;
import cn.solnero.idphoto.model.idsize.IDSize;
import cn.solnero.idphoto.ui.MainActivity;
import cn.solnero.idphoto.ui.camera.CameraActivity;
import cn.solnero.idphoto.ui.edit.EditFlow;
import cn.solnero.idphoto.ui.main.MoreSizeAdapter;
import cn.solnero.idphoto.ui.splash.SplashActivity;

/** The home tab: size categories, the centre camera button, the banner's tutorial, custom size. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Calls TestApp.server() once for the class, before any test opens a screen.
     */
    @BeforeClass
    public static void server() {
        TestApp.server();
    }

    /**
     * Runs before each test, so storage is present and MANAGE_EXTERNAL_STORAGE is already granted
     * when the app starts; camera and read/write permissions are left to each test.
     */
    @Before
    public void sharedStorage() {
        // A device with shared storage, whose all-files access is granted
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

    /** The start: consent, guest login, then the main screen with every size category loaded. */
    public static MainActivity openMain() {
        // TestApp.openMain performs the consent and guest login; the wait below then polls until
        // each of pages 0 to 4 has a non-empty grid.
        MainActivity main = TestApp.openMain();
        TestApp.waitFor(() -> {
            for (int i = 0; i < 5; i++) {
                // One empty page is enough to keep waiting; sizes also throws if that page's
                // fragment has no view yet, since it calls requireView.
                if (sizes(main, i).isEmpty()) {
                    return false;
                }
            }
            return true;
        });
        pause(); // lets Room store them, and the next tap pass the app's double-tap guard
        return main;
    }

    /**
     * Grants camera and external storage read/write to the application, so a later camera tap
     * skips the explanation dialog and permission request that the first test goes through.
     */
    public static void grantPhotoPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Waits out SystemUtils.isFastClick's one second. */
    public static void pause() {
        try {
            // 1100 ms rather than 1000 leaves a margin over the one-second window, so the next tap
            // is not taken for a double tap.
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            // Turns the checked InterruptedException into an unchecked one, so callers need not
            // declare it.
            throw new IllegalStateException(e);
        }
        TestApp.waitFor(() -> true);
    }

    /** Titles of the sizes home category page i (0 热门 .. 4 其他) shows. */
    static List<String> sizes(MainActivity main, int i) {
        ViewPager pager = main.findViewById(R.id.view_pager);
        // The adapter is cast to FragmentStatePagerAdapter to ask for page i's fragment, and the
        // grid is found by id inside that fragment's view; requireView throws
        // IllegalStateException when there is no view yet.
        RecyclerView grid = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(i).requireView().findViewById(R.id.recycler_view);
        List<String> titles = new ArrayList<>();
        // Titles come from the MoreSizeAdapter's data list in its order, so callers can compare
        // them with an exact ordered list.
        for (IDSize size : ((MoreSizeAdapter) grid.getAdapter()).getData()) {
            titles.add(size.getTitle());
        }
        return titles;
    }

    /** Asserts the app opened the camera screen next, with this size in EditFlow. */
    public static void assertCameraWith(Activity from, String title) {
        // peekNextStartedActivity only looks, so the wait leaves the intent queued;
        // getNextStartedActivity below takes it off, so a later check sees the activity started
        // after it.
        TestApp.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        assertEquals(CameraActivity.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
        // The chosen size is read from the EditFlow singleton, not from the intent.
        assertEquals(title, EditFlow.getInstance().getIdSize().getTitle());
    }

    @Test
    public void categoriesShowTheServersSizesAndTheCameraButtonTakesTheFirstHotSize() {
        MainActivity main = openMain();
        ViewPager pager = main.findViewById(R.id.view_pager);
        assertEquals("热门", pager.getAdapter().getPageTitle(0));
        assertEquals("其他", pager.getAdapter().getPageTitle(4));
        // Pages 1 to 4 must match exact ordered lists; the hot page 0 is checked only by its count
        // of 8.
        assertEquals(Arrays.asList("一寸", "小一寸", "大一寸", "二寸", "小二寸"), sizes(main, 1));
        assertEquals(Arrays.asList("护照", "港澳通行证", "美国签证", "日本签证"), sizes(main, 2));
        assertEquals(Arrays.asList("国家公务员考试", "计算机等级考试", "教师资格证"), sizes(main, 3));
        assertEquals(Arrays.asList("结婚证", "身份证", "驾驶证", "社保卡"), sizes(main, 4));
        assertEquals(8, sizes(main, 0).size());

        // No permission yet: the app explains, then asks the system
        TestApp.tap(main.findViewById(R.id.btn_main_camera));
        // The explanation dialog is found by its fragment tag once added; tapping its confirm
        // button is what makes the activity request permissions.
        TestApp.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        DialogFragment explain = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog");
        TestApp.tap(explain.requireDialog().findViewById(R.id.btn_confirm));
        // Robolectric records the request instead of showing a system prompt, so the test reads
        // back its request code and permission list.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.CAMERA));
        // Permissions are granted before the callback is delivered, so any check the activity
        // makes in onRequestPermissionsResult finds them granted.
        grantPhotoPermissions();
        // A fresh int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so this
        // reports every requested permission as granted, e.g. three zeros for a three-permission
        // request.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        // With no size picked, the camera button uses the first title on page 0.
        assertCameraWith(main, sizes(main, 0).get(0));
        assertEquals(1, EditFlow.getInstance().getType());
    }

    @Test
    public void bannerTutorialOffersTheGalleryAndTheCamera() {
        // Granted before the screen opens, so the tutorial's buttons go ahead without an
        // explanation dialog.
        grantPhotoPermissions();
        MainActivity main = openMain();
        TestApp.tap(main.findViewById(R.id.imageview));
        TestApp.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        DialogFragment tutorial = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog");
        TestApp.tap(tutorial.requireDialog().findViewById(R.id.btn_gallery));
        TestApp.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        // Consuming the picker intent here means assertCameraWith below sees the camera activity,
        // not the picker.
        Intent picker = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picker.getData());

        // The tag lookup is repeated after this second tap so the test works on whichever dialog
        // that tap showed.
        TestApp.tap(main.findViewById(R.id.imageview));
        TestApp.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        tutorial = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog");
        TestApp.tap(tutorial.requireDialog().findViewById(R.id.btn_camera));
        assertCameraWith(main, sizes(main, 0).get(0));
    }

    @Test
    public void customSizeInMillimetresGoesToTheCameraInPixels() {
        grantPhotoPermissions();
        MainActivity main = openMain();
        View dialog = customSize(main);
        unit(dialog, 0); // the shared dialog reopens on the unit last chosen
        type(dialog, "35", "49");
        TestApp.tap(dialog.findViewById(R.id.next_button));
        assertCameraWith(main, "自定义尺寸");
        // 413 and 579 match 35 and 49 millimetres at 300 pixels per inch, rounded: 35 / 25.4 × 300
        // ≈ 413.4 and 49 / 25.4 × 300 ≈ 578.7.
        assertEquals(413, EditFlow.getInstance().getCustomWidth());
        assertEquals(579, EditFlow.getInstance().getCustomHeight());
        // Both strings use the "W*H unit" form, millimetres as typed and pixels as converted.
        assertEquals("35*49 mm", EditFlow.getInstance().getIdSize().getSize());
        assertEquals("413*579 px", EditFlow.getInstance().getIdSize().getPixel());
    }

    @Test
    public void customSizeRefusesEachRuleInItsOwnWords() {
        MainActivity main = openMain();
        View dialog = customSize(main);
        unit(dialog, 0);
        // Each pair breaks one rule, e.g. 29 / 50 = 0.58 is under the 0.6 ratio floor while 30 /
        // 50 = 0.6 passes; 91 by 95 is the case where both sides exceed 90 mm and get a joint
        // message.
        assertRefused(dialog, "50", "49", "宽度不能大于高度");
        assertRefused(dialog, "29", "50", "宽高比不能小于0.6");
        assertRefused(dialog, "9", "50", "宽度不能小于10毫米");
        assertRefused(dialog, "50", "91", "高度不能大于90毫米");
        assertRefused(dialog, "91", "95", "宽度和高度不能大于90毫米");
        assertAccepted(dialog, "30", "50");
        assertAccepted(dialog, "90", "90");

        // In pixels the limits become 100 to 999 instead of 10 to 90 mm, with the same
        // width-not-above-height and 0.6 ratio rules (299 / 500 ≈ 0.598 fails, 300 / 500 passes).
        unit(dialog, 1);
        assertEquals("px", ((TextView) dialog.findViewById(R.id.danwei_width)).getText().toString());
        assertRefused(dialog, "99", "100", "宽度不能小于100像素");
        assertRefused(dialog, "413", "1000", "高度不能大于999像素");
        assertRefused(dialog, "1000", "999", "宽度不能大于999像素");
        assertRefused(dialog, "531", "413", "宽度不能大于高度");
        assertRefused(dialog, "299", "500", "宽高比不能小于0.6");
        assertAccepted(dialog, "300", "500");
        assertAccepted(dialog, "100", "100");
        // Waiting for the view to detach ensures the later tag lookup cannot return this closed
        // dialog.
        TestApp.tap(dialog.findViewById(R.id.iv_close));
        TestApp.waitFor(() -> !dialog.isAttachedToWindow());

        // Reopened, the dialog shows millimetres and checks them as millimetres
        pause();
        // 30 by 50 would be refused as pixels, being under the 100 floor, so its acceptance proves
        // the reopened dialog checks millimetres; the pause before lets the custom-size tap
        // through the double-tap guard.
        View again = customSize(main);
        assertAccepted(again, "30", "50");
        TestApp.tap(again.findViewById(R.id.iv_close));
        TestApp.waitFor(() -> !again.isAttachedToWindow());
    }

    /**
     * Returns the dialog fragment's root view; it relies on the "dialog" tag being free, so any
     * earlier dialog must be gone first.
     */
    static View customSize(MainActivity main) {
        TestApp.tap(main.findViewById(R.id.tv_custom));
        TestApp.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        return ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog")).requireView();
    }

    /** Picks the unit tab of a custom size dialog: 0 毫米, 1 像素. */
    public static void unit(View dialog, int tab) {
        // The tab strip's first child holds the tab views in order, so tab indexes that
        // container's children.
        TestApp.tap(((ViewGroup) ((ViewGroup) dialog.findViewById(R.id.slidingTabLayout_title)).getChildAt(0)).getChildAt(tab));
    }

    public static void type(View dialog, String width, String height) {
        ((EditText) dialog.findViewById(R.id.width_edittext)).setText(width);
        ((EditText) dialog.findViewById(R.id.height_edittext)).setText(height);
    }

    /**
     * The pair itself is the failure message, so a failing case names the width and height that
     * broke it.
     */
    public static void assertRefused(View dialog, String width, String height, String words) {
        type(dialog, width, height);
        assertFalse(width + "x" + height, dialog.findViewById(R.id.next_button).isEnabled());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.error_linearlayout).getVisibility());
        assertEquals(words, ((TextView) dialog.findViewById(R.id.tip_textview)).getText().toString());
    }

    static void assertAccepted(View dialog, String width, String height) {
        type(dialog, width, height);
        assertTrue(width + "x" + height, dialog.findViewById(R.id.next_button).isEnabled());
        // Accepted input hides the error row as INVISIBLE, not GONE, and the check requires
        // exactly that state.
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.error_linearlayout).getVisibility());
    }
}
