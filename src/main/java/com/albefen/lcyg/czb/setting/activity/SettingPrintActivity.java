/*
 * Shows and edits print settings: paper size, print direction, copy count, a master print switch
 * and per-item print toggles, all read from and written to ConfigPrefs. Radio listeners attached
 * in init save each selection as it changes, while initData registers for EventBus events and
 * fills the controls from stored values. The Bluetooth status line is refreshed on load, on return
 * from the device picker and on Bluetooth change events. Clicks go through NoFastClickAspect
 * before onViewClicked_aroundBody0 dispatches them by view id, and the preview and test print
 * share one lazily parsed sample SaleRecord.
 */
package com.albefen.lcyg.czb.setting.activity;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.PrintSwitch;
import com.albefen.lcyg.czb.core.aspect.NoFastClickAspect;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.AssetTextReader;
import com.albefen.lcyg.czb.core.utils.ConfigPrefs;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.core.utils.NetworkUtils;
import com.albefen.lcyg.czb.core.utils.SafeDialogUtils;
import com.albefen.lcyg.czb.databinding.ActivitySettingPrintBinding;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.setting.fragment.PrintMarketExtraInfoDialogFragment;
import com.albefen.lcyg.czb.setting.fragment.PrintPreviewDialogFragment;
import com.albefen.lcyg.czb.setting.fragment.SettingPrintCountDialogFragment;
import com.albefen.lcyg.fbj.R;

import print.PrintManager;
import bluetooth.BluetoothHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：设置：打印配置
 */

public class SettingPrintActivity extends BaseActivity<ActivitySettingPrintBinding> {

    /*
    onViewClicked 的切面连接点
     */
    private static JoinPoint.StaticPart viewClickedPart;

    static {
        // Runs once at class load, so viewClickedPart is built before any click reaches
        // onViewClicked.
        ajc$preClinit();
    }

    /*
    打印预览数据
     */
    private SaleRecord printPreviewConfig;

    /*
    打印次数配置弹窗
     */
    private SettingPrintCountDialogFragment countDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_print;
    }

    @Override
    protected void init() {
        binding.printIpAddress.setText("本机IP: " + NetworkUtils.getLocalIp());

        // Choosing 58mm also checks the vertical direction radio, which fires the direction
        // listener below and stores DIRECTION_VERTICAL as well.
        binding.radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.radio_80mm:
                    ConfigPrefs.putValue("printSize", PrintManager.SIZE_80MM);
                    // 80mm纸可选水平方向
                    binding.directionHorizontalRadio.setEnabled(true);
                    break;
                case R.id.radio_58mm:
                    ConfigPrefs.putValue("printSize", PrintManager.SIZE_58MM);
                    //58mm纸只能垂直打印
                    binding.printDirectionRadio.check(R.id.direction_vertical_radio);
                    // Disabled after vertical is checked, so horizontal stays unavailable until
                    // 80mm is chosen again.
                    binding.directionHorizontalRadio.setEnabled(false);
                    break;
                default:
                    break;
            }
        });

        binding.printDirectionRadio.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.direction_horizontal_radio:
                    ConfigPrefs.putValue("printDirection", PrintManager.DIRECTION_HORIZONTAL);
                    break;
                case R.id.direction_vertical_radio:
                    ConfigPrefs.putValue("printDirection", PrintManager.DIRECTION_VERTICAL);
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Paired with unregister in onDestroy; without it onEventMessage never receives Bluetooth
        // change events.
        EventBus.getDefault().register(this);

        // Any stored size other than SIZE_58MM, including a missing value that defaults to
        // SIZE_80MM, shows 80mm; if the radio listener is already attached, checking here writes
        // that value back to ConfigPrefs.
        int size = ConfigPrefs.getInt2("printSize", PrintManager.SIZE_80MM);
        if (size == PrintManager.SIZE_58MM) {
            binding.radioGroup.check(R.id.radio_58mm);
        } else {
            binding.radioGroup.check(R.id.radio_80mm);
        }

        // Likewise only DIRECTION_VERTICAL shows vertical; every other stored value selects
        // horizontal.
        int direction = ConfigPrefs.getInt2("printDirection", PrintManager.DIRECTION_VERTICAL);
        if (direction == PrintManager.DIRECTION_VERTICAL) {
            binding.printDirectionRadio.check(R.id.direction_vertical_radio);
        } else {
            binding.printDirectionRadio.check(R.id.direction_horizontal_radio);
        }

        // The copy count defaults to 1, shown as "1份".
        int printCount = ConfigPrefs.getInt2("printCount", 1);
        binding.printCountTv.setText(printCount + "份");

        updateBluetoothStatus();
        binding.switchBtn.setChecked(ConfigPrefs.getBoolean2("isOpenPrint", true));
        // Each toggle defaults to on when its key was never stored; onCheckedChanged later saves
        // it under the key of the PrintSwitch constant named by the button's tag.
        binding.cbxPrintMarketExtraInfo.setChecked(ConfigPrefs.getBoolean2(PrintSwitch.MARKET_EXTRA_INFO.getSpKey(), true));
        binding.cbxPrintPhone.setChecked(ConfigPrefs.getBoolean2(PrintSwitch.TENANT_PHONE.getSpKey(), true));
        binding.cbxPrintTel.setChecked(ConfigPrefs.getBoolean2(PrintSwitch.TENANT_TEL.getSpKey(), true));
        binding.cbxPrintAddress.setChecked(ConfigPrefs.getBoolean2(PrintSwitch.TENANT_ADDRESS.getSpKey(), true));
        binding.cbxPrintPayQrCode.setChecked(ConfigPrefs.getBoolean2(PrintSwitch.TENANT_PAY_QR_CODE.getSpKey(), true));
        binding.cbxPrintMiniProgramCode.setChecked(ConfigPrefs.getBoolean2(PrintSwitch.TENANT_MINI_PROGRAM_QR_CODE.getSpKey(), true));
        binding.cbxPrintWeight.setChecked(ConfigPrefs.getBoolean2(PrintSwitch.SALE_WEIGHT.getSpKey(), true));
        binding.cbxPrintPrice.setChecked(ConfigPrefs.getBoolean2(PrintSwitch.SALE_PRICE.getSpKey(), true));
        binding.cbxPrintMoney.setChecked(ConfigPrefs.getBoolean2(PrintSwitch.SALE_MONEY.getSpKey(), true));
        binding.cbxPrintQk.setChecked(ConfigPrefs.getBoolean2(PrintSwitch.SALE_QK.getSpKey(), true));
        binding.cbxPrintAnti.setChecked(ConfigPrefs.getBoolean2(PrintSwitch.DOC_ANTI.getSpKey(), true));
        binding.cbxPrintRevise.setChecked(ConfigPrefs.getBoolean2(PrintSwitch.DOC_REVISE.getSpKey(), true));
        binding.cbxPrintSale.setChecked(ConfigPrefs.getBoolean2(PrintSwitch.SALE.getSpKey(), true));
        binding.cbxPrintSupply.setChecked(ConfigPrefs.getBoolean2(PrintSwitch.SUPPLY.getSpKey(), true));
        binding.cbxPrintSz.setChecked(ConfigPrefs.getBoolean2(PrintSwitch.SZ.getSpKey(), true));
        binding.cbxPrintJs.setChecked(ConfigPrefs.getBoolean2(PrintSwitch.JS.getSpKey(), true));
        binding.cbxPrintGd.setChecked(ConfigPrefs.getBoolean2(PrintSwitch.SALE_GD.getSpKey(), true));
        binding.cbxPrintPd.setChecked(ConfigPrefs.getBoolean2(PrintSwitch.PD.getSpKey(), true));
        binding.cbxPrintYtk.setChecked(ConfigPrefs.getBoolean2(PrintSwitch.BASKET.getSpKey(), true));
        binding.cbxPrintPhKd.setChecked(ConfigPrefs.getBoolean2(PrintSwitch.SALE_PH_KD.getSpKey(), true));
        binding.cbxPrintPhLr.setChecked(ConfigPrefs.getBoolean2(PrintSwitch.SALE_PH.getSpKey(), true));
        binding.cbxPrintShip.setChecked(ConfigPrefs.getBoolean2(PrintSwitch.SHIP.getSpKey(), true));
    }

    /**
     * 加载打印预览数据
     */
    private void loadPrintPreview() {
        // 加载打印模板
        if (printPreviewConfig == null) {
            // The asset JSON is parsed only on the first call, and the resulting SaleRecord is
            // reused for later previews and test prints.
            printPreviewConfig = JsonUtils.parseBean(AssetTextReader.readAssetText(this, "print_preview.json"), SaleRecord.class);
        }
    }

    /**
     * 显示打印蓝牙当前状态
     */
    private void updateBluetoothStatus() {
        // The checks run from no adapter, to adapter off, to connection state, and return after
        // the first message that applies.
        if (BluetoothHelper.getAdapter() == null) {
            binding.printNameTv.setText("当前设备没有蓝牙模块");
            return;
        }

        if (!BluetoothHelper.getAdapter().isEnabled()) {
            binding.printNameTv.setText("蓝牙未启用");
            return;
        }

        BluetoothDevice device = BluetoothHelper.getConnectedDevice();
        // Reporting a connection needs both a connected device and a non-null connection; if
        // either is missing, the line shows not connected.
        if (device != null && BluetoothHelper.getConnection() != null) {
            binding.printNameTv.setText("已连接打印机  " + device.getName());
        } else {
            binding.printNameTv.setText("未连接打印机");
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 107 is the request code used to open SettingPrintDevicesActivity, so the status
        // refreshes when the picker returns, whatever its result code.
        if (requestCode == 107) {
            updateBluetoothStatus();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventType type) {
        // 打印机连接状态改变
        if (type == EventType.EVENT_BLUETOOTH_CHANGE) {
            // ThreadMode.MAIN delivers this on the main thread, so the TextView can be updated
            // directly.
            updateBluetoothStatus();
        }
    }

    @OnClick({R.id.print_test_layout, R.id.print_select_layout,
            R.id.print_count_layout,
            R.id.print_preview_layout,
            R.id.market_extra_info_tv})
    public void onViewClicked(View view) {
        // The join point built from viewClickedPart describes this call with view as its argument,
        // and the args array holds activity, view and join point in the order
        // onViewClicked_aroundBody0 takes them.
        try {
            JoinPoint point = Factory.makeJP(viewClickedPart, this, this, view);
            NoFastClickAspect aspect = NoFastClickAspect.aspectOf();
            Object[] args = {this, view, point};
            // 经防快速点击切面转发到 onViewClicked_aroundBody0
            aspect.aroundJoinPoint(new SettingPrintViewClickedClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // rethrow$ lets any Throwable from the advice, checked or not, leave this method
            // unchanged without a throws clause.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Static, so every member is reached through activity; ids not listed below do nothing.
     */
    static final void onViewClicked_aroundBody0(SettingPrintActivity activity, View view, JoinPoint point) {
        switch (view.getId()) {
            case R.id.print_preview_layout:
                // 打印预览
                activity.loadPrintPreview();

                // loadPrintPreview runs first so that, on the first open, the dialog gets the
                // parsed record rather than a null field.
                SafeDialogUtils.showActivityDialog(activity, PrintPreviewDialogFragment.newInstance(activity.printPreviewConfig));
                break;

            case R.id.print_select_layout:
                // 选择打印蓝牙
                if (BluetoothHelper.getAdapter() == null) {
                    // Without an adapter the device picker is never opened, and the status line
                    // says why instead.
                    activity.binding.printNameTv.setText("当前设备没有蓝牙模块");
                    return;
                }

                ActivityNavigator.startActivityForResult(activity,
                        SettingPrintDevicesActivity.class,
                        false, 107);

                break;
            case R.id.print_test_layout:
                // The test print uses the same sample record as the preview, loaded on demand.
                activity.loadPrintPreview();
                // 打印测试
                PrintManager.getInstance().printTest(activity.printPreviewConfig);

                break;

            case R.id.print_count_layout:
                activity.showPrintCountDialog();
                break;

            case R.id.market_extra_info_tv:
                SafeDialogUtils.showActivityDialog(activity, PrintMarketExtraInfoDialogFragment.newInstance());
                break;

            default:
                break;
        }
    }

    /**
     * 显示打印次数配置弹窗
     */
    private void showPrintCountDialog() {
        // The dialog and its listener are created once, and the same instance is shown on later
        // clicks.
        if(countDialog==null){
            countDialog = SettingPrintCountDialogFragment.newInstance();
            countDialog.setOnPrintCountListener(count -> {
                // A chosen count is saved and the label updated immediately, without waiting for
                // the activity to close.
                ConfigPrefs.putValue("printCount", count);
                binding.printCountTv.setText(count + "张");
            });
        }

        SafeDialogUtils.showActivityDialog(this, countDialog);
    }

    /**
     * One handler serves the master switch and the print toggles, saving each change at once.
     */
    @OnCheckedChanged({2131297588, 2131296521, 2131296517, 2131296528, 2131296536, 2131296524, 2131296522, 2131296537,
            2131296529, 2131296523, 2131296530, 2131296518, 2131296531, 2131296516, 2131296533, 2131296532, 2131296534,
            2131296535, 2131296520, 2131296519, 2131296525, 2131296538, 2131296526, 2131296527})
    public void onCheckedChanged(CompoundButton button, boolean isCheck) {
        if (button.getId() == R.id.switch_btn) {
            ConfigPrefs.putValue("isOpenPrint", isCheck);
        } else {
            // Other buttons need a tag equal to a PrintSwitch constant name; for example, tag
            // SALE_PRICE saves under PrintSwitch.SALE_PRICE.getSpKey(), while a tag naming no
            // constant, or a missing tag that becomes "null", makes valueOf throw
            // IllegalArgumentException.
            ConfigPrefs.putValue(PrintSwitch.valueOf(String.valueOf(button.getTag())).getSpKey(), isCheck);
        }
    }

    /**
     * Builds the static join point for onViewClicked(View) that onViewClicked hands to
     * Factory.makeJP on each click.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("SettingPrintActivity.java", SettingPrintActivity.class);
        viewClickedPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onViewClicked", "com.albefen.lcyg.czb.setting.activity.SettingPrintActivity",
                        "android.view.View", "view", "", "void"), 132);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable is thrown as is; the RuntimeException
        // return type only lets callers write throw rethrow$(...).
        throw (T) thrown;
    }
}
