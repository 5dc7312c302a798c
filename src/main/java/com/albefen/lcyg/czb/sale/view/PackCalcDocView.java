package com.albefen.lcyg.czb.sale.view;

import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.sale.bean.SaleBill;

import java.util.List;

/**
 * View called back by WeighOrderPresenter.
 */
public interface PackCalcDocView extends DataListener {
    void onLoaded(List<MultiItem> items, List<SaleBill> datas, StockSummary summary);

    void onOrderDeleted(SaleBill item);

    void onRefreshed(List<MultiItem> items, List<SaleBill> datas);

    void showOrders(List<MultiItem> dataList);
}
