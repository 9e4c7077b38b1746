/*
 * Covers the settings and about screens reached from the profile tab, reusing the ProfileTest
 * helpers. The guest test checks hidden account rows and the permission page; the signed-in test
 * opens the delete-account page, logs out and starts the app again to confirm a guest is signed
 * back in. The update test writes the update entries into Sp before opening the main screen, so
 * the red dots and the about page read them at startup. pageUrl taps an about row and returns the
 * URL extra of the launched page.
 */
package cn.solnero.idphoto.account;

import static cn.solnero.idphoto.account.ProfileTest.profile;
import static cn.solnero.idphoto.account.ProfileTest.started;
import static cn.solnero.idphoto.TestApp.tap;
import static cn.solnero.idphoto.account.ProfileTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.time.Duration;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.TestApp;
import cn.solnero.idphoto.base.ui.utils.Sp;
import cn.solnero.idphoto.ui.AboutAppActivity;
import cn.solnero.idphoto.ui.LogoutActivity;
import cn.solnero.idphoto.ui.MainActivity;
import cn.solnero.idphoto.ui.ProfileFragment;
import cn.solnero.idphoto.ui.WebViewActivity;
import cn.solnero.idphoto.ui.setting.SettingActivity;
import cn.solnero.idphoto.ui.setting.SysPermissionActivity;
import cn.solnero.idphoto.ui.splash.SplashActivity;

import com.bravotra.loginandpay.constants.LoginType;
import com.bravotra.loginandpay.core.WebActivity;
import com.bravotra.loginandpay.util.LoginLibSP;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @BeforeClass
    public static void server() {
        TestApp.server();
    }

    @Test
    public void guestSettingsShowPermissionStatesAndOpenSystemSettings() {
        MainActivity main = profile();
        tap(main.findViewById(R.id.menu_setting));
        SettingActivity settings = started(main, SettingActivity.class);
        // For a guest both account rows are hidden; they only show once a real login exists.
        assertEquals(View.GONE, settings.findViewById(R.id.login_out).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.menu_logout).getVisibility());

        ShadowEnvironment.addExternalDir("sdcard");
        tap(settings.findViewById(R.id.menu_sys_permission));
        SysPermissionActivity permissions = started(settings, SysPermissionActivity.class);
        // Nothing is granted in this environment, so both permission rows show the go-to-settings
        // label.
        assertEquals("去设置", text(permissions, R.id.tv_camera_is));
        assertEquals("去设置", text(permissions, R.id.tv_album_is));
        tap(permissions.findViewById(R.id.menu_camera_to_setting));
        // Each read pops the queued intent, so the next row's launch is asserted on its own.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(permissions).getNextStartedActivity().getAction());
        tap(permissions.findViewById(R.id.menu_file_to_setting));
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(permissions).getNextStartedActivity().getAction());
    }

    @Test
    public void signedInUserOpensDeleteAccountPageThenLogsOutBackToGuest() {
        MainActivity main = profile();
        ProfileTest.signInByPhone(main, "13800002222");
        tap(main.findViewById(R.id.menu_setting));
        SettingActivity settings = started(main, SettingActivity.class);

        // Delete account: the web page, whose bridge opens customer service
        tap(settings.findViewById(R.id.menu_logout));
        LogoutActivity delete = started(settings, LogoutActivity.class);
        assertEquals("https://api.idphoto.example/user/account_login_out.html",
                shadowOf((WebView) delete.findViewById(R.id.web_view)).getLastLoadedUrl());
        // Calls the page's bridge method directly, as script in the page would, and expects it to
        // start the customer-service web page.
        delete.fdUserAccountLoginOut();
        started(delete, WebViewActivity.class);

        tap(settings.findViewById(R.id.login_out));
        Dialog confirm = ShadowDialog.getLatestDialog();
        tap(confirm.findViewById(R.id.confirm_btn));
        // Logout clears the stored login asynchronously; the type reaching NONE and the user info
        // being null show it finished.
        TestApp.waitFor(() -> LoginLibSP.getLoginType() == LoginType.NONE);
        assertNull(LoginLibSP.getUserInfo());
        // The settings screen finishes on a delay, so 1300 ms of main-looper time is run before
        // checking it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        assertTrue(settings.isFinishing());
        assertEquals("立即登录", text(main, R.id.onekey_login));
        // The next start signs a guest in again
        Robolectric.buildActivity(SplashActivity.class, main.getPackageManager().getLaunchIntentForPackage("cn.solnero.idphoto")).setup();
        TestApp.waitFor(() -> LoginLibSP.getLoginType() == LoginType.VIRTUAL);
    }

    private static String pageUrl(AboutAppActivity about, int row) {
        tap(about.findViewById(row));
        // Returns null if the launched intent has no EXTRA_URL, and fails with a
        // NullPointerException if the tap started nothing.
        return shadowOf(about).getNextStartedActivity().getStringExtra("EXTRA_URL");
    }

    @Test
    public void downloadedUpdateShowsRedDotsAndAboutOffersIt() throws Exception {
        // A real file is created so the stored install path points to an existing package file.
        File apk = File.createTempFile("update", ".apk");
        Sp.putString("installURL", apk.getAbsolutePath());
        Sp.putString("AppVersion", "99.0.0");
        Sp.putString("UpdateContent", "新功能\n修复问题");
        MainActivity main = profile();
        // The profile view is found through its fragment because the red dot id is used both in
        // the main layout and in the profile layout.
        View profileView = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ProfileFragment).findFirst().get().getView();
        // A downloaded newer version shows a dot on the main screen and one inside the profile.
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_red_dot).getVisibility());
        assertEquals(View.VISIBLE, profileView.findViewById(R.id.iv_red_dot).getVisibility());

        tap(profileView.findViewById(R.id.menu_relativelayout3));
        // Opening the about row clears the profile's dot.
        assertEquals(View.GONE, profileView.findViewById(R.id.iv_red_dot).getVisibility());
        AboutAppActivity about = started(main, AboutAppActivity.class);
        assertEquals("当前版本 V4.0.12.0", text(about, R.id.textview_nowverison));
        assertEquals("有新版本", text(about, R.id.textview_nowverison2));
        tap(about.findViewById(R.id.menu_relativelayout3));
        Dialog update = ShadowDialog.getLatestDialog();
        // The dialog shows the stored version with a leading V.
        assertEquals("V99.0.0", ((TextView) update.findViewById(R.id.version_textview)).getText().toString());
        tap(update.findViewById(R.id.install_now));
        assertFalse(update.isShowing());
        Intent install = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // Installing starts a view intent with the package-archive MIME type, which is how an APK
        // is handed to the installer.
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void aboutOpensAgreementPrivacyComplianceListsAndRecord() {
        MainActivity main = profile();
        tap(main.findViewById(R.id.menu_relativelayout3));
        AboutAppActivity about = started(main, AboutAppActivity.class);
        String base = TestApp.server().baseUrl();
        String agreement = pageUrl(about, R.id.menu_relativelayout4);
        // Both legal pages are served from the test server's base URL with a query string
        // appended.
        assertTrue(agreement.startsWith(base) && agreement.contains("/user-agreement.html?"));
        String privacy = pageUrl(about, R.id.menu_relativelayout5);
        assertTrue(privacy.startsWith(base) && privacy.contains("/privacy.html?"));
        // The two list pages carry the app package in their URL.
        assertTrue(pageUrl(about, R.id.menu_relativelayout6).contains("cn.solnero.idphoto"));
        assertTrue(pageUrl(about, R.id.menu_relativelayout7).contains("cn.solnero.idphoto"));
        tap(about.findViewById(R.id.tvBackup));
        // The record link opens the login library's own web activity rather than the app's.
        WebActivity record = started(about, WebActivity.class);
        assertEquals("https://beian.miit.gov.cn/", record.getIntent().getStringExtra("EXTRA_URL"));
    }
}
