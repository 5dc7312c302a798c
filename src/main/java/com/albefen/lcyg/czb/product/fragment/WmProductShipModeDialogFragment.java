/*
 * Shows the tenant's delivery-mode setting as three checkboxes and saves every change immediately
 * through TenantConfigPresenter. initView reads the stored comma-separated code list from
 * TenantConfigDao and checks the box for each known code. A click on any box rebuilds that list
 * from all three boxes and saves it under DELIVERY_MODE. The presenter's showStatus callback
 * re-runs initView, so the boxes are re-synced from the stored value after each save.
 */
package com.albefen.lcyg.czb.product.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.albefen.lcyg.czb.common.enums.TenantSettingKey;
import com.albefen.lcyg.czb.common.popup.TipAttachPopup;
import com.albefen.lcyg.czb.core.base.BaseDialogFragment;
import com.albefen.lcyg.czb.core.utils.DisplayUtils;
import com.albefen.lcyg.czb.databinding.DialogWmProductShipModeBinding;
import com.albefen.lcyg.fbj.R;

import java.util.Map;

import app.tenant.TenantConfigPresenter;

import tenantview.TenantSettingView;

import app.dao.TenantConfigDao;
import org.aspectj.lang.JoinPoint;

public class WmProductShipModeDialogFragment extends BaseDialogFragment<DialogWmProductShipModeBinding> implements TenantSettingView {

    private TenantConfigPresenter presenter;

    public static WmProductShipModeDialogFragment newInstance() {
        Bundle args = new Bundle();
        WmProductShipModeDialogFragment fragment = new WmProductShipModeDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_wm_product_ship_mode;
    }

    @Override
    protected int getDialogHeight() {
        // Height is 80% of the screen height; for example 2000 px gives 1600 px.
        return (int) (DisplayUtils.getScreenHeight(activity) * 0.8);
    }

    @Override
    protected int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected void readArguments(Bundle args, Bundle savedInstanceState) {}

    @Override
    public Dialog createDialog(Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void initData(Bundle args) {
        presenter = new TenantConfigPresenter(this, activity);
    }

    @Override
    public void initView() {
        // All boxes are cleared first so codes absent from the value end up unchecked, since
        // showStatus calls initView again on a live screen.
        binding.cbx0.setChecked(false);
        binding.cbx1.setChecked(false);
        binding.cbx2.setChecked(false);
        // The fallback literal lists all three codes, so falling back checks every box.
        String value = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.DELIVERY_MODE.name(), "MFZQ,SJSH,HLL");
        if(!TextUtils.isEmpty(value)) {
            String[] values = value.split(",");
            for(String v : values) {
                // Codes are matched case-insensitively and unknown codes are ignored. For example
                // "sjsh,HLL" checks cbx1 and cbx2 only.
                switch(v.toUpperCase()) {
                    case "MFZQ":
                        binding.cbx0.setChecked(true);
                        break;
                    case "SJSH":
                        binding.cbx1.setChecked(true);
                        break;
                    case "HLL":
                        binding.cbx2.setChecked(true);
                        break;
                }
            }
        }
    }

    @Override
    public void showStatus(TenantSettingKey key, boolean status) {
        initView();
    }

    @Override
    public void showSettings(Map<String, String> values) {

    }

    @OnClick({R.id.close_btn, R.id.title_tv, R.id.cbx0, R.id.cbx1, R.id.cbx2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_btn:
                dismissAllowingStateLoss();
                break;
            case R.id.cbx0:
            case R.id.cbx1:
            case R.id.cbx2:
                // The list is rebuilt from all current states in the fixed order cbx0, cbx1, cbx2,
                // with a comma only after an earlier entry. For example, only cbx1 and cbx2
                // checked gives "SJSH,HLL", and nothing checked gives "".
                String deliveryModes = "";
                if(binding.cbx0.isChecked()) deliveryModes += "MFZQ";
                if(binding.cbx1.isChecked()) deliveryModes += ((deliveryModes.length() == 0 ? "" : ",") + "SJSH");
                if(binding.cbx2.isChecked()) deliveryModes += ((deliveryModes.length() == 0 ? "" : ",") + "HLL");
                // The key and value arrays are parallel, one entry each, and the enum key is
                // passed alongside them.
                presenter.saveConfigs(
                        new String[]{TenantSettingKey.DELIVERY_MODE.name()},
                        new String[]{deliveryModes},
                        TenantSettingKey.DELIVERY_MODE
                );
                break;
            case R.id.title_tv:
                // Tapping the title shows an explanatory tip anchored to the title view.
                TipAttachPopup.show(activity, "供下单客户选择配送方式，勾选项显示到客户下单小程序上", view);
                break;
        }

    }

    /**
     * Static forwarder to the given fragment's onViewClicked.
     */
    static final void onViewClicked_aroundBody0(WmProductShipModeDialogFragment fragment, View view, JoinPoint joinPoint) {
        fragment.onViewClicked(view);
    }
}
