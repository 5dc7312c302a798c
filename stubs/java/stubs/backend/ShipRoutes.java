// Stand-in for the app's backend (used by the tests and by the README's start command): the shipping
// side — the shipping mini-program's QR code for the tenant (a PNG drawn with ZXing, sent as a data URL).
package stubs.backend;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Base64;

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
        b.route("GET /api/tenant-wechat/wxa/ship/wxacode", r -> s.qrCode("pages/ship/index?tenantId=" + s.store.tenant().getString("tenantId")));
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
