package orderview;

import com.albefen.lcyg.czb.core.base.DataListener;

/**
 * View of the pending online orders: one order's state changed, or all of today's were ignored.
 */
public interface OrderActionView extends DataListener {
    void onStateUpdated();

    void onOrdersUpdated();
}
