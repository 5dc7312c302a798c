/*
 * Screen for creating a Dg record. At start it asks CodePresenter for a new code, which arrives in
 * showCode and fills the code field. Each name change refills the pinyin field with the name's
 * uppercase pinyin. Save checks the code, the name and the phone in that order, stops at the first
 * failure with a message, and otherwise builds a Dg and passes it to DgPresenter.save. A
 * successful save arrives in onDgChanged, which shows a message, posts EVENT_DG_ADD_OR_EDIT and
 * closes the screen.
 */
package com.albefen.lcyg.czb.dg.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;

import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.albefen.lcyg.czb.common.enums.ChangeType;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.ObjectType;
import com.albefen.lcyg.czb.common.enums.PermissionType;
import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.PhoneUtils;
import com.albefen.lcyg.czb.core.utils.PinyinUtils;
import com.albefen.lcyg.czb.core.utils.SpecialCharUtils;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.databinding.ActivityDgInfoBinding;
import com.albefen.lcyg.czb.dg.bean.Dg;
import com.albefen.lcyg.czb.dg.presenter.DgPresenter;
import com.albefen.lcyg.fbj.R;

import org.greenrobot.eventbus.EventBus;

import dgviews.DgListView;

import app.view.BaseDialogListener;

import app.presenter3.CodePresenter;
import org.aspectj.lang.JoinPoint;

public class DgAddActivity extends BaseActivity<ActivityDgInfoBinding> implements DgListView, BaseDialogListener {
    private DgPresenter dgPresenter;
    /**
     * Mirrors switchBtn. It starts true to match the switch being checked in init.
     */
    private boolean enableFlag = true;

    @OnTextChanged(value = R.id.name_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onDgNameTextChanged(Editable editable) {
        // Rewritten on every name change, so a hand edit to the pinyin field is lost once the name
        // changes again.
        binding.pinyinEt.setText(PinyinUtils.toPinyin(editable.toString()).toUpperCase());
    }

    @NoFastClick
    @OnClick(R.id.save_btn)
    public void onViewClicked() {
        submitDg();
    }

    /**
     * Static entry that forwards to onViewClicked on the given activity; joinPoint is not read.
     */
    static final void onViewClicked_aroundBody0(DgAddActivity activity, JoinPoint joinPoint) {
        activity.onViewClicked();
    }

    private void submitDg() {
        String code = binding.codeEt.getText().toString().trim();
        if(TextUtils.isEmpty(code)) {
            onError2("编号不能为空！");
            return;
        }
        // Only the length is checked: after trimming, the code must be exactly 2 characters, so
        // "07" passes and "7" fails.
        if(code.length() != 2) {
            onError2("请输入2位数字编号！");
            return;
        }
        String name = binding.nameEt.getText().toString().trim();
        if(TextUtils.isEmpty(name)) {
            onError2("名称不能为空！");
            return;
        }
        // The name must be non-empty after trimming and must pass
        // SpecialCharUtils.containsSpecialChar.
        if(SpecialCharUtils.containsSpecialChar(name)) {
            onError2("名称不能包含特殊字符");
            return;
        }
        String phone = binding.phoneEt.getText().toString().trim();
        // The length-11 check runs before PhoneUtils.isMobile, and both failures show the same
        // message. An empty phone also fails here, so a phone number is required.
        if(phone.length() != 11) {
            onError2("请输入正确手机号！");
            return;
        }
        if(!PhoneUtils.isMobile(phone)) {
            onError2("请输入正确手机号！");
            return;
        }
        Dg dg = new Dg();
        dg.setEnableFlag(enableFlag);
        dg.setDgCode(code);
        dg.setDgName(name);
        dg.setMobilePhone(phone);
        // Pinyin is read from the field, so a hand edit is kept; it is passed through
        // StringUtils.normalize before saving.
        dg.setPinyin(StringUtils.normalize(binding.pinyinEt.getText().toString().trim()));
        // A checked box stores the KH_MC permission string; an unchecked box stores an empty
        // string.
        dg.setPermission(binding.vipCbx.isChecked() ? PermissionType.KH_MC.getPermission() : "");

        dgPresenter.save(dg);
    }

    @Override
    public void resetCodeInput() {}

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dg_info;
    }

    @Override
    protected void init() {
        binding.toolbar.setTitleText("新增导购");
        binding.switchBtn.setChecked(true);
        binding.switchBtn.setOnCheckedChangeListener((buttonView, isChecked) -> enableFlag = isChecked);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        dgPresenter = new DgPresenter(this, this);
        // The generated code is delivered to showCode.
        new CodePresenter<>(this, this).generateCode(ObjectType.DG);
    }

    @Override
    public void onDgLoaded(Dg dg) {}

    @Override
    public void onDgChanged(Dg dg, ChangeType changeType) {
        // onError2 is used here only to display the success text.
        onError2("导购新增成功");
        // DgActivity reacts to this event by clearing its search text, which reloads its list.
        EventBus.getDefault().post(EventType.EVENT_DG_ADD_OR_EDIT);
        finish();
    }

    @Override
    public void showCode(String code, ObjectType type) {
        binding.codeEt.setText(code);
        // Puts the cursor after the code so that further typing appends to it.
        binding.codeEt.setSelection(code.length());
    }

}
