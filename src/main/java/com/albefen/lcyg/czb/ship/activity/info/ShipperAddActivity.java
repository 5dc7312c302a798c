/*
 * Screen for creating a new shipper record. A code is requested from a CodePresenter when data is
 * initialised and shown once it arrives. Editing the name keeps the pinyin field filled, the three
 * commission fields are filtered as the user types, and the percentage is also capped below 100.
 * The enable switch is mirrored into a field, and the three mode checkboxes act as a single
 * choice. Saving validates the form field by field, builds a Shipper and hands it to
 * ShipperPresenter, whose success callback posts an event and closes the screen.
 */
package com.albefen.lcyg.czb.ship.activity.info;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import app.ship.Shipper;
import app.presenter3.CodePresenter;

import shipview.ShipperAddView;
import app.view.BaseDialogListener;

import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.albefen.lcyg.czb.common.enums.ChangeType;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.ObjectType;
import com.albefen.lcyg.czb.common.enums.PerformanceCalcMode;
import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.DecimalInputHelper;
import com.albefen.lcyg.czb.core.utils.PhoneUtils;
import com.albefen.lcyg.czb.core.utils.PinyinUtils;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.databinding.ActivityShipperInfoBinding;
import com.albefen.lcyg.czb.ship.presenter.ShipperPresenter;
import com.albefen.lcyg.fbj.R;

import org.greenrobot.eventbus.EventBus;
import org.aspectj.lang.JoinPoint;

public class ShipperAddActivity extends BaseActivity<ActivityShipperInfoBinding> implements ShipperAddView, BaseDialogListener {

    private ShipperPresenter presenter;

    /**
     * Mirrors the enable switch. It starts true because init checks the switch before attaching
     * the listener, so that first setChecked never reaches the listener. It is read only when
     * submitShipper builds the shipper.
     */
    private boolean enabled = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shipper_info;
    }

    @Override
    protected void initData(Bundle bundle) {
        presenter = new ShipperPresenter(this, this);
        // The code arrives later through showCode, which fills the code field. Until then
        // the field may be empty.
        new CodePresenter<>(this, this).generateCode(ObjectType.SHIPPER);
    }

    @Override
    protected void init() {
        binding.toolbar.setTitleText("新增送货工");

        binding.switchBtn.setChecked(true);
        binding.switchBtn.setOnCheckedChangeListener((buttonView, isChecked) -> this.enabled = isChecked);

        binding.shipperNameEt.requestFocus();
    }

    @Override
    public void onShipperChanged(Shipper shipper, ChangeType type) {
        showToast("新增成功");
        EventBus.getDefault().post(EventType.EVENT_SHIPPER_ADD_OR_EDIT);
        finish();
    }

    @Override
    public void showShipper(Shipper shipper) {
    }

    @Override
    public void showCode(String code, ObjectType type) {
        binding.shipperCodeEt.setText(code);
    }

    @Override
    public void resetCodeInput() {
    }

    @OnTextChanged(value = R.id.shipper_name_et,callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onShipperNameTextChanged(Editable editable) {
        // Rebuilds the pinyin field from the whole name after every edit, so anything typed into
        // the pinyin field by hand is overwritten by the next change to the name.
        binding.shipperPinyinEt.setText(PinyinUtils.getPinyin(editable.toString()).toUpperCase());
    }

    @OnTextChanged(value = R.id.package_unit_et,callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onTextChanged(Editable s) {
        // The weight field uses the same helper pair with the same arguments; the percentage field
        // below passes 2 instead of 4.
        DecimalInputHelper.filterDecimals(s, 3);
        DecimalInputHelper.filterDecimalInput(binding.packageUnitEt, 4);
    }

    @OnTextChanged(value = R.id.weight_unit_et,callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onTextChanged1(Editable s) {
        DecimalInputHelper.filterDecimals(s, 3);
        DecimalInputHelper.filterDecimalInput(binding.weightUnitEt, 4);
    }

    @OnTextChanged(value = R.id.money_unit_et,callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onTextChanged2(Editable s) {
        DecimalInputHelper.filterDecimals(s, 3);
        DecimalInputHelper.filterDecimalInput(binding.moneyUnitEt, 2);

        // the percentage has to stay below 100
        Double ratio = StringUtils.parseDouble(binding.moneyUnitEt.getText().toString(), null);
        // Replacing the Editable inside afterTextChanged runs the watchers again. Entering 100
        // becomes 99.999, which is below 100, so the second pass leaves it alone. A null ratio is
        // left as typed.
        if (ratio != null && ratio >= 100) {
            s.replace(0, s.length(), "99.999");
        }
    }

    @NoFastClick
    @OnClick(R.id.save_btn)
    public void onViewClicked() {
        this.submitShipper();
    }

    /**
     * Static forwarder that ignores the join point and calls onViewClicked on the given activity.
     */
    static final void onViewClicked_aroundBody0(ShipperAddActivity activity, JoinPoint joinPoint) {
        activity.onViewClicked();
    }

    @NoFastClick
    @OnClick({R.id.package_cbx, R.id.weight_cbx, R.id.money_cbx})
    public void onCbxClicked(View view) {
        // only one calculation mode can be checked at a time
        CheckBox checkBox = (CheckBox)view;
        // The click has already toggled the box, so this is its new state. Clearing all three
        // boxes and restoring this one leaves at most one checked. Clicking the already checked
        // weight box, for example, leaves none checked, which submitShipper saves as NONE.
        boolean isChecked = checkBox.isChecked();
        binding.packageCbx.setChecked(false);
        binding.weightCbx.setChecked(false);
        binding.moneyCbx.setChecked(false);
        checkBox.setChecked(isChecked);
    }

    static final void onCbxClicked_aroundBody2(ShipperAddActivity activity, View view, JoinPoint joinPoint) {
        activity.onCbxClicked(view);
    }

    /**
     * Checks fields in form order and stops at the first failure, moving focus to the offending
     * field and reporting it. The presenter is called only when every check passes.
     */
    private void submitShipper() {
        String shipperCode = binding.shipperCodeEt.getText().toString().trim();

        if (TextUtils.isEmpty(shipperCode)) {
            binding.shipperCodeEt.requestFocus();
            this.onError2("送货工编号不能为空！");
            return;
        }
        // The code must be exactly two characters after trimming, so a one-character code and a
        // three-character code are both rejected here.
        if (shipperCode.length() != 2) {
            binding.shipperCodeEt.requestFocus();
            this.onError2("送货工编号不足2位！");
            return;
        }

        String shipperName = binding.shipperNameEt.getText().toString().trim();
        if (TextUtils.isEmpty(shipperName)) {
            this.binding.shipperNameEt.requestFocus();
            this.onError2("送货工名称不能为空！");
            return;
        }
        if (!PhoneUtils.isValidName(shipperName)) {
            binding.shipperNameEt.requestFocus();
            this.showToast("送货工名称不能包含非法字符");
            return;
        }

        String phoneNo = binding.shipperPhoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNo)) {
            this.binding.shipperPhoneEt.requestFocus();
            this.onError2("请输入手机号！");
            return;
        }
        if (!TextUtils.isEmpty(phoneNo) && !PhoneUtils.isValidPhone(phoneNo)) {
            this.binding.shipperPhoneEt.requestFocus();
            this.onError2("请输入正确手机号！");
            return;
        }

        // Commission values are optional: a null result passes and is stored as null, but an
        // explicit zero value is rejected.
        Double packageUnit = StringUtils.parseDouble(binding.packageUnitEt.getText().toString(), null);
        if (packageUnit != null && packageUnit == 0.0) {
            this.onError2("按件数提成单价不能为0");
            return;
        }

        Double weightUnit = StringUtils.parseDouble(binding.weightUnitEt.getText().toString(),null);
        if (weightUnit != null && weightUnit == 0.0) {
            this.onError2("按重量提成单价不能为0");
            return;
        }

        Double moneyUnit = StringUtils.parseDouble(binding.moneyUnitEt.getText().toString(), null);
        if (moneyUnit != null && moneyUnit == 0.0) {
            this.onError2("按金额提成百分比不能为0");
            return;
        }

        Shipper shipper = new Shipper();
        shipper.setEnableFlag(this.enabled);
        shipper.setShipperCode(shipperCode);
        shipper.setShipperName(shipperName);
        shipper.setMobilePhone(phoneNo);
        shipper.setPinyin(binding.shipperPinyinEt.getText().toString().trim());

        shipper.setPackagePrice(packageUnit);
        shipper.setWeightPrice(weightUnit);
        shipper.setMoneyRatio(moneyUnit);

        // Because onCbxClicked keeps at most one box checked, this chain picks that box's mode,
        // and NONE when no box is checked.
        if (binding.packageCbx.isChecked())
            shipper.setShipYjType(PerformanceCalcMode.COUNT.getV());
        else if (binding.weightCbx.isChecked())
            shipper.setShipYjType(PerformanceCalcMode.WEIGHT.getV());
        else if (binding.moneyCbx.isChecked())
            shipper.setShipYjType(PerformanceCalcMode.MONEY.getV());
        else
            shipper.setShipYjType(PerformanceCalcMode.NONE.getV());

        // The result comes back through onShipperChanged, which closes the screen.
        this.presenter.createShipper(shipper);
    }
}
