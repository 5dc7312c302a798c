/*
 * Describes one item of a shipping template as a serializable bean; ShipTemplate holds these in a
 * list.
 */
package app.ship;

import java.io.Serializable;

public class ShipItem implements Serializable {

    /**
     * All four fields are boxed, so each stays null until set, and callers unboxing
     * getDefaultFlag, getPx or getShipItemType without a check would throw.
     */
    private Boolean defaultFlag; //默认项
    private Integer px; //排序
    private String shipItemContent; //内容
    private Integer shipItemType; //类型

    public Boolean getDefaultFlag() {
        return defaultFlag;
    }

    public Integer getPx() {
        return px;
    }

    public String getShipItemContent() {
        return shipItemContent;
    }

    public Integer getShipItemType() {
        return shipItemType;
    }

    public void setDefaultFlag(Boolean defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    public void setPx(Integer px) {
        this.px = px;
    }

    public void setShipItemContent(String shipItemContent) {
        this.shipItemContent = shipItemContent;
    }

    public void setShipItemType(Integer shipItemType) {
        this.shipItemType = shipItemType;
    }
}
