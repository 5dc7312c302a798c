/*
 * View callbacks that each receive a single SzRecord, delivered through either showDetail or
 * showEditor.
 */
package app.sz.view;

import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.sz.bean.SzRecord;

public interface SzDetailView extends DataListener {

    void showDetail(SzRecord szRecord);

    void showEditor(SzRecord szRecord);
}
