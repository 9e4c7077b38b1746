/*
 * An album test: an e-photo saved in three colours is exported, printed, re-edited and deleted
 * from the album screen. Its helpers tap by text, confirm the dialog tagged "dialog", and take the
 * next started activity. It reuses SaveEPhotoTest's sign-in, faked editor output and photo-table
 * reads, with a fresh device id set before each test and cleared after it.
 */
package cn.solnero.idphoto.ephoto;

import static cn.solnero.idphoto.TestApp.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.TestApp;
import cn.solnero.idphoto.ui.MainActivity;
import cn.solnero.idphoto.ui.album.AlbumActivity;
import cn.solnero.idphoto.ui.edit.EditActivity;
import cn.solnero.idphoto.ui.edit.EditFlow;
import cn.solnero.idphoto.ui.print.CartActivity;
import cn.solnero.idphoto.ui.print.PrintFlow;
import cn.solnero.idphoto.utils.Constants.FileFromWhere;

@RunWith(RobolectricTestRunner.class)
public class MyPhotosTest {
    @BeforeClass
    public static void server() {
        TestApp.server();
    }

    @Before
    public void device() throws Exception {
        // A new hex id from nanoTime per test gives each test its own guest.
        TestApp.setDevice(Long.toHexString(System.nanoTime()));
    }

    @After
    public void noDevice() throws Exception {
        TestApp.setDevice(null);
    }

    /**
     * Taps the first view in the window whose text matches; get(0) throws if none is found.
     */
    static void tapText(Activity a, String text) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        tap(found.get(0));
    }

    static void confirm(FragmentActivity a) {
        TestApp.waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        // It waits for the DialogFragment tagged "dialog", then taps its btn_sure.
        tap(((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog()
                .findViewById(R.id.btn_sure));
    }

    static String started(Activity from) {
        TestApp.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the start, so a later call sees the activity started
        // after it.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void savedPhotosCanBeExportedPrintedReEditedAndDeleted() {
        MainActivity main = SaveEPhotoTest.start(true, false);
        // The e-photo in all three colours, saved as the cashier does once paid
        SaveEPhotoTest.editorResult(FileFromWhere.FontCamera, false);
        // SAVE_MODE_ALL saves every colour, so the album must hold three photos before it opens.
        EditFlow.getInstance().setSaveMode(EditFlow.SAVE_MODE_ALL).saveToAlbum();
        TestApp.waitFor(() -> SaveEPhotoTest.savedPhotos().size() == 3);

        tap(main.findViewById(R.id.menu_relativelayout1));
        TestApp.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, next).setup().get();
        // The album is built from the intent the menu item started; its count label must read /3张.
        TestApp.waitFor(() -> "/3张".equals(SaveEPhotoTest.text(album, R.id.tv_count)));

        tapText(album, "导出");
        TestApp.waitFor(() -> "已保存到手机相册".equals(ShadowToast.getTextOfLatestToast()));

        // Print starts CartActivity with one cart item; edit, once confirmed, reopens the editor
        // on the saved 一寸 size.
        tap(album.findViewById(R.id.print_button));
        assertEquals(CartActivity.class.getName(), started(album));
        assertEquals(1, PrintFlow.getInstance().getCartPrintItemArrayList().size());

        tap(album.findViewById(R.id.btn_edit));
        confirm(album);
        assertEquals(EditActivity.class.getName(), started(album));
        assertEquals("一寸", EditFlow.getInstance().getIdSize().getTitle());

        // Delete, once confirmed, leaves two photos in the table and in the count label.
        tapText(album, "删除");
        confirm(album);
        TestApp.waitFor(() -> SaveEPhotoTest.savedPhotos().size() == 2);
        assertEquals("/2张", SaveEPhotoTest.text(album, R.id.tv_count));
    }
}
