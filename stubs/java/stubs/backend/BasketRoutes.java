// Stand-in for the app's backend (used by the tests and by the README's start command): shippers
// (two-digit codes, listed and paged in px order, new ones at the end); carriers' codes; basket
// (crate) deposits and returns of customers, numbered and totalled from their lines (each named by its basket type), listed, revised
// and voided; a credit payment moves the customer's balance. What a customer still holds per basket
// type is worked out from the stored documents that are not void; so are the summaries by basket type,
// the deposit/return analysis per day and type, and the baskets outstanding per customer or supplier.
package stubs.backend;

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;

import stubs.backend.Backend.Reply;
import stubs.backend.Backend.Req;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

final class BasketRoutes {

    /** A kind of basket document: its collection, the party it is kept with, and the party's fields. */
    private record Kind(String coll, String parties, String partyId, String code, String name, String prefix) {}

    private static final Kind VIP = new Kind("baskets", "vips", "vipId", "vipCode", "vipName", "YK");
    private static final Kind SUPPLIER = new Kind("supply-baskets", "suppliers", "supplierId", "supplierCode", "supplierName", "GY");

    private final Store store;

    private BasketRoutes(Store store) {
        this.store = store;
    }

    static void install(Backend b) {
        BasketRoutes s = new BasketRoutes(b.store());
        b.store().codeRule("SHIPPER", "shipper", "shipperCode", 2); // the shipper form takes two digits
        b.store().codeRule("CYDW", "supply-ship", "dwCode", 4); // carriers
        b.route("POST /api/tenant/baskets", r -> s.save(VIP, r, null));
        b.route("PUT /api/tenant/baskets", r -> s.save(VIP, r, r.json().getString("id")));
        b.route("GET /api/tenant/baskets", r -> s.list(VIP, r));
        b.route("GET /api/tenant/baskets/{id}", r -> s.get(VIP, r));
        b.route("DELETE /api/tenant/baskets", r -> s.voidDoc(VIP, r));
        b.route("GET /api/tenant/vips/{id}/basket-type-info", r -> s.balances(VIP, r.arg("id")));
        b.route("POST /api/tenant/supply/baskets", r -> r.json().containsKey("basketItemList") ? s.save(SUPPLIER, r, null) : s.voidDoc(SUPPLIER, r));
        b.route("PUT /api/tenant/supply/baskets", r -> s.save(SUPPLIER, r, r.json().getString("id")));
        b.route("GET /api/tenant/supply/baskets", r -> s.list(SUPPLIER, r));
        b.route("GET /api/tenant/supply/baskets/{id}", r -> s.get(SUPPLIER, r));
        b.route("GET /api/tenant/suppliers/{id}/basket-type-info", r -> s.balances(SUPPLIER, r.arg("id")));
        b.route("GET /api/tenant/basket-type", s::types);
        for (Kind k : new Kind[]{VIP, SUPPLIER}) {
            String jh = k == VIP ? "" : "/jh";
            b.route("GET /api/tenant/basket-type/baskets" + jh, r -> s.byType(k, r));
            b.route("GET /api/tenant/basket-type/{id}/baskets" + jh, r -> s.typeDocs(k, r));
            b.route("GET /api/tenant/basket-type/ytfx" + jh, r -> s.analysis(k, r));
            String held = k == VIP ? "/api/tenant/vip-basket" : "/api/tenant/supplier-basket";
            b.route("GET " + held, r -> s.holders(k, r));
            b.route("GET " + held + "/mx", r -> s.holderDocs(k, r));
        }
        b.route("GET /api/tenant/shipper", s::shippers);
        b.route("POST /api/tenant/shipper", r -> {
            JSONObject shipper = r.json();
            shipper.put("px", s.store.find("shipper", Map.of()).stream().mapToInt(x -> x.getIntValue("px")).max().orElse(0) + 1);
            return s.store.insert("shipper", shipper);
        });
    }

    /** Stores a new document, or revises one (its old credit comes off the balance first). */
    private Object save(Kind k, Req r, String id) {
        JSONObject doc = r.json();
        JSONObject old = id == null ? null : store.get(k.coll, id);
        if (id != null && old == null) return Reply.error(Backend.DOCUMENT_NOT_EXIST, "单据不存在");
        JSONObject party = store.get(k.parties, doc.getString(k.partyId));
        if (party == null) return Reply.error(Backend.DOCUMENT_ERROR, "往来单位不存在");
        BigDecimal count = BigDecimal.ZERO, money = BigDecimal.ZERO;
        JSONArray items = doc.getJSONArray("basketItemList");
        for (JSONObject item : Store.list(doc, "basketItemList")) {
            count = count.add(Store.money(item, "basketCount"));
            money = money.add(Store.money(item, "basketMoney"));
        }
        for (int i = 0; items != null && i < items.size(); i++) {
            JSONObject item = items.getJSONObject(i), type = store.get("basket-type", Objects.toString(item.getString("basketTypeId"), ""));
            item.putIfAbsent("id", store.newId());
            if (type != null) { // each line names its basket type
                item.putIfAbsent("basketTypeCode", type.getString("basketTypeCode"));
                item.putIfAbsent("basketTypeName", type.getString("basketTypeName"));
            }
        }
        doc.put("totalCount", count);
        doc.put("totalMoney", money);
        doc.put(k.code, party.getString(k.code));
        doc.put(k.name, party.getString(k.name));
        JSONObject emp = employee(r);
        if (old == null) {
            doc.put("basketCode", store.docNumber(k.prefix));
            doc.put("state", 1);
            doc.put("createdTimestamp", System.currentTimeMillis());
            doc.put("createdUser", emp == null ? null : emp.getString("id"));
            doc.put("employeeCode", r.session.employeeCode);
            doc.put("employeeName", emp == null ? null : emp.getString("employeeName"));
        } else {
            moveBalance(k, old, BigDecimal.ONE);
            doc.put("modifiedTime", Store.now());
        }
        JSONObject saved = old == null ? store.insert(k.coll, doc) : store.update(k.coll, id, doc);
        if (old == null) store.stampLast(saved, saved.getString("documentType").endsWith("SY") ? "lastYkTime" : "lastTkTime");
        Reply reply = Reply.ok(saved);
        reply.others = Map.of("accountBalance", moveBalance(k, saved, BigDecimal.ONE.negate()));
        return reply;
    }

    /** Voids a document and gives its credit back to the party. */
    private Object voidDoc(Kind k, Req r) {
        JSONObject doc = store.get(k.coll, Objects.toString(r.arg("id"), ""));
        if (doc == null) return Reply.error(Backend.DOCUMENT_NOT_EXIST, "单据不存在");
        if (doc.getIntValue("state", 1) == 0) return Reply.error(Backend.DOCUMENT_ERROR, "单据已作废");
        JSONObject emp = employee(r);
        JSONObject patch = new JSONObject();
        patch.put("rejectedEmployeeCode", r.session.employeeCode);
        patch.put("rejectedEmployeeName", emp == null ? null : emp.getString("employeeName"));
        store.update(k.coll, doc.getString("id"), patch);
        Reply reply = Reply.ok(store.voidDoc(k.coll, doc.getString("id"), r.arg("description")));
        reply.others = Map.of("accountBalance", moveBalance(k, doc, BigDecimal.ONE));
        return reply;
    }

    /** Adds sign × the document's credit (SZ) payments to the party's balance; returns the new balance. */
    private BigDecimal moveBalance(Kind k, JSONObject doc, BigDecimal sign) {
        JSONObject party = store.get(k.parties, doc.getString(k.partyId));
        if (party == null) return null;
        BigDecimal credit = BigDecimal.ZERO;
        for (JSONObject pay : Store.list(doc, "payList")) if ("SZ".equals(pay.getString("payMode"))) credit = credit.add(Store.money(pay, "money"));
        BigDecimal balance = Store.money(party, "accountBalance").add(credit.multiply(sign));
        if (credit.signum() != 0) {
            JSONObject patch = new JSONObject();
            patch.put("accountBalance", balance);
            store.update(k.parties, party.getString("id"), patch);
        }
        return balance;
    }

    /** Documents newest first: state, deposits (searchSy) or returns (searchTy), kw, st/et, createdUser, pid/pt; totals in statistics. */
    private Object list(Kind k, Req r) {
        Map<String, String> q = new HashMap<>(r.query);
        String sy = q.remove("searchSy"), ty = q.remove("searchTy");
        if ("1".equals(sy)) q.put("documentType", k == VIP ? "SY" : "GSSY");
        if ("1".equals(ty)) q.put("documentType", k == VIP ? "TY" : "GSTY");
        Map<String, String> all = new HashMap<>(q);
        all.keySet().removeAll(List.of("pageSize", "pageIndex", "pid", "pt"));
        JSONObject stat = new JSONObject();
        BigDecimal syCount = BigDecimal.ZERO, syMoney = BigDecimal.ZERO, tyCount = BigDecimal.ZERO, tyMoney = BigDecimal.ZERO;
        List<JSONObject> rows = store.page(k.coll, all).rows();
        for (JSONObject doc : rows) {
            if (doc.getString("documentType").endsWith("SY")) {
                syCount = syCount.add(Store.money(doc, "totalCount"));
                syMoney = syMoney.add(Store.money(doc, "totalMoney"));
            } else {
                tyCount = tyCount.add(Store.money(doc, "totalCount").abs());
                tyMoney = tyMoney.add(Store.money(doc, "totalMoney").abs());
            }
        }
        stat.put("recordCount", rows.size());
        stat.put("syCount", syCount);
        stat.put("syMoney", syMoney);
        stat.put("tyCount", tyCount);
        stat.put("tyMoney", tyMoney);
        Reply reply = Reply.page(store.page(k.coll, q));
        reply.statistics = stat;
        return reply;
    }

    /** One document; with "vip-basket" asked for, what its party still holds per basket type. */
    private Object get(Kind k, Req r) {
        JSONObject doc = store.get(k.coll, r.arg("id"));
        if (doc == null) return Reply.error(Backend.DOCUMENT_NOT_EXIST, "单据不存在");
        Reply reply = Reply.ok(doc);
        String items = Objects.toString(r.header("Lcyg-Request-Items"), "");
        if (items.contains("vip-basket") || items.contains("supplier-basket")) reply.others = Map.of("basketTypeInfoList", balances(k, doc.getString(k.partyId)));
        return reply;
    }

    /** Every basket type with the count and money the party holds of it, from its live documents. */
    private List<JSONObject> balances(Kind k, String partyId) {
        Map<String, BigDecimal[]> held = new LinkedHashMap<>();
        for (JSONObject doc : store.find(k.coll, Map.of(k.partyId, Objects.toString(partyId, "")))) {
            if (doc.getIntValue("state", 1) == 0) continue;
            for (JSONObject item : Store.list(doc, "basketItemList")) {
                BigDecimal[] sum = held.computeIfAbsent(item.getString("basketTypeId"), t -> new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO});
                sum[0] = sum[0].add(Store.money(item, "basketCount"));
                sum[1] = sum[1].add(Store.money(item, "basketMoney"));
            }
        }
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject type : store.find("basket-type", Map.of())) {
            BigDecimal[] sum = held.getOrDefault(type.getString("id"), new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO});
            type.put("basketCount", sum[0]);
            type.put("basketMoney", sum[1]);
            out.add(type);
        }
        return out;
    }

    /** Basket types by enableFlag and kw; for a customer (vipId) or supplier (supplierId) with what it holds. */
    private Object types(Req r) {
        Map<String, String> q = new HashMap<>(r.query);
        String vipId = q.remove("vipId"), supplierId = q.remove("supplierId");
        Store.Page page = store.page("basket-type", q);
        String partyId = vipId != null && !vipId.isEmpty() ? vipId : supplierId;
        if (partyId != null && !partyId.isEmpty()) {
            Map<String, JSONObject> held = new HashMap<>();
            for (JSONObject t : balances(partyId.equals(vipId) ? VIP : SUPPLIER, partyId)) held.put(t.getString("id"), t);
            for (JSONObject t : page.rows()) t.put("basketCount", held.get(t.getString("id")).get("basketCount"));
        }
        return Reply.page(page);
    }

    /** Live documents in the query's st/et range, only deposits (searchSy) or only returns (searchTy) when one is asked. */
    private List<JSONObject> liveDocs(Kind k, Req r) {
        Map<String, String> q = new HashMap<>();
        for (String key : List.of("st", "et")) if (r.query.get(key) != null) q.put(key, r.query.get(key));
        List<JSONObject> docs = new ArrayList<>(store.page(k.coll, q).rows());
        docs.removeIf(d -> d.getIntValue("state", 1) == 0);
        boolean sy = "1".equals(r.query.get("searchSy")), ty = "1".equals(r.query.get("searchTy"));
        if (sy != ty) docs.removeIf(d -> d.getString("documentType").endsWith("SY") != sy);
        return docs;
    }

    /** A document's lines, of one basket type when typeId is given. */
    private static List<JSONObject> lines(JSONObject doc, String typeId) {
        List<JSONObject> out = new ArrayList<>(Store.list(doc, "basketItemList"));
        if (typeId != null && !typeId.isEmpty()) out.removeIf(i -> !typeId.equals(i.getString("basketTypeId")));
        return out;
    }

    /** One page (pageIndex from 1, pageSize) of rows, with the count of all as total and the statistics. */
    private static Reply paged(List<JSONObject> rows, Req r, JSONObject stat) {
        int size = Integer.parseInt(r.query.getOrDefault("pageSize", "10"));
        int from = (Math.max(1, Integer.parseInt(r.query.getOrDefault("pageIndex", "1"))) - 1) * size;
        Reply reply = Reply.ok(from >= rows.size() ? List.of() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size))));
        reply.total = rows.size();
        stat.put("recordCount", rows.size());
        reply.statistics = stat;
        return reply;
    }

    /** Counts and money per basket type over the asked documents (returns counted as they go back, positive). */
    private Object byType(Kind k, Req r) {
        Map<String, JSONObject> rows = new LinkedHashMap<>();
        BigDecimal count = BigDecimal.ZERO, money = BigDecimal.ZERO;
        for (JSONObject doc : liveDocs(k, r)) {
            for (JSONObject item : lines(doc, null)) {
                JSONObject row = rows.computeIfAbsent(item.getString("basketTypeId"), t -> {
                    JSONObject o = new JSONObject();
                    o.put("id", t);
                    o.put("basketTypeId", t);
                    o.put("basketTypeCode", item.getString("basketTypeCode"));
                    o.put("basketTypeName", item.getString("basketTypeName"));
                    return o;
                });
                BigDecimal c = Store.money(item, "basketCount").abs(), m = Store.money(item, "basketMoney").abs();
                row.put("basketCount", Store.money(row, "basketCount").add(c));
                row.put("basketMoney", Store.money(row, "basketMoney").add(m));
                count = count.add(c);
                money = money.add(m);
            }
        }
        JSONObject stat = new JSONObject();
        stat.put("basketCount", count);
        stat.put("basketMoney", money);
        return paged(new ArrayList<>(rows.values()), r, stat);
    }

    /** The documents with lines of one basket type, newest first, holding only those lines. */
    private Object typeDocs(Kind k, Req r) {
        List<JSONObject> docs = new ArrayList<>();
        BigDecimal count = BigDecimal.ZERO, money = BigDecimal.ZERO;
        boolean returns = "1".equals(r.query.get("searchTy")) && !"1".equals(r.query.get("searchSy"));
        for (JSONObject doc : liveDocs(k, r)) {
            List<JSONObject> mine = lines(doc, r.arg("id"));
            if (mine.isEmpty()) continue;
            doc.put("basketItemList", mine);
            docs.add(doc);
            for (JSONObject item : mine) {
                count = count.add(returns ? Store.money(item, "basketCount").abs() : Store.money(item, "basketCount"));
                money = money.add(returns ? Store.money(item, "basketMoney").abs() : Store.money(item, "basketMoney"));
            }
        }
        java.util.Collections.reverse(docs);
        JSONObject stat = new JSONObject();
        stat.put("basketCount", count);
        stat.put("basketMoney", money);
        return paged(docs, r, stat);
    }

    /** Deposits and returns per day and basket type (basketTypeId, st/et), newest day first, with their differences. */
    private Object analysis(Kind k, Req r) {
        Map<String, JSONObject> rows = new java.util.TreeMap<>(java.util.Comparator.reverseOrder());
        JSONObject stat = new JSONObject();
        for (JSONObject doc : liveDocs(k, r)) {
            String day = Store.format(new java.util.Date(Store.millisOr(doc.get("createdTime"), 0)), "yyyy-MM-dd");
            boolean sy = doc.getString("documentType").endsWith("SY");
            for (String typeId : lines(doc, r.arg("basketTypeId")).stream().map(i -> i.getString("basketTypeId")).distinct().toList()) {
                JSONObject row = rows.computeIfAbsent(day + " " + typeId, t -> new JSONObject());
                row.put("id", typeId);
                row.put("createdDate", day + " 00:00:00");
                row.put("orderCount", row.getIntValue("orderCount") + 1);
                for (JSONObject item : lines(doc, typeId)) {
                    row.putIfAbsent("basketTypeName", item.getString("basketTypeName"));
                    BigDecimal c = Store.money(item, "basketCount").abs(), m = Store.money(item, "basketMoney").abs();
                    for (JSONObject o : List.of(row, stat)) {
                        o.put(sy ? "syCount" : "tyCount", Store.money(o, sy ? "syCount" : "tyCount").add(c));
                        o.put(sy ? "syMoney" : "tyMoney", Store.money(o, sy ? "syMoney" : "tyMoney").add(m));
                        o.put("basketCount", Store.money(o, "basketCount").add(sy ? c : c.negate()));
                        o.put("basketMoney", Store.money(o, "basketMoney").add(sy ? m : m.negate()));
                    }
                }
            }
        }
        return paged(new ArrayList<>(rows.values()), r, stat);
    }

    /** Every customer or supplier with basket documents: what it holds and its last basket time; kw on code or name. */
    private Object holders(Kind k, Req r) {
        Map<String, JSONObject> rows = new LinkedHashMap<>();
        JSONObject stat = new JSONObject();
        for (JSONObject doc : liveDocs(k, r)) {
            JSONObject row = rows.computeIfAbsent(doc.getString(k.partyId), id -> new JSONObject());
            row.put("id", doc.getString(k.partyId));
            row.put(k.code, doc.getString(k.code));
            row.put(k.name, doc.getString(k.name));
            row.put("lastBasketTime", doc.get("createdTime"));
            for (JSONObject item : lines(doc, null)) {
                row.put("basketCount", Store.money(row, "basketCount").add(Store.money(item, "basketCount")));
                row.put("basketMoney", Store.money(row, "basketMoney").add(Store.money(item, "basketMoney")));
            }
        }
        String kw = r.query.get("kw");
        List<JSONObject> list = new ArrayList<>(rows.values());
        if (kw != null && !kw.isEmpty()) list.removeIf(o -> !Objects.toString(o.getString(k.code), "").contains(kw) && !Objects.toString(o.getString(k.name), "").contains(kw));
        for (JSONObject o : list) for (String key : List.of("basketCount", "basketMoney")) stat.put(key, Store.money(stat, key).add(Store.money(o, key))); // the totals of the rows listed
        return paged(list, r, stat);
    }

    /** One party's documents oldest first (lines of basketTypeId when given); others holds what it held before the page. */
    private Object holderDocs(Kind k, Req r) {
        List<JSONObject> docs = new ArrayList<>();
        for (JSONObject doc : liveDocs(k, r)) {
            if (!Objects.equals(doc.getString(k.partyId), r.query.get(k.partyId))) continue;
            List<JSONObject> mine = lines(doc, r.query.get("basketTypeId"));
            if (mine.isEmpty()) continue;
            doc.put("basketItemList", mine);
            docs.add(doc);
        }
        int size = Integer.parseInt(r.query.getOrDefault("pageSize", "10"));
        int from = (Math.max(1, Integer.parseInt(r.query.getOrDefault("pageIndex", "1"))) - 1) * size;
        JSONObject stat = new JSONObject(), before = new JSONObject();
        before.put("basketCount", BigDecimal.ZERO);
        before.put("basketMoney", BigDecimal.ZERO);
        for (int i = 0; i < docs.size(); i++) {
            for (JSONObject item : Store.list(docs.get(i), "basketItemList")) {
                for (JSONObject o : i < from ? List.of(stat, before) : List.of(stat)) {
                    o.put("basketCount", Store.money(o, "basketCount").add(Store.money(item, "basketCount")));
                    o.put("basketMoney", Store.money(o, "basketMoney").add(Store.money(item, "basketMoney")));
                }
            }
        }
        Reply reply = paged(docs, r, stat);
        reply.others = before;
        return reply;
    }

    /** Shippers in px order: enableFlag, kw, px (the rows after it), pageSize. */
    private Object shippers(Req r) {
        Map<String, String> q = new HashMap<>(r.query);
        String px = q.remove("px");
        q.remove("includeWechat"); // asks for the WeChat fields, filters nothing
        q.put("sortField", "px");
        if (px != null && !px.isEmpty()) {
            Map<String, String> all = new HashMap<>(q);
            all.remove("pageSize");
            int after = Integer.parseInt(px);
            List<JSONObject> rows = new ArrayList<>(store.page("shipper", all).rows());
            rows.removeIf(x -> x.getIntValue("px") <= after);
            int size = Integer.parseInt(q.getOrDefault("pageSize", "10"));
            return rows.subList(0, Math.min(size, rows.size()));
        }
        Store.Page page = store.page("shipper", q);
        for (JSONObject x : page.rows()) // deliveries assigned and not yet voided
            x.put("currentAssignCount", store.find("sales", Map.of("shipperId", x.getString("id"), "enableShip", "true", "state", "1")).size());
        return Reply.page(page);
    }

    private JSONObject employee(Req r) {
        if (r.session == null || r.session.employeeCode == null) return null;
        return store.find("employees", Map.of("employeeCode", r.session.employeeCode)).stream().findFirst().orElse(null);
    }
}
