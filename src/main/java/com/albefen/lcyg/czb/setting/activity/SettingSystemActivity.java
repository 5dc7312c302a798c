/*
 * Shows the tenant's system settings as a set of switches and text rows, and sends each switch
 * change to TenantConfigPresenter.saveConfigs. init() fills every control from TenantConfigDao,
 * where a key counts as on only when its stored value is exactly "1"; the ADMIN_ALLOW_* keys set
 * each authorised/unauthorised label and decide whether the matching switch is enabled. A tap goes
 * through onViewClicked, which sends one key name, "1" or "0", and the key itself; showStatus, the
 * view callback that receives a TenantSettingKey, re-reads that key from storage and redraws the
 * matching control. The voice switch is the exception: it is kept in ConfigPrefs and never goes
 * through the presenter. The message phone and the extra-fee name are edited in dialogs opened
 * from onViewClick.
 */
package com.albefen.lcyg.czb.setting.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.common.bean.TenantInfo;
import com.albefen.lcyg.czb.common.enums.TenantSettingKey;
import com.albefen.lcyg.czb.common.popup.TipAttachPopup;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.ui.DrawableCenterCheckBox;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.ConfigPrefs;
import com.albefen.lcyg.czb.core.utils.PhoneUtils;
import com.albefen.lcyg.czb.core.utils.SafeDialogUtils;
import com.albefen.lcyg.czb.databinding.ActivitySettingSystemBinding;
import com.albefen.lcyg.czb.setting.fragment.SettingChangeMsgPhoneDialogFragment;
import com.albefen.lcyg.fbj.R;

import java.util.Map;

import app.dao.TenantConfigDao;
import app.dao.TenantInfoDao;
import app.tenant.TenantConfigPresenter;
import tenantview.TenantSettingView;
import org.aspectj.lang.JoinPoint;

/**
 * @desc : 系统设置
 */
public class SettingSystemActivity extends BaseActivity<ActivitySettingSystemBinding> implements TenantSettingView {

    /**
     * Set in initData; both the switch handler and the extra-name dialog's positive button call
     * saveConfigs on it.
     */
    private TenantConfigPresenter presenter;

    /** 消息接收手机号码 */
    private String msgPhone;

    /** 附加费名称 */
    private String extraName;

    /**
     * Kept so that showStatus can dismiss it when an EXTRA_NAME status arrives; it is replaced on
     * every tap of the name row, so only the latest dialog is tracked.
     */
    private MaterialDialog extraNameDialog;

    /**
     * Layout inflated into the ActivitySettingSystemBinding exposed as binding.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_system;
    }

    /**
     * Only builds the presenter, passing this activity for both arguments; the controls themselves
     * are filled in init().
     */
    @Override
    protected void initData(Bundle extras) {
        presenter = new TenantConfigPresenter(this, this);
    }

    /**
     * Re-reads the given key from TenantConfigDao and redraws only the control tied to it, so the
     * screen shows the stored value. A null key returns at once.
     */
    @Override
    public void showStatus(TenantSettingKey setting, boolean state) {
        if (setting == null) {
            return;
        }

        // Keys with no case here, such as PRODUCT_WEIGHT_UNIT and the ADMIN_ALLOW_* keys, reach
        // default and change nothing; the authorisation labels and enabled states are only set in
        // init().
        switch (setting) {
            case ALLOW_PEEL:
                refreshPeelSwitch();
                break;
            case ACTION_AFTER_XS:
                refreshSaleSwitch();
                break;
            case ALLOW_UNPACK:
                refreshUnpackSwitch();
                break;
            case ACTION_AFTER_JS:
                refreshJsPopupSwitch();
                break;
            case ALLOW_SUPPLY_BASKET:
                refreshSupplyBasketSwitch();
                break;
            case SEND_MSG_AFTER_SUPPLY_JS:
                refreshSendMsgAfterSupplyJsSwitch();
                break;
            case SEND_MSG_AFTER_SUPPLY:
                refreshSendMsgAfterSupplySwitch();
                break;
            case SEND_MSG_AFTER_JS:
                refreshSendMsgAfterJsSwitch();
                break;
            case ALLOW_NEGATIVE_INVENTORY:
                refreshNegativeInventorySwitch();
                break;
            case NEGATIVE_PROMPT:
                refreshNegativePromptSwitch();
                break;
            case SHOW_INVENTORY:
                refreshShowInventorySwitch();
                break;
            case SEND_MSG_AFTER_SALE:
                refreshSendMsgAfterSaleSwitch();
                break;
            case ALLOW_FREE_PRICE:
                refreshFreePriceSwitch();
                break;
            case ALLOW_BASKET:
                refreshBasketSwitch();
                break;
            case ALLOW_SHIP:
                refreshPhSwitchShip();
                break;
            case ALLOW_PH:
                refreshPhSwitch();
                break;
            case ALLOW_DG:
                refreshDgSwitch();
                break;
            case ALLOW_EXTRA:
                refreshExtraSwitch();
                break;
            case EXTRA_NAME:
                // loadExtraFeeName runs before getExtraFeeName so the label is set from what it
                // loaded, and then the open edit dialog, if any, is closed.
                CommonUtils.loadExtraFeeName();
                binding.extraNameTv.setText(CommonUtils.getExtraFeeName());
                if (extraNameDialog != null) extraNameDialog.dismiss();
                break;
            case ALLOW_HYZC:
                refreshHyzcSwitch();
                break;
            case ALLOW_WEB_LOGIN:
                refreshWebLoginSwitch();
                break;
            case SEND_MSG_AFTER_JS_SELF:
                refreshSendMsgAfterJsSelfSwitch();
                break;
            case SEND_MSG_AFTER_SUPPLY_JS_SELF:
                refreshSendMsgAfterSupplyJsSelfSwitch();
                break;
            default:
                break;
        }
    }

    @Override
    public void showSettings(Map<String, String> settings) {

    }

    /**
     * Presenter errors and the name check in the extra-fee dialog both end up here as a toast.
     */
    @Override
    public void onError2(String msg) {
        showToast(msg);
    }

    /**
     * Handles the three rows that are not switches: the message phone, the web-login tip label and
     * the extra-fee name. Unlike onViewClicked, it does no permission check.
     */
    @OnClick({R.id.phone_tv, R.id.tv11, R.id.extra_name_tv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.phone_tv:
                // 修改消息接收号码
                SafeDialogUtils.showActivityDialog(this,
                        SettingChangeMsgPhoneDialogFragment.newInstance()
                                .setOnPhoneChangedListener(phone -> {
                                    // The listener only updates the in-memory field and the label;
                                    // this class saves nothing for the phone itself.
                                    msgPhone = phone;
                                    binding.phoneTv.setText(phone);
                                }));
                break;
            case R.id.tv11:
                // The popup is anchored to the tapped label.
                TipAttachPopup.show(this, "软件操作产生的数据通过网页登录方式\n远程查看、关闭后网页不可登录", view);
                break;
            case R.id.extra_name_tv:
                // A new dialog is built on every tap. alwaysCallInputCallback makes the input
                // callback run on each text change, so extraName tracks the current text;
                // inputRange limits it to 0–6 characters; touching outside does not close it; and
                // any dismissal resets extraName to null, so no text carries into the next dialog.
                extraNameDialog = new MaterialDialog.Builder(this)
                        .title("附加费名称")
                        .alwaysCallInputCallback()
                        .input("", CommonUtils.getExtraFeeName(), (dialog, input) -> extraName = input.toString())
                        .inputRange(0, 6)
                        .positiveText("确定")
                        .onPositive((dialog, which) -> {
                            // A name that fails isValidName is only reported as a toast, and
                            // nothing is sent to the presenter.
                            if (!PhoneUtils.isValidName(extraName)) {
                                onError2("名称不能包含特殊字符");
                            } else {
                                // Sends a single key/value pair; the dialog is dismissed from the
                                // EXTRA_NAME branch of showStatus, not here.
                                presenter.saveConfigs(new String[]{ TenantSettingKey.EXTRA_NAME.name() }, new String[]{ extraName }, TenantSettingKey.EXTRA_NAME);
                            }
                        })
                        .negativeText("取消")
                        .onNegative((dialog, which) -> dialog.dismiss())
                        .dismissListener(dialog -> extraName = null)
                        .canceledOnTouchOutside(false)
                        .build();
                // Shown only after being stored in the field, so showStatus can reach it.
                extraNameDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Static bridge taking an AspectJ JoinPoint; it forwards the view to onViewClick.
     */
    static final void onViewClick_aroundBody0(SettingSystemActivity activity, View view, JoinPoint joinPoint) {
        activity.onViewClick(view);
    }

    /**
     * Shared handler for every switch. Each view id maps to one TenantSettingKey, and the value
     * sent is taken from the checkbox's state at click time; for example, ticking
     * allow_peel_switch_btn sends ALLOW_PEEL with "1".
     */
    @OnClick({R.id.send_msg_after_supply_switch_btn, R.id.sale_popup_switch_btn, R.id.negative_prompt_switch_btn,
            R.id.allow_show_inventory_switch_btn, R.id.allow_negative_inventory_switch_btn, R.id.web_login_switch_btn,
            R.id.allow_free_price_switch_btn, R.id.allow_basket_switch_btn, R.id.allow_peel_switch_btn,
            R.id.allow_supply_basket_switch_btn, R.id.allow_sz_switch_btn,
            R.id.allow_extra_switch_btn, R.id.allow_ph_switch_btn, R.id.allow_sh_switch_btn, R.id.allow_dg_switch_btn,
            R.id.allow_unpack_switch_btn, R.id.send_msg_after_gs_js_switch_btn, R.id.voice_switch_btn,
            R.id.send_msg_after_dp_gs_js_switch_btn, R.id.send_msg_after_vip_balance_switch_btn,
            R.id.js_popup_switch_btn, R.id.send_msg_after_dp_js_switch_btn, R.id.send_msg_after_sale_switch_btn
    })
    public void onViewClicked(View view) {
        // When checkOperatePermission returns true, the tap is rolled back. The checkbox has
        // already flipped by the time the click arrives, so flipping it again restores the shown
        // state, and the return skips every save, voice included.
        if (CommonUtils.checkOperatePermission(this)) {
            if (view instanceof DrawableCenterCheckBox) {
                // 恢复开关原来的选中状态
                DrawableCenterCheckBox cb = (DrawableCenterCheckBox) view;
                cb.setChecked(!cb.isChecked());
            }
            return;
        }

        // Only one key is sent per tap, so the presenter never receives a batch from this handler.
        switch (view.getId()) {
            // Voice is written straight to ConfigPrefs with no presenter call, so there is no
            // showStatus callback and no loading dialog for it.
            case R.id.voice_switch_btn:
                // 语音通知
                ConfigPrefs.putValue("isVoiceEnable", binding.voiceSwitchBtn.isChecked());
                break;
            // The pattern for each case below: the ternary turns checked into "1" and unchecked
            // into "0", which matches the equals("1") test in the refresh methods that read the
            // value back.
            case R.id.allow_show_inventory_switch_btn:
                // 显示商品库存
                presenter.saveConfigs(new String[]{ TenantSettingKey.SHOW_INVENTORY.name() }, new String[]{ !binding.allowShowInventorySwitchBtn.isChecked() ? "0" : "1" }, TenantSettingKey.SHOW_INVENTORY);
                break;
            case R.id.allow_negative_inventory_switch_btn:
                // 允许负库存
                presenter.saveConfigs(new String[]{ TenantSettingKey.ALLOW_NEGATIVE_INVENTORY.name() }, new String[]{ !binding.allowNegativeInventorySwitchBtn.isChecked() ? "0" : "1" }, TenantSettingKey.ALLOW_NEGATIVE_INVENTORY);
                break;
            case R.id.negative_prompt_switch_btn:
                // 负库存提示
                presenter.saveConfigs(new String[]{ TenantSettingKey.NEGATIVE_PROMPT.name() }, new String[]{ !binding.negativePromptSwitchBtn.isChecked() ? "0" : "1" }, TenantSettingKey.NEGATIVE_PROMPT);
                break;
            case R.id.allow_free_price_switch_btn:
                // 允许自由定价
                presenter.saveConfigs(new String[]{ TenantSettingKey.ALLOW_FREE_PRICE.name() }, new String[]{ !binding.allowFreePriceSwitchBtn.isChecked() ? "0" : "1" }, TenantSettingKey.ALLOW_FREE_PRICE);
                break;
            case R.id.allow_basket_switch_btn:
                // 销售押退筐
                presenter.saveConfigs(new String[]{ TenantSettingKey.ALLOW_BASKET.name() }, new String[]{ !binding.allowBasketSwitchBtn.isChecked() ? "0" : "1" }, TenantSettingKey.ALLOW_BASKET);
                break;
            case R.id.allow_supply_basket_switch_btn:
                // 进货押退筐
                presenter.saveConfigs(new String[]{ TenantSettingKey.ALLOW_SUPPLY_BASKET.name() }, new String[]{ !binding.allowSupplyBasketSwitchBtn.isChecked() ? "0" : "1" }, TenantSettingKey.ALLOW_SUPPLY_BASKET);
                break;
            case R.id.allow_peel_switch_btn:
                // 允许去皮
                presenter.saveConfigs(new String[]{ TenantSettingKey.ALLOW_PEEL.name() }, new String[]{ !binding.allowPeelSwitchBtn.isChecked() ? "0" : "1" }, TenantSettingKey.ALLOW_PEEL);
                break;
            case R.id.allow_unpack_switch_btn:
                // 拆分销售
                presenter.saveConfigs(new String[]{ TenantSettingKey.ALLOW_UNPACK.name() }, new String[]{ !binding.allowUnpackSwitchBtn.isChecked() ? "0" : "1" }, TenantSettingKey.ALLOW_UNPACK);
                break;
            // The id and key names differ here: allow_sz_switch_btn writes ALLOW_HYZC, which
            // refreshHyzcSwitch reads back.
            case R.id.allow_sz_switch_btn:
                // 允许客户支出
                presenter.saveConfigs(new String[]{ TenantSettingKey.ALLOW_HYZC.name() }, new String[]{ !binding.allowSzSwitchBtn.isChecked() ? "0" : "1" }, TenantSettingKey.ALLOW_HYZC);
                break;
            case R.id.allow_extra_switch_btn:
                // 允许使用附加费用
                presenter.saveConfigs(new String[]{ TenantSettingKey.ALLOW_EXTRA.name() }, new String[]{ !binding.allowExtraSwitchBtn.isChecked() ? "0" : "1" }, TenantSettingKey.ALLOW_EXTRA);
                break;
            case R.id.allow_ph_switch_btn:
                // 配货
                presenter.saveConfigs(new String[]{ TenantSettingKey.ALLOW_PH.name() }, new String[]{ !binding.allowPhSwitchBtn.isChecked() ? "0" : "1" }, TenantSettingKey.ALLOW_PH);
                break;
            // allow_sh_switch_btn writes ALLOW_SHIP, which refreshPhSwitchShip reads back.
            case R.id.allow_sh_switch_btn:
                // 送货
                presenter.saveConfigs(new String[]{ TenantSettingKey.ALLOW_SHIP.name() }, new String[]{ !binding.allowShSwitchBtn.isChecked() ? "0" : "1" }, TenantSettingKey.ALLOW_SHIP);
                break;
            case R.id.allow_dg_switch_btn:
                // 导购
                presenter.saveConfigs(new String[]{ TenantSettingKey.ALLOW_DG.name() }, new String[]{ !binding.allowDgSwitchBtn.isChecked() ? "0" : "1" }, TenantSettingKey.ALLOW_DG);
                break;
            case R.id.web_login_switch_btn:
                // 允许网页登录
                presenter.saveConfigs(new String[]{ TenantSettingKey.ALLOW_WEB_LOGIN.name() }, new String[]{ !binding.webLoginSwitchBtn.isChecked() ? "0" : "1" }, TenantSettingKey.ALLOW_WEB_LOGIN);
                break;
            case R.id.send_msg_after_supply_switch_btn:
                // 进货后发送消息
                presenter.saveConfigs(new String[]{ TenantSettingKey.SEND_MSG_AFTER_SUPPLY.name() }, new String[]{ !binding.sendMsgAfterSupplySwitchBtn.isChecked() ? "0" : "1" }, TenantSettingKey.SEND_MSG_AFTER_SUPPLY);
                break;
            case R.id.send_msg_after_sale_switch_btn:
                // 销售后发送消息
                presenter.saveConfigs(new String[]{ TenantSettingKey.SEND_MSG_AFTER_SALE.name() }, new String[]{ !binding.sendMsgAfterSaleSwitchBtn.isChecked() ? "0" : "1" }, TenantSettingKey.SEND_MSG_AFTER_SALE);
                break;
            // The dp_gs_js switch writes SEND_MSG_AFTER_SUPPLY_JS_SELF, while the gs_js switch in
            // the next case writes SEND_MSG_AFTER_SUPPLY_JS; keep the pairs apart when editing.
            case R.id.send_msg_after_dp_gs_js_switch_btn:
                presenter.saveConfigs(new String[]{ TenantSettingKey.SEND_MSG_AFTER_SUPPLY_JS_SELF.name() }, new String[]{ !binding.sendMsgAfterDpGsJsSwitchBtn.isChecked() ? "0" : "1" }, TenantSettingKey.SEND_MSG_AFTER_SUPPLY_JS_SELF);
                break;
            case R.id.send_msg_after_gs_js_switch_btn:
                presenter.saveConfigs(new String[]{ TenantSettingKey.SEND_MSG_AFTER_SUPPLY_JS.name() }, new String[]{ !binding.sendMsgAfterGsJsSwitchBtn.isChecked() ? "0" : "1" }, TenantSettingKey.SEND_MSG_AFTER_SUPPLY_JS);
                break;
            // The dp_js switch writes SEND_MSG_AFTER_JS_SELF; the vip_balance switch below writes
            // SEND_MSG_AFTER_JS.
            case R.id.send_msg_after_dp_js_switch_btn:
                presenter.saveConfigs(new String[]{ TenantSettingKey.SEND_MSG_AFTER_JS_SELF.name() }, new String[]{ !binding.sendMsgAfterDpJsSwitchBtn.isChecked() ? "0" : "1" }, TenantSettingKey.SEND_MSG_AFTER_JS_SELF);
                break;
            case R.id.send_msg_after_vip_balance_switch_btn:
                // 客户结算后发送消息
                presenter.saveConfigs(new String[]{ TenantSettingKey.SEND_MSG_AFTER_JS.name() }, new String[]{ !binding.sendMsgAfterVipBalanceSwitchBtn.isChecked() ? "0" : "1" }, TenantSettingKey.SEND_MSG_AFTER_JS);
                break;
            // sale_popup writes ACTION_AFTER_XS and js_popup writes ACTION_AFTER_JS; both are read
            // back with a default of "1", so they show on until a "0" is stored.
            case R.id.sale_popup_switch_btn:
                // 销售提示
                presenter.saveConfigs(new String[]{ TenantSettingKey.ACTION_AFTER_XS.name() }, new String[]{ !binding.salePopupSwitchBtn.isChecked() ? "0" : "1" }, TenantSettingKey.ACTION_AFTER_XS);
                break;
            case R.id.js_popup_switch_btn:
                // 结算提示
                presenter.saveConfigs(new String[]{ TenantSettingKey.ACTION_AFTER_JS.name() }, new String[]{ !binding.jsPopupSwitchBtn.isChecked() ? "0" : "1" }, TenantSettingKey.ACTION_AFTER_JS);
                break;
            default:
                break;
        }
    }

    /**
     * Static bridge taking an AspectJ JoinPoint; it forwards the view to onViewClicked.
     */
    static final void onViewClicked_aroundBody2(SettingSystemActivity activity, View view, JoinPoint joinPoint) {
        activity.onViewClicked(view);
    }

    /**
     * Dismisses the loading dialog that onClear shows.
     */
    @Override
    public void onRefresh() {
        dismissLoading();
    }

    /**
     * Shows the loading dialog that onRefresh dismisses.
     */
    @Override
    public void onClear() {
        showLoadingDialog();
    }

    /**
     * Fills every control from stored values. Where a switch has an authorisation label, its
     * switch refresh is followed by a text refresh: the first sets the checked state from the user
     * key, and the second sets the label and enabled state from the ADMIN_ALLOW_* key. A disabled
     * switch still shows its checked value.
     */
    @Override
    protected void init() {

        refreshSendMsgAfterSaleSwitch();
        refreshSendMsgAfterJsSwitch();
        refreshSendMsgAfterSupplySwitch();
        refreshSendMsgAfterSupplyJsSwitch();
        refreshNegativeInventorySwitch();
        refreshNegativeInventorySwitch();
        refreshNegativePromptSwitch();
        refreshShowInventorySwitch();
        refreshFreePriceSwitch();
        refreshBasketSwitch();
        // Text refreshes run only here, so a change to an ADMIN_ALLOW_* key shows on screen only
        // when init runs again.
        refreshBasketReturnText();
        refreshSupplyBasketSwitch();
        refreshSupplyBasketText();
        refreshPeelSwitch();
        refreshPeelText();
        refreshUnpackSwitch();
        refreshUnpackText();
        refreshHyzcSwitch();
        refreshHyzcText();
        refreshExtraSwitch();
        refreshExtraText();
        refreshPhSwitch();
        refreshPhText();
        refreshPhSwitchShip();
        refreshShipText();
        refreshDgSwitch();
        refreshDgText();
        // Voice is read from ConfigPrefs rather than TenantConfigDao.
        refreshVoiceSwitch();
        refreshWebLoginSwitch();
        refreshSaleSwitch();
        refreshJsPopupSwitch();
        refreshSendMsgAfterJsSelfSwitch();
        refreshSendMsgAfterSupplyJsSelfSwitch();
        // An unset key defaults to "0" and shows 未设置; "1" and "2" map to 市斤 and 公斤; any other
        // stored string gives an empty label.
        String weightUnit = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.PRODUCT_WEIGHT_UNIT.name(), "0");
        String weightUnitDesc;
        switch (weightUnit) {
            case "0":
                weightUnitDesc = "未设置";
                break;
            case "1":
                weightUnitDesc = "市斤";
                break;
            case "2":
                weightUnitDesc = "公斤";
                break;
            default:
                weightUnitDesc = "";
                break;
        }
        binding.productWeightUnitTv.setText(weightUnitDesc);

        // Only the first TenantInfo row is read. With no row, msgPhone stays null and the phone
        // label keeps its layout text.
        TenantInfo tenantInfo = TenantInfoDao.create().findFirst();
        if (tenantInfo != null) {
            msgPhone = tenantInfo.getMsgPhone();
            binding.phoneTv.setText(msgPhone);
            // For this one fixed username, the phone row is hidden; a GONE view takes no taps, so
            // the change-phone dialog cannot be opened.
            if ("czb123456".equals(tenantInfo.getUsername())) {
                binding.phoneTv.setVisibility(View.GONE);
            }
        }
        
        // 附加费用名称
        binding.extraNameTv.setText(CommonUtils.getExtraFeeName());
    }

    /**
     * Each refresh helper creates a TenantConfigDao, reads one key with a default, and treats only
     * the exact string "1" as on; a stored "0", "true" or " 1" all leave the switch off.
     */
    private void refreshSendMsgAfterJsSelfSwitch() {
        boolean on = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.SEND_MSG_AFTER_JS_SELF.name(), "0").equals("1");
        binding.sendMsgAfterDpJsSwitchBtn.setChecked(on);
    }

    private void refreshSendMsgAfterSupplyJsSelfSwitch() {
        boolean on = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.SEND_MSG_AFTER_SUPPLY_JS_SELF.name(), "0").equals("1");
        binding.sendMsgAfterDpGsJsSwitchBtn.setChecked(on);
    }

    /**
     * Defaults to true, so voice shows on until the switch is first turned off.
     */
    private void refreshVoiceSwitch() {
        // 语音通知
        boolean isVoiceEnable = ConfigPrefs.getBoolean2("isVoiceEnable", true);
        binding.voiceSwitchBtn.setChecked(isVoiceEnable);
    }

    private void refreshUnpackSwitch() {
        boolean on = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_UNPACK.name(), "0").equals("1");
        binding.allowUnpackSwitchBtn.setChecked(on);
    }

    private void refreshPeelSwitch() {
        boolean on = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_PEEL.name(), "0").equals("1");
        binding.allowPeelSwitchBtn.setChecked(on);
    }

    /**
     * Defaults to "1", so inventory shows as on when nothing is stored. NEGATIVE_PROMPT,
     * ACTION_AFTER_XS, ACTION_AFTER_JS and ALLOW_WEB_LOGIN use the same on-by-default rule; every
     * other switch defaults to off.
     */
    private void refreshShowInventorySwitch() {
        boolean on = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.SHOW_INVENTORY.name(), "1").equals("1");
        binding.allowShowInventorySwitchBtn.setChecked(on);
    }

    private void refreshNegativeInventorySwitch() {
        boolean on = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_NEGATIVE_INVENTORY.name(), "0").equals("1");
        binding.allowNegativeInventorySwitchBtn.setChecked(on);
    }

    private void refreshSendMsgAfterSupplyJsSwitch() {
        boolean on = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.SEND_MSG_AFTER_SUPPLY_JS.name(), "0").equals("1");
        binding.sendMsgAfterGsJsSwitchBtn.setChecked(on);
    }

    private void refreshJsPopupSwitch() {
        boolean on = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ACTION_AFTER_JS.name(), "1").equals("1");
        binding.jsPopupSwitchBtn.setChecked(on);
    }

    private void refreshNegativePromptSwitch() {
        boolean on = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.NEGATIVE_PROMPT.name(), "1").equals("1");
        binding.negativePromptSwitchBtn.setChecked(on);
    }

    private void refreshSendMsgAfterSaleSwitch() {
        boolean on = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.SEND_MSG_AFTER_SALE.name(), "0").equals("1");
        binding.sendMsgAfterSaleSwitchBtn.setChecked(on);
    }

    private void refreshSendMsgAfterSupplySwitch() {
        boolean on = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.SEND_MSG_AFTER_SUPPLY.name(), "0").equals("1");
        binding.sendMsgAfterSupplySwitchBtn.setChecked(on);
    }

    private void refreshSaleSwitch() {
        boolean on = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ACTION_AFTER_XS.name(), "1").equals("1");
        binding.salePopupSwitchBtn.setChecked(on);
    }

    private void refreshSendMsgAfterJsSwitch() {
        boolean on = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.SEND_MSG_AFTER_JS.name(), "0").equals("1");
        binding.sendMsgAfterVipBalanceSwitchBtn.setChecked(on);
    }

    /**
     * ADMIN_ALLOW_BASKET gates the sales basket switch. "1" gives the 已授权 label and an enabled
     * switch; anything else, including an unset key, gives 未授权 and a disabled switch.
     */
    private void refreshBasketReturnText() {
        boolean on = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ADMIN_ALLOW_BASKET.name(), "0").equals("1");
        binding.tv1.setText(on ? "销售押退筐(已授权)" : "销售押退筐(未授权)");
        binding.allowBasketSwitchBtn.setEnabled(on);
    }

    /**
     * The checked state comes from ALLOW_BASKET regardless of the admin key, so the switch can
     * show as checked while disabled.
     */
    private void refreshBasketSwitch() {
        boolean on = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_BASKET.name(), "0").equals("1");
        binding.allowBasketSwitchBtn.setChecked(on);
    }

    /**
     * Same gating as refreshBasketReturnText, using ADMIN_ALLOW_SUPPLY_BASKET for the supply
     * basket switch.
     */
    private void refreshSupplyBasketText() {
        boolean on = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ADMIN_ALLOW_SUPPLY_BASKET.name(), "0").equals("1");
        binding.tv2.setText(on ? "进货押退筐(已授权)" : "进货押退筐(未授权)");
        binding.allowSupplyBasketSwitchBtn.setEnabled(on);
    }

    private void refreshSupplyBasketSwitch() {
        boolean on = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_SUPPLY_BASKET.name(), "0").equals("1");
        binding.allowSupplyBasketSwitchBtn.setChecked(on);
    }

    private void refreshFreePriceSwitch() {
        boolean on = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_FREE_PRICE.name(), "0").equals("1");
        binding.allowFreePriceSwitchBtn.setChecked(on);
    }

    /**
     * ADMIN_ALLOW_PEEL sets the peel label and whether the peel switch can be tapped.
     */
    private void refreshPeelText() {
        boolean on = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ADMIN_ALLOW_PEEL.name(), "0").equals("1");
        binding.tv4.setText(on ? "商品去皮(已授权)" : "商品去皮(未授权)");
        binding.allowPeelSwitchBtn.setEnabled(on);
    }

    private void refreshUnpackText() {
        boolean on = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ADMIN_ALLOW_UNPACK.name(), "0").equals("1");
        binding.tv5.setText(on ? "拆分销售(已授权)" : "拆分销售(未授权)");
        binding.allowUnpackSwitchBtn.setEnabled(on);
    }

    /**
     * ADMIN_ALLOW_HYZC sets label tv6 and enables allowSzSwitchBtn, the switch that onViewClicked
     * maps to ALLOW_HYZC.
     */
    private void refreshHyzcText() {
        boolean on = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ADMIN_ALLOW_HYZC.name(), "0").equals("1");
        binding.tv6.setText(on ? "客户支出(已授权)" : "客户支出(未授权)");
        binding.allowSzSwitchBtn.setEnabled(on);
    }

    private void refreshHyzcSwitch() {
        boolean on = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_HYZC.name(), "0").equals("1");
        binding.allowSzSwitchBtn.setChecked(on);
    }

    private void refreshExtraSwitch() {
        boolean on = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_EXTRA.name(), "0").equals("1");
        binding.allowExtraSwitchBtn.setChecked(on);
    }

    /**
     * This label carries only the authorisation suffix; the fee name itself is shown in
     * extraNameTv.
     */
    private void refreshExtraText() {
        boolean on = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ADMIN_ALLOW_EXTRA.name(), "0").equals("1");
        binding.extraNameTv01.setText(on ? "(已授权)" : "(未授权)");
        binding.allowExtraSwitchBtn.setEnabled(on);
    }

    private void refreshPhSwitch() {
        boolean on = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_PH.name(), "0").equals("1");
        binding.allowPhSwitchBtn.setChecked(on);
    }

    private void refreshPhText() {
        boolean on = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ADMIN_ALLOW_PH.name(), "0").equals("1");
        binding.tv8.setText(on ? "配货(已授权)" : "配货(未授权)");
        binding.allowPhSwitchBtn.setEnabled(on);
    }

    /**
     * Reads ALLOW_SHIP into allowShSwitchBtn; it is called from init and from the ALLOW_SHIP case
     * in showStatus.
     */
    private void refreshPhSwitchShip() {
        boolean on = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_SHIP.name(), "0").equals("1");
        binding.allowShSwitchBtn.setChecked(on);
    }

    /**
     * ADMIN_ALLOW_SHIP sets label tv9 and whether the ship switch can be tapped.
     */
    private void refreshShipText() {
        boolean on = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ADMIN_ALLOW_SHIP.name(), "0").equals("1");
        binding.tv9.setText(on ? "送货(已授权)" : "送货(未授权)");
        binding.allowShSwitchBtn.setEnabled(on);
    }

    private void refreshDgSwitch() {
        boolean on = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_DG.name(), "0").equals("1");
        binding.allowDgSwitchBtn.setChecked(on);
    }

    /**
     * ADMIN_ALLOW_DG sets label tv10 and whether the dg switch can be tapped.
     */
    private void refreshDgText() {
        boolean on = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ADMIN_ALLOW_DG.name(), "0").equals("1");
        binding.tv10.setText(on ? "导购(已授权)" : "导购(未授权)");
        binding.allowDgSwitchBtn.setEnabled(on);
    }

    /**
     * Defaults to "1", so web login shows as on when no value is stored; the tip opened from tv11
     * describes this setting.
     */
    private void refreshWebLoginSwitch() {
        boolean on = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_WEB_LOGIN.name(), "1").equals("1");
        binding.webLoginSwitchBtn.setChecked(on);
    }

}
