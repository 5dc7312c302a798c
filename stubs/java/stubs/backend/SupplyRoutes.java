// Stand-in for the app's backend (used by the tests and by the README's start command): the
// purchase endpoints the generic store can't answer: the supplier picker's list (px cursor, the
// default supplier on request); a posted purchase or return gets its number and totals worked out
// from its lines (returned-basket lines come negated, each named by its basket type, and come off
// the total) and its credit part goes onto the supplier's balance; the purchase list with its
// totals, voiding (the balance goes back), and the baskets a supplier holds; the check before a
// revise; per-product purchase summaries and a product's purchase lines, summed from the documents.
package stubs.backend;

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;

import stubs.backend.Backend.Reply;
import stubs.backend.Backend.Req;

import java.math.BigDecimal;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class SupplyRoutes {

    private final Store store;

    private SupplyRoutes(Store store) {
        this.store = store;
    }

    static void install(Backend b) {
        SupplyRoutes s = new SupplyRoutes(b.store());
        b.route("POST /api/tenant/supplies", s::saveSupply);
        b.route("PUT /api/tenant/supplies", s::saveSupply);
        b.route("GET /api/tenant/docs/{type}/{id}/check/{state}", s::checkDoc);
        b.route("GET /api/tenant/supplies", s::supplies);
        b.route("GET /api/tenant/supplies/{id}/u", r -> s.store.get("supplies", r.arg("id")));
        b.route("DELETE /api/tenant/supplies", s::voidSupply);
        b.route("GET /api/tenant/products/supplies", s::productSummary);
        b.route("GET /api/tenant/products/{id}/supplies", s::productLines);
    }

    /**
     * Stores a purchase (JH) or return (JT), new (POST) or revised (PUT, same id and number): lines priced,
     * totals, rounding, payments, and the change of its credit part on the supplier's balance.
     */
    private Object saveSupply(Req r) {
        JSONObject doc = r.json();
        JSONObject old = "PUT".equals(r.method) ? store.get("supplies", doc.getString("id")) : null;
        if (old == null && SupplierRoutes.isPayment(doc)) return SupplierRoutes.savePayment(store, r, doc);
        if ("PUT".equals(r.method) && (old == null || old.getIntValue("state") == 0)) return Reply.error(Backend.DOCUMENT_NOT_EXIST, "单据不存在或已作废");
        JSONObject supplier = store.get("suppliers", doc.getString("supplierId"));
        if (supplier == null) return Reply.error(Backend.DOCUMENT_ERROR, "供商不存在");
        BigDecimal count = BigDecimal.ZERO, weight = BigDecimal.ZERO, goods = BigDecimal.ZERO, lineBaskets = BigDecimal.ZERO;
        JSONArray lines = new JSONArray();
        for (JSONObject line : Store.list(doc, "productList")) {
            JSONObject product = store.get("products", line.getString("productId"));
            if (product != null) {
                line.putIfAbsent("supplyMode", product.getInteger("supplyMode")); // the app leaves it out of the body
                line.put("productCode", product.getString("productCode"));
                line.put("productName", product.getString("productName"));
                JSONObject unit = store.get("product-units", product.getString("productUnitId"));
                if (unit != null) line.put("productUnitName", unit.getString("productUnitName"));
            }
            BigDecimal by = line.getIntValue("supplyMode") == 2 ? Store.money(line, "productCount") : Store.money(line, "supplyWeight");
            BigDecimal lineMoney = by.multiply(Store.money(line, "supplyPrice"));
            BigDecimal basket = Store.money(line, "basketCount").multiply(Store.money(line, "unitBasketPrice"));
            line.put("supplyMoney", lineMoney);
            line.put("basketMoney", basket);
            line.put("documentType", doc.getString("documentType"));
            count = count.add(Store.money(line, "productCount"));
            weight = weight.add(Store.money(line, "supplyWeight"));
            goods = goods.add(lineMoney);
            lineBaskets = lineBaskets.add(basket);
            lines.add(nameBasket(line));
        }
        BigDecimal backCount = BigDecimal.ZERO, baskets = BigDecimal.ZERO, paid = BigDecimal.ZERO, credit = BigDecimal.ZERO;
        JSONArray basketLines = new JSONArray();
        for (JSONObject item : Store.list(doc, "basketItemList")) { // returned baskets: the app posts them with count and money negated
            backCount = backCount.add(Store.money(item, "basketCount"));
            baskets = baskets.add(Store.money(item, "basketMoney"));
            basketLines.add(nameBasket(item));
        }
        doc.put("basketItemList", basketLines);
        StringBuilder modes = new StringBuilder();
        for (JSONObject pay : Store.list(doc, "payList")) {
            if ("SZ".equals(pay.getString("payMode"))) credit = credit.add(Store.money(pay, "money"));
            else paid = paid.add(Store.money(pay, "money"));
            modes.append(modes.length() == 0 ? "" : ",").append(pay.getString("payMode"));
        }
        BigDecimal total = goods.add(lineBaskets).add(baskets);
        doc.put("productList", lines);
        doc.put("supplyCode", old != null ? old.getString("supplyCode") : store.docNumber(doc.getString("documentType")));
        doc.put("totalCount", count);
        doc.put("totalWeight", weight);
        doc.put("productBasketMoney", lineBaskets);
        doc.put("backBasketCount", backCount);
        doc.put("backBasketMoney", baskets);
        doc.put("totalMoney", total);
        doc.put("realMoney", total.subtract(Store.money(doc, "mlMoney")));
        doc.put("totalRealMoney", doc.get("realMoney"));
        doc.put("payDiscountMoney", paid);
        doc.put("qkMoney", credit);
        doc.put("payModes", modes.toString());
        doc.put("supplierCode", supplier.getString("supplierCode"));
        doc.put("supplierName", supplier.getString("supplierName"));
        doc.put("employeeCode", r.session.employeeCode);
        doc.put("employeeName", SalePhRoutes.employeeName(store, r));
        store.find("employees", Map.of("employeeCode", r.session.employeeCode)).forEach(e -> doc.put("createdUser", e.getString("id")));
        doc.putIfAbsent("state", 1);
        BigDecimal change = old == null ? credit : credit.subtract(Store.money(old, "qkMoney"));
        JSONObject balance = new JSONObject();
        balance.put("accountBalance", Store.money(supplier, "accountBalance").add(change));
        if (change.signum() != 0) store.update("suppliers", supplier.getString("id"), balance);
        Reply reply = Reply.ok(old == null ? store.insert("supplies", doc) : store.update("supplies", old.getString("id"), doc));
        if (old == null && "JH".equals(doc.getString("documentType"))) store.stampLast((JSONObject) reply.data, "lastSuppliedTime");
        if (old == null && lines.stream().anyMatch(l -> Store.money((JSONObject) l, "basketCount").signum() > 0)) store.stampLast((JSONObject) reply.data, "lastYkTime");
        if (old == null && backCount.signum() != 0) store.stampLast((JSONObject) reply.data, "lastTkTime");
        reply.others = balance;
        return reply;
    }

    /** The line with its basket named by its basket type, when it has one. */
    private JSONObject nameBasket(JSONObject line) {
        JSONObject type = store.get("basket-type", String.valueOf(line.getString("basketTypeId")));
        if (type != null) line.put("basketTypeName", type.getString("basketTypeName"));
        return line;
    }

    /** The check before a revise or void: the document must be there and not voided. */
    private Object checkDoc(Req r) {
        JSONObject doc = store.get("supplies", r.arg("id"));
        if (doc == null) return Reply.error(Backend.DOCUMENT_NOT_EXIST, "单据不存在");
        if (doc.getIntValue("state") == 0) return Reply.error(Backend.DOCUMENT_ERROR, "单据已作废");
        return null;
    }

    /** Documents newest first: state, documentType (a comma list), createdUser, supplierId, st/et, pid or pt cursor, pageSize; totals of all matching. */
    private Object supplies(Req r) {
        Map<String, String> q = r.query;
        if (q.containsKey("payId")) return SupplierRoutes.paidDocs(store, r);
        List<JSONObject> rows = store.find("supplies", Map.of("state", q.getOrDefault("state", ""), "createdUser", q.getOrDefault("createdUser", ""),
                "supplierId", q.getOrDefault("supplierId", "")));
        rows.forEach(x -> x.putIfAbsent("createdTimestamp", Store.millisOr(x.get("createdTime"), 0))); // the list reads its cursor from the last row's
        String types = q.get("documentType");
        if (types != null && !types.isEmpty()) rows.removeIf(x -> !List.of(types.split(",")).contains(x.getString("documentType")));
        Long st = Store.millis(q.get("st"), false), et = Store.millis(q.get("et"), true);
        if (st != null) rows.removeIf(x -> Store.millisOr(x.get("createdTime"), 0) < st);
        if (et != null) rows.removeIf(x -> Store.millisOr(x.get("createdTime"), 0) > et);
        rows.sort(Comparator.comparingLong((JSONObject x) -> Store.millisOr(x.get("createdTime"), 0)).thenComparing(x -> Long.parseLong(x.getString("id"))).reversed());
        JSONObject stat = new JSONObject();
        stat.put("recordCount", rows.size());
        for (String[] f : new String[][]{{"supplyCount", "totalCount"}, {"supplyWeight", "totalWeight"}, {"supplyMoney", "totalMoney"},
                {"realMoney", "realMoney"}, {"mlMoney", "mlMoney"}, {"totalRealMoney", "totalRealMoney"}})
            stat.put(f[0], rows.stream().map(x -> Store.money(x, f[1])).reduce(BigDecimal.ZERO, BigDecimal::add));
        String pid = q.get("pid");
        Long pt = Store.millis(q.get("pt"), false);
        if (pid != null && !pid.isEmpty()) {
            int at = 0;
            while (at < rows.size() && !pid.equals(rows.get(at).getString("id"))) at++;
            rows = rows.subList(Math.min(at + 1, rows.size()), rows.size());
        } else if (pt != null) {
            rows.removeIf(x -> x.getLongValue("createdTimestamp") >= pt);
        }
        Reply reply = Reply.ok(rows.subList(0, Math.min(Integer.parseInt(q.getOrDefault("pageSize", "10")), rows.size())));
        reply.total = stat.getIntValue("recordCount");
        reply.statistics = stat;
        return reply;
    }

    /** Voids a document (state 0) and takes its credit part off the supplier's balance. */
    private Object voidSupply(Req r) {
        if (r.arg("id") == null) return SupplierRoutes.voidPayments(store, r);
        JSONObject doc = store.get("supplies", r.arg("id"));
        if (doc == null || doc.getIntValue("state") == 0) return Reply.error(Backend.DOCUMENT_NOT_EXIST, "单据不存在或已作废");
        if (SupplierRoutes.isPayment(doc)) return SupplierRoutes.voidPayment(store, doc, r);
        JSONObject supplier = store.get("suppliers", doc.getString("supplierId"));
        Reply reply = Reply.ok(store.voidDoc("supplies", doc.getString("id"), r.arg("description")));
        if (supplier != null) {
            JSONObject balance = new JSONObject();
            balance.put("accountBalance", Store.money(supplier, "accountBalance").subtract(Store.money(doc, "qkMoney")));
            store.update("suppliers", supplier.getString("id"), balance);
            reply.others = balance;
        }
        return reply;
    }

    /** The product lines of live purchases and returns in st/et, each with its document's fields, oldest first. */
    private List<JSONObject> lines(Map<String, String> q) {
        Long st = Store.millis(q.get("st"), false), et = Store.millis(q.get("et"), true);
        String supplier = q.get("supplierId");
        List<JSONObject> out = new java.util.ArrayList<>();
        List<JSONObject> docs = store.find("supplies", Map.of("state", "1"));
        docs.sort(Comparator.comparingLong(x -> Store.millisOr(x.get("createdTime"), 0)));
        for (JSONObject doc : docs) {
            long at = Store.millisOr(doc.get("createdTime"), 0);
            if (!List.of("JH", "JT").contains(doc.getString("documentType")) || st != null && at < st || et != null && at > et) continue;
            if (supplier != null && !supplier.isEmpty() && !supplier.equals(doc.getString("supplierId")) && !supplier.equals(doc.getString("supplierName"))) continue;
            for (JSONObject line : Store.list(doc, "productList")) {
                for (String f : new String[]{"documentType", "supplierCode", "supplierName", "createdTime", "recordedTime"}) line.put(f, doc.get(f));
                line.put("supplyId", doc.getString("id"));
                line.putIfAbsent("realMoney", line.get("supplyMoney"));
                out.add(line);
            }
        }
        return out;
    }

    /** Per product: counts, weights, money and rounding of the lines, paged by pageIndex/pageSize, with the totals and the rounding of their documents. */
    private Object productSummary(Req r) {
        Map<String, JSONObject> byProduct = new java.util.LinkedHashMap<>();
        java.util.Set<String> supplyIds = new java.util.LinkedHashSet<>();
        for (JSONObject line : lines(r.query)) {
            supplyIds.add(line.getString("supplyId"));
            JSONObject sum = byProduct.computeIfAbsent(line.getString("productId"), id -> {
                JSONObject o = new JSONObject();
                o.put("id", id);
                o.put("didSupply", 1);
                for (String f : new String[]{"productCode", "productName", "productUnitName", "supplyMode"}) o.put(f, line.get(f));
                return o;
            });
            for (String[] f : new String[][]{{"totalCount", "productCount"}, {"totalWeight", "supplyWeight"}, {"totalMoney", "supplyMoney"}, {"totalRealMoney", "realMoney"}, {"mlMoney", "mlMoney"}})
                sum.put(f[0], Store.money(sum, f[0]).add(Store.money(line, f[1])));
        }
        List<JSONObject> rows = new java.util.ArrayList<>(byProduct.values());
        JSONObject stat = new JSONObject();
        stat.put("recordCount", rows.size());
        for (String[] f : new String[][]{{"supplyCount", "totalCount"}, {"supplyWeight", "totalWeight"}, {"supplyMoney", "totalMoney"}, {"realMoney", "totalRealMoney"}})
            stat.put(f[0], rows.stream().map(x -> Store.money(x, f[1])).reduce(BigDecimal.ZERO, BigDecimal::add));
        stat.put("mlMoney", supplyIds.stream().map(id -> Store.money(store.get("supplies", id), "mlMoney")).reduce(BigDecimal.ZERO, BigDecimal::add)); // the documents' rounding
        return paged(rows, r.query, stat);
    }

    /** One product's lines, newest first, paged by pageIndex/pageSize, with the totals. */
    private Object productLines(Req r) {
        List<JSONObject> rows = lines(r.query);
        rows.removeIf(x -> !r.arg("id").equals(x.getString("productId")));
        java.util.Collections.reverse(rows);
        JSONObject stat = new JSONObject();
        stat.put("recordCount", rows.size());
        for (String[] f : new String[][]{{"supplyCount", "productCount"}, {"supplyWeight", "supplyWeight"}, {"supplyMoney", "supplyMoney"}, {"realMoney", "realMoney"}})
            stat.put(f[0], rows.stream().map(x -> Store.money(x, f[1])).reduce(BigDecimal.ZERO, BigDecimal::add));
        return paged(rows, r.query, stat);
    }

    private static Reply paged(List<JSONObject> rows, Map<String, String> q, JSONObject stat) {
        int size = Integer.parseInt(q.getOrDefault("pageSize", "10")), from = (Math.max(1, Integer.parseInt(q.getOrDefault("pageIndex", "1"))) - 1) * size;
        Reply reply = Reply.ok(from >= rows.size() ? List.of() : rows.subList(from, Math.min(rows.size(), from + size)));
        reply.total = rows.size();
        reply.statistics = stat;
        return reply;
    }
}
