// Stand-in for the app's backend (used by the tests and by the README's start command): the report
// endpoints, each summed from the stored documents: the sales overview (by pay mode per kind of document,
// customer settlements (HYJS) among them, by kind of
// customer, changed documents), per-product sales and one product's sale documents, the day's
// per-employee summary, income/expense by name; and the truck-loading records (weigh orders).
package stubs.backend;

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;

import stubs.backend.Backend.Reply;
import stubs.backend.Backend.Req;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ReportRoutes {

    private static final String[] MODES = {"xj", "wzf", "zfb", "ylk", "sz", "ye"};

    private final Store store;

    private ReportRoutes(Store store) {
        this.store = store;
    }

    static void install(Backend b) {
        ReportRoutes s = new ReportRoutes(b.store());
        b.route("GET /api/tenant/sales/pay/overview", s::payOverview);
        b.route("GET /api/tenant/sales/pay/vip/overview", s::vipOverview);
        b.route("GET /api/tenant/sales/reverse/overview", s::reverseOverview);
        b.route("GET /api/tenant/products/sales", s::productSales);
        b.route("GET /api/tenant/products/{id}/sales", s::productSaleDocs);
        b.route("GET /api/tenant/sales/xsgl", s::xsgl);
        b.route("GET /api/tenant/employees/basic/xsgl", r -> s.store.find("employees", Map.of()));
        b.route("GET /api/tenant/sz-orders/summary", s::szSummary);
        b.route("POST /api/tenant/weigh-order", s::saveWeighOrder);
        b.route("GET /api/tenant/weigh-order", s::weighOrders);
        b.route("DELETE /api/tenant/weigh-order", r -> {
            JSONObject gone = s.store.remove("weigh-order", r.arg("id"));
            return gone != null ? gone : Reply.error(Backend.DOCUMENT_NOT_EXIST, "记录不存在");
        });
    }

    /** Documents of a collection with the given types (all when none), live or voided as asked, created in st/et. */
    private List<JSONObject> docs(String collection, Map<String, String> q, boolean live, String... types) {
        Long st = Store.millis(q.get("st"), false), et = Store.millis(q.get("et"), true);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject doc : store.find(collection, Map.of())) {
            long at = Store.millisOr(doc.get("createdTime"), 0);
            if ((doc.getIntValue("state", 1) != 0) != live || st != null && at < st || et != null && at > et) continue;
            if (types.length > 0 && !List.of(types).contains(doc.getString("documentType"))) continue;
            out.add(doc);
        }
        return out;
    }

    /** Adds a document's payments to the row, by pay mode (xj, wzf, zfb, ylk, sz, ye). */
    private static void addPayments(JSONObject row, JSONObject doc) {
        for (JSONObject pay : Store.list(doc, "payList")) {
            String mode = String.valueOf(pay.getString("payMode")).toLowerCase();
            if (List.of(MODES).contains(mode)) row.put(mode, Store.money(row, mode).add(Store.money(pay, "money")));
        }
    }

    private static JSONObject zeroRow(String... fields) {
        JSONObject row = new JSONObject();
        for (String f : fields) row.put(f, BigDecimal.ZERO);
        return row;
    }

    /** Per kind of document (sales, customer settlements, income, expense): what was paid in each pay mode. */
    private Object payOverview(Req r) {
        List<JSONObject> rows = new ArrayList<>();
        String[][] kinds = {{"sales", "XS", "销售"}, {"sales", "HYJS", "结算"}, {"sz-orders", "SR", "收入"}, {"sz-orders", "ZC", "支出"}};
        for (String[] kind : kinds) {
            JSONObject row = zeroRow(MODES);
            row.put("documentType", kind[1]);
            row.put("name", kind[2]);
            for (JSONObject doc : docs(kind[0], r.query, true, kind[1])) addPayments(row, doc);
            rows.add(row);
        }
        return rows;
    }

    /** The profit of a sale: its goods money less the cost of its lines at the products' cost prices. */
    private BigDecimal profit(JSONObject sale) {
        BigDecimal cost = BigDecimal.ZERO;
        for (JSONObject line : Store.list(sale, "productList")) {
            JSONObject product = store.get("products", line.getString("productId"));
            if (product == null) continue;
            BigDecimal amount = Store.money(line, line.getIntValue("saleMode") == 1 ? "productWeight" : "productCount");
            cost = cost.add(amount.multiply(Store.money(product, "costPrice")));
        }
        return Store.money(sale, "totalSaleMoney").subtract(cost);
    }

    /** Sales by kind of customer: registered customers, and walk-in customers (code 0000 or none). */
    private Object vipOverview(Req r) {
        JSONObject registered = zeroRow("saleMoney", "profit"), walkIn = zeroRow("saleMoney", "profit");
        registered.put("name", "登记客户");
        walkIn.put("name", "普通客户");
        for (JSONObject sale : docs("sales", r.query, true, "XS")) {
            JSONObject row = sale.getString("vipCode") == null || "0000".equals(sale.getString("vipCode")) ? walkIn : registered;
            row.put("recordCount", row.getIntValue("recordCount") + 1);
            row.put("saleMoney", Store.money(row, "saleMoney").add(Store.money(sale, "realMoney")));
            row.put("profit", Store.money(row, "profit").add(profit(sale)));
        }
        return List.of(registered, walkIn);
    }

    /** Changed documents: voided sales and sale returns, each counted with its money. */
    private Object reverseOverview(Req r) {
        JSONObject voided = zeroRow("saleMoney", "saleCount"), returned = zeroRow("saleMoney", "saleCount");
        voided.put("name", "作废单据");
        returned.put("name", "销售退货");
        voided.put("recordCount", 0);
        returned.put("recordCount", 0);
        for (JSONObject sale : docs("sales", r.query, false)) add(voided, sale);
        for (JSONObject sale : docs("sales", r.query, true, "XT")) add(returned, sale);
        return List.of(voided, returned);
    }

    private static void add(JSONObject row, JSONObject sale) {
        row.put("recordCount", row.getIntValue("recordCount") + 1);
        row.put("saleMoney", Store.money(row, "saleMoney").add(Store.money(sale, "realMoney").abs()));
        row.put("saleCount", Store.money(row, "saleCount").add(Store.money(sale, "totalCount").abs()));
    }

    /** The fields of one sale line by how it was sold: package or weight, whole or split. */
    private static String kindOf(JSONObject line) {
        if (line.getBooleanValue("unpackFlag")) return line.getIntValue("unpackMode") == 21 ? "weightUnpack" : "packageUnpack";
        return line.getIntValue("saleMode") == 1 ? "weight" : "package";
    }

    /** Per product: what its lines in live sales of st/et sold, by kind, with the totals; productTypeId filters, pageIndex/pageSize page. */
    private Object productSales(Req r) {
        Map<String, JSONObject> byProduct = new LinkedHashMap<>();
        Map<String, Set<String>> orders = new LinkedHashMap<>();
        String typeId = r.query.get("productTypeId");
        for (JSONObject sale : docs("sales", r.query, true, "XS")) {
            for (JSONObject line : Store.list(sale, "productList")) {
                JSONObject product = store.get("products", line.getString("productId"));
                if (product == null || typeId != null && !typeId.isEmpty() && !typeId.equals(product.getString("productTypeId"))) continue;
                JSONObject row = byProduct.computeIfAbsent(product.getString("id"), id -> productRow(product));
                String kind = kindOf(line);
                boolean unpack = line.getBooleanValue("unpackFlag");
                BigDecimal count = Store.money(line, unpack ? "unpackCount" : "productCount");
                BigDecimal weight = Store.money(line, unpack ? "unpackWeight" : "productWeight");
                BigDecimal money = Store.money(line, "saleMoney"), real = line.containsKey("realMoney") ? Store.money(line, "realMoney") : money;
                if (orders.computeIfAbsent(row.getString("id") + kind, k -> new HashSet<>()).add(sale.getString("id")))
                    row.put(kind + "SaleOrderCount", row.getIntValue(kind + "SaleOrderCount") + 1);
                if (orders.computeIfAbsent(row.getString("id"), k -> new HashSet<>()).add(sale.getString("id")))
                    row.put("saleOrderCount", row.getIntValue("saleOrderCount") + 1);
                sum(row, kind + "SaleCount", count);
                sum(row, kind + "SaleWeight", weight);
                sum(row, kind + "SaleMoney", money);
                sum(row, kind + "RealMoney", real);
                sum(row, unpack ? "unpackTotalCount" : "totalCount", count);
                sum(row, unpack ? "unpackTotalWeight" : "totalWeight", weight);
                sum(row, "totalSaleMoney", money);
                sum(row, "totalRealMoney", real);
            }
        }
        List<JSONObject> rows = new ArrayList<>(byProduct.values());
        JSONObject stat = new JSONObject();
        stat.put("recordCount", rows.size());
        for (String[] f : new String[][]{{"saleCount", "totalCount"}, {"saleWeight", "totalWeight"}, {"unpackSaleCount", "unpackTotalCount"},
                {"unpackSaleWeight", "unpackTotalWeight"}, {"saleMoney", "totalSaleMoney"}, {"realMoney", "totalRealMoney"}})
            stat.put(f[0], rows.stream().map(x -> Store.money(x, f[1])).reduce(BigDecimal.ZERO, BigDecimal::add));
        return paged(rows, r.query, stat);
    }

    private JSONObject productRow(JSONObject product) {
        JSONObject row = new JSONObject();
        for (String f : new String[]{"id", "productCode", "productName", "supplyMode", "productTypeId", "inventoryCount", "inventoryWeight", "imageUrl"})
            row.put(f, product.get(f));
        JSONObject unit = store.get("product-units", product.getString("productUnitId"));
        if (unit != null) row.put("productUnitName", unit.getString("productUnitName"));
        JSONObject type = store.get("product-types", product.getString("productTypeId"));
        if (type != null) row.put("productTypeName", type.getString("productTypeName"));
        return row;
    }

    private static void sum(JSONObject row, String field, BigDecimal value) {
        row.put(field, Store.money(row, field).add(value));
    }

    /** One product's live sales in st/et with only its lines, newest first (sortType desc), paged, with the totals of all. */
    private Object productSaleDocs(Req r) {
        String id = r.arg("id");
        List<JSONObject> rows = new ArrayList<>();
        JSONObject stat = zeroRow("saleCount", "saleWeight", "unpackSaleCount", "unpackSaleWeight", "realMoney");
        for (JSONObject sale : docs("sales", r.query, true, "XS")) {
            JSONArray lines = new JSONArray();
            for (JSONObject line : Store.list(sale, "productList")) {
                if (!id.equals(line.getString("productId"))) continue;
                line.putIfAbsent("realMoney", line.get("saleMoney"));
                boolean unpack = line.getBooleanValue("unpackFlag");
                sum(stat, unpack ? "unpackSaleCount" : "saleCount", Store.money(line, unpack ? "unpackCount" : "productCount"));
                sum(stat, unpack ? "unpackSaleWeight" : "saleWeight", Store.money(line, unpack ? "unpackWeight" : "productWeight"));
                sum(stat, "realMoney", Store.money(line, "realMoney"));
                lines.add(line);
            }
            if (lines.isEmpty()) continue;
            sale.put("productList", lines);
            rows.add(sale);
        }
        Comparator<JSONObject> byTime = Comparator.comparingLong(x -> Store.millisOr(x.get("createdTime"), 0));
        rows.sort("desc".equalsIgnoreCase(r.query.get("sortType")) ? byTime.reversed() : byTime);
        stat.put("recordCount", rows.size());
        stat.put("totalMoney", stat.get("realMoney"));
        return paged(rows, r.query, stat);
    }

    /** Today's summary of one employee's documents (createdUser; all when empty): payments, sales by kind of customer, income, expense. */
    private Object xsgl(Req r) {
        String day = Store.now().substring(0, 10), user = r.query.get("createdUser");
        Map<String, String> today = Map.of("st", day, "et", day);
        JSONObject out = zeroRow("totalMoney", "xj", "wzf", "zfb", "ylk", "sz", "fhyXsJe", "hyXsJe", "sr", "zc", "js", "jsdt", "jsml");
        Set<String> customers = new HashSet<>();
        for (JSONObject sale : docs("sales", today, true, "XS")) {
            if (user != null && !user.isEmpty() && !user.equals(sale.getString("createdUser"))) continue;
            addPayments(out, sale);
            boolean walkIn = sale.getString("vipCode") == null || "0000".equals(sale.getString("vipCode"));
            String kind = walkIn ? "fhyXs" : "hyXs";
            out.put(kind + "Sl", out.getIntValue(kind + "Sl") + 1);
            sum(out, kind + "Je", Store.money(sale, "realMoney"));
            if (!walkIn) customers.add(sale.getString("vipId"));
        }
        out.put("xsHysl", customers.size());
        for (JSONObject sz : docs("sz-orders", today, true, "SR", "ZC")) {
            if (user != null && !user.isEmpty() && !user.equals(sz.getString("createdUser"))) continue;
            String kind = sz.getString("documentType").toLowerCase();
            out.put(kind + "Ds", out.getIntValue(kind + "Ds") + 1);
            sum(out, kind, Store.money(sz, "payMoney"));
        }
        out.put("totalMoney", Store.money(out, "xj").add(Store.money(out, "wzf")).add(Store.money(out, "zfb")).add(Store.money(out, "ylk")));
        return out;
    }

    /** Income (SR) and/or expense (ZC) documents of st/et by name: each name's count and money, and the totals. */
    private Object szSummary(Req r) {
        String asked = r.query.getOrDefault("documentType", "");
        JSONObject out = new JSONObject();
        for (String type : new String[]{"ZC", "SR"}) {
            if (!asked.isEmpty() && !List.of(asked.split(",")).contains(type)) continue;
            Map<String, JSONObject> byName = new LinkedHashMap<>();
            BigDecimal total = BigDecimal.ZERO;
            List<JSONObject> list = docs("sz-orders", r.query, true, type);
            for (JSONObject sz : list) {
                JSONObject row = byName.computeIfAbsent(sz.getString("szTypeId"), id -> {
                    JSONObject o = new JSONObject();
                    o.put("szTypeId", id);
                    JSONObject szType = store.get("sz-types", id);
                    o.put("szTypeName", szType != null ? szType.getString("szTypeName") : sz.getString("szTypeName"));
                    o.put("totalMoney", BigDecimal.ZERO);
                    return o;
                });
                row.put("recordCount", row.getIntValue("recordCount") + 1);
                sum(row, "totalMoney", Store.money(sz, "payMoney"));
                total = total.add(Store.money(sz, "payMoney"));
            }
            JSONObject summary = new JSONObject();
            summary.put("documentType", type);
            summary.put("recordCount", list.size());
            summary.put("totalMoney", total);
            summary.put("szTypes", new ArrayList<>(byName.values()));
            out.put(type, summary);
        }
        return out;
    }

    /** Stores a truck-loading record as posted, with its number and time. */
    private Object saveWeighOrder(Req r) {
        JSONObject order = r.json();
        order.remove("id");
        order.put("weighCode", store.docNumber("WEIGH"));
        order.put("createdTimestamp", System.currentTimeMillis());
        order.put("employeeCode", r.session.employeeCode);
        return store.insert("weigh-order", order);
    }

    /** Truck-loading records, newest first, pageSize at a time, those before pt (a time in millis) when given. */
    private Object weighOrders(Req r) {
        List<JSONObject> rows = store.find("weigh-order", Map.of());
        rows.sort(Comparator.comparingLong((JSONObject x) -> x.getLongValue("createdTimestamp")).reversed());
        int total = rows.size();
        Long pt = Store.millis(r.query.get("pt"), false);
        if (pt != null) rows.removeIf(x -> x.getLongValue("createdTimestamp") >= pt);
        Reply reply = Reply.ok(rows.subList(0, Math.min(rows.size(), Integer.parseInt(r.query.getOrDefault("pageSize", "10")))));
        reply.total = total;
        return reply;
    }

    private static Reply paged(List<JSONObject> rows, Map<String, String> q, JSONObject stat) {
        int size = Integer.parseInt(q.getOrDefault("pageSize", "10")), from = (Math.max(1, Integer.parseInt(q.getOrDefault("pageIndex", "1"))) - 1) * size;
        Reply reply = Reply.ok(from >= rows.size() ? List.of() : rows.subList(from, Math.min(rows.size(), from + size)));
        reply.total = rows.size();
        reply.statistics = stat;
        return reply;
    }
}
