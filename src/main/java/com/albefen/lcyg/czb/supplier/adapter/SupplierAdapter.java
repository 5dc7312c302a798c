/*
 * Binds each Supplier to an item_supplier row, showing its name, its code, its payable balance
 * with a "应付欠款" label, and its mobile phone, with an empty view shown when the list has no data.
 * Tapping the phone field dials the number through PhoneUtils2. Taps on more_tv go to the
 * adapter's child-click listener, so the hosting screen decides what "更多" or "明细" opens.
 */
package com.albefen.lcyg.czb.supplier.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseQuickAdapter;
import com.albefen.lcyg.czb.core.ui.EmptyViewBuilder;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.PhoneUtils2;
import com.albefen.lcyg.czb.supplier.bean.Supplier;
import com.albefen.lcyg.fbj.R;

import java.util.List;

public class SupplierAdapter extends ByBaseQuickAdapter<Supplier, BaseViewHolder> {

    public SupplierAdapter(BaseActivity context, List<Supplier> data) {
        super(context, R.layout.item_supplier, data);
        // The empty view is built once from the activity and shown by the adapter whenever the
        // supplier list is empty.
        setEmptyView(new EmptyViewBuilder(context).build());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Supplier item) {
        helper.setText(R.id.name_tv, item.getSupplierName());
        helper.setText(R.id.code_tv, item.getSupplierCode());
        helper.setText(R.id.balance_tv, "应付欠款: " + MoneyUtils.formatMoney(item.getAccountBalance()));
        helper.setText(R.id.phone_tv, item.getMobilePhone());
        // In this adapter library, setGone's flag means visible, so the phone view shows only when
        // a mobile number is present.
        helper.setGone(R.id.phone_tv, !TextUtils.isEmpty(item.getMobilePhone()));

        // 联系人
        helper.getView(R.id.phone_tv).setOnClickListener(v -> {
            // The supplier whose code is "0000" never dials, even if it has a number.
            if (TextUtils.equals(item.getSupplierCode(), "0000")) {
                return;
            }

            if (TextUtils.isEmpty(item.getMobilePhone())) {
                return;
            }

            PhoneUtils2.callPhone(context, item.getMobilePhone());
        });

        TextView moreTv = helper.getView(R.id.more_tv);
        // Both branches set the text because row views are recycled between suppliers; the "0000"
        // supplier gets "明细" and every other supplier gets "更多".
        if (TextUtils.equals(item.getSupplierCode(), "0000")) {
            moreTv.setText("明细");
        } else {
            moreTv.setText("更多");
        }

        helper.addOnClickListener(R.id.more_tv);
    }

}
