/*
 * Creates a new customer record. On start it asks a CodePresenter for a generated code, which
 * arrives through showCode, and it hides the views that only the edit screen uses. Two switches
 * keep the enableFlag and allowCredit fields in step with the form, and each edit to the name
 * refills the pinyin field. Pressing save runs saveVip, which checks the inputs in order, builds a
 * Vip and passes it to VipPresenter.addVip. The presenter's onVipChanged callback then posts an
 * EventBus event chosen by skipMode and closes the screen.
 */
package com.albefen.lcyg.czb.vip.activity.info;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.ChangeType;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.ObjectType;
import com.albefen.lcyg.czb.common.enums.SelectRoute;
import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.DecimalInputHelper;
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

import app.view.BaseDialogListener;
import app.presenter3.CodePresenter;

public class VipAddActivity extends BaseActivity<ActivityVipInfoBinding> implements VipView, BaseDialogListener {
    private VipPresenter presenter;
    /**
     * Mirrors vipEnableSwitch and is copied into the Vip on save; it starts true to match the
     * switch, which init checks.
     */
    private boolean enableFlag = true;
    /**
     * Mirrors allowCreditSwitch; it starts true for the same reason as enableFlag.
     */
    private boolean allowCredit = true;
    /**
     * Route ordinal read from the SKIP_MODE extra; onVipChanged compares it with INFO_TO_OPR to
     * choose which event to post.
     */
    private int skipMode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_info;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Without the extra, INFO_TO_OPR's ordinal is used, so a caller that passes nothing
        // receives the plain event type on success.
        skipMode = getIntent().getIntExtra("SKIP_MODE", SelectRoute.INFO_TO_OPR.ordinal());
        presenter = new VipPresenter(this, this);
        // Requests a new customer code without keeping the presenter; the result comes back
        // through showCode.
        new CodePresenter<>(this, this).generateCode(ObjectType.VIP);
    }

    @Override
    protected void init() {
        binding.toolbar.setTitleText("新增客户");
        for (View view : new View[]{binding.vipCodeTv, binding.pinyinEt, binding.otherEt, binding.enableFlagCb, binding.noCreditCb,
                binding.enableStoreCb, binding.vipBuyTv, binding.otherStsTv, binding.storeSettingTv, binding.wcs.getRoot(), binding.deleteTv}) { // 编辑客户's views, which this screen doesn't read
            view.setVisibility(View.GONE);
        }
        // Both switches are checked before their listeners are attached, so these initial states
        // do not run the lambdas.
        binding.vipEnableSwitch.setChecked(true);
        binding.allowCreditSwitch.setChecked(true);
        binding.vipEnableSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> enableFlag = isChecked);
        // Turning credit off disables and clears the credit limit field, so saveVip later parses
        // an empty string for maxCredit.
        binding.allowCreditSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            binding.vipTopEt.setEnabled(isChecked);
            if (isChecked) {
                allowCredit = true;
                binding.vipTopEt.setEnabled(true);
            } else {
                allowCredit = false;
                binding.vipTopEt.setEnabled(false);
                binding.vipTopEt.setText("");
            }
        });
        TextViewHelper.appendColoredText(binding.otherInfoTv, "其他信息", "(选填)", R.color.textColor_cdcdcd);
        binding.otherInfoTv.setOnClickListener(v -> toggleOtherInfo());
        binding.vipNameEt.requestFocus();
    }

    @Override
    public void showCode(String code, ObjectType type) {
        // Fills the code field with the generated code; the ObjectType argument is not used here.
        binding.vipCodeEt.setText(code);
    }

    @Override
    public void onVipLoaded(Vip vip) {

    }

    @Override
    public void resetCodeInput() {

    }

    @NoFastClick
    @OnClick(R.id.save_btn)
    public void onViewClicked() {
        saveVip();
    }

    /**
     * Static helper that only calls onViewClicked on the given activity; the join point argument
     * is not read.
     */
    static final void onViewClicked_aroundBody0(VipAddActivity activity, JoinPoint joinPoint) {
        activity.onViewClicked();
    }

    // Fills the pinyin field from the customer name
    @OnTextChanged(value = R.id.vip_name_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onVipNameTextChanged(Editable text) {
        // Runs after every edit, so any manual change to the pinyin field is overwritten whenever
        // the name changes; if getPinyin returns "zhangsan", the field shows "ZHANGSAN".
        binding.vipPinyinEt.setText(PinyinUtils.getPinyin(text.toString()).toUpperCase());
    }

    @OnTextChanged(value = R.id.vip_top_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onVipCreditTopTextChanged(Editable text) {
        // The two-decimal filter is applied to the Editable first, then filterDecimalInput is
        // applied to the field with 6 as its limit.
        DecimalInputHelper.filterTwoDecimals(text);
        DecimalInputHelper.filterDecimalInput(binding.vipTopEt, 6);
    }


    /**
     * Checks fields in a fixed order, focuses the field that fails and stops at the first failure,
     * so nothing reaches the presenter unless every check passes.
     */
    private void saveVip() {
        final String vipCode = binding.vipCodeEt.getText().toString().trim();
        if (TextUtils.isEmpty(vipCode)) {
            binding.vipCodeEt.requestFocus();
            onError2("客户编号不能为空！");
            return;
        } else if (vipCode.length() != 4) {
            binding.vipCodeEt.requestFocus();
            onError2("客户编号不足4位！");
            return;
        }
        final String vipName = binding.vipNameEt.getText().toString().trim();
        if (TextUtils.isEmpty(vipName)) {
            binding.vipNameEt.requestFocus();
            onError2("客户名称不能为空！");
            return;
        }
        if (!PhoneUtils.isNormalText(vipName)) {
            binding.vipNameEt.requestFocus();
            showToast("客户名称不能包含特殊字符");
            return;
        }
        final String mobilePhone = binding.vipMobileEt.getText().toString().trim();
        // Mobile is optional: an empty value skips the format check and is stored as an empty
        // string.
        if (!TextUtils.isEmpty(mobilePhone) && !PhoneUtils.isMobile(mobilePhone)) {
            binding.vipMobileEt.requestFocus();
            onError2("请输入正确手机号！");
            return;
        }
        final String pinyin = binding.vipPinyinEt.getText().toString().trim();
        // The raw text is parsed without trimming, and 0.00 is passed as the fallback value.
        double maxCredit = StringUtils.parseDouble(binding.vipTopEt.getText().toString(), 0.00);
        final String address = binding.vipAddressEt.getText().toString().trim();
        final String description = binding.vipDescriptionEt.getText().toString().trim();
        final String tag = binding.vipTagEt.getText().toString().trim();
        // Unlike mobile, the tag goes through the special-character check even when it is empty.
        if (!PhoneUtils.isNormalText(tag)) {
            binding.vipTagEt.requestFocus();
            showToast("客户标签不能包含特殊字符");
            return;
        }
        Vip vip = new Vip();
        vip.setEnableFlag(enableFlag);
        vip.setVipCode(vipCode);
        vip.setVipName(vipName);
        vip.setMobilePhone(mobilePhone);
        // Pinyin, tag, address and description go through StringUtils.normalize before storage,
        // while code, name and mobile are stored only trimmed.
        vip.setPinYin(StringUtils.normalize(pinyin));
        vip.setAllowCredit(allowCredit);
        vip.setMaxCredit(maxCredit);
        vip.setTag(StringUtils.normalize(tag));
        vip.setAddress(StringUtils.normalize(address));
        vip.setDescription(StringUtils.normalize(description));
        presenter.addVip(vip);
    }

    /**
     * Toggles the optional section and swaps the end icon: a right arrow when collapsed, a down
     * arrow when expanded.
     */
    private void toggleOtherInfo() {
        if (binding.otherInfoLayout.getVisibility() == View.VISIBLE) {
            binding.otherInfoLayout.setVisibility(View.GONE);
            binding.otherInfoTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right_thin, 0);
        } else {
            binding.otherInfoLayout.setVisibility(View.VISIBLE);
            binding.otherInfoTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_thin, 0);
        }
    }

    @Override
    public void onVipChanged(Vip vip, ChangeType changeType) {
        showToast("新增成功");
        // On the default route only the bare event type is posted; any other route gets a Result2
        // carrying the new Vip, with skipMode as its code.
        if (skipMode == SelectRoute.INFO_TO_OPR.ordinal()) {
            EventBus.getDefault().post(EventType.EVENT_VIP_ADD_OR_EDIT);
        } else {
            Result2 result = new Result2(EventType.EVENT_VIP_ADD_OR_EDIT, vip);
            result.code = skipMode;
            EventBus.getDefault().post(result);
        }
        // The screen closes only after the event has been posted.
        finish();
    }
}
