/*
 * Shows one customer's records for today, passed in as the VIP intent extra, with a count and a
 * money total, opens a record's detail screen on tap, and shares the day's statement. init reads
 * the extra and sets the title and only then runs the base setup; initData creates SaleDzPresenter
 * and loads. Loading uses a cursor: onDataChanged stores the last record's timestamp in keyword,
 * and requestData sends it with a page size of 100. The share button opens a bottom sheet whose
 * share choice asks the presenter for a URL; onShareUrl then posts EVENT_REFRESH_DOC and sends the
 * card.
 */
package com.albefen.lcyg.czb.vip.activity.other;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.ShareType;
import com.albefen.lcyg.czb.common.enums.DocDetailTarget;
import com.albefen.lcyg.czb.basket.activity.doc.BasketDocNetDetailActivity;
import com.albefen.lcyg.czb.core.aspect.NoFastClickAspect;
import com.albefen.lcyg.czb.core.utils.WeChatShare;
import com.albefen.lcyg.czb.support.util.UnitHelper;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.support.util.MoneyFormatter;
import com.albefen.lcyg.czb.common.bean.DocItem;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.core.base.SimpleListDataBaseActivity;
import com.albefen.lcyg.czb.core.base.StockSummary;
import app.share.MiniProgramShareView;
import com.albefen.lcyg.czb.core.utils.recyclerview.RecyclerViewUtils;
import com.albefen.lcyg.czb.databinding.ActivityVipTodayReconciliationBinding;
import com.albefen.lcyg.czb.vip.presenter.SaleDzPresenter;
import views.ShareView2;
import com.albefen.lcyg.czb.sale.activity.doc.SaleDocNetDetailActivity;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.vip.activity.doc.VipHistoryDebtDocNetDetailActivity;
import com.albefen.lcyg.czb.vip.activity.doc.VipSettlementDocNetDetailActivity;
import com.albefen.lcyg.czb.vip.adapter.VipTodayDzAdapter;
import com.albefen.lcyg.czb.vip.bean.VipBalanceRecord;
import com.albefen.lcyg.fbj.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipTodayReconciliationActivity
        extends SimpleListDataBaseActivity<SaleRecord, VipTodayDzAdapter, ActivityVipTodayReconciliationBinding>
        implements ShareView2, View.OnClickListener {

    private SaleDzPresenter presenter;

    private BottomSheetDialog shareDialog;

    private VipBalanceRecord bill;
    /**
     * Records asked for per request; appendSales and showSalesPage also pass it, with the returned
     * count, to updateLoadMoreState.
     */
    private int pageSize = 100;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_today_reconciliation;
    }

    @Override
    protected void init() {
        // Read as Serializable and cast, so an extra of any other type makes the cast throw.
        bill = (VipBalanceRecord) getIntent().getSerializableExtra("VIP");
        if (null == bill) {
            UnitHelper.handleMissingExtra(this);
        } else {
            // The same flag picks the title here, the filter sent in requestData and the money
            // line in onPrepareData.
            if (bill.getDidBalanceClear()) {
                binding.titleBar.setTitleText("今日赊欠");
            } else {
                binding.titleBar.setTitleText("今日账单");
            }
            // Kept inside the else so the base setup never runs with a null bill, which
            // setupListeners, requestData and onPrepareData all dereference.
            super.init();
        }
    }

    @Override
    protected void setupListeners() {
        // The adapter gets extraList, the wrapped MultiItem rows, not dataList; getDetailData
        // indexes the same list.
        setAdapter2(new VipTodayDzAdapter(this, extraList, bill));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        presenter = new SaleDzPresenter(this, this);
        reloadData();
    }

    @Override
    protected void requestData() {
        // Here keyword is the paging cursor set in onDataChanged, not search text; the filter is
        // "1" when getDidBalanceClear is true and null otherwise.
        presenter.loadDzRecords(keyword, pageSize, String.valueOf(bill.getId()), bill.getDidBalanceClear() ? "1" : null, refreshing, loadingMore);
    }

    @Override
    protected void onDataChanged() {
        // An empty list sets the cursor to null; otherwise the cursor is the last record's created
        // timestamp, so after records ending at timestamp T the next request carries T as a
        // string. That last timestamp must not be null.
        if (dataList.isEmpty()) {
            keyword = null;
        } else {
            keyword = dataList.get(dataList.size() - 1).getCreatedTimestamp().toString();
        }
    }

    @Override
    protected void onPrepareData() {
        binding.docCountTv.setText("单数: " + pageInfo.getRecordCount());
        // With the balance-clear flag the line shows getQkMoney, otherwise getTotalRealMoney, both
        // formatted by MoneyFormatter.
        if (bill.getDidBalanceClear()) {
            binding.moneyTv.setText("欠款: " + MoneyFormatter.format(pageInfo.getQkMoney()));
        } else {
            binding.moneyTv.setText("金额: " + MoneyFormatter.format(pageInfo.getTotalRealMoney()));
        }
    }

    @Override
    public void appendSales(List<MultiItem> wrapperList, List<SaleRecord> list) {
        super.appendSales(wrapperList, list);
        // The raw record count from list is passed, not the size of wrapperList.
        RecyclerViewUtils.updateLoadMoreState(adapter, list.size(), pageSize);
    }

    @Override
    public void showSalesPage(List<MultiItem> wrapperList, List<SaleRecord> list, StockSummary summary) {
        super.showSalesPage(wrapperList, list, summary);
        RecyclerViewUtils.updateLoadMoreState(adapter, list.size(), pageSize);
    }

    @Override
    public void onShareUrl(String url) {
        // Posted before the card is sent; VipTodayBillActivity handles this event by reloading
        // from page 1.
        EventBus.getDefault().post(EventType.EVENT_REFRESH_DOC);
        WeChatShare.shareMiniProgramCard(this, new MiniProgramShareView(this, MiniProgramShareView.ShareStyle.ZD).createView(),
                url, ShareType.DZ.getTitle(bill.getVipName()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register in initData, so bus events stop reaching this screen once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    // Join point descriptions used by the click filter aspect
    private static JoinPoint.StaticPart viewClickedJoinPoint = null;
    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        // Fills both join point descriptors at class load, before any click can use them.
        ajc$preClinit();
    }

    @OnClick(R.id.share_btn)
    public void onViewClicked() {
        JoinPoint joinPoint = Factory.makeJP(viewClickedJoinPoint, this, this);
        // This join point has no arguments, so isFastClick is given null here.
        interceptViewClicked(this, joinPoint, NoFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
        // The tapped view is passed on, so isFastClick receives it.
        interceptClick(this, view, joinPoint, NoFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private void showShareDialog() {
        // Created on first use and reused; the friends button is hidden and the other two buttons
        // report to onClick.
        if (null == shareDialog) {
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
            NoFastClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        View clickedView = null;
        for (Object arg : proceedingJoinPoint.getArgs()) {
            if (arg instanceof View) {
                clickedView = (View) arg;
                break;
            }
        }
        // Clicks that isFastClick flags are dropped.
        if (!aspect.isFastClick(clickedView)) {
            onViewClicked_aroundBody4(activity, proceedingJoinPoint);
        }
    }

    // Runs the body of onClick unless the aspect filters out the click
    private static void interceptClick(VipTodayReconciliationActivity activity, View view, JoinPoint joinPoint,
            NoFastClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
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
        // Names and parameter types here must match onViewClicked and onClick.
        viewClickedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onViewClicked", "com.albefen.lcyg.czb.vip.activity.other.VipTodayReconciliationActivity", "", "", "", "void"), 94);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.albefen.lcyg.czb.vip.activity.other.VipTodayReconciliationActivity", "android.view.View", "v", "", "void"), 112);
    }

    private static void onClick_aroundBody0(VipTodayReconciliationActivity activity, View view, JoinPoint joinPoint) {
        switch (view.getId()) {
            case R.id.dialog_cancel_btn:
                activity.shareDialog.dismiss();
                break;
            case R.id.dialog_share_wechat_btn:
                // Returns before dismiss when sharing is unavailable, so the sheet stays open.
                if (!WeChatShare.isWeChatAvailable()) return;
                // Uses the bill from the intent; the presenter answers through onShareUrl.
                activity.presenter.loadDzDayShareUrl(String.valueOf(activity.bill.getId()));
                activity.shareDialog.dismiss();
                break;
        }
    }

    private static void onViewClicked_aroundBody4(VipTodayReconciliationActivity activity, JoinPoint joinPoint) {
        // No row is picked first: the share always covers the bill from the intent.
        activity.showShareDialog();
    }

    @Override
    protected void getDetailData(int pos) {
        // Positions outside extraList are ignored.
        if (pos >= 0 && pos < extraList.size()) {
            DocItem data = null;
            MultiItem item = extraList.get(pos);
            SaleRecord sale = null;
            if (item.getData() instanceof DocItem) {
                data = (DocItem) item.getData();
                sale = data.getSale();
            }

            // Rows that do not hold a DocItem, or that have no sale, open nothing.
            if (sale == null) {
                return;
            }

            // The switch has no default, so document types not listed open nothing.
            BillType type = BillType.of(sale.getDocumentType());
            switch (type) {
                case XT:
                case XS:
                    // Sale documents open with SKIP_MODE set to the ordinal of TODAY_DZ_TO_DETAIL;
                    // the basket case below does the same.
                    ActivityNavigator.start(this, SaleDocNetDetailActivity.class,
                            new String[]{"ID", "SKIP_MODE"},
                            new Object[]{sale.getId(), DocDetailTarget.TODAY_DZ_TO_DETAIL.ordinal()},
                            false);
                    break;
                case SY:
                case TY:
                    ActivityNavigator.start(this, BasketDocNetDetailActivity.class,
                            new String[]{"ID", "SKIP_MODE"},
                            new Object[]{sale.getId(), DocDetailTarget.TODAY_DZ_TO_DETAIL.ordinal()},
                            false);
                    break;
                case HYTK:
                case HYCZ:
                case HYJS:
                case HYXDJS:
                    // These four types and HYQK below pass only the ID, with no SKIP_MODE.
                    ActivityNavigator.start(this, VipSettlementDocNetDetailActivity.class,
                            new String[]{"ID"},
                            new Object[]{sale.getId()},
                            false);
                    break;
                case HYQK:
                    ActivityNavigator.start(this, VipHistoryDebtDocNetDetailActivity.class,
                            new String[]{"ID"},
                            new Object[]{sale.getId()},
                            false);
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 message) {
        // Only EVENT_HANDLE_DOC reloads; other Result2 statuses are ignored.
        if (message.status == EventType.EVENT_HANDLE_DOC) {
            reloadData();
        }
    }
}
