package productview;

import contract.BaseContractView;

/**
 * Contract view that can be asked to redraw its UI.
 */
public interface RefreshableView extends BaseContractView{

    /**
     * 刷新UI
     */
    void refresh();
}
