/*
 * Serializable bean for a shipping template, holding an id, an enable flag and the items it
 * contains.
 */
package app.ship;

import java.io.Serializable;
import java.util.List;

public class ShipTemplate implements Serializable {

    private String id;
    private Boolean shipEnableFlag; //发货启用标识
    /**
     * Stored and returned as the same list reference with no sorting here, so any ordering by
     * ShipItem px has to be done by callers.
     */
    private List<ShipItem> shipItemList; //派送模板项

    public String getId() {
        return id;
    }

    public Boolean getShipEnableFlag() {
        return shipEnableFlag;
    }

    public List<ShipItem> getShipItemList() {
        return shipItemList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setShipEnableFlag(Boolean shipEnableFlag) {
        this.shipEnableFlag = shipEnableFlag;
    }

    public void setShipItemList(List<ShipItem> shipItemList) {
        this.shipItemList = shipItemList;
    }
}
