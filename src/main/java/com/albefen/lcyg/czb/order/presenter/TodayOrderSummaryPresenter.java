/*
 * Reads today's order summary from the local NoticeOrderStore without any network call. It passes
 * the first order in today's range and the number of orders in that range to the view's onHidden
 * callback, all on the calling thread.
 */
package com.albefen.lcyg.czb.order.presenter;

import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.order.bean.NoticeOrder;
import app.order.NoticeOrderStore;
import view.order.HiddenAware;

import java.util.Calendar;
import java.util.Date;

/**
 * 今日订单统计Presenter
 */
public class TodayOrderSummaryPresenter extends ViewContainer<HiddenAware> {

    public TodayOrderSummaryPresenter(HiddenAware view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * 读取今日的统计数据
     */
    public void loadTodaySummary() {
        Calendar now = Calendar.getInstance();
        // The month is shifted by one because Calendar counts months from zero. The range runs
        // from midnight to 23:59:59, the same bounds the batch ignore in
        // NoticeOrderActionPresenter uses when it rewrites stored orders.
        String date = now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-" +
                now.get(Calendar.DAY_OF_MONTH);
        Date start = DateUtils.parseDate(date + " 00:00:00");
        Date end = DateUtils.parseDate(date + " 23:59:59");
        NoticeOrderStore store = NoticeOrderStore.getInstance();
        NoticeOrder lastOrder = store.findFirstBetween(start, end);
        long total = store.countBetween(start, end);
        getView().onHidden(lastOrder, total);
    }

}
