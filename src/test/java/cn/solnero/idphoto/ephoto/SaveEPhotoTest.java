/*
 * Tests of saving an e-photo from the preview through the cashier that the AB test opens: an
 * unpaid order saved once it is paid, a VIP saving every colour, a free sample, and the price of
 * the add-ons. editorResult fakes the editor's output in EditFlow on a real server cut-out,
 * preview() opens the preview on it, save() taps through to the cashier, and savedPhotos reads the
 * photo table. start signs in through phone login when asked, and the server accepts sign-ins only
 * within that step.
 */
package cn.solnero.idphoto.ephoto;

import static cn.solnero.idphoto.TestApp.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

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

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.TestApp;
import cn.solnero.idphoto.model.http.IDPhotoRepository;
import cn.solnero.idphoto.model.http.ResponseBeanNew;
import cn.solnero.idphoto.model.http.lp.utils.UserManager;
import cn.solnero.idphoto.model.idsize.IDSize;
import cn.solnero.idphoto.ui.MainActivity;
import cn.solnero.idphoto.ui.dialog.SavePhotoSuccesDialog;
import cn.solnero.idphoto.ui.abtest.AbTestPayActivity;
import cn.solnero.idphoto.ui.edit.EditFlow;
import cn.solnero.idphoto.ui.preview.PreViewNewActivity;
import cn.solnero.idphoto.ui.splash.SplashActivity;
import cn.solnero.idphoto.utils.Constants.FileFromWhere;
import cn.solnero.idphoto.ui.utils.ImageCreator;
import cn.solnero.idphoto.utils.MyBitmapUtils;
import cn.solnero.idphoto.utils.Paths;
import cn.solnero.repository.database.DB;
import cn.solnero.repository.database.photo.Photo;

import com.bravotra.loginandpay.ui.PhoneLoginActivity;

@RunWith(RobolectricTestRunner.class)
public class SaveEPhotoTest {
    @BeforeClass
    public static void server() {
        TestApp.server();
    }

    /** A phone of its own per test: the guest is keyed on the ANDROID_ID (Robolectric has none). */
    @Before
    public void device() throws Exception {
        // The hex id from nanoTime differs for each test, so each gets a new guest.
        TestApp.setDevice(Long.toHexString(System.nanoTime()));
    }

    @After
    public void noDevice() throws Exception {
        TestApp.setDevice(null);
    }

    /** Consent and the guest; signed in, the guest is bound to a phone from the profile card (VIP if asked). */
    static MainActivity start(boolean signIn, boolean vip) {
        MainActivity main = TestApp.openMain();
        // VIP is set on the server for the guest's username before any sign-in binds it to a
        // phone.
        TestApp.server().setVip(UserManager.getInstance().getUserInfo().getUsername(), vip);
        if (signIn) {
            // The profile tab, then its top card, starts PhoneLoginActivity.
            tap(main.findViewById(R.id.linearlayout_container4));
            tap(main.findViewById(R.id.rl_top));
            TestApp.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
            Activity login = Robolectric.buildActivity(PhoneLoginActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            // Sign-in is allowed only for this step; the finally turns it off even if the login
            // fails.
            TestApp.server().allowSignIn(true);
            try {
                ((EditText) login.findViewById(R.id.et_phone)).setText(String.format("139%08d", System.nanoTime() % 100_000_000));
                tap(login.findViewById(R.id.tv_get_code));
                // The get-code button goes disabled once the code is requested; then code 1234,
                // the consent box and login, until the app reports a login.
                TestApp.waitFor(() -> !login.findViewById(R.id.tv_get_code).isEnabled());
                ((EditText) login.findViewById(R.id.et_code)).setText("1234");
                tap(login.findViewById(R.id.cb_auth));
                tap(login.findViewById(R.id.tv_login));
                TestApp.waitFor(() -> cn.solnero.idphoto.utils.UserManager.INSTANCE.isLogin());
            } finally {
                TestApp.server().allowSignIn(false);
            }
        }
        return main;
    }


    /** EditFlow as the editor leaves it: the server's cut-out, one photo and one print sheet per colour of 一寸. */
    static void editorResult(FileFromWhere from, boolean beautified) {
        // A 一寸 size of 295*413px offering white, blue and red.
        IDSize size = new IDSize(new ArrayList<>(Arrays.asList("白", "蓝", "红")), "1", "8", "295*413px", "",
                "25*35mm", new ArrayList<>(), "一寸", "");
        // reset() clears the flow first, so nothing from an earlier test or editor run leaks in.
        EditFlow flow = EditFlow.getInstance().reset().setIdSize(size).setPhotoType(from).setCurrentColor("蓝")
                .setBeautiful(beautified);
        String dir = Paths.getInstance().getTempPath();
        String name = "t" + System.nanoTime();
        Bitmap shot = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.GRAY);
        // A plain grey 600x800 origin is saved and sent to the server; blockingFirst waits for the
        // cut-out, whose image URL and source id go into EditFlow.
        String origin = MyBitmapUtils.saveBitmapWithDpi(shot, dir, name + "_origin.jpg", "一寸");
        ResponseBeanNew cut = new IDPhotoRepository().getIDPhotoNew(new File(origin), "1").blockingFirst();
        flow.setOrigin(origin).setMaskUrl(cut.getPhoto_image()).setWidth(295).setHeight(413);
        flow.setSource_id(cut.getSource_id());
        // LinkedHashMaps keep the order 白, 蓝, 红; each colour gets a flat photo, id name_0 to
        // name_2, and its sheet with a _pd suffix.
        LinkedHashMap<String, String> images = new LinkedHashMap<>();
        LinkedHashMap<String, String> sheets = new LinkedHashMap<>();
        for (String color : size.getBgcolor()) {
            Bitmap photo = Bitmap.createBitmap(295, 413, Bitmap.Config.ARGB_8888);
            photo.eraseColor(color.equals("白") ? Color.WHITE : color.equals("蓝") ? Color.BLUE : Color.RED);
            String id = name + "_" + images.size();
            images.put(color, MyBitmapUtils.saveBitmapWithDpi(photo, dir, id + ".jpg", "一寸"));
            sheets.put(color, MyBitmapUtils.saveBitmapWithDpi(ImageCreator.create(photo), dir, id + "_pd.jpg", "一寸"));
        }
        // the beauty snapshot of a plain test photo looks the same as the photo
        flow.setImages(images).setComposeImages(sheets).setDressingImages(beautified ? images : null)
                .setDressingComposeImages(beautified ? sheets : null).setPreviewcurrentColor("蓝");
        // 12 copies, as ImageCreator reckons for 295x413.
        flow.setPdCount(ImageCreator.pdCount(295, 413));
    }

    /** The preview as the editor opens it. */
    static Activity preview() {
        return Robolectric.buildActivity(PreViewNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PreViewNewActivity.class)).setup().get();
    }

    /** "保存电子照" on the preview opens the cashier the AB test names. */
    static ActivityController<AbTestPayActivity> save(Activity preview) {
        // Save must start AbTestPayActivity; the controller is returned so a test can pause and
        // resume the cashier.
        tap(preview.findViewById(R.id.btn_save));
        TestApp.waitFor(() -> shadowOf(preview).peekNextStartedActivity() != null);
        Intent next = shadowOf(preview).getNextStartedActivity();
        assertEquals(AbTestPayActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(AbTestPayActivity.class, next).setup();
    }

    static List<Photo> savedPhotos() {
        // blockingFirst takes the table's first emission, which lists every saved photo.
        return DB.getInstance().getAppDatabase().photoDao().getAll().blockingFirst();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void unpaidSaveKeepsNothingUntilTheOrderIsPaid() {
        start(false, false);
        editorResult(FileFromWhere.FontCamera, false);
        Activity preview = preview();
        // A camera photo can be printed, so the print button shows.
        assertEquals(View.VISIBLE, preview.findViewById(R.id.btn_print).getVisibility());
        // The colour radios are exclusive: red unchecks blue, and blue can be shown again
        RadioButton blue = preview.findViewById(R.id.radio_button2);
        RadioButton red = preview.findViewById(R.id.radio_button3);
        assertTrue(blue.isChecked());
        tap(red);
        assertFalse(blue.isChecked());
        tap(blue);
        assertFalse(red.isChecked());
        assertEquals("蓝", EditFlow.getInstance().getPreviewcurrentColor());
        tap(red);
        assertEquals("红", EditFlow.getInstance().getPreviewcurrentColor());

        ActivityController<AbTestPayActivity> pay = save(preview);
        AbTestPayActivity cashier = pay.get();
        // A guest without VIP is asked to pay; under Robolectric WeChat is missing, so the toast
        // appears after the order is made, and nothing is saved.
        assertEquals("立即支付", text(cashier, R.id.btn_confirm));
        tap(cashier.findViewById(R.id.btn_confirm));
        TestApp.waitFor(() -> "微信未安装或支付版本不支持!".equals(ShadowToast.getTextOfLatestToast()));
        String orderNo = EditFlow.getInstance().getAppOrderResp().getOrderno();
        assertTrue(savedPhotos().isEmpty());

        // Back from WeChat the order is checked on the server: paid now, the chosen colour is saved
        TestApp.server().setOrderPaid(orderNo);
        pay.pause().resume();
        TestApp.waitFor(() -> "已保存到相册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, savedPhotos().size());
        assertEquals("红", savedPhotos().get(0).bgColor);
        assertTrue(new File(savedPhotos().get(0).path).exists());
    }

    @Test
    public void vipSavesAllColoursForNothingAndOffersTheOrder() {
        start(true, true);
        editorResult(FileFromWhere.FontCamera, false);
        AbTestPayActivity cashier = save(preview()).get();
        // A signed-in VIP gets the free-save label with no WeChat row; ticking all backgrounds
        // saves three photos and shows the success dialog.
        assertEquals("会员免费保存", text(cashier, R.id.btn_confirm));
        assertEquals(View.GONE, cashier.findViewById(R.id.ll_wx).getVisibility());
        tap(cashier.findViewById(R.id.cb_multi_bg));
        tap(cashier.findViewById(R.id.btn_confirm));
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SavePhotoSuccesDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(3, savedPhotos().size());
    }

    @Test
    public void freeSampleSavesWithoutPayingAndCannotBePrinted() {
        start(false, false);
        editorResult(FileFromWhere.Free, false);
        Activity preview = preview();
        // A free sample hides print, saves one photo without paying, and shows no success dialog.
        assertEquals(View.GONE, preview.findViewById(R.id.btn_print).getVisibility());
        AbTestPayActivity cashier = save(preview).get();
        assertEquals("会员免费保存", text(cashier, R.id.btn_confirm));
        tap(cashier.findViewById(R.id.btn_confirm));
        TestApp.waitFor(() -> "已保存到相册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, savedPhotos().size());
        assertFalse(ShadowDialog.getLatestDialog() instanceof SavePhotoSuccesDialog);
    }

    @Test
    public void priceIsBasePlusBeautyPlusAllBackgrounds() {
        start(false, false);
        editorResult(FileFromWhere.FontCamera, true);
        AbTestPayActivity cashier = save(preview()).get();
        CheckBox beauty = cashier.findViewById(R.id.cb_beauty_dress);
        CheckBox allColours = cashier.findViewById(R.id.cb_multi_bg);
        assertTrue(beauty.isChecked());
        // Beauty starts checked for a beautified photo: 12.88, then 18.88 with all backgrounds,
        // 12.88 without beauty, 6.88 with neither, so the base is 6.88 and each add-on 6.00.
        assertEquals("\uffe512.88", text(cashier, R.id.tv_total_price));
        tap(allColours);
        assertEquals("\uffe518.88", text(cashier, R.id.tv_total_price));
        tap(beauty);
        assertEquals("\uffe512.88", text(cashier, R.id.tv_total_price));
        tap(allColours);
        assertEquals("\uffe56.88", text(cashier, R.id.tv_total_price));

        // Without beauty or clothes from the editor the box can't be bought: it offers the editor
        editorResult(FileFromWhere.FontCamera, false);
        cashier = save(preview()).get();
        beauty = cashier.findViewById(R.id.cb_beauty_dress);
        tap(beauty);
        assertFalse(beauty.isChecked());
        androidx.fragment.app.DialogFragment offer = (androidx.fragment.app.DialogFragment)
                cashier.getSupportFragmentManager().findFragmentByTag("dialog");
        tap(offer.getDialog().findViewById(R.id.btn_cancel));
        assertEquals("\uffe56.88", text(cashier, R.id.tv_total_price));
    }
}
