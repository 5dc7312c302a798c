/*
 * Lets the user pick a RoundType, either as a saved tenant default or for a single use. Five
 * checkboxes mirror the SUPPLY_ML_TYPE tenant setting (BML when unset), with at most one checked.
 * Clicking one saves the new value through TenantConfigPresenter, whose result comes back in
 * showStatus. After a successful save of a type other than BML, the listener receives it and the
 * dialog closes; saving BML re-syncs the boxes and keeps the dialog open. The six text options
 * skip saving: each one's hint names the RoundType that the listener receives.
 */
package com.albefen.lcyg.czb.supply.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.OnClick;

import com.albefen.lcyg.czb.common.enums.RoundType;
import com.albefen.lcyg.czb.common.enums.TenantSettingKey;
import com.albefen.lcyg.czb.core.base.BaseDialogFragment;
import com.albefen.lcyg.czb.databinding.DialogSupplyMlBinding;
import com.albefen.lcyg.fbj.R;

import java.util.Map;

import app.dao.TenantConfigDao;
import app.tenant.TenantConfigPresenter;

import org.aspectj.lang.JoinPoint;
import tenantview.TenantSettingView;

public class SupplyMlDialogFragment extends BaseDialogFragment<DialogSupplyMlBinding>
        implements TenantSettingView {

    public static SupplyMlDialogFragment newInstance() {
        Bundle args = new Bundle();
        SupplyMlDialogFragment fragment = new SupplyMlDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // onCbxClicked uses this presenter, so initData must run before any checkbox click.
        presenter = new TenantConfigPresenter(this, activity);
    }

    @Override
    public void initView() {
        binding.mlMfCbx.setChecked(false);
        binding.mlMjfCbx.setChecked(false);
        binding.mlMyjfCbx.setChecked(false);
        binding.mlMwyjfCbx.setChecked(false);
        binding.mlMsyjfCbx.setChecked(false);
        // valueOf throws IllegalArgumentException when the stored string is not a RoundType
        // constant name.
        RoundType type = RoundType.valueOf(TenantConfigDao.create()
                .getValueOrDefault(TenantSettingKey.SUPPLY_ML_TYPE.name(), RoundType.BML.name()));
        // BML, or any constant not listed, leaves all five boxes unchecked.
        switch (type) {
            case MF:
                binding.mlMfCbx.setChecked(true);
                break;
            case MJF:
                binding.mlMjfCbx.setChecked(true);
                break;
            case MYJF:
                binding.mlMyjfCbx.setChecked(true);
                break;
            case MWYJF:
                binding.mlMwyjfCbx.setChecked(true);
                break;
            case MSYJF:
                binding.mlMsyjfCbx.setChecked(true);
                break;
        }
    }

    @Override
    protected int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public Dialog createDialog(Bundle savedInstanceState) {
        return null;
    }

    @Override
    protected void readArguments(Bundle args, Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_supply_ml;
    }

    @OnClick({R.id.ml_mf_cbx, R.id.ml_myjf_cbx, R.id.ml_mwyjf_cbx,
            R.id.ml_msyjf_cbx, R.id.ml_mjf_cbx})
    public void onCbxClicked(View view) {
        CheckBox checkBox = (CheckBox) view;
        // A CheckBox toggles before its click handler runs, so this is the new state; it is
        // captured before the lines below clear every box.
        boolean isChecked = checkBox.isChecked();
        binding.mlMfCbx.setChecked(false);
        binding.mlMjfCbx.setChecked(false);
        binding.mlMyjfCbx.setChecked(false);
        binding.mlMwyjfCbx.setChecked(false);
        binding.mlMsyjfCbx.setChecked(false);
        // Restoring only the clicked box keeps at most one checked. Example: with MF checked,
        // clicking MF again gives isChecked false, so all boxes end unchecked and BML is saved.
        checkBox.setChecked(isChecked);
        String type = RoundType.BML.name();
        if (isChecked) {
            switch (view.getId()) {
                case R.id.ml_myjf_cbx:
                    type = RoundType.MYJF.name();
                    break;
                case R.id.ml_mf_cbx:
                    type = RoundType.MF.name();
                    break;
                case R.id.ml_mjf_cbx:
                    type = RoundType.MJF.name();
                    break;
                case R.id.ml_msyjf_cbx:
                    type = RoundType.MSYJF.name();
                    break;
                case R.id.ml_mwyjf_cbx:
                    type = RoundType.MWYJF.name();
                    break;
            }
        }
        // Keys and values are parallel arrays, with one entry each here.
        presenter.saveConfigs(
                new String[]{TenantSettingKey.SUPPLY_ML_TYPE.name()},
                new String[]{type}, TenantSettingKey.SUPPLY_ML_TYPE);
    }

    /**
     * Static forwarder to onCbxClicked; the JoinPoint argument is not used.
     */
    static final void onCbxClicked_aroundBody0(SupplyMlDialogFragment fragment, View view, JoinPoint joinPoint) {
        fragment.onCbxClicked(view);
    }

    @OnClick({R.id.ml_mf_tv, R.id.ml_myjf_tv, R.id.ml_mwyjf_tv, R.id.ml_msyjf_tv,
            R.id.ml_mjf_tv, R.id.ml_not_tv})
    public void onViewClicked(View view) {
        TextView textView = (TextView) view;
        if (listener != null) {
            // The hint of every bound text view must be a RoundType constant name, or valueOf
            // throws; the displayed text is passed along as the description.
            listener.onMlTypeSelected(textView.getText().toString(),
                    RoundType.valueOf(textView.getHint().toString()));
        }
        dismissAllowingStateLoss();
    }

    static final void onViewClicked_aroundBody2(SupplyMlDialogFragment fragment, View view, JoinPoint joinPoint) {
        fragment.onViewClicked(view);
    }

    @Override
    public void showSettings(Map<String, String> settings) {

    }

    @Override
    public void showStatus(TenantSettingKey tenantSettingKey, boolean isStatus) {
        // A failed save returns here without reverting anything, so the boxes keep the state set
        // by the click.
        if (!isStatus) {
            return;
        }
        if (tenantSettingKey == TenantSettingKey.SUPPLY_ML_TYPE) {
            // Rereads the stored value instead of reusing the value just sent, so the listener
            // gets whatever the store now holds.
            RoundType type = RoundType.valueOf(
                    TenantConfigDao.create().getValueOrDefault(
                            TenantSettingKey.SUPPLY_ML_TYPE.name(), RoundType.BML.name()));
            if (type != RoundType.BML) {
                if (listener != null) {
                    listener.onMlTypeSelected(type.getDesc(), type);
                }
                dismissAllowingStateLoss();
            }else {
                // For BML, initView re-syncs the boxes, leaving all of them unchecked.
                initView();
            }
        }
    }

    public interface OnMlTypeSelectListener {
        void onMlTypeSelected(String typeDesc,RoundType type);
    }

    private OnMlTypeSelectListener listener;

    public void setOnMlTypeSelectListener(OnMlTypeSelectListener listener) {
        this.listener = listener;
    }

    private TenantConfigPresenter presenter;
}
