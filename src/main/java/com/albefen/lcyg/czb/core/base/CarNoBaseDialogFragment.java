/*
 * Base for dialog fragments that edit a car number whose first two characters are picked from a
 * province list and a city list, and whose rest is typed. Setup restores the last province and
 * city positions from ConfigPrefs, with 27 and 0 as defaults, and shows the combined prefix.
 * Tapping the prefix opens the province list, and picking a province opens the city list. Each
 * choice updates the shared index fields and the label. setCarNo parses an existing number back
 * into the views and indices.
 */
package com.albefen.lcyg.czb.core.base;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import butterknife.OnClick;

import com.albefen.lcyg.czb.core.utils.CarNoTransformationMethod;
import com.albefen.lcyg.czb.core.utils.ConfigPrefs;
import com.albefen.lcyg.czb.core.utils.SafeDialogUtils;
import com.albefen.lcyg.czb.supply.fragment.CarNumberFragment;
import com.albefen.lcyg.fbj.R;

import java.util.Arrays;
import org.aspectj.lang.JoinPoint;

/**
 * 车牌号对话框基类
 */
public abstract class CarNoBaseDialogFragment<VD extends ViewDataBinding> extends BaseDialogFragment<VD> {

    protected TextView provinceCityView;
    protected EditText carNoView;

    private String[] provinces;
    private String[] cities;

    /**
     * Positions into provinces and cities that are used directly as array indexes, so values
     * restored from ConfigPrefs must lie within the array bounds.
     */
    private int provinceIndex;
    private int cityIndex;

    /**
     * Created on first use and then reused, with their arguments refreshed before each show.
     */
    private CarNumberFragment provinceDialog;
    private CarNumberFragment cityDialog;

    @Override
    protected void initView() {
        setupCarNoViews(rootView.findViewById(R.id.province_city_tv), rootView.findViewById(R.id.car_no_tv));
    }

    private void setupCarNoViews(TextView provinceCityView, EditText carNoView) {
        this.provinceCityView = provinceCityView;
        this.carNoView = carNoView;

        // 省份、城市ID
        provinceIndex = ConfigPrefs.getInt2("provinceId", 27);
        provinces = getResources().getStringArray(R.array.car_province);

        cityIndex = ConfigPrefs.getInt2("cityId", 0);
        cities = getResources().getStringArray(R.array.car_city);
        provinceCityView.setText(provinces[provinceIndex] + cities[cityIndex]);
        carNoView.setTransformationMethod(new CarNoTransformationMethod());
    }

    protected void setCarNo(String carNo) {
        // A value shorter than two characters cannot hold a prefix, so the views and indices stay
        // as they were.
        if (carNo.length() < 2) return;
        provinceCityView.setText(carNo.substring(0, 2));
        carNoView.setText(carNo.substring(2));

        // Example: "XY123" shows "XY" in the label and "123" in the field, then looks up "X" in
        // provinces and "Y" in cities. A character that is not found falls back to the same
        // defaults as setup, 27 and 0.
        int index = Arrays.asList(provinces).indexOf(carNo.substring(0, 1));
        provinceIndex = index == -1 ? 27 : index;
        index = Arrays.asList(cities).indexOf(carNo.substring(1, 2));
        cityIndex = index == -1 ? 0 : index;
    }

    @OnClick(R.id.province_city_tv)
    public void onCarNoClicked(View view) {
        showProvinceDialog();
    }

    /**
     * Static entry point that runs onCarNoClicked on the given fragment.
     */
    static final void onCarNoClicked_aroundBody0(CarNoBaseDialogFragment fragment, View view, JoinPoint joinPoint) {
        fragment.onCarNoClicked(view);
    }

    private void showProvinceDialog() {
        if (provinceDialog == null) {
            provinceDialog = CarNumberFragment.newInstanceWithKey(R.array.car_province, "provinceId", provinceIndex);
            // Picking a province updates the prefix at once, then opens the city list straight
            // away so both parts are chosen in one pass.
            provinceDialog.setOnItemSelectListener((label, position) -> {
                provinceIndex = position;
                provinceCityView.setText(provinces[provinceIndex] + cities[cityIndex]);
                showCityDialog();
            });
        } else {
            // Reuse path, which passes the current index so the list opens on the present
            // province.
            provinceDialog.setKeyPositionArgs(R.array.car_province, "provinceId", provinceIndex);
        }
        SafeDialogUtils.showActivityDialogWithTag(activity, provinceDialog, "provinceDialog");
    }

    private void showCityDialog() {
        if (cityDialog == null) {
            cityDialog = CarNumberFragment.newInstanceWithKey(R.array.car_city, "cityId", cityIndex);
            cityDialog.setOnItemSelectListener((label, position) -> {
                cityIndex = position;
                // Stores the city position under cityId, which setup reads back the next time.
                ConfigPrefs.putValue("cityId", position);
                provinceCityView.setText(provinces[provinceIndex] + cities[cityIndex]);
            });
        } else {
            cityDialog.setKeyPositionArgs(R.array.car_city, "cityId", cityIndex);
        }
        SafeDialogUtils.showActivityDialogWithTag(activity, cityDialog, "cityDialog");
    }
}
