package views;

import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.czb.common.enums.ChangeType;

import com.albefen.lcyg.czb.core.base.DataListener;

/**
 * One customer: loaded by id, or created, updated or deleted.
 */
public interface VipView extends DataListener {
    void onVipLoaded(Vip vip);

    void onVipChanged(Vip vip, ChangeType type);
}
