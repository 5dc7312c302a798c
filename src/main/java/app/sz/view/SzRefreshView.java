/*
 * View callback that receives a list of SzRecord entries through its one method, showSzRefresh.
 */
package app.sz.view;

import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.sz.bean.SzRecord;

import java.util.List;

public interface SzRefreshView extends DataListener {

    void showSzRefresh(List<SzRecord> list);
}
