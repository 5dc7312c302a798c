/*
 * Shows a customer's credit-sale documents as a paged list, lets the user tick some or all of
 * them, and then prints, shares or settles the selection. Pages arrive through showSalesPage and
 * appendSales, and each new first page resets the selection. Running totals for the ticked rows
 * are kept in several fields and mirrored into summary, which printing and settlement read. A
 * ticked set may reach past the loaded pages: selectedCount can then exceed selectedSales.size(),
 * and printing and settlement cover the unloaded records through server-side statistics or id and
 * time bounds.
 */
package com.albefen.lcyg.czb.vip.activity.other;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.albefen.lcyg.czb.basket.activity.doc.BasketDocNetDetailActivity;
import com.albefen.lcyg.czb.basket.bean.BasketType;
import com.albefen.lcyg.czb.common.bean.DocItem;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.common.bean.ReportQuery;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.DocDetailTarget;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.PermissionType;
import com.albefen.lcyg.czb.common.enums.ShareType;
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
import com.albefen.lcyg.czb.sale.activity.doc.SaleDocNetDetailActivity;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.sale.presenter.BasketTypePresenter;
import com.albefen.lcyg.czb.vip.activity.doc.VipHistoryDebtDocNetDetailActivity;
import com.albefen.lcyg.czb.vip.activity.doc.VipSettlementDocNetDetailActivity;
import com.albefen.lcyg.czb.vip.adapter.VipSqzdAdapter;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.czb.vip.presenter.VipDocPresenter;
import com.albefen.lcyg.fbj.R;

import app.share.MiniProgramShareView;
import app.share.ShareViewFactory;

import org.aspectj.lang.JoinPoint;
import print.PrintManager;

import recycler.RecyclerViewHelper;

import views.ListDataView2;

import com.albefen.lcyg.czb.basket.view.BasketTypeView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: VIP赊欠账单
 */
public class VipSqzdActivity extends SimpleListDataActivity<SaleRecord, VipSqzdAdapter, ActivityVipSqzdBinding>
        implements ListDataView2, View.OnClickListener, BasketTypeView {

    /**
     * Loads the document pages, the print statistics and the share URL, and posts share data; the
     * results come back through the ListDataView2 callbacks on this activity.
     */
    private VipDocPresenter vipSqzdPresenter;
    private BasketTypePresenter basketTypePresenter;

    private BottomSheetDialog shareDialog;

    private Vip vip;
    /**
     * Read from and written to the preference key isVipSqzdSortTypeAsc, and passed to every page
     * request and to the settlement range choice.
     */
    private boolean sortAscending;
    /**
     * Stays true until the user picks a date range; while true, onPrepareData adopts the range the
     * server reports, and a document-handled event sets it back to true.
     */
    private boolean useDefaultDateRange = true;

    /**
     * Filled by showBasketTypes and attached to a sale before its share image is built.
     */
    private final List<BasketType> basketTypes = new ArrayList<>();
    /**
     * Ticked records keyed by document id; it only ever holds loaded rows, so its size can be
     * smaller than selectedCount after a select-all.
     */
    private final Map<String, SaleRecord> selectedSales = new HashMap<>();
    /**
     * Every record loaded so far, keyed by sale id; showSalesList uses it to tell loaded but
     * unticked records from records that were never loaded.
     */
    private final Map<String, SaleRecord> loadedSales = new HashMap<>();

    /**
     * True only when the number ticked equals the server's record count for the whole range, not
     * just the loaded pages.
     */
    private boolean allSelected = false;

    private double totalQkMoney = 0;
    /**
     * Number of ticked records, which can cover unloaded pages; for example, with 50 records on
     * the server and 20 loaded, select-all sets it to 50 while selectedSales holds 20.
     */
    private long selectedCount = 0;

    private double selectedSaleCount = 0;
    private double selectedUnpackSaleCount = 0;
    private double selectedSaleWeight = 0;
    private double selectedUnpackSaleWeight = 0;
    private double selectedRealMoney = 0;

    /**
     * Start and end texts taken from the server report while the default range is in use, and sent
     * back with each page request.
     */
    private String startTimeText;
    private String endTimeText;

    /**
     * Totals for the current selection, passed to the printer in place of the page totals when
     * only part of the range is ticked.
     */
    private final StockSummary summary = new StockSummary();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_sqzd;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Defaults to ascending when the preference has never been saved.
        sortAscending = ConfigPrefs.getBoolean2("isVipSqzdSortTypeAsc", true);
        binding.sortTv.setText(sortAscending ? "正序↓" : "倒序↑");

        // 注册EventBus
        EventBus.getDefault().register(this);

        // Registration happens before this check so that onDestroy's unregister always matches,
        // even when the screen ends early on a missing customer.
        vip = (Vip) getIntent().getSerializableExtra("VIP");
        if (vip == null) {
            CommonUtils.showDataErrorDialog(this);
            return;
        }

        vipSqzdPresenter = new VipDocPresenter(this, this);
        basketTypePresenter = new BasketTypePresenter(this, this);

        reloadData();
    }

    @Override
    protected void onDataChanged() {
        // The created timestamp of the last loaded record becomes the paging cursor for the next
        // request; an empty list clears it so the next load starts from the beginning.
        if (dataList.isEmpty()) {
            keyword = null;
        } else {
            SaleRecord sale = dataList.get(dataList.size() - 1);
            keyword = sale.getCreatedTimestamp().toString();
        }
    }

    @Override
    protected void setupListeners() {
        setAdapter2(new VipSqzdAdapter(this, extraList));
        // Row clicks: the share icon shares one document as an image, and the tick icon updates
        // the running selection totals.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.share_tv:
                    // A share URL request for the customer is sent before the row is inspected, so
                    // it goes out even when the row holds no sale.
                    vipSqzdPresenter.fetchShareUrl(vip.getId());

                    MultiItem item = extraList.get(position);

                    SaleRecord sale = null;
                    Object data = item.getData();
                    if (data instanceof DocItem) {
                        DocItem docItem = (DocItem) data;
                        sale = docItem.getSale();
                    }

                    if (sale == null) {
                        return;
                    }

                    // Basket type info must be on the sale before ShareViewFactory builds the
                    // view.
                    sale.setBasketTypeInfoList(basketTypes);

                    // Basket documents, sale documents and historical-debt documents each get
                    // their own image layout; other bill types share nothing.
                    BillType billType = BillType.of(sale.getDocumentType());
                    switch (billType) {
                        case SY:
                        case TY:
                            WeChatShare.shareLargeImage(this, new ShareViewFactory(this, sale, ShareViewFactory.ViewType.BASKET).createView());
                            break;
                        case XS:
                        case XT:
                            WeChatShare.shareLargeImage(this, new ShareViewFactory(this, sale, ShareViewFactory.ViewType.SALE).createView());
                            break;
                        case HYQK:
                            WeChatShare.shareLargeImage(this, new ShareViewFactory(this, sale, ShareViewFactory.ViewType.VIP_QK).createView());
                            break;
                    }
                    break;
                case R.id.choose_iv:
                    DocItem docItem = (DocItem) extraList.get(position).getData();
                    // Flips the row's own tick, then adds its values to or removes them from the
                    // totals, so totals and tick state stay in step one row at a time.
                    docItem.setChoose(!docItem.isChoose());

                    adapter.notifyItemChanged(position);

                    sale = docItem.getSale();
                    billType = BillType.of(sale.getDocumentType());

                    // Count and weight totals change only for sale and sale-return documents,
                    // while debt and real money change for every bill type.
                    if (docItem.isChoose()) {
                        selectedCount++;

                        if (billType == BillType.XS || billType == BillType.XT) {
                            selectedSaleCount = MoneyUtils.add(selectedSaleCount, sale.getTotalCount());
                            selectedUnpackSaleCount = MoneyUtils.add(selectedUnpackSaleCount, sale.getUnpackTotalCount());

                            selectedSaleWeight = MoneyUtils.add(selectedSaleWeight, sale.getTotalWeight());
                            selectedUnpackSaleWeight = MoneyUtils.add(selectedUnpackSaleWeight, sale.getUnpackTotalWeight());
                        }

                        // The paid part is passed negated, so the amount added is the row's debt
                        // net of what is already paid; the deselect branch uses the same arguments
                        // to undo exactly this change.
                        totalQkMoney = MoneyUtils.addThree(totalQkMoney, docItem.getQkMoney(), -docItem.getQkPaidMoney());
                        selectedRealMoney = MoneyUtils.add(selectedRealMoney, sale.getTotalRealMoney());

                        // 加入Map
                        selectedSales.put(docItem.getId(), docItem.getSale());
                    } else {
                        selectedCount--;

                        if (billType == BillType.XS || billType == BillType.XT) {
                            selectedSaleCount = MoneyUtils.subtract(selectedSaleCount, sale.getTotalCount());
                            selectedUnpackSaleCount = MoneyUtils.subtract(selectedUnpackSaleCount, sale.getUnpackTotalCount());

                            selectedSaleWeight = MoneyUtils.subtract(selectedSaleWeight, sale.getTotalWeight());
                            selectedUnpackSaleWeight = MoneyUtils.subtract(selectedUnpackSaleWeight, sale.getUnpackTotalWeight());
                        }

                        totalQkMoney = MoneyUtils.subtractThree(totalQkMoney, docItem.getQkMoney(), -docItem.getQkPaidMoney());
                        selectedRealMoney = MoneyUtils.subtract(selectedRealMoney, sale.getTotalRealMoney());

                        // 从Map删除
                        selectedSales.remove(docItem.getId());
                    }

                    // Copies the running totals into summary, which the printer reads for a
                    // partial selection.
                    summary.setRecordCount((int) selectedCount);

                    summary.setSaleCount(selectedSaleCount);
                    summary.setUnpackSaleCount(selectedUnpackSaleCount);

                    summary.setUnpackSaleWeight(selectedUnpackSaleWeight);
                    summary.setSaleWeight(selectedSaleWeight);

                    summary.setQkMoney(totalQkMoney);
                    summary.setTotalRealMoney(selectedRealMoney);

                    updateSelectionUi();
                    break;
            }
        });
    }

    @Override
    protected void init() {
        super.init();

        RecyclerViewHelper.setup(binding.recyclerView);

        binding.shareBtn.setVisibility(View.VISIBLE);

        binding.toolbar.setTitleEndTvText("打印");
        binding.toolbar.getTitleEndTv().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right_thin, 0);
        binding.toolbar.setTitleEndTvVisibility(true);
        // Printing needs at least one ticked loaded record; an unloaded range is fetched first,
        // otherwise the loaded selection is printed at once.
        binding.toolbar.setTitleEndTvClick(v -> {
            if (selectedSales.isEmpty()) {
                showError("请勾选账单");
                return;
            }

            // 请勾选 了部分 尚未详情数据
            if (allSelected || selectedCount > selectedSales.size()) {
                // 采用 一次 加载
                vipSqzdPresenter.loadStatistics(vip.getId(), startDate, endDate, useDefaultDateRange);
            } else {
                // Every ticked record is loaded here, so the records are sorted oldest first and
                // the first and last created times become the printed date range.
                List<SaleRecord> selectedSalesList = new ArrayList<>(selectedSales.values());
                Collections.sort(selectedSalesList, (o1, o2) -> o1.getCreatedTimestamp().compareTo(o2.getCreatedTimestamp()));
                PrintManager.getInstance().printVipSqzd(vip, selectedSalesList, selectedSales.size() == 0 ? pageInfo : summary,
                        totalQkMoney, DateUtils.formatDateTime(selectedSalesList.get(0).getCreatedTime()),
                        DateUtils.formatDateTime(selectedSalesList.get(selectedSalesList.size() - 1).getCreatedTime()));
            }
        });
    }

    @Override
    protected void onDateRangeSelected(int startYear, int startMonth, int startDay, String startTime, String endTime) {
        // Marks the range as user-chosen before the base class reloads, so onPrepareData will not
        // overwrite it with the server range.
        useDefaultDateRange = false;
        super.onDateRangeSelected(startYear, startMonth, startDay, startTime, endTime);
    }

    /**
     * 更新全选按钮文本及其它汇总信息
     */
    private void updateSelectionUi() {
        // When the last tick is removed, the footer goes back to the unfiltered totals through
        // onPrepareData instead of showing zero.
        if (selectedCount == 0) {
            allSelected = false;
            binding.selectAllBtn.setText("全选");
            onPrepareData();
        } else {
            // Comparing with the server record count, not the loaded row count, means ticking
            // every visible row one by one only counts as select-all once all pages are loaded.
            if (selectedCount == pageInfo.getRecordCount()) {
                allSelected = true;
                binding.selectAllBtn.setText("全不选");
            } else {
                allSelected = false;
                binding.selectAllBtn.setText("全选");
            }

            binding.totalCountTv.setText("选中单数: " + selectedCount);
            binding.totalMoneyTv.setText("赊欠金额: " + MoneyUtils.formatMoney(totalQkMoney));
        }
    }

    /**
     * A new first page replaces the list, so loadedSales is rebuilt and the selection is cleared.
     * The base class must set the data first so that setAllSelected walks the new rows.
     */
    @Override
    public void showSalesPage(List<MultiItem> multiItems, List<SaleRecord> list, StockSummary summary) {
        // 先 recyclerView setData
        super.showSalesPage(multiItems, list, summary);

        // 先存记录
        loadedSales.clear();
        for (SaleRecord sale : list) {
            loadedSales.put(sale.getId(), sale);
        }

        // 再设置全选
        setAllSelected(false);
    }

    /**
     * Appends a further page, extending a select-all over the new rows before they are shown, and
     * records them in loadedSales.
     */
    @Override
    public void appendSales(List<MultiItem> multiItems, List<SaleRecord> list) {
        // 如果先全选后更新数据 检测
        if (selectedCount > selectedSales.size()) {
            // Runs only while the selection reaches past the loaded records; each new row of type
            // 102 is ticked and added to selectedSales before the base class adds it.
            for (MultiItem item : multiItems) {
                if (item.getItemType() == 102) {
                    DocItem docItem = (DocItem) item.getData();

                    // 设置为 选中
                    docItem.setChoose(true);

                    // 加入Map
                    selectedSales.put(docItem.getId(), docItem.getSale());
                }
            }
        }

        // 再 recyclerView appendData
        super.appendSales(multiItems, list);

        // 存记录
        for (SaleRecord sale : list) {
            loadedSales.put(sale.getId(), sale);
        }

        // A full select-all is applied again, which reloads the totals from pageInfo and marks
        // every row in the grown list.
        if (allSelected) {
            setAllSelected(true);
        }
    }

    /**
     * 设置 全选
     * selected true: 更新 总金额、修改UI   false: 更新 总金额 、修改UI
     *
     * @param selected 是否选中
     */
    private void setAllSelected(boolean selected) {
        // Selecting copies every total from the server page info, so it covers unloaded pages;
        // deselecting zeroes them. In both cases selectedSales is rebuilt from the loaded rows.
        allSelected = selected;

        if (allSelected) {
            binding.selectAllBtn.setText("全不选");

            // For example, with 50 records on the server and 20 loaded, the count becomes 50 while
            // only 20 entries go into selectedSales below.
            selectedCount = pageInfo.getRecordCount();

            selectedSaleCount = pageInfo.getSaleCount();
            selectedUnpackSaleCount = pageInfo.getUnpackSaleCount();

            selectedSaleWeight = pageInfo.getSaleWeight();
            selectedUnpackSaleWeight = pageInfo.getUnpackSaleWeight();

            totalQkMoney = pageInfo.getQkMoney();
            selectedRealMoney = pageInfo.getTotalRealMoney();

            binding.totalCountTv.setText("选中单数: " + selectedCount);
            binding.totalMoneyTv.setText("赊欠金额: " + MoneyUtils.formatMoney(totalQkMoney));

            summary.setRecordCount((int) selectedCount);

            summary.setSaleCount(selectedSaleCount);
            summary.setUnpackSaleCount(selectedUnpackSaleCount);

            summary.setSaleWeight(selectedSaleWeight);
            summary.setUnpackSaleWeight(selectedUnpackSaleWeight);

            summary.setQkMoney(totalQkMoney);
            summary.setTotalRealMoney(selectedRealMoney);
        } else {
            binding.selectAllBtn.setText("全选");

            selectedCount = 0;

            selectedSaleCount = 0;
            selectedUnpackSaleCount = 0;

            selectedSaleWeight = 0;
            selectedUnpackSaleWeight = 0;

            totalQkMoney = 0;
            selectedRealMoney = 0;

            // Puts the unfiltered totals back in the footer after the selection is cleared.
            onPrepareData();
        }

        // 清空Map
        selectedSales.clear();

        // Only items whose type is 110 are cast to DocItem and have their tick set; the map gets
        // them only when selecting.
        for (MultiItem item : extraList) {
            if (item.getItemType() == 110) {
                DocItem docItem = (DocItem) item.getData();
                docItem.setChoose(selected);

                if (selected) {
                    // 加入Map
                    selectedSales.put(docItem.getId(), docItem.getSale());
                }
            }
        }

        // The adapter may not exist yet when this runs during setup.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showBasketTypes(List<BasketType> basketTypes) {
        // The list is cleared and refilled in place because the field is final and shared with
        // sales built for sharing.
        this.basketTypes.clear();
        this.basketTypes.addAll(basketTypes);
    }

    @Override
    public void showShareUrl(String file) {
        // An empty answer shares nothing.
        if (TextUtils.isEmpty(file)) {
            return;
        }

        // The card shows the debt total for the whole range from pageInfo, not the ticked total.
        WeChatShare.shareMiniProgramCard(this, new MiniProgramShareView(this,
                MiniProgramShareView.ShareStyle.ZD, pageInfo.getQkMoney()).createView(), file,
                ShareType.DZ.getTitle(vip.getVipName()));
    }

    @Override
    public void showSalesList(List<SaleRecord> salesForPrint, StockSummary summaryForPrint) {
        // Print statistics for the full range. Under select-all they are printed as they come,
        // sorted oldest first, with the server totals.
        if (allSelected) {
            Collections.sort(salesForPrint, (o1, o2) -> o1.getCreatedTimestamp().compareTo(o2.getCreatedTimestamp()));
            PrintManager.getInstance().printVipSqzd(vip,
                    salesForPrint, summaryForPrint, summaryForPrint.getQkMoney(),
                    DateUtils.formatDateTime(salesForPrint.get(0).getCreatedTime()),
                    DateUtils.formatDateTime(salesForPrint.get(salesForPrint.size() - 1).getCreatedTime()));
        } else if (selectedCount > selectedSales.size()) {
            // Partial selection past the loaded pages: a record that is loaded but unticked was
            // deselected by the user and is removed, while records never loaded stay in. For
            // example, with 20 of 50 loaded and one unticked, 49 remain.
            Iterator<SaleRecord> iterator = salesForPrint.iterator();
            while (iterator.hasNext()) {
                SaleRecord sale = iterator.next();
                // 已详细加载 且 未选中  -> 移除
                if (loadedSales.containsKey(sale.getId()) && !selectedSales.containsKey(sale.getId())) {
                    iterator.remove();
                }
            }

            // Here the locally kept summary supplies the totals, and the date range is printed at
            // day precision.
            PrintManager.getInstance().printVipSqzd(vip, salesForPrint, summary, summary.getQkMoney(),
                    DateUtils.formatDate(salesForPrint.get(0).getCreatedTime(), DateUtils.DateFormatType.ONLY_DAY),
                    DateUtils.formatDate(salesForPrint.get(salesForPrint.size() - 1).getCreatedTime(), DateUtils.DateFormatType.ONLY_DAY));
        }
    }

    @Override
    protected void getDetailData(int position) {
        // Positions outside the current list are ignored.
        if (position < 0 || position >= extraList.size()) {
            return;
        }

        MultiItem item = extraList.get(position);

        SaleRecord sale = null;
        Object data = item.getData();
        if (data instanceof DocItem) {
            DocItem docItem = (DocItem) data;
            sale = docItem.getSale();
        }

        if (sale == null) {
            return;
        }

        BillType type = BillType.of(sale.getDocumentType());

        switch (type) {
            case XS:
            case XT:
                // Sale and basket detail screens also receive a skip mode taken from the enum
                // ordinal; debt and settlement screens receive only the id. Other bill types open
                // nothing.
                ActivityNavigator.startActivityWithExtras(this, SaleDocNetDetailActivity.class,
                        new String[]{"ID", "SKIP_MODE"},    // 跳往详情
                        new Object[]{sale.getId(), DocDetailTarget.SQZD_TO_DETAIL.ordinal()}, false);
                break;
            case SY:
            case TY:
                ActivityNavigator.startActivityWithExtras(this, BasketDocNetDetailActivity.class,
                        new String[]{"ID", "SKIP_MODE"}, // 跳往详情
                        new Object[]{sale.getId(), DocDetailTarget.SQZD_TO_DETAIL.ordinal()}, false);
                break;
            case HYQK:
                ActivityNavigator.startActivityWithExtras(this, VipHistoryDebtDocNetDetailActivity.class,
                        new String[]{"ID"}, // 跳往详情
                        new Object[]{sale.getId()}, false);
                break;
            case HYTK:
            case HYCZ:
            case HYJS:
            case HYXDJS:
                ActivityNavigator.startActivityWithExtras(this, VipSettlementDocNetDetailActivity.class,
                        new String[]{"ID"}, // 跳往详情
                        new Object[]{sale.getId()}, false);
                break;
        }
    }

    @Override
    protected void onPrepareData() {
        // pageInfo is expected to be a ReportQuery here, and its totals fill the footer when
        // nothing is ticked.
        ReportQuery reportQuery = (ReportQuery) pageInfo;

        binding.totalCountTv.setText("单数: " + reportQuery.getRecordCount());
        binding.totalMoneyTv.setText("金额: " + MoneyUtils.formatMoney(reportQuery.getTotalRealMoney()));

        // With the default range, the server-reported start and end are adopted: the texts go into
        // the next request, and the parsed times are widened to whole days and shown in the date
        // views.
        if (useDefaultDateRange) {
            if (reportQuery.getSt() != null && reportQuery.getEt() != null) {
                startTimeText = reportQuery.getSt();
                endTimeText = reportQuery.getEt();
            }

            // 置顶文本 使用
            if (reportQuery.getStartTime() != null && reportQuery.getEndTime() != null) {
                //设置展示的stTime、etTime
                startDate = DateUtils.startOfDay(DateUtils.parseDate(reportQuery.getStartTime()));
                endDate = DateUtils.getDayEnd(DateUtils.parseDate(reportQuery.getEndTime()));

                startDateView.setText(DateUtils.formatForDisplay(startDate));
                endDateView.setText(DateUtils.formatForDisplay(endDate));
            }
        }

        // A current account balance in the extra data refreshes the customer's balance, which the
        // settlement checks read; a value that cannot be parsed leaves the old balance and shows a
        // toast.
        if (reportQuery.getOthers() != null && reportQuery.getOthers().get("accountBalance") != null) {
            try {
                double accountBalance = Double.parseDouble(reportQuery.getOthers().get("accountBalance").toString());

                // 外部最新的 accountBalance
                vip.setAccountBalance(accountBalance);
            } catch (Exception e) {
                ToastUtils.showShort("数据异常");
            }
        }
    }

    @Override
    protected void requestData() {
        // The cursor keyword, range, sort order and the refreshing and loading-more flags all
        // travel with each page request.
        vipSqzdPresenter.loadDocuments(keyword, vip.getId(), startDate,
                endDate, startTimeText, endTimeText, sortAscending, refreshing, useDefaultDateRange, loadingMore);
        // Basket types are loaded on first loads and refreshes, not when appending another page.
        if (!loadingMore) {
            basketTypePresenter.loadBasketTypes(vip.getId());
        }
    }

    @OnClick({R.id.select_all_btn, R.id.submit_btn, R.id.sort_tv, R.id.share_btn})
    @NoFastClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select_all_btn:
                // Select-all needs the server totals in pageInfo, and it only toggles when some
                // rows are loaded.
                if (pageInfo == null) {
                    showError("数据有误 请重试后操作");
                    return;
                }
                if (dataList != null && !dataList.isEmpty()) {
                    setAllSelected(!allSelected);
                }
                break;
            case R.id.share_btn:
                if (dataList.isEmpty()) {
                    onError2("暂无数据");
                } else {
                    showShareDialog();
                }
                break;
            case R.id.sort_tv:
                // Toggling the sort saves it to preferences and reloads from the first page,
                // because the paging cursor depends on the order.
                sortAscending = !sortAscending;

                binding.sortTv.setText(sortAscending ? "正序↓" : "倒序↑");

                ConfigPrefs.putValue("isVipSqzdSortTypeAsc", sortAscending);

                reloadData();
                break;
            case R.id.submit_btn: // 提交赊欠单
                // 结账 权限
                if (!PermissionChecker.checkPermissionWithToast(PermissionType.VIP_SETTLEMENT)) {
                    return;
                }

                if (dataList == null || dataList.isEmpty()) {
                    showToast("暂无数据");
                    return;
                }

                if (selectedSales.isEmpty()) {
                    showToast("请勾选需要结算的单据");
                    return;
                }

                // Settlement requires the customer to owe money, meaning a negative balance.
                if (vip.getAccountBalance() >= 0) {
                    showToast("客户无【欠款】 无需结算");
                    return;
                }

                // The ticked debt must be positive and no larger than what is owed; for example, a
                // balance of -300 with 350 ticked is refused.
                if (totalQkMoney <= 0) {
                    showError("勾取【全选】结算或减少勾选单据结算");
                    return;
                }

                if (vip.getAccountBalance() < 0 && totalQkMoney > -vip.getAccountBalance()) {
                    showToast("勾取【全选】结算或减少勾选单据结算");
                    return;
                }

                // Under select-all, only the range and total are passed and the submit screen
                // works on the whole range; otherwise the ticked loaded records are posted as a
                // sticky event for that screen to pick up.
                if (allSelected) { // 全选时
                    ActivityNavigator.startActivityWithExtras(this, VipSqzdSubmitActivity.class,
                            new String[]{"VIP", "DATA", "IS_TRY", "START_TIME", "END_TIME"},
                            new Object[]{vip, totalQkMoney, true, startDate, endDate}, false);
                } else {
                    // 并未加载未详情数据 展示的数据 即选中数据
                    EventBus.getDefault().postSticky(new ArrayList<>(selectedSales.values()));

                    // 如果 已经提交 部分选择的数据后 需要加上提交过的范围 作为此次结算的条件中
                    if (selectedCount > selectedSales.size()) {
                        // The last loaded record marks where loading stopped. In ascending order
                        // the rest follow it up to endDate, so its id is the start; in descending
                        // order they come before it back to startDate, so its id is the end.
                        if (sortAscending) {
                            ActivityNavigator.startActivityWithExtras(this, VipSqzdSubmitActivity.class,
                                    new String[]{"VIP", "DATA", "IS_TRY", "START_ID", "END_TIME"},
                                    new Object[]{vip, totalQkMoney, false, dataList.get(dataList.size() - 1).getId(), endDate}, false);
                        } else {
                            ActivityNavigator.startActivityWithExtras(this, VipSqzdSubmitActivity.class,
                                    new String[]{"VIP", "DATA", "IS_TRY", "START_TIME", "END_ID"},
                                    new Object[]{vip, totalQkMoney, false, startDate, dataList.get(dataList.size() - 1).getId()}, false);
                        }
                    } else {
                        // Every ticked record is loaded, so no range is passed.
                        ActivityNavigator.startActivityWithExtras(this, VipSqzdSubmitActivity.class,
                                new String[]{"VIP", "DATA", "IS_TRY"},
                                new Object[]{vip, totalQkMoney, false}, false);
                    }
                }

                break;
        }
    }

    /**
     * Forwards to onViewClicked; the join point argument is not read.
     */
    static final void onViewClicked_aroundBody0(VipSqzdActivity activity, View view, JoinPoint joinPoint) {
        activity.onViewClicked(view);
    }

    private void showShareDialog() {
        // The dialog is built on first use and kept for later shows, with the moments button
        // hidden and this activity handling the other two buttons.
        if (shareDialog == null) {
            View dialog = LayoutInflater.from(this).inflate(R.layout.dialog_bottom_share_layout, null);

            // 隐藏 微信朋友圈
            dialog.findViewById(R.id.dialog_share_wechat_friends_btn).setVisibility(View.GONE);

            dialog.findViewById(R.id.dialog_share_wechat_btn).setOnClickListener(this); // 微信
            dialog.findViewById(R.id.dialog_cancel_btn).setOnClickListener(this);  // 取消

            shareDialog = new BottomSheetDialog(this);
            shareDialog.setContentView(dialog);
        }
        shareDialog.show();
    }

    @NoFastClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_share_wechat_btn:
                // The share request carries the current range and whether it is the default one.
                vipSqzdPresenter.postShareUrl(vip.getId(), startDate, endDate, useDefaultDateRange);
                shareDialog.dismiss();
                break;
            case R.id.dialog_cancel_btn:
                shareDialog.dismiss();
                break;
        }
    }

    /**
     * Forwards to onClick; the join point argument is not read.
     */
    static final void onClick_aroundBody2(VipSqzdActivity activity, View view, JoinPoint joinPoint) {
        activity.onClick(view);
    }

    @Override
    protected void onDestroy() {
        // Matches the registration made at the start of initData.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventType type) {
        // A settlement-done event closes this screen.
        if (type == EventType.EVENT_HANDLE_SELECT_SETTLEMENT) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 result) {
        if (result.status == EventType.EVENT_HANDLE_DOC) {
            // After a document is handled, the server range is used again and the list reloads
            // from the first page.
            useDefaultDateRange = true;
            reloadData();
        }
    }

}
