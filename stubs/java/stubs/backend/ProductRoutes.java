// Stand-in for the app's backend (used by the tests and by the README's start command): the product
// endpoints beyond the generic REST store — the product list with its stock totals, which the app
// asks for with the header Lcyg-Query-Stat: 1 (count of rows, stock count, weight and money); a
// product's cost price on its own; the product types with the count of their products (all and
// enabled); the online shop's product types and products, and a product's online price and flags;
// a stock count (stored with a number; each counted product's stock becomes the count); the stock
// counts, filtered by the type of a counted product, with their count and profit/loss total.
package stubs.backend;

import com.alibaba.fastjson2.JSONObject;

import stubs.backend.Backend.Reply;

import java.util.LinkedHashMap;
import java.util.Map;

final class ProductRoutes {

    private ProductRoutes() {
    }

    static void install(Backend b) {
        b.route("GET /api/tenant/products", r -> {
            Reply reply = Reply.page(b.store().page("products", r.query));
            if ("1".equals(r.header("Lcyg-Query-Stat"))) {
                Map<String, String> all = new LinkedHashMap<>(r.query);
                all.remove("pageIndex");
                all.remove("pageSize");
                JSONObject stat = new JSONObject();
                double count = 0, weight = 0, money = 0;
                for (JSONObject p : b.store().page("products", all).rows()) {
                    count += p.getDoubleValue("inventoryCount");
                    weight += p.getDoubleValue("inventoryWeight");
                    money += p.getDoubleValue("remainCost");
                }
                stat.put("recordCount", reply.total);
                stat.put("inventoryCount", count);
                stat.put("inventoryWeight", weight);
                stat.put("inventoryMoney", money);
                reply.statistics = stat;
            }
            return reply;
        });
        b.route("GET /api/tenant/product-types/wm", r -> productTypes(b, r));
        b.route("GET /api/tenant/products/wm", r -> Reply.page(b.store().page("products", r.query)));
        b.route("PATCH /api/tenant/products/wm-price", r -> {
            JSONObject in = r.json();
            return b.store().update("products", in.getString("id"), in) != null ? 1 : 0;
        });
        b.route("GET /api/tenant/product-types", r -> productTypes(b, r));
        b.route("GET /api/tenant/inventories", r -> {
            Map<String, String> q = new LinkedHashMap<>(r.query);
            String typeId = q.remove("productTypeId");
            Map<String, String> all = new LinkedHashMap<>(q);
            all.remove("pt");
            all.remove("pageSize");
            java.util.function.Predicate<JSONObject> ofType = doc -> typeId == null || doc.getJSONArray("productList").stream()
                    .map(o -> b.store().get("products", ((JSONObject) o).getString("productId")))
                    .anyMatch(p -> p != null && typeId.equals(p.getString("productTypeId")));
            Store.Page page = b.store().page("inventories", q);
            Reply reply = Reply.ok(page.rows().stream().filter(ofType).toList());
            java.util.List<JSONObject> matching = b.store().page("inventories", all).rows().stream().filter(ofType).toList();
            JSONObject stat = new JSONObject();
            stat.put("recordCount", matching.size());
            stat.put("profitLoss", matching.stream().mapToDouble(d -> d.getDoubleValue("profitLoss")).sum());
            reply.total = matching.size();
            reply.statistics = stat;
            return reply;
        });
        b.route("POST /api/tenant/inventories", r -> {
            JSONObject order = r.json();
            order.put("inventoryCode", b.store().docNumber("PD"));
            order.put("productCount", order.getJSONArray("productList").size());
            order.put("createdTimestamp", System.currentTimeMillis());
            for (Object o : order.getJSONArray("productList")) {
                JSONObject item = (JSONObject) o;
                JSONObject stock = new JSONObject();
                stock.put(item.getIntValue("supplyMode") == 1 ? "inventoryWeight" : "inventoryCount", item.getDoubleValue("inventoryAfter"));
                b.store().update("products", item.getString("productId"), stock);
            }
            return b.store().insert("inventories", order);
        });
        b.route("PATCH /api/tenant/products/cost-price", r -> {
            JSONObject patch = new JSONObject();
            patch.put("costPrice", Double.valueOf(r.arg("costPrice")));
            JSONObject row = b.store().update("products", r.arg("id"), patch);
            return row != null ? row : Reply.error(Backend.DOCUMENT_NOT_EXIST, "数据不存在");
        });
    }

    /** The product types with the count of their products, all and enabled. */
    private static Reply productTypes(Backend b, Backend.Req r) {
        Store.Page page = b.store().page("product-types", r.query);
        for (JSONObject type : page.rows()) {
            int all = 0, enabled = 0;
            for (JSONObject p : b.store().find("products", Map.of("productTypeId", type.getString("id")))) {
                all++;
                if (p.getBooleanValue("enableFlag")) enabled++;
            }
            type.put("productCount", all);
            type.put("enableProductCount", enabled);
        }
        return Reply.page(page);
    }
}
