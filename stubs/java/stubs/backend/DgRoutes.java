// Stand-in for the app's backend (used by the tests and by the README's start command): the shopping-guide,
// online-order and customer-WeChat endpoints the generic store can't answer: a new guide is answered with
// its id (DgPresenter reads the id from data); online orders change state one by one or many at once, and
// their history pages with its count.
package stubs.backend;

import com.alibaba.fastjson2.JSONObject;

import stubs.backend.Backend.Reply;
import stubs.backend.Backend.Req;

final class DgRoutes {

    private final Store store;

    private DgRoutes(Store store) {
        this.store = store;
    }

    static void install(Backend b) {
        DgRoutes d = new DgRoutes(b.store());
        b.route("POST /api/tenant/dgs", d::postDg);
        b.route("PATCH /api/tenant/notice-orders", r -> d.orderState(r.arg("id"), r.arg("state")));
        b.route("PATCH /api/tenant/notice-orders/mul", r -> {
            for (Object o : r.jsonArray()) d.orderState(((JSONObject) o).getString("id"), ((JSONObject) o).getString("state"));
            return null;
        });
        b.route("GET /api/tenant/notice-orders/web", r -> d.paged("notice-orders", r));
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

    /** Stores a guide; the answer is its id. */
    private Object postDg(Req r) {
        return store.insert("dgs", r.json()).getString("id");
    }
}
