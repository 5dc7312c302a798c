/*
 * View callback that receives three lists in one showOverview call: MultiItem entries, SzSummary
 * values and SzTypeSummary values, all delivered together.
 */
package app.sz.view;

import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.sz.bean.SzSummary;
import com.albefen.lcyg.czb.sz.bean.SzTypeSummary;

import java.util.List;

public interface SzOverviewView extends DataListener {

    void showOverview(List<MultiItem> list, List<SzSummary> summaries, List<SzTypeSummary> typeSummaries);
}
