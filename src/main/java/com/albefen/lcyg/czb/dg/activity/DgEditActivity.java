/*
 * Edits one existing Dg record that arrives as the serializable "DG" intent extra. The record is
 * reloaded through DgPresenter by id, and onDgLoaded fills the form from the result. saveDg
 * validates name and phone, writes the form into that record and calls presenter.update. Deletion
 * goes through a confirmation dialog. onDgChanged either broadcasts EVENT_DG_ADD_OR_EDIT and
 * finishes, or sets result code 112 with the record id and stays open, depending on whether the
 * enable flag was changed or the record deleted.
 */
package com.albefen.lcyg.czb.dg.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.common.enums.ChangeType;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.PermissionType;
import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.ActivityUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.PhoneUtils;
import com.albefen.lcyg.czb.core.utils.PinyinUtils;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.databinding.ActivityDgInfoBinding;
import com.albefen.lcyg.czb.dg.bean.Dg;
import com.albefen.lcyg.czb.dg.presenter.DgPresenter;
import com.albefen.lcyg.fbj.R;

import org.greenrobot.eventbus.EventBus;

import dgviews.DgListView;
import org.aspectj.lang.JoinPoint;

/**
 * 修改导购
 */
public class DgEditActivity extends BaseActivity<ActivityDgInfoBinding> implements DgListView {

    /**
     * First the intent copy, then replaced by the freshly loaded record; saveDg mutates this
     * object before sending it.
     */
    private Dg dg;
    private DgPresenter presenter;
    /**
     * Mirrors the switch state and defaults to true when the loaded record has no enable flag.
     */
    private boolean enabled = true;
    /**
     * Set once a save flips the enable flag, and never reset, so later callbacks also close the
     * screen.
     */
    private boolean changed = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dg_info;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        binding.codeEt.setEnabled(false);
        this.presenter = new DgPresenter(this, this);
        dg = (Dg) getIntent().getSerializableExtra("DG");
        // With no extra the screen reports missing data and skips loading, so the form stays
        // empty.
        if (dg == null){
            ActivityUtils.onDataMissing(this);
            return;
        }
        presenter.load(dg.getId());
    }

    @Override
    protected void init() {
        binding.toolbar.setTitleText("编辑导购");
        binding.deleteTv.setVisibility(View.VISIBLE);
        // setChecked in onDgLoaded also triggers this listener when the state changes, keeping
        // enabled in step with the switch.
        binding.switchBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            this.enabled = isChecked;
        });
    }

    @OnClick({R.id.delete_tv, R.id.save_btn})
    @NoFastClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.save_btn:
                saveDg();
                break;
            case R.id.delete_tv:
                // The presenter delete runs only from the positive button; cancel just closes the
                // dialog.
                new MaterialDialog.Builder(this)
                        .title("系统提示")
                        .content("确认删除该导购?")
                        .positiveText("确定")
                        .onPositive((dialog, which) -> presenter.delete(dg))
                        .negativeText("取消")
                        .show();
                break;
        }
    }

    static final void onViewClicked_aroundBody0(DgEditActivity activity, View view, JoinPoint joinPoint) {
        activity.onViewClicked(view);
    }

    @Override
    public void onDgLoaded(Dg dg) {
        // booleanOrDefault with true means a null delete flag is treated as deleted. The error
        // dialog broadcasts the event so listeners can refresh, then closes the screen.
        if (dg == null || NullSafe.booleanOrDefault(dg.getDelFlag(), true)) {
            showErrorDialog("导购不存在 请重试", false, dialog -> {
                EventBus.getDefault().post(EventType.EVENT_DG_ADD_OR_EDIT);
                finish(); });
            return;
        }

        this.dg = dg;
        // A null enable flag keeps the current value, true on first load.
        this.enabled = NullSafe.booleanOrDefault(dg.getEnableFlag(), enabled);
        binding.switchBtn.setChecked(enabled);
        binding.codeEt.setText(dg.getDgCode());
        binding.nameEt.setText(dg.getDgName());
        binding.phoneEt.setText(dg.getMobilePhone());
        // Setting the name above fires onDgNameTextChanged and regenerates pinyin, so the stored
        // pinyin must be set after it to win.
        binding.pinyinEt.setText(dg.getPinyin());

        // The checkbox is left untouched when permission is null; otherwise it is checked only for
        // the KH_MC permission value.
        if (dg.getPermission() != null) {
            binding.vipCbx.setChecked(dg.getPermission().equals(PermissionType.KH_MC.getPermission()));
        }
    }

    @Override
    public void onDgChanged(Dg dg, ChangeType changeType) {
        // Save and update show a toast; delete does not.
        if (changeType != ChangeType.DELETE) {
            showToast("保存成功");
        }
        // Example: toggling the switch and saving sets changed, so the screen broadcasts and
        // finishes; saving only a new name returns result 112 with the id and keeps the screen
        // open.
        if (changed || changeType == ChangeType.DELETE) {
            EventBus.getDefault().post(EventType.EVENT_DG_ADD_OR_EDIT);
            finish();
        } else {
            ActivityNavigator.setResultWithExtras(this, 112,
                    new String[]{"ID"}, new Object[]{dg.getId()});
        }
    }

    @OnTextChanged(value = R.id.name_et,
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onDgNameTextChanged(Editable s) {
        // Every name change overwrites the pinyin field with upper-cased pinyin, replacing any
        // manual edit there.
        binding.pinyinEt.setText(PinyinUtils.getPinyin(s.toString()).toUpperCase());
    }

    private void saveDg() {
        String name = binding.nameEt.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            onError2("名称不能为空！");
            return;
        }
        if (!PhoneUtils.isNormalText(name)) {
            onError2("名称不能包含特殊字符");
            return;
        }

        String phone = binding.phoneEt.getText().toString().trim();
        // The length check requires exactly 11 characters before isMobile runs; both failures show
        // the same message.
        if (phone.length() != 11) {
            onError2("请输入正确手机号！");
            return;
        }
        if (!PhoneUtils.isMobile(phone)) {
            onError2("请输入正确手机号！");
            return;
        }

        // Compares against the stored flag before it is overwritten on the next line; a null
        // stored flag always counts as a change.
        if (dg.getEnableFlag() == null || dg.getEnableFlag() != enabled) {
            changed = true;
        }
        dg.setEnableFlag(enabled);
        dg.setDgName(name);
        dg.setMobilePhone(phone);

        String pinyin = binding.pinyinEt.getText().toString().trim();
        // A blank pinyin field is stored as null rather than as an empty string.
        dg.setPinyin(StringUtils.emptyToNull(pinyin));

        presenter.update(dg);
    }
}
