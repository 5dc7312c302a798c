// Stand-in for the app's backend (used by the tests and by the README's start command): a supplier's
// money documents (settlement GSJS, selective settlement GSXDJS of chosen purchases, prepayment GSYF,
// refund GSTK, opening debt GSQK), numbered, with their effect on the supplier's balance, which a void
// takes back; the statement of a supplier (/supplies/dz) with the running balance after each document
// and what a selective settlement paid of each purchase, worked out from the stored documents; the
// settlement and opening-debt lists, and the documents one settlement paid; the signed-in employee
// (its password checks a refund).
package stubs.backend;

import com.alibaba.fastjson2.JSONObject;

import stubs.backend.Backend.Reply;
import stubs.backend.Backend.Req;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class SupplierRoutes {

    /** Payment documents: what they pay moves the balance down. */
    private static final Set<String> PAYMENTS = Set.of("GSJS", "GSXDJS", "GSYF", "GSTK");

    private final Store store;

    private SupplierRoutes(Store store) {
        this.store = store;
    }

    static void install(Backend b) {
        SupplierRoutes s = new SupplierRoutes(b.store());
        b.route("GET /api/tenant/supplies/dz", s::statement);
        b.route("GET /api/tenant/supplies/pay", r -> s.list(r, PAYMENTS));
        b.route("GET /api/tenant/supplies/qk", r -> s.list(r, Set.of("GSQK")));
        b.route("GET /api/tenant/supplies/{id}/pay", r -> s.settlementsOf(r.arg("id")));
        b.route("GET /api/tenant/employees/current", r -> s.store.find("employees", Map.of("employeeCode", r.session.employeeCode)).stream().findFirst()
                .map(e -> (Object) e).orElse(Reply.error(Backend.DOCUMENT_NOT_EXIST, "职员不存在"))); // the refund's password check
    }

    /** A supplier's money document rather than a purchase or return (SupplyRoutes hands these over). */
    static boolean isPayment(JSONObject doc) {
        return PAYMENTS.contains(doc.getString("documentType")) || "GSQK".equals(doc.getString("documentType"));
    }

    /** Stores a money document: number, totals from its pay lines, and its change of the supplier's balance. */
    static Object savePayment(Store store, Req r, JSONObject doc) {
        JSONObject supplier = store.get("suppliers", doc.getString("supplierId"));
        if (supplier == null) return Reply.error(Backend.DOCUMENT_ERROR, "供商不存在");
        BigDecimal paid = BigDecimal.ZERO, discount = BigDecimal.ZERO;
        StringBuilder modes = new StringBuilder();
        for (JSONObject pay : Store.list(doc, "payList")) {
            if ("YH".equals(pay.getString("payMode"))) discount = discount.add(Store.money(pay, "money"));
            else {
                paid = paid.add(Store.money(pay, "money"));
                modes.append(modes.length() == 0 ? "" : ",").append(pay.getString("payMode"));
            }
        }
        String type = doc.getString("documentType");
        BigDecimal change;
        if ("GSQK".equals(type)) {
            change = Store.money(doc, "realMoney");
            doc.put("qkMoney", change);
        } else {
            change = paid.add(discount).negate();
            doc.put("actualPaidMoney", paid);
            doc.put("payDiscountMoney", discount);
            doc.put("payMoney", paid);
            doc.put("realMoney", paid.add(discount));
            doc.put("payModes", modes.toString());
        }
        doc.put("totalRealMoney", doc.get("realMoney"));
        doc.put("balanceChange", change);
        doc.put("supplyCode", store.docNumber(type));
        doc.put("supplierCode", supplier.getString("supplierCode"));
        doc.put("supplierName", supplier.getString("supplierName"));
        doc.put("employeeCode", r.session.employeeCode);
        store.find("employees", Map.of("employeeCode", r.session.employeeCode)).forEach(e -> {
            doc.put("createdUser", e.getString("id"));
            doc.put("employeeName", e.getString("employeeName"));
        });
        doc.put("state", 1);
        doc.putIfAbsent("createdTime", Store.now());
        doc.putIfAbsent("recordedTime", doc.get("createdTime"));
        JSONObject balance = new JSONObject();
        balance.put("accountBalance", Store.money(supplier, "accountBalance").add(change));
        store.update("suppliers", supplier.getString("id"), balance);
        Reply reply = Reply.ok(store.insert("supplies", doc));
        reply.others = balance;
        return reply;
    }

    /** Voids a money document and takes its change of the balance back. */
    static Object voidPayment(Store store, JSONObject doc, Req r) {
        JSONObject supplier = store.get("suppliers", doc.getString("supplierId"));
        Reply reply = Reply.ok(store.voidDoc("supplies", doc.getString("id"), r.arg("description")));
        JSONObject balance = new JSONObject();
        balance.put("accountBalance", Store.money(supplier, "accountBalance").subtract(Store.money(doc, "balanceChange")));
        store.update("suppliers", supplier.getString("id"), balance);
        reply.others = balance;
        return reply;
    }

    /** Voids the settlements named in the body's supplyList (the reconciliation's void); the last one's balance in others. */
    static Object voidPayments(Store store, Req r) {
        JSONObject body = r.json();
        Object reply = Reply.error(Backend.DOCUMENT_NOT_EXIST, "单据不存在或已作废");
        for (JSONObject named : Store.list(body, "supplyList")) {
            JSONObject doc = store.get("supplies", named.getString("id"));
            if (doc == null || doc.getIntValue("state") == 0 || !isPayment(doc)) return Reply.error(Backend.DOCUMENT_NOT_EXIST, "单据不存在或已作废");
            reply = voidPayment(store, doc, r);
        }
        return reply;
    }

    /** The documents one selective settlement paid (GET /supplies?payId=), oldest first, a page (pageSize) after pt (their createdTimestamp). */
    static Object paidDocs(Store store, Req r) {
        JSONObject pay = store.get("supplies", r.query.get("payId"));
        List<JSONObject> rows = new ArrayList<>();
        if (pay != null) for (JSONObject linked : Store.list(pay, "supplyList")) {
            JSONObject doc = store.get("supplies", linked.getString("id"));
            if (doc != null) rows.add(doc);
        }
        rows.forEach(x -> x.put("createdTimestamp", Store.millisOr(x.get("createdTime"), 0))); // the list pages by the last row's
        rows.sort(Comparator.comparingLong(x -> x.getLongValue("createdTimestamp")));
        int total = rows.size();
        Long pt = Store.millis(r.query.get("pt"), false);
        if (pt != null) rows.removeIf(x -> x.getLongValue("createdTimestamp") <= pt);
        Reply reply = Reply.ok(new ArrayList<>(rows.subList(0, Math.min(rows.size(), Integer.parseInt(r.query.getOrDefault("pageSize", "10"))))));
        reply.total = total;
        return reply;
    }

    /** The live selective settlements that paid a document. */
    private List<JSONObject> settlementsOf(String id) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject pay : store.find("supplies", Map.of("state", "1", "documentType", "GSXDJS")))
            if (Store.list(pay, "supplyList").stream().anyMatch(d -> id.equals(d.getString("id")))) out.add(pay);
        return out;
    }

    /** A document's change of its supplier's balance: a purchase's credit part, or a money document's. */
    private static BigDecimal change(JSONObject doc) {
        return doc.containsKey("balanceChange") ? Store.money(doc, "balanceChange") : Store.money(doc, "qkMoney");
    }

    /**
     * A supplier's statement: its documents in st/et (state), oldest first (sortType desc: newest), each with the
     * balance after it and what selective settlements paid of its credit; dzType 1 keeps only those with credit
     * still unpaid. Paged after pid or the pt timestamp; totals of all matching, its period (Reply.period), the balance
     * before it (openingBalance), and now and at et in others.
     */
    private Object statement(Req r) {
        Map<String, String> q = r.query;
        String supplierId = q.getOrDefault("supplierId", "");
        List<JSONObject> all = store.find("supplies", Map.of("supplierId", supplierId, "state", "1"));
        all.sort(Comparator.comparingLong((JSONObject x) -> Store.millisOr(x.get("createdTime"), 0)).thenComparing(x -> Long.parseLong(x.getString("id"))));
        BigDecimal running = BigDecimal.ZERO;
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject doc : all) {
            running = running.add(change(doc));
            doc.put("balanceAfter", running);
            doc.put("createdTimestamp", Store.millisOr(doc.get("createdTime"), 0));
            BigDecimal paid = settlementsOf(doc.getString("id")).isEmpty() ? BigDecimal.ZERO : Store.money(doc, "qkMoney");
            doc.put("qkPaidMoney", paid);
            if (doc.containsKey("qkMoney")) doc.put("actualQkMoney", Store.money(doc, "qkMoney").subtract(paid));
            if ("1".equals(q.get("dzType")) && (PAYMENTS.contains(doc.getString("documentType")) || Store.money(doc, "actualQkMoney").signum() == 0)) continue;
            rows.add(doc);
        }
        Long st = Store.millis(q.get("st"), false), et = Store.millis(q.get("et"), true);
        if (st != null) rows.removeIf(x -> x.getLongValue("createdTimestamp") < st);
        if (et != null) rows.removeIf(x -> x.getLongValue("createdTimestamp") > et);
        boolean desc = "desc".equals(q.get("sortType"));
        if (desc) java.util.Collections.reverse(rows);
        JSONObject stat = new JSONObject();
        stat.put("recordCount", rows.size());
        for (String[] f : new String[][]{{"supplyCount", "totalCount"}, {"supplyWeight", "totalWeight"}, {"realMoney", "realMoney"},
                {"totalRealMoney", "totalRealMoney"}, {"qkMoney", "actualQkMoney"}})
            stat.put(f[0], rows.stream().filter(x -> !f[0].startsWith("supply") || List.of("JH", "JT").contains(x.getString("documentType")))
                    .map(x -> Store.money(x, f[1])).reduce(BigDecimal.ZERO, BigDecimal::add));
        Reply reply = new Reply();
        Long from = reply.period(q.get("st"), q.get("et"), rows);
        if (from != null) reply.openingBalance = balanceAt(all, from - 1);
        String pid = q.get("pid");
        Long pt = Store.millis(q.get("pt"), false);
        if (pid != null && !pid.isEmpty()) {
            int at = 0;
            while (at < rows.size() && !pid.equals(rows.get(at).getString("id"))) at++;
            rows = rows.subList(Math.min(at + 1, rows.size()), rows.size());
        } else if (pt != null) {
            rows.removeIf(x -> desc ? x.getLongValue("createdTimestamp") >= pt : x.getLongValue("createdTimestamp") <= pt);
        }
        reply.data = new ArrayList<>(rows.subList(0, Math.min(Integer.parseInt(q.getOrDefault("pageSize", "10")), rows.size())));
        reply.total = stat.getIntValue("recordCount");
        reply.statistics = stat;
        JSONObject supplier = store.get("suppliers", supplierId);
        reply.others = new JSONObject();
        reply.others.put("accountBalance", supplier == null ? 0 : Store.money(supplier, "accountBalance"));
        reply.others.put("timeAccountBalance", balanceAt(all, et));
        return reply;
    }

    /** The balance at that time (null: now): after the last of the documents (oldest first) made up to it. */
    private static BigDecimal balanceAt(List<JSONObject> docs, Long time) {
        return docs.stream().filter(x -> time == null || x.getLongValue("createdTimestamp") <= time)
                .map(x -> Store.money(x, "balanceAfter")).reduce((a, last) -> last).orElse(BigDecimal.ZERO);
    }

    /** Money documents of the given types, newest first: state, supplierId, st/et, kw, pt cursor, pageSize; totals of all matching. */
    private Object list(Req r, Set<String> types) {
        Map<String, String> q = r.query;
        List<JSONObject> rows = store.find("supplies", Map.of("state", q.getOrDefault("state", ""), "supplierId", q.getOrDefault("supplierId", "")));
        rows.removeIf(x -> !types.contains(x.getString("documentType")));
        Long st = Store.millis(q.get("st"), false), et = Store.millis(q.get("et"), true);
        rows.forEach(x -> {
            x.put("createdTimestamp", Store.millisOr(x.get("createdTime"), 0));
            x.put("payCount", Store.list(x, "supplyList").size());
            x.putIfAbsent("recordedTime", x.get("createdTime"));
        });
        if (st != null) rows.removeIf(x -> x.getLongValue("createdTimestamp") < st);
        if (et != null) rows.removeIf(x -> x.getLongValue("createdTimestamp") > et);
        String kw = q.get("kw");
        if (kw != null && !kw.isEmpty()) rows.removeIf(x -> !(x.getString("supplyCode") + x.getString("supplierName")).contains(kw));
        rows.sort(Comparator.comparingLong((JSONObject x) -> x.getLongValue("createdTimestamp")).thenComparing(x -> Long.parseLong(x.getString("id"))).reversed());
        JSONObject stat = new JSONObject();
        stat.put("recordCount", rows.size());
        for (String[] f : new String[][]{{"payMoney", "actualPaidMoney"}, {"payDiscountMoney", "payDiscountMoney"}, {"realMoney", "realMoney"}})
            stat.put(f[0], rows.stream().map(x -> Store.money(x, f[1])).reduce(BigDecimal.ZERO, BigDecimal::add));
        Long pt = Store.millis(q.get("pt"), false);
        if (pt != null) rows.removeIf(x -> x.getLongValue("createdTimestamp") >= pt);
        Reply reply = Reply.ok(new ArrayList<>(rows.subList(0, Math.min(Integer.parseInt(q.getOrDefault("pageSize", "10")), rows.size()))));
        reply.total = stat.getIntValue("recordCount");
        reply.statistics = stat;
        return reply;
    }
}
