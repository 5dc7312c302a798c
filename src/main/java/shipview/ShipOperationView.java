package shipview;

import com.albefen.lcyg.czb.core.base.DataListener;

/**
 * View of ShipOperationPresenter: complete, withdraw, void or reassign done.
 */
public interface ShipOperationView extends DataListener {
    void onOperationSucceeded();
}
