package type;

/**
 * Kinds of recently used entries: purchase suppliers and car numbers, income and expense names,
 * and the notes of sales, picking orders and weigh orders.
 */
public enum RecentDataType {
    JH_SUPPLIER,
    JH_SHIP_CAR_NO,
    SR,
    ZC,
    XS_DESC,
    GD_DESC,
    WEIGH_ORDER_DESC
}
