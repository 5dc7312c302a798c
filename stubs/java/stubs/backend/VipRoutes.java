// Stand-in for the app's backend (used by the tests and by the README's start command): the customer
// (vip) endpoints the generic store and the party and sale routes can't answer: how customer-account
// documents (settlements, refunds) move a customer's balance, and a customer's balance at a given time,
// worked out from the stored documents.
package stubs.backend;

import com.alibaba.fastjson2.JSONObject;

import java.math.BigDecimal;
import java.util.Map;

final class VipRoutes {

    private final Store store;

    private VipRoutes(Store store) {
        this.store = store;
    }

    static void install(Backend b) {
        VipRoutes v = new VipRoutes(b.store());
        b.route("GET /api/tenant/vips/{id}/balance", r -> v.balanceAt(r.arg("id"), Store.millis(r.arg("time"), true)));
    }

    /**
     * The credit a sale document puts on the customer (taken off the balance): a settlement (HYJS, HYXDJS)
     * pays the debt off with all it received (the discount YH included), a refund (HYTK) pays the
     * balance out; other documents put their SZ (credit) part on.
     */
    static BigDecimal credit(String documentType, BigDecimal credit, BigDecimal received) {
        if ("HYJS".equals(documentType) || "HYXDJS".equals(documentType)) return credit.subtract(received);
        if ("HYTK".equals(documentType)) return credit.add(received);
        return credit;
    }

    /** The balance at that time: the current one with the credit of the live documents made later given back. */
    private BigDecimal balanceAt(String vipId, Long time) {
        JSONObject vip = store.get("vips", vipId);
        BigDecimal balance = vip == null ? BigDecimal.ZERO : Store.money(vip, "accountBalance");
        for (JSONObject sale : store.find("sales", Map.of("vipId", vipId)))
            if (sale.getIntValue("state", 1) != 0 && time != null && Store.millisOr(sale.get("createdTime"), 0) > time)
                balance = balance.add(Store.money(sale, "qkMoney"));
        return balance;
    }
}
