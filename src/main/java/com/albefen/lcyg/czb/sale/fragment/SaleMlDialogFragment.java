/*
 * Offers the rounding choices of RoundType in two ways. Tapping one of the text options passes its
 * text and the RoundType named by its hint to the SelectListener and closes the dialog. The
 * checkboxes instead store a default RoundType in the tenant setting ML_TYPE through
 * TenantConfigPresenter. showStatus then reads the stored value back and either reports it and
 * closes, or, for BML, redraws the boxes. initView and showStatus both treat a missing setting as
 * BML.
 */
package com.albefen.lcyg.czb.sale.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.OnClick;

import com.albefen.lcyg.czb.common.enums.RoundType;
import com.albefen.lcyg.czb.common.enums.TenantSettingKey;
import com.albefen.lcyg.czb.core.base.BaseDialogFragment;
import com.albefen.lcyg.czb.databinding.DialogSaleMlBinding;
import com.albefen.lcyg.fbj.R;

import java.util.Map;

import app.dao.TenantConfigDao;
import app.tenant.TenantConfigPresenter;
import org.aspectj.lang.JoinPoint;
import tenantview.TenantSettingView;

public class SaleMlDialogFragment extends BaseDialogFragment<DialogSaleMlBinding> implements TenantSettingView {

    /**
     * Receives the chosen text and type; both selection paths close the dialog even when no
     * listener is set.
     */
    private SelectListener listener;

    private TenantConfigPresenter presenter;

    public static SaleMlDialogFragment newInstance() {

        Bundle args = new Bundle();
        SaleMlDialogFragment fragment = new SaleMlDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public interface SelectListener {

        void onSelected(String code, RoundType type);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_sale_ml;
    }

    @Override
    protected void readArguments(Bundle arguments, Bundle savedInstanceState) {

    }

    @Override
    public Dialog createDialog(Bundle savedInstanceState) {
        return null;
    }

    @Override
    protected int getDialogWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        presenter = new TenantConfigPresenter(this, activity);
    }

    @Override
    public void initView() {
        // All boxes are cleared first, and then at most one is checked from the stored setting.
        // BML, which is also the default when nothing is stored, leaves them all unchecked.
        // valueOf throws IllegalArgumentException if the stored text is not a RoundType name.
        binding.checkBox3.setChecked(false);
        binding.checkBox2.setChecked(false);
        binding.checkBox1.setChecked(false);
        binding.checkBox4.setChecked(false);
        binding.checkBox5.setChecked(false);
        binding.checkBox8.setChecked(false);
        binding.checkBox7.setChecked(false);
        binding.checkBox6.setChecked(false);
        RoundType roundType = RoundType.valueOf(TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ML_TYPE.name(), RoundType.BML.name()));
        switch (roundType) {
            case BML:
                break;
            case MF:
                binding.checkBox4.setChecked(true);
                break;
            case MJF:
                binding.checkBox5.setChecked(true);
                break;
            case MYJF:
                binding.checkBox8.setChecked(true);
                break;
            case MWYJF:
                binding.checkBox7.setChecked(true);
                break;
            case MSYJF:
                binding.checkBox6.setChecked(true);
                break;
            case CYJF:
                binding.checkBox3.setChecked(true);
                break;
            case CJF:
                binding.checkBox2.setChecked(true);
                break;
            case CF:
                binding.checkBox1.setChecked(true);
                break;
        }
    }

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.ml_cf_cbx, R.id.ml_cjf_cbx, R.id.ml_cyjf_cbx, R.id.ml_mf_cbx, R.id.ml_mjf_cbx, R.id.ml_msyjf_cbx, R.id.ml_mwyjf_cbx, R.id.ml_myjf_cbx})
    public void onCbxClicked(View view) {
        // The boxes act as a radio group that also allows none. The clicked box's new state is
        // read before all boxes are cleared, and it is then restored on that box alone.
        CheckBox checkBox = (CheckBox) view;
        boolean checked = checkBox.isChecked();
        binding.checkBox3.setChecked(false);
        binding.checkBox2.setChecked(false);
        binding.checkBox1.setChecked(false);
        binding.checkBox4.setChecked(false);
        binding.checkBox5.setChecked(false);
        binding.checkBox8.setChecked(false);
        binding.checkBox7.setChecked(false);
        binding.checkBox6.setChecked(false);
        checkBox.setChecked(checked);
        // Unchecking the current box stores BML; for example, clearing the checked CF box saves
        // BML instead of CF.
        String mlType = RoundType.BML.name();
        if (checked) {
            switch (view.getId()) {
                case R.id.ml_cf_cbx:
                    mlType = RoundType.CF.name();
                    break;
                case R.id.ml_cjf_cbx:
                    mlType = RoundType.CJF.name();
                    break;
                case R.id.ml_cyjf_cbx:
                    mlType = RoundType.CYJF.name();
                    break;
                case R.id.ml_mf_cbx:
                    mlType = RoundType.MF.name();
                    break;
                case R.id.ml_mjf_cbx:
                    mlType = RoundType.MJF.name();
                    break;
                case R.id.ml_msyjf_cbx:
                    mlType = RoundType.MSYJF.name();
                    break;
                case R.id.ml_mwyjf_cbx:
                    mlType = RoundType.MWYJF.name();
                    break;
                case R.id.ml_myjf_cbx:
                    mlType = RoundType.MYJF.name();
                    break;
            }
        }
        // Saves at once on every click; the outcome arrives in showStatus with the ML_TYPE key.
        presenter.saveConfigs(new String[]{TenantSettingKey.ML_TYPE.name()}, new String[]{mlType}, TenantSettingKey.ML_TYPE);
    }

    static final void onCbxClicked_aroundBody0(SaleMlDialogFragment fragment, View view, JoinPoint point) {
        fragment.onCbxClicked(view);
    }


    @OnClick({R.id.ml_sb, R.id.ml_cf, R.id.ml_cjf, R.id.ml_cyjf, R.id.ml_mf, R.id.ml_mjf, R.id.ml_msyjf, R.id.ml_mwyjf, R.id.ml_myjf})
    public void onViewClicked(View view) {
        // Each option's hint must hold an exact RoundType constant name, because valueOf throws
        // otherwise. The visible text is what the listener receives as the code.
        TextView textView = (TextView) view;
        if (listener != null) {
            listener.onSelected(textView.getText().toString(), RoundType.valueOf(textView.getHint().toString()));
        }
        dismissAllowingStateLoss();
    }

    static final void onViewClicked_aroundBody2(SaleMlDialogFragment fragment, View view, JoinPoint point) {
        fragment.onViewClicked(view);
    }

    @Override
    public void showStatus(TenantSettingKey key, boolean isSuccess) {
        // After a failed save the boxes stay as the user left them.
        if (!isSuccess) {
            return;
        }
        if (key == TenantSettingKey.ML_TYPE) {
            // The stored value is read back from TenantConfigDao. A real choice is reported with
            // its description and the dialog closes; for BML the boxes are redrawn and the dialog
            // stays open.
            RoundType mlType = RoundType.valueOf(TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ML_TYPE.name(), RoundType.BML.name()));
            if (mlType != RoundType.BML) {
                if (listener != null) {
                    listener.onSelected(mlType.getDesc(), mlType);
                }
                dismissAllowingStateLoss();
            } else {
                initView();
            }
        }
    }

    @Override
    public void showSettings(Map<String, String> data) {

    }
}
