// Stand-in for the app's backend (used by the tests and by the README's start command): the sale
// endpoints the generic store can't answer: a posted sale gets its number and totals worked out
// from its lines, and a credit part goes onto the customer's balance; the held-order count.
package stubs.backend;

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;

import stubs.backend.Backend.Reply;
import stubs.backend.Backend.Req;

import java.math.BigDecimal;
import java.util.Map;

final class SaleRoutes {

    private final Store store;

    private SaleRoutes(Store store) {
        this.store = store;
    }

    static void install(Backend b) {
        SaleRoutes s = new SaleRoutes(b.store());
        b.route("POST /api/tenant/sales", s::postSale);
        b.route("GET /api/tenant/gd/count", r -> {
            Reply reply = Reply.ok(null);
            reply.total = (int) s.store.find("gd", Map.of()).stream().filter(g -> g.getIntValue("state", 1) != 0).count();
            return reply;
        });
    }

    /** Stores a sale: goods, extra and basket lines, expenses, returned baskets, rounding and payments. */
    private Object postSale(Req r) {
        JSONObject sale = r.json();
        BigDecimal goods = BigDecimal.ZERO, extra = BigDecimal.ZERO, productBaskets = BigDecimal.ZERO;
        for (JSONObject line : list(sale, "productList")) {
            goods = goods.add(money(line, "saleMoney"));
            if (line.getBooleanValue("extraFlag")) extra = extra.add(money(line, "extraCount").multiply(money(line, "extraPrice")));
            if (line.getBooleanValue("basketFlag")) productBaskets = productBaskets.add(money(line, "basketCount").multiply(money(line, "unitBasketPrice")));
        }
        BigDecimal sz = BigDecimal.ZERO, baskets = BigDecimal.ZERO, received = BigDecimal.ZERO, credit = BigDecimal.ZERO;
        for (JSONObject item : list(sale, "szList")) sz = sz.add(money(item, "szMoney"));
        for (JSONObject item : list(sale, "basketItemList")) baskets = baskets.subtract(money(item, "basketMoney"));
        for (JSONObject pay : list(sale, "payList")) {
            if ("SZ".equals(pay.getString("payMode"))) credit = credit.add(money(pay, "money"));
            else received = received.add(money(pay, "money"));
        }
        BigDecimal total = goods.add(extra).add(productBaskets).add(sz).add(baskets);
        sale.put("saleCode", store.docNumber("XS"));
        sale.put("totalSaleMoney", goods);
        sale.put("extraTotalMoney", extra);
        sale.put("productBasketMoney", productBaskets);
        sale.put("basketTotalMoney", baskets);
        sale.put("totalMoney", total);
        sale.put("realMoney", total.subtract(money(sale, "mlMoney")));
        sale.put("receivedMoney", received);
        sale.put("qkMoney", credit);
        sale.put("employeeCode", r.session.employeeCode);
        JSONObject vip = sale.getString("vipId") == null ? null : store.get("vips", sale.getString("vipId"));
        Reply reply = Reply.ok(null);
        if (vip != null) {
            sale.put("vipCode", vip.getString("vipCode"));
            sale.put("vipName", vip.getString("vipName"));
            JSONObject balance = new JSONObject();
            balance.put("accountBalance", money(vip, "accountBalance").subtract(credit));
            if (credit.signum() != 0) store.update("vips", vip.getString("id"), balance);
            reply.others = balance;
        }
        reply.data = store.insert("sales", sale);
        return reply;
    }

    private static Iterable<JSONObject> list(JSONObject o, String key) {
        JSONArray a = o.getJSONArray(key);
        return a == null ? java.util.List.of() : a.toList(JSONObject.class);
    }

    private static BigDecimal money(JSONObject o, String key) {
        BigDecimal v = o.getBigDecimal(key);
        return v == null ? BigDecimal.ZERO : v;
    }
}
