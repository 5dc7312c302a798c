package com.albefen.lcyg.czb.vip.activity.other;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import butterknife.OnClick;

import com.albefen.lcyg.czb.basic.constant.DocType;
import com.albefen.lcyg.czb.basic.constant.DocType2;
import com.albefen.lcyg.czb.basic.constant.EventCode;
import com.albefen.lcyg.czb.basic.constant.SkipMode2;
import com.albefen.lcyg.czb.basket.activity.doc.BasketDocNetDetailActivity;
import com.albefen.lcyg.czb.support.helper.TextColorHelper;
import com.albefen.lcyg.czb.support.helper.UnitHelper;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.support.helper.NumberUtils;
import com.albefen.lcyg.czb.support.helper.MoneyFormatter;
import com.albefen.lcyg.czb.support.helper.DateFormatter;
import com.albefen.lcyg.czb.support.aspect.ClickFilter;
import com.albefen.lcyg.czb.support.print.DocNoticeManager;
import com.albefen.lcyg.czb.common.bean.DocItemData;
import com.albefen.lcyg.czb.common.bean.EventMessage;
import com.albefen.lcyg.czb.common.bean.ListItem;
import com.albefen.lcyg.czb.common.popup.DocStatisticsPopup;
import com.albefen.lcyg.czb.core.base.SimpleListDataActivity;
import com.albefen.lcyg.czb.core.base.DocStatistics;
import com.albefen.lcyg.czb.databinding.ActivityVipCkzdBinding;
import com.albefen.lcyg.czb.mvp.presenter.VipCkzdPresenter;
import com.albefen.lcyg.czb.mvp.view.PrintCallback;
import com.albefen.lcyg.czb.sale.activity.doc.SaleDocNetDetailActivity;
import com.albefen.lcyg.czb.sale.bean.SaleDoc;
import com.albefen.lcyg.czb.vip.activity.doc.VipHistoryDebtDocNetDetailActivity;
import com.albefen.lcyg.czb.vip.activity.doc.VipSettlementDocNetDetailActivity;
import com.albefen.lcyg.czb.vip.adapter.VipCkzdAdapter;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.fbj.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipCkzdActivity extends SimpleListDataActivity<SaleDoc, VipCkzdAdapter, ActivityVipCkzdBinding> implements PrintCallback {

    private Vip vip;
    private VipCkzdPresenter presenter;

    Drawable upArrow;
    Drawable downArrow;
    private boolean isMonthQuery = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_ckzd;
    }


    @Override
    protected void setupAdapter() {
        setAdapter(new VipCkzdAdapter(this, itemList));
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.common_tv) {
                DocItemData item = (DocItemData) itemList.get(position).getData();
                // A document whose qkPaidMoney is exactly zero does not open the settlement
                // screen.
                if (item.getQkPaidMoney().doubleValue() == 0.0) {
                    return;
                }
                SaleDoc sale = item.getSale();
                ActivityNavigator.start(this, VipCkzdJsdjActivity.class, new String[]{"SALE"}, new Object[]{sale}, false);
            }
        });
    }

    @Override
    protected void bindSummary() {
        if (statistics == null) return;
        // Null or unparseable values count as 0. The label reads "金额" with the real money only
        // when the sy, ty, sz, extra and qk figures are all zero. For example, if only qkMoney is
        // 12.5, it reads "总额" with the total.
        boolean syIsEmpty = NumberUtils.toDouble(statistics.getSyCount(), 0D) == 0 && NumberUtils.toDouble(statistics.getSyMoney(), 0D) == 0;
        boolean tyIsEmpty = NumberUtils.toDouble(statistics.getTyCount(), 0D) == 0 && NumberUtils.toDouble(statistics.getTyMoney(), 0D) == 0;
        boolean szIsEmpty = NumberUtils.toDouble(statistics.getSzMoney(), 0D) == 0;
        boolean extraIsEmpty = NumberUtils.toDouble(statistics.getExtraMoney(), 0D) == 0;
        boolean isEmpty = NumberUtils.toDouble(statistics.getQkMoney(), 0D) == 0;
        if (extraIsEmpty && syIsEmpty && tyIsEmpty && szIsEmpty && isEmpty) {
            TextColorHelper.setColorText(binding.totalMoneyTv, "金额: ", MoneyFormatter.format(statistics.getRealMoney()), R.color.colorRedDeep);
        } else {
            TextColorHelper.setColorText(binding.totalMoneyTv, "总额: ", MoneyFormatter.format(statistics.getTotalMoney()), R.color.colorRedDeep);
        }

    }

    @Override
    protected void requestData() {
        presenter.loadBill(lastId, vip.getId(), startTime, endTime, filterKey, isMonthQuery, pageSize);
    }

    @Override
    protected void init() {
        super.init();
        upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_arrow_top, null);
        downArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_arrow_bottom, null);
        binding.titleBar.monthQueryLayout.setVisibility(View.VISIBLE);
        binding.titleBar.monthQueryTv.setText("按月查询");
        // The title bar's right button runs queryByMonth.
        binding.titleBar.monthQueryLayout.setOnClickListener(view -> queryByMonth());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registration comes before the early return, so the unregister in onDestroy always has a
        // matching register.
        EventBus.getDefault().register(this);
        // The time range is set up before the VIP check, so it exists even when the screen exits
        // early.
        initTimeRange();
        vip = (Vip) getIntent().getSerializableExtra("VIP");
        if (vip == null) {
            UnitHelper.handleMissingData(this);
            return;
        }
        presenter = new VipCkzdPresenter(this, this);
        refresh();
    }

    @OnClick({R.id.total_money_tv, R.id.print_btn})
    public void onViewClicked(View view) {
        // ignore repeated fast clicks
        if (ClickFilter.aspectOf().isFastDoubleClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.total_money_tv:
                showStatistics();
                break;
            case R.id.print_btn:
                // When the server reports more records than are loaded, the full set is fetched
                // for printing. Otherwise the loaded list is printed directly with par 0.
                if (statistics.getRecordCount() != dataList.size()) {
                    presenter.loadPrintData(vip.getId(), startTime, endTime, isMonthQuery);
                } else {
                    printBill(dataList, statistics, 0);
                }
                break;
        }
    }

    private void showStatistics() {
        DocStatisticsPopup.showWithExtra(this, binding.anchorView, statistics, vip, startTime, endTime, DocType.VIP_CKZD, new StatisticsCallback(this));
    }

    @Override
    public void onDataLoaded(List<ListItem> data, List<SaleDoc> list, DocStatistics statistics) {
        super.onDataLoaded(data, list, statistics);
        // isMonthQuery holds only until a load returns. Later refreshes and pages are sent with
        // false.
        isMonthQuery = false;
    }

    @Override
    public void printBill(List<SaleDoc> list, DocStatistics statistics, double par) {
        if (list.isEmpty()) {
            showToast("暂无数据");
            return;
        }
        // The printed range runs from the created time of the first document to that of the last,
        // in list order.
        DocNoticeManager.getInstance().printVipCkzd(vip, list, statistics, DateFormatter.formatDateTime(list.get(0).getCreatedTime()), DateFormatter.formatDateTime(list.get(list.size() - 1).getCreatedTime()));
    }

    @Override
    protected void openDocDetail(int position) {
        // Out-of-range positions and items without DocItemData are ignored.
        if (position < 0 || position >= itemList.size()) return;
        SaleDoc doc = null;
        ListItem item = itemList.get(position);
        if (item.getData() instanceof DocItemData) {
            doc = ((DocItemData) item.getData()).getSale();
        }
        if (doc == null) return;
        // Basket and sale details receive the CKZD_TO_DETAIL skip mode. Settlement and debt
        // details get only the ID. Unlisted types open nothing.
        switch (DocType2.of(doc.getDocumentType())) {
            case SY:
            case TY:
            case SYFJ:
            case TYFJ:
                ActivityNavigator.start(this, BasketDocNetDetailActivity.class,
                        new String[]{"ID", "SKIP_MODE"},
                        new Object[]{doc.getId(), SkipMode2.CKZD_TO_DETAIL.ordinal()},
                        false);
                break;
            case XS:
            case XT:
            case XSFJ:
            case XTFJ:
                ActivityNavigator.start(this, SaleDocNetDetailActivity.class,
                        new String[]{"ID", "SKIP_MODE"},
                        new Object[]{doc.getId(), SkipMode2.CKZD_TO_DETAIL.ordinal()},
                        false);
                break;
            case HYJS:
            case HYTK:
            case HYCZ:
            case HYCZFJ:
            case HYJSFJ:
            case HYXDJS:
            case HYXDJSFJ:
                ActivityNavigator.start(this, VipSettlementDocNetDetailActivity.class,
                        new String[]{"ID"},
                        new Object[]{doc.getId()},
                        false);
                break;
            case HYQK:
            case HYQKFJ:
                ActivityNavigator.start(this, VipHistoryDebtDocNetDetailActivity.class,
                        new String[]{"ID"},
                        new Object[]{doc.getId()},
                        false);
                break;
        }
    }

    /**
     * Here the paging cursor is the id of the last loaded document, stored in lastId, not a
     * timestamp. It is null when nothing is loaded.
     */
    @Override
    protected void updateLastTimestamp() {
        if (dataList.isEmpty()) {
            lastId = null;
        } else {
            lastId = dataList.get(dataList.size() - 1).getId();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventCode event) {
        // A handled-document event refreshes the list, whether it arrives as a bare EventCode or
        // inside an EventMessage.
        if (event == EventCode.EVENT_HANDLE_DOC) {
            refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage event) {
        if (event.code == EventCode.EVENT_HANDLE_DOC) {
            refresh();
        }
    }
}
