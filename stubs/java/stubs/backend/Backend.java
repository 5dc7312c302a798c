// Stand-in for the app's backend (used by the tests and by the README's start command): a plain
// HTTP server on 127.0.0.1 answering /api/... in the app's envelope, with its data in memory, and
// an in-process MQTT broker (moquette) on which it publishes the sync messages DataSyncHandler reads.
package stubs.backend;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptConnectMessage;
import io.moquette.interception.messages.InterceptConnectionLostMessage;
import io.moquette.interception.messages.InterceptDisconnectMessage;
import io.moquette.interception.messages.InterceptSubscribeMessage;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttPublishMessage;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class Backend {

    /** Error codes of common/enums/ErrorCode that the stand-in answers with. */
    public static final String NOT_LOGGED_IN = "login.000000";
    public static final String LOGIN_FAILED = "login.000002";
    public static final String TENANT_PASSWORD_FAILED = "login.000009";
    public static final String NEW_DEVICE = "login.100000";
    public static final String NEW_DEVICE_PASSWORD = "login.100001";
    public static final String NO_ACCOUNT = "login.000010";
    public static final String ACCOUNT_DISABLED = "login.000011";
    public static final String DOCUMENT_ERROR = "document.000000";
    public static final String DOCUMENT_NOT_EXIST = "document.000005";

    /** One request: path variables, query parameters, body, and the caller's session if any. */
    public static final class Req {
        public final String method, path, body;
        public final byte[] bytes;
        public final Map<String, String> vars = new LinkedHashMap<>(), query = new LinkedHashMap<>();
        public final HttpExchange exchange;
        public Session session;

        Req(HttpExchange ex, byte[] bytes) {
            exchange = ex;
            method = ex.getRequestMethod().toUpperCase();
            path = ex.getRequestURI().getRawPath().replaceAll("/+", "/").replaceAll("(.)/$", "$1");
            this.bytes = bytes;
            body = new String(bytes, StandardCharsets.UTF_8);
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) for (String kv : raw.split("&")) {
                if (kv.isEmpty()) continue;
                int eq = kv.indexOf('=');
                query.put(dec(eq < 0 ? kv : kv.substring(0, eq)), eq < 0 ? "" : dec(kv.substring(eq + 1)));
            }
        }

        public JSONObject json() {
            return body.isBlank() || !body.trim().startsWith("{") ? new JSONObject() : JSON.parseObject(body);
        }

        public JSONArray jsonArray() {
            return body.isBlank() || !body.trim().startsWith("[") ? new JSONArray() : JSON.parseArray(body);
        }

        /** A value from the path, then the query, then the JSON body. */
        public String arg(String name) {
            if (vars.containsKey(name)) return vars.get(name);
            if (query.containsKey(name)) return query.get(name);
            return json().getString(name);
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        private static String dec(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }
    }

    /** An answer in the envelope of core/base/ApiResponse. */
    public static final class Reply {
        public String code = "1", message = "success", token;
        public Object data, statistics;
        public Integer total;
        public Map<String, Object> others;
        public String st, et, startTime, endTime; // a statement's period: in millis as asked, and as times
        public java.math.BigDecimal openingBalance; // the balance before st

        /**
         * Sets a statement's period: the asked st/et, else its first and last document's times; returns its
         * start in millis (null with no range and no documents).
         */
        Long period(String st, String et, List<JSONObject> docs) {
            java.util.LongSummaryStatistics t = docs.stream().mapToLong(d -> Store.millisOr(d.get("createdTime"), 0)).summaryStatistics();
            Long from = Store.millis(st, false), to = Store.millis(et, true);
            if (from == null && !docs.isEmpty()) from = t.getMin();
            if (to == null && !docs.isEmpty()) to = t.getMax();
            this.st = from == null ? null : String.valueOf(from);
            this.et = to == null ? null : String.valueOf(to);
            startTime = from == null ? null : Store.format(new java.util.Date(from), "yyyy-MM-dd HH:mm:ss");
            endTime = to == null ? null : Store.format(new java.util.Date(to), "yyyy-MM-dd HH:mm:ss");
            return from;
        }

        public static Reply ok(Object data) {
            Reply r = new Reply();
            r.data = data;
            return r;
        }

        public static Reply error(String code, String message) {
            Reply r = new Reply();
            r.code = code;
            r.message = message;
            return r;
        }

        public static Reply page(Store.Page p) {
            Reply r = ok(p.rows());
            r.total = p.total();
            return r;
        }
    }

    /** A handler returns a Reply, or any other value, which is sent as data. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** A signed-in caller: the device, and the employee once one has logged in. */
    public static final class Session {
        public final String token, device;
        public volatile String employeeCode;

        Session(String token, String device, String employeeCode) {
            this.token = token;
            this.device = device;
            this.employeeCode = employeeCode;
        }
    }

    private record Route(String method, String[] parts, Handler handler, int vars) {}

    public static final String PHONE = "13800000000";

    private final Store store = new Store();
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final List<String> publicPrefixes = new ArrayList<>();
    private CoreRoutes core;
    private HttpServer http;
    private Server broker;
    /** Clients subscribed to the tenant's topic. */
    private final java.util.Set<String> subscribers = ConcurrentHashMap.newKeySet();
    private int mqttPort;

    /** Starts on free ports. */
    public static Backend start() throws IOException {
        return start(0);
    }

    public static Backend start(int httpPort) throws IOException {
        Backend b = new Backend();
        b.startBroker();
        b.http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
        b.http.setExecutor(Executors.newFixedThreadPool(4));
        b.http.createContext("/", b::serve);
        b.core = CoreRoutes.install(b);
        PartyRoutes.install(b);
        SaleRoutes.install(b);
        SalePhRoutes.install(b);
        MainRoutes.install(b);
        ProductRoutes.install(b);
        SupplyRoutes.install(b);
        SupplierRoutes.install(b);
        DgRoutes.install(b);
        BasketRoutes.install(b);
        VipRoutes.install(b);
        ShipRoutes.install(b);
        SettingRoutes.install(b, b.core);
        SzRoutes.install(b);
        ReportRoutes.install(b);
        SaleReviseRoutes.install(b);
        b.http.start();
        log("listening on " + b.baseUrl() + " (MQTT " + b.mqttUrl() + ", tenant phone " + PHONE + ")");
        return b;
    }

    public void stop() {
        if (http != null) http.stop(0);
        if (broker != null) broker.stopServer();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The value for the app's system property lcyg.backend. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public String mqttUrl() {
        return "tcp://127.0.0.1:" + mqttPort;
    }

    public Store store() {
        return store;
    }

    /** The last SMS code issued for a phone; it is also logged as "[backend] SMS code for ...". */
    public String lastSmsCode(String phone) {
        return core.lastSmsCode(phone);
    }

    /** Tells every signed-in device to clear its data: MQTT CLEAR now, "f" on its next sync. */
    public void clearDevices(String key) {
        core.clearDevices(key);
    }

    /** Adds an endpoint. Pattern like "GET /api/tenant/vips/{id}/month"; fewer {vars} wins. */
    public synchronized void route(String methodAndPattern, Handler handler) {
        String[] mp = methodAndPattern.split(" ", 2);
        String[] parts = mp[1].split("/");
        int vars = 0;
        for (String p : parts) if (p.startsWith("{")) vars++;
        routes.add(new Route(mp[0], parts, handler, vars));
    }

    /** Paths under this prefix answer without a token. */
    public void allowWithoutToken(String pathPrefix) {
        publicPrefixes.add(pathPrefix);
    }

    Session newSession(String device, String employeeCode) {
        Session s = new Session(java.util.UUID.randomUUID().toString().replace("-", ""), device, employeeCode);
        sessions.put(s.token, s);
        return s;
    }

    void endSession(String token) {
        if (token != null) sessions.remove(token);
    }

    /** Whether a device listens on the tenant's topic, so that what is published now reaches it. */
    public boolean hasSubscriber() {
        return !subscribers.isEmpty();
    }

    /** Publishes a message on the tenant's topic (its openId), as DataSyncManager subscribes. */
    public void publish(JSONObject message) {
        JSONObject tenant = store.tenant();
        if (broker == null || tenant == null) return;
        byte[] payload = JSON.toJSONString(message).getBytes(StandardCharsets.UTF_8);
        MqttPublishMessage built = MqttMessageBuilders.publish().topicName(tenant.getString("openId"))
                .qos(MqttQoS.AT_LEAST_ONCE).retained(false).payload(Unpooled.wrappedBuffer(payload)).build();
        // moquette 0.17 releases a delivery's payload once more when its PUBACK comes after the session was cleaned up
        // (a device that disconnects): a heap payload whose release does nothing; the GC frees it.
        broker.internalPublish(built.replace(Unpooled.unreleasableBuffer(built.payload())), "backend");
    }

    private void startBroker() throws IOException {
        try (ServerSocket s = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            mqttPort = s.getLocalPort();
        }
        Properties p = new Properties();
        p.setProperty("host", "127.0.0.1");
        p.setProperty("port", String.valueOf(mqttPort));
        p.setProperty("websocket_port", "disabled");
        p.setProperty("allow_anonymous", "true");
        p.setProperty("persistence_enabled", "false");
        p.setProperty("telemetry_enabled", "false");
        broker = new Server();
        broker.startServer(new MemoryConfig(p), List.of(new AbstractInterceptHandler() {
            @Override
            public String getID() {
                return "backend";
            }

            @Override
            public void onConnect(InterceptConnectMessage msg) {
                subscribers.remove(msg.getClientID()); // a clean session: it has no subscription yet
            }

            @Override
            public void onSubscribe(InterceptSubscribeMessage msg) {
                JSONObject tenant = store.tenant();
                if (tenant != null && msg.getTopicFilter().equals(tenant.getString("openId"))) subscribers.add(msg.getClientID());
            }

            @Override
            public void onDisconnect(InterceptDisconnectMessage msg) {
                gone(msg.getClientID());
            }

            @Override
            public void onConnectionLost(InterceptConnectionLostMessage msg) {
                gone(msg.getClientID());
            }

            /** The device reuses its client id, so the end of an earlier connection may come after the next one subscribed. */
            private void gone(String clientId) {
                if (broker.listConnectedClients().stream().noneMatch(c -> c.getClientID().equals(clientId))) subscribers.remove(clientId);
            }

            @Override
            public void onSessionLoopError(Throwable error) {
                log("MQTT: " + error);
            }
        }));
        store.onChange(this::publish);
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        Req req = null;
        try {
            req = new Req(ex, ex.getRequestBody().readAllBytes());
            if (req.path.startsWith("/api/files/")) {
                byte[] file = core.file(req.path.substring("/api/files/".length()));
                ex.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
                if (file != null) ex.getResponseBody().write(file);
                ex.close();
                return;
            }
            reply = dispatch(req);
        } catch (Exception e) {
            log("error on " + ex.getRequestMethod() + " " + ex.getRequestURI() + ": " + e);
            reply = Reply.error(DOCUMENT_ERROR, "stand-in error: " + e.getMessage());
        }
        JSONObject env = new JSONObject();
        env.put("code", reply.code);
        env.put("message", reply.message);
        env.put("data", reply.data);
        env.put("total", reply.total);
        env.put("statistics", reply.statistics);
        env.put("others", reply.others);
        env.put("st", reply.st);
        env.put("et", reply.et);
        env.put("startTime", reply.startTime);
        env.put("endTime", reply.endTime);
        env.put("openingBalance", reply.openingBalance);
        env.put("sysTime", Store.now());
        byte[] out = JSON.toJSONString(env).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        if (reply.token != null) ex.getResponseHeaders().set("token", reply.token);
        if (req != null && !"1".equals(reply.code))
            log(req.method + " " + req.path + " -> " + reply.code + " " + reply.message);
        ex.sendResponseHeaders(200, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private Reply dispatch(Req req) throws Exception {
        boolean open = false;
        for (String p : publicPrefixes) open |= req.path.startsWith(p);
        String token = req.header("token");
        req.session = token == null ? null : sessions.get(token);
        if (!open && req.session == null) return Reply.error(NOT_LOGGED_IN, "未登录");
        Route best = null;
        String[] parts = req.path.split("/");
        synchronized (this) {
            for (Route r : routes) {
                if (!r.method.equals(req.method) || r.parts.length != parts.length) continue;
                boolean ok = true;
                for (int i = 0; i < parts.length && ok; i++)
                    ok = r.parts[i].startsWith("{") || r.parts[i].equals(parts[i]);
                if (ok && (best == null || r.vars < best.vars)) best = r;
            }
        }
        if (best == null) return Reply.error(DOCUMENT_ERROR, "stand-in: no handler for " + req.method + " " + req.path);
        for (int i = 0; i < parts.length; i++)
            if (best.parts[i].startsWith("{")) req.vars.put(best.parts[i].replaceAll("[{}]", ""), parts[i]);
        Object result = best.handler.handle(req);
        return result instanceof Reply r ? r : Reply.ok(result);
    }

    static void log(String line) {
        System.out.println("[backend] " + line);
    }

    /** Runs the stand-in until killed: java stubs.backend.Backend [port]. */
    public static void main(String[] args) throws Exception {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("lcyg.backend=" + b.baseUrl());
        Thread.currentThread().join();
    }
}
