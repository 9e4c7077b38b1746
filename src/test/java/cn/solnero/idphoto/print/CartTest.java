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
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.agreenView).performClick();
        shadowOf(splash).getNextStartedActivity();
        TestApp.waitFor(() -> UserManager.getInstance().getUserInfo() != null);
    }

    static org.robolectric.android.controller.ActivityController<CartActivity> openCart() throws Exception {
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
                new Intent(RuntimeEnvironment.getApplication(), CartActivity.class)).setup();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static View row(RecyclerView list, int position, int id) {
        TestApp.waitFor(() -> true);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    static void dump(View v) {
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i));
        } else if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            System.out.println("T " + (v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "") + ": " + ((TextView) v).getText());
        }
    }

    @Test
    public void cartToUnpaidPrintOrder() throws Exception {
        ShadowLog.stream = System.out;
        guest();
        org.robolectric.android.controller.ActivityController<CartActivity> c = openCart();
        Activity cart = c.get();
        TestApp.waitFor(() -> cart.findViewById(R.id.address_empty_textview).getVisibility() == View.VISIBLE);
        RecyclerView list = cart.findViewById(R.id.recyclerView_print);
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("¥20.00", text(cart, R.id.totalPrice_textview));
        row(list, 1, R.id.add_imageview).performClick();
        assertEquals("2", ((TextView) row(list, 1, R.id.printcount_textview)).getText().toString());
        assertEquals("¥25.00", text(cart, R.id.totalPrice_textview));
        assertEquals("¥15.00", text(cart, R.id.discountsPrice_textview));

        row(list, 0, R.id.add_print_relativelayout).performClick();
        TestApp.waitFor(() -> true);
        androidx.fragment.app.DialogFragment add = (androidx.fragment.app.DialogFragment)
                ((androidx.fragment.app.FragmentActivity) cart).getSupportFragmentManager().findFragmentByTag("dialog");
        android.app.Dialog d = add.getDialog();
        ((android.widget.RadioButton) d.findViewById(R.id.radiobutton_3)).setChecked(true);
        d.findViewById(R.id.submit_button).performClick();
        TestApp.waitFor(() -> true);
        System.out.println("after add " + list.getAdapter().getItemCount() + " " + text(cart, R.id.totalPrice_textview));

        cart.findViewById(R.id.address_empty_textview).performClick();
        Intent next = shadowOf(cart).getNextStartedActivity();
        Activity addr = Robolectric.buildActivity(cn.solnero.idphoto.ui.address.AddAddressActivity.class, next).setup().get();
        ((TextView) addr.findViewById(R.id.name_edittext)).setText("张三");
        ((TextView) addr.findViewById(R.id.tel_edittext)).setText("13800138000");
        ((TextView) addr.findViewById(R.id.address_edittext)).setText("长安街1号");
        addr.findViewById(R.id.select_address_textview).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        TestApp.waitFor(() -> true);
        System.out.println("city " + text(addr, R.id.select_address_textview));
        addr.findViewById(R.id.save_address_textview).performClick();
        TestApp.waitFor(addr::isFinishing);
        System.out.println("toast " + ShadowToast.getTextOfLatestToast());
        c.pause().resume();
        System.out.println("addr " + text(cart, R.id.name_phone_textview) + " / " + text(cart, R.id.address_detail_textview));
        cart.findViewById(R.id.default_address_relativelayout).performClick();
        next = shadowOf(cart).getNextStartedActivity();
        Activity edit = Robolectric.buildActivity(cn.solnero.idphoto.ui.address.EditAddressActivity.class, next).setup().get();
        RecyclerView al = edit.findViewById(R.id.recycleview);
        row(al, 0, R.id.default_address_relativelayout).performClick();
        assertTrue(edit.isFinishing());
        c.pause().resume();
        cart.findViewById(R.id.pay_linearlayout).performClick();
        TestApp.waitFor(() -> true);
        androidx.fragment.app.DialogFragment pay = null;
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) cart).getSupportFragmentManager().getFragments()) {
            if (f instanceof cn.solnero.idphoto.ui.preview.CheckoutDialog) pay = (androidx.fragment.app.DialogFragment) f;
        }
        ((View) pay.getDialog().findViewById(R.id.iv_ali_selected).getParent()).performClick();
        pay.getDialog().findViewById(R.id.btn_pay).performClick();
        TestApp.waitFor(() -> shadowOf(cart).peekNextStartedActivity() != null);
        System.out.println("next " + shadowOf(cart).peekNextStartedActivity() + " toast " + ShadowToast.getTextOfLatestToast());
        Activity detail = Robolectric.buildActivity(cn.solnero.idphoto.ui.print.PrintOrderDetailActivity.class,
                shadowOf(cart).getNextStartedActivity()).setup().get();
        TestApp.waitFor(() -> !text(detail, R.id.order_no).isEmpty());
        System.out.println("detail " + text(detail, R.id.order_no) + " " + text(detail, R.id.pay_way) + " " + PrintFlow.getInstance().getAppOrderResp().getOrderno());
        android.view.ViewGroup root = (android.view.ViewGroup) detail.findViewById(android.R.id.content);
        dump(root);
    }
}
