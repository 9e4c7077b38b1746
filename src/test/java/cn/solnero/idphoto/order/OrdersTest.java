package cn.solnero.idphoto.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.TestApp;
import cn.solnero.idphoto.ui.EPhotoDetailActivity;
import cn.solnero.idphoto.ui.MainActivity;
import cn.solnero.idphoto.ui.print.PrintOrderDetailActivity;
import cn.solnero.idphoto.ui.splash.SplashActivity;
import cn.solnero.idphoto.utils.UserManager;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Orders tab, order details, pay, cancel/delete, save to phone and print tracking against the server. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    private MainActivity main;

    @BeforeClass
    public static void server() {
        TestApp.server();
    }

    @Before
    public void openMain() {
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("cn.solnero.idphoto");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.agreenView).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        TestApp.waitFor(UserManager.INSTANCE::isVirtualLogin);
        main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    @Test
    public void explore() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        System.out.println("USER " + UserManager.INSTANCE.mUser().getUsername());
        System.out.println("ESM " + android.os.Environment.isExternalStorageManager());
        String e = order(false);
        String p = order(true);
        showOrders();
        View er = row(e);
        System.out.println("ROW " + texts(er));
        er.findViewById(R.id.relativelayout).performClick();
        Activity detail = started(EPhotoDetailActivity.class);
        TestApp.waitFor(() -> ((TextView) detail.findViewById(R.id.guige_textview)).length() > 0);
        System.out.println("EDETAIL " + texts(detail.getWindow().getDecorView()));
        row(p).findViewById(R.id.relativelayout).performClick();
        Activity pd = started(PrintOrderDetailActivity.class);
        TestApp.waitFor(() -> ((RecyclerView) pd.findViewById(R.id.recycler_view)).getChildCount() > 0);
        System.out.println("PDETAIL " + texts(pd.getWindow().getDecorView()));
    }

    // ---- helpers ----

    /** Opens the Orders tab and waits for its first load. */
    private void showOrders() {
        main.findViewById(R.id.linearlayout_container3).performClick();
        TestApp.waitFor(() -> main.findViewById(R.id.pb) == null || !main.getWindow().getDecorView().isDirty());
        for (int i = 0; i < 20; i++) {
            TestApp.waitFor(() -> true);
        }
    }

    /** The list row that shows the order number. */
    private View row(String orderNo) {
        View[] found = new View[1];
        TestApp.waitFor(() -> (found[0] = find(main.getWindow().getDecorView(), orderNo)) != null);
        View v = found[0];
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    private <T extends Activity> T started(Class<T> cls) {
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        texts(v, sb);
        return sb.toString();
    }

    private static void texts(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).length() > 0) {
            sb.append('[').append(((TextView) v).getText()).append(']');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    private static JsonObject post(String path, RequestBody body) throws IOException {
        Request req = new Request.Builder().url(TestApp.server().baseUrl() + path).post(body).build();
        try (okhttp3.Response r = new OkHttpClient().newCall(req).execute()) {
            JsonObject o = JsonParser.parseString(r.body().string()).getAsJsonObject();
            assertEquals(o.toString(), 10000, o.get("code").getAsInt());
            return o;
        }
    }

    private static JsonObject call(String path, String... kv) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("account", UserManager.INSTANCE.mUser().getUsername());
        o.addProperty("usertoken", UserManager.INSTANCE.mUser().getUsertoken());
        for (int i = 0; i < kv.length; i += 2) {
            o.addProperty(kv[i], kv[i + 1]);
        }
        return post(path, RequestBody.create(MediaType.parse("application/json"), o.toString()));
    }

    /** An unpaid one-inch blue order made as the app makes one: price pack, payapporder, multi-upload. */
    static String order(boolean print) throws IOException {
        String pack = call("api/v4/payorderparm", "productid", "353", "orderprice", print ? "20" : "9.9",
                "packageid", "9999").get("paypack").getAsString();
        String no = call("api/v4/payapporder", "orderpackinfo", pack, "paymethod", "weixinpay")
                .get("orderno").getAsString();
        Bitmap photo = Bitmap.createBitmap(295, 413, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        MultipartBody.Builder m = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("account", UserManager.INSTANCE.mUser().getUsername())
                .addFormDataPart("usertoken", UserManager.INSTANCE.mUser().getUsertoken())
                .addFormDataPart("orderno", no).addFormDataPart("order_type", print ? "3" : "1")
                .addFormDataPart("photos[0][photo_image]", "a.png",
                        RequestBody.create(MediaType.parse("image/png"), png.toByteArray()))
                .addFormDataPart("photos[0][photo_spec]", "1").addFormDataPart("photos[0][photo_bk]", "blue");
        if (print) {
            String address = call("api/v4/idphoto/user-address/update", "contact_name", "张三",
                    "contact_mobile", "13800000000", "address_city", "广东省,深圳市,南山区",
                    "address_detail", "科技园1号", "is_default", "1").get("address_id").getAsString();
            m.addFormDataPart("address_id", address).addFormDataPart("photos[0][photo_print]", "1");
        }
        post("api/v4/idphoto/order-photo/multi-upload", m.build());
        return no;
    }

    /** The server's record of an order, or null when it is no longer in the account's lists. */
    static JsonObject listed(String orderNo) throws IOException {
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
