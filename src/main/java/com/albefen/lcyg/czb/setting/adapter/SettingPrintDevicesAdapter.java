/*
 * Lists printers for selection, each with a checkbox, the Bluetooth device's name, an icon and a
 * type label. A PRINT-style empty view is installed at construction, for the library to show when
 * the list has no items.
 */
package com.albefen.lcyg.czb.setting.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.ui.EmptyViewBuilder;
import com.albefen.lcyg.fbj.R;

import java.util.List;

import app.model.BluetoothDeviceItem;

public class SettingPrintDevicesAdapter extends BaseQuickAdapter<BluetoothDeviceItem, BaseViewHolder> {

    public SettingPrintDevicesAdapter(BaseActivity context, List<BluetoothDeviceItem> data) {
        super(R.layout.item_setting_print_device, data);
        setEmptyView(new EmptyViewBuilder(context, EmptyViewBuilder.EmptyViewType.PRINT).build());
    }

    @Override
    protected void convert(BaseViewHolder helper, BluetoothDeviceItem item) {
        // The checked state comes from the item on every bind, so the checkbox follows the data
        // rather than what a recycled view last showed.
        helper.setChecked(R.id.print_device_cbx, item.isCheck());
        helper.setText(R.id.print_device_name, item.getBluetoothDevice().getName());
        helper.setImageResource(R.id.print_device_img, item.getDrawableId());
        // Device type 0 is labelled as a local printer, and any other value as a Bluetooth
        // printer.
        helper.setText(R.id.print_device_type_name, item.getDeviceType() == 0 ? "本地打印机" : "蓝牙打印机");
    }

}
