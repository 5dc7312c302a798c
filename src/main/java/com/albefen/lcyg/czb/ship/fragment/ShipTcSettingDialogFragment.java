/*
 * Dialog for setting how delivery workers' commission is calculated: a mode, either per item, per
 * weight unit or a percentage of money, and a value for that mode. initData asks
 * TenantConfigPresenter for the two tenant settings, and showSettings fills the mode and the value
 * field from them. A popup changes the mode, the text watcher limits what may be typed for the
 * current mode, and OK validates and saves both settings together. showStatus closes the dialog
 * once the save is reported done.
 */
package com.albefen.lcyg.czb.ship.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.lxj.xpopup.XPopup;
import com.albefen.lcyg.czb.common.enums.PerformanceCalcMode;
import com.albefen.lcyg.czb.common.enums.TenantSettingKey;
import com.albefen.lcyg.czb.common.popup.ShipYjTypePopup;
import com.albefen.lcyg.czb.core.base.BaseDialogFragment;
import com.albefen.lcyg.czb.core.utils.DecimalInputHelper;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.databinding.DialogShipTcSettingBinding;
import com.albefen.lcyg.fbj.R;

import java.util.Map;

import com.lxj.xpopup.enums.PopupAnimation;

import app.tenant.TenantConfigPresenter;

import tenantview.TenantSettingView;
import org.aspectj.lang.JoinPoint;

/**
 * 送货提成设置对话框
 */
public class ShipTcSettingDialogFragment extends BaseDialogFragment<DialogShipTcSettingBinding>
        implements TenantSettingView {

    /**
     * Called from showStatus with the dialog just before a successful save closes it.
     */
    private DialogInterface.OnDismissListener dismissListener;
    /**
     * Current calculation mode; it is set from the loaded settings or the mode popup and decides
     * input limits, unit label and validation.
     */
    private PerformanceCalcMode yjType;
    private TenantConfigPresenter presenter;

    @Override
    protected Dialog createDialog(Bundle savedInstanceState) {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_ship_tc_setting;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new TenantConfigPresenter(this, activity);
        presenter.loadConfigs(
                TenantSettingKey.SHIP_YJ_TYPE.name(),
                TenantSettingKey.SHIP_YJ_TYPE_RATIO.name()
        );
    }

    @Override
    protected void readArguments(Bundle bundle, Bundle savedInstanceState) {
        // With cancelling disabled, the dialog closes only through the cancel button or after a
        // save that succeeds.
        setCancelable(false);
    }

    @OnTextChanged(value = R.id.unit_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onNameTextChanged(Editable editable) {
        // COUNT and WEIGHT use DecimalInputHelper limits 3 and 4, and MONEY uses 3 and 2. Any
        // other mode adds no input limit.
        switch (yjType) {
            case COUNT:
            case WEIGHT:
                DecimalInputHelper.filterDecimals(editable, 3);
                DecimalInputHelper.filterDecimalInput(binding.unitEt, 4);
                break;
            case MONEY:
                DecimalInputHelper.filterDecimals(editable, 3);
                DecimalInputHelper.filterDecimalInput(binding.unitEt, 2);

                Double ratio = StringUtils.parseDoubleObjOr(
                        binding.unitEt.getText().toString(), null);
                if (ratio != null && ratio >= 100.0) {
                    // Typing "100" puts "99.999" in the field. The replace calls this method
                    // again, but 99.999 is below 100, so it stops there.
                    editable.replace(0, editable.length(), "99.999");
                }
                break;
        }
    }

    @OnClick({R.id.dialog_ok_btn, R.id.dialog_cancel_btn,
            R.id.yj_type_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.yj_type_tv:
                new XPopup.Builder(activity)
                        .atView(view)
                        .isCenterHorizontal(true)
                        .hasShadowBg(false)
                        .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                        .asCustom(new ShipYjTypePopup(activity)
                                .setClickListener(v -> {
                                    // The field is cleared before the mode changes so a value
                                    // typed for the old mode is not kept.
                                    binding.unitEt.setText("");

                                    // The clicked option's hint text holds the integer code of its
                                    // mode, which PerformanceCalcMode.of turns into the mode.
                                    String num = ((TextView) v).getHint().toString();
                                    yjType = PerformanceCalcMode.of(Integer.parseInt(num));
                                    updateUnitUi();
                                }))
                        .show();
                break;
            case R.id.dialog_ok_btn:
                // Nothing is saved unless validation passes; the dialog stays open after an error.
                if (!validateInput()) return;
                submitSettings();
                break;
            case R.id.dialog_cancel_btn:
                dismissAllowingStateLoss();
                break;
        }
    }

    static final void onViewClicked_aroundBody0(ShipTcSettingDialogFragment fragment, View view, JoinPoint joinPoint) {
        fragment.onViewClicked(view);
    }

    private void updateUnitUi() {
        // Sets the mode label plus the unit and hint that fit it: per item, per the weight unit
        // from CommonUtils, or percent.
        binding.yjTypeTv.setText(yjType.getDescDetail());
        switch (yjType) {
            case COUNT:
                binding.unitTv.setText("/件");
                binding.unitEt.setHint("填写送货工提成单价");
                break;
            case WEIGHT:
                binding.unitTv.setText("/" + CommonUtils.getWeightUnit());
                binding.unitEt.setHint("填写送货工提成单价");
                break;
            case MONEY:
                binding.unitTv.setText("%");
                binding.unitEt.setHint("填写送货工提成百分比");
                break;
        }
    }

    /**
     * 验证输入
     *
     * @return 验证是否通过
     */
    private boolean validateInput() {
        // Text that does not parse gives null here and is reported the same way as an empty field.
        Double ratio = StringUtils.parseDoubleObjOr(
                binding.unitEt.getText().toString(), null);

        switch (yjType) {
            case MONEY:
                if (ratio == null) {
                    onError2("请填写送货工提成百分比");
                    return false;
                }

                // For a percentage any value of zero or less is refused; for COUNT and WEIGHT
                // below, a missing value or exactly zero is refused.
                if (ratio <= 0.0) {
                    onError2("送货工提成百分比不能为0");
                    return false;
                }
                break;
            case COUNT:
            case WEIGHT:
                if (ratio == null) {
                    onError2("请填写送货工提成单价");
                    return false;
                }

                if (ratio == 0) {
                    onError2("送货工提成单价不能为0");
                    return false;
                }
                break;
        }
        // Modes other than the three handled above pass without checks.
        return true;
    }

    /**
     * 提交设置
     */
    private void submitSettings() {
        // Keys and values are matched by position: the mode's numeric code and the raw field text.
        // SHIP_YJ_TYPE is the key later passed to showStatus.
        presenter.saveConfigs(
                new String[]{
                        TenantSettingKey.SHIP_YJ_TYPE.name(),
                        TenantSettingKey.SHIP_YJ_TYPE_RATIO.name()
                },
                new String[]{
                        String.valueOf(yjType.getV()),
                        binding.unitEt.getText().toString()
                },
                TenantSettingKey.SHIP_YJ_TYPE
        );
    }

    @Override
    public void showSettings(Map<String, String> settings) {
        // A missing or unparsable mode becomes 0 before PerformanceCalcMode.of.
        yjType = PerformanceCalcMode.of(StringUtils.parseIntOr(
                settings.get(TenantSettingKey.SHIP_YJ_TYPE.name()), 0));
        // A stored mode of NONE is shown and edited as COUNT.
        if (yjType == PerformanceCalcMode.NONE)
            yjType = PerformanceCalcMode.COUNT;
        updateUnitUi();

        Double tcPercent = StringUtils.parseDoubleObjOr(
                settings.get(TenantSettingKey.SHIP_YJ_TYPE_RATIO.name()), null);

        switch (yjType) {
            case COUNT:
            case WEIGHT:
                binding.unitEt.setText(NullSafe.doubleToStringOrEmpty(tcPercent));
                break;
            case MONEY:
                // A missing or zero percentage shows an empty field; any other value is formatted
                // with 3 decimals, e.g. 5 shows through MoneyUtils.formatScaled(5, 3).
                binding.unitEt.setText(NullSafe.doubleOrZero(tcPercent) == 0.0 ?
                        "" : MoneyUtils.formatScaled(tcPercent, 3));
                break;
        }
    }

    @Override
    public void showStatus(TenantSettingKey key, boolean done) {
        // A save that did not finish leaves the dialog open.
        if (!done) return;

        if (dismissListener != null) {
            dismissListener.onDismiss(getDialog());
        }
        dismissAllowingStateLoss();
    }
}
