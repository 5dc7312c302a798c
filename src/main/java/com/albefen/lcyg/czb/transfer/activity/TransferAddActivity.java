/*
 * Form for creating a new ShipInfo record. On start, SupplyShipEditPresenter is created and
 * CodePresenter is asked for a generated code, which arrives in showCode. Saving checks the fields
 * in order and, if all pass, builds a ShipInfo and hands it to presenter.addSupplyShip. onSaved
 * then posts EVENT_TRANSFER_ADD_OR_EDIT so the list screen clears its search and reloads, and
 * closes this screen. The pinyin field follows the name field on every edit.
 */
package com.albefen.lcyg.czb.transfer.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;
import butterknife.OnTextChanged;

import app.presenter3.CodePresenter;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.ObjectType;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.PhoneUtils;
import com.albefen.lcyg.czb.core.utils.PinyinUtils;
import com.albefen.lcyg.czb.core.utils.SpecialCharUtils;
import com.albefen.lcyg.czb.core.utils.TextViewHelper;
import com.albefen.lcyg.czb.databinding.ActivityTransferInfoBinding;
import com.albefen.lcyg.fbj.R;

import org.aspectj.lang.JoinPoint;
import ship.ShipInfo;

import view.SupplyShipEditView;

import org.greenrobot.eventbus.EventBus;

import presenter.SupplyShipEditPresenter;
import app.view.BaseDialogListener;

public class TransferAddActivity extends BaseActivity<ActivityTransferInfoBinding> implements SupplyShipEditView, BaseDialogListener {

    /**
     * Starts true to match the switch, which init checks; the switch listener keeps it in sync.
     */
    private boolean enabled = true;
    private Drawable expandDrawable, collapseDrawable;
    private SupplyShipEditPresenter presenter;

    /**
     * Checks run in order and stop at the first failure, each showing one message. Input is
     * trimmed first, so " 1234 " passes as code "1234" while "12" fails as too short. The name and
     * plate checks are delegated to SpecialCharUtils and PhoneUtils.isValidCarNo.
     */
    private void saveTransfer() {
        String code = binding.codeEt.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            onError2("单位编号不能为空！");
            return;
        }
        if (code.length() != 4) {
            onError2("单位编号不足4位！");
            return;
        }

        String name = binding.nameEt.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            onError2("单位名称不能为空！");
            return;
        }
        if (SpecialCharUtils.containsSpecialChar(name)) {
            showToast("单位名称不能包含特殊字符");
            return;
        }

        String plate = binding.carNoEt.getText().toString().trim();
        if (TextUtils.isEmpty(plate)) {
            onError2("车牌号码不能为空！");
            return;
        }
        if (!PhoneUtils.isValidCarNo(plate)) {
            onError2("车牌号码不能包含特殊字符");
            return;
        }

        String phone = binding.phoneEt.getText().toString().trim();
        // Only the phone check moves focus to its field. An empty value is rejected before the
        // mobile-number check runs.
        if (TextUtils.isEmpty(phone) || !PhoneUtils.isMobileNumber(phone)) {
            binding.phoneEt.requestFocus();
            onError2("请输入正确手机号！");
            return;
        }

        // Pinyin comes from the label filled by onVipNameTextChanged, not from a field the user
        // types in. Email, address and comment are optional and are not checked.
        String pinyin = binding.pinyinTv.getText().toString().trim();
        String email = binding.emailEt.getText().toString().trim();
        String address = binding.addressEt.getText().toString().trim();
        String description = binding.commentEt.getText().toString().trim();

        ShipInfo info = new ShipInfo();
        // Taken from the switch state that the listener keeps in enabled.
        info.setEnableFlag(enabled);
        info.setDwCode(code);
        info.setDwName(name);
        info.setCarNo(plate);
        info.setMobilePhone(phone);
        info.setPinyin(pinyin);
        info.setAddress(address);
        info.setEmail(email);
        info.setDescription(description);
        presenter.addSupplyShip(info);
    }

    /**
     * Visible panel: hide it and show the collapse arrow. Hidden panel: show it and show the
     * expand arrow.
     */
    private void toggleOtherInfo() {
        if (binding.layout.getVisibility() == View.VISIBLE) {
            binding.layout.setVisibility(View.GONE);
            binding.choseTv.setCompoundDrawablesWithIntrinsicBounds(null, null, collapseDrawable, null);
        } else {
            binding.layout.setVisibility(View.VISIBLE);
            binding.choseTv.setCompoundDrawablesWithIntrinsicBounds(null, null, expandDrawable, null);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new SupplyShipEditPresenter(this, this);
        // The generated code arrives in showCode and fills the code field, where the user
        // can still edit it.
        new CodePresenter<>(this, this).generateCode(ObjectType.CYDW);
    }

    @Override
    protected void init() {
        binding.toolbar.setTitleText("新增承运单位");
        binding.switchBtn.setChecked(true);
        binding.switchBtn.setOnCheckedChangeListener((buttonView, isChecked) -> enabled = isChecked);
        expandDrawable = getResources().getDrawable(R.drawable.ic_arrow_down_thin);
        collapseDrawable = getResources().getDrawable(R.drawable.ic_arrow_right_thin);
        TextViewHelper.appendColoredText(binding.choseTv, "其他信息", "(选填)", R.color.textColor_cdcdcd);
        binding.choseTv.setOnClickListener(view -> toggleOtherInfo());
        binding.nameEt.requestFocus();
    }

    @Override
    public void showCode(String code, ObjectType objectType) {
        binding.codeEt.setText(code);
        // Puts the cursor after the generated code so the user can type on from its end.
        binding.codeEt.setSelection(code.length());
    }

    @Override
    public void resetCodeInput() {
    }

    @OnClick(R.id.save_btn)
    public void onViewClicked() {
        saveTransfer();
    }

    static final void onViewClickedBody(TransferAddActivity activity, JoinPoint joinPoint) {
        activity.onViewClicked();
    }

    @OnTextChanged(value = R.id.name_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onVipNameTextChanged(Editable editable) {
        // Recomputed from the full name on each change and upper-cased; saveTransfer reads this
        // label back.
        binding.pinyinTv.setText(PinyinUtils.toPinyin(editable.toString()).toUpperCase());
    }

    @Override
    public void onSaved() {
        showToast("新增成功");
        // TransferActivity listens for this event and clears its search box, which reloads its
        // list.
        EventBus.getDefault().post(EventType.EVENT_TRANSFER_ADD_OR_EDIT);
        this.finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transfer_info;
    }

    @Override
    public void showSupplyShip(ShipInfo info) {

    }

    public void onEditSuccess() {

    }
}
