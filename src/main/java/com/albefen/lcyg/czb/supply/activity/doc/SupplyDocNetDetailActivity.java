/*
 * Shows one supply document fetched over the network, with a product list, header and money
 * footer, and offers void, print and revise actions on it. SupplyDetailPresenter loads the order
 * and calls showSupplyDetail back, which fills the header and footer bindings and rebuilds the
 * shared items list behind the adapter. Voiding goes through rejectSupply and then
 * onSupplyRejected. Printing may first fetch the supplier's basket types, and showBasketTypes does
 * the actual print. Any EVENT_HANDLE_DOC event reloads the detail, and onDestroy unregisters from
 * EventBus to match the register call in initData.
 */
package com.albefen.lcyg.czb.supply.activity.doc;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.basket.bean.BasketItem;
import com.albefen.lcyg.czb.basket.bean.BasketType;
import com.albefen.lcyg.czb.common.bean.DocItem;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.common.bean.PayRecord;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.DetailTarget;
import com.albefen.lcyg.czb.common.enums.ErrorCode;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.OrderStatus;
import com.albefen.lcyg.czb.common.enums.PermissionType;
import com.albefen.lcyg.czb.common.enums.DocumentMode;
import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.DateGuard;
import com.albefen.lcyg.czb.core.utils.PermissionChecker;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.DisplayUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.KeyboardVisibilityHelper;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.databinding.ActivitySupplyDocNetDetailBinding;
import com.albefen.lcyg.czb.databinding.ItemSupplyDocDetailFooterBinding;
import com.albefen.lcyg.czb.databinding.ItemSupplyDocDetailHeaderBinding;
import com.albefen.lcyg.czb.supply.activity.revise.SupplyReturnReviseActivity;
import com.albefen.lcyg.czb.supply.activity.revise.SupplyReviseActivity;
import com.albefen.lcyg.czb.supply.adapter.doc.SupplyDocNetDetailAdapter;
import com.albefen.lcyg.czb.supply.bean.SupplyOrder;
import com.albefen.lcyg.czb.supply.bean.SupplyProductItem;
import com.albefen.lcyg.czb.supply.presenter.BasketTypePresenter;
import com.albefen.lcyg.czb.supply.presenter.SupplyDetailPresenter;
import com.albefen.lcyg.fbj.R;

import com.albefen.lcyg.czb.supply.view.SubmitView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.presenter3.DocCheckPresenter;

import app.view.ProgressView;

import com.albefen.lcyg.czb.basket.view.BasketTypeView;

import print.PrintManager;
import org.aspectj.lang.JoinPoint;

public class SupplyDocNetDetailActivity extends BaseActivity<ActivitySupplyDocNetDetailBinding>
    implements SubmitView, ProgressView, BasketTypeView {

    private DocCheckPresenter revisePresenter;
    private SupplyDetailPresenter detailPresenter;
    private BasketTypePresenter basketTypePresenter;

    /**
     * Taken from the IS_SHOW_ANTI extra, defaulting to true. When false, the void and revise
     * buttons are hidden, and loadDetail does not add the "/u" suffix.
     */
    private boolean showAnti;
    /**
     * Taken from the SKIP_MODE extra. It is passed on unchanged to whichever revise activity
     * onSuccess opens.
     */
    private int skipMode;
    /**
     * Taken from the STATE extra, defaulting to 1, and never updated afterwards. showSupplyDetail
     * compares each loaded order's state with it to decide whether to post a change event.
     */
    private int state;
    private String antiReason;
    /**
     * Kept across void dialogs: it prefills the next dialog's input and is sent with rejectSupply.
     */
    private String remark;
    /**
     * Set by showSupplyDetail and cleared by resetViewVisibility on every load. Together with
     * hasReturnBasket it decides whether the footer's total line and divider are shown.
     */
    private boolean hasBasket = false;
    private boolean hasReturnBasket = false;

    /**
     * Shared with the adapter by reference, so buildListItems must clear and refill this same list
     * rather than replace it.
     */
    private final List<MultiItem> items = new ArrayList<>();
    private SupplyDocNetDetailAdapter detailAdapter;

    private SupplyOrder supplyDoc;
    private ItemSupplyDocDetailHeaderBinding headerBinding;
    private ItemSupplyDocDetailFooterBinding footerBinding;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supply_doc_net_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Must be matched by the unregister call in onDestroy, or EventBus keeps a reference to
        // the finished activity.
        EventBus.getDefault().register(this);
        skipMode = getIntent().getIntExtra("SKIP_MODE", DetailTarget.SUPPLY_DOC_TO_DETAIL.ordinal());
        state = getIntent().getIntExtra("STATE", 1);
        showAnti = getIntent().getBooleanExtra("IS_SHOW_ANTI", true);
        revisePresenter = new DocCheckPresenter(this, this);
        detailPresenter = new SupplyDetailPresenter(this, this);
        basketTypePresenter = new BasketTypePresenter(this, this);
        loadDetail();
    }

    @Override
    protected void init() {
        binding.layoutLoadingOrError.loadingLayout.setVisibility(View.VISIBLE);
        // Hides the bottom button bar while the soft keyboard is open. Showing it again is posted
        // to the handler, so it happens after the current layout pass.
        KeyboardVisibilityHelper.registerKeyboardListener(this, (visible, height) -> {
            if (visible) {
                binding.bottomLayout.setVisibility(View.GONE);
            } else {
                handler.post(() -> binding.bottomLayout.setVisibility(View.VISIBLE));
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The header and footer are inflated once here and then reused on every reload.
        // showSupplyDetail needs them to exist before its first call.
        headerBinding = DataBindingUtil.inflate(LayoutInflater.from(this),
            R.layout.item_supply_doc_detail_header, binding.recyclerView, false);
        footerBinding = DataBindingUtil.inflate(LayoutInflater.from(this),
            R.layout.item_supply_doc_detail_footer, binding.recyclerView, false);
    }

    @Override
    public void onRefresh() {
        // Progress callback that only hides the loading dialog.
        super.dismissLoading();
    }

    @Override
    public void onSuccess() {
        // JH bills open SupplyReviseActivity and every other bill type opens
        // SupplyReturnReviseActivity. Both receive the currently loaded order and skipMode.
        if (BillType.of(supplyDoc.getDocumentType()) == BillType.JH) {
            ActivityNavigator.startActivityWithExtras(this, SupplyReviseActivity.class,
                new String[]{"SUPPLY", "SKIP_MODE"}, new Object[]{supplyDoc, skipMode}, false);
        } else {
            ActivityNavigator.startActivityWithExtras(this, SupplyReturnReviseActivity.class,
                new String[]{"SUPPLY", "SKIP_MODE"}, new Object[]{supplyDoc, skipMode}, false);
        }
    }

    @Override
    public void onClear() {
        // Progress callback that only shows the loading dialog.
        super.showLoadingDialog();
    }

    @Override
    public void onItemRemoved(ApiResponse response) {
        final ErrorCode errorCode = ErrorCode.of(response.getCode());
        // Only the three SYNC_OUT codes get the state-aware handling below; any other code just
        // shows the response message.
        if (errorCode == ErrorCode.SYNC_OUT_ERROR || errorCode == ErrorCode.SYNC_OUT_STATE_ERROR || errorCode == ErrorCode.SYNC_OUT_RETRY_ERROR) {
            final Map<String, Object> others = response.getOthers();
            // With no usable "state" entry there is nothing to reconcile with. The non-cancelable
            // dialog therefore closes the screen when confirmed.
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
            // 弹出提示
            final int state = (int) others.get("state");
            supplyDoc.setState(state);
            EventBus.getDefault().post(new Result2(EventType.EVENT_HANDLE_DOC, supplyDoc));
            new MaterialDialog.Builder(this)
                .title("系统提示")
                .content(response.getMessage())
                .positiveText("确定")
                .onPositive((dialog, which) -> {
                    // REJECTED closes the screen and MODIFIED reloads the detail. Any other state
                    // leaves the screen as it is once the dialog is confirmed.
                    if (state == OrderStatus.REJECTED.code()) {
                        finish();
                    } else if (state == OrderStatus.MODIFIED.code()) {
                        loadDetail();
                    }
                })
                .cancelable(false)
                .build()
                .show();
        } else {
            showError(response.getMessage());
        }
    }

    /**
     * 作废、打印、修改按钮点击
     */
    @NoFastClick
    @OnClick({R.id.anti_btn, R.id.print_btn, R.id.revise_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.anti_btn:
                // Voiding requires the SUPPLY/ZF permission and an open month for the document's
                // creation time. Each check shows its own feedback and stops here on failure.
                if (!PermissionChecker.checkPermissionWithToast(PermissionType.SUPPLY, PermissionType.ZF)) {
                    return;
                }
                if (!DateGuard.isMonthOpen(this, supplyDoc.getCreatedTime())) {
                    return;
                }
                // 弹出作废确认框
                new MaterialDialog.Builder(this)
                    .title("系统提示")
                    .content("确认作废" + BillType.of(supplyDoc.getDocumentType()).getShortDesc() + "单据？")
                    .positiveText("确定")
                    .onPositive((dialog, which) -> detailPresenter.rejectSupply(remark, supplyDoc))
                    .negativeText("取消")
                    .alwaysCallInputCallback()
                    .inputRange(0, 30)
                    .input("备注", remark, (dialog, input) -> remark = input.toString())
                    .build()
                    .show();
                break;
            case R.id.print_btn:
                // Supplier code "0000", or any state other than NORMAL, prints at once in CUSTOM
                // mode without basket types. A null state counts as 0 here.
                if (TextUtils.equals(supplyDoc.getSupplierCode(), "0000") || NullSafe.intOrZero(supplyDoc.getState()) != OrderStatus.NORMAL.code()) {
                    PrintManager.getInstance().print(supplyDoc, null, DocumentMode.CUSTOM);
                    return;
                }
                // 先加载供商的筐类型再打印
                basketTypePresenter.loadBasketTypes(supplyDoc.getSupplierId());
                break;
            case R.id.revise_btn:
                if (!PermissionChecker.checkPermissionWithToast(PermissionType.SUPPLY, PermissionType.XG)) {
                    return;
                }
                if (!DateGuard.isMonthOpen(this, supplyDoc.getCreatedTime())) {
                    return;
                }
                // Revising requires the SUPPLY/XG permission and an open month, then asks the
                // presenter to check the document for the MODIFIED status.
                revisePresenter.checkDoc(supplyDoc.getDocumentType(), supplyDoc.getId(), OrderStatus.MODIFIED);
                break;
        }
    }

    /**
     * Calls onClick on the given activity; the join point argument is not read.
     */
    static final void onClick_aroundBody0(SupplyDocNetDetailActivity activity, View v, JoinPoint joinPoint) {
        activity.onClick(v);
    }

    @Override
    public void showSupplyDetail(SupplyOrder supplyOrder) {
        // Every load starts by resetting visibility and basket flags. The code below only switches
        // parts on when the new order needs them, so stale values from an earlier load must be
        // cleared first.
        resetViewVisibility();
        binding.layoutLoadingOrError.loadingLayout.setVisibility(View.GONE);
        supplyDoc = supplyOrder;
        // A state different from the one the screen was opened with is broadcast as a Result2.
        // onEventMessage takes an EventType, so this post does not reach this screen's own reload
        // subscriber.
        if (this.state != supplyOrder.getState()) {
            EventBus.getDefault().post(new Result2(EventType.EVENT_HANDLE_DOC, supplyOrder));
            if (supplyOrder.getState() == OrderStatus.REJECTED.code()) {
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
        final BillType billType = BillType.of(supplyOrder.getDocumentType());
        final boolean isJH = billType == BillType.JH;
        // Only JH and JT set a title here. A rejected order then has its title overwritten just
        // below.
        switch (billType) {
            case JH:
                binding.toolbar.setTitleText("进货单详情");
                break;
            case JT:
                binding.toolbar.setTitleText("退货单详情");
                break;
        }
        if (supplyOrder.getState() == OrderStatus.REJECTED.code()) {
            binding.toolbar.setTitleText("作废单详情");
            footerBinding.rejectedLayout.setVisibility(View.VISIBLE);
        }
        // 不可作废时隐藏作废和修改按钮
        if (!showAnti || supplyOrder.getState() != OrderStatus.NORMAL.code()) {
            binding.antiBtn.setVisibility(View.GONE);
            binding.reviseBtn.setVisibility(View.GONE);
            binding.printBtn.post(() -> {
                final ViewGroup.LayoutParams layoutParams = binding.printBtn.getLayoutParams();
                layoutParams.width = DisplayUtils.dpToPx(this, 120);
                binding.printBtn.setLayoutParams(layoutParams);
            });
        }
        headerBinding.dateText.setText("日期: " + CommonUtils.buildDateTimeSpan(this, supplyOrder.getCreatedTime(), supplyOrder.getRecordedTime()));
        headerBinding.docCodeText.setText("单号: " + supplyOrder.getSupplyCode());
        headerBinding.employeeText.setText("职员: " + supplyOrder.getEmployeeName());
        headerBinding.supplierText.setText("供商: " + supplyOrder.getSupplierName());
        String carText = "";
        // The carrier line is built from whichever of the car number and phone are present, with
        // "/" only when both are. For example, car "X1" and phone "555" give "承运单位:X1/555", and a
        // phone alone gives "承运单位:555".
        if (!TextUtils.isEmpty(supplyOrder.getCarNo()) || !TextUtils.isEmpty(supplyOrder.getShipCarPhone())) {
            headerBinding.carrierText.setVisibility(View.VISIBLE);
            carText += "承运单位:";
            if (!TextUtils.isEmpty(supplyOrder.getCarNo())) {
                carText += supplyOrder.getCarNo();
            }
            if (!TextUtils.isEmpty(supplyOrder.getCarNo()) && !TextUtils.isEmpty(supplyOrder.getShipCarPhone())) {
                carText += "/";
            }
            if (!TextUtils.isEmpty(supplyOrder.getShipCarPhone())) {
                carText += supplyOrder.getShipCarPhone();
            }
        }
        headerBinding.carrierText.setText(carText.trim());
        // 构造列表数据
        buildListItems(supplyOrder);
        // The adapter is created and given the header and footer only on the first load. Later
        // loads reuse it and just signal that the refilled items list changed.
        if (detailAdapter == null) {
            detailAdapter = new SupplyDocNetDetailAdapter(this, items);
            detailAdapter.bindToRecyclerView(binding.recyclerView);
            detailAdapter.addHeaderView(headerBinding.getRoot());
            detailAdapter.addFooterView(footerBinding.getRoot());
        } else {
            detailAdapter.notifyDataSetChanged();
        }
        // 显示数量
        if (supplyOrder.getProductList().size() > 1) {
            final StringBuilder countText = new StringBuilder();
            // A null or zero total is left out. For example, a count of 3 with no weight gives
            // only the "数量" part, and the trim removes the two-space separator when only the
            // weight part is present.
            if (NullSafe.doubleOrDefault(supplyOrder.getTotalCount(), 0.0) != 0.0) {
                countText.append("数量: ").append(MoneyUtils.formatCount(supplyOrder.getTotalCount(), true));
            }
            if (NullSafe.doubleOrDefault(supplyOrder.getTotalWeight(), 0.0) != 0.0) {
                countText.append("  ").append("重量: ").append(MoneyUtils.formatCount(supplyOrder.getTotalWeight(), true));
            }
            footerBinding.totalCountText.setText(countText.toString().trim());
            footerBinding.totalCountText.setVisibility(View.VISIBLE);
        } else {
            footerBinding.totalCountText.setVisibility(View.GONE);
        }
        footerBinding.totalMoneyText.setText("金额: " + MoneyUtils.formatMoney(supplyOrder.getTotalMoney(), true));
        // 显示抹零信息
        if (NullSafe.doubleOrDefault(supplyOrder.getMlMoney(), 0.0) != 0.0) {
            footerBinding.mlMoneyText.setVisibility(View.VISIBLE);
            footerBinding.mlMoneyText.setText("抹零: " + MoneyUtils.formatMoney(supplyOrder.getMlMoney(), true));
            footerBinding.realMoneyText.setVisibility(View.VISIBLE);
            footerBinding.realMoneyText.setText("金额: " + MoneyUtils.formatMoney(supplyOrder.getRealMoney(), true));
        }
        // 显示商品押筐/退筐数量和金额
        if (NullSafe.doubleOrDefault(supplyOrder.getProductBasketCount(), 0.0) != 0.0) {
            hasBasket = true;
            if (supplyOrder.getProductList().size() > 1) {
                footerBinding.productBasketText.setVisibility(View.VISIBLE);
                String basketText = isJH ? "押筐" : "退筐";
                footerBinding.productBasketText.setText(basketText + ": " + MoneyUtils.formatCount(supplyOrder.getProductBasketCount(), true) + "  金额: " + MoneyUtils.formatMoney(supplyOrder.getProductBasketMoney(), true));
            }
        }
        // 退筐信息
        if (supplyOrder.getBasketItemList() != null && !supplyOrder.getBasketItemList().isEmpty()) {
            hasReturnBasket = true;
            if (supplyOrder.getProductList().size() > 1) {
                footerBinding.backBasketText.setVisibility(View.VISIBLE);
                footerBinding.backBasketText.setText("退筐: " + MoneyUtils.formatCount(supplyOrder.getBackBasketCount(), true) + "  金额: " + MoneyUtils.formatMoney(supplyOrder.getBackBasketMoney(), !isJH));
            }
        }
        // The divider needs both a basket flag and more than one product. The total line needs
        // only a basket flag.
        if (hasBasket || hasReturnBasket) {
            if (supplyOrder.getProductList().size() > 1) {
                footerBinding.basketDivider.setVisibility(View.VISIBLE);
            } else {
                footerBinding.basketDivider.setVisibility(View.GONE);
            }
            footerBinding.totalRealMoneyText.setVisibility(View.VISIBLE);
        } else {
            footerBinding.basketDivider.setVisibility(View.GONE);
            footerBinding.totalRealMoneyText.setVisibility(View.GONE);
        }
        // 显示总额
        footerBinding.totalRealMoneyText.setText("总额: " + MoneyUtils.formatMoney(supplyOrder.getTotalRealMoney(), !isJH));
        // 支付信息
        if (supplyOrder.getPayList() != null && supplyOrder.getPayList().size() > 1) {
            StringBuilder payText = new StringBuilder();
            for (int i = 0; i < supplyOrder.getPayList().size(); i++) {
                final PayRecord payRecord = supplyOrder.getPayList().get(i);
                payText.append(CommonUtils.getPayModeText(payRecord.getPayMode()));
                payText.append(MoneyUtils.formatMoney(payRecord.getMoney(), true));
                if (i != supplyOrder.getPayList().size() - 1) {
                    payText.append("+");
                }
            }
            footerBinding.payModeText.setText("支付方式: " + payText);
        } else {
            footerBinding.payModeText.setText("支付方式: " + CommonUtils.formatPayRecords(supplyOrder.getPayList()));
        }
        // 备注信息
        StringBuilder descText = new StringBuilder();
        // "(补:…)" is added only when both times exist and differ to the millisecond, and "(改:…)"
        // whenever a modified time exists. The description follows these markers.
        if (supplyOrder.getCreatedTime() != null && supplyOrder.getRecordedTime() != null
            && supplyOrder.getCreatedTime().getTime() != supplyOrder.getRecordedTime().getTime()) {
            descText.append("(补:").append(DateUtils.format(supplyOrder.getRecordedTime(), DateUtils.DateFormatType.ALL_TIME)).append(")");
        }
        if (supplyOrder.getModifiedTime() != null) {
            descText.append("(改:").append(DateUtils.format(supplyOrder.getModifiedTime(), DateUtils.DateFormatType.ALL_TIME)).append(")");
        }
        descText.append(StringUtils.orEmpty(supplyOrder.getDescription()));
        footerBinding.remarkText.setText("备注: " + descText);
        // The text always carries the "备注: " prefix, but the remark row is shown only when the
        // markers plus the description are non-empty.
        if (!TextUtils.isEmpty(descText.toString())) {
            footerBinding.remarkLayout.setVisibility(View.VISIBLE);
        }
        // 作废信息
        footerBinding.rejectedText.setText("作废: " + (supplyOrder.getRejectedTime() == null ? "" : supplyOrder.getRejectedEmployeeName() + " " + DateUtils.formatDefault(supplyOrder.getRejectedTime())));
        footerBinding.rejectedDescText.setText("作废备注: " + StringUtils.orEmpty(supplyOrder.getRejectedDescription()));
    }

    @Override
    public void onSupplyRejected(SupplyOrder supplyOrder, String reason) {
        // The reason is kept for showBasketTypes, which prints the void slip after the basket
        // types arrive.
        antiReason = reason;
        // Supplier code "0000" skips the basket type fetch: it broadcasts, prints the passed order
        // in ANTI mode and closes the screen.
        if (!TextUtils.equals(supplyDoc.getSupplierCode(), "0000")) {
            basketTypePresenter.loadBasketTypes(supplyDoc.getSupplierId());
        } else {
            // 直接打印作废单
            EventBus.getDefault().post(new Result2(EventType.EVENT_HANDLE_DOC, supplyOrder));
            PrintManager.getInstance().print(supplyOrder, reason, DocumentMode.ANTI);
            finish();
        }
    }

    @Override
    public void showBasketTypes(List<BasketType> basketTypes) {
        // ANTI mode is chosen only when supplyDoc's own state is REJECTED; the order passed to
        // onSupplyRejected is not stored here. Otherwise the order is printed in CUSTOM mode and
        // the screen stays open.
        supplyDoc.setBasketTypeInfoList(basketTypes);
        if (supplyDoc.getState() == OrderStatus.REJECTED.code()) {
            // 发送作废消息
            EventBus.getDefault().post(new Result2(EventType.EVENT_HANDLE_DOC, supplyDoc));
            PrintManager.getInstance().print(supplyDoc, antiReason, DocumentMode.ANTI);
            finish();
        } else {
            PrintManager.getInstance().print(supplyDoc, null, DocumentMode.CUSTOM);
        }
    }

    @Override
    public void onMessage(String message) {
        // The loading overlay is reused as an error view. Tapping it calls loadDetail again.
        binding.layoutLoadingOrError.loadingLayout.setVisibility(View.VISIBLE);
        binding.layoutLoadingOrError.errorIv.setImageResource(R.drawable.ic_net_error);
        binding.layoutLoadingOrError.tipTv.setText("加载失败 点击重新加载");
        binding.layoutLoadingOrError.loadingLayout.setOnClickListener(v -> loadDetail());
    }

    /***********以下是辅助方法***********/

    private void loadDetail() {
        // When showAnti is set and state is 1, the request id gets the suffix "/u". For example,
        // id "42" is fetched as "42/u".
        String id = getIntent().getStringExtra("ID");
        detailPresenter.fetchSupplyDetail(showAnti && state == 1 ? id + "/u" : id, false);
    }

    private void buildListItems(SupplyOrder supplyOrder) {
        // Rows are added in order: for each product, a type 104 product row, then a type 112
        // basket row if the product has a basket type id, then an empty type 111 row. After all
        // products come type 112 rows for the order's own baskets.
        items.clear();
        // 构造商品明细
        final List<SupplyProductItem> productList = supplyOrder.getProductList();
        // An empty or missing product list returns before the basket loop, so the order's own
        // baskets are not listed either.
        if (productList == null || productList.isEmpty())
            return;
        for (SupplyProductItem item : productList) {
            final BillType billType = BillType.of(supplyOrder.getDocumentType());
            item.setDocumentType(supplyOrder.getDocumentType());
            final DocItem docItem = new DocItem();
            docItem.setId(supplyOrder.getId());
            docItem.setSupply(supplyOrder);
            docItem.setSupplyProduct(item);
            docItem.setDzName(item.getProductName());
            docItem.setSupplyMode(item.getSupplyMode());
            docItem.setCount(item.getProductCount());
            docItem.setWeight(item.getSupplyWeight());
            docItem.setDzPrice(MoneyUtils.formatPrice(item.getSupplyPrice(), 3));
            docItem.setDzMoney(MoneyUtils.formatMoney(item.getSupplyMoney(), true));
            docItem.setRealMoney(MoneyUtils.formatMoney(item.getRealMoney(), true));
            items.add(new MultiItem(104, docItem));
            // 商品附带的筐信息
            if (!TextUtils.isEmpty(item.getBasketTypeId())) {
                final DocItem basketItem = new DocItem();
                basketItem.setId(supplyOrder.getId());
                basketItem.setSupply(supplyOrder);
                basketItem.setDzName((billType == BillType.JH ? "押筐" : "退筐") + item.getBasketTypeName() + ":");
                basketItem.setDzCount(MoneyUtils.formatCount(item.getBasketCount(), true));
                basketItem.setDzPrice(MoneyUtils.formatPrice(item.getUnitBasketPrice(), 3));
                basketItem.setDzMoney(MoneyUtils.formatMoney(item.getBasketMoney(), true));
                items.add(new MultiItem(112, basketItem));
            }
            items.add(new MultiItem(111));
        }
        // 构造退筐信息，只显示不属于商品的筐
        final List<BasketItem> basketList = supplyOrder.getBasketItemList();
        if (basketList == null || basketList.isEmpty())
            return;
        for (BasketItem item : basketList) {
            // Baskets that carry a product id are skipped here because their rows were already
            // built from the product. For example, two products with one basket between them plus
            // one standalone basket give 104,112,111,104,111,112.
            if (item.getProductId() != null)
                continue;
            final DocItem doItem = new DocItem();
            doItem.setId(supplyOrder.getId());
            doItem.setSupply(supplyOrder);
            doItem.setDzName("退筐" + item.getBasketTypeName() + ":");
            doItem.setDzCount(MoneyUtils.toCountText(item.getBasketCount()));
            doItem.setDzPrice(MoneyUtils.formatPrice(item.getUnitBasketPrice(), 3));
            doItem.setDzMoney(MoneyUtils.toMoneyText(item.getBasketMoney()));
            items.add(new MultiItem(112, doItem));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventType eventType) {
        // 单据被处理后刷新
        if (eventType == EventType.EVENT_HANDLE_DOC) {
            loadDetail();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void resetViewVisibility() {
        hasBasket = false;
        hasReturnBasket = false;
        // The loading overlay is shown here, and showSupplyDetail hides it again right after this
        // call.
        binding.layoutLoadingOrError.loadingLayout.setVisibility(View.VISIBLE);
        binding.antiBtn.setVisibility(View.VISIBLE);
        binding.printBtn.setVisibility(View.VISIBLE);
        binding.reviseBtn.setVisibility(View.VISIBLE);
        headerBinding.carrierText.setVisibility(View.GONE);
        footerBinding.basketDivider.setVisibility(View.GONE);
        footerBinding.remarkLayout.setVisibility(View.GONE);
        footerBinding.rejectedLayout.setVisibility(View.GONE);
        footerBinding.mlMoneyText.setVisibility(View.GONE);
        footerBinding.realMoneyText.setVisibility(View.GONE);
        footerBinding.productBasketText.setVisibility(View.GONE);
        footerBinding.backBasketText.setVisibility(View.GONE);
    }
}
