/*
 * View callback that receives one list of SzType entries together with a StockSummary for that
 * page.
 */
package app.sz.view;

import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.sz.bean.SzType;

import java.util.List;

public interface SzTypePageView extends DataListener {

    void showSzPage(List<SzType> list, StockSummary summary);
}
