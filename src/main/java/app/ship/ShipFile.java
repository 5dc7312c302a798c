/*
 * Pairs an id with the address of one shipment file; ShipOrder keeps a list of these per order.
 */
package app.ship;

import java.io.Serializable;

public class ShipFile implements Serializable {

    private String id;
    private String shipFileUrl;

    public String getId() {
        return id;
    }

    public String getShipFileUrl() {
        return shipFileUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setShipFileUrl(String shipFileUrl) {
        this.shipFileUrl = shipFileUrl;
    }
}
