/*
 * Shows a date-bounded, paged list of supply documents grouped under day headers, with filters for
 * document type and status and for employee, plus a money total in the bottom bar. Every filter
 * change, date pick, pull-to-refresh, load-more and retry goes through requestList, which sends
 * the current filter fields and the lastTimestamp cursor to the presenter. The view callbacks
 * below take the results: showSalesPage replaces the lists, appendSales extends them, and
 * onTitleChanged handles a failed load according to whether the cursor was null. supplyList and
 * supplyCodes are kept index-aligned so that EventBus edit and reject events can find a loaded
 * document by its code.
 */
package com.albefen.lcyg.czb.supply.activity.other;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.albefen.lcyg.czb.common.enums.DocStatType;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.OrderStatus;
import com.albefen.lcyg.czb.support.util.LoadingRefreshHelper;
import com.albefen.lcyg.czb.support.util.DateFormatter;
import com.albefen.lcyg.czb.support.util.TextColorHelper;
import com.albefen.lcyg.czb.core.utils.SafeDialogUtils;
import com.albefen.lcyg.czb.support.util.MoneyFormatter;
import com.albefen.lcyg.czb.core.utils.BeanCopyUtils;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.common.fragment.DateDialogFragment;
import com.albefen.lcyg.czb.common.popup.DocStatisticsPopup;
import com.albefen.lcyg.czb.common.popup.DocTypeNormalPopup;
import com.albefen.lcyg.czb.common.popup.EmployeePopup;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.utils.recyclerview.RecyclerViewUtils;
import com.albefen.lcyg.czb.databinding.ActivitySupplyProductBinding;
import com.albefen.lcyg.czb.employee.bean.Employee;
import com.albefen.lcyg.czb.supply.bean.SupplyOrder;
import com.albefen.lcyg.czb.supply.bean.SupplyProductItem;
import com.albefen.lcyg.czb.supplymodule.presenter.SupplyPresenter;
import app.view.SupplyListView;
import com.albefen.lcyg.czb.supply.adapter.other.SupplyProductAdapter;
import com.albefen.lcyg.fbj.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 供应商品账单
 */
public class SupplyProductActivity extends BaseActivity<ActivitySupplyProductBinding>
        implements SupplyListView {

    private SupplyPresenter presenter;
    private SupplyProductAdapter adapter;
    /**
     * Raw documents in display order, which is the source for the cursor and the codes. Like
     * itemList, it is only cleared and refilled in place.
     */
    private List<SupplyOrder> supplyList = new ArrayList<>();

    /**
     * Backing list handed to the adapter in setupAdapter, so it is only cleared, filled or edited
     * in place. Assigning a new list here would leave the adapter drawing the old one.
     */
    private List<MultiItem> itemList = new ArrayList<>();
    /**
     * Paging cursor holding the created timestamp of the last loaded document. Null means the next
     * request starts from the first page and its response replaces the list.
     */
    private String lastTimestamp;
    private String employeeId;  // 员工id

    /**
     * Query range, set by DateFormatter to the start and end of today in initData and replaced by
     * the date dialog.
     */
    private String startDate;
    private String endDate;

    /**
     * Totals behind the bottom bar. It stays null until the first page arrives, and while it is
     * null the statistics popup does not open and onEventMessage skips the incremental totals.
     */
    private StockSummary summary;
    private DateDialogFragment dateDialog;
    /**
     * Supply codes at the same indices as supplyList; indexOf on this list gives the supplyList
     * position of a document.
     */
    private List<String> supplyCodes = new ArrayList<>();
    /**
     * Status filter sent to the query; a popup choice replaces it with the hint text of the tapped
     * entry.
     */
    private String statusCode = String.valueOf(OrderStatus.NORMAL.code());
    /**
     * Comma-separated bill type names sent to the query; both JH and JT are included by default.
     */
    private String docTypeCodes = BillType.JH.name() + "," + BillType.JT.name();

    /**
     * isRefreshing is true only for pull-to-refresh requests. loadMoreFailed, once set by a failed
     * page load, makes the next load-more retry keep the previous isRefreshing value.
     */
    private boolean isRefreshing = false;
    private boolean loadMoreFailed = false;

    Drawable drawableRight;
    Drawable drawableRes;
    Drawable drawableTop;
    Drawable drawableBottom;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_supply_product;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registers before the first request so later document events reach onEventMessage;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        final Date date = new Date();
        startDate = DateFormatter.formatStartTime(date);
        endDate = DateFormatter.formatEndTime(date);
        binding.headerLayout.startTimeTv.setText(DateFormatter.formatDisplayDate(startDate));
        binding.headerLayout.endTimeTv.setText(DateFormatter.formatDisplayDate(endDate));
        presenter = new SupplyPresenter(this, this);
        // The first request runs with lastTimestamp null, so its result arrives as a full page.
        requestList();
    }

    @Override
    protected void init() {
        drawableRight = getResources().getDrawable(R.drawable.ic_arrow_right);
        drawableRes = getResources().getDrawable(R.drawable.ic_arrow_down);
        drawableTop = getResources().getDrawable(R.drawable.ic_arrow_top);
        drawableBottom = getResources().getDrawable(R.drawable.ic_arrow_bottom);

        binding.headerLayout.docTypeLayout.setVisibility(View.VISIBLE);
        binding.headerLayout.docTypeTv.setText("有效单据");
        // Each popup entry carries its status code in its hint. doc_type_tv1 limits the query to
        // JT, and any other entry queries JH and JT together.
        binding.headerLayout.docTypeTv.setOnClickListener(v -> {
            final XPopup.Builder builder = new XPopup.Builder(this);
            builder.hasShadowBg(false);
            builder.atView(binding.headerLayout.docTypeLayout);
            builder.popupAnimation(PopupAnimation.ScaleAlphaFromLeftTop);
            builder.setPopupCallback(new DocTypePopupCallback(this));
            final BasePopupView popupView = new DocTypeNormalPopup(this)
                    .setClickListener(tv -> {
                        final String title = ((TextView) tv).getText().toString();
                        statusCode = ((TextView) tv).getHint().toString();
                        if (tv.getId() == R.id.doc_type_tv1) {
                            docTypeCodes = BillType.JT.name();
                        } else {
                            docTypeCodes = BillType.JH.name() + "," + BillType.JT.name();
                        }
                        binding.headerLayout.docTypeTv.setText(title);
                        // Clearing the cursor makes the filtered result replace the list instead
                        // of being appended.
                        lastTimestamp = null;
                        isRefreshing = false;
                        requestList();
                    });
            builder.asCustom(popupView);
            popupView.show();
        });

        binding.headerLayout.employeeLayout.setVisibility(View.VISIBLE);
        binding.headerLayout.employeeTv.setText("全部职员");
        binding.headerLayout.employeeLayout.setOnClickListener(v -> {
            final XPopup.Builder builder = new XPopup.Builder(this);
            builder.hasShadowBg(false);
            builder.atView(binding.headerLayout.getRoot());
            builder.popupAnimation(PopupAnimation.ScaleAlphaFromRightTop);
            builder.setPopupCallback(new EmployeePopupCallback(this));
            // The chosen employee's id is sent with every later query until another employee is
            // picked.
            final BasePopupView popupView = new EmployeePopup(this).setSelectListener(model -> {
                final Employee employee = (Employee) model;
                employeeId = employee.getId();
                binding.headerLayout.employeeTv.setText(employee.getEmployeeName());
                lastTimestamp = null;
                isRefreshing = false;
                requestList();
            });
            builder.asCustom(popupView);
            popupView.show();
        });

        // 下拉刷新
        LoadingRefreshHelper.initRefreshLayout(binding.refreshLayout);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Load-more is switched off while the list reloads from the first page, and the cursor is
        // reset so the response replaces the list.
        binding.refreshLayout.setOnRefreshListener(() -> {
            if (adapter != null) {
                adapter.setEnableLoadMore(false);
            }
            LoadingRefreshHelper.onRefreshStart(binding.refreshLayout);
            isRefreshing = true;
            lastTimestamp = null;
            requestList();
        });

        setupAdapter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 所有涉及单据的操作，数据变更后的同步处理，仅把数据转换好，再交给adapter处理即可
     * @param msg 消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 msg) {
        // 单据视图操作
        if (msg.status == EventType.EVENT_HANDLE_DOC) {
            // Finds the changed document by its supply code. A null payload, or a code that is not
            // in the loaded pages, is ignored.
            final SupplyOrder current = (SupplyOrder) msg.data;   // 最新的单据对象
            if (current == null) { // 空对象，不处理
                return;
            }
            final int index = supplyCodes.indexOf(current.getSupplyCode());
            if (index == -1) { // 不存在，不处理
                return;
            }
            // Any state other than REJECTED is treated as an edit of a document that stays in the
            // list.
            if (current.getState() != OrderStatus.REJECTED.code()) {
                // 正常编辑，更新统计及单据
                final SupplyOrder before = supplyList.get(index);
                // The totals are adjusted by the difference between the old and new document. For
                // example, a count of 50 with the old document at 10 and the new one at 12 gives
                // 50 - 10 + 12 = 52; weight and money are rounded through
                // MoneyFormatter.roundValue.
                if (summary != null) {
                    // 单据商品数量
                    summary.setSupplyCount(summary.getSupplyCount() - before.getTotalCount() +
                            current.getTotalCount());
                    // 单据重量
                    summary.setSupplyWeight(MoneyFormatter.roundValue(summary.getSupplyWeight() -
                            before.getTotalWeight() + current.getTotalWeight()));
                    // 单据金额
                    summary.setSupplyMoney(MoneyFormatter.roundValue(summary.getSupplyMoney() -
                            before.getTotalMoney() + current.getTotalMoney()));
                    updateSummary(summary);
                }
                before.setProductList(current.getProductList());
                BeanCopyUtils.copyProperties(before, current);
                // The list keeps its size and order here, so supplyCodes stays aligned without
                // being collected again.
                supplyList.set(index, before);
            } else {
                // 单据作废，更新统计后，再删除单据
                if (summary != null) {
                    // 用于计算统计数值
                    final SupplyOrder doc = supplyList.get(index);
                    // For a rejected document the record count drops by one and its totals are
                    // subtracted. For example, money of 300.00 minus a 120.50 document leaves
                    // 179.50.
                    summary.setRecordCount(summary.getRecordCount() - 1);    // 单据数量
                    summary.setSupplyCount(summary.getSupplyCount() - doc.getTotalCount()); // 单据商品数量
                    summary.setSupplyWeight(MoneyFormatter.subtract(summary.getSupplyWeight(), doc.getTotalWeight()));  // 单据重量
                    summary.setSupplyMoney(MoneyFormatter.subtract(summary.getSupplyMoney(), doc.getTotalMoney()));   // 单据金额
                    updateSummary(summary);
                }
                supplyList.remove(index);
            }
            // Passes the shared itemList and the updated supplyList to the presenter so the
            // display rows can be regenerated.
            presenter.rebuildItems(itemList, supplyList);
        }
    }

    /**
     * 移除重复的标题数据
     */
    private void removeDuplicateHeaders() {
        // Only day-header rows are compared, each against the previous header, and a header equal
        // to the one before it is removed. For example, headers A, B, B, C with document rows
        // between them become A, B, C. This removes the repeat that appears when a new page starts
        // on the same day the last page ended.
        String header = "";
        String temp;
        final Iterator<MultiItem> iterator = itemList.iterator();
        while (iterator.hasNext()) {
            final MultiItem item = iterator.next();
            if (item.getItemType() == MultiItem.DAY_TYPE) {
                temp = (String) item.getData();
                if (header.equals(temp)) {
                    iterator.remove();
                }
                header = temp;
            }
        }
    }

    /**
     * 设置列表显示适配器
     */
    private void setupAdapter() {
        adapter = new SupplyProductAdapter(this, itemList);
        adapter.bindToRecyclerView(binding.recyclerView);
        adapter.showDataEmptyView();
        // A normal load-more clears isRefreshing. A retry after a failed page keeps its value, and
        // the failure flag is cleared before the request is sent.
        adapter.setOnLoadMoreListener(() -> {
            if (!loadMoreFailed) {
                isRefreshing = false;
            }
            loadMoreFailed = false;
            requestList();
        }, binding.recyclerView);

        // Tapping the empty or error view re-requests using the current cursor.
        adapter.setOnEmptyOrErrorClickListener(position -> {
            isRefreshing = false;
            requestList();
        });

        // 点击列表项
        adapter.setOnItemClickListener((adapter1, vi, position) -> getDetailData(position));
    }

    /**
     * 获取列表数据
     */
    private void requestList() {
        // Requests pages of 10. A null lastTimestamp asks for the first page.
        presenter.requestSupplyList(10, employeeId, statusCode,
                docTypeCodes, startDate, endDate, lastTimestamp, isRefreshing);
    }

    /**
     * 更新单据编码列表
     */
    private void collectSupplyCodes() {
        // Rebuilt from scratch so each index matches supplyList after every replace, append or
        // rebuild.
        supplyCodes.clear();
        for (SupplyOrder doc : supplyList) {
            supplyCodes.add(doc.getSupplyCode());
        }
    }

    /**
     * 更新最后一条数据的时间戳
     */
    private void updateLastTimestamp() {
        // With no documents the cursor goes back to null, so the next load starts from the first
        // page.
        if (supplyList.isEmpty()) {
            lastTimestamp = null;
        } else {
            // The last document's created timestamp becomes the cursor for the next page. A null
            // timestamp here would throw a NullPointerException.
            lastTimestamp = supplyList.get(supplyList.size() - 1).getCreatedTimestamp().toString();
        }
    }

    /**
     * 点击事件经切面检查后才执行
     */
    @OnClick({R.id.time_start_tv, R.id.time_end_tv, R.id.bottom_layout})
    public void onViewClick(View view) {
        // The bottom bar opens the statistics popup only after a summary exists. The start and end
        // labels open the same picker with true for the start date and false for the end date.
        switch (view.getId()) {
            case R.id.bottom_layout:     // 底部弹窗
                if (summary == null) {
                    return;
                }
                final XPopup.Builder builder = new XPopup.Builder(SupplyProductActivity.this);
                builder.hasShadowBg(false);
                builder.atView(binding.bottomLayout);
                builder.popupAnimation(PopupAnimation.ScrollAlphaFromBottom);
                builder.setPopupCallback(new StatisticsPopupCallback(SupplyProductActivity.this));
                final BasePopupView popupView = new DocStatisticsPopup(this, summary, startDate, endDate, DocStatType.SUPPLY);
                builder.asCustom(popupView);
                popupView.show();
                break;
            case R.id.time_start_tv:     // 开始时间
                showDatePicker(true);
                break;
            case R.id.time_end_tv:       // 结束时间
                showDatePicker(false);
                break;
        }
    }

    /**
     * 点击列表项，经切面检查后才执行
     */
    private void getDetailData(int position) {
        // Day-header and divider rows are not documents, so clicks on them stop here.
        final MultiItem item = itemList.get(position);
        if (item.getItemType() == MultiItem.DAY_TYPE || item.getItemType() == MultiItem.LINE_TYPE) {
            return;
        }
        final Object data = item.getData();
        if (data instanceof SupplyOrder) {
            ((SupplyOrder) data).getId();
        } else if (data instanceof SupplyProductItem) {
            ((SupplyProductItem) data).getSupplyId();
        }
    }

    @Override
    public void onClear() {
        // Shows the loading dialog; onRefresh below dismisses it.
        showLoadingDialog();
    }

    @Override
    public void onTitleChanged(String message) {
        // A null cursor means the failed request was for a first page. With nothing shown, the
        // error view appears. Otherwise the existing rows stay, the empty view is set and a toast
        // is shown.
        if (lastTimestamp == null) {
            if (itemList.isEmpty()) {
                adapter.showErrorView();
            } else {
                adapter.showDataEmptyView();
                onError2("加载失败，请检查网络");
            }
        } else {
            // A failed page keeps the cursor, and the flag makes the next load-more retry the same
            // page without resetting isRefreshing.
            adapter.loadMoreFail();
            loadMoreFailed = true;
        }
        binding.refreshLayout.setRefreshing(false);   // 加载失败，关闭刷新视图
    }

    @Override
    public void onError2(String message) {
        super.showToast(message);
    }

    @Override
    public void showSalesPage(List<MultiItem> modelList, List<SupplyOrder> rawList, StockSummary summary) {
        // Replaces both lists in place and stores the new summary, which may be null and then
        // shows zero money.
        updateSummary(summary);
        this.supplyList.clear();
        this.supplyList.addAll(rawList);

        this.itemList.clear();
        this.itemList.addAll(modelList);

        adapter.showDataEmptyView();
        adapter.notifyDataSetChanged();
        RecyclerViewUtils.finishLoadMore(adapter, rawList.size());
        binding.refreshLayout.setRefreshing(false);

        // 更新最后一条数据的时间戳
        updateLastTimestamp();
        collectSupplyCodes();
    }

    @Override
    public void appendSales(List<MultiItem> modelList, List<SupplyOrder> rawList) {
        // Appends the new page, then removes the day header repeated at the page boundary before
        // redrawing.
        this.supplyList.addAll(rawList);
        this.itemList.addAll(modelList);

        removeDuplicateHeaders();
        adapter.notifyDataSetChanged();
        RecyclerViewUtils.finishLoadMore(adapter, rawList.size());

        updateLastTimestamp();
        collectSupplyCodes();
    }

    @Override
    public void showItems(List<MultiItem> modelList) {
        // Derives the cursor and the codes again from supplyList after onEventMessage changed it,
        // then redraws from the shared itemList.
        updateLastTimestamp();
        collectSupplyCodes();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        dismissLoading();
    }

    /**
     * 更新统计数据详情
     */
    private void updateSummary(StockSummary summary) {
        // The summary is stored even when it is null; the label then shows money of zero.
        this.summary = summary;
        if (summary != null) {
            // 入货金额
            TextColorHelper.setColoredText(binding.moneyTv, "金额: ", MoneyFormatter.formatMoney(summary.getSupplyMoney()), R.color.colorRedDeep);
        } else {
            TextColorHelper.setColoredText(binding.moneyTv, "金额: ", MoneyFormatter.formatMoney(0D), R.color.colorRedDeep);
        }
    }

    /**
     * 显示时间选择控件
     */
    private void showDatePicker(boolean from) {
        // The dialog is created once and reused, and later calls only pass it the new side and the
        // current range. Picking a date sets both ends, resets the cursor and reloads from the
        // first page.
        if (dateDialog == null) {
            dateDialog = DateDialogFragment.newInstance(from, startDate, endDate);
            dateDialog.setOnDateSetCallback((year, month, dayOfMonth, start, end) -> {
                binding.headerLayout.startTimeTv.setText(DateFormatter.formatDisplayDate(start));
                binding.headerLayout.endTimeTv.setText(DateFormatter.formatDisplayDate(end));
                startDate = start;
                endDate = end;
                lastTimestamp = null;
                isRefreshing = false;
                requestList();
            });
        } else {
            dateDialog.setArgs(from, startDate, endDate);
        }
        SafeDialogUtils.showDialogFragment(this, dateDialog);
    }
}
