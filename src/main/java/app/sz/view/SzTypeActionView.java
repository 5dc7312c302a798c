/*
 * View callback that receives an SzType together with a ChangeType value that states which change
 * applies to it.
 */
package app.sz.view;

import com.albefen.lcyg.czb.common.enums.ChangeType;
import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.sz.bean.SzType;

public interface SzTypeActionView extends DataListener {

    void showTypeAction(SzType szType, ChangeType type);
}
