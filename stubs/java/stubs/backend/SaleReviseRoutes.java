// Stand-in for the app's backend (used by the tests and by the README's start command): the sale
// endpoints for changing documents: the check before a sale or return is revised (a voided or
// already revised document is refused with its state), and the revise itself: the old version is
// kept as revised (state 9) and the new one, with the same number and date, gets its totals worked
// out from its lines as a new sale does (SaleRoutes.putTotals); the change of its credit part goes
// onto the customer's balance. The changed-documents list: supplemented (entered after their day),
// revised or voided documents, filtered by the time of that change. The customer-expense
// documents: the expense lines of the stored sales, one document a sale, with their sum.
package stubs.backend;

import com.alibaba.fastjson2.JSONObject;

import stubs.backend.Backend.Reply;
import stubs.backend.Backend.Req;

import java.math.BigDecimal;
import java.util.Map;

final class SaleReviseRoutes {

    /** The code the app reads as "the document's state changed meanwhile" (others.state says to what). */
    static final String STATE_CHANGED = "sync.000001";

    private final Store store;

    private SaleReviseRoutes(Store store) {
        this.store = store;
    }

    static void install(Backend b) {
        SaleReviseRoutes s = new SaleReviseRoutes(b.store());
        for (String type : new String[]{"XS", "XT"}) b.route("GET /api/tenant/docs/" + type + "/{id}/check/{state}", s::check);
        b.route("PUT /api/tenant/sales", s::revise);
        b.route("GET /api/tenant/sales/opt", s::changed);
        b.route("GET /api/tenant/vip/sz", s::expenses);
    }

    /** Refuses a document that is gone, voided or already revised; the app shows why and reloads or leaves. */
    private Object check(Req r) {
        JSONObject sale = store.get("sales", r.arg("id"));
        if (sale == null) return Reply.error(Backend.DOCUMENT_NOT_EXIST, "单据不存在");
        return stateChanged(sale);
    }

    private static Reply stateChanged(JSONObject sale) {
        int state = sale.getIntValue("state", 1);
        if (state == 1) return null;
        Reply reply = Reply.error(STATE_CHANGED, state == 0 ? "单据已作废" : "单据已修改");
        reply.others = Map.of("state", state);
        return reply;
    }

    /** A revised sale or return: lines, expenses, returned baskets, rounding and payments as sent. */
    private Object revise(Req r) {
        JSONObject in = r.json();
        JSONObject old = in.getString("id") == null ? null : store.get("sales", in.getString("id"));
        if (old == null) return Reply.error(Backend.DOCUMENT_NOT_EXIST, "单据不存在");
        Reply refused = stateChanged(old);
        if (refused != null) return refused;
        JSONObject sale = old.clone();
        sale.remove("id");
        sale.putAll(in);
        sale.remove("id");
        BigDecimal credit = SaleRoutes.putTotals(store, sale);
        sale.put("modifiedTime", Store.now());
        sale.put("originalId", old.getString("id"));
        JSONObject mark = new JSONObject();
        mark.put("state", 9);
        mark.put("modifiedTime", sale.get("modifiedTime"));
        store.update("sales", old.getString("id"), mark);
        JSONObject stored = store.insert("sales", sale);
        Reply reply = Reply.ok(null);
        JSONObject vip = sale.getString("vipId") == null ? null : store.get("vips", sale.getString("vipId"));
        BigDecimal change = credit.subtract(Store.money(old, "qkMoney"));
        if (vip != null) {
            JSONObject balance = new JSONObject();
            balance.put("accountBalance", Store.money(vip, "accountBalance").subtract(change));
            if (change.signum() != 0) store.update("vips", vip.getString("id"), balance);
            reply.others = balance;
        }
        reply.data = VipRoutes.withBalances(store, stored); // with the balances after the change of its credit part
        return reply;
    }

    /**
     * Documents of the given types changed in st..et, newest change first, a page at a time: state 1
     * the supplemented ones (dated before the day they were entered), 9 the revised, 0 the voided.
     */
    private Object changed(Req r) {
        Map<String, String> q = r.query;
        String state = q.getOrDefault("state", "1");
        String when = "0".equals(state) ? "rejectedTime" : "9".equals(state) ? "modifiedTime" : "recordedTime";
        java.util.List<String> types = java.util.List.of(q.getOrDefault("documentType", "").split(","));
        Long st = Store.millis(q.get("st"), false), et = Store.millis(q.get("et"), true);
        java.util.List<JSONObject> rows = store.find("sales", Map.of("state", state));
        rows.removeIf(d -> !types.contains(d.getString("documentType")) || d.get(when) == null
                || "1".equals(state) && Store.format(new java.util.Date(Store.millisOr(d.get("createdTime"), 0)), "yyyy-MM-dd")
                        .equals(Store.format(new java.util.Date(Store.millisOr(d.get("recordedTime"), 0)), "yyyy-MM-dd"))
                || st != null && Store.millisOr(d.get(when), 0) < st || et != null && Store.millisOr(d.get(when), 0) > et);
        rows.sort(java.util.Comparator.comparingLong((JSONObject d) -> Store.millisOr(d.get(when), 0)).reversed());
        int size = Integer.parseInt(q.getOrDefault("pageSize", "10")), from = (Math.max(1, Integer.parseInt(q.getOrDefault("pageIndex", "1"))) - 1) * size;
        Reply reply = Reply.ok(from >= rows.size() ? java.util.List.of() : rows.subList(from, Math.min(rows.size(), from + size)));
        reply.total = rows.size();
        JSONObject stat = new JSONObject();
        stat.put("recordCount", rows.size());
        reply.statistics = stat;
        return reply;
    }

    /** The expenses of the sales of that state (by employee, customer keyword, st..et), newest first, paged by pt (a createdTimestamp), with count and sum. */
    private Object expenses(Req r) {
        Map<String, String> q = r.query;
        java.util.List<JSONObject> rows = new java.util.ArrayList<>();
        for (JSONObject sale : store.page("sales", Map.of("state", q.getOrDefault("state", "1"), "createdUser", q.getOrDefault("createdUser", ""),
                "st", q.getOrDefault("st", ""), "et", q.getOrDefault("et", ""), "sortType", "desc", "sortField", "createdTimestamp")).rows()) {
            java.util.List<JSONObject> lines = Store.list(sale, "szList");
            String kw = q.get("kw");
            if (lines.isEmpty() || kw != null && !kw.isEmpty() && !String.valueOf(sale.getString("vipName")).contains(kw)) continue;
            JSONObject doc = new JSONObject();
            for (String f : new String[]{"id", "vipId", "vipCode", "vipName", "createdTime", "createdTimestamp", "recordedTime", "createdUser", "state"}) doc.put(f, sale.get(f));
            doc.put("saleId", sale.getString("id"));
            doc.put("documentType", "HYXSZC");
            BigDecimal sum = BigDecimal.ZERO;
            for (JSONObject line : lines) {
                JSONObject type = line.getString("szTypeId") == null ? null : store.get("sz-types", line.getString("szTypeId"));
                if (type != null) line.put("szTypeName", type.getString("szTypeName"));
                sum = sum.add(Store.money(line, "szMoney"));
            }
            doc.put("szList", lines);
            doc.put("totalMoney", sum);
            rows.add(doc);
        }
        JSONObject stat = new JSONObject();
        stat.put("recordCount", rows.size());
        stat.put("totalMoney", rows.stream().map(d -> Store.money(d, "totalMoney")).reduce(BigDecimal.ZERO, BigDecimal::add));
        Long pt = Store.millis(q.get("pt"), false);
        if (pt != null) rows.removeIf(d -> d.getLongValue("createdTimestamp") >= pt); // the list's cursor: the last row's createdTimestamp
        Reply reply = Reply.ok(rows.subList(0, Math.min(rows.size(), Integer.parseInt(q.getOrDefault("pageSize", "10")))));
        reply.total = stat.getIntValue("recordCount");
        reply.statistics = stat;
        return reply;
    }
}
