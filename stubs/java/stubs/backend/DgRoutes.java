// Stand-in for the app's backend (used by the tests and by the README's start command): the shopping-guide,
// online-order and customer-WeChat endpoints the generic store can't answer: a new guide is answered with
// its id (DgPresenter reads the id from data); products' guide commission is listed and set; the guides' sales (performance); guides linked to the
// shop's WeChat followers; customers linked to the followers (r-vip-wechats), the followers' addresses (wechat-addresses)
// and the followers bound to a customer; a follower's 显示价格, 启用 and 显示 flags, set one at a time (on until set); online orders change state one by one or many at once, and
// their history pages with its count; the voice sale's words become product lines (the stored products named
// in them, each with the count, unit, weight and price spoken after its name); the shop's mini-program code image;
// the recent picks of a kind, a recent supplier with the supplier it names (relationId).
package stubs.backend;

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;

import stubs.backend.Backend.Reply;
import stubs.backend.Backend.Req;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class DgRoutes {

    private final Store store;

    private DgRoutes(Store store) {
        this.store = store;
    }

    static void install(Backend b) {
        DgRoutes d = new DgRoutes(b.store());
        b.route("POST /api/tenant/dgs", d::postDg);
        b.route("GET /api/tenant/products/dg", r -> Reply.page(d.store.page("products", r.query)));
        b.route("PATCH /api/tenant/products/dg", d::productDg);
        b.route("PATCH /api/tenant/notice-orders", r -> d.orderState(r.arg("id"), r.arg("state")));
        b.route("PATCH /api/tenant/notice-orders/mul", r -> {
            for (Object o : r.jsonArray()) d.orderState(((JSONObject) o).getString("id"), ((JSONObject) o).getString("state"));
            return null;
        });
        b.route("GET /api/tenant/notice-orders/web", r -> d.paged("notice-orders", r));
        b.route("POST /api/tenant/ai/sale", r -> d.aiSale(r.json().getString("text")));
        b.route("GET /api/tenant/dg/wm/yj", d::dgYj);
        b.route("GET /api/tenant/dgs", d::dgsWithWechat);
        b.route("POST /api/tenant/r-dg-wechats", d::linkWechat);
        b.route("PATCH /api/tenant/r-dg-wechats", d::linkWechat);
        b.route("GET /api/tenant-wechat", d::wechats);
        b.route("PATCH /api/tenant-wechat", d::wechatFlags);
        b.route("POST /api/tenant/r-vip-wechats", d::linkVip);
        b.route("PATCH /api/tenant/r-vip-wechats", d::linkVip);
        b.route("GET /api/tenant/r-vip-wechats/binding-wechat/{id}", r -> Reply.ok(d.store.find("r-vip-wechats", Map.of("vipId", r.arg("id")))
                .stream().map(l -> d.store.get("tenant-wechats", l.getString("wechatId"))).filter(java.util.Objects::nonNull).toList()));
        b.route("GET /api/tenant-wechat/address", r -> Reply.page(d.store.page("wechat-addresses", r.query)));
        b.route("GET /api/tenant-wechat/wxa/wxacode", r -> d.wxaCode(b.baseUrl()));
        b.route("GET /api/tenant/recent-data", d::recentData);
    }

    /** A follower's flags (显示价格, 启用, 显示), on until set. */
    private static final String[] FOLLOWER_FLAGS = {"showPrice", "enableFlag", "showFlag"};
    private static final Pattern AMOUNT = Pattern.compile("(\\d+(?:\\.\\d+)?)\\s*(斤|公斤|元|[\\u4e00-\\u9fa5])?");

    /** Product lines from spoken words: each stored product named, then "2箱", "30斤", "10元" up to the next name. */
    private Object aiSale(String text) {
        text = text == null ? "" : text;
        List<int[]> at = new ArrayList<>(); // start, end, product index
        List<JSONObject> products = store.find("products", Map.of());
        products.sort(Comparator.comparingInt((JSONObject p) -> -p.getString("productName").length()));
        for (int i = 0; i < products.size(); i++) {
            String name = products.get(i).getString("productName");
            for (int from = text.indexOf(name); from >= 0; from = text.indexOf(name, from + 1)) {
                int start = from;
                if (at.stream().noneMatch(a -> start < a[1] && start + name.length() > a[0])) at.add(new int[]{start, start + name.length(), i});
            }
        }
        at.sort(Comparator.comparingInt(a -> a[0]));
        JSONArray lines = new JSONArray();
        for (int k = 0; k < at.size(); k++) {
            JSONObject line = new JSONObject();
            line.put("productName", products.get(at.get(k)[2]).getString("productName"));
            Matcher m = AMOUNT.matcher(text.substring(at.get(k)[1], k + 1 < at.size() ? at.get(k + 1)[0] : text.length()));
            while (m.find()) {
                double n = Double.parseDouble(m.group(1));
                String unit = m.group(2);
                if ("元".equals(unit)) line.put("price", n);
                else if ("斤".equals(unit) || "公斤".equals(unit)) { line.put("weight", n); line.put("weightUnitName", unit); }
                else { line.put("packageCount", n); if (unit != null) line.put("packageUnitName", unit); }
            }
            lines.add(line);
        }
        JSONObject content = new JSONObject();
        content.put("products", lines);
        content.put("textSummary", text);
        content.put("createdTime", Store.now());
        return content;
    }

    /** Sets a product's guide commission: its mode and the value for that mode. */
    private Object productDg(Req r) {
        JSONObject in = r.json(), patch = new JSONObject();
        for (String key : new String[]{"dgType", "dgPackagePrice", "dgWeightPrice", "dgMoneyRatio", "enableDg"})
            if (in.containsKey(key)) patch.put(key, in.get(key));
        JSONObject row = store.update("products", in.getString("id"), patch);
        return row != null ? row : Reply.error(Backend.DOCUMENT_NOT_EXIST, "数据不存在");
    }

    /** Sets an online order's state (the change reaches the device as a NoticeOrder push). */
    private Object orderState(String id, String state) {
        JSONObject patch = new JSONObject();
        patch.put("state", Integer.valueOf(state));
        JSONObject row = store.update("notice-orders", id, patch);
        return row != null ? null : Reply.error(Backend.DOCUMENT_NOT_EXIST, "数据不存在");
    }

    /** A page of a collection by the presenter's query, with the count of all matching rows as statistics. */
    private Reply paged(String collection, Req r) {
        Store.Page page = store.page(collection, r.query);
        Reply reply = Reply.page(page);
        JSONObject stat = new JSONObject();
        stat.put("recordCount", page.total());
        reply.statistics = stat;
        return reply;
    }

    /** Guides, each with the WeChat user linked to it (r-dg-wechats); the count of linked guides as totalCount. */
    private Reply dgsWithWechat(Req r) {
        Store.Page page = store.page("dgs", r.query);
        for (JSONObject dg : page.rows()) {
            JSONObject link = store.find("r-dg-wechats", Map.of("dgId", dg.getString("id"))).stream().findFirst().orElse(null);
            JSONObject wechat = link == null ? null : store.get("tenant-wechats", link.getString("wechatId"));
            if (wechat == null) continue;
            dg.put("dgWechatId", link.getString("id"));
            dg.put("wechatId", wechat.getString("id"));
            dg.put("nickName", wechat.getString("nickName"));
            dg.put("wechatMobilePhone", wechat.getString("wechatMobilePhone"));
        }
        Reply reply = Reply.page(page);
        JSONObject stat = new JSONObject();
        stat.put("recordCount", page.total());
        stat.put("totalCount", store.find("r-dg-wechats", Map.of()).size());
        reply.statistics = stat;
        return reply;
    }

    /** The shop's WeChat followers (the store's "tenant-wechats"), each with the guide and the employee it is linked to, if any. */
    private Reply wechats(Req r) {
        Map<String, String> q = new java.util.HashMap<>(r.query);
        if (q.remove("searchVip") != null) return vipWechats(q);
        q.remove("searchDg");
        q.remove("searchEmp");
        Store.Page page = store.page("tenant-wechats", q);
        for (JSONObject wechat : page.rows()) {
            wechat.putIfAbsent("wechatId", wechat.getString("id"));
            JSONObject link = store.find("r-dg-wechats", Map.of("wechatId", wechat.getString("id"))).stream().findFirst().orElse(null);
            JSONObject emp = store.find("r-employee-wechats", Map.of("wechatId", wechat.getString("id"))).stream()
                    .map(l -> store.get("employees", l.getString("employeeId"))).filter(e -> e != null && !e.getBooleanValue("delFlag")).findFirst().orElse(null);
            if (emp != null) {
                wechat.put("employeeCode", emp.getString("employeeCode"));
                wechat.put("employeeName", emp.getString("employeeName"));
            }
            JSONObject dg = link == null ? null : store.get("dgs", link.getString("dgId"));
            if (dg == null) continue;
            wechat.put("dgId", dg.getString("id"));
            wechat.put("dgCode", dg.getString("dgCode"));
            wechat.put("dgName", dg.getString("dgName"));
        }
        return Reply.page(page);
    }

    /**
     * The followers with the customer linked to each and their addresses (count and the first), the count of links as
     * totalCount. State 2 lists the followers shown (not hidden by showFlag), 0 the hidden ones, any other state all of them.
     */
    private Reply vipWechats(Map<String, String> q) {
        String state = q.remove("state");
        boolean shown = "2".equals(state), hidden = "0".equals(state);
        if ("vipWechatId".equals(q.get("sortField"))) q.remove("sortField");
        String index = q.remove("pageIndex"), size = q.remove("pageSize");
        List<JSONObject> all = store.page("tenant-wechats", q).rows();
        all.removeIf(w -> shown && Boolean.FALSE.equals(w.getBoolean("showFlag")) || hidden && !Boolean.FALSE.equals(w.getBoolean("showFlag"))); // before paging, so that no page comes back short
        int per = size == null ? all.size() : Integer.parseInt(size), from = index == null ? 0 : (Math.max(1, Integer.parseInt(index)) - 1) * per;
        List<JSONObject> page = all.subList(Math.min(from, all.size()), Math.min(all.size(), from + per));
        for (JSONObject wechat : page) {
            wechat.put("wechatId", wechat.getString("id"));
            for (String flag : FOLLOWER_FLAGS) wechat.putIfAbsent(flag, true); // on until set, as a new follower's
            List<JSONObject> addresses = store.find("wechat-addresses", Map.of("wechatId", wechat.getString("id")));
            wechat.put("addressCount", addresses.size());
            if (!addresses.isEmpty()) wechat.put("address", addresses.get(0).getString("address"));
            JSONObject link = store.find("r-vip-wechats", Map.of("wechatId", wechat.getString("id"))).stream().findFirst().orElse(null);
            JSONObject vip = link == null ? null : store.get("vips", link.getString("vipId"));
            if (vip == null) continue;
            wechat.put("vipWechatId", link.getString("id"));
            wechat.put("vipId", vip.getString("id"));
            wechat.put("vipCode", vip.getString("vipCode"));
            wechat.put("vipName", vip.getString("vipName"));
        }
        Reply reply = Reply.ok(page);
        reply.total = all.size();
        JSONObject stat = new JSONObject();
        stat.put("recordCount", all.size());
        stat.put("totalCount", store.find("r-vip-wechats", Map.of()).size());
        reply.statistics = stat;
        return reply;
    }

    /** Sets the flags of a follower that the body carries (showPrice, enableFlag, showFlag); the answer is the follower. */
    private Object wechatFlags(Req r) {
        JSONObject in = r.json(), patch = new JSONObject();
        for (String key : FOLLOWER_FLAGS)
            if (in.containsKey(key)) patch.put(key, in.get(key));
        JSONObject row = store.update("tenant-wechats", in.getString("id"), patch);
        return row != null ? row : Reply.error(Backend.DOCUMENT_NOT_EXIST, "数据不存在");
    }

    /** Links a WeChat user to a customer (a new link, or the link with the given id changes); the answer is the link. */
    private Object linkVip(Req r) {
        JSONObject link = JSONObject.of("vipId", r.arg("vipId"), "wechatId", r.arg("wechatId"));
        String id = r.arg("id");
        if (id == null) return store.insert("r-vip-wechats", link);
        JSONObject row = store.update("r-vip-wechats", id, link);
        return row != null ? row : Reply.error(Backend.DOCUMENT_NOT_EXIST, "数据不存在");
    }

    /** Links a WeChat user to a guide (a new link, or the link with the given id changes its user); the answer is the link's id. */
    private Object linkWechat(Req r) {
        JSONObject link = JSONObject.of("dgId", r.arg("dgId"), "wechatId", r.arg("wechatId"));
        String id = r.arg("id");
        if (id == null) id = store.insert("r-dg-wechats", link).getString("id");
        else if (store.update("r-dg-wechats", id, link) == null) return Reply.error(Backend.DOCUMENT_NOT_EXIST, "数据不存在");
        return JSONObject.of("id", id);
    }

    /** Sales made through a guide (the given guide's, else any guide's) in the date range, newest first, ten a page before pt (a creation time to the millisecond), with their totals and commission. */
    private Reply dgYj(Req r) {
        Map<String, String> q = new java.util.HashMap<>(r.query);
        q.remove("pt");
        q.remove("pageSize");
        q.put("sortField", "createdTimestamp"); // in the order of the cursor, so sales of one second are not shown twice
        List<JSONObject> matching = new ArrayList<>(store.page("sales", q).rows());
        matching.removeIf(sale -> sale.getString("dgId") == null);
        java.math.BigDecimal count = java.math.BigDecimal.ZERO, weight = java.math.BigDecimal.ZERO, real = java.math.BigDecimal.ZERO, dg = java.math.BigDecimal.ZERO;
        for (JSONObject sale : matching) {
            real = real.add(Store.money(sale, "realMoney"));
            for (JSONObject line : Store.list(sale, "productList")) {
                count = count.add(Store.money(line, "productCount"));
                weight = weight.add(Store.money(line, "productWeight"));
                dg = dg.add(Store.money(line, "dgMoney"));
            }
        }
        Long pt = Store.millis(r.arg("pt"), false);
        Reply reply = Reply.ok(matching.stream().filter(sale -> pt == null || Store.millisOr(sale.getOrDefault("createdTimestamp", sale.get("createdTime")), 0) < pt)
                .limit(Integer.parseInt(java.util.Objects.toString(r.arg("pageSize"), "10"))).toList());
        JSONObject stat = new JSONObject();
        stat.put("recordCount", matching.size());
        stat.put("saleCount", count);
        stat.put("saleWeight", weight);
        stat.put("realMoney", real);
        stat.put("dgMoney", dg);
        reply.statistics = stat;
        return reply;
    }

    /** The shop's mini-program code: a QR image of the shop's mini-program page, published as a file; the answer is its link. */
    private Object wxaCode(String baseUrl) throws Exception {
        String name = "wxacode-" + store.tenant().getString("tenantId") + ".png";
        if (store.find("files", Map.of("name", name)).isEmpty()) {
            byte[] png = SettingRoutes.qrPng("https://mp.example/shop?tenantId=" + store.tenant().getString("tenantId"), 280);
            store.insert("files", JSONObject.of("name", name, "content", java.util.Base64.getEncoder().encodeToString(png)));
        }
        String url = baseUrl + "api/files/" + name;
        store.updateTenant(JSONObject.of("wxacodeUrl", url));
        return url;
    }

    /** The recent picks the query asks for; a recent supplier (JH_SUPPLIER) carries the supplier it names. */
    private Reply recentData(Req r) {
        Store.Page page = store.page("recent-data", r.query);
        for (JSONObject row : page.rows())
            if ("JH_SUPPLIER".equals(row.getString("dataType"))) row.put("supplier", store.get("suppliers", row.getString("relationId")));
        return Reply.page(page);
    }

    /** Stores a guide; the answer is its id. */
    private Object postDg(Req r) {
        return store.insert("dgs", r.json()).getString("id");
    }
}
