package cn.solnero.idphoto;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnero.common.network.RetrofitManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import cn.solnero.idphoto.model.http.lp.utils.UserManager;
import cn.solnero.idphoto.ui.MainActivity;
import cn.solnero.idphoto.ui.splash.SplashActivity;
import stubserver.StubServer;

/**
 * Test support: the replacement server the app is pointed at, and waiting for the app's
 * background work to land on the main thread.
 */
public final class TestApp {
    private static StubServer server;

    private TestApp() {
    }

    /** Starts the server once per JVM and points every client at it (before the Application is created). */
    public static StubServer server() {
        if (server == null) {
            try {
                server = StubServer.start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty(RetrofitManager.SERVER_URL_PROPERTY, server.baseUrl());
        }
        return server;
    }

    /** Gives the device an ANDROID_ID (Robolectric has none), or takes it away: the guest is keyed on it. */
    public static void setDevice(String id) throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, id);
        java.lang.reflect.Field cached = com.bravotra.loginandpay.util.DeviceIdUtil.class.getDeclaredField("androidId");
        cached.setAccessible(true);
        cached.set(com.bravotra.loginandpay.util.DeviceIdUtil.getInstance(), null);
    }

    /** The start as a user makes it: the launcher, 同意 on the consent dialog, the guest login, the main screen. */
    public static MainActivity openMain() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.agreenView).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        waitFor(() -> UserManager.getInstance().getUserInfo() != null);
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /**
     * Taps a view as a user can: it must be shown, have a size and show a word or a picture. Then waits
     * out the app's click guards (one allowed click a second) and clicks.
     */
    public static void tap(View view) {
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0 || !showsSomething(view)) {
            throw new AssertionError("a user can't tap " + (view.getId() == View.NO_ID ? view : view.getResources().getResourceName(view.getId()))
                    + ": shown " + view.isShown() + ", " + view.getWidth() + "x" + view.getHeight());
        }
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        view.performClick();
        waitFor(() -> true);
    }

    /** A word, a picture or a background in the view or a shown child. */
    private static boolean showsSomething(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            for (Drawable d : text.getCompoundDrawables()) {
                if (d != null) {
                    return true;
                }
            }
            return text.getText().length() > 0 || text.getHint() != null && text.getHint().length() > 0
                    || view instanceof CompoundButton && (view.getBackground() != null
                    || ((CompoundButton) view).getButtonDrawable() != null);
        }
        if (view.getBackground() != null) {
            return true;
        }
        if (view instanceof ImageView) {
            return ((ImageView) view).getDrawable() != null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (showsSomething(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Runs the main looper until the condition holds, for at most thirty seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
