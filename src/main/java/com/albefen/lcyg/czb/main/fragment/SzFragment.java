/*
 * Shows day and month totals for the ZC and SR bill types plus a list of their records, and opens
 * add or list screens for each type. initData registers on the EventBus, builds the two presenters
 * and fixes the date ranges. Each time the fragment becomes visible, or an EVENT_HANDLE_SZ_SUMMARY
 * event arrives, it requests both summaries and the record list. The presenters report back
 * through showCompare and showSzRefresh, which write into the bound views and the shared record
 * list. The EventBus registration made in initData is released in onDestroy.
 */
package com.albefen.lcyg.czb.main.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.PermissionType;
import com.albefen.lcyg.czb.core.base.BaseFragment;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.PermissionChecker;
import com.albefen.lcyg.czb.databinding.FragmentSzBinding;
import com.albefen.lcyg.czb.sz.activity.doc.SzDocNetActivity;
import com.albefen.lcyg.czb.sz.activity.info.SzAddActivity;
import com.albefen.lcyg.czb.sz.adapter.SzDocAdapter;
import com.albefen.lcyg.czb.sz.bean.SzRecord;
import com.albefen.lcyg.czb.sz.bean.SzSummary;
import com.albefen.lcyg.fbj.R;

import app.sz.presenter.OrderSummaryPresenter;
import app.sz.presenter.SzOrderListPresenter;

import app.sz.view.SzCompareView;
import app.sz.view.SzRefreshView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.aspectj.lang.JoinPoint;

public class SzFragment extends BaseFragment<FragmentSzBinding> implements SzCompareView, SzRefreshView {

    private OrderSummaryPresenter summaryPresenter;
    private SzOrderListPresenter docPresenter;

    /**
     * Comma-joined names of both bill types, "ZC,SR"; every summary and list request uses this one
     * filter.
     */
    private final String documentTypes = BillType.ZC.name() + "," + BillType.SR.name();

    /**
     * Passed to every presenter request; it is set to true before each load and is never reset to
     * false in this class.
     */
    private boolean summaryHandled = false;

    /**
     * Backing list handed to the adapter when the adapter is created; it is refilled in place
     * rather than replaced, so the adapter keeps the same instance.
     */
    private final List<SzRecord> documents = new ArrayList<>();
    private SzDocAdapter docAdapter;

    /**
     * Range bounds as strings, computed once in initDates and reused for every load, so the ranges
     * stay those of the day this fragment initialized its data.
     */
    private String dayStart;
    private String dayEnd;
    private String monthStart;
    private String monthEnd;

    public static SzFragment newInstance() {
        return new SzFragment();
    }

    @Override
    public void initData(Bundle bundle) {
        // Must be paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        summaryPresenter = new OrderSummaryPresenter(this, activity);
        docPresenter = new SzOrderListPresenter(this, activity);

        initDates();
    }

    @Override
    protected void readArguments(Bundle arguments, Bundle savedInstanceState) {
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        summaryHandled = true;
        // Reloads on every visibility, so coming back from the add or list screens refreshes the
        // totals and records.
        loadSummary();
        loadDocuments();
    }

    @Override
    public void prepareView() {
        binding.titleBar.setDebugVisibility(false);
        // The back button does not navigate back; its click posts EVENT_OPEN_MENU on the EventBus
        // instead.
        binding.titleBar.bindBackBtnClick(false, view -> EventBus.getDefault().post(EventType.EVENT_OPEN_MENU));

        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    }

    @Override
    public void showSzRefresh(List<SzRecord> documentList) {
        documents.clear();
        documents.addAll(documentList);

        // The adapter is created lazily on the first result and bound to the RecyclerView; later
        // results only notify it that the refilled list changed.
        if (docAdapter == null) {
            docAdapter = new SzDocAdapter(activity, documents);
            docAdapter.bindToRecyclerView(binding.recyclerView);
        } else {
            docAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showCompare(SzSummary today, SzSummary month, boolean isDay) {
        // The first summary fills the ZC views using formatMoneyAbs, and the second fills the SR
        // views using formatMoney; a null summary shows a formatted zero. isDay picks the day or
        // the month pair of views.
        if (isDay) {
            binding.zcDayTv.setText("本天: " + (today == null ? MoneyUtils.formatMoney(0d) : MoneyUtils.formatMoneyAbs(today.getTotalMoney(), true)));
            binding.srDayTv.setText("本天: " + (month == null ? MoneyUtils.formatMoney(0d) : MoneyUtils.formatMoney(month.getTotalMoney())));
        } else {
            binding.zcMonthTv.setText("本月: " + (today == null ? MoneyUtils.formatMoney(0d) : MoneyUtils.formatMoneyAbs(today.getTotalMoney(), true)));
            binding.srMonthTv.setText("本月: " + (month == null ? MoneyUtils.formatMoney(0d) : MoneyUtils.formatMoney(month.getTotalMoney())));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sz;
    }

    @OnClick({R.id.zc_tv, R.id.sr_tv, R.id.zc_doc_tv, R.id.sr_doc_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            // Adding a record requires the matching permission; without it
            // checkPermissionWithToast returns false and nothing opens. The list screens below
            // open without any check.
            case R.id.sr_tv:
                if (!PermissionChecker.checkPermissionWithToast(PermissionType.SR))
                    return;

                // Opens the add screen with the DOCUMENT_TYPE extra set to the bill type name,
                // here "SR".
                ActivityNavigator.startFragmentActivityWithExtras(this, SzAddActivity.class,
                        new String[]{"DOCUMENT_TYPE"}, new Object[]{BillType.SR.name()}, false);
                break;
            case R.id.zc_tv:
                if (!PermissionChecker.checkPermissionWithToast(PermissionType.ZC))
                    return;

                ActivityNavigator.startFragmentActivityWithExtras(this, SzAddActivity.class,
                        new String[]{"DOCUMENT_TYPE"}, new Object[]{BillType.ZC.name()}, false);
                break;
            case R.id.zc_doc_tv:
                ActivityNavigator.startFragmentActivityWithExtras(this, SzDocNetActivity.class,
                        new String[]{"DOCUMENT_TYPE"}, new String[]{BillType.ZC.name()}, false);
                break;
            case R.id.sr_doc_tv:
                ActivityNavigator.startFragmentActivityWithExtras(this, SzDocNetActivity.class,
                        new String[]{"DOCUMENT_TYPE"}, new String[]{BillType.SR.name()}, false);
                break;
        }
    }

    static final void onClick_aroundBody0(SzFragment fragment, View view, JoinPoint joinPoint) {
        fragment.onClick(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the loads start from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventType eventType) {
        if (eventType == EventType.EVENT_HANDLE_SZ_SUMMARY) {
            summaryHandled = true;
            loadSummary();
            loadDocuments();
        }
    }

    private void loadSummary() {
        // The day range is requested with true and the month range with false, the same split that
        // showCompare uses for isDay.
        summaryPresenter.loadOrderSummary(documentTypes, dayStart, dayEnd, true, summaryHandled);
        summaryPresenter.loadOrderSummary(documentTypes, monthStart, monthEnd, false, summaryHandled);
    }

    private void loadDocuments() {
        docPresenter.loadOrders(documentTypes, summaryHandled);
    }

    private void initDates() {
        Date now = new Date();
        dayStart = DateUtils.startOfDayString(now);
        dayEnd = DateUtils.endOfDayString(now);

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so March gives 2 + 1 = 3, a 1 to 12 month for
        // formatMonthBoundary, which gets true for the range start and false for its end.
        int month = calendar.get(Calendar.MONTH) + 1;
        monthStart = DateUtils.formatMonthBoundary(year, month, true);
        monthEnd = DateUtils.formatMonthBoundary(year, month, false);
    }
}
