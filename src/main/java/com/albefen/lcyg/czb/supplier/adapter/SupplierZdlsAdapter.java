/*
 * Renders a supplier's business documents as a flat list of mixed rows. These are a title with
 * credit status, product, other-fee, basket and settlement lines, a divider, and a bottom row with
 * the subtotal and the credit change. The view type numbers registered in the constructor must
 * match the cases in convert, and every MultiItem must hold a DocItem because its data is cast
 * before the switch. The title's status text is a child click target, so the hosting screen
 * decides what tapping it does.
 */
package com.albefen.lcyg.czb.supplier.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.common.bean.DocItem;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.PackagingType;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseMultiItemQuickAdapter;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.SpannableFactory;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.core.utils.TextViewHelper;
import com.albefen.lcyg.czb.supply.bean.SupplyProductItem;
import com.albefen.lcyg.fbj.R;

import java.util.List;

/**
 * @Description: 供应商业务单据列表
 */
public class SupplierZdlsAdapter extends ByBaseMultiItemQuickAdapter<MultiItem, BaseViewHolder> {

    public SupplierZdlsAdapter(BaseActivity activity, List<MultiItem> data) {
        super(activity, data);
        addItemType(101, R.layout.item_c_doc_title);
        addItemType(102, R.layout.item_c_doc_bottom);
        addItemType(104, R.layout.item_c_sale_content);
        addItemType(112, R.layout.item_c_sale_other);
        addItemType(107, R.layout.item_c_basket_content);
        addItemType(108, R.layout.item_c_settlement_content);
        // Type 111 has no case in convert, so divider rows are shown as laid out.
        addItemType(111, R.layout.item_sale_doc_line);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItem multiItem) {
        DocItem item = (DocItem) multiItem.getData();
        switch (helper.getItemViewType()) {
            case 101:
                TextView docTypeTv = (TextView) helper.getView(R.id.doc_type_tv);
                CommonUtils.setDocTypeText(docTypeTv, item.getDocType().getShortDesc());
                // setVisible keeps the line's space when it is hidden. The line shows only for JH
                // and JT documents.
                helper.setVisible(R.id.line, item.getDocType() == BillType.JH || item.getDocType() == BillType.JT);
                helper.setText(R.id.time_tv, CommonUtils.buildDateTimeSpan(context, item.getCreatedTime(), item.getRecordedTime()));
                TextView dateTextView = (TextView) helper.getView(R.id.common_tv);
                // Recycled views keep the previous row's drawable, visibility and color, so all
                // three are reset before this row's status is applied.
                dateTextView.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                dateTextView.setVisibility(View.VISIBLE);
                dateTextView.setTextColor(context.getResources().getColor(R.color.textColor_999));
                // Null credit hides the status but keeps its space. A non-zero amount such as 50
                // shows 赊欠: followed by the formatted 50, and exactly zero shows 已结清.
                if (item.getActualQkMoney() == null) {
                    dateTextView.setVisibility(View.INVISIBLE);
                } else if (item.getActualQkMoney().doubleValue() != 0.0) {
                    dateTextView.setText("赊欠:" + MoneyUtils.formatMoney(item.getActualQkMoney()));
                } else {
                    dateTextView.setText("已结清");
                }
                // When any credit has been paid, a right arrow is added to the status; the text
                // set above stays the same either way.
                if (item.getQkPaidMoney().doubleValue() != 0d) {
                    dateTextView.setText(dateTextView.getText());
                    dateTextView.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_arrow_right_thin, 0);
                } else {
                    dateTextView.setText(dateTextView.getText());
                }
                helper.addOnClickListener(R.id.common_tv);
                break;
            case 102:
                TextView leftTextView = helper.getView(R.id.bottom_left_tv);
                TextView rightTextView = helper.getView(R.id.bottom_right_tv);
                // valueOf needs the document type string to equal a BillType constant name
                // exactly; any other string makes it throw IllegalArgumentException.
                BillType type = BillType.valueOf(item.getSupply().getDocumentType());
                switch (type) {
                    case JH:
                    case JT:
                    case GSSY:
                    case GSTY:
                        // Only JH, JT, GSSY and GSTY show a subtotal, and only when the total is
                        // non-null. Every other type clears the text, so a recycled view shows
                        // none.
                        rightTextView.setText(item.getTotalMoney() != null ? "小计:" + MoneyUtils.formatMoney(item.getTotalMoney()) : "");
                        rightTextView.setTextColor(context.getResources().getColor(R.color.textColor));
                        break;
                    default:
                        rightTextView.setText("");
                        rightTextView.setTextColor(context.getResources().getColor(R.color.textColor));
                }
                // The credit change from getLj is used as given and appended in colorPrimary after
                // the label.
                TextViewHelper.appendColoredText(leftTextView, "赊欠变动:", item.getLj(), R.color.colorPrimary);
                break;
            case 104:
                SupplyProductItem baseItem = item.getSupplyProduct();
                helper.setText(R.id.name_tv, SpannableFactory.createEmpty().append(item.getDzName()).append(StringUtils.ifEmpty(baseItem.getProductSpec() ,"", "(" + baseItem.getProductSpec() + ")")).absoluteSize(context.getResources().getDimensionPixelSize(R.dimen.size_sp_12)).build());
                // 显示商品数量、重量
                PackagingType packagingType = PackagingType.of(item.getSupplyMode());
                SpannableFactory.SpanBuilder countBuilder = SpannableFactory.createEmpty();
                // Packaged goods lead with the count tinted colorPrimary and follow with the
                // weight; other modes lead with the tinted weight. Null and zero amounts are
                // dropped, so weight 2.5 with count 0 in a non-packaged mode shows only the weight
                // with the weight unit.
                if (packagingType == PackagingType.PACKAGE) {
                    if (NullSafe.orDefault(item.getCount(), 0.0D) != 0) {
                        // 有商品数量
                        countBuilder.append(MoneyUtils.formatNumber(item.getCount())+baseItem.getProductUnitName());
                        countBuilder.foregroundColor(context.getResources().getColor(R.color.colorPrimary));
                    }
                    if (NullSafe.orDefault(item.getWeight(), 0.0D) != 0) {
                        // 有重量
                        countBuilder.append(MoneyUtils.formatNumber(item.getWeight()) + CommonUtils.getWeightUnit());
                    }
                } else {
                    if (NullSafe.orDefault(item.getWeight(), 0.0D) != 0) {
                        // 有重量
                        countBuilder.append(MoneyUtils.formatNumber(item.getWeight()) + CommonUtils.getWeightUnit());
                        countBuilder.foregroundColor(context.getResources().getColor(R.color.colorPrimary));
                    }
                    if (NullSafe.orDefault(item.getCount(), 0.0D) != 0) {
                        // 有商品数量
                        countBuilder.append(MoneyUtils.formatNumber(item.getCount())+baseItem.getProductUnitName());
                    }
                }
                helper.setText(R.id.count_tv, countBuilder.build());
                helper.setText(R.id.price_tv, item.getDzPrice());
                helper.setText(R.id.money_tv, item.getDzMoney());
                break;
            case 107:
                helper.setText(R.id.content_tv, item.getDzName()+"  "+item.getDzCount()+"×"+item.getDzPrice());
                helper.setText(R.id.money_tv, item.getDzMoney());
                break;
            case 112:
                // Other-fee rows fit name, count, price and money into one line. For example,
                // count 2 at price 3 reads name: 2×3= followed by the stored money value.
                helper.setText(R.id.content_tv, item.getDzName()+": "+item.getDzCount()+"×"+item.getDzPrice()+"="+item.getDzMoney());
                break;
            case 108:
                // Settlement rows show only the document item's ready-made description.
                helper.setText(R.id.pay_money_tv, item.getDesc());
                break;
            default:
                break;
        }
    }
}
