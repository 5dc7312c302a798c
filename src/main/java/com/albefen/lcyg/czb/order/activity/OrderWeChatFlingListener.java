package com.albefen.lcyg.czb.order.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.albefen.lcyg.czb.core.utils.KeyboardUtils;

/**
 * A fling of the list drops the keyboard and the search box's focus; the list still flings.
 */
class OrderWeChatFlingListener extends RecyclerView.OnFlingListener {
    private final OrderWeChatActivity activity;

    OrderWeChatFlingListener(OrderWeChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onFling(int velocityX, int velocityY) {
        KeyboardUtils.hideKeyboard(activity.binding.recyclerView);
        activity.binding.findEt.clearFocus();
        return false;
    }
}
