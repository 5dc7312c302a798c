/*
 * Shows one basket document fetched from the server by the "ID" extra and offers void, revise,
 * print and share actions on it. initData starts the load; the presenter answers through
 * showSaleDetail, which stores the record in document and fills every view, or through onMessage,
 * which shows a tap-to-retry error layer. Buttons route through onClick, which records
 * clickedViewId first because showBasketTypes later reads it to choose between sharing and
 * printing. A void goes through rejectSale and comes back in showSaleResult, while sync errors
 * come back in onItemRemoved. Each of these updates document's state and posts EVENT_HANDLE_DOC.
 */
package com.albefen.lcyg.czb.basket.activity.doc;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.basket.activity.opr.BasketReviseActivity;
import com.albefen.lcyg.czb.basket.bean.BasketItem;
import com.albefen.lcyg.czb.basket.bean.BasketType;
import com.albefen.lcyg.czb.basket.presenter.BasketPresenter;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.bean.PayRecord;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.DocDetailTarget;
import com.albefen.lcyg.czb.common.enums.DocumentMode;
import com.albefen.lcyg.czb.common.enums.ErrorCode;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.OrderStatus;
import com.albefen.lcyg.czb.common.enums.PermissionType;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.DateGuard;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.KeyboardVisibilityHelper;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.PermissionChecker;
import com.albefen.lcyg.czb.core.utils.SpannableFactory;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.core.utils.WeChatShare;
import com.albefen.lcyg.czb.databinding.ActivityBasketDocNetDetailBinding;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.sale.presenter.BasketTypePresenter;
import com.albefen.lcyg.fbj.R;
import print.PrintManager;
import app.share.ShareViewFactory;
import com.albefen.lcyg.czb.basket.view.BasketTypeView;
import app.view.SaleView;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.aspectj.lang.JoinPoint;

/**
 * Detail screen for a basket document loaded from the server. For a VIP code other than "0000",
 * share, print and the print after a reject all load basket types first and finish in
 * showBasketTypes.
 */
public class BasketDocNetDetailActivity extends BaseActivity<ActivityBasketDocNetDetailBinding> implements SaleView, BasketTypeView {

    private BasketPresenter basketPresenter;
    private BasketTypePresenter basketTypePresenter;

    /**
     * Text typed in the void dialog. It is kept across dialog openings, so reopening the dialog
     * pre-fills the last input.
     */
    private String remark;
    /**
     * Reason received in showSaleResult. It is held so that showBasketTypes can print the voided
     * document with it after basket types load.
     */
    private String antiReason;
    /**
     * State the caller passed in. showSaleDetail compares it with the loaded state to tell whether
     * the document changed elsewhere.
     */
    private int initialState;
    private boolean isShowAnti;
    /**
     * Not used on this screen except to be forwarded unchanged to the revise screen.
     */
    private int skipMode;
    /**
     * Null until showSaleDetail runs. Every click handler and showBasketTypes dereference it.
     */
    private SaleRecord document;
    private int clickedViewId;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_basket_doc_net_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Defaults to the ordinal of BASKET_DOC_TO_DETAIL when the caller gives no mode; the
        // default state is 1 and the void button is shown by default.
        skipMode = getIntent().getIntExtra("SKIP_MODE", DocDetailTarget.BASKET_DOC_TO_DETAIL.ordinal());
        initialState = getIntent().getIntExtra("STATE", 1);
        isShowAnti = getIntent().getBooleanExtra("IS_SHOW_ANTI", true);
        basketPresenter = new BasketPresenter(this, this);
        basketTypePresenter = new BasketTypePresenter(this, this);
        loadDetail();
    }

    /**
     * Also used as the retry action in onMessage, with the same "ID" extra.
     */
    private void loadDetail() {
        basketPresenter.loadBasket(getIntent().getStringExtra("ID"), false);
    }


    @Override
    public void showBasketTypes(List<BasketType> list) {
        // Basket types are attached to the document before sharing or printing, so the share view
        // and the printout can include them.
        document.setBasketTypeInfoList(list);
        // clickedViewId is the last button pressed. Share goes here; print and the void flow from
        // showSaleResult take the print branch.
        if (clickedViewId == R.id.share_btn) {
            WeChatShare.shareLargeImage(this, new ShareViewFactory(this, document, false, ShareViewFactory.ViewType.BASKET).createView());
        } else {
            // Only a document whose state is REJECTED takes the void path: an ANTI print with
            // antiReason, an event, then the screen closes. Any other state gets a plain CUSTOM
            // print and stays open.
            if (document.getState().intValue() == OrderStatus.REJECTED.code()) {
                PrintManager.getInstance().print(document, antiReason, DocumentMode.ANTI);
                EventBus.getDefault().post(new Result2(EventType.EVENT_HANDLE_DOC, document));
                finish();
            } else {
                PrintManager.getInstance().print(document, null, DocumentMode.CUSTOM);
            }
        }
    }

    @Override
    public void onMessage(String msg) {
        binding.loadLayout.loadingLayout.setVisibility(View.VISIBLE);
        binding.loadLayout.errorIv.setImageResource(R.drawable.ic_net_error);
        binding.loadLayout.tipTv.setText("加载失败 点击重新加载");
        // Tapping the error layer re-runs the same load, so a failure can be retried without
        // leaving the screen.
        binding.loadLayout.loadingLayout.setOnClickListener(v -> loadDetail());
    }

    @Override
    public void showSaleDetail(SaleRecord record) {
        binding.loadLayout.loadingLayout.setVisibility(View.GONE);
        document = record;
        // A state different from the one the caller knew means the document changed since the list
        // was shown. The event is posted so subscribers can update, and a voided document also
        // gets a blocking dialog that closes the screen.
        if (initialState != record.getState()) {
            EventBus.getDefault().post(new Result2(EventType.EVENT_HANDLE_DOC, record));
            if (record.getState() == OrderStatus.REJECTED.code()) {
                new MaterialDialog.Builder(this)
                    .title("系统提示")
                    .content("该单据已作废")
                    .positiveText("确定")
                    .onPositive((dialog, which) -> finish())
                    .cancelable(false)
                    .build()
                    .show();
            }
        }

        String shortDesc = BillType.of(record.getDocumentType()).getShortDesc();

        // The title is first built from the bill type's short name, then replaced for voided
        // documents.
        binding.titleBar.setTitleText(shortDesc + "单详情");
        if (record.getState() == OrderStatus.REJECTED.code()) {
            binding.titleBar.setTitleText("作废单详情");
            binding.rejectedLayout.setVisibility(View.VISIBLE);
        }
        // A null state counts as 0 here. Void, revise and share stay visible only when the caller
        // allows voiding and the state is NORMAL; this hides the share button that init made
        // visible.
        if (!isShowAnti || NullSafe.intOrDefault(record.getState(), 0) != OrderStatus.NORMAL.code()) {
            binding.antiBtn.setVisibility(View.GONE);
            binding.reviseBtn.setVisibility(View.GONE);
            binding.shareBtn.setVisibility(View.GONE);
        }



        binding.dateTv.setText("日期: " + CommonUtils.buildDateTimeSpan(
            this,
            record.getCreatedTime(),
            record.getRecordedTime()
        ));

        binding.codeTv.setText("单号: " + record.getBasketCode());

        binding.employeeTv.setText("职员: " + record.getEmployeeName());

        SpannableFactory.SpanBuilder builder = SpannableFactory.createEmpty();
        builder.append("客户: " + record.getVipName());
        if (!TextUtils.isEmpty(record.getVipStoreName())) {
            builder.append("(" + record.getVipStoreName() + ")");
        }
        binding.supplierTv.setText(builder.build());


        StringBuilder productBuilder = new StringBuilder();

        if (record.getBasketItemList() != null && !record.getBasketItemList().isEmpty()) {
            for (BasketItem item : record.getBasketItemList()) {
                if (item.getProductId() != null) continue; // 仅处理筐项目

                // Each basket line is prefixed with a newline and reads as name, then count×unit
                // price=money, with the price at three decimals. The trim below removes the
                // leading newline of the first line.
                productBuilder.append("\n");
                productBuilder.append(item.getBasketTypeName() + ": " + MoneyUtils.formatCount(item.getBasketCount(), true)).append("×").append(MoneyUtils.formatPrice(item.getUnitBasketPrice(), 3)).append("=").append(MoneyUtils.formatMoney(item.getBasketMoney(), true));
            }
        }
        binding.basketTv.setText(productBuilder.toString().trim());

        // The size counts every item, product lines included, so the total count shows whenever
        // there are two or more items of any kind.
        if (record.getBasketItemList() != null && record.getBasketItemList().size() > 1) {
            binding.countTv.setText("数量: " + MoneyUtils.formatCount(record.getTotalCount(), true));
            binding.countTv.setVisibility(View.VISIBLE);
        } else {
            binding.countTv.setVisibility(View.GONE);
        }

        binding.moneyTv.setText("金额: " + MoneyUtils.formatMoney(record.getTotalMoney(), true));

        // With two or more pay records, each mode name is followed by its amount and the entries
        // are joined by "+", e.g. two records give mode1 amount1+mode2 amount2. One record or none
        // falls back to the record's pay-mode text.
        if (record.getPayList() != null && record.getPayList().size() > 1) {
            StringBuilder payBuilder = new StringBuilder();
            for (int i = 0; i < record.getPayList().size(); i++) {
                PayRecord payRecord = record.getPayList().get(i);
                payBuilder.append(CommonUtils.getPayModeName(payRecord.getPayMode()));
                payBuilder.append(MoneyUtils.formatMoney(payRecord.getMoney(), true));
                if (i != record.getPayList().size() - 1) {
                    payBuilder.append("+");
                }
            }

            binding.payModeTv.setText("支付方式: " + payBuilder);
        } else {
            binding.payModeTv.setText("支付方式: " + CommonUtils.getPayModesText(record.getPayModes()));
        }

        // The note line stacks a backdated mark with the recorded time, a modified mark with the
        // modified time, then the description, in that order.
        SpannableFactory.SpanBuilder remarkBuilder = SpannableFactory.createEmpty();
        if (DateUtils.isBackdated(record.getCreatedTime())) {
            remarkBuilder.append("(补:" + DateUtils.formatDateTime(record.getRecordedTime()) + ")");
        }
        if (record.getModifiedTime() != null) {
            remarkBuilder.append("(改:" + DateUtils.formatDateTime(record.getModifiedTime()) + ")");
        }
        if (!TextUtils.isEmpty(record.getDescription())) {
            remarkBuilder.append(record.getDescription());
        }
        // This local shadows the remark field; the void dialog's text is not touched here.
        SpannableStringBuilder remark = remarkBuilder.build();
        if (remark.length() != 0) {
            // The note block is only ever shown, never hidden, by this method, so it keeps its
            // layout default when the note is empty.
            binding.descLayout.setVisibility(View.VISIBLE);
        }
        binding.descTv.setText("备注: " + remark);

        // Without a rejected time the void line shows only its label.
        binding.rejectedTv.setText("作废: " + (record.getRejectedTime() != null ? "(" + record.getRejectedEmployeeName() + DateUtils.formatDateTime(record.getRejectedTime()) + ")" : ""));
        binding.rejectedDescTv.setText("作废备注: " + StringUtils.nullToEmpty(record.getRejectedDescription()));

    }


    @Override
    protected void init() {
        // Shown at start and hidden once showSaleDetail runs.
        binding.loadLayout.loadingLayout.setVisibility(View.VISIBLE);

        // 监听键盘状态
        KeyboardVisibilityHelper.registerKeyboardListener(this, (isOpen, heightDiff) -> {
            if (isOpen) {
                binding.bottomLayout.setVisibility(View.GONE);
            } else {
                handler.post(() -> binding.bottomLayout.setVisibility(View.VISIBLE));
            }
        });

        binding.shareBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSaleResult(SaleRecord record, String reason) {
        // The reason is stored before branching, because the non-"0000" branch prints only later,
        // in showBasketTypes.
        antiReason = reason;
        if (!TextUtils.equals(document.getVipCode(), "0000")) {
            basketTypePresenter.loadBasketTypes(document.getVipId());
        } else {
            // For "0000" no basket types are needed, so the returned record is printed as voided
            // right away, announced, and the screen closes.
            PrintManager.getInstance().print(record, reason, DocumentMode.ANTI);
            EventBus.getDefault().post(new Result2(EventType.EVENT_HANDLE_DOC, record));
            finish();
        }
    }

    @Override
    public void onItemRemoved(ApiResponse response) {
        // Only the three sync error codes are handled here; any other code is shown as a plain
        // error and the screen stays open.
        ErrorCode errorCode = ErrorCode.of(response.getCode());
        if (errorCode == ErrorCode.SYNC_OUT_ERROR || errorCode == ErrorCode.SYNC_OUT_STATE_ERROR || errorCode == ErrorCode.SYNC_OUT_RETRY_ERROR) {
            Map<String, Object> others = response.getOthers();
            // Without a "state" entry the outcome of the operation is unknown, so the only choice
            // offered closes the screen.
            if (others == null || others.isEmpty() || others.get("state") == null) {
                new MaterialDialog.Builder(this)
                    .title("系统提示")
                    .content("操作失败 请重新操作")
                    .positiveText("确定")
                    .onPositive((dialog, which) -> finish())
                    .cancelable(false)
                    .build()
                    .show();
                return;
            }

            int state = (int) others.get("state");

            // The server-reported state is written into document before the event is posted, so
            // subscribers receive the updated state.
            document.setState(state);
            EventBus.getDefault().post(new Result2(EventType.EVENT_HANDLE_DOC, document));

            new MaterialDialog.Builder(this)
                .title("系统提示")
                .content(response.getMessage())
                .positiveText("确定")
                .onPositive((dialog, which) -> {
                    // The dialog closes the screen only when the new state is REJECTED; otherwise
                    // the user stays on the detail.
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

    @OnClick({ R.id.anti_btn, R.id.revise_btn, R.id.print_btn, R.id.share_btn})
    public void onClick(View view) {
        // 记录点击的按钮
        clickedViewId = view.getId();

        switch (view.getId()) {
            case R.id.anti_btn:
                // 权限检查
                if (!PermissionChecker.checkPermissionWithToast(PermissionType.SALE, PermissionType.ZF)) {
                    return;
                }

                if (!DateGuard.isMonthOpen(this, document.getCreatedTime())) {
                    return;
                }

                // The confirmation carries an input of 0 to 30 characters. Every change is copied
                // into remark, and confirming sends the document with that remark to rejectSale.
                new MaterialDialog.Builder(this)
                    .title("系统提示")
                    .content("确认作废该单据吗？")
                    .positiveText("确定")
                    .onPositive((dialog, which) -> basketPresenter.rejectSale(document, remark))
                    .negativeText("取消")
                    .alwaysCallInputCallback()
                    .inputRange(0, 30)
                    .input("备注", remark, (dialog, input) -> this.remark = input.toString())
                    .build()
                    .show();
                break;
            case R.id.revise_btn:
                // 权限检查
                if (!PermissionChecker.checkPermissionWithToast(PermissionType.SALE, PermissionType.XG)) {
                    return;
                }
                if (!DateGuard.isMonthOpen(this, document.getCreatedTime())) {
                    return;
                }

                // The loaded document and the caller's skip mode are handed to the revise screen;
                // this screen is not closed.
                ActivityNavigator.startActivityWithExtras(
                    this,
                    BasketReviseActivity.class,
                    new String[] { "SALE", "SKIP_MODE" },
                    new Object[] { document, skipMode },
                    false
                );
                break;
            case R.id.print_btn:
                // "0000" or a state other than NORMAL prints at once without basket types. Other
                // records print from showBasketTypes.
                if (TextUtils.equals(document.getVipCode(), "0000") || NullSafe.intOrZero(document.getState()) != OrderStatus.NORMAL.code()) {
                    PrintManager.getInstance().print(document, null, DocumentMode.CUSTOM);
                } else {
                    basketTypePresenter.loadBasketTypes(document.getVipId());
                }
                break;
            case R.id.share_btn:
                // For other codes the share happens in showBasketTypes, chosen there by
                // clickedViewId.
                if (!TextUtils.equals(document.getVipCode(), "0000")) {
                    basketTypePresenter.loadBasketTypes(document.getVipId());
                } else {
                    WeChatShare.shareLargeImage(this, new ShareViewFactory(this, document, false, ShareViewFactory.ViewType.BASKET).createView());
                }
                break;
        }
    }

    /**
     * Static entry that forwards to onClick on the given activity; the JoinPoint argument is not
     * used in this body.
     */
    static final void onClick_aroundBody0(BasketDocNetDetailActivity activity, View view, JoinPoint joinPoint) {
        activity.onClick(view);
    }

}
