/*
 * Keeps the saved Bluetooth connection in step with system broadcasts. When the adapter goes off
 * or on, it disconnects or reconnects through BluetoothHelper. When the saved device's link drops,
 * it opens a status screen, and when that device is unpaired, it disconnects it. The saved address
 * is kept in ConfigPrefs under blueToothAddress, and each broadcast with a non-empty action ends
 * with EVENT_BLUETOOTH_CHANGE posted on EventBus.
 */
package com.albefen.lcyg.czb.core.broadcast;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.albefen.lcyg.czb.common.activity.BluetoothStatusActivity;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.core.utils.ActivityStack;
import com.albefen.lcyg.czb.core.utils.ConfigPrefs;
import com.albefen.lcyg.czb.setting.activity.SettingPrintDevicesActivity;

import org.greenrobot.eventbus.EventBus;

import bluetooth.BluetoothHelper;

public class BluetoothChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent or an empty action returns before the switch, so no change event is posted
        // for it.
        if(intent == null) return;
        String action = intent.getAction();
        Logger.i("action = " + action);
        if(TextUtils.isEmpty(action)) return;

        switch (action) {
            case BluetoothAdapter.ACTION_STATE_CHANGED:
                // The state is read from the adapter at handling time rather than from the intent;
                // turning-on and turning-off states fall through with no action.
                int state = BluetoothHelper.getAdapter().getState();
                switch(state) {
                    case BluetoothAdapter.STATE_OFF:
                        BluetoothHelper.disconnect();
                        break;
                    case BluetoothAdapter.STATE_ON:
                        BluetoothHelper.connect(BluetoothHelper.getLastDevice(), null);
                        break;
                }
                break;
            case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                // A link drop while BluetoothHelper reports no connection is ignored, apart from
                // the event post.
                if(BluetoothHelper.isConnected()) {
                    BluetoothDevice disconnectDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    if(disconnectDevice == null) break;
                    // A device without a BluetoothClass counts as class 0, so it passes the check
                    // below.
                    int bluetoothClass = disconnectDevice.getBluetoothClass() == null ? 0 : disconnectDevice.getBluetoothClass().getDeviceClass();
                    // 1664 = 0x0680 (imaging/printer), 0 = unclassified
                    if(bluetoothClass == 1664 || bluetoothClass == 0) {
                        if(disconnectDevice.getAddress().equals(ConfigPrefs.getString3("blueToothAddress"))) {
                            // The saved address is cleared first, so a later drop of the same
                            // device no longer matches.
                            ConfigPrefs.remove("blueToothAddress");
                            // The status screen is not opened over the print-device settings
                            // screen.
                            if(!ActivityStack.isTopActivity(SettingPrintDevicesActivity.class)) {
                                Intent statusIntent = new Intent();
                                statusIntent.setClass(context, BluetoothStatusActivity.class);
                                statusIntent.putExtra("DEVICE", disconnectDevice);
                                // NEW_TASK is needed because a receiver's Context is not an
                                // Activity.
                                statusIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(statusIntent);
                            }
                        }
                    }
                }
                break;
            case BluetoothDevice.ACTION_BOND_STATE_CHANGED:
                BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Only unpairing (BOND_NONE) of the saved device clears it.
                if(bluetoothDevice.getBondState() == BluetoothDevice.BOND_NONE) {
                    if(bluetoothDevice.getAddress().equals(ConfigPrefs.getString3("blueToothAddress"))) {
                        BluetoothHelper.disconnect();
                        ConfigPrefs.remove("blueToothAddress");
                    }
                }
                break;
        }
        // The event is also posted for actions the switch does not handle.
        EventBus.getDefault().post(EventType.EVENT_BLUETOOTH_CHANGE);
    }
}
