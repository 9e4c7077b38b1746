package cn.solnero.idphoto.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.LinkedHashMap;

import javax.imageio.ImageIO;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.TestApp;
import cn.solnero.idphoto.app.H_App;
import cn.solnero.idphoto.model.http.lp.utils.UserManager;
import cn.solnero.idphoto.model.idsize.IDSize;
import cn.solnero.idphoto.model.print.CartPrintItem;
import cn.solnero.idphoto.ui.edit.EditFlow;
import cn.solnero.idphoto.ui.print.CartActivity;
import cn.solnero.idphoto.ui.print.PrintFlow;
import cn.solnero.idphoto.ui.splash.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class CartTest {
    @BeforeClass
    public static void server() {
        TestApp.server();
    }

    static void guest() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("cn.solnero.idphoto");
        Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.agreenView).performClick();
        TestApp.waitFor(() -> UserManager.getInstance().getUserInfo() != null);
    }

    static Activity openCart() throws Exception {
        LinkedHashMap<String, String> images = new LinkedHashMap<>();
        Color[] colors = {Color.WHITE, Color.BLUE, Color.RED};
        String[] names = {"白", "蓝", "红"};
        for (int i = 0; i < 3; i++) {
            BufferedImage img = new BufferedImage(295, 413, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = img.getGraphics();
            g.setColor(colors[i]);
            g.fillRect(0, 0, 295, 413);
            File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "print" + i + ".png");
            ImageIO.write(img, "png", f);
            images.put(names[i], f.getAbsolutePath());
        }
        IDSize size = new IDSize(Arrays.asList(names), "1", "8", "295*413", "", "25*35mm", Arrays.asList("x"), "一寸", "2");
        EditFlow e = EditFlow.getInstance();
        e.setIdSize(size);
        e.setImages(images).setComposeImages(images).setDressingImages(images).setDressingComposeImages(images);
        e.setPreviewcurrentColor("蓝").setWidth(295).setHeight(413).setDressing(false).setBeautiful(false);
        e.setPdCount(8);
        // as the preview's print button leaves them
        H_App.getApplication().setNowIsInPrintWorkFlow(true);
        PrintFlow.getInstance().getCartPrintItemArrayList().clear();
        CartPrintItem item = new CartPrintItem();
        item.setZZFW(false);
        item.setIdSize(size);
        item.setCurrentBgColor("蓝");
        item.setCurrentBgColorIndext(1);
        item.setPdCount(8);
        item.setImages(images);
        item.setComposeImages(images);
        item.setDressingImages(images);
        item.setDressingComposeImages(images);
        PrintFlow.getInstance().getCartPrintItemArrayList().add(item);
        CartPrintItem zntj = new CartPrintItem();
        zntj.setZNTJ(true);
        zntj.setZZFW(false);
        zntj.setIdSize(size);
        zntj.setCurrentBgColor("红");
        zntj.setCurrentBgColorIndext(1);
        zntj.setPdCount(8);
        zntj.setImages(images);
        zntj.setComposeImages(images);
        zntj.setDressingImages(images);
        zntj.setDressingComposeImages(images);
        PrintFlow.getInstance().getCartPrintItemArrayList().add(zntj);
        return Robolectric.buildActivity(CartActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CartActivity.class)).setup().get();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void cartToUnpaidPrintOrder() throws Exception {
        ShadowLog.stream = System.out;
        guest();
        Activity cart = openCart();
        TestApp.waitFor(() -> true);
        RecyclerView list = cart.findViewById(R.id.recyclerView_print);
        System.out.println("items " + list.getAdapter().getItemCount() + " total " + text(cart, R.id.totalPrice_textview));
        assertEquals("¥20.00", text(cart, R.id.totalPrice_textview));
    }
}
