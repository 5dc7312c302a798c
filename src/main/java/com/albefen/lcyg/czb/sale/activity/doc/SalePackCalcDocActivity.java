/*
 * Lists saved weighing bills and offers reuse, delete and copy-as-text actions on each one.
 * requestData asks WeighOrderPresenter for bills, passing keyword, which onDataChanged sets to the
 * creation timestamp of the last loaded bill. Row taps are turned off, and a child tap opens a
 * popup whose buttons post a reuse event, confirm a delete, or copy a text summary. When the
 * presenter reports a deletion, onOrderDeleted removes the bill locally and updates the count
 * header.
 */
package com.albefen.lcyg.czb.sale.activity.doc;

import android.os.Bundle;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.core.base.SimpleListDataActivity;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.WeightFormatter;
import com.albefen.lcyg.czb.databinding.ActivitySalePackCalcDocBinding;
import com.albefen.lcyg.czb.sale.adapter.doc.SalePackCalcDocAdapter;
import com.albefen.lcyg.czb.sale.bean.SaleBill;
import com.albefen.lcyg.czb.sale.bean.SaleBillProduct;
import com.albefen.lcyg.czb.sale.popup.SalePackCalcDocPopup;
import com.albefen.lcyg.czb.sale.presenter.WeighOrderPresenter;
import com.albefen.lcyg.fbj.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import com.albefen.lcyg.czb.sale.view.PackCalcDocView;

public class SalePackCalcDocActivity extends SimpleListDataActivity<SaleBill, SalePackCalcDocAdapter, ActivitySalePackCalcDocBinding> implements PackCalcDocView {

    private WeighOrderPresenter presenter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_pack_calc_doc;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new WeighOrderPresenter(this, this);
        reloadData();
    }

    @Override
    protected void onDataChanged() {
        // With an empty list the keyword is null; otherwise the next loadOrders call carries the
        // last bill's creation timestamp.
        keyword = dataList.isEmpty() ? null : dataList.get(dataList.size() - 1).getCreatedTimestamp().toString();
    }

    @Override
    protected void setupListeners() {
        setAdapter2(new SalePackCalcDocAdapter(this, extraList));
        // Whole-row clicks are cleared, so the child-click popup is the only way to act on a bill.
        adapter.setOnItemClickListener(null);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Assumes every row in extraList wraps a SaleBill.
            SaleBill bill = (SaleBill) extraList.get(position).getData();
            SalePackCalcDocPopup.show(this, view, v -> {
                switch (v.getId()) {
                    case R.id.reuse_btn:
                        // The bill goes out on the EventBus as EVENT_REUSE_DATA and this screen
                        // closes.
                        EventBus.getDefault().post(new Result2(EventType.EVENT_REUSE_DATA, bill));
                        finish();
                        break;
                    case R.id.delete_btn:
                        new MaterialDialog.Builder(this)
                                .title("系统提示")
                                .content("确认删除该记录吗？")
                                .positiveText("确定")
                                .onPositive((dialog, which) -> {
                                    // Only starts the delete; the list changes later in
                                    // onOrderDeleted.
                                    presenter.deleteOrder(bill);
                                })
                                .negativeText("取消")
                                .show();
                        break;
                    case R.id.copy_btn:
                        // The first line is the creation time, then one line per product. For
                        // example, a first product "Rice" with count 2, package weight 5 and
                        // weight 10 gives "1Rice", the formatted 2, "×", the formatted 5, "=", and
                        // the formatted 10, with no separator after the index.
                        StringBuilder builder = new StringBuilder();
                        builder.append(DateUtils.format(bill.getCreatedTime(), DateUtils.DateFormatType.ONLY_MONTH_SEC)).append("\n");
                        if (bill.getProductList() != null && !bill.getProductList().isEmpty()) {
                            List<SaleBillProduct> details = bill.getProductList();
                            for (int i = 0; i < details.size(); i++) {
                                SaleBillProduct item = details.get(i);
                                builder.append(i + 1).append(item.getProductName())
                                        .append(MoneyUtils.format(item.getProductCount())).append("×")
                                        .append(MoneyUtils.format(item.getPackageWeight())).append("=")
                                        .append(MoneyUtils.format(item.getProductWeight())).append("\n");
                            }
                        }
                        // The subtotal line shows the total count in pieces, the total weight with
                        // the configured unit, then the same weight formatted in tonnes.
                        builder.append("小计:").append(MoneyUtils.format(bill.getTotalCount())).append("件")
                                .append(MoneyUtils.format(bill.getTotalWeight())).append(CommonUtils.getWeightUnit())
                                .append(WeightFormatter.format(bill.getTotalWeight())).append("吨")
                                .append("\n");
                        if (!TextUtils.isEmpty(bill.getDescription())) {
                            builder.append(bill.getDescription()).append("\n");
                        }
                        // trim drops the final newline; onError2 is used here to show the success
                        // message.
                        if (CommonUtils.copyToClipboard(builder.toString().trim())) {
                            onError2("复制成功");
                        }
                        break;
                }
            });
        });
    }

    @Override
    public void showItems(List<MultiItem> items) {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void requestData() {
        presenter.loadOrders(keyword, refreshing, loadingMore);
    }

    @Override
    protected void getDetailData(int position) {

    }

    @Override
    protected void onPrepareData() {
        binding.titleTv.setText("记录条数: " + pageInfo.getRecordCount());
    }

    @Override
    public void onOrderDeleted(SaleBill order) {
        // Removes by equality from dataList, then rebuilds extraList from what is left and lowers
        // the record count by one so the header stays consistent.
        dataList.remove(order);
        presenter.buildItemList(extraList, dataList);
        pageInfo.setRecordCount(pageInfo.getRecordCount() - 1);
        onPrepareData();
    }
}
