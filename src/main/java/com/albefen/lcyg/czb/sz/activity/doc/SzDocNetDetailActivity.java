/*
 * Shows one network income or expense record loaded by ID through SzOrderPresenter, and lets the
 * user print it or reject it. showDetail fills the views. onMessage turns the loading overlay into
 * a retry prompt. onClear and onRefresh show and hide a loading dialog. showEditor prints in ANTI
 * mode, broadcasts and closes. onItemRemoved handles three sync error codes by applying a
 * server-sent state or closing. Every local change of record state is posted over EventBus as
 * EVENT_HANDLE_DOC, which the list screen uses to drop rejected records.
 */
package com.albefen.lcyg.czb.sz.activity.doc;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.DocumentMode;
import com.albefen.lcyg.czb.common.enums.ErrorCode;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.OrderStatus;
import com.albefen.lcyg.czb.common.enums.PermissionType;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.DateGuard;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.KeyboardVisibilityHelper;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.PermissionChecker;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.databinding.ActivitySzDocNetDetailBinding;
import com.albefen.lcyg.czb.sz.bean.SzRecord;
import com.albefen.lcyg.fbj.R;

import app.sz.presenter.SzOrderPresenter;
import app.sz.view.SzDetailView;
import org.aspectj.lang.JoinPoint;
import print.PrintManager;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 收支联网单据详情.
 */
public class SzDocNetDetailActivity extends BaseActivity<ActivitySzDocNetDetailBinding> implements SzDetailView {

    /**
     * Null until showDetail runs. The reject branch returns early while it is null.
     */
    private SzRecord document;

    /**
     * State the list was filtered by, from the STATE extra with a default of 1. showDetail
     * compares it with the fetched record.
     */
    private int state;

    /**
     * Prefilled into the reject dialog and updated on every input change, so presenter.reject gets
     * the latest text. It persists between dialogs.
     */
    private String remark;

    /**
     * IS_SHOW_ANTI extra, default true. When false, the reject button is hidden for any state.
     */
    private boolean showAntiButton;

    private SzOrderPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sz_doc_net_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        this.state = getIntent().getIntExtra("STATE", 1);
        this.showAntiButton = getIntent().getBooleanExtra("IS_SHOW_ANTI", true);
        // Created before loadDetail, which calls it.
        this.presenter = new SzOrderPresenter(this, this);
        loadDetail();
    }

    @Override
    protected void init() {
        // The overlay stays up until showDetail hides it, or onMessage turns it into an error
        // prompt.
        binding.loadingOrErrorLayout.loadingLayout.setVisibility(View.VISIBLE);
        KeyboardVisibilityHelper.registerKeyboardListener(this, ((isOpen, heightUntilKeyboard) -> {
            if (isOpen) {
                binding.bottomLayout.setVisibility(View.GONE);
            }
            else {
                // Restoring the bar is posted to the handler, so it runs on a later message-loop
                // pass rather than inside the keyboard callback.
                handler.post(() -> binding.bottomLayout.setVisibility(View.VISIBLE));
            }
        }));
    }

    private void loadDetail() {
        // Re-reads the ID extra on each call, so a retry from the error overlay loads the same
        // record.
        this.presenter.loadOrder(getIntent().getStringExtra("ID"));
    }

    @OnClick({R.id.print_btn, R.id.anti_btn})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            // 作废
            case R.id.anti_btn:
                if (document == null) {
                    return;
                }
                // SR records need SR permission and any other type needs ZC, each combined with
                // ZF. The branch stops when checkPermissionWithToast returns false.
                PermissionType antiPermission = BillType.of(document.getDocumentType()) == BillType.SR ? PermissionType.SR : PermissionType.ZC;
                if (!PermissionChecker.checkPermissionWithToast(antiPermission, PermissionType.ZF)) {
                    return;
                }
                // The record's creation month must pass DateGuard.isMonthOpen, or nothing happens.
                if (!DateGuard.isMonthOpen(this, document.getCreatedTime())) {
                    return;
                }
                // 请输入作废原因
                MaterialDialog dialog = new MaterialDialog.Builder(SzDocNetDetailActivity.this).title("系统提示")
                    .content("确认作废" + BillType.of(document.getDocumentType()).getShortDesc() + "单据？")
                    .positiveText("确定").onPositive((dialog_, which) -> presenter.reject(document, remark)).negativeText("取消").alwaysCallInputCallback()
                    .inputRange(0, 30).input("备注", remark, (dialog1, input) -> remark = input.toString())
                    .build();
                dialog.show();
                break;
            // 打印
            case R.id.print_btn:
                PrintManager.getInstance().print(this.document, DocumentMode.CUSTOM);
                break;
        }
    }

    /**
     * Static forwarder that only calls onViewClicked on the given activity. The JoinPoint argument
     * is not read.
     */
    static final void onViewClicked_aroundBody0(SzDocNetDetailActivity activity, View view, JoinPoint joinPoint) {
        activity.onViewClicked(view);
    }

    @Override
    public void showEditor(SzRecord document) {
        // Prints the record in ANTI mode, posts it as EVENT_HANDLE_DOC so the list can drop it,
        // posts EVENT_HANDLE_SZ_SUMMARY, then closes.
        PrintManager.getInstance().print(document, DocumentMode.ANTI);
        EventBus.getDefault().post(new Result2(EventType.EVENT_HANDLE_DOC, document));
        EventBus.getDefault().post(EventType.EVENT_HANDLE_SZ_SUMMARY);
        finish();
    }

    @Override
    public void showDetail(SzRecord document) {
        binding.loadingOrErrorLayout.loadingLayout.setVisibility(View.GONE);
        this.document = document;
        // getState is unboxed here, so it must be non-null. When the fetched state differs from
        // the list's, the record is broadcast so the list can sync. A REJECTED record also gets a
        // non-cancelable dialog that closes the screen.
        if (state != document.getState()) {
            EventBus.getDefault().post(new Result2(EventType.EVENT_HANDLE_DOC, document));
            if (document.getState() == OrderStatus.REJECTED.code()) {
                MaterialDialog dialog = new MaterialDialog.Builder(SzDocNetDetailActivity.this).title("系统提示")
                    .content("该单据已作废").positiveText("确定").onPositive((dialog_, which) -> finish()).cancelable(false)
                    .build();
                dialog.show();
            }
        }
        BillType documentType = BillType.of(document.getDocumentType());
        binding.toolbar.setTitleText(documentType.getShortDesc() + "单详情");
        // A rejected record hides the reject button, is retitled, and reveals the rejection line
        // filled below.
        if (document.getState().intValue() == OrderStatus.REJECTED.code()) {
            binding.antiBtn.setVisibility(View.GONE);
            binding.toolbar.setTitleText("作废单详情");
            binding.commentAntiTv.setVisibility(View.VISIBLE);
        }
        if (!this.showAntiButton) {
            binding.antiBtn.setVisibility(View.GONE);
        }
        binding.dateTv.setText("日期: " + CommonUtils.buildDateTimeSpan(this, document.getCreatedTime(), document.getRecordedTime()));
        binding.codeTv.setText("单号: " + document.getSzCode());
        binding.employeeTv.setText("职员: " + document.getEmployeeName());
        binding.szTypeTv.setText(documentType.getShortDesc() + "名称: " + document.getSzTypeName());
        binding.moneyTv.setText(documentType.getShortDesc() + "金额: " + MoneyUtils.formatMoney(document.getPayMoney(), true));
        binding.payModeTv.setText("支付方式: " + CommonUtils.formatPayModes(document.getPayModes()));
        StringBuilder descSb = new StringBuilder();
        // Adds a backfill note only when both times exist and differ. For example, differing times
        // with description X give "备注: (补:<recorded time>)X".
        if (document.getCreatedTime() != null && document.getRecordedTime() != null
            && document.getCreatedTime().getTime() != document.getRecordedTime().getTime()) {
            descSb.append("(补:");
            descSb.append(DateUtils.formatDateTime(document.getRecordedTime(), DateUtils.DateFormatType.ALL_TIME));
            descSb.append(")");
        }
        if (!TextUtils.isEmpty(document.getDescription())) {
            descSb.append(document.getDescription());
        }
        // The prefix is added only when something was appended, so a record with neither note nor
        // description leaves the comment blank.
        if (descSb.length() != 0) {
            descSb.insert(0, "备注: ");
        }
        binding.commentTv.setText(descSb.toString());
        // 作废
        binding.commentAntiTv.setText(
            "作废: " + (document.getRejectedTime() != null ? "(" + document.getRejectedEmployeeName() + DateUtils.formatTime(document.getRejectedTime()) + ")" : "")
                + StringUtils.nullToEmpty(document.getRejectedDescription()));
    }

    @Override
    public void onItemRemoved(ApiResponse response) {
        // Three sync error codes are handled here. Any other code goes to the generic showError.
        ErrorCode code = ErrorCode.of(response.getCode());
        if (code == ErrorCode.SYNC_OUT_ERROR || code == ErrorCode.SYNC_OUT_STATE_ERROR || code == ErrorCode.SYNC_OUT_RETRY_ERROR) {
            Map<String, Object> others = response.getOthers();
            // Without a state in others, a non-cancelable failure dialog closes the screen on
            // confirm.
            if (others == null || others.isEmpty() || others.get("state") == null) {
                MaterialDialog dialog = new MaterialDialog.Builder(SzDocNetDetailActivity.this).title("系统提示")
                    .content("操作失败 请重新操作").positiveText("确定").onPositive((dialog_, which) -> finish()).cancelable(false)
                    .build();
                dialog.show();
                return;
            }
            // The map value must be a boxed Integer. Another numeric type would throw
            // ClassCastException on this cast.
            int state = (int) others.get("state");
            // Applies the server's state and broadcasts it so the list reacts, then shows the
            // server message and closes on confirm.
            this.document.setState(state);
            EventBus.getDefault().post(new Result2(EventType.EVENT_HANDLE_DOC, document));
            MaterialDialog dialog = new MaterialDialog.Builder(SzDocNetDetailActivity.this).title("系统提示")
                .content(response.getMessage()).positiveText("确定").onPositive((dialog_, which) -> finish()).cancelable(false)
                .build();
            dialog.show();
            return;
        }
        super.showError(response.getMessage());
    }

    @Override
    public void onMessage(String msg) {
        // Reuses the loading overlay as an error view. Tapping it calls loadDetail again.
        binding.loadingOrErrorLayout.loadingLayout.setVisibility(View.VISIBLE);
        binding.loadingOrErrorLayout.errorIv.setImageResource(R.drawable.ic_net_error);
        binding.loadingOrErrorLayout.tipTv.setText("加载失败 点击重新加载");
        binding.loadingOrErrorLayout.loadingLayout.setOnClickListener(v -> loadDetail());
    }

    @Override
    public void onClear() {
        // Shows the base loading dialog. onRefresh dismisses it.
        super.showLoadingDialog();
    }

    @Override
    public void onRefresh() {
        super.dismissLoading();
    }
}
