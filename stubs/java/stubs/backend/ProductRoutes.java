// Stand-in for the app's backend (used by the tests and by the README's start command): the product
// endpoints beyond the generic REST store — the product list with its stock totals, which the app
// asks for with the header Lcyg-Query-Stat: 1 (count of rows, stock count, weight and money); a
// product's cost price on its own; a product's prices, package weight, sale mode and multi flag (the
// sale tab's price dialog); the product types with the count of their products (all and
// enabled); the online shop's product types and products, and a product's online price and flags;
// a stock count (stored with a number, the signed-in employee, each counted line with its product's
// name and the change, and the profit/loss: the changes at the products' cost prices; each counted
// product's stock, its weight or its count by the product's own mode, becomes the count); products
// posted and patched with their type's and unit's names; the stock
// counts, filtered by the type of a counted product, with their count and profit/loss total; an
// employee's permissions: the catalogue in groups (codes of common/enums/PermissionType), with the
// employee's own comma list of codes under others.permission; employees asked for with their WeChat
// (header Lcyg-Request-Items: wechat: each with its link to a follower, and the count of linked
// employees; links are rows of r-employee-wechats: employeeId, wechatId).
package stubs.backend;

import com.alibaba.fastjson2.JSONObject;

import stubs.backend.Backend.Reply;

import java.util.LinkedHashMap;
import java.util.Map;

final class ProductRoutes {

    private ProductRoutes() {
    }

    static void install(Backend b) {
        b.route("POST /api/tenant/products", r -> b.store().insert("products", named(b, r.json())));
        b.route("PATCH /api/tenant/products", r -> {
            JSONObject in = named(b, r.json());
            JSONObject row = b.store().update("products", in.getString("id"), in);
            return row != null ? row : Reply.error(Backend.DOCUMENT_NOT_EXIST, "数据不存在");
        });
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
        b.route("PATCH /api/tenant/products/price", r -> {
            JSONObject in = r.json();
            JSONObject row = b.store().update("products", in.getString("id"), in);
            return row != null ? row : Reply.error(Backend.DOCUMENT_NOT_EXIST, "数据不存在");
        });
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
            order.put("employeeName", SalePhRoutes.employeeName(b.store(), r));
            double profitLoss = 0;
            for (Object o : order.getJSONArray("productList")) {
                JSONObject item = (JSONObject) o;
                JSONObject product = b.store().get("products", item.getString("productId"));
                if (product != null) item.put("productName", product.getString("productName"));
                item.put("changedCount", item.getDoubleValue("inventoryAfter") - item.getDoubleValue("inventoryBefore"));
                if (product != null) profitLoss += item.getDoubleValue("changedCount") * product.getDoubleValue("costPrice");
                JSONObject stock = new JSONObject();
                stock.put(product != null && product.getIntValue("supplyMode") == 1 ? "inventoryWeight" : "inventoryCount", item.getDoubleValue("inventoryAfter"));
                b.store().update("products", item.getString("productId"), stock);
            }
            order.put("profitLoss", profitLoss);
            return b.store().insert("inventories", order);
        });
        b.route("GET /api/tenant/employees", r -> employees(b, r));
        b.route("GET /api/tenant/employees/{id}/permission", r -> permissions(b, r));
        b.route("PATCH /api/tenant/products/cost-price", r -> {
            JSONObject patch = new JSONObject();
            patch.put("costPrice", Double.valueOf(r.arg("costPrice")));
            JSONObject row = b.store().update("products", r.arg("id"), patch);
            return row != null ? row : Reply.error(Backend.DOCUMENT_NOT_EXIST, "数据不存在");
        });
    }

    /** Employees; with their WeChat follower (link id, nickname, phone) when asked for. */
    private static Reply employees(Backend b, Backend.Req r) {
        Reply reply = Reply.page(b.store().page("employees", r.query));
        if (!"wechat".equals(r.header("Lcyg-Request-Items"))) return reply;
        int linked = 0;
        for (JSONObject emp : b.store().find("employees", Map.of())) {
            if (!b.store().find("r-employee-wechats", Map.of("employeeId", emp.getString("id"))).isEmpty()) linked++;
        }
        for (Object o : (java.util.List<?>) reply.data) {
            JSONObject emp = (JSONObject) o;
            for (JSONObject link : b.store().find("r-employee-wechats", Map.of("employeeId", emp.getString("id")))) {
                emp.put("employeeWechatId", link.getString("id"));
                emp.put("wechatId", link.getString("wechatId"));
                JSONObject f = b.store().get("tenant-wechats", link.getString("wechatId"));
                if (f != null) {
                    emp.put("nickName", f.getString("nickName"));
                    emp.put("wechatMobilePhone", f.getString("wechatMobilePhone"));
                }
            }
        }
        JSONObject stat = new JSONObject();
        stat.put("recordCount", reply.total);
        stat.put("totalCount", linked);
        reply.statistics = stat;
        return reply;
    }

    /** The permission groups the backend offers: code, name. */
    private static final String[][][] PERMISSIONS = {
            {{"sale", "收银"}, {"sale_ml", "抹零"}, {"bd", "补单"}, {"order_edit", "修改单据"}, {"zf", "作废单据"}, {"xs_gl", "销售概览"}},
            {{"vip_sq", "客户赊欠"}, {"vip_js", "客户结算"}, {"vip_edit", "客户编辑"}, {"vip_wx", "客户微信"}},
            {{"supply", "进货"}, {"supplier_sq", "供商赊欠"}, {"supplier_js", "供商结算"}, {"supplier_edit", "供商编辑"}},
            {{"sr", "日常收入"}, {"zc", "日常支出"}, {"inventory_check", "库存盘点"}, {"product_price_edit", "修改商品价格"}}};

    private static Reply permissions(Backend b, Backend.Req r) {
        JSONObject emp = b.store().get("employees", r.arg("id"));
        if (emp == null) return Reply.error(Backend.DOCUMENT_NOT_EXIST, "数据不存在");
        java.util.List<java.util.List<JSONObject>> groups = new java.util.ArrayList<>();
        for (String[][] group : PERMISSIONS) {
            java.util.List<JSONObject> items = new java.util.ArrayList<>();
            for (String[] p : group) {
                JSONObject item = new JSONObject();
                item.put("code", p[0]);
                item.put("name", p[1]);
                items.add(item);
            }
            groups.add(items);
        }
        Reply reply = Reply.ok(groups);
        reply.others = new java.util.HashMap<>();
        reply.others.put("permission", emp.getString("permission"));
        return reply;
    }

    /** A posted product with its type's and its unit's names, as the store has them. */
    private static JSONObject named(Backend b, JSONObject product) {
        JSONObject type = b.store().get("product-types", product.getString("productTypeId"));
        JSONObject unit = b.store().get("product-units", product.getString("productUnitId"));
        if (type != null) product.put("productTypeName", type.getString("productTypeName"));
        if (unit != null) product.put("productUnitName", unit.getString("productUnitName"));
        return product;
    }

    /** The product types with the count of their products, all and enabled. */
    private static Reply productTypes(Backend b, Backend.Req r) {
        Store.Page page = b.store().page("product-types", r.query);
        page.rows().replaceAll(type -> b.store().withCounts("product-types", type));
        return Reply.page(page);
    }
}
