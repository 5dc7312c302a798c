package bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.albefen.lcyg.czb.common.enums.DocumentMode;
import com.albefen.lcyg.czb.common.enums.PrintSwitch;
import com.albefen.lcyg.czb.core.utils.ConfigPrefs;
import com.orhanobut.logger.Logger;

import java.io.IOException;

import stubs.printer.PrinterTransport;

/**
 * The Bluetooth printer: one connection at a time, its device, and the print switches that decide
 * whether a document goes to it. The printer's address is kept in "blueToothAddress".
 */
public class BluetoothHelper {

    private static final String KEY_ADDRESS = "blueToothAddress";
    /** Name under which a terminal's own printer is bonded. */
    private static final String BUILT_IN_PRINTER_NAME = "InnerPrinter";

    private static PrinterTransport connection;
    private static BluetoothDevice connectedDevice;

    /**
     * Outcome of connect. Subclasses call super so the defaults stay in place.
     */
    public abstract static class ConnectCallback {
        public void onStart() {
        }

        public void onSuccess(BluetoothDevice device) {
        }

        public void onFailure(String message) {
        }
    }

    public static BluetoothAdapter getAdapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    public static boolean isAvailable() {
        BluetoothAdapter adapter = getAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public static BluetoothDevice getBuiltInPrinter() {
        if (!isAvailable()) {
            return null;
        }
        for (BluetoothDevice device : getAdapter().getBondedDevices()) {
            if (BUILT_IN_PRINTER_NAME.equals(device.getName())) {
                return device;
            }
        }
        return null;
    }

    /**
     * The printer last connected, from its stored address; null when none is stored.
     */
    public static BluetoothDevice getLastDevice() {
        String address = ConfigPrefs.getString3(KEY_ADDRESS);
        if (TextUtils.isEmpty(address) || getAdapter() == null) {
            return null;
        }
        return getAdapter().getRemoteDevice(address);
    }

    public static BluetoothDevice getConnectedDevice() {
        return connectedDevice;
    }

    public static PrinterTransport getConnection() {
        return connection;
    }

    public static boolean isConnected() {
        return connection != null && connection.isOpen();
    }

    /**
     * Drops any open connection, connects to the device and stores its address. The callback may
     * be null.
     */
    public static synchronized void connect(BluetoothDevice device, ConnectCallback callback) {
        if (callback != null) {
            callback.onStart();
        }
        if (device == null || !isAvailable()) {
            if (callback != null) {
                callback.onFailure("打印机连接失败");
            }
            return;
        }
        disconnect();
        try {
            connection = PrinterTransport.open(device.getAddress());
            connectedDevice = device;
            ConfigPrefs.putValue(KEY_ADDRESS, device.getAddress());
        } catch (IOException e) {
            Logger.e(e, "printer connect");
            if (callback != null) {
                callback.onFailure("打印机连接失败");
            }
            return;
        }
        if (callback != null) {
            callback.onSuccess(device);
        }
    }

    public static synchronized void disconnect() {
        if (connection != null) {
            connection.close();
        }
        connection = null;
        connectedDevice = null;
    }

    public static void release() {
        disconnect();
    }

    /**
     * Sends bytes to the printer, connecting to the last one first when no connection is open.
     * Returns false when nothing could be sent.
     */
    public static synchronized boolean write(byte[] data) {
        if (!isConnected()) {
            connect(getLastDevice(), null);
        }
        if (!isConnected()) {
            return false;
        }
        try {
            connection.write(data);
            return true;
        } catch (IOException e) {
            Logger.e(e, "printer write");
            disconnect();
            return false;
        }
    }

    /**
     * A document prints only when a printer is chosen. CUSTOM (a print the user asked for) always
     * prints; otherwise the document's switch must be on, and for a voided or revised document also
     * DOC_ANTI or DOC_REVISE. A null switch counts as on.
     */
    public static boolean isPrintEnabled(DocumentMode mode, PrintSwitch printSwitch) {
        if (!isConnected() && TextUtils.isEmpty(ConfigPrefs.getString3(KEY_ADDRESS))) {
            return false;
        }
        if (mode == DocumentMode.CUSTOM) {
            return true;
        }
        if (mode == DocumentMode.ANTI && !isOn(PrintSwitch.DOC_ANTI)) {
            return false;
        }
        if (mode == DocumentMode.REVISE && !isOn(PrintSwitch.DOC_REVISE)) {
            return false;
        }
        return isOn(printSwitch);
    }

    private static boolean isOn(PrintSwitch printSwitch) {
        return printSwitch == null || ConfigPrefs.getBoolean2(printSwitch.getSpKey(), true);
    }
}
