/*
 * Edits an existing customer record: initData takes the Vip passed in the intent, asks the
 * presenter to reload it by id, and onVipLoaded fills the form from that copy. Listeners set up in
 * init keep the enable, credit and flc choices in fields. saveVip validates the text fields,
 * copies them and those choices back onto the record, and hands it to the presenter. onVipChanged
 * handles the outcome, either setting a result with the id or posting a refresh event over
 * EventBus and closing. The EventBus registration made in initData is removed in onDestroy, and
 * onEventMessage updates the store count label in between.
 */
package com.albefen.lcyg.czb.vip.activity.info;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.ChangeType;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.DecimalInputHelper;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.PhoneUtils;
import com.albefen.lcyg.czb.core.utils.PinyinUtils;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.core.utils.TextViewHelper;
import com.albefen.lcyg.czb.databinding.ActivityVipInfoBinding;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.czb.vip.presenter.VipPresenter;
import com.albefen.lcyg.fbj.R;

import org.aspectj.lang.JoinPoint;
import views.VipView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipEditActivity extends BaseActivity<ActivityVipInfoBinding> implements VipView {
    /**
     * Record being edited; replaced by the reloaded copy in onVipLoaded, then changed in place and
     * sent to the presenter by saveVip.
     */
    private Vip vip;
    private VipPresenter presenter;
    private boolean enableFlag = true; //客户状态
    private boolean allowCredit = true; //允许赊欠
    /**
     * Current state of the flc checkbox; a null flc on the loaded record counts as false.
     */
    private boolean flcFlag = false;
    /**
     * Set by saveVip when the saved enable flag differs from the stored one; the shown code never
     * resets it, and onVipChanged uses it to choose between setting a result and closing.
     */
    private boolean enableFlagChanged = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_info;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registration has to be in place for onEventMessage to receive store count updates;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);
        binding.vipCodeTv.setEnabled(false); //vip编号框不可编辑
        presenter = new VipPresenter(this, this);
        vip = ((Vip) getIntent().getSerializableExtra("VIP")); //获取选中的vip
        // Without the extra there is no id to reload, so only the error dialog is shown and the
        // form stays empty.
        if (vip == null) {
            CommonUtils.showDataErrorDialog(this);
        } else {
            // The form is filled later, when the reloaded record reaches onVipLoaded.
            presenter.loadVipByWechat(vip.getId());
        }
    }

    @Override
    public void onVipLoaded(Vip vip) {
        // A missing record, or one flagged as deleted, closes the screen; a null delete flag is
        // treated as deleted, so only an explicit false lets editing continue. The dialog can't be
        // cancelled, so the refresh event is posted before finishing.
        if (vip == null || NullSafe.booleanOrDefault(vip.getDelFlag(), true)) {
            new MaterialDialog.Builder(this)
                    .title("系统提示")
                    .content("客户不存在 请重试")
                    .positiveText("确定")
                    .onPositive((dialog, which) -> {
                        EventBus.getDefault().post(EventType.EVENT_VIP_ADD_OR_EDIT);
                        finish();
                    }).cancelable(false).build().show();
            return;
        }
        this.vip = vip;
        enableFlag = vip.getEnableFlag();
        allowCredit = vip.getAllowCredit();
        flcFlag = NullSafe.booleanOrDefault(vip.getFlc(), false);
        binding.noCreditCb.setChecked(allowCredit);
        binding.vipTopEt.setEnabled(allowCredit);
        binding.enableFlagCb.setChecked(enableFlag);
        binding.wcs.flcCb.setChecked(flcFlag);
        binding.vipCodeTv.setText(vip.getVipCode()); //vip编号
        binding.vipNameEt.setText(vip.getVipName()); // vip名称
        binding.vipNameEt.requestFocus();
        binding.vipNameEt.setSelection(vip.getVipName().length());
        binding.vipMobileEt.setText(vip.getMobilePhone()); //手机号
        binding.vipTagEt.setText(vip.getTag());//标签
        // Set after the name, whose text watcher regenerates the pinyin, so the stored pinyin
        // replaces the generated one.
        binding.pinyinEt.setText(vip.getPinYin()); //拼音简码
        // The balance is shown negated: a balance of -120 displays as 120.
        binding.vipBuyTv.setText(MoneyUtils.formatMoney(-vip.getAccountBalance()));
        binding.vipAddressEt.setText(vip.getAddress()); //地址
        binding.otherEt.setText(vip.getDescription()); //客户备注
        // A credit limit of zero leaves the field empty rather than showing a formatted zero.
        if (vip.getMaxCredit() == 0) {
            binding.vipTopEt.setText("");
        } else {
            binding.vipTopEt.setText(MoneyUtils.formatMoneyAmount(vip.getMaxCredit())); //授信额度
        }
        // The optional section is expanded, with a down arrow, only when one of these four fields
        // holds text.
        if (!TextUtils.isEmpty(vip.getTag()) || !TextUtils.isEmpty(vip.getQq())
                || !TextUtils.isEmpty(vip.getAddress()) || !TextUtils.isEmpty(vip.getDescription())) { //显示其他信息
            binding.otherInfoLl.setVisibility(View.VISIBLE);
            binding.otherStsTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_thin, 0);
        }
        if (vip.getWechatCount() != 0) {
            binding.wcStsTv.setVisibility(View.VISIBLE);
            binding.wcs.wechatCountTv.setText("绑定微信: " + vip.getWechatCount());
        }
        // A store count of -1 is shown as 2 and a null count as 0; any other value is shown as it
        // is.
        binding.storeSettingTv.setText("设置" + (NullSafe.intOrZero(vip.getStoreCount()) == -1 ? 2 : NullSafe.intOrZero(vip.getStoreCount())));
        binding.enableStoreCb.setChecked(NullSafe.booleanOrDefault(vip.getEnableMultiStore(), false));
    }

    @Override
    protected void init() {
        binding.toolbar.setTitleText("编辑客户");
        binding.storeSettingTv.setEnabled(true);
        binding.enableStoreCb.setEnabled(true);
        // A click listener, so only user taps run this check, not setChecked calls made in code.
        binding.enableFlagCb.setOnClickListener(v -> {
            // Disabling is refused while the customer owes money: a balance of -50 negates to 50,
            // which is above zero. Enabling, or disabling with a balance of zero or more, is
            // accepted.
            if (!binding.enableFlagCb.isChecked() && -NullSafe.doubleOrZero(vip.getAccountBalance()) > 0) {
                CheckBox checkBox = (CheckBox) v; //禁用操作失效
                // The tap has already flipped the box, so flipping it again restores the checked
                // state, and enableFlag keeps its old value.
                checkBox.setChecked(!checkBox.isChecked());
                showError("有应收欠款未结清");
            } else {
                enableFlag = binding.enableFlagCb.isChecked();
            }
        });
        // Clearing credit disables the limit field but keeps its text, so saveVip still stores
        // whatever limit it holds.
        binding.noCreditCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            allowCredit = isChecked;
            binding.vipTopEt.setEnabled(isChecked);
        });//禁用赊欠 设置赊欠额度失效
        binding.wcs.flcCb.setOnCheckedChangeListener((buttonView, isChecked) -> flcFlag = isChecked);
        TextViewHelper.appendColoredText(binding.otherStsTv, "其他信息", "(选填)", R.color.textColor_cdcdcd);
        binding.otherStsTv.setOnClickListener(v -> toggleOtherInfo());
        binding.wcStsTv.setOnClickListener(v -> toggleWechatSection());
        binding.storeDivider.setVisibility(View.VISIBLE);
        for (View view : new View[]{binding.vipCodeEt, binding.vipPinyinEt, binding.vipDescriptionEt, binding.vipEnableSwitch,
                binding.allowCreditSwitch, binding.otherInfoTv, binding.otherInfoLayout}) { // 新增客户's views, which this screen doesn't read
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Validates the name, then the mobile number, then the tag; the first failure focuses its
     * field, shows a message and returns without touching vip. Only after every check passes are
     * the fields copied onto vip and updateVip called.
     */
    private void saveVip() {
        String vipName = binding.vipNameEt.getText().toString().trim();
        if (TextUtils.isEmpty(vipName)) {
            binding.vipNameEt.requestFocus();
            onError2("客户名称不能为空！");
            return;
        } else if (!PhoneUtils.isValidName(vipName)) {
            binding.vipNameEt.requestFocus();
            showToast("客户名称不能包含特殊字符");
            return;
        }
        String vipMobile = binding.vipMobileEt.getText().toString().trim();
        // The mobile number is optional: an empty value skips the format check.
        if (!TextUtils.isEmpty(vipMobile) && !PhoneUtils.isValidPhone(vipMobile)) {
            binding.vipMobileEt.requestFocus();
            onError2("请输入正确手机号！");
            return;
        }
        String pinyin = binding.pinyinEt.getText().toString().trim();
        // An empty or unparseable limit is saved as 0, which onVipLoaded later shows as an empty
        // field.
        double receiveMax = StringUtils.parseDoubleOrDefault(binding.vipTopEt.getText().toString().trim(), 0);
        String address = binding.vipAddressEt.getText().toString().trim();
        String description = binding.otherEt.getText().toString().trim();
        String tag = binding.vipTagEt.getText().toString().trim();
        if (!PhoneUtils.isValidName(tag)) {
            binding.vipTagEt.requestFocus();
            showToast("客户标签不能包含特殊字符");
            return;
        }
        // Compared before setEnableFlag overwrites the stored value, since after that the
        // difference can no longer be seen.
        if (vip.getEnableFlag() != enableFlag) {
            enableFlagChanged = true;
        }
        vip.setEnableFlag(enableFlag);
        vip.setVipName(vipName);
        vip.setMobilePhone(vipMobile);
        vip.setPinYin(pinyin);
        vip.setAllowCredit(allowCredit);
        vip.setFlc(flcFlag);
        vip.setMaxCredit(receiveMax);
        vip.setTag(tag);
        vip.setAddress(address);
        vip.setDescription(description);
        vip.setEnableMultiStore(binding.enableStoreCb.isChecked());
        // The outcome is handled in onVipChanged.
        presenter.updateVip(vip);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.save_btn, R.id.delete_tv, R.id.store_setting_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.save_btn:
                saveVip();
                break;
            case R.id.delete_tv:
                // Deletion runs only from the positive button; the negative button just dismisses
                // the dialog.
                new MaterialDialog.Builder(this)
                        .title("系统提示")
                        .content("确认删除该客户?")
                        .positiveText("确定")
                        .onPositive((dialog, which) -> presenter.deleteVip(vip))
                        .negativeText("取消")
                        .show();
                break;
            case R.id.store_setting_tv:
                // Passes the record under the same VIP key this screen reads; a store count posted
                // as EVENT_SEND_VIP_STORE_SIZE is what onEventMessage displays.
                ActivityNavigator.startActivityWithExtras(this, VipStoreActivity.class, new String[]{"VIP"}, new Object[]{vip}, false);
                break;
        }
    }

    static final void onViewClicked_aroundBody0(VipEditActivity activity, View view, JoinPoint joinPoint) {
        activity.onViewClicked(view);
    }

    /**
     * 保存或删除完成后的回调
     *
     * @param isDelete 操作类型
     */
    @Override
    public void onVipChanged(Vip vip, ChangeType isDelete) {
        // Deletion shows no toast.
        if (isDelete != ChangeType.DELETE) {
            showToast("保存成功");
        }
        // A plain save with the enable flag unchanged sets result code 112 carrying the id; a
        // deletion or an enable-flag change posts the refresh event and finishes instead.
        if (!enableFlagChanged && isDelete != ChangeType.DELETE) {
            ActivityNavigator.setResultWithExtras(this, 112, new String[]{"ID"}, new Object[]{vip.getId()});
        } else {
            EventBus.getDefault().post(EventType.EVENT_VIP_ADD_OR_EDIT);
            finish();
        }
    }

    /**
     * 自动生成拼音首字母
     *
     * @param editable 输入框
     */
    @OnTextChanged(value = R.id.vip_name_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void vipNameAfterTextChanged(Editable editable) {
        // Runs on every name edit, including the setText in onVipLoaded, and overwrites the pinyin
        // field, so manual pinyin edits are lost whenever the name changes.
        binding.pinyinEt.setText(PinyinUtils.toPinyinInitials(editable.toString()).toUpperCase());
    }

    /**
     * 金额格式化为两位小数
     *
     * @param s 输入框
     */
    @OnTextChanged(value = R.id.vip_top_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void vipTopAfterTextChanged(Editable s) {
        // Called for each edit of the limit field, including the setText in onVipLoaded.
        DecimalInputHelper.filterTwoDecimals(s);
        DecimalInputHelper.filterDecimalInput(binding.vipTopEt, 6);
    }

    /**
     * 展示微信信息
     */
    private void toggleWechatSection() {
        // Each call flips the section and swaps the arrow: right when collapsed, down when
        // expanded.
        if (binding.wcs.wechatInfoLl.getVisibility() == View.VISIBLE) {
            binding.wcs.wechatInfoLl.setVisibility(View.GONE);
            binding.wcStsTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right_thin, 0);
        } else {
            binding.wcs.wechatInfoLl.setVisibility(View.VISIBLE);
            binding.wcStsTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_thin, 0);
        }
    }

    /**
     * 展示其他信息(选填)
     */
    private void toggleOtherInfo() {
        // Same toggle as toggleWechatSection, for the optional section whose starting state
        // onVipLoaded sets.
        if (binding.otherInfoLl.getVisibility() == View.VISIBLE) {
            binding.otherInfoLl.setVisibility(View.GONE);
            binding.otherStsTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right_thin, 0);
        } else {
            binding.otherInfoLl.setVisibility(View.VISIBLE);
            binding.otherStsTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_thin, 0);
        }
    }

    /**
     * 接收分店设置数量更新事件
     *
     * @param result 返回的数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 result) {
        // Other statuses are ignored; for the store size event, data must hold an Integer for the
        // cast to succeed.
        if (result.status == EventType.EVENT_SEND_VIP_STORE_SIZE) {
            int storeSettingSize = ((int) result.data);
            binding.storeSettingTv.setText("设置" + storeSettingSize);
        }
    }
}
