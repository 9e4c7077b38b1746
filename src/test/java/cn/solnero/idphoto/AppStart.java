/*
 * Boots the app as the launcher would and follows its start until it settles, so the resulting
 * screen can be checked by eye. start() drives the activities and the main looper. texts() walks a
 * view tree for the printout. TestApp supplies the server and the looper waits. Native graphics
 * mode lets root.draw render real pixels into the PNG.
 */
package cn.solnero.idphoto;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: runs the app in its host, Robolectric, against the replacement server. Launches the
 * manifest's MAIN/LAUNCHER activity as Android would, taps 同意 on the first-run consent dialog,
 * starts each activity the app asks for, then prints the activity shown with its visible texts and
 * writes a PNG of the screen to target/start-screen.png.
 * Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        // TestApp.server() starts the stub server on first use and sets the server property that
        // RetrofitManager.build() reads.
        System.out.println("server: " + TestApp.server().baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() takes the activity through create, start, resume and visible, so any dialog it
        // shows at start is already up.
        Activity shown = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        // Null or hidden means no consent dialog was shown, so the tap is skipped.
        if (consent != null && consent.isShowing()) {
            System.out.println("dialog: " + texts(consent.getWindow().getDecorView(), new StringBuilder()));
            consent.findViewById(R.id.agreenView).performClick();
        }
        // Follows at most five started activities. Each pass advances the simulated clock two
        // seconds so delayed starts, such as a splash timer, can fire. The loop stops once nothing
        // new has been started.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                break;
            }
            shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        }
        // An always-true condition idles the main looper once more, so results posted back from
        // background work land before the printout.
        TestApp.waitFor(() -> true);
        View root = shown.getWindow().getDecorView();
        System.out.println("activity: " + shown.getClass().getName());
        System.out.println("texts: " + texts(root, new StringBuilder()));
        // createBitmap throws if the decor view was never laid out to a nonzero width and height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        // The path is relative to the working directory, so target is created there if absent.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png.getAbsolutePath());
    }

    /**
     * Pre-order walk: a view that isn't VISIBLE is skipped along with its whole subtree. Non-empty
     * texts are joined with " | ", e.g. "A | B".
     */
    private static StringBuilder texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(out.length() == 0 ? "" : " | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
