/*
 * Shows one supplier history-debt document loaded from the server by the "ID" intent extra, and
 * lets the user void or print it. initData reads the extras and asks SupplyStatusPresenter to load
 * the document. The presenter answers through the HistoryDebtDocView callbacks: showDebtDetail on
 * success, onMessage on failure, showDebt after a void succeeds and onItemRemoved when a void
 * fails. The document field is set only in showDebtDetail and is then read by the click handlers
 * and onItemRemoved, so both need a finished load. Each state change the screen detects is posted
 * on EventBus as EVENT_HANDLE_DOC.
 */
package com.albefen.lcyg.czb.supplier.activity.doc;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.ErrorCode;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.DocumentMode;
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
import com.albefen.lcyg.czb.supplier.presenter.SupplyStatusPresenter;
import com.albefen.lcyg.czb.supply.bean.SupplyOrder;
import com.albefen.lcyg.fbj.R;

import print.PrintManager;
import view.HistoryDebtDocView;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.aspectj.lang.JoinPoint;

public class SupplierHistoryDebtDocNetDetailActivity extends BaseActivity<ActivityVipHistoryDebtDocNetDetailBinding> implements HistoryDebtDocView {

    private SupplyStatusPresenter presenter;
    private SupplyOrder document;
    /**
     * The state the caller last saw for the document, from the "STATE" extra (default 1); it is
     * compared with the loaded state to detect changes made elsewhere.
     */
    private int state;
    /**
     * The void remark typed in the confirmation dialog; it is kept between openings so the dialog
     * reopens with the last text, and it is passed to rejectSupply.
     */
    private String remark;
    /**
     * From the "IS_SHOW_ANTI" extra, default true; when false the void button is hidden whatever
     * the document's state.
     */
    private boolean showAntiButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_history_debt_doc_net_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        state = getIntent().getIntExtra("STATE", 1);
        showAntiButton = getIntent().getBooleanExtra("IS_SHOW_ANTI", true);
        presenter = new SupplyStatusPresenter(this, this);
        loadDocument();
    }

    private void loadDocument() {
        // The ID extra is read again on each call, so the retry set up in onMessage loads the same
        // document.
        presenter.loadSupplyDetail(getIntent().getStringExtra("ID"));
    }

    @Override
    protected void init() {
        // The loading layout stays visible until showDebtDetail hides it or onMessage turns it
        // into a retry panel.
        binding.loadStateLayout.loadingLayout.setVisibility(View.VISIBLE);
        // Hides the bottom button bar while the soft keyboard is up; showing it again is posted to
        // the handler rather than done inline.
        KeyboardVisibilityHelper.registerKeyboardListener(this, (keyboardVisible, height) -> {
            if (keyboardVisible) {
                binding.bottomLayout.setVisibility(View.GONE);
            } else {
                handler.post(() -> binding.bottomLayout.setVisibility(View.VISIBLE));
            }
        });
    }

    @OnClick({R.id.anti_btn, R.id.print_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.anti_btn:
                // Voiding needs both the supplier-settlement and ZF permissions, and the checker
                // shows its own toast when either is refused.
                if (!PermissionChecker.checkPermissionWithToast(PermissionType.SUPPLIER_SETTLEMENT, PermissionType.ZF)) return;
                // Stops when DateGuard refuses the month of the document's creation time.
                if (!DateGuard.isMonthOpen(this, document.getCreatedTime())) return;
                // The input accepts up to 30 characters, and alwaysCallInputCallback stores each
                // edit in remark, so the positive button sends the current text.
                new MaterialDialog.Builder(this)
                        .title("系统提示")
                        .content("确认作废" + BillType.of(document.getDocumentType()).getShortDesc() + "单据吗？")
                        .positiveText("确定")
                        .onPositive((dialog, which) -> {
                            presenter.rejectSupply(document, remark);
                        })
                        .negativeText("取消")
                        .alwaysCallInputCallback()
                        .inputRange(0, 30)
                        .input("备注", remark, (dialog, input) -> remark = input.toString())
                        .build()
                        .show();
                break;
            case R.id.print_btn:
                // Printing from this button passes no remark and uses CUSTOM mode, unlike the
                // ANTI-mode print after a void.
                PrintManager.getInstance().printDocument(document, null, DocumentMode.CUSTOM);
                break;
        }
    }

    /**
     * Calls onClick with the same view; the join point argument is not used.
     */
    static final void onClick_aroundBody0(SupplierHistoryDebtDocNetDetailActivity activity, View view, JoinPoint joinPoint) {
        activity.onClick(view);
    }

    @Override
    public void showDebtDetail(SupplyOrder document) {
        binding.loadStateLayout.loadingLayout.setVisibility(View.GONE);
        this.document = document;
        // A different state means the document changed after the caller listed it. For example, if
        // STATE 1 was passed but the server now returns the rejected code, the event is posted and
        // a non-cancelable dialog closes the screen on confirm.
        if (state != document.getState()) {
            EventBus.getDefault().post(new Result2(EventType.EVENT_HANDLE_DOC, document));
            if (document.getState() == OrderStatus.REJECTED.code()) {
                new MaterialDialog
                        .Builder(this)
                        .title("系统提示")
                        .content("该单据已作废")
                        .positiveText("确定")
                        .onPositive((dialog, which) -> finish())
                        .cancelable(false)
                        .build()
                        .show();
            }
        }
        BillType billType = BillType.of(document.getDocumentType());
        binding.titleBar.setTitleText(billType.getShortDesc() + "单详情");
        // A rejected document loses the void button and shows the rejection line, and its title
        // replaces the bill-type title set just above.
        if (document.getState() == OrderStatus.REJECTED.code()) {
            binding.antiBtn.setVisibility(View.GONE);
            binding.titleBar.setTitleText("作废单详情");
            binding.rejectedTv.setVisibility(View.VISIBLE);
        }
        // The three hiding rules are checked independently, so any one of them removes the button.
        if (billType == BillType.HYTK) binding.antiBtn.setVisibility(View.GONE);
        if (!showAntiButton) binding.antiBtn.setVisibility(View.GONE);

        binding.dateTv.setText("日期: " + DateUtils.formatDateTime(document.getRecordedTime()));
        binding.codeTv.setText("单号: " + document.getSupplyCode());
        binding.employeeTv.setText("职员: " + document.getEmployeeName());
        binding.supplierTv.setText("供商: " + document.getSupplierName());
        binding.debtTv.setText("历史欠款: " + MoneyUtils.formatMoney(document.getRealMoney(), true));
        StringBuilder descBuilder = new StringBuilder();
        descBuilder.append("备注: ");
        // 创建时间与记录时间不同时，在备注前附加创建日期
        if (document.getCreatedTime() != null
                && document.getRecordedTime() != null
                && document.getCreatedTime().getTime() != document.getRecordedTime().getTime()) {
            // The times are compared to the millisecond, so a document created and recorded on the
            // same day at different times still gets the month-day prefix; a null time on either
            // side skips it.
            descBuilder.append("(结:");
            descBuilder.append(DateUtils.formatDate(document.getCreatedTime(), DateUtils.DateFormatType.ONLY_MONTH_DAY));
            descBuilder.append(")");
        }
        descBuilder.append(StringUtils.nullToEmpty(document.getDescription()));
        binding.descriptionTv.setText(descBuilder.toString());
        // The rejection text is filled for every document but shown only for rejected ones. The
        // employee and time appear in parentheses only when a rejected time exists, and a null
        // description becomes empty.
        binding.rejectedTv.setText("作废: " + (document.getRejectedTime() != null ? ("(" + document.getRejectedEmployeeName() + DateUtils.formatDateTime(document.getRejectedTime()) + ")") : "") + StringUtils.nullToEmpty(document.getRejectedDescription()));
    }

    @Override
    public void onRefresh() {
        // Paired with onClear: the presenter shows the blocking loading dialog through onClear and
        // dismisses it here.
        dismissLoading();
    }

    @Override
    public void onClear() {
        showLoadingDialog();
    }

    @Override
    public void onMessage(String message) {
        // Reuses the loading layout as an error panel; tapping it reloads, and a later successful
        // load hides it again.
        binding.loadStateLayout.loadingLayout.setVisibility(View.VISIBLE);
        binding.loadStateLayout.errorIv.setImageResource(R.drawable.ic_net_error);
        binding.loadStateLayout.tipTv.setText("加载失败 点击重新加载");
        binding.loadStateLayout.loadingLayout.setOnClickListener(v -> loadDocument());
    }

    @Override
    public void showDebt(SupplyOrder document, String remark) {
        // Reached after a successful void: it prints the voided document in ANTI mode with the
        // remark, notifies subscribers and closes the screen.
        PrintManager.getInstance().printDocument(document, remark, DocumentMode.ANTI);
        EventBus.getDefault().post(new Result2(EventType.EVENT_HANDLE_DOC, document));
        finish();
    }

    @Override
    public void onItemRemoved(ApiResponse response) {
        // Only the three sync errors carry a server state to apply; any other code just shows its
        // message.
        ErrorCode errorCode = ErrorCode.of(response.getCode());
        if (errorCode == ErrorCode.SYNC_OUT_ERROR || errorCode == ErrorCode.SYNC_OUT_STATE_ERROR || errorCode == ErrorCode.SYNC_OUT_RETRY_ERROR) {
            Map<String, Object> others = response.getOthers();
            if (others != null && !others.isEmpty() && others.get("state") != null) {
                // This local state shadows the field, so the caller's expected state is left
                // unchanged; only the document is updated before it is broadcast.
                int state = ((int) others.get("state"));
                document.setState(state);
                EventBus.getDefault().post(new Result2(EventType.EVENT_HANDLE_DOC, document));
                new MaterialDialog
                        .Builder(this)
                        .title("系统提示")
                        .content(response.getMessage())
                        .positiveText("确定")
                        .onPositive((dialog, which) -> {
                            // The screen closes only when the server reports the document as
                            // rejected; otherwise it stays open with the updated state.
                            if (state == OrderStatus.REJECTED.code()) {
                                finish();
                            }
                        })
                        .cancelable(false)
                        .build()
                        .show();
            } else {
                // Without a state in the extra data the outcome is unknown, so the screen closes
                // on confirm.
                new MaterialDialog
                        .Builder(this)
                        .title("系统提示")
                        .content("操作失败 请重新操作")
                        .positiveText("确定")
                        .onPositive((dialog, which) -> finish())
                        .cancelable(false)
                        .build()
                        .show();
            }
        } else {
            showError(response.getMessage());
        }
    }
}
