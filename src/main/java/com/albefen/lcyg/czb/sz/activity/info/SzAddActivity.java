/*
 * Form for entering one income or expense record. The bill type comes from the DOCUMENT_TYPE
 * intent extra, the user picks an SzType, an amount and a pay mode, and the custom keyboard's OK
 * key validates and submits. A successful save reaches showSzItem, which stores the pay mode,
 * posts a summary refresh and asks SzOrderPresenter for the saved record. That record arrives in
 * showDetail, which shows a confirmation and prints it. The submitting flag blocks duplicate
 * submits. Back-dated entry state lives in the ConfigPrefs keys insertDate and insertState, which
 * are cleared in init, after a normal save and in onDestroy.
 */
package com.albefen.lcyg.czb.sz.activity.info;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;

import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.common.bean.PayRecord;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.DocumentMode;
import com.albefen.lcyg.czb.common.enums.ErrorCode;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.OrderStatus;
import com.albefen.lcyg.czb.common.enums.PayType;
import com.albefen.lcyg.czb.common.enums.PermissionType;
import com.albefen.lcyg.czb.common.fragment.DateOnceDialogFragment;
import com.albefen.lcyg.czb.core.aspect.NoFastClickAspect;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.ActivityKeyboardHelper;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.ConfigPrefs;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.DecimalInputHelper;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.PermissionChecker;
import com.albefen.lcyg.czb.core.utils.SafeDialogUtils;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.databinding.ActivitySzAddBinding;
import com.albefen.lcyg.czb.main.MainActivity;
import com.albefen.lcyg.czb.recent.fragment.RecentDataDialogFragment;
import com.albefen.lcyg.czb.sz.activity.doc.SzDocNetActivity;
import com.albefen.lcyg.czb.sz.bean.SzType;
import com.albefen.lcyg.czb.sz.bean.SzRecord;
import com.albefen.lcyg.czb.sz.fragment.SzDescDialogFragment;
import com.albefen.lcyg.fbj.R;

import app.sz.presenter.SzOrderPresenter;
import app.sz.presenter.SzOrderSavePresenter;
import app.sz.view.SzDetailView;
import app.sz.view.SzSaveView;

import bean.SupplyShipInfo;

import print.PrintManager;
import type.RecentDataType;
import recentpresenter.RecentDataPresenter2;
import recentview.RecentDataView2;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SzAddActivity extends BaseActivity<ActivitySzAddBinding> implements SzSaveView, RecentDataView2, SzDetailView {

    /**
     * Static join-point description for onViewClicked, built once when the class loads and reused
     * to build a join point for each click.
     */
    private static JoinPoint.StaticPart viewClickStaticPart;

    private SzOrderSavePresenter insertPresenter;

    private String remark;
    private boolean submitting = false;
    /**
     * Default pay mode until restoreLastPayType or the radio group changes it; its value is stored
     * on the record and in its pay record.
     */
    private String payMode = PayType.WZF.name();

    /**
     * Set by the type picker event or by a recent-data choice; validateInput blocks submitting
     * while it is null.
     */
    private SzType selectedSzType;
    private ActivityKeyboardHelper keyboardHelper;
    /**
     * Set in init from DOCUMENT_TYPE; the labels, the requests and the sign of the amount all
     * depend on it.
     */
    private BillType docType;

    private RecentDataPresenter2 recentDataPresenter;
    private SzOrderPresenter documentPresenter;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory;
        viewClickStaticPart = (factory = new Factory("SzAddActivity.java", SzAddActivity.class))
                .makeSJP("method-execution",
                        factory.makeMethodSig("1", "onViewClicked", "com.albefen.lcyg.czb.sz.activity.info.SzAddActivity",
                                "android.view.View", "view", "", "void"), 172);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sz_add;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        insertPresenter = new SzOrderSavePresenter(this, this);
        recentDataPresenter = new RecentDataPresenter2(this, this);
        documentPresenter = new SzOrderPresenter(this, this);

    }

    /**
     * Drops any back-dated state so the title shows today and the back-date checkbox is hidden;
     * called from init and after a save when insertState is off.
     */
    private void resetInsertOptions() {
        ConfigPrefs.remove("insertDate");
        ConfigPrefs.remove("insertState");
        binding.titleTimeTextView.setText(DateUtils.formatNow(DateUtils.DateFormatType.ONLY_DAY));
        binding.insertCheckBox.setVisibility(View.GONE);
    }

    private void restoreLastPayType() {
        // Reads the pay mode that showSzItem stored after the last successful save.
        String lastType = ConfigPrefs.getString3("lastSzPayType");
        if (!TextUtils.isEmpty(lastType)) {
            // valueOf throws IllegalArgumentException if the stored text names no PayType
            // constant.
            PayType type = PayType.valueOf(lastType);
            payMode = type.name();
            // A constant without a case below still sets payMode but leaves the radio group
            // unchanged.
            switch (type) {
                case WZF:
                    binding.radioGroup.check(R.id.radio_wx);
                    break;
                case ZFB:
                    binding.radioGroup.check(R.id.radio_ali);
                    break;
                case YLK:
                    binding.radioGroup.check(R.id.radio_union);
                    break;
                case XJ:
                    binding.radioGroup.check(R.id.radio_xj);
                    break;
            }
        }
    }

    // 点击经 NoFastClickAspect 织入处理，防止快速重复点击
    @OnClick({R.id.title_time_tv, R.id.sz_type_name_et, R.id.description_tv, R.id.comment_tv, R.id.recent_iv})
    public void onViewClicked(View view) {
        // Each click is wrapped in a join point and handed to NoFastClickAspect's around advice;
        // args carries the activity, the view and that join point for the closure.
        try {
            JoinPoint joinPoint = Factory.makeJP(viewClickStaticPart, this, this, view);
            NoFastClickAspect aspect = NoFastClickAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            aspect.aroundJoinPoint(new SzAddViewClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow rethrows any Throwable from the advice unchanged, even a checked one,
            // from a method that declares none.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Holds the actual click handling. Because it is static, it reads and writes the activity's
     * fields through the activity parameter.
     */
    static final void onViewClicked_aroundBody0(SzAddActivity activity, View view, JoinPoint joinPoint) {
        switch (view.getId()) {
            case R.id.sz_type_name_et:
                // Opens the type picker with the bill type name and the current selection;
                // onEventMessage applies a type that comes back with EVENT_CHOICE_SZ_TYPE.
                ActivityNavigator.startActivityWithExtras(activity, SzTypeSelectedActivity.class, new String[]{"DOCUMENT_TYPE", "SZ_TYPE"},
                        new Object[]{activity.docType.name(), activity.selectedSzType}, false);
                break;
            case R.id.description_tv:
            case R.id.comment_tv:
                // The description view and the comment view open the same remark dialog, filled
                // with the current remark; its listener stores the new text and updates both
                // views.
                SafeDialogUtils.showActivityDialog(activity,
                        SzDescDialogFragment.newInstance(activity.docType, activity.remark)
                                .setListener(msg -> {
                                    activity.remark = msg;
                                    // 设置备注小图标
                                    CommonUtils.applyArrowStyle(activity, msg, activity.binding.commentTextView);
                                    activity.binding.descriptionTextView.setText(activity.remark);
                                }));
                break;
            case R.id.title_time_tv:
                // If the BD permission check fails, no date dialog opens.
                if (!PermissionChecker.checkPermissionWithToast(PermissionType.BD)) {
                    return;
                }
                activity.showInsertDocDialog();
                break;
            case R.id.recent_iv:
                // SR bills ask for SR recent data and every other bill type asks for ZC data; the
                // results arrive in onRequestRecentDataResult.
                activity.recentDataPresenter.loadRecentData(activity.docType == BillType.SR ? RecentDataType.SR : RecentDataType.ZC);
                break;
            default:
                break;
        }

    }

    /**
     * Empties the type, amount and remark for the next record, but keeps the pay mode and the
     * back-date settings.
     */
    private void clearForm() {
        selectedSzType = null;
        binding.szTypeNameEditText.setText("");
        binding.szMoneyEditText.setText("");
        remark = null;
        // 设置备注小图标
        CommonUtils.applyArrowStyle(this, null, binding.commentTextView);
        binding.descriptionTextView.setText(remark);
    }

    private void showInsertDocDialog() {
        // Opens the date picker at the stored insertDate, or at today when none is stored.
        DateOnceDialogFragment fragment = DateOnceDialogFragment.newInstance(ConfigPrefs.getString2("insertDate", DateUtils.formatNow(DateUtils.DateFormatType.ONLY_DAY)));
        fragment.setOnDateSetListener((startDate, endDate, single, date) -> {
            binding.titleTimeTextView.setText(date);
            ConfigPrefs.putValue("insertDate", date);
            // Choosing today removes both keys again and hides the checkbox, so only a date other
            // than today counts as back-dated entry.
            if (date.equals(DateUtils.formatNow(DateUtils.DateFormatType.ONLY_DAY))) {
                ConfigPrefs.remove("insertDate");
                ConfigPrefs.remove("insertState");
                binding.insertCheckBox.setVisibility(View.GONE);
            } else {
                binding.insertCheckBox.setVisibility(View.VISIBLE);
            }
            // 重新设置是否补单选择
            binding.insertCheckBox.setChecked(ConfigPrefs.getBoolean2("insertState", false));
        });
        SafeDialogUtils.showActivityDialog(this, fragment);
    }

    /**
     * 提交营收支出单据.
     */
    private void submitSzDocument() {
        // Called only after validateInput passes, so selectedSzType is non-null and the amount is
        // a non-zero number.
        SzRecord szRecord = new SzRecord();
        szRecord.setDocumentType(docType.name());
        szRecord.setDescription(remark);
        szRecord.setSzTypeId(selectedSzType.getId());
        List<PayRecord> payRecords = new ArrayList<>();
        PayRecord payRecord = new PayRecord();
        payRecord.setPayMode(payMode);
        double money = StringUtils.toDouble(binding.szMoneyEditText.getText().toString().trim(), 0.0);
        // The pay record carries a signed amount: SR keeps it as entered and ZC negates it. For
        // example, 12.5 becomes -12.5 for ZC, while payMoney below stays 12.5.
        switch (docType) {
            case SR:
                payRecord.setMoney(money);
                break;
            case ZC:
                payRecord.setMoney(-money);
                break;
        }
        payRecords.add(payRecord);
        szRecord.setPayList(payRecords);

        szRecord.setPayModes(payMode);
        szRecord.setPayMoney(money);
        szRecord.setSzTypeName(selectedSzType.getSzTypeName());

        szRecord.setState(OrderStatus.NORMAL.code());
        // submitting stays true until showSzItem, onMessage, onItemRemoved or onLoadingCancelled
        // clears it.
        insertPresenter.saveOrder(szRecord);
    }


    private boolean validateInput() {
        // A missing or unreadable amount and an amount of zero are rejected first, then a missing
        // type.
        Double money = StringUtils.toDoubleObject(binding.szMoneyEditText.getText().toString().trim(), null);
        if (money == null) {
            showToast("请填写金额");
            return false;
        } else if (money == 0) {
            showToast("金额不能为0");
            return false;
        }

        if (selectedSzType == null) {
            showToast("请选择收支种类");
            return false;
        }
        return true;
    }

    @Override
    protected void onLoadingCancelled() {
        super.onLoadingCancelled();
        // Cancelling the loading state allows submitting again, so the OK key works.
        submitting = false;
    }

    @Override
    public void showEditor(SzRecord szRecord) {

    }

    @Override
    public void showSzItem(SzRecord szRecord) {
        // The save succeeded: submits are allowed again, and the pay mode is remembered for
        // restoreLastPayType on the next visit.
        submitting = false;
        ConfigPrefs.putValue("lastSzPayType", payMode);
        // 发送刷新收支汇总数据事件
        EventBus.getDefault().post(EventType.EVENT_HANDLE_SZ_SUMMARY);
        // 回显本次单据做展示和打印用
        documentPresenter.loadOrder(szRecord.getId());
    }

    @Override
    public void showDetail(SzRecord szRecord) {
        // The success dialog cannot be cancelled. On confirm, normal entry clears the back-date
        // state and opens MainActivity; back-dated entry (insertState true) stays here and clears
        // the form for the next record.
        new MaterialDialog.Builder(this)
                .title("系统提示")
                .content(docType.getShortDesc() + "成功")
                .positiveText("确定")
                .onPositive((dialog, which) -> {
                    if (!ConfigPrefs.getBoolean2("insertState", false)) {
                        resetInsertOptions();
                        ActivityNavigator.startActivityClearTop(this, MainActivity.class);
                    } else {
                        // 清空表单
                        clearForm();
                    }
                }).cancelable(false).build().show();
        // Printing starts right after the dialog is shown, without waiting for the user to
        // confirm.
        PrintManager.getInstance().printSz(szRecord, DocumentMode.NORMAL);
    }

    @Override
    public void onMessage(String message) {
        submitting = false;
        super.onMessage(message);
    }

    @Override
    public void onItemRemoved(ApiResponse response) {
        submitting = false;
        // The three sync-out error codes get a blocking dialog that clears the form on confirm;
        // any other code shows the response message through showError.
        ErrorCode code = ErrorCode.of(response.getCode());
        if (code == ErrorCode.SYNC_OUT_ERROR || code == ErrorCode.SYNC_OUT_STATE_ERROR || code == ErrorCode.SYNC_OUT_RETRY_ERROR) {
            new MaterialDialog.Builder(this)
                    .title("系统提示")
                    .content("操作失败 请重新操作")
                    .positiveText("确定")
                    .onPositive((dialog, which) -> clearForm()).cancelable(false)
                    .build().show();
        } else {
            showError(response.getMessage());
        }
    }

    @OnTextChanged(value = R.id.sz_money_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        // Runs after every edit of the amount, so typed or pasted text is filtered to two decimal
        // places before it can be submitted.
        DecimalInputHelper.filterTwoDecimals(s);
        DecimalInputHelper.filterDecimalInput(binding.szMoneyEditText, 7);
    }

    @Override
    protected void init() {
        // docType must be set first, because every label below and every later request depends on
        // it.
        docType = BillType.of(getIntent().getStringExtra("DOCUMENT_TYPE"));
        binding.toolbar.setTitleText(docType.getShortDesc());
        binding.toolbar.getTitleEndTv().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right_thin, 0);
        // The toolbar end text opens the record list for the same bill type.
        binding.toolbar.setTitleEndTvClick(v ->
                ActivityNavigator.startActivityWithExtras(this, SzDocNetActivity.class, new String[]{"DOCUMENT_TYPE"}, new String[]{docType.name()}, false));
        binding.szTypeNameTextView.setText(docType.getShortDesc() + "名称");
        binding.szMoneyTextView.setText(docType.getShortDesc() + "金额: ");
        binding.szTypeNameEditText.setCustomHint("选择" + docType.getShortDesc() + "名称");
        binding.szMoneyEditText.setCustomHint("填写" + docType.getShortDesc() + "金额");
        // The checkbox writes insertState straight to ConfigPrefs, where showDetail reads it after
        // a save.
        binding.insertCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> ConfigPrefs.putValue("insertState", isChecked));
        binding.radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // The pay mode is the checked button's hint text, so each button's hint must hold a
            // PayType name; restoreLastPayType later parses that name with valueOf.
            RadioButton checkedRb = findViewById(checkedId);
            payMode = checkedRb.getHint().toString();
        });
        keyboardHelper = new ActivityKeyboardHelper(this, false);
        keyboardHelper.attach(binding.szMoneyEditText);
        // The OK key is the only way to submit. submitting is set before validation and reset if
        // validation fails, so a second OK during a save is ignored.
        keyboardHelper.setOnOkClick(() -> {
            binding.szMoneyEditText.clearFocus();
            if (submitting) {
                return;
            }
            submitting = true;
            if (validateInput()) {
                submitSzDocument();
            } else {
                submitting = false;
            }
        });
        // Re-attaches the custom keyboard each time the amount field gets focus again.
        binding.szMoneyEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                keyboardHelper.attach(binding.szMoneyEditText);
            }
        });
        // 初始化加载隐藏补单信息
        resetInsertOptions();

        // Runs after the radio listener is set, so checking a restored button also sets payMode
        // from its hint.
        restoreLastPayType();
    }

    @Override
    public void onRequestRecentDataResult(RecentDataType recentDataType, List<SupplyShipInfo> supplyShipInfoList) {
        // Picking a recent entry fills only the type and leaves the amount as it is; a null entry
        // or an entry without a type is ignored.
        SafeDialogUtils.showActivityDialog(this, RecentDataDialogFragment.newInstance(supplyShipInfoList, recentDataType)
                .setOnItemSelectedListener(recentData -> {
                    if (recentData == null) {
                        return;
                    }
                    SzType szType = recentData.getSzType();
                    if (szType == null) {
                        return;
                    }
                    selectedSzType = szType;
                    binding.szTypeNameEditText.setText(szType.getSzTypeName());
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The back-date keys are removed when the screen is destroyed, so a later visit starts on
        // today's date.
        ConfigPrefs.remove("insertDate");
        ConfigPrefs.remove("insertState");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 result) {
        // A null type clears the selection and empties the field.
        if (result.status == EventType.EVENT_CHOICE_SZ_TYPE) {
            SzType type = (SzType) result.data;
            selectedSzType = type;
            binding.szTypeNameEditText.setText(type != null ? type.getSzTypeName() : "");
        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable leave a method without a throws clause; the
     * return type only lets callers write throw in front of the call.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
