package view.order;

import com.albefen.lcyg.czb.core.base.DataListener;

/**
 * Listener that is handed the address of a mini program code image.
 */
public interface MiniProgramView extends DataListener {
    void showWxaCode(String url);
}
