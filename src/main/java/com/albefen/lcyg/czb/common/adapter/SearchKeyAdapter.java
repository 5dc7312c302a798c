/*
 * Shows search keys as text rows and highlights the one key set through setSelectedKey in the
 * primary color. Every other row uses the grey text color.
 */
package com.albefen.lcyg.czb.common.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseQuickAdapter;
import com.albefen.lcyg.fbj.R;

import java.util.List;
import java.util.Objects;

public class SearchKeyAdapter extends ByBaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Compared with each item while binding. Null highlights no row unless an item is itself null,
     * because Objects.equals treats two nulls as equal.
     */
    private String selectedKey;

    public SearchKeyAdapter(BaseActivity activity, List<String> keys) {
        super(activity, R.layout.item_search_key, keys);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tv = (TextView)helper.itemView;
        tv.setText(item);
        if (Objects.equals(item, selectedKey)) {
            tv.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        } else {
            tv.setTextColor(context.getResources().getColor(R.color.textColor_999));
        }
    }

    public void setSelectedKey(String selectedKey) {
        this.selectedKey = selectedKey;
        // Rebinds every row so that both the old and the new selection repaint.
        notifyDataSetChanged();
    }
}
