package cn.solnero.idphoto.account;

import static cn.solnero.idphoto.account.ProfileTest.profile;
import static cn.solnero.idphoto.account.ProfileTest.started;
import static cn.solnero.idphoto.account.ProfileTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.TestApp;
import cn.solnero.idphoto.ui.LogoutActivity;
import cn.solnero.idphoto.ui.MainActivity;
import cn.solnero.idphoto.ui.WebViewActivity;
import cn.solnero.idphoto.ui.setting.SettingActivity;
import cn.solnero.idphoto.ui.setting.SysPermissionActivity;

import com.bravotra.loginandpay.constants.LoginType;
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
        main.findViewById(R.id.menu_setting).performClick();
        SettingActivity settings = started(main, SettingActivity.class);
        assertEquals(View.GONE, settings.findViewById(R.id.login_out).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.menu_logout).getVisibility());

        ShadowEnvironment.addExternalDir("sdcard");
        settings.findViewById(R.id.menu_sys_permission).performClick();
        SysPermissionActivity permissions = started(settings, SysPermissionActivity.class);
        assertEquals("去设置", text(permissions, R.id.tv_camera_is));
        assertEquals("去设置", text(permissions, R.id.tv_file_is));
        permissions.findViewById(R.id.menu_camera_to_setting).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(permissions).getNextStartedActivity().getAction());
        permissions.findViewById(R.id.menu_file_to_setting).performClick();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(permissions).getNextStartedActivity().getAction());
    }

    @Test
    public void signedInUserDeletesAccountPageThenLogsOutToNoUser() {
        MainActivity main = profile();
        ProfileTest.signInByPhone(main, "13800002222");
        main.findViewById(R.id.menu_setting).performClick();
        SettingActivity settings = started(main, SettingActivity.class);

        // Delete account: the web page, whose bridge opens customer service
        settings.findViewById(R.id.menu_logout).performClick();
        LogoutActivity delete = started(settings, LogoutActivity.class);
        assertEquals("https://api.idphoto.example/user/account_login_out.html",
                shadowOf((WebView) delete.findViewById(R.id.web_view)).getLastLoadedUrl());
        delete.fdUserAccountLoginOut();
        TestApp.waitFor(() -> shadowOf(delete).peekNextStartedActivity() != null);
        started(delete, WebViewActivity.class);

        settings.findViewById(R.id.login_out).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.confirm_btn).performClick();
        TestApp.waitFor(() -> LoginLibSP.getLoginType() == LoginType.NONE);
        assertNull(LoginLibSP.getUserInfo());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        assertTrue(settings.isFinishing());
        assertEquals("立即登录", text(main, R.id.onekey_login));
    }
}
