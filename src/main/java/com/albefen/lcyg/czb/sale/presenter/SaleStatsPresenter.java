/*
 * Fetches three sales summaries for a time range and turns each into a section of report rows for
 * the overview view. loadOverview starts the payment, customer and reversal requests together.
 * Each reply clears and refills its own list field, then refreshView joins the payment, member and
 * exception lists and hands them to the view. The screen is therefore redrawn once per reply, and
 * the sections keep a fixed order whatever order the replies arrive in. When a request fails and
 * silent is false, the matching build method fills that section from newly constructed entries
 * instead, and buildAllItems fills all three that way without any request.
 */
package com.albefen.lcyg.czb.sale.presenter;

import android.graphics.Color;

import com.albefen.lcyg.czb.common.bean.ReportItem;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.sale.bean.PayTypeItem;
import com.albefen.lcyg.czb.sale.bean.SaleStatItem;
import com.albefen.lcyg.czb.sale.bean.SaleStatItem2;
import com.albefen.lcyg.czb.sale.bean.SaleStatistic;
import com.albefen.lcyg.czb.sale.bean.SaleSummary;
import io.reactivex.disposables.Disposable;
import com.albefen.lcyg.czb.sale.view.SaleOverviewView;

import java.util.ArrayList;
import java.util.List;

public class SaleStatsPresenter extends ViewContainer<SaleOverviewView> {

    /**
     * Row lists, one per report section, owned by this presenter; each is cleared and rebuilt in
     * place by its load or build method and read together by refreshView.
     */
    private final List<ReportItem> paymentItems = new ArrayList<>();
    private final List<ReportItem> memberItems = new ArrayList<>();
    private final List<ReportItem> discountItems = new ArrayList<>();
    private final List<ReportItem> exceptionItems = new ArrayList<>();

    public SaleStatsPresenter(SaleOverviewView view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * Builds a new combined list on every call: payment rows first, then member rows, then
     * exception rows. Calling it after one section changes also redisplays the other two with
     * their current contents, even if their own requests have not replied yet.
     */
    private void refreshView() {
        List<ReportItem> datas = new ArrayList<>();
        datas.addAll(paymentItems);
        datas.addAll(memberItems);
        datas.addAll(exceptionItems);
        getView().showItems(datas);
    }

    /**
     * Requests reversal statistics for the range; the start and end strings go through DateUtils
     * before being sent as the st and et query parameters.
     */
    private void loadReverseOverview(final String startTime, final String endTime, final boolean silent) {
        ApiClient.getInstance().getWithParams("https://api.example/api/tenant/sales/reverse/overview", new String[]{"st", "et"}, new String[]{
                DateUtils.formatStartTime(startTime), DateUtils.formatEndTime(endTime, true)
        }).subscribe(new HttpObserver(presenter) {
            @Override
            protected void handleError(ApiError error) {
                // With silent set, a failed reply leaves the existing exception rows and the
                // screen as they were. Otherwise the section is rebuilt from newly constructed
                // entries and redrawn.
                if (!silent) {
                    buildExceptionItems();
                    refreshView();
                }
            }

            @Override
            protected void onStart(Disposable d) {
                // Not Needed
            }

            // Business-level error replies are ignored: no rows change and the view is not
            // refreshed.
            @Override
            protected void handleBusinessError(ApiResponse apiResponse) {
                // Not Needed
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                List<SaleStatistic> items = JsonUtils.toList(response.getData(), SaleStatistic.class);
                // Clearing first keeps a repeated load from stacking a second copy of the section.
                exceptionItems.clear();
                exceptionItems.add(new ReportItem(ReportItem.GROUP_TITLE, "异动操作"));
                // Totals are summed before any row is added, because the pie chart row carries
                // them and each item's share is measured against totalPrice.
                int totalCount = 0;
                double totalPrice = 0.0D;
                for (SaleStatistic item : items) {
                    totalCount += item.getRecordCount();
                    totalPrice = MoneyUtils.add(totalPrice, item.getSaleMoney());
                }
                exceptionItems.add(new ReportItem(ReportItem.PIE_CHART, items, totalCount, totalPrice));
                for (int i = 0, size = items.size(); i < size; i++) {
                    SaleStatistic item = items.get(i);
                    // Share of the total as a percentage: an item with 30 out of a 120 total gets
                    // 30 / 120 * 100 = 25 before MoneyUtils.round. A zero total gives every item 0
                    // instead of dividing by zero.
                    item.setScale(totalPrice == 0.0D ? 0.0D : MoneyUtils.round(item.getSaleMoney() / totalPrice * 100.0D));
                    // Colour comes from the item's position via CommonUtils.getChartColor, so a
                    // different reply order gives different colours to the same entries.
                    item.setColorRes(CommonUtils.getChartColor(i));
                    exceptionItems.add(new ReportItem(ReportItem.ITEM, item));
                }
                refreshView();
            }
        });
    }

    /**
     * Requests per-document-type payment summaries for the range, with the same st and et
     * parameters as the other loads.
     */
    private void loadPayOverview(final String startTime, final String endTime, final boolean silent) {
        ApiClient.getInstance().getWithParams("https://api.example/api/tenant/sales/pay/overview", new String[]{"st", "et"}, new String[]{
                DateUtils.formatStartTime(startTime), DateUtils.formatEndTime(endTime, true)
        }).subscribe(new HttpObserver(presenter) {
            @Override
            protected void handleError(ApiError error) {
                if (!silent) {
                    buildPaymentItems();
                    refreshView();
                }
            }

            @Override
            protected void onStart(Disposable d) {
                // Not Needed
            }

            @Override
            protected void handleBusinessError(ApiResponse apiResponse) {
                // Not Needed
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                List<SaleSummary> items = JsonUtils.toList(response.getData(), SaleSummary.class);
                paymentItems.clear();
                // Each summary's total is the sum of its sz, wzf, xj, ylk and zfb amounts; fsz is
                // left out of it, though it does count in the fourth bar below.
                for (SaleSummary item : items) {
                    item.setTotal(MoneyUtils.sum(item.getSz(), item.getWzf(), item.getXj(), item.getYlk(), item.getZfb()));
                }
                double wzfTotal = 0.0D;
                double zfbTotal = 0.0D;
                double xjTotal = 0.0D;
                double szTotal = 0.0D;
                double fszTotal = 0.0D;
                double ylkTotal = 0.0D;
                double allTotal = 0.0D;
                // Column totals across all summaries, accumulated with MoneyUtils.add rather than
                // plain double addition.
                for (SaleSummary item : items) {
                    xjTotal = MoneyUtils.add(xjTotal, item.getXj());
                    wzfTotal = MoneyUtils.add(wzfTotal, item.getWzf());
                    zfbTotal = MoneyUtils.add(zfbTotal, item.getZfb());
                    ylkTotal = MoneyUtils.add(ylkTotal, item.getYlk());
                    szTotal = MoneyUtils.add(szTotal, item.getSz());
                    fszTotal = MoneyUtils.add(fszTotal, item.getFsz());
                    allTotal = MoneyUtils.add(allTotal, item.getTotal());
                }
                // Five bars in a fixed order with fixed hex colours. The fourth bar combines the
                // sz and fsz column totals, so sz 10 and fsz 5 give a bar of 15.
                List<PayTypeItem> payTypeItems = new ArrayList<>(5);
                payTypeItems.add(new PayTypeItem("微支付", wzfTotal, "#2ec7c9"));
                payTypeItems.add(new PayTypeItem("支付宝", zfbTotal, "#b6a2de"));
                payTypeItems.add(new PayTypeItem("现金", xjTotal, "#77e097"));
                payTypeItems.add(new PayTypeItem("赊账", MoneyUtils.add(Double.valueOf(szTotal), Double.valueOf(fszTotal)), "#f7af31"));
                payTypeItems.add(new PayTypeItem("银联卡", ylkTotal, "#f45669"));
                paymentItems.add(new ReportItem(ReportItem.BAR_CHART, payTypeItems));
                // Each summary becomes a group of rows: a total row, a detail row only when the
                // document type is XS, a normal pay row and a line row. Two summaries, one of them
                // XS, therefore add 4 + 3 = 7 rows after the bar chart.
                for (SaleSummary item : items) {
                    paymentItems.add(new ReportItem(ReportItem.SALE_TOTAL, item));
                    if (BillType.XS.name().equals(item.getDocumentType())) {
                        paymentItems.add(new ReportItem(ReportItem.PAY_DETAIL_TYPE, item));
                    }
                    paymentItems.add(new ReportItem(ReportItem.PAY_NORMAL_ITEM, item));
                    paymentItems.add(new ReportItem(ReportItem.LINE_TYPE, item));
                }
                refreshView();
            }
        });
    }

    /**
     * Requests per-customer-group sales figures for the range, with the same st and et parameters
     * as the other loads.
     */
    private void loadVipOverview(final String startTime, final String endTime, final boolean silent) {
        ApiClient.getInstance().getWithParams("https://api.example/api/tenant/sales/pay/vip/overview", new String[]{"st", "et"}, new String[]{
                DateUtils.formatStartTime(startTime), DateUtils.formatEndTime(endTime, true)
        }).subscribe(new HttpObserver(presenter) {
            @Override
            protected void handleError(ApiError error) {
                if (!silent) {
                    buildMemberItems();
                    refreshView();
                }
            }

            @Override
            protected void onStart(Disposable d) {
                // Not Needed
            }

            @Override
            protected void handleBusinessError(ApiResponse apiResponse) {
                // Not Needed
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                List<SaleStatItem2> items = JsonUtils.toList(response.getData(), SaleStatItem2.class);
                // Clearing before the title is added keeps repeated loads from duplicating the
                // section.
                memberItems.clear();
                memberItems.add(new ReportItem(ReportItem.GROUP_TITLE, "销售统计"));
                double totalPrice = 0.0D;
                double totalProfit = 0.0D;
                int totalCount = 0;
                for (SaleStatItem2 item : items) {
                    totalCount += item.getRecordCount();
                    totalPrice = MoneyUtils.add(totalPrice, item.getSaleMoney());
                    totalProfit = MoneyUtils.add(totalProfit, item.getProfit());
                }
                // 全部客户
                SaleStatItem2 item = new SaleStatItem2();
                // The aggregate entry takes the summed count, money and profit and is appended to
                // the reply list itself, so it comes last both in the multi-bar chart data and in
                // the rows.
                item.setName("全部客户");
                item.setRecordCount(totalCount);
                item.setSaleMoney(totalPrice);
                item.setProfit(totalProfit);
                items.add(item);
                memberItems.add(new ReportItem(ReportItem.MULTI_BAR_CHART, items, totalCount, totalPrice, totalProfit));
                for (int i = 0; i < items.size(); i++) {
                    item = items.get(i);
                    // Scale is computed after the aggregate is appended. With entries of 30 and 90
                    // the total is 120, so the entries get 25 and 75 and the aggregate gets 100.
                    item.setScale(totalPrice == 0.0D ? 0.0D : MoneyUtils.round(item.getSaleMoney() / totalPrice * 100.0D));
                    // Every member row uses the same fixed colour, unlike the index-based pie
                    // colours.
                    item.setColorRes(Color.parseColor("#3965d3"));
                    memberItems.add(new ReportItem(ReportItem.SALE_VIP_ITEM, item));
                }
                refreshView();
            }
        });
    }

    /**
     * Fills the discount section with a title, a pie-chart row and one row per entry, using three
     * newly constructed entries coloured by index. The totals are whatever those entries' getters
     * return.
     */
    private void buildDiscountItems() {
        discountItems.clear();
        discountItems.add(new ReportItem(ReportItem.GROUP_TITLE, "折扣统计"));
        List<SaleStatItem> items = new ArrayList<>(3);
        double totalPrice = 0.0D;
        int totalCount = 0;
        for (int i = 0; i <= 2; i++) {
            SaleStatItem item = new SaleStatItem();
            totalCount += item.getRecordCount();
            totalPrice = MoneyUtils.add(totalPrice, item.getTotalMoney());
            item.setColorRes(CommonUtils.getChartColor(i));
            items.add(item);
        }
        discountItems.add(new ReportItem(ReportItem.PIE_CHART, items, totalCount, totalPrice));
        for (SaleStatItem item : items) {
            discountItems.add(new ReportItem(ReportItem.ITEM, item));
        }
    }

    /**
     * Builds the payment section without server data, from four newly constructed summaries typed
     * XS, HYJS, SR and ZC in that order. It then computes the same totals, bar chart and
     * per-summary rows as a successful pay load, so the layout matches. Only the XS summary gets a
     * detail row.
     */
    private void buildPaymentItems() {
        paymentItems.clear();
        List<SaleSummary> items = new ArrayList<>(4);
        for (int i = 0; i <= 3; i++) {
            SaleSummary item = new SaleSummary();
            if (i == 0) {
                item.setDocumentType(BillType.XS.name());
            } else if (i == 1) {
                item.setDocumentType(BillType.HYJS.name());
            } else if (i == 2) {
                item.setDocumentType(BillType.SR.name());
            } else {
                item.setDocumentType(BillType.ZC.name());
            }
            item.setTotal(MoneyUtils.sum(item.getSz(), item.getWzf(), item.getXj(), item.getYlk(), item.getZfb()));
            items.add(item);
        }
        double wzfTotal = 0.0D;
        double zfbTotal = 0.0D;
        double xjTotal = 0.0D;
        double szTotal = 0.0D;
        double fszTotal = 0.0D;
        double ylkTotal = 0.0D;
        double allTotal = 0.0D;
        for (SaleSummary item : items) {
            xjTotal = MoneyUtils.add(xjTotal, item.getXj());
            wzfTotal = MoneyUtils.add(wzfTotal, item.getWzf());
            zfbTotal = MoneyUtils.add(zfbTotal, item.getZfb());
            ylkTotal = MoneyUtils.add(ylkTotal, item.getYlk());
            szTotal = MoneyUtils.add(szTotal, item.getSz());
            fszTotal = MoneyUtils.add(fszTotal, item.getFsz());
            allTotal = MoneyUtils.add(allTotal, item.getTotal());
        }
        List<PayTypeItem> payTypeItems = new ArrayList<>(5);
        payTypeItems.add(new PayTypeItem("微支付", wzfTotal, "#2ec7c9"));
        payTypeItems.add(new PayTypeItem("支付宝", zfbTotal, "#b6a2de"));
        payTypeItems.add(new PayTypeItem("现金", xjTotal, "#77e097"));
        payTypeItems.add(new PayTypeItem("赊账", MoneyUtils.add(Double.valueOf(szTotal), Double.valueOf(fszTotal)), "#f7af31"));
        payTypeItems.add(new PayTypeItem("银联卡", ylkTotal, "#f45669"));
        paymentItems.add(new ReportItem(ReportItem.BAR_CHART, payTypeItems));
        for (SaleSummary item : items) {
            paymentItems.add(new ReportItem(ReportItem.SALE_TOTAL, item));
            if (BillType.XS.name().equals(item.getDocumentType())) {
                paymentItems.add(new ReportItem(ReportItem.PAY_DETAIL_TYPE, item));
            }
            paymentItems.add(new ReportItem(ReportItem.PAY_NORMAL_ITEM, item));
            paymentItems.add(new ReportItem(ReportItem.LINE_TYPE, item));
        }
    }

    /**
     * Builds the exception section from three newly constructed entries with index-based colours;
     * unlike the loaded version, it sets no scale on them.
     */
    private void buildExceptionItems() {
        exceptionItems.clear();
        exceptionItems.add(new ReportItem(ReportItem.GROUP_TITLE, "异动操作"));
        List<SaleStatistic> items = new ArrayList<>(3);
        double totalPrice = 0.0D;
        int totalCount = 0;
        for (int i = 0; i <= 2; i++) {
            SaleStatistic item = new SaleStatistic();
            totalCount += item.getRecordCount();
            totalPrice = MoneyUtils.add(totalPrice, item.getSaleMoney());
            item.setColorRes(CommonUtils.getChartColor(i));
            items.add(item);
        }
        exceptionItems.add(new ReportItem(ReportItem.PIE_CHART, items, totalCount, totalPrice));
        for (SaleStatistic item : items) {
            exceptionItems.add(new ReportItem(ReportItem.ITEM, item));
        }
    }

    /**
     * Builds the member section from three newly constructed entries, named in order as the two
     * customer groups and then the aggregate, all in the single member colour. The aggregate here
     * is an ordinary entry, not a computed sum.
     */
    private void buildMemberItems() {
        memberItems.clear();
        memberItems.add(new ReportItem(ReportItem.GROUP_TITLE, "销售统计"));
        List<SaleStatItem2> items = new ArrayList<>(3);
        double totalPrice = 0.0D;
        double totalProfit = 0.0D;
        int totalCount = 0;
        for (int i = 0; i <= 2; i++) {
            SaleStatItem2 item = new SaleStatItem2();
            totalCount += item.getRecordCount();
            totalPrice = MoneyUtils.add(totalPrice, item.getSaleMoney());
            totalProfit = MoneyUtils.add(totalProfit, item.getProfit());
            item.setColorRes(Color.parseColor("#3965d3"));
            if (i == 0) {
                item.setName("登记客户");
            } else if (i == 1) {
                item.setName("普通客户");
            } else {
                item.setName("全部客户");
            }
            items.add(item);
        }
        memberItems.add(new ReportItem(ReportItem.MULTI_BAR_CHART, items, totalCount, totalPrice, totalProfit));
        for (SaleStatItem2 item : items) {
            memberItems.add(new ReportItem(ReportItem.SALE_VIP_ITEM, item));
        }
    }

    /**
     * Fills all three displayed sections locally and redraws once, with no network calls.
     */
    public void buildAllItems() {
        buildPaymentItems();
        buildMemberItems();
        buildExceptionItems();
        refreshView();
    }

    /**
     * Starts the three requests back to back without waiting for any of them. Each reply redraws
     * on its own, so the view can show a mix of new and old sections until all three arrive. The
     * same silent flag governs the error handling of every section.
     */
    public void loadOverview(String startTime, String endTime, boolean silent) {
        loadPayOverview(startTime, endTime, silent);
        loadVipOverview(startTime, endTime, silent);
        loadReverseOverview(startTime, endTime, silent);
    }


}
