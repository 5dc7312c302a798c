/*
 * Binds a two-kind payment summary list: per-member rows and a JS totals row. Each item carries a
 * VipPaymentSummary, and the item type decides which of its fields are read. Member rows register
 * a click on the name view, which the hosting screen receives through the adapter's child-click
 * callback; the totals row registers none. An empty-state view is installed at construction, so an
 * empty list shows a placeholder.
 */
package com.albefen.lcyg.czb.vip.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseMultiItemQuickAdapter;
import com.albefen.lcyg.czb.core.ui.EmptyViewBuilder;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.vip.bean.VipPaymentSummary;
import com.albefen.lcyg.fbj.R;

import java.util.List;

public class VipPaySummaryAdapter extends ByBaseMultiItemQuickAdapter<MultiItem, BaseViewHolder> {

    // Item view types
    private static final int VIP_PAY_SUMMARY = 2;
    private static final int VIP_PAY_SUMMARY_JS = 3;

    public VipPaySummaryAdapter(BaseActivity context, @Nullable List<MultiItem> data) {
        super(context, data);

        addItemType(VIP_PAY_SUMMARY, R.layout.item_vip_pay_summary);
        addItemType(VIP_PAY_SUMMARY_JS, R.layout.item_vip_pay_summary_js);

        setEmptyView(new EmptyViewBuilder(context).build());
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItem item) {
        // Each amount is read through getMoney() on a nested object and then formatted, so a null
        // nested object on the summary makes binding throw NullPointerException.
        switch (helper.getItemViewType()) {
            case VIP_PAY_SUMMARY_JS:
                VipPaymentSummary js = (VipPaymentSummary) item.getData();
                helper.setText(R.id.js_xj_tv, MoneyUtils.formatMoney(js.getXj().getMoney()));
                helper.setText(R.id.js_zfb_tv, MoneyUtils.formatMoney(js.getZfb().getMoney()));
                helper.setText(R.id.js_wzf_tv, MoneyUtils.formatMoney(js.getWzf().getMoney()));
                helper.setText(R.id.js_ylk_tv, MoneyUtils.formatMoney(js.getYlk().getMoney()));
                break;
            case VIP_PAY_SUMMARY:
                VipPaymentSummary data = (VipPaymentSummary) item.getData();
                // The position comes from the data itself, not from the adapter position, so
                // numbering follows whatever order the summary was built in.
                helper.setText(R.id.position_tv, String.valueOf(data.getPosition()));
                helper.setText(R.id.vip_tv, data.getVipName());
                helper.setText(R.id.doc_sz_tv, MoneyUtils.formatMoney(data.getSz().getMoney()));
                helper.setText(R.id.doc_xj_tv, MoneyUtils.formatMoney(data.getXjxs().getMoney()));
                helper.setText(R.id.doc_zfb_tv, MoneyUtils.formatMoney(data.getZfbxs().getMoney()));
                helper.setText(R.id.doc_wzf_tv, MoneyUtils.formatMoney(data.getWzfxs().getMoney()));
                helper.setText(R.id.doc_ylk_tv, MoneyUtils.formatMoney(data.getYlkxs().getMoney()));
                // Only the name view is registered as a child click target on member rows.
                helper.addOnClickListener(R.id.vip_tv);
                break;
            default:
        }
    }
}
