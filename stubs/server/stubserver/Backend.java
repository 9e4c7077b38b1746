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
import stubserver.StubServer.Part;
import stubserver.StubServer.Req;

final class Backend {

    static final int OK = 10000;
    static final int BAD_INPUT = 10001;
    static final int BAD_TOKEN = 10002;
    static final int NOT_FOUND = 10004;
    static final int UNPAID = 10010;
    static final int NOT_SIGNED_IN = 10020;
    static final int VIP_LIMIT = 10030;

    /** Order status: 1 unpaid (as the app reads it), 2 paid, 4 cancelled. */
    static final int OPEN = 1;
    static final int PAID = 2;
    static final int CANCELLED = 4;

    static final int VIP_PRICE = 78;
    static final int VIP_MAX_TIMES = 5;
    static final int VIP_DAYS = 1;
    static final long OVERDUE_SECONDS = 1200;
    static final long PACK_SECONDS = 3600;
    static final int HOT_COUNT = 8;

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
    private final Map<String, List<Address>> addresses = new HashMap<>();
    private boolean signInAllowed;
    private int nextUid = 1001;
    private int nextSource = 1;
    private int nextFile = 1;
    private int nextOrder = 1;
    private int nextPhoto = 1;
    private int nextAddress = 1;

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
        routes.put("/api/v4/signout", this::signout);
        routes.put("/api/v4/imgverify", this::captcha);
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
        final long createtime;
        String token;
        int accounttype;
        long lastlogin;
        String nickname = "";
        String bindmobile = "";
        long vipDeadline;
        final List<Long> vipUses = new ArrayList<>();

        Account(String username, long uid, int accounttype) {
            this.username = username;
            this.uid = uid;
            this.accounttype = accounttype;
            this.createtime = now();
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
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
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

    /** The account named in the request; its usertoken must match. */
    private Account auth(Req r) {
        Account a = accounts.get(r.s("account"));
        if (a == null || a.token == null || !a.token.equals(r.s("usertoken"))) {
            throw new Fail(BAD_TOKEN, "invalid account or usertoken");
        }
        return a;
    }

    /** The account named in the request, for calls that carry no token. */
    private Account owner(Req r) {
        Account a = accounts.get(r.s("account"));
        if (a == null || a.token == null) {
            throw new Fail(BAD_TOKEN, "unknown account");
        }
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
        String device = r.s("deviceid");
        if (device.isEmpty()) {
            throw new Fail(BAD_INPUT, "deviceid missing");
        }
        return ok("userinfo", userinfo(identity("device:" + device, null, 5)));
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

    private JsonObject captcha(Req r) {
        int w = clamp(r.i("width", 173), 40, 600);
        int h = clamp(r.i("height", 76), 20, 300);
        int len = clamp(r.i("length", 4), 1, 8);
        String alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < len; i++) {
            text.append(alphabet.charAt(rnd.nextInt(alphabet.length())));
        }
        byte[] png = Photos.png(Photos.captcha(text.toString(), w, h, clamp(r.i("fontsize", 36), 8, 100), rnd));
        String data = "data:image/png;base64," + Base64.getEncoder().encodeToString(png);
        return ok("message", data);
    }

    /** Phone, one-key, WeChat and QQ sign-in and binding: "not signed in" unless a test allowed it. */
    private JsonObject signIn(Req r) {
        if (!signInAllowed) {
            throw new Fail(NOT_SIGNED_IN, "not signed in");
        }
        String name = r.path.substring(r.path.lastIndexOf('/') + 1);
        String mobile = r.s("mobile");
        boolean phoneCall = name.contains("sms") || name.contains("quick") || name.equals("virtualactbind");
        if (phoneCall && !mobile.matches("1\\d{10}")) {
            throw new Fail(BAD_INPUT, "invalid mobile");
        }
        if ((name.contains("quick") || name.equals("virtualactbind")) && r.s("smscode").isEmpty()) {
            throw new Fail(BAD_INPUT, "smscode missing");
        }
        if (name.contains("sms")) {
            return ok();
        }
        Account a;
        switch (name) {
            case "loginappwechat":
                a = identity("wechat:" + required(r, "code"), null, 2);
                break;
            case "loginappqq":
                a = identity("qq:" + required(r, "openid"), null, 3);
                a.nickname = r.s("nickname");
                break;
            case "loginaccelerate":
                String phone = phoneFor(required(r, "accesstoken"));
                a = identity("mobile:" + phone, phone, 1);
                a.bindmobile = phone;
                break;
            case "virtualactbind":
            case "virtualactbindopenid":
            case "bindaccelerate":
                a = byToken(r.s("usertoken"));
                if (name.equals("virtualactbindopenid")) {
                    byIdentity.put("openid:" + required(r, "openid"), a);
                    a.accounttype = r.i("accounttype", 2);
                    a.nickname = r.s("nickname");
                } else {
                    a.bindmobile = name.equals("virtualactbind") ? mobile : phoneFor(required(r, "accesstoken"));
                    a.accounttype = 1;
                    byIdentity.put("mobile:" + a.bindmobile, a);
                }
                break;
            default:
                a = identity("mobile:" + mobile, mobile, 1);
                a.bindmobile = mobile;
        }
        return ok("userinfo", userinfo(a));
    }

    /** The phone number a one-key access token stands for. */
    private static String phoneFor(String token) {
        return "13" + String.format("%09d", (token.hashCode() & 0x7fffffff) % 1_000_000_000);
    }

    private static String required(Req r, String key) {
        String v = r.s(key);
        if (v.isEmpty()) {
            throw new Fail(BAD_INPUT, key + " missing");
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
        final BufferedImage image;
        final String mode;
        int w;
        int h;

        Source(int id, BufferedImage image, String mode) {
            this.id = id;
            this.image = image;
            this.mode = mode;
        }
    }

    private JsonObject upload(Req r, boolean custom) {
        auth(r);
        Part photo = r.files.get("photo_image");
        if (photo == null) {
            throw new Fail(BAD_INPUT, "photo_image missing");
        }
        int specId = custom ? 0 : r.i("photo_spec", 0);
        Spec spec = Catalog.spec(specId);
        int w = spec != null ? spec.width : r.i("photo_width", 0);
        int h = spec != null ? spec.height : r.i("photo_height", 0);
        if (spec == null && specId != 0 && (w <= 0 || h <= 0)) {
            throw new Fail(NOT_FOUND, "unknown photo_spec " + specId);
        }
        checkSize(w, h);
        if (custom && (r.i("people_number", 1) < 1 || r.i("people_number", 1) > 2)) {
            throw new Fail(BAD_INPUT, "people_number must be 1 or 2");
        }
        Source src = new Source(nextSource++, Photos.decode(photo.data), r.s("source_mode"));
        sources.put(src.id, src);
        if (spec != null) {
            clicks.merge(spec.spec, 1, Integer::sum);
        }
        return cut(r, src, w, h);
    }

    private static void checkSize(int w, int h) {
        if (w < 16 || h < 16 || w > 3000 || h > 3000) {
            throw new Fail(BAD_INPUT, "photo size must be 16..3000 px a side");
        }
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

    private Source source(Req r) {
        Source src = sources.get(r.i("source_id", -1));
        if (src == null) {
            throw new Fail(NOT_FOUND, "unknown source_id");
        }
        return src;
    }

    private JsonObject resize(Req r) {
        auth(r);
        Source src = source(r);
        Spec spec = Catalog.spec(r.i("photo_spec", 0));
        if (spec == null) {
            throw new Fail(NOT_FOUND, "unknown photo_spec");
        }
        return cut(r, src, spec.width, spec.height);
    }

    private JsonObject clothesList(Req r) {
        JsonArray man = new JsonArray();
        JsonArray women = new JsonArray();
        for (Clothes c : Catalog.CLOTHES) {
            (c.man ? man : women).add(obj("name", c.name, "link", r.url("clothes/" + c.name + ".png")));
        }
        return ok("man", man, "women", women);
    }

    private JsonObject dressing(Req r) {
        auth(r);
        Source src = source(r);
        Clothes c = Catalog.clothes(r.s("clothes"));
        if (c == null) {
            c = Catalog.clothes(r.s("photo_spec")); // the app may send the id in this field
        }
        if (c == null) {
            throw new Fail(NOT_FOUND, "unknown clothes");
        }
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
        if (product <= 0 || price < 0 || price > 10000) {
            throw new Fail(BAD_INPUT, "invalid productid or orderprice");
        }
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
        final long ordertime = now();
        int status = OPEN;
        long paytime;
        double amount;
        String paymethod = "";
        String softname = "";
        int productid;
        int orderType = 1;
        int orderVip;
        int clothes;
        int expressStatus;
        JsonObject memprofile = new JsonObject();
        JsonObject address;
        List<Photo> photos = new ArrayList<>();

        Order(String orderno, String account) {
            this.orderno = orderno;
            this.account = account;
        }
    }

    static final class Photo {
        String id;
        String file;
        int spec;
        int width;
        int height;
        String name;
        String bk;
        int print;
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
        if (o == null || !o.account.equals(a.username)) {
            throw new Fail(NOT_FOUND, "no such order");
        }
        return o;
    }

    private JsonObject payAppOrder(Req r) {
        Account a = owner(r);
        String[] pack = openPack(r.s("orderpackinfo"));
        String method = r.s("paymethod");
        if (!method.equals("weixinpay") && !method.equals("alipay")) {
            throw new Fail(BAD_INPUT, "paymethod must be weixinpay or alipay");
        }
        Order o;
        if (r.s("orderno").isEmpty()) {
            o = newOrder(a, r);
        } else {
            o = ownOrder(a, r.s("orderno"));
            if (o.status != OPEN) {
                throw new Fail(BAD_INPUT, "order is not open");
            }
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
        Account a = owner(r);
        if (r.d("orderprice", -1) != 0) {
            throw new Fail(BAD_INPUT, "only zero-price orders here");
        }
        JsonObject m = photoDetails(r);
        String mask = m.has("photo_mask") ? m.get("photo_mask").getAsString() : "";
        Source src = sources.get(fileSource.getOrDefault(mask.substring(mask.lastIndexOf('/') + 1), -1));
        if (src == null || !"free".equals(src.mode)) {
            if (!a.vip()) {
                throw new Fail(UNPAID, "VIP required");
            }
            if (a.vipUsesNow() >= VIP_MAX_TIMES) {
                throw new Fail(VIP_LIMIT, "VIP limit reached");
            }
            a.vipUses.add(now());
        }
        Order o = newOrder(a, r);
        o.status = PAID;
        o.paytime = now();
        return ok("orderno", o.orderno);
    }

    private JsonObject payState(Req r) {
        Order o = ownOrder(owner(r), r.s("orderno"));
        if (o.status != PAID) {
            throw new Fail(UNPAID, "order not paid");
        }
        return ok("orderno", o.orderno);
    }

    // ---- orders ----

    private JsonObject multiUpload(Req r) {
        Account a = auth(r);
        Order o = ownOrder(a, r.s("orderno"));
        int type = r.i("order_type", 1);
        if (o.status == CANCELLED || type < 1 || type > 3) {
            throw new Fail(BAD_INPUT, o.status == CANCELLED ? "order cancelled" : "order_type must be 1..3");
        }
        List<Photo> list = new ArrayList<>();
        for (int i = 0; r.files.containsKey("photos[" + i + "][photo_image]"); i++) {
            String pre = "photos[" + i + "]";
            BufferedImage img = Photos.decode(r.files.get(pre + "[photo_image]").data);
            Photo p = new Photo();
            p.id = String.valueOf(nextPhoto++);
            p.file = "photo" + p.id + ".png";
            p.spec = r.i(pre + "[photo_spec]", 0);
            Spec spec = Catalog.spec(p.spec);
            if (p.spec != 0 && spec == null) {
                throw new Fail(NOT_FOUND, "unknown photo_spec " + p.spec);
            }
            p.width = spec != null ? spec.width : r.i(pre + "[photo_width]", img.getWidth());
            p.height = spec != null ? spec.height : r.i(pre + "[photo_height]", img.getHeight());
            String given = r.s(pre + "[photo_name]");
            p.name = spec != null ? spec.name : given.isEmpty() ? p.width + "x" + p.height : given;
            p.bk = r.s(pre + "[photo_bk]").isEmpty() ? "white" : r.s(pre + "[photo_bk]");
            p.print = Math.max(1, r.i(pre + "[photo_print]", 1));
            files.put(p.file, Photos.png(img));
            list.add(p);
        }
        if (list.isEmpty()) {
            throw new Fail(BAD_INPUT, "no photos");
        }
        if (type == 3) {
            o.address = address(a, r.i("address_id", 0)).json();
            int n = list.stream().mapToInt(p -> p.print).sum();
            double price = o.orderVip == 1 ? n * 15 - (n - 1) * 10 : n * 20 - (n - 1) * 15;
            if (o.status == OPEN && Math.abs(o.amount - price) > 0.005) {
                throw new Fail(BAD_INPUT, "amount " + o.amount + " is not the print price " + price);
            }
        }
        for (Photo p : list) {
            if (p.spec != 0) {
                clicks.merge(p.spec, 1, Integer::sum);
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
            photos.add(obj("photo_id", "", "photo_image", m.get("photo_mask").getAsString(),
                    "photo_spec", m.has("photo_spec") ? m.get("photo_spec").getAsInt() : 0, "photo_bk", "",
                    "photo_bk_type", 0, "photo_clothes", 0, "photo_print", 1,
                    "photo_width", m.has("photo_width") ? m.get("photo_width").getAsInt() : 0,
                    "photo_height", m.has("photo_height") ? m.get("photo_height").getAsInt() : 0,
                    "photo_name", m.has("photo_name") ? m.get("photo_name").getAsString() : ""));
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
                "express", obj("express_no", "", "express_name", "", "express_time", 0,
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
            if (o.account.equals(a.username) && o.status != CANCELLED && (o.orderType == 3) == print) {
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
        if (o.status == CANCELLED) {
            throw new Fail(NOT_FOUND, "order cancelled");
        }
        return ok("order", orderJson(o, r));
    }

    private JsonObject cancelOrder(Req r) {
        Order o = ownOrder(auth(r), r.s("orderno"));
        if (o.status != OPEN) {
            throw new Fail(BAD_INPUT, "only unpaid orders can be cancelled");
        }
        o.status = CANCELLED;
        return ok();
    }

    /** Moves the photos of an old (expired) order to a new one and closes the old. */
    private JsonObject retryOrder(Req r) {
        Account a = auth(r);
        Order fresh = ownOrder(a, r.s("orderno"));
        Order old = ownOrder(a, r.s("retry_orderno"));
        if (fresh == old || fresh.status != OPEN || old.status == PAID) {
            throw new Fail(BAD_INPUT, "orderno must be a new unpaid order and retry_orderno an unpaid one");
        }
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
        if (o.orderType != 3 || o.status != PAID || o.expressStatus == 2) {
            throw new Fail(BAD_INPUT, "not a paid print order awaiting receipt");
        }
        o.expressStatus = 2;
        return ok();
    }

    // ---- addresses ----

    static final class Address {
        final int id;
        boolean isDefault;
        String name;
        String mobile;
        String city;
        String detail;

        Address(int id) {
            this.id = id;
        }

        JsonObject json() {
            return obj("id", id, "is_default", isDefault ? 1 : 0, "contact_name", name, "contact_mobile", mobile,
                    "address_city", city, "address_detail", detail);
        }
    }

    private Address address(Account a, int id) {
        for (Address ad : addresses.computeIfAbsent(a.username, k -> new ArrayList<>())) {
            if (ad.id == id) {
                return ad;
            }
        }
        throw new Fail(NOT_FOUND, "no such address");
    }

    private void makeDefault(Account a, Address chosen) {
        for (Address ad : addresses.get(a.username)) {
            ad.isDefault = ad == chosen;
        }
    }

    private JsonObject addressList(Req r) {
        Account a = auth(r);
        List<Address> list = new ArrayList<>(addresses.getOrDefault(a.username, new ArrayList<>()));
        list.sort(Comparator.comparing((Address ad) -> !ad.isDefault));
        JsonArray out = new JsonArray();
        list.forEach(ad -> out.add(ad.json()));
        return ok("address", out);
    }

    /** Adds an address, or edits the one named by address_id. */
    private JsonObject addressUpdate(Req r) {
        Account a = auth(r);
        String city = r.s("address_city");
        String[] parts = city.split(",");
        if (r.s("contact_name").isEmpty() || !r.s("contact_mobile").matches("1\\d{10}") || parts.length != 3
                || city.contains(",,") || city.endsWith(",") || r.s("address_detail").isEmpty()) {
            throw new Fail(BAD_INPUT, "name, 11-digit mobile, province,city,district and detail are required");
        }
        List<Address> list = addresses.computeIfAbsent(a.username, k -> new ArrayList<>());
        Address ad;
        if (r.i("address_id", 0) > 0) {
            ad = address(a, r.i("address_id", 0));
        } else {
            ad = new Address(nextAddress++);
            list.add(ad);
        }
        ad.name = r.s("contact_name");
        ad.mobile = r.s("contact_mobile");
        ad.city = city;
        ad.detail = r.s("address_detail");
        if (r.i("is_default", 0) == 1 || list.stream().noneMatch(x -> x.isDefault)) {
            makeDefault(a, ad);
        }
        return ok("address_id", ad.id);
    }

    private JsonObject addressDefault(Req r) {
        Account a = auth(r);
        makeDefault(a, address(a, r.i("address_id", 0)));
        return ok();
    }

    private JsonObject addressDelete(Req r) {
        Account a = auth(r);
        Address ad = address(a, r.i("address_id", 0));
        List<Address> list = addresses.get(a.username);
        list.remove(ad);
        if (ad.isDefault && !list.isEmpty()) {
            makeDefault(a, list.get(0));
        }
        return ok();
    }

    // ---- AB test ----

    /** A stable bucket per user (or device) and a config valid for one day. */
    private JsonObject abTest(Req r) {
        String who = r.s("user_id").isEmpty() || r.s("user_id").equals("0") ? r.s("device_id") : r.s("user_id");
        if (who.isEmpty()) {
            throw new Fail(BAD_INPUT, "user_id or device_id required");
        }
        String bucket = (who.hashCode() & 1) == 0 ? "A" : "B";
        return ok("url", "http://" + r.host + "/wap_pay/ab/" + bucket, "ab_test_type_data", obj("type", bucket,
                "timetamp", now() + 86400));
    }
}
