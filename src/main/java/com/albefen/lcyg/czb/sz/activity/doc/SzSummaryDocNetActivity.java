/*
 * Lists income and expense documents of one type over a date range, paged by the created timestamp
 * of the last loaded record. The range, type and id come from the intent. Each query goes through
 * the presenter, which reports back through showSzPage for a fresh first page, showSzList for an
 * appended page, and onTitleChanged for a failure. Pull-to-refresh, load-more, the empty view and
 * the date picker all change the shared flags and cursor before calling loadData. Row and view
 * clicks pass through a repeat-click check before opening a document, the statistics popup or the
 * date picker.
 */
package com.albefen.lcyg.czb.sz.activity.doc;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.DocStatType;
import com.albefen.lcyg.czb.core.aspect.NoFastClickAspect;
import com.albefen.lcyg.czb.support.util.LoadingRefreshHelper;
import com.albefen.lcyg.czb.support.util.DateFormatter;
import com.albefen.lcyg.czb.support.util.TextColorHelper;
import com.albefen.lcyg.czb.core.utils.SafeDialogUtils;
import com.albefen.lcyg.czb.support.util.MoneyFormatter;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.common.fragment.DateDialogFragment;
import com.albefen.lcyg.czb.common.popup.DocStatisticsPopup;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.utils.recyclerview.RecyclerViewUtils;
import com.albefen.lcyg.czb.databinding.ActivitySzSummaryDocNetBinding;
import app.sz.presenter.SzOrderQueryPresenter;
import app.sz.view.SzListView;
import com.albefen.lcyg.czb.sz.adapter.SzDocNetAdapter;
import com.albefen.lcyg.czb.sz.bean.SzRecord;
import com.albefen.lcyg.fbj.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 汇总单据查询
 */
public class SzSummaryDocNetActivity extends BaseActivity<ActivitySzSummaryDocNetBinding> implements SzListView {

    /**
     * The page size the query sends, compared with each returned page size to decide whether
     * load-more stays enabled.
     */
    private int pageSize = 10;
    /**
     * Built once in setupAdapter over the items list and kept for the life of the activity.
     */
    private SzDocNetAdapter adapter;
    private SzOrderQueryPresenter presenter;
    /**
     * Passed to every query. It is set true only by pull-to-refresh, and load-more keeps it
     * unchanged when retrying a failed page.
     */
    private boolean reloadFlag = false; // 刷新标志
    /**
     * Set when a load-more fails, so the next load-more retries with the same reloadFlag.
     */
    private boolean loadMoreFailed = false; // 加载更多失败标志
    // 上拉加载条件
    private String startTime, endTime, lastTimestamp, documentType, recordId;
    /**
     * The adapter's backing list, so it must be changed in place and never reassigned.
     */
    private List<SzRecord> items = new ArrayList<>();
    /**
     * Filled in step with items and read only to find the paging cursor.
     */
    private List<SzRecord> records = new ArrayList<>();
    Drawable upArrowDrawable, downArrowDrawable;
    /**
     * Null until the first page arrives, and the bottom bar popup does nothing until then.
     */
    private StockSummary summary;
    private DateDialogFragment dateDialog;

    // AOP连接点初始化
    static {
        // This block comes before the two static fields below, which have no initializers. The
        // values set here therefore stay; adding initializers to those fields would reset them to
        // null after this runs.
        createJoinPoints();
    }

    private static JoinPoint.StaticPart detailJoinPoint;
    private static JoinPoint.StaticPart clickJoinPoint;

    private static void createJoinPoints() {
        Factory factory = new Factory("SzSummaryDocNetActivity.java", SzSummaryDocNetActivity.class);
        // Each static part describes the intercepted method by name, owner, parameter and return
        // type, so the click aspect receives a join point for it.
        detailJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "getDetailData",
                "com.albefen.lcyg.czb.sz.activity.doc.SzSummaryDocNetActivity", "int", "position", "", "void"), 125);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onViewClicked",
                "com.albefen.lcyg.czb.sz.activity.doc.SzSummaryDocNetActivity", "android.view.View",
                "view", "", "void"), 135);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sz_summary_doc_net;
    }

    @Override
    protected void init() {
        // Loaded from resources when the activity starts.
        upArrowDrawable = getResources().getDrawable(R.drawable.ic_arrow_top);
        downArrowDrawable = getResources().getDrawable(R.drawable.ic_arrow_bottom);
        // 设置刷新控件
        LoadingRefreshHelper.setup(binding.pullToRefreshLayout);
        // 数据RecyclerView
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A refresh turns off load-more while it runs and clears the cursor. The next query
        // therefore carries no timestamp and a false final argument.
        binding.pullToRefreshLayout.setOnRefreshListener(() -> {
            if (adapter != null) adapter.setEnableLoadMore(false);
            LoadingRefreshHelper.startRefreshing(binding.pullToRefreshLayout);
            reloadFlag = true;
            lastTimestamp = null;
            loadData();
        });
        // The adapter must exist before initData runs loadData, because the result callbacks use
        // it straight away.
        setupAdapter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // 获取传递参数
        documentType = getIntent().getStringExtra("DOCUMENT_TYPE");
        // The type, id and date range sent with every query come from these extras and stay fixed
        // until the date picker replaces the range.
        recordId = getIntent().getStringExtra("ID");
        startTime = getIntent().getStringExtra("START_TIME");
        endTime = getIntent().getStringExtra("END_TIME");
        binding.searchLayout.startTimeTv.setText(DateFormatter.formatDate(startTime));
        binding.searchLayout.endTimeTv.setText(DateFormatter.formatDate(endTime));
        // The presenter is created here, and loadData cannot run before this line.
        presenter = new SzOrderQueryPresenter(this, this);
        loadData();
    }

    @Override
    public void showSzPage(List<SzRecord> docs, StockSummary summary) {
        // The summary is shown before it is stored. The bottom bar popup uses the stored value.
        showSummary(summary);
        this.summary = summary;
        // 清空并添加新数据
        records.clear();
        records.addAll(docs);
        items.clear();
        items.addAll(docs);
        // Shown whenever a page arrives. The adapter's empty view then appears if the page is
        // empty.
        adapter.showEmptyView();
        adapter.notifyDataSetChanged();
        RecyclerViewUtils.updateLoadMore(adapter, docs.size(), pageSize);
        binding.pullToRefreshLayout.setRefreshing(false);
        // Run after records is updated, so the cursor points at the newest last record.
        updateLastTimestamp();
    }

    @Override
    public void showSzList(List<SzRecord> docs) {
        // 追加数据
        items.addAll(docs);
        // Appended pages go to the end of both lists, which keeps the cursor at the last loaded
        // record.
        records.addAll(docs);
        adapter.notifyDataSetChanged();
        RecyclerViewUtils.updateLoadMore(adapter, docs.size(), pageSize);
        updateLastTimestamp();
    }

    private void setupAdapter() {
        // The adapter keeps this list, so later changes to items show after notifyDataSetChanged.
        adapter = new SzDocNetAdapter(this, items);
        // 绑定adapter
        adapter.bindToRecyclerView(binding.recyclerView);
        adapter.showEmptyView();
        // 上拉加载事件
        adapter.setOnLoadMoreListener(() -> {
            // After a failed load-more, reloadFlag keeps the value of the failed request, so the
            // retry repeats it. The failure flag is then cleared.
            if (!loadMoreFailed)
                reloadFlag = false;
            loadMoreFailed = false;
            loadData();
        }, binding.recyclerView);
        // 空视图点击事件
        adapter.setOnEmptyOrErrorClickListener(v -> {
            // Retrying from the empty or error view keeps the current cursor and only forces
            // reloadFlag false.
            reloadFlag = false;
            loadData();
        });
        // 点击跳转详情
        adapter.setOnItemClickListener((adapter, view, position) -> getDetailData(position));
    }

    // 更新上一次时间戳
    private void updateLastTimestamp() {
        // An empty list resets the cursor, so the next query asks for the first page again.
        if (records.isEmpty()) {
            lastTimestamp = null;
        } else {
            // The cursor is the created timestamp of the last record, in text form. A null
            // timestamp here would throw.
            lastTimestamp = records.get(records.size() - 1).getCreatedTimestamp().toString();
        }
    }

    // 加载数据
    private void loadData() {
        // The last argument tells the presenter whether this is a next-page request: it is true
        // exactly when a cursor exists.
        presenter.queryOrders("1", documentType, startTime, endTime, lastTimestamp, recordId, reloadFlag, lastTimestamp != null);
    }

    @Override
    public void onTitleChanged(String msg) {
        // A null cursor means the first page failed. It shows the error view when nothing is
        // listed, and otherwise keeps the rows and shows a toast.
        if (lastTimestamp == null) {
            if (items.isEmpty()) {
                // 显示错误视图
                adapter.showErrorView();
            } else {
                adapter.showEmptyView();
                showToast("加载失败，请检查网络");
            }
        } else {
            // 设置上拉加载失败
            adapter.loadMoreFail();
            loadMoreFailed = true;
        }
        // Refreshing stops on both kinds of failure.
        binding.pullToRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onClear() {
        // The presenter calls onClear to show the loading dialog and onRefresh to dismiss it.
        showLoadingDialog();
    }

    @Override
    public void onRefresh() {
        dismissLoading();
    }

    @Override
    public void showToast(String msg) {
        super.showToast(msg);
    }

    // 展示顶部统计信息
    private void showSummary(StockSummary totalSummary) {
        // With a summary, only SR and ZC types update the text, showing income or expense money.
        // Other types leave it as it was. Without one the label reads a zero amount.
        if (totalSummary != null) {
            BillType type = BillType.of(documentType);
            if (type == BillType.SR) { // 收入单据
                TextColorHelper.setLabelValue(binding.totalMoneyTv, "收入: ", MoneyFormatter.formatMoney(totalSummary.getIncomeMoney()), R.color.colorRedDeep);
            } else if (type == BillType.ZC) { // 支出单据
                TextColorHelper.setLabelValue(binding.totalMoneyTv, "支出: ", MoneyFormatter.formatMoney(totalSummary.getExpenseMoney()), R.color.colorRedDeep);
            }
        } else
            TextColorHelper.setLabelValue(binding.totalMoneyTv, "金额: ", MoneyFormatter.formatMoney(0D), R.color.colorRedDeep);
    }

    // 获取详情
    private void getDetailData(final int position) {
        // Item clicks go through the click filter, so repeated taps within its window are dropped.
        JoinPoint joinPoint = Factory.makeJP(detailJoinPoint, this, this, Conversions.intObject(position));
        // The position is boxed as the join point's only argument. So aroundItemClick finds no
        // View and checks repeats with a null view.
        aroundItemClick(this, position, joinPoint, NoFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @OnClick({R.id.time_start_tv, R.id.time_end_tv, R.id.bottom_layout})
    public void onViewClicked(View view) {
        // The clicked view is the join point's argument, so the repeat check is made for that
        // view.
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
        aroundViewClick(this, view, joinPoint, NoFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    // 过滤重复点击后执行
    private static final void aroundItemClick(SzSummaryDocNetActivity activity, int position,
                                              JoinPoint joinPoint,
                                              NoFastClickAspect preventMultipleClickAspect,
                                              ProceedingJoinPoint aroundClickJoinPoint) {
        // The repeat check takes the first View among the join point's arguments, or null if there
        // is none.
        View tempView = null;
        Object[] args = aroundClickJoinPoint.getArgs();
        int length = args.length;
        for (int index = 0; index < length; ++index) {
            Object arg = args[index];
            if (arg instanceof View) {
                tempView = (View) arg;
                break;
            }
        }
        // Only a click the aspect does not flag as a repeat opens the detail screen.
        if (!preventMultipleClickAspect.isRepeatClick(tempView)) {
            openDetailDocument(activity, position, aroundClickJoinPoint);
        }

    }

    // 过滤重复点击后执行
    private static final void aroundViewClick(SzSummaryDocNetActivity activity, View view,
                                              JoinPoint joinPoint,
                                              NoFastClickAspect preventMultipleClickAspect,
                                              ProceedingJoinPoint aroundClickJoinPoint) {
        View tempView = null;
        Object[] args = aroundClickJoinPoint.getArgs();
        int length = args.length;

        for (int index = 0; index < length; ++index) {
            Object arg = args[index];
            if (arg instanceof View) {
                tempView = (View) arg;
                break;
            }
        }

        // Repeated taps are dropped here before the view id is examined.
        if (!preventMultipleClickAspect.isRepeatClick(tempView)) {
            handleViewClick(activity, view, aroundClickJoinPoint);
        }

    }

    // 点击跳转详情
    private static final void openDetailDocument(SzSummaryDocNetActivity activity, final int position, JoinPoint joinPoint) {
        // The position indexes items, which is the list the adapter shows.
        SzRecord doc = activity.items.get(position);
        String[] keys = new String[]{"ID", "IS_SHOW_ANTI"};
        // The detail screen gets the record id and a false IS_SHOW_ANTI flag.
        Object[] vals = new Object[]{doc.getId(), false};
        ActivityNavigator.start(activity, SzDocNetDetailActivity.class, keys, vals, false);
    }

    private static final void handleViewClick(SzSummaryDocNetActivity activity, View view, JoinPoint joinPoint) {
        int id = view.getId();
        if (id == R.id.bottom_layout) {
            // Before the first page arrives there is no summary to show, so the tap is ignored.
            if (activity.summary == null) {
                return;
            }
            // 弹出统计信息
            XPopup.Builder builder = new XPopup.Builder(activity);
            builder.hasShadowBg(Boolean.valueOf(false));
            builder.atView(activity.binding.bottomLayout);
            builder.popupAnimation(PopupAnimation.ScrollAlphaFromBottom);
            builder.setPopupCallback(new SummaryPopupCallback(activity));
            // The popup gets the stored summary, the document type and the current date range,
            // with the SZ statistics type.
            BasePopupView popupView = new DocStatisticsPopup(activity, activity.summary, activity.documentType,
                    activity.startTime, activity.endTime, DocStatType.SZ);
            builder.asCustom(popupView);
            popupView.show();
        } else if (id == R.id.time_end_tv) {
            // The end time view opens the picker with false and the start time view with true.
            activity.showDatePicker(false);
        } else if (id == R.id.time_start_tv) {
            activity.showDatePicker(true);
        }
    }

    // 日期选择框
    private void showDatePicker(boolean isStartDate) {
        // The dialog and its callback are made once. Later opens only reset its arguments to the
        // current range and the side being edited.
        if (dateDialog == null) {
            dateDialog = DateDialogFragment.newInstanceWithRange(isStartDate, startTime, endTime, 12);
            // 确认点击事件
            dateDialog.setOnDateSetCallback((dialog, which, oldDate, newDate, byDate) -> {
                // The callback receives both ends of the range and updates the labels and the
                // fields together.
                binding.searchLayout.startTimeTv.setText(DateFormatter.formatDate(newDate));
                binding.searchLayout.endTimeTv.setText(DateFormatter.formatDate(byDate));
                startTime = newDate;
                endTime = byDate;
                // 刷新数据
                lastTimestamp = null;
                reloadFlag = false;
                loadData();
            });
        } else {
            dateDialog.setArgsWithRange(isStartDate, startTime, endTime, 12);
        }
        // The dialog is shown through SafeDialogUtils each time.
        SafeDialogUtils.show(this, dateDialog);
    }

}
