// Stand-in for the Bluetooth printer's transport: any printer address opens, and the ESC/POS bytes written to it are kept for reading back.
package stubs.printer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PrinterTransport {

    private static final Map<String, ByteArrayOutputStream> RECEIVED = new ConcurrentHashMap<>();

    private final String address;
    private volatile boolean open = true;

    private PrinterTransport(String address) {
        this.address = address;
    }

    public static PrinterTransport open(String address) throws IOException {
        if (address == null) {
            throw new IOException("no printer address");
        }
        RECEIVED.putIfAbsent(address, new ByteArrayOutputStream());
        return new PrinterTransport(address);
    }

    public void write(byte[] data) throws IOException {
        if (!open) {
            throw new IOException("printer connection closed");
        }
        ByteArrayOutputStream out = RECEIVED.get(address);
        synchronized (out) {
            out.write(data);
        }
    }

    public void close() {
        open = false;
    }

    public boolean isOpen() {
        return open;
    }

    public String getAddress() {
        return address;
    }

    /** The bytes the printer at this address has received so far. */
    public static byte[] received(String address) {
        ByteArrayOutputStream out = RECEIVED.get(address);
        if (out == null) {
            return new byte[0];
        }
        synchronized (out) {
            return out.toByteArray();
        }
    }

    /** Forgets every printer's received bytes. */
    public static void reset() {
        RECEIVED.clear();
    }
}
