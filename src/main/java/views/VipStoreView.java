package views;

import com.albefen.lcyg.czb.vip.bean.VipStore;
import com.albefen.lcyg.czb.common.enums.ChangeType;

import com.albefen.lcyg.czb.core.base.DataListener;

/**
 * One customer branch store: loaded, or created, updated or deleted.
 */
public interface VipStoreView extends DataListener {
    void onVipLoaded(VipStore store);

    void onItemChanged(VipStore store, ChangeType type);
}
