package view;

import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.vip.bean.Vip;

import java.util.List;

/**
 * View of the order VipListPresenter: the first page of customers with the total, then appended pages.
 */
public interface VipListView extends DataListener {
    void showVips(List<Vip> vips, long total);

    void appendVips(List<Vip> vips);
}
