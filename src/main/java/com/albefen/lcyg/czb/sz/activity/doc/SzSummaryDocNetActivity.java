package com.albefen.lcyg.czb.sz.activity.doc;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.albefen.lcyg.czb.basic.constant.DocModule;
import com.albefen.lcyg.czb.basic.constant.DocType2;
import com.albefen.lcyg.czb.component.aspect.ClickFilter;
import com.albefen.lcyg.czb.component.util.LoadingRefreshHelper;
import com.albefen.lcyg.czb.component.util.DateFormatter;
import com.albefen.lcyg.czb.component.util.TextColorHelper;
import com.albefen.lcyg.czb.component.util.DialogHelper;
import com.albefen.lcyg.czb.component.util.MoneyFormatter;
import com.albefen.lcyg.czb.component.util.ActivityNavigator;
import com.albefen.lcyg.czb.common.bean.ListItem;
import com.albefen.lcyg.czb.common.fragment.DateDialogFragment;
import com.albefen.lcyg.czb.common.popup.DocStatisticsPopup;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.DocStatistics;
import com.albefen.lcyg.czb.core.utils.recyclerview.RecyclerViewUtils;
import com.albefen.lcyg.czb.databinding.ActivitySzSummaryDocNetBinding;
import com.albefen.lcyg.czb.sznet.presenter.SzDocNetPresenter;
import com.albefen.lcyg.czb.sznet.view.SzDocNetView;
import com.albefen.lcyg.czb.sz.adapter.SzDocNetAdapter;
import com.albefen.lcyg.czb.sz.bean.SzDocRecord;
import com.albefen.lcyg.fbj.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @Description: 汇总单据查询
 */
public class SzSummaryDocNetActivity extends BaseActivity<ActivitySzSummaryDocNetBinding> implements SzDocNetView {

    /**
     * Sent with every request and compared with each returned page size to decide whether
     * load-more stays enabled.
     */
    private int pageSize = 20;
    private SzDocNetAdapter adapter;
    private SzDocNetPresenter presenter;
    /**
     * Passed to the presenter. Pull-to-refresh sets it true, while load-more, empty-view taps and
     * date changes set it false.
     */
    private boolean reloadFlag = false; // 刷新标志
    /**
     * Set after a failed load-more, so the retry keeps the previous reload flag instead of forcing
     * it false.
     */
    private boolean loadMoreFailed = false; // 加载更多失败标志
    // 上拉加载条件
    private String startTime, endTime, lastTimestamp, documentType, recordId;
    /**
     * The adapter holds this same list, so it is only ever cleared and refilled, never reassigned.
     */
    private List<ListItem> items = new ArrayList<>();
    private List<SzDocRecord> records = new ArrayList<>();
    Drawable upArrowDrawable, downArrowDrawable;
    private DocStatistics summary;
    private DateDialogFragment dateDialog;

    // AOP连接点初始化
    static {
        // Runs before the static field declarations below. They must stay without initializers, or
        // they would reset the join points to null.
        createJoinPoints();
    }

    private static JoinPoint.StaticPart detailJoinPoint;
    private static JoinPoint.StaticPart clickJoinPoint;

    private static void createJoinPoints() {
        Factory factory = new Factory("SzSummaryDocNetActivity.java", SzSummaryDocNetActivity.class);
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
        upArrowDrawable = getResources().getDrawable(R.drawable.ic_arrow_top);
        downArrowDrawable = getResources().getDrawable(R.drawable.ic_arrow_bottom);
        // 设置刷新控件
        LoadingRefreshHelper.setup(binding.pullToRefreshLayout);
        // 数据RecyclerView
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.pullToRefreshLayout.setOnRefreshListener(() -> {
            // Load-more is disabled while refreshing, and the cursor is cleared so the request
            // starts from the first page.
            if (adapter != null) adapter.setEnableLoadMore(false);
            LoadingRefreshHelper.startRefreshing(binding.pullToRefreshLayout);
            reloadFlag = true;
            lastTimestamp = null;
            loadData();
        });
        setupAdapter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // 获取传递参数
        documentType = getIntent().getStringExtra("DOCUMENT_TYPE");
        recordId = getIntent().getStringExtra("ID");
        startTime = getIntent().getStringExtra("START_TIME");
        endTime = getIntent().getStringExtra("END_TIME");
        binding.searchLayout.startTimeTv.setText(DateFormatter.formatDate(startTime));
        binding.searchLayout.endTimeTv.setText(DateFormatter.formatDate(endTime));
        presenter = new SzDocNetPresenter(this, this);
        loadData();
    }

    @Override
    public void showData(List<ListItem> list, List<SzDocRecord> docs, DocStatistics summary) {
        showSummary(summary);
        this.summary = summary;
        // 清空并添加新数据
        records.clear();
        records.addAll(docs);
        items.clear();
        items.addAll(list);
        // The empty view is set before notifying, so an empty result shows it instead of an error
        // view.
        adapter.showEmptyView();
        adapter.notifyDataSetChanged();
        RecyclerViewUtils.updateLoadMore(adapter, docs.size(), pageSize);
        binding.pullToRefreshLayout.setRefreshing(false);
        updateLastTimestamp();
    }

    @Override
    public void onItemsUpdated(List<ListItem> items) {

    }

    @Override
    public void appendData(List<ListItem> list, List<SzDocRecord> docs) {
        // 追加数据
        items.addAll(list);
        // A page can begin with the same day header that ended the previous page. The repeat is
        // dropped.
        removeDuplicateHeaders();
        adapter.notifyDataSetChanged();
        RecyclerViewUtils.updateLoadMore(adapter, docs.size(), pageSize);
        updateLastTimestamp();
    }

    private void setupAdapter() {
        adapter = new SzDocNetAdapter(this, items);
        // 绑定adapter
        adapter.bindToRecyclerView(binding.recyclerView);
        adapter.showEmptyView();
        // 上拉加载事件
        adapter.setOnLoadMoreListener(() -> {
            if (!loadMoreFailed)
                reloadFlag = false;
            loadMoreFailed = false;
            loadData();
        }, binding.recyclerView);
        // 空视图点击事件
        adapter.setOnEmptyOrErrorClickListener(v -> {
            reloadFlag = false;
            loadData();
        });
        // 点击跳转详情
        adapter.setOnItemClickListener((adapter, view, position) -> getDetailData(position));
    }

    // 更新上一次时间戳
    private void updateLastTimestamp() {
        // The cursor is the creation timestamp of the last record. With no records it goes back to
        // null.
        if (records.isEmpty()) {
            lastTimestamp = null;
        } else {
            lastTimestamp = records.get(records.size() - 1).getCreatedTimestamp().toString();
        }
    }

    // 移除日期重复的子头
    private void removeDuplicateHeaders() {
        String lastDay = "";
        Iterator<ListItem> iterator = items.iterator();
        while (iterator.hasNext()) {
            ListItem item = iterator.next();
            // Only String payloads count as day headers. Any later header equal to the last one
            // seen is removed, e.g. "…A, docs, A, docs" keeps only the first A.
            if (item.getData() instanceof String) {
                String currentDay = (String) item.getData();
                if (lastDay.equals(currentDay)) {
                    iterator.remove();
                } else {
                    lastDay = currentDay;
                }
            }
        }
    }

    // 加载数据
    private void loadData() {
        presenter.loadDocs(pageSize, "1", documentType, startTime, endTime, lastTimestamp, recordId, reloadFlag);
    }

    @Override
    public void onLoadError(String msg) {
        // A null cursor means the first page failed. If nothing is shown yet the error view
        // appears; otherwise the old list stays and a toast is raised.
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
        binding.pullToRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    @Override
    public void showToast(String msg) {
        toast(msg);
    }

    // 展示顶部统计信息
    private void showSummary(DocStatistics totalSummary) {
        // With no statistics the label shows zero as "金额". Document types other than SR and ZC
        // leave the previous text unchanged.
        if (totalSummary != null) {
            DocType2 type = DocType2.of(documentType);
            if (type == DocType2.SR) { // 收入单据
                TextColorHelper.setLabelValue(binding.totalMoneyTv, "收入: ", MoneyFormatter.formatMoney(totalSummary.getIncomeMoney()), R.color.colorRedDeep);
            } else if (type == DocType2.ZC) { // 支出单据
                TextColorHelper.setLabelValue(binding.totalMoneyTv, "支出: ", MoneyFormatter.formatMoney(totalSummary.getExpenseMoney()), R.color.colorRedDeep);
            }
        } else
            TextColorHelper.setLabelValue(binding.totalMoneyTv, "金额: ", MoneyFormatter.formatMoney(0D), R.color.colorRedDeep);
    }

    // 获取详情
    private void getDetailData(final int position) {
        // Item clicks go through ClickFilter, so repeated taps within its window are dropped.
        JoinPoint joinPoint = Factory.makeJP(detailJoinPoint, this, this, Conversions.intObject(position));
        aroundItemClick(this, position, joinPoint, ClickFilter.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @OnClick({R.id.time_start_tv, R.id.time_end_tv, R.id.bottom_layout})
    public void onViewClicked(View view) {
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
        aroundViewClick(this, view, joinPoint, ClickFilter.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    // 过滤重复点击后执行
    private static final void aroundItemClick(SzSummaryDocNetActivity aspect, int position,
                                              JoinPoint joinPoint,
                                              ClickFilter preventMultipleClickAspect,
                                              ProceedingJoinPoint aroundClickJoinPoint) {
        View tempView = null;
        // The first View argument is used as the repeat-click key. For item clicks the only
        // argument is a boxed int, so the filter receives null.
        Object[] args = aroundClickJoinPoint.getArgs();
        int length = args.length;
        for (int index = 0; index < length; ++index) {
            Object arg = args[index];
            if (arg instanceof View) {
                tempView = (View) arg;
                break;
            }
        }
        if (!preventMultipleClickAspect.isRepeatClick(tempView)) {
            openDetailDocument(aspect, position, aroundClickJoinPoint);
        }

    }

    // 过滤重复点击后执行
    private static final void aroundViewClick(SzSummaryDocNetActivity aspect, View view,
                                              JoinPoint joinPoint,
                                              ClickFilter preventMultipleClickAspect,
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

        if (!preventMultipleClickAspect.isRepeatClick(tempView)) {
            handleViewClick(aspect, view, aroundClickJoinPoint);
        }

    }

    // 点击跳转详情
    private static final void openDetailDocument(SzSummaryDocNetActivity aspect, final int position, JoinPoint joinPoint) {
        ListItem item = aspect.items.get(position);
        // Day headers (type 1) do not open anything. Every other row must carry an SzDocRecord.
        if (item.getItemType() == 1)
            return;
        SzDocRecord doc = (SzDocRecord) item.getData();
        String[] keys = new String[]{"ID", "IS_SHOW_ANTI"};
        // The detail screen is opened with IS_SHOW_ANTI false.
        Object[] vals = new Object[]{doc.getId(), false};
        ActivityNavigator.start(aspect, SzDocNetDetailActivity.class, keys, vals, false);
    }

    private static final void handleViewClick(SzSummaryDocNetActivity aspect, View view, JoinPoint joinPoint) {
        int i = view.getId();
        if (i == R.id.bottom_layout) {
            // The statistics popup opens only after a summary has loaded.
            if (aspect.summary == null) {
                return;
            }
            // 弹出统计信息
            XPopup.Builder builder = new XPopup.Builder(aspect);
            builder.hasShadowBg(Boolean.valueOf(false));
            builder.atView(aspect.binding.bottomLayout);
            builder.popupAnimation(PopupAnimation.ScrollAlphaFromBottom);
            builder.setPopupCallback(new SummaryPopupCallback(aspect));
            BasePopupView popupView = new DocStatisticsPopup(aspect, aspect.summary, aspect.documentType,
                    aspect.startTime, aspect.endTime, DocModule.SZ);
            builder.asCustom(popupView);
            popupView.show();
        } else if (i == R.id.time_end_tv) {
            aspect.showDatePicker(false);
        } else if (i == R.id.time_start_tv) {
            aspect.showDatePicker(true);
        }
    }

    // 日期选择框
    private void showDatePicker(boolean isStartDate) {
        // The dialog and its confirm listener are created once. Later calls only reset its dates,
        // so the listener keeps writing to this activity's fields.
        if (dateDialog == null) {
            dateDialog = DateDialogFragment.newInstance(isStartDate, startTime, endTime, 12);
            // 确认点击事件
            dateDialog.setOnDateConfirmListener((dialog, which, oldDate, newDate, byDate) -> {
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
            dateDialog.resetDates(isStartDate, startTime, endTime, 12);
        }
        DialogHelper.show(this, dateDialog);
    }

}
