// Stand-in for the app's backend (used by the tests and by the README's start command): the sale
// endpoints the generic store can't answer: a posted sale gets its number and totals worked out
// from its lines (putTotals, which a revise uses too), its expense and basket lines their type
// names, a back-dated one its day as its time stamp, and a credit part goes onto the customer's
// balance, a settlement with the debt before it, a money document (settlement, recharge, refund, history
// debt) with its amount (a settlement's the debt it settles); sale documents come with the
// customer's balance before and after them; held orders
// (gd): saved with their line and total amounts worked out, listed while open, counted, and closed
// when paid; a customer's latest valid sale.
package stubs.backend;

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;

import stubs.backend.Backend.Reply;
import stubs.backend.Backend.Req;

import java.math.BigDecimal;
import java.util.Map;

final class SaleRoutes {

    private final Backend b;
    private final Store store;

    private SaleRoutes(Backend b) {
        this.b = b;
        this.store = b.store();
    }

    static void install(Backend b) {
        SaleRoutes s = new SaleRoutes(b);
        b.route("POST /api/tenant/sales", s::postSale);
        b.route("GET /api/tenant/gd/count", r -> {
            Reply reply = Reply.ok(null);
            reply.total = s.gdCount();
            return reply;
        });
        b.route("GET /api/tenant/sales", s::listSales);
        b.route("DELETE /api/tenant/sales", s::voidSale);
        for (String path : new String[]{"/api/tenant/sales/{id}", "/api/tenant/sales/{id}/u"}) b.route("GET " + path, r -> { // a document as checkout, revise and detail screen read it
            JSONObject sale = VipRoutes.withBalances(s.store, s.store.get("sales", r.arg("id")));
            return sale != null ? sale : Reply.error(Backend.DOCUMENT_NOT_EXIST, "单据不存在");
        });
        b.route("GET /api/tenant/sales/latest", r -> s.store.find("sales", Map.of("vipId", java.util.Objects.toString(r.arg("vipId"), ""),
                "state", "1", "documentType", "XS")).stream() // a customer's latest valid sale (of a store of theirs, when asked)
                .filter(d -> r.arg("vipStoreId") == null || r.arg("vipStoreId").equals(d.getString("vipStoreId")))
                .max(java.util.Comparator.comparingLong(d -> d.getLongValue("createdTimestamp"))).orElse(null));
        b.route("POST /api/tenant/gd", s::saveGd);
        b.route("PUT /api/tenant/gd", s::saveGd);
        b.route("GET /api/tenant/gd", s::listGd);
        b.route("DELETE /api/tenant/gd", r -> {
            JSONObject gd = s.store.voidDoc("gd", r.arg("id"), r.arg("description"));
            s.publishGdCount();
            return gd != null ? gd : Reply.error(Backend.DOCUMENT_NOT_EXIST, "单据不存在");
        });
    }

    /** A stored line: the product's name, code and unit, every flag, and its weight (0 where none is posted). */
    private static JSONObject named(Store store, JSONObject line) {
        JSONObject product = store.get("products", line.getString("productId"));
        if (product != null) {
            line.put("productName", product.getString("productName"));
            line.put("productCode", product.getString("productCode"));
            JSONObject unit = store.get("product-units", product.getString("productUnitId"));
            if (unit != null) line.put("productUnitName", unit.getString("productUnitName"));
        }
        for (String flag : new String[]{"unpackFlag", "basketFlag", "extraFlag", "peelFlag", "peelFlag2"})
            line.put(flag, line.getBooleanValue(flag));
        line.put("productWeight", Store.money(line, "productWeight"));
        return typeNamed(store, line, "basket-type", "basketType");
    }

    /** Puts the name of the type an item names (its basketTypeId, szTypeId) onto it. */
    private static JSONObject typeNamed(Store store, JSONObject item, String collection, String type) {
        JSONObject named = item.getString(type + "Id") == null ? null : store.get(collection, item.getString(type + "Id"));
        if (named != null) item.put(type + "Name", named.getString(type + "Name"));
        return item;
    }

    private String employeeId(Req r) {
        return store.find("employees", Map.of("employeeCode", String.valueOf(r.session.employeeCode)))
                .stream().map(e -> e.getString("id")).findFirst().orElse(null);
    }

    /** Sale documents of the given state (the live ones, 1, when none is asked) and types (a comma list), newest first, with their totals. */
    private Object listSales(Req r) {
        Map<String, String> q = new java.util.HashMap<>(r.query);
        q.putIfAbsent("sortType", "desc");
        q.putIfAbsent("state", "1");
        java.util.List<String> types = java.util.Arrays.asList(q.getOrDefault("documentType", "").split(","));
        q.remove("documentType");
        q.remove("pageIndex");
        if ("0".equals(q.get("et"))) q.keySet().removeAll(java.util.Set.of("st", "et")); // st=0&et=0: any time
        int size = Integer.parseInt(q.getOrDefault("pageSize", "10"));
        q.remove("pageSize");
        java.util.List<JSONObject> rows = new java.util.ArrayList<>(store.page("sales", q).rows());
        rows.removeIf(row -> !types.contains("") && !types.contains(row.getString("documentType")));
        Map<String, String> all = new java.util.HashMap<>(q);
        all.remove("pid");
        all.remove("pt");
        java.util.List<JSONObject> matching = new java.util.ArrayList<>(store.page("sales", all).rows());
        matching.removeIf(row -> !types.contains("") && !types.contains(row.getString("documentType")));
        BigDecimal goods = BigDecimal.ZERO, real = BigDecimal.ZERO, debt = BigDecimal.ZERO;
        for (JSONObject sale : matching) {
            goods = goods.add(Store.money(sale, "totalSaleMoney"));
            if (!"HYQK".equals(sale.getString("documentType"))) real = real.add(Store.money(sale, "realMoney")); // a history debt is counted in qkMoney
            else debt = debt.add(Store.money(sale, "realMoney")); // 历史欠款: the history debts (a sale's credit part is in its realMoney)
        }
        Reply reply = Reply.ok(rows.subList(0, Math.min(size, rows.size())).stream().map(row -> VipRoutes.withBalances(store, row)).toList());
        reply.total = matching.size();
        JSONObject stat = new JSONObject();
        stat.put("recordCount", matching.size());
        java.util.List<JSONObject> goodsDocs = matching.stream().filter(s -> java.util.Set.of("XS", "XT").contains(String.valueOf(s.getString("documentType")))).toList();
        for (String[] f : new String[][]{{"saleCount", "totalCount"}, {"saleWeight", "totalWeight"}, {"unpackSaleCount", "unpackTotalCount"}, {"unpackSaleWeight", "unpackTotalWeight"},
                {"extraMoney", "extraTotalMoney"}, {"szMoney", "szTotalMoney"}})
            stat.put(f[0], goodsDocs.stream().map(x -> Store.money(x, f[1])).reduce(BigDecimal.ZERO, BigDecimal::add));
        // as the lists take a voided document's share off: rounding that takes off a sale's money (a return's: negative) is 抹零,
        // the other way 凑整; a sale's product baskets are deposited (押筐), its returned baskets and a return's product baskets
        // (both stored negative) come back (退筐)
        BigDecimal ml = BigDecimal.ZERO, cz = BigDecimal.ZERO, syCount = BigDecimal.ZERO, syMoney = BigDecimal.ZERO, tyCount = BigDecimal.ZERO, tyMoney = BigDecimal.ZERO;
        for (JSONObject sale : goodsDocs) {
            boolean xs = "XS".equals(sale.getString("documentType"));
            BigDecimal rounding = Store.money(sale, "mlMoney");
            if (rounding.signum() == 0 || rounding.signum() > 0 == xs) ml = ml.add(rounding);
            else cz = cz.subtract(rounding);
            if (xs) syCount = syCount.add(Store.money(sale, "productBasketCount"));
            if (xs) syMoney = syMoney.add(Store.money(sale, "productBasketMoney"));
            tyCount = tyCount.subtract(Store.money(sale, xs ? "backBasketCount" : "productBasketCount"));
            tyMoney = tyMoney.subtract(Store.money(sale, xs ? "backBasketMoney" : "productBasketMoney"));
        }
        stat.put("saleMoney", goods);
        stat.put("realMoney", real);
        stat.put("qkMoney", debt);
        stat.put("mlMoney", ml);
        stat.put("czMoney", cz);
        stat.put("syCount", syCount);
        stat.put("syMoney", syMoney);
        stat.put("tyCount", tyCount);
        stat.put("tyMoney", tyMoney);
        stat.put("totalRealMoney", real.add(syMoney).subtract(tyMoney).add(stat.getBigDecimal("szMoney")).add(stat.getBigDecimal("extraMoney")).add(debt)); // what the documents come to
        reply.statistics = stat;
        return reply;
    }

    /** Voids a sale; its credit part comes off the customer's balance again. */
    private Object voidSale(Req r) {
        JSONObject sale = store.get("sales", r.arg("id"));
        if (sale == null) return Reply.error(Backend.DOCUMENT_NOT_EXIST, "单据不存在");
        if (sale.getIntValue("state", 1) == 0) return Reply.error(Backend.DOCUMENT_ERROR, "单据已作废");
        Reply reply = Reply.ok(store.voidDoc("sales", sale.getString("id"), r.arg("description")));
        VipRoutes.unsettle(store, sale);
        JSONObject vip = sale.getString("vipId") == null ? null : store.get("vips", sale.getString("vipId"));
        if (vip != null) {
            JSONObject balance = new JSONObject();
            balance.put("accountBalance", Store.money(vip, "accountBalance").add(Store.money(sale, "qkMoney")));
            if (Store.money(sale, "qkMoney").signum() != 0) store.update("vips", vip.getString("id"), balance);
            reply.others = balance;
        }
        return reply;
    }

    private int gdCount() {
        return (int) store.find("gd", Map.of()).stream().filter(g -> g.getIntValue("state", 1) != 0).count();
    }

    /** Tells the devices the count of open held orders, as the sale tab's badge reads it. */
    private void publishGdCount() {
        JSONObject msg = new JSONObject();
        msg.put("GdCount", JSONArray.of(gdCount()));
        b.publish(msg);
    }

    /** Stores a new or revised held order; its lines get names, amounts and tare weights (as a sale's), the order its totals. */
    private Object saveGd(Req r) {
        JSONObject gd = r.json();
        JSONObject old = gd.getString("id") == null ? null : store.get("gd", gd.getString("id"));
        if (gd.getString("id") != null && old == null) return Reply.error(Backend.DOCUMENT_NOT_EXIST, "单据不存在");
        BigDecimal goods = BigDecimal.ZERO, extra = BigDecimal.ZERO, baskets = BigDecimal.ZERO, count = BigDecimal.ZERO, weight = BigDecimal.ZERO;
        JSONArray lines = new JSONArray();
        for (JSONObject line : Store.list(gd, "productList")) {
            named(store, line);
            boolean unpack = line.getBooleanValue("unpackFlag");
            boolean byWeight = unpack ? line.getIntValue("unpackMode") == 21 : line.getIntValue("saleMode") == 1;
            BigDecimal amount = Store.money(line, unpack ? (byWeight ? "unpackWeight" : "unpackCount") : (byWeight ? "productWeight" : "productCount"));
            BigDecimal money = amount.multiply(Store.money(line, "productPrice"));
            line.put("saleMoney", money);
            line.put("extraMoney", Store.money(line, "extraCount").multiply(Store.money(line, "extraPrice")));
            line.put("basketMoney", Store.money(line, "basketCount").multiply(Store.money(line, "unitBasketPrice")));
            goods = goods.add(money);
            extra = extra.add(Store.money(line, "extraMoney"));
            baskets = baskets.add(Store.money(line, "basketMoney"));
            count = count.add(Store.money(line, unpack ? "unpackCount" : "productCount"));
            weight = weight.add(Store.money(line, unpack ? "unpackWeight" : "productWeight"));
            lines.add(line);
        }
        gd.put("productList", lines);
        gd.put("saleMoney", goods);
        gd.put("extraTotalMoney", extra);
        gd.put("basketTotalMoney", baskets);
        gd.put("totalSaleMoney", goods.add(extra).add(baskets));
        gd.put("totalMoney", goods.add(extra).add(baskets));
        gd.put("totalCount", count);
        gd.put("totalWeight", weight);
        putTares(gd, lines);
        JSONObject vip = store.get("vips", gd.getString("vipId"));
        if (vip != null) {
            gd.put("vipCode", vip.getString("vipCode"));
            gd.put("vipName", vip.getString("vipName"));
        }
        if (old != null) return store.update("gd", old.getString("id"), gd);
        gd.put("state", 1);
        gd.put("employeeCode", r.session.employeeCode);
        gd.put("employeeName", SalePhRoutes.employeeName(store, r));
        gd.put("createdTimestamp", System.currentTimeMillis());
        gd.put("recordedTime", Store.now());
        JSONObject saved = store.insert("gd", gd);
        publishGdCount();
        return saved;
    }

    /** The open held orders, oldest first, a page at a time after the cursor pt (a createdTimestamp), with the totals of all of them. */
    private Object listGd(Req r) {
        Map<String, String> q = new java.util.HashMap<>(r.query);
        q.put("state", "1");
        String pt = q.remove("pt"), size = q.remove("pageSize"); // the list runs oldest first (asc): the next page is what was held after the last row's createdTimestamp
        q.put("sortField", "createdTimestamp");
        Store.Page all = store.page("gd", q);
        Reply reply = Reply.ok(all.rows().stream().filter(g -> pt == null || pt.isEmpty() || g.getLongValue("createdTimestamp") > Long.parseLong(pt))
                .limit(size == null ? Long.MAX_VALUE : Long.parseLong(size)).toList());
        reply.total = all.total();
        BigDecimal count = BigDecimal.ZERO, weight = BigDecimal.ZERO, goods = BigDecimal.ZERO, extra = BigDecimal.ZERO, total = BigDecimal.ZERO;
        java.util.List<JSONObject> open = store.find("gd", Map.of("state", "1"));
        for (JSONObject gd : open) {
            count = count.add(Store.money(gd, "totalCount"));
            weight = weight.add(Store.money(gd, "totalWeight"));
            goods = goods.add(Store.money(gd, "saleMoney"));
            extra = extra.add(Store.money(gd, "extraTotalMoney"));
            total = total.add(Store.money(gd, "totalSaleMoney"));
        }
        JSONObject stat = new JSONObject();
        stat.put("recordCount", open.size());
        stat.put("saleCount", count);
        stat.put("saleWeight", weight);
        stat.put("saleMoney", goods);
        stat.put("extraMoney", extra);
        stat.put("totalSaleMoney", total);
        reply.statistics = stat;
        return reply;
    }

    /** Each line's tare (peelCount × unitPeelWeight, where 去皮 is ticked), and the document's tare totals of both kinds. */
    static void putTares(JSONObject doc, JSONArray lines) {
        BigDecimal peel = BigDecimal.ZERO, peel2 = BigDecimal.ZERO;
        for (int i = 0; i < lines.size(); i++) {
            JSONObject line = lines.getJSONObject(i);
            if (line.getBooleanValue("peelFlag")) line.put("peelWeight", Store.money(line, "peelCount").multiply(Store.money(line, "unitPeelWeight")));
            peel = peel.add(Store.money(line, "peelWeight"));
            if (line.getBooleanValue("peelFlag2")) peel2 = peel2.add(Store.money(line, "peelWeight2"));
        }
        doc.put("peelTotalWeight", peel);
        doc.put("peelTotalWeight2", peel2);
    }

    /**
     * Works out a new or revised sale's lines and totals from what the app posts: each line named, with its
     * extra, basket and tare money; the counts and weights, whole and split; the goods (a return's line money
     * takes the sign of its counts), extra and product-basket totals; the expense lines named and summed
     * (szTotalMoney); the returned baskets named and summed as posted, count and money negated
     * (backBasketCount/backBasketMoney), so their money comes off the total; rounding, the pay modes and
     * the received, discount (YH) and credit (SZ) parts. Returns the credit part.
     */
    static BigDecimal putTotals(Store store, JSONObject sale) {
        BigDecimal goods = BigDecimal.ZERO, extra = BigDecimal.ZERO, productBaskets = BigDecimal.ZERO, productBasketCount = BigDecimal.ZERO;
        BigDecimal count = BigDecimal.ZERO, weight = BigDecimal.ZERO, unpackCount = BigDecimal.ZERO, unpackWeight = BigDecimal.ZERO;
        JSONArray lines = new JSONArray();
        for (JSONObject line : Store.list(sale, "productList")) {
            if ("XT".equals(sale.getString("documentType")) && Store.money(line, "saleMoney").signum() > 0) line.put("saleMoney", Store.money(line, "saleMoney").negate()); // a return's counts come negative, its line money not
            if (line.getBooleanValue("extraFlag")) line.put("extraMoney", Store.money(line, "extraCount").multiply(Store.money(line, "extraPrice")));
            if (line.getBooleanValue("basketFlag")) line.put("basketMoney", Store.money(line, "basketCount").multiply(Store.money(line, "unitBasketPrice")));
            boolean unpack = line.getBooleanValue("unpackFlag");
            if (unpack) {
                unpackCount = unpackCount.add(Store.money(line, "unpackCount"));
                unpackWeight = unpackWeight.add(Store.money(line, "unpackWeight"));
            } else {
                count = count.add(Store.money(line, "productCount"));
                weight = weight.add(Store.money(line, "productWeight"));
            }
            goods = goods.add(Store.money(line, "saleMoney"));
            extra = extra.add(Store.money(line, "extraMoney"));
            productBaskets = productBaskets.add(Store.money(line, "basketMoney"));
            if (line.getBooleanValue("basketFlag")) productBasketCount = productBasketCount.add(Store.money(line, "basketCount"));
            lines.add(named(store, line));
        }
        BigDecimal sz = BigDecimal.ZERO, backCount = BigDecimal.ZERO, backMoney = BigDecimal.ZERO, received = BigDecimal.ZERO, credit = BigDecimal.ZERO, discount = BigDecimal.ZERO;
        for (JSONObject item : Store.list(sale, "szList")) sz = sz.add(Store.money(typeNamed(store, item, "sz-types", "szType"), "szMoney"));
        for (JSONObject item : Store.list(sale, "basketItemList")) {
            backCount = backCount.add(Store.money(typeNamed(store, item, "basket-type", "basketType"), "basketCount"));
            backMoney = backMoney.add(Store.money(item, "basketMoney"));
        }
        StringBuilder modes = new StringBuilder();
        for (JSONObject pay : Store.list(sale, "payList")) {
            if ("SZ".equals(pay.getString("payMode"))) credit = credit.add(Store.money(pay, "money"));
            else if ("YH".equals(pay.getString("payMode"))) discount = discount.add(Store.money(pay, "money"));
            else received = received.add(Store.money(pay, "money"));
            modes.append(modes.length() == 0 ? "" : ",").append(pay.getString("payMode"));
        }
        BigDecimal total = goods.add(extra).add(productBaskets).add(sz).add(backMoney);
        sale.put("productList", lines);
        sale.put("totalCount", count);
        sale.put("totalWeight", weight);
        sale.put("unpackTotalCount", unpackCount);
        sale.put("unpackTotalWeight", unpackWeight);
        putTares(sale, lines);
        sale.put("totalSaleMoney", goods);
        sale.put("saleMoney", goods);
        sale.put("extraTotalMoney", extra);
        sale.put("productBasketCount", productBasketCount);
        sale.put("productBasketMoney", productBaskets);
        sale.put("backBasketCount", backCount);
        sale.put("backBasketMoney", backMoney);
        sale.put("basketTotalMoney", backMoney.negate());
        sale.put("szTotalMoney", sz);
        sale.put("totalMoney", total);
        sale.put("realMoney", goods.subtract(Store.money(sale, "mlMoney"))); // the goods after rounding; the total after it is what the customer pays
        sale.put("totalRealMoney", total.subtract(Store.money(sale, "mlMoney")));
        sale.put("payModes", modes.toString());
        sale.put("receivedMoney", received);
        sale.put("payDiscountMoney", discount);
        sale.put("qkMoney", credit);
        return credit;
    }

    /** Stores a sale: goods, extra and basket lines, expenses, returned baskets, rounding and payments. */
    private Object postSale(Req r) {
        JSONObject sale = r.json();
        BigDecimal credit = VipRoutes.credit(store, sale, putTotals(store, sale), Store.money(sale, "receivedMoney"));
        sale.put("saleCode", store.docNumber("XS"));
        sale.putIfAbsent("state", 1);
        sale.put("createdTimestamp", Store.millisOr(sale.get("createdTime"), System.currentTimeMillis())); // a back-dated sale: its picked day, as the lists' time cursors read it
        sale.put("recordedTime", Store.now());
        sale.put("createdUser", employeeId(r));
        sale.put("qkMoney", credit);
        sale.put("employeeCode", r.session.employeeCode);
        sale.put("employeeName", SalePhRoutes.employeeName(store, r));
        JSONObject vip = sale.getString("vipId") == null ? null : store.get("vips", sale.getString("vipId"));
        Reply reply = Reply.ok(null);
        if (vip != null) {
            sale.put("vipCode", vip.getString("vipCode"));
            sale.put("vipName", vip.getString("vipName"));
            if (java.util.Set.of("HYJS", "HYXDJS").contains(sale.getString("documentType"))) // a settlement: the debt just before it (its share reads it)
                sale.put("balanceBeforeMoment", Store.money(vip, "accountBalance").negate());
            if (java.util.Set.of("HYJS", "HYXDJS", "HYCZ", "HYTK").contains(sale.getString("documentType"))) // a money document's amount (its slip's, as a supplier's): paid and discount, the debt a settlement settles, a refund's paid out (negative)
                sale.put("realMoney", Store.money(sale, "receivedMoney").add(Store.money(sale, "payDiscountMoney")));
            else if ("HYQK".equals(sale.getString("documentType"))) sale.put("realMoney", credit); // a history debt's: the debt it puts on
            JSONObject balance = new JSONObject();
            balance.put("accountBalance", Store.money(vip, "accountBalance").subtract(credit));
            if (credit.signum() != 0) store.update("vips", vip.getString("id"), balance);
            reply.others = balance;
        }
        JSONObject saved = store.insert("sales", sale);
        reply.data = VipRoutes.withBalances(store, saved);
        if ("XS".equals(sale.getString("documentType"))) store.stampLast(saved, "lastBoughtTime");
        if (Store.money(sale, "productBasketCount").signum() > 0) store.stampLast(saved, "lastYkTime"); // baskets left with the goods
        if (Store.money(sale, "backBasketCount").signum() != 0) store.stampLast(saved, "lastTkTime"); // baskets brought back
        if (sale.getString("gdId") != null) { // a paid held order is closed
            store.remove("gd", sale.getString("gdId"));
            publishGdCount();
        }
        if (sale.getString("phId") != null) store.update("ph", sale.getString("phId"), JSONObject.of("state", 2)); // a paid picking is cashiered
        if (sale.getString("dgOrderId") != null) store.update("dg-wm", sale.getString("dgOrderId"), JSONObject.of("state", 2)); // so is a guide order
        return reply;
    }
}
