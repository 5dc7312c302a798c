/*
 * Shows one supplier document (purchase, settlement or return, by bill type), fetched through
 * SupplyStatusPresenter by the "ID" intent extra, and lets the user print or reject it. initData
 * reads the extras, creates the presenter and starts the load. The HistoryDebtDocView callbacks
 * then fill the screen (showDebtDetail), turn the overlay into a tap-to-retry error (onMessage),
 * or handle reject outcomes (showDebt, onItemRemoved). Button clicks run through NoFastClickAspect
 * by way of a closure before onClickBody does the work. State changes are posted on EventBus as
 * EVENT_HANDLE_DOC.
 */
package com.albefen.lcyg.czb.supplier.activity.doc;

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
import com.albefen.lcyg.czb.core.aspect.NoFastClickAspect;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.DateGuard;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.KeyboardVisibilityHelper;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.PermissionChecker;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.databinding.ActivitySettlementDocNetDetailBinding;
import com.albefen.lcyg.czb.supplier.presenter.SupplyStatusPresenter;
import com.albefen.lcyg.czb.supply.bean.SupplyOrder;
import com.albefen.lcyg.fbj.R;

import print.PrintManager;

import view.HistoryDebtDocView;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

public class SupplierSettlementDocNetDetailActivity extends BaseActivity<ActivitySettlementDocNetDetailBinding> implements HistoryDebtDocView {

    /**
     * Built once in the static initializer and shared by every instance's onClick to create
     * per-click join points.
     */
    private static JoinPoint.StaticPart onClickStaticPart;

    private SupplyStatusPresenter presenter;
    /**
     * From the "IS_SHOW_ANTI" extra; false hides the reject button whatever the document state.
     */
    private boolean showAnti;
    /**
     * Null until showDebtDetail stores the loaded document; printing, rejecting and onItemRemoved
     * all read it.
     */
    private SupplyOrder document;
    /**
     * State the caller last knew, from the "STATE" extra; showDebtDetail compares it with the
     * loaded state to detect a change.
     */
    private int initialState;
    /**
     * Remark typed in the reject dialog; it survives a cancelled dialog, so the next dialog opens
     * prefilled with it.
     */
    private String note;

    static {
        initStaticParts();
    }

    // Join point describing onClick for the NoFastClickAspect advice
    private static void initStaticParts() {
        Factory factory = new Factory("SupplierSettlementDocNetDetailActivity.java",
                SupplierSettlementDocNetDetailActivity.class);
        // These strings describe onClick(View view) returning void; renaming or re-signing onClick
        // leaves this description stale.
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.albefen.lcyg.czb.supplier.activity.doc.SupplierSettlementDocNetDetailActivity", "android.view.View",
                        "view", "", "void"), 79);
    }

    private void loadDocument() {
        // Also used as the retry action that onMessage attaches to the error overlay.
        presenter.loadSupplyDetail(getIntent().getStringExtra("ID"));
    }

    private void handleDocAction(SupplyOrder document, DocumentMode mode, String user) {
        // Purchase, settlement and return types each get their own print call, and GSJS and GSXDJS
        // share printSettlement; any other type has no case, so nothing prints.
        switch (BillType.of(document.getDocumentType())) {
            case GSYF:
                PrintManager.getInstance().printPurchase(document, user, mode);
                break;
            case GSJS:
            case GSXDJS:
                PrintManager.getInstance().printSettlement(document, user, mode);
                break;
            case GSTK:
                PrintManager.getInstance().printReturn(document, user, mode);
                break;
        }
    }

    private void showAntiDialog() {
        // alwaysCallInputCallback makes the input callback fire on every edit, so note follows the
        // text as typed, capped at 30 characters by inputRange. Confirming sends the document and
        // that note to rejectSupply.
        new MaterialDialog.Builder(this)
                .title("系统提示")
                .content("确认作废" + BillType.of(document.getDocumentType()).getShortDesc() + "单据吗？")
                .positiveText("确定")
                .onPositive((dialog, action) -> presenter.rejectSupply(document, note))
                .negativeText("取消")
                .alwaysCallInputCallback()
                .inputRange(0, 30)
                .input("备注", note, (dialog, input) -> note = input.toString()).canceledOnTouchOutside(true).build()
                .show();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Defaults to 1 when the caller passes no "STATE".
        initialState = getIntent().getIntExtra("STATE", 1);
        showAnti = getIntent().getBooleanExtra("IS_SHOW_ANTI", true);
        // The presenter must exist before loadDocument, which calls it straight away.
        presenter = new SupplyStatusPresenter(this, this);
        loadDocument();
    }

    @OnClick({R.id.anti_btn, R.id.print_btn})
    public void onClick(View view) {
        try {
            // The activity is both this and target, and the clicked view is the single argument.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            NoFastClickAspect aspect = NoFastClickAspect.aspectOf();
            // The order activity, view, join point must match the slots the closure's run reads.
            Object[] args = {this, view, joinPoint};
            // The click body runs through NoFastClickAspect
            aspect.aroundJoinPoint(new SettlementDocNetDetailOnClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow throws the Throwable itself, checked or not; the throw keyword is only
            // there for the language's flow rules.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The actual click handling, reached only through the closure. Both branches read
     * activity.document, which only showDebtDetail sets.
     */
    static final void onClickBody(SupplierSettlementDocNetDetailActivity activity, View view, JoinPoint joinPoint) {
        switch (view.getId()) {
            case R.id.print_btn:
                // Printing uses CUSTOM mode with no user.
                activity.handleDocAction(activity.document, DocumentMode.CUSTOM, null);
                break;
            case R.id.anti_btn:
                // Both permission types are checked, with a toast on failure; either this or the
                // month check failing ends the click without a dialog.
                if (!PermissionChecker.checkPermissionWithToast(
                        PermissionType.SUPPLIER_SETTLEMENT, PermissionType.ZF)) return;
                if (!DateGuard.isMonthOpen(activity, activity.document.getCreatedTime())) return;
                activity.showAntiDialog();
                break;
        }
    }

    @Override
    public void showDebtDetail(SupplyOrder document) {
        // Hides the overlay shown since init, on every successful load.
        binding.loadingOrErrorLayout.loadingLayout.setVisibility(View.GONE);
        this.document = document;
        // Example: opened with STATE 1 and loaded in the REJECTED state, listeners get
        // EVENT_HANDLE_DOC and a non-cancelable dialog's only button closes the screen. Equal
        // states post nothing.
        if (initialState != document.getState()) {
            EventBus.getDefault().post(new Result2(EventType.EVENT_HANDLE_DOC, document));
            if (document.getState() == OrderStatus.REJECTED.code()) {
                new MaterialDialog.Builder(this)
                        .title("系统提示")
                        .content("该单据已作废")
                        .positiveText("确定")
                        .onPositive((dialog, action) -> finish())
                        .cancelable(false)
                        .build()
                        .show();
            }
        }
        BillType billType = BillType.of(document.getDocumentType());
        // GSXDJS takes GSJS's short description for both the title and the amount label.
        if (billType == BillType.GSXDJS) billType = BillType.GSJS;
        binding.toolbar.setTitleText(billType.getShortDesc() + "单详情");
        // Runs whatever initialState was: a rejected document loses its reject button, gets the
        // rejected title and shows the reject remark line.
        if (document.getState() == OrderStatus.REJECTED.code()) {
            binding.antiBtn.setVisibility(View.GONE);
            binding.toolbar.setTitleText("作废单详情");
            binding.commentAntiTv.setVisibility(View.VISIBLE);
        }
        if (!showAnti) binding.antiBtn.setVisibility(View.GONE);
        binding.detailTimeTv.setText("日期: " + DateUtils.formatDate(document.getRecordedTime()));
        binding.detailNumberTv.setText("单号: " + document.getSupplyCode());
        binding.detailEmployeeTv.setText("职员: " + document.getEmployeeName());
        binding.detailNameTv.setText("供商: " + document.getSupplierName());
        binding.settlementMoneyTv.setText(billType.getShortDesc() + "金额: " + MoneyUtils.formatMoney(document.getActualPaidMoney(), true));
        binding.settlementDiscountMoneyTv.setText("抹零金额: " + MoneyUtils.formatMoney(document.getPayDiscountMoney()));
        // With no discount, more than one pay record is itemized by amount. With a discount the
        // threshold is more than two. So two records show amounts in the first case and only pay
        // modes in the second.
        if (NullSafe.isNullOrZero(document.getPayDiscountMoney())) {
            binding.settlementDiscountMoneyTv.setVisibility(View.GONE);
            if (document.getPayList() != null && document.getPayList().size() > 1) {
                binding.payTypeTv.setText("支付方式: " + CommonUtils.formatPayRecordAmounts(document.getPayList(), true));
            } else {
                binding.payTypeTv.setText("支付方式: " + CommonUtils.formatPayModes(document.getPayModes()));
            }
        } else {
            if (document.getPayList() != null && document.getPayList().size() > 2) {
                binding.payTypeTv.setText("支付方式: " + CommonUtils.formatPayRecordAmounts(document.getPayList(), true));
            } else {
                binding.payTypeTv.setText("支付方式: " + CommonUtils.formatPayModes(document.getPayModes()));
            }
        }
        StringBuilder description = new StringBuilder();
        // The "(结:…)" prefix with the recorded time is added only when both times exist and differ
        // by at least a millisecond. The label goes in front only if the prefix or a description
        // was added; otherwise the comment text is empty.
        if (document.getCreatedTime() != null && document.getRecordedTime() != null &&
                document.getCreatedTime().getTime() != document.getRecordedTime().getTime()) {
            description.append("(结:").append(DateUtils.formatDateTime(document.getRecordedTime(), DateUtils.DateFormatType.ALL_TIME)).append(")");
        }
        if (!TextUtils.isEmpty(document.getDescription()))
            description.append(document.getDescription());
        if (description.length() != 0) description.insert(0, "备注: ");
        binding.commentTv.setText(description.toString());
        // The name and date in parentheses appear only when a rejected time exists, and a null
        // reject description becomes empty. The view was made visible only in the rejected branch
        // above.
        binding.commentAntiTv.setText("作废: "
                + (document.getRejectedTime() != null ? "(" + document.getRejectedEmployeeName() + DateUtils.formatDate(document.getRejectedTime()) + ")" : "")
                + StringUtils.nullToEmpty(document.getRejectedDescription()));
    }

    @Override
    public void onRefresh() {
        dismissLoading();
    }

    @Override
    public void onClear() {
        showLoadingDialog();
    }

    @Override
    protected void init() {
        // The overlay stays until showDebtDetail hides it or onMessage turns it into an error.
        binding.loadingOrErrorLayout.loadingLayout.setVisibility(View.VISIBLE);
        // The bottom bar is hidden while the keyboard shows, for example while typing the reject
        // remark. Its return is posted to the handler rather than done inline.
        KeyboardVisibilityHelper.observe(this, (isShowing, height) -> {
            if (isShowing) {
                binding.bottomLayout.setVisibility(View.GONE);
            } else {
                handler.post(() -> binding.bottomLayout.setVisibility(View.VISIBLE));
            }
        });
    }

    @Override
    public void onMessage(String message) {
        // The same overlay becomes the error view; a later successful load hides it again.
        binding.loadingOrErrorLayout.loadingLayout.setVisibility(View.VISIBLE);
        binding.loadingOrErrorLayout.errorIv.setImageResource(R.drawable.ic_net_error);
        binding.loadingOrErrorLayout.tipTv.setText("加载失败 点击重新加载");
        binding.loadingOrErrorLayout.loadingLayout.setOnClickListener(v -> loadDocument());
    }

    @Override
    public void onItemRemoved(ApiResponse response) {
        // Only the three sync errors are treated as state conflicts; any other code just shows the
        // message.
        ErrorCode errorCode = ErrorCode.of(response.getCode());
        if (errorCode == ErrorCode.SYNC_OUT_ERROR ||
                errorCode == ErrorCode.SYNC_OUT_STATE_ERROR ||
                errorCode == ErrorCode.SYNC_OUT_RETRY_ERROR) {
            Map<String, Object> others = response.getOthers();
            // Without a "state" in the response, the generic failure dialog closes the screen.
            if (others == null || others.isEmpty() || others.get("state") == null) {
                new MaterialDialog.Builder(this)
                        .title("系统提示")
                        .content("操作失败 请重新操作")
                        .positiveText("确定")
                        .onPositive((dialog, action) -> finish())
                        .cancelable(false)
                        .build()
                        .show();
            } else {
                // The cast unboxes an Integer; any other value type throws ClassCastException.
                int state = (int) others.get("state");
                document.setState(state);
                EventBus.getDefault().post(new Result2(EventType.EVENT_HANDLE_DOC, document));
                new MaterialDialog.Builder(this)
                        .title("系统提示")
                        .content(response.getMessage())
                        .positiveText("确定")
                        .onPositive((dialog, action) -> {
                            // The screen closes only when the server state is REJECTED; otherwise
                            // it stays showing the updated document.
                            if (state == OrderStatus.REJECTED.code()) {
                                finish();
                            }
                        })
                        .cancelable(false)
                        .build()
                        .show();
            }
        } else {
            showError(response.getMessage());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settlement_doc_net_detail;
    }

    @Override
    public void showDebt(SupplyOrder order, String user) {
        // Prints the document held by the activity in ANTI mode with the given user, but posts the
        // order argument. Then the screen closes.
        handleDocAction(document, DocumentMode.ANTI, user);
        EventBus.getDefault().post(new Result2(EventType.EVENT_HANDLE_DOC, order));
        finish();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
