/*
 * Fills each row of a member's bill list from a DocItem, choosing the layout and the views to set
 * by the row's numeric view type: 101 title, 102 bottom, 104 product, 105 peel, 112 other fee, 107
 * basket, 108 settlement and 111 line. The constructor maps every type to a layout, and convert
 * casts the row's data to DocItem and writes its values into that layout. One VipBalanceRecord,
 * held for the adapter's life, is shared by all rows. When its balance-cleared flag is true, the
 * share button on title rows and the credit amount on bottom rows are hidden.
 */
package com.albefen.lcyg.czb.vip.adapter;

import android.text.TextUtils;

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
import com.albefen.lcyg.czb.core.utils.TextViewHelper;
import com.albefen.lcyg.czb.sale.bean.SaleDetail;
import com.albefen.lcyg.czb.vip.bean.VipBalanceRecord;
import com.albefen.lcyg.fbj.R;

import java.util.List;

/**
 * @Description: 会员今日账单adapter
 */
public class VipZdTodayAdapter extends ByBaseMultiItemQuickAdapter<MultiItem, BaseViewHolder> {

    /**
     * Shared by every title and bottom row; only its balance-cleared flag is read, and it is read
     * at bind time, so a change to that flag shows on a row only when the row is bound again.
     */
    private final VipBalanceRecord record;

    /**
     * Each addItemType pairs a view-type code with the layout to inflate for it. The codes must
     * match the item types set on the MultiItem rows in data. Type 111 has no case in convert, so
     * its layout is shown as inflated with nothing bound.
     */
    public VipZdTodayAdapter(BaseActivity activity, List<MultiItem> data, VipBalanceRecord record) {
        super(activity, data);
        this.addItemType(101, R.layout.item_dz_doc_title);
        this.addItemType(102, R.layout.item_c_doc_bottom);
        this.addItemType(104, R.layout.item_c_sale_content);
        this.addItemType(105, R.layout.item_c_sale_peel);
        this.addItemType(112, R.layout.item_c_sale_other);
        this.addItemType(107, R.layout.item_c_basket_content);
        this.addItemType(108, R.layout.item_c_settlement_content);
        this.addItemType(111, R.layout.item_sale_doc_line);

        this.record = record;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItem item) {
        // Every row, whatever its type, must carry a DocItem; any other data object makes this
        // cast throw ClassCastException.
        DocItem docItem = (DocItem) item.getData();
        int type = helper.getItemViewType();
        switch (type) {
            // 单据标题
            case 101:
                CommonUtils.setTextWithLineBreak(helper.getView(R.id.doc_type_tv), docItem.getDocType().getShortDesc());
                helper.setText(R.id.time_tv, CommonUtils.buildDateTimeSpanWithSeconds(context, docItem.getCreatedTime(), docItem.getRecordedTime()));
                // The divider line stays visible only for the five document types HYQK, HYTK,
                // HYCZ, HYJS and HYXDJS; for any other type setGone hides it.
                helper.setGone(R.id.line, !(docItem.getDocType() == BillType.HYQK ||
                        docItem.getDocType() == BillType.HYTK ||
                        docItem.getDocType() == BillType.HYCZ ||
                        docItem.getDocType() == BillType.HYJS   ||
                        docItem.getDocType() == BillType.HYXDJS
                ));
                // setGone(true) hides the share button, so it shows only while the record's
                // balance-cleared flag is false.
                helper.setGone(R.id.share_tv, record.getDidBalanceClear());
                // Registering the child click makes a tap on share_tv go to the adapter's
                // item-child click listener, which the host must set to act on it.
                helper.addOnClickListener(R.id.share_tv);
                break;
            // 单据底部
            case 102:
                // The credit shown is the owed amount minus what has already been paid, formatted
                // as money and tinted colorPrimary. With qkMoney 100 and qkPaidMoney 30, the label
                // is followed by the formatted 70.
                TextViewHelper.appendColoredText(helper.getView(R.id.bottom_left_tv), "赊欠:", MoneyUtils.formatMoney(MoneyUtils.subtract(docItem.getQkMoney(), docItem.getQkPaidMoney())), R.color.colorPrimary);
                // The credit text is hidden once the record's balance is cleared, while the
                // subtotal on the right stays visible.
                helper.setGone(R.id.bottom_left_tv, record.getDidBalanceClear());
                // The subtotal is the row's dzMoney joined to the label as given, with no
                // formatting applied here.
                helper.setText(R.id.bottom_right_tv, "小计:"+ docItem.getDzMoney());
                break;
            // 商品明细
            case 104:
                if (docItem.getSaleProduct() != null) {
                    SaleDetail saleDetail = docItem.getSaleProduct();
                    // A null unpack flag counts as not unpacked, so such rows take the
                    // quantity-building branch.
                    boolean isUnpacked = NullSafe.booleanOrDefault(docItem.getUnpackFlag(), false);
                    if (!isUnpacked) {
                        ShipType shipType = ShipType.of(saleDetail.getSaleMode());
                        // The quantity text is built only from parts that are non-zero, with null
                        // counted as zero. Package mode lists count then weight, and any other
                        // mode lists weight then count. In package mode, count 3 with weight 0
                        // adds only the count and unit name.
                        SpannableFactory.SpanBuilder builder = SpannableFactory.createEmpty();
                        //按箱出
                        if (shipType == ShipType.PACKAGE) {
                            if (NullSafe.doubleOrZero(saleDetail.getProductCount()) != 0) {
                                builder.append2(MoneyUtils.formatQuantity(saleDetail.getProductCount()) + saleDetail.getProductUnitName());
                            }
                            if (NullSafe.doubleOrZero(saleDetail.getProductWeight()) != 0) {
                                builder.append2(MoneyUtils.formatQuantity(saleDetail.getProductWeight()) + CommonUtils.getWeightUnit());
                            }
                        }
                        //称重
                        else {
                            if (NullSafe.doubleOrZero(saleDetail.getProductWeight()) != 0) {
                                builder.append2(MoneyUtils.formatQuantity(saleDetail.getProductWeight()) + CommonUtils.getWeightUnit());
                            }
                            if (NullSafe.doubleOrZero(saleDetail.getProductCount()) != 0) {
                                builder.append2(MoneyUtils.formatQuantity(saleDetail.getProductCount()) + saleDetail.getProductUnitName());
                            }
                        }
                        helper.setText(R.id.count_tv, builder.build());
                        // The name is dzName followed by the spec in parentheses, or by nothing
                        // when the spec is empty, sized through absoluteSize with the 12sp
                        // dimension.
                        SpannableFactory.SpanBuilder name = SpannableFactory.createEmpty()
                                .append2(docItem.getDzName())
                                .append2(StringUtils.ifEmptyElse(saleDetail.getProductSpec(), "", "(" + saleDetail.getProductSpec() + ")"))
                                .absoluteSize(context.getResources().getDimensionPixelSize(R.dimen.size_sp_12));
                        helper.setText(R.id.name_tv, name.build());
                    }
                    else {
                        SaleUnitType.of(saleDetail.getUnpackMode());
                        // Unpacked rows take the product name from the sale detail rather than
                        // dzName, then add a red split marker and the bracketed spec.
                        SpannableFactory.SpanBuilder name = SpannableFactory.createEmpty()
                                .append2(saleDetail.getProductName())
                                    .append2("拆分")
                                    .foregroundColor(context.getResources().getColor(R.color.colorRed))
                                .absoluteSize(context.getResources().getDimensionPixelSize(R.dimen.size_sp_12))
                                    .append2(StringUtils.ifEmptyElse(saleDetail.getProductSpec(), "", "(" + saleDetail.getProductSpec() + ")"))
                                    .absoluteSize(context.getResources().getDimensionPixelSize(R.dimen.size_sp_12));
                        helper.setText(R.id.name_tv, name.build());
                        // The count for an unpacked row comes straight from dzCount instead of
                        // being built from count and weight.
                        helper.setText(R.id.count_tv, docItem.getDzCount());
                    }


                } else {
                    // Without a sale detail, both fields are cleared so a recycled holder does not
                    // keep the text of an earlier row.
                    helper.setText(R.id.name_tv, "");
                    helper.setText(R.id.count_tv, "");
                }
                // Price and money are set on every product row, including rows with no sale
                // detail.
                helper.setText(R.id.price_tv, docItem.getDzPrice());
                helper.setText(R.id.money_tv, docItem.getDzMoney());
                break;
            // 其它费用
            case 112:
                // TextUtils.isEmpty treats null and empty alike. Only when both count and price
                // are empty is the short form name: money used. Otherwise the full form is
                // written, so count 2, price 5 and money 10 give name: 2×5=10.
                if (TextUtils.isEmpty(docItem.getDzCount()) && TextUtils.isEmpty(docItem.getDzPrice())) {
                    helper.setText(R.id.content_tv, docItem.getDzName() + ": " + docItem.getDzMoney());
                } else {
                    helper.setText(R.id.content_tv, docItem.getDzName() + ": " + docItem.getDzCount() + "×" + docItem.getDzPrice() + "=" + docItem.getDzMoney());
                }
                break;
            // 皮重
            case 105:
                // Peel rows show only the description already prepared on the DocItem.
                helper.setText(R.id.content_tv, docItem.getDesc());
                break;
            // 筐
            case 107:
                // Basket rows put the name, two spaces and count×price in one view, and the money
                // in a view of its own.
                helper.setText(R.id.content_tv, docItem.getDzName() + "  " + docItem.getDzCount() + "×" + docItem.getDzPrice());
                helper.setText(R.id.money_tv, docItem.getDzMoney());
                break;
            // 结算
            case 108:
                // Settlement rows show only the item's prepared description.
                helper.setText(R.id.pay_money_tv, docItem.getDesc());
                break;
        }
    }

}
