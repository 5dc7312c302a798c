// Stand-in for the app's backend (used by the tests and by the README's start command): the
// distribution endpoints. A distribution bill (KD, collection "ph-kd") is saved from the cart with
// its lines named and priced, listed while it waits for picking, revised or voided; picking
// writes the picked quantities (the *2 fields) line by line, and submitting it makes a picking
// document (PH, collection "ph") with its totals worked out, which is listed, revised, voided,
// and paid by a sale that names it (phId, see SaleRoutes). Guide orders waiting for the cashier
// (collection "dg-wm") are listed the same way, and closed by the sale that names them (dgOrderId);
// a customer's delivery defaults come with them.
package stubs.backend;

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;

import stubs.backend.Backend.Reply;
import stubs.backend.Backend.Req;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class SalePhRoutes {

    private final Store store;

    private SalePhRoutes(Backend b) {
        this.store = b.store();
    }

    static void install(Backend b) {
        SalePhRoutes s = new SalePhRoutes(b);
        b.route("POST /api/tenant/ph/kd", s::saveKd);
        b.route("PUT /api/tenant/ph/kd", s::saveKd);
        b.route("GET /api/tenant/ph/kd", r -> s.list("ph-kd", r, "1"));
        b.route("GET /api/tenant/ph/kd/{id}", r -> s.found(s.store.get("ph-kd", r.arg("id"))));
        b.route("DELETE /api/tenant/ph/kd", r -> s.voidDoc("ph-kd", r));
        b.route("PUT /api/tenant/ph/temp/single", s::pickLine);
        b.route("DELETE /api/tenant/ph/temp/single", s::dropLine);
        b.route("POST /api/tenant/ph", s::submitPh);
        b.route("PUT /api/tenant/ph", s::revisePh);
        b.route("GET /api/tenant/ph", r -> s.list("ph", r, null));
        b.route("GET /api/tenant/ph/{id}", r -> s.found(s.store.get("ph", r.arg("id"))));
        b.route("GET /api/tenant/ph/{id}/u", r -> s.found(s.store.get("ph", r.arg("id"))));
        b.route("DELETE /api/tenant/ph", r -> s.voidDoc("ph", r));
        b.route("GET /api/tenant/dg/wm", r -> s.list("dg-wm", r, null)); // guide orders for the cashier, paid ones included
        b.route("GET /api/tenant/ship/{vipId}/default-info", s::shipDefault);
        b.route("PATCH /api/tenant/ph/config", r -> {
            Map<String, String> values = new HashMap<>(r.query);
            r.json().forEach((k, v) -> values.put(k, String.valueOf(v)));
            s.store.setConfig(values);
            return null;
        });
    }

    /** A customer's delivery defaults: the shipper last used for them (if still there), their address and car number. */
    private Object shipDefault(Req r) {
        JSONObject vip = store.get("vips", r.arg("vipId"));
        if (vip == null) return Reply.error(Backend.DOCUMENT_NOT_EXIST, "客户不存在");
        JSONObject info = new JSONObject();
        String shipperId = r.query.get("shipperId");
        JSONObject shipper = shipperId == null || shipperId.isEmpty() ? null : store.get("shipper", shipperId);
        if (shipper != null && !shipper.getBooleanValue("delFlag")) info.put("shipper", shipper);
        info.put("address", vip.getString("defaultShipAddress") != null ? vip.getString("defaultShipAddress") : vip.getString("address"));
        info.put("carNo", vip.getString("defaultShipCarNo"));
        return info;
    }

    private Object found(JSONObject doc) {
        return doc != null ? doc : Reply.error(Backend.DOCUMENT_NOT_EXIST, "单据不存在");
    }

    /** The name of the signed-in employee. */
    static String employeeName(Store store, Req r) {
        return store.find("employees", Map.of("employeeCode", String.valueOf(r.session.employeeCode)))
                .stream().map(e -> e.getString("employeeName")).findFirst().orElse(null);
    }

    /** A bill line as stored: an id, the product's name, code, unit and modes, its amount; the picking price starts at the bill's. */
    private JSONObject kdLine(JSONObject line) {
        if (line.getString("id") == null) line.put("id", store.newId());
        JSONObject product = store.get("products", line.getString("productId"));
        if (product != null) {
            line.put("productName", product.getString("productName"));
            line.put("productCode", product.getString("productCode"));
            line.put("supplyMode", product.getInteger("supplyMode"));
            line.putIfAbsent("saleMode", product.getInteger("saleMode"));
            JSONObject unit = store.get("product-units", product.getString("productUnitId"));
            if (unit != null) line.put("productUnitName", unit.getString("productUnitName"));
        }
        line.put("unpackFlag", line.getBooleanValue("unpackFlag"));
        line.put("saleMoney", amount(line, "").multiply(Store.money(line, "productPrice")));
        line.putIfAbsent("productPrice2", line.get("productPrice"));
        return line;
    }

    /** The count or weight a line is priced by; suffix "2" for the picked one. */
    private static BigDecimal amount(JSONObject line, String suffix) {
        boolean unpack = line.getBooleanValue("unpackFlag");
        boolean byWeight = unpack ? line.getIntValue("unpackMode") == 21 : line.getIntValue("saleMode") == 1;
        return Store.money(line, (unpack ? (byWeight ? "unpackWeight" : "unpackCount") : (byWeight ? "productWeight" : "productCount")) + suffix);
    }

    /** Totals of a document's lines: suffix "" for the bill's quantities, "2" for the picked ones. */
    private static void totals(JSONObject doc, String suffix) {
        BigDecimal count = BigDecimal.ZERO, weight = BigDecimal.ZERO, unpackCount = BigDecimal.ZERO, unpackWeight = BigDecimal.ZERO, money = BigDecimal.ZERO;
        for (JSONObject line : Store.list(doc, "productList")) {
            if (line.getBooleanValue("unpackFlag")) {
                unpackCount = unpackCount.add(Store.money(line, "unpackCount" + suffix));
                unpackWeight = unpackWeight.add(Store.money(line, "unpackWeight" + suffix));
            } else {
                count = count.add(Store.money(line, "productCount" + suffix));
                weight = weight.add(Store.money(line, "productWeight" + suffix));
            }
            money = money.add(Store.money(line, "saleMoney" + suffix));
        }
        doc.put("totalCount" + suffix, count);
        doc.put("totalWeight" + suffix, weight);
        doc.put("unpackTotalCount" + suffix, unpackCount);
        doc.put("unpackTotalWeight" + suffix, unpackWeight);
        doc.put("saleMoney" + suffix, money);
    }

    /** Saves a new bill (under the code the app drew) or revises one, with its lines and totals. */
    private Object saveKd(Req r) {
        JSONObject kd = r.json();
        JSONObject old = kd.getString("id") == null ? null : store.get("ph-kd", kd.getString("id"));
        if (kd.getString("id") != null && (old == null || old.getIntValue("state") != 1))
            return Reply.error(Backend.DOCUMENT_NOT_EXIST, "单据不存在");
        JSONArray lines = new JSONArray();
        for (JSONObject line : Store.list(kd, "productList")) lines.add(kdLine(line));
        kd.put("productList", lines);
        totals(kd, "");
        if (old != null) {
            kd.put("lockVersion", old.getIntValue("lockVersion") + 1);
            kd.put("modifiedTime", Store.now());
            return store.update("ph-kd", old.getString("id"), kd);
        }
        JSONObject vip = store.get("vips", kd.getString("vipId"));
        if (vip != null) {
            kd.put("vipCode", vip.getString("vipCode"));
            kd.put("vipName", vip.getString("vipName"));
        }
        kd.put("state", 1);
        kd.put("lockVersion", 0);
        kd.put("employeeCode", r.session.employeeCode);
        kd.put("employeeName", employeeName(store, r));
        kd.put("createdTimestamp", System.currentTimeMillis());
        return store.insert("ph-kd", kd);
    }

    /** A waiting bill of the request's id, or null. */
    private JSONObject waitingKd(JSONObject in) {
        JSONObject kd = in.getString("id") == null ? null : store.get("ph-kd", in.getString("id"));
        return kd == null || kd.getIntValue("state") != 1 ? null : kd;
    }

    /** Picking one line: its picked count, weight, price and amount are kept on the bill. */
    private Object pickLine(Req r) {
        JSONObject in = r.json();
        JSONObject kd = waitingKd(in);
        if (kd == null) return Reply.error(Backend.DOCUMENT_NOT_EXIST, "单据不存在");
        for (JSONObject picked : Store.list(in, "productList")) {
            for (Object o : kd.getJSONArray("productList")) {
                JSONObject line = (JSONObject) o;
                if (!line.getString("id").equals(picked.getString("id"))) continue;
                for (String f : new String[]{"productCount2", "productWeight2", "unpackCount2", "unpackWeight2", "productPrice2", "saleMoney2"})
                    if (picked.containsKey(f)) line.put(f, picked.get(f));
            }
        }
        return store.update("ph-kd", kd.getString("id"), kd);
    }

    /** Drops one line from a bill waiting for picking. */
    private Object dropLine(Req r) {
        JSONObject in = r.json();
        JSONObject kd = waitingKd(in);
        if (kd == null) return Reply.error(Backend.DOCUMENT_NOT_EXIST, "单据不存在");
        List<String> ids = new ArrayList<>();
        for (JSONObject line : Store.list(in, "productList")) ids.add(line.getString("id"));
        kd.getJSONArray("productList").removeIf(o -> ids.contains(((JSONObject) o).getString("id")));
        totals(kd, "");
        return store.update("ph-kd", kd.getString("id"), kd);
    }

    /** Writes the posted picked fields onto a document's lines (by line id); the picked amount follows. */
    private static void applyPicked(JSONObject doc, JSONObject in) {
        Map<String, JSONObject> posted = new HashMap<>();
        for (JSONObject line : Store.list(in, "productList")) posted.put(line.getString("id"), line);
        JSONArray lines = new JSONArray();
        for (JSONObject line : Store.list(doc, "productList")) {
            JSONObject p = posted.get(line.getString("id"));
            if (p == null) continue;
            for (String f : new String[]{"productCount2", "productWeight2", "unpackCount2", "unpackWeight2", "productPrice2"})
                if (p.get(f) != null) line.put(f, p.get(f));
            for (String f : new String[]{"productCount2", "productWeight2", "unpackCount2", "unpackWeight2"})
                line.putIfAbsent(f, 0); // stored quantities are numbers, zero when not picked
            line.put("saleMoney2", amount(line, "2").multiply(Store.money(line, "productPrice2")));
            lines.add(line);
        }
        doc.put("productList", lines);
        totals(doc, "2");
        if (in.containsKey("description2")) doc.put("description2", in.get("description2"));
    }

    /** Submits a picked bill: it is finished, and a picking document is made from it. */
    private Object submitPh(Req r) {
        JSONObject in = r.json();
        JSONObject kd = waitingKd(in);
        if (kd == null) return Reply.error(Backend.DOCUMENT_NOT_EXIST, "单据不存在");
        JSONObject ph = kd.clone();
        ph.remove("id");
        applyPicked(ph, in);
        ph.put("kdId", kd.getString("id"));
        ph.put("phCode", store.docNumber("PH"));
        ph.put("phEmployeeCode", r.session.employeeCode);
        ph.put("employeeName2", employeeName(store, r));
        ph.put("createdTime2", Store.now());
        ph.put("createdTimestamp2", System.currentTimeMillis());
        ph.put("lockVersion", 0);
        ph.remove("createdTime");
        JSONObject finished = new JSONObject();
        finished.put("state", 3);
        store.update("ph-kd", kd.getString("id"), finished);
        return store.insert("ph", ph);
    }

    /** Revises the picked quantities and prices of an unpaid picking document. */
    private Object revisePh(Req r) {
        JSONObject in = r.json();
        JSONObject ph = in.getString("id") == null ? null : store.get("ph", in.getString("id"));
        if (ph == null || ph.getIntValue("state") != 1) return Reply.error(Backend.DOCUMENT_NOT_EXIST, "单据不存在");
        applyPicked(ph, in);
        ph.put("lockVersion", ph.getIntValue("lockVersion") + 1);
        ph.put("modifiedTime", Store.now());
        return store.update("ph", ph.getString("id"), ph);
    }

    private Object voidDoc(String collection, Req r) {
        JSONObject doc = store.get(collection, r.arg("id"));
        if (doc == null) return Reply.error(Backend.DOCUMENT_NOT_EXIST, "单据不存在");
        if (doc.getIntValue("state") == 0) return Reply.error(Backend.DOCUMENT_ERROR, "单据已作废");
        if (doc.getIntValue("state") == 2) return Reply.error(Backend.DOCUMENT_ERROR, "已收银 不能作废");
        return store.voidDoc(collection, doc.getString("id"), r.arg("description"));
    }

    /**
     * Documents of the given state (else the default one, else every live state), newest first,
     * ten at a time after the cursor pt (a creation timestamp; a picking document's own, createdTimestamp2), with the totals of all that match.
     */
    private Object list(String collection, Req r, String defaultState) {
        Map<String, String> q = new HashMap<>(r.query);
        String state = q.remove("state");
        String wanted = state == null || state.isEmpty() ? defaultState : state;
        String pt = q.remove("pt");
        int size = Integer.parseInt(q.getOrDefault("pageSize", "10"));
        int from = Math.max(0, Integer.parseInt(q.getOrDefault("pageIndex", "1")) - 1) * size;
        q.remove("pageSize");
        q.remove("pageIndex");
        String suffix = collection.equals("ph") ? "2" : ""; // a picking document goes by its own creation (createdTimestamp2), as its list's cursor does
        q.put("sortField", "createdTimestamp" + suffix);
        q.put("sortType", "desc");
        List<JSONObject> matching = new ArrayList<>(store.page(collection, q).rows());
        matching.removeIf(d -> wanted != null ? !wanted.equals(d.getString("state")) : d.getIntValue("state") == 0);
        List<JSONObject> after = matching.stream()
                .filter(d -> pt == null || pt.isEmpty() || d.getLongValue("createdTimestamp" + suffix) < Long.parseLong(pt)).toList();
        Reply reply = Reply.ok(after.subList(Math.min(from, after.size()), Math.min(from + size, after.size())));
        reply.total = matching.size();
        JSONObject stat = new JSONObject();
        BigDecimal count = BigDecimal.ZERO, weight = BigDecimal.ZERO, unpackCount = BigDecimal.ZERO, unpackWeight = BigDecimal.ZERO, money = BigDecimal.ZERO;
        for (JSONObject d : matching) {
            count = count.add(Store.money(d, "totalCount" + suffix));
            weight = weight.add(Store.money(d, "totalWeight" + suffix));
            unpackCount = unpackCount.add(Store.money(d, "unpackTotalCount" + suffix));
            unpackWeight = unpackWeight.add(Store.money(d, "unpackTotalWeight" + suffix));
            money = money.add(Store.money(d, "saleMoney" + suffix));
        }
        stat.put("recordCount", matching.size());
        stat.put("saleCount", count);
        stat.put("saleWeight", weight);
        stat.put("unpackSaleCount", unpackCount);
        stat.put("unpackSaleWeight", unpackWeight);
        stat.put("saleMoney", money);
        reply.statistics = stat;
        return reply;
    }
}
