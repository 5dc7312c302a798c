/*
 * Screen for creating a new supplier. On start it asks a CodePresenter for a supplier code, which
 * arrives through showCode. As the user types, it keeps the rebate field from going above 100 and
 * keeps the pinyin label in step with the name. Pressing save runs saveSupplier, which checks the
 * fields in order, stops at the first bad one with focus on it, and hands a filled Supplier to
 * SupplierPresenter.create. When success is reported through onSaved, the result is posted on
 * EventBus and the screen closes.
 */
package com.albefen.lcyg.czb.supplier.activity.info;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import app.supplier.SupplierCache;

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
import com.albefen.lcyg.czb.databinding.ActivitySupplierInfoBinding;
import com.albefen.lcyg.czb.supplier.bean.Supplier;
import com.albefen.lcyg.czb.supplier.presenter.SupplierPresenter;
import com.albefen.lcyg.fbj.R;

import view.SupplierAddView;

import org.greenrobot.eventbus.EventBus;

import app.presenter3.CodePresenter;

import app.view.BaseDialogListener;
import org.aspectj.lang.JoinPoint;

/**
 * 新增供应商页
 */
public class SupplierAddActivity extends BaseActivity<ActivitySupplierInfoBinding> implements SupplierAddView, BaseDialogListener {

    /**
     * 来源模式
     */
    private int skipMode;
    /**
     * Starts true to match the switch, which init also sets checked. The switch listener keeps it
     * updated, and saveSupplier copies it into the supplier.
     */
    private boolean enableFlag = true;
    private SupplierPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supplier_info;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Without the extra, INFO_TO_OPR's ordinal is used, and that value decides the event shape
        // in onSaved.
        skipMode = getIntent().getIntExtra("SKIP_MODE", SelectRoute.INFO_TO_OPR.ordinal());
        presenter = new SupplierPresenter(this, this);
        // The presenter is not kept, and the generated code comes back through showCode.
        new CodePresenter<>(this, this).generateCode(ObjectType.SUPPLIER);
    }

    @Override
    protected void init() {
        binding.toolbar.setTitleText("新增供商");
        binding.switchBtn.setChecked(true);
        binding.switchBtn.setOnCheckedChangeListener((buttonView, isChecked) -> enableFlag = isChecked);
        TextViewHelper.appendColoredText(binding.choseTv, "其他信息", "(选填)", R.color.textColor_cdcdcd);
        binding.choseTv.setOnClickListener(v -> toggleOtherInfo());
        binding.nameEt.requestFocus();
    }

    @Override
    public void onSelected(Supplier supplier) {

    }

    @Override
    public void showCode(String serialCode, ObjectType type) {
        binding.codeEt.setText(serialCode);
    }

    @OnFocusChange(R.id.supplier_rebate_et)
    public void onFocusChanged(boolean isFocus) {
        // Empty text is left alone, so focus changes never produce a bare "%".
        String rebate = binding.rebateEt.getText().toString().trim();
        if (TextUtils.isEmpty(rebate)) {
            return;
        }
        // Gaining focus strips the percent sign for editing and losing focus appends one. For
        // example, "12.5" becomes "12.5%" on blur and "12.5" again on focus.
        if (isFocus) {
            if (rebate.contains("%")) {
                rebate = rebate.replaceAll("%", "");
            }
        } else {
            if (!rebate.contains("%")) {
                rebate = rebate + "%";
            }
        }
        // setText resets the caret, so it is moved to the end. The same setText also fires
        // onSupplierDiscountTextChanged.
        binding.rebateEt.setText(rebate);
        binding.rebateEt.setSelection(rebate.length());
    }

    @OnTextChanged(value = R.id.supplier_rebate_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onSupplierDiscountTextChanged(Editable s) {
        DecimalInputHelper.filterTwoDecimals(s);
        if (!TextUtils.isEmpty(s)) {
            String text = s.toString();
            // Text with a "%" is skipped, so the formatted value "50%" is never parsed, while a
            // typed "150" is replaced by "100".
            if (!text.contains("%") && Double.parseDouble(s.toString()) > 100) {
                s.replace(0, s.length(), "100");
            }
        }
    }

    @OnTextChanged(value = R.id.supplier_name_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onSupplierNameTextChanged(Editable s) {
        // The pinyin label follows each name edit in upper case, and saveSupplier reads it back as
        // the supplier's pinyin.
        binding.pinyinTv.setText(PinyinUtils.toPinyin(s.toString()).toUpperCase());
    }

    /**
     * 切换是否显示其他信息
     */
    private void toggleOtherInfo() {
        // The arrow icon points right when the optional section is hidden and down when it is
        // shown.
        if (binding.layout.getVisibility() == View.VISIBLE) {
            binding.layout.setVisibility(View.GONE);
            binding.choseTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right_thin, 0);
        } else {
            binding.layout.setVisibility(View.VISIBLE);
            binding.choseTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_thin, 0);
        }
    }

    @NoFastClick
    @OnClick(R.id.save_btn)
    public void onViewClicked() {
        saveSupplier();
    }

    /**
     * Static helper that takes the activity and a JoinPoint and only calls onViewClicked on that
     * activity.
     */
    static final void onViewClicked_aroundBody0(SupplierAddActivity activity, JoinPoint joinPoint) {
        activity.onViewClicked();
    }

    /**
     * 填入下一个供应商编号，没有供应商时从1001开始
     */
    @Override
    public void resetCodeInput() {
        // With no cached supplier the code starts at 1001. Otherwise it is the last supplier's
        // code parsed as an integer plus one, so "1005" gives "1006".
        Supplier lastSupplier = SupplierCache.getInstance().getLastSupplier();
        if (lastSupplier == null)
            binding.codeEt.setText(String.valueOf(1001));
        else
            binding.codeEt.setText(String.valueOf(Integer.valueOf(lastSupplier.getSupplierCode()) + 1));
    }

    @Override
    public void onSaved(Supplier supplier, ChangeType type) {
        showToast("新增成功");
        // The default route posts only the event type. Any other route posts a Result2 carrying
        // the new supplier, with skipMode as its code, so the receiver can tell which route opened
        // the screen.
        if (skipMode == SelectRoute.INFO_TO_OPR.ordinal()) {
            EventBus.getDefault().post(EventType.EVENT_SUPPLIER_ADD_OR_EDIT);
        } else {
            Result2 result = new Result2(EventType.EVENT_SUPPLIER_ADD_OR_EDIT, supplier);
            result.code = skipMode;
            EventBus.getDefault().post(result);
        }
        finish();
    }

    // 保存供应商信息
    private void saveSupplier() {
        // Checks run in screen order, and each failure focuses the field, shows a message and
        // returns, so nothing reaches the presenter until all pass.
        String supplierCode = binding.codeEt.getText().toString().trim();
        if (TextUtils.isEmpty(supplierCode)) {
            binding.codeEt.requestFocus();
            onError2("供商编号不能为空！");
            return;
        }
        // The code must be exactly four characters long, so a code such as 1001 passes.
        if (supplierCode.length() != 4) {
            binding.codeEt.requestFocus();
            onError2("供商编号不足4位！");
            return;
        }

        String supplierName = binding.nameEt.getText().toString().trim();
        if (TextUtils.isEmpty(supplierName)) {
            binding.nameEt.requestFocus();
            onError2("供商名称不能为空！");
            return;
        }

        if (!PhoneUtils.isValidText(supplierName)) {
            binding.nameEt.requestFocus();
            showToast("供商名称不能包含非法字符");
            return;
        }

        // Phone, QQ and email are optional, and each is validated only when non-empty.
        String supplierPhone = binding.phoneEt.getText().toString().trim();
        if (!TextUtils.isEmpty(supplierPhone) && !PhoneUtils.isMobilePhone(supplierPhone)) {
            binding.phoneEt.requestFocus();
            onError2("请输入正确手机号！");
            return;
        }

        String inputValue = binding.rebateEt.getText().toString();
        String rebate = null;
        Double discount;
        // A "%" is taken to be the last character and cut off, so "50%" gives "50" and a discount
        // of 50.0. An empty field gives a null discount.
        if (inputValue.contains("%")) {
            rebate = inputValue.substring(0, inputValue.length() - 1);
        } else {
            rebate = binding.rebateEt.getText().toString();
        }
        if (TextUtils.isEmpty(rebate)) {
            discount = null;
        } else {
            discount = Double.parseDouble(rebate);
        }
        // Values above 100 are refused here as well as being capped while typing.
        if (discount != null &&  discount > 100) {
            binding.rebateEt.requestFocus();
            showToast("固定返利不能大于100");
            return;
        }
        String supplierQQ = binding.qqEt.getText().toString().trim();
        if (!TextUtils.isEmpty(supplierQQ) && !PhoneUtils.isQq(supplierQQ)) {
            binding.qqEt.requestFocus();
            showToast("请输入正确QQ！");
            return;
        }
        String supplierEmail = binding.emailEt.getText().toString().trim();
        if (!TextUtils.isEmpty(supplierEmail) && !PhoneUtils.isEmail(supplierEmail)) {
            binding.emailEt.requestFocus();
            showToast("请输入正确的邮箱格式！");
            return;
        }

        String tag = binding.tagEt.getText().toString().trim();
        // Unlike phone, QQ and email, the tag is passed to isValidText even when empty.
        if (!PhoneUtils.isValidText(tag)) {
            binding.tagEt.requestFocus();
            showToast("供商标签不能包含特殊字符");
            return;
        }
        String pinyin = binding.pinyinTv.getText().toString().trim();
        String address = binding.addressEt.getText().toString().trim();
        String comment = binding.commentEt.getText().toString().trim();

        // Pinyin, tag, QQ, email, address and description go through emptyToNull before being set.
        // The code, name and phone are set as trimmed.
        Supplier supplier = new Supplier();
        supplier.setEnableFlag(enableFlag);
        supplier.setSupplierCode(supplierCode);
        supplier.setSupplierName(supplierName);
        supplier.setMobilePhone(supplierPhone);
        supplier.setPinYin(StringUtils.emptyToNull(pinyin));
        supplier.setTag(StringUtils.emptyToNull(tag));
        supplier.setRebate(discount);
        supplier.setQq(StringUtils.emptyToNull(supplierQQ));
        supplier.setEmail(StringUtils.emptyToNull(supplierEmail));
        supplier.setAddress(StringUtils.emptyToNull(address));
        supplier.setDescription(StringUtils.emptyToNull(comment));
        presenter.create(supplier);
    }
}
