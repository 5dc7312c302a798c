/*
 * Binds a member's document list much like the other document adapters. Its title rows show the
 * actual outstanding amount, a settled state, and an arrow when payments exist. Type 101 rows
 * fully restyle one text view on every bind, because recycled rows carry styles from earlier
 * documents. Taps on that text reach the host through the adapter's child-click callback. Types
 * 103 and 106 have layouts but no binding.
 */
package com.albefen.lcyg.czb.vip.adapter;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.support.util.UnitHelper;
import com.albefen.lcyg.czb.support.util.NumberUtils;
import com.albefen.lcyg.czb.support.util.MoneyFormatter;
import com.albefen.lcyg.czb.common.bean.DocItem;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseMultiItemQuickAdapter;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.fbj.R;

import java.util.List;

public class VipCkzdAdapter extends ByBaseMultiItemQuickAdapter<MultiItem, BaseViewHolder> {
    /**
     * Loaded once in the constructor and reused on every title row that shows the arrow.
     */
    private Drawable arrowDrawable;

    public VipCkzdAdapter(BaseActivity activity, List<MultiItem> data) {
        super(activity, data);
        addItemType(101, R.layout.item_c_doc_title);
        addItemType(102, R.layout.item_c_doc_bottom);
        addItemType(103, R.layout.item_c_sale_title);
        addItemType(104, R.layout.item_c_sale_content);
        addItemType(105, R.layout.item_c_sale_peel);
        addItemType(106, R.layout.item_c_basket_title);
        addItemType(107, R.layout.item_c_basket_content);
        addItemType(108, R.layout.item_c_settlement_content);
        // Resolved from the activity's resources at construction, so the adapter needs a live
        // activity when it is built.
        this.arrowDrawable = activity.getResources().getDrawable(R.drawable.ic_arrow_right_thin);
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    protected void convert(BaseViewHolder helper, MultiItem item) {
        DocItem data = (DocItem) item.getData();
        switch (helper.getItemViewType()) {
            case 101: {
                UnitHelper.setDocTypeText(helper.getView(R.id.doc_type_tv), data.getDocType().getShortDesc());
                helper.setBackgroundRes(R.id.doc_type_tv, data.getDocType().getResId());
                helper.setText(R.id.time_tv, UnitHelper.formatDocTime(data.getCreatedTime()));
                TextView commonTv = helper.getView(R.id.common_tv);
                // reset the style a recycled view may still carry from a settled document
                commonTv.setVisibility(View.VISIBLE);
                commonTv.setTextColor(mContext.getResources().getColor(R.color.textColor));
                commonTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                commonTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.size_sp_16));
                // The arrow marks documents with any paid amount. For example, 0 paid shows no
                // arrow, while 10 paid shows it.
                if (data.getQkPaidMoney().doubleValue() != 0.0) {
                    commonTv.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDrawable, null);
                } else {
                    commonTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
                // A null actual amount hides the text. The old text stays in place but unseen, and
                // the visibility reset above shows the view again on the next bind.
                if (data.getActualQkMoney() == null) {
                    commonTv.setVisibility(View.GONE);
                } else if (data.getActualQkMoney().doubleValue() == 0.0) {
                    commonTv.setText("已结清");
                    commonTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.size_sp_20));
                    commonTv.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                    commonTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    String moneyTypeDesc = "欠";
                    // Here only XT, not TY, forces "退", and so does a negative amount such as -15.
                    // Otherwise the prefix stays "欠".
                    if (data.getDocType() == BillType.XT || data.getActualQkMoney().doubleValue() < 0.0) {
                        moneyTypeDesc = "退";
                    }
                    commonTv.setText(UnitHelper.formatPrefixedMoney(mContext, moneyTypeDesc, data.getActualQkMoney()));
                }
                // Registered on every title row, even when the text is hidden or settled, so the
                // host decides what a tap does.
                helper.addOnClickListener(R.id.common_tv);
                break;
            }
            case 102: {
                // Removes the left footer text so that only the subtotal shows.
                helper.setGone(R.id.bottom_left_tv, false);
                helper.setText(R.id.bottom_right_tv, "小计: " + data.getDzMoney());
                break;
            }
            case 104: {
                helper.setText(R.id.name_tv, data.getDzName());
                helper.setText(R.id.count_tv, data.getDzCount());
                helper.setText(R.id.price_tv, data.getDzPrice());
                helper.setText(R.id.money_tv, data.getDzMoney());
                TextView countTv = helper.getView(R.id.count_tv);
                // The else branch clears the icon so a recycled count view does not keep another
                // row's unpack mark.
                if (NumberUtils.toBoolean(data.getUnpackFlag(), false)) {
                    countTv.setCompoundDrawablesWithIntrinsicBounds(UnitHelper.getUnpackDrawable(mContext), null, null, null);
                } else {
                    countTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
                break;
            }
            case 105: {
                helper.setText(R.id.common_tv, data.getDesc());
                break;
            }
            case 107: {
                helper.setText(R.id.count_tv, data.getDzCount());
                helper.setText(R.id.price_tv, data.getDzPrice());
                helper.setText(R.id.money_tv, data.getDzMoney());
                break;
            }
            case 108: {
                helper.setText(R.id.pay_money_tv, data.getPayMode() + ": " + data.getDzMoney());
                // Invisible when the discount is zero. For example, 0 hides it, while 2.5 shows
                // "优惠: " followed by the formatted amount.
                helper.setVisible(R.id.discount_money_tv, data.getDiscountMoney().doubleValue() != 0.0);
                helper.setText(R.id.discount_money_tv, "优惠: " + MoneyFormatter.format(data.getDiscountMoney()));
                break;
            }
            // Types 103, 106 and any unknown type end up here and bind nothing.
            default:
                break;
        }
    }
}
