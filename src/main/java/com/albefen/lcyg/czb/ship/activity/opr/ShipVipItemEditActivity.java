/*
 * Lets the user edit one member's shipping template: an enable switch, up to three plate numbers
 * and up to three addresses, each row with a default checkbox. initData reads the member from the
 * intent and asks the presenter to load its items, which come back through showShipItems and go
 * into rows by their px value 1 to 6. Plate prefixes are picked through a province dialog followed
 * by a city dialog, both working off the shared provinceIndex and cityIndex. Saving runs the
 * uniqueness and completeness checks, submitItems builds a ShipTemplate, and onSubmitSuccess posts
 * an event and closes the screen.
 */
package com.albefen.lcyg.czb.ship.activity.opr;

import app.ship.ShipItem;
import app.ship.ShipTemplate;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import shipview.ShipItemView;

import butterknife.OnClick;

import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.ShipItemType;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.CarNoTransformationMethod;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.ConfigPrefs;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.SafeDialogUtils;
import com.albefen.lcyg.czb.databinding.ActivityShipVipItemEditBinding;
import com.albefen.lcyg.czb.ship.presenter.ShipItemPresenter;
import com.albefen.lcyg.czb.supply.fragment.CarNumberFragment;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.fbj.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.aspectj.lang.JoinPoint;

public class ShipVipItemEditActivity extends BaseActivity<ActivityShipVipItemEditBinding> implements ShipItemView {

    /**
     * Member read from the intent extra; its id keys both loading and submitting, so those paths
     * need it non-null.
     */
    private Vip vip;
    private ShipItemPresenter presenter;
    /**
     * Created on first use and reused for every plate row; only its arguments and listener change
     * between opens.
     */
    private CarNumberFragment provinceDialog;
    private CarNumberFragment cityDialog;
    /**
     * Loaded from R.array.car_province and R.array.car_city in initCarNoField; parseCarNo,
     * setCarNoFields and the dialog listeners index into them, so they must be loaded before any
     * of those run.
     */
    private String[] provinces;
    private String[] cities;

    /**
     * Position of the current prefix's first character in provinces; shared by all three plate
     * rows and reset per row before a dialog opens.
     */
    private int provinceIndex;

    /**
     * Position of the prefix's second character in cities, kept alongside provinceIndex.
     */
    private int cityIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ship_vip_item_edit;
    }

    @Override
    protected void initData(Bundle bundle) {
        presenter = new ShipItemPresenter(this, this);
        vip = (Vip) getIntent().getSerializableExtra("VIP");
        // Without a member there is no id to load or save, so setup stops after the error dialog
        // and no items are requested.
        if (vip == null) {
            CommonUtils.showDataErrorDialog(this);
            return;
        }
        binding.toolbar.setTitleText(vip.getVipName());
        // A missing enable flag shows the switch as on.
        binding.switchBtn.setChecked(NullSafe.booleanOrDefault(vip.getShipEnableFlag(), true));
        loadItems();
    }

    /**
     * A row is skipped when its trimmed text is empty, and px is fixed by row position (plates 1
     * to 3, addresses 4 to 6), so a lone third plate is still sent with px 3, matching the switch
     * in showShipItems.
     */
    public void submitItems() {
        ShipTemplate shipTemplate = new ShipTemplate();
        shipTemplate.setId(vip.getId());
        shipTemplate.setShipEnableFlag(binding.switchBtn.isChecked());
        List<ShipItem> shipItems = new ArrayList<>();
        if (!TextUtils.isEmpty(binding.carNoTv.getText().toString().trim())) {
            ShipItem shipItem = new ShipItem();
            shipItem.setShipItemType(ShipItemType.CAR_NO.getCode());
            shipItem.setPx(1);
            // Stored content is the two-character prefix text followed by the trimmed number, e.g.
            // prefix "AB" and typed " 12345 " give "AB12345"; setCarNoFields splits it back at
            // index 2.
            shipItem.setShipItemContent(binding.provinceCityTv.getText().toString() +
                    binding.carNoTv.getText().toString().trim());
            shipItem.setDefaultFlag(binding.carNoCbx.isChecked());
            shipItems.add(shipItem);
        }
        if (!TextUtils.isEmpty(binding.carNoTv1.getText().toString().trim())) {
            ShipItem shipItem = new ShipItem();
            shipItem.setShipItemType(ShipItemType.CAR_NO.getCode());
            shipItem.setPx(2);
            shipItem.setShipItemContent(binding.provinceCityTv1.getText().toString() +
                    binding.carNoTv1.getText().toString().trim());
            shipItem.setDefaultFlag(binding.carNoCbx1.isChecked());
            shipItems.add(shipItem);
        }
        if (!TextUtils.isEmpty(binding.carNoTv2.getText().toString().trim())) {
            ShipItem shipItem = new ShipItem();
            shipItem.setShipItemType(ShipItemType.CAR_NO.getCode());
            shipItem.setPx(3);
            shipItem.setShipItemContent(binding.provinceCityTv2.getText().toString() +
                    binding.carNoTv2.getText().toString().trim());
            shipItem.setDefaultFlag(binding.carNoCbx2.isChecked());
            shipItems.add(shipItem);
        }
        if (!TextUtils.isEmpty(binding.addressTv.getText().toString().trim())) {
            ShipItem shipItem = new ShipItem();
            shipItem.setShipItemType(ShipItemType.SHIP_ADDRESS.getCode());
            shipItem.setPx(4);
            shipItem.setShipItemContent(binding.addressTv.getText().toString().trim());
            shipItem.setDefaultFlag(binding.addressCbx.isChecked());
            shipItems.add(shipItem);
        }
        if (!TextUtils.isEmpty(binding.addressTv1.getText().toString().trim())) {
            ShipItem shipItem = new ShipItem();
            shipItem.setShipItemType(ShipItemType.SHIP_ADDRESS.getCode());
            shipItem.setPx(5);
            shipItem.setShipItemContent(binding.addressTv1.getText().toString().trim());
            shipItem.setDefaultFlag(binding.addressCbx1.isChecked());
            shipItems.add(shipItem);
        }
        if (!TextUtils.isEmpty(binding.addressTv2.getText().toString().trim())) {
            ShipItem shipItem = new ShipItem();
            shipItem.setShipItemType(ShipItemType.SHIP_ADDRESS.getCode());
            shipItem.setPx(6);
            shipItem.setShipItemContent(binding.addressTv2.getText().toString().trim());
            shipItem.setDefaultFlag(binding.addressCbx2.isChecked());
            shipItems.add(shipItem);
        }
        // When every row is empty the item list is not set on the template at all.
        if (!shipItems.isEmpty()) {
            shipTemplate.setShipItemList(shipItems);
        }
        presenter.submitVipShip(shipTemplate);
    }

    /**
     * Points provinceIndex and cityIndex at the first and second characters of a row's prefix so
     * the dialogs open on that row's current value; an unknown first character falls back to index
     * 27 and an unknown second to index 0.
     */
    private void parseCarNo(String carNo) {
        provinceIndex = Arrays.asList(provinces).indexOf(carNo.substring(0, 1));
        if (provinceIndex == -1) {
            provinceIndex = 27;
        }
        cityIndex = Arrays.asList(cities).indexOf(carNo.substring(1, 2));
        if (cityIndex == -1) {
            cityIndex = 0;
        }
    }

    private void showProvinceDialog(final TextView textView) {

        if (provinceDialog == null) {
            provinceDialog = CarNumberFragment.newInstance(R.array.car_province, provinceIndex);
        } else {
            provinceDialog.setPositionArgs(R.array.car_province, provinceIndex);
        }
        // the dialog is shared by all rows, so bind it to the row that opened it
        provinceDialog.setOnItemSelectListener((value, position) -> {
            // Picking a province rewrites the row at once with the current city, then chains
            // straight into the city dialog for the same row.
            provinceIndex = position;
            textView.setText(provinces[provinceIndex] + cities[cityIndex]);
            showCityDialog(textView);
        });
        SafeDialogUtils.showActivityDialogWithTag(this, provinceDialog, "provinceDialog");
    }

    private void showCityDialog(final TextView textView) {
        if (cityDialog == null) {
            cityDialog = CarNumberFragment.newInstance(R.array.car_city, cityIndex);
        } else {
            cityDialog.setPositionArgs(R.array.car_city, cityIndex);
        }
        cityDialog.setOnItemSelectListener((value, position) -> {
            // The city pick keeps the province chosen just before it and rewrites the same row's
            // prefix.
            cityIndex = position;
            textView.setText(provinces[provinceIndex] + cities[cityIndex]);
        });

        SafeDialogUtils.showActivityDialogWithTag(this, cityDialog, "cityDialog");
    }

    @Override
    public void showShipItems(List<ShipItem> shipItems) {
        // A null or empty list leaves the rows as init set them.
        if (null == shipItems || shipItems.isEmpty()) {
            return;
        }
        for (ShipItem shipItem : shipItems) {
            // A missing px becomes 0, and a px outside 1 to 6 matches no case, so such items are
            // ignored; a later item with the same px overwrites an earlier one.
            int px = NullSafe.intOrZero(shipItem.getPx());
            boolean defaultChecked = NullSafe.booleanOrDefault(shipItem.getDefaultFlag(), false);
            switch (px) {
                case 1:
                    // setCarNoFields also moves the shared indices to this plate's prefix.
                    setCarNoFields(binding.provinceCityTv, binding.carNoTv, shipItem.getShipItemContent());
                    binding.carNoCbx.setChecked(defaultChecked);
                    break;
                case 2:
                    setCarNoFields(binding.provinceCityTv1, binding.carNoTv1, shipItem.getShipItemContent());
                    binding.carNoCbx1.setChecked(defaultChecked);
                    break;
                case 3:
                    setCarNoFields(binding.provinceCityTv2, binding.carNoTv2, shipItem.getShipItemContent());
                    binding.carNoCbx2.setChecked(defaultChecked);
                    break;
                case 4:
                    binding.addressTv.setText(shipItem.getShipItemContent());
                    binding.addressCbx.setChecked(defaultChecked);
                    break;
                case 5:
                    binding.addressTv1.setText(shipItem.getShipItemContent());
                    binding.addressCbx1.setChecked(defaultChecked);
                    break;
                case 6:
                    binding.addressTv2.setText(shipItem.getShipItemContent());
                    binding.addressCbx2.setChecked(defaultChecked);
                    break;
            }
        }
    }

    /**
     * Gives each plate row its starting prefix and input masking before any items are shown.
     */
    @Override
    protected void init() {
        initCarNoField(binding.provinceCityTv, binding.carNoTv);
        initCarNoField(binding.provinceCityTv1, binding.carNoTv1);
        initCarNoField(binding.provinceCityTv2, binding.carNoTv2);
    }

    /**
     * Loads the saved province and city positions (defaults 27 and 0) and both arrays, then shows
     * their combined characters as the row's prefix. Each of the three calls resets provinceIndex
     * and cityIndex to the saved values.
     */
    private void initCarNoField(TextView carNoProvinceCityTv, EditText carNoEt) {
        provinceIndex = ConfigPrefs.getInt2("provinceId", 27);
        provinces = getResources().getStringArray(R.array.car_province);
        cityIndex = ConfigPrefs.getInt2("cityId", 0);
        cities = getResources().getStringArray(R.array.car_city);
        carNoProvinceCityTv.setText(provinces[provinceIndex] + cities[cityIndex]);
        carNoEt.setTransformationMethod(new CarNoTransformationMethod());
    }

    /**
     * The clicked box already holds its toggled state, so it is saved, all three boxes cleared,
     * then restored: checking one unchecks the others, and unchecking the checked one leaves none
     * checked.
     */
    @OnClick({R.id.car_no_cbx, R.id.car_no_cbx1, R.id.car_no_cbx2})
    public void onCarNoCbxClicked(View view) {
        final CheckBox v = (CheckBox) view;
        final boolean checked = v.isChecked();
        binding.carNoCbx.setChecked(false);
        binding.carNoCbx1.setChecked(false);
        binding.carNoCbx2.setChecked(false);
        v.setChecked(checked);
    }

    /**
     * Static entry that forwards a click to the instance handler of the given activity.
     */
    static final void onCarNoCbxClicked_aroundBody2(ShipVipItemEditActivity activity, View view, JoinPoint joinPoint) {
        activity.onCarNoCbxClicked(view);
    }

    /**
     * Keeps at most one address marked as default, the same way onCarNoCbxClicked does for plates.
     */
    @OnClick({R.id.address_cbx, R.id.address_cbx1, R.id.address_cbx2})
    public void onAddressCbxClicked(View view) {
        final CheckBox v = (CheckBox) view;
        final boolean checked = v.isChecked();
        binding.addressCbx.setChecked(false);
        binding.addressCbx1.setChecked(false);
        binding.addressCbx2.setChecked(false);
        v.setChecked(checked);
    }

    /**
     * Static entry that forwards a click to the address checkbox handler of the given activity.
     */
    static final void onAddressCbxClicked_aroundBody4(ShipVipItemEditActivity activity, View view, JoinPoint joinPoint) {
        activity.onAddressCbxClicked(view);
    }

    /**
     * Routes prefix taps to the dialog for that row, and the save button through the checks.
     */
    @OnClick({R.id.save_btn, R.id.province_city_tv, R.id.province_city_tv1, R.id.province_city_tv2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.province_city_tv:
                // Re-reads this row's prefix first because the shared indices may still point at
                // another row's value.
                parseCarNo(binding.provinceCityTv.getText().toString());
                showProvinceDialog(binding.provinceCityTv);
                break;
            case R.id.province_city_tv1:
                parseCarNo(binding.provinceCityTv1.getText().toString());
                showProvinceDialog(binding.provinceCityTv1);
                break;
            case R.id.province_city_tv2:
                parseCarNo(binding.provinceCityTv2.getText().toString());
                showProvinceDialog(binding.provinceCityTv2);
                break;
            case R.id.save_btn:
                // Checks run in this order and the first that fails shows its message and stops
                // the save, so a duplicate plate is reported before an empty default plate.
                if (!isCarNoUnique()) {
                    showError("常用车号不能重复");
                } else if (!isCarNoComplete()) {
                    showError("请填写常用车号");
                } else if (!isAddressUnique()) {
                    showError("常用地址不能重复");
                } else if (!isAddressComplete()) {
                    showError("请填写常用地址");
                } else {
                    submitItems();
                }
        }
    }

    /**
     * Static entry that forwards a click to onViewClicked of the given activity.
     */
    static final void onViewClicked_aroundBody0(ShipVipItemEditActivity activity, View view, JoinPoint joinPoint) {
        activity.onViewClicked(view);
    }

    @Override
    public void onSubmitSuccess() {
        showToast("保存成功");
        // Posted on the default EventBus before finish so screens that listen for member changes
        // can react.
        EventBus.getDefault().post(EventType.EVENT_VIP_ADD_OR_EDIT);
        finish();
    }

    /**
     * Emptiness is judged on the typed number alone, equality on the full plate with its prefix.
     * With two or three empty rows nothing can clash; with one empty row only the other two are
     * compared. Example: rows 1 and 3 both "AB12345" and row 2 empty give one blank, so full 1 is
     * compared with full 3, found equal, and false is returned.
     */
    private boolean isCarNoUnique() {
        String carNo1 = binding.carNoTv.getText().toString().trim();
        String carNo2 = binding.carNoTv1.getText().toString().trim();
        String carNo3 = binding.carNoTv2.getText().toString().trim();
        int blankCnt = 0;
        if (TextUtils.isEmpty(carNo1)) {
            blankCnt++;
        }
        if (TextUtils.isEmpty(carNo2)) {
            blankCnt++;
        }
        if (TextUtils.isEmpty(carNo3)) {
            blankCnt++;
        }
        if (blankCnt == 3 || blankCnt == 2) {
            return true;
        }
        // compare full plates including the province/city prefix
        String fullCarNo1 = binding.provinceCityTv.getText().toString() + carNo1;
        String fullCarNo2 = binding.provinceCityTv1.getText().toString() + carNo2;
        String fullCarNo3 = binding.provinceCityTv2.getText().toString() + carNo3;
        if (TextUtils.isEmpty(carNo1)) {
            return !Objects.equals(fullCarNo2, fullCarNo3);
        } else if (TextUtils.isEmpty(carNo2)) {
            return !Objects.equals(fullCarNo1, fullCarNo3);
        } else if (TextUtils.isEmpty(carNo3)) {
            return !Objects.equals(fullCarNo1, fullCarNo2);
        }
        return !(Objects.equals(fullCarNo1, fullCarNo2) || Objects.equals(fullCarNo1, fullCarNo3)
                || Objects.equals(fullCarNo2, fullCarNo3));
    }

    /**
     * Fails when a row is marked default but its number is empty; rows left blank and unmarked
     * pass.
     */
    private boolean isCarNoComplete() {
        if (binding.carNoCbx.isChecked() && TextUtils.isEmpty(binding.carNoTv.getText().toString().trim())) {
            return false;
        } else if (binding.carNoCbx1.isChecked() && TextUtils.isEmpty(binding.carNoTv1.getText().toString().trim())) {
            return false;
        } else if (binding.carNoCbx2.isChecked() && TextUtils.isEmpty(binding.carNoTv2.getText().toString().trim())) {
            return false;
        }
        return true;
    }

    /**
     * Same pattern as isCarNoUnique over the trimmed addresses, with no prefix added before
     * comparing.
     */
    private boolean isAddressUnique() {
        String address1 = binding.addressTv.getText().toString().trim();
        String address2 = binding.addressTv1.getText().toString().trim();
        String address3 = binding.addressTv2.getText().toString().trim();
        int blankCnt = 0;
        if (TextUtils.isEmpty(address1)) {
            blankCnt++;
        }
        if (TextUtils.isEmpty(address2)) {
            blankCnt++;
        }
        if (TextUtils.isEmpty(address3)) {
            blankCnt++;
        }
        if (blankCnt == 3 || blankCnt == 2) {
            return true;
        }
        if (TextUtils.isEmpty(address1)) {
            return !Objects.equals(address2, address3);
        } else if (TextUtils.isEmpty(address2)) {
            return !Objects.equals(address1, address3);
        } else if (TextUtils.isEmpty(address3)) {
            return !Objects.equals(address1, address2);
        }
        return !(Objects.equals(address1, address2) || Objects.equals(address1, address3)
                || Objects.equals(address2, address3));
    }

    /**
     * Splits stored content at index 2: the first two characters become the prefix text and the
     * rest the number, then resolves the shared indices with the same fallbacks as parseCarNo.
     */
    private void setCarNoFields(TextView provinceCity, EditText carNo, String value) {
        provinceCity.setText(value.substring(0, 2));
        carNo.setText(value.substring(2));
        provinceIndex = Arrays.asList(provinces).indexOf(value.substring(0, 1));
        if (provinceIndex == -1) {
            provinceIndex = 27;
        }
        cityIndex = Arrays.asList(cities).indexOf(value.substring(1, 2));
        if (cityIndex == -1) {
            cityIndex = 0;
        }
    }

    /**
     * Fails when an address row is marked default but its text is empty.
     */
    private boolean isAddressComplete() {
        if (binding.addressCbx.isChecked() && TextUtils.isEmpty(binding.addressTv.getText().toString().trim())) {
            return false;
        } else if (binding.addressCbx1.isChecked() && TextUtils.isEmpty(binding.addressTv1.getText().toString().trim())) {
            return false;
        } else if (binding.addressCbx2.isChecked() && TextUtils.isEmpty(binding.addressTv2.getText().toString().trim())) {
            return false;
        }
        return true;
    }

    /**
     * The result arrives later through showShipItems.
     */
    private void loadItems() {
        presenter.loadShipItems(vip.getId());
    }

}
