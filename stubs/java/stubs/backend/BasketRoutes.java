// Stand-in for the app's backend (used by the tests and by the README's start command): shippers
// (two-digit codes, listed and paged in px order, new ones at the end); basket
// (crate) deposits and returns of customers, numbered and totalled from their lines, listed, revised
// and voided; a credit payment moves the customer's balance. What a customer still holds per basket
// type is worked out from the stored documents that are not void.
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
        for (int i = 0; items != null && i < items.size(); i++) items.getJSONObject(i).putIfAbsent("id", store.newId());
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
