package cn.solnero.idphoto.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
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
import cn.solnero.idphoto.ui.MainActivity;
import cn.solnero.idphoto.ui.splash.SplashActivity;

import com.bravotra.loginandpay.ui.PhoneLoginActivity;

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

    @Test
    public void phoneLoginFromProfileCardBindsTheGuest() {
        MainActivity main = profile();
        main.findViewById(R.id.rl_top).performClick();
        TestApp.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        PhoneLoginActivity login = started(main, PhoneLoginActivity.class);
        EditText phone = login.findViewById(com.bravotra.loginandpay.R.id.et_phone);
        phone.setText("1380000");
        login.findViewById(com.bravotra.loginandpay.R.id.tv_get_code).performClick();
        assertEquals("", ShadowToast.getTextOfLatestToast());
    }
}
