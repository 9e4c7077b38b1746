/*
 * Robolectric tests of the size search page, opened as the home tab's search bar opens it. The
 * helpers lean on HomeTest for the main screen, storage, permissions and the camera check. search
 * hides both the result list and the empty view before typing, so whichever one the page shows
 * next marks the search as finished. The tests cover hot words and the help dialog, matching by
 * title and by a pixel or millimetre number, the history a tapped result leaves, and the
 * custom-size dialog's refusals in each unit.
 */
package cn.solnero.idphoto.search;

import static cn.solnero.idphoto.main.HomeTest.assertCameraWith;
import static cn.solnero.idphoto.main.HomeTest.openMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.TestApp;
import cn.solnero.idphoto.base.ui.adapter.BaseBindingAdapter;
import cn.solnero.idphoto.main.HomeTest;
import cn.solnero.idphoto.model.idsize.IDSize;
import cn.solnero.idphoto.ui.MainActivity;
import cn.solnero.idphoto.ui.edit.EditFlow;
import cn.solnero.idphoto.ui.search.SearchActivity;

/** The search page: finding sizes in the stored catalogue, history, hot words, its custom size row. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @BeforeClass
    public static void server() {
        // Started once for the class.
        TestApp.server();
    }

    @Before
    public void permissions() {
        // A fresh HomeTest sets up shared storage; photo permissions are granted before each test
        // so the camera can open.
        new HomeTest().sharedStorage();
        HomeTest.grantPhotoPermissions();
    }

    /** The search page as the home tab's search bar opens it. */
    static SearchActivity openSearch() {
        MainActivity main = openMain();
        // The search bar starts SearchActivity; it is built from that intent.
        TestApp.tap(main.findViewById(R.id.search_linearlayout));
        return Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Types the query and returns the titles found, or null when the page shows nothing found. */
    static List<String> search(SearchActivity search, String query) {
        RecyclerView results = search.findViewById(R.id.search_result_recycleview);
        View empty = search.findViewById(R.id.empty_linearlayout);
        // Hiding both first keeps an earlier search's visible list from ending the wait; only the
        // page's reaction to this query does.
        results.setVisibility(View.GONE);
        empty.setVisibility(View.GONE);
        ((EditText) search.findViewById(R.id.search_edittext)).setText(query);
        TestApp.waitFor(() -> results.getVisibility() == View.VISIBLE || empty.getVisibility() == View.VISIBLE);
        // null stands for the empty view, so tests compare against null when nothing matches.
        return empty.getVisibility() == View.VISIBLE ? null : texts(results);
    }

    /** What a list shows: size titles or words. */
    static List<String> texts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        // Results hold IDSize objects, while hot words and history hold strings; anything else
        // fails the cast.
        for (Object t : ((BaseBindingAdapter<?, ?>) list.getAdapter()).getData()) {
            texts.add(t instanceof IDSize ? ((IDSize) t).getTitle() : (String) t);
        }
        return texts;
    }

    @Test
    public void findsASizeAndATappedResultOpensTheCameraWithIt() {
        SearchActivity search = openSearch();
        // The hot list shows the stringarray_hot resource, in order.
        assertEquals(Arrays.asList(search.getResources().getStringArray(R.array.stringarray_hot)),
                texts(search.findViewById(R.id.recyclerview_hot)));
        TestApp.tap(search.findViewById(R.id.help));
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        TestApp.tap(help.findViewById(R.id.tv_ok));
        assertFalse(help.isShowing());

        // A query that matches nothing shows the empty view.
        assertEquals(null, search(search, "没有这个尺寸"));
        assertEquals(Arrays.asList("二寸", "小二寸"), search(search, "二寸"));
        RecyclerView results = search.findViewById(R.id.search_result_recycleview);
        HomeTest.pause();
        // The first child is the first result, 二寸.
        TestApp.tap(results.getChildAt(0));
        assertCameraWith(search, "二寸");
        // The type and position the edit flow records for this pick, asserted as they stand.
        assertEquals(2, EditFlow.getInstance().getType());
        assertEquals(3, EditFlow.getInstance().getCurrentPosition());

        // Cancel returns to history, which now holds the size; the bin clears it
        TestApp.tap(search.findViewById(R.id.search_cancel));
        // Cancel brings history back, now holding the opened size.
        assertEquals(View.VISIBLE, search.findViewById(R.id.history_contain).getVisibility());
        assertEquals(Arrays.asList("二寸"), texts(search.findViewById(R.id.recyclerview_history)));
        TestApp.tap(search.findViewById(R.id.iv_remove));
        // The bin empties history and hides its section.
        assertEquals(View.GONE, search.findViewById(R.id.history_contain).getVisibility());
    }

    @Test
    public void matchesTitlesOrANumberInPixelsAndMillimetres() {
        SearchActivity search = openSearch();
        // Every title containing the query, in catalogue order.
        assertEquals(Arrays.asList("一寸", "小一寸", "大一寸"), search(search, "一寸"));
        // 413 px, in catalogue (spec) order
        assertEquals(Arrays.asList("一寸", "二寸", "小二寸", "国家公务员考试", "教师资格证", "结婚证"), search(search, "413"));
        // 45 mm: 小二寸 35x45, 日本签证 45x45
        assertEquals(Arrays.asList("小二寸", "日本签证"), search(search, "45"));
        // Text is looked for in titles only, not in "px: 295 x 413"
        assertEquals(null, search(search, "px"));
    }

    @Test
    public void customRowRefusesEachRuleInItsOwnWordsAndTakesAValidSizeToTheCamera() {
        SearchActivity search = openSearch();
        // The container row opens the custom-size dialog.
        TestApp.tap(search.findViewById(R.id.container));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's content view is what the HomeTest helpers type into and read from.
        View content = dialog.findViewById(android.R.id.content);
        // Millimetres first: width may not exceed height, 29/50 = 0.58 is under 3:5 = 0.6, and
        // either side above 90 is refused.
        HomeTest.assertRefused(content, "50", "49", "照片宽度不得大于高度");
        HomeTest.assertRefused(content, "29", "50", "照片宽高比不得低于3:5");
        HomeTest.assertRefused(content, "50", "91", "照片高度不得大于90mm");
        HomeTest.assertRefused(content, "91", "50", "照片宽度不得大于90mm");

        // Switches the unit to pixels.
        HomeTest.unit(content, 1);
        HomeTest.assertRefused(content, "413", "1000", "照片高度不得大于999px");
        HomeTest.assertRefused(content, "99", "413", "照片宽度不得小于100px");
        // 299/500 = 0.598, just under 0.6.
        HomeTest.assertRefused(content, "299", "500", "照片宽高比不得低于3:5");
        // 413x531 passes: a ratio of about 0.78, and both sides between 100 and 999.
        HomeTest.type(content, "413", "531");
        TestApp.tap(dialog.findViewById(R.id.next_button));
        assertCameraWith(search, "自定义尺寸");
        assertEquals(413, EditFlow.getInstance().getCustomWidth());
        assertEquals(531, EditFlow.getInstance().getCustomHeight());
        // The stored size is in millimetres although it was entered in pixels.
        assertEquals("35*45 mm", EditFlow.getInstance().getIdSize().getSize());
        // The dialog closes once the camera opens.
        assertFalse(dialog.isShowing());
    }
}
