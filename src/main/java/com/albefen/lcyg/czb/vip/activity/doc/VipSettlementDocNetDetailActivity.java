/*
 * Shows one member recharge, refund or settlement record fetched through SaleRejectPresenter, and
 * lets the user print it or void it. initData reads the intent extras and asks the presenter for
 * the record. The presenter answers through showSale, onMessage, onItemRemoved and, after a
 * successful void, showRejectResult. The loaded record is kept in doc and read by both the print
 * and the void paths, so both buttons rely on showSale having run. Clicks pass through
 * NoFastClickAspect before onClickBody runs, and state changes are posted on EventBus as
 * EVENT_HANDLE_DOC Result2 events.
 */
package com.albefen.lcyg.czb.vip.activity.doc;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.OrderStatus;
import com.albefen.lcyg.czb.common.enums.PermissionType;
import com.albefen.lcyg.czb.common.enums.DocumentMode;
import com.albefen.lcyg.czb.common.enums.ErrorCode;
import com.albefen.lcyg.czb.core.aspect.NoFastClickAspect;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.utils.DateGuard;
import com.albefen.lcyg.czb.core.utils.PermissionChecker;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.KeyboardVisibilityHelper;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.databinding.ActivitySettlementDocNetDetailBinding;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.vip.presenter.SaleRejectPresenter;
import com.albefen.lcyg.fbj.R;

import print.PrintManager;

import java.util.Map;

import views.SaleRejectView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

public class VipSettlementDocNetDetailActivity extends BaseActivity<ActivitySettlementDocNetDetailBinding> implements SaleRejectView {

    /**
     * Join point description for onClick's execution; it is built once in ajc$preClinit and reused
     * to make each click's JoinPoint.
     */
    private static JoinPoint.StaticPart onClickStaticPart;

    /**
     * Null until showSale runs; the print path, the void path and onItemRemoved all dereference
     * it.
     */
    private SaleRecord doc;
    /**
     * Read from IS_SHOW_ANTI, default true; when false the void button is hidden whatever the
     * record's state.
     */
    private boolean showAnti;
    /**
     * Void remark typed in the confirm dialog; it survives between dialogs, so reopening the
     * dialog prefills the last text, and it is what rejectSale receives.
     */
    private String memo;
    private SaleRejectPresenter presenter;
    /**
     * State the caller passed in STATE (default 1); showSale compares it with the fetched state to
     * detect a change.
     */
    private int initialState;

    static {
        // Runs at class load, so onClickStaticPart is set before any click can reach onClick.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("VipSettlementDocNetDetailActivity.java", VipSettlementDocNetDetailActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.albefen.lcyg.czb.vip.activity.doc.VipSettlementDocNetDetailActivity", "android.view.View", "view", "",
                        "void"), 79);
    }

    /**
     * The presenter's onClear and onRefresh act as loading start and stop signals: onClear shows
     * the loading dialog and onRefresh dismisses it.
     */
    @Override
    public void onRefresh() {
        dismissLoading();
    }

    @Override
    public void onClear() {
        showLoadingDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settlement_doc_net_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // If the caller omits STATE, any fetched state other than 1 counts as a change in
        // showSale.
        initialState = getIntent().getIntExtra("STATE", 1);
        showAnti = getIntent().getBooleanExtra("IS_SHOW_ANTI", true);

        // Created before loadDetail because loadDetail calls presenter.loadSale.
        presenter = new SaleRejectPresenter(this, this);

        // 获取详情
        loadDetail();
    }

    @Override
    public void onItemRemoved(ApiResponse response) {
        // Only the three SYNC_OUT codes get state handling; every other code just shows the
        // response message.
        ErrorCode error = ErrorCode.of(response.getCode());

        if (error == ErrorCode.SYNC_OUT_ERROR
                || error == ErrorCode.SYNC_OUT_STATE_ERROR
                || error == ErrorCode.SYNC_OUT_RETRY_ERROR) {
            Map<String, Object> map = response.getOthers();

            // With no state in the extra map the record cannot be updated, so the user must
            // confirm and the screen closes.
            if (map == null || map.isEmpty() || map.get("state") == null) {
                new MaterialDialog.Builder(this).title("系统提示")
                                                .content("操作失败 请重新操作")
                                                .positiveText("确定")
                                                .onPositive((dialog, which) -> finish())
                                                .cancelable(false)
                                                .build()
                                                .show();
                return;
            }

            // doc is updated before the event is posted, so listeners receive the state the server
            // reported.
            int state = (int) map.get("state");

            doc.setState(state);

            EventBus.getDefault().post(new Result2(EventType.EVENT_HANDLE_DOC, doc));
            new MaterialDialog.Builder(this).title("系统提示")
                                            .content(response.getMessage())
                                            .positiveText("确定")
                                            .onPositive((dialog, which) -> {
                                                // The screen closes only if the reported state is
                                                // REJECTED; for any other state the dialog closes
                                                // and the screen stays open.
                                                if (state == OrderStatus.REJECTED.code()) {
                                                    finish();
                                                }
                                            })
                                            .cancelable(false)
                                            .build()
                                            .show();
        } else {
            showError(response.getMessage());
        }
    }

    @Override
    public void onMessage(String msg) {
        // Reuses the loading overlay as an error panel; tapping it calls loadDetail again, and a
        // successful showSale hides it.
        binding.loadingOrErrorLayout.loadingLayout.setVisibility(View.VISIBLE);
        binding.loadingOrErrorLayout.errorIv.setImageResource(R.drawable.ic_net_error);
        binding.loadingOrErrorLayout.tipTv.setText("加载失败 点击重新加载");
        binding.loadingOrErrorLayout.loadingLayout.setOnClickListener((v->loadDetail()));
    }

    @Override
    public void showSale(SaleRecord doc) {
        binding.loadingOrErrorLayout.loadingLayout.setVisibility(View.GONE);
        // Stored first because the dialogs, buttons and later callbacks read this.doc.
        this.doc = doc;

        // A state different from the one the caller passed is broadcast; if the record is now
        // rejected, a non-cancelable dialog closes the screen on confirm.
        if (initialState != doc.getState()) {
            EventBus.getDefault().post(new Result2(EventType.EVENT_HANDLE_DOC, doc));

            if (doc.getState() == OrderStatus.REJECTED.code()) {
                new MaterialDialog.Builder(VipSettlementDocNetDetailActivity.this).title("系统提示")
                                                                                  .content("该单据已作废")
                                                                                  .positiveText("确定")
                                                                                  .onPositive((dialog, which) -> finish())
                                                                                  .cancelable(false)
                                                                                  .build()
                                                                                  .show();
            }
        }

        // 绑定数据到UI
        BillType type = BillType.of(doc.getDocumentType());
        // HYXDJS records are titled and labelled with HYJS's short description, so both settlement
        // kinds read the same; type is reused for the amount label below.
        if (type == BillType.HYXDJS) {
            type = BillType.HYJS;
        }
        binding.toolbar.setTitleText(type.getShortDesc() + "单详情");

        // 如果是作废单
        if (doc.getState() == OrderStatus.REJECTED.code()) {
            // 隐藏作废按钮
            binding.antiBtn.setVisibility(View.GONE);
            // 修改TITLE
            binding.toolbar.setTitleText("作废单详情");
            // 作废单详情
            binding.commentAntiTv.setVisibility(View.VISIBLE);
        }

        // 不显示作废时隐藏作废按钮
        if (!showAnti) {
            binding.antiBtn.setVisibility(View.GONE);
        }

        // 日期
        binding.detailTimeTv.setText("日期: " + DateUtils.formatDateTime(doc.getRecordedTime()));
        // 单号
        binding.detailNumberTv.setText("单号: " + doc.getSaleCode());
        // 人员
        binding.detailEmployeeTv.setText("职员: " + doc.getEmployeeName());
        // 客户
        binding.detailNameTv.setText("客户: " + doc.getVipName());

        // 金额
        binding.settlementMoneyTv.setText(type.getShortDesc() + "金额: " + MoneyUtils.formatMoneyAbs(doc.getReceivedMoney(), true));
        // 优惠金额
        binding.settlementDiscountMoneyTv.setText("优惠金额: " + MoneyUtils.formatMoney(doc.getPayDiscountMoney()));
        // The payment label lists per-record amounts only when there are enough pay records: more
        // than one with no discount, more than two with a discount. For example, two pay records
        // with a discount still show the modes string.
        if (NullSafe.isNullOrZero(doc.getPayDiscountMoney())) {
            binding.settlementDiscountMoneyTv.setVisibility(View.GONE);

            // 支付方式
            if (doc.getPayList() != null && doc.getPayList().size() > 1) {
                binding.payTypeTv.setText("支付方式: " + CommonUtils.formatPayRecordAmounts(doc.getPayList(), true));
            } else {
                // 支付方式
                binding.payTypeTv.setText("支付方式: " + CommonUtils.formatPayModes(doc.getPayModes()));
            }
        } else {
            if (doc.getPayList() != null && doc.getPayList().size() > 2) {
                binding.payTypeTv.setText("支付方式: " + CommonUtils.formatPayRecordAmounts(doc.getPayList(), true));
            } else {
                binding.payTypeTv.setText("支付方式: " + CommonUtils.formatPayModes(doc.getPayModes()));
            }
        }

        // 描述
        StringBuilder builder = new StringBuilder();

        // The settlement time is shown only when recorded and created times differ in
        // milliseconds; if they differ and a description exists, the text becomes "备注:
        // (结:time)description".
        if (doc.getCreatedTime() != null
                && doc.getRecordedTime() != null
                && doc.getCreatedTime().getTime() != doc.getRecordedTime().getTime()) {
            builder.append("(结:");
            builder.append(DateUtils.formatDateWithType(doc.getRecordedTime(), DateUtils.DateFormatType.ALL_TIME));
            builder.append(")");
        }

        if (!TextUtils.isEmpty(doc.getDescription())) {
            builder.append(doc.getDescription());
        }

        // The prefix is added only when something was appended, so a record with neither part
        // shows an empty remark.
        if (builder.length() != 0) {
            builder.insert(0, "备注: ");
        }

        binding.commentTv.setText(builder.toString());

        // 作废描述
        builder = new StringBuilder();
        builder.append("作废: ");
        // The bracketed name and time appear only when rejectedTime is set; name and time are
        // joined with no separator. The text is always set, but commentAntiTv is made visible only
        // for rejected records.
        builder.append(doc.getRejectedTime() != null ? "(" + doc.getRejectedEmployeeName() + DateUtils.formatDateTime(doc.getRejectedTime()) + ")" : "");
        builder.append(StringUtils.nullToEmpty(doc.getRejectedDescription()));

        binding.commentAntiTv.setText(builder.toString());
    }

    @Override
    protected void init() {
        // The overlay stays visible until showSale hides it or onMessage turns it into an error
        // panel.
        binding.loadingOrErrorLayout.loadingLayout.setVisibility(View.VISIBLE);

        // The bottom bar is hidden while the keyboard is open; showing it again is queued through
        // handler instead of applied immediately.
        KeyboardVisibilityHelper.registerKeyboardListener(this, (isOpen, heightDiff) -> {
            if (isOpen) {
                binding.bottomLayout.setVisibility(View.GONE);
            }
            else {
                handler.post(()->binding.bottomLayout.setVisibility(View.VISIBLE));
            }
        });
    }

    @Override
    public void showRejectResult(SaleRecord record, String rejectedDesc) {
        // Prints the voided copy in ANTI mode with the remark before broadcasting the record and
        // closing the screen.
        printDocByType(record, DocumentMode.ANTI, rejectedDesc);

        EventBus.getDefault().post(new Result2(EventType.EVENT_HANDLE_DOC, record));
        finish();
    }

    // 点击经 NoFastClickAspect 过滤后再执行 onClickBody
    @OnClick({R.id.print_btn, R.id.anti_btn})
    public void onClick(View view) {
        try {
            // Built on every click with this as both this and target and the view as the only
            // argument.
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
            NoFastClickAspect aspect = NoFastClickAspect.aspectOf();
            Object[] args = {this, view, point};
            // The aspect decides whether the click proceeds; if it does, the closure's run calls
            // onClickBody with the activity, view and join point.
            aspect.aroundJoinPoint(new SettlementDocNetDetailClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the advice, checked ones included, is rethrown unchanged rather
            // than wrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * Static, with the activity passed explicitly, so the closure can call it. Printing uses
     * CUSTOM mode with no remark; voiding needs the permission check, then the open-month check,
     * then confirmation.
     */
    static final void onClickBody(VipSettlementDocNetDetailActivity activity, View view, JoinPoint point) {
        int id = view.getId();
        if (id == R.id.print_btn) {
            activity.printDocByType(activity.doc, DocumentMode.CUSTOM, null);
        } else if (id == R.id.anti_btn) {
            // Either failed check returns without opening the dialog.
            if (!PermissionChecker.checkPermissionWithToast(PermissionType.VIP_SETTLEMENT, PermissionType.ZF)) {
                return;
            }

            // The open-month check uses the creation time, not the recorded time.
            if (!DateGuard.isMonthOpen(activity, activity.doc.getCreatedTime())) {
                return;
            }

            // The remark is limited to 30 characters; alwaysCallInputCallback updates memo on
            // every edit, so the positive button sends the latest text.
            MaterialDialog dialog = new MaterialDialog.Builder(activity).title("系统提示")
                                                                        .content("确认作废该单据吗？")
                                                                        .positiveText("确定")
                                                                        .onPositive((d, w)->activity.presenter.rejectSale(activity.doc, activity.memo))
                                                                        .negativeText("取消")
                                                                        .alwaysCallInputCallback()
                                                                        .inputRange(0, 30)
                                                                        .input("备注", activity.memo, (d, s)->activity.memo=s.toString())
                                                                        .build();

            dialog.show();
        }
    }

    /**
     * 加载详情
     */
    private void loadDetail() {
        // The ID extra is the bill code that the presenter loads.
        String billCode = getIntent().getStringExtra("ID");
        presenter.loadSale(billCode);
    }

    /**
     * 根据单据类型打印单据
     */
    private void printDocByType(SaleRecord doc, DocumentMode mode, String rejectedDesc) {
        // Types other than HYCZ, HYTK, HYJS and HYXDJS match no case, so nothing is printed for
        // them.
        BillType billType = BillType.of(doc.getDocumentType());

        switch (billType) {
            case HYCZ:
                PrintManager.getInstance().printRechargeDoc(doc, rejectedDesc, mode);
                break;
            case HYTK:
                PrintManager.getInstance().printRefundDoc(doc, rejectedDesc, mode);
                break;
            case HYJS:
            case HYXDJS:
                PrintManager.getInstance().printSettlementDoc(doc, rejectedDesc, mode);
                break;
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, so a checked Throwable escapes without a
     * throws clause; the return type lets callers write throw rethrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
