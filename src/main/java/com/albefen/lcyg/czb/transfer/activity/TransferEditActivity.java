/*
 * Screen for editing one carrier record. initData asks SupplyShipEditPresenter to load the record
 * named by the intent's "ID" extra. The presenter calls back showSupplyShip, which either fills
 * the form or, for a missing or deleted record, posts a refresh event and closes. The save button
 * goes through NoFastClickAspect into submitForm, which checks the name, plate and phone, copies
 * the fields into the loaded ShipInfo and passes it to updateSupplyShip; the presenter then calls
 * onSaved. enableFlag mirrors the switch, and dataChanged records whether the enabled state moved
 * away from the loaded one, which decides how onSaved leaves the screen.
 */
package com.albefen.lcyg.czb.transfer.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.core.aspect.NoFastClickAspect;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.PhoneUtils;
import com.albefen.lcyg.czb.core.utils.PinyinUtils;
import com.albefen.lcyg.czb.core.utils.SpecialCharUtils;
import com.albefen.lcyg.czb.core.utils.TextViewHelper;
import com.albefen.lcyg.czb.databinding.ActivityTransferInfoBinding;
import com.albefen.lcyg.fbj.R;

import ship.ShipInfo;

import view.SupplyShipEditView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

import presenter.SupplyShipEditPresenter;

public class TransferEditActivity extends BaseActivity<ActivityTransferInfoBinding> implements SupplyShipEditView {

    /**
     * Describes the execution of onViewClicked for the aspect. The static initializer sets it
     * once, before any click can happen.
     */
    private static JoinPoint.StaticPart onViewClickedPart = null;
    private SupplyShipEditPresenter presenter;
    private ShipInfo transfer;
    private Drawable arrowDownDrawable;
    private Drawable arrowRightDrawable;
    /**
     * Follows the switch. It starts as true and is replaced by the loaded value in showSupplyShip.
     */
    private boolean enableFlag = true;
    /**
     * Turns true when a save changes the enabled state and never goes back to false, so every
     * later save also takes the refresh-and-finish path in onSaved.
     */
    private boolean dataChanged = false;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("TransferEditActivity.java", TransferEditActivity.class);
        onViewClickedPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onViewClicked", "com.albefen.lcyg.czb.transfer.activity.TransferEditActivity",
                        "", "", "", "void"), 82);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transfer_info;
    }

    @Override
    protected void initData(Bundle bundle) {
        presenter = new SupplyShipEditPresenter(this, this);
        presenter.loadSupplyShips(getIntent().getStringExtra("ID"));
    }

    @Override
    protected void init() {
        binding.toolbar.setTitleText("编辑承运单位");

        // Keeps enableFlag in step with the switch, including when showSupplyShip calls
        // setChecked.
        binding.switchBtn.setOnCheckedChangeListener((buttonView, isChecked) -> enableFlag = isChecked);
        arrowDownDrawable = getResources().getDrawable(R.drawable.ic_arrow_down_thin);
        arrowRightDrawable = getResources().getDrawable(R.drawable.ic_arrow_right_thin);
        // 处理TextView箭头和点击事件
        TextViewHelper.appendColoredText(binding.choseTv, "其他信息", "(选填)", R.color.textColor_cdcdcd);
        binding.choseTv.setOnClickListener(v -> toggleOtherInfo());
        // The code field is for display only. submitForm never reads it, so the record keeps the
        // code it was loaded with.
        binding.codeEt.setEnabled(false);
    }

    @Override
    public void showSupplyShip(ShipInfo transfer) {
        // A null result, or one that the delete-flag check reports as deleted, gets an error
        // dialog. Dismissing it posts the add-or-edit event so that listening screens reload, then
        // closes this one.
        if (transfer == null || NullSafe.booleanOrDefault(transfer.getDelFlag(), true)) {
            CommonUtils.showDataErrorDialogWithCallback(this, (dialog, which) -> {
                EventBus.getDefault().post(EventType.EVENT_TRANSFER_ADD_OR_EDIT);
                finish();
            });
            return;
        }

        // This is the object that submitForm edits in place and sends back to the presenter.
        this.transfer = transfer;
        enableFlag = transfer.getEnableFlag();
        binding.switchBtn.setChecked(enableFlag);
        binding.codeEt.setText(transfer.getDwCode());
        binding.nameEt.setText(transfer.getDwName());
        binding.carNoEt.setText(transfer.getCarNo());
        binding.phoneEt.setText(transfer.getMobilePhone());
        // Set after the name, so that the name watcher recomputing pinyin does not replace the
        // stored value.
        binding.pinyinTv.setText(transfer.getPinyin());

        binding.emailEt.setText(transfer.getEmail());
        binding.addressEt.setText(transfer.getAddress());
        binding.commentEt.setText(transfer.getDescription());
        // The optional section is opened, with a down arrow, when any one of email, address or
        // description has text. Otherwise it stays as the layout defines it.
        if (!TextUtils.isEmpty(transfer.getEmail())
                || !TextUtils.isEmpty(transfer.getAddress())
                || !TextUtils.isEmpty(transfer.getDescription())) {
            binding.layout.setVisibility(View.VISIBLE);
            binding.choseTv.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDownDrawable, null);
        }
    }

    // The click is routed through NoFastClickAspect, which then runs onViewClickedBody
    @OnClick(R.id.save_btn)
    public void onViewClicked() {
        try {
            // The state array order, activity then join point, must match the indexes that
            // TransferEditActivityClickClosure reads.
            JoinPoint point = Factory.makeJP(onViewClickedPart, this, this);
            NoFastClickAspect aspect = NoFastClickAspect.aspectOf();
            Object[] state = {this, point};
            // The aspect decides whether the click goes ahead. If it does, the closure runs
            // onViewClickedBody and so submitForm.
            aspect.aroundJoinPoint(new TransferEditActivityClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow throws the caught Throwable itself, checked or not, so it is never wrapped.
            throw rethrow(throwable);
        }
    }

    static final void onViewClickedBody(TransferEditActivity activity, JoinPoint point) {
        activity.submitForm();
    }

    @Override
    public void onSaved() {
        showToast("保存成功");

        // Example: the record loads as enabled, the switch is turned off and the user saves.
        // dataChanged is true, so the list is told to refresh and the screen finishes. Saves that
        // leave the switch alone set a result carrying the record ID instead.
        if (dataChanged) {
            EventBus.getDefault().post(EventType.EVENT_TRANSFER_ADD_OR_EDIT);
            finish();
        } else {
            ActivityNavigator.setResultWithExtras(this,
                    112, new String[]{"ID"}, new Object[]{transfer.getId()});
        }
    }

    private void submitForm() {
        // The checks run in the order name, plate, phone. The first failure shows its message and
        // returns, so nothing is sent to the presenter.
        String dwName = binding.nameEt.getText().toString().trim();
        if (TextUtils.isEmpty(dwName)) {
            onError2("单位名称不能为空！");
            return;
        } else if (SpecialCharUtils.containsSpecialChar(dwName)) {
            showToast("单位名称不能包含特殊字符");
            return;
        }

        String carNo = binding.carNoEt.getText().toString().trim();
        if (TextUtils.isEmpty(carNo)) {
            onError2("车牌号码不能为空！");
            return;
        } else if (!PhoneUtils.isValidCarNo(carNo)) {
            onError2("车牌号码不能包含特殊字符");
            return;
        }

        String mobilePhone = binding.phoneEt.getText().toString().trim();
        // An empty or malformed number moves focus to the phone field before the message is shown.
        if (TextUtils.isEmpty(mobilePhone) || !PhoneUtils.isValidPhone(mobilePhone)) {
            binding.phoneEt.requestFocus();
            onError2("请输入正确手机号！");
            return;
        }

        String py = binding.pinyinTv.getText().toString().trim();
        String address = binding.addressEt.getText().toString().trim();
        String email = binding.emailEt.getText().toString().trim();
        String description = binding.commentEt.getText().toString().trim();

        // The comparison must come before setEnableFlag below overwrites the loaded value.
        // Swapping the two steps would always leave dataChanged false.
        if (transfer.getEnableFlag() != enableFlag) {
            dataChanged = true;
        }
        transfer.setEnableFlag(enableFlag);
        transfer.setDwName(dwName);
        transfer.setMobilePhone(mobilePhone);
        transfer.setCarNo(carNo);
        transfer.setPinyin(py);
        // Optional fields are stored trimmed, as empty strings when left blank.
        transfer.setAddress(address);
        transfer.setEmail(email);
        transfer.setDescription(description);

        // transfer is only set by a valid load in showSupplyShip.
        presenter.updateSupplyShip(transfer);
    }

    private void toggleOtherInfo() {
        // Clicking the header flips the section: hidden gets a right arrow, visible gets a down
        // arrow.
        if (binding.layout.getVisibility() == View.VISIBLE) {
            binding.layout.setVisibility(View.GONE);
            binding.choseTv.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowRightDrawable, null);
        } else {
            binding.layout.setVisibility(View.VISIBLE);
            binding.choseTv.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDownDrawable, null);
        }
    }

    @OnTextChanged(value = R.id.name_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void vipNameAfterTextChanged(Editable editable) {
        // Runs after every name edit and replaces the pinyin shown with the upper-cased initials
        // of the whole name.
        binding.pinyinTv.setText(PinyinUtils.getInitials(editable.toString()).toUpperCase());
    }

    /**
     * The unchecked cast to T lets any Throwable leave without a throws clause. The
     * RuntimeException return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
