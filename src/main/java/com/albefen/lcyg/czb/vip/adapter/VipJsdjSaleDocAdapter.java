/*
 * Binds the rows of a sale document shown as a list: a title block, product lines, peel, basket,
 * settlement, extra-charge and subtotal rows, each with its own layout. The caller supplies
 * MultiItem entries. Each entry's item type picks one of the layouts registered in the
 * constructor. Its data is cast to DocItem before any type check, so every item given to this
 * adapter must carry a DocItem. Most text arrives preformatted in DocItem fields; only product
 * quantities and the title's settlement badge are built here from raw values.
 */
package com.albefen.lcyg.czb.vip.adapter;

import static android.util.TypedValue.COMPLEX_UNIT_PX;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.common.bean.DocItem;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.SaleUnitType;
import com.albefen.lcyg.czb.common.enums.ShipType;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseMultiItemQuickAdapter;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.SpannableFactory;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.sale.bean.SaleDetail;
import com.albefen.lcyg.fbj.R;

import java.util.List;

public class VipJsdjSaleDocAdapter extends ByBaseMultiItemQuickAdapter<MultiItem, BaseViewHolder> {

    // Item view types
    private static final int C_SALE_DOC_TITLE = 101;
    private static final int C_SALE_DOC_BOTTOM = 102;
    private static final int C_SALE_PRODUCT_CONTENT = 104;
    private static final int C_SALE_PRODUCT_PEEL = 105;
    private static final int C_BASKET_PRODUCT_CONTENT = 107;
    private static final int C_SETTLEMENT_CONTENT = 108;
    private static final int C_SALE_PRODUCT_LINE = 111;
    private static final int C_SALE_PRODUCT_OTHER = 112;

    /**
     * Each view type constant is tied to one layout here, and convert fills that layout's view
     * ids, so a new row kind needs both an addItemType entry and a case below. The line type has
     * no case in convert, so its layout is shown exactly as inflated.
     */
    public VipJsdjSaleDocAdapter(BaseActivity context, List<MultiItem> data) {
        super(context, data);

        addItemType(C_SALE_DOC_TITLE, R.layout.item_c_doc_title);
        addItemType(C_SALE_DOC_BOTTOM, R.layout.item_c_doc_bottom);

        addItemType(C_SALE_PRODUCT_CONTENT, R.layout.item_c_sale_content);
        addItemType(C_SALE_PRODUCT_PEEL, R.layout.item_c_sale_peel);
        addItemType(C_SALE_PRODUCT_OTHER, R.layout.item_c_sale_other);
        addItemType(C_BASKET_PRODUCT_CONTENT, R.layout.item_c_basket_content);
        addItemType(C_SETTLEMENT_CONTENT, R.layout.item_c_settlement_content);

        addItemType(C_SALE_PRODUCT_LINE, R.layout.item_sale_doc_line);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItem item) {
        // The cast runs before the switch, so even rows with no matching case, such as the line
        // type, need DocItem data or binding throws ClassCastException.
        DocItem data = (DocItem) item.getData();
        switch (helper.getItemViewType()) {
            case C_SALE_PRODUCT_CONTENT:
                if (data.getSaleProduct() != null) {
                    SaleDetail detail = data.getSaleProduct();
                    // A null unpack flag counts as false, so such lines take the normal quantity
                    // path.
                    boolean unpackFlag = NullSafe.booleanOrDefault(data.getUnpackFlag(), false);
                    if (!unpackFlag) {
                        // The sale mode decides quantity order: PACKAGE lists the count before the
                        // weight, any other mode lists the weight first. Zero or null quantities
                        // are left out, so a PACKAGE line with count 3 and no weight shows only
                        // the formatted 3 followed by the unit name.
                        ShipType shipType = ShipType.of(detail.getSaleMode());

                        SpannableFactory.SpanBuilder countBuilder = SpannableFactory.createEmpty();
                        if (shipType == ShipType.PACKAGE) {
                            if (NullSafe.doubleOrZero(detail.getProductCount()) != 0) {
                                countBuilder.append(MoneyUtils.formatQuantity(detail.getProductCount()) + detail.getProductUnitName());
                            }
                            if (NullSafe.doubleOrZero(detail.getProductWeight()) != 0) {
                                countBuilder.append(MoneyUtils.formatQuantity(detail.getProductWeight()) + CommonUtils.getWeightUnit());
                            }
                        } else {
                            if (NullSafe.doubleOrZero(detail.getProductWeight()) != 0) {
                                countBuilder.append(MoneyUtils.formatQuantity(detail.getProductWeight()) + CommonUtils.getWeightUnit());
                            }
                            if (NullSafe.doubleOrZero(detail.getProductCount()) != 0) {
                                countBuilder.append(MoneyUtils.formatQuantity(detail.getProductCount()) + detail.getProductUnitName());
                            }
                        }
                        helper.setText(R.id.count_tv, countBuilder.build());
                        // The name is DzName followed by the spec in parentheses when the spec is
                        // non-empty, sized with the 12sp dimension.
                        helper.setText(R.id.name_tv, SpannableFactory.createEmpty()
                                .append(data.getDzName())
                                .append(StringUtils.ifEmpty(detail.getProductSpec(), "", "(" + detail.getProductSpec() + ")"))
                                .absoluteSize(context.getResources().getDimensionPixelSize(R.dimen.size_sp_12))
                                .build()
                        );
                    } else {
                        SaleUnitType.of(detail.getUnpackMode());
                        // Unpacked lines use the raw product name with a red 拆分 (split) marker.
                        // Their count comes from the preformatted DzCount rather than being built
                        // from count and weight.
                        helper.setText(R.id.name_tv, SpannableFactory.createEmpty().append(detail.getProductName())
                                .append("拆分").foregroundColor(context.getResources().getColor(R.color.colorRed))
                                .absoluteSize(context.getResources().getDimensionPixelSize(R.dimen.size_sp_12))
                                .append(StringUtils.ifEmpty(detail.getProductSpec(), "", "(" + detail.getProductSpec() + ")"))
                                .absoluteSize(context.getResources().getDimensionPixelSize(R.dimen.size_sp_12))
                                .build());
                        helper.setText(R.id.count_tv, data.getDzCount());
                    }
                } else {
                    // Without a sale product, both fields are cleared rather than left alone,
                    // because a recycled holder may still show the previous row's name and count.
                    helper.setText(R.id.name_tv, "");
                    helper.setText(R.id.count_tv, "");
                }
                // Price and money are set for every content row, including rows whose name and
                // count were cleared.
                helper.setText(R.id.price_tv, data.getDzPrice());
                helper.setText(R.id.money_tv, data.getDzMoney());
                break;
            case C_SALE_PRODUCT_PEEL:
                helper.setText(R.id.content_tv, data.getDesc());
                break;
            case C_SETTLEMENT_CONTENT:
                helper.setText(R.id.pay_money_tv, data.getDesc());
                break;
            case C_BASKET_PRODUCT_CONTENT:
                // Shown as the name, two spaces, then count×price; for example, name A with count
                // 2 and price 5.00 gives "A  2×5.00", while the total goes in its own view.
                helper.setText(R.id.content_tv, data.getDzName() + "  " + data.getDzCount() + "×" + data.getDzPrice());
                helper.setText(R.id.money_tv, data.getDzMoney());
                break;
            case C_SALE_DOC_TITLE:
                CommonUtils.setTextWithLineBreak(helper.getView(R.id.doc_type_tv), data.getDocType().getShortDesc());
                helper.setText(R.id.time_tv, CommonUtils.buildDateTimeSpanWithSeconds(context, data.getCreatedTime(), data.getRecordedTime()));
                TextView commonTV = helper.getView(R.id.common_tv);
                // Holders are reused, so the badge's icon, visibility, color, weight and size are
                // reset to plain defaults before the branch below may make them bold, large and
                // primary-colored. Without this reset, a settled style would carry over into an
                // unsettled row.
                commonTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                commonTV.setVisibility(View.VISIBLE);
                commonTV.setTextColor(context.getResources().getColor(R.color.textColor));
                commonTV.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                commonTV.setTextSize(COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.size_sp_16));

                // XT and TY documents always show 已结清 (settled) in the emphasized style, whatever
                // their amounts.
                if (data.getDocType() == BillType.XT || data.getDocType() == BillType.TY) {
                    commonTV.setText("已结清");
                    commonTV.setTextSize(COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.size_sp_20));
                    commonTV.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    commonTV.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {

                    // For other types, the badge shows settled only when the paid amount exactly
                    // equals QkMoney. For example, 100 owed with 40 paid falls to the else branch
                    // and shows 已结 with 40 in the plain style.
                    if (data.getQkMoney().doubleValue() == data.getQkPaidMoney().doubleValue()) {
                        commonTV.setText("已结清");
                        commonTV.setTextSize(COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.size_sp_20));
                        commonTV.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                        commonTV.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else {
                        commonTV.setText(CommonUtils.buildMoneySpan(context, "已结", data.getQkPaidMoney()));
                    }
                }

                // setGone(id, true) keeps the view visible, so the divider shows for every type
                // except the five listed, which hide it.
                helper.setGone(R.id.line, data.getDocType() != BillType.HYQK &&
                        data.getDocType() != BillType.HYTK &&
                        data.getDocType() != BillType.HYCZ &&
                        data.getDocType() != BillType.HYJS &&
                        data.getDocType() != BillType.HYXDJS
                );
                break;
            case C_SALE_PRODUCT_OTHER:
                // With neither count nor price, the row reads "name: money"; otherwise it reads
                // "name: count×price=money", for example "Fee: 2×3=6". Only a null or zero-length
                // string counts as missing.
                if (TextUtils.isEmpty(data.getDzCount()) && TextUtils.isEmpty(data.getDzPrice())) {
                    helper.setText(R.id.content_tv, data.getDzName() + ": " + data.getDzMoney());
                } else {
                    helper.setText(R.id.content_tv, data.getDzName() + ": " + data.getDzCount() + "×" + data.getDzPrice() + "=" + data.getDzMoney());
                }
                break;
            case C_SALE_DOC_BOTTOM:
                // The left label is always hidden; the right one shows 小计 (subtotal) followed by
                // the preformatted money.
                helper.setGone(R.id.bottom_left_tv, false);
                helper.setText(R.id.bottom_right_tv, "小计: " + data.getDzMoney());
                break;
            default:
        }
    }
}
