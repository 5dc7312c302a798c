/*
 * UI callback that is handed the inventory check order after it has been saved.
 */
package productview;

import app.inventory.InventoryCheckOrder;

import com.albefen.lcyg.czb.core.base.DataListener;

public interface OrderEditView extends DataListener {

    /**
     * 单据保存事件
     * @param order 保存成功的单据对象
     */
    void onOrderSaved(InventoryCheckOrder order);
}
