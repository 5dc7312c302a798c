/*
 * Callback with three separate signals, for temp single saved, ph saved and temp single updated,
 * and each one carries the affected record.
 */
package com.albefen.lcyg.czb.sale.view;

import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;

/**
 * View called back by SalePhPresenter.
 */
public interface SaleCallback2 extends DataListener {
    void onTempSingleSaved(SaleRecord record);

    void onPhSaved(SaleRecord record);

    void onTempSingleUpdated(SaleRecord record);
}
