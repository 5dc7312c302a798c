// Stand-in for the app's backend (used by the tests and by the README's start command): the
// endpoints of start-up, sign-in, sync, tenant config, codes, upload, shifts and the annual fee (always unpaid;
// paying stores an order and answers the order string for Alipay), plus the generic
// REST store under /api/tenant/{collection}. Codes are logged, never sent.
package stubs.backend;

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;

import stubs.backend.Backend.Reply;
import stubs.backend.Backend.Req;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

final class CoreRoutes {

    private record Captcha(String phone, String operateType, String code) {}

    private final Backend b;
    private final Store store;
    private final Random random = new Random();
    private final Map<String, Captcha> captchas = new ConcurrentHashMap<>(); // captchaId -> code
    private final Map<String, String> lastCodes = new ConcurrentHashMap<>(); // phone -> last code
    private final Map<String, String> devices = new ConcurrentHashMap<>();   // device -> deviceCode
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    volatile String tenantPassword;

    private CoreRoutes(Backend b) {
        this.b = b;
        this.store = b.store();
    }

    String lastSmsCode(String phone) {
        return lastCodes.get(phone);
    }

    static CoreRoutes install(Backend b) {
        CoreRoutes c = new CoreRoutes(b);
        c.seed();
        for (String p : new String[]{"/api/captcha/", "/api/tenant/client/captcha/login", "/api/tenant/client/login",
                "/api/tenant/client/employee/login", "/api/platform/tenant/reset-password", "/api/tenant/logout", "/api/files/"})
            b.allowWithoutToken(p);

        b.route("GET /api/captcha/phone", c::captcha);
        b.route("POST /api/tenant/client/captcha/login", c::captchaLogin);
        b.route("POST /api/tenant/client/login", c::passwordLogin);
        b.route("PATCH /api/platform/tenant/reset-password", c::resetPassword);
        b.route("POST /api/tenant/client/employee/login", c::employeeLogin);
        b.route("GET /api/tenant/logout", r -> { b.endSession(r.header("token")); return null; });
        b.route("GET /api/check-token", r -> true);
        b.route("POST /api/tenant/qrcode/login", c::qrLogin);
        b.route("GET /api/tenant/sync-data", c::syncData);
        b.route("GET /api/tenant/codes/gencode", r -> c.store.gencode(r.arg("codeType")));
        b.route("GET /api/tenant/{coll}/gencode", r -> c.store.docNumber(r.arg("coll")));
        b.route("POST /api/tenant/upload", c::upload);
        b.route("POST /api/tenant/shifts", r -> { r.jsonArray().forEach(o -> c.store.insert("shifts", (JSONObject) o)); return null; });
        b.route("PATCH /api/platform/tenant/config", c::saveConfig);
        b.route("PATCH /api/platform/tenant/config/{key}/{val}", r -> {
            c.store.setConfig(Map.of(r.arg("key"), r.arg("val")));
            return 1;
        });
        b.route("POST /api/platform/tenant/config/batchget", c::batchGet);
        b.route("GET /api/platform/tenant", r -> c.store.tenant());
        b.route("GET /api/platform/tenant/fee", r -> c.unpaidFee());
        b.route("POST /api/platform/tenant/fee/pay", c::feeOrder);
        c.installRest();
        return c;
    }

    private void seed() {
        JSONObject tenant = new JSONObject();
        tenant.put("tenantId", "1");
        tenant.put("openId", java.util.UUID.randomUUID().toString().replace("-", ""));
        tenant.put("tenantName", "测试商行");
        tenant.put("username", Backend.PHONE);
        tenant.put("mobilePhone", Backend.PHONE);
        tenant.put("createdTime", Store.now());
        store.updateTenant(tenant);
        JSONObject admin = new JSONObject();
        admin.put("employeeCode", "0000");
        admin.put("employeeName", "管理员");
        admin.put("enableFlag", true);
        admin.put("allPermission", 1);
        store.insert("employees", admin);
        store.setParam("mqtt_url", b.mqttUrl());
    }

    // ---- sign-in ----

    Object captcha(Req r) {
        String phone = r.arg("mobilePhone"), op = r.arg("operateType");
        String code = String.format("%06d", random.nextInt(1_000_000));
        String id = java.util.UUID.randomUUID().toString();
        captchas.put(id, new Captcha(phone, op, code));
        lastCodes.put(phone, code);
        Backend.log("SMS code for " + phone + " (" + op + "): " + code);
        return id;
    }

    boolean codeMatches(String captchaId, String phone, String op, String code) {
        Captcha c = captchaId == null ? null : captchas.get(captchaId);
        if (c == null) c = captchas.values().stream()
                .filter(x -> x.operateType().equals(op) && (phone == null || x.phone().equals(phone)) && x.code().equals(code))
                .findFirst().orElse(null);
        return c != null && c.code().equals(code) && (phone == null || c.phone().equals(phone));
    }

    private boolean isTenant(String name) {
        JSONObject t = store.tenant();
        return name != null && (name.equals(t.getString("username")) || name.equals(t.getString("mobilePhone")));
    }

    private Reply adminLoggedIn(String device) {
        String deviceCode = devices.computeIfAbsent(device == null ? "" : device, d -> String.valueOf(devices.size() + 1));
        JSONObject data = new JSONObject();
        data.put("openId", store.tenant().getString("openId"));
        data.put("deviceCode", deviceCode);
        Reply reply = Reply.ok(data);
        reply.token = b.newSession(device, null).token;
        return reply;
    }

    private Object captchaLogin(Req r) {
        JSONObject in = r.json();
        String phone = in.getString("mobilePhone");
        if (!isTenant(phone)) return Reply.error(Backend.NO_ACCOUNT, "账号不存在");
        if (!codeMatches(in.getString("captchaId"), phone, "LOGIN", in.getString("captcha")))
            return Reply.error(Backend.LOGIN_FAILED, "验证码错误");
        String password = in.getString("password");
        if ((password == null || password.isEmpty()) && !devices.containsKey(Objects.toString(in.getString("device"), "")))
            return Reply.error(Backend.NEW_DEVICE_PASSWORD, "新设备登录请设置密码");
        if (password != null && !password.isEmpty()) tenantPassword = password;
        return adminLoggedIn(in.getString("device"));
    }

    private Object passwordLogin(Req r) {
        JSONObject in = r.json();
        if (!isTenant(in.getString("username"))) return Reply.error(Backend.NO_ACCOUNT, "账号不存在");
        if (!devices.containsKey(Objects.toString(in.getString("device"), "")))
            return Reply.error(Backend.NEW_DEVICE, "新设备请使用验证码登录");
        if (tenantPassword == null || !tenantPassword.equals(in.getString("password")))
            return Reply.error(Backend.TENANT_PASSWORD_FAILED, "密码错误");
        return adminLoggedIn(in.getString("device"));
    }

    private Object resetPassword(Req r) {
        if (!codeMatches(null, null, "RESET_PW", r.query.get("captcha"))) return Reply.error(Backend.LOGIN_FAILED, "验证码错误");
        tenantPassword = r.json().getString("password");
        return null;
    }

    private Object employeeLogin(Req r) {
        JSONObject in = r.json();
        if (!isTenant(in.getString("username"))) return Reply.error(Backend.NO_ACCOUNT, "账号不存在");
        String code = in.getString("employeeCode");
        JSONObject emp = store.find("employees", Map.of("employeeCode", Objects.toString(code, ""))).stream().findFirst().orElse(null);
        if (emp == null) return Reply.error(Backend.LOGIN_FAILED, "职员不存在");
        if (Boolean.FALSE.equals(emp.getBoolean("enableFlag"))) return Reply.error(Backend.ACCOUNT_DISABLED, "职员已停用");
        String given = in.getString("employeePassword"), stored = emp.getString("password");
        if (stored == null || stored.isEmpty()) { // the first login sets the password
            JSONObject patch = new JSONObject();
            patch.put("password", given);
            store.update("employees", emp.getString("id"), patch);
        } else if (!stored.equals(given)) {
            return Reply.error(Backend.LOGIN_FAILED, "密码错误");
        }
        store.update("employees", emp.getString("id"), JSONObject.of("lastLoginTime", Store.now()));
        JSONObject data = new JSONObject();
        data.put("permission", emp.getString("permission"));
        data.put("employeeId", emp.getString("id"));
        Reply reply = Reply.ok(data);
        reply.token = b.newSession(in.getString("device"), code).token;
        return reply;
    }

    /** The web console's QR ticket is confirmed by this device's session: the console signs in as its employee. */
    private Object qrLogin(Req r) {
        JSONObject login = new JSONObject();
        login.put("ticket", r.arg("ticket"));
        login.put("employeeCode", r.session.employeeCode);
        login.put("device", r.session.device);
        store.insert("qr-logins", login);
        return null;
    }

    // ---- sync, config, files ----

    private Object syncData(Req r) {
        Long lstmp = Store.millis(r.arg("lstmp"), false);
        return store.changesSince(lstmp == null ? 0 : lstmp, r.arg("deviceCode"));
    }

    void clearDevices(String key) {
        store.clearDevices(new java.util.HashSet<>(devices.values()), key);
    }

    private Object saveConfig(Req r) {
        Map<String, String> values = new LinkedHashMap<>();
        r.json().forEach((k, v) -> values.put(k, v == null ? null : String.valueOf(v)));
        store.setConfig(values);
        return null;
    }

    private Object batchGet(Req r) {
        JSONObject out = new JSONObject();
        for (Object o : r.jsonArray()) {
            String name = ((JSONObject) o).getString("name");
            out.put(name, store.config(name));
        }
        return out;
    }

    private Object upload(Req r) {
        String type = Objects.toString(r.header("Content-Type"), "");
        int at = type.indexOf("boundary=");
        byte[] body = r.bytes;
        if (at >= 0) { // keep the first part's content only
            String text = new String(r.bytes, StandardCharsets.ISO_8859_1);
            String boundary = "--" + type.substring(at + 9).replace("\"", "");
            int start = text.indexOf("\r\n\r\n", text.indexOf(boundary)) + 4;
            int end = text.indexOf("\r\n" + boundary, start);
            body = text.substring(start, end < 0 ? text.length() : end).getBytes(StandardCharsets.ISO_8859_1);
        }
        String name = Objects.toString(r.query.get("module"), "file") + "-" + store.newId();
        files.put(name, body);
        return b.baseUrl() + "api/files/" + name;
    }

    /** An uploaded file, else one published on the stand-in (the store's "files": name, Base64 content), such as a new app version. */
    byte[] file(String name) {
        return files.containsKey(name) ? files.get(name) : store.find("files", Map.of("name", name)).stream().findFirst()
                .map(f -> java.util.Base64.getDecoder().decode(f.getString("content"))).orElse(null);
    }

    private JSONObject unpaidFee() {
        JSONObject fee = new JSONObject();
        fee.put("openFee", true);
        fee.put("openFeeLock", false);
        fee.put("paid", false);
        fee.put("feeMoney", Store.money(store.tenant(), "feeMoney")); // the tenant's yearly fee
        fee.put("feeTimes", 1);
        fee.put("expireDate", store.config("EXPIRE_DATE"));
        return fee;
    }

    /** Stores the order of paying the fee posted; the answer is the order string handed to Alipay. */
    private Object feeOrder(Req r) {
        JSONObject fee = r.json(), order = new JSONObject();
        java.math.BigDecimal total = Store.money(fee, "feeMoney").multiply(java.math.BigDecimal.valueOf(fee.getIntValue("feeTimes")));
        order.put("totalAmount", total);
        order.put("paid", false);
        order = store.insert("fee-orders", order);
        return "out_trade_no=" + order.getString("id") + "&total_amount=" + total.setScale(2, java.math.RoundingMode.HALF_UP) + "&subject=annual-fee";
    }

    // ---- generic REST store: /api/tenant/{coll}[/{id}] ----

    private void installRest() {
        b.route("GET /api/tenant/{coll}", r -> Reply.page(store.page(r.arg("coll"), r.query)));
        b.route("GET /api/tenant/{coll}/{id}", r -> found(store.get(r.arg("coll"), r.arg("id"))));
        b.route("POST /api/tenant/{coll}", r -> {
            if (r.body.trim().startsWith("[")) {
                JSONArray out = new JSONArray();
                r.jsonArray().forEach(o -> out.add(store.insert(r.arg("coll"), (JSONObject) o)));
                return out;
            }
            return store.insert(r.arg("coll"), r.json());
        });
        for (String m : new String[]{"PATCH", "PUT"}) {
            b.route(m + " /api/tenant/{coll}", r -> {
                JSONObject in = r.json();
                return in.getString("id") == null ? store.insert(r.arg("coll"), in) : found(store.update(r.arg("coll"), in.getString("id"), in));
            });
            b.route(m + " /api/tenant/{coll}/{id}", r -> found(store.update(r.arg("coll"), r.arg("id"), r.json())));
        }
        b.route("DELETE /api/tenant/{coll}", r -> found(store.voidDoc(r.arg("coll"), r.arg("id"), r.arg("description"))));
        b.route("DELETE /api/tenant/{coll}/{id}", r -> found(store.remove(r.arg("coll"), r.arg("id"))));
    }

    private static Object found(JSONObject row) {
        return row != null ? row : Reply.error(Backend.DOCUMENT_NOT_EXIST, "数据不存在");
    }
}
