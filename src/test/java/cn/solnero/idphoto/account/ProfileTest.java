package cn.solnero.idphoto.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import android.app.AlertDialog;

import java.time.Duration;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.TestApp;
import cn.solnero.idphoto.model.http.lp.utils.UserManager;
import cn.solnero.idphoto.ui.LogActivity;
import cn.solnero.idphoto.ui.LogDetailActivity;
import cn.solnero.idphoto.ui.MainActivity;
import cn.solnero.idphoto.ui.WebViewActivity;
import cn.solnero.idphoto.ui.splash.SplashActivity;

import com.bravotra.loginandpay.constants.LoginType;
import com.bravotra.loginandpay.ui.ThirdLoginActivity;
import com.bravotra.loginandpay.ui.PhoneLoginActivity;
import com.bravotra.loginandpay.util.LoginLibSP;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @BeforeClass
    public static void server() {
        TestApp.server();
    }

    /** Consent, guest login, the main screen on the profile tab. */
    static MainActivity profile() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("cn.solnero.idphoto");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.agreenView).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        TestApp.waitFor(() -> UserManager.getInstance().getUserInfo() != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        main.findViewById(R.id.linearlayout_container4).performClick();
        TestApp.waitFor(() -> true);
        return main;
    }

    /** The activity `from` started last, checked for its class and built. */
    static <T extends Activity> T started(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void guestShowsOnProfile() {
        MainActivity main = profile();
        assertEquals("立即登录", text(main, R.id.onekey_login));
        assertEquals("ID：" + UserManager.getInstance().getUserInfo().getUid(), text(main, R.id.tv_get_user_id));
    }

    /** A click the login library takes: its listeners drop clicks within 500 ms of the last one. */
    static void tap(android.view.View v) {
        try {
            Thread.sleep(550);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        v.performClick();
        TestApp.waitFor(() -> true);
    }

    /** From the profile card: one-key finds no SIM, the phone screen binds a number to the guest. */
    static void signInByPhone(MainActivity main, String number) {
        main.findViewById(R.id.rl_top).performClick();
        TestApp.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        PhoneLoginActivity login = started(main, PhoneLoginActivity.class);
        EditText phone = login.findViewById(R.id.et_phone);
        phone.setText("12800000000");
        tap(login.findViewById(R.id.tv_get_code));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        TestApp.server().allowSignIn(true);
        try {
            phone.setText(number);
            tap(login.findViewById(R.id.tv_get_code));
            TestApp.waitFor(() -> !login.findViewById(R.id.tv_get_code).isEnabled());
            ((EditText) login.findViewById(R.id.et_code)).setText("1234");
            ((CheckBox) login.findViewById(R.id.cb_auth)).setChecked(true);
            tap(login.findViewById(R.id.tv_login));
            TestApp.waitFor(login::isFinishing);
        } finally {
            TestApp.server().allowSignIn(false);
        }
    }

    @Test
    public void phoneLoginFromProfileCardBindsTheGuestThenOpensPersonalInfo() throws Exception {
        MainActivity main = profile();
        String guest = UserManager.getInstance().getUserInfo().getUsername();
        signInByPhone(main, "13800001111");
        assertEquals(guest, text(main, R.id.onekey_login));
        assertEquals(LoginType.PHONE, LoginLibSP.getLoginType());
        assertEquals("13800001111", LoginLibSP.getUserInfo().getBindmobile());

        Thread.sleep(1000); // the card takes one click a second
        main.findViewById(R.id.rl_top).performClick();
        AlertDialog info = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("账号：" + guest + "\n登录方式：手机号", shadowOf(info).getMessage().toString());
    }

    @Test
    public void wechatAndQqLoginsFindNoAppAndKeepTheGuest() {
        MainActivity main = profile();
        main.findViewById(R.id.rl_top).performClick();
        TestApp.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        PhoneLoginActivity phone = started(main, PhoneLoginActivity.class);
        tap(phone.findViewById(R.id.iv_wechat_login));
        ThirdLoginActivity wechat = started(phone, ThirdLoginActivity.class);
        ((CheckBox) wechat.findViewById(R.id.cb_auth)).setChecked(true);
        tap(wechat.findViewById(R.id.rl_login));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        tap(wechat.findViewById(R.id.iv_qq_login));
        tap(wechat.findViewById(R.id.rl_login));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(LoginType.VIRTUAL, LoginLibSP.getLoginType());
        assertEquals("立即登录", text(main, R.id.onekey_login));
    }

    @Test
    public void profileRowsOpenServiceFeedbackAndQqGroup() {
        MainActivity main = profile();
        main.findViewById(R.id.menu_relativelayout2).performClick();
        WebViewActivity service = started(main, WebViewActivity.class);
        String serviceUrl = shadowOf((WebView) service.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertTrue(serviceUrl.startsWith(TestApp.server().baseUrl()));
        assertTrue(serviceUrl.endsWith("/tools/qiyukf/?package_id=cn.solnero.idphoto"));
        main.findViewById(R.id.menu_relativelayout6).performClick();
        WebViewActivity feedback = started(main, WebViewActivity.class);
        assertTrue(shadowOf((WebView) feedback.findViewById(R.id.web_view)).getLastLoadedUrl().contains("/feedback?softname="));
        main.findViewById(R.id.menu_relativelayout4).performClick();
        assertEquals("未安装手机QQ或安装的版本不支持", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void hiddenLogRowListsTrackingLogsAndShowsOne() {
        MainActivity main = profile();
        assertEquals(android.view.View.GONE, main.findViewById(R.id.menu_relativelayout7).getVisibility());
        main.findViewById(R.id.menu_relativelayout7).performClick();
        LogActivity logs = started(main, LogActivity.class);
        ListView list = logs.findViewById(R.id.listView);
        assertTrue(list.getAdapter().getCount() > 0);
        shadowOf(list).performItemClick(0);
        LogDetailActivity detail = started(logs, LogDetailActivity.class);
        assertFalse(detail.isFinishing());
    }
}
