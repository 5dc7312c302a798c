// Stand-in for the app's backend (used by the tests and by the README's start command): the customer
// (vips) and supplier lists as their screens ask for them (status and default-party filters, paging by
// page or by the px cursor, debt statistics, a customer's store count and WeChat link count) and new parties, numbered in list order (px).
package stubs.backend;

import com.alibaba.fastjson2.JSONObject;

import stubs.backend.Backend.Reply;
import stubs.backend.Backend.Req;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PartyRoutes {

    /** The default party (walk-in customer, default supplier) carries this code. */
    private static final String DEFAULT_CODE = "0000";

    private final Store store;

    private PartyRoutes(Store store) {
        this.store = store;
    }

    static void install(Backend b) {
        PartyRoutes p = new PartyRoutes(b.store());
        for (String[] party : new String[][]{{"vips", "vipCode"}, {"suppliers", "supplierCode"}}) {
            b.route("GET /api/tenant/" + party[0], r -> p.list(party[0], party[1], r));
            b.route("POST /api/tenant/" + party[0], r -> p.add(party[0], r.json()));
        }
        b.route("GET /api/tenant/vips/basic", r -> p.list("vips", "vipCode", r)); // the customer pick list (customer WeChat)
        b.route("GET /api/tenant/vips/{id}", r -> { // one customer, with its WeChat link count when asked for (the customer form)
            JSONObject vip = p.store.get("vips", r.arg("id"));
            if (vip != null && "1".equals(r.header("Lcyg-Query-Wechat"))) vip.put("wechatCount", p.store.find("r-vip-wechats", Map.of("vipId", vip.getString("id"))).size());
            return vip != null ? vip : Reply.error(Backend.DOCUMENT_NOT_EXIST, "数据不存在");
        });
    }

    /** enableFlag=true: enabled ones only, false: disabled ones only, none: all; withDefault=1 leaves the default party out (the lists that handle code 0000 ask with 0); px: rows after that px. */
    private Reply list(String coll, String codeField, Req r) {
        Map<String, String> q = new LinkedHashMap<>(r.query);
        boolean withoutDefault = "1".equals(q.remove("withDefault"));
        String px = q.remove("px");
        q.remove("querySource");
        q.putIfAbsent("sortField", "px");
        Map<String, String> all = new LinkedHashMap<>(q);
        all.remove("pageSize");
        all.remove("pageIndex");
        List<JSONObject> matching = new ArrayList<>(store.page(coll, all).rows());
        if (withoutDefault) matching.removeIf(row -> DEFAULT_CODE.equals(row.getString(codeField)));
        if (px != null) matching.removeIf(row -> row.getIntValue("px") <= Integer.parseInt(px));
        int size = q.containsKey("pageSize") ? Integer.parseInt(q.get("pageSize")) : matching.size();
        int from = Math.min(matching.size(), (Math.max(1, Integer.parseInt(q.getOrDefault("pageIndex", "1"))) - 1) * size);
        List<JSONObject> page = matching.subList(from, Math.min(matching.size(), from + size));
        if (coll.equals("vips")) // a customer's branch-store count
            page.forEach(v -> v.put("storeCount", store.find("vip-store", Map.of("vipId", v.getString("id"))).size()));
        if (coll.equals("vips") && "1".equals(r.header("Lcyg-Query-Wechat"))) // the WeChat users linked to each
            page.forEach(v -> v.put("wechatCount", store.find("r-vip-wechats", Map.of("vipId", v.getString("id"))).size()));
        Reply reply = Reply.ok(page);
        reply.total = matching.size();
        if ("1".equals(r.header("Lcyg-Query-Stat"))) {
            JSONObject stat = new JSONObject();
            stat.put("recordCount", matching.size());
            stat.put("qkMoney", matching.stream().mapToDouble(row -> coll.equals("vips") // a customer owes what is below 0, a supplier is owed what is above
                    ? Math.min(0, row.getDoubleValue("accountBalance")) : Math.max(0, row.getDoubleValue("accountBalance"))).sum());
            reply.statistics = stat;
        }
        return reply;
    }

    /** A new party goes to the end of the list. */
    private JSONObject add(String coll, JSONObject party) {
        party.put("px", store.page(coll, Map.of()).rows().stream().mapToInt(row -> row.getIntValue("px")).max().orElse(0) + 1);
        party.putIfAbsent("accountBalance", 0);
        return store.insert(coll, party);
    }
}
