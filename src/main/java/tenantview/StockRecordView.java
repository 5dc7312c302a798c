package tenantview;

import com.albefen.lcyg.czb.common.bean.FileLink;
import com.albefen.lcyg.czb.core.base.DataListener;

/**
 * Receives the FileLink after it is added, updated or removed, with one callback per change.
 */
public interface StockRecordView extends DataListener {

    /**
     * 新增数据保存事件
     * @param fileLink 保存的数据
     */
    void showRecordAdded(FileLink fileLink);

    /**
     * 数据更新保存事件
     * @param fileLink 保存的数据
     */
    void showRecordUpdated(FileLink fileLink);

    /**
     * 数据删除保存事件
     * @param fileLink 保存的数据
     */
    void showRecordRemoved(FileLink fileLink);
}
