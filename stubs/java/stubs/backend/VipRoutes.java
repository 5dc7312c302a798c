// Stand-in for the app's backend (used by the tests and by the README's start command): the customer
// (vip) endpoints the generic store and the party and sale routes can't answer, worked out from the
// stored documents: how customer-account documents (settlements, refunds) move a customer's balance, a
// customer's balance at a given time and statement, which settlement paid a document, the bills to share,
// the customer reports (payments by mode, settlement documents, sales per customer) and the
// historical-debt documents; and the signed-in employee (for the refund's password check).
package stubs.backend;

import com.alibaba.fastjson2.JSONObject;

import stubs.backend.Backend.Reply;
import stubs.backend.Backend.Req;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class VipRoutes {

    private final Store store;

    private VipRoutes(Store store) {
        this.store = store;
    }

    static void install(Backend b) {
        VipRoutes v = new VipRoutes(b.store());
        b.route("GET /api/tenant/vips/{id}/balance", r -> v.balanceAt(r.arg("id"), Store.millis(r.arg("time"), true)));
        b.route("GET /api/tenant/sales/dz", v::dz);
        b.route("GET /api/tenant/vips/dz", v::vipBills);
        b.route("GET /api/tenant/sales/dz/day", v::dayBill);
        for (String m : new String[]{"GET", "PATCH"})
            b.route(m + " /api/tenant/shares/{type}/today/url", r -> v.shareUrl(b, r.arg("type"), r.arg("id")));
        b.route("GET /api/tenant/sales/pay/vips", v::paySummary);
        b.route("GET /api/tenant/sales/pay/vips/mx", v::payDetail);
        b.route("GET /api/tenant/sales/pay", v::settlements);
        b.route("GET /api/tenant/vips/tj", v::vipTotals);
        b.route("GET /api/tenant/vips/{id}/month", r -> v.boughtTimes(r.arg("id")));
        b.route("GET /api/tenant/sales/qk", v::debts);
        b.route("GET /api/tenant/sales/{id}/pay", r -> { // the settlement that paid a document
            JSONObject sale = v.store.get("sales", r.arg("id"));
            JSONObject pay = sale == null || sale.getString("payId") == null ? null : v.store.get("sales", sale.getString("payId"));
            return pay == null || pay.getIntValue("state", 1) == 0 ? List.of() : List.of(pay);
        });
    }

    /** The credit of a document not yet settled. */
    private static BigDecimal open(JSONObject sale) {
        return Store.money(sale, "qkMoney").subtract(Store.money(sale, "qkPaidMoney"));
    }

    /**
     * A customer's statement: its live documents in the st/et range (dzType 1: those whose credit is not
     * yet settled), ordered by time (sortType), a page after pt (a time) or pid (an id), with their totals
     * (the sales' amount, the historical debt, or with dzType 1 the open credit), its period (Reply.period), the
     * customer's balance before it (openingBalance), now and at et.
     */
    private Reply dz(Req r) {
        Map<String, String> q = new HashMap<>();
        for (String k : new String[]{"vipId", "st", "et", "sortType"}) q.put(k, r.query.get(k));
        q.put("state", "1");
        List<JSONObject> rows = new ArrayList<>(store.page("sales", q).rows());
        if ("1".equals(r.query.get("dzType"))) rows.removeIf(s -> open(s).signum() <= 0);
        JSONObject stat = new JSONObject();
        BigDecimal credit = BigDecimal.ZERO, real = BigDecimal.ZERO, debt = BigDecimal.ZERO, count = BigDecimal.ZERO, weight = BigDecimal.ZERO;
        BigDecimal unpackCount = BigDecimal.ZERO, unpackWeight = BigDecimal.ZERO;
        for (JSONObject sale : rows) {
            credit = credit.add(open(sale));
            if ("HYQK".equals(sale.getString("documentType"))) debt = debt.add(Store.money(sale, "qkMoney"));
            else real = real.add(Store.money(sale, "totalRealMoney"));
            count = count.add(Store.money(sale, "totalCount"));
            weight = weight.add(Store.money(sale, "totalWeight"));
            unpackCount = unpackCount.add(Store.money(sale, "unpackTotalCount"));
            unpackWeight = unpackWeight.add(Store.money(sale, "unpackTotalWeight"));
        }
        stat.put("unpackSaleCount", unpackCount);
        stat.put("unpackSaleWeight", unpackWeight);
        stat.put("recordCount", rows.size());
        stat.put("qkMoney", "1".equals(r.query.get("dzType")) ? credit : debt); // the open credit (赊欠) or the historical debt (历史欠款)
        stat.put("realMoney", real);
        stat.put("totalRealMoney", real.add(debt));
        stat.put("saleCount", count);
        stat.put("saleWeight", weight);
        Reply reply = new Reply();
        Long start = reply.period(r.query.get("st"), r.query.get("et"), rows);
        if (start != null) reply.openingBalance = balanceAt(r.query.get("vipId"), start - 1);
        Long pt = Store.millis(r.query.get("pt"), false);
        boolean desc = "desc".equals(r.query.get("sortType"));
        if (pt != null) rows.removeIf(s -> desc ? s.getLongValue("createdTimestamp") >= pt : s.getLongValue("createdTimestamp") <= pt);
        String pid = r.query.get("pid");
        if (pid != null) {
            int at = rows.indexOf(rows.stream().filter(s -> pid.equals(s.getString("id"))).findFirst().orElse(null));
            rows = rows.subList(at + 1, rows.size());
        }
        int size = Integer.parseInt(r.query.getOrDefault("pageSize", "10"));
        int from = Math.min(rows.size(), (Integer.parseInt(r.query.getOrDefault("pageIndex", "1")) - 1) * size);
        List<JSONObject> page = new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
        page.forEach(sale -> {
            withBalances(store, sale);
            if (sale.containsKey("qkMoney")) sale.put("actualQkMoney", open(sale)); // the credit not yet settled
        });
        reply.data = page;
        reply.total = stat.getIntValue("recordCount");
        reply.statistics = stat;
        JSONObject vip = store.get("vips", r.query.get("vipId"));
        if (vip != null) reply.others = Map.of("accountBalance", Store.money(vip, "accountBalance"),
                "timeAccountBalance", balanceAt(r.query.get("vipId"), Store.millis(r.query.get("et"), true)));
        return reply;
    }

    /**
     * The credit a sale document puts on the customer (taken off the balance): a settlement (HYJS, HYXDJS)
     * pays the debt off with what it received and its discount (YH), a refund (HYTK) pays the
     * balance out (its payments are negative); other documents put their SZ (credit) part on.
     */
    static BigDecimal credit(Store store, JSONObject sale, BigDecimal credit, BigDecimal received) {
        String documentType = sale.getString("documentType");
        if ("HYXDJS".equals(documentType)) settle(store, sale);
        if ("HYJS".equals(documentType) || "HYXDJS".equals(documentType) || "HYTK".equals(documentType))
            return credit.subtract(received).subtract(Store.money(sale, "payDiscountMoney"));
        return credit;
    }

    /** The customer's live documents made today. */
    private List<JSONObject> today(String vipId) {
        Map<String, String> q = new HashMap<>();
        q.put("vipId", vipId);
        q.put("state", "1");
        q.put("st", Store.format(new java.util.Date(), "yyyy-MM-dd"));
        return store.page("sales", q).rows();
    }

    /**
     * The customers whose bills can be shared (a balance, or documents today), a page at a time, found by kw:
     * the balance, today's change of it (dayBalance), the last credit and share times.
     */
    private Reply vipBills(Req r) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject vip : store.page("vips", Map.of("kw", r.query.getOrDefault("kw", ""), "sortField", "px")).rows()) {
            if ("0000".equals(vip.getString("vipCode"))) continue;
            List<JSONObject> today = today(vip.getString("id"));
            if (Store.money(vip, "accountBalance").signum() == 0 && today.isEmpty()) continue;
            JSONObject row = new JSONObject();
            for (String k : new String[]{"id", "vipName", "vipCode", "accountBalance", "lastBalanceClearTime", "lastShareDate"})
                row.put(k, vip.get(k));
            row.put("didBalanceClear", vip.getBooleanValue("didBalanceClear"));
            row.put("dayBalance", today.stream().map(s -> Store.money(s, "qkMoney")).reduce(BigDecimal.ZERO, BigDecimal::add).negate());
            row.put("includeDayBalance", !today.isEmpty());
            row.put("isShareToday", vip.getString("lastShareDate") != null && vip.getString("lastShareDate").startsWith(Store.format(new java.util.Date(), "yyyy-MM-dd")));
            store.find("sales", Map.of("vipId", vip.getString("id"))).stream().filter(s -> Store.money(s, "qkMoney").signum() > 0)
                    .map(s -> s.getString("createdTime")).max(String::compareTo).ifPresent(t -> row.put("lastCreditTime", t));
            rows.add(row);
        }
        if ("lastCreditTime".equals(r.query.get("sortField")))
            rows.sort(java.util.Comparator.comparing((JSONObject x) -> String.valueOf(x.getString("lastCreditTime"))).reversed());
        int size = Integer.parseInt(r.query.getOrDefault("pageSize", "10"));
        int from = Math.min(rows.size(), (Integer.parseInt(r.query.getOrDefault("pageIndex", "1")) - 1) * size);
        Reply reply = Reply.ok(new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size))));
        reply.total = rows.size();
        return reply;
    }

    /** A customer's documents of today (dzType 1: those with credit not yet settled), a page after pt (a time). */
    private Reply dayBill(Req r) {
        List<JSONObject> rows = new ArrayList<>(today(r.query.get("vipId")));
        if ("1".equals(r.query.get("dzType"))) rows.removeIf(s -> open(s).signum() <= 0);
        Long pt = Store.millis(r.query.get("pt"), false);
        if (pt != null) rows.removeIf(s -> s.getLongValue("createdTimestamp") <= pt);
        int size = Integer.parseInt(r.query.getOrDefault("pageSize", "10"));
        Reply reply = Reply.ok(new ArrayList<>(rows.subList(0, Math.min(size, rows.size()))));
        JSONObject stat = new JSONObject();
        stat.put("recordCount", rows.size());
        stat.put("qkMoney", rows.stream().map(VipRoutes::open).reduce(BigDecimal.ZERO, BigDecimal::add));
        stat.put("totalRealMoney", rows.stream().map(s -> Store.money(s, "totalRealMoney")).reduce(BigDecimal.ZERO, BigDecimal::add));
        reply.statistics = stat;
        return reply;
    }

    /** The link a shared bill opens; sharing it notes the share time on the customer. */
    private String shareUrl(Backend b, String type, String vipId) {
        JSONObject shared = new JSONObject();
        shared.put("lastShareDate", Store.now());
        if (vipId != null && store.get("vips", vipId) != null) store.update("vips", vipId, shared);
        return b.baseUrl() + "share/" + type + "/" + vipId;
    }

    private static final java.util.Set<String> SETTLEMENTS = java.util.Set.of("HYJS", "HYXDJS", "HYTK", "HYCZ");

    /** The live documents in the st/et range (and of the customer, when given). */
    private List<JSONObject> inRange(String vipId, String st, String et) {
        Map<String, String> q = new HashMap<>();
        q.put("vipId", vipId);
        q.put("state", "1");
        q.put("st", st);
        q.put("et", et);
        return store.page("sales", q).rows();
    }

    /**
     * What each customer paid in the st/et range, per pay mode: on settlements (xj, wzf, zfb, ylk), on sales
     * (xjXs ...), and put on credit (sz); each with its document count.
     */
    private List<JSONObject> paySummary(Req r) {
        Map<String, JSONObject> byVip = new java.util.LinkedHashMap<>();
        for (JSONObject sale : inRange(null, r.query.get("st"), r.query.get("et"))) {
            JSONObject vip = sale.getString("vipId") == null ? null : store.get("vips", sale.getString("vipId"));
            if (vip == null) continue;
            JSONObject row = byVip.computeIfAbsent(vip.getString("id"), k -> {
                JSONObject x = JSONObject.of("vipId", k, "vipCode", vip.getString("vipCode"), "vipName", vip.getString("vipName"));
                for (String mode : new String[]{"xj", "wzf", "zfb", "ylk", "xjXs", "wzfXs", "zfbXs", "ylkXs", "sz"})
                    x.put(mode, JSONObject.of("payMode", mode.replace("Xs", "XS").toUpperCase(), "orderCount", 0, "money", BigDecimal.ZERO));
                return x;
            });
            java.util.Set<String> counted = new java.util.HashSet<>();
            for (JSONObject pay : Store.list(sale, "payList")) {
                String mode = pay.getString("payMode");
                String key = "SZ".equals(mode) ? "sz" : SETTLEMENTS.contains(sale.getString("documentType")) ? mode.toLowerCase() : mode.toLowerCase() + "Xs";
                JSONObject detail = row.getJSONObject(key);
                if (detail == null) continue;
                detail.put("money", Store.money(detail, "money").add(Store.money(pay, "money")));
                if (counted.add(key)) detail.put("orderCount", detail.getIntValue("orderCount") + 1);
            }
        }
        return new ArrayList<>(byVip.values());
    }

    /** A customer's documents with payments in the st/et range, with their totals. */
    private Reply payDetail(Req r) {
        List<JSONObject> rows = inRange(r.query.get("vipId"), r.query.get("st"), r.query.get("et"));
        rows.removeIf(s -> Store.list(s, "payList").isEmpty());
        Reply reply = Reply.ok(rows);
        JSONObject stat = new JSONObject();
        stat.put("recordCount", rows.size());
        stat.put("payMoney", rows.stream().flatMap(s -> Store.list(s, "payList").stream()).filter(p -> !"SZ".equals(p.getString("payMode")))
                .map(p -> Store.money(p, "money")).reduce(BigDecimal.ZERO, BigDecimal::add));
        reply.statistics = stat;
        return reply;
    }

    /** The settlement documents (settlements, refunds, recharges), newest first, a page before pt, found by kw. */
    private Reply settlements(Req r) {
        Map<String, String> q = new HashMap<>(r.query);
        q.putIfAbsent("state", "1");
        q.remove("pageSize");
        q.remove("pt");
        List<JSONObject> rows = new ArrayList<>(store.page("sales", q).rows());
        rows.removeIf(s -> !SETTLEMENTS.contains(s.getString("documentType")));
        rows.forEach(s -> s.putIfAbsent("recordedTime", s.get("createdTime"))); // the list pages by the last row's recordedTime
        JSONObject stat = new JSONObject();
        stat.put("recordCount", rows.size());
        stat.put("payMoney", rows.stream().map(s -> Store.money(s, "receivedMoney")).reduce(BigDecimal.ZERO, BigDecimal::add));
        stat.put("payDiscountMoney", rows.stream().map(s -> Store.money(s, "payDiscountMoney")).reduce(BigDecimal.ZERO, BigDecimal::add));
        Long pt = Store.millis(r.query.get("pt"), false);
        if (pt != null) rows.removeIf(s -> Store.millisOr(s.get("recordedTime"), 0) >= pt);
        Reply reply = Reply.ok(new ArrayList<>(rows.subList(0, Math.min(rows.size(), Integer.parseInt(r.query.getOrDefault("pageSize", "10"))))));
        reply.statistics = stat;
        return reply;
    }

    /** Historical-debt documents (documentType, state) in the st/et range, found by kw, newest first, a page before pt. */
    private Reply debts(Req r) {
        Map<String, String> q = new HashMap<>(r.query);
        q.remove("pageSize");
        q.remove("pt");
        List<JSONObject> rows = new ArrayList<>(store.page("sales", q).rows());
        JSONObject stat = new JSONObject();
        stat.put("recordCount", rows.size());
        stat.put("realMoney", rows.stream().map(s -> Store.money(s, "realMoney")).reduce(BigDecimal.ZERO, BigDecimal::add)); // the debts they put on, the list's 金额
        Long pt = Store.millis(r.query.get("pt"), false);
        if (pt != null) rows.removeIf(s -> s.getLongValue("createdTimestamp") >= pt);
        Reply reply = Reply.ok(new ArrayList<>(rows.subList(0, Math.min(rows.size(), Integer.parseInt(r.query.getOrDefault("pageSize", "10"))))));
        reply.statistics = stat;
        return reply;
    }

    /** Per customer: the count and money of its sales in the st/et range (month*) and in the year (total*). */
    private Reply vipTotals(Req r) {
        String year = r.query.getOrDefault("year", Store.format(new java.util.Date(), "yyyy"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject vip : store.page("vips", Map.of("sortField", "px")).rows()) {
            List<JSONObject> range = inRange(vip.getString("id"), r.query.get("st"), r.query.get("et"));
            List<JSONObject> inYear = inRange(vip.getString("id"), year + "-01-01", year + "-12-31");
            range.removeIf(s -> !"XS".equals(s.getString("documentType")));
            inYear.removeIf(s -> !"XS".equals(s.getString("documentType")));
            if (inYear.isEmpty() && range.isEmpty()) continue;
            JSONObject row = JSONObject.of("vipCode", vip.getString("vipCode"), "vipName", vip.getString("vipName"));
            row.put("monthCount", range.size());
            row.put("monthMoney", range.stream().map(s -> Store.money(s, "totalRealMoney")).reduce(BigDecimal.ZERO, BigDecimal::add));
            row.put("totalCount", inYear.size());
            row.put("totalMoney", inYear.stream().map(s -> Store.money(s, "totalRealMoney")).reduce(BigDecimal.ZERO, BigDecimal::add));
            rows.add(row);
        }
        Reply reply = Reply.ok(rows);
        reply.total = rows.size();
        return reply;
    }

    /** How many sales a customer has had this month and this year. */
    private JSONObject boughtTimes(String vipId) {
        java.util.Date now = new java.util.Date();
        List<JSONObject> month = inRange(vipId, Store.format(now, "yyyy-MM-01"), Store.format(now, "yyyy-MM-dd"));
        List<JSONObject> year = inRange(vipId, Store.format(now, "yyyy-01-01"), Store.format(now, "yyyy-MM-dd"));
        month.removeIf(s -> !"XS".equals(s.getString("documentType")));
        year.removeIf(s -> !"XS".equals(s.getString("documentType")));
        return JSONObject.of("id", vipId, "monthBoughtTimes", month.size(), "yearBoughtTimes", year.size());
    }

    /**
     * A settlement of chosen documents (HYXDJS) settles the credit of the documents in its saleList, or,
     * without one, of the customer's documents in its st/et range; each such document names it (payId).
     */
    private static void settle(Store store, JSONObject settlement) {
        if (settlement.getString("id") == null) settlement.put("id", store.newId());
        List<JSONObject> docs = new ArrayList<>();
        if (settlement.containsKey("saleList")) {
            for (JSONObject s : Store.list(settlement, "saleList")) docs.add(store.get("sales", s.getString("id")));
        } else {
            Map<String, String> q = new HashMap<>();
            q.put("vipId", settlement.getString("vipId"));
            q.put("st", settlement.getString("st"));
            q.put("et", settlement.getString("et"));
            docs.addAll(store.page("sales", q).rows());
        }
        for (JSONObject doc : docs) {
            if (doc == null || doc.getIntValue("state", 1) == 0 || open(doc).signum() <= 0) continue;
            JSONObject paid = new JSONObject();
            paid.put("qkPaidMoney", Store.money(doc, "qkMoney"));
            paid.put("payId", settlement.getString("id"));
            store.update("sales", doc.getString("id"), paid);
        }
    }

    /** A voided settlement leaves the documents it settled open again. */
    static void unsettle(Store store, JSONObject settlement) {
        for (JSONObject doc : store.find("sales", Map.of("payId", settlement.getString("id")))) {
            JSONObject open = new JSONObject();
            open.put("qkPaidMoney", 0);
            open.put("payId", null);
            store.update("sales", doc.getString("id"), open);
        }
    }

    /** A customer's document (null passes) with the customer's balance before and after it. */
    static JSONObject withBalances(Store store, JSONObject sale) {
        if (sale == null || sale.getString("vipId") == null) return sale;
        long made = Store.millisOr(sale.get("createdTime"), 0);
        VipRoutes v = new VipRoutes(store);
        sale.put("balanceBefore", v.balanceAt(sale.getString("vipId"), made - 1));
        sale.put("balanceAfter", v.balanceAt(sale.getString("vipId"), made));
        return sale;
    }

    /** The balance at that time: the current one with the credit of the live documents made later given back. */
    private BigDecimal balanceAt(String vipId, Long time) {
        JSONObject vip = store.get("vips", vipId);
        BigDecimal balance = vip == null ? BigDecimal.ZERO : Store.money(vip, "accountBalance");
        for (JSONObject sale : store.find("sales", Map.of("vipId", vipId)))
            if (sale.getIntValue("state", 1) != 0 && sale.getIntValue("state", 1) != 9 && time != null && Store.millisOr(sale.get("createdTime"), 0) > time) // not voided nor replaced by a revise
                balance = balance.add(Store.money(sale, "qkMoney"));
        return balance;
    }
}
