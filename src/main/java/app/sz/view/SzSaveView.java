/*
 * View callback that receives a single SzRecord through its one method, showSzItem.
 */
package app.sz.view;

import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.sz.bean.SzRecord;

public interface SzSaveView extends DataListener {

    void showSzItem(SzRecord szRecord);
}
