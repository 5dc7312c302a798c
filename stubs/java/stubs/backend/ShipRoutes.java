// Stand-in for the app's backend (used by the tests and by the README's start command): the shipping
// side — the shipping mini-program's QR code for the tenant (a PNG drawn with ZXing, sent as a data URL);
// shipper performance: completed shipments (collection "ship") with their sales, and the commission
// summed from the sales' lines; the tenant's WeChat followers (collection "tenant-wechats") and which shipper
// each is bound to (collection "r-shipper-wechats"); the dispatch board: shipments by shipper and state,
// completed, withdrawn, voided and handed to another shipper, each change but completion traced with its employee; a customer's preset car numbers and addresses
// (the shipItemList kept on the customer, collection "vips") in their order; the car numbers a customer's
// sales were last delivered to, and the addresses any sale was last delivered to.
package stubs.backend;

import com.alibaba.fastjson2.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

final class ShipRoutes {

    /** The QR code's side in pixels. */
    static final int QR_SIZE = 280;

    private final Store store;

    private ShipRoutes(Store store) {
        this.store = store;
    }

    static void install(Backend b) {
        ShipRoutes s = new ShipRoutes(b.store());
        b.route("GET /api/tenant/ship/yj", s::performance);
        b.route("GET /api/tenant/ship", s::board);
        b.route("POST /api/tenant/ship/complete", r -> s.move(r, 3, "completeTime", false, 0));
        b.route("DELETE /api/tenant/ship/complete", r -> s.move(r, 2, null, true, 2));
        b.route("DELETE /api/tenant/ship/assign", r -> s.move(r, 0, "rejectedTime", false, 4));
        b.route("POST /api/tenant/ship/assign", r -> {
            JSONObject ship = s.store.get("ship", Objects.toString(r.arg("id"), ""));
            if (ship == null) return Backend.Reply.error(Backend.DOCUMENT_NOT_EXIST, "送货单不存在");
            JSONObject patch = new JSONObject();
            patch.put("shipperId", r.arg("targetShipperId"));
            patch.put("assignTime", Store.now());
            patch.put("traceList", s.traced(r, ship, 3));
            return s.store.update("ship", ship.getString("id"), patch);
        });
        b.route("GET /api/tenant-wechat/shipper", s::followers);
        b.route("GET /api/tenant/vips/{id}/ship-item", r -> {
            JSONObject vip = s.store.get("vips", r.arg("id"));
            List<JSONObject> items = new ArrayList<>(vip == null ? List.of() : Store.list(vip, "shipItemList"));
            items.sort(Comparator.comparingInt(i -> i.getIntValue("px")));
            return items;
        });
        b.route("GET /api/tenant/vips/ship-address/recent", r -> s.recent(null, "receiveAddress"));
        b.route("GET /api/tenant/vips/{id}/ship-car/recent", r -> s.recent(r.arg("id"), "receiveCarNo"));
        b.route("POST /api/tenant/r-shipper-wechats", s::bind);
        b.route("DELETE /api/tenant/r-shipper-wechats/{id}", r -> {
            for (JSONObject link : s.store.find("r-shipper-wechats", Map.of()))
                if (r.arg("id").equals(link.getString("id")) || r.arg("id").equals(link.getString("wechatId"))) s.store.remove("r-shipper-wechats", link.getString("id"));
            return null;
        });
        b.route("GET /api/tenant/shipper/basic", r -> {
            Map<String, String> q = new java.util.HashMap<>(r.query);
            q.put("sortField", "px");
            return Backend.Reply.page(s.store.page("shipper", q));
        });
        b.route("GET /api/tenant-wechat/wxa/ship/wxacode", r -> s.qrCode("pages/ship/index?tenantId=" + s.store.tenant().getString("tenantId")));
    }

    /** Completed shipments newest first: shipperId, st/et and pt (completed before it) on completeTime, pageSize (a page ends with its last day); each with its sale. */
    private Object performance(Backend.Req r) {
        Long st = Store.millis(r.query.get("st"), false), et = Store.millis(r.query.get("et"), true), pt = Store.millis(r.query.get("pt"), false);
        String shipperId = r.query.get("shipperId");
        List<JSONObject> rows = new ArrayList<>();
        BigDecimal yj = BigDecimal.ZERO;
        for (JSONObject ship : store.find("ship", Map.of("shipState", "3"))) {
            long done = Store.millisOr(ship.get("completeTime"), 0);
            if (shipperId != null && !shipperId.isEmpty() && !shipperId.equals(ship.getString("shipperId"))) continue;
            if (st != null && done < st || et != null && done > et) continue;
            JSONObject sale = store.get("sales", Objects.toString(ship.getString("saleId"), ""));
            JSONObject shipper = store.get("shipper", Objects.toString(ship.getString("shipperId"), ""));
            ship.put("sale", sale);
            ship.put("shipperName", shipper == null ? null : shipper.getString("shipperName"));
            for (JSONObject line : sale == null ? List.<JSONObject>of() : Store.list(sale, "productList")) yj = yj.add(Store.money(line, "shipYjMoney"));
            rows.add(ship);
        }
        rows.sort(Comparator.comparingLong((JSONObject x) -> Store.millisOr(x.get("completeTime"), 0)).reversed());
        JSONObject stat = new JSONObject();
        stat.put("recordCount", rows.size());
        stat.put("shipYjMoney", yj);
        if (pt != null) rows.removeIf(x -> Store.millisOr(x.get("completeTime"), 0) >= pt);
        int size = Math.min(rows.size(), Integer.parseInt(r.query.getOrDefault("pageSize", "10")));
        java.util.function.Function<Integer, String> day = i -> Store.format(new java.util.Date(Store.millisOr(rows.get(i).get("completeTime"), 0)), "yyyy-MM-dd");
        while (size > 0 && size < rows.size() && day.apply(size).equals(day.apply(size - 1))) size++; // the next pt is the last row's day: a page ends with its day
        Backend.Reply reply = Backend.Reply.ok(rows.subList(0, size));
        reply.statistics = stat;
        return reply;
    }

    /** The followers with the shipper each is bound to: state 2 the followers shown (not hidden by showFlag), else all; keyword on the nickname; recordCount and the bound count (totalCount). */
    private Object followers(Backend.Req r) {
        String state = Objects.toString(r.query.get("state"), ""), kw = r.query.get("keyword");
        List<JSONObject> rows = new ArrayList<>();
        int bound = 0;
        for (JSONObject user : store.find("tenant-wechats", Map.of())) {
            JSONObject row = new JSONObject();
            row.put("wechatId", user.getString("id"));
            row.put("nickName", user.getString("nickName"));
            row.put("openId", user.getString("openId"));
            row.put("createdTime", user.get("createdTime"));
            JSONObject link = store.find("r-shipper-wechats", Map.of("wechatId", user.getString("id"))).stream().findFirst().orElse(null);
            JSONObject shipper = link == null ? null : store.get("shipper", link.getString("shipperId"));
            if (shipper != null) {
                row.put("shipperWechatId", link.getString("id"));
                row.put("shipperId", shipper.getString("id"));
                row.put("shipperCode", shipper.getString("shipperCode"));
                row.put("shipperName", shipper.getString("shipperName"));
                bound++;
            }
            if ("2".equals(state) && Boolean.FALSE.equals(user.getBoolean("showFlag"))) continue;
            if (kw != null && !kw.isEmpty() && !Objects.toString(row.getString("nickName"), "").contains(kw)) continue;
            rows.add(row);
        }
        int size = Integer.parseInt(r.query.getOrDefault("pageSize", "10"));
        int from = (Math.max(1, Integer.parseInt(r.query.getOrDefault("pageIndex", "1"))) - 1) * size;
        Backend.Reply reply = Backend.Reply.ok(from >= rows.size() ? List.of() : rows.subList(from, Math.min(rows.size(), from + size)));
        JSONObject stat = new JSONObject();
        stat.put("recordCount", rows.size());
        stat.put("totalCount", bound);
        reply.statistics = stat;
        return reply;
    }

    /** Binds a follower to a shipper (no id), or moves its binding (id) to another shipper. */
    private Object bind(Backend.Req r) {
        JSONObject link = new JSONObject();
        link.put("wechatId", r.arg("wechatId"));
        link.put("shipperId", r.arg("shipperId"));
        String id = r.arg("id");
        return id == null || id.isEmpty() ? store.insert("r-shipper-wechats", link) : store.update("r-shipper-wechats", id, link);
    }

    /** Shipments newest first by sortField: shipperId, shipState, saleCode, vipKw, st/et, pt (before it), pageSize; each with its sale. */
    private Object board(Backend.Req r) {
        Map<String, String> q = new java.util.HashMap<>();
        for (String k : List.of("shipperId", "shipState")) if (r.query.get(k) != null) q.put(k, r.query.get(k));
        String field = r.query.getOrDefault("sortField", "createdTime").replace("m.", "");
        Long st = Store.millis(r.query.get("st"), false), et = Store.millis(r.query.get("et"), true), pt = Store.millis(r.query.get("pt"), false);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject ship : store.find("ship", q)) {
            JSONObject sale = store.get("sales", Objects.toString(ship.getString("saleId"), ""));
            ship.put("sale", sale);
            long t = at(ship, field);
            if (st != null && t < st || et != null && t > et) continue;
            String code = r.query.get("saleCode"), kw = r.query.get("vipKw");
            if (code != null && !code.isEmpty() && (sale == null || !Objects.toString(sale.getString("saleCode"), "").contains(code))) continue;
            if (kw != null && !kw.isEmpty() && (sale == null || !Objects.toString(sale.getString("vipName"), "").contains(kw))) continue;
            rows.add(ship);
        }
        rows.sort(Comparator.comparingLong((JSONObject x) -> at(x, field)).reversed());
        JSONObject stat = new JSONObject();
        stat.put("recordCount", rows.size());
        if (pt != null) rows.removeIf(x -> at(x, field) >= pt);
        Backend.Reply reply = Backend.Reply.ok(rows.subList(0, Math.min(rows.size(), Integer.parseInt(r.query.getOrDefault("pageSize", "10")))));
        reply.statistics = stat;
        return reply;
    }

    /** A shipment's time in the sortField: for createdTime its sale's createdTimestamp (the board's cursor there), else its own field. */
    private static long at(JSONObject ship, String field) {
        JSONObject sale = ship.getJSONObject("sale");
        return "createdTime".equals(field) && sale != null && sale.get("createdTimestamp") != null ? sale.getLongValue("createdTimestamp") : Store.millisOr(ship.get(field), 0);
    }

    /** Moves a shipment to a state, stamping the time field when given; a withdrawal marks it as taken back; op (when not 0) is traced. */
    private Object move(Backend.Req r, int state, String stamp, boolean withdrawn, int op) {
        JSONObject ship = store.get("ship", Objects.toString(r.arg("id"), ""));
        if (ship == null) return Backend.Reply.error(Backend.DOCUMENT_NOT_EXIST, "送货单不存在");
        JSONObject patch = new JSONObject();
        patch.put("shipState", state);
        patch.put("modifiedTime", Store.now());
        if (stamp != null) patch.put(stamp, Store.now());
        if (withdrawn) patch.put("didCancelComplete", true);
        if (op != 0) patch.put("traceList", traced(r, ship, op));
        return store.update("ship", ship.getString("id"), patch);
    }

    /** The shipment's trace with one more record: the operation (2 withdrawn, 3 handed over, 4 voided), by the signed-in employee, now. */
    private List<JSONObject> traced(Backend.Req r, JSONObject ship, int op) {
        List<JSONObject> trace = new ArrayList<>(Store.list(ship, "traceList"));
        JSONObject employee = r.session == null || r.session.employeeCode == null ? null
                : store.find("employees", Map.of("employeeCode", r.session.employeeCode)).stream().findFirst().orElse(null);
        JSONObject record = new JSONObject();
        record.put("optType", op);
        record.put("modifiedUser", employee == null ? null : employee.getString("id"));
        record.put("employeeName", employee == null ? null : employee.getString("employeeName"));
        record.put("modifiedTime", Store.now());
        trace.add(record);
        return trace;
    }

    /** The last distinct values of a sale field (car number, address) sales delivered to, newest first: the customer's sales, or all when no customer is named. */
    private List<String> recent(String vipId, String field) {
        List<JSONObject> sales = new ArrayList<>(store.find("sales", vipId == null ? Map.of() : Map.of("vipId", vipId)));
        sales.sort(Comparator.comparingLong((JSONObject x) -> Store.millisOr(x.get("createdTime"), 0)).reversed());
        List<String> values = new ArrayList<>();
        for (JSONObject sale : sales) {
            String value = sale.getString(field);
            if (value != null && !value.isEmpty() && !values.contains(value) && values.size() < 10) values.add(value);
        }
        return values;
    }

    /** A PNG QR code of the text, as a data URL. */
    private String qrCode(String text) throws Exception {
        return "data:image/png;base64," + Base64.getEncoder().encodeToString(SettingRoutes.qrPng(text, QR_SIZE));
    }
}
