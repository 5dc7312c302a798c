/*
 * Binds each row of a supplier statement list to its layout, choosing the layout by the row's view
 * type and reading every row's values from a DocItem. The constructor registers one layout per
 * type. convert fills the views for document titles, subtotals, product lines, basket lines, other
 * lines and settlement lines. Title rows register their debt label as a child click target, so the
 * hosting screen receives that tap through the adapter's child click listener.
 */
package com.albefen.lcyg.czb.supplier.adapter;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.PackagingType;
import com.albefen.lcyg.czb.support.util.MoneyFormatter;
import com.albefen.lcyg.czb.support.util.NumberUtils;
import com.albefen.lcyg.czb.support.util.UnitHelper;
import com.albefen.lcyg.czb.common.bean.DocItem;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseMultiItemQuickAdapter;
import com.albefen.lcyg.fbj.R;

import java.util.List;

public class SupplierCkzdAdapter extends ByBaseMultiItemQuickAdapter<MultiItem, BaseViewHolder> {

    /**
     * Right arrow drawn beside the debt label of a title row; it is loaded once here and shared by
     * all title rows.
     */
    private Drawable arrowIcon;

    public SupplierCkzdAdapter(BaseActivity activity, List<MultiItem> data) {
        super(activity, data);
        // Type 103 is registered, but convert has no case for it, so its layout is shown as
        // inflated with no data bound.
        addItemType(101, R.layout.item_c_doc_title);
        addItemType(102, R.layout.item_c_doc_bottom);
        addItemType(103, R.layout.item_c_sale_title);
        addItemType(104, R.layout.item_c_sale_content);
        addItemType(108, R.layout.item_c_settlement_content);
        // The statement presenter also sends basket rows (112, 107) and product separators (111).
        addItemType(112, R.layout.item_c_sale_other);
        addItemType(107, R.layout.item_c_basket_content);
        addItemType(111, R.layout.item_sale_doc_line);
        arrowIcon = activity.getResources().getDrawable(R.drawable.ic_arrow_right_thin);
    }

    @Override
    protected void convert(BaseViewHolder helper,
                           MultiItem item) {
        // Every row, whatever its type, must carry a DocItem, otherwise this cast throws
        // ClassCastException.
        DocItem data = (DocItem) item.getData();
        switch (helper.getItemViewType()) {
            case 101:
                UnitHelper.setDocTypeText((TextView) helper.getView(R.id.doc_type_tv), data.getDocType().getShortDesc());
                helper.setBackgroundRes(R.id.doc_type_tv, data.getDocType().getResId());

                helper.setText(R.id.time_tv, UnitHelper.formatTime(data.getRecordedTime()));

                // Visibility, color, typeface and size are reset on every bind because a recycled
                // view may still carry the enlarged bold style of a settled row.
                TextView common_tv = helper.getView(R.id.common_tv);
                common_tv.setVisibility(View.VISIBLE);
                common_tv.setTextColor(mContext.getResources().getColor(R.color.textColor));
                common_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                common_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.size_sp_16));

                // The arrow appears only when the paid amount is non-zero. It is cleared otherwise
                // so a recycled view does not keep it.
                if (data.getQkPaidMoney().doubleValue() != 0) {
                    common_tv.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowIcon, null);
                } else {
                    common_tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }

                // There are three outcomes. A null amount hides the label. Zero shows the settled
                // text, larger, bold and in the primary color. Any other amount is formatted with
                // a prefix: 35 on a JT document uses 退, and on any other type it uses 欠.
                if (data.getActualQkMoney() == null) {
                    common_tv.setVisibility(View.GONE);
                } else if (data.getActualQkMoney().doubleValue() == 0) {
                    common_tv.setText("已结清");
                    common_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.size_sp_20));
                    common_tv.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                    common_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    final String desc = data.getDocType() == BillType.JT ? "退" : "欠";
                    common_tv.setText(UnitHelper.formatDebtText(mContext, desc, data.getActualQkMoney()));
                }

                // The listener is added even when the label is gone; a gone view receives no taps.
                helper.addOnClickListener(R.id.common_tv);
                break;
            case 102:
                // The left text is hidden so only the subtotal shows. A non-null dzMoney is
                // printed as given; otherwise totalMoney is formatted.
                helper.setGone(R.id.bottom_left_tv, false);
                // Purchases carry their subtotal as totalMoney, settlements as dzMoney.
                helper.setText(R.id.bottom_right_tv, "小计: " + (data.getDzMoney() != null ? data.getDzMoney() : MoneyFormatter.format(data.getTotalMoney())));
                break;
            case 104:
                helper.setText(R.id.name_tv, data.getDzName());
                // Weight-packaged products show their weight in the count column; every other
                // packaging type shows the piece count.
                helper.setText(R.id.count_tv, MoneyFormatter.formatNumber(PackagingType.of(data.getSupplyMode()) == PackagingType.WEIGHT ? data.getWeight() : data.getCount()));
                helper.setText(R.id.price_tv, data.getDzPrice());
                helper.setText(R.id.money_tv, data.getDzMoney());

                final TextView countTv = helper.getView(R.id.count_tv);
                // A null unpack flag counts as false. The icon is cleared in that case so a
                // recycled row does not keep it.
                if (NumberUtils.toBoolean(data.getUnpackFlag(), false)) {
                    countTv.setCompoundDrawablesWithIntrinsicBounds(UnitHelper.getUnpackDrawable(mContext), null, null, null);
                } else {
                    countTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
                break;
            case 107:
                // Basket rows put name, count and price in one text, e.g. "Crate  3×2", and the
                // money in its own view.
                helper.setText(R.id.content_tv, data.getDzName()+"  "+data.getDzCount()+"×"+data.getDzPrice());
                helper.setText(R.id.money_tv, data.getDzMoney());
                break;
            case 112:
                // Other rows pack the whole calculation into one text, e.g. "Crate: 3×2=6".
                helper.setText(R.id.content_tv, data.getDzName()+": "+data.getDzCount()+"×"+data.getDzPrice()+"="+data.getDzMoney());
                break;
            case 108:
                helper.setText(R.id.pay_money_tv, data.getDesc());
                // The discount line is visible only when the discount is non-zero, but its text is
                // set in either case.
                helper.setVisible(R.id.discount_money_tv, data.getDiscountMoney().doubleValue() != 0);
                helper.setText(R.id.discount_money_tv, "抹零: " + MoneyFormatter.format(data.getDiscountMoney()));
                break;
        }
    }
}
