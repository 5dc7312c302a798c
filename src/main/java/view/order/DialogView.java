/*
 * Listener that is asked to show or dismiss a dialog.
 */
package view.order;

import com.albefen.lcyg.czb.core.base.DataListener;

public interface DialogView extends DataListener {
    void showDialog();
    void dismissDialog();
}
