/*
 * Loads one supply basket document by the intent's "ID" through detailPresenter and shows it when
 * the presenter calls showSupply, which stores it in doc and hides the loading overlay. The
 * presenter reports back through showSupply on load, onMessage on load failure, showSupplyResult
 * after a void and onItemRemoved with a response it maps to an ErrorCode. Printing a normal order
 * and finishing a void can both go through basketTypePresenter first, so showBasketTypes attaches
 * the supplier's basket types to doc before printing. Each detected change of document state is
 * posted on EventBus as EVENT_HANDLE_DOC with the document.
 */
package com.albefen.lcyg.czb.basket.activity.doc;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.albefen.lcyg.czb.basket.view.BasketTypeView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.basket.activity.opr.SupplyBasketReviseActivity;
import com.albefen.lcyg.czb.basket.bean.BasketItem;
import com.albefen.lcyg.czb.basket.bean.BasketType;
import com.albefen.lcyg.czb.basket.presenter.SupplyBasketPresenter;
import com.albefen.lcyg.czb.common.bean.PayRecord;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.DetailTarget;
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
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.databinding.ActivityBasketDocNetDetailBinding;
import com.albefen.lcyg.czb.supply.bean.SupplyOrder;
import com.albefen.lcyg.czb.supply.presenter.BasketTypePresenter;
import com.albefen.lcyg.fbj.R;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import print.PrintManager;

import app.view.SupplyView;
import org.aspectj.lang.JoinPoint;

/**
 * Shows one supply basket document loaded from the server, with revise, print and void (anti)
 * actions. Most callbacks read doc, so they assume showSupply has already run.
 */
public class SupplyBasketDocNetDetailActivity extends BaseActivity<ActivityBasketDocNetDetailBinding> implements SupplyView, BasketTypeView {

    /**
     * Passed on unchanged to the revise screen under "SKIP_MODE".
     */
    private int skipMode;
    /**
     * When false, showSupply hides the void and revise buttons whatever the document state.
     */
    private boolean showAnti;
    /**
     * Message from showSupplyResult, printed later by showBasketTypes for a rejected document.
     */
    private String rejectReason;
    /**
     * Text of the void dialog's remark box; it is kept between dialogs, so reopening the dialog
     * prefills the last entry.
     */
    private String remark;
    private SupplyBasketPresenter detailPresenter;

    private BasketTypePresenter basketTypePresenter;

    /**
     * Null until showSupply runs; the click handlers and later callbacks dereference it.
     */
    private SupplyOrder doc;
    private int state;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // STATE is the document state the caller last showed, defaulting to 1. showSupply
        // compares it with the loaded state to tell whether the document changed in the meantime.
        skipMode = getIntent().getIntExtra("SKIP_MODE", DetailTarget.BASKET_DOC_TO_DETAIL.ordinal());
        state = getIntent().getIntExtra("STATE", 1);
        showAnti = getIntent().getBooleanExtra("IS_SHOW_ANTI", true);
        detailPresenter = new SupplyBasketPresenter(this, this);
        basketTypePresenter = new BasketTypePresenter(this, this);
        loadDetail();
    }

    private void loadDetail() {
        detailPresenter.loadSupplyBasketItems(getIntent().getStringExtra("ID"), false);
    }

    @Override
    public void onItemRemoved(ApiResponse response) {
        // Codes other than the three sync-out codes only show the server message; the document
        // stays as it is.
        ErrorCode errorCode = ErrorCode.of(response.getCode());
        if (errorCode != ErrorCode.SYNC_OUT_ERROR && errorCode != ErrorCode.SYNC_OUT_STATE_ERROR
                && errorCode != ErrorCode.SYNC_OUT_RETRY_ERROR) {
            showError(response.getMessage());
        } else {
            Map<String, Object> others = response.getOthers();
            // Without a returned state the local copy of the document can't be brought up to date,
            // so the only choice offered is to close the screen.
            if (others == null || others.isEmpty() || others.get("state") == null) {
                new MaterialDialog.Builder(this)
                        .title("系统提示")
                        .content("操作失败 请重新操作")
                        .positiveText("确定")
                        .onPositive((dialog, which) -> finish())
                        .cancelable(false)
                        .build()
                        .show();
            } else {
                // This local shadows the state field; the map value must be an Integer for the
                // cast to unbox it.
                int state = (int) others.get("state");
                doc.setState(state);
                EventBus.getDefault().post(new Result2(EventType.EVENT_HANDLE_DOC, doc));
                new MaterialDialog.Builder(this)
                        .title("系统提示")
                        .content(response.getMessage())
                        .positiveText("确定")
                        .onPositive((dialog, which) -> {
                            // The screen closes only when the server reports the document as
                            // rejected; otherwise it stays open on the updated doc.
                            if (state == OrderStatus.REJECTED.code()) {
                                finish();
                            }
                        })
                        .cancelable(false)
                        .build()
                        .show();
            }
        }
    }

    @Override
    public void showBasketTypes(List<BasketType> typeList) {
        // Types are set before printing so the printed order includes them.
        doc.setBasketTypeInfoList(typeList);
        // A rejected doc means this call completes a void, so it prints in ANTI mode with the
        // saved reason and closes; otherwise it completes the print button and stays open.
        if (doc.getState() == OrderStatus.REJECTED.code()) {
            PrintManager.getInstance().printOrder(doc, rejectReason, DocumentMode.ANTI);
            EventBus.getDefault().post(new Result2(EventType.EVENT_HANDLE_DOC, doc));
            finish();
        } else {
            PrintManager.getInstance().printOrder(doc, null, DocumentMode.CUSTOM);
        }
    }

    @Override
    public void onMessage(String message) {
        // Turns the loading overlay into a retry prompt; it stays visible until a later showSupply
        // hides it.
        binding.loadLayout.loadingLayout.setVisibility(View.VISIBLE);
        binding.loadLayout.errorIv.setImageResource(R.drawable.ic_net_error);
        binding.loadLayout.tipTv.setText("加载失败 点击重新加载");
        binding.loadLayout.loadingLayout.setOnClickListener(v -> loadDetail());
    }

    @Override
    protected void init() {
        // The overlay stays up until showSupply hides it.
        binding.loadLayout.loadingLayout.setVisibility(View.VISIBLE);
        // The bottom action bar is hidden while the soft keyboard is open, so it does not ride up
        // over the content.
        KeyboardVisibilityHelper.registerKeyboardListener(this, (isOpen, keyboardHeight) -> {
            if (isOpen) {
                binding.bottomLayout.setVisibility(View.GONE);
            } else {
                // Showing it again is posted to the handler, so it runs on a later pass of the
                // message loop and not inside the keyboard callback.
                handler.post(() -> binding.bottomLayout.setVisibility(View.VISIBLE));
            }
        });
    }

    @Override
    public void showSupplyResult(SupplyOrder supplyOrder, String message) {
        // Kept so showBasketTypes can print the reason after the basket types load.
        // Supplier code "0000" needs no basket types, so it prints and closes directly.
        this.rejectReason = message;
        if (!TextUtils.equals(doc.getSupplierCode(), "0000")) {
            basketTypePresenter.loadBasketTypes(doc.getSupplierId());
        } else {
            PrintManager.getInstance().printOrder(supplyOrder, message, DocumentMode.ANTI);
            EventBus.getDefault().post(new Result2(EventType.EVENT_HANDLE_DOC, supplyOrder));
            finish();
        }
    }

    /**
     * Revise and void share two guards: the SUPPLY permission with the matching action, and an
     * open month for the document's creation date. Either guard failing ends the click.
     */
    @OnClick({R.id.revise_btn, R.id.print_btn, R.id.anti_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.revise_btn:
                if (!PermissionChecker.checkPermissionWithToast(PermissionType.SUPPLY, PermissionType.XG))
                    return;

                if (!DateGuard.isMonthOpen(this, doc.getCreatedTime())) {
                    return;
                }
                // Hands the loaded document and skipMode to the revise screen under "SUPPLY" and
                // "SKIP_MODE".
                ActivityNavigator.startActivityWithExtras(this, SupplyBasketReviseActivity.class,
                        new String[]{"SUPPLY", "SKIP_MODE"},
                        new Object[]{doc, skipMode}, false);
                break;
            case R.id.print_btn:
                // A null state counts as 0 here. Only a normal order from a supplier other than
                // "0000" loads basket types first; its print then happens in
                // showBasketTypes.
                if (TextUtils.equals(doc.getSupplierCode(), "0000") || NullSafe.intOrZero(doc.getState()) !=
                        OrderStatus.NORMAL.code()) {
                    PrintManager.getInstance().printOrder(doc, null, DocumentMode.CUSTOM);
                } else {
                    basketTypePresenter.loadBasketTypes(doc.getSupplierId());
                }
                break;
            case R.id.anti_btn:
                if (!PermissionChecker.checkPermissionWithToast(PermissionType.SUPPLY, PermissionType.ZF))
                    return;

                if (!DateGuard.isMonthOpen(this, doc.getCreatedTime())) {
                    return;
                }
                // The remark box accepts 0 to 30 characters, so an empty remark is allowed.
                // alwaysCallInputCallback makes the input callback run on every edit, so remark
                // holds the current text when OK is pressed. The outcome of the void arrives in
                // showSupplyResult.
                new MaterialDialog.Builder(this)
                        .title("系统提示")
                        .content("确认作废该单据吗？")
                        .positiveText("确定")
                        .onPositive((dialog, which) -> detailPresenter.rejectSupplyBasket(doc, remark))
                        .negativeText("取消")
                        .alwaysCallInputCallback()
                        .inputRange(0, 30)
                        .input("备注", remark, ((dialog, input) -> remark = input.toString()))
                        .build()
                        .show();
                break;
        }
    }

    /**
     * Forwards to onClick; the JoinPoint argument is not used.
     */
    static final void onClick_aroundBody0(SupplyBasketDocNetDetailActivity activity, View view, JoinPoint joinPoint) {
        activity.onClick(view);
    }

    @Override
    public void showSupply(SupplyOrder doc) {
        binding.loadLayout.loadingLayout.setVisibility(View.GONE);
        this.doc = doc;
        // A state different from the one the caller passed means the document changed elsewhere,
        // so the caller is notified. A document that is now rejected also gets a dialog that can
        // only close the screen.
        if (state != doc.getState()) {
            EventBus.getDefault().post(new Result2(EventType.EVENT_HANDLE_DOC, doc));
            if (doc.getState() == OrderStatus.REJECTED.code()) {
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
        // The title comes from the bill type's short description and is replaced below for a
        // rejected document.
        String title = BillType.of(doc.getDocumentType()).getShortDesc();
        binding.titleBar.setTitleText(title + "单详情");
        // A rejected document loses its action buttons and shows the void details block filled at
        // the end of this method.
        if (doc.getState() == OrderStatus.REJECTED.code()) {
            binding.antiBtn.setVisibility(View.GONE);
            binding.reviseBtn.setVisibility(View.GONE);
            binding.titleBar.setTitleText("作废单详情");
            binding.rejectedLayout.setVisibility(View.VISIBLE);
        }
        // A null state counts as 0, so only a NORMAL document with showAnti set keeps revise and
        // void.
        if (!showAnti || NullSafe.intOrDefault(doc.getState(), 0) != OrderStatus.NORMAL.code()) {
            binding.antiBtn.setVisibility(View.GONE);
            binding.reviseBtn.setVisibility(View.GONE);
        }

        binding.dateTv.setText("日期: " + CommonUtils.buildDateTimeSpan(this, doc.getCreatedTime(), doc.getRecordedTime()));
        binding.codeTv.setText("单号: " + doc.getBasketCode());
        binding.employeeTv.setText("职员: " + doc.getEmployeeName());
        binding.supplierTv.setText("供商: " + doc.getSupplierName());

        StringBuilder baskets = new StringBuilder();
        // Setup basket item list.
        if (doc.getBasketItemList() != null && !doc.getBasketItemList().isEmpty()) {
            for (BasketItem item : doc.getBasketItemList()) {
                // Items carrying a product id are skipped, so the text lists only pure basket rows
                // as "name: count×unit price=money", with the price shown to 3 decimals.
                if (item.getProductId() != null) continue;
                baskets.append("\n");
                baskets.append(item.getBasketTypeName());
                baskets.append(": ");
                baskets.append(MoneyUtils.formatCount(item.getBasketCount(), true));
                baskets.append("×");
                baskets.append(MoneyUtils.formatPrice(item.getUnitBasketPrice(), 3));
                baskets.append("=");
                baskets.append(MoneyUtils.formatMoney(item.getBasketMoney(), true));
            }
        }
        // Each line starts with a newline, so trim removes the one before the first line; no
        // basket rows give an empty text.
        binding.basketTv.setText(baskets.toString().trim());
        // The total count is shown only when the list has more than one item; this size includes
        // the product rows skipped above.
        if (doc.getBasketItemList() != null && doc.getBasketItemList().size() > 1) {
            binding.countTv.setText("数量: " + MoneyUtils.formatCount(doc.getTotalCount(), true));
            binding.countTv.setVisibility(View.VISIBLE);
        } else {
            binding.countTv.setVisibility(View.GONE);
        }
        binding.moneyTv.setText("金额: " + MoneyUtils.formatMoney(doc.getTotalMoney(), true));
        // Two or more payment records are joined as mode plus money with "+" between them, e.g.
        // two records give "mode1 money1+mode2 money2". A single record or no list falls back to
        // formatting doc's pay modes.
        if (doc.getPayList() != null && doc.getPayList().size() > 1) {
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < doc.getPayList().size(); i++) {
                PayRecord record = doc.getPayList().get(i);
                text.append(CommonUtils.getPayModeText(record.getPayMode()));
                text.append(MoneyUtils.formatMoney(record.getMoney(), true));
                if (i != doc.getPayList().size() - 1) {
                    text.append("+");
                }
            }
            binding.payModeTv.setText("支付方式: " + text);
        } else {
            binding.payModeTv.setText("支付方式: " + CommonUtils.formatPayModes(doc.getPayModes()));
        }

        StringBuilder descBuf = new StringBuilder();
        // "(补:…)" marks a document recorded at a different time than its creation time, shown with
        // the recorded time. "(改:…)" follows when there is a modified time, then the description.
        if (doc.getCreatedTime() != null && doc.getRecordedTime() != null && doc.getCreatedTime().getTime() != doc.getRecordedTime().getTime()) {
            descBuf.append("(补:").append(DateUtils.formatDate(doc.getRecordedTime(),
                    DateUtils.DateFormatType.ALL_TIME)).append(")");
        }
        if (doc.getModifiedTime() != null) {
            descBuf.append("(改:").append(DateUtils.formatDate(doc.getModifiedTime(),
                    DateUtils.DateFormatType.ALL_TIME)).append(")");
        }
        descBuf.append(StringUtils.nullToEmpty(doc.getDescription()));
        binding.descTv.setText("备注: " + descBuf);
        // The layout is only ever made visible here, so a document with nothing to show keeps the
        // layout's own visibility.
        if (!TextUtils.isEmpty(descBuf.toString())) {
            binding.descLayout.setVisibility(View.VISIBLE);
        }

        // Employee name and short date are added only when a rejected time exists; otherwise the
        // line is just the label.
        binding.rejectedTv.setText("作废: " + (doc.getRejectedTime() != null ? "(" + doc.getRejectedEmployeeName() + DateUtils.formatShortDate(doc.getRejectedTime()) + ")" : ""));
        binding.rejectedDescTv.setText("作废备注: " + StringUtils.nullToEmpty(doc.getRejectedDescription()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_basket_doc_net_detail;
    }
}
