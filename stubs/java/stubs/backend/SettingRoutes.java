// Stand-in for the app's backend (used by the tests and by the README's start command): the
// settings and account endpoints: SMS codes for the signed-in tenant, the notification and login phones,
// the account password, the shop's details and the dictionaries (industries) they pick from, the
// payment QR codes (up to three pages a type; the enabled one is the shop's code of that type), and
// month closing (the employee's password; only the latest closed month can be reopened), clearing
// business data and deleting the account (password and SMS code), the app's versions (the upgrade
// check) and the QR code of its download page, and referrals of other shops on the platform (the store's
// "platform-tenants"), listed and submitted for review.
package stubs.backend;

import com.alibaba.fastjson2.JSONObject;

import stubs.backend.Backend.Reply;
import stubs.backend.Backend.Req;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

final class SettingRoutes {

    private final Store store;
    private final CoreRoutes core;

    private SettingRoutes(Backend b, CoreRoutes core) {
        this.store = b.store();
        this.core = core;
    }

    static void install(Backend b, CoreRoutes core) {
        SettingRoutes s = new SettingRoutes(b, core);
        b.route("GET /api/captcha/phone/user", s::userCaptcha);
        b.route("PATCH /api/platform/tenant/msg-phone", s::msgPhone);
        b.route("PATCH /api/platform/tenant/password", s::password);
        b.route("PATCH /api/platform/tenant/binding-phone", s::loginPhone);
        b.route("PATCH /api/platform/tenant", r -> { s.store.updateTenant(r.json()); return s.store.tenant(); });
        b.route("GET /api/platform/tenant/tenant-file", r -> s.store.find("tenant-files", Map.of("fileType", Objects.toString(r.arg("fileType"), ""))));
        b.route("POST /api/platform/tenant/tenant-file", s::addFile);
        b.route("PATCH /api/platform/tenant/tenant-file", s::enableFile);
        b.route("DELETE /api/platform/tenant/tenant-file/{id}", s::removeFile);
        b.route("GET /api/platform/tenant/val-password", r -> s.accountPassword(r.arg("password")) ? null
                : Reply.error(Backend.TENANT_PASSWORD_FAILED, "密码错误"));
        b.route("GET /api/captcha/validation/user", r -> s.codeOk(r, s.store.tenant().getString("mobilePhone"), r.arg("operateType")) ? null
                : Reply.error(Backend.LOGIN_FAILED, "验证码错误"));
        b.route("DELETE /api/platform/tenant/reset", s::clearData);
        b.route("DELETE /api/platform/tenant/delete", s::deleteAccount);
        b.store().setParam("upgrade_url", "https://console.example/api/platform/upgrade");
        b.route("GET /api/platform/upgrade", r -> s.store.find("upgrades", Map.of("appType", Objects.toString(r.arg("appType"), ""))).stream()
                .max(java.util.Comparator.comparingInt((JSONObject u) -> u.getIntValue("versionCode"))).orElse(null));
        b.route("GET /api/platform/upgrade/qrcode", s::appQrCode);
        b.route("GET /api/tenant/order-close", s::closedMonths);
        b.route("POST /api/tenant/order-close", s::closeMonth);
        b.route("DELETE /api/tenant/order-close", s::reopenMonth);
        b.route("GET /api/platform/tenant/recommend", r -> Reply.page(s.store.page("recommends", r.query)));
        b.route("GET /api/platform/tenant/recommend/tenant", r -> s.referred(r.arg("username")) != null ? s.referred(r.arg("username"))
                : Reply.error(Backend.DOCUMENT_NOT_EXIST, "账号不存在"));
        b.route("GET /api/platform/tenant/recommend/{id}", r -> s.store.get("recommends", r.arg("id")));
        b.route("POST /api/platform/tenant/recommend", s::recommend);
        b.route("PATCH /api/platform/tenant/recommend", s::recommend);
        b.route("GET /api/platform/dicts", r -> s.store.find("dicts", Map.of("dictCode", Objects.toString(r.arg("dictCode"), ""))));
    }

    /** A code for the given phone, or for the tenant's own phone when none is given. */
    private Object userCaptcha(Req r) {
        r.query.putIfAbsent("mobilePhone", store.tenant().getString("mobilePhone"));
        return core.captcha(r);
    }

    private boolean codeOk(Req r, String phone, String op) {
        return core.codeMatches(null, phone, op, r.arg("captcha"));
    }

    private Object msgPhone(Req r) {
        String phone = r.arg("mobilePhone");
        if (!codeOk(r, phone, "MSG_PHONE")) return Reply.error(Backend.LOGIN_FAILED, "验证码错误");
        JSONObject patch = new JSONObject();
        patch.put("msgPhone", phone);
        store.updateTenant(patch);
        return null;
    }

    /** The phone the account signs in with. */
    private Object loginPhone(Req r) {
        String phone = r.arg("mobilePhone");
        if (!codeOk(r, phone, "bind")) return Reply.error(Backend.LOGIN_FAILED, "验证码错误");
        JSONObject patch = new JSONObject();
        patch.put("mobilePhone", phone);
        store.updateTenant(patch);
        return null;
    }

    /** The account's password: the app takes the super admin's (employee 0000) for the same one. */
    private boolean accountPassword(String given) {
        return given != null && (given.equals(core.tenantPassword) || given.equals(admin().getString("password")));
    }

    private Object password(Req r) {
        if (!accountPassword(r.arg("oldPassword"))) return Reply.error(Backend.TENANT_PASSWORD_FAILED, "原密码错误");
        core.tenantPassword = r.arg("newPassword");
        JSONObject patch = new JSONObject();
        patch.put("password", core.tenantPassword);
        store.update("employees", admin().getString("id"), patch);
        return null;
    }

    private JSONObject admin() {
        return store.find("employees", Map.of("employeeCode", "0000")).get(0);
    }

    // ---- clearing data, deleting the account ----

    /** The business data of one kind (CLEAR_SALES: the sales) is removed, after the password and the SMS code. */
    private Object clearData(Req r) {
        if (!accountPassword(r.arg("password"))) return Reply.error(Backend.TENANT_PASSWORD_FAILED, "密码错误");
        if (!codeOk(r, store.tenant().getString("mobilePhone"), "RESET")) return Reply.error(Backend.LOGIN_FAILED, "验证码错误");
        String collection = CLEARED.get(Objects.toString(r.arg("operateType"), ""));
        if (collection == null) return Reply.error(Backend.DOCUMENT_ERROR, "未知的数据类型");
        for (JSONObject row : store.find(collection, Map.of())) store.remove(collection, row.getString("id"));
        return null;
    }

    private static final Map<String, String> CLEARED = Map.of("CLEAR_SALES", "sales");

    private Object deleteAccount(Req r) {
        if (!accountPassword(r.arg("password"))) return Reply.error(Backend.TENANT_PASSWORD_FAILED, "密码错误");
        if (!codeOk(r, store.tenant().getString("mobilePhone"), "delete")) return Reply.error(Backend.LOGIN_FAILED, "验证码错误");
        JSONObject gone = new JSONObject();
        gone.put("delFlag", true);
        store.updateTenant(gone);
        return null;
    }

    // ---- referrals ----

    /** Another shop on the platform (the store's "platform-tenants") by its account name, or null. */
    private JSONObject referred(String username) {
        return store.find("platform-tenants", Map.of("username", Objects.toString(username, ""))).stream().findFirst().orElse(null);
    }

    /** Stores a referral of another shop, under review, with that shop's details; an edit replaces the one with its id. */
    private Object recommend(Req r) {
        JSONObject item = r.json(), target = referred(item.getString("targetUsername"));
        if (target == null) return Reply.error(Backend.DOCUMENT_NOT_EXIST, "账号不存在");
        for (String k : new String[]{"tenantType", "firstAddress", "secondAddress", "thirdAddress", "fourthAddress", "marketName", "tenantName"})
            item.put("target" + Character.toUpperCase(k.charAt(0)) + k.substring(1), target.get(k));
        item.put("state", 1); // 审核中
        return item.getString("id") == null ? store.insert("recommends", item) : store.update("recommends", item.getString("id"), item);
    }

    // ---- about ----

    /** The download page's QR code, as Base64 PNG, size pixels wide (at least 200). */
    private Object appQrCode(Req r) throws Exception {
        return java.util.Base64.getEncoder().encodeToString(qrPng("https://download.example/app?appType=" + r.arg("appType"),
                Math.max(200, parseInt(r.arg("size")))));
    }

    /** A QR code of the text as a PNG, size pixels wide. */
    static byte[] qrPng(String text, int size) throws Exception {
        com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter().encode(
                text, com.google.zxing.BarcodeFormat.QR_CODE, size, size);
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(size, size, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < size; x++)
            for (int y = 0; y < size; y++) image.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    // ---- payment QR codes ----

    private static final Map<String, String> CODE_FIELDS = Map.of("ALIPAY_CODE", "personalAlipayCodeLinkUrl",
            "WECHAT_CODE", "personalWechatCodeLinkUrl", "YLK_CODE", "personalYlkCodeLinkUrl");

    /** A new code takes its page's place. */
    private Object addFile(Req r) {
        JSONObject file = r.json();
        for (JSONObject old : store.find("tenant-files", Map.of("fileType", file.getString("fileType"))))
            if (Objects.equals(old.getInteger("px"), file.getInteger("px"))) removeFile(old);
        file.put("enableFlag", false);
        return store.insert("tenant-files", file);
    }

    /** Enabling a code makes it the shop's code of its type; the others of the type are no longer enabled. */
    private Object enableFile(Req r) {
        JSONObject file = liveFile(r.arg("id"));
        if (file == null) return Reply.error(Backend.DOCUMENT_NOT_EXIST, "数据不存在");
        for (JSONObject other : store.find("tenant-files", Map.of("fileType", file.getString("fileType")))) {
            JSONObject flag = new JSONObject();
            flag.put("enableFlag", other.getString("id").equals(file.getString("id")));
            store.update("tenant-files", other.getString("id"), flag);
        }
        JSONObject tenant = new JSONObject();
        tenant.put(CODE_FIELDS.get(file.getString("fileType")), file.getString("fileLinkUrl"));
        store.updateTenant(tenant);
        return store.get("tenant-files", file.getString("id"));
    }

    private Object removeFile(Req r) {
        JSONObject file = liveFile(r.arg("id"));
        if (file == null) return Reply.error(Backend.DOCUMENT_NOT_EXIST, "数据不存在");
        removeFile(file);
        return null;
    }

    private JSONObject liveFile(String id) {
        JSONObject file = store.get("tenant-files", id);
        return file == null || file.getBooleanValue("delFlag") ? null : file;
    }

    private void removeFile(JSONObject file) {
        store.remove("tenant-files", file.getString("id"));
        if (file.getBooleanValue("enableFlag")) {
            JSONObject tenant = new JSONObject();
            tenant.put(CODE_FIELDS.get(file.getString("fileType")), "");
            store.updateTenant(tenant);
        }
    }

    // ---- month closing ----

    /** The closed months between st and et (days), and the latest closed month of all (yyyy-MM). */
    private Object closedMonths(Req r) {
        String st = Objects.toString(r.arg("st"), ""), et = Objects.toString(r.arg("et"), "");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : store.find("order-close", Map.of())) {
            String day = row.getString("closedMonth").substring(0, 10);
            if ((st.isEmpty() || day.compareTo(st.substring(0, Math.min(10, st.length()))) >= 0)
                    && (et.isEmpty() || day.compareTo(et.substring(0, Math.min(10, et.length()))) <= 0)) rows.add(row);
        }
        Reply reply = Reply.ok(rows);
        reply.total = rows.size();
        JSONObject last = lastClosed();
        reply.others = new java.util.HashMap<>();
        reply.others.put("LAST_ORDER_CLOSED_MONTH", last == null ? "" : last.getString("closedMonth").substring(0, 7));
        return reply;
    }

    private JSONObject lastClosed() {
        return store.find("order-close", Map.of()).stream()
                .max(java.util.Comparator.comparing((JSONObject row) -> row.getString("closedMonth"))).orElse(null);
    }

    private boolean employeePassword(Req r) {
        List<JSONObject> found = store.find("employees", Map.of("employeeCode", Objects.toString(r.session.employeeCode, "")));
        return !found.isEmpty() && Objects.equals(found.get(0).getString("password"), r.arg("password"));
    }

    private Object closeMonth(Req r) {
        if (!employeePassword(r)) return Reply.error(Backend.TENANT_PASSWORD_FAILED, "密码错误");
        String month = r.arg("closedMonth") + "-01 00:00:00";
        JSONObject last = lastClosed();
        if (last != null && last.getString("closedMonth").compareTo(month) >= 0) return Reply.error(Backend.DOCUMENT_ERROR, "该月份已封账");
        JSONObject row = new JSONObject();
        row.put("closedMonth", month);
        row.put("state", 1);
        return store.insert("order-close", row);
    }

    private Object reopenMonth(Req r) {
        if (!employeePassword(r)) return Reply.error(Backend.TENANT_PASSWORD_FAILED, "密码错误");
        JSONObject last = lastClosed();
        if (last == null || !last.getString("id").equals(r.arg("id"))) return Reply.error(Backend.DOCUMENT_ERROR, "先解封最近月份封账");
        store.remove("order-close", last.getString("id"));
        return null;
    }
}
