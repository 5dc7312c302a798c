package com.albefen.lcyg.czb.vip.activity.other;

import androidx.recyclerview.widget.RecyclerView;

import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.KeyboardUtils;
import com.albefen.lcyg.czb.databinding.ActivityVipBillBinding;

/**
 * Set on the bill lists' recycler view: a fling hides the keyboard and takes the focus off the
 * search box. Returning false lets the list still scroll.
 */
class VipBillFlingListener extends RecyclerView.OnFlingListener {
    private final BaseActivity<ActivityVipBillBinding> activity;

    VipBillFlingListener(BaseActivity<ActivityVipBillBinding> activity) {
        this.activity = activity;
    }

    @Override
    public boolean onFling(int velocityX, int velocityY) {
        KeyboardUtils.hideKeyboard(activity.binding.recyclerView);
        activity.binding.findEt.clearFocus();
        return false;
    }
}
