/*
 * Stand-in backend for tests and local runs: a small HTTP server on 127.0.0.1 that answers the
 * REST calls the app builds in api/RestUrlBuilder (envelope Success/ErrorCode/ErrorMsg/CallInfo),
 * holding in-memory state seeded from stubs/server/seed.json.
 * Tests: StubServer.start(0), point the app's base URL at baseUrl(), stop() when done.
 * Start for a run (from the project root, after test-compile; port defaults to 8089):
 *   java -cp target/test-classes:$HOME/.m2/repository/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar com.garradex.stub.StubServer 8089
 * The seed file is read from -Dstub.seed=<file>, else stubs/server/seed.json, else seed.json on the class path.
 */
package com.garradex.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class StubServer {

    // Token salts as the forgot-password presenters send them; PasswordEncoder is taken as lowercase hex MD5.
    static final String SALT = "TOKEN_SALT_PLACEHOLDER", RESET_SALT = "<TOKEN_SALT>";
    // Calls made before a session exists; every other call must carry the uid of a live session.
    static final Set<String> OPEN = Set.of("UserLogin", "UserPushId", "CaptchaCode", "C_CaptchaAccount",
            "C_CaptchaMobileCode", "C_RestPassword", "Config");
    /**
     * Every stored time uses this pattern, with fixed-width fields from year down to second.
     * Comparing two such strings as text therefore orders them in time, which the newest-first
     * sorts and the insert_time prefix matching in the reports rely on.
     */
    static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("MM-dd");
    /**
     * Order status labels indexed by the status code, so status "2" shows ST[2]. header reads them
     * through num, which gives index 0 for a non-numeric code.
     */
    static final String[] ST = {"待提交", "新订单", "已确认", "已发货", "已完成", "已取消", "已拒绝"};
    /**
     * Labels for pay_status and delivery_status, each indexed by its code 0 to 2.
     */
    static final String[] PAY = {"未支付", "已支付", "待确认"}, DLV = {"未发货", "已发货", "已收货"};
    /**
     * Invoice status labels for codes 1 to 3; index 0 is empty, and invoiceList and invoice fall
     * back to index 1 when the stored status is not a number.
     */
    static final String[] INV = {"", "待开票", "已开票", "已确认"};

    final HttpServer http;
    /**
     * Daemon threads, so request threads do not keep the JVM alive. Requests may run in parallel,
     * but every read or write of the tables below happens while holding this server's monitor.
     */
    final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread th = new Thread(r, "stub-server");
        th.setDaemon(true);
        return th;
    });
    /**
     * Keyed by the seed's top-level array names. After load, the handlers edit these JsonObjects
     * in place, so a row returned by find is the live row and not a copy.
     */
    final Map<String, JsonArray> t = new HashMap<>();   // tables from the seed file, then live state
    /**
     * The seed's config object, read for freight, contact details and the latest version.
     */
    JsonObject cfg;
    /**
     * Captcha text is keyed by the device regid; SMS codes are keyed by account id, not by account
     * name.
     */
    final Map<String, String> captchas = new HashMap<>(), sms = new HashMap<>();
    /**
     * revoked holds user ids whose sessions were ended, and login removes an id again.
     * resetAllowed holds ids that passed the SMS check and may reset their password once.
     */
    final Set<String> revoked = new HashSet<>(), resetAllowed = new HashSet<>();
    /**
     * uploads maps keys such as up/refund3.jpg to decoded image bytes served under /img/; pngs
     * caches generated placeholder images by the requested key.
     */
    final Map<String, byte[]> uploads = new HashMap<>(), pngs = new HashMap<>();
    final Random rnd = new Random();
    /**
     * Epoch seconds of the last change that tabStatus reports. touch() moves it forward, and a
     * client whose ts is older than this is told its tabs are stale.
     */
    long lastChange = System.currentTimeMillis() / 1000;

    /**
     * Thrown by handlers to end a call with an error envelope: code becomes ErrorCode and the
     * message becomes ErrorMsg. Other runtime exceptions are not caught by api and end as HTTP 500
     * in handle.
     */
    static class Fail extends RuntimeException {
        final String code;
        Fail(String code, String msg) { super(msg); this.code = code; }
    }

    /**
     * One parsed call. name is the first path segment and id the second (or empty). q holds the
     * decoded query and form pairs, p the pairs from the Base64 payload, and acct the session's
     * account row once api has checked it.
     */
    static class Req {
        String name, id;
        final Map<String, String> q = new HashMap<>(), p = new HashMap<>();
        JsonObject acct;
        /**
         * A payload value wins over a query or form value with the same key. A missing key gives
         * an empty string and never null, so handlers can call isEmpty or equals on the result
         * directly.
         */
        String v(String k) { return p.containsKey(k) ? p.get(k) : q.getOrDefault(k, ""); }
    }

    // ---------------------------------------------------------------- life cycle and accessors

    private StubServer(int port) throws IOException {
        // Binds to the loopback address only; port 0 lets the system pick a free port, which
        // port() then reports. The seed is loaded before the context is registered and the server
        // started, so no request can see half-built tables.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        load();
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            // A checked IOException from binding or from reading the seed is rethrown unchecked. A
            // Fail thrown while building seeded rows passes out of start unchanged.
            throw new IllegalStateException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() {
        // Stops at once without waiting for exchanges in progress, then interrupts the worker
        // threads.
        http.stop(0);
        pool.shutdownNow();
    }

    /** Copy of a state table: users, customers, products, orders, refunds, invoices, feedback, messages, collections, visits. */
    public synchronized JsonArray table(String name) { return t.getOrDefault(name, new JsonArray()).deepCopy(); }

    /** Status code ("0".."6") of the order with this id or order code, or null. */
    public synchronized String orderStatus(String idOrCode) {
        // Linear scan of the live orders; the first order whose id or ordercode equals the
        // argument wins.
        for (JsonObject o : rows("orders")) if (idOrCode.equals(s(o, "id")) || idOrCode.equals(s(o, "ordercode"))) return s(o, "status");
        return null;
    }

    /** The captcha text last drawn for this device id. */
    public synchronized String captcha(String regid) { return captchas.get(regid); }

    /** The SMS code last sent to this account's mobile. */
    public synchronized String smsCode(String account) {
        // The SMS map is keyed by account id, so the account name is first turned into its row. An
        // unknown account gives null, and so does an account with no code pending.
        JsonObject a = byField("account", account);
        return a == null ? null : sms.get(s(a, "id"));
    }

    /** Ends the session of this user id; its next call gets ErrorCode 2002 until it logs in again. */
    public synchronized void expireSession(String uid) { revoked.add(uid); }

    public static void main(String[] args) {
        // The optional argument must be a whole number; with none, the port is 8089.
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Stand-in backend at " + server.baseUrl());
    }

    // ---------------------------------------------------------------- seed

    void load() throws IOException {
        // The first existing file wins, in this order: the -Dstub.seed file,
        // stubs/server/seed.json, then seed.json in the working directory. The class path resource
        // is tried only when none of these exists.
        String text = null;
        String prop = System.getProperty("stub.seed");
        for (String f : new String[]{prop, "stubs/server/seed.json", "seed.json"})
            if (f != null && new File(f).isFile()) { text = Files.readString(new File(f).toPath()); break; }
        if (text == null) {
            InputStream in = StubServer.class.getResourceAsStream("/seed.json");
            if (in == null) throw new IOException("seed.json not found");
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        JsonObject seed = JsonParser.parseString(text).getAsJsonObject();
        cfg = seed.getAsJsonObject("config");
        // Every top-level array becomes a table. The home object is wrapped as the single row of a
        // home table so that customerHome can reach it through t.
        for (String k : seed.keySet()) if (seed.get(k).isJsonArray()) t.put(k, seed.getAsJsonArray(k));
        t.put("home", new JsonArray());
        t.get("home").add(seed.getAsJsonObject("home"));
        // These tables may be absent from the seed, but handlers later call add on t.get of them,
        // so they are created empty to avoid a null.
        for (String k : new String[]{"orders", "refunds", "visits", "messages", "invoices", "feedback", "collections", "trades"})
            t.putIfAbsent(k, new JsonArray());
        // Seeded rows carry days_ago and an optional HH:mm time instead of a timestamp, and ago
        // turns these into a time relative to today. Products come first because newOrder copies
        // their fields and C_NewProduct sorts on insert_time.
        for (JsonObject p : rows("products")) {
            p.addProperty("insert_time", ago(p, "09:00"));
            p.remove("days_ago");
        }
        // put returns the seeded array and leaves an empty orders table behind. Each seeded order
        // is then rebuilt through newOrder, which appends the full order to that new table, so
        // seeded and live orders have the same shape.
        JsonArray seededOrders = t.put("orders", new JsonArray());
        for (JsonElement e : seededOrders) {
            JsonObject so = e.getAsJsonObject();
            List<Object[]> lines = new ArrayList<>();
            // Each seeded line is [product id, sku id, standard id, amount]. An unknown SKU id
            // makes newOrder fail when it reads the SKU's attribute values, which stops load.
            for (JsonElement l : so.getAsJsonArray("items")) {
                JsonArray a = l.getAsJsonArray();
                JsonObject p = find("products", a.get(0).getAsString());
                lines.add(new Object[]{p, sku(p, a.get(1).getAsString()), std(p, a.get(2).getAsString()), a.get(3).getAsInt()});
            }
            JsonObject o = newOrder(s(so, "id"), find("customers", s(so, "customer_id")), lines, LocalDateTime.parse(ago(so, "10:00"), TS));
            // Looks up the seeded pay_item_id within the order's enterprise. A null result leaves
            // the order offline with empty bank details.
            JsonObject item = payItem(s(o, "enterprise_id"), s(so, "pay_item_id"));
            setPayment(o, item);
            String st = s(so, "status");
            // Stamps the workflow steps reached: steps 1 to min(status, 4), at 6-hour intervals
            // from the order time and capped at now. For example, status 3 seeded for 10:00 two
            // days back gives step 1 at 10:00, step 2 at 16:00 and step 3 at 22:00.
            for (int i = 1; i <= Integer.parseInt(st) && i <= 4; i++) flow(o, i, hoursAfter(o, (i - 1) * 6));
            if (st.equals("5") || st.equals("6")) flow(o, Integer.parseInt(st), hoursAfter(o, 2));
            // Status and pay_status are set only after the flow, because newOrder always starts an
            // order as a pre-order with status 0.
            o.addProperty("status", st);
            o.addProperty("pay_status", s(so, "pay_status"));
            // Delivery status follows the order status: shipped (3) gives 1, received (4) gives 2,
            // and anything else gives 0.
            o.addProperty("delivery_status", st.equals("3") ? "1" : st.equals("4") ? "2" : "0");
            o.addProperty("remark", s(so, "remark"));
            if (s(so, "pay_status").equals("1")) o.addProperty("pay_datetime", hoursAfter(o, 1));
        }
        // Refunds are rebuilt after the orders because newRefund finds the order in the new table
        // and checks it against the paid amount and the quantities bought. A seeded refund on an
        // unpaid order, or one over those limits, throws Fail out of load and start.
        JsonArray seededRefunds = t.put("refunds", new JsonArray());
        for (JsonElement e : seededRefunds) {
            JsonObject sr = e.getAsJsonObject();
            JsonObject o = find("orders", s(sr, "order_id"));
            List<String[]> lines = new ArrayList<>();
            // Each seeded refund line is [sku id, count].
            for (JsonElement l : sr.getAsJsonArray("items")) lines.add(new String[]{l.getAsJsonArray().get(0).getAsString(), l.getAsJsonArray().get(1).getAsString()});
            JsonObject r = newRefund(o, lines, d(sr, "total"), s(sr, "remark"), ago(sr, "15:00"));
            r.addProperty("status", s(sr, "status"));
            // A refund whose seeded status is the completed text (the one refundDetail tests for
            // its last step) gets apply_price equal to refund_price; all others keep 0.00.
            if (s(sr, "status").equals("已退款")) r.addProperty("apply_price", s(r, "refund_price"));
            if (sr.has("imgs")) for (JsonElement i : sr.getAsJsonArray("imgs")) r.getAsJsonArray("img_list").add(img(i.getAsString()));
        }
        JsonArray seededVisits = t.put("visits", new JsonArray());
        // Each seeded visit row is [customer id, days ago, count]. The visits are spread over that
        // day at hour 8 + (i*3) % 12 and minute (i*17) % 60; for example, i = 0, 1, 2 and 4 give
        // 08:00, 11:17, 14:34 and 08:08.
        for (JsonElement e : seededVisits) {
            JsonArray v = e.getAsJsonArray();
            JsonObject c = find("customers", v.get(0).getAsString());
            for (int i = 0; i < v.get(2).getAsInt(); i++)
                addVisit(c, LocalDate.now().minusDays(v.get(1).getAsInt()).atTime(8 + (i * 3) % 12, (i * 17) % 60));
        }
        // Messages and feedback get insert_time, and invoices get create_time. The two helper keys
        // are then removed so they do not show in responses.
        for (String k : new String[]{"messages", "invoices", "feedback"})
            for (JsonObject r : rows(k)) {
                r.addProperty(k.equals("invoices") ? "create_time" : "insert_time", ago(r, "11:00"));
                r.remove("days_ago");
                r.remove("time");
            }
        // Seeded entries take their thread's time as request time, and also as response time when
        // a response text exists. A missing image list becomes empty because customerFeedback
        // iterates over it.
        for (JsonObject f : rows("feedback"))
            for (JsonElement e : f.getAsJsonArray("entries")) {
                JsonObject en = e.getAsJsonObject();
                en.addProperty("request_time", s(f, "insert_time"));
                en.addProperty("response_time", s(en, "response").isEmpty() ? "" : s(f, "insert_time"));
                if (!en.has("imgs")) en.add("imgs", new JsonArray());
            }
    }

    String ago(JsonObject j, String defTime) {
        // days_ago defaults to 0 and time to defTime, read as HH:mm from its first five
        // characters. A time later than now is pulled back to five minutes before now (10:00 today
        // at 08:30 becomes 08:25), or to midnight early in the day, so rows never lie in the
        // future or move to the day before.
        int days = j.has("days_ago") ? j.get("days_ago").getAsInt() : 0;
        String time = j.has("time") ? s(j, "time") : defTime;
        LocalDateTime at = LocalDate.now().minusDays(days).atTime(Integer.parseInt(time.substring(0, 2)), Integer.parseInt(time.substring(3, 5)));
        if (at.isAfter(LocalDateTime.now())) at = LocalDateTime.now().withNano(0).minusMinutes(Math.min(5, LocalTime.now().toSecondOfDay() / 60));
        return at.format(TS);
    }

    String hoursAfter(JsonObject o, int h) {
        // Adds h hours to the order's insert_time and caps the result at the current second.
        LocalDateTime at = LocalDateTime.parse(s(o, "insert_time"), TS).plusHours(h);
        return (at.isAfter(LocalDateTime.now()) ? LocalDateTime.now().withNano(0) : at).format(TS);
    }

    // ---------------------------------------------------------------- HTTP

    void handle(HttpExchange x) throws IOException {
        try {
            // Routes by path prefix: /img/ serves images, /download/ serves the update package
            // whatever the file name, /page/ serves HTML, and everything else is an API call.
            // Tables are read inside synchronized blocks, but sending happens outside them so a
            // slow client does not hold the lock.
            String path = x.getRequestURI().getRawPath();
            if (path.startsWith("/img/")) {
                String key = path.substring(5);
                byte[] up;
                synchronized (this) { up = uploads.get(key); }
                // Uploaded bytes are sent as JPEG. Any other key gets a generated PNG, so every
                // image URL the server hands out resolves.
                send(x, 200, up != null ? "image/jpeg" : "image/png", up != null ? up : placeholder(key));
            } else if (path.startsWith("/download/")) {
                send(x, 200, "application/vnd.android.package-archive", updatePackage());
            } else if (path.startsWith("/page/")) {
                String html;
                synchronized (this) { html = page(path.substring(6)); }
                send(x, html == null ? 404 : 200, "text/html; charset=utf-8", (html == null ? "Not found" : html).getBytes(StandardCharsets.UTF_8));
            } else {
                Req r = parse(x);
                String body;
                boolean known;
                synchronized (this) {
                    JsonObject env = api(r);
                    // An unknown call name still gets the JSON envelope, but with HTTP 404,
                    // detected from the 4040 code that call throws.
                    known = !"4040".equals(s(env, "ErrorCode"));
                    body = env.toString();
                }
                send(x, known ? 200 : 404, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            // Exceptions other than Fail, such as a NumberFormatException from a non-numeric
            // seeded id, end here as status 500 with the exception text as the body.
            send(x, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange x, int code, String type, byte[] b) throws IOException {
        // Sets the exact content length from the array; closing the body stream completes the
        // exchange.
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, b.length);
        try (OutputStream os = x.getResponseBody()) { os.write(b); }
    }

    static Req parse(HttpExchange x) throws IOException {
        // For example, /E_Order/5001?uid=12 gives name E_Order, id 5001 and q {uid=12}. The split
        // keeps empty trailing segments, so /E_Order/ gives an empty id.
        Req r = new Req();
        String[] seg = x.getRequestURI().getRawPath().substring(1).split("/", -1);
        r.name = dec(seg[0], false);
        r.id = seg.length > 1 ? dec(seg[1], false) : "";
        pairs(x.getRequestURI().getRawQuery(), r.q, false);
        String body = new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        // Form body pairs go into q as well and overwrite query pairs of the same name. A body
        // without '=' is ignored.
        if (body.contains("=")) pairs(body, r.q, true);
        String payload = x.getRequestHeaders().getFirst("payload");
        if (payload == null) payload = r.q.get("payload");
        if (payload != null && !payload.isEmpty()) {
            // The payload comes from a header or a query value and holds Base64 text of key=value
            // pairs joined by '&'. Those pairs land in p without URL decoding, and the MIME
            // decoder also ignores characters outside the Base64 alphabet.
            String text = new String(Base64.getMimeDecoder().decode(payload.replaceAll("\\s", "")), StandardCharsets.UTF_8);
            for (String kv : text.split("&")) {
                int i = kv.indexOf('=');
                // A pair with no '=' or with an empty key is dropped, and a later duplicate key
                // overwrites an earlier one.
                if (i > 0) r.p.put(kv.substring(0, i), kv.substring(i + 1));
            }
        }
        return r;
    }

    // Query values are sent unescaped (a '+' is a plus); form bodies are URL-encoded by OkHttp.
    static void pairs(String s, Map<String, String> into, boolean form) {
        // A null query adds nothing. Pair handling is the same as for the payload, except that
        // keys and values are decoded.
        if (s == null) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) into.put(dec(kv.substring(0, i), form), dec(kv.substring(i + 1), form));
        }
    }

    static String dec(String s, boolean form) {
        // For query text a '+' is first turned into %2B so URLDecoder keeps it as a plus: 'a+b'
        // stays 'a+b', whereas in a form body it becomes 'a b'. A malformed escape such as a lone
        // '%' makes URLDecoder throw, and the raw text is returned instead.
        try {
            return URLDecoder.decode(form ? s : s.replace("+", "%2B"), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    JsonObject api(Req r) {
        // Calls outside OPEN need a live session, found from the uid query value. The handler's
        // result becomes CallInfo in a success envelope, and a handler that returns "" succeeds
        // with no data.
        try {
            if (!OPEN.contains(r.name)) r.acct = session(r);
            Object ci = call(r);
            return o("Success", "1", "ErrorCode", "0", "ErrorMsg", "", "CallInfo", ci);
        } catch (Fail f) {
            return o("Success", "-1", "ErrorCode", f.code, "ErrorMsg", f.getMessage(), "CallInfo", "");
        }
    }

    Object call(Req r) {
        // Dispatches on the call name alone; the HTTP method is not checked. E_Order without an id
        // builds a pre-order just like C_Order.
        switch (r.name) {
            case "UserLogin": return login(r);
            case "UserPushId": return pushId(r);
            case "CaptchaCode": return captchaImage(r);
            case "C_CaptchaAccount": return captchaAccount(r);
            case "C_CaptchaMobileCode": return mobileCode(r);
            case "C_RestPassword": return resetPassword(r);
            case "UserPassward": return changePassword(r);
            case "Config": return config();
            case "UserFeedback": return newFeedback(r);
            case "E_Home": return home(r);
            case "E_CustomerOrderCountDetail": return customerReport(r);
            case "E_ProductSaleCountDetail": return productReport(r);
            case "E_OrderList": return merchantOrders(r);
            case "E_Order": return order(r);
            case "C_Order": return preOrder(r);
            case "E_CustomerList": return customerList(r);
            case "E_Customer": return customer(r);
            case "E_ProductList": return productList(r);
            case "E_Product": return product(r);
            case "E_ProductSku": return editSku(r);
            case "E_MessageTypeList": return messageTypes(r);
            case "E_MessageList": return messageList(r);
            case "C_Message": return readMessage(r);
            case "C_Home": return customerHome(r);
            // Hot products are sorted by units sold, highest first, by comparing the negated
            // count; new products are sorted by insert_time, newest first.
            case "C_HotSaleProductList": return o("product_list", products(r, null, Comparator.comparingInt(p -> -sold(p))));
            case "C_NewProduct": return o("product_list", products(r, null, Comparator.comparing((JsonObject p) -> s(p, "insert_time")).reversed()));
            case "E_ProductReplaceOrderList": return marketProducts(r);
            case "E_ProductTags": case "C_ProductTags": return tags(r);
            case "C_Collection": return collect(r);
            case "C_TabStatus": return tabStatus(r);
            case "PayTypeList": return payTypes(r);
            case "C_OrderList": return customerOrders(r);
            case "C_Refund": return newRefundCall(r);
            case "C_RefundOrderList": return refundList(r);
            case "C_RefundOrderDetail": return refundDetail(r);
            case "C_UserCenter": return userCenter(r);
            case "C_InvoiceList": return invoiceList(r);
            case "C_Invoice": return invoice(r);
            case "C_BillList": return bills(r);
            case "C_CustomerFeedback": return customerFeedback(r);
            case "C_Enterprisestyle": return o("url", baseUrl() + "page/style/" + s(r.acct, "enterprise_id"));
            default: throw new Fail("4040", "接口不存在");
        }
    }

    // ---------------------------------------------------------------- accounts

    JsonObject session(Req r) {
        // The uid is read only from the query and form pairs, never from the payload. An unknown
        // id, an id ended by expireSession or by a password reset, and an account whose is_del is
        // "0" all get 2002.
        String uid = r.q.get("uid");
        JsonObject a = uid == null ? null : account(uid);
        if (a == null || revoked.contains(uid) || "0".equals(s(a, "is_del"))) throw new Fail("2002", "登录已失效，请重新登录");
        return a;
    }

    JsonObject account(String id) {
        // Users are searched first, so a customer sharing an id with a user is never found here.
        JsonObject a = find("users", id);
        return a != null ? a : find("customers", id);
    }

    JsonObject byField(String k, String v) {
        // Same table order as account; the first row whose field equals v wins.
        for (String tb : new String[]{"users", "customers"})
            for (JsonObject a : rows(tb)) if (v.equals(s(a, k))) return a;
        return null;
    }

    /**
     * Type "2" is a merchant user; any other type is treated as a customer.
     */
    boolean merchant(JsonObject a) { return "2".equals(s(a, "type")); }

    Object login(Req r) {
        // The client proves the password with k = md5(md5(password) + account + t), where t is a
        // value of its choosing; the comparison ignores case. The disabled check comes after the
        // password check, so a disabled account with a wrong password gets 3002. A successful
        // login lifts any revocation of the id.
        String account = r.v("account");
        JsonObject a = byField("account", account);
        if (account.isEmpty() || a == null) throw new Fail("3001", "账号不存在");
        if (!md5(md5(s(a, "password")) + account + r.v("t")).equalsIgnoreCase(r.v("k"))) throw new Fail("3002", "密码错误");
        if ("0".equals(s(a, "is_del"))) throw new Fail("3003", "账号已停用");
        revoked.remove(s(a, "id"));
        JsonObject ent = find("enterprises", s(a, "enterprise_id"));
        boolean m = merchant(a);
        JsonObject ch = m ? null : find("channels", s(a, "channel_id"));
        // Merchants get their role name and no channel; customers get their channel id and name.
        // startPage becomes a full image URL when it is set.
        return o("id", s(a, "id"), "type", m ? "2" : "1", "enterpriseId", s(a, "enterprise_id"),
                "channelId", m ? "" : s(a, "channel_id"), "channelName", ch == null ? "" : s(ch, "name"),
                "roleName", m ? s(a, "role_name") : "客户", "service_hotline", s(ent, "service_hotline"),
                "startPage", s(ent, "start_page").isEmpty() ? "" : img(s(ent, "start_page")));
    }

    Object pushId(Req r) {
        // As an open call it checks the uid itself instead of through session. It stores the
        // device registration id and the device name on the account row.
        JsonObject a = account(r.v("uid"));
        if (a == null || r.v("regid").isEmpty()) throw new Fail("4000", "参数有误");
        a.addProperty("regid", r.v("regid"));
        a.addProperty("device", r.v("device"));
        return "";
    }

    Object captchaImage(Req r) {
        // A four-digit code from 1000 to 9999. A new request for the same regid replaces the
        // previous code.
        String code = String.valueOf(1000 + rnd.nextInt(9000));
        captchas.put(r.v("regid"), code);
        return o("captcha_code_base64", Base64.getEncoder().encodeToString(captchaPng(code)));
    }

    Object captchaAccount(Req r) {
        // First step of the forgot-password flow: the token must be md5(regid + SALT). The captcha
        // is removed before it is compared, so each drawn captcha allows one attempt, right or
        // wrong; the input is trimmed and case is ignored.
        String regid = r.v("regid");
        if (!md5(regid + SALT).equalsIgnoreCase(r.v("token"))) throw new Fail("4003", "请求无效");
        String want = captchas.remove(regid);
        if (want == null || !want.equalsIgnoreCase(r.v("captcha_code").trim())) throw new Fail("4001", "验证码错误");
        JsonObject a = byField("account", r.v("account"));
        if (a == null) throw new Fail("3001", "账号不存在");
        String mobile = s(a, "mobile");
        // Fewer than 7 characters cannot be masked as 3 + **** + 4. For example, 12345678901 is
        // shown as 123****8901.
        if (mobile.length() < 7) throw new Fail("4000", "该账号未绑定手机");
        // A six-digit code from 100000 to 999999, keyed by account id. The uid returned is what
        // the next step must send.
        sms.put(s(a, "id"), String.valueOf(100000 + rnd.nextInt(900000)));
        return o("mobile", mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4), "uid", s(a, "id"));
    }

    Object mobileCode(Req r) {
        // Second step; the token is md5(uid + SALT). A wrong code leaves the pending code in place
        // for another try, while the right one is used up and opens one password reset for that
        // uid.
        String uid = r.v("uid");
        if (!md5(uid + SALT).equalsIgnoreCase(r.v("token"))) throw new Fail("4003", "请求无效");
        String want = sms.get(uid);
        if (want == null || !want.equals(r.v("mobile_code").trim())) throw new Fail("4001", "短信验证码错误");
        sms.remove(uid);
        resetAllowed.add(uid);
        return "";
    }

    Object resetPassword(Req r) {
        // Third step. The uid is taken only from the query and form pairs, and the token wraps it
        // in RESET_SALT on both sides. The new password is stored as sent and the permission used
        // up; the uid is revoked so that older sessions must log in again.
        String uid = r.q.getOrDefault("uid", "");
        if (!md5(RESET_SALT + uid + RESET_SALT).equalsIgnoreCase(r.v("token"))) throw new Fail("4003", "请求无效");
        JsonObject a = account(uid);
        if (a == null || !resetAllowed.contains(uid)) throw new Fail("4003", "请先完成手机验证");
        if (r.v("newpassward").isEmpty()) throw new Fail("4000", "新密码不能为空");
        a.addProperty("password", r.v("newpassward"));
        resetAllowed.remove(uid);
        revoked.add(uid);
        return "";
    }

    Object changePassword(Req r) {
        // The new password is stored as sent on the caller's row; later logins hash it as login
        // does. The caller's session stays valid.
        if (r.v("newpassward").isEmpty()) throw new Fail("4000", "新密码不能为空");
        r.acct.addProperty("password", r.v("newpassward"));
        return "";
    }

    Object config() {
        // about_us nests the contact fields under fixed headings for display.
        return o("description", s(cfg, "description"), "version", s(cfg, "latest_version"), "update_url", updateUrl(),
                "about_us", o("联系方式", o("电话", s(cfg, "tel"), "QQ", s(cfg, "qq"), "邮箱", s(cfg, "email"))));
    }

    /**
     * Any file name under /download/ returns the same package, so update_file only shapes the URL.
     */
    String updateUrl() { return baseUrl() + "download/" + s(cfg, "update_file"); }

    // ---------------------------------------------------------------- dashboard and reports

    static LocalDate date(String v) {
        // Dots and slashes become hyphens before ISO parsing, so the parts must be a four-digit
        // year and a two-digit month and day. A bad value throws DateTimeParseException: span
        // turns it into Fail 4000, while in bills it reaches handle as HTTP 500.
        return LocalDate.parse(v.trim().replace('.', '-').replace('/', '-'));
    }

    /** [from, to] for today / week / month (calendar, or the last 7 / 30 days when rolling) / time_slot. */
    static LocalDate[] span(String kind, boolean rolling, String from, String to) {
        // The kind is matched by substring, so both week and this_week work. A calendar week
        // starts on Monday and a calendar month on the 1st, both ending today; rolling ranges are
        // today plus the 6 or 29 days before. A slot missing either end, or any unknown kind,
        // means today alone.
        LocalDate now = LocalDate.now();
        if (kind.contains("week")) return new LocalDate[]{rolling ? now.minusDays(6) : now.with(DayOfWeek.MONDAY), now};
        if (kind.contains("month")) return new LocalDate[]{rolling ? now.minusDays(29) : now.withDayOfMonth(1), now};
        if (kind.contains("slot") && !from.isEmpty() && !to.isEmpty()) {
            try {
                return new LocalDate[]{date(from), date(to)};
            } catch (RuntimeException e) {
                throw new Fail("4000", "日期格式有误");
            }
        }
        return new LocalDate[]{now, now};
    }

    static boolean within(String time, LocalDate[] d) {
        // Only the date part, the first 10 characters, is compared, with both ends included. A
        // shorter or empty time lies outside every range.
        if (time.length() < 10) return false;
        LocalDate x = LocalDate.parse(time.substring(0, 10));
        return !x.isBefore(d[0]) && !x.isAfter(d[1]);
    }

    /** Placed (not pre-order, not cancelled or refused) orders of the enterprise in the range and channel. */
    List<JsonObject> placed(String eid, LocalDate[] d, String channel) {
        // '1234'.contains matches statuses 1 to 4. Because contains is also true for an empty
        // string, the isEmpty test keeps rows without a status out. A channel of "" or "-1" means
        // all channels.
        return filter(rows("orders"), o -> eid.equals(s(o, "enterprise_id")) && "1234".contains(s(o, "status")) && !s(o, "status").isEmpty()
                && within(s(o, "insert_time"), d) && (channel.isEmpty() || channel.equals("-1") || channel.equals(s(o, "enterprise_channel_id"))));
    }

    /**
     * Sums need_pay_price, which is goods plus freight; every report uses this amount.
     */
    static double total(List<JsonObject> os) { return os.stream().mapToDouble(o -> d(o, "need_pay_price")).sum(); }

    static Map<String, Double> sums(List<JsonObject> rows, Function<JsonObject, String> key, String amountKey) {
        // Groups rows by key and adds up amountKey. The LinkedHashMap keeps first-seen order,
        // which survives as the tie order because the later stream sorts are stable.
        Map<String, Double> m = new LinkedHashMap<>();
        for (JsonObject r : rows) m.merge(key.apply(r), d(r, amountKey), Double::sum);
        return m;
    }

    List<JsonObject> lines(List<JsonObject> os) {
        // One copy per order line, with the order's channel_name added; copying keeps the stored
        // orders unchanged.
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : os)
            for (JsonElement e : o.getAsJsonArray("items")) {
                JsonObject l = e.getAsJsonObject().deepCopy();
                l.addProperty("channel_name", s(o, "channel_name"));
                out.add(l);
            }
        return out;
    }

    /** Rows of {labelKey, valueKey} sorted by value, descending unless asc. */
    static JsonArray ranked(Map<String, Double> m, String labelKey, String valueKey, boolean asc) {
        // Values are written as two-decimal money strings after sorting on the raw doubles.
        JsonArray a = new JsonArray();
        m.entrySet().stream().sorted((x, y) -> asc ? Double.compare(x.getValue(), y.getValue()) : Double.compare(y.getValue(), x.getValue()))
                .forEach(e -> a.add(o(labelKey, e.getKey(), valueKey, money(e.getValue()))));
        return a;
    }

    String parentBrandName(String productId) {
        // Top-level brands have parent_id 0 and report their own name, while a sub-brand is
        // reported under its parent. Only one level is followed, and a product without a known
        // brand falls under the fallback name.
        JsonObject b = find("brands", s(find("products", productId), "brand_id"));
        JsonObject pb = b == null || "0".equals(s(b, "parent_id")) ? b : find("brands", s(b, "parent_id"));
        return pb == null ? "其他" : s(pb, "name");
    }

    Object home(Req r) {
        // action_type picks one dashboard card, 1 to 7, and the same function is applied to four
        // ranges: today, week, month and the start_time/end_time slot. Types 5 and 7 use rolling
        // 7- and 30-day ranges. Any other type gives Fail 4000.
        String eid = s(r.acct, "enterprise_id"), at = r.v("action_type");
        boolean rolling = at.equals("5") || at.equals("7");
        String from = r.v("start_time"), to = r.v("end_time");
        // Types 1, 5 and 6 use the this_ key names. '156'.contains is also true for an empty type,
        // hence the isEmpty test; an empty type then fails in the default branch.
        String[] keys = "156".contains(at) && !at.isEmpty() ? new String[]{"today", "this_week", "this_month", "this_time_slot"}
                : new String[]{"today", "week", "month", "time_slot"};
        Function<LocalDate[], Object> f;
        String root;
        switch (at) {
            case "1":
                root = "order_count";
                f = d -> {
                    // Only orders with pay_status 1 count as received money.
                    List<JsonObject> os = placed(eid, d, "");
                    return o("order_num", String.valueOf(os.size()), "order_total_price", money(total(os)),
                            "receivables_money", money(total(filter(os, o -> s(o, "pay_status").equals("1")))));
                };
                break;
            case "2":
                root = "revenue_trends";
                f = d -> {
                    JsonArray price = new JsonArray(), paid = new JsonArray(), num = new JsonArray();
                    // Each bucket keeps the orders whose insert_time starts with its prefix,
                    // giving per-hour or per-day series of total, paid total and order count.
                    for (Object[] b : buckets(d)) {
                        List<JsonObject> os = filter(placed(eid, d, ""), o -> s(o, "insert_time").startsWith((String) b[1]));
                        price.add(o("time", b[0], "order_total_price", r2(total(os))));
                        paid.add(o("time", b[0], "receivables_money", r2(total(filter(os, o -> s(o, "pay_status").equals("1"))))));
                        num.add(o("time", b[0], "order_num", os.size()));
                    }
                    return o("order_price", price, "receivables_money", paid, "order_num", num);
                };
                break;
            case "3":
                root = "customer_order_count";
                f = d -> {
                    List<JsonObject> os = placed(eid, d, "");
                    // Both lists are sorted from largest to smallest, and both label their rows
                    // with the key region.
                    return o("region_count", ranked(sums(os, o -> s(o, "delivery_province_name"), "need_pay_price"), "region", "order_total_price", false),
                            "channel_count", ranked(sums(os, o -> s(o, "channel_name"), "need_pay_price"), "region", "order_total_price", false));
                };
                break;
            case "4":
                root = "product_sale_count";
                f = d -> {
                    List<JsonObject> ls = lines(placed(eid, d, ""));
                    // Categories are parent brands and products are grouped by name, both summed
                    // from line totals.
                    return o("category_count", ranked(sums(ls, l -> parentBrandName(s(l, "product_id")), "total"), "category", "order_total_price", false),
                            "product_sale_money", ranked(sums(ls, l -> s(l, "product_name"), "total"), "category", "order_total_price", false));
                };
                break;
            case "5":
                root = "customer_unit_price_analysis";
                f = d -> {
                    List<JsonObject> os = placed(eid, d, "");
                    // Worked numbers: 3 orders totalling 300 from 2 buyers give
                    // customer_unit_price 150.00, order_average_price 100.00 and
                    // customer_average_order_num 1.50. Zero buyers or zero orders give 0.00
                    // instead of dividing.
                    long buyers = os.stream().map(o -> s(o, "enterprise_customer_id")).distinct().count();
                    double sum = total(os);
                    return o("customer_unit_price", money(buyers == 0 ? 0 : sum / buyers), "order_average_price", money(os.isEmpty() ? 0 : sum / os.size()),
                            "customer_average_order_num", money(buyers == 0 ? 0 : (double) os.size() / buyers));
                };
                break;
            case "6":
                root = "refund_product_count";
                f = d -> {
                    // Refunds in the range count whatever their status.
                    List<JsonObject> rs = filter(rows("refunds"), x -> eid.equals(s(x, "enterprise_id")) && within(s(x, "insert_time"), d));
                    return o("refund_price", money(rs.stream().mapToDouble(x -> d(x, "refund_price")).sum()),
                            "refund_product_num", String.valueOf(rs.stream().mapToInt(x -> (int) d(x, "refund_sku_amout")).sum()));
                };
                break;
            case "7":
                root = "customer_behavior_count";
                f = d -> {
                    JsonArray list = new JsonArray();
                    for (Object[] b : buckets(d)) {
                        // One behaviour row per bucket, labelled with its time. The total uses the
                        // empty prefix, which matches every time in the range.
                        JsonObject row = behaviour(eid, d, (String) b[1]);
                        row.add("time", el(b[0]));
                        list.add(row);
                    }
                    return o("list", list, "total", behaviour(eid, d, ""));
                };
                break;
            default:
                throw new Fail("4000", "action_type有误");
        }
        // When the slot lacks either end, the slot key repeats today's figures.
        return o(root, o(keys[0], f.apply(span("today", rolling, "", "")), keys[1], f.apply(span("week", rolling, "", "")),
                keys[2], f.apply(span("month", rolling, "", "")), keys[3], f.apply(span("time_slot", rolling, from, to))));
    }

    /** Chart buckets: {label, insert_time prefix}, by hour for one day, else by day. */
    static List<Object[]> buckets(LocalDate[] d) {
        // A one-day range gives 24 hourly buckets labelled 00:00 to 23:00, with prefixes
        // 'yyyy-MM-dd HH'. A longer range gives one bucket per day labelled MM-dd, stopping after
        // 366 days; a range whose start lies after its end gives no buckets.
        List<Object[]> b = new ArrayList<>();
        if (d[0].equals(d[1])) for (int h = 0; h < 24; h++) b.add(new Object[]{String.format("%02d:00", h), d[0] + String.format(" %02d", h)});
        else for (LocalDate x = d[0]; !x.isAfter(d[1]) && b.size() < 366; x = x.plusDays(1)) b.add(new Object[]{x.format(DAY), x.toString()});
        return b;
    }

    JsonObject behaviour(String eid, LocalDate[] d, String prefix) {
        // An empty prefix matches every time in the range. Visits are rows that customerHome adds
        // on each home-page load; payers are distinct customers with a paid order.
        List<JsonObject> os = filter(placed(eid, d, ""), o -> s(o, "insert_time").startsWith(prefix));
        long visits = rows("visits").stream().filter(v -> eid.equals(s(v, "enterprise_id")) && within(s(v, "time"), d) && s(v, "time").startsWith(prefix)).count();
        long payers = os.stream().filter(o -> s(o, "pay_status").equals("1")).map(o -> s(o, "enterprise_customer_id")).distinct().count();
        return o("visit_num", String.valueOf(visits), "payment_customer_num", String.valueOf(payers), "order_total_price", money(total(os)));
    }

    JsonArray channelList(String eid) {
        JsonArray a = new JsonArray();
        for (JsonObject c : rows("channels")) if (eid.equals(s(c, "enterprise_id"))) a.add(o("channel_id", s(c, "id"), "channel_name", s(c, "name")));
        return a;
    }

    static String frac(double part, double all, int places) {
        // Share of part in all, to the given number of decimals: 25 of 200 with 4 places gives
        // "0.1250". A total of 0 or less gives zero.
        return String.format(Locale.US, "%." + places + "f", all <= 0 ? 0 : part / all);
    }

    Object customerReport(Req r) {
        // time_type gives a calendar range, never a rolling one. Regions always run from largest
        // to smallest, while the company ranking keeps the top ten, or the bottom ten when sort is
        // "0". order_num is recounted per company from the same filtered orders.
        String eid = s(r.acct, "enterprise_id");
        List<JsonObject> os = placed(eid, span(r.v("time_type"), false, r.v("start_time"), r.v("end_time")), r.v("channel_ids"));
        double all = total(os);
        boolean asc = r.v("sort").equals("0");
        JsonArray regions = new JsonArray(), ranking = new JsonArray();
        sums(os, o -> s(o, "delivery_province_name"), "need_pay_price").entrySet().stream().sorted(Map.Entry.<String, Double>comparingByValue().reversed())
                .forEach(e -> regions.add(o("region", e.getKey(), "total_price", money(e.getValue()), "proportion", frac(e.getValue(), all, 4))));
        Map<String, Double> byCompany = sums(os, o -> s(o, "customer_company"), "need_pay_price");
        byCompany.entrySet().stream().sorted(asc ? Map.Entry.<String, Double>comparingByValue() : Map.Entry.<String, Double>comparingByValue().reversed()).limit(10)
                .forEach(e -> ranking.add(o("company", e.getKey(), "total_price", money(e.getValue()),
                        "order_num", String.valueOf(filter(os, o -> s(o, "customer_company").equals(e.getKey())).size()),
                        "proportion", frac(e.getValue(), all, 2))));
        return o("channel_list", channelList(eid), "order_count", arr(o("order_money", money(all), "order_num", String.valueOf(os.size()))),
                "region_count", regions, "order_ranking", ranking);
    }

    Object productReport(Req r) {
        // brand_id keeps lines whose product has that brand or a sub-brand of it; "" or "-1" keeps
        // all. The product ranking takes ten products by line total, ascending when sort is "0".
        // brand_list is the brand tree with an all-brands entry of id -1 first.
        String eid = s(r.acct, "enterprise_id"), brand = r.v("brand_id");
        List<JsonObject> ls = filter(lines(placed(eid, span(r.v("time_type"), false, r.v("start_time"), r.v("end_time")), r.v("channel_ids"))),
                l -> brand.isEmpty() || brand.equals("-1") || inBrand(find("products", s(l, "product_id")), brand));
        double all = ls.stream().mapToDouble(l -> d(l, "total")).sum();
        boolean asc = r.v("sort").equals("0");
        JsonArray cats = new JsonArray(), ranking = new JsonArray(), brands = new JsonArray();
        sums(ls, l -> parentBrandName(s(l, "product_id")), "total").entrySet().stream().sorted(Map.Entry.<String, Double>comparingByValue().reversed())
                .forEach(e -> cats.add(o("category_name", e.getKey(), "total_price", money(e.getValue()), "proportion", frac(e.getValue(), all, 4))));
        sums(ls, l -> s(l, "product_id"), "total").entrySet().stream().sorted(asc ? Map.Entry.<String, Double>comparingByValue() : Map.Entry.<String, Double>comparingByValue().reversed()).limit(10)
                .forEach(e -> {
                    JsonObject p = find("products", e.getKey());
                    ranking.add(o("product_name", s(p, "name"), "mass_packing", s(p, "mass_packing"), "total_price", money(e.getValue()),
                            "sell_unit_string", s(p, "unit"), "icon_url", img(s(p, "icon"))));
                });
        brands.add(o("p_brand_id", "-1", "p_brand_name", "全部品牌", "c_brand_list", new JsonArray()));
        for (JsonObject b : rows("brands"))
            if ("0".equals(s(b, "parent_id"))) {
                JsonArray kids = new JsonArray();
                for (JsonObject c : rows("brands")) if (s(b, "id").equals(s(c, "parent_id"))) kids.add(o("c_brand_id", s(c, "id"), "c_brand_name", s(c, "name")));
                brands.add(o("p_brand_id", s(b, "id"), "p_brand_name", s(b, "name"), "c_brand_list", kids));
            }
        return o("channel_list", channelList(eid), "brand_list", brands,
                "order_count", arr(o("sale_price", money(all), "sale_num", String.valueOf(ls.stream().mapToInt(l -> (int) d(l, "amount")).sum()))),
                "category_count", cats, "product_sale_ranking", ranking);
    }

    // ---------------------------------------------------------------- merchant lists

    /** One page: {"total":"N","lists":[...]} from offset o and limit l, or [] when the page is empty. */
    static Object page(List<JsonObject> rows, Req r, boolean emptyAsObject) {
        // Example: with 45 rows, o=40 and l=20 give the last 5 rows and total 45, while o=60 gives
        // no rows, answered as [] unless emptyAsObject. A negative offset counts as 0, and a limit
        // of 0 or less always yields an empty page.
        int off = num(r.v("o"), 0), lim = num(r.v("l"), 20);
        JsonArray a = new JsonArray();
        for (int i = Math.max(off, 0); i < rows.size() && a.size() < lim; i++) a.add(rows.get(i));
        if (a.size() == 0 && !emptyAsObject) return new JsonArray();
        return o("total", String.valueOf(rows.size()), "lists", a);
    }

    static int num(String v, int def) {
        // Trims first; any parse failure returns def.
        try {
            return Integer.parseInt(v.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    Object merchantOrders(Req r) {
        // Pre-orders (status 0) stay hidden, and an empty ordercode matches every order. Orders
        // are sorted newest first on insert_time text, which TS keeps in time order.
        String eid = s(r.acct, "enterprise_id"), code = r.v("ordercode");
        List<JsonObject> os = filter(rows("orders"), o -> eid.equals(s(o, "enterprise_id")) && !s(o, "status").equals("0") && s(o, "ordercode").contains(code));
        os.sort(Comparator.comparing((JsonObject o) -> s(o, "insert_time")).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : os) out.add(header(o));
        return page(out, r, false);
    }

    Object customerList(Req r) {
        // An empty name matches every customer of the enterprise; otherwise company or contact
        // must contain it. pwd is always sent blank.
        String eid = s(r.acct, "enterprise_id"), name = r.v("customer_name").trim();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : rows("customers"))
            if (eid.equals(s(c, "enterprise_id")) && (s(c, "company").contains(name) || s(c, "contact").contains(name)))
                out.add(o("id", s(c, "id"), "enterprise_id", eid, "channel_id", s(c, "channel_id"), "pwd", "", "account", s(c, "account"),
                        "channelname", s(find("channels", s(c, "channel_id")), "name"), "company", s(c, "company"), "contact", s(c, "contact"),
                        "tel", s(c, "tel"), "is_del", s(c, "is_del")));
        return page(out, r, false);
    }

    Object customer(Req r) {
        // Two uses. With customerid or is_use, it sets that customer's is_del to "0" or "1" and
        // bumps lastChange. Otherwise it returns the customer with the given account in the
        // caller's enterprise, and the last matching row wins.
        String eid = s(r.acct, "enterprise_id");
        if (!r.v("customerid").isEmpty() || !r.v("is_use").isEmpty()) {
            JsonObject c = find("customers", r.v("customerid"));
            if (c == null || !eid.equals(s(c, "enterprise_id"))) throw new Fail("4004", "客户不存在");
            if (!r.v("is_use").equals("0") && !r.v("is_use").equals("1")) throw new Fail("4000", "参数有误");
            c.addProperty("is_del", r.v("is_use"));
            touch();
            return "";
        }
        JsonObject c = null;
        for (JsonObject x : rows("customers")) if (r.v("account").equals(s(x, "account")) && eid.equals(s(x, "enterprise_id"))) c = x;
        if (c == null) throw new Fail("4004", "客户不存在");
        return o("id", s(c, "id"), "enterprise_id", eid, "pwd", "", "account", s(c, "account"), "channelname", s(find("channels", s(c, "channel_id")), "name"),
                "company", s(c, "company"), "countryname", "中国", "provincename", s(c, "province"), "cityname", s(c, "city"), "areaname", s(c, "area"),
                "customer_code", s(c, "code"), "contact", s(c, "contact"), "tel", s(c, "tel"), "channel_id", s(c, "channel_id"), "is_del", s(c, "is_del"),
                "address", s(c, "address"), "remark", s(c, "remark"), "country", "1", "province", s(c, "province_id"), "city", s(c, "city_id"), "area", s(c, "area_id"));
    }

    Object productList(Req r) {
        // Lists every product of the enterprise whatever its sale flags. Cost is the lowest SKU
        // cost, and both prices are the lowest SKU price with no channel discount.
        String eid = s(r.acct, "enterprise_id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : rows("products")) {
            if (!eid.equals(s(p, "enterprise_id"))) continue;
            double minCost = Double.MAX_VALUE;
            for (JsonObject k : list(p, "skus")) minCost = Math.min(minCost, d(k, "cost"));
            out.add(o("id", s(p, "id"), "name", s(p, "name"), "sell_unit_string", s(p, "unit"), "brandname", s(find("brands", s(p, "brand_id")), "name"),
                    "cost_price", money(minCost), "channel_price", money(minPrice(p)), "sale_price", money(minPrice(p)), "collect_stock", String.valueOf(stock(p)),
                    "enterprise_id", eid, "brand_id", s(p, "brand_id"), "stock_warning", warn(p), "repertory_warning", s(p, "warn"),
                    "is_del", s(p, "is_del"), "insert_time", s(p, "insert_time"), "remark", s(p, "remark"), "icon_url", img(s(p, "icon")),
                    "mass_packing", s(p, "mass_packing"), "individual_packing", s(p, "individual_packing")));
        }
        return page(out, r, false);
    }

    // ---------------------------------------------------------------- products

    JsonObject sku(JsonObject p, String id) {
        // Null-safe on p through list; an unknown id gives null.
        for (JsonObject k : list(p, "skus")) if (s(k, "id").equals(id)) return k;
        return null;
    }

    JsonObject std(JsonObject p, String id) {
        for (JsonObject k : list(p, "stds")) if (s(k, "id").equals(id)) return k;
        return null;
    }

    static double minPrice(JsonObject p) {
        // A product with no SKUs is priced 0.
        double m = Double.MAX_VALUE;
        for (JsonObject k : list(p, "skus")) m = Math.min(m, d(k, "price"));
        return m == Double.MAX_VALUE ? 0 : m;
    }

    /**
     * Adds the stock of all SKUs, each cut to an int.
     */
    static int stock(JsonObject p) { return list(p, "skus").stream().mapToInt(k -> (int) d(k, "stock")).sum(); }

    static String warn(JsonObject p) {
        // "1" when any SKU's stock is below the product's warn level: warn 10 with stocks 25 and 8
        // gives "1".
        return list(p, "skus").stream().anyMatch(k -> d(k, "stock") < d(p, "warn")) ? "1" : "0";
    }

    static String attr(JsonObject sku) {
        // Joins the SKU's attribute values (array v) with spaces, in the order of the product's
        // attrs names.
        List<String> v = new ArrayList<>();
        for (JsonElement e : sku.getAsJsonArray("v")) v.add(e.getAsString());
        return String.join(" ", v);
    }

    /** Channel discount; 1 when no channel is given. */
    static double discount(JsonObject p, String channel) {
        // ch maps a channel id to [discount, sale flag]; a channel not listed also gives 1.
        JsonObject ch = p.getAsJsonObject("ch");
        return channel.isEmpty() || !ch.has(channel) ? 1 : ch.getAsJsonArray(channel).get(0).getAsDouble();
    }

    static boolean onSale(JsonObject p, String channel) {
        // A product whose is_del is "1" is never on sale. With no channel, any other product
        // counts; with a channel, it must be listed in ch with sale flag "1" (&& binds tighter
        // than ||).
        JsonObject ch = p.getAsJsonObject("ch");
        return !"1".equals(s(p, "is_del")) && (channel.isEmpty() || ch.has(channel) && ch.getAsJsonArray(channel).get(1).getAsString().equals("1"));
    }

    static double unitPrice(JsonObject p, JsonObject sku, JsonObject std, String channel) {
        // Price per standard pack, rounded to cents: SKU price 12.50, standard qty 6 and discount
        // 0.9 give 67.50.
        return r2(d(sku, "price") * d(std, "qty") * discount(p, channel));
    }

    int sold(JsonObject p) {
        // Adds amounts over orders in status 1 to 4 across every enterprise. Pre-orders, cancelled
        // and refused orders do not count, and refunds are not subtracted.
        int n = 0;
        for (JsonObject o : rows("orders"))
            if ("1234".contains(s(o, "status")) && !s(o, "status").isEmpty())
                for (JsonObject l : list(o, "items")) if (s(l, "product_id").equals(s(p, "id"))) n += (int) d(l, "amount");
        return n;
    }

    boolean inBrand(JsonObject p, String brand) {
        // True when the product's own brand is the one asked for, or its brand's direct parent is.
        JsonObject b = find("brands", s(p, "brand_id"));
        return brand.equals(s(p, "brand_id")) || b != null && brand.equals(s(b, "parent_id"));
    }

    /** Channel of the acting customer, else the channel the call names. */
    String channel(Req r) {
        // A customer caller, or the customer a merchant acts for, fixes the channel. Otherwise it
        // is channelId or channel_id from the call; an empty value means no discount and every
        // non-deleted product.
        JsonObject c = actingCustomer(r);
        if (c != null) return s(c, "channel_id");
        return !r.v("channelId").isEmpty() ? r.v("channelId") : r.v("channel_id");
    }

    JsonObject actingCustomer(Req r) {
        // A customer always acts for itself. A merchant acts for the customer named by customer_id
        // only when that customer belongs to its enterprise; otherwise the result is null.
        if (!merchant(r.acct)) return r.acct;
        JsonObject c = find("customers", r.v("customer_id"));
        return c != null && s(c, "enterprise_id").equals(s(r.acct, "enterprise_id")) ? c : null;
    }

    /** The product as both sides read it (customer keys plus the merchant's detail keys). */
    JsonObject productJson(JsonObject p, String channel, String uid) {
        // channel_price is the lowest SKU price times the channel discount, and sku_path prices
        // each SKU times that discount. standard_list prices every SKU for every standard.
        // Product, brand, parent brand, enterprise and SKU ids pass through Integer.parseInt, so a
        // non-numeric one ends the call as HTTP 500.
        JsonObject b = find("brands", s(p, "brand_id"));
        JsonObject pb = b == null || "0".equals(s(b, "parent_id")) ? b : find("brands", s(b, "parent_id"));
        double base = minPrice(p), disc = discount(p, channel), cp = r2(base * disc);
        int sold = sold(p);
        JsonArray imgs = new JsonArray(), skus = new JsonArray(), stds = new JsonArray(), attrs = new JsonArray(), paths = new JsonArray(), chans = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("imgs")) imgs.add(img(e.getAsString()));
        for (JsonObject k : list(p, "skus"))
            skus.add(o("id", s(k, "id"), "product_id", s(p, "id"), "code", s(k, "code"), "stock", s(k, "stock"), "collect_stock", s(k, "stock"),
                    "basic_price", s(k, "base"), "cost", s(k, "cost"), "sellprice", s(k, "price"), "attr", attr(k), "imgurl", img(s(p, "icon")),
                    "isdel", "0", "insert_time", s(p, "insert_time"), "update_time", s(p, "insert_time")));
        // The first standard is the one marked is_check 1.
        int i = 0;
        for (JsonObject st : list(p, "stds")) {
            JsonArray sl = new JsonArray();
            for (JsonObject k : list(p, "skus")) sl.add(o("sku_id", s(k, "id"), "sellprice", money(unitPrice(p, k, st, channel)), "imgurl", img(s(p, "icon"))));
            stds.add(o("id", s(st, "id"), "name", s(st, "name"), "is_check", i++ == 0 ? 1 : 0, "is_enable", 1, "sku_list", sl));
        }
        JsonArray names = p.getAsJsonArray("attrs");
        // For each attribute name n, gathers the distinct n-th values of the SKUs in SKU order.
        // Each SKU's v array must have at least as many values as there are names.
        for (int n = 0; n < names.size(); n++) {
            JsonArray items = new JsonArray();
            for (JsonObject k : list(p, "skus")) {
                JsonElement v = k.getAsJsonArray("v").get(n);
                if (!items.contains(v)) items.add(v);
            }
            attrs.add(o("attr_name", names.get(n).getAsString(), "attributes_item", items));
        }
        for (JsonObject k : list(p, "skus")) {
            JsonArray info = new JsonArray();
            for (int n = 0; n < names.size(); n++) info.add(o("attr_name", names.get(n).getAsString(), "attr_value", k.getAsJsonArray("v").get(n).getAsString()));
            paths.add(o("sku_id", Integer.parseInt(s(k, "id")), "sellprice", r2(d(k, "price") * disc), "product_id", s(p, "id"), "attr", attr(k), "sku_attr_info", info));
        }
        // One row per channel listed in the product's ch. Its id is the product id and the channel
        // id joined as text.
        for (JsonObject c : rows("channels")) {
            JsonObject ch = p.getAsJsonObject("ch");
            if (!ch.has(s(c, "id"))) continue;
            JsonArray v = ch.getAsJsonArray(s(c, "id"));
            chans.add(o("id", s(p, "id") + s(c, "id"), "product_id", s(p, "id"), "channel_id", s(c, "id"), "price", money(base),
                    "sale_price", money(base * v.get(0).getAsDouble()), "discount", v.get(0).getAsString(), "channel_discount", v.get(0).getAsString(),
                    "issale", v.get(1).getAsString(), "channel_name", s(c, "name")));
        }
        // A product counts as collected when the collections table has a row for this user and
        // product.
        boolean collected = rows("collections").stream().anyMatch(c -> s(c, "uid").equals(uid) && s(c, "product_id").equals(s(p, "id")));
        // origin_channel_price is filled only when a discount below 1 applies.
        return o("id", Integer.parseInt(s(p, "id")), "name", s(p, "name"), "icon_url", img(s(p, "icon")), "mass_packing", s(p, "mass_packing"),
                "individual_packing", s(p, "individual_packing"), "sell_unit_string", s(p, "unit"), "sales_valume", String.valueOf(sold),
                "sales_valume_string", "已售" + sold + s(p, "unit"), "channel_price", money(cp), "origin_channel_price", disc < 1 ? money(base) : "",
                "sort_price", cp, "remark", s(p, "remark"), "rich_text_url", baseUrl() + "page/product/" + s(p, "id"), "collection_status", collected ? 1 : 0,
                "brand_id", Integer.parseInt(s(p, "brand_id")), "brandname", s(b, "name"), "brand_name", s(b, "name"),
                "parent_brand_id", pb == null ? 0 : Integer.parseInt(s(pb, "id")), "parent_brand_name", s(pb, "name"),
                "enterprise_id", Integer.parseInt(s(p, "enterprise_id")), "collect_stock", String.valueOf(stock(p)), "stock_warning", warn(p),
                "repertory_warning", s(p, "warn"), "is_del", s(p, "is_del"), "insert_time", s(p, "insert_time"),
                "scroller_imgs", imgs, "detail_imgs", imgs, "sku_info", skus, "activity_info", p.has("act") ? p.get("act") : new JsonArray(),
                "standard_list", stds, "attribute_list", o("attributes", attrs, "sku_path", paths), "channel_info", chans);
    }

    JsonArray products(Req r, Predicate<JsonObject> keep, Comparator<JsonObject> order) {
        // Keeps products of the caller's enterprise that are on sale in the resolved channel and
        // pass keep (null keeps all), then sorts and prices them for that channel.
        String eid = s(r.acct, "enterprise_id"), ch = channel(r);
        List<JsonObject> ps = filter(rows("products"), p -> eid.equals(s(p, "enterprise_id")) && onSale(p, ch) && (keep == null || keep.test(p)));
        ps.sort(order);
        JsonArray a = new JsonArray();
        for (JsonObject p : ps) a.add(productJson(p, ch, s(r.acct, "id")));
        return a;
    }

    Object product(Req r) {
        // r.id is the product id. With issale the call sets the sale flag of channel_id instead of
        // returning the product. The value must be exactly "0" or "1": the length test is needed
        // because '01'.contains also accepts "" and "01". The channel must already be listed.
        JsonObject p = find("products", r.id);
        if (p == null || !s(p, "enterprise_id").equals(s(r.acct, "enterprise_id"))) throw new Fail("4004", "商品不存在");
        if (!r.v("issale").isEmpty()) {
            String cid = r.v("channel_id");
            JsonObject ch = p.getAsJsonObject("ch");
            if (!ch.has(cid) || !"01".contains(r.v("issale")) || r.v("issale").length() != 1) throw new Fail("4000", "渠道有误");
            ch.getAsJsonArray(cid).set(1, new JsonPrimitive(r.v("issale")));
            touch();
            return "";
        }
        return productJson(p, channel(r), s(r.acct, "id"));
    }

    Object editSku(Req r) {
        // The SKU id comes from r.id and is looked up among the caller's enterprise products. cost
        // must be 0 or more and sellprice above 0. Both are stored as two-decimal strings; a bad
        // value is turned into NumberFormatException and answered 4000.
        for (JsonObject p : rows("products"))
            if (s(p, "enterprise_id").equals(s(r.acct, "enterprise_id")) && sku(p, r.id) != null) {
                JsonObject k = sku(p, r.id);
                try {
                    double cost = Double.parseDouble(r.v("cost")), price = Double.parseDouble(r.v("sellprice"));
                    if (cost < 0 || price <= 0) throw new NumberFormatException();
                    k.addProperty("cost", money(cost));
                    k.addProperty("price", money(price));
                } catch (NumberFormatException e) {
                    throw new Fail("4000", "价格格式有误");
                }
                touch();
                return "";
            }
        throw new Fail("4004", "规格不存在");
    }

    Object marketProducts(Req r) {
        // tags has the form group:tag,tag;group:tag, and a product needs at least one tag from
        // each group. So 1:3,4;2:7 keeps a product tagged 4 and 7 but drops one tagged only 3.
        // Price bounds apply to the lowest SKU price after the channel discount.
        String brand = r.v("brandId"), name = r.v("name"), lo = r.v("minPrice"), hi = r.v("maxPrice");
        Map<String, Set<String>> groups = new HashMap<>();
        for (String g : r.v("tags").split(";")) {
            String[] kv = g.split(":");
            // A group entry without exactly one ':' is ignored.
            if (kv.length == 2) groups.put(kv[0], new HashSet<>(List.of(kv[1].split(","))));
        }
        String ch = channel(r);
        Predicate<JsonObject> keep = p -> {
            double price = r2(minPrice(p) * discount(p, ch));
            if (!brand.isEmpty() && !inBrand(p, brand) || !name.isEmpty() && !s(p, "name").contains(name)) return false;
            if (!lo.isEmpty() && price < num2(lo) || !hi.isEmpty() && price > num2(hi)) return false;
            Set<String> has = new HashSet<>();
            for (JsonElement e : p.getAsJsonArray("tags")) has.add(e.getAsString());
            for (Set<String> want : groups.values()) if (want.stream().noneMatch(has::contains)) return false;
            return true;
        };
        return o("product_list", products(r, keep, Comparator.comparingInt(p -> Integer.parseInt(s(p, "id")))));
    }

    static double num2(String v) {
        // Unlike num, an unreadable price bound is an error, not a default.
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            throw new Fail("4000", "价格格式有误");
        }
    }

    Object tags(Req r) {
        // Builds a two-level tag tree from the seed, reading ids as numbers and stamping the
        // caller's enterprise on every node.
        JsonArray a = new JsonArray();
        for (JsonObject g : rows("tags")) {
            JsonArray kids = new JsonArray();
            for (JsonObject c : list(g, "child"))
                kids.add(o("id", c.get("id").getAsInt(), "title", s(c, "title"), "parent_id", s(g, "id"), "enterprise_id", s(r.acct, "enterprise_id")));
            a.add(o("id", g.get("id").getAsInt(), "title", s(g, "title"), "parent_id", "0", "enterprise_id", s(r.acct, "enterprise_id"), "child_tag", kids));
        }
        return o("tags", a);
    }

    Object collect(Req r) {
        // Any existing row for this user and product is removed first, so type 1 leaves exactly
        // one row and type 0 none; repeated adds never duplicate.
        JsonObject p = find("products", r.v("product_id"));
        if (p == null) throw new Fail("4004", "商品不存在");
        String uid = s(r.acct, "id");
        JsonArray cs = t.get("collections");
        for (int i = cs.size() - 1; i >= 0; i--)
            if (s(cs.get(i).getAsJsonObject(), "uid").equals(uid) && s(cs.get(i).getAsJsonObject(), "product_id").equals(s(p, "id"))) cs.remove(i);
        if (r.v("type").equals("1")) cs.add(o("uid", uid, "product_id", s(p, "id"), "channel_id", r.v("channel_id"), "insert_time", now()));
        else if (!r.v("type").equals("0")) throw new Fail("4000", "参数有误");
        return "";
    }

    Object customerHome(Req r) {
        // Each load by a customer, or by a merchant on a customer's behalf, adds a visit row that
        // the dashboard's behaviour card counts. Relative action URLs become absolute, and icon
        // names become image URLs.
        JsonObject c = actingCustomer(r);
        if (c != null) addVisit(c, LocalDateTime.now());
        JsonObject h = t.get("home").get(0).getAsJsonObject(), out = new JsonObject();
        for (String k : new String[]{"advertise_list", "promotion_list", "middle_function_area"}) {
            JsonArray a = new JsonArray();
            for (JsonObject x : list(h, k)) {
                JsonObject y = x.deepCopy();
                y.addProperty("icon_url", img(s(x, "icon")));
                y.remove("icon");
                JsonObject par = y.has("action") ? y.getAsJsonObject("action").getAsJsonObject("parameter") : null;
                if (par != null && par.has("url") && !s(par, "url").startsWith("http")) par.addProperty("url", baseUrl() + s(par, "url"));
                a.add(y);
            }
            out.add(k, a);
        }
        out.add("product_list", products(r, null, Comparator.comparingInt(p -> -sold(p))));
        // The market list holds products with a non-empty act array, ordered by id compared as
        // text.
        out.add("market_product_list", products(r, p -> p.has("act") && p.getAsJsonArray("act").size() > 0, Comparator.comparing(p -> s(p, "id"))));
        out.add("news_product_list", products(r, null, Comparator.comparing((JsonObject p) -> s(p, "insert_time")).reversed()));
        JsonArray brands = new JsonArray();
        for (JsonObject b : rows("brands"))
            if ("0".equals(s(b, "parent_id"))) brands.add(o("id", Integer.parseInt(s(b, "id")), "title", s(b, "name"), "icon_url", img("brand" + s(b, "id") + ".png")));
        out.add("hot_brand_list", brands);
        return out;
    }

    void addVisit(JsonObject c, LocalDateTime at) {
        t.get("visits").add(o("customer_id", s(c, "id"), "enterprise_id", s(c, "enterprise_id"), "time", at.withNano(0).format(TS)));
    }

    Object tabStatus(Req r) {
        // ts is the client's last refresh in epoch seconds, or 0 when missing or unreadable. All
        // tabs are reported valid only when ts is not older than lastChange.
        long ts;
        try {
            ts = Long.parseLong(r.v("ts").trim());
        } catch (NumberFormatException e) {
            ts = 0;
        }
        boolean update = newer(s(cfg, "latest_version"), r.v("app_v"));
        String valid = ts >= lastChange ? "1" : "0";
        return o("tab", r.v("tab"), "isvalid", valid, "need_update", update ? "1" : "0", "update_url", update ? updateUrl() : "",
                "index_status", valid, "shop_status", valid, "order_status", valid, "mine_status", valid);
    }

    static boolean newer(String latest, String current) {
        // Compares dot-separated parts as numbers, with a missing or non-numeric part counting as
        // 0. So 1.2.10 is newer than 1.2.9, while 1.2 equals 1.2.0 and gives false.
        String[] a = latest.split("\\."), b = current.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? num(a[i], 0) : 0, y = i < b.length ? num(b[i], 0) : 0;
            if (x != y) return x > y;
        }
        return false;
    }

    /**
     * Called after changes that clients should reload for; message reads, collections and password
     * changes do not call it.
     */
    void touch() { lastChange = System.currentTimeMillis() / 1000; }

    // ---------------------------------------------------------------- orders

    JsonObject payItem(String eid, String itemId) {
        // Searches the enterprise's pay groups for the item and copies the group's type onto it as
        // pay_type, which setPayment and OfflinePay read. The item returned is the live seed row.
        for (JsonObject pt : rows("pay_types"))
            if (eid.equals(s(pt, "enterprise_id")))
                for (JsonObject it : list(pt, "items")) if (s(it, "id").equals(itemId)) { it.addProperty("pay_type", s(pt, "type")); return it; }
        return null;
    }

    static void setPayment(JsonObject o, JsonObject item) {
        // pay_type "1" means online: the order gets the item's code and no bank details. Otherwise
        // it is offline, and an offline item copies its account and bank fields. With no item the
        // fields stay empty, and bank_account always mirrors account.
        boolean online = item != null && "1".equals(s(item, "pay_type"));
        o.addProperty("is_pay_type", online ? 1 : 0);
        o.addProperty("pay_type_item_id", item == null ? "" : s(item, "id"));
        o.addProperty("pay_class_code", online ? s(item, "code") : "");
        o.addProperty("pay_class_type", online ? "线上支付" : "线下支付");
        o.addProperty("type", item == null ? "" : s(item, "name"));
        for (String k : new String[]{"account", "bank_name", "bank_number"}) o.addProperty(k, online || item == null ? "" : s(item, k));
        o.addProperty("bank_account", s(o, "account"));
    }

    /** A pre-order (status 0) for the customer from lines {product, sku, standard, amount}. */
    JsonObject newOrder(String seedId, JsonObject c, List<Object[]> lines, LocalDateTime at) {
        // The id comes from the seed, or else the next free id from 5001; line ids are id × 100 +
        // n, for example 500301 and 500302. Each line is priced with unitPrice for the customer's
        // channel and records units = standard qty × amount.
        String id = seedId != null ? seedId : nextId("orders", 5001), ch = s(c, "channel_id");
        JsonArray items = new JsonArray();
        double price = 0;
        int n = 0;
        for (Object[] l : lines) {
            JsonObject p = (JsonObject) l[0], k = (JsonObject) l[1], st = (JsonObject) l[2];
            int amount = (Integer) l[3];
            double unit = unitPrice(p, k, st, ch);
            price += unit * amount;
            items.add(o("id", Integer.parseInt(id) * 100 + ++n, "order_id", id, "product_id", s(p, "id"), "product_sku_id", s(k, "id"),
                    "standard_id", s(st, "id"), "img", img(s(p, "icon")), "product_name", s(p, "name"),
                    "product_sku_attr", attr(k) + " " + s(st, "name"), "price", money(unit), "cost", s(k, "cost"), "amount", String.valueOf(amount),
                    "total", money(unit * amount), "mass_packing", s(p, "mass_packing"), "individual_packing", s(p, "individual_packing"),
                    "is_active", "0", "active_condition", "", "active_discount", "0", "active_num", 0, "repertory_sum", s(k, "stock"), "units", (int) d(st, "qty") * amount));
        }
        price = r2(price);
        double freight = price >= d(cfg, "free_freight_over") ? 0 : d(cfg, "freight");
        JsonObject ent = find("enterprises", s(c, "enterprise_id")), chan = find("channels", ch);
        String time = at.withNano(0).format(TS);
        // The ordercode is DD, then the order date as yyyyMMdd, then the id.
        JsonObject o = o("id", id, "ordercode", "DD" + at.format(DateTimeFormatter.BASIC_ISO_DATE) + id, "enterprise_id", s(c, "enterprise_id"),
                "enterprise_name", s(ent, "name"), "enterprise_customer_id", s(c, "id"), "enterprise_channel_id", ch, "channel_name", s(chan, "name"),
                "customer_name", s(c, "contact"), "customer_company", s(c, "company"), "customer_tel", s(c, "tel"), "contact", s(c, "contact"), "tel", s(c, "tel"),
                "delivery_province_id", s(c, "province_id"), "delivery_province_name", s(c, "province"), "delivery_city_id", s(c, "city_id"),
                "delivery_city_name", s(c, "city"), "delivery_area_id", s(c, "area_id"), "delivery_area_name", s(c, "area"), "delivery_address", s(c, "address"),
                "delivery_time", "", "remark", "", "status", "0", "pay_status", "0", "delivery_status", "0", "price", money(price), "discount", "0.00",
                "coupon", "0.00", "active_discount", "0.00", "delivery_charge", money(freight), "need_pay_price", money(price + freight),
                "insert_time", time, "update_time", time, "pay_datetime", "", "pay_message", "", "transaction_id", "", "items", items, "flow", new JsonObject());
        // The order starts offline with no pay item, and submit picks the real one. Step 1 is
        // stamped now, and submit stamps it again.
        setPayment(o, null);
        flow(o, 1, time);
        t.get("orders").add(o);
        return o;
    }

    /**
     * flow maps a status number to the time the order reached it; a later call for the same status
     * overwrites the time.
     */
    static void flow(JsonObject o, int status, String time) { o.getAsJsonObject("flow").addProperty(String.valueOf(status), time); }

    JsonObject header(JsonObject o) {
        // A list row: a copy without items and flow, plus the labels for its status codes, the
        // amount still refundable and the actions its status allows.
        JsonObject h = o.deepCopy();
        h.remove("items");
        h.remove("flow");
        h.addProperty("status_string", ST[num(s(o, "status"), 0)]);
        h.addProperty("pay_status_string", PAY[num(s(o, "pay_status"), 0)]);
        h.addProperty("delivery_status_string", DLV[num(s(o, "delivery_status"), 0)]);
        h.addProperty("company", s(o, "customer_company"));
        h.addProperty("refund_price", money(refundable(o)));
        h.add("actionList", actions(o));
        return h;
    }

    static JsonArray actions(JsonObject o) {
        // Pay is offered for unpaid orders (pay_status 0) in status 1 to 3, and cancel for
        // submitted orders not paid online. Receipt appears once shipped (3) and refund once
        // received (4), matching the checks in order().
        JsonArray a = new JsonArray();
        String st = s(o, "status");
        boolean unpaid = s(o, "pay_status").equals("0");
        if (unpaid && "123".contains(st) && !st.isEmpty()) a.add(o("title", "立即支付", "action", "promptlypay"));
        if (st.equals("1") && !s(o, "pay_status").equals("1")) a.add(o("title", "取消订单", "action", "cancel"));
        if (st.equals("3")) a.add(o("title", "确认收货", "action", "receipt"));
        if (st.equals("4")) a.add(o("title", "申请退款", "action", "refund"));
        return a;
    }

    /** The order as the detail, pre-order and submit screens read it. */
    JsonObject details(JsonObject o) {
        // The workflow shows steps 1 and 5 for a cancelled order, 1 and 6 for a refused one, and 1
        // to 4 otherwise; each step is done once flow holds a time for it. dataList offers a
        // delivery window on each of the next three days.
        JsonObject c = find("customers", s(o, "enterprise_customer_id"));
        JsonArray flow = new JsonArray(), dates = new JsonArray(), settle = new JsonArray();
        String[] nodes = {"", "提交订单", "商家确认", "商家发货", "确认收货", "订单取消", "商家拒单"};
        JsonObject f = o.getAsJsonObject("flow");
        List<Integer> steps = f.has("5") ? List.of(1, 5) : f.has("6") ? List.of(1, 6) : List.of(1, 2, 3, 4);
        for (int st : steps)
            flow.add(o("id", String.valueOf(st), "time", f.has("" + st) ? s(f, "" + st) : "", "node_name", nodes[st], "status", f.has("" + st) ? 1 : 0, "remark", ""));
        for (int i = 1; i <= 3; i++) dates.add(LocalDate.now().plusDays(i) + " 09:00-18:00");
        settle.add(o("name", "商品总额", "value", s(o, "price")));
        settle.add(o("name", "运费", "value", s(o, "delivery_charge")));
        settle.add(o("name", "优惠", "value", s(o, "discount")));
        JsonObject h = header(o);
        return o("orderHeader", h, "orderBody", o.get("items").deepCopy(), "workflowList", flow, "actionList", h.get("actionList"),
                "orderSettlement", settle, "dataList", dates, "payTypeList", payTypeList(s(o, "enterprise_id")),
                "userInfo", o("id", s(c, "id"), "account", s(c, "account"), "displayName", s(c, "contact"), "company", s(c, "company"),
                        "contact", s(c, "contact"), "tel", s(c, "tel"), "phone", s(c, "tel"), "customer_id", s(c, "id"), "type", "1"));
    }

    /** Pre-order from orderList "productId;amount;channelId;enterpriseId;skuId;standardId,..." (C_Order and E_Order without id). */
    Object preOrder(Req r) {
        // Each item needs six ';' fields, of which the 1st, 2nd, 5th and 6th are read; the channel
        // comes from the customer. Stock is checked as amount × standard qty but not reserved:
        // with qty 6 and stock 20, amount 3 (18 units) passes and 4 (24 units) gives 4009.
        JsonObject c = actingCustomer(r);
        if (c == null) throw new Fail("4000", "请选择下单客户");
        List<Object[]> lines = new ArrayList<>();
        for (String item : r.v("orderList").split(",")) {
            if (item.trim().isEmpty()) continue;
            String[] f = item.split(";");
            JsonObject p = f.length >= 6 ? find("products", f[0]) : null;
            if (p == null || !s(p, "enterprise_id").equals(s(c, "enterprise_id")) || !onSale(p, s(c, "channel_id")))
                throw new Fail("4004", "商品不存在或已停售");
            JsonObject k = sku(p, f[4]), st = std(p, f[5]);
            int amount = num(f[1], 0);
            if (k == null || st == null) throw new Fail("4000", "商品规格有误");
            if (amount <= 0) throw new Fail("4000", "购买数量须大于0");
            if (amount * d(st, "qty") > d(k, "stock")) throw new Fail("4009", s(p, "name") + "库存不足");
            lines.add(new Object[]{p, k, st, amount});
        }
        if (lines.isEmpty()) throw new Fail("4000", "至少选择一个商品");
        return details(newOrder(null, c, lines, LocalDateTime.now()));
    }

    JsonObject ownOrder(Req r, String id) {
        // Merchants reach any order of their enterprise, and customers only their own. A missing
        // order and someone else's order give the same 4004.
        JsonObject o = find("orders", id);
        boolean mine = o != null && (merchant(r.acct) ? s(o, "enterprise_id").equals(s(r.acct, "enterprise_id"))
                : s(o, "enterprise_customer_id").equals(s(r.acct, "id")));
        if (!mine) throw new Fail("4004", "订单不存在");
        return o;
    }

    Object order(Req r) {
        // With an actionType, status moves: submit 0→1, confirm 1→2, refuse 1→6, cancel 1→5,
        // receipt 3→4; prePay, postPay and OfflinePay change only payment. Each branch checks the
        // current status first, and every success updates update_time and lastChange.
        if (r.id.isEmpty()) return preOrder(r);
        JsonObject o = ownOrder(r, r.id);
        String action = r.v("actionType"), st = s(o, "status");
        if (action.isEmpty()) return details(o);
        String now = now();
        switch (action) {
            case "submit": {
                if (!st.equals("0")) throw new Fail("4009", "订单已提交");
                if (r.v("contact").trim().isEmpty() || r.v("tel").trim().isEmpty()) throw new Fail("4000", "收货人和联系方式不能为空");
                // Stock is rechecked in units before anything changes. The check runs in its own
                // loop, so a shortage leaves every SKU untouched.
                for (JsonObject l : list(o, "items")) {
                    JsonObject k = sku(find("products", s(l, "product_id")), s(l, "product_sku_id"));
                    if (d(l, "units") > d(k, "stock")) throw new Fail("4009", s(l, "product_name") + "库存不足");
                }
                // An explicit pay_type_item_id wins, then the first item of the group whose type
                // equals isPayType. With neither, the order stays offline with no item.
                JsonObject item = payItem(s(o, "enterprise_id"), r.v("pay_type_item_id"));
                for (JsonObject pt : rows("pay_types"))
                    if (item == null && s(pt, "enterprise_id").equals(s(o, "enterprise_id")) && s(pt, "type").equals(r.v("isPayType")) && !list(pt, "items").isEmpty())
                        item = payItem(s(o, "enterprise_id"), s(list(pt, "items").get(0), "id"));
                setPayment(o, item);
                // Stock is taken on submit and given back on refuse and cancel through
                // stockMove(+1).
                for (JsonObject l : list(o, "items")) stockMove(l, -1);
                for (String[] kv : new String[][]{{"deliveryTime", "delivery_time"}, {"contact", "contact"}, {"tel", "tel"}, {"address", "delivery_address"},
                        {"remark", "remark"}, {"delivery_province_id", "delivery_province_id"}, {"delivery_city_id", "delivery_city_id"}, {"delivery_area_id", "delivery_area_id"}})
                    if (!r.v(kv[0]).isEmpty() || kv[0].equals("remark")) o.addProperty(kv[1], r.v(kv[0]));
                o.addProperty("status", "1");
                // insert_time is reset to the submit time, so lists and reports date the order
                // from submission and not from the pre-order.
                o.addProperty("insert_time", now);
                flow(o, 1, now);
                notifyMerchants(o, "新订单", "客户" + s(o, "customer_company") + "提交了订单" + s(o, "ordercode"));
                break;
            }
            case "confirm": case "refuse": {
                // Only merchants may confirm or refuse; customers get 4003.
                if (!merchant(r.acct)) throw new Fail("4003", "无权操作");
                if (!st.equals("1")) throw new Fail("4009", "订单当前状态不能" + (action.equals("confirm") ? "确认" : "拒绝"));
                for (String[] kv : new String[][]{{"contact", "contact"}, {"tel", "tel"}, {"deliveryTime", "delivery_time"}, {"deliveryAddress", "delivery_address"},
                        {"remark", "remark"}, {"payStatus", "pay_status"}, {"deliveryStatus", "delivery_status"}})
                    if (!r.v(kv[0]).isEmpty()) o.addProperty(kv[1], r.v(kv[0]));
                boolean ok = action.equals("confirm");
                o.addProperty("status", ok ? "2" : "6");
                flow(o, ok ? 2 : 6, now);
                if (!ok) for (JsonObject l : list(o, "items")) stockMove(l, 1);
                notify(s(o, "enterprise_customer_id"), ok ? "订单已确认" : "订单被拒绝", "您的订单" + s(o, "ordercode") + (ok ? "已确认" : "已被商家拒绝"), s(o, "id"), "1");
                break;
            }
            case "cancel": {
                // An order paid online (pay_status 1) cannot be cancelled; one waiting for offline
                // confirmation (2) can.
                if (!st.equals("1") || s(o, "pay_status").equals("1")) throw new Fail("4009", "订单当前状态不能取消");
                o.addProperty("status", "5");
                flow(o, 5, now);
                for (JsonObject l : list(o, "items")) stockMove(l, 1);
                notifyMerchants(o, "订单取消", "客户取消了订单" + s(o, "ordercode"));
                break;
            }
            case "receipt": {
                if (!st.equals("3")) throw new Fail("4009", "订单尚未发货");
                o.addProperty("status", "4");
                o.addProperty("delivery_status", "2");
                flow(o, 4, now);
                notifyMerchants(o, "确认收货", "客户已确认收货，订单" + s(o, "ordercode"));
                break;
            }
            case "prePay": {
                // Only unpaid orders in status 1 to 3 can start payment. Each prePay records a new
                // trade numbered T + current milliseconds + order id, and postPay needs that
                // number later.
                if (!"123".contains(st) || !s(o, "pay_status").equals("0")) throw new Fail("4009", "订单当前状态不能支付");
                String platform = r.v("platform");
                if (!platform.equals("ZFB") && !platform.equals("WX")) throw new Fail("4000", "支付方式有误");
                String no = "T" + System.currentTimeMillis() + s(o, "id");
                t.get("trades").add(o("out_trade_no", no, "order_id", s(o, "id"), "platform", platform, "amount", s(o, "need_pay_price"), "time", now));
                touch();
                // The sign is the uppercase MD5 of all other fields as key=value pairs in key
                // order, joined by '&'. The whole object is returned as JSON text in rsa.
                if (platform.equals("WX")) {
                    // WeChat takes a JSON order: app id, merchant, prepay id, nonce, time, package and the signature over them.
                    JsonObject wx = o("appid", "wxstandin", "partnerid", "standin", "prepayid", "wx" + no, "noncestr", md5(no).substring(0, 16),
                            "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay");
                    List<String> kv = new ArrayList<>();
                    for (String k : new java.util.TreeSet<>(wx.keySet())) kv.add(k + "=" + s(wx, k));
                    wx.addProperty("sign", md5(String.join("&", kv)).toUpperCase(Locale.ROOT));
                    return o("rsa", wx.toString(), "out_trade_no", no);
                }
                // Any other platform gets key="value" pairs joined by '&'.
                return o("rsa", "partner=\"stand-in\"&out_trade_no=\"" + no + "\"&subject=\"" + s(o, "ordercode") + "\"&total_fee=\"" + s(o, "need_pay_price") + "\"",
                        "out_trade_no", no);
            }
            case "postPay": {
                // The order is marked paid only when outTradeNo matches a trade recorded for this
                // same order; the last matching row is used.
                JsonObject trade = null;
                for (JsonObject x : rows("trades")) if (s(x, "out_trade_no").equals(r.v("outTradeNo")) && s(x, "order_id").equals(s(o, "id"))) trade = x;
                if (trade == null) throw new Fail("4004", "交易不存在");
                o.addProperty("pay_status", "1");
                o.addProperty("pay_datetime", now);
                o.addProperty("transaction_id", r.v("outTradeNo"));
                notifyMerchants(o, "订单已支付", "订单" + s(o, "ordercode") + "已支付");
                break;
            }
            case "OfflinePay": {
                // The item must belong to the order's enterprise and be offline. pay_status 2
                // labels the payment as waiting for confirmation.
                JsonObject item = payItem(s(o, "enterprise_id"), r.v("offline_pay_item_id"));
                if (item == null || !"0".equals(s(item, "pay_type"))) throw new Fail("4000", "请选择线下支付账户");
                if (!s(o, "pay_status").equals("0")) throw new Fail("4009", "订单当前状态不能支付");
                setPayment(o, item);
                o.addProperty("pay_status", "2");
                notifyMerchants(o, "线下支付", "订单" + s(o, "ordercode") + "已提交线下支付，请核对到账");
                break;
            }
            default:
                throw new Fail("4000", "actionType有误");
        }
        o.addProperty("update_time", now);
        touch();
        return details(o);
    }

    void stockMove(JsonObject line, int sign) {
        // Moves a line's units (standard qty × amount), not its amount: -1 on submit, +1 on refuse
        // or cancel. A line whose product or SKU no longer exists is skipped.
        JsonObject k = sku(find("products", s(line, "product_id")), s(line, "product_sku_id"));
        if (k != null) k.addProperty("stock", String.valueOf((int) (d(k, "stock") + sign * d(line, "units"))));
    }

    Object payTypes(Req r) {
        // An empty string rather than an object when the enterprise has no pay groups.
        JsonArray a = payTypeList(s(r.acct, "enterprise_id"));
        return a.size() == 0 ? "" : o("payTypeList", a);
    }

    JsonArray payTypeList(String eid) {
        // The first group, and the first item of each group, are marked checked.
        JsonArray a = new JsonArray();
        for (JsonObject pt : rows("pay_types")) {
            if (!eid.equals(s(pt, "enterprise_id"))) continue;
            JsonArray items = new JsonArray();
            int i = 0;
            for (JsonObject it : list(pt, "items"))
                items.add(o("id", Integer.parseInt(s(it, "id")), "code", s(it, "code"), "name", s(it, "name"), "icon", img(s(it, "icon")),
                        "account", s(it, "account"), "bank_name", s(it, "bank_name"), "bank_number", s(it, "bank_number"), "is_checked", i++ == 0 ? 1 : 0));
            a.add(o("type", pt.get("type").getAsInt(), "name", s(pt, "name"), "is_checked", a.size() == 0 ? 1 : 0, "items", items));
        }
        return a;
    }

    Object customerOrders(Req r) {
        // Pre-orders stay hidden. Orders are sorted newest first, as in merchantOrders.
        JsonObject c = actingCustomer(r);
        String cid = c == null ? "" : s(c, "id");
        List<JsonObject> os = filter(rows("orders"), o -> cid.equals(s(o, "enterprise_customer_id")) && !s(o, "status").equals("0"));
        os.sort(Comparator.comparing((JsonObject o) -> s(o, "insert_time")).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : os) out.add(header(o));
        return page(out, r, false);
    }

    // ---------------------------------------------------------------- refunds

    JsonObject newRefund(JsonObject o, List<String[]> lines, double total, String remark, String time) {
        // Each line [SKU id, count] must name a SKU bought in the order, with count above 0. The
        // count may not exceed the amount bought minus earlier refunds of that SKU: 5 bought and 3
        // already refunded leave at most 2.
        String id = nextId("refunds", 7001);
        JsonArray items = new JsonArray();
        int count = 0;
        for (String[] l : lines) {
            JsonObject body = null;
            // When several order lines share the SKU, the last one is used.
            for (JsonObject b : list(o, "items")) if (s(b, "product_sku_id").equals(l[0])) body = b;
            int n = num(l[1], 0);
            if (body == null || n <= 0) throw new Fail("4000", "退货商品有误");
            if (n + refunded(o, l[0]) > d(body, "amount")) throw new Fail("4000", "退货数量不能大于购买数量");
            count += n;
            items.add(o("product_id", s(body, "product_id"), "product_name", s(body, "product_name"), "product_img", s(body, "img"),
                    "product_sku_id", l[0], "product_sku_attr", s(body, "product_sku_attr"), "sell_unit_string", s(find("products", s(body, "product_id")), "unit"),
                    "refund_sku_amout", String.valueOf(n), "price", s(body, "price")));
        }
        if (items.size() == 0) throw new Fail("4000", "请选择退货商品");
        if (total <= 0) throw new Fail("4000", "退款总额须大于零");
        // The 0.001 margin absorbs double rounding, so asking exactly the refundable amount
        // passes.
        if (total > refundable(o) + 0.001) throw new Fail("4000", "退款总额不能大于可退金额");
        // The refund code is TD, then the date part of time without hyphens, then the id. Every
        // refund starts in the not-yet-reviewed status that refundDetail tests, with apply_price
        // 0.00.
        JsonObject rf = o("id", id, "ordercode", "TD" + time.substring(0, 10).replace("-", "") + id, "order_id", s(o, "id"), "order_code", s(o, "ordercode"),
                "status", "待审核", "insert_time", time, "contact", s(o, "contact"), "refund_sku_amout", String.valueOf(count), "refund_sku_price", money(total),
                "refund_price", money(total), "apply_price", "0.00", "enterprise_customer_id", s(o, "enterprise_customer_id"),
                "enterprise_id", s(o, "enterprise_id"), "enterprise_name", s(o, "enterprise_name"), "pay_refund_status", "0", "delivery_refund_status", "0",
                "remark", remark, "refund_remark", "", "items", items, "img_list", new JsonArray());
        t.get("refunds").add(rf);
        return rf;
    }

    /** What a paid order can still have refunded: what was paid less the amounts asked for in its refunds. */
    double refundable(JsonObject o) {
        // Unpaid orders have nothing refundable. Every refund of the order counts whatever its
        // status: paid 175.00 with refunds of 50.00 and 25.00 leaves 100.00.
        if (!s(o, "pay_status").equals("1")) return 0;
        double asked = 0;
        for (JsonObject rf : rows("refunds")) if (s(rf, "order_id").equals(s(o, "id"))) asked += d(rf, "refund_price");
        return r2(d(o, "need_pay_price") - asked);
    }

    int refunded(JsonObject o, String skuId) {
        // Count of this SKU across all refunds of the order.
        int n = 0;
        for (JsonObject rf : rows("refunds"))
            if (s(rf, "order_id").equals(s(o, "id")))
                for (JsonObject l : list(rf, "items")) if (s(l, "product_sku_id").equals(skuId)) n += (int) d(l, "refund_sku_amout");
        return n;
    }

    Object newRefundCall(Req r) {
        // detail is a ';' list of skuId:…:count; only the first and third fields are read, and a
        // zero or unreadable count drops the line. The refund's images are stored, and every user
        // of the enterprise gets a message.
        JsonObject o = ownOrder(r, r.v("orderId"));
        if (!s(o, "status").equals("4")) throw new Fail("4009", "订单完成后才能申请退货");
        List<String[]> lines = new ArrayList<>();
        for (String l : r.v("detail").split(";")) {
            String[] f = l.split(":");
            if (f.length >= 3 && num(f[2], 0) > 0) lines.add(new String[]{f[0], f[2]});
        }
        double total;
        try {
            total = Double.parseDouble(r.v("total").trim());
        } catch (NumberFormatException e) {
            throw new Fail("4000", "退款金额有误");
        }
        JsonObject rf = newRefund(o, lines, total, r.v("remark"), now());
        for (String u : uploaded(r, "refund")) rf.getAsJsonArray("img_list").add(u);
        notifyRefund(s(o, "enterprise_id"), rf);
        touch();
        return "";
    }

    void notifyRefund(String eid, JsonObject rf) {
        for (JsonObject u : rows("users"))
            if (eid.equals(s(u, "enterprise_id"))) notify(s(u, "id"), "退货申请", "订单" + s(rf, "order_code") + "申请退货，退单号" + s(rf, "ordercode"), s(rf, "id"), "2");
    }

    List<String> uploaded(Req r, String kind) {
        // Reads img1, img2, and so on up to the first empty one. Each key uses the number of
        // uploads so far plus one, for example up/refund4.jpg when three exist. Uploads are never
        // removed, so keys stay unique; the caller must hold the server's lock.
        List<String> urls = new ArrayList<>();
        for (int i = 1; !r.v("img" + i).isEmpty(); i++) {
            String key = "up/" + kind + (uploads.size() + 1) + ".jpg";
            uploads.put(key, Base64.getMimeDecoder().decode(r.v("img" + i).replaceAll("\\s", "")));
            urls.add(baseUrl() + "img/" + key);
        }
        return urls;
    }

    Object refundList(Req r) {
        // Inserting at 0 reverses table order, so the newest refund comes first; item lists are
        // left out of the rows.
        JsonObject c = actingCustomer(r);
        String cid = c == null ? "" : s(c, "id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rf : rows("refunds"))
            if (cid.equals(s(rf, "enterprise_customer_id"))) {
                JsonObject x = rf.deepCopy();
                x.remove("items");
                out.add(0, x);
            }
        return page(out, r, false);
    }

    Object refundDetail(Req r) {
        // A merchant acting for no customer may see any refund of its enterprise; otherwise only
        // refunds of the acting customer are visible. Later steps show as done once the status
        // leaves the not-yet-reviewed text.
        JsonObject rf = find("refunds", r.id);
        JsonObject c = actingCustomer(r);
        if (rf == null || !(merchant(r.acct) && c == null ? s(r.acct, "enterprise_id").equals(s(rf, "enterprise_id"))
                : c != null && s(c, "id").equals(s(rf, "enterprise_customer_id")))) throw new Fail("4004", "退单不存在");
        JsonArray flow = new JsonArray();
        flow.add(o("id", "1", "time", s(rf, "insert_time"), "node_name", "提交申请", "status", 1, "remark", ""));
        boolean done = !s(rf, "status").equals("待审核");
        flow.add(o("id", "2", "time", done ? s(rf, "insert_time") : "", "node_name", "商家审核", "status", done ? 1 : 0, "remark", ""));
        flow.add(o("id", "3", "time", "", "node_name", "退款完成", "status", s(rf, "status").equals("已退款") ? 1 : 0, "remark", ""));
        return o("status", s(rf, "status"), "remark", s(rf, "remark"), "refund_remark", s(rf, "refund_remark"), "order_code", s(rf, "ordercode"),
                "insert_time", s(rf, "insert_time"), "enterprise_name", s(rf, "enterprise_name"), "apply_price", s(rf, "apply_price"),
                "refund_price", s(rf, "refund_price"), "order_detail_list", rf.get("items").deepCopy(), "workflowList", flow, "img_list", rf.get("img_list").deepCopy());
    }

    // ---------------------------------------------------------------- messages

    void notify(String uid, String title, String content, String orderId, String orderType) {
        // Message ids start at 9001. Each message is a business message and starts unread (status
        // 0).
        t.get("messages").add(o("id", nextId("messages", 9001), "uid", uid, "title", title, "content", content, "order_id", orderId,
                "message_type", "business", "status", "0", "insert_time", now(), "order_type", orderType));
    }

    void notifyMerchants(JsonObject o, String title, String content) {
        // Sends one message to each user of the order's enterprise.
        for (JsonObject u : rows("users")) if (s(o, "enterprise_id").equals(s(u, "enterprise_id"))) notify(s(u, "id"), title, content, s(o, "id"), "1");
    }

    List<JsonObject> messagesOf(String uid, String type) {
        // A null type means all types; results are sorted newest first.
        List<JsonObject> ms = filter(rows("messages"), m -> s(m, "uid").equals(uid) && (type == null || type.equals(s(m, "message_type"))));
        ms.sort(Comparator.comparing((JsonObject m) -> s(m, "insert_time")).reversed());
        return ms;
    }

    Object messageTypes(Req r) {
        // have_unread is "0" when the type has an unread message and "1" when it has none.
        JsonArray a = new JsonArray();
        String[][] types = {{"业务消息", "business"}, {"企业通知", "notice"}};
        for (String[] tp : types)
            a.add(o("name", tp[0], "message_type", tp[1],
                    "have_unread", messagesOf(s(r.acct, "id"), tp[1]).stream().anyMatch(m -> s(m, "status").equals("0")) ? "0" : "1"));
        return a;
    }

    Object messageList(Req r) {
        // An empty page comes back as an object with empty lists, not as [].
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : messagesOf(s(r.acct, "id"), r.v("message_type"))) {
            JsonObject x = m.deepCopy();
            x.remove("uid");
            out.add(x);
        }
        return page(out, r, true);
    }

    Object readMessage(Req r) {
        // Only the recipient may mark a message read.
        JsonObject m = find("messages", r.id);
        if (m == null || !s(m, "uid").equals(s(r.acct, "id"))) throw new Fail("4004", "消息不存在");
        m.addProperty("status", "1");
        return "";
    }

    // ---------------------------------------------------------------- invoices and bills

    Object invoiceList(Req r) {
        // Newest first. A non-numeric status is shown with the code 1 label. The page object is
        // renamed to list and total, while an empty page stays [].
        JsonObject c = actingCustomer(r);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject i : rows("invoices"))
            if (c != null && s(c, "id").equals(s(i, "customer_id")))
                out.add(0, o("id", s(i, "id"), "receipt_type", s(i, "receipt_type").equals("2") ? "企业" : "个人", "title", s(i, "title"),
                        "apply_code", s(i, "apply_code"), "status", INV[num(s(i, "status"), 1)], "create_time", s(i, "create_time"), "price", s(i, "price")));
        Object pg = page(out, r, false);
        return pg instanceof JsonObject ? o("list", ((JsonObject) pg).get("lists"), "total", ((JsonObject) pg).get("total")) : pg;
    }

    Object invoice(Req r) {
        // Without an id, files a new request: receipt_type 2 needs a title, invoice_type 2 needs
        // all six bank and tax fields, and other values count as type 1. With an id and a status,
        // only a change from 2 to 3 is accepted; with an id alone, head, body and foot rows are
        // returned.
        JsonObject c = actingCustomer(r);
        if (c == null) throw new Fail("4000", "请选择客户");
        if (r.id.isEmpty()) {
            String rt = r.v("receipt_type"), it = r.v("invoice_type");
            double price;
            try {
                price = Double.parseDouble(r.v("price").trim());
            } catch (NumberFormatException e) {
                throw new Fail("4000", "发票金额有误");
            }
            if (price <= 0) throw new Fail("4000", "发票金额须大于零");
            if (rt.equals("2") && r.v("title").trim().isEmpty()) throw new Fail("4000", "发票抬头不能为空");
            if (it.equals("2"))
                for (String k : new String[]{"social_credit_code", "account_name", "deposit_bank", "bank_account", "current_address", "telephone"})
                    if (r.v(k).trim().isEmpty()) throw new Fail("4000", "专用发票信息不完整");
            String id = nextId("invoices", 8001);
            JsonObject inv = o("id", id, "customer_id", s(c, "id"), "receipt_type", rt.equals("2") ? "2" : "1", "invoice_type", it.equals("2") ? "2" : "1",
                    "title", rt.equals("2") ? r.v("title") : "个人", "price", money(price), "status", "1", "apply_code", "FP" + LocalDate.now().toString().replace("-", "") + id,
                    "create_time", now());
            for (String k : new String[]{"social_credit_code", "account_name", "deposit_bank", "bank_account", "current_address", "telephone"}) inv.addProperty(k, r.v(k));
            t.get("invoices").add(inv);
            touch();
            return "";
        }
        JsonObject inv = find("invoices", r.id);
        if (inv == null || !s(inv, "customer_id").equals(s(c, "id"))) throw new Fail("4004", "发票不存在");
        if (!r.v("status").isEmpty()) {
            if (!r.v("status").equals("3") || !s(inv, "status").equals("2")) throw new Fail("4009", "发票当前状态不能确认");
            inv.addProperty("status", "3");
            touch();
            return "";
        }
        JsonArray head = new JsonArray(), body = new JsonArray(), foot = new JsonArray();
        head.add(o("label", "申请时间", "value", s(inv, "create_time")));
        head.add(o("label", "发票状态", "value", INV[num(s(inv, "status"), 1)]));
        head.add(o("label", "申请编号", "value", s(inv, "apply_code")));
        body.add(o("label", "抬头类型", "value", s(inv, "receipt_type").equals("2") ? "企业" : "个人"));
        body.add(o("label", "发票类型", "value", s(inv, "invoice_type").equals("2") ? "增值税专用发票" : "普通发票"));
        body.add(o("label", "发票抬头", "value", s(inv, "title")));
        body.add(o("label", "发票金额", "value", s(inv, "price")));
        if (s(inv, "invoice_type").equals("2"))
            for (String[] kv : new String[][]{{"social_credit_code", "信用代码"}, {"account_name", "开户名称"}, {"deposit_bank", "开户银行"},
                    {"bank_account", "银行账号"}, {"current_address", "注册地址"}, {"telephone", "固定电话"}})
                body.add(o("label", kv[1], "value", s(inv, kv[0])));
        // The confirm action is offered only while the status is 2.
        if (s(inv, "status").equals("2")) foot.add(o("title", "确认收票", "action", "confirm"));
        return o("head", head, "body", body, "foot", foot);
    }

    Object bills(Req r) {
        // typeId 1 lists only orders and 2 only refunds. payType keeps orders paid with that code
        // and drops refunds. With no s_time the range starts on a fixed early day, and the
        // reported start becomes the oldest listed item's day.
        JsonObject c = actingCustomer(r);
        String cid = c == null ? "" : s(c, "id"), type = r.v("typeId"), pay = r.v("payType");
        LocalDate from = r.v("s_time").isEmpty() ? LocalDate.of(2000, 1, 1) : date(r.v("s_time"));
        LocalDate to = r.v("e_time").isEmpty() ? LocalDate.now() : date(r.v("e_time"));
        LocalDate[] d = {from, to};
        List<JsonObject> items = new ArrayList<>();
        double ot = 0, rt = 0;
        int oc = 0, rc = 0;
        for (JsonObject o : rows("orders"))
            if (cid.equals(s(o, "enterprise_customer_id")) && "1234".contains(s(o, "status")) && !s(o, "status").equals("0")
                    && within(s(o, "insert_time"), d) && (pay.isEmpty() || pay.equals(s(o, "pay_class_code"))) && !type.equals("2")) {
                items.add(o("ordercode", s(o, "ordercode"), "amount", s(o, "need_pay_price"), "order_time", s(o, "insert_time"), "type", "订单", "platform", s(o, "type")));
                ot += d(o, "need_pay_price");
                oc++;
            }
        for (JsonObject rf : rows("refunds"))
            if (cid.equals(s(rf, "enterprise_customer_id")) && within(s(rf, "insert_time"), d) && !type.equals("1") && pay.isEmpty()) {
                items.add(o("ordercode", s(rf, "ordercode"), "amount", "-" + s(rf, "refund_price"), "order_time", s(rf, "insert_time"), "type", "退款",
                        "platform", s(find("orders", s(rf, "order_id")), "type")));
                rt += d(rf, "refund_price");
                rc++;
            }
        // Orders and refunds are sorted newest first together; the counts and sums cover all
        // items, not just the page.
        items.sort(Comparator.comparing((JsonObject x) -> s(x, "order_time")).reversed());
        Object pg = page(items, r, false);
        // An empty page is returned as [] without statistics.
        if (!(pg instanceof JsonObject)) return pg;
        JsonArray payments = new JsonArray();
        // Lists the payment items of the acting customer's enterprise.
        for (JsonObject pt : rows("pay_types"))
            for (JsonObject it : list(pt, "items")) if (s(pt, "enterprise_id").equals(s(c, "enterprise_id"))) payments.add(o("name", s(it, "name"), "payment_code", s(it, "code")));
        return o("BillStatistics", o("bill_start_time", r.v("s_time").isEmpty() && !items.isEmpty() ? s(items.get(items.size() - 1), "order_time").substring(0, 10) : from.toString(),
                        "bill_end_time", to.toString(), "order_count", String.valueOf(oc), "order_total_price", money(ot),
                        "chargeback_count", String.valueOf(rc), "chargeback_total_price", money(rt)),
                "BillItems", ((JsonObject) pg).get("lists"), "BillPaymentList", payments,
                "BillTypeList", arr(o("name", "订单", "type_id", "1"), o("name", "退款", "type_id", "2")));
    }

    Object userCenter(Req r) {
        // Counts unread feedback threads (is_read "0") and unread messages.
        String uid = s(r.acct, "id");
        long fb = rows("feedback").stream().filter(f -> s(f, "uid").equals(uid) && s(f, "is_read").equals("0")).count();
        long msg = messagesOf(uid, null).stream().filter(m -> s(m, "status").equals("0")).count();
        return o("new_feedback", String.valueOf(fb), "new_message", String.valueOf(msg), "new_style", "0", "new_version", s(cfg, "latest_version"));
    }

    // ---------------------------------------------------------------- feedback

    JsonObject thread(Req r) {
        // Thread ids start at 6001. A new thread is open (status 1) and already read; user_name
        // comes from name for merchants and from contact for customers.
        JsonObject f = o("id", nextId("feedback", 6001), "uid", s(r.acct, "id"), "enterprise_id", s(r.acct, "enterprise_id"), "status", "1", "is_read", "1",
                "tel", s(r.acct, "mobile"), "user", s(r.acct, "account"),
                "user_name", s(r.acct, merchant(r.acct) ? "name" : "contact"), "insert_time", now(), "entries", new JsonArray());
        t.get("feedback").add(f);
        return f;
    }

    static void entry(JsonObject f, String content, List<String> imgs) {
        // Adds a request entry with no response yet.
        JsonArray im = new JsonArray();
        imgs.forEach(im::add);
        f.getAsJsonArray("entries").add(o("request", content, "request_time", now(), "response", "", "response_time", "", "imgs", im));
    }

    Object newFeedback(Req r) {
        // Empty content gives 4000; otherwise a new thread is opened with one entry.
        if (r.v("content").trim().isEmpty()) throw new Fail("4000", "反馈内容不能为空");
        entry(thread(r), r.v("content"), uploaded(r, "feedback"));
        return "";
    }

    Object customerFeedback(Req r) {
        // Without an id, content or img1 starts a new thread; otherwise the caller's threads are
        // listed newest first, or [] when there are none. With an id, halt closes the thread,
        // reply adds an entry unless it is closed, and no action marks it read and returns every
        // entry.
        String uid = s(r.acct, "id");
        if (r.id.isEmpty()) {
            if (!r.v("content").isEmpty() || r.v("img1").length() > 0) return newFeedback(r);
            JsonArray a = new JsonArray();
            List<JsonObject> fs = filter(rows("feedback"), f -> s(f, "uid").equals(uid));
            fs.sort(Comparator.comparing((JsonObject f) -> s(f, "insert_time")).reversed());
            for (JsonObject f : fs) {
                List<JsonObject> es = list(f, "entries");
                // Every listed thread must hold at least one entry, which threads made here always
                // do.
                JsonObject first = es.get(0), last = es.get(es.size() - 1);
                // is_response is "3" for a closed thread, "1" when the last entry has a response,
                // and "0" otherwise.
                a.add(o("id", s(f, "id"), "is_read", s(f, "is_read"), "is_response", s(f, "status").equals("3") ? "3" : s(last, "response").isEmpty() ? "0" : "1",
                        "request", s(first, "request"), "tel", s(f, "tel"), "user", s(f, "user"), "user_name", s(f, "user_name"), "request_time", s(first, "request_time")));
            }
            return a.size() == 0 ? new JsonArray() : o("feedback_list", a);
        }
        JsonObject f = find("feedback", r.id);
        if (f == null || !s(f, "uid").equals(uid)) throw new Fail("4004", "反馈不存在");
        String action = r.v("actionType");
        if (action.equals("halt")) {
            f.addProperty("status", "3");
            return "";
        }
        if (action.equals("reply")) {
            if (s(f, "status").equals("3")) throw new Fail("4009", "反馈已关闭");
            if (r.v("content").trim().isEmpty()) throw new Fail("4000", "反馈内容不能为空");
            entry(f, r.v("content"), uploaded(r, "feedback"));
            return "";
        }
        if (!action.isEmpty()) throw new Fail("4000", "actionType有误");
        f.addProperty("is_read", "1");
        JsonArray a = new JsonArray();
        for (JsonObject e : list(f, "entries")) {
            JsonArray im = new JsonArray();
            for (JsonElement u : e.getAsJsonArray("imgs")) im.add(o("imgurl", u.getAsString()));
            a.add(o("request", s(e, "request"), "request_time", s(e, "request_time"), "response", s(e, "response"), "response_time", s(e, "response_time"), "img_list", im));
        }
        return o("feedback_list", a);
    }

    // ---------------------------------------------------------------- pages, images, update package

    String page(String rest) {
        // /page/product/<id> shows the product's name, remark and images; /page/style/<enterprise
        // id> shows the enterprise's style image and text. Any other path gives null, which handle
        // answers with 404.
        String[] p = rest.split("/");
        if (p.length < 2) return null;
        if (p[0].equals("product")) {
            JsonObject pr = find("products", p[1]);
            if (pr == null) return null;
            StringBuilder b = new StringBuilder("<html><body><h3>" + s(pr, "name") + "</h3><p>" + s(pr, "remark") + "</p>");
            for (JsonElement e : pr.getAsJsonArray("imgs")) b.append("<img width='100%' src='").append(img(e.getAsString())).append("'/>");
            return b.append("</body></html>").toString();
        }
        JsonObject ent = p[0].equals("style") ? find("enterprises", p[1]) : null;
        return ent == null ? null : "<html><body><h3>" + s(ent, "name") + "</h3><img width='100%' src='" + img(s(ent, "style_image"))
                + "'/><p>" + s(ent, "style_text") + "</p></body></html>";
    }

    /**
     * An empty name stays empty and absolute http URLs are kept; any other name is served here
     * under /img/.
     */
    String img(String name) { return name.isEmpty() ? "" : name.startsWith("http") ? name : baseUrl() + "img/" + name; }

    synchronized byte[] placeholder(String key) {
        // Each key gets one cached 64×64 PNG in a single colour taken from its hash. OR-ing
        // 0x808080 puts every channel in 128..255. The method synchronizes itself because handle
        // calls it outside the lock.
        return pngs.computeIfAbsent(key, k -> {
            int c = 0x808080 | (k.hashCode() & 0x7f7f7f);
            int[] px = new int[64 * 64];
            java.util.Arrays.fill(px, c);
            return png(64, 64, px);
        });
    }

    /**
     * One 3×5 pattern per digit, indexed by the digit. Each is read as 15 characters row by row,
     * three per row, with '1' marking a filled cell.
     */
    static final String[] FONT = {"111101101101111", "010110010010111", "111001111100111", "111001111001111", "101101111001001",
            "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"};

    static byte[] captchaPng(String code) {
        // Draws a 96×40 image in which each filled cell is a 4×4 block, so a digit covers 12×20
        // pixels starting at x = 8 + i × 22, y = 10. The fourth digit (i = 3) spans x 74 to 85,
        // inside the width. Only digits can be drawn, and captchaImage supplies four.
        int w = 96, h = 40, scale = 4;
        int[] px = new int[w * h];
        java.util.Arrays.fill(px, 0xF4F1E6);
        for (int i = 0; i < code.length(); i++) {
            String g = FONT[code.charAt(i) - '0'];
            for (int bit = 0; bit < 15; bit++)
                if (g.charAt(bit) == '1')
                    for (int dy = 0; dy < scale; dy++)
                        for (int dx = 0; dx < scale; dx++)
                            px[(10 + (bit / 3) * scale + dy) * w + 8 + i * 22 + (bit % 3) * scale + dx] = 0x3355AA;
        }
        return png(w, h, px);
    }

    static byte[] png(int w, int h, int[] rgb) {
        // Writes an 8-bit RGB, non-interlaced PNG. Each row is filter byte 0 followed by R, G, B
        // per pixel, and the whole is compressed to zlib by DeflaterOutputStream. rgb must hold w
        // × h pixels in row order.
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream(), out = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < h; y++) {
                    z.write(0);
                    for (int x = 0; x < w; x++) {
                        int c = rgb[y * w + x];
                        z.write(c >> 16 & 255);
                        z.write(c >> 8 & 255);
                        z.write(c & 255);
                    }
                }
            }
            // The fixed PNG file signature.
            out.write(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
            // IHDR holds width, height, bit depth 8 and colour type 2 (RGB), followed by
            // compression, filter and interlace set to 0.
            chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[]{8, 2, 0, 0, 0}).array());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        // A chunk is length, type, data and a CRC-32 over type and data, as PNG requires;
        // DataOutputStream writes the ints big-endian.
        DataOutputStream d = new DataOutputStream(out);
        byte[] tb = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(tb);
        crc.update(data);
        d.writeInt(data.length);
        d.write(tb);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }

    byte[] updatePackage() throws IOException {
        // A ZIP holding one version.txt line with latest_version. cfg is read under the lock
        // because other threads may be serving calls.
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(b)) {
            z.putNextEntry(new ZipEntry("version.txt"));
            synchronized (this) { z.write(("version=" + s(cfg, "latest_version") + "\n").getBytes(StandardCharsets.UTF_8)); }
            z.closeEntry();
        }
        return b.toByteArray();
    }

    // ---------------------------------------------------------------- JSON and table helpers

    List<JsonObject> rows(String table) { return list(t.get(table)); }

    /**
     * A null object or a missing key gives an empty list.
     */
    static List<JsonObject> list(JsonObject j, String key) { return list(j != null && j.has(key) ? j.getAsJsonArray(key) : null); }

    static List<JsonObject> list(JsonArray a) {
        // Each element must be a JSON object; a null array gives an empty list.
        List<JsonObject> l = new ArrayList<>();
        if (a != null) for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }

    static List<JsonObject> filter(List<JsonObject> rows, Predicate<JsonObject> keep) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject r : rows) if (keep.test(r)) l.add(r);
        return l;
    }

    JsonObject find(String table, String id) {
        // Linear scan for the first row whose id matches; a missing table or id gives null.
        for (JsonObject r : rows(table)) if (s(r, "id").equals(id)) return r;
        return null;
    }

    String nextId(String table, int first) {
        // One above the largest numeric id, never below first: ids 5001 and 5007 give 5008, and an
        // empty table gives first. Non-numeric ids count as 0.
        int max = first - 1;
        for (JsonObject r : rows(table)) max = Math.max(max, num(s(r, "id"), 0));
        return String.valueOf(max + 1);
    }

    static String s(JsonObject j, String k) {
        // A missing key or JSON null gives ""; numbers come back as their text, and arrays or
        // objects as JSON text. Absent data therefore reads as an empty string rather than an
        // error.
        if (j == null || !j.has(k) || j.get(k).isJsonNull()) return "";
        JsonElement e = j.get(k);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double d(JsonObject j, String k) {
        // A missing or unreadable value counts as 0.
        try {
            return Double.parseDouble(s(j, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Rounds half up to cents through Math.round: 3.14159 gives 3.14.
     */
    static double r2(double v) { return Math.round(v * 100) / 100.0; }

    /**
     * Always two decimals with a dot, whatever the default locale.
     */
    static String money(double v) { return String.format(Locale.US, "%.2f", v); }

    /**
     * Current time to the second, in the TS pattern every table uses.
     */
    static String now() { return LocalDateTime.now().withNano(0).format(TS); }

    static JsonObject o(Object... kv) {
        // Takes alternating keys and values; keys must be Strings and the count must be even.
        // Values pass through el.
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) j.add((String) kv[i], el(kv[i + 1]));
        return j;
    }

    static JsonArray arr(Object... items) {
        JsonArray a = new JsonArray();
        for (Object i : items) a.add(el(i));
        return a;
    }

    static JsonElement el(Object v) {
        // A JsonElement passes through, a Number stays numeric, and a collection is serialized by
        // Gson. Null becomes "", and anything else becomes its string form.
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Collection) return new Gson().toJsonTree(v);
        return new JsonPrimitive(v == null ? "" : String.valueOf(v));
    }

    static String md5(String text) {
        // Lowercase hex, two digits per byte, over the UTF-8 bytes of the text.
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
