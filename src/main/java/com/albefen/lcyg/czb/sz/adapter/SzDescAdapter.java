/*
 * Binds SzDocument rows for a description dialog, showing a position number and the description,
 * and reports taps on each row's delete and submit buttons to the adapter's child-click listener.
 */
package com.albefen.lcyg.czb.sz.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseQuickAdapter;
import com.albefen.lcyg.czb.sz.bean.SzDocument;
import com.albefen.lcyg.fbj.R;

import java.util.List;

public class SzDescAdapter extends ByBaseQuickAdapter<SzDocument, BaseViewHolder> {

    public SzDescAdapter(BaseActivity context, List<SzDocument> data) {
        super(context, R.layout.dialog_item_sz_desc, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SzDocument item) {
        // Layout position is zero-based, so the first row shows "1" and the fifth shows "5".
        helper.setText(R.id.position_tv, String.valueOf(helper.getLayoutPosition() + 1));
        helper.setText(R.id.content_tv, item.getDescription());
        // Both buttons share one child-click listener, which tells them apart by view id.
        helper.addOnClickListener(R.id.delete_btn, R.id.submit_btn);
    }
}
