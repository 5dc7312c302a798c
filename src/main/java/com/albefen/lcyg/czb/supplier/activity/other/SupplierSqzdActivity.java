/*
 * Shows one supplier's reconciliation records in a paged list where rows can be ticked one by one
 * or all at once, and from that selection prints a statement, shares an image or opens the
 * settlement submit screen. initData reads the supplier, creates the presenter and triggers
 * reloadData. requestData then asks the presenter for records, passing lastTimestamp as the paging
 * cursor. The presenter answers through showItems for a fresh first page, showItemList for
 * appended pages, and showOrderSummary or showUnpaidOrders for print and share data. The selection
 * state (selectedDocs, loadedDocs, selectedCount and the money totals, copied into summary) is
 * shared by the click handlers, those callbacks and the submit logic.
 */
package com.albefen.lcyg.czb.supplier.activity.other;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.albefen.lcyg.czb.basket.activity.doc.SupplyBasketDocNetDetailActivity;
import com.albefen.lcyg.czb.common.bean.DocItem;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.common.bean.ReportQuery;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.DetailTarget;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.PermissionType;
import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import com.albefen.lcyg.czb.core.base.SimpleListDataActivity;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.ConfigPrefs;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.PermissionChecker;
import com.albefen.lcyg.czb.core.utils.ToastUtils;
import com.albefen.lcyg.czb.core.utils.WeChatShare;
import com.albefen.lcyg.czb.databinding.ActivityVipSqzdBinding;
import com.albefen.lcyg.czb.supplier.activity.doc.SupplierHistoryDebtDocNetDetailActivity;
import com.albefen.lcyg.czb.supplier.activity.doc.SupplierSettlementDocNetDetailActivity;
import com.albefen.lcyg.czb.supplier.adapter.SupplierSqzdAdapter;
import com.albefen.lcyg.czb.supplier.bean.Supplier;
import com.albefen.lcyg.czb.supplier.presenter.SupplierReconcilePresenter;
import com.albefen.lcyg.czb.supply.activity.doc.SupplyDocNetDetailActivity;
import com.albefen.lcyg.czb.supply.bean.SupplyOrder;
import com.albefen.lcyg.fbj.R;

import print.PrintManager;
import recycler.RecyclerViewHelper;
import app.share.ShareViewFactory;
import view.SupplierReconcileView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.aspectj.lang.JoinPoint;

/**
 * 生成供应商对账单
 */
public class SupplierSqzdActivity extends SimpleListDataActivity<SupplyOrder, SupplierSqzdAdapter, ActivityVipSqzdBinding> implements SupplierReconcileView {

    /**
     * Created only once a supplier is found, so requestData and the buttons rely on initData
     * having passed the supplier check.
     */
    private SupplierReconcilePresenter presenter;
    private Supplier supplier;
    // 结算开始时间
    private String settleStart;
    // 结算结束时间
    private String settleEnd;
    // 排序方式
    private boolean sortAsc;
    /**
     * Paging cursor sent to loadReconcileRecords: the creation timestamp of the last row held in
     * dataList, or null when dataList is empty.
     */
    private Long lastTimestamp;
    /**
     * While true, onPrepareData adopts the date ranges the server reports. It becomes false once
     * the user picks a range and true again after an EVENT_HANDLE_DOC reload.
     */
    private boolean firstLoad = true;
    /**
     * 缓存选中的单据
     */
    private final Map<String, SupplyOrder> selectedDocs = new HashMap<>();

    // 缓存已经加载的数据
    final private Map<String, SupplyOrder> loadedDocs = new HashMap<>();

    // 是否全选了列表
    private boolean selectAllFlag = false;

    // 已选择数量
    private long selectedCount = 0;
    // 已选中件数
    private double supplyCount = 0;
    // 已选中重量
    private double supplyWeight = 0;
    // 已选赊欠金额
    private double qkMoney = 0;
    // 已选实收金额
    private double totalRealMoney = 0;

    // 选中对象 用于打印\分享结算信息
    private final StockSummary summary = new StockSummary();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_sqzd;
    }

    @Override
    protected void initData(Bundle bundle) {
        // Sort order comes from saved preferences and defaults to ascending when nothing is
        // stored.
        this.sortAsc = ConfigPrefs.getBoolean2("isSupplierSqzdSortTypeAsc", true);
        binding.sortTv.setText(this.sortAsc ? "正序↓" : "倒序↑");
        // Registration happens before the supplier check, so the screen is subscribed even when
        // the data error dialog is shown; onDestroy unregisters in every case.
        EventBus.getDefault().register(this);

        this.supplier = (Supplier) getIntent().getSerializableExtra("SUPPLIER");
        // Without a supplier the method returns before the presenter exists, so no request is
        // sent.
        if (this.supplier == null) {
            CommonUtils.showDataErrorDialog(this);
            return;
        }
        this.presenter = new SupplierReconcilePresenter(this, this);
        reloadData();
    }

    /**
     * Keeps the cursor in step with the list. For example, after 20 rows load, the next request
     * continues from the 20th row's creation timestamp.
     */
    @Override
    protected void onDataChanged() {
        if (this.dataList.isEmpty()) {
            lastTimestamp = null;
        } else {
            lastTimestamp = this.dataList.get(this.dataList.size() - 1).getCreatedTimestamp();
        }
    }

    @Override
    protected void setupListeners() {
        setAdapter2(new SupplierSqzdAdapter(this, extraList));
        // Only the tick icon changes the selection; other child clicks on a row are ignored here.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.choose_iv) {
                DocItem item = (DocItem) extraList.get(position).getData();
                final boolean flag = !item.isChoose();
                item.setChoose(flag);
                adapter.notifyItemChanged(position);
                final SupplyOrder so = item.getSupply();
                final BillType billType = BillType.of(so.getDocumentType());
                if (item.isChoose()) {
                    this.selectedCount += 1;
                    // Only JH and JT documents add to piece count and weight; every other bill
                    // type changes just the record count and the money totals.
                    if (billType == BillType.JH || billType == BillType.JT) {
                        this.supplyCount = MoneyUtils.add(this.supplyCount, so.getTotalCount());
                        this.supplyWeight = MoneyUtils.add(this.supplyWeight, so.getTotalWeight());
                    }
                    // 实际赊欠 = 赊欠 - 已还
                    this.qkMoney = MoneyUtils.addThree(this.qkMoney, item.getQkMoney(), -item.getQkPaidMoney());
                    this.totalRealMoney = MoneyUtils.add(this.totalRealMoney, so.getTotalRealMoney());

                    selectedDocs.put(item.getId(), item.getSupply());
                } else {
                    this.selectedCount -= 1;
                    if (billType == BillType.JH || billType == BillType.JT) {
                        this.supplyCount = MoneyUtils.subtract(this.supplyCount, so.getTotalCount());
                        this.supplyWeight = MoneyUtils.subtract(this.supplyWeight, so.getTotalWeight());
                    }
                    this.qkMoney = MoneyUtils.subtractThree(this.qkMoney, item.getQkMoney(), -item.getQkPaidMoney());
                    this.totalRealMoney = MoneyUtils.subtract(this.totalRealMoney, so.getTotalRealMoney());

                    selectedDocs.remove(item.getId());
                }
                // Copies the running totals into summary, which the local print path and the
                // partial select-all print use.
                summary.setRecordCount((int) this.selectedCount);
                summary.setSupplyCount(this.supplyCount);
                summary.setSupplyWeight(this.supplyWeight);
                summary.setQkMoney(this.qkMoney);
                summary.setTotalRealMoney(this.totalRealMoney);
                refreshSelectionUi();
            }
        });

    }

    /**
     * A first page replaces loadedDocs, and setAllSelected(false) then clears every tick, every
     * total and selectedDocs.
     */
    @Override
    public void showItems(List<MultiItem> items, List<SupplyOrder> orders, StockSummary stockSummary) {
        super.showSalesPage(items, orders, stockSummary);
        this.loadedDocs.clear();
        for (SupplyOrder s : orders) {
            this.loadedDocs.put(s.getId(), s);
        }
        // 切换页面取消全选状态
        setAllSelected(false);
    }

    @Override
    public void showItemList(List<MultiItem> items, List<SupplyOrder> orders) {
        // 之前是【全选】 自动开启新页面全选
        if (selectedCount > selectedDocs.size()) {
            for (MultiItem item : items) {
                if (item.getItemType() != 102) continue;
                DocItem docItem = (DocItem) item.getData();
                docItem.setChoose(true);
                // 之前全选的
                selectedDocs.put(docItem.getId(), docItem.getSupply());
            }
        }
        super.appendSales(items, orders);

        for (SupplyOrder s : orders) {
            this.loadedDocs.put(s.getId(), s);
        }

        // Applying select-all again after the append ticks the new rows, rebuilds selectedDocs and
        // reloads the totals from pageInfo.
        if (selectAllFlag) {
            // 重新设置为已全选 以免没来得及刷新界面的数据
            setAllSelected(true);
        }
    }

    /**
     * 打印-获取到账单列表
     */
    @Override
    public void showOrderSummary(List<SupplyOrder> dataList, StockSummary summary) {
        // With select-all on, the full list is printed with the server summary, and the date range
        // runs from the first to the last order.
        if (selectAllFlag) {
            // 1. 全选
            PrintManager.getInstance().printSupplierSqzd(this.supplier,
                    dataList, summary, summary.getQkMoney(), DateUtils.formatByType(dataList.get(0).getCreatedTime(),
                            DateUtils.DateFormatType.ONLY_DAY), DateUtils.formatByType(dataList.get(dataList.size() - 1).getCreatedTime(),
                            DateUtils.DateFormatType.ONLY_DAY));
        } else {
            // In a partial select-all, orders that are loaded but unticked are removed. Unloaded
            // orders, which select-all still counts, and ticked orders are kept, and the local
            // summary is printed. In any other state nothing is printed here.
            if (this.selectedCount > this.selectedDocs.size()) {
                // 2. 部分全选 部分选择
                Iterator<SupplyOrder> iterator = dataList.iterator();
                while (iterator.hasNext()) {
                    final SupplyOrder s = iterator.next();
                    // 从已经展示的列表中，找是否选中需要结算的
                    if (this.loadedDocs.containsKey(s.getId()) && !this.selectedDocs.containsKey(s.getId())) {
                        iterator.remove();
                    }
                }
                PrintManager.getInstance().printSupplierSqzd(this.supplier,
                        dataList, this.summary, this.summary.getQkMoney(), DateUtils.formatByType(dataList.get(0).getCreatedTime(),
                                DateUtils.DateFormatType.ONLY_DAY), DateUtils.formatByType(dataList.get(dataList.size() - 1).getCreatedTime(),
                                DateUtils.DateFormatType.ONLY_DAY));
            }
        }
    }

    @Override
    protected void requestData() {
        // Sends the paging cursor together with both the display range and the settlement range,
        // the sort order and the loading flags.
        this.presenter.loadReconcileRecords(lastTimestamp, supplier.getId(), startDate, endDate, settleStart, settleEnd, sortAsc, refreshing, firstLoad, loadingMore);
    }

    @Override
    protected void getDetailData(int position) {
        // Positions outside extraList and rows without a DocItem open nothing.
        if (position < 0 || position >= this.extraList.size()) {
            return;
        }
        MultiItem item = this.extraList.get(position);
        SupplyOrder order = null;
        if (item.getData() instanceof DocItem) {
            order = ((DocItem) item.getData()).getSupply();
        }
        if (order == null) {
            return;
        }
        // Chooses the detail screen by bill type. Purchase and return documents, and the basket
        // documents, also pass the SQZD_TO_DETAIL ordinal as SKIP_MODE. Bill types not listed open
        // nothing.
        BillType dbType = BillType.of(order.getDocumentType());
        switch (dbType) {
            case JH:
            case JT:
                ActivityNavigator.startActivityWithExtras(this, SupplyDocNetDetailActivity.class, new String[]{"ID", "SKIP_MODE"},
                        new Object[]{order.getId(), DetailTarget.SQZD_TO_DETAIL.ordinal()}, false);
                break;
            case GSYF:
            case GSTK:
            case GSJS:
            case GSXDJS:
                ActivityNavigator.startActivityWithExtras(this, SupplierSettlementDocNetDetailActivity.class, new String[]{"ID"}, new Object[]{order.getId()}, false);
                break;
            case GSSY:
            case GSTY:
                ActivityNavigator.startActivityWithExtras(this, SupplyBasketDocNetDetailActivity.class, new String[]{"ID", "SKIP_MODE"},
                        new Object[]{order.getId(), DetailTarget.SQZD_TO_DETAIL.ordinal()}, false);
                break;
            case GSQK:
                // 供应商期初赊欠
                ActivityNavigator.startActivityWithExtras(this, SupplierHistoryDebtDocNetDetailActivity.class, new String[]{"ID"}, new Object[]{order.getId()}, false);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPrepareData() {
        // Shows the totals for the whole query taken from pageInfo. Clearing the selection calls
        // this again to bring back this header.
        ReportQuery stockSummary = (ReportQuery) this.pageInfo;
        this.binding.totalCountTv.setText("单数: " + stockSummary.getRecordCount());
        this.binding.totalMoneyTv.setText("金额: " + MoneyUtils.formatMoney(stockSummary.getTotalRealMoney()));
        // 从点击查询按钮开始记录结算日期
        if (firstLoad) {
            if (stockSummary.getSt() != null && stockSummary.getEt() != null) {
                this.settleStart = stockSummary.getSt();
                this.settleEnd = stockSummary.getEt();
            }
            if (stockSummary.getStartTime() != null && stockSummary.getEndTime() != null) {
                this.startDate = DateUtils.getDayStart(DateUtils.parse(stockSummary.getStartTime()));
                this.endDate = DateUtils.getDayEnd(DateUtils.parse(stockSummary.getEndTime()));
                this.startDateView.setText(DateUtils.formatDisplay(this.startDate));
                this.endDateView.setText(DateUtils.formatDisplay(this.endDate));
            }
        }

        // 拿以前的应付余额 用于打印分享
        if (stockSummary.getOthers() != null && stockSummary.getOthers().get("accountBalance") != null) {
            try {
                double accountBalance = Double.parseDouble(stockSummary.getOthers().get("accountBalance").toString());
                this.supplier.setAccountBalance(accountBalance);
            } catch (Exception e) {
                ToastUtils.showShort("数据异常");
            }
        }
    }

    @Override
    protected void init() {
        super.init();
        RecyclerViewHelper.setup(binding.recyclerView);
        binding.toolbar.setTitleEndTvText("打印");
        binding.toolbar.getTitleEndTv().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right_thin, 0);
        binding.toolbar.setTitleEndTvVisibility(true);
        binding.toolbar.setTitleEndTvClick(v -> {
            if (selectedDocs.isEmpty()) {
                showError("请勾选账单");
                return;
            }
            // Only hand-ticked rows are selected, so they are printed locally in ascending
            // creation order. Any select-all state asks the presenter for the full list, which
            // arrives in showOrderSummary.
            if (!selectAllFlag && selectedCount <= selectedDocs.size()) {
                List<SupplyOrder> dataList = new ArrayList<>(selectedDocs.values());
                // 将选中的单据转换为List并按日期排序
                Collections.sort(dataList, (cp1, cp2) -> {
                    // 按创建时间升序排序
                    return cp1.getCreatedTimestamp().compareTo(cp2.getCreatedTimestamp());
                });
                // At this point selectedDocs is never empty, so summary is the object that gets
                // passed. The date range comes from the first and last orders after sorting.
                PrintManager.getInstance().printSupplierSqzd(supplier, dataList, selectedDocs.size() == 0 ? pageInfo : summary, qkMoney, DateUtils.formatDate(dataList.get(0).getCreatedTime()), DateUtils.formatDate(dataList.get(dataList.size() - 1).getCreatedTime()));
            } else {
                // 获取对账单账单总和
                presenter.loadReconcileGroups(supplier.getId(), startDate, endDate, firstLoad);
            }
        });
    }

    @Override
    public void showUnpaidOrders(List<SupplyOrder> orderList, StockSummary stockSummary) {
        // A null or empty list shares nothing and leaves the supplier's balance unchanged.
        if (orderList == null || orderList.isEmpty()) {
            return;
        }
        ReportQuery reportQuery = (ReportQuery) stockSummary;
        // 拿以前的应付余额 用于打印分享
        if (reportQuery.getOthers() != null && reportQuery.getOthers().get("accountBalance") != null) {
            try {
                double accountBalance = Double.parseDouble(reportQuery.getOthers().get("accountBalance").toString());
                this.supplier.setAccountBalance(accountBalance);
            } catch (Exception e) {
                ToastUtils.showShort("数据异常");
            }
        }
        // The share image is built from the supplier after its balance has been refreshed above,
        // so the balance appears together with the orders.
        WeChatShare.shareLargeImage(this, new ShareViewFactory(this, supplier, orderList, stockSummary).createView());
    }

    @Override
    protected void onDateRangeSelected(int requestCode, int day, int month, String startTime, String endTime) {
        // Marks the range as the user's choice before the reload, so onPrepareData stops replacing
        // it with server ranges.
        this.firstLoad = false;
        super.onDateRangeSelected(requestCode, day, month, startTime, endTime);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 根据选中数量刷新界面
     */
    private void refreshSelectionUi() {
        // 取消全选
        if (selectedCount == 0) {
            // When nothing is ticked, the select-all state and button are reset and the header
            // goes back to the query totals.
            selectAllFlag = false;
            binding.selectAllBtn.setText("全选");
            onPrepareData();
            return;
        }
        // Ticking every record by hand counts as select-all. For example, 5 ticked out of a record
        // count of 5 sets the flag and switches the button to deselect, and printing then goes
        // through the presenter.
        if (selectedCount == pageInfo.getRecordCount()) {
            selectAllFlag = true;
            binding.selectAllBtn.setText("全不选");
        } else {
            selectAllFlag = false;
            binding.selectAllBtn.setText("全选");
        }
        binding.totalCountTv.setText("选中单数: " + selectedCount);
        binding.totalMoneyTv.setText("赊欠金额: " + MoneyUtils.formatMoney(qkMoney));
    }

    /**
     * 全选或取消全选
     */
    private void setAllSelected(boolean isCheck) {
        // Selecting copies the totals from pageInfo, so they cover rows not yet loaded.
        // Deselecting sets every total to zero.
        this.selectAllFlag = isCheck;
        if (isCheck) {
            // 选中全部
            binding.selectAllBtn.setText("全不选");
            this.qkMoney = pageInfo.getQkMoney();
            this.selectedCount = pageInfo.getRecordCount();
            this.supplyCount = pageInfo.getSupplyCount();
            this.supplyWeight = pageInfo.getSupplyWeight();
            this.totalRealMoney = pageInfo.getTotalRealMoney();
            binding.totalCountTv.setText("选中单数: " + selectedCount);
            binding.totalMoneyTv.setText("赊欠金额: " + MoneyUtils.formatMoney(qkMoney));

            // 再赋值给summary 用于打印分享
            summary.setRecordCount((int) this.selectedCount);
            summary.setSupplyCount(this.supplyCount);
            summary.setSupplyWeight(this.supplyWeight);
            summary.setQkMoney(this.qkMoney);
            summary.setTotalRealMoney(this.totalRealMoney);
        } else {
            // 取消全选
            binding.selectAllBtn.setText("全选");
            this.selectedCount = 0;
            this.supplyCount = 0.0;
            this.supplyWeight = 0.0;
            this.qkMoney = 0.0;
            this.totalRealMoney = 0.0;
            onPrepareData();
        }
        // selectedDocs is rebuilt from the rows now loaded; when selecting, only extraList entries
        // of item type 110 are ticked and added.
        selectedDocs.clear();
        for (MultiItem mi : this.extraList) {
            if (mi.getItemType() != 110) continue;  // 仅类型为110的条目
            DocItem docItem = (DocItem) mi.getData();
            docItem.setChoose(isCheck);
            if (isCheck) selectedDocs.put(docItem.getId(), docItem.getSupply());
        }
        // Every row's tick can change here, so the whole list is refreshed instead of single
        // items.
        if (this.adapter != null) this.adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventType eventType) {
        // A settlement handled elsewhere closes this screen.
        if (EventType.EVENT_HANDLE_SELECT_SETTLEMENT == eventType) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 re) {
        // After a document change, reloading with firstLoad set to true lets the server ranges be
        // adopted again.
        if (re.status == EventType.EVENT_HANDLE_DOC) {
            firstLoad = true;
            reloadData();
        }
    }

    @OnClick({R.id.select_all_btn, R.id.sort_tv, R.id.share_btn, R.id.submit_btn})
    @NoFastClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Toggles select-all. It needs pageInfo, whose totals it copies, and at least one
            // loaded row.
            case R.id.select_all_btn:
                // 全选
                if (pageInfo == null) {
                    showError("数据有误 请重试后操作");
                    return;
                }
                if (this.dataList != null && !dataList.isEmpty()) {
                    setAllSelected(!selectAllFlag);
                }
                break;
            case R.id.sort_tv:
                // The new sort order is saved and the list reloads, so paging restarts under the
                // new order.
                sortAsc = !sortAsc;
                binding.sortTv.setText(sortAsc ? "正序↓" : "倒序↑");
                // 保存配置文件
                ConfigPrefs.putValue("isSupplierSqzdSortTypeAsc", sortAsc);
                reloadData();
                break;
            case R.id.share_btn:
                if (dataList.isEmpty()) {
                    onError2("暂无数据");
                    return;
                }
                // Requests the share data. Sharing needs at least one loaded row.
                presenter.loadReconcileList(supplier.getId(), startDate, endDate, firstLoad);
                break;
            case R.id.submit_btn:
                // The checks run in order: permission, loaded rows, a selection, a positive
                // supplier balance, a positive selected debt, and a selected debt no greater than
                // the balance. For example, a balance of 500 with 600 selected is rejected.
                if (!PermissionChecker.checkPermissionWithToast(PermissionType.SUPPLIER_SETTLEMENT)) return;
                if (this.dataList == null || this.dataList.isEmpty()) {
                    showToast("暂无数据");
                    return;
                }
                if (selectedDocs.isEmpty()) {
                    showToast("请勾选需要结算的单据");
                    return;
                }
                if (this.supplier.getAccountBalance() <= 0) {
                    showToast("无该供商【欠款】 无需结算！");
                    return;
                }
                if (qkMoney <= 0) {
                    showError("勾取【全选】结算或减少勾选单据结算");
                    return;
                }
                if (this.supplier.getAccountBalance() > 0 && qkMoney > this.supplier.getAccountBalance()) {
                    showToast("勾取【全选】结算或减少勾选单据结算");
                    return;
                }
                // 全选
                if (selectAllFlag) {
                    // Select-all settles by date range with IS_TRY set to true, and no order list
                    // is posted.
                    ActivityNavigator.startActivityWithExtras(this, SupplierSqzdSubmitActivity.class,
                            new String[]{"SUPPLIER", "DATA", "IS_TRY", "START_TIME", "END_TIME"},
                            new Object[]{this.supplier, qkMoney, true, this.startDate, this.endDate}, false);
                } else {
                    // The ticked orders are posted as a sticky event so that the submit screen can
                    // read them after it starts.
                    EventBus.getDefault().postSticky(new ArrayList<>(selectedDocs.values()));
                    // In a partial select-all, the last loaded row's id bounds the range.
                    // Ascending order sends it as START_ID with the end date; descending order
                    // sends the start date with it as END_ID.
                    if (this.selectedCount > this.selectedDocs.size()) {
                        // 部分全选：传递最后一条已加载单据的ID
                        if (this.sortAsc) {
                            ActivityNavigator.startActivityWithExtras(this, SupplierSqzdSubmitActivity.class,
                                    new String[]{"SUPPLIER", "DATA", "IS_TRY", "START_ID", "END_TIME"},
                                    new Object[]{this.supplier, qkMoney, false, dataList.get(dataList.size() - 1).getId(), endDate}, false);
                        } else {
                            ActivityNavigator.startActivityWithExtras(this, SupplierSqzdSubmitActivity.class,
                                    new String[]{"SUPPLIER", "DATA", "IS_TRY", "START_TIME", "END_ID"},
                                    new Object[]{this.supplier, qkMoney, false, this.startDate, dataList.get(dataList.size() - 1).getId()}, false);
                        }
                    } else {
                        // 传递勾选业务
                        ActivityNavigator.startActivityWithExtras(this, SupplierSqzdSubmitActivity.class, new String[]{"SUPPLIER", "DATA", "IS_TRY"}, new Object[]{this.supplier, qkMoney, false}, false);
                    }
                }
                break;
        }
    }

    /**
     * Static entry point that calls onViewClicked on the given activity with the clicked view.
     */
    static final void onViewClicked_aroundBody0(SupplierSqzdActivity activity, View view, JoinPoint joinPoint) {
        activity.onViewClicked(view);
    }
}
