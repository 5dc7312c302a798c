// Stand-in for the app's backend (used by the tests and by the README's start command): the
// platform endpoints of the main screen that the generic store can't answer: the announcements
// and the count of those newer than the device's last read, whose addresses the device gets as
// system parameters in its sync.
package stubs.backend;

import com.alibaba.fastjson2.JSONObject;

import java.util.Map;

final class MainRoutes {

    static void install(Backend b) {
        Store store = b.store();
        store.setParam("announcement_url", "https://server.example/api/platform/announcements");
        store.setParam("announcement_count_url", "https://server.example/api/platform/announcements/count");
        b.route("GET /api/platform/announcements", r -> store.find("announcements", Map.of()));
        b.route("GET /api/platform/announcements/count", r -> {
            Long lt = Store.millis(r.arg("lt"), false);
            int count = 0;
            for (JSONObject notice : store.find("announcements", Map.of())) {
                if (lt == null || Store.millis(notice.getString("createdTime"), false) > lt) count++;
            }
            return count;
        });
    }
}
