/*
 * Shows a supplier's past supply and basket documents as a paged list with a summary bar, and
 * opens the matching detail screen when a row is tapped. Pages are fetched through
 * SupplyListPresenter: after each data change the created timestamp of the last loaded order
 * becomes the keyword for the next loadSupplies call. When an EVENT_HANDLE_DOC message arrives on
 * the main thread, the handler patches the running totals in pageInfo in place, removing a
 * rejected document or applying old-to-new differences otherwise, then rebuilds the rows and
 * redraws the summary. EventBus registration in initData must be matched by the unregister in
 * onDestroy.
 */
package com.albefen.lcyg.czb.supplier.activity.doc;

import android.os.Bundle;
import android.text.TextUtils;

import com.albefen.lcyg.czb.basket.activity.doc.SupplyBasketDocNetDetailActivity;
import com.albefen.lcyg.czb.common.bean.DocItem;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.DetailTarget;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.OrderStatus;
import com.albefen.lcyg.czb.core.base.SimpleListDataActivity;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.BeanCopyUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.TextViewHelper;
import com.albefen.lcyg.czb.databinding.ActivityVipHistoryDocBinding;
import com.albefen.lcyg.czb.supplier.adapter.SupplierHistoryDocAdapter;
import com.albefen.lcyg.czb.supplier.presenter.SupplyListPresenter;
import com.albefen.lcyg.czb.supply.activity.doc.SupplyDocNetDetailActivity;
import com.albefen.lcyg.czb.supply.bean.SupplyOrder;
import com.albefen.lcyg.fbj.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import view.DocListView;

/**
 * 界面：供应商历史单据
 */
public class SupplierHistoryDocActivity
        extends
        SimpleListDataActivity<SupplyOrder, SupplierHistoryDocAdapter, ActivityVipHistoryDocBinding>
        implements DocListView {

    // ==================== Fields ====================

    /** Intent 传入的 ID */
    private String docId;

    /** 列表 Presenter */
    private SupplyListPresenter presenter;

    // ==================== Private Methods ====================

    /**
     * 按单据编号从数据列表中查找对应的采购单
     *
     * @param code 单据编号
     * @return 找到的采购单，未找到时返回 null
     */
    private SupplyOrder findSupplyByCode(String code) {
        // A null or empty list gives null, so the event handler ignores the change.
        if (dataList == null || dataList.isEmpty()) return null;
        for (SupplyOrder s : dataList) {
            // The first match wins, so duplicate codes resolve to the earliest loaded order;
            // TextUtils.equals treats two nulls as equal, so an event without a code matches an
            // order without a code.
            if (TextUtils.equals(s.getSupplyCode(), code)) return s;
        }
        return null;
    }

    // ==================== Lifecycle ====================

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registers before the first load so no change event is missed while the page is open;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);
        // May be null when the caller sends no "ID" extra; it is passed unchanged as the docId
        // argument of every loadSupplies call.
        docId = getIntent().getStringExtra("ID");
        // The presenter must exist before reloadData, because requestData and the event handler
        // both call it without a null check.
        presenter = new SupplyListPresenter(this, this);
        reloadData();
    }

    // ==================== Abstract Implementations ====================

    @Override
    protected void onDataChanged() {
        // With no orders loaded the keyword is cleared, so the next request carries a null
        // keyword.
        if (dataList.isEmpty()) {
            keyword = null;
        } else {
            // Uses the last element, so the keyword is always the timestamp of the most recently
            // appended order in its string form.
            keyword = dataList.get(dataList.size() - 1)
                    .getCreatedTimestamp()
                    .toString();
        }
    }

    @Override
    protected void setupListeners() {
        // The adapter is bound to extraList, the MultiItem row list, not to dataList;
        // presenter.refresh rebuilds extraList from dataList after events.
        setAdapter2(new SupplierHistoryDocAdapter(this, extraList));
    }

    /**
     * The bottom bar can only toggle when a summary exists and it counts at least one document.
     */
    @Override
    protected boolean canToggleBottom() {
        return pageInfo != null && pageInfo.getRecordCount() != 0;
    }

    /**
     * Passes the current date range, keyword cursor, docId and the refreshing and loadingMore
     * flags straight through; the presenter answers through the showDoc* callbacks below.
     */
    @Override
    protected void requestData() {
        presenter.loadSupplies(startDate, endDate, keyword, docId, refreshing, loadingMore);
    }

    /**
     * Positions outside extraList are ignored rather than throwing.
     */
    @Override
    protected void getDetailData(int position) {
        if (position < 0 || position >= extraList.size()) return;

        // Rows are MultiItems; only those whose payload is a DocItem carry an order, so other row
        // kinds fall through to the null return.
        MultiItem itemData = extraList.get(position);
        SupplyOrder supply = null;

        if (itemData.getData() instanceof DocItem) {
            supply = ((DocItem) itemData.getData()).getSupply();
        }

        // Also covers a DocItem whose getSupply returns null.
        if (supply == null) return;

        // The document type decides which detail screen opens; both screens receive the same
        // extras, the order id and the HISTORY_TO_DETAIL ordinal as SKIP_MODE.
        BillType billType = BillType.of(supply.getDocumentType());
        switch (billType) {
            case JH:  // 进货
            case JT:  // 进退
                // JH and JT documents open SupplyDocNetDetailActivity.
                ActivityNavigator.startActivityWithExtras(this,
                        SupplyDocNetDetailActivity.class,
                        new String[]{"ID", "SKIP_MODE"},
                        new Object[]{supply.getId(), DetailTarget.HISTORY_TO_DETAIL.ordinal()},
                        false);
                // Without this break a JH or JT tap would also fall into the basket branch and
                // launch a second screen.
                break;

            case GSSY:  // 押筐
            case GSTY:  // 退筐
                // GSSY and GSTY documents open SupplyBasketDocNetDetailActivity instead.
                ActivityNavigator.startActivityWithExtras(this,
                        SupplyBasketDocNetDetailActivity.class,
                        new String[]{"ID", "SKIP_MODE"},
                        new Object[]{supply.getId(), DetailTarget.HISTORY_TO_DETAIL.ordinal()},
                        false);
                break;

            // Any other type is a silent no-op, so the tap does nothing.
            default:
                // 不支持的单据类型
                break;
        }
    }

    /**
     * Reads pageInfo without a null check, so callers must set it first; the event handler calls
     * this after patching the totals.
     */
    @Override
    protected void onPrepareData() {
        // 统计栏-判断并决定篮子统计项是否显示
        boolean syVisible = !(NullSafe.doubleOrDefault(pageInfo.getSyCount(), 0D) == 0 && NullSafe.doubleOrDefault(pageInfo.getSyMoney(), 0D) == 0);
        // Same rule for the return segment, using the ty count and money.
        boolean tyVisible = !(NullSafe.doubleOrDefault(pageInfo.getTyCount(), 0D) == 0 && NullSafe.doubleOrDefault(pageInfo.getTyMoney(), 0D) == 0);
        // 统计栏：底栏统计-单数 searchLayout
        binding.bottomStatLayout.recordCountTv.setText("单数:" + pageInfo.getRecordCount());
        // 统计栏：底栏统计
        binding.bottomStatLayout.summaryTv.setText(
                TextViewHelper.concatSpans(
                        "单数:" + pageInfo.getRecordCount(),
                        "数量:" + MoneyUtils.formatQuantity(pageInfo.getSupplyCount()),
                        "重量:" + MoneyUtils.formatQuantity(pageInfo.getSupplyWeight()),
                        "金额:" + MoneyUtils.formatAmount(pageInfo.getRealMoney()),
                        "抹零: " + MoneyUtils.formatAmount(pageInfo.getMlMoney()),
                        syVisible
                                ? "押筐: "
                                + MoneyUtils.formatQuantity(pageInfo.getSyCount())
                                + "/"
                                + MoneyUtils.formatAmount(pageInfo.getSyMoney())
                                : "",
                        tyVisible
                                ? "退筐: "
                                + MoneyUtils.formatQuantity(pageInfo.getTyCount())
                                + "/"
                                + MoneyUtils.formatAmount(-NullSafe.doubleOrZero(pageInfo.getTyMoney()))
                                : "",
                        syVisible || tyVisible
                                ? "总额: "
                                + MoneyUtils.formatAmount(pageInfo.getTotalRealMoney())
                                : ""));
    }

    // ==================== Lifecycle ====================

    @Override
    protected void onDestroy() {
        // The base class tears down first, then this subscriber is removed from the default bus.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // ==================== Event Handlers ====================

    /**
     * EventBus：采购单据变更后局部更新列表和统计信息
     * 驳回的单据从统计和列表中移除，其他状态变更按新旧差值更新统计
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 message) {
        // Only document-handling events are processed; other Result2 statuses are ignored.
        if (message.status == EventType.EVENT_HANDLE_DOC) {
            // The payload is assumed to be a SupplyOrder; a null payload is dropped.
            SupplyOrder newSupply = (SupplyOrder) message.data;
            if (newSupply == null) return;

            // Matched by code against the loaded orders, so events for documents not loaded on
            // this page change nothing.
            SupplyOrder oldSupply = findSupplyByCode(newSupply.getSupplyCode());
            if (oldSupply == null) return;

            // 驳回：从统计中扣除该单据并从列表移除
            if (newSupply.getState() == OrderStatus.REJECTED.code()) {
                // Rejection undoes the order's whole contribution, using the old values only.
                if (pageInfo != null) {
                    BillType billType = BillType.of(oldSupply.getDocumentType());
                    // Record count drops by one, e.g. 12 becomes 11.
                    pageInfo.setRecordCount(pageInfo.getRecordCount() - 1);
                    switch (billType) {
                        case JH:
                        case JT:
                            // Goods totals for JH and JT are taken off using the stored order's
                            // count, weight, money, paid money and rounding-off amount.
                            pageInfo.setSupplyCount(MoneyUtils.subtract(pageInfo.getSupplyCount(), oldSupply.getTotalCount()));
                            pageInfo.setSupplyWeight(MoneyUtils.subtract(pageInfo.getSupplyWeight(), oldSupply.getTotalWeight()));
                            pageInfo.setSupplyMoney(MoneyUtils.subtract(pageInfo.getSupplyMoney(), oldSupply.getTotalMoney()));
                            pageInfo.setRealMoney(MoneyUtils.subtract(pageInfo.getRealMoney(), oldSupply.getRealMoney()));
                            pageInfo.setMlMoney(MoneyUtils.subtract(pageInfo.getMlMoney(), oldSupply.getMlMoney()));
                            // For JH, the product basket values come off the sy totals and the
                            // back basket values are added to the ty totals; for example sy count
                            // 10, ty count 4, product baskets 3 and back baskets 2 give 7 and 6.
                            if (billType == BillType.JH) {
                                // 进货
                                pageInfo.setSyCount(MoneyUtils.subtract(pageInfo.getSyCount(), oldSupply.getProductBasketCount()));
                                pageInfo.setSyMoney(MoneyUtils.subtract(pageInfo.getSyMoney(), oldSupply.getProductBasketMoney()));
                                pageInfo.setTyCount(MoneyUtils.add(pageInfo.getTyCount(), oldSupply.getBackBasketCount()));
                                pageInfo.setTyMoney(MoneyUtils.add(pageInfo.getTyMoney(), oldSupply.getBackBasketMoney()));
                            } else {
                                // 进退
                                pageInfo.setTyCount(MoneyUtils.add(pageInfo.getTyCount(), oldSupply.getProductBasketCount()));
                                pageInfo.setTyMoney(MoneyUtils.add(pageInfo.getTyMoney(), oldSupply.getProductBasketMoney()));
                            }
                            break;
                        case GSSY: // 押筐
                            // Basket-only documents use absolute values, so a stored total of -4
                            // or 4 both reduce the sy count by 4.
                            pageInfo.setSyCount(MoneyUtils.subtract(pageInfo.getSyCount(), MoneyUtils.abs(oldSupply.getTotalCount())));
                            pageInfo.setSyMoney(MoneyUtils.subtract(pageInfo.getSyMoney(), MoneyUtils.abs(oldSupply.getTotalMoney())));
                            break;
                        case GSTY: // 退筐
                            // GSTY mirrors GSSY on the ty totals.
                            pageInfo.setTyCount(MoneyUtils.subtract(pageInfo.getTyCount(), MoneyUtils.abs(oldSupply.getTotalCount())));
                            pageInfo.setTyMoney(MoneyUtils.subtract(pageInfo.getTyMoney(), MoneyUtils.abs(oldSupply.getTotalMoney())));
                            break;
                    }
                }
                // 从数据列表中移除被驳回的单据
                dataList.remove(oldSupply);
            } else {
                // 其他状态变更：更新统计信息
                if (pageInfo != null) {
                    // The stats must be patched before copyFields overwrites the old order, since
                    // every delta reads the old values.
                    BillType billType = BillType.of(oldSupply.getDocumentType());
                    switch (billType) {
                        case JH:
                        case JT:
                            // Each goods total moves by new minus old, with a null old value
                            // counted as 0; for example total 100, old 10, new 12 gives 102.
                            pageInfo.setSupplyCount(MoneyUtils.sum(
                                    pageInfo.getSupplyCount(),
                                    -NullSafe.doubleOrDefault(oldSupply.getTotalCount(), 0D),
                                    newSupply.getTotalCount()));
                            pageInfo.setSupplyWeight(MoneyUtils.sum(
                                    pageInfo.getSupplyWeight(),
                                    -NullSafe.doubleOrDefault(oldSupply.getTotalWeight(), 0D),
                                    newSupply.getTotalWeight()));
                            pageInfo.setSupplyMoney(MoneyUtils.sum(
                                    pageInfo.getSupplyMoney(),
                                    -NullSafe.doubleOrDefault(oldSupply.getTotalMoney(), 0D),
                                    newSupply.getTotalMoney()));
                            pageInfo.setRealMoney(MoneyUtils.sum(
                                    pageInfo.getRealMoney(),
                                    -NullSafe.doubleOrDefault(oldSupply.getRealMoney(), 0D),
                                    newSupply.getRealMoney()));
                            pageInfo.setMlMoney(MoneyUtils.sum(
                                    pageInfo.getMlMoney(),
                                    -NullSafe.doubleOrDefault(oldSupply.getMlMoney(), 0D),
                                    newSupply.getMlMoney()));
                            // JH product baskets feed sy by new minus old.
                            if (billType == BillType.JH) {
                                // 进货
                                pageInfo.setSyCount(MoneyUtils.sum(
                                        pageInfo.getSyCount(),
                                        -NullSafe.doubleOrDefault(oldSupply.getProductBasketCount(), 0D),
                                        newSupply.getProductBasketCount()));
                                pageInfo.setSyMoney(MoneyUtils.sum(
                                        pageInfo.getSyMoney(),
                                        -NullSafe.doubleOrDefault(oldSupply.getProductBasketMoney(), 0D),
                                        newSupply.getProductBasketMoney()));
                                // The ty totals move by old minus new instead; for example ty 5,
                                // old back 2, new back 3 gives 4.
                                pageInfo.setTyCount(MoneyUtils.sum(
                                        pageInfo.getTyCount(),
                                        oldSupply.getBackBasketCount(),
                                        -NullSafe.doubleOrDefault(newSupply.getBackBasketCount(), 0D)));
                                pageInfo.setTyMoney(MoneyUtils.sum(
                                        pageInfo.getTyMoney(),
                                        oldSupply.getBackBasketMoney(),
                                        -NullSafe.doubleOrDefault(newSupply.getBackBasketMoney(), 0D)));
                            } else {
                                // 进退
                                pageInfo.setTyCount(MoneyUtils.sum(
                                        pageInfo.getTyCount(),
                                        oldSupply.getProductBasketCount(),
                                        -NullSafe.doubleOrDefault(newSupply.getProductBasketCount(), 0D)));
                                pageInfo.setTyMoney(MoneyUtils.sum(
                                        pageInfo.getTyMoney(),
                                        oldSupply.getProductBasketMoney(),
                                        -NullSafe.doubleOrDefault(newSupply.getProductBasketMoney(), 0D)));
                            }
                            break;
                        case GSSY: // 押筐
                            // GSSY applies the difference of absolute values, so a sign change on
                            // the stored total does not flip the adjustment.
                            pageInfo.setSyCount(MoneyUtils.sum(
                                    pageInfo.getSyCount(),
                                    -MoneyUtils.abs(oldSupply.getTotalCount()),
                                    MoneyUtils.abs(newSupply.getTotalCount())));
                            pageInfo.setSyMoney(MoneyUtils.sum(
                                    pageInfo.getSyMoney(),
                                    -MoneyUtils.abs(oldSupply.getTotalMoney()),
                                    MoneyUtils.abs(newSupply.getTotalMoney())));
                            break;
                        case GSTY: // 退筐
                            // GSTY applies the same absolute difference to the ty totals.
                            pageInfo.setTyCount(MoneyUtils.sum(
                                    pageInfo.getTyCount(),
                                    -MoneyUtils.abs(oldSupply.getTotalCount()),
                                    MoneyUtils.abs(newSupply.getTotalCount())));
                            pageInfo.setTyMoney(MoneyUtils.sum(
                                    pageInfo.getTyMoney(),
                                    -MoneyUtils.abs(oldSupply.getTotalMoney()),
                                    MoneyUtils.abs(newSupply.getTotalMoney())));
                            break;
                    }
                }

                // 刷新明细数据
                oldSupply.setProductList(newSupply.getProductList());
                // Detail lists and then all fields are copied onto the existing instance, so the
                // list keeps the same object. Later lookups by code find it, and the refresh below
                // redraws it. After that the grand total is recomputed as money plus deposit minus
                // return, and the summary bar is redrawn.
                oldSupply.setBasketItemList(newSupply.getBasketItemList());

                // 刷新数据对象
                BeanCopyUtils.copyFields(oldSupply, newSupply);
            }

            // 刷新列表
            presenter.refresh(extraList, dataList);

            // 总额 = 金额 + 押筐金额 - 退筐金额
            pageInfo.setTotalRealMoney(MoneyUtils.sum(
                    pageInfo.getRealMoney(),
                    pageInfo.getSyMoney(),
                    -NullSafe.doubleOrDefault(pageInfo.getTyMoney(), 0D)));

            // 统计栏数据加载
            onPrepareData();
        }
    }

    /**
     * Presenter callback for a further page; the rows and orders are passed to appendSales.
     */
    @Override
    public void showDocList(List<MultiItem> items, List<SupplyOrder> data) {
        appendSales(items, data);
    }

    /**
     * Presenter callback carrying a page with its StockSummary; showSalesPage receives the rows,
     * the orders and that summary, which feed pageInfo for onPrepareData.
     */
    @Override
    public void showDocs(List<MultiItem> items, List<SupplyOrder> data, StockSummary summary) {
        showSalesPage(items, data, summary);
    }

    /**
     * Presenter callback with rows only; no orders or summary are passed on.
     */
    @Override
    public void showDocItems(List<MultiItem> items) {
        showItems(items);
    }

    // ==================== Layout ====================

    @Override
    protected int getLayoutId() {
        // Uses the layout behind ActivityVipHistoryDocBinding, the binding type declared in the
        // class generics, so the bottomStatLayout views used above must exist in it.
        return R.layout.activity_vip_history_doc;
    }
}
