/*
 * Callbacks for list refreshes and clears, single ApiResponse records added or removed, and error,
 * message and title text.
 */
package com.albefen.lcyg.czb.core.base;

public interface DataListener {
    void onRefresh();
    void onClear();
    void onItemAdded(ApiResponse record);
    void onItemRemoved(ApiResponse record);
    void onError2(String message);
    void onMessage(String message);
    void onTitleChanged(String message);
}
