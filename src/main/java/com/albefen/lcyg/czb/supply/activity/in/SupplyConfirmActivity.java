/*
 * Shows the products picked for a purchase before they are submitted, with a running money total,
 * and hands the list on to the submit screen. The product map arrives as a sticky EventBus event
 * when initData registers the activity. The handler copies the map's values into productList,
 * sorted by type order and then product order, and the adapter shows that same list. Removals and
 * clears go out through the shared map and EventBus posts, and refreshTotal recomputes the totals
 * after each change. The SupplySubmitView callbacks re-enable the submit popup on failure; on
 * success they send a supply notice through PrintManager and return to the main screen.
 */
package com.albefen.lcyg.czb.supply.activity.in;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.albefen.lcyg.czb.common.enums.DocStatType;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.ErrorCode;
import print.PrintManager;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.support.util.MoneyFormatter;
import com.albefen.lcyg.czb.support.util.NumberUtils;
import com.albefen.lcyg.czb.support.util.PrefUtils;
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

public class SupplyConfirmActivity extends BaseActivity<ActivitySupplyConfirmBinding> implements SupplySubmitView {

    private SupplyConfirmAdapter adapter;
    /**
     * Filled in place by the sticky map handler and never reassigned, because the adapter was
     * built over this list.
     */
    private List<Product> productList = new ArrayList<>();
    /**
     * The sender's own map, kept by reference. removeProduct deletes from it too, so the sender
     * sees each removal.
     */
    private Map<Long, Product> productMap;
    private Supplier supplier;
    /**
     * Money total from the last refreshTotal. It is checked against the limit on submit and passed
     * to the submit screen.
     */
    private double totalMoney;
    /**
     * Created on the first submit click and reused; each failure path re-enables its submit state.
     */
    private SupplySubmitPopup submitPopup;
    private SupplySavePresenter presenter;
    /**
     * Null until refreshTotal first runs; tapping the total label before then does nothing.
     */
    private StockSummary docStatistics;
    Drawable arrowTopIcon, arrowBottomIcon;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supply_confirm;
    }

    /**
     * Cancelling the loading indicator re-enables the submit popup so the user can try again.
     */
    @Override
    protected void onLoadingCancelled() {
        super.onLoadingCancelled();
        if (submitPopup != null) {
            submitPopup.setSubmitState(true);
        }
    }

    @Override
    protected void initData(Bundle saveInstanceState) {
        // Registering delivers the sticky product map, so productMap is expected to be set by the
        // next line. If no such event was posted, the data is treated as lost.
        EventBus.getDefault().register(this);
        if (productMap == null) {
            UnitHelper.onDataLost(this);
        } else {
            presenter = new SupplySavePresenter(this, this);
            // Supplier from the launching intent; a later Supplier event replaces it.
            supplier = (Supplier) getIntent().getSerializableExtra("SUPPLIER");
            refreshTotal();
        }
    }

    @Override
    protected void init() {
        arrowTopIcon = getResources().getDrawable(R.drawable.ic_arrow_top);
        arrowBottomIcon = getResources().getDrawable(R.drawable.ic_arrow_bottom);

        binding.titleBar.setTitleText("商品进货");
        binding.titleBar.setBackClick(false, v -> exitWithConfirm());
        binding.titleBar.setTitleImageClick(v -> showClearDialog());

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerViewUtils.addDivider(binding.recyclerView);

        adapter = new SupplyConfirmAdapter(this, productList);
        adapter.bindToRecyclerView(binding.recyclerView);
        // A row tap opens the product detail; a tap on a row's child view removes that product.
        adapter.setOnItemClickListener((adapter, view, position) -> getDetailData(position));
        adapter.setOnItemChildClickListener((adapter, view, position) -> removeProduct(position));
    }

    @Override
    public void onRefresh() {
        dismissLoading();
    }

    @Override
    public void onBackPressed() {
        exitWithConfirm();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A product change posted from elsewhere; the rows and totals are refreshed from the same
     * Product objects.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 message) {
        if (message.status == EventType.EVENT_HANDLE_PRODUCT) {
            adapter.notifyDataSetChanged();
            refreshTotal();
        }
    }

    /**
     * 刷新底部数据
     */
    private void refreshTotal() {
        // Sums the temp count, weight and price over all products, with a null value counting as
        // 0. For two products priced 12.5 and 7.5, the total is 20 and the label shows the
        // formatted 20 after the prefix. With an empty list the loop body never runs, so the
        // summary keeps its defaults and totalMoney becomes 0.
        double totalSupplyMoney = 0L;
        double totalSupplyCount = 0L;
        double totalSupplyWeight = 0L;

        // A fresh summary is built each time, so removed products leave nothing behind in the
        // statistics popup.
        docStatistics = new StockSummary();

        for (Product product : productList) {
            // 品种数
            docStatistics.setRecordCount(productList.size());

            totalSupplyCount = MoneyFormatter.add(totalSupplyCount, NumberUtils.toDouble(product.getTempSupplyCount(), 0.0));
            docStatistics.setSupplyCount(totalSupplyCount);

            totalSupplyWeight = MoneyFormatter.add(totalSupplyWeight, NumberUtils.toDouble(product.getTempSupplyWeight(), 0.0));
            docStatistics.setSupplyWeight(totalSupplyWeight);

            totalSupplyMoney = MoneyFormatter.add(totalSupplyMoney, NumberUtils.toDouble(product.getTempTotalPrice(), 0.0));
            docStatistics.setSupplyMoney(totalSupplyMoney);
        }

        this.totalMoney = totalSupplyMoney;

        String desc = "金额: ";

        TextColorHelper.setColorText(binding.totalCountTv, desc, MoneyFormatter.format(totalSupplyMoney),
                R.color.colorRedDeep);
    }

    /**
     * 返回上一页
     */
    private void exitWithConfirm() {
        // Finishes with result code 101 straight away; no confirmation is asked.
        ActivityNavigator.finishWithResult(this, 101);
    }

    /**
     * 清空进货信息
     */
    private void showClearDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title("系统提示");
        builder.content("确认清空全部商品？");

        builder.positiveText("确定");
        // Confirming posts the clear event before closing; cancelling leaves everything as it is.
        builder.onPositive((dialog, which) -> {
            EventBus.getDefault().post(EventType.EVENT_PRODUCT_CLEAR);
            finish();
        });
        builder.negativeText("取消");
        builder.build().show();
    }

    /**
     * 跳转具体商品信息页面
     */
    private void getDetailData(int position) {
        // 传递进货信息
        Product product = productList.get(position);
        // The Product is posted sticky so the detail screen receives it when it registers. It is
        // the same object that productList holds.
        EventBus.getDefault().postSticky(product);
        ActivityNavigator.startActivity(this, SupplyProductConfirmActivity.class, false);
    }

    /**
     * 删除商品
     *
     * @param position 删除商品的索引
     */
    private void removeProduct(int position) {
        // 删除产品
        if (productMap.size() == 0 || productList.isEmpty()) {
            return;
        }

        // The id is read from productList before the adapter removes the row. Reversing these two
        // steps would delete the wrong entry from the map.
        productMap.remove(productList.get(position).getId());

        adapter.remove(position);

        refreshTotal();

        // Removing the last product clears the order and closes the screen, since nothing is left
        // to confirm.
        if (productList.size() == 0) {
            EventBus.getDefault().post(EventType.EVENT_PRODUCT_CLEAR);
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Supplier supplier) {
        this.supplier = supplier;
    }

    /**
     * Sticky, so an event posted before this activity registered is delivered at registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMessage(Map<String, Object> data) {
        // An event without the productData key leaves the list unchanged, but it is still removed
        // below.
        if (data.containsKey("productData")) {
            productMap = (Map<Long, Product>) data.get("productData");
            productList.clear();
            productList.addAll(productMap.values());
            // 根据商品类型排序
            Collections.sort(productList, (left, right) -> {
                int typeCompare = Integer.compare(left.productTypeToOne.getTarget().getPx(),
                        right.productTypeToOne.getTarget().getPx());
                if (typeCompare != 0) {
                    return typeCompare > 0 ? 2 : -1;
                } else {
                    int pxCompare = Integer.compare(left.getPx(), right.getPx());
                    return pxCompare == 0 ? 0: (pxCompare > 0 ? 1 : -2);
                }
            });
        }
        // Removing the sticky event keeps it from being delivered again to a later registration.
        EventBus.getDefault().removeStickyEvent(data);
    }

    @Override
    public void onMessage(String msg) {
        super.onMessage(msg);
        // A presenter message ends the submit attempt, so the popup can be used again.
        if (submitPopup != null) {
            submitPopup.setSubmitState(true);
        }
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void onClear() {
        showLoading();
    }

    @Override
    public void onSubmitSuccess(SupplyOrder response, String supplyId) {
        // The dialog cannot be cancelled, so the only way out is the positive button, which clears
        // the order and returns to MainActivity.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title("系统提示");
        builder.content("商品进货完成");
        builder.positiveText("确定");
        builder.onPositive((dialog, which) -> {
            // When insertState is false or unset, both insert preferences are removed and
            // EVENT_CHANGE_INSERT_DATE is posted.
            if (!PrefUtils.getBoolean("insertState", false)) {
                PrefUtils.remove("insertDate");
                PrefUtils.remove("insertState");
                EventBus.getDefault().post(EventType.EVENT_CHANGE_INSERT_DATE);
            }
            EventBus.getDefault().post(EventType.EVENT_PRODUCT_CLEAR);
            ActivityNavigator.backToActivity(this, MainActivity.class);
        });
        builder.cancelable(false);
        builder.build().show();

        // The notice is sent as soon as the dialog is shown, without waiting for the user's tap.
        PrintManager.getInstance().sendSupplyNotice(response, supplyId, true);
    }

    @Override
    public void onItemRemoved(ApiResponse result) {
        if (submitPopup != null) {
            submitPopup.setSubmitState(true);
        }

        // The three sync error codes force the user back to MainActivity with the order cleared.
        // Any other code shows its message through BaseActivity's showError, bypassing this
        // class's toast override.
        ErrorCode resultCode = ErrorCode.of(result.getCode());
        if (resultCode == ErrorCode.SYNC_OUT_ERROR
                || resultCode == ErrorCode.SYNC_OUT_STATE_ERROR
                || resultCode == ErrorCode.SYNC_OUT_RETRY_ERROR) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.title("系统提示");
            builder.content("操作失败 请重新操作");
            builder.positiveText("确定");
            builder.onPositive((dialog, which) -> {
                EventBus.getDefault().post(EventType.EVENT_PRODUCT_CLEAR);
                ActivityNavigator.backToActivity(this, MainActivity.class);
            });
            builder.cancelable(false);
            builder.build().show();
        } else {
            super.showError(result.getMessage());
        }
    }

    @OnClick({R.id.submit_btn, R.id.total_count_tv})
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.submit_btn:
                if (productList != null && !productList.isEmpty()) {
                    // Totals above 9999999.99 are refused: 10000000 shows the toast, while
                    // 9999999.99 passes.
                    if (totalMoney > 9.99999999E06) {
                        showToast("数值过大，请分步操作！");
                        return;
                    }

                    // The popup is built once; its listener forwards the whole record and the
                    // remark to submitSupply.
                    if (submitPopup == null) {
                        submitPopup = new SupplySubmitPopup(this);
                        submitPopup.setOnSupplySubmitListener((w, r) -> submitSupply(w, r));
                    }

                    // asCustom applies the builder's options to the popup, which is then shown
                    // directly.
                    XPopup.Builder submitBuilder = new XPopup.Builder(this);
                    submitBuilder.autoOpenSoftInput(Boolean.TRUE);
                    submitBuilder.asCustom(submitPopup);
                    submitPopup.show();
                }
                break;
            case R.id.total_count_tv:
                if (docStatistics == null) {
                    return;
                }

                // Anchored to the bottom layout with no shadow; StatisticsPopupCallback receives
                // the popup's callbacks.
                XPopup.Builder statisticsBuilder = new XPopup.Builder(this);
                statisticsBuilder.hasShadowBg(Boolean.FALSE);
                statisticsBuilder.atView(binding.bottomLayout);
                statisticsBuilder.popupAnimation(PopupAnimation.ScrollAlphaFromBottom);
                statisticsBuilder.setPopupCallback(new StatisticsPopupCallback(this));
                BasePopupView statisticsPopup = new DocStatisticsPopup(SupplyConfirmActivity.this, docStatistics, DocStatType.SUPPLY_CONFIRM);
                statisticsBuilder.asCustom(statisticsPopup);
                statisticsPopup.show();
                break;
        }
    }

    /**
     * The product list is posted sticky for the submit screen. The supplier, the whole record and
     * totalMoney go as intent extras under SUPPLIER, INFO and TOTAL_PRICE. totalMoney is the value
     * from the last refreshTotal.
     */
    private void submitSupply(String wholeRecord, String remark) {
        // 发送商品数据
        EventBus.getDefault().postSticky(productList);

        String[] paramsKeyArray = {"SUPPLIER", "INFO", "TOTAL_PRICE"};
        Object[] paramsValueArray = {supplier, wholeRecord, totalMoney};
        ActivityNavigator.startActivityWithParams(this, SupplySubmitActivity.class, paramsKeyArray, paramsValueArray, false);
    }
}
