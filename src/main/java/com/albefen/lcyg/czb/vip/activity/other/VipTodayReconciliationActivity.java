package com.albefen.lcyg.czb.vip.activity.other;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.albefen.lcyg.czb.app.enums.DocType2;
import com.albefen.lcyg.czb.app.enums.EventCode;
import com.albefen.lcyg.czb.app.enums.VipBillType;
import com.albefen.lcyg.czb.app.enums.SkipMode2;
import com.albefen.lcyg.czb.basket.activity.doc.BasketDocNetDetailActivity;
import com.albefen.lcyg.czb.support.aspect.ClickFilterAspect;
import com.albefen.lcyg.czb.support.helper.ShareHelper;
import com.albefen.lcyg.czb.support.helper.UnitHelper;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.support.helper.MoneyFormatter;
import com.albefen.lcyg.czb.common.bean.DocItemData;
import com.albefen.lcyg.czb.common.bean.EventMessage;
import com.albefen.lcyg.czb.common.bean.ListItem;
import com.albefen.lcyg.czb.core.base.SimpleListDataBaseActivity;
import com.albefen.lcyg.czb.core.base.DocStatistics;
import com.albefen.lcyg.czb.core.ui.DateRangePicker;
import com.albefen.lcyg.czb.core.utils.recyclerview.RecyclerViewUtils;
import com.albefen.lcyg.czb.databinding.ActivityVipTodayReconciliationBinding;
import com.albefen.lcyg.czb.mvp.presenter.VipReconciliationPresenter;
import com.albefen.lcyg.czb.mvp.view.VipReconciliationView;
import com.albefen.lcyg.czb.sale.activity.doc.SaleDocNetDetailActivity;
import com.albefen.lcyg.czb.sale.bean.SaleDoc;
import com.albefen.lcyg.czb.vip.activity.doc.VipHistoryDebtDocNetDetailActivity;
import com.albefen.lcyg.czb.vip.activity.doc.VipSettlementDocNetDetailActivity;
import com.albefen.lcyg.czb.vip.adapter.VipTodayDzAdapter;
import com.albefen.lcyg.czb.vip.bean.VipBill;
import com.albefen.lcyg.fbj.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows one customer's documents for today, paged by a creation-timestamp cursor, with a share
 * action for the whole bill.
 */
public class VipTodayReconciliationActivity
        extends SimpleListDataBaseActivity<SaleDoc, VipTodayDzAdapter, ActivityVipTodayReconciliationBinding>
        implements VipReconciliationView, View.OnClickListener {

    private VipReconciliationPresenter presenter;

    private BottomSheetDialog shareDialog;

    private VipBill bill;
    /**
     * Also decides whether more can load, because each page's size is compared with it.
     */
    private int pageSize = 100;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_today_reconciliation;
    }

    @Override
    protected void init() {
        // The bill arrives as the "VIP" extra. Without it, handleMissingExtra handles the screen
        // and the base init is skipped.
        bill = (VipBill) getIntent().getSerializableExtra("VIP");
        if (null == bill) {
            UnitHelper.handleMissingExtra(this);
        } else {
            // Balance-cleared bills are titled and totalled as debt; other bills use the full
            // amount.
            if (bill.getDidBalanceClear()) {
                binding.titleBar.setTitleText("今日赊欠");
            } else {
                binding.titleBar.setTitleText("今日账单");
            }
            // Kept inside the else so the base setup never runs with a null bill, which
            // setupAdapter, requestData and updateSummary all dereference.
            super.init();
        }
    }

    @Override
    protected void setupAdapter() {
        setListAdapter(new VipTodayDzAdapter(this, wrapperList, bill));
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        presenter = new VipReconciliationPresenter(this, this);
        refreshData();
    }

    @Override
    protected void requestData() {
        // The "1" flag is sent only for balance-cleared bills and is null otherwise. The cursor is
        // null when the list is empty.
        presenter.loadTodayDocs(lastTimestamp, pageSize, String.valueOf(bill.getId()), bill.getDidBalanceClear() ? "1" : null, isRefresh, isLoadMore);
    }

    @Override
    protected void updateLastCursor() {
        // An empty list clears the cursor. Otherwise the last row's creation timestamp, as a
        // string, becomes the next cursor, so that timestamp must be non-null.
        if (dataList.isEmpty()) {
            lastTimestamp = null;
        } else {
            lastTimestamp = dataList.get(dataList.size() - 1).getCreatedTimestamp().toString();
        }
    }

    @Override
    protected void updateSummary() {
        binding.docCountTv.setText("单数: " + statistics.getRecordCount());
        if (bill.getDidBalanceClear()) {
            binding.moneyTv.setText("欠款: " + MoneyFormatter.format(statistics.getQkMoney()));
        } else {
            binding.moneyTv.setText("金额: " + MoneyFormatter.format(statistics.getTotalRealMoney()));
        }
    }

    @Override
    public void onDataLoaded(List<ListItem> wrapperList, List<SaleDoc> list) {
        super.onDataLoaded(wrapperList, list);
        // Load-more state is judged by the raw page size against pageSize, not by the wrapped row
        // count.
        RecyclerViewUtils.updateLoadMoreState(listAdapter, list.size(), pageSize);
    }

    @Override
    public void onDataLoaded(List<ListItem> wrapperList, List<SaleDoc> list, DocStatistics summary) {
        super.onDataLoaded(wrapperList, list, summary);
        RecyclerViewUtils.updateLoadMoreState(listAdapter, list.size(), pageSize);
    }

    @Override
    public void onShareResult(String url) {
        // Posts EVENT_REFRESH_DOC so that a registered VipTodayBillActivity reloads from page one
        // and shows the new shared state.
        EventBus.getDefault().post(EventCode.EVENT_REFRESH_DOC);
        ShareHelper.share(this, new DateRangePicker(this, VipBillType.VIP_DZ_TODAY).build(),
                url, VipBillType.VIP_DZ_TODAY.getDesc(bill.getVipName()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // Join point descriptions used by the click filter aspect
    private static JoinPoint.StaticPart viewClickedJoinPoint = null;
    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        ajc$preClinit();
    }

    @OnClick(R.id.share_btn)
    public void onViewClicked() {
        // No View argument is carried here, so the click filter receives null.
        JoinPoint joinPoint = Factory.makeJP(viewClickedJoinPoint, this, this);
        interceptViewClicked(this, joinPoint, ClickFilterAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
        interceptClick(this, view, joinPoint, ClickFilterAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private void showShareDialog() {
        if (null == shareDialog) {
            // The dialog is inflated once and reused; only the WeChat and cancel buttons are
            // wired.
            View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_bottom_share_layout, null);
            dialogView.findViewById(R.id.dialog_share_wechat_friends_btn).setVisibility(View.GONE);
            dialogView.findViewById(R.id.dialog_share_wechat_btn).setOnClickListener(this);
            dialogView.findViewById(R.id.dialog_cancel_btn).setOnClickListener(this);
            shareDialog = new BottomSheetDialog(this);
            shareDialog.setContentView(dialogView);
        }

        shareDialog.show();
    }

    // Runs the body of onViewClicked unless the aspect filters out the click
    private static void interceptViewClicked(VipTodayReconciliationActivity activity, JoinPoint joinPoint,
            ClickFilterAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        View clickedView = null;
        for (Object arg : proceedingJoinPoint.getArgs()) {
            if (arg instanceof View) {
                clickedView = (View) arg;
                break;
            }
        }
        // When isFastClick returns true the click is dropped and the share dialog does not open.
        if (!aspect.isFastClick(clickedView)) {
            onViewClicked_aroundBody4(activity, proceedingJoinPoint);
        }
    }

    // Runs the body of onClick unless the aspect filters out the click
    private static void interceptClick(VipTodayReconciliationActivity activity, View view, JoinPoint joinPoint,
            ClickFilterAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        View clickedView = null;
        for (Object arg : proceedingJoinPoint.getArgs()) {
            if (arg instanceof View) {
                clickedView = (View) arg;
                break;
            }
        }
        if (!aspect.isFastClick(clickedView)) {
            onClick_aroundBody0(activity, view, proceedingJoinPoint);
        }
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("VipTodayReconciliationActivity.java", VipTodayReconciliationActivity.class);
        viewClickedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onViewClicked", "com.albefen.lcyg.czb.vip.activity.other.VipTodayReconciliationActivity", "", "", "", "void"), 94);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.albefen.lcyg.czb.vip.activity.other.VipTodayReconciliationActivity", "android.view.View", "v", "", "void"), 112);
    }

    private static void onClick_aroundBody0(VipTodayReconciliationActivity activity, View view, JoinPoint joinPoint) {
        switch (view.getId()) {
            case R.id.dialog_cancel_btn:
                activity.shareDialog.dismiss();
                break;
            case R.id.dialog_share_wechat_btn:
                // When sharing is unavailable the dialog stays open and no request is sent.
                if (!ShareHelper.canShare()) return;
                activity.presenter.shareTodayBill(String.valueOf(activity.bill.getId()));
                activity.shareDialog.dismiss();
                break;
        }
    }

    private static void onViewClicked_aroundBody4(VipTodayReconciliationActivity activity, JoinPoint joinPoint) {
        activity.showShareDialog();
    }

    @Override
    protected void openDocDetail(int pos) {
        // Positions outside the wrapped list are ignored.
        if (pos >= 0 && pos < wrapperList.size()) {
            DocItemData data = null;
            ListItem item = wrapperList.get(pos);
            SaleDoc sale = null;
            if (item.getData() instanceof DocItemData) {
                data = (DocItemData) item.getData();
                sale = data.getSale();
            }

            // Rows that do not hold a DocItemData, or that have no sale, open nothing.
            if (sale == null) {
                return;
            }

            DocType2 type = DocType2.of(sale.getDocumentType());
            // Sale and basket types also pass SKIP_MODE as the ordinal of TODAY_DZ_TO_DETAIL,
            // while settlement and debt details take only the ID. Types not listed here open
            // nothing.
            switch (type) {
                case XT:
                case XTFJ:
                case XS:
                case XSFJ:
                    ActivityNavigator.start(this, SaleDocNetDetailActivity.class,
                            new String[]{"ID", "SKIP_MODE"},
                            new Object[]{sale.getId(), SkipMode2.TODAY_DZ_TO_DETAIL.ordinal()},
                            false);
                    break;
                case SY:
                case SYFJ:
                case TY:
                case TYFJ:
                    ActivityNavigator.start(this, BasketDocNetDetailActivity.class,
                            new String[]{"ID", "SKIP_MODE"},
                            new Object[]{sale.getId(), SkipMode2.TODAY_DZ_TO_DETAIL.ordinal()},
                            false);
                    break;
                case HYTK:
                case HYCZ:
                case HYCZFJ:
                case HYJS:
                case HYJSFJ:
                case HYXDJS:
                case HYXDJSFJ:
                    ActivityNavigator.start(this, VipSettlementDocNetDetailActivity.class,
                            new String[]{"ID"},
                            new Object[]{sale.getId()},
                            false);
                    break;
                case HYQK:
                case HYQKFJ:
                    ActivityNavigator.start(this, VipHistoryDebtDocNetDetailActivity.class,
                            new String[]{"ID"},
                            new Object[]{sale.getId()},
                            false);
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage message) {
        // Reloads when a document is handled elsewhere. Unlike the bill list, it does not reset
        // paging flags first.
        if (message.code == EventCode.EVENT_HANDLE_DOC) {
            refreshData();
        }
    }
}
