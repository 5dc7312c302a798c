/*
 * Edits one existing shipper record. initData creates the presenter and asks it to load the record
 * named by the "ID" intent extra, and the presenter answers through showShipper, which fills the
 * form and keeps the record in the shipper field. Annotation-bound text watchers keep the pinyin
 * field in step with the name and clamp the three price fields, while onCbxClicked lets at most
 * one calculation-mode box stay checked. submitForm checks the fields in a fixed order, writes
 * them into that same record and passes it to presenter.updateShipper, whose result comes back
 * through onShipperChanged. submitForm therefore needs showShipper to have run first.
 */
package com.albefen.lcyg.czb.ship.activity.info;

import app.ship.Shipper;
import shipview.ShipperAddView;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.albefen.lcyg.czb.common.enums.PerformanceCalcMode;
import com.albefen.lcyg.czb.common.enums.ChangeType;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.DecimalInputHelper;
import com.albefen.lcyg.czb.core.utils.PhoneUtils;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.PinyinUtils;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.databinding.ActivityShipperInfoBinding;
import com.albefen.lcyg.czb.ship.presenter.ShipperPresenter;
import com.albefen.lcyg.fbj.R;

import org.greenrobot.eventbus.EventBus;
import org.aspectj.lang.JoinPoint;

public class ShipperEditActivity extends BaseActivity<ActivityShipperInfoBinding> implements ShipperAddView {

    private ShipperPresenter presenter;

    /**
     * Follows the switch: set from the record in showShipper and by the switch listener in init,
     * then written into the record by submitForm.
     */
    private boolean enabled = true;
    /**
     * Becomes true only when a submit toggles the enable flag, and nothing resets it. It decides
     * how onShipperChanged leaves the screen.
     */
    private boolean changed = false;
    /**
     * Record from the presenter; null until showShipper runs, and submitForm changes this same
     * object in place instead of building a new one.
     */
    private Shipper shipper;

    /**
     * Presenter callback that copies the loaded record into the form and takes its enable flag
     * into the enabled field.
     */
    @Override
    public void showShipper(Shipper shipper) {
        this.shipper = shipper;
        this.enabled = shipper.getEnableFlag();
        binding.switchBtn.setChecked(enabled);
        binding.shipperCodeEt.setText(shipper.getShipperCode());
        binding.shipperNameEt.setText(shipper.getShipperName());
        binding.shipperNameEt.requestFocus();
        // Moves the cursor after the last character of the name, so the record must have a
        // non-null name.
        binding.shipperNameEt.setSelection(shipper.getShipperName().length());
        binding.shipperPhoneEt.setText(shipper.getMobilePhone());
        // The name was set just above, which fired onShipperNameTextChanged and computed a pinyin,
        // so this line replaces that value with the stored pinyin.
        binding.shipperPinyinEt.setText(shipper.getPinyin());
        binding.packageUnitEt.setText(NullSafe.doubleToFixedStringOrEmpty(shipper.getPackagePrice(), 3));
        binding.weightUnitEt.setText(NullSafe.doubleToFixedStringOrEmpty(shipper.getWeightPrice(), 3));
        binding.moneyUnitEt.setText(NullSafe.doubleToFixedStringOrEmpty(shipper.getMoneyRatio(), 3));
        // Only COUNT, WEIGHT and MONEY check a box, and any other mode leaves all three unchecked.
        PerformanceCalcMode shipYjType = PerformanceCalcMode.of(shipper.getShipYjType());
        switch (shipYjType) {
            case COUNT:
                binding.packageCbx.setChecked(true);
                break;
            case WEIGHT:
                binding.weightCbx.setChecked(true);
                break;
            case MONEY:
                binding.moneyCbx.setChecked(true);
                break;
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new ShipperPresenter(this, this);
        String shipperId = getIntent().getStringExtra("ID");
        presenter.loadShipperByWechat(shipperId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shipper_info;
    }

    @Override
    protected void init() {
        binding.toolbar.setTitleText("编辑送货工");
        // Keeps enabled equal to the switch, so submitForm can compare it with the record's stored
        // flag.
        binding.switchBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            this.enabled = isChecked;
        });
        binding.toolbar.setTitleImageIcon(R.drawable.ic_change_date_checked);
        binding.toolbar.setTitleImageVisibility(true);
        // The toolbar image is a second save trigger. Unlike the save button, it calls submitForm
        // directly, without the NoFastClick annotation.
        binding.toolbar.setTitleImageClick(v -> {
            submitForm();
        });
        // The code cannot be edited on this screen, but submitForm still checks that it is present
        // and two characters long.
        binding.shipperCodeEt.setEnabled(false);
    }

    /**
     * Rebuilds the pinyin from the whole name on every change and upper-cases it, so any manual
     * change to the pinyin field is overwritten by the next edit to the name.
     */
    @OnTextChanged(value = R.id.shipper_name_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onShipperNameTextChanged(Editable editable) {
        String name = editable.toString();
        binding.shipperPinyinEt.setText(PinyinUtils.toPinyin(name).toUpperCase());
    }

    /**
     * Keeps at most three decimals and four integer digits, so the largest entry is 9999.999.
     */
    @OnTextChanged(value = R.id.package_unit_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onTextChanged(Editable editable) {
        DecimalInputHelper.limitDecimalPlaces(editable, 3);
        DecimalInputHelper.limitIntegerDigits(binding.packageUnitEt, 4);
    }

    @OnTextChanged(value = R.id.weight_unit_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onTextChanged1(Editable editable) {
        DecimalInputHelper.limitDecimalPlaces(editable, 3);
        DecimalInputHelper.limitIntegerDigits(binding.weightUnitEt, 4);
    }

    @OnTextChanged(value = R.id.money_unit_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onTextChanged2(Editable editable) {
        DecimalInputHelper.limitDecimalPlaces(editable, 3);
        // Only two integer digits are allowed here because the value is a percentage.
        DecimalInputHelper.limitIntegerDigits(binding.moneyUnitEt, 2);
        Double val = StringUtils.toDouble(binding.moneyUnitEt.getText().toString(), null);
        // If the text still parses to 100 or more, the whole text becomes 99.999. That change
        // fires this watcher again, but 99.999 is below 100, so it stops there.
        if (val != null && val >= 100D) {
            editable.replace(0, editable.length(), "99.999");
        }
    }

    @OnClick(R.id.save_btn)
    @NoFastClick
    public void onViewClicked() {
        submitForm();
    }

    /**
     * Static helper that calls onViewClicked on the given activity. The join point is not used.
     */
    static final void onViewClicked_aroundBody0(ShipperEditActivity activity, JoinPoint joinPoint) {
        activity.onViewClicked();
    }

    /**
     * Presenter callback for the update started in submitForm. When the enable flag was toggled,
     * it broadcasts EVENT_SHIPPER_ADD_OR_EDIT and finishes. Otherwise it hands back result code
     * 112 with the record id under "ID".
     */
    @Override
    public void onShipperChanged(Shipper shipper, ChangeType changeType) {
        showToast("保存成功");
        if(changed) {
            EventBus.getDefault().post(EventType.EVENT_SHIPPER_ADD_OR_EDIT);
            finish();
        }else {
            ActivityNavigator.setResultWithExtras(ShipperEditActivity.this, 112, new String[]{"ID"}, new Object[]{this.shipper.getId()});
        }
    }

    /**
     * Makes the three boxes act as one choice: it reads the clicked box's new state, clears all
     * three and then restores that state. Clicking a box that is already checked leaves none
     * checked, which submitForm saves as NONE.
     */
    @OnClick({R.id.package_cbx, R.id.weight_cbx, R.id.money_cbx})
    @NoFastClick
    public void onCbxClicked(View view) {
        CheckBox checkBox = (CheckBox)view;
        boolean checked = checkBox.isChecked();
        binding.packageCbx.setChecked(false);
        binding.weightCbx.setChecked(false);
        binding.moneyCbx.setChecked(false);
        checkBox.setChecked(checked);
    }

    /**
     * Static helper that forwards the clicked view to onCbxClicked. The join point is not used.
     */
    static final void onCbxClicked_aroundBody2(ShipperEditActivity activity, View view, JoinPoint joinPoint) {
        activity.onCbxClicked(view);
    }


    /**
     * Checks stop at the first failure, which moves focus to the field when one is involved and
     * shows a message. Nothing is written to the record until every check has passed.
     */
    private void submitForm() {
        String shipperCode = binding.shipperCodeEt.getText().toString().trim();
        if (TextUtils.isEmpty(shipperCode)) {
            binding.shipperCodeEt.requestFocus();
            onError2("送货工编号不能为空！");
            return;
        }

        // The code must be exactly two characters, so "7" and "123" are both rejected.
        if(shipperCode.length() != 2) {
            binding.shipperCodeEt.requestFocus();
            onError2("送货工编号不足2位！");
            return;
        }

        String shipperName = binding.shipperNameEt.getText().toString().trim();
        if (TextUtils.isEmpty(shipperName)) {
            binding.shipperNameEt.requestFocus();
            onError2("送货工名称不能为空！");
            return;
        }

        if(!PhoneUtils.isValidName(shipperName)) {
            binding.shipperNameEt.requestFocus();
            // This check shows its message through showToast, while the other checks use onError2.
            showToast("送货工名称不能包含非法字符");
            return;
        }

        String phone = binding.shipperPhoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            binding.shipperPhoneEt.requestFocus();
            onError2("请输入手机号！");
            return;
        }

        if (!TextUtils.isEmpty(phone) && !PhoneUtils.isMobilePhone(phone)) {
            binding.shipperPhoneEt.requestFocus();
            onError2("请输入正确手机号！");
            return;
        }

        // A price that comes back as null is accepted and saved as null. Only a value equal to
        // zero stops the save, so "0.000" is rejected.
        Double packagePrice = StringUtils.toDouble(binding.packageUnitEt.getText().toString(), null);
        if(packagePrice != null && packagePrice == 0D) {
            onError2("按件数提成单价不能为0");
            return;
        }
        Double weightPrice = StringUtils.toDouble(binding.weightUnitEt.getText().toString(), null);
        if(weightPrice != null && weightPrice == 0D) {
            onError2("按重量提成单价不能为0");
            return;
        }
        Double moneyRatio = StringUtils.toDouble(binding.moneyUnitEt.getText().toString(), null);
        if(moneyRatio != null && moneyRatio == 0D) {
            onError2("按金额提成百分比不能为0");
            return;
        }

        // Must compare before the record is overwritten. onShipperChanged uses changed to decide
        // whether to broadcast and close.
        if(shipper.getEnableFlag() != this.enabled) {
            changed = true;
        }
        shipper.setEnableFlag(this.enabled);
        shipper.setShipperCode(shipperCode);
        shipper.setShipperName(shipperName);
        shipper.setMobilePhone(phone);
        shipper.setPinyin(binding.shipperPinyinEt.getText().toString().trim());
        shipper.setPackagePrice(packagePrice);
        shipper.setWeightPrice(weightPrice);
        shipper.setMoneyRatio(moneyRatio);
        // Boxes are read in the order package, weight, money, and with none checked the mode
        // stored is NONE.
        if(binding.packageCbx.isChecked()) {
            shipper.setShipYjType(PerformanceCalcMode.COUNT.getV());
        }else if(binding.weightCbx.isChecked()) {
            shipper.setShipYjType(PerformanceCalcMode.WEIGHT.getV());
        }else if(binding.moneyCbx.isChecked()) {
            shipper.setShipYjType(PerformanceCalcMode.MONEY.getV());
        }else {
            shipper.setShipYjType(PerformanceCalcMode.NONE.getV());
        }

        // The outcome arrives in onShipperChanged.
        presenter.updateShipper(shipper);
    }
}
