package cn.solnero.idphoto.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.TestApp;
import cn.solnero.idphoto.ui.MainActivity;
import cn.solnero.idphoto.ui.splash.SplashActivity;
import cn.solnero.idphoto.utils.UserManager;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    private static final MediaType JSON = MediaType.parse("application/json");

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
        TestApp.waitFor(() -> UserManager.INSTANCE.isLogin());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    static JsonObject post(String path, RequestBody body) throws IOException {
        Request req = new Request.Builder().url(TestApp.server().baseUrl() + path).post(body).build();
        try (okhttp3.Response r = new OkHttpClient().newCall(req).execute()) {
            JsonObject o = JsonParser.parseString(r.body().string()).getAsJsonObject();
            assertEquals(o.toString(), 10000, o.get("code").getAsInt());
            return o;
        }
    }

    static JsonObject json(String path, String... kv) throws IOException {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.addProperty(kv[i], kv[i + 1]);
        }
        return post(path, RequestBody.create(JSON, o.toString()));
    }

    static byte[] png() {
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(295, 413, android.graphics.Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** An unpaid order made as the app makes one: price pack, payapporder, multi-upload of its photo. */
    static String order(boolean print) throws IOException {
        String account = UserManager.INSTANCE.mUser().getUsername();
        String token = UserManager.INSTANCE.mUser().getUsertoken();
        String pack = json("api/v4/payorderparm", "productid", "353", "orderprice", print ? "20" : "9.9",
                "packageid", "9999").get("paypack").getAsString();
        String no = json("api/v4/payapporder", "account", account, "orderpackinfo", pack,
                "paymethod", "weixinpay", "devicetype", "app").get("orderno").getAsString();
        MultipartBody.Builder m = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("account", account).addFormDataPart("usertoken", token)
                .addFormDataPart("orderno", no).addFormDataPart("order_type", print ? "3" : "1")
                .addFormDataPart("photos[0][photo_image]", "a.png", RequestBody.create(MediaType.parse("image/png"), png()))
                .addFormDataPart("photos[0][photo_spec]", "1").addFormDataPart("photos[0][photo_bk]", "blue");
        if (print) {
            String address = json("api/v4/idphoto/user-address/update", "account", account, "usertoken", token,
                    "contact_name", "张三", "contact_mobile", "13800000000", "address_city", "广东省,深圳市,南山区",
                    "address_detail", "科技园1号", "is_default", "1").get("address_id").getAsString();
            m.addFormDataPart("address_id", address).addFormDataPart("photos[0][photo_print]", "1");
        }
        post("api/v4/idphoto/order-photo/multi-upload", m.build());
        return no;
    }

    static String texts(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return sb.toString();
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append('[').append(((TextView) v).getText()).append(']');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
        return sb.toString();
    }

    @Test
    public void explore() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        MainActivity main = openMain();
        String e = order(false);
        String p = order(true);
        main.findViewById(R.id.linearlayout_container3).performClick();
        TestApp.waitFor(() -> true);
        ViewPager pager = main.findViewById(R.id.order_viewpage);
        System.out.println("pager " + pager);
        for (int i = 0; i < 100; i++) { TestApp.waitFor(() -> true); Thread.sleep(50); }
        System.out.println("TEXTS " + texts(main.getWindow().getDecorView(), new StringBuilder()));
    }
}
