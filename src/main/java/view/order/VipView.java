/*
 * Listener that receives Vip lists, either with a total count of type long or on their own.
 */
package view.order;

import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.vip.bean.Vip;

import java.util.List;

public interface VipView extends DataListener {
    void showVipPage(List<Vip> data, long total);
    void showVips(List<Vip> data);
}
