/*
 * Callback that receives the default shipping information loaded by ShipperDefaultPresenter.
 */
package com.albefen.lcyg.czb.sale.view;

import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.sale.bean.ShipInfo;

/**
 * View called back by ShipperDefaultPresenter.
 */
public interface ShipperView extends DataListener {
    void showShipInfo(ShipInfo shipInfo);
}
