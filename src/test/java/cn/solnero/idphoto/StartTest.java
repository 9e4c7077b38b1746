/*
 * Checks the first and second launch end to end against the stub server. The first launch covers
 * the consent dialog, a single refusal, agreement, guest login and the main screen; the relaunch
 * must skip the dialog. Taps go through TestApp.tap, which waits out the click guard and checks
 * that the view is tappable.
 */
package cn.solnero.idphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.solnero.idphoto.model.http.lp.utils.UserManager;
import cn.solnero.idphoto.ui.MainActivity;
import cn.solnero.idphoto.ui.splash.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Starts the server before any test, so its property is in place before the app builds its
     * clients.
     */
    @BeforeClass
    public static void server() {
        TestApp.server();
    }

    @Test
    public void firstLaunchAsksConsentThenOpensMainWithAGuest() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("cn.solnero.idphoto");
        assertNotNull(launcher);
        // After setup(), the consent dialog must already be the latest dialog shown.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());

        // One refusal only warns
        TestApp.tap(consent.findViewById(R.id.disAgreenView));
        // A single refusal only shows a warning toast: the dialog stays up and the splash does not
        // finish.
        assertEquals("连续点击两次退出应用", ShadowToast.getTextOfLatestToast());
        assertTrue(consent.isShowing());
        assertFalse(splash.get().isFinishing());

        TestApp.tap(consent.findViewById(R.id.agreenView));
        // Agreeing starts MainActivity. The test later builds that activity itself from this
        // intent.
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The guest login runs in the background; waitFor idles the looper until UserManager holds
        // a user, which must have a non-empty name.
        TestApp.waitFor(() -> UserManager.getInstance().getUserInfo() != null);
        assertFalse(UserManager.getInstance().getUserInfo().getUsername().isEmpty());

        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The main screen's pager must hold four pages.
        assertEquals(4, ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.viewPager)).getAdapter().getCount());

        // Second launch: no dialog, the main screen after the splash delay
        Activity again = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        assertNotNull(again);
        // Advances the simulated clock 1.5 s so that the splash's delayed start of MainActivity
        // fires.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
