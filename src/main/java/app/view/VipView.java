package app.view;

import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.vip.bean.Vip;

/**
 * View of app.presenter3.VipPresenter: one vip loaded by code.
 */
public interface VipView extends DataListener {
    void showVip(Vip vip);
}
