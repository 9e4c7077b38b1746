package cn.solnero.idphoto.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.TestApp;
import cn.solnero.idphoto.model.http.lp.utils.UserManager;
import cn.solnero.idphoto.ui.MainActivity;
import cn.solnero.idphoto.ui.main.MainFragment;
import cn.solnero.idphoto.ui.splash.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @BeforeClass
    public static void server() {
        TestApp.server();
    }

    static MainActivity openMain() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("cn.solnero.idphoto");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.agreenView).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        TestApp.waitFor(() -> UserManager.getInstance().getUserInfo() != null);
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    @Test
    public void explore() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        MainActivity main = openMain();
        ViewPager pager = main.findViewById(R.id.view_pager);
        TestApp.waitFor(() -> pager.getAdapter() != null);
        System.out.println("pages " + pager.getAdapter().getCount());
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            System.out.println("title " + pager.getAdapter().getPageTitle(i));
        }
        TestApp.waitFor(() -> false);
    }
}
