/*
 * Shows one historical-debt sale document loaded from the server and lets the user void or reprint
 * it. initData reads the intent extras, creates the presenter and requests the record by ID. The
 * activity handles the results through its SaleRejectView callbacks: showSale fills the views, and
 * onMessage turns the loading panel into a tap-to-retry panel. Voiding goes through a permission
 * check, an open-month check and a confirmation dialog before presenter.rejectSale is called.
 * Whenever the document's state changes, the record is posted on EventBus as EVENT_HANDLE_DOC.
 */
package com.albefen.lcyg.czb.vip.activity.doc;

import android.os.Bundle;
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
import com.albefen.lcyg.czb.core.utils.DateGuard;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.KeyboardVisibilityHelper;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.PermissionChecker;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.databinding.ActivityVipHistoryDebtDocNetDetailBinding;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.vip.presenter.SaleRejectPresenter;
import com.albefen.lcyg.fbj.R;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import views.SaleRejectView;

import print.PrintManager;

import org.greenrobot.eventbus.EventBus;

public class VipHistoryDebtDocNetDetailActivity extends BaseActivity<ActivityVipHistoryDebtDocNetDetailBinding> implements SaleRejectView {
    /**
     * State the caller passed in "STATE" (default 1). showSale compares it with the loaded state
     * to see whether the document changed since the caller listed it.
     */
    private int initialState;
    private boolean showAntiButton;
    /**
     * Void remark. alwaysCallInputCallback writes each edit here, and the dialog is prefilled from
     * it, so the text survives a cancelled dialog.
     */
    private String remark;
    /**
     * Record last delivered to showSale; the click handlers read it.
     */
    private SaleRecord document;
    private SaleRejectPresenter presenter;

    @OnClick({R.id.anti_btn, R.id.print_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.anti_btn:
                // The checker shows its own toast when it refuses, so a refusal just returns here.
                if (!PermissionChecker.checkPermissionWithToast(PermissionType.VIP_SETTLEMENT, PermissionType.ZF)) return;
                // The open-month check uses the creation time, not the recorded time.
                if (!DateGuard.isMonthOpen(this, document.getCreatedTime())) return;
                // The optional remark is limited to 30 characters. Confirming sends the current
                // remark to rejectSale, and the outcome arrives in showRejectResult or
                // onItemRemoved.
                new MaterialDialog.Builder(this).title("系统提示")
                        .content("确认作废" + BillType.of(document.getDocumentType()).getShortDesc() + "单据吗？")
                        .positiveText("确定").onPositive((dialog, action) -> presenter.rejectSale(document, remark))
                        .negativeText("取消")
                        .alwaysCallInputCallback().inputRange(0, 30).input("备注", remark, (dialog, input) -> remark = input.toString())
                        .build().show();
                break;
            case R.id.print_btn:
                // A reprint has no remark and uses CUSTOM mode; the print after voiding uses ANTI
                // mode with the remark.
                PrintManager.getInstance().printDoc(document, null, DocumentMode.CUSTOM);
                break;
        }
    }

    /**
     * Static forwarder to onClick; the JoinPoint argument is ignored.
     */
    static final void onClickImpl(VipHistoryDebtDocNetDetailActivity activity, View view, JoinPoint joinPoint) {
        activity.onClick(view);
    }

    /**
     * Together with onClear, brackets a presenter request: onClear shows the loading dialog and
     * onRefresh dismisses it.
     */
    @Override
    public void onRefresh() {
        dismissLoading();
    }

    @Override
    public void onClear() {
        showLoadingDialog();
    }

    private void loadDocument() {
        presenter.loadSale(getIntent().getStringExtra("ID"));
    }

    @Override
    protected void initData(Bundle bundle) {
        // Missing extras default to state 1 and to showing the void button.
        initialState = getIntent().getIntExtra("STATE", 1);
        showAntiButton = getIntent().getBooleanExtra("IS_SHOW_ANTI", true);
        // Must be created before loadDocument, which calls into it.
        presenter = new SaleRejectPresenter(this, this);
        loadDocument();
    }

    @Override
    public void onItemRemoved(ApiResponse response) {
        ErrorCode errorCode = ErrorCode.of(response.getCode());
        // Only the three sync-out error codes get state recovery; every other code is shown as a
        // plain error.
        if (errorCode == ErrorCode.SYNC_OUT_ERROR || errorCode == ErrorCode.SYNC_OUT_STATE_ERROR
                || errorCode == ErrorCode.SYNC_OUT_RETRY_ERROR) {
            Map<String, Object> others = response.getOthers();
            // Without a "state" entry the outcome is unknown, so a non-cancelable dialog closes
            // the screen on confirm.
            if (null == others || others.isEmpty() || null == others.get("state")) {
                new MaterialDialog.Builder(this).title("系统提示")
                        .content("操作失败 请重新操作")
                        .positiveText("确定")
                        .onPositive((dialog, action) -> finish()).cancelable(false)
                        .build().show();
            } else {
                // The cast needs the value to be an Integer. The server's state is applied and
                // broadcast before the message is shown, and only a REJECTED state closes the
                // screen on confirm.
                int state = (int) others.get("state");
                document.setState(state);
                EventBus.getDefault().post(new Result2(EventType.EVENT_HANDLE_DOC, document));
                new MaterialDialog.Builder(this).title("系统提示")
                        .content(response.getMessage())
                        .positiveText("确定")
                        .onPositive((dialog, action) -> {
                            if (state == OrderStatus.REJECTED.code()) finish();
                        }).cancelable(false)
                        .build().show();
            }
        } else {
            showError(response.getMessage());
        }
    }

    @Override
    public void onMessage(String message) {
        // The loading panel doubles as the error panel; tapping it requests the same ID again.
        binding.loadStateLayout.loadingLayout.setVisibility(View.VISIBLE);
        binding.loadStateLayout.errorIv.setImageResource(R.drawable.ic_net_error);
        binding.loadStateLayout.tipTv.setText("加载失败 点击重新加载");
        binding.loadStateLayout.loadingLayout.setOnClickListener(v -> loadDocument());
    }

    @Override
    public void showSale(SaleRecord sale) {
        binding.loadStateLayout.loadingLayout.setVisibility(View.GONE);
        this.document = sale;
        // For example, if the screen was opened with STATE 1 and the server now reports another
        // state, the record is broadcast. If that state is REJECTED, a non-cancelable dialog also
        // forces the screen to close.
        if (initialState != sale.getState()) {
            EventBus.getDefault().post(new Result2(EventType.EVENT_HANDLE_DOC, sale));
            if (sale.getState() == OrderStatus.REJECTED.code()) {
                new MaterialDialog.Builder(this).title("系统提示").content("该单据已作废").positiveText("确定").onPositive((dialog, action) -> finish()).cancelable(false).build().show();
            }
        }
        BillType billType = BillType.of(sale.getDocumentType());
        binding.titleBar.setTitleText(billType.getShortDesc() + "单详情");
        // The void button is hidden under three separate conditions: the document is voided, it is
        // an HYTK bill, or IS_SHOW_ANTI was false. A voided document also gets the voided title.
        if (sale.getState() == OrderStatus.REJECTED.code()) {
            binding.antiBtn.setVisibility(View.GONE);
            binding.titleBar.setTitleText("作废单详情");
            binding.rejectedTv.setVisibility(View.VISIBLE);
        }
        if (billType == BillType.HYTK) {
            binding.antiBtn.setVisibility(View.GONE);
        }
        if (!showAntiButton) {
            binding.antiBtn.setVisibility(View.GONE);
        }
        binding.dateTv.setText("日期: " + DateUtils.formatDateTime(sale.getRecordedTime()));
        binding.saleCodeTv.setText("单号: " + sale.getSaleCode());
        binding.employeeTv.setText("职员: " + sale.getEmployeeName());
        binding.vipTv.setText("客户: " + sale.getVipName());
        binding.debtMoneyTv.setText("历史欠款: " + MoneyUtils.formatMoney(sale.getRealMoney(), true));
        StringBuilder builder = new StringBuilder("备注: ");
        // When the creation and recorded times differ, the creation month and day are put in
        // parentheses before the description.
        if (sale.getCreatedTime() != null && sale.getRecordedTime() != null && sale.getCreatedTime().getTime() != sale.getRecordedTime().getTime()) {
            builder.append("(结:").append(DateUtils.formatDate(sale.getCreatedTime(), DateUtils.DateFormatType.ONLY_MONTH_DAY)).append(")");
        }
        builder.append(StringUtils.nullToEmpty(sale.getDescription()));
        binding.descriptionTv.setText(builder.toString());
        // The voiding employee and time appear only when rejectedTime is set; a null reason
        // becomes empty.
        binding.rejectedTv.setText("作废: " + (sale.getRejectedTime() != null ? "(" + sale.getRejectedEmployeeName() + DateUtils.formatDateTime(sale.getRejectedTime()) + ")" : "") + StringUtils.nullToEmpty(sale.getRejectedDescription()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_history_debt_doc_net_detail;
    }

    @Override
    protected void init() {
        // The loading panel stays visible until showSale hides it or onMessage turns it into the
        // error panel.
        binding.loadStateLayout.loadingLayout.setVisibility(View.VISIBLE);
        // Hide the bottom bar while the soft keyboard is shown
        KeyboardVisibilityHelper.registerKeyboardListener(this, (isOpen, heightDiff) -> {
            if (isOpen) {
                binding.bottomLayout.setVisibility(View.GONE);
            } else {
                // Showing the bar again is posted through handler instead of done directly, so it
                // runs after the current callback has returned.
                handler.post(() -> binding.bottomLayout.setVisibility(View.VISIBLE));
            }
        });
    }

    @Override
    public void showRejectResult(SaleRecord document, String remark) {
        // After a successful void, the voided copy is printed with the remark and broadcast, then
        // the screen closes.
        PrintManager.getInstance().printDoc(document, remark, DocumentMode.ANTI);
        EventBus.getDefault().post(new Result2(EventType.EVENT_HANDLE_DOC, document));
        finish();
    }
}
