/*
 * Shows one member's purchase history as a paged list of sale records, with a summary bar of
 * running totals underneath. initData reads the member's "ID" extra, registers for EventBus events
 * and starts a load. requestData sends the date range, a keyword cursor, that id and the refresh
 * and load-more flags to the presenter, and onDataChanged moves the cursor after each page.
 * Tapping an item opens a detail screen chosen by bill type. When an EVENT_HANDLE_DOC event
 * arrives, onEventMessage patches the totals in pageInfo. For an edited record it takes out the
 * old record's share and adds the new one; for a rejected record it takes the share out and drops
 * the record. It then hands both lists back to the presenter and redraws the bar.
 */
package com.albefen.lcyg.czb.vip.activity.doc;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import com.albefen.lcyg.czb.basket.activity.doc.BasketDocNetDetailActivity;
import com.albefen.lcyg.czb.common.bean.DocItem;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.DocDetailTarget;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.OrderStatus;
import com.albefen.lcyg.czb.core.base.SimpleListDataActivity;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.BeanCopyUtils;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.TextViewHelper;
import com.albefen.lcyg.czb.databinding.ActivityVipHistoryDocBinding;
import com.albefen.lcyg.czb.sale.activity.doc.SaleDocNetDetailActivity;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.vip.adapter.VipHistoryDocAdapter;
import com.albefen.lcyg.czb.vip.presenter.VipSaleItemsPresenter;
import com.albefen.lcyg.fbj.R;

import views.VipHistoryDocView;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 会员购买历史小票页面
 */
public class VipHistoryDocActivity extends SimpleListDataActivity<SaleRecord, VipHistoryDocAdapter, ActivityVipHistoryDocBinding> implements VipHistoryDocView {
    private VipSaleItemsPresenter presenter;
    /**
     * Member id taken from the "ID" intent extra and sent with every load request.
     */
    private String docId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_history_doc;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registration lets onEventMessage receive document updates. It is paired with the
        // unregister call in onDestroy, so the activity stops receiving events once destroyed.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        docId = intent.getStringExtra("ID");
        // The presenter is assigned before reloadData so that any load started from there finds it
        // set.
        presenter = new VipSaleItemsPresenter(this, this);
        reloadData();
    }

    @Override
    protected void onDataChanged() {
        // keyword is the paging cursor: it is cleared when no records are loaded, and otherwise
        // holds the creation timestamp of the last record as a string. For example, if the last
        // loaded record has timestamp T, the next request sends T.
        if (dataList.isEmpty()) {
            keyword = null;
        } else {
            keyword = dataList.get(dataList.size() - 1).getCreatedTimestamp().toString();
        }
    }

    @Override
    protected void setupListeners() {
        // The adapter is bound to extraList, the display items, not to dataList, the raw records.
        setAdapter2(new VipHistoryDocAdapter(this, extraList));
    }

    @Override
    protected void requestData() {
        presenter.loadVipSales(startDate, endDate, keyword, docId, refreshing, loadingMore);
    }

    /**
     * 获取明细数据
     */
    @Override
    protected void getDetailData(int position) {
        // position indexes extraList. Only items whose data is a DocItem carrying a non-null sale
        // open anything.
        MultiItem multiItem = extraList.get(position);
        DocItem docItem = multiItem.getData() instanceof DocItem ? (DocItem) multiItem.getData() : null;
        SaleRecord record = docItem != null ? docItem.getSale() : null;
        if (record == null) return;
        // XS and XT open the sale detail screen, and SY and TY open the basket detail screen; both
        // pass the HISTORY_TO_DETAIL ordinal as SKIP_MODE. HYQK passes only the id, and any other
        // type does nothing.
        BillType type = BillType.of(record.getDocumentType());
        switch (type) {
            case XS:
            case XT:
                // 去网络明细界面
                ActivityNavigator.startActivityWithExtras(this, SaleDocNetDetailActivity.class,
                        new String[]{"ID", "SKIP_MODE"},
                        new Object[]{record.getId(), DocDetailTarget.HISTORY_TO_DETAIL.ordinal()}, false);
                break;
            case HYQK:
                // 去欠款小票网络明细界面
                ActivityNavigator.startActivityWithExtras(this, VipHistoryDebtDocNetDetailActivity.class,
                        new String[]{"ID"}, new Object[]{record.getId()}, false);
                break;
            case SY:
            case TY:
                // 去篮子小票网络明细页面
                ActivityNavigator.startActivityWithExtras(this, BasketDocNetDetailActivity.class,
                        new String[]{"ID", "SKIP_MODE"},
                        new Object[]{record.getId(), DocDetailTarget.HISTORY_TO_DETAIL.ordinal()}, false);
                break;
            default:
                break;
        }
    }

    /**
     * 设置底部统计栏数据
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onPrepareData() {
        // Each flag turns on one optional segment of the bar, and a segment stays hidden when its
        // values are null or zero. The final total segment shows only if at least one of these
        // flags is true. For example, with only SzMoney = 5, both the expense segment and the
        // total appear.
        boolean showJz = NullSafe.doubleOrDefault(pageInfo.getSyCount(), 0d) != 0 || NullSafe.doubleOrDefault(pageInfo.getSyMoney(), 0d) != 0;
        boolean showTz = NullSafe.doubleOrDefault(pageInfo.getTyCount(), 0d) != 0 || NullSafe.doubleOrDefault(pageInfo.getTyMoney(), 0d) != 0;
        boolean showSz = NullSafe.doubleOrDefault(pageInfo.getSzMoney(), 0d) != 0;
        boolean showSf = NullSafe.doubleOrDefault(pageInfo.getExtraMoney(), 0d) != 0;
        boolean showQk = NullSafe.doubleOrDefault(pageInfo.getQkMoney(), 0d) != 0;
        // 初始化底部统计栏
        binding.bottomStatLayout.recordCountTv.setText("单数:" + pageInfo.getRecordCount());
        // The weight shown combines the ordinary sale weight and the unpack weight. The count
        // shows the unpack count in parentheses only when that count is non-zero: saleCount 10
        // with unpackSaleCount 3 shows 10 followed by (3).
        double totalWeight = MoneyUtils.add(pageInfo.getSaleWeight(), pageInfo.getUnpackSaleWeight());
        binding.bottomStatLayout.summaryTv.setText(TextViewHelper.concatSpans(new String[]{
                "单数: " + pageInfo.getRecordCount(),
                "数量: " + MoneyUtils.formatCount(pageInfo.getSaleCount()) + (NullSafe.doubleOrDefault(pageInfo.getUnpackSaleCount(), 0d) == 0 ? "" : "(" + MoneyUtils.formatCount(pageInfo.getUnpackSaleCount()) + ")"),
                "重量: " + MoneyUtils.formatCount(totalWeight),
                "金额: " + MoneyUtils.formatMoney(pageInfo.getRealMoney()),
                !NullSafe.isNullOrZero(pageInfo.getMlMoney()) ? "抹零: " + MoneyUtils.formatMoney(pageInfo.getMlMoney()) : "",
                !NullSafe.isNullOrZero(pageInfo.getCzMoney()) ? "凑整: " + MoneyUtils.formatMoney(pageInfo.getCzMoney()) : "",
                showSf ? CommonUtils.getExtraFeeName() + ": " + MoneyUtils.formatMoney(pageInfo.getExtraMoney()) : "",
                showJz ? "押筐: " + MoneyUtils.formatCount(pageInfo.getSyCount()) + "/" + MoneyUtils.formatMoney(pageInfo.getSyMoney()) : "",
                showTz ? "退筐: " + MoneyUtils.formatCount(pageInfo.getTyCount()) + "/" + MoneyUtils.formatMoney(-NullSafe.doubleOrZero(pageInfo.getTyMoney())) : "",
                showSz ? "支出: " + MoneyUtils.formatMoney(pageInfo.getSzMoney()) : "",
                showQk ? "历史欠款: " + MoneyUtils.formatMoney(pageInfo.getQkMoney()) : "",
                (showSf || showJz || showTz || showSz || showQk) ? "总额: " + MoneyUtils.formatMoney(pageInfo.getTotalRealMoney()) : ""
        }));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 event) {
        // Only EVENT_HANDLE_DOC events are handled. The payload is cast to SaleRecord and matched
        // to a loaded record by sale code, and the event is dropped if either is missing.
        if (event.status == EventType.EVENT_HANDLE_DOC) {
            SaleRecord newSale = (SaleRecord) event.data;
            if (newSale == null) return;
            SaleRecord oldSale = findSaleByCode(newSale.getSaleCode());
            if (oldSale == null) return;
            // A missing state counts as 0. Any state other than REJECTED is treated as an edit,
            // and the totals get the difference between the old and new record.
            if (NullSafe.intOrDefault(newSale.getState(), 0) != OrderStatus.REJECTED.code()) {
                if (pageInfo != null) { // 更新底部统计数据
                    BillType type = BillType.of(oldSale.getDocumentType());
                    switch (type) {
                        case XS:
                        case XT:
                            // Every adjust call here passes the current total, the old record's
                            // value negated, and the new value. For example, saleCount 50 with an
                            // old record count of 10 and a new count of 12 gives 50 - 10 + 12 =
                            // 52.
                            pageInfo.setUnpackSaleCount(MoneyUtils.adjust(pageInfo.getUnpackSaleCount(), -NullSafe.doubleOrDefault(oldSale.getUnpackTotalCount(), 0.0), newSale.getUnpackTotalCount()));
                            pageInfo.setUnpackSaleWeight(MoneyUtils.adjust(pageInfo.getUnpackSaleWeight(), -NullSafe.doubleOrDefault(oldSale.getUnpackTotalWeight(), 0.0), newSale.getUnpackTotalWeight()));
                            pageInfo.setSaleCount(MoneyUtils.adjust(pageInfo.getSaleCount(), -NullSafe.doubleOrDefault(oldSale.getTotalCount(), 0.0), newSale.getTotalCount()));
                            pageInfo.setSaleWeight(MoneyUtils.adjust(pageInfo.getSaleWeight(), -NullSafe.doubleOrDefault(oldSale.getTotalWeight(), 0.0), newSale.getTotalWeight()));
                            pageInfo.setSaleMoney(MoneyUtils.adjust(pageInfo.getSaleMoney(), -NullSafe.doubleOrDefault(oldSale.getSaleMoney(), 0.0), newSale.getSaleMoney()));
                            pageInfo.setRealMoney(MoneyUtils.adjust(pageInfo.getRealMoney(), -NullSafe.doubleOrDefault(oldSale.getRealMoney(), 0.0), newSale.getRealMoney()));
                            pageInfo.setSzMoney(MoneyUtils.adjust(pageInfo.getSzMoney(), -NullSafe.doubleOrDefault(oldSale.getSzTotalMoney(), 0.0), newSale.getSzTotalMoney()));
                            pageInfo.setExtraMoney(MoneyUtils.adjust(pageInfo.getExtraMoney(), -NullSafe.doubleOrDefault(oldSale.getExtraTotalMoney(), 0.0), newSale.getExtraTotalMoney()));
                            if (type == BillType.XS) {
                                // An XS record's own basket deposit goes into the SY totals. Its
                                // returned baskets go into the TY totals with the opposite sign:
                                // the old value is added back and the new value is subtracted.
                                pageInfo.setSyCount(MoneyUtils.adjust(pageInfo.getSyCount(), -NullSafe.doubleOrDefault(oldSale.getProductBasketCount(), 0.0), newSale.getProductBasketCount()));
                                pageInfo.setSyMoney(MoneyUtils.adjust(pageInfo.getSyMoney(), -NullSafe.doubleOrDefault(oldSale.getProductBasketMoney(), 0.0), newSale.getProductBasketMoney()));
                                pageInfo.setTyCount(MoneyUtils.adjust(pageInfo.getTyCount(), oldSale.getBackBasketCount(), -NullSafe.doubleOrDefault(newSale.getBackBasketCount(), 0.0)));
                                pageInfo.setTyMoney(MoneyUtils.adjust(pageInfo.getTyMoney(), oldSale.getBackBasketMoney(), -NullSafe.doubleOrDefault(newSale.getBackBasketMoney(), 0.0)));
                                // For XS, a rounding amount that is zero or positive is kept in
                                // MlMoney. A negative one is kept negated in CzMoney, so each
                                // change of sign moves the amount between the two fields. For
                                // example, going from -2 to 1 with cz 5 and ml 10 gives cz 3 and
                                // ml 11.
                                if (NullSafe.doubleOrZero(oldSale.getMlMoney()) >= 0) {
                                    if (NullSafe.doubleOrZero(newSale.getMlMoney()) >= 0) {
                                        pageInfo.setMlMoney(MoneyUtils.adjust(pageInfo.getMlMoney(), -NullSafe.doubleOrDefault(oldSale.getMlMoney(), 0.0), newSale.getMlMoney()));
                                    } else { // 正抹零 到 负抹零, 需同时修改抹零和凑整
                                        pageInfo.setMlMoney(MoneyUtils.subtract(pageInfo.getMlMoney(), oldSale.getMlMoney()));
                                        pageInfo.setCzMoney(MoneyUtils.subtract(pageInfo.getCzMoney(), newSale.getMlMoney()));
                                    }
                                } else { // 负抹零
                                    if (NullSafe.doubleOrZero(newSale.getMlMoney()) >= 0) { // 负抹零 到 正抹零, 需同时修改抹零和凑整
                                        pageInfo.setCzMoney(MoneyUtils.add(pageInfo.getCzMoney(), oldSale.getMlMoney()));
                                        pageInfo.setMlMoney(MoneyUtils.add(pageInfo.getMlMoney(), newSale.getMlMoney()));
                                    } else { // 负抹零 到 负抹零, 只修改凑整
                                        // Both old and new are negative here, so CzMoney changes
                                        // by old minus new. For example, going from -2 to -3
                                        // raises CzMoney by 1.
                                        pageInfo.setCzMoney(MoneyUtils.adjust(pageInfo.getCzMoney(), oldSale.getMlMoney(), -newSale.getMlMoney()));
                                    }
                                }
                            } else { // XT
                                // An XT record's basket values go into the TY totals: the old
                                // value is added back and the new value is subtracted.
                                pageInfo.setTyCount(MoneyUtils.adjust(pageInfo.getTyCount(), oldSale.getProductBasketCount(), -NullSafe.doubleOrDefault(newSale.getProductBasketCount(), 0.0)));
                                pageInfo.setTyMoney(MoneyUtils.adjust(pageInfo.getTyMoney(), oldSale.getProductBasketMoney(), -NullSafe.doubleOrDefault(newSale.getProductBasketMoney(), 0.0)));
                                // XT mirrors the XS rule: a rounding amount that is zero or
                                // negative stays in MlMoney, and a positive one is kept negated in
                                // CzMoney. A zero amount lands in MlMoney on either side and
                                // changes nothing.
                                if (NullSafe.doubleOrZero(oldSale.getMlMoney()) <= 0) {
                                    if (NullSafe.doubleOrZero(newSale.getMlMoney()) <= 0) {
                                        pageInfo.setMlMoney(MoneyUtils.adjust(pageInfo.getMlMoney(), -NullSafe.doubleOrDefault(oldSale.getMlMoney(), 0.0), newSale.getMlMoney()));
                                    } else { // 负抹零 到 正抹零, 需同时修改抹零和凑整
                                        pageInfo.setMlMoney(MoneyUtils.subtract(pageInfo.getMlMoney(), oldSale.getMlMoney()));
                                        pageInfo.setCzMoney(MoneyUtils.subtract(pageInfo.getCzMoney(), newSale.getMlMoney()));
                                    }
                                } else { // 正抹零
                                    if (NullSafe.doubleOrZero(newSale.getMlMoney()) <= 0) { // 正抹零 到 负抹零, 需同时修改抹零和凑整
                                        pageInfo.setCzMoney(MoneyUtils.add(pageInfo.getCzMoney(), oldSale.getMlMoney()));
                                        pageInfo.setMlMoney(MoneyUtils.add(pageInfo.getMlMoney(), newSale.getMlMoney()));
                                    } else { // 正抹零 到 正抹零, 只修改凑整
                                        pageInfo.setCzMoney(MoneyUtils.adjust(pageInfo.getCzMoney(), oldSale.getMlMoney(), -newSale.getMlMoney()));
                                    }
                                }
                            }
                            break;
                        case SY:
                            // SY and TY bills add their whole total count and total money directly
                            // to the matching basket totals.
                            pageInfo.setSyCount(MoneyUtils.adjust(pageInfo.getSyCount(), -MoneyUtils.asDouble(oldSale.getTotalCount()), MoneyUtils.asDouble(newSale.getTotalCount())));
                            pageInfo.setSyMoney(MoneyUtils.adjust(pageInfo.getSyMoney(), -MoneyUtils.asDouble(oldSale.getTotalMoney()), MoneyUtils.asDouble(newSale.getTotalMoney())));
                            break;
                        case TY:
                            pageInfo.setTyCount(MoneyUtils.adjust(pageInfo.getTyCount(), -MoneyUtils.asDouble(oldSale.getTotalCount()), MoneyUtils.asDouble(newSale.getTotalCount())));
                            pageInfo.setTyMoney(MoneyUtils.adjust(pageInfo.getTyMoney(), -MoneyUtils.asDouble(oldSale.getTotalMoney()), MoneyUtils.asDouble(newSale.getTotalMoney())));
                            break;
                        default:
                            break;
                    }
                }
                // The product, expense and basket lists are set from the new record onto the one
                // held in dataList before copyFields runs on the pair, and oldSale keeps its place
                // in the list.
                oldSale.setProductList(newSale.getProductList());
                oldSale.setSzList(newSale.getSzList());
                oldSale.setBasketItemList(newSale.getBasketItemList());
                BeanCopyUtils.copyFields(oldSale, newSale);
            } else { // 拒绝单据, 直接从列表中移除并更新底部数据
                if (pageInfo != null) { // 更新底部统计数据
                    // Only a rejection lowers the record count; an edit keeps it.
                    pageInfo.setRecordCount(pageInfo.getRecordCount() - 1);
                    BillType type = BillType.of(oldSale.getDocumentType());
                    switch (type) {
                        case XS:
                        case XT:
                            pageInfo.setUnpackSaleCount(MoneyUtils.subtract(pageInfo.getUnpackSaleCount(), oldSale.getUnpackTotalCount()));
                            pageInfo.setUnpackSaleWeight(MoneyUtils.subtract(pageInfo.getUnpackSaleWeight(), oldSale.getUnpackTotalWeight()));
                            pageInfo.setSaleCount(MoneyUtils.subtract(pageInfo.getSaleCount(), oldSale.getTotalCount()));
                            pageInfo.setSaleWeight(MoneyUtils.subtract(pageInfo.getSaleWeight(), oldSale.getTotalWeight()));
                            pageInfo.setSaleMoney(MoneyUtils.subtract(pageInfo.getSaleMoney(), oldSale.getSaleMoney()));
                            pageInfo.setRealMoney(MoneyUtils.subtract(pageInfo.getRealMoney(), oldSale.getRealMoney()));
                            pageInfo.setSzMoney(MoneyUtils.subtract(pageInfo.getSzMoney(), oldSale.getSzTotalMoney()));
                            pageInfo.setExtraMoney(MoneyUtils.subtract(pageInfo.getExtraMoney(), oldSale.getExtraTotalMoney()));
                            if (type == BillType.XS) {
                                pageInfo.setSyCount(MoneyUtils.subtract(pageInfo.getSyCount(), oldSale.getProductBasketCount()));
                                pageInfo.setSyMoney(MoneyUtils.subtract(pageInfo.getSyMoney(), oldSale.getProductBasketMoney()));
                                // Returned baskets are added back here, which reverses the
                                // opposite-sign way they entered the TY totals.
                                pageInfo.setTyCount(MoneyUtils.add(pageInfo.getTyCount(), oldSale.getBackBasketCount()));
                                pageInfo.setTyMoney(MoneyUtils.add(pageInfo.getTyMoney(), oldSale.getBackBasketMoney()));
                                // The record's rounding amount is removed from whichever field the
                                // sign rule above put it in.
                                if (NullSafe.doubleOrZero(oldSale.getMlMoney()) >= 0) {
                                    pageInfo.setMlMoney(MoneyUtils.subtract(pageInfo.getMlMoney(), oldSale.getMlMoney()));
                                } else {
                                    pageInfo.setCzMoney(MoneyUtils.add(pageInfo.getCzMoney(), oldSale.getMlMoney()));
                                }
                            } else { // XT
                                pageInfo.setTyCount(MoneyUtils.add(pageInfo.getTyCount(), oldSale.getProductBasketCount()));
                                pageInfo.setTyMoney(MoneyUtils.add(pageInfo.getTyMoney(), oldSale.getProductBasketMoney()));
                                if (NullSafe.doubleOrZero(oldSale.getMlMoney()) <= 0) {
                                    pageInfo.setMlMoney(MoneyUtils.subtract(pageInfo.getMlMoney(), oldSale.getMlMoney()));
                                } else {
                                    pageInfo.setCzMoney(MoneyUtils.add(pageInfo.getCzMoney(), oldSale.getMlMoney()));
                                }
                            }
                            break;
                        case HYQK:
                            // A debt record changes only the historic-debt total, by its real
                            // money. The edit branch has no HYQK case, so edits to debt records
                            // leave the totals alone.
                            pageInfo.setQkMoney(MoneyUtils.subtract(pageInfo.getQkMoney(), oldSale.getRealMoney()));
                            break;
                        case SY:
                            pageInfo.setSyCount(MoneyUtils.subtract(pageInfo.getSyCount(), MoneyUtils.asDouble(oldSale.getTotalCount())));
                            pageInfo.setSyMoney(MoneyUtils.subtract(pageInfo.getSyMoney(), MoneyUtils.asDouble(oldSale.getTotalMoney())));
                            break;
                        case TY:
                            pageInfo.setTyCount(MoneyUtils.subtract(pageInfo.getTyCount(), MoneyUtils.asDouble(oldSale.getTotalCount())));
                            pageInfo.setTyMoney(MoneyUtils.subtract(pageInfo.getTyMoney(), MoneyUtils.asDouble(oldSale.getTotalMoney())));
                            break;
                        default:
                            break;
                    }
                }
                // The record found by findSaleByCode is itself an element of dataList.
                dataList.remove(oldSale);
            }
            // Called after dataList has changed, so the items shown can follow the updated
            // records.
            presenter.refresh(extraList, dataList);
            // The grand total is recomputed from the patched parts as real + sy - ty + sz + extra
            // + qk. For example, 100 + 20 - 5 + 3 + 2 + 10 = 130. onPrepareData then redraws the
            // bar.
            pageInfo.setTotalRealMoney(MoneyUtils.adjust(pageInfo.getRealMoney(), pageInfo.getSyMoney(), -NullSafe.doubleOrDefault(pageInfo.getTyMoney(), 0d), pageInfo.getSzMoney(), pageInfo.getExtraMoney(), pageInfo.getQkMoney()));
            onPrepareData();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, to match the register call in initData.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Returns the first loaded record whose sale code matches, ignoring case, or null when nothing
     * matches or the list is null or empty.
     */
    private SaleRecord findSaleByCode(String saleCode) {
        if (dataList == null || dataList.isEmpty()) return null;
        for (SaleRecord record : dataList) {
            if (record.getSaleCode().equalsIgnoreCase(saleCode)) return record;
        }
        return null;
    }
}
