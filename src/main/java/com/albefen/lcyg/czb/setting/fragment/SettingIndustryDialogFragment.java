/*
 * Shows a MaterialDialog where the user picks the tenant's industry from a spinner of DictItem
 * entries. For the entry whose value is 0, the user types an industry name instead. readArguments
 * unpacks the TenantInfo and the list. initData indexes the list by value, keeps the original
 * industry value and name, and creates the presenter. createDialog builds the view and preselects
 * the original entry. On confirm, saveIndustry sends only the changed fields to updateTenant.
 * onTenantSaved then passes the result to the listener and closes.
 */
package com.albefen.lcyg.czb.setting.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.common.bean.DictItem;
import com.albefen.lcyg.czb.common.bean.TenantInfo;
import com.albefen.lcyg.czb.core.base.BaseDialogFragment;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.setting.adapter.IndustrySpinnerAdapter;
import com.albefen.lcyg.fbj.R;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.tenant.TenantInfoPresenter;
import tenantview.TenantSaveView;

public class SettingIndustryDialogFragment  extends BaseDialogFragment implements TenantSaveView {

    private EditText industryNameEdit;
    private Spinner industrySpinner;
    private View contentView;

    /**
     * dictMap maps each dictValue to its item. If two items share a value, the later one wins.
     */
    private List<DictItem> dictList;
    private IndustrySpinnerAdapter industryAdapter;
    private final Map<String, DictItem> dictMap = new HashMap<>();

    /**
     * The original value and name drive both the preselection and the change detection in
     * saveIndustry.
     */
    private String originalIndustryValue;
    private String originalIndustryName;

    private TenantInfo tenantInfo;
    private OnIndustryChangedListener listener;
    private TenantInfoPresenter presenter;

    public interface OnIndustryChangedListener {
        void onIndustrySelected(TenantInfo tenantInfo);
    }

    public static SettingIndustryDialogFragment newInstance(TenantInfo tenantInfo, List<DictItem> dictList) {
        SettingIndustryDialogFragment fragment = new SettingIndustryDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("TENANT_INFO", tenantInfo);
        // The cast needs a Serializable List implementation such as ArrayList; any other list
        // fails here with ClassCastException.
        bundle.putSerializable("DICT_LIST", (Serializable) dictList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing tenant or an empty list shows a data error dialog, whose button dismisses this
        // fragment. In that case presenter stays null.
        if (tenantInfo == null || dictList == null || dictList.isEmpty()) {
            CommonUtils.showDataErrorDialogWithCallback(activity, (dialog, which) -> dismissAllowingStateLoss());
            return;
        }
        dictMap.clear();
        for (DictItem dictItem : dictList) {
            dictMap.put(dictItem.getDictValue(), dictItem);
        }
        originalIndustryValue = tenantInfo.getIndustry();
        originalIndustryName = tenantInfo.getIndustryName();
        presenter = new TenantInfoPresenter<>(this, activity);
    }

    @Override
    public void initView() {

    }

    @Override
    protected void readArguments(Bundle arguments, Bundle savedInstanceState) {
        // Reads from getArguments() directly instead of the arguments parameter.
        if (getArguments() != null) {
            tenantInfo = (TenantInfo) getArguments().getSerializable("TENANT_INFO");
            dictList = (List<DictItem>) getArguments().getSerializable("DICT_LIST");
        }
    }

    @Override
    protected int getLayoutId() {
        // No layout id is returned; the content view is inflated by hand in createDialog.
        return 0;
    }

    @Override
    public Dialog createDialog(Bundle savedInstanceState) {
        // The content view and the spinner listener are built once. If createDialog runs again,
        // the same views are reused.
        if (contentView == null) {
            contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_setting_acount_industry, null, false);
            industrySpinner = contentView.findViewById(R.id.account_industry_tv);
            industryNameEdit = contentView.findViewById(R.id.account_industry_name_et);
            industrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (dictList != null && !dictList.isEmpty()) {
                        // Value 0 marks manual entry. The name field is shown, prefilled with the
                        // original name, with the caret placed at the end; nullToEmpty covers a
                        // null name. Any other value hides the field and clears it, so
                        // saveIndustry reads an empty name. A non-numeric dictValue makes
                        // Integer.valueOf throw NumberFormatException.
                        if (Integer.valueOf(dictList.get(position).getDictValue()) == 0) {
                            // 手动填写行业名称
                            industryNameEdit.setVisibility(View.VISIBLE);
                            industryNameEdit.setText(originalIndustryName);
                            industryNameEdit.requestFocus();
                            industryNameEdit.setSelection(StringUtils.nullToEmpty(originalIndustryName).length());
                        } else {
                            industryNameEdit.setVisibility(View.GONE);
                            industryNameEdit.getText().clear();
                        }
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
        // The adapter is created only once, and that first time selects position value minus one;
        // for example, "3" selects position 2. Later calls just refresh the adapter.
        if (industryAdapter == null) {
            industryAdapter = new IndustrySpinnerAdapter(activity, dictList);
            industrySpinner.setAdapter(industryAdapter);
            if (!TextUtils.isEmpty(originalIndustryValue)) {
                industrySpinner.setSelection(Integer.parseInt(originalIndustryValue) - 1);
            }
        } else industryAdapter.notifyDataSetChanged();
        // Runs after the block above, so it decides the final selection. It uses the index of the
        // DictItem matching the original value, and falls back to 0 when no item matches.
        if (!TextUtils.isEmpty(originalIndustryValue)) {
            int position = 0;
            if (dictMap != null && !dictMap.isEmpty()) {
                DictItem dictItem = dictMap.get(originalIndustryValue);
                if (dictItem != null) position = dictItem.getIndex();
            }
            industrySpinner.setSelection(position);
        }
        // autoDismiss(false) keeps the dialog open after a tap on confirm, so a failed check
        // leaves it showing. saveIndustry and onTenantSaved do the closing.
        return new MaterialDialog.Builder(activity)
                .title("所属行业").customView(contentView, false)
                .positiveText("确定").onPositive((dlg, action) -> saveIndustry())
                .negativeText("取消").onNegative((dlg, action) -> dismiss())
                .cancelable(false).canceledOnTouchOutside(false).autoDismiss(false).build();
    }

    public void setOnIndustryChangedListener(OnIndustryChangedListener listener) {
        this.listener = listener;
    }

    /**
     * 保存所属行业
     */
    private void saveIndustry() {
        // A visible name field must hold non-blank text before anything is saved.
        if (industryNameEdit.getVisibility() == View.VISIBLE && TextUtils.isEmpty(industryNameEdit.getText().toString().trim())) {
            onError2("请填写所属行业");
            return;
        }
        // Defaults to "0" when the list is missing or empty. Otherwise it takes the value at the
        // spinner's selected position.
        String industryValue = "0";
        if (dictList != null && !dictList.isEmpty()) {
            industryValue = dictList.get(industrySpinner.getSelectedItemPosition()).getDictValue();
        }
        String industryName = industryNameEdit.getText().toString().trim();
        // Builds a fresh TenantInfo that holds only the fields differing from the originals. For
        // example, a changed value with the same name sets only industry.
        boolean updated = false;
        TenantInfo tenantInfo = new TenantInfo();
        if (!industryValue.equals(originalIndustryValue)) {
            tenantInfo.setIndustry(industryValue);
            updated = true;
        }
        if (!industryName.equals(originalIndustryName)) {
            tenantInfo.setIndustryName(industryName);
            updated = true;
        }
        if (updated) {
            presenter.updateTenant(tenantInfo);
        } else {
            // Nothing changed, so no request is made; the dialog refreshes and closes.
            onRefresh();
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onTenantSaved(TenantInfo tenantInfo, boolean isSync) {
        // The listener is optional; the dialog closes after a save either way.
        if (listener != null) listener.onIndustrySelected(tenantInfo);
        dismissAllowingStateLoss();
    }
}
