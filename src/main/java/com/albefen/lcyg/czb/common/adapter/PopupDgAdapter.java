/*
 * Shows each Dg's name in a popup list, reusing the popup_item_employee row layout.
 */
package com.albefen.lcyg.czb.common.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseQuickAdapter;
import com.albefen.lcyg.czb.dg.bean.Dg;
import com.albefen.lcyg.fbj.R;

import java.util.List;

public class PopupDgAdapter extends ByBaseQuickAdapter<Dg, BaseViewHolder> {

    public PopupDgAdapter(BaseActivity context, @Nullable List<Dg> data) {
        super(context, R.layout.popup_item_employee, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Dg item) {
        // The row layout's root view must itself be a TextView, or this cast fails.
        TextView textView = (TextView) helper.itemView;
        textView.setText(item.getDgName());
    }

}
