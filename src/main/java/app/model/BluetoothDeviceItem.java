/*
 * Pairs a BluetoothDevice with a device type, a drawable id and a checked flag, so one device can
 * be carried together with its display and selection state.
 */
package app.model;

import android.bluetooth.BluetoothDevice;

import java.io.Serializable;

public class BluetoothDeviceItem implements Serializable {
    private BluetoothDevice bluetoothDevice;
    private int deviceType;
    private int drawableId;
    /**
     * Starts unchecked, and only setCheck changes it.
     */
    private boolean isCheck = false;

    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setBluetoothDevice(BluetoothDevice bluetoothDevice) {
        this.bluetoothDevice = bluetoothDevice;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }
}
