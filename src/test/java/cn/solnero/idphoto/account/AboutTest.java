package cn.solnero.idphoto.account;

import static cn.solnero.idphoto.account.ProfileTest.profile;
import static cn.solnero.idphoto.account.ProfileTest.started;
import static cn.solnero.idphoto.account.ProfileTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.TestApp;
import cn.solnero.idphoto.base.ui.utils.Sp;
import cn.solnero.idphoto.ui.AboutAppActivity;
import cn.solnero.idphoto.ui.MainActivity;
import cn.solnero.idphoto.ui.ProfileFragment;

import com.bravotra.loginandpay.core.WebActivity;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    @BeforeClass
    public static void server() {
        TestApp.server();
    }

    private static String pageUrl(AboutAppActivity about, int row) throws InterruptedException {
        Thread.sleep(1000); // the rows take one click a second
        about.findViewById(row).performClick();
        return shadowOf(about).getNextStartedActivity().getStringExtra("EXTRA_URL");
    }

    @Test
    public void downloadedUpdateShowsRedDotsAndAboutOffersIt() throws Exception {
        File apk = File.createTempFile("update", ".apk");
        Sp.putString("installURL", apk.getAbsolutePath());
        Sp.putString("AppVersion", "99.0.0");
        Sp.putString("UpdateContent", "新功能\n修复问题");
        MainActivity main = profile();
        View profileView = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ProfileFragment).findFirst().get().getView();
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_red_dot).getVisibility());
        assertEquals(View.VISIBLE, profileView.findViewById(R.id.iv_red_dot).getVisibility());

        profileView.findViewById(R.id.menu_relativelayout3).performClick();
        assertEquals(View.GONE, profileView.findViewById(R.id.iv_red_dot).getVisibility());
        AboutAppActivity about = started(main, AboutAppActivity.class);
        assertEquals("当前版本 V4.0.12.0", text(about, R.id.textview_nowverison));
        assertEquals("有新版本", text(about, R.id.textview_nowverison2));
        about.findViewById(R.id.menu_relativelayout3).performClick();
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("V99.0.0", ((android.widget.TextView) update.findViewById(R.id.version_textview)).getText().toString());
        update.findViewById(R.id.install_now).performClick();
        assertFalse(update.isShowing());

    }

    @Test
    public void aboutOpensAgreementPrivacyAndComplianceLists() throws Exception {
        MainActivity main = profile();
        main.findViewById(R.id.menu_relativelayout3).performClick();
        AboutAppActivity about = started(main, AboutAppActivity.class);
        String base = TestApp.server().baseUrl();
        String agreement = pageUrl(about, R.id.menu_relativelayout4);
        assertTrue(agreement.startsWith(base) && agreement.contains("/user-agreement.html?"));
        String privacy = pageUrl(about, R.id.menu_relativelayout5);
        assertTrue(privacy.startsWith(base) && privacy.contains("/privacy.html?"));
        assertTrue(pageUrl(about, R.id.menu_relativelayout6).contains("cn.solnero.idphoto"));
        assertTrue(pageUrl(about, R.id.menu_relativelayout7).contains("cn.solnero.idphoto"));
        Thread.sleep(1000);
        about.findViewById(R.id.tv_backup).performClick();
        WebActivity record = started(about, WebActivity.class);
        assertEquals("https://beian.miit.gov.cn/", record.getIntent().getStringExtra("EXTRA_URL"));
    }
}
