package cn.solnero.idphoto.account;

import static cn.solnero.idphoto.account.ProfileTest.profile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.solnero.idphoto.R;
import cn.solnero.idphoto.TestApp;
import cn.solnero.idphoto.ui.SwitchAccountDialogActivity;
import cn.solnero.idphoto.ui.VipPaymentActivity;

@RunWith(RobolectricTestRunner.class)
public class VipTest {
    @BeforeClass
    public static void server() {
        TestApp.server();
    }

    @Test
    public void vipPageShowsServerPriceOffersCouponAndOrdersUnpaid() {
        profile();
        VipPaymentActivity vip = Robolectric.buildActivity(VipPaymentActivity.class).setup().get();
        TestApp.waitFor(() -> ((TextView) vip.findViewById(R.id.rb_wx)).getText().toString().equals("78元"));

        // Leaving the first time offers the coupon
        vip.findViewById(R.id.tv_vip_close).performClick();
        TestApp.waitFor(() -> vip.getSupportFragmentManager().findFragmentByTag("coupon") != null);
        DialogFragment coupon = (DialogFragment) vip.getSupportFragmentManager().findFragmentByTag("coupon");
        coupon.getView().findViewById(R.id.iv_get).performClick();
        assertTrue(((TextView) vip.findViewById(R.id.rb_wx)).getText().toString().startsWith("68 78"));

        // No WeChat here; Alipay orders and pays nothing
        vip.findViewById(R.id.btn_probation).performClick();
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
        vip.findViewById(R.id.rb_zfb).performClick();
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        vip.findViewById(R.id.btn_probation).performClick();
        TestApp.waitFor(vip::isFinishing);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void switchAccountDialogShowsTheBoundNumberAndItsButtonsClose() {
        profile();
        Intent bound = new Intent(RuntimeEnvironment.getApplication(), SwitchAccountDialogActivity.class).putExtra("type", 1);
        SwitchAccountDialogActivity dialog = Robolectric.buildActivity(SwitchAccountDialogActivity.class, bound).setup().get();
        assertEquals("该账号已绑定手机号", ((TextView) dialog.findViewById(R.id.text_account_switch_info)).getText().toString());
        dialog.onBackPressed();
        assertTrue(!dialog.isFinishing());
        dialog.findViewById(R.id.btn_sure).performClick();
        assertTrue(dialog.isFinishing());

        SwitchAccountDialogActivity cancel = Robolectric.buildActivity(SwitchAccountDialogActivity.class, bound).setup().get();
        cancel.findViewById(R.id.btn_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("已取消登录", ShadowToast.getTextOfLatestToast());
        assertTrue(cancel.isFinishing());
    }
}
