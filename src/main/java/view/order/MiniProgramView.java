package view.order;

import com.albefen.lcyg.czb.core.base.DataListener;

/**
 * Listener that is asked to open a mini program at a given path.
 */
public interface MiniProgramView extends DataListener {
    void openMiniProgram(String path);
}
