/*
 * Renders string keys as text rows. The row equal to the selected key gets the primary color and
 * the rest get the normal text color.
 */
package com.albefen.lcyg.czb.common.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.core.base.ByBaseQuickAdapter;
import com.albefen.lcyg.fbj.R;

import java.util.Objects;

public class SearchKeyItemAdapter extends ByBaseQuickAdapter<String,BaseViewHolder> {

    private String selectedKey;

    @Override
    protected void convert(BaseViewHolder holder, String key) {
        TextView tv = (TextView)holder.itemView;
        tv.setText(key);
        if (Objects.equals(key, selectedKey)) {
            tv.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        } else {
            tv.setTextColor(context.getResources().getColor(R.color.textColor));
        }
    }

    /**
     * Protected, so only subclasses or classes in this package can create one. It passes null for
     * both base constructor arguments.
     */
    protected SearchKeyItemAdapter() {
        super(null, null);
    }

    /**
     * Stores the new key and rebinds all rows so the highlight moves.
     */
    public void setSelectedKey(String selectedKey) {
        this.selectedKey = selectedKey;
        notifyDataSetChanged();
    }
}
