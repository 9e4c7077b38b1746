/*
 * Robolectric tests of the print cart, together with the helpers the address tests reuse: signing
 * in a guest, filling the cart, adding an address, picking a region, taking a coupon and checking
 * out. A test calls guest first, which launches the splash and accepts consent so a user exists;
 * openCart then writes three solid-colour PNGs to the cache, sets the EditFlow and PrintFlow
 * singletons, and opens CartActivity on two items. The tests tap through the cart and compare the
 * shown totals after each step, for a guest and for a VIP account. The singletons keep state
 * between calls, which is why openCart clears the cart list before filling it.
 */
package cn.solnero.idphoto.print;

import static cn.solnero.idphoto.TestApp.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.LinkedHashMap;

import javax.imageio.ImageIO;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.TestApp;
import cn.solnero.idphoto.app.H_App;
import cn.solnero.idphoto.model.http.lp.utils.UserManager;
import cn.solnero.idphoto.model.idsize.IDSize;
import cn.solnero.idphoto.model.print.CartPrintItem;
import cn.solnero.idphoto.ui.address.AddAddressActivity;
import cn.solnero.idphoto.ui.address.EditAddressActivity;
import cn.solnero.idphoto.ui.edit.EditFlow;
import cn.solnero.idphoto.ui.preview.CheckoutDialog;
import cn.solnero.idphoto.ui.print.CartActivity;
import cn.solnero.idphoto.ui.print.PrintFlow;
import cn.solnero.idphoto.ui.print.PrintOrderDetailActivity;
import cn.solnero.idphoto.ui.splash.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class CartTest {
    @BeforeClass
    public static void server() {
        // Started once for the class.
        TestApp.server();
    }

    /** A phone of its own per test: the guest account is keyed on the ANDROID_ID (none under Robolectric). */
    @Before
    public void device() throws Exception {
        TestApp.setDevice(Long.toHexString(System.nanoTime()));
    }

    @After
    public void noDevice() throws Exception {
        // Clears the id so later tests do not inherit this guest.
        TestApp.setDevice(null);
    }

    /** Launches the app: consent, then the guest the splash signs in. */
    static String guest() {
        // Starts the splash the way the launcher would.
        Activity splash = launch();
        // The consent dialog is the latest dialog the splash shows; agreeing lets the sign-in go
        // ahead.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.agreenView));
        // Sign-in finishes later, so this waits until the user manager holds a user.
        TestApp.waitFor(() -> UserManager.getInstance().getUserInfo() != null);
        // Consumes the screen the splash starts after sign-in; the tests open the screens they
        // need themselves.
        shadowOf(splash).getNextStartedActivity();
        // The guest's username, which the VIP test hands to the server to upgrade this account.
        return UserManager.getInstance().getUserInfo().getUsername();
    }

    static Activity launch() {
        // The package manager's launch intent for the app's package, so the splash sees the same
        // intent as a launcher start.
        return Robolectric.buildActivity(SplashActivity.class, RuntimeEnvironment.getApplication()
                .getPackageManager().getLaunchIntentForPackage("cn.solnero.idphoto")).setup().get();
    }

    /** A one-inch photo in blue (images per colour) put in the cart as the preview's print button does. */
    static ActivityController<CartActivity> openCart() throws Exception {
        // Colour names in the same order as the Color array below, so names[i] is paired with the
        // image filled in colour i.
        String[] names = {"白", "蓝", "红"};
        LinkedHashMap<String, String> images = new LinkedHashMap<>();
        for (int i = 0; i < 3; i++) {
            // 295x413 pixels, the size the IDSize below gives as "295*413px".
            BufferedImage img = new BufferedImage(295, 413, BufferedImage.TYPE_INT_RGB);
            Graphics g = img.getGraphics();
            g.setColor(new Color[]{Color.WHITE, Color.BLUE, Color.RED}[i]);
            g.fillRect(0, 0, 295, 413);
            // One file per colour in the app's cache dir; each call overwrites the last call's
            // files.
            File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "print" + i + ".png");
            ImageIO.write(img, "png", f);
            images.put(names[i], f.getAbsolutePath());
        }
        // A one-inch size of 25*35mm listing the three colours; the other arguments are passed as
        // they stand.
        IDSize size = new IDSize(Arrays.asList(names), "1", "8", "295*413px", "", "25*35mm", Arrays.asList(""), "一寸", "2");
        EditFlow.getInstance().setIdSize(size);
        // The same map serves every image set, so whichever set a screen reads finds the files;
        // blue is the preview colour.
        EditFlow.getInstance().setImages(images).setComposeImages(images).setDressingImages(images)
                .setDressingComposeImages(images).setPreviewcurrentColor("蓝").setWidth(295).setHeight(413)
                .setDressing(false).setBeautiful(false);
        // Marks the app as being in the print flow before the cart opens.
        H_App.getApplication().setNowIsInPrintWorkFlow(true);
        // The list lives in a singleton; clearing it keeps an earlier test's items out of this
        // cart.
        PrintFlow.getInstance().getCartPrintItemArrayList().clear();
        // Two items: the blue photo, and red, the only one with setZNTJ true, which the cart shows
        // as its smart-add item.
        for (String colour : new String[]{"蓝", "红"}) {
            CartPrintItem item = new CartPrintItem();
            item.setZNTJ(colour.equals("红"));
            item.setZZFW(false);
            item.setIdSize(size);
            item.setCurrentBgColor(colour);
            item.setCurrentBgColorIndext(1);
            item.setPdCount(8);
            item.setImages(images);
            item.setComposeImages(images);
            item.setDressingImages(images);
            item.setDressingComposeImages(images);
            PrintFlow.getInstance().getCartPrintItemArrayList().add(item);
        }
        ActivityController<CartActivity> cart = Robolectric.buildActivity(CartActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CartActivity.class)).setup();
        // The cart loads after setup returns; the empty-address prompt showing marks it loaded,
        // and also that the guest has no address yet.
        TestApp.waitFor(() -> cart.get().findViewById(R.id.address_empty_textview).getVisibility() == View.VISIBLE);
        return cart;
    }

    /** The cart's "add address", the picker's first choice, save; back in the cart. */
    static void addAddress(ActivityController<CartActivity> cart, String name, String tel) {
        tap(cart.get().findViewById(R.id.address_empty_textview));
        // Builds the add form from the intent the cart started.
        Activity add = Robolectric.buildActivity(AddAddressActivity.class, shadowOf(cart.get()).getNextStartedActivity()).setup().get();
        fill(add, name, tel, "长安街1号");
        pick(add);
        // The picker's first choice fills the region with three comma-separated parts.
        assertEquals("北京,北京,东城区", text(add, R.id.select_address_textview));
        tap(add.findViewById(R.id.save_address_textview));
        // The form finishes only after its save completes, so the test polls for it.
        TestApp.waitFor(add::isFinishing);
        // Pause and resume make the cart reload, so it shows the new address.
        cart.pause().resume();
        TestApp.waitFor(() -> true);
    }

    static void pick(Activity add) {
        tap(add.findViewById(R.id.select_address_textview));
        // The region picker is an AlertDialog; its positive button accepts the current choice,
        // which is the first.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        TestApp.waitFor(() -> true);
    }

    /**
     * Sets all three fields, so each call replaces whatever an earlier fill typed.
     */
    static void fill(Activity add, String name, String tel, String detail) {
        ((TextView) add.findViewById(R.id.name_edittext)).setText(name);
        ((TextView) add.findViewById(R.id.tel_edittext)).setText(tel);
        ((TextView) add.findViewById(R.id.address_edittext)).setText(detail);
    }

    /** Takes the coupon the first back press offers (its button id) and waits out its delay. */
    static void coupon(Activity cart, int button) {
        // The first back press offers a coupon dialog instead of leaving the cart.
        cart.onBackPressed();
        TestApp.waitFor(() -> true);
        // The button id differs by account: the guest test passes get_button, the VIP test
        // get_btn.
        tap(ShadowDialog.getLatestDialog().findViewById(button));
        // Runs the main looper 900 ms ahead so the coupon's delayed step takes effect before
        // totals are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
    }

    /** Alipay in the checkout dialog: the stand-in leaves the order unpaid and the cart opens its detail. */
    static Activity checkout(Activity cart, int photos) {
        // Opens the checkout dialog.
        tap(cart.findViewById(R.id.pay_linearlayout));
        TestApp.waitFor(() -> true);
        // The checkout dialog is a DialogFragment, found by type among the cart's fragments.
        for (Fragment f : ((FragmentActivity) cart).getSupportFragmentManager().getFragments()) {
            if (f instanceof CheckoutDialog) {
                // Taps the parent row of the selected mark, the view that takes the click for that
                // payment option.
                tap((View) ((DialogFragment) f).getDialog().findViewById(R.id.iv_ali_selected).getParent());
                tap(((DialogFragment) f).getDialog().findViewById(R.id.btn_pay));
            }
        }
        // Waits until the cart has started the order detail.
        TestApp.waitFor(() -> shadowOf(cart).peekNextStartedActivity() != null);
        Activity detail = Robolectric.buildActivity(PrintOrderDetailActivity.class,
                shadowOf(cart).getNextStartedActivity()).setup().get();
        // The detail fills in later; a non-empty order number marks it loaded.
        TestApp.waitFor(() -> !text(detail, R.id.order_no).isEmpty());
        // The number shown must be the one the print flow kept from the order response.
        assertEquals(PrintFlow.getInstance().getAppOrderResp().getOrderno(), text(detail, R.id.order_no));
        assertEquals("此订单待支付", text(detail, R.id.pay_state));
        // the server takes the photos only at a price it accepts
        assertEquals(photos, ((RecyclerView) detail.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        return detail;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static View row(RecyclerView list, int position, int id) {
        // Measures and lays the list out at 1080x5000 so it binds rows; without a layout
        // findViewHolderForAdapterPosition finds no holder. Done on each call, so rows reflect the
        // adapter's latest changes.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void cartCopiesAddPrintAddressCouponAndCheckoutMakeAnUnpaidPrintOrder() throws Exception {
        guest();
        ActivityController<CartActivity> c = openCart();
        Activity cart = c.get();
        RecyclerView list = cart.findViewById(R.id.recyclerView_print);
        // header, the photo, the smart-add item, footer
        assertEquals(4, list.getAdapter().getItemCount());
        // The starting total; the steps below are checked against it.
        assertEquals("¥20.00", text(cart, R.id.totalPrice_textview));
        tap(cart.findViewById(R.id.pay_linearlayout));
        // No address yet, so paying is refused with the address-empty toast.
        assertEquals(cart.getString(R.string.string_addressempty), ShadowToast.getTextOfLatestToast());

        // Row 1 is the blue photo; its plus raises its count from 1 to 2.
        tap(row(list, 1, R.id.add_imageview));
        assertEquals("2", ((TextView) row(list, 1, R.id.printcount_textview)).getText().toString());
        // One extra copy adds ¥5.00: ¥20.00 becomes ¥25.00.
        assertEquals("¥25.00", text(cart, R.id.totalPrice_textview));
        assertEquals("¥15.00", text(cart, R.id.discountsPrice_textview));

        // 加印 one print in red: it takes the smart-add item's place
        tap(row(list, 0, R.id.add_print_relativelayout));
        TestApp.waitFor(() -> true);
        // The add-print dialog is found by its fragment tag "dialog".
        android.app.Dialog add = ((DialogFragment) ((FragmentActivity) cart).getSupportFragmentManager()
                .findFragmentByTag("dialog")).getDialog();
        // The third radio button is the red print.
        tap(add.findViewById(R.id.radiobutton_3));
        tap(add.findViewById(R.id.submit_button));
        TestApp.waitFor(() -> true);
        // Still four rows: the red print replaced the smart-add item instead of adding a row.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("1", ((TextView) row(list, 2, R.id.printcount_textview)).getText().toString());
        // Another ¥5.00 on top of ¥25.00.
        assertEquals("¥30.00", text(cart, R.id.totalPrice_textview));

        addAddress(c, "张三", "13800138000");
        tap(cart.findViewById(R.id.default_address_relativelayout));
        // With an address in place, the cart's address row opens the list for choosing one.
        Activity choose = Robolectric.buildActivity(EditAddressActivity.class, shadowOf(cart).getNextStartedActivity()).setup().get();
        // Tapping a row's address area chooses it and finishes the list at once, so no wait is
        // needed.
        tap(row(choose.findViewById(R.id.recycleview), 0, R.id.default_address_relativelayout));
        assertTrue(choose.isFinishing());
        c.pause().resume();
        // Region and street line are shown joined together.
        assertEquals("北京,北京,东城区长安街1号", text(cart, R.id.address_detail_textview));

        // nothing chosen: nothing to pay
        tap(row(list, 1, R.id.checkbox));
        tap(row(list, 2, R.id.checkbox));
        assertEquals("¥0.00", text(cart, R.id.totalPrice_textview));
        tap(cart.findViewById(R.id.pay_linearlayout));
        assertEquals(cart.getString(R.string.string_photoempty), ShadowToast.getTextOfLatestToast());
        // Select-all checks both photos again before checkout.
        tap(cart.findViewById(R.id.all_select));

        coupon(cart, R.id.get_button);
        // The guest coupon takes ¥5.00 off ¥30.00.
        assertEquals("¥25.00", text(cart, R.id.totalPrice_textview));
        // Both photos are expected on the order.
        Activity detail = checkout(cart, 2);
        assertEquals("¥25.00", text(detail, R.id.price_total_textview));
        assertEquals("张三  13800138000", text(detail, R.id.name_tel_textview));
    }

    @Test
    public void vipPaysTheVipRateAndGetsTheTwoYuanCoupon() throws Exception {
        // The guest signs in, and the server then marks that username as VIP.
        TestApp.server().setVip(guest(), true);
        // A second splash launch makes the app read the account again.
        launch(); // the next launch reads the account again
        // The VIP flag is read from the UserManager in the utils package, not the one guest uses.
        TestApp.waitFor(cn.solnero.idphoto.utils.UserManager.INSTANCE::isVip);
        ActivityController<CartActivity> c = openCart();
        Activity cart = c.get();
        // ¥15.00 where a guest sees ¥20.00 for the same cart.
        assertEquals("¥15.00", text(cart, R.id.totalPrice_textview));
        tap(row(cart.findViewById(R.id.recyclerView_print), 1, R.id.add_imageview));
        // One extra copy still adds ¥5.00.
        assertEquals("¥20.00", text(cart, R.id.totalPrice_textview));
        addAddress(c, "王五", "13700137000");
        coupon(cart, R.id.get_btn);
        // The VIP coupon takes ¥2.00 off ¥20.00.
        assertEquals("¥18.00", text(cart, R.id.totalPrice_textview));
        // Only one photo reaches this order; the detail shows the ¥25.00 original price next to
        // the ¥18.00 member price.
        assertEquals("原价¥25.00 会员价¥18.00", text(checkout(cart, 1), R.id.price_total_textview));
    }
}
