/*
 * Renders sale records as grouped list rows: title and bottom rows carry a SaleRecord, and the
 * sale content rows between them each carry a SaleDetail. convert casts item.getData() separately
 * in each case, so the data type must match the view type. Content rows colour, in the primary
 * colour, whichever quantity or money matches the detail's billing calc mode, and they show its
 * getDgMoney() value.
 */
package com.albefen.lcyg.czb.dg.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.BillingCalcMode;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseMultiItemQuickAdapter;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.SpannableFactory;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.sale.bean.SaleDetail;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.fbj.R;

import java.util.List;

/**
 * @Description: 导购业绩列表
 */
public class DgYjAdapter extends ByBaseMultiItemQuickAdapter<MultiItem, BaseViewHolder> {

    public DgYjAdapter(BaseActivity context, @Nullable List<MultiItem> data) {
        super(context, data);
        //单据标题
        addItemType(MultiItem.C_DOC_TITLE, R.layout.item_c_doc_title);
        //销售明细条目
        addItemType(MultiItem.C_SALE_CONTENT, R.layout.item_dg_yj_content);
        //单据底部
        addItemType(MultiItem.C_DOC_BOTTOM, R.layout.item_c_doc_bottom);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItem item) {
        // Switching on the view type keeps each cast in its own case. The bottom case reads the
        // customer from the same SaleRecord type as the title and hides the right-hand total.
        switch (helper.getItemViewType()){
            //单据标题
            case MultiItem.C_DOC_TITLE:
                // Title rows must hold a SaleRecord; any other data type throws ClassCastException
                // here.
                SaleRecord saleRecord = (SaleRecord)item.getData();
                BillType docType = BillType.of(saleRecord.getDocumentType());
                helper.setText(R.id.doc_type_tv, docType.getShortDesc());
                // The short type text is set, but the view is then hidden with setGone(...,
                // false), so it takes no layout space.
                helper.setGone(R.id.doc_type_tv, false);
                helper.setText(R.id.time_tv, CommonUtils.buildDateTimeSpanWithSeconds(context, saleRecord.getCreatedTime(), saleRecord.getRecordedTime()));
                helper.setText(R.id.common_tv, "\u5bfc\u8d2d:" + saleRecord.getDgName());
                ((TextView)helper.getView(R.id.common_tv)).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                // Drawables are removed from common_tv and its colour reset on every bind, so the
                // label shows plain text.
                helper.setTextColor(R.id.common_tv, context.getResources().getColor(R.color.textColor));
                break;
            //销售内容明细
            case MultiItem.C_SALE_CONTENT:
                SaleDetail saleDetail = (SaleDetail)item.getData();
                //名称
                helper.setText(R.id.name_tv, SpannableFactory.createEmpty()
                        .append2(saleDetail.getProductName())
                        .append2(StringUtils.selectText(saleDetail.getProductSpec(), "", "("+saleDetail.getProductSpec()+")"))
                        .absoluteSize(context.getResources().getDimensionPixelSize(R.dimen.size_sp_12))
                        .build());
                //数量
                BillingCalcMode billingCalcMode = BillingCalcMode.of(saleDetail.getDgType());
                // Each quantity part is appended only when it is non-zero through doubleOrZero,
                // and foregroundColor is called right after the part that matches the mode. With
                // mode WEIGHT, count 3 and weight 1.5, both parts are appended but only the weight
                // part is followed by the colour call.
                SpannableFactory.SpanBuilder countSpanBuilder = SpannableFactory.createEmpty();
                if(NullSafe.doubleOrZero(saleDetail.getProductCount()) != 0){
                    countSpanBuilder.append2(MoneyUtils.formatMoney(saleDetail.getProductCount())+saleDetail.getProductUnitName());
                    if(billingCalcMode == BillingCalcMode.COUNT){
                        countSpanBuilder.foregroundColor(context.getResources().getColor(R.color.colorPrimary));
                    }
                }

                if(NullSafe.doubleOrZero(saleDetail.getProductWeight()) != 0){
                    countSpanBuilder.append2(MoneyUtils.formatMoney(saleDetail.getProductWeight())+ CommonUtils.getWeightUnit());
                    if(billingCalcMode == BillingCalcMode.WEIGHT){
                        countSpanBuilder.foregroundColor(context.getResources().getColor(R.color.colorPrimary));
                    }
                }
                helper.setText(R.id.count_tv, countSpanBuilder.build());
                //金额
                helper.setText(R.id.money_tv, MoneyUtils.formatMoneyWithSymbol(saleDetail.getRealMoney()));
                // Money is coloured only for MONEY mode; the else branch resets the colour so a
                // recycled row loses an earlier highlight.
                if(billingCalcMode == BillingCalcMode.MONEY){
                    helper.setTextColor(R.id.money_tv, context.getResources().getColor(R.color.colorPrimary));
                }else{
                    helper.setTextColor(R.id.money_tv, context.getResources().getColor(R.color.textColor));
                }
                //导购金额
                helper.setText(R.id.price_tv,NullSafe.doubleToStringOrEmpty(saleDetail.getDgMoney()));
                break;
            //单据底部
            case MultiItem.C_DOC_BOTTOM:
                //客户名称
                helper.setText(R.id.bottom_left_tv, "\u5ba2\u6237:"+((SaleRecord)item.getData()).getVipName());
                //隐藏合计金额
                helper.setGone(R.id.bottom_right_tv, false);
                break;
            default:
                break;
        }
    }

}
