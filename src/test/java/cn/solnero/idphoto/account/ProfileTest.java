/*
 * Drives the app's profile tab under Robolectric against the shared test server, covering guest
 * display, phone sign-in, third-party login attempts, the hidden log viewer, the VIP purchase page
 * and the account-switch dialog. Every test starts from profile(), which passes consent and guest
 * login before opening the tab. started() consumes the next intent an activity launched, so it
 * must be called after the tap that launches and once per launch. signInByPhone opens the server's
 * sign-in only for its own duration, and the other account test classes reuse these static
 * helpers.
 */
package cn.solnero.idphoto.account;

import static cn.solnero.idphoto.TestApp.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.TestApp;
import cn.solnero.idphoto.model.http.lp.utils.UserManager;
import cn.solnero.idphoto.ui.LogActivity;
import cn.solnero.idphoto.ui.LogDetailActivity;
import cn.solnero.idphoto.ui.MainActivity;
import cn.solnero.idphoto.ui.SwitchAccountDialogActivity;
import cn.solnero.idphoto.ui.VipPaymentActivity;
import cn.solnero.idphoto.ui.WebViewActivity;
import cn.solnero.idphoto.ui.splash.SplashActivity;

import com.bravotra.loginandpay.constants.LoginType;
import com.bravotra.loginandpay.ui.PhoneLoginActivity;
import com.bravotra.loginandpay.ui.ThirdLoginActivity;
import com.bravotra.loginandpay.util.LoginLibSP;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @BeforeClass
    public static void server() {
        // Runs once before any test so the server exists before the first activity makes a
        // request; the tests later call TestApp.server() again for its base URL and its sign-in
        // switch.
        TestApp.server();
    }

    /** Consent, guest login, the main screen on the profile tab. */
    static MainActivity profile() {
        // Returns the activity whose views the callers inspect afterwards, so later lookups read
        // the same screen the tab tap changed.
        MainActivity main = TestApp.openMain();
        tap(main.findViewById(R.id.linearlayout_container4));
        return main;
    }

    /** The activity `from` started last, checked for its class and built. */
    static <T extends Activity> T started(Activity from, Class<T> cls) {
        // The launch can happen after a network reply rather than inside the tap, so this waits
        // for an intent to be queued; without it the next line could get null and fail on
        // getComponent().
        TestApp.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        // Unlike peek, this removes the intent from the queue, so a second call to started() waits
        // for a new launch instead of seeing this one again.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        // The activity is built from the captured intent, not a fresh one, so any extras the
        // caller put in reach it; setup() drives it through create, start and resume.
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    static String text(Activity a, int id) {
        // Fails with a ClassCastException if the id names a view that is not a TextView, and with
        // a NullPointerException if the activity has no such view.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** From the profile card: one-key finds no SIM, the phone screen binds the number to the guest. */
    static void signInByPhone(MainActivity main, String number) {
        tap(main.findViewById(R.id.rl_top));
        PhoneLoginActivity login = started(main, PhoneLoginActivity.class);
        EditText phone = login.findViewById(R.id.et_phone);
        // A number the screen rejects is tried first; the toast asserted next shows the number is
        // checked before any code request is made.
        phone.setText("12800000000");
        tap(login.findViewById(R.id.tv_get_code));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // The server refuses sign-in unless switched on, and the finally block switches it back
        // even when a step fails, so no later test inherits an open sign-in.
        TestApp.server().allowSignIn(true);
        try {
            phone.setText(number);
            tap(login.findViewById(R.id.tv_get_code));
            // The code button turning disabled is the sign that the code request went through;
            // filling the code in before that would race the request.
            TestApp.waitFor(() -> !login.findViewById(R.id.tv_get_code).isEnabled());
            ((EditText) login.findViewById(R.id.et_code)).setText("1234");
            tap(login.findViewById(R.id.cb_auth));
            tap(login.findViewById(R.id.tv_login));
            // The login screen finishing is the only completion signal used; the callers then read
            // the profile card and the stored login type.
            TestApp.waitFor(login::isFinishing);
        } finally {
            TestApp.server().allowSignIn(false);
        }
    }

    @Test
    public void guestShowsOnProfileWhoseRowsOpenServiceFeedbackAndQqGroup() {
        MainActivity main = profile();
        // A guest still sees the login prompt on the card, while the id row already shows the
        // guest's uid from UserManager.
        assertEquals("立即登录", text(main, R.id.onekey_login));
        assertEquals("ID：" + UserManager.getInstance().getUserInfo().getUid(), text(main, R.id.tv_get_user_id));

        tap(main.findViewById(R.id.menu_relativelayout2));
        String service = shadowOf((WebView) started(main, WebViewActivity.class).findViewById(R.id.web_view)).getLastLoadedUrl();
        // The service page must come from the test server's base URL and carry the app package as
        // its package_id query, which proves the URL is built from the configured domain.
        assertTrue(service.startsWith(TestApp.server().baseUrl()) && service.endsWith("/tools/qiyukf/?package_id=cn.solnero.idphoto"));
        tap(main.findViewById(R.id.menu_relativelayout6));
        assertTrue(shadowOf((WebView) started(main, WebViewActivity.class).findViewById(R.id.web_view)).getLastLoadedUrl().contains("/feedback?softname="));
        tap(main.findViewById(R.id.menu_relativelayout4));
        // The JVM environment has no app installed for the group row, so the row answers with a
        // toast instead of starting anything.
        assertEquals("未安装手机QQ或安装的版本不支持", ShadowToast.getTextOfLatestToast());
        // A web page opened without its config closes at once
        assertTrue(Robolectric.buildActivity(WebViewActivity.class).setup().get().isFinishing());
    }

    @Test
    public void phoneLoginBindsTheGuestThenTheCardOpensPersonalInfo() {
        MainActivity main = profile();
        // The guest's username is read before signing in so the card can be compared with it
        // afterwards.
        String guest = UserManager.getInstance().getUserInfo().getUsername();
        signInByPhone(main, "13800001111");
        // The card still shows the guest's name, so the phone number was bound to the existing
        // guest account rather than creating a new one.
        assertEquals(guest, text(main, R.id.onekey_login));
        assertEquals(LoginType.PHONE, LoginLibSP.getLoginType());
        assertEquals("13800001111", LoginLibSP.getUserInfo().getBindmobile());

        tap(main.findViewById(R.id.rl_top));
        AlertDialog info = (AlertDialog) ShadowDialog.getLatestDialog();
        // Once signed in, the same card opens an info dialog instead of the login screen; its
        // message joins the account and the login method with a newline.
        assertEquals("账号：" + guest + "\n登录方式：手机号", shadowOf(info).getMessage().toString());
    }

    @Test
    public void wechatAndQqLoginsFindNoAppAndKeepTheGuest() {
        MainActivity main = profile();
        tap(main.findViewById(R.id.rl_top));
        PhoneLoginActivity phone = started(main, PhoneLoginActivity.class);
        tap(phone.findViewById(R.id.iv_wechat_login));
        ThirdLoginActivity third = started(phone, ThirdLoginActivity.class);
        tap(third.findViewById(R.id.cb_auth));
        tap(third.findViewById(R.id.rl_login));
        // The login tap shows a progress dialog while it looks for the third-party app.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Advancing the main looper by six seconds runs the dialog's delayed dismissal without
        // sleeping the test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        tap(third.findViewById(R.id.iv_qq_login));
        tap(third.findViewById(R.id.rl_login));
        // After switching to the other provider, the login tap shows no dialog at all.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Both attempts fail, so the stored login type stays VIRTUAL and the card still shows the
        // guest prompt.
        assertEquals(LoginType.VIRTUAL, LoginLibSP.getLoginType());
        assertEquals("立即登录", text(main, R.id.onekey_login));
    }

    @Test
    public void hiddenLogRowListsTrackingLogsAndShowsOne() {
        MainActivity main = profile();
        assertEquals(View.GONE, main.findViewById(R.id.menu_relativelayout7).getVisibility());
        // The row is GONE, so it is clicked through performClick, which still runs a click
        // listener on a hidden view.
        main.findViewById(R.id.menu_relativelayout7).performClick();
        LogActivity logs = started(main, LogActivity.class);
        ListView list = logs.findViewById(R.id.listView);
        // Needs at least one tracking log file from the app's earlier startup, otherwise there is
        // no item to open.
        assertTrue(list.getAdapter().getCount() > 0);
        shadowOf(list).performItemClick(0);
        assertFalse(text(started(logs, LogDetailActivity.class), R.id.fileContent).isEmpty());
    }

    @Test
    public void vipPageShowsServerPriceOffersCouponAndOrdersUnpaid() {
        profile();
        VipPaymentActivity vip = Robolectric.buildActivity(VipPaymentActivity.class).setup().get();
        // The price label is filled from the server's reply asynchronously, so the test waits for
        // the server's price rather than asserting at once.
        TestApp.waitFor(() -> ((TextView) vip.findViewById(R.id.rb_wx)).getText().toString().equals("78元"));

        // Leaving the first time offers the coupon
        tap(vip.findViewById(R.id.tv_vip_close));
        // The coupon offer is a dialog fragment tagged "coupon" that is added after the close tap,
        // so the test waits for the fragment manager to hold it.
        TestApp.waitFor(() -> vip.getSupportFragmentManager().findFragmentByTag("coupon") != null);
        DialogFragment coupon = (DialogFragment) vip.getSupportFragmentManager().findFragmentByTag("coupon");
        tap(coupon.getView().findViewById(R.id.iv_get));
        // After the coupon is taken, the label starts with the discounted price followed by the
        // old one, 68 then 78.
        assertTrue(((TextView) vip.findViewById(R.id.rb_wx)).getText().toString().startsWith("68 78"));

        // No WeChat here; Alipay orders and pays nothing
        tap(vip.findViewById(R.id.btn_probation));
        // The default payment choice needs an app that Robolectric's package manager lacks, so the
        // purchase stops at a toast.
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        // Registering the package with the shadow package manager makes the app believe the
        // payment app is installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
        tap(vip.findViewById(R.id.rb_zfb));
        tap(vip.findViewById(R.id.btn_probation));
        // The order is placed but the payment does not complete; the page finishes and reports the
        // failure in a toast.
        TestApp.waitFor(vip::isFinishing);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void switchAccountDialogShowsTheBoundNumberAndItsButtonsClose() {
        profile();
        // Extra "type" set to 1 selects the bound-number message checked below.
        Intent bound = new Intent(RuntimeEnvironment.getApplication(), SwitchAccountDialogActivity.class).putExtra("type", 1);
        SwitchAccountDialogActivity dialog = Robolectric.buildActivity(SwitchAccountDialogActivity.class, bound).setup().get();
        assertEquals("该账号已绑定手机号", ((TextView) dialog.findViewById(R.id.text_account_switch_info)).getText().toString());
        // Back is consumed, so only the dialog's own buttons can close it.
        dialog.onBackPressed();
        assertFalse(dialog.isFinishing());
        tap(dialog.findViewById(R.id.btn_sure));
        assertTrue(dialog.isFinishing());

        SwitchAccountDialogActivity cancel = Robolectric.buildActivity(SwitchAccountDialogActivity.class, bound).setup().get();
        tap(cancel.findViewById(R.id.btn_cancel));
        // The cancel toast is posted with a delay, so the main looper is advanced 200 ms before
        // the toast and finishing state are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("已取消登录", ShadowToast.getTextOfLatestToast());
        assertTrue(cancel.isFinishing());
    }
}
