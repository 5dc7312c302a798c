/*
 * Serializable holder for one record: an id, a creation time kept both as a Date and as a long
 * timestamp, a ShipInfo stored as recentCar, a Supplier, an SzType and free text. Each field is
 * read and written only through plain getters and setters, with no checks, so unset fields stay at
 * Java defaults (null, or zero for the timestamp).
 */
package bean;

import com.albefen.lcyg.czb.supplier.bean.Supplier;
import com.albefen.lcyg.czb.sz.bean.SzType;

import java.io.Serializable;
import java.util.Date;

import ship.ShipInfo;

public class SupplyShipInfo implements Serializable {
    private String id;
    private long createdTimestamp;
    /**
     * Stored apart from createdTimestamp; setting either one never changes the other.
     */
    private Date createdTime;
    private ShipInfo recentCar;
    private Supplier supplier;
    private SzType szType;
    private String text;

    public Date getCreatedTime() {
        return createdTime;
    }

    public long getCreatedTimestamp() {
        return createdTimestamp;
    }

    public String getId() {
        return id;
    }

    public ShipInfo getRecentCar() {
        return recentCar;
    }

    public Supplier getSupplier() {
        return supplier;
    }

    public SzType getSzType() {
        return szType;
    }

    public String getText() {
        return text;
    }

    public void setCreatedTime(Date createdTime) {
        this.createdTime = createdTime;
    }

    public void setCreatedTimestamp(long createdTimestamp) {
        this.createdTimestamp = createdTimestamp;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRecentCar(ShipInfo recentCar) {
        this.recentCar = recentCar;
    }

    public void setSupplier(Supplier supplier) {
        this.supplier = supplier;
    }

    public void setSzType(SzType szType) {
        this.szType = szType;
    }

    public void setText(String text) {
        this.text = text;
    }
}
