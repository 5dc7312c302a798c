package view;

import app.view.SupplyShipView;

/**
 * View of SupplyShipEditPresenter: a carrier loaded or saved.
 */
public interface SupplyShipEditView extends SupplyShipView {
    void onSaved();
}
