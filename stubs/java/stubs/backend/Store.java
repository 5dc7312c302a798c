// Stand-in for the app's backend (used by the tests and by the README's start command):
// the in-memory data of one tenant — generic collections of JSON rows, tenant info, tenant
// config, system params, document numbering, and the change log behind /api/tenant/sync-data
// (product types go out with the count of their products, all and enabled).
package stubs.backend;

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;

public final class Store {

    /** Synced entity kinds (the keys SyncPresenter and DataSyncHandler read) and their collections. */
    public static final Map<String, String> SYNC_KINDS = new LinkedHashMap<>();
    static {
        SYNC_KINDS.put("Employee", "employees");
        SYNC_KINDS.put("Dg", "dgs");
        SYNC_KINDS.put("ProductUnit", "product-units");
        SYNC_KINDS.put("ProductType", "product-types");
        SYNC_KINDS.put("ProductPackage", "product-packages");
        SYNC_KINDS.put("Product", "products");
        SYNC_KINDS.put("Vip", "vips");
        SYNC_KINDS.put("Supplier", "suppliers");
        SYNC_KINDS.put("SzType", "sz-types");
        SYNC_KINDS.put("BasketType", "basket-type");
        SYNC_KINDS.put("NoticeOrder", "notice-orders");
    }

    /** Query parameters that steer paging and searching; every other one filters by field. */
    static final Set<String> CONTROL_PARAMS = Set.of("pageIndex", "pageSize", "size", "pid", "pt",
            "st", "et", "startTime", "endTime", "kw", "keyword", "sortType", "sortField", "order");

    /** A page of rows and the count of all matching rows. */
    public record Page(List<JSONObject> rows, int total) {}

    private record CodeRule(String collection, String field, int width) {}

    private final Map<String, Map<String, JSONObject>> collections = new HashMap<>();
    private final Map<String, Long> stamps = new HashMap<>(); // "collection/id" and "cfg:key" -> millis
    private final Map<String, String> config = new LinkedHashMap<>();
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, CodeRule> codeRules = new HashMap<>();
    private final Map<String, Integer> counters = new HashMap<>();
    private final Set<String> pendingClear = new HashSet<>();
    private final List<Consumer<JSONObject>> listeners = new ArrayList<>();
    private final AtomicLong ids = new AtomicLong(1_000_000);
    private final long createdAt = System.currentTimeMillis();
    private JSONObject tenant;
    private long tenantStamp;
    private String clearKey;

    public Store() {
        codeRule("VIP", "vips", "vipCode", 4);
        codeRule("SUPPLIER", "suppliers", "supplierCode", 4);
        codeRule("PRODUCT", "products", "productCode", 4);
        codeRule("EMPLOYEE", "employees", "employeeCode", 4);
        codeRule("DG", "dgs", "dgCode", 2);
        codeRule("BASKET_TYPE", "basket-type", "basketTypeCode", 4);
        codeRule("SHIPPER", "shipper", "shipperCode", 4);
    }

    // ---- change notification (the backend publishes these over MQTT) ----

    public synchronized void onChange(Consumer<JSONObject> listener) {
        listeners.add(listener);
    }

    private void notifyChange(String collection, JSONObject row) {
        String kind = kindOf(collection);
        if (kind == null) return;
        JSONObject msg = new JSONObject();
        msg.put(kind, JSONArray.of(withCounts(collection, row)));
        fire(msg);
    }

    private void fire(JSONObject msg) {
        for (Consumer<JSONObject> l : listeners) l.accept(msg);
    }

    static String kindOf(String collection) {
        for (Map.Entry<String, String> e : SYNC_KINDS.entrySet())
            if (e.getValue().equals(collection)) return e.getKey();
        return null;
    }

    // ---- generic rows ----

    public String newId() {
        return String.valueOf(ids.incrementAndGet());
    }

    private Map<String, JSONObject> rows(String collection) {
        return collections.computeIfAbsent(collection, c -> new LinkedHashMap<>());
    }

    private void touch(String collection, JSONObject row) {
        stamps.put(collection + "/" + row.getString("id"), System.currentTimeMillis());
        notifyChange(collection, row);
    }

    /** Stores a row; assigns id, createdTime and delFlag=false when absent. An existing id updates. */
    public synchronized JSONObject insert(String collection, JSONObject row) {
        String id = row.getString("id");
        if (id != null && rows(collection).containsKey(id)) return update(collection, id, row);
        row = row.clone();
        if (id == null || id.isEmpty()) row.put("id", newId());
        row.putIfAbsent("createdTime", now());
        row.putIfAbsent("delFlag", false);
        rows(collection).put(row.getString("id"), row);
        touch(collection, row);
        return row.clone();
    }

    /** Merges the given fields into a row; null when absent. */
    public synchronized JSONObject update(String collection, String id, JSONObject patch) {
        JSONObject row = rows(collection).get(id);
        if (row == null) return null;
        row.putAll(patch);
        row.put("id", id);
        touch(collection, row);
        return row.clone();
    }

    /** Marks a row deleted (it stays, so sync can tell the devices). */
    public synchronized JSONObject remove(String collection, String id) {
        JSONObject patch = new JSONObject();
        patch.put("delFlag", true);
        return update(collection, id, patch);
    }

    /** Voids a document: state 0 (rejected), with time and reason. */
    public synchronized JSONObject voidDoc(String collection, String id, String description) {
        JSONObject patch = new JSONObject();
        patch.put("state", 0);
        patch.put("rejectedTime", now());
        if (description != null) patch.put("rejectedDescription", description);
        return update(collection, id, patch);
    }

    /** Sets the field (lastBoughtTime, lastYkTime, ...) of the customer, the customer's store and the supplier a document names to its time, unless a later one stands there. */
    public synchronized void stampLast(JSONObject doc, String field) {
        long t = millisOr(doc.get("createdTime"), System.currentTimeMillis());
        for (String[] party : new String[][]{{"vips", "vipId"}, {"vip-store", "vipStoreId"}, {"suppliers", "supplierId"}}) {
            JSONObject row = rows(party[0]).get(String.valueOf(doc.getString(party[1])));
            if (row != null && millisOr(row.get(field), 0) <= t) update(party[0], row.getString("id"), JSONObject.of(field, format(new Date(t), "yyyy-MM-dd HH:mm:ss")));
        }
    }

    /** A copy of the row; a product type's with the count of its products, all and enabled. */
    public synchronized JSONObject withCounts(String collection, JSONObject row) {
        JSONObject copy = row.clone();
        if (!"product-types".equals(collection)) return copy;
        List<JSONObject> products = find("products", Map.of("productTypeId", copy.getString("id")));
        copy.put("productCount", products.size());
        copy.put("enableProductCount", products.stream().filter(p -> p.getBooleanValue("enableFlag")).count());
        return copy;
    }

    public synchronized JSONObject get(String collection, String id) {
        JSONObject row = rows(collection).get(id);
        return row == null ? null : row.clone();
    }

    /** Live (not deleted) rows whose fields equal every given filter value. */
    public synchronized List<JSONObject> find(String collection, Map<String, String> filters) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : rows(collection).values()) {
            if (row.getBooleanValue("delFlag")) continue;
            boolean ok = true;
            for (Map.Entry<String, String> f : filters.entrySet()) {
                if (CONTROL_PARAMS.contains(f.getKey()) || f.getValue() == null || f.getValue().isEmpty()) continue;
                Object v = row.get(f.getKey());
                boolean same = String.valueOf(v).equals(f.getValue()) || v instanceof Boolean b && f.getValue().equals(b ? "1" : "0");
                if (v == null || !same) { ok = false; break; } // a flag asked for as 1/0 matches true/false
            }
            if (ok) out.add(row.clone());
        }
        return out;
    }

    /**
     * Lists with the presenters' parameters: field filters; kw/keyword (substring of any text
     * field); st/et (createdTime range, millis or date text); sortType asc|desc (by sortField,
     * else createdTime); pid (rows after that id) or pt (rows created before that time); pageIndex
     * (from 1) and pageSize.
     */
    public synchronized Page page(String collection, Map<String, String> q) {
        List<JSONObject> rows = find(collection, q);
        String kw = q.getOrDefault("kw", q.get("keyword"));
        if (kw != null && !kw.isEmpty())
            rows.removeIf(r -> r.values().stream().noneMatch(v -> v instanceof String s && s.contains(kw)));
        Long st = millis(q.getOrDefault("st", q.get("startTime")), false);
        Long et = millis(q.getOrDefault("et", q.get("endTime")), true);
        if (st != null) rows.removeIf(r -> millisOr(r.get("createdTime"), 0) < st);
        if (et != null) rows.removeIf(r -> millisOr(r.get("createdTime"), 0) > et);
        String sortField = q.getOrDefault("sortField", "createdTime");
        boolean desc = "desc".equalsIgnoreCase(q.getOrDefault("sortType", q.get("order")));
        Comparator<JSONObject> cmp = Comparator.comparing((JSONObject r) -> sortKey(r.get(sortField)))
                .thenComparingLong(r -> r.getLongValue("createdTimestamp")); // within a second, as a millisecond pt cursor reads them
        rows.sort(desc ? cmp.reversed() : cmp);
        int total = rows.size();
        String pid = q.get("pid");
        if (pid != null && !pid.isEmpty()) {
            int at = -1;
            for (int i = 0; i < rows.size(); i++) if (pid.equals(rows.get(i).getString("id"))) at = i;
            rows = rows.subList(at + 1, rows.size());
        }
        Long pt = millis(q.get("pt"), false);
        if (pt != null) rows.removeIf(r -> millisOr(r.getOrDefault("createdTimestamp", r.get("createdTime")), 0) >= pt);
        int size = parseInt(q.getOrDefault("pageSize", q.get("size")), Integer.MAX_VALUE);
        int index = Math.max(1, parseInt(q.get("pageIndex"), 1));
        long from = (long) (index - 1) * size;
        List<JSONObject> page = from >= rows.size() ? new ArrayList<JSONObject>()
                : new ArrayList<>(rows.subList((int) from, (int) Math.min(rows.size(), from + size)));
        return new Page(page, total);
    }

    private static String sortKey(Object v) {
        if (v instanceof Number n) return String.format("%030.6f", n.doubleValue() + 1e15);
        Long m = v == null ? null : millis(String.valueOf(v), false);
        return m != null ? String.format("%020d", m) : String.valueOf(v);
    }

    // ---- document numbering ----

    /** Declares how codeType gets its next code: the smallest number not yet used in that field. */
    public synchronized void codeRule(String codeType, String collection, String field, int width) {
        codeRules.put(codeType, new CodeRule(collection, field, width));
    }

    /** A new code for codeType (see codeRule); unknown types count on their own, 4 digits. */
    public synchronized String gencode(String codeType) {
        CodeRule rule = codeRules.get(codeType);
        if (rule == null) return pad(counters.merge(codeType, 1, Integer::sum), 4);
        Set<String> used = new HashSet<>();
        for (JSONObject r : rows(rule.collection).values()) if (!r.getBooleanValue("delFlag")) used.add(r.getString(rule.field));
        for (int n = 1; ; n++) if (!used.contains(pad(n, rule.width))) return pad(n, rule.width);
    }

    /** A new document number: yyyyMMdd plus a 4-digit sequence per prefix and day. */
    public synchronized String docNumber(String prefix) {
        String day = format(new Date(), "yyyyMMdd");
        int n = counters.merge(prefix + day, 1, Integer::sum);
        return day + pad(n, 4);
    }

    private static String pad(int n, int width) {
        return String.format("%0" + width + "d", n);
    }

    // ---- tenant, config, params ----

    public synchronized JSONObject tenant() {
        return tenant == null ? null : tenant.clone();
    }

    public synchronized void updateTenant(JSONObject fields) {
        if (tenant == null) tenant = new JSONObject();
        tenant.putAll(fields);
        tenantStamp = System.currentTimeMillis();
        JSONObject msg = new JSONObject();
        msg.put("TenantInfo", JSONArray.of(tenant.clone()));
        fire(msg);
    }

    public synchronized String config(String key) {
        return config.get(key);
    }

    public synchronized Map<String, String> configs() {
        return new LinkedHashMap<>(config);
    }

    public synchronized void setConfig(Map<String, String> values) {
        JSONObject changed = new JSONObject();
        for (Map.Entry<String, String> e : values.entrySet()) {
            config.put(e.getKey(), e.getValue());
            stamps.put("cfg:" + e.getKey(), System.currentTimeMillis());
            changed.put(e.getKey(), e.getValue());
        }
        JSONObject msg = new JSONObject();
        msg.put("TenantConfig", JSONArray.of(changed));
        fire(msg);
    }

    public synchronized String param(String key) {
        return params.get(key);
    }

    public synchronized void setParam(String key, String value) {
        params.put(key, value);
        stamps.put("param:" + key, System.currentTimeMillis());
    }

    // ---- sync ----

    /** Asks every known device to clear its data: one MQTT CLEAR now and "f" on its next sync. */
    public synchronized void clearDevices(Set<String> deviceCodes, String key) {
        pendingClear.addAll(deviceCodes);
        clearKey = key;
        JSONObject msg = new JSONObject();
        msg.put("CLEAR", key == null ? "" : key);
        fire(msg);
    }

    /** The sync-data answer: what changed at or after lstmp, in SyncPresenter's shape. */
    public synchronized JSONObject changesSince(long lstmp, String deviceCode) {
        JSONObject data = new JSONObject();
        if (deviceCode != null && pendingClear.remove(deviceCode)) {
            data.put("f", 1);
            data.put("k", clearKey);
            return data;
        }
        boolean first = lstmp < createdAt;
        for (Map.Entry<String, String> kind : SYNC_KINDS.entrySet()) {
            JSONArray list = new JSONArray();
            for (JSONObject row : rows(kind.getValue()).values()) {
                if (first && row.getBooleanValue("delFlag")) continue;
                if (stamps.getOrDefault(kind.getValue() + "/" + row.getString("id"), 0L) >= lstmp) list.add(withCounts(kind.getValue(), row));
            }
            if (!list.isEmpty()) data.put(kind.getKey(), list);
        }
        if (tenant != null && tenantStamp >= lstmp) data.put("TenantInfo", tenant.clone());
        JSONObject cfg = new JSONObject();
        config.forEach((k, v) -> { if (stamps.getOrDefault("cfg:" + k, 0L) >= lstmp) cfg.put(k, v); });
        if (!cfg.isEmpty()) data.put("TenantConfig", cfg);
        JSONObject prm = new JSONObject();
        params.forEach((k, v) -> { if (stamps.getOrDefault("param:" + k, 0L) >= lstmp) prm.put(k, v); });
        if (!prm.isEmpty()) data.put("SystemParam", prm);
        return data;
    }

    // ---- time ----

    static final TimeZone ZONE = TimeZone.getTimeZone("GMT+8");

    /** Server time as the app reads it: yyyy-MM-dd HH:mm:ss, GMT+8. */
    public static String now() {
        return format(new Date(), "yyyy-MM-dd HH:mm:ss");
    }

    static String format(Date d, String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(ZONE);
        return f.format(d);
    }

    /** Millis from digits, yyyy-MM-dd HH:mm:ss(.SSS), yyyy-MM-dd HH:mm or yyyy-MM-dd (the last moment it names when end); else null. */
    static Long millis(String s, boolean end) {
        if (s == null || s.isEmpty()) return null;
        if (s.chars().allMatch(Character::isDigit)) return Long.parseLong(s);
        String[] patterns = {"yyyy-MM-dd HH:mm:ss.SSS", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String p : patterns) {
            if (s.length() != p.length()) continue;
            try {
                SimpleDateFormat f = new SimpleDateFormat(p);
                f.setTimeZone(ZONE);
                long t = f.parse(s).getTime();
                long unit = p.endsWith("dd") ? 86_400_000L : p.endsWith("mm") ? 60_000L : p.endsWith("ss") ? 1000L : 1L;
                return end ? t + unit - 1 : t; // an end time takes in the whole day, minute or second it names
            } catch (java.text.ParseException ignored) {
            }
        }
        return null;
    }

    /** The objects in a document's array field; none when the field is missing. */
    static List<JSONObject> list(JSONObject o, String key) {
        JSONArray a = o.getJSONArray(key);
        return a == null ? List.of() : a.toList(JSONObject.class);
    }

    /** A number field of a document; zero when the field is missing. */
    static BigDecimal money(JSONObject o, String key) {
        BigDecimal v = o.getBigDecimal(key);
        return v == null ? BigDecimal.ZERO : v;
    }

    static long millisOr(Object v, long dflt) {
        if (v instanceof Number n) return n.longValue();
        if (v instanceof Date d) return d.getTime();
        Long m = v == null ? null : millis(String.valueOf(v), false);
        return m == null ? dflt : m;
    }

    private static int parseInt(String s, int dflt) {
        try {
            return s == null ? dflt : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }
}
