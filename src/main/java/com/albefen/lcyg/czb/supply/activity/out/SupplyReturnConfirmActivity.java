/*
 * Shows the products picked for a return to a supplier and leads on to the return submit screen. A
 * sticky map event supplies the products; they are copied into a sorted list that backs the
 * adapter, and initData computes totals only if that map arrived. Tapping a row posts that product
 * sticky and opens the product confirm screen, whose EVENT_HANDLE_PRODUCT result redraws the list
 * and totals. The submit popup's callback posts the list sticky and starts the submit screen with
 * supplier, note and total, while the view callbacks reset the popup and handle the outcome.
 */
package com.albefen.lcyg.czb.supply.activity.out;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.albefen.lcyg.czb.common.enums.DocStatType;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.BillOperation;
import com.albefen.lcyg.czb.common.enums.ErrorCode;
import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import print.PrintManager;
import com.albefen.lcyg.czb.support.util.MoneyFormatter;
import com.albefen.lcyg.czb.support.util.NumberUtils;
import com.albefen.lcyg.czb.support.util.PrefUtils;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.support.util.TextColorHelper;
import com.albefen.lcyg.czb.support.util.UnitHelper;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.popup.DocStatisticsPopup;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.utils.recyclerview.RecyclerViewUtils;
import com.albefen.lcyg.czb.databinding.ActivitySupplyConfirmBinding;
import com.albefen.lcyg.czb.main.MainActivity;
import com.albefen.lcyg.czb.supply.bean.SupplyOrder;
import com.albefen.lcyg.czb.supply.presenter.SupplySavePresenter;
import com.albefen.lcyg.czb.supply.view.SupplySubmitView;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.czb.supplier.bean.Supplier;
import com.albefen.lcyg.czb.supply.activity.in.SupplyProductConfirmActivity;
import com.albefen.lcyg.czb.supply.adapter.in.SupplyConfirmAdapter;
import com.albefen.lcyg.czb.supply.popup.SupplySubmitPopup;
import com.albefen.lcyg.fbj.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 供应商退货Activity
 */
public class SupplyReturnConfirmActivity extends BaseActivity<ActivitySupplyConfirmBinding>
        implements SupplySubmitView {

    private SupplyConfirmAdapter adapter;
    /**
     * Passed to the adapter in init, so every change to this list is what the RecyclerView shows;
     * the sticky product event refills it in place rather than replacing it.
     */
    private List<Product> productList = new ArrayList<>();
    /**
     * Rebuilt by updateTotals; while it is null, tapping the total count does nothing.
     */
    private StockSummary statistics;
    /**
     * Keyed by product id and set only by the sticky product event; initData treats null as no
     * data. removeProduct deletes from it alongside the list so both stay in step.
     */
    private Map<Long, Product> productMap;
    private Supplier supplier;
    private SupplySavePresenter presenter;
    private SupplySubmitPopup submitPopup;
    /**
     * Sum of the products' temporary total prices from the last updateTotals; checked against the
     * submit limit and sent on as TOTAL_PRICE.
     */
    private double totalMoney;
    Drawable arrowTopDrawable;
    Drawable arrowBottomDrawable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supply_confirm;
    }

    /**
     * Both views reach this through the click bindings, and NoFastClick sits on top of them.
     */
    @NoFastClick
    @OnClick({R.id.submit_btn, R.id.total_count_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit_btn:
                if (productList == null || productList.isEmpty()) {
                    return;
                }
                // A total of 10,000,000.00 shows the toast and stops; 9,999,999.99 still passes.
                if (totalMoney > 9999999.99) {
                    showToast("数值过大，请分步操作！");
                    return;
                }
                // The popup is created once and reused, so its submit listener is set only on
                // first creation.
                if (submitPopup == null) {
                    submitPopup = new SupplySubmitPopup(this);
                    submitPopup.setOnSupplySubmitListener(this::submitReturn);
                }
                new XPopup.Builder(this).autoOpenSoftInput(true).asCustom(submitPopup).show();
                break;
            case R.id.total_count_tv:
                if (statistics == null) {
                    return;
                }
                // Shows the statistics above the bottom bar without a shadow, built from the last
                // computed summary.
                new XPopup.Builder(this)
                        .hasShadowBg(false)
                        .atView(binding.bottomLayout)
                        .popupAnimation(PopupAnimation.ScrollAlphaFromBottom)
                        .setPopupCallback(new PopupScrollListener(this))
                        .asCustom(new DocStatisticsPopup(this, statistics, DocStatType.SUPPLY_CONFIRM))
                        .show();
                break;
        }
    }

    @Override
    protected void init() {
        arrowTopDrawable = getResources().getDrawable(R.drawable.ic_arrow_top);
        arrowBottomDrawable = getResources().getDrawable(R.drawable.ic_arrow_bottom);
        binding.titleBar.setTitleText("商品退货");
        // The back arrow and the hardware back button both go through goBack, so both return
        // result code 101.
        binding.titleBar.setBackClick(false, view -> goBack());
        binding.titleBar.setTitleImageClick(view -> showClearDialog());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerViewUtils.init(binding.recyclerView);
        adapter = new SupplyConfirmAdapter(this, productList);
        adapter.bindToRecyclerView(binding.recyclerView);
        // A row tap opens the product confirm screen; a child-view click on a row removes that
        // product.
        adapter.setOnItemClickListener((adapter, view, position) -> getDetailData(position));
        adapter.setOnItemChildClickListener((adapter, view, position) -> removeProduct(position));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registering first matters: EventBus delivers the sticky product map on registration, and
        // that is what sets productMap before the null check.
        EventBus.getDefault().register(this);
        if (productMap != null) {
            presenter = new SupplySavePresenter(this, this);
            // The supplier from the intent may later be replaced by a Supplier event.
            supplier = (Supplier) getIntent().getSerializableExtra("SUPPLIER");
            updateTotals();
        } else {
            UnitHelper.handleMissingData(this);
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    /**
     * 计算表单合计信息
     */
    private void updateTotals() {
        // Each product's count, weight and price is added through MoneyFormatter, with null
        // treated as 0. With counts 2 and 3, weights null and 1.5, and prices 10 and 4.5, the
        // totals are 5, 1.5 and 14.5. An empty list skips the loop, so the total shown is the
        // formatted 0.
        statistics = new StockSummary();
        double totals = 0;
        double supplyCount = 0;
        double supplyWeight = 0;
        for (Product product : productList) {
            // Set on every pass to the list size, so the value is the same each time.
            statistics.setRecordCount(productList.size());    // 品种数
            // 供货数量
            supplyCount = MoneyFormatter.add(supplyCount, NumberUtils.getOrDefault(product.getTempSupplyCount(), 0D));
            statistics.setSupplyCount(supplyCount);
            // 供货重量
            supplyWeight = MoneyFormatter.add(supplyWeight, NumberUtils.getOrDefault(product.getTempSupplyWeight(), 0D));
            statistics.setSupplyWeight(supplyWeight);
            // 供货金额
            totals = MoneyFormatter.add(totals, NumberUtils.getOrDefault(product.getTempTotalPrice(), 0D));
            statistics.setSupplyMoney(totals);
        }
        totalMoney = totals;
        TextColorHelper.setColorText(binding.totalPriceTv, "金额: ", MoneyFormatter.format(totals), R.color.colorRedDeep);
    }

    /**
     * 返回
     */
    private void goBack() {
        ActivityNavigator.back(this, 101);
    }

    /**
     * 清空数据对话框
     */
    private void showClearDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title("系统提示");
        builder.content("确认清空全部商品？");
        // Posting EVENT_PRODUCT_CLEAR lets other subscribers drop their selection before this
        // screen closes.
        builder.positiveText("确定").onPositive((dialog, action) -> {    // 退出
            EventBus.getDefault().post(EventType.EVENT_PRODUCT_CLEAR);
            dialog.dismiss();
            finish();
        });
        builder.negativeText("取消").build().show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initData so this screen receives no more events once
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 接收事件通知
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMessage(Map<String, Object> map) {
        // Only a map with productData replaces the list; any other sticky map is just consumed.
        if (map.containsKey("productData")) {
            productMap = (Map<Long, Product>) map.get("productData");
            productList.clear();
            productList.addAll(productMap.values());
            // Sorts by product type px, then by product px. The comparator returns magnitudes such
            // as 2 or -2, but Collections.sort uses only the sign, so type px 1 before 2 gives -1.
            Collections.sort(productList, (product1, product2) -> {
                int result = Integer.compare(product1.productTypeToOne.getTarget().getPx(),
                        product2.productTypeToOne.getTarget().getPx());
                if (result != 0) {
                    return result > 0 ? 2 : -1;
                } else {
                    result = Integer.compare(product1.getPx(), product2.getPx());
                    return result == 0 ? 0 : result > 0 ? 1 : -2;
                }
            });
        }
        // Removed whether or not it held product data, so this sticky map is not delivered again
        // on a later registration.
        EventBus.getDefault().removeStickyEvent(map);
    }

    /**
     * 接收供应商信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Supplier supplier) {
        this.supplier = supplier;
    }

    /**
     * 接收事件通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 msg) {
        // Other statuses are ignored; for this one every row is redrawn and the totals recomputed.
        if (msg.status == EventType.EVENT_HANDLE_PRODUCT) {
            adapter.notifyDataSetChanged();
            updateTotals();
        }
    }

    /**
     * 点击商品条目，打开商品确认界面（防快速点击）
     */
    @NoFastClick
    private void getDetailData(int position) {
        openProductConfirm(position);
    }

    /**
     * 移除货品
     *
     * @param position list下标
     */
    private void removeProduct(int position) {
        // Does nothing when either collection is already empty.
        if (productMap.size() == 0 || productList.isEmpty()) {
            return;
        }
        // The id is read from the list position, so the map entry must go before the row is
        // removed.
        productMap.remove(productList.get(position).getId());
        adapter.remove(position);
        updateTotals();
        // Once the last product is gone, other screens are told to clear and this one closes.
        if (productList.size() == 0) { // 维护关联
            EventBus.getDefault().post(EventType.EVENT_PRODUCT_CLEAR);
            finish();
        }
    }

    /**
     * 打开商品确认界面
     */
    private void openProductConfirm(int position) {
        Product product = productList.get(position);
        // The product confirm screen picks up the product from this sticky event; SKIP_MODE
        // carries the SUPPLY_RETURN ordinal.
        EventBus.getDefault().postSticky(product);
        String[] key = {"SKIP_MODE"};
        Object[] value = {BillOperation.SUPPLY_RETURN.ordinal()};
        ActivityNavigator.start(this, SupplyProductConfirmActivity.class, key, value, false);
    }

    /**
     * 跳转至退货单提交界面
     */
    private void submitReturn(String info, String phone) {
        // The submit screen gets the product list as a sticky event and the supplier, note and
        // total as extras.
        EventBus.getDefault().postSticky(productList);
        String[] key = {"SUPPLIER", "INFO", "TOTAL_PRICE"};
        Object[] value = {supplier, info, totalMoney};
        ActivityNavigator.start(this, SupplyReturnSubmitActivity.class, key, value, false);
    }

    /**
     * 退货单新增完成
     */
    @Override
    public void onSubmitSuccess(SupplyOrder doc, String phone) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title("系统提示");
        builder.content("商品退货成功");
        // The dialog cannot be cancelled, so OK is the only way out. The insertState preference
        // decides between going back to SupplyReturnActivity with products cleared and going back
        // to the main screen after EVENT_BACK_SALES.
        builder.positiveText("确定").onPositive((dialog, action) -> {
            if (PrefUtils.getBoolean("insertState", false)) {
                EventBus.getDefault().post(EventType.EVENT_PRODUCT_CLEAR);
                ActivityNavigator.backTo(this, SupplyReturnActivity.class);
            } else {
                EventBus.getDefault().post(EventType.EVENT_BACK_SALES);
                ActivityNavigator.backTo(this, MainActivity.class);
            }
        });
        builder.cancelable(false).build().show();
        // Printing is notified right away, while the dialog is still open.
        PrintManager.getInstance().notifyDoc(doc, phone, true);
    }

    @Override
    public void onMessage(String msg) {
        super.onMessage(msg);
        // The popup's submit state is reset after a message, if the popup has been created.
        if (submitPopup != null) {
            submitPopup.setSubmitState(true);
        }
    }

    /**
     * 系统操作异常处理
     */
    @Override
    public void onItemRemoved(ApiResponse result) {
        // The popup's submit state is reset before the error is examined.
        if (submitPopup != null) {
            submitPopup.setSubmitState(true);
        }
        ErrorCode code = ErrorCode.of(result.getCode());
        // These three sync-out codes end in a blocking dialog that clears the products and returns
        // to the main screen; any other code shows only its message.
        if (code == ErrorCode.SYNC_OUT_ERROR
                || code == ErrorCode.SYNC_OUT_STATE_ERROR
                || code == ErrorCode.SYNC_OUT_RETRY_ERROR) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.title("系统提示");
            builder.content("操作失败 请重新操作");
            builder.positiveText("确定").onPositive((dialog, action) -> {
                EventBus.getDefault().post(EventType.EVENT_PRODUCT_CLEAR);
                ActivityNavigator.backTo(this, MainActivity.class);
            });
            builder.cancelable(false).build().show();
        } else {
            showError(result.getMessage());
        }
    }

    @Override
    public void onError2(String msg) {
        super.showToast(msg);
    }

    /**
     * The loading indicator is hidden here and shown in onClear.
     */
    @Override
    public void onRefresh() {
        super.dismissLoading();
    }

    @Override
    public void onClear() {
        super.showLoading();
    }
}
