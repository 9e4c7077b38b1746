/*
 * Robolectric tests that place orders straight on the test server over HTTP, signed in as the
 * app's guest user. They then check how the orders tab and the two order detail screens show and
 * act on those orders, and what the server lists afterwards. Each test starts with a fresh main
 * screen from the Before method, which waits for the guest login because order, call and listed
 * all send that user's account and token. Rows are located by their order number text (row, find)
 * and compared as one bracketed string of visible texts (texts) against regular expressions.
 * Server state is changed through TestApp.server() helpers such as setOrderPaid, shipOrder and
 * backdateOrder.
 */
package cn.solnero.idphoto.order;

import static cn.solnero.idphoto.TestApp.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravotra.loginandpay.internal.login.UserInfoCallBack;
import com.bravotra.loginandpay.model.entity.UserInfo;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.List;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.TestApp;
import cn.solnero.idphoto.model.http.lp.utils.TimeStampUtil;
import cn.solnero.idphoto.ui.EPhotoDetailActivity;
import cn.solnero.idphoto.ui.MainActivity;
import cn.solnero.idphoto.ui.WebViewActivity;
import cn.solnero.idphoto.ui.print.PrintOrderDetailActivity;
import cn.solnero.idphoto.ui.splash.SplashActivity;
import cn.solnero.idphoto.utils.UserManager;
import cn.solnero.repository.database.DB;
import cn.solnero.repository.database.photo.Photo;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Orders tab and order details against the server: list, pay, delete, save to phone, print tracking. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp") // tall enough for every order row to be laid out
public class OrdersTest {
    /**
     * The main screen built fresh for each test; row lookups and started() both read from it.
     */
    private MainActivity main;

    @BeforeClass
    public static void server() {
        TestApp.server();
    }

    @Before
    public void openMain() {
        // The app starts with shared storage present and the storage permissions already granted.
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        // The app is started as a launcher would start it, from the package's launch intent, so
        // SplashActivity runs first.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("cn.solnero.idphoto");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // Accepting the consent dialog shown by the splash lets it move on to the next activity.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.agreenView));
        // The splash's next intent is used to build MainActivity, so the main screen gets whatever
        // extras the splash passed.
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Waits for the guest login, whose username and token the order helpers send with every
        // request.
        TestApp.waitFor(UserManager.INSTANCE::isVirtualLogin);
        main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    @Test
    public void ordersListByKindAndOpenTheirDetails() throws Exception {
        // One electronic and one print order; the row must begin with the unpaid label and end
        // with price and pay action, with .* skipping texts between the order number and the
        // price.
        String e = order(false);
        String p = order(true);
        showOrders();
        assertTrue(texts(row(e)), texts(row(e)).matches("\\[未支付]\\[一寸]\\[蓝]\\[" + e + "].*\\[¥9.90]\\[去支付]"));

        tap(row(e).findViewById(R.id.relativelayout));
        // started consumes the next intent from main and builds that activity, so each detail
        // screen here is a fresh activity fed the row's intent.
        EPhotoDetailActivity detail = started(EPhotoDetailActivity.class);
        // The wait on the size label holds the assertions until the detail data has arrived.
        TestApp.waitFor(() -> texts(detail.findViewById(R.id.guige_textview)).equals("[一寸]"));
        String shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.matches(".*\\[此订单待支付].*\\[蓝].*\\[" + e + "].*\\[¥9.90].*\\[立即支付]"));
        tap(detail.findViewById(R.id.ddbh_textview));
        // Tapping the order number copies it, as the toast confirms.
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());

        tap(row(p).findViewById(R.id.relativelayout));
        PrintOrderDetailActivity print = started(PrintOrderDetailActivity.class);
        RecyclerView photos = print.findViewById(R.id.recycler_view);
        // Exactly one photo row, matching the single photo uploaded in order.
        TestApp.waitFor(() -> photos.getChildCount() == 1);
        shown = texts(print.getWindow().getDecorView());
        assertTrue(shown, shown.matches(".*\\[此订单待支付]\\[物流信息]\\[待付款]\\[张三  13800000000]\\[广东省,深圳市,南山区科技园1号]"
                + "\\[一寸].*\\[×1]\\[查看冲印版]\\[支付金额：]\\[¥20.00]\\[" + p + "].*\\[微信支付]\\[在线客服]\\[确认收货]\\[立即支付]"));
        // The photo row's check link opens a dialog holding pb_imageview, so the wait looks for
        // that view in the latest dialog.
        tap(photos.getChildAt(0).findViewById(R.id.checknow_textview));
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.pb_imageview) != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void payFromTheListKeepsTheOrderUnpaid() throws Exception {
        String e = order(false);
        showOrders();
        payFromRow(e);
        // Payment stops at the missing WeChat app, so the server still shows status 1 and the
        // account still counts one online order.
        assertEquals(1, listed(e).get("status").getAsInt());
        assertEquals(1, call("api/v4/idphoto/orders/online").get("ordercount").getAsInt());
    }

    @Test
    public void deleteFromTheRowCancelsTheOrderOnTheServer() throws Exception {
        String e = order(false);
        // placed last, so it heads the list, and its photos never uploaded
        String bare = call("api/v4/payapporder", "orderpackinfo", call("api/v4/payorderparm", "productid", "353",
                "orderprice", "9.9", "packageid", "9999").get("paypack").getAsString(), "paymethod", "weixinpay").get("orderno").getAsString();
        showOrders();
        // The RecyclerView's first child is the newest order's row, bare's, since bare was placed
        // after e.
        tap(deleteDialog(((ViewGroup) row(e).getParent()).getChildAt(0)).findViewById(R.id.tv_delete));
        TestApp.waitFor(() -> "订单已取消".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(listed(bare));
        // Clearing the toast makes the next wait need a fresh 订单已取消, not the one left by the first
        // cancel.
        ShadowToast.reset();
        tap(deleteDialog(row(e)).findViewById(R.id.tv_delete));
        TestApp.waitFor(() -> "订单已取消".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(listed(e));
        assertEquals("[去拍照]", texts(main.findViewById(R.id.btn_to_pic))); // the list is empty now
    }

    @Test
    public void paidOrderSavesItsPhotoToThePhone() throws Exception {
        String e = order(false);
        // Marked paid on the server before the tab opens, so the list and the detail load it as
        // paid.
        TestApp.server().setOrderPaid(e);
        showOrders();
        tap(row(e).findViewById(R.id.relativelayout));
        EPhotoDetailActivity detail = started(EPhotoDetailActivity.class);
        // The pay button turns into a save action once the detail sees the order as paid.
        TestApp.waitFor(() -> texts(detail.findViewById(R.id.pay_button)).equals("[保存到手机]"));
        assertEquals("[此订单已付款]", texts(detail.findViewById(R.id.ddzt_textview)));
        tap(detail.findViewById(R.id.pay_button));
        TestApp.waitFor(() -> "已保存到相册".equals(ShadowToast.getTextOfLatestToast()));
        // blockingFirst takes the first emission of the Room query, the saved photos at that
        // moment.
        List<Photo> saved = DB.getInstance().getAppDatabase().photoDao().getAll().blockingFirst();
        assertEquals(1, saved.size());
        // The saved record carries the size title and background colour of the order's photo.
        assertEquals("一寸 蓝", saved.get(0).title + " " + saved.get(0).bgColor);
        // Both the photo file and the file at pbPath must hold content; length() is 0 for a
        // missing file.
        assertTrue(new File(saved.get(0).path).length() > 0 && new File(saved.get(0).pbPath).length() > 0);
    }

    @Test
    public void vipSavesAnUnpaidOrderAtNoCharge() throws Exception {
        String e = order(false);
        // The server marks the guest as VIP and initUserInfo refetches the user so the app learns
        // of it; the callbacks are empty because the isVip wait checks the outcome.
        TestApp.server().setVip(UserManager.INSTANCE.mUser().getUsername(), true);
        UserManager.INSTANCE.initUserInfo(new UserInfoCallBack() {
            @Override
            public void onSuccess(UserInfo user) {
            }

            @Override
            public void onError() {
            }
        });
        TestApp.waitFor(UserManager.INSTANCE::isVip);
        showOrders();
        // For a VIP, the row's pay button saves the photo instead of opening checkout.
        tap(row(e).findViewById(R.id.pay_order));
        TestApp.waitFor(() -> "已保存到相册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, DB.getInstance().getAppDatabase().photoDao().getAll().blockingFirst().size());
        // The unpaid order leaves the lists and another order heads the online list: status 2,
        // amount 0.0 and one photo, joined into one string so a failure shows all three.
        assertNull(listed(e));
        JsonObject free = call("api/v4/idphoto/orders/online").getAsJsonArray("orderlist").get(0).getAsJsonObject();
        assertEquals("2 0.0 1", free.get("status").getAsInt() + " " + free.get("amount").getAsDouble() + " "
                + free.getAsJsonArray("photos").size());
    }

    @Test
    public void shippedPrintOrderIsTrackedAndReceived() throws Exception {
        String p = order(true);
        TestApp.server().setOrderPaid(p);
        // Paid, then shipped with this tracking number, so the row should read 已发货.
        TestApp.server().shipOrder(p, "YD1234567890");
        showOrders();
        assertTrue(texts(row(p)).startsWith("[已发货]"));
        tap(row(p).findViewById(R.id.relativelayout));
        PrintOrderDetailActivity print = started(PrintOrderDetailActivity.class);
        assertEquals("[此订单已付款]", texts(print.findViewById(R.id.pay_state)));
        assertEquals("[已发货]", texts(print.findViewById(R.id.send_name_textview)));
        // A shipped order offers no pay button.
        assertFalse(print.findViewById(R.id.pay_button).isShown());
        tap(print.findViewById(R.id.package_no_textview));
        // Tapping the tracking number puts exactly that number on the clipboard.
        assertEquals("YD1234567890", print.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText());
        tap(print.findViewById(R.id.search_pakage));
        // Tracking opens a web view screen.
        assertEquals(WebViewActivity.class.getName(), shadowOf(print).getNextStartedActivity().getComponent().getClassName());

        Button receive = print.findViewById(R.id.commit_buttom);
        tap(receive);
        // Receiving is confirmed when the button disables itself; the server then reports
        // express_status 2.
        TestApp.waitFor(() -> !receive.isEnabled());
        assertEquals("已收货", receive.getText().toString());
        assertEquals(2, listed(p).getAsJsonObject("express").get("express_status").getAsInt());
    }

    /** Unpaid orders expire 20 minutes after ordertime by the app's server clock; paying then re-orders. */
    @Test
    public void payingAfterTwentyMinutesReordersInsteadOfPaying() throws Exception {
        String e = order(false);
        showOrders();
        assertTrue(texts(row(e)).startsWith("[未支付]"));
        try {
            // getServiceTime and save work in seconds here: 19 * 60 moves the app's clock 19
            // minutes ahead, just short of the 20-minute expiry, so paying still reaches checkout
            // and status stays 1.
            TimeStampUtil.save(TimeStampUtil.getServiceTime() + 19 * 60);
            payFromRow(e);
            assertEquals(1, listed(e).get("status").getAsInt());

            // Another 60 seconds makes 19 * 60 + 60 = 1200 seconds, exactly 20 minutes, so this
            // pay tap re-orders.
            TimeStampUtil.save(TimeStampUtil.getServiceTime() + 60);
            payFromRow(e);
        } finally {
            // Subtracting 20 * 60 undoes both shifts, 1140 + 60, so later tests see the clock
            // where it was.
            TimeStampUtil.save(TimeStampUtil.getServiceTime() - 20 * 60);
        }
        // The re-order replaces the old order: e is gone, and the online list holds one order
        // under a new number with status 1 and the same photo_spec 1 the upload used.
        assertNull(listed(e));
        JsonArray now = call("api/v4/idphoto/orders/online").getAsJsonArray("orderlist");
        assertEquals(1, now.size());
        JsonObject again = now.get(0).getAsJsonObject();
        assertNotEquals(e, again.get("orderno").getAsString());
        assertEquals("1 1", again.get("status").getAsInt() + " " + again.get("photo_spec").getAsString());
    }

    @Test
    public void eachOrderStateShowsItsLabelsAndActions() throws Exception {
        String unpaid = order(false);
        String expired = order(false);
        // Backdating by 20 * 60 seconds puts this order at the expiry age, so it shows as expired
        // without moving the app's clock.
        TestApp.server().backdateOrder(expired, 20 * 60);
        String paid = order(false);
        TestApp.server().setOrderPaid(paid);
        String print = order(true);
        TestApp.server().setOrderPaid(print);
        showOrders();
        assertTrue(texts(row(unpaid)).matches("\\[未支付].*\\[去支付]"));
        assertTrue(texts(row(expired)).matches("\\[订单已过期].*\\[重新下单]"));
        // A paid electronic order hides the whole pay area.
        assertTrue(texts(row(paid)).startsWith("[已支付]") && !row(paid).findViewById(R.id.pay_contain).isShown());
        assertTrue(texts(row(print)).startsWith("[待发货]"));

        // An unpaid order's choice dialog offers pay and delete but not delete_radio; dismissing
        // it before the next deleteDialog keeps getLatestDialog on the new dialog.
        Dialog choice = deleteDialog(row(unpaid));
        assertTrue(choice.findViewById(R.id.tv_pay).isShown() && choice.findViewById(R.id.tv_delete).isShown());
        assertFalse(choice.findViewById(R.id.tv_delete_radio).isShown());
        choice.dismiss();
        choice = deleteDialog(row(paid));
        assertFalse(choice.findViewById(R.id.tv_pay).isShown());
        // Deleting the paid order through delete_radio is confirmed once its number leaves both
        // the window and the server lists.
        tap(choice.findViewById(R.id.tv_delete_radio));
        TestApp.waitFor(() -> find(main.getWindow().getDecorView(), paid) == null);
        assertNull(listed(paid));

        tap(row(expired).findViewById(R.id.relativelayout));
        EPhotoDetailActivity detail = started(EPhotoDetailActivity.class);
        // An expired order's detail offers re-ordering instead of payment.
        TestApp.waitFor(() -> texts(detail.findViewById(R.id.pay_button)).equals("[重新下单]"));
        assertEquals("[此订单已过期]", texts(detail.findViewById(R.id.ddzt_textview)));
    }

    /** Taps the row's pay button and pays in the checkout dialog with WeChat, which is not installed. */
    private void payFromRow(String orderNo) {
        // Reset first, so the wait below only matches the WeChat toast raised by this attempt,
        // which matters when a test pays twice.
        ShadowToast.reset();
        tap(row(orderNo).findViewById(R.id.pay_order));
        // The checkout dialog is recognised by its btn_pay view, then paid with that button.
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_pay) != null);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pay));
        TestApp.waitFor(() -> "微信未安装或支付版本不支持!".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The delete/retain dialog of a row: its delete icon, then 删除 in the bottom sheet. */
    private Dialog deleteDialog(View row) {
        // The row's delete icon opens a bottom sheet; its delete entry opens the choice dialog,
        // which is returned.
        tap(row.findViewById(R.id.cancel_order));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.fl_delete));
        return ShadowDialog.getLatestDialog();
    }

    private void showOrders() {
        // The third bottom container switches to the orders tab.
        tap(main.findViewById(R.id.linearlayout_container3));
        TestApp.waitFor(() -> true);
    }

    /** The list row that shows the order number. */
    private View row(String orderNo) {
        // A one-element array lets the wait lambda hand back the found view, since a lambda cannot
        // assign a local.
        View[] found = new View[1];
        TestApp.waitFor(() -> (found[0] = find(main.getWindow().getDecorView(), orderNo)) != null);
        View v = found[0];
        // Climbs from the order-number text to the ancestor that is a direct child of the
        // RecyclerView, the whole row; the text must sit inside a RecyclerView.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static View find(View v, String text) {
        // contentEquals compares the text's characters, so styled text still matches a plain
        // String.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        // Depth-first, children in order, returning the first match; null when no TextView under v
        // shows exactly that text.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    /** The visible texts under a view, each in brackets. */
    private static String texts(View v) {
        // A view that is not VISIBLE contributes nothing, nor do its children, so hidden labels
        // never reach the patterns.
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // Empty TextViews add no brackets; e.g. a row showing 未支付 and then 一寸 yields [未支付][一寸].
        if (v instanceof TextView && ((TextView) v).length() > 0) {
            sb.append('[').append(((TextView) v).getText()).append(']');
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    private <T extends Activity> T started(Class<T> cls) {
        // Takes the intent off main's queue, checks that it targets cls, and runs that activity
        // through Robolectric's setup lifecycle.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    private static JsonObject post(String path, RequestBody body) throws IOException {
        Request req = new Request.Builder().url(TestApp.server().baseUrl() + path).post(body).build();
        // The request runs synchronously, and try-with-resources closes the response after its
        // body is read.
        try (okhttp3.Response r = new OkHttpClient().newCall(req).execute()) {
            JsonObject o = JsonParser.parseString(r.body().string()).getAsJsonObject();
            // Any reply whose code is not 10000 fails the test with the whole JSON as the message.
            assertEquals(o.toString(), 10000, o.get("code").getAsInt());
            return o;
        }
    }

    /** A JSON call to the server as the signed-in guest. */
    private static JsonObject call(String path, String... kv) throws IOException {
        JsonObject o = new JsonObject();
        // Every call carries the guest's account and token; kv is read as name, value pairs, so it
        // needs an even length.
        o.addProperty("account", UserManager.INSTANCE.mUser().getUsername());
        o.addProperty("usertoken", UserManager.INSTANCE.mUser().getUsertoken());
        for (int i = 0; i < kv.length; i += 2) {
            o.addProperty(kv[i], kv[i + 1]);
        }
        // All values, numbers included, are sent as JSON strings.
        return post(path, RequestBody.create(MediaType.parse("application/json"), o.toString()));
    }

    /** An unpaid one-inch blue order, made as the app makes one: price pack, payapporder, multi-upload. */
    private static String order(boolean print) throws IOException {
        // Step one asks the server for a price pack: 20 for a print order and 9.9 for electronic,
        // which the list shows as ¥20.00 and ¥9.90.
        String pack = call("api/v4/payorderparm", "productid", "353", "orderprice", print ? "20" : "9.9",
                "packageid", "9999").get("paypack").getAsString();
        // Step two turns the pack into an order paid by weixinpay and returns its number.
        String no = call("api/v4/payapporder", "orderpackinfo", pack, "paymethod", "weixinpay").get("orderno").getAsString();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The photo is a blank 295 by 413 ARGB bitmap compressed to PNG.
        Bitmap.createBitmap(295, 413, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Step three uploads that photo under the order number with spec 1 and a blue background;
        // order_type is 3 for print and 1 otherwise.
        MultipartBody.Builder m = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("account", UserManager.INSTANCE.mUser().getUsername())
                .addFormDataPart("usertoken", UserManager.INSTANCE.mUser().getUsertoken())
                .addFormDataPart("orderno", no).addFormDataPart("order_type", print ? "3" : "1")
                .addFormDataPart("photos[0][photo_image]", "a.png", RequestBody.create(MediaType.parse("image/png"), png.toByteArray()))
                .addFormDataPart("photos[0][photo_spec]", "1").addFormDataPart("photos[0][photo_bk]", "blue");
        if (print) {
            // Print orders also mark the photo for printing and attach an address saved just
            // before; its contact and city are what the print detail shows.
            m.addFormDataPart("photos[0][photo_print]", "1").addFormDataPart("address_id", call(
                    "api/v4/idphoto/user-address/update", "contact_name", "张三", "contact_mobile", "13800000000",
                    "address_city", "广东省,深圳市,南山区", "address_detail", "科技园1号").get("address_id").getAsString());
        }
        post("api/v4/idphoto/order-photo/multi-upload", m.build());
        return no;
    }

    /** The server's record of an order, or null when the account's lists no longer hold it. */
    private static JsonObject listed(String orderNo) throws IOException {
        // Searches the online list, then the print list, up to 99 orders each, and returns the
        // first entry with that number.
        for (String list : new String[]{"api/v4/idphoto/orders/online", "api/v4/idphoto/orders/print"}) {
            for (JsonElement o : call(list, "pagesize", "99").getAsJsonArray("orderlist")) {
                if (o.getAsJsonObject().get("orderno").getAsString().equals(orderNo)) {
                    return o.getAsJsonObject();
                }
            }
        }
        return null;
    }
}
