/*
 * Fills each row of a member's bill history from a DocItem, picking the layout and the bound views
 * by the row's numeric view type. The constructor registers the title, bottom, product, peel,
 * other-fee, basket, settlement and line types, and convert casts each row's data to DocItem, then
 * sets text per type. No state is kept between rows. Title rows derive a credit status from each
 * document's actual owed amount and add an arrow when some of it has been paid. Bottom rows show a
 * subtotal for four document types, plus a credit-change value.
 */
package com.albefen.lcyg.czb.vip.adapter;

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
import com.albefen.lcyg.czb.core.utils.TextViewHelper;
import com.albefen.lcyg.czb.sale.bean.SaleDetail;
import com.albefen.lcyg.fbj.R;

import java.util.List;

/**
 * @Description: 会员账单流水adapter
 */
public class VipZdlsAdapter extends ByBaseMultiItemQuickAdapter<MultiItem, BaseViewHolder> {

    /**
     * Each addItemType pairs a view-type code with the layout to inflate; the codes must match the
     * item types of the MultiItem rows. Type 111 has no case in convert, so its layout is shown as
     * inflated.
     */
    public VipZdlsAdapter(BaseActivity activity, List<MultiItem> data) {
        super(activity, data);
        this.addItemType(101, R.layout.item_c_doc_title);
        this.addItemType(102, R.layout.item_c_doc_bottom);
        this.addItemType(104, R.layout.item_c_sale_content);
        this.addItemType(105, R.layout.item_c_sale_peel);
        this.addItemType(112, R.layout.item_c_sale_other);
        this.addItemType(107, R.layout.item_c_basket_content);
        this.addItemType(108, R.layout.item_c_settlement_content);
        this.addItemType(111, R.layout.item_sale_doc_line);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItem item) {
        // Every row must carry a DocItem; any other data object makes this cast throw
        // ClassCastException.
        DocItem docItem = (DocItem) item.getData();
        int type = helper.getItemViewType();
        switch (type) {
            // 单据标题
            case 101:
                CommonUtils.setTextWithLineBreak(helper.getView(R.id.doc_type_tv), docItem.getDocType().getShortDesc());
                helper.setText(R.id.time_tv, CommonUtils.buildDateTimeSpanWithSeconds(context, docItem.getCreatedTime(), docItem.getRecordedTime()));
                // The divider line stays visible only for HYQK, HYTK, HYCZ, HYJS and HYXDJS
                // documents and is hidden for every other type.
                helper.setGone(R.id.line, !(docItem.getDocType() == BillType.HYQK ||
                        docItem.getDocType() == BillType.HYTK ||
                        docItem.getDocType() == BillType.HYCZ ||
                        docItem.getDocType() == BillType.HYJS   ||
                        docItem.getDocType() == BillType.HYXDJS
                ));
                // The status view is reset on every bind: made visible, emptied, stripped of
                // drawables and set grey. Without this, a recycled holder would keep the text,
                // arrow or visibility of a previous row.
                TextView titleTv = helper.getView(R.id.common_tv);
                titleTv.setVisibility(View.VISIBLE);
                titleTv.setText("");
                titleTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                titleTv.setTextColor(context.getResources().getColor(R.color.textColor_999));
                // A null actual credit hides the view with INVISIBLE, which keeps its space in the
                // layout, unlike GONE.
                if (docItem.getActualQkMoney() == null) {
                    titleTv.setVisibility(View.INVISIBLE);
                }
                else {
                    // An actual credit of exactly zero shows the settled label. Any other value,
                    // negative included, is shown after the credit label in money format.
                    if(docItem.getActualQkMoney().doubleValue() == 0){
                        titleTv.setText("已结清");
                    }
                    else{
                        titleTv.setText("赊欠:" + MoneyUtils.formatMoney(docItem.getActualQkMoney()));
                    }
                }
                // qkPaidMoney must not be null, since doubleValue is called on it. A non-zero paid
                // amount adds a right-arrow drawable at the end of the text, while zero leaves the
                // drawables cleared by the reset above.
                if(docItem.getQkPaidMoney().doubleValue() != 0) {
                    titleTv.setText(titleTv.getText());
                    titleTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right_thin, 0);
                }
                else{
                    titleTv.setText(titleTv.getText());
                }
                // The click is registered on every title row, even when the status view is
                // invisible, so the host's item-child click listener receives these taps and must
                // decide what to do for each status.
                helper.addOnClickListener(R.id.common_tv);
                break;
            // 单据底部
            case 102:
                // Both bottom views are fetched once so the document-type switch and the credit
                // line below can set them directly.
                TextView leftTv = helper.getView(R.id.bottom_left_tv);
                TextView rightTv = helper.getView(R.id.bottom_right_tv);
                // The bottom row needs docItem.getSale() to be non-null, and its document type
                // must name a BillType constant for valueOf to succeed.
                BillType billType = BillType.valueOf(docItem.getSale().getDocumentType());
                switch (billType) {
                    case XS:
                    case XT:
                    case SY:
                    case TY:
                        // For XS, XT, SY and TY, the subtotal is shown only when totalMoney is not
                        // null.
                        rightTv.setText(docItem.getTotalMoney() != null ? "小计:" + MoneyUtils.formatMoney(docItem.getTotalMoney()) : "");
                        rightTv.setTextColor(context.getResources().getColor(R.color.textColor));
                        break;
                    default:
                        // Every other document type leaves the right view empty. Both branches set
                        // the normal text colour, so a recycled view never keeps a different
                        // colour.
                        rightTv.setText("");
                        rightTv.setTextColor(context.getResources().getColor(R.color.textColor));
                        break;
                }
                // The left view shows the credit-change label followed by the item's lj value,
                // coloured colorPrimary.
                TextViewHelper.appendColoredText(leftTv, "赊欠变动:", docItem.getLj(), R.color.colorPrimary);
                break;
            // 商品明细
            case 104:
                if (docItem.getSaleProduct() != null) {
                    SaleDetail saleDetail = docItem.getSaleProduct();
                    // A null unpack flag counts as not unpacked, so such rows build their quantity
                    // text below.
                    boolean isUnpacked = NullSafe.booleanOrDefault(docItem.getUnpackFlag(), false);
                    if (!isUnpacked) {
                        ShipType shipType = ShipType.of(saleDetail.getSaleMode());
                        // The quantity text holds only non-zero parts, with null counted as zero.
                        // Package mode lists count then weight, and any other mode lists weight
                        // then count. A weighed row with weight 12 and count 0 adds only the
                        // weight and the weight unit.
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
                        // The name is dzName plus the spec in parentheses when the spec is not
                        // empty, sized through absoluteSize with the 12sp dimension.
                        SpannableFactory.SpanBuilder name = SpannableFactory.createEmpty()
                                .append2(docItem.getDzName())
                                .append2(StringUtils.ifEmptyElse(saleDetail.getProductSpec(), "", "(" + saleDetail.getProductSpec() + ")"))
                                .absoluteSize(context.getResources().getDimensionPixelSize(R.dimen.size_sp_12));
                        helper.setText(R.id.name_tv, name.build());
                    }
                    else {
                        SaleUnitType.of(saleDetail.getUnpackMode());
                        // Unpacked rows use the sale detail's product name, then add a red split
                        // marker and the bracketed spec.
                        SpannableFactory.SpanBuilder name = SpannableFactory.createEmpty()
                                .append2(saleDetail.getProductName())
                                .append2("拆分")
                                .foregroundColor(context.getResources().getColor(R.color.colorRed))
                                .absoluteSize(context.getResources().getDimensionPixelSize(R.dimen.size_sp_12))
                                .append2(StringUtils.ifEmptyElse(saleDetail.getProductSpec(), "", "(" + saleDetail.getProductSpec() + ")"))
                                .absoluteSize(context.getResources().getDimensionPixelSize(R.dimen.size_sp_12));
                        helper.setText(R.id.name_tv, name.build());
                        // The count for an unpacked row comes straight from dzCount.
                        helper.setText(R.id.count_tv, docItem.getDzCount());
                    }
                }
                else {
                    // Without a sale detail, both fields are cleared so a recycled holder does not
                    // show an earlier row's product.
                    helper.setText(R.id.name_tv, "");
                    helper.setText(R.id.count_tv, "");
                }
                // Price and money are set on every product row, whichever branch ran above.
                helper.setText(R.id.price_tv, docItem.getDzPrice());
                helper.setText(R.id.money_tv, docItem.getDzMoney());
                break;
            // 其它费用
            case 112:
                // Null and empty are treated alike. When count and price are both empty, only
                // name: money is shown. Otherwise the full form is used, so count 2, price 5 and
                // money 10 give name: 2×5=10.
                if (TextUtils.isEmpty(docItem.getDzCount()) && TextUtils.isEmpty(docItem.getDzPrice())) {
                    helper.setText(R.id.content_tv, docItem.getDzName() + ": " + docItem.getDzMoney());
                }
                else {
                    helper.setText(R.id.content_tv, docItem.getDzName() + ": " + docItem.getDzCount() + "×" + docItem.getDzPrice() + "=" + docItem.getDzMoney());
                }
                break;
            // 皮重
            case 105:
                // Peel rows show only the prepared description.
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
