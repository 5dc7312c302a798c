/*
 * Lets the user edit a tenant's postal address with a three-level province, city and district
 * picker fed from a bundled JSON asset, plus free-text fields for the street address and the
 * market name. createDialog inflates and wires the views once. initData then reads the tenant
 * passed through newInstance, turns its stored area ids into display text, seeds the three id
 * fields and creates the presenter. A picker choice replaces both the text and the ids. submit
 * validates the fields and sends a new TenantInfo to the presenter, and onTenantSaved hands the
 * saved tenant to the listener and closes the dialog.
 */
package com.albefen.lcyg.czb.setting.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.common.bean.Province2;
import com.albefen.lcyg.czb.common.bean.TenantInfo;
import com.albefen.lcyg.czb.core.base.BaseDialogFragment;
import com.albefen.lcyg.czb.core.ui.optionspicker.view.OptionsPickerView;
import com.albefen.lcyg.czb.core.utils.AssetTextReader;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.fbj.R;
import tenantview.TenantSaveView;
import app.tenant.TenantInfoPresenter;

import java.util.ArrayList;
import java.util.List;

public class SettingAddressDialogFragment extends BaseDialogFragment implements TenantSaveView {
    /**
     * Parsed provinces. They are index-aligned with the two name lists below, which the picker
     * needs for its three columns.
     */
    private final List<Province2> areas = new ArrayList<>();
    /**
     * secondLevelNames.get(i) holds the city names of areas.get(i), in the same order as that
     * province's city list.
     */
    private final List<List<String>> secondLevelNames = new ArrayList<>();
    /**
     * thirdLevelNames.get(i).get(j) holds the district names of city j in province i. A city with
     * no districts gets the single entry "" so its third column is never empty.
     */
    private final List<List<List<String>>> thirdLevelNames = new ArrayList<>();

    private AddressSubmitListener submitListener;
    /**
     * Created in initData. submit relies on it existing.
     */
    private TenantInfoPresenter presenter;

    private TextView cityView;
    private EditText addressView;
    private EditText marketNameView;
    /**
     * Read in readArguments. When it is null, initData shows an error dialog and dismisses instead
     * of filling the form.
     */
    private TenantInfo tenantInfo;
    /**
     * Cached so that a later createDialog call reuses the same views, along with their text and
     * filters.
     */
    private View dialogView;

    /**
     * These are seeded from the tenant in initData. The picker overwrites each one when the chosen
     * level has entries, and clears the district id when the chosen city has none.
     */
    private String firstAddressId;
    private String secondAddressId;
    private String thirdAddressId;

    /**
     * 加载地区列表
     */
    private void loadAreas() {
        // Builds the two name lists alongside areas in one pass over the parsed asset. It appends
        // without clearing, so it is meant to run once per fragment.
        String json = AssetTextReader.readAssetText(activity, "tenant_address.json");
        areas.addAll(JsonUtils.parseList(json, Province2.class));
        int size = areas.size();
        for (int i = 0; i < size; i++) {
            List<String> cityNames = new ArrayList<>();
            List<List<String>> districtNamesByCity = new ArrayList<>();
            List<Province2.City> cityList = areas.get(i).getList();
            int cityListSize = cityList.size();
            for (int j = 0; j < cityListSize; j++) {
                cityNames.add(cityList.get(j).getAreaName());
                List<String> districtNames = new ArrayList<>();
                List<Province2.City.District> districtList = cityList.get(j).getList();
                // For example, a city whose district list is null gives [""], so picking index 0
                // adds nothing after the city name.
                if (districtList == null || districtList.size() == 0) {
                    districtNames.add("");
                } else {
                    int districtListSize = districtList.size();
                    for (int k = 0; k < districtListSize; k++) {
                        districtNames.add(districtList.get(k).getAreaName());
                    }
                }
                districtNamesByCity.add(districtNames);
            }
            secondLevelNames.add(cityNames);
            thirdLevelNames.add(districtNamesByCity);
        }
    }

    public static SettingAddressDialogFragment newInstance(TenantInfo tenantInfo) {
        Bundle args = new Bundle();
        // readArguments reads it back under the same key.
        args.putSerializable("TENANT_INFO", tenantInfo);
        SettingAddressDialogFragment fragment = new SettingAddressDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerView.OptionsPickerBuilder(activity)
                .setTitleText("地址选择")
                .setTitleColor(Color.BLACK)
                .setSubmitColor(Color.BLACK)
                .setTextSize(20)
                .setOptionsSelectListener((options1, options2, options3, v) -> {
                    // options1, options2 and options3 index the province, city and district lists,
                    // which are aligned with the lists handed to setPicker.
                    if (areas.size() != 0) {
                        firstAddressId = areas.get(options1).getId();
                    }
                    if (areas.get(options1).getList().size() != 0) {
                        secondAddressId = areas.get(options1)
                                .getList()
                                .get(options2)
                                .getId();
                    }
                    // A null or empty district list clears thirdAddressId to "", which matches the
                    // "" placeholder the picker showed for that city.
                    if (areas.get(options1)
                            .getList()
                            .get(options2)
                            .getList() != null && areas.get(options1)
                            .getList()
                            .get(options2)
                            .getList()
                            .size() != 0) {
                        thirdAddressId = areas.get(options1)
                                .getList()
                                .get(options2)
                                .getList()
                                .get(options3)
                                .getId();
                    } else {
                        thirdAddressId = "";
                    }
                    // The names are joined with no separator. For example, province "A", city "B"
                    // and placeholder "" give "AB".
                    String province = areas.get(options1)
                            .getPickerViewText();
                    String city = secondLevelNames.get(options1)
                            .get(options2);
                    String area = thirdLevelNames.get(options1)
                            .get(options2)
                            .get(options3);
                    cityView.setText(province + city + area);
                })
                .build();
        // All three lists must stay index-aligned, or the selection callback would read names and
        // ids from different places.
        pvOptions.setPicker(areas, secondLevelNames, thirdLevelNames);
        pvOptions.show();
    }

    /**
     * The checks run in order: region, then detail address, then market name. The first empty one
     * shows a message and stops the save.
     */
    private void submit() {
        String cityStr = cityView.getText()
                .toString()
                .trim();
        if (TextUtils.isEmpty(cityStr)) {
            onError2("请选择省市区");
            return;
        }
        String addressStr = addressView.getText()
                .toString()
                .trim();
        if (TextUtils.isEmpty(addressStr)) {
            onError2("请填写详细地址");
            return;
        }
        String marketName = marketNameView.getText()
                .toString()
                .trim();
        if (TextUtils.isEmpty(marketName)) {
            onError2("请填写市场名称");
            return;
        }
        // Only the address parts and the market name are set. If the picker was never used, the
        // ids are still the ones seeded in initData.
        TenantInfo info = new TenantInfo();
        info.setFirstAddress(firstAddressId);
        info.setSecondAddress(secondAddressId);
        info.setThirdAddress(thirdAddressId);

        info.setFourthAddress(addressStr);
        // The full address is the picker text followed by the detail, with no separator.
        info.setAddress(cityStr + addressStr);
        info.setMarketName(marketName);
        presenter.updateTenant(info);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (tenantInfo == null) {
            CommonUtils.showDataErrorDialogWithCallback(activity, (dialog, which) -> dismissAllowingStateLoss());
            return;
        }
        loadAreas();
        // Rebuilds the picker text from the stored ids. Each level is appended only after the
        // level above it has matched.
        StringBuilder sb = new StringBuilder();
        // only the first matching province is used, even if its city or district is not found
        for (Province2 province : areas) {
            if (province.getId()
                    .equals(tenantInfo.getFirstAddress())) {
                sb.append(province.getAreaName());
                for (Province2.City city : province.getList()) {
                    if (!city.getId()
                            .equals(tenantInfo.getSecondAddress())) {
                        continue;
                    }
                    sb.append(city.getAreaName());
                    // A city with a null district list shows only its province and city names.
                    if (city.getList() == null) {
                        break;
                    }

                    for (Province2.City.District district : city.getList()) {
                        if (!district.getId()
                                .equals(tenantInfo.getThirdAddress())) {
                            continue;
                        }
                        sb.append(district.getAreaName());
                        break;
                    }
                    // Stops after the first city that matches, whether or not a district matched.
                    break;
                }
                break;
            }
        }
        cityView.setText(sb.toString());
        addressView.setText(tenantInfo.getFourthAddress());
        marketNameView.setText(tenantInfo.getMarketName());

        // Seeded after the text is built, so submitting without reopening the picker keeps the
        // tenant's original ids.
        firstAddressId = tenantInfo.getFirstAddress();
        secondAddressId = tenantInfo.getSecondAddress();
        thirdAddressId = tenantInfo.getThirdAddress();
        presenter = new TenantInfoPresenter<>(this, activity);
    }

    @Override
    protected int getLayoutId() {
        // The layout is inflated by hand in createDialog instead of through this id.
        return 0;
    }

    @Override
    protected void readArguments(Bundle arguments, Bundle savedInstanceState) {
        // Reads getArguments() directly instead of the arguments parameter.
        if (getArguments() != null) {
            tenantInfo = (TenantInfo) getArguments().getSerializable("TENANT_INFO");
        }
    }

    @Override
    public void onTenantSaved(TenantInfo tenantInfo, boolean freshToken) {
        if (submitListener != null) {
            submitListener.onSubmit(tenantInfo);
        }
        dismissAllowingStateLoss();
    }

    public void setOnAddressSubmitListener(AddressSubmitListener listener) {
        this.submitListener = listener;
    }

    @Override
    public Dialog createDialog(Bundle savedInstanceState) {
        if (dialogView == null) {
            dialogView = LayoutInflater.from(activity)
                    .inflate(R.layout.dialog_tenant_address, null, false);
            cityView = dialogView.findViewById(R.id.account_address_city_tv);
            addressView = dialogView.findViewById(R.id.account_address_tv);
            marketNameView = dialogView.findViewById(R.id.market_name_tv);
            cityView.setOnClickListener(v -> showPickerView());
            // spaces and line breaks are rejected
            addressView.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
                // A single typed space or newline is replaced by "". Any other input is kept,
                // because null means accept the source unchanged.
                if (source.equals(" ") || source.toString()
                        .contentEquals("\n")) {
                    return "";
                }
                return null;
            }, new InputFilter.LengthFilter(60)});

            marketNameView.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
                if (source.equals(" ") || source.toString()
                        .contentEquals("\n")) {
                    return "";
                }
                return null;
            }, new InputFilter.LengthFilter(15)});
        }

        // Cancellation by the back key or an outside touch is turned off, so only the two buttons
        // end the dialog.
        return new MaterialDialog.Builder(activity).title("输入通讯地址")
                .customView(dialogView, false)
                .positiveText("确定")
                .onPositive((dialog, which) -> submit())
                .negativeText("取消")
                .onNegative((dialog, which) -> dismiss())
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .build();
    }

    /**
     * Receives the tenant that onTenantSaved got from the presenter.
     */
    public interface AddressSubmitListener {
        void onSubmit(TenantInfo tenantInfo);
    }
}
