// Stand-in for the app's backend (used by the tests and by the README's start command): the shopping-guide,
// online-order and customer-WeChat endpoints the generic store can't answer: a new guide is answered with
// its id (DgPresenter reads the id from data).
package stubs.backend;

import stubs.backend.Backend.Req;

final class DgRoutes {

    private final Store store;

    private DgRoutes(Store store) {
        this.store = store;
    }

    static void install(Backend b) {
        DgRoutes d = new DgRoutes(b.store());
        b.route("POST /api/tenant/dgs", d::postDg);
    }

    /** Stores a guide; the answer is its id. */
    private Object postDg(Req r) {
        return store.insert("dgs", r.json()).getString("id");
    }
}
