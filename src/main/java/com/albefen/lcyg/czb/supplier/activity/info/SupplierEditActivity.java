/*
 * Edits an existing supplier record: initData asks the presenter to load the record by the "ID"
 * intent extra, onSelected copies the loaded Supplier into the form, and saveSupplier validates
 * the form, writes the values back into that same Supplier object and hands it to
 * presenter.update. onSaved then either posts an EventBus event and closes the screen or sets a
 * result carrying the ID. The supplier, enabled and changed fields carry state between these
 * steps. The rebate field shows a trailing "%" when unfocused, and the focus and text handlers
 * keep that suffix and the 0–100 limit consistent.
 */
package com.albefen.lcyg.czb.supplier.activity.info;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.albefen.lcyg.czb.common.enums.ChangeType;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.ui.DrawableCenterCheckBox;
import com.albefen.lcyg.czb.core.utils.DecimalInputHelper;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.PhoneUtils;
import com.albefen.lcyg.czb.core.utils.PinyinUtils;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.TextViewHelper;
import com.albefen.lcyg.czb.databinding.ActivitySupplierInfoBinding;
import com.albefen.lcyg.czb.supplier.bean.Supplier;
import com.albefen.lcyg.czb.supplier.presenter.SupplierPresenter;
import com.albefen.lcyg.fbj.R;

import view.SupplierAddView;

import org.greenrobot.eventbus.EventBus;
import org.aspectj.lang.JoinPoint;

public class SupplierEditActivity extends BaseActivity<ActivitySupplierInfoBinding> implements SupplierAddView {

    /**
     * Mirrors the enable switch; it is taken from the record in onSelected and updated by the
     * switch listener only when the change is allowed.
     */
    private boolean enabled = true;

    private SupplierPresenter presenter;

    /**
     * saveSupplier mutates this same object before sending it for update, so after a save it no
     * longer holds the loaded values.
     */
    private Supplier supplier;//原供应商数据

    /**
     * Set in saveSupplier when the enable flag differs from the loaded value; nothing here clears
     * it, and onSaved uses it to choose between broadcasting and finishing or returning a result.
     */
    private boolean changed = false;

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new SupplierPresenter(this, this);
        // supplier stays null until showSupplier runs, yet saveSupplier reads it; the switch
        // listener checks it.
        String id = getIntent().getStringExtra("ID");
        presenter.load(id);
    }

    @OnClick(R.id.save_btn)
    public void onViewClicked() {
        saveSupplier();
    }

    /**
     * Takes a JoinPoint it never reads and simply calls onViewClicked on the given activity.
     */
    static final void onViewClicked_aroundBody0(SupplierEditActivity activity, JoinPoint joinPoint) {
        activity.onViewClicked();
    }

    @Override
    public void onSaved(Supplier supplier, ChangeType changeType) {
        showToast("保存成功");
        // Only a change of the enable flag counts here; edits to other fields alone take the else
        // branch, which sets result code 112 with the supplier ID instead of broadcasting.
        if (changed) {
            EventBus.getDefault().post(EventType.EVENT_SUPPLIER_ADD_OR_EDIT);
            finish();
        } else {
            ActivityNavigator.setResultWithExtras(this, 112,
                    new String[]{"ID"}, new Object[]{this.supplier.getId()});
        }
    }

    @Override
    protected void init() {
        binding.toolbar.setTitleText("编辑供商");
        binding.switchBtn.setOnClickListener(v -> {
            // The checkbox has already toggled when this runs, so unchecked means the user is
            // trying to disable the supplier; with a positive balance, e.g. 50.0, the click is
            // undone by flipping the check back and enabled keeps its old value.
            if (!binding.switchBtn.isChecked() && supplier != null
                    && NullSafe.toDouble(supplier.getAccountBalance()) > 0) {
                ((DrawableCenterCheckBox) v).setChecked(!((DrawableCenterCheckBox) v).isChecked());
                showError("有应付欠款未结清");
            } else {
                enabled = binding.switchBtn.isChecked();
            }
        });
        binding.toolbar.setTitleImageIcon(R.drawable.ic_change_date_checked);
        binding.toolbar.setTitleImageVisibility(true);
        binding.toolbar.setTitleImageClick(v -> saveSupplier());
        // The code is read-only on screen, yet saveSupplier still validates it because it reads
        // the code back from this field.
        binding.codeEt.setEnabled(false);
        TextViewHelper.appendColoredText(binding.choseTv, "其他信息", "(选填)",
                R.color.textColor_cdcdcd);
        binding.choseTv.setOnClickListener(v -> toggleOtherInfo());
    }

    /**
     * 显示/隐藏其他信息
     */
    private void toggleOtherInfo() {
        // Uses the layout's current visibility as the state, so it stays in step with onSelected,
        // which may already have expanded the section.
        if (binding.layout.getVisibility() == View.VISIBLE) {
            binding.layout.setVisibility(View.GONE);
            binding.choseTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right_thin, 0);
        } else {
            binding.layout.setVisibility(View.VISIBLE);
            binding.choseTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_thin, 0);
        }
    }

    @Override
    public void onSelected(Supplier supplier) {
        this.supplier = supplier;
        enabled = supplier.getEnableFlag();
        binding.switchBtn.setChecked(enabled);
        binding.codeEt.setText(supplier.getSupplierCode());
        // Setting the name fires the name watcher and recomputes the pinyin; the stored pinyin is
        // written a few steps later, so the stored value is what ends up shown.
        binding.nameEt.setText(supplier.getSupplierName());
        binding.nameEt.requestFocus();
        // Puts the cursor after the name so typing appends to it.
        binding.nameEt.setSelection(supplier.getSupplierName().length());
        binding.phoneEt.setText(supplier.getMobilePhone());
        binding.tagEt.setText(supplier.getTag());
        binding.pinyinTv.setText(supplier.getPinYin());
        if (NullSafe.isEmpty(supplier.getRebate())) {
            binding.rebateEt.setText("");
        } else {
            // The stored rebate is shown with a "%" suffix, which also makes the rebate text
            // watcher skip its range check.
            binding.rebateEt.setText(MoneyUtils.format(supplier.getRebate()) + "%");
        }
        binding.debtTv.setText(MoneyUtils.formatMoney(supplier.getAccountBalance()));
        binding.qqEt.setText(supplier.getQq());
        binding.emailEt.setText(supplier.getEmail());
        binding.addressEt.setText(supplier.getAddress());
        binding.commentEt.setText(supplier.getDescription());
        // A rebate of 0.0 counts as empty, so the optional section is expanded only for a non-zero
        // rebate or some non-empty optional text; otherwise its visibility is left unchanged.
        if (NullSafe.orDefault(supplier.getRebate(), 0.0) != 0.0
                || !TextUtils.isEmpty(supplier.getTag())
                || !TextUtils.isEmpty(supplier.getQq())
                || !TextUtils.isEmpty(supplier.getEmail())
                || !TextUtils.isEmpty(supplier.getAddress())
                || !TextUtils.isEmpty(supplier.getDescription())) {//有其他信息
            binding.layout.setVisibility(View.VISIBLE);
            binding.choseTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_thin, 0);
        }
    }

    /**
     * 检查&&保存
     */
    private void saveSupplier() {
        // Checks run in screen order and stop at the first failure, focusing the offending field;
        // nothing is written to supplier unless every check passes.
        String code = binding.codeEt.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            binding.codeEt.requestFocus();
            onError2("供商编号不能为空！");
            return;
        }

        // The trimmed code must be exactly four characters long.
        if (code.length() != 4) {
            binding.codeEt.requestFocus();
            onError2("供商编号不足4位！");
            return;
        }

        String name = binding.nameEt.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            binding.nameEt.requestFocus();
            onError2("供商名称不能为空！");
            return;
        }
        if (!PhoneUtils.isValidText(name)) {
            binding.nameEt.requestFocus();
            showToast("供商名称不能包含非法字符");
            return;
        }


        String phone = binding.phoneEt.getText().toString().trim();
        // Phone, QQ and email are optional and checked only when non-empty, whereas the tag goes
        // through isValidText even when empty.
        if (!TextUtils.isEmpty(phone) && !PhoneUtils.isMobile(phone)) {
            binding.phoneEt.requestFocus();
            onError2("请输入正确手机号！");
            return;
        }

        Double rebate = null;
        String rebateTransString;
        // Drops the last character when the text contains "%", relying on the suffix being at the
        // end, e.g. "12.5%" becomes "12.5" and parses to 12.5; an empty field leaves rebate null.
        if (binding.rebateEt.getText().toString().contains("%")) {
            rebateTransString = binding.rebateEt.getText().toString().substring(0, binding.rebateEt.getText().toString().length() - 1);
        } else {
            rebateTransString = binding.rebateEt.getText().toString();
        }
        if (!TextUtils.isEmpty(rebateTransString)) {
            rebate = Double.parseDouble(rebateTransString);
        }
        // Values above 100 are rejected; exactly 100 is accepted.
        if (rebate != null && rebate > 100.0) {
            binding.rebateEt.requestFocus();
            showToast("固定返利不能大于100");
            return;
        }

        String qq = binding.qqEt.getText().toString().trim();
        if (!TextUtils.isEmpty(qq) && !PhoneUtils.isQq(qq)) {
            binding.qqEt.requestFocus();
            showToast("请输入正确QQ！");
            return;
        }

        String email = binding.emailEt.getText().toString().trim();
        if (!TextUtils.isEmpty(email) && !PhoneUtils.isEmail(email)) {
            binding.emailEt.requestFocus();
            showToast("请输入正确的邮箱格式！");
            return;
        }

        String tag = binding.tagEt.getText().toString().trim();
        if (!PhoneUtils.isValidText(tag)) {
            binding.tagEt.requestFocus();
            showToast("供商标签不能包含特殊字符");
            return;
        }

        String pinyin = binding.pinyinTv.getText().toString().trim();
        String address = binding.addressEt.getText().toString().trim();
        String comment = binding.commentEt.getText().toString().trim();

        // This comparison has to run before setEnableFlag below overwrites the loaded value,
        // otherwise a change could never be detected.
        if (supplier.getEnableFlag() != enabled) {
            changed = true;
        }

        supplier.setEnableFlag(enabled);
        supplier.setSupplierCode(code);
        supplier.setSupplierName(name);
        supplier.setMobilePhone(phone);
        supplier.setPinYin(pinyin);
        supplier.setRebate(rebate);
        supplier.setQq(qq);
        supplier.setEmail(email);
        supplier.setAddress(address);
        supplier.setDescription(comment);
        supplier.setTag(tag);

        presenter.update(supplier);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supplier_info;
    }

    @OnFocusChange(R.id.supplier_rebate_et)
    public void onFocusChanged(boolean hasFocus) {
        // Empty text is left alone. Gaining focus strips every "%" for editing; losing focus
        // appends one if absent, e.g. "15" becomes "15%"; the cursor then goes to the end.
        String content = binding.rebateEt.getText().toString().trim();
        if (TextUtils.isEmpty(content))
            return;
        if (hasFocus) {
            if (content.contains("%")) {
                content = content.replaceAll("%", "");
            }
        } else {
            if (!content.contains("%")) {
                content = content + "%";
            }
        }
        // This setText triggers onSupplierDiscountTextChanged, which returns early once the "%" is
        // present.
        binding.rebateEt.setText(content);
        binding.rebateEt.setSelection(content.length());
    }

    @OnTextChanged(value = R.id.supplier_rebate_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onSupplierDiscountTextChanged(Editable editable) {
        DecimalInputHelper.filterTwoDecimals(editable);
        String content = editable.toString();
        // Text with "%" is the formatted display and is not parsed. Otherwise a value above 100 is
        // replaced by "100", e.g. "150" becomes "100"; that replace re-enters this watcher, which
        // then stops because 100 is not above 100.
        if (TextUtils.isEmpty(editable) || content.contains("%")) {
            return;
        }
        double rebate = Double.parseDouble(editable.toString());
        if (rebate > 100.0)
            editable.replace(0, editable.length(), "100");
    }

    @OnTextChanged(value = R.id.supplier_name_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onSupplierNameTextChanged(Editable editable) {
        // Recomputed on every edit, so the upper-cased pinyin always follows the current name.
        binding.pinyinTv.setText(PinyinUtils.toPinyin(editable.toString()).toUpperCase());
    }
}
