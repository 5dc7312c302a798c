/*
 * Binds SzRecord rows from the network into item_sz_doc_net. It matches the local document adapter
 * except for the time label, which formatNetDocTime builds from the created and recorded times,
 * and for the detail view id.
 */
package com.albefen.lcyg.czb.sz.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseQuickAdapter;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.sz.bean.SzRecord;
import com.albefen.lcyg.fbj.R;

import java.util.List;

public class SzDocNetAdapter extends ByBaseQuickAdapter<SzRecord, BaseViewHolder> {

    public SzDocNetAdapter(BaseActivity context, List<SzRecord> data) {
        super(context, R.layout.item_sz_doc_net, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SzRecord item) {
        helper.setText(R.id.doc_time_tv, CommonUtils.formatNetDocTime(context, item.getCreatedTime(), item.getRecordedTime()));
        // The bill type is held as a string on the record and is turned into its short label
        // through BillType.of.
        helper.setText(R.id.doc_type_tv, BillType.of(item.getDocumentType()).getShortDesc());
        // The detail line joins the type name and the formatted pay money with a colon, e.g.
        // "Rent: " plus the amount.
        helper.setText(R.id.doc_detail_tv, item.getSzTypeName() + ": " + MoneyUtils.formatMoney(item.getPayMoney(), true));
    }
}
