/*
 * Handles taps on the summary toggle. It does nothing when the activity reports no records;
 * otherwise it expands the details if they are hidden and collapses them if they are visible.
 */
package com.albefen.lcyg.czb.inventory.activity;

import android.view.View;

import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import org.aspectj.lang.JoinPoint;

class SummaryToggleListener implements View.OnClickListener {

    final InventoryActivity activity;

    SummaryToggleListener(InventoryActivity activity) {
        this.activity = activity;
    }

    @Override
    @NoFastClick
    public void onClick(View view) {
        if (!activity.canToggleBottom()) return;
        activity.setBottomExpanded(activity.binding.statDetailText.getVisibility() != View.VISIBLE);
    }

    static final void onClick_aroundBody0(SummaryToggleListener listener, View view, JoinPoint joinPoint) {
        listener.onClick(view);
    }
}
