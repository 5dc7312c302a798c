/*
 * Lists sale documents page by page and shows a summary bar of totals. The created timestamp of
 * the last loaded record is used as the paging keyword. Tapping a child view of an item, after a
 * permission check, goes down one of two paths. One path loads the full record through the detail
 * presenter and opens the detail screen when onDetailLoaded answers. The other checks for a
 * deleted customer, branch or product, then posts the product list as a sticky event and opens the
 * submit screen with the record and its totals. The activity listens on the event bus from
 * initData until onDestroy, and EVENT_HANDLE_DOC reloads the list.
 */
package com.albefen.lcyg.czb.sale.activity.gd;

import android.os.Bundle;

import com.albefen.lcyg.czb.common.bean.DocItem;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.PermissionType;
import com.albefen.lcyg.czb.core.base.SimpleListDataBaseActivity;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.PermissionChecker;
import com.albefen.lcyg.czb.core.utils.TextViewHelper;
import com.albefen.lcyg.czb.databinding.ActivitySaleGdDocBinding;
import com.albefen.lcyg.czb.sale.adapter.gd.SaleGdDocAdapter;
import com.albefen.lcyg.czb.sale.bean.SaleDetail;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.sale.presenter.SaleDetailPresenter2;
import com.albefen.lcyg.czb.sale.presenter.SaleListPresenter3;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.fbj.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.albefen.lcyg.czb.sale.view.SaleListView;
import com.albefen.lcyg.czb.sale.view.SaleCallback;
import app.vip.VipManager;

public class SaleGdDocActivity extends SimpleListDataBaseActivity<SaleRecord, SaleGdDocAdapter, ActivitySaleGdDocBinding> implements SaleListView, SaleCallback {

    private SaleListPresenter3 listPresenter;
    private SaleDetailPresenter2 detailPresenter;
    /**
     * Carries the clicked child view id from the click listener into getDetailData: -1 selects the
     * detail path and any other value selects the submit path. getDetailData leaves it at -1 on
     * every path, so a later call without a fresh click opens the detail page.
     */
    private int clickId = -1;

    @Override
    protected void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        listPresenter = new SaleListPresenter3(this, this);
        detailPresenter = new SaleDetailPresenter2(this, this);
        reloadData();
    }

    @Override
    protected void onDataChanged() {
        // The keyword is a paging cursor. With no records it is null, so the next request starts
        // from the top. Otherwise it is the last record's created timestamp as a string, so the
        // next loadSales call continues after that record.
        if (dataList.isEmpty()) {
            keyword = null;
        } else {
            keyword = dataList.get(dataList.size() - 1).getCreatedTimestamp().toString();
        }
    }

    @Override
    protected void setupListeners() {
        // The adapter is built over extraList rather than dataList, so click positions index into
        // extraList, which is what getDetailData reads.
        setAdapter2(new SaleGdDocAdapter(this, extraList));
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Without SALE permission the click is dropped and clickId keeps its previous value.
            if (!PermissionChecker.checkPermissionWithToast(PermissionType.SALE)) return;
            clickId = view.getId();
            getDetailData(position);
        });
    }

    @Override
    protected void requestData() {
        listPresenter.loadSales(keyword, null, refreshing, loadingMore);
    }

    /**
     * 查看单据详情数据
     * @param position 数据在列表中的索引
     */
    @Override
    protected void getDetailData(int position) {
        SaleRecord sale = null;
        MultiItem item = extraList.get(position);
        // Only DocItem entries carry a sale. Any other item yields null, which resets clickId and
        // does nothing.
        if (item.getData() instanceof DocItem) {
            sale = ((DocItem) item.getData()).getSale();
        }
        if (sale == null) {
            clickId = -1;
            return;
        }
        // -1 opens the detail page; a clicked child view opens the submit page instead
        if (clickId == -1) {
            detailPresenter.loadDetail(sale.getId());
        } else {
            clickId = -1;
            // NullSafe treats a missing flag as false, so a null flag never blocks the submit
            // screen.
            if (NullSafe.booleanOrDefault(sale.getVipDelFlag(), false)) {
                showError("客户已删除");
            } else if (NullSafe.booleanOrDefault(sale.getVipStoreDelFlag(), false)) {
                showError("分店已删除");
            } else {
                // The first deleted product shows its code and name in the error and stops the
                // navigation.
                for (SaleDetail detail : sale.getProductList()) {
                    if (NullSafe.booleanOrDefault(detail.getProductDelFlag(), false)) {
                        showError("[" + detail.getProductCode() + " " + detail.getProductName() + "]商品已删除");
                        return;
                    }
                }
                Vip vip = VipManager.getInstance().getVip(sale.getVipId());
                // Posted as sticky so the submit screen can still receive the product list after
                // it starts and registers.
                EventBus.getDefault().postSticky(sale.getProductList());
                String[] argNames = {"SALE", "VIP", "TOTAL_MONEY", "TOTAL_BASKET_MONEY", "TOTAL_EXTRA_MONEY"};
                Object[] argValues = {sale, vip, sale.getSaleMoney(), sale.getBasketTotalMoney(), sale.getExtraTotalMoney()};
                ActivityNavigator.startActivityWithExtras(this, SaleGdSubmitActivity.class, argNames, argValues, false);
            }
        }
    }

    @Override
    public void onDetailLoaded(SaleRecord data) {
        // A null result means the record no longer exists; the dialog's listener reloads the list
        // so the stale entry goes away.
        if (data == null) {
            showErrorDialogWithListener("该单据不存在", dialog -> reloadData());
        } else {
            String[] argNames = {"DATA"};
            Object[] argValues = {data};
            ActivityNavigator.startActivityWithExtras(this, SaleGdDetailActivity.class, argNames, argValues, false);
        }
    }

    @Override
    protected void onPrepareData() {
        // Deposit counts as present when either the basket count or its money is nonzero, with
        // nulls read as 0.
        boolean hasDeposit = NullSafe.doubleOrDefault(pageInfo.getSyCount(), 0.0) != 0.0 || NullSafe.doubleOrDefault(pageInfo.getSyMoney(), 0.0) != 0.0;
        boolean hasExtra = NullSafe.doubleOrDefault(pageInfo.getExtraMoney(), 0.0) != 0.0;
        binding.commonBottomStatLayout.recordCountTv.setText("单数:" + pageInfo.getRecordCount());
        // Weight adds packed and unpacked sale weight, for example 10.5 + 2 = 12.5.
        double saleWeight = MoneyUtils.add(pageInfo.getSaleWeight(), pageInfo.getUnpackSaleWeight());
        // The unpacked count is appended in parentheses only when nonzero, for example "数量:
        // 20(3)". The extra fee, deposit and grand total segments become empty strings when not
        // needed, so the grand total appears only when an extra fee or a deposit exists.
        binding.commonBottomStatLayout.summaryTv.setText(TextViewHelper.concatSpans(new String[]{
                "单数: " + pageInfo.getRecordCount(),
                "数量: " + MoneyUtils.formatQuantity(pageInfo.getSaleCount()) + (NullSafe.doubleOrDefault(pageInfo.getUnpackSaleCount(), 0.0) == 0.0 ? "" : "(" + MoneyUtils.formatQuantity(pageInfo.getUnpackSaleCount()) + ")"),
                "重量: " + MoneyUtils.formatQuantity(saleWeight),
                "金额: " + MoneyUtils.formatMoney(pageInfo.getSaleMoney()),
                hasExtra ? CommonUtils.getExtraFeeName() + ": " + MoneyUtils.formatMoney(pageInfo.getExtraMoney()) : "",
                hasDeposit ? "押筐: " + MoneyUtils.formatQuantity(pageInfo.getSyCount()) + "/" + MoneyUtils.formatMoney(pageInfo.getSyMoney()) : "",
                (hasExtra || hasDeposit) ? "总额: " + MoneyUtils.formatMoney(pageInfo.getTotalSaleMoney()) : ""
        }));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_gd_doc;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventType eventType) {
        // Other event types are ignored.
        if (eventType == EventType.EVENT_HANDLE_DOC) {
            reloadData();
        }
    }

}
