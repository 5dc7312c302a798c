/*
 * UI callback that receives an inventory check order so its details can be displayed.
 */
package productview;

import app.inventory.InventoryCheckOrder;

import com.albefen.lcyg.czb.core.base.DataListener;

public interface OrderDetailView  extends DataListener {

    /**
     * 显示单据信息
     * @param order 单据
     */
    void showOrderDetail(InventoryCheckOrder order);
}
