/*
 * Robolectric tests of the address screens reached from the cart: the address list, the add and
 * edit form, making an address the default, deleting one, and the form's refusals. Each test first
 * signs in a guest with CartTest.guest and opens a filled cart with CartTest.openCart, and only
 * then touches addresses. A new device id before each test gives each test its own guest account,
 * so the address list starts empty. The list screen is held through its controller and paused and
 * resumed after each child form finishes, so it reloads what the form saved.
 */
package cn.solnero.idphoto.print;

import static cn.solnero.idphoto.print.CartTest.fill;
import static cn.solnero.idphoto.print.CartTest.row;
import static cn.solnero.idphoto.print.CartTest.text;
import static cn.solnero.idphoto.TestApp.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.TestApp;
import cn.solnero.idphoto.ui.address.AddAddressActivity;
import cn.solnero.idphoto.ui.address.EditAddressActivity;
import cn.solnero.idphoto.ui.print.CartActivity;

@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    @BeforeClass
    public static void server() {
        // Started once for the class; the guest sign-in and every address call go through it.
        TestApp.server();
    }

    @Before
    public void device() throws Exception {
        // System.nanoTime in hex differs from test to test, so each test's guest, and so its
        // address list, is new.
        TestApp.setDevice(Long.toHexString(System.nanoTime()));
    }

    @After
    public void noDevice() throws Exception {
        // Clears the id so later tests do not inherit this test's guest.
        TestApp.setDevice(null);
    }

    /**
     * Reads a row's name-and-phone text; row lays the list out first, so the view holder at that
     * position exists before it is read.
     */
    static String line(RecyclerView list, int position) {
        return ((TextView) row(list, position, R.id.name_phone_textview)).getText().toString();
    }

    /**
     * Builds the screen from the very intent from started, so extras such as the address being
     * edited reach it; getNextStartedActivity consumes that intent, so each tap that starts a
     * screen is matched by one call.
     */
    static Activity next(Activity from, Class<? extends Activity> cls) {
        return Robolectric.buildActivity(cls, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    @Test
    public void addressListAddsEditsMakesDefaultAndDeletes() throws Exception {
        CartTest.guest();
        // openCart returns only once the cart shows its empty-address prompt, so the cart starts
        // with no address.
        ActivityController<CartActivity> c = CartTest.openCart();
        Activity cart = c.get();
        CartTest.addAddress(c, "张三", "13800138000");
        // With an address in place, the cart's address row opens the address list rather than the
        // add form.
        tap(cart.findViewById(R.id.default_address_relativelayout));
        // Kept as a controller, not just the activity, so the list can be paused and resumed after
        // each form closes.
        ActivityController<EditAddressActivity> e = Robolectric.buildActivity(EditAddressActivity.class,
                shadowOf(cart).getNextStartedActivity()).setup();
        Activity edit = e.get();
        RecyclerView list = edit.findViewById(R.id.recycleview);
        // Only the address the cart just added.
        assertEquals(1, list.getAdapter().getItemCount());

        // a second address, made the default
        tap(edit.findViewById(R.id.add_newaddress));
        Activity add = next(edit, AddAddressActivity.class);
        fill(add, "李四", "13900139000", "人民路2号");
        CartTest.pick(add);
        tap(add.findViewById(R.id.set_default));
        tap(add.findViewById(R.id.save_address_textview));
        // The form finishes after saving without blocking the tap, so the test polls for it.
        TestApp.waitFor(add::isFinishing);
        // Pause then resume makes the list reload; without it the adapter would still hold one
        // address.
        e.pause().resume();
        assertEquals(2, list.getAdapter().getItemCount());
        // The new default comes first, with two spaces between name and phone.
        assertEquals("李四  13900139000", line(list, 0));
        assertTrue(row(list, 0, R.id.default_address_imageview).isShown());

        // edit the first: the form opens filled in
        tap(row(list, 1, R.id.edit_textview));
        Activity change = next(edit, AddAddressActivity.class);
        assertEquals("张三", text(change, R.id.name_edittext));
        // The region the picker's first choice gave when the cart added this address.
        assertEquals("北京,北京,东城区", text(change, R.id.select_address_textview));
        ((TextView) change.findViewById(R.id.name_edittext)).setText("张三丰");
        tap(change.findViewById(R.id.save_address_textview));
        TestApp.waitFor(change::isFinishing);
        e.pause().resume();
        assertEquals("张三丰  13800138000", line(list, 1));

        // delete the default: the other one takes its place
        tap(row(list, 0, R.id.edit_textview));
        Activity delete = next(edit, AddAddressActivity.class);
        tap(delete.findViewById(R.id.delete_textview));
        TestApp.waitFor(delete::isFinishing);
        e.pause().resume();
        assertEquals(1, list.getAdapter().getItemCount());
        // The one address left now carries the default mark.
        assertTrue(row(list, 0, R.id.default_address_imageview).isShown());
    }

    @Test
    public void addressFormRefusesEmptyNameBadPhoneAndNoRegion() throws Exception {
        CartTest.guest();
        Activity cart = CartTest.openCart().get();
        // With no address, the cart's empty prompt opens the add form directly.
        tap(cart.findViewById(R.id.address_empty_textview));
        Activity add = next(cart, AddAddressActivity.class);
        // Each refusal is read from the latest toast before the next fill: an empty name gives
        // error1.
        fill(add, "", "13800138000", "长安街1号");
        tap(add.findViewById(R.id.save_address_textview));
        assertEquals(add.getString(R.string.string_add_address_error1), ShadowToast.getTextOfLatestToast());
        // Ten digits, one short of eleven, gives error7.
        fill(add, "张三", "1380013800", "长安街1号");
        tap(add.findViewById(R.id.save_address_textview));
        assertEquals(add.getString(R.string.string_add_address_error7), ShadowToast.getTextOfLatestToast());
        // Name and phone pass, but no region has been picked, giving error3.
        fill(add, "张三", "13800138000", "长安街1号");
        tap(add.findViewById(R.id.save_address_textview));
        assertEquals(add.getString(R.string.string_add_address_error3), ShadowToast.getTextOfLatestToast());
        // the form counts eleven characters only; the server wants digits
        CartTest.pick(add);
        fill(add, "张三", "1380013800x", "长安街1号");
        tap(add.findViewById(R.id.save_address_textview));
        // This refusal comes back later, so the test waits for error6 rather than reading the
        // toast at once; the form must stay open.
        TestApp.waitFor(() -> add.getString(R.string.string_add_address_error6).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
    }
}
