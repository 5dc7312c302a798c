/*
 * Binds profit rows in two layouts: type 2 rows show a ProfitDetail's name and money in separate
 * fields, and type 7 title rows show "name: money" in one field. Money values in both layouts go
 * through MoneyFormatter.
 */
package com.albefen.lcyg.czb.inventory.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseMultiItemQuickAdapter;
import com.albefen.lcyg.czb.sale.bean.ProfitDetail;
import com.albefen.lcyg.czb.support.util.MoneyFormatter;
import com.albefen.lcyg.fbj.R;

import java.util.List;

public class TenantProfitAdapter extends
    ByBaseMultiItemQuickAdapter<MultiItem, BaseViewHolder> {

  public TenantProfitAdapter(BaseActivity activity, @Nullable List<MultiItem> items) {
    super(activity, items);
    // These codes must match the item type carried by each MultiItem, since convert switches on
    // the same numbers.
    addItemType(2, R.layout.item_tenant_profit_content);
    addItemType(7, R.layout.item_tenant_profit_title);
  }

  @Override
  protected void convert(BaseViewHolder helper, MultiItem item) {
    switch (helper.getItemViewType()) {
      case 2: {
        // Both row types cast the item data to ProfitDetail, so a MultiItem with other data fails
        // here with ClassCastException.
        ProfitDetail profitDetail = (ProfitDetail) item.getData();
        helper.setText(R.id.type_tv, profitDetail.getName());
        helper.setText(R.id.money_tv, MoneyFormatter.format(profitDetail.getMoney()));
        break;
      }
      case 7: {
        ProfitDetail profitDetail = (ProfitDetail) item.getData();
        helper.setText(R.id.total_money_tv,
            profitDetail.getName() + ": " + MoneyFormatter.format(profitDetail.getMoney()));
        break;
      }
      // Any other view type is left unbound.
      default:
        break;
    }
  }
}
