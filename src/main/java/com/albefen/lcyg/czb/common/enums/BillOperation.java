/*
 * Names the kinds of bill operation with their display texts; SALE and SALE_AI share one text, as
 * do SUPPLY_RETURN_REVISE and SALE_RETURN_REVISE.
 */
package com.albefen.lcyg.czb.common.enums;

public enum BillOperation {
    SUPPLY("商品进货"),SUPPLY_REVISE("进货修改"),SUPPLY_RETURN("商品退货"),SUPPLY_RETURN_REVISE("退货修改"),
    SALE("销售收银"),SALE_AI("销售收银"),SALE_REVISE("销售修改"),SALE_GD_REVISE("挂单修改"),SALE_PH_KD_REVISE("配货开单修改"),SALE_AGAIN("重录销售"),AI_SALE("语音开单"),
    SALE_RETURN("销售退货"),SALE_RETURN_REVISE("退货修改"),SALE_RETURN_AGAIN("重录退货"),SALE_PUT("挂单");

    private final String desc;

    BillOperation(String desc) {
        this.desc = desc;
    }

    /**
     * Matches on declaration position, so reordering or inserting constants changes what stored
     * numbers mean; an index outside 0 to 14, such as -1 or 15, yields SALE.
     */
    public static BillOperation of(int i){
        for (BillOperation value : BillOperation.values()) {
            if (i == value.ordinal()){
                return value;
            }
        }
        return SALE;
    }

    public String getDesc() {
        return desc;
    }
}
