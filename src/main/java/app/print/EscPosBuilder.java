/*
 * Collects one ticket's ESC/POS command bytes in an in-memory buffer and hands them to
 * BluetoothHelper.write on finish. Each public method appends to the buffer and returns this, so
 * calls chain. Text is encoded as GBK, and widths are measured in GBK bytes, so a Chinese
 * character counts as two columns. Construction and finish both reset the buffer and restart it
 * with the initialise command, so one builder can print ticket after ticket.
 */
package app.print;

import android.graphics.Bitmap;
import android.graphics.Color;

import bluetooth.BluetoothHelper;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

/**
 * Builds one ticket as ESC/POS bytes (text in GBK, where a Chinese character takes two columns)
 * and sends it to the Bluetooth printer on finish.
 */
public class EscPosBuilder {

    private static final Charset GBK = Charset.forName("GBK");
    private static final byte ESC = 0x1B;
    private static final byte GS = 0x1D;
    private static final byte LF = 0x0A;

    private final int columns;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    /**
     * @param columns characters a line holds: 32 on 58mm paper, 48 on 80mm
     */
    public EscPosBuilder(int columns) {
        this.columns = columns;
        init();
    }

    private void init() {
        // The buffer is emptied before ESC @ (printer initialise), so a new ticket starts from
        // default formatting.
        out.reset();
        bytes(ESC, '@');
    }

    private void bytes(int... values) {
        for (int v : values) {
            // ByteArrayOutputStream.write(int) keeps only the low eight bits.
            out.write(v);
        }
    }

    private void text(String s) {
        if (s != null) {
            byte[] b = s.getBytes(GBK);
            out.write(b, 0, b.length);
        }
    }

    public EscPosBuilder alignLeft() {
        bytes(ESC, 'a', 0);
        return this;
    }

    public EscPosBuilder alignCenter() {
        bytes(ESC, 'a', 1);
        return this;
    }

    /** Bold, double-height-and-width text while on. */
    public EscPosBuilder large(boolean on) {
        bytes(ESC, 'E', on ? 1 : 0);
        // GS ! 0x11 doubles width (high nibble) and height (low nibble), and GS ! 0 restores
        // normal size. Turning large off also clears any bold set by bold(true).
        bytes(GS, '!', on ? 0x11 : 0);
        return this;
    }

    public EscPosBuilder bold(boolean on) {
        bytes(ESC, 'E', on ? 1 : 0);
        return this;
    }

    public EscPosBuilder append(String s) {
        text(s);
        return this;
    }

    public EscPosBuilder appendValue(String s) {
        text(s);
        return this;
    }

    public EscPosBuilder appendLine(String s) {
        text(s);
        return newLine();
    }

    public EscPosBuilder newLine() {
        bytes(LF);
        return this;
    }

    public EscPosBuilder printLine(String s) {
        return appendLine(s);
    }

    public EscPosBuilder printDivider() {
        return appendLine(repeat("-", columns));
    }

    public EscPosBuilder printThinDivider() {
        // "- " is two characters, so columns/2 copies fill an even width; 33 columns gives 16
        // copies, 32 characters.
        return appendLine(repeat("- ", columns / 2));
    }

    /** Name, quantity, price and money; a name too long for its column gets a line of its own. */
    public EscPosBuilder printRow(String name, String count, String price, String money) {
        // With 32 columns the fields are 8, 6 and 8 wide and the name gets the remaining 10; with
        // 48 columns they are 12, 9, 12 and the name 15.
        int c2 = columns / 4;
        int c3 = columns / 5;
        int c4 = columns / 4;
        return row(columns - c2 - c3 - c4, c2, c3, c4, name, count, price, money);
    }

    /** As printRow, with a wider name column. */
    public EscPosBuilder printWideRow(String name, String count, String price, String money) {
        // With 32 columns: 6, 5 and 6, leaving 15 for the name instead of 10.
        int c2 = columns / 5;
        int c3 = columns / 6;
        int c4 = columns / 5;
        return row(columns - c2 - c3 - c4, c2, c3, c4, name, count, price, money);
    }

    private EscPosBuilder row(int c1, int c2, int c3, int c4, String name, String count, String price, String money) {
        StringBuilder line = new StringBuilder();
        // A six-character Chinese name measures 12 and exceeds a 10-wide field, so it prints on
        // its own line first, and c1 blanks keep the numbers aligned under their headings.
        if (width(name) > c1) {
            appendLine(name);
            line.append(pad("", c1));
        } else {
            line.append(pad(name, c1));
        }
        // Money is last and unpadded; null becomes empty.
        line.append(pad(count, c2)).append(pad(price, c3)).append(money == null ? "" : money);
        return appendLine(line.toString());
    }

    /** A raster image, black where a pixel is darker than mid grey; null prints nothing. */
    public EscPosBuilder printImage(Bitmap bitmap) {
        if (bitmap == null) {
            return this;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Eight pixels per byte, rounded up: width 100 needs 13 bytes, and the unused low four
        // bits of the last byte stay 0 (white).
        int bytesPerRow = (w + 7) / 8;
        // GS v 0, mode 0 (raster image). Width in bytes and height in dots follow as low/high byte
        // pairs, so each must stay below 65536.
        bytes(GS, 'v', '0', 0, bytesPerRow & 0xFF, (bytesPerRow >> 8) & 0xFF, h & 0xFF, (h >> 8) & 0xFF);
        for (int y = 0; y < h; y++) {
            for (int xb = 0; xb < bytesPerRow; xb++) {
                int b = 0;
                for (int bit = 0; bit < 8; bit++) {
                    int x = xb * 8 + bit;
                    if (x < w) {
                        int p = bitmap.getPixel(x, y);
                        // Weighted grey: pixel (100,100,100) gives (3000+5900+1100)/100 = 100,
                        // below 128, so it prints black. A pixel with alpha 127 or less prints
                        // white whatever its colour.
                        int grey = (Color.red(p) * 30 + Color.green(p) * 59 + Color.blue(p) * 11) / 100;
                        if (Color.alpha(p) > 127 && grey < 128) {
                            b |= 0x80 >> bit;
                        }
                    }
                }
                out.write(b);
            }
        }
        return this;
    }

    /** Feeds, cuts, sends the ticket to the printer and starts a new one. */
    public void finish() {
        // Feeds three lines past the last text, then GS V 1 makes a partial cut.
        bytes(ESC, 'd', 3);
        bytes(GS, 'V', 1);
        BluetoothHelper.write(out.toByteArray());
        init();
    }

    private static int width(String s) {
        return s == null ? 0 : s.getBytes(GBK).length;
    }

    private static String pad(String s, int cols) {
        String v = s == null ? "" : s;
        StringBuilder sb = new StringBuilder(v);
        // pad("ab", 4) gives "ab  ". pad("abcd", 4) gets no fill but one trailing space, giving
        // "abcd ", so a full-width value stays apart from the next field.
        for (int i = width(v); i < cols; i++) {
            sb.append(' ');
        }
        if (width(v) >= cols) {
            sb.append(' ');
        }
        return sb.toString();
    }

    private static String repeat(String s, int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(s);
        }
        return sb.toString();
    }
}
