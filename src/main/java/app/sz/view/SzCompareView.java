/*
 * View callback that receives two SzSummary values to compare, along with a changeFrom flag.
 */
package app.sz.view;

import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.sz.bean.SzSummary;

public interface SzCompareView extends DataListener {

    void showCompare(SzSummary from, SzSummary to, boolean changeFrom);
}
