/*
 * Binds local SzRecord rows in item_sz_doc: formatDocTime builds a time label from the created and
 * recorded times, the bill type appears as its short description, and a money line joins the type
 * name and pay amount.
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

public class SzDocAdapter extends ByBaseQuickAdapter<SzRecord, BaseViewHolder> {
    
    public SzDocAdapter(BaseActivity context, List<SzRecord> data) {
        super(context, R.layout.item_sz_doc, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SzRecord item) {
        helper.setText(R.id.doc_time_tv, CommonUtils.formatDocTime(context, item.getCreatedTime(), item.getRecordedTime()));
        // The record stores the bill type as a string, so BillType.of converts it before the short
        // label is taken.
        helper.setText(R.id.doc_type_tv, BillType.of(item.getDocumentType()).getShortDesc());
        // For example, a record of type name "Rent" shows as "Rent: " followed by the formatted
        // pay money.
        helper.setText(R.id.doc_money_tv, item.getSzTypeName() + ": " + MoneyUtils.formatMoney(item.getPayMoney(), true));
    }
}
