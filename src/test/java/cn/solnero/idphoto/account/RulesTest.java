/*
 * Checks two account rules: which users the login gate lets through on each distribution channel,
 * and how request bodies are signed. The gate test changes process-wide state in order (channel
 * name, a phone sign-in, then a logout) and resets the channel before logging out. The signing
 * test serialises two request beans with Gson and recomputes their datasign with assertSigned,
 * which must match the value the bean stored.
 */
package cn.solnero.idphoto.account;

import static cn.solnero.idphoto.account.ProfileTest.profile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import cn.solnero.idphoto.TestApp;
import cn.solnero.idphoto.domain.AppDomains;
import cn.solnero.idphoto.model.http.lp.bean.PayRequestBean;
import cn.solnero.idphoto.ui.MainActivity;
import cn.solnero.idphoto.utils.UserManager;

import com.bravotra.loginandpay.model.entity.PhoneLoginRequestBean;
import com.bravotra.loginandpay.ui.PhoneLoginActivity;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    @BeforeClass
    public static void server() {
        TestApp.server();
    }

    @Test
    public void loginGatesLetGuestsThroughExceptOnVivoAndStopNobody() {
        MainActivity main = profile();
        // On the default channel a guest passes both gates.
        assertFalse(UserManager.INSTANCE.needLoginFirst(main));
        assertFalse(main.isVivoAndNoLogin());

        AppDomains.INSTANCE.setChannelName("VIVO");
        // Setting the channel to "VIVO" is enough to make a guest fail both gates; needLoginFirst
        // also shows a toast and starts the phone login screen, which the next lines check.
        assertTrue(main.isVivoAndNoLogin());
        assertTrue(UserManager.INSTANCE.needLoginFirst(main));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        ProfileTest.started(main, PhoneLoginActivity.class);

        // A signed-in user passes on vivo too
        ProfileTest.signInByPhone(main, "13800004444");
        assertFalse(UserManager.INSTANCE.needLoginFirst(main));
        assertFalse(main.isVivoAndNoLogin());

        // Logged out there is no user at all: every channel asks for a login
        AppDomains.INSTANCE.setChannelName("");
        // Logout completes asynchronously, so the test waits for isLogout before asking the gate
        // again.
        UserManager.INSTANCE.logout();
        TestApp.waitFor(() -> UserManager.INSTANCE.isLogout());
        assertTrue(UserManager.INSTANCE.needLoginFirst(main));
    }

    @Test
    public void requestBeansSignExactlyTheFieldsTheySend() throws Exception {
        profile();
        // build() is what fills in the extra fields and the datasign, so the bean is serialised
        // only after it.
        PhoneLoginRequestBean login = new PhoneLoginRequestBean("13800005555", "1234", 0, null, 1).build();
        assertSigned(new Gson().toJsonTree(login).getAsJsonObject());

        PayRequestBean pay = new PayRequestBean();
        pay.setAccount("guest1");
        pay.setPaymethod("alipay");
        pay.setOrderpackinfo("pack");
        pay.setSellerversion(1);
        // buildDataSign must run after every setter; a field set afterwards would be sent but not
        // signed.
        pay.buildDataSign();
        assertSigned(new Gson().toJsonTree(pay).getAsJsonObject());
    }

    /** datasign is the MD5 of the other non-empty fields of the body as "k=v" sorted by key, joined by "&". */
    private static void assertSigned(JsonObject body) throws Exception {
        // A TreeMap orders keys by String comparison, giving the sorted key order the signature
        // uses.
        Map<String, String> fields = new TreeMap<>();
        // Gson omits null fields by default, so unset fields never reach the signed text; a nested
        // object here would make getAsString throw.
        body.entrySet().forEach(e -> fields.put(e.getKey(), e.getValue().getAsString()));
        // The signature is removed before building the text because it is not part of what it
        // signs.
        String sign = fields.remove("datasign");
        assertTrue(fields.keySet().containsAll(java.util.List.of("timestamp", "productinfo")));
        // Empty values are dropped: fields {a=1, b="", c=x} give the text "a=1&c=x".
        String text = fields.entrySet().stream().filter(e -> !e.getValue().isEmpty())
                .map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining("&"));
        byte[] md5 = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        // BigInteger with sign 1 reads the digest as positive, and %032x pads it to 32 lowercase
        // hex digits, so a digest starting with byte 0x0a still yields "0a...".
        assertEquals(String.format("%032x", new BigInteger(1, md5)), sign);
    }
}
