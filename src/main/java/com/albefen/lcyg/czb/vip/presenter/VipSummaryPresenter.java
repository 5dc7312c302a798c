/*
 * Loads per-member payment summaries for a date range and builds both list rows and per-pay-type
 * totals for the VipPaySummaryView. Each returned VipPaymentSummary is numbered from 1 and added
 * twice to a MultiItem list. Its nine PayType sub-details are summed into a LinkedHashMap keyed by
 * PayType. After onRefresh, the view receives the raw items, the row list and the totals together;
 * onStart clears the view unless the load is silent.
 */
package com.albefen.lcyg.czb.vip.presenter;

import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.common.enums.PayType;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.vip.bean.PayDetail;
import com.albefen.lcyg.czb.vip.bean.VipPaymentSummary;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import views.VipPaySummaryView;

/**
 * 会员结算记录汇总
 */
public class VipSummaryPresenter extends ViewContainer<VipPaySummaryView> {

    public VipSummaryPresenter(VipPaySummaryView summaryView, BaseActivity activity) {
        super(summaryView, activity);
    }

    public void loadVipSummary(final String startTime, final String endTime, final boolean silent) {
        // Both bounds are converted and sent on every call, so there is no open-ended range here,
        // unlike the empty check in the sale list query.
        ApiClient.getInstance().getWithParams("https://api.service.example/api/tenant/sales/pay/vips", new String[] {"st", "et"},
                new String[] {DateUtils.toStartTime(startTime), DateUtils.toEndTime(endTime, true)}).subscribe(new HttpObserver(presenter) {
            @Override
            protected void handleError(ApiError error) {
                getView().onRefresh();
                getView().onTitleChanged(error.getMsg());
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                List<VipPaymentSummary> items = JsonUtils.toList(response.getData(), VipPaymentSummary.class);
                List<MultiItem> datas = new ArrayList<>();
                int position = 0;
                // 每条汇总对应两个列表项:类型2为汇总行,类型3为明细行
                for (VipPaymentSummary summary : items) {
                    // The pre-increment numbers summaries from 1. For example, 3 summaries get
                    // positions 1, 2, 3, and datas holds 6 items with types 2, 3, 2, 3, 2, 3.
                    summary.setPosition(++position);
                    datas.add(new MultiItem(2, summary));
                    datas.add(new MultiItem(3, summary));
                }
                // LinkedHashMap keeps insertion order, and every pass inserts the types in the
                // same fixed order, so the map iterates SZ, XJ, ZFB, WZF, YLK, XJXS, ZFBXS, WZFXS,
                // YLKXS. With no summaries the loop never runs, and the view gets an empty map
                // rather than zero totals.
                Map<PayType, PayDetail> statistics = new LinkedHashMap<>();
                for(VipPaymentSummary summary : items) {
                    // Each total reads the detail already stored for its type, starting from a new
                    // PayDetail named after the type. It adds this summary's money and order
                    // count, then puts the detail back. Every summary therefore needs non-null
                    // sub-details for all nine types.
                    PayDetail szDetail = NullSafe.firstNonNull(statistics.get(PayType.SZ), new PayDetail(PayType.SZ.name()));
                    // Money is summed through MoneyUtils.add. For example, two summaries with SZ
                    // money 10.5 and 4.5 and order counts 2 and 1 end with an SZ total of 15 and a
                    // count of 3.
                    szDetail.setMoney(MoneyUtils.add(szDetail.getMoney(), summary.getSz().getMoney()));
                    szDetail.setOrderCount(szDetail.getOrderCount() + summary.getSz().getOrderCount());
                    // On the first pass this put inserts the new detail; later passes store the
                    // same object again.
                    statistics.put(PayType.SZ, szDetail);

                    PayDetail xjDetail = NullSafe.firstNonNull(statistics.get(PayType.XJ), new PayDetail(PayType.XJ.name()));
                    xjDetail.setMoney(MoneyUtils.add(xjDetail.getMoney(), summary.getXj().getMoney()));
                    xjDetail.setOrderCount(xjDetail.getOrderCount() + summary.getXj().getOrderCount());
                    statistics.put(PayType.XJ, xjDetail);

                    PayDetail zfbDetail = NullSafe.firstNonNull(statistics.get(PayType.ZFB), new PayDetail(PayType.ZFB.name()));
                    zfbDetail.setMoney(MoneyUtils.add(zfbDetail.getMoney(), summary.getZfb().getMoney()));
                    zfbDetail.setOrderCount(zfbDetail.getOrderCount() + summary.getZfb().getOrderCount());
                    statistics.put(PayType.ZFB, zfbDetail);

                    PayDetail wzfDetail = NullSafe.firstNonNull(statistics.get(PayType.WZF), new PayDetail(PayType.WZF.name()));
                    wzfDetail.setMoney(MoneyUtils.add(wzfDetail.getMoney(), summary.getWzf().getMoney()));
                    wzfDetail.setOrderCount(wzfDetail.getOrderCount() + summary.getWzf().getOrderCount());
                    statistics.put(PayType.WZF, wzfDetail);

                    PayDetail ylkDetail = NullSafe.firstNonNull(statistics.get(PayType.YLK), new PayDetail(PayType.YLK.name()));
                    ylkDetail.setMoney(MoneyUtils.add(ylkDetail.getMoney(), summary.getYlk().getMoney()));
                    ylkDetail.setOrderCount(ylkDetail.getOrderCount() + summary.getYlk().getOrderCount());
                    statistics.put(PayType.YLK, ylkDetail);

                    PayDetail xjxsDetail = NullSafe.firstNonNull(statistics.get(PayType.XJXS), new PayDetail(PayType.XJXS.name()));
                    xjxsDetail.setMoney(MoneyUtils.add(xjxsDetail.getMoney(), summary.getXjxs().getMoney()));
                    xjxsDetail.setOrderCount(xjxsDetail.getOrderCount() + summary.getXjxs().getOrderCount());
                    statistics.put(PayType.XJXS, xjxsDetail);

                    PayDetail zfbxsDetail = NullSafe.firstNonNull(statistics.get(PayType.ZFBXS), new PayDetail(PayType.ZFBXS.name()));
                    zfbxsDetail.setMoney(MoneyUtils.add(zfbxsDetail.getMoney(), summary.getZfbxs().getMoney()));
                    zfbxsDetail.setOrderCount(zfbxsDetail.getOrderCount() + summary.getZfbxs().getOrderCount());
                    statistics.put(PayType.ZFBXS, zfbxsDetail);

                    PayDetail wzfxsDetail = NullSafe.firstNonNull(statistics.get(PayType.WZFXS), new PayDetail(PayType.WZFXS.name()));
                    wzfxsDetail.setMoney(MoneyUtils.add(wzfxsDetail.getMoney(), summary.getWzfxs().getMoney()));
                    wzfxsDetail.setOrderCount(wzfxsDetail.getOrderCount() + summary.getWzfxs().getOrderCount());
                    statistics.put(PayType.WZFXS, wzfxsDetail);

                    // This is the last of the nine identical blocks; a new pay type needs its own
                    // block here and its own getter on VipPaymentSummary to appear in the totals.
                    PayDetail ylkxsDetail = NullSafe.firstNonNull(statistics.get(PayType.YLKXS), new PayDetail(PayType.YLKXS.name()));
                    ylkxsDetail.setMoney(MoneyUtils.add(ylkxsDetail.getMoney(), summary.getYlkxs().getMoney()));
                    ylkxsDetail.setOrderCount(ylkxsDetail.getOrderCount() + summary.getYlkxs().getOrderCount());
                    statistics.put(PayType.YLKXS, ylkxsDetail);
                }
                // onRefresh runs before showSummary, the same order as in the error paths.
                getView().onRefresh();
                getView().showSummary(items, datas, statistics);
            }

            @Override
            protected void handleBusinessError(ApiResponse response) {
                getView().onRefresh();
                getView().onItemAdded(response);
            }

            @Override
            protected void onStart(Disposable d) {
                // Silent reloads keep the current rows; otherwise the view is cleared before the
                // request is sent.
                if(!silent) {
                    getView().onClear();
                }
            }
        });
    }
}
