// Stand-in for the app's backend (used by the tests and by the README's start command): income and
// expense. An income/expense document (sz-orders) is numbered and stamped with its creator when
// posted (a back-dated one, bd=1, keeps the day it was given); documents are listed by state and a
// comma list of types, newest first, with their count and money total (income counts plus, expense
// minus, as the documents' payments do); voiding (PUT with id and description) marks a document
// rejected with its time and who did it (one voided meanwhile is answered with its state); the notes
// offered for a type (sz-types/desc) are stored, listed by type and deleted. The next free code of
// an income/expense name counts over all names. (The summary by name is ReportRoutes'.)
package stubs.backend;

import com.alibaba.fastjson2.JSONObject;

import stubs.backend.Backend.Reply;
import stubs.backend.Backend.Req;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class SzRoutes {

    private final Store store;

    private SzRoutes(Store store) {
        this.store = store;
    }

    static void install(Backend b) {
        SzRoutes s = new SzRoutes(b.store());
        for (String type : new String[]{"SR", "ZC", "HYXSZC"}) s.store.codeRule(type, "sz-types", "szTypeCode", 4); // one code list for all names
        b.route("POST /api/tenant/sz-orders", s::post);
        b.route("GET /api/tenant/sz-orders", s::list);
        b.route("PUT /api/tenant/sz-orders", s::reject);
        b.route("GET /api/tenant/sz-types/desc", r -> Reply.page(s.store.page("sz-descs", r.query)));
        b.route("POST /api/tenant/sz-types/desc", r -> s.store.insert("sz-descs", r.json()));
        b.route("DELETE /api/tenant/sz-types/desc/{id}", r -> s.store.remove("sz-descs", r.arg("id")));
    }

    private JSONObject employee(Req r) {
        return store.find("employees", Map.of("employeeCode", String.valueOf(r.session.employeeCode))).stream().findFirst().orElse(new JSONObject());
    }

    private Object post(Req r) {
        JSONObject doc = r.json();
        JSONObject emp = employee(r);
        long now = System.currentTimeMillis();
        Long day = doc.getIntValue("bd") == 1 ? Store.millisOr(doc.get("createdTime"), now) : null;
        doc.put("createdTime", day != null ? Store.format(new java.util.Date(day), "yyyy-MM-dd HH:mm:ss") : Store.now());
        doc.put("createdTimestamp", day != null ? day : now);
        doc.put("recordedTime", Store.now());
        doc.put("szCode", store.docNumber(doc.getString("documentType")));
        doc.put("createdUser", emp.getString("id"));
        doc.put("employeeCode", emp.getString("employeeCode"));
        doc.put("employeeName", emp.getString("employeeName"));
        JSONObject type = doc.getString("szTypeId") == null ? null : store.get("sz-types", doc.getString("szTypeId"));
        if (type != null) {
            doc.put("szTypeCode", type.getString("szTypeCode"));
            doc.put("szTypeName", type.getString("szTypeName"));
        }
        return store.insert("sz-orders", doc);
    }

    /** The documents of the query's state, range and comma list of types, newest first (pt: older than). */
    private List<JSONObject> matching(Map<String, String> query) {
        Map<String, String> q = new HashMap<>(query);
        List<String> types = Arrays.asList(q.getOrDefault("documentType", "").split(","));
        q.remove("documentType");
        q.remove("pageIndex");
        q.remove("pageSize");
        String pt = q.remove("pt");
        List<JSONObject> rows = new ArrayList<>(store.page("sz-orders", q).rows());
        rows.removeIf(d -> !types.contains("") && !types.contains(d.getString("documentType")));
        if (pt != null && !pt.isEmpty()) rows.removeIf(d -> d.getLongValue("createdTimestamp") >= Long.parseLong(pt));
        rows.sort((x, y) -> Long.compare(y.getLongValue("createdTimestamp"), x.getLongValue("createdTimestamp")));
        return rows;
    }

    /** The signed money of a document: its payments' sum (expense payments are negative). */
    private static BigDecimal money(JSONObject doc) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JSONObject pay : Store.list(doc, "payList")) sum = sum.add(Store.money(pay, "money"));
        return sum;
    }

    private Object list(Req r) {
        List<JSONObject> rows = matching(r.query);
        int size = Integer.parseInt(r.query.getOrDefault("pageSize", "10"));
        Reply reply = Reply.ok(rows.subList(0, Math.min(size, rows.size())));
        if ("1".equals(r.header("Lcyg-Query-Stat"))) {
            Map<String, String> all = new HashMap<>(r.query);
            all.remove("pt");
            List<JSONObject> docs = matching(all);
            BigDecimal total = BigDecimal.ZERO;
            for (JSONObject d : docs) total = total.add(money(d));
            JSONObject stat = new JSONObject();
            stat.put("recordCount", docs.size());
            stat.put("totalMoney", total);
            reply.statistics = stat;
            reply.total = docs.size();
        }
        return reply;
    }

    private Object reject(Req r) {
        JSONObject in = r.json();
        JSONObject doc = store.get("sz-orders", in.getString("id"));
        if (doc == null) return Reply.error(Backend.DOCUMENT_NOT_EXIST, "数据不存在");
        if (doc.getIntValue("state") == 0) { // voided meanwhile: the app is told the state it now has
            Reply stale = Reply.error("sync.000001", "单据已作废");
            stale.others = Map.of("state", 0);
            return stale;
        }
        JSONObject emp = employee(r);
        store.voidDoc("sz-orders", doc.getString("id"), in.getString("description"));
        JSONObject patch = new JSONObject();
        patch.put("rejectedEmployeeCode", emp.getString("employeeCode"));
        patch.put("rejectedEmployeeName", emp.getString("employeeName"));
        patch.put("recordedTime", Store.now());
        return store.update("sz-orders", doc.getString("id"), patch);
    }
}
