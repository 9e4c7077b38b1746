package cn.solnero.idphoto.ephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.TestApp;
import cn.solnero.idphoto.model.http.lp.utils.UserManager;
import cn.solnero.idphoto.model.idsize.IDSize;
import cn.solnero.idphoto.ui.EPhotoDetailActivity;
import cn.solnero.idphoto.ui.abtest.AbTestPayActivity;
import cn.solnero.idphoto.ui.edit.EditFlow;
import cn.solnero.idphoto.ui.preview.PreViewNewActivity;
import cn.solnero.idphoto.ui.splash.SplashActivity;
import cn.solnero.idphoto.ui.utils.ImageCreator;
import cn.solnero.idphoto.utils.MyBitmapUtils;
import cn.solnero.idphoto.utils.Paths;
import cn.solnero.repository.database.DB;
import cn.solnero.repository.database.photo.Photo;

@RunWith(RobolectricTestRunner.class)
public class SaveEPhotoTest {
    @BeforeClass
    public static void server() {
        TestApp.server();
        org.robolectric.shadows.ShadowLog.stream = System.out;
    }

    /** First launch as a user does it: consent, then the guest the app stores. */
    static String startAsGuest() {
        // a phone has an ANDROID_ID; the AB test request and the guest account are keyed on it
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "a8f3c2d1e0b49876");
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("cn.solnero.idphoto");
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.agreenView).performClick();
        shadowOf(splash).getNextStartedActivity(); // the main screen
        TestApp.waitFor(() -> UserManager.getInstance().getUserInfo() != null
                && cn.solnero.idphoto.utils.UserManager.INSTANCE.liveUser().getValue() != null);
        return UserManager.getInstance().getUserInfo().getUsername();
    }

    /** EditFlow as the editor leaves it on submit: one photo and one print sheet per colour of 一寸. */
    static void editorResult(boolean beautified) {
        IDSize size = new IDSize(new ArrayList<>(Arrays.asList("白", "蓝", "红")), "1", "8", "295*413px", "",
                "25*35mm", new ArrayList<>(), "一寸", "");
        EditFlow flow = EditFlow.getInstance().reset().setIdSize(size).setWidth(295).setHeight(413)
                .setCurrentColor("蓝").setBeautiful(beautified);
        LinkedHashMap<String, String> images = new LinkedHashMap<>();
        LinkedHashMap<String, String> sheets = new LinkedHashMap<>();
        LinkedHashMap<String, String> dressed = beautified ? new LinkedHashMap<>() : null;
        LinkedHashMap<String, String> dressedSheets = beautified ? new LinkedHashMap<>() : null;
        String dir = Paths.getInstance().getTempPath();
        String name = "t" + System.nanoTime();
        for (String color : size.getBgcolor()) {
            Bitmap photo = Bitmap.createBitmap(295, 413, Bitmap.Config.ARGB_8888);
            photo.eraseColor(color.equals("白") ? Color.WHITE : color.equals("蓝") ? Color.BLUE : Color.RED);
            String id = name + "_" + images.size();
            images.put(color, MyBitmapUtils.saveBitmapWithDpi(photo, dir, id + ".jpg", "一寸"));
            sheets.put(color, MyBitmapUtils.saveBitmapWithDpi(ImageCreator.create(photo), dir, id + "_pd.jpg", "一寸"));
            if (beautified) {
                dressed.put(color, MyBitmapUtils.saveBitmapWithDpi(photo, dir, "b" + id + ".jpg", "一寸"));
                dressedSheets.put(color, MyBitmapUtils.saveBitmapWithDpi(ImageCreator.create(photo), dir, "b" + id + "_pd.jpg", "一寸"));
            }
        }
        flow.setImages(images).setComposeImages(sheets).setDressingImages(dressed)
                .setDressingComposeImages(dressedSheets).setPreviewcurrentColor("蓝");
        flow.setPdCount(ImageCreator.pdCount(295, 413));
    }

    /** The preview as the editor opens it; "保存电子照" opens the cashier. */
    static ActivityController<AbTestPayActivity> previewThenSave() {
        System.out.println("T preview "+System.currentTimeMillis());
        Activity preview = Robolectric.buildActivity(PreViewNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PreViewNewActivity.class)).setup().get();
        preview.findViewById(R.id.btn_save).performClick();
        TestApp.waitFor(() -> shadowOf(preview).peekNextStartedActivity() != null);
        Intent next = shadowOf(preview).getNextStartedActivity();
        assertEquals(AbTestPayActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(AbTestPayActivity.class, next).setup();
    }

    static List<Photo> savedPhotos() {
        return DB.getInstance().getAppDatabase().photoDao().getAll().blockingFirst();
    }

    @Test
    public void unpaidSaveKeepsNothingUntilTheOrderIsPaid() {
        startAsGuest();
        System.out.println("T guest "+System.currentTimeMillis());
        editorResult(false);
        ActivityController<AbTestPayActivity> pay = previewThenSave();
        AbTestPayActivity cashier = pay.get();
        assertEquals("立即支付", ((TextView) cashier.findViewById(R.id.btn_confirm)).getText().toString());

        cashier.findViewById(R.id.btn_confirm).performClick();
        TestApp.waitFor(() -> "微信未安装或支付版本不支持!".equals(ShadowToast.getTextOfLatestToast()));
        String orderNo = EditFlow.getInstance().getAppOrderResp().getOrderno();
        assertNotNull(orderNo);
        assertTrue(savedPhotos().isEmpty());

        // Back from the payment: the order is checked on the server, paid now
        TestApp.server().setOrderPaid(orderNo);
        pay.pause().resume();
        TestApp.waitFor(() -> shadowOf(cashier).peekNextStartedActivity() != null
                && !savedPhotos().isEmpty());
        assertEquals(1, savedPhotos().size());
        assertEquals("蓝", savedPhotos().get(0).bgColor);
    }
}
