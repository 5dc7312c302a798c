/*
 * Binds each selected supplier row: name, phone, payable balance, and one most-recent-activity
 * time. The label and date field of that time depend on selectedType. selectedType is set through
 * setSelectedType and compared with SelectRoute ordinals inside convert, so the route must be set
 * before rows are bound if they are to show the right time.
 */
package com.albefen.lcyg.czb.supplier.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.common.enums.SelectRoute;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseQuickAdapter;
import com.albefen.lcyg.czb.core.ui.EmptyViewBuilder;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.supplier.bean.Supplier;
import com.albefen.lcyg.fbj.R;

import java.util.List;

/**
 * @Description: 供商已选择的列表
 */
public class SupplierSelectedAdapter extends ByBaseQuickAdapter<Supplier, BaseViewHolder> {
    private int selectedType;
    public SupplierSelectedAdapter(BaseActivity activity, List<Supplier> data) {
        super(activity, R.layout.item_vip_supplier_selected, data);
        // An empty-state view is installed so an empty list shows a placeholder instead of a blank
        // area.
        View view = new EmptyViewBuilder(activity).build();
        setEmptyView(view);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Supplier item) {
        helper.setText(R.id.name_tv, item.getSupplierName());
        // The phone view is hidden when the number is empty.
        helper.setText(R.id.phone_tv, item.getMobilePhone())
                .setGone(R.id.phone_tv, !TextUtils.isEmpty(item.getMobilePhone()));
        helper.setText(R.id.account_balance_tv, "应付欠款: " + MoneyUtils.formatMoney(item.getAccountBalance()));
        // Matching is by ordinal. A field left at 0 picks whichever SelectRoute has ordinal 0, and
        // reordering the enum changes which label appears. Any other route falls through to the
        // last purchase time.
        if (selectedType == SelectRoute.BASKET_TO_SELECT.ordinal()) {
            helper.setText(R.id.time_tv, "最近押筐: " + DateUtils.formatDateTime(item.getLastYkTime()));
        } else if (selectedType == SelectRoute.BASKET_RETURN_TO_SELECT.ordinal()) {
            helper.setText(R.id.time_tv, "最近退筐: " + DateUtils.formatDateTime(item.getLastTkTime()));
        } else {
            helper.setText(R.id.time_tv, "最近购货: " + DateUtils.formatDateTime(item.getLastSuppliedTime()));
        }
    }

    /**
     * 设置状态类型
     * @param type type
     */
    public void setSelectedType(int type) {
        // Rows already on screen keep their old label until the adapter binds them again.
        this.selectedType = type;
    }
}
