// Stand-in for the app's backends: the endpoints and the in-memory state behind them.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import stubserver.Catalog.Clothes;
import stubserver.Catalog.Spec;
import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

final class Backend {

    /** Answer codes: 10000 is success, as the app's beans check. */
    static final int OK = 10000, BAD_INPUT = 10001, BAD_TOKEN = 10002, NOT_FOUND = 10004, UNPAID = 10010,
            NOT_SIGNED_IN = 10020, VIP_LIMIT = 10030;
    /** Order status: 1 unpaid (as the app reads it), 2 paid, 4 cancelled. */
    static final int OPEN = 1, PAID = 2, CANCELLED = 4;
    /** VIP price (yuan), VIP zero-price saves allowed per VIP_DAYS, hot sizes listed. */
    static final int VIP_PRICE = 78, VIP_MAX_TIMES = 5, VIP_DAYS = 1, HOT_COUNT = 8;
    /** Unpaid orders count as overdue after 20 minutes; price packs last an hour. */
    static final long OVERDUE_SECONDS = 1200, PACK_SECONDS = 3600;

    private final Map<String, Function<Req, JsonObject>> routes = new HashMap<>();
    private final SecureRandom rnd = new SecureRandom();
    private final byte[] packKey = new byte[32];

    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Account> byIdentity = new HashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<Integer, Source> sources = new HashMap<>();
    private final Map<String, Integer> fileSource = new HashMap<>();
    private final Map<Integer, Integer> clicks = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> addresses = new HashMap<>();
    private boolean signInAllowed;
    private int nextUid = 1001, nextSource = 1, nextFile = 1, nextOrder = 1, nextPhoto = 1, nextAddress = 1;

    Backend() {
        rnd.nextBytes(packKey);
        for (Clothes c : Catalog.CLOTHES) {
            files.put("clothes/" + c.name + ".png", Photos.png(Photos.clothes(c.body, c.collar, 200, 240)));
        }
        // accounts and server time
        routes.put("/api/v4/getutctime", r -> ok("utctime", now()));
        routes.put("/api/v4/virtualactregister", this::register);
        routes.put("/api/v4/memprofile", this::memprofile);
        routes.put("/api/v4/checktoken", this::checkToken);
        routes.put("/api/v4/imgverify", r -> err(BAD_INPUT, "this server asks for no captcha"));
        routes.put("/api/v4/signout", this::signout);
        for (String p : new String[]{"safsmsverify", "smsverify", "safloginquick", "loginquick", "loginappwechat",
                "loginappqq", "loginaccelerate", "virtualactbind", "virtualactbindopenid", "bindaccelerate"}) {
            routes.put("/api/v4/" + p, this::signIn);
        }
        // sizes and the ID photo
        routes.put("/api/v4/idphoto/photo-specs", this::specs);
        routes.put("/api/v4/idphoto/sensors/spec-clicks", this::hotSpecs);
        routes.put("/api/v4/idphoto/quick-photo/upload", r -> upload(r, false));
        routes.put("/api/v4/idphoto/custom-photo/upload", r -> upload(r, true));
        routes.put("/api/v4/idphoto/quick-photo/resize", this::resize);
        routes.put("/api/v4/idphoto/quick-photo/clothes", this::clothesList);
        routes.put("/api/v4/idphoto/quick-photo/dressing", this::dressing);
        // payment and orders
        routes.put("/api/v4/payorderparm", this::pricePack);
        routes.put("/api/v4/payapporder", this::payAppOrder);
        routes.put("/api/v4/idphoto/payvirtualorder", this::payVirtualOrder);
        routes.put("/api/v4/paysubscribeparm", r -> err(UNPAID, "subscriptions are not offered here"));
        routes.put("/api/v4/payalipayappsignagreement", r -> err(UNPAID, "contracts are not offered here"));
        routes.put("/api/v4/idphoto/order-photo/multi-upload", this::multiUpload);
        routes.put("/api/v4/idphoto/orders/online", r -> orderList(r, false));
        routes.put("/api/v4/idphoto/orders/print", r -> orderList(r, true));
        routes.put("/api/v4/memorder", r -> orderList(r, false));
        routes.put("/api/v4/idphoto/order-data", this::orderData);
        routes.put("/api/v4/idphoto/order-cancel", this::cancelOrder);
        routes.put("/api/v4/idphoto/order-photo/retry-order", this::retryOrder);
        routes.put("/api/v4/orderdetails", this::payState);
        routes.put("/api/v4/payorderstate", this::payState);
        routes.put("/api/v4/idphoto/order/compose-photo", this::composePhoto);
        routes.put("/api/v4/idphoto/order-express/confirm", this::confirmReceipt);
        // addresses
        routes.put("/api/v4/idphoto/user-address", this::addressList);
        routes.put("/api/v4/idphoto/user-address/update", this::addressUpdate);
        routes.put("/api/v4/idphoto/user-address/set-default", this::addressDefault);
        routes.put("/api/v4/idphoto/user-address/delete", this::addressDelete);
        // AB test, notice, VIP price
        routes.put("/wap_pay/ab_test", this::abTest);
        routes.put("/notice/get_data", r -> ok("data", "")); // no notice is running
        routes.put("/android_cloud_json/cn.solnero.idphoto/cn.solnero.idphoto_3.5.0.json",
                r -> ok("vip_price", VIP_PRICE));
    }

    /** The answer for a request, or null when no endpoint has that path. */
    synchronized JsonObject handle(Req req) {
        Function<Req, JsonObject> route = routes.get(req.path);
        return route == null ? null : route.apply(req);
    }

    byte[] file(String name) {
        return files.get(name);
    }

    // ---- test hooks ----

    synchronized void markPaid(String orderNo) {
        Order o = orders.get(orderNo);
        if (o == null || o.status == CANCELLED) {
            throw new IllegalArgumentException("no open order " + orderNo);
        }
        o.status = PAID;
        o.paytime = now();
    }

    /** Moves an order's creation time back, as if it had been made that many seconds earlier. */
    synchronized void backdate(String orderNo, long seconds) {
        Order o = orders.get(orderNo);
        if (o == null) {
            throw new IllegalArgumentException("no order " + orderNo);
        }
        o.ordertime -= seconds;
    }

    /** Hands a paid print order to the carrier: express status 1 with a tracking number. */
    synchronized void ship(String orderNo, String expressNo) {
        Order o = orders.get(orderNo);
        if (o == null || o.orderType != 3 || o.status != PAID) {
            throw new IllegalArgumentException("no paid print order " + orderNo);
        }
        o.expressStatus = 1;
        o.expressNo = expressNo;
    }

    synchronized void setVip(String account, boolean vip) {
        Account a = accounts.get(account);
        if (a == null) {
            throw new IllegalArgumentException("no account " + account);
        }
        a.vipDeadline = vip ? now() + 365L * 86400 : 0;
    }

    synchronized void allowSignIn(boolean allow) {
        signInAllowed = allow;
    }

    // ---- envelopes ----

    /** A JSON object from key, value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof Number) {
                o.addProperty((String) kv[i], (Number) v);
            } else if (v instanceof JsonElement) {
                o.add((String) kv[i], (JsonElement) v);
            } else {
                o.addProperty((String) kv[i], v == null ? "" : v.toString());
            }
        }
        return o;
    }

    /** Success envelope (code 10000) with the given payload fields. */
    static JsonObject ok(Object... kv) {
        JsonObject o = obj("code", OK, "msg", "ok", "message", "ok");
        JsonObject extra = obj(kv);
        extra.entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        return o;
    }

    static JsonObject err(int code, String msg) {
        return obj("code", code, "msg", msg, "message", msg);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    // ---- accounts ----

    static final class Account {
        final String username;
        final long uid;
        final long createtime = now();
        String token;
        String nickname = "";
        String bindmobile = "";
        int accounttype;
        long lastlogin, vipDeadline;
        final List<Long> vipUses = new ArrayList<>();

        Account(String username, long uid, int accounttype) {
            this.username = username;
            this.uid = uid;
            this.accounttype = accounttype;
        }

        boolean vip() {
            return vipDeadline > now();
        }

        int vipUsesNow() {
            long since = now() - VIP_DAYS * 86400L;
            return (int) vipUses.stream().filter(t -> t > since).count();
        }
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        rnd.nextBytes(b);
        return String.format("%0" + 2 * bytes + "x", new java.math.BigInteger(1, b));
    }

    /** The account for an identity (device, phone, open id), made on first use, with a live token. */
    private Account identity(String key, String username, int type) {
        Account a = byIdentity.get(key);
        if (a == null) {
            long uid = nextUid++;
            a = new Account(username == null ? "guest" + uid : username, uid, type);
            accounts.put(a.username, a);
            byIdentity.put(key, a);
        }
        if (a.token == null) {
            a.token = hex(16);
        }
        a.lastlogin = now();
        return a;
    }

    /** The signed-in account named in the request; its usertoken must match. */
    private Account auth(Req r) {
        return owner(r, true);
    }

    /** The signed-in account named in the request; calls of the pay beans carry no token. */
    private Account owner(Req r, boolean withToken) {
        Account a = accounts.get(r.s("account"));
        failIf(a == null || a.token == null || (withToken && !a.token.equals(r.s("usertoken"))),
                BAD_TOKEN, "invalid account or usertoken");
        return a;
    }

    private Account byToken(String token) {
        for (Account a : accounts.values()) {
            if (a.token != null && a.token.equals(token)) {
                return a;
            }
        }
        throw new Fail(BAD_TOKEN, "invalid usertoken");
    }

    private JsonObject userinfo(Account a) {
        JsonObject u = obj("usertoken", a.token, "username", a.username, "uid", a.uid, "nowtime", now(),
                "nickname", a.nickname, "head_portrait", "", "lastloginip", "127.0.0.1",
                "lastlogintime", a.lastlogin, "createtime", a.createtime, "bindmobile", a.bindmobile,
                "bindemail", "", "ispwd", 0, "accounttype", a.accounttype, "vip_valid", a.vip() ? 1 : 0,
                "vip_deadline", a.vip() ? a.vipDeadline : 0);
        JsonArray vip = new JsonArray();
        if (a.vip()) {
            vip.add(obj("id", 1, "auth_type", 1, "auth_value", a.vipDeadline));
        }
        u.add("vip", vip);
        return u;
    }

    private JsonObject register(Req r) {
        // A device without an id (no ANDROID_ID) gets a new guest each time
        String device = r.s("deviceid");
        return ok("userinfo", userinfo(identity("device:" + (device.isEmpty() ? hex(8) : device), null, 5)));
    }

    private JsonObject memprofile(Req r) {
        Account a = auth(r);
        return ok("userinfo", userinfo(a), "vip_limit", obj("max_times", VIP_MAX_TIMES,
                "use_times", a.vipUsesNow(), "date_interval", VIP_DAYS));
    }

    private JsonObject checkToken(Req r) {
        byToken(r.s("usertoken"));
        return ok();
    }

    private JsonObject signout(Req r) {
        auth(r).token = null;
        return ok();
    }

    /** Phone, one-key, WeChat and QQ sign-in and binding: "not signed in" unless a test allowed it. */
    private JsonObject signIn(Req r) {
        failIf(!signInAllowed, NOT_SIGNED_IN, "not signed in");
        String name = r.path.substring(r.path.lastIndexOf('/') + 1);
        String mobile = r.s("mobile");
        failIf(r.p.containsKey("mobile") && !mobile.matches("1\\d{10}"), BAD_INPUT, "invalid mobile");
        if (name.contains("sms")) {
            return ok();
        }
        Account a;
        if (name.startsWith("virtualactbind") || name.equals("bindaccelerate")) {
            a = byToken(r.s("usertoken")); // binds onto the guest account
            a.accounttype = mobile.isEmpty() && name.endsWith("openid") ? r.i("accounttype", 2) : 1;
            a.bindmobile = name.equals("bindaccelerate") ? phoneFor(required(r, "accesstoken")) : mobile;
        } else if (name.contains("quick") || name.equals("loginaccelerate")) {
            boolean sms = name.contains("quick") && !required(r, "smscode").isEmpty();
            String phone = sms ? required(r, "mobile") : phoneFor(required(r, "accesstoken"));
            a = identity("mobile:" + phone, phone, 1);
            a.bindmobile = phone;
        } else {
            boolean qq = name.equals("loginappqq");
            a = identity((qq ? "qq:" : "wechat:") + required(r, qq ? "openid" : "code"), null, qq ? 3 : 2);
        }
        a.nickname = r.s("nickname").isEmpty() ? a.nickname : r.s("nickname");
        return ok("userinfo", userinfo(a));
    }

    /** The phone number a one-key access token stands for. */
    private static String phoneFor(String token) {
        return "13" + String.format("%09d", (token.hashCode() & 0x7fffffff) % 1_000_000_000);
    }

    private static String required(Req r, String key) {
        String v = r.s(key);
        failIf(v.isEmpty(), BAD_INPUT, key + " missing");
        return v;
    }

    /** Ends the request with an error answer when cond holds. */
    private static void failIf(boolean cond, int code, String msg) {
        if (cond) {
            throw new Fail(code, msg);
        }
    }

    /** v, or an error answer when it is null. */
    private static <T> T need(T v, int code, String msg) {
        if (v == null) {
            throw new Fail(code, msg);
        }
        return v;
    }

    private static int clamp(int v, int lo, int hi) {
        return Math.max(lo, Math.min(hi, v));
    }

    // ---- sizes ----

    private JsonObject specs(Req r) {
        int tab = r.i("tab", 0);
        int size = clamp(r.i("page_size", 500), 1, 500);
        JsonArray data = new JsonArray();
        for (Spec s : Catalog.SPECS) {
            if (s.tab == tab && data.size() < size) {
                data.add(s.json());
            }
        }
        return ok("data", data);
    }

    /** Sizes ranked by the uploads counted per spec, ties in catalogue order. */
    private JsonObject hotSpecs(Req r) {
        List<Spec> ranked = new ArrayList<>(Catalog.SPECS);
        ranked.sort(Comparator.comparingInt((Spec s) -> -clicks.getOrDefault(s.spec, 0)));
        JsonArray data = new JsonArray();
        for (Spec s : ranked.subList(0, Math.min(HOT_COUNT, ranked.size()))) {
            data.add(obj("spec", s.json(), "clicks", clicks.getOrDefault(s.spec, 0)));
        }
        return ok("data", data);
    }

    // ---- the ID photo ----

    /** An uploaded photo kept for resize and dressing. */
    static final class Source {
        final int id;
        final String account;
        final BufferedImage image;
        final String mode;
        int w, h;

        Source(int id, String account, BufferedImage image, String mode) {
            this.id = id;
            this.account = account;
            this.image = image;
            this.mode = mode;
        }
    }

    private JsonObject upload(Req r, boolean custom) {
        Account a = auth(r);
        byte[] photo = need(r.files.get("photo_image"), BAD_INPUT, "photo_image missing");
        int specId = custom ? 0 : r.i("photo_spec", 0);
        Spec spec = Catalog.spec(specId);
        int w = spec != null ? spec.width : r.i("photo_width", 0);
        int h = spec != null ? spec.height : r.i("photo_height", 0);
        failIf(spec == null && specId != 0 && (w <= 0 || h <= 0), NOT_FOUND, "unknown photo_spec " + specId);
        checkSize(w, h);
        failIf(custom && (r.i("people_number", 1) < 1 || r.i("people_number", 1) > 2),
                BAD_INPUT, "people_number must be 1 or 2");
        BufferedImage image = Photos.decode(photo);
        Source src = new Source(nextSource++, a.username, image, r.s("source_mode"));
        sources.put(src.id, src);
        if (spec != null) {
            clicks.merge(spec.spec, 1, Integer::sum);
        }
        return cut(r, src, w, h);
    }

    private static void checkSize(int w, int h) {
        failIf(w < 16 || h < 16 || w > 3000 || h > 3000, BAD_INPUT, "photo size must be 16..3000 px a side");
    }

    /** Cuts the source out at w x h and answers the PNG's URL, source_id and photo_size. */
    private JsonObject cut(Req r, Source src, int w, int h) {
        src.w = w;
        src.h = h;
        String name = store("cut", Photos.cutout(src.image, w, h), src.id);
        JsonArray size = new JsonArray();
        size.add(w);
        size.add(h);
        return ok("photo_image", r.url(name), "source_id", src.id, "photo_size", size);
    }

    private String store(String prefix, BufferedImage img, int sourceId) {
        String name = prefix + (nextFile++) + ".png";
        files.put(name, Photos.png(img));
        fileSource.put(name, sourceId);
        return name;
    }

    /** The caller's stored upload named by source_id. */
    private Source source(Req r) {
        Account a = auth(r);
        Source src = sources.get(r.i("source_id", -1));
        failIf(src == null || !src.account.equals(a.username), NOT_FOUND, "unknown source_id");
        return src;
    }

    private JsonObject resize(Req r) {
        Source src = source(r);
        Spec spec = need(Catalog.spec(r.i("photo_spec", 0)), NOT_FOUND, "unknown photo_spec");
        return cut(r, src, spec.width, spec.height);
    }

    private JsonObject clothesList(Req r) {
        JsonArray man = new JsonArray();
        JsonArray women = new JsonArray();
        for (Clothes c : Catalog.CLOTHES) {
            String link = r.url("clothes/" + c.name + ".png");
            (c.name.startsWith("man_") ? man : women).add(obj("name", c.name, "link", link));
        }
        return ok("man", man, "women", women);
    }

    private JsonObject dressing(Req r) {
        Source src = source(r);
        Clothes c = need(Catalog.clothes(r.s("clothes")), NOT_FOUND, "unknown clothes");
        int w = r.i("photo_width", 0) > 0 ? r.i("photo_width", 0) : src.w;
        int h = r.i("photo_height", 0) > 0 ? r.i("photo_height", 0) : src.h;
        checkSize(w, h);
        BufferedImage dressed = Photos.dress(Photos.cutout(src.image, w, h), c.body, c.collar);
        return ok("photo_image", r.url(store("dress", dressed, src.id)));
    }

    // ---- payment ----

    private byte[] mac(String payload) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(packKey, "HmacSHA256"));
            return mac.doFinal(payload.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Seals product, price and package into a pack that only this server can open. */
    private JsonObject pricePack(Req r) {
        int product = r.i("productid", 0);
        double price = r.d("orderprice", -1);
        failIf(product <= 0 || price < 0 || price > 10000, BAD_INPUT, "invalid productid or orderprice");
        String payload = product + "|" + String.format("%.2f", price) + "|" + r.i("packageid", 0) + "|" + now();
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        return ok("paypack", b64.encodeToString(payload.getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(mac(payload)));
    }

    /** product, price, package of a valid, unexpired pack. */
    private String[] openPack(String pack) {
        try {
            String[] parts = pack.split("\\.");
            String payload = new String(Base64.getUrlDecoder().decode(parts[0]), StandardCharsets.UTF_8);
            if (parts.length == 2 && MessageDigest.isEqual(mac(payload), Base64.getUrlDecoder().decode(parts[1]))) {
                String[] f = payload.split("\\|");
                if (now() - Long.parseLong(f[3]) <= PACK_SECONDS) {
                    return f;
                }
                throw new Fail(BAD_INPUT, "price pack expired");
            }
        } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
            // falls through to the error below
        }
        throw new Fail(BAD_INPUT, "invalid orderpackinfo");
    }

    static final class Order {
        final String orderno;
        final String account;
        long ordertime = now();
        long paytime;
        double amount;
        String paymethod = "";
        String softname = "";
        String expressNo = "";
        boolean deleted;
        int status = OPEN, productid, orderType = 1, orderVip, clothes, expressStatus;
        JsonObject memprofile = new JsonObject();
        JsonObject address;
        List<Photo> photos = new ArrayList<>();

        Order(String orderno, String account) {
            this.orderno = orderno;
            this.account = account;
        }
    }

    static final class Photo {
        String id, file, name, bk;
        int spec, width, height, print;
    }

    private Order newOrder(Account a, Req r) {
        JsonObject memprofile = photoDetails(r);
        String no = String.format("%1$tY%1$tm%1$td%1$tH%1$tM%1$tS%2$04d", new Date(), nextOrder++);
        Order o = new Order(no, a.username);
        o.orderVip = a.vip() ? 1 : 0;
        o.paymethod = r.s("paymethod");
        o.softname = r.s("softname");
        o.productid = r.i("productid", 0);
        o.memprofile = memprofile;
        orders.put(no, o);
        return o;
    }

    /** The order's photo details the app sends as JSON text in "memprofile". */
    private static JsonObject photoDetails(Req r) {
        if (r.s("memprofile").isEmpty()) {
            return new JsonObject();
        }
        try {
            return JsonParser.parseString(r.s("memprofile")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Fail(BAD_INPUT, "memprofile is not a JSON object");
        }
    }

    private Order ownOrder(Account a, String orderno) {
        Order o = orders.get(orderno);
        failIf(o == null || !o.account.equals(a.username), NOT_FOUND, "no such order");
        return o;
    }

    private JsonObject payAppOrder(Req r) {
        Account a = owner(r, false);
        String[] pack = openPack(r.s("orderpackinfo"));
        String method = r.s("paymethod");
        failIf(!method.equals("weixinpay") && !method.equals("alipay"),
                BAD_INPUT, "paymethod must be weixinpay or alipay");
        Order o;
        if (r.s("orderno").isEmpty()) {
            o = newOrder(a, r);
        } else {
            o = ownOrder(a, r.s("orderno"));
            failIf(o.status != OPEN, BAD_INPUT, "order is not open");
            o.paymethod = method;
        }
        o.productid = Integer.parseInt(pack[0]);
        o.amount = Double.parseDouble(pack[1]);
        // payment launch data: stand-in values; no payment happens until a test marks the order paid
        String nonce = hex(8);
        JsonObject app = obj("appid", "stub-wechat-app", "partnerid", "stub-merchant",
                "prepayid", "prepay_" + o.orderno, "package", "Sign=WXPay", "noncestr", nonce, "timestamp", now(),
                "sign", Base64.getEncoder().encodeToString(mac(o.orderno + nonce)));
        return ok("orderno", o.orderno, "paygateway", "stub-pay:" + method + "?orderno=" + o.orderno, "payappurl", app);
    }

    /** Zero-price order: for a VIP within the usage limit, or a photo made in "free" mode. */
    private JsonObject payVirtualOrder(Req r) {
        Account a = owner(r, false);
        failIf(r.d("orderprice", -1) != 0, BAD_INPUT, "only zero-price orders here");
        JsonObject m = photoDetails(r);
        String mask = m.has("photo_mask") ? m.get("photo_mask").getAsString() : "";
        Source src = sources.get(fileSource.getOrDefault(mask.substring(mask.lastIndexOf('/') + 1), -1));
        if (src == null || !"free".equals(src.mode)) {
            failIf(!a.vip(), UNPAID, "VIP required");
            failIf(a.vipUsesNow() >= VIP_MAX_TIMES, VIP_LIMIT, "VIP limit reached");
            a.vipUses.add(now());
        }
        Order o = newOrder(a, r);
        o.status = PAID;
        o.paytime = now();
        return ok("orderno", o.orderno);
    }

    private JsonObject payState(Req r) {
        Order o = ownOrder(owner(r, false), r.s("orderno"));
        failIf(o.status != PAID, UNPAID, "order not paid");
        return ok("orderno", o.orderno);
    }

    // ---- orders ----

    private JsonObject multiUpload(Req r) {
        Account a = auth(r);
        Order o = ownOrder(a, r.s("orderno"));
        int type = r.i("order_type", 1);
        failIf(o.status == CANCELLED || type < 1 || type > 3,
                BAD_INPUT, o.status == CANCELLED ? "order cancelled" : "order_type must be 1..3");
        List<Photo> list = new ArrayList<>();
        List<BufferedImage> images = new ArrayList<>();
        for (int i = 0; r.files.containsKey("photos[" + i + "][photo_image]"); i++) {
            String pre = "photos[" + i + "]";
            BufferedImage img = Photos.decode(r.files.get(pre + "[photo_image]"));
            Photo p = new Photo();
            p.id = String.valueOf(nextPhoto++);
            p.file = "photo" + p.id + ".png";
            p.spec = r.i(pre + "[photo_spec]", 0);
            Spec spec = p.spec == 0 ? null : need(Catalog.spec(p.spec), NOT_FOUND, "unknown photo_spec " + p.spec);
            p.width = spec != null ? spec.width : r.i(pre + "[photo_width]", img.getWidth());
            p.height = spec != null ? spec.height : r.i(pre + "[photo_height]", img.getHeight());
            String given = r.s(pre + "[photo_name]");
            p.name = spec != null ? spec.name : given.isEmpty() ? p.width + "x" + p.height : given;
            p.bk = r.s(pre + "[photo_bk]").isEmpty() ? "white" : r.s(pre + "[photo_bk]");
            p.print = Math.max(1, r.i(pre + "[photo_print]", 1));
            list.add(p);
            images.add(img);
        }
        failIf(list.isEmpty(), BAD_INPUT, "no photos");
        if (type == 3) {
            o.address = address(a, r.i("address_id", 0)).deepCopy();
            int n = list.stream().mapToInt(p -> p.print).sum();
            double price = o.orderVip == 1 ? n * 15 - (n - 1) * 10 : n * 20 - (n - 1) * 15;
            // or less the coupon the cart offers on its first back press: ¥2 for a VIP, else ¥5
            double coupon = o.orderVip == 1 ? 2 : 5;
            failIf(o.status == OPEN && Math.abs(o.amount - price) > 0.005 && Math.abs(o.amount - price + coupon) > 0.005,
                    BAD_INPUT, "amount " + o.amount + " is not the print price " + price);
        }
        for (int i = 0; i < list.size(); i++) {
            files.put(list.get(i).file, Photos.png(images.get(i)));
            if (list.get(i).spec != 0) {
                clicks.merge(list.get(i).spec, 1, Integer::sum);
            }
        }
        o.photos = list;
        o.orderType = type;
        o.clothes = r.i("photo_clothes", 0);
        return ok();
    }

    private JsonObject orderJson(Order o, Req r) {
        JsonArray photos = new JsonArray();
        for (Photo p : o.photos) {
            photos.add(obj("photo_id", p.id, "photo_image", r.url(p.file), "photo_spec", p.spec, "photo_bk", p.bk,
                    "photo_bk_type", p.bk.endsWith("_gradual") ? 1 : 0, "photo_clothes", o.clothes,
                    "photo_print", p.print, "photo_width", p.width, "photo_height", p.height,
                    "photo_name", p.name));
        }
        JsonObject m = o.memprofile;
        if (o.photos.isEmpty() && m.has("photo_mask")) {
            // no photos uploaded yet: the photo the order was made for
            JsonObject p = obj("photo_id", "", "photo_image", m.get("photo_mask").getAsString(), "photo_spec", 0,
                    "photo_bk", "", "photo_bk_type", 0, "photo_clothes", 0, "photo_print", 1, "photo_width", 0,
                    "photo_height", 0, "photo_name", "");
            for (String key : new String[]{"photo_spec", "photo_width", "photo_height", "photo_name"}) {
                if (m.has(key)) {
                    p.add(key, m.get(key));
                }
            }
            photos.add(p);
        }
        JsonObject first = photos.size() > 0 ? photos.get(0).getAsJsonObject() : null;
        JsonObject address = o.address != null ? o.address : obj("contact_name", "", "contact_mobile", "",
                "address_city", "", "address_detail", "");
        return obj("orderno", o.orderno, "paymethod", o.paymethod, "softname", o.softname, "status", o.status,
                "is_overdue", o.status == OPEN && now() - o.ordertime >= OVERDUE_SECONDS ? 1 : 0,
                "amount", o.amount, "ordertime", o.ordertime, "paytime", o.paytime, "productid", o.productid,
                "order_type", o.orderType, "order_vip", o.orderVip,
                "photo_image", first == null ? "" : first.get("photo_image").getAsString(),
                "photo_spec", first == null ? "" : first.get("photo_spec").getAsString(),
                "photo_bk", first == null ? "" : first.get("photo_bk").getAsString(),
                "express", obj("express_no", o.expressNo, "express_name", o.expressNo.isEmpty() ? "" : "韵达快递",
                        "express_time", 0,
                        "express_status", o.expressStatus),
                "address", address, "photos", photos);
    }

    /** The account's e-photo (type 1, 2) or print (type 3) orders, newest first, one page. */
    private JsonObject orderList(Req r, boolean print) {
        Account a = auth(r);
        int size = clamp(r.i("pagesize", 20), 1, 500);
        int page = Math.max(1, r.i("page", 1));
        List<Order> mine = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.account.equals(a.username) && o.status != CANCELLED && !o.deleted && (o.orderType == 3) == print) {
                mine.add(0, o);
            }
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
            list.add(orderJson(mine.get(i), r));
        }
        return ok("ordercount", mine.size(), "pagecount", (mine.size() + size - 1) / size, "orderlist", list);
    }

    private JsonObject orderData(Req r) {
        Order o = ownOrder(auth(r), r.s("orderno"));
        failIf(o.status == CANCELLED || o.deleted, NOT_FOUND, "order cancelled");
        return ok("order", orderJson(o, r));
    }

    private JsonObject cancelOrder(Req r) {
        Order o = ownOrder(auth(r), r.s("orderno"));
        failIf(o.status == CANCELLED || o.deleted, BAD_INPUT, "order already cancelled or deleted");
        // the app's delete of a paid order comes here too: it leaves the owner's lists
        if (o.status == OPEN) {
            o.status = CANCELLED;
        } else {
            o.deleted = true;
        }
        return ok();
    }

    /** Moves the photos of an old (expired) order to a new one and closes the old. */
    private JsonObject retryOrder(Req r) {
        Account a = auth(r);
        Order fresh = ownOrder(a, r.s("orderno"));
        Order old = ownOrder(a, r.s("retry_orderno"));
        // the new order is unpaid, or the zero-price one a VIP's save has just made (payvirtualorder)
        boolean freshOk = fresh.status == OPEN || fresh.status == PAID && fresh.amount == 0 && fresh.photos.isEmpty();
        failIf(fresh == old || !freshOk || old.status == PAID,
                BAD_INPUT, "orderno must be a new unpaid or zero-price order and retry_orderno an unpaid one");
        fresh.photos = new ArrayList<>(old.photos);
        fresh.orderType = old.orderType;
        fresh.clothes = old.clothes;
        fresh.address = old.address;
        if (fresh.memprofile.size() == 0) {
            fresh.memprofile = old.memprofile;
        }
        old.status = CANCELLED;
        return ok();
    }

    /** A 6-inch print sheet of one ordered photo at its size's print millimetres. */
    private JsonObject composePhoto(Req r) {
        Account a = auth(r);
        String id = r.s("photo_id");
        for (Order o : orders.values()) {
            for (Photo p : o.photos) {
                if (o.account.equals(a.username) && p.id.equals(id)) {
                    String name = "sheet" + p.id + ".png";
                    if (!files.containsKey(name)) {
                        Spec s = Catalog.spec(p.spec);
                        int pw = s != null ? (int) Math.round(s.widthMm * 300 / 25.4) : p.width;
                        int ph = s != null ? (int) Math.round(s.heightMm * 300 / 25.4) : p.height;
                        BufferedImage photo = Photos.decode(files.get(p.file));
                        files.put(name, Photos.png(Photos.sheet(photo, Catalog.colour(p.bk), pw, ph,
                                s != null ? s.layout : 0)));
                    }
                    return ok("photo_image", r.url(name));
                }
            }
        }
        throw new Fail(NOT_FOUND, "no such photo");
    }

    private JsonObject confirmReceipt(Req r) {
        Order o = ownOrder(auth(r), r.s("orderno"));
        failIf(o.orderType != 3 || o.status != PAID || o.expressStatus == 2,
                BAD_INPUT, "not a paid print order awaiting receipt");
        o.expressStatus = 2;
        return ok();
    }

    // ---- addresses ----

    /** An address of the account (JSON as the app reads it), or NOT_FOUND. */
    private JsonObject address(Account a, int id) {
        for (JsonObject ad : addresses.computeIfAbsent(a.username, k -> new ArrayList<>())) {
            if (ad.get("id").getAsInt() == id) {
                return ad;
            }
        }
        throw new Fail(NOT_FOUND, "no such address");
    }

    /** Exactly one default per account. */
    private void makeDefault(Account a, JsonObject chosen) {
        for (JsonObject ad : addresses.get(a.username)) {
            ad.addProperty("is_default", ad == chosen ? 1 : 0);
        }
    }

    private JsonObject addressList(Req r) {
        Account a = auth(r);
        List<JsonObject> list = new ArrayList<>(addresses.getOrDefault(a.username, new ArrayList<>()));
        list.sort(Comparator.comparingInt(ad -> -ad.get("is_default").getAsInt()));
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return ok("address", out);
    }

    /** Adds an address, or edits the one named by address_id. */
    private JsonObject addressUpdate(Req r) {
        Account a = auth(r);
        String city = r.s("address_city");
        if (r.s("contact_name").isEmpty() || !r.s("contact_mobile").matches("1\\d{10}")
                || !city.matches("[^,]+,[^,]+,[^,]+") || r.s("address_detail").isEmpty()) {
            throw new Fail(BAD_INPUT, "name, 11-digit mobile, province,city,district and detail are required");
        }
        List<JsonObject> list = addresses.computeIfAbsent(a.username, k -> new ArrayList<>());
        JsonObject ad = r.i("address_id", 0) > 0 ? address(a, r.i("address_id", 0)) : obj("id", nextAddress++,
                "is_default", 0);
        if (!list.contains(ad)) {
            list.add(ad);
        }
        for (String key : new String[]{"contact_name", "contact_mobile", "address_city", "address_detail"}) {
            ad.addProperty(key, r.s(key));
        }
        if (r.i("is_default", 0) == 1 || list.stream().noneMatch(x -> x.get("is_default").getAsInt() == 1)) {
            makeDefault(a, ad);
        }
        return ok("address_id", ad.get("id").getAsInt());
    }

    private JsonObject addressDefault(Req r) {
        Account a = auth(r);
        makeDefault(a, address(a, r.i("address_id", 0)));
        return ok();
    }

    private JsonObject addressDelete(Req r) {
        Account a = auth(r);
        JsonObject ad = address(a, r.i("address_id", 0));
        List<JsonObject> list = addresses.get(a.username);
        list.remove(ad);
        if (ad.get("is_default").getAsInt() == 1 && !list.isEmpty()) {
            makeDefault(a, list.get(0));
        }
        return ok();
    }

    // ---- AB test ----

    /** A stable bucket per user (or device) and a config valid for one day. */
    private JsonObject abTest(Req r) {
        String who = r.s("user_id").isEmpty() || r.s("user_id").equals("0") ? r.s("device_id") : r.s("user_id");
        failIf(who.isEmpty(), BAD_INPUT, "user_id or device_id required");
        String bucket = (who.hashCode() & 1) == 0 ? "A" : "B";
        return ok("url", "http://" + r.host + "/wap_pay/ab/" + bucket, "ab_test_type_data", obj("type", bucket,
                "timetamp", now() + 86400));
    }
}
