/*
 * View callback that receives a list of SzType entries through its one method, showTypes.
 */
package app.sz.view;

import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.sz.bean.SzType;

import java.util.List;

public interface SzTypeListView extends DataListener {

    void showTypes(List<SzType> types);
}
