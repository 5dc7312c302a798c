/*
 * Reports a single BasketType together with the ChangeType that applies to it, in addition to what
 * DataListener declares.
 */
package app.view;

import com.albefen.lcyg.czb.basket.bean.BasketType;
import com.albefen.lcyg.czb.common.enums.ChangeType;
import com.albefen.lcyg.czb.core.base.DataListener;

public interface BasketTypeStatusView extends DataListener {
    void showBasketTypeStatus(BasketType basketType, ChangeType changeType);
}
