// Stand-in for the app's backend (used by the tests and by the README's start command): the shipping
// side — the shipping mini-program's QR code for the tenant (a PNG drawn with ZXing, sent as a data URL);
// shipper performance: completed shipments (collection "ship") with their sales, and the commission
// summed from the sales' lines.
package stubs.backend;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import com.alibaba.fastjson2.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.imageio.ImageIO;

final class ShipRoutes {

    /** The QR code's side in pixels. */
    static final int QR_SIZE = 280;

    private final Store store;

    private ShipRoutes(Store store) {
        this.store = store;
    }

    static void install(Backend b) {
        ShipRoutes s = new ShipRoutes(b.store());
        b.route("GET /api/tenant/ship/yj", s::performance);
        b.route("GET /api/tenant-wechat/wxa/ship/wxacode", r -> s.qrCode("pages/ship/index?tenantId=" + s.store.tenant().getString("tenantId")));
    }

    /** Completed shipments newest first: shipperId, st/et and pt (completed before it) on completeTime, pageSize; each with its sale. */
    private Object performance(Backend.Req r) {
        Long st = Store.millis(r.query.get("st"), false), et = Store.millis(r.query.get("et"), true), pt = Store.millis(r.query.get("pt"), false);
        String shipperId = r.query.get("shipperId");
        List<JSONObject> rows = new ArrayList<>();
        BigDecimal yj = BigDecimal.ZERO;
        for (JSONObject ship : store.find("ship", Map.of("shipState", "3"))) {
            long done = Store.millisOr(ship.get("completeTime"), 0);
            if (shipperId != null && !shipperId.isEmpty() && !shipperId.equals(ship.getString("shipperId"))) continue;
            if (st != null && done < st || et != null && done > et) continue;
            JSONObject sale = store.get("sales", Objects.toString(ship.getString("saleId"), ""));
            JSONObject shipper = store.get("shipper", Objects.toString(ship.getString("shipperId"), ""));
            ship.put("sale", sale);
            ship.put("shipperName", shipper == null ? null : shipper.getString("shipperName"));
            for (JSONObject line : sale == null ? List.<JSONObject>of() : Store.list(sale, "productList")) yj = yj.add(Store.money(line, "shipYjMoney"));
            rows.add(ship);
        }
        rows.sort(Comparator.comparingLong((JSONObject x) -> Store.millisOr(x.get("completeTime"), 0)).reversed());
        JSONObject stat = new JSONObject();
        stat.put("recordCount", rows.size());
        stat.put("shipYjMoney", yj);
        if (pt != null) rows.removeIf(x -> Store.millisOr(x.get("completeTime"), 0) >= pt);
        Backend.Reply reply = Backend.Reply.ok(rows.subList(0, Math.min(rows.size(), Integer.parseInt(r.query.getOrDefault("pageSize", "10")))));
        reply.statistics = stat;
        return reply;
    }

    /** A PNG QR code of the text, as a data URL. */
    private String qrCode(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE);
        BufferedImage img = new BufferedImage(QR_SIZE, QR_SIZE, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < QR_SIZE; x++) for (int y = 0; y < QR_SIZE; y++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        return "data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray());
    }
}
