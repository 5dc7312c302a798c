/*
 * Shows one sale discount record. On start it asks SaleDiscountDetailPresenter for the record
 * whose id comes in the intent extra "ID", and the presenter answers through the
 * SaleDiscountDetailView callbacks. init() prepares the list and inflates a header and a footer.
 * showDetail fills the header with date, number, employee and customer, then puts both views
 * around a SaleDiscountDetailAdapter of the record's product lines. showLoading and hideLoading
 * pass through to the base activity's loading dialog.
 */
package com.albefen.lcyg.czb.sale.activity.other;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.databinding.ActivitySaleDiscountDetailBinding;
import com.albefen.lcyg.czb.databinding.ItemSaleDiscountDetailFooterBinding;
import com.albefen.lcyg.czb.databinding.ItemSaleDiscountDetailHeaderBinding;
import com.albefen.lcyg.czb.sale.adapter.other.SaleDiscountDetailAdapter;
import com.albefen.lcyg.czb.sale.bean.SaleDetail;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.fbj.R;

import presenter.SaleDiscountDetailPresenter;

import com.albefen.lcyg.czb.sale.view.SaleDiscountDetailView;

public class SaleDiscountDetailActivity extends BaseActivity<ActivitySaleDiscountDetailBinding> implements SaleDiscountDetailView {

    /**
     * Inflated once in init() and reused; showDetail writes into it, so init must have run before
     * any detail arrives.
     */
    private ItemSaleDiscountDetailHeaderBinding headerBinding;
    private ItemSaleDiscountDetailFooterBinding footerBinding;

    @Override
    public void showLoading() {
        super.showLoadingDialog();
    }

    @Override
    public void showDetail(SaleRecord saleDiscount) {
        headerBinding.docDetailTimeTv.setText("日期: " + DateUtils.formatDateTime(saleDiscount.getCreatedTime()));
        headerBinding.docDetailCodeTv.setText("单号: " + saleDiscount.getSaleCode());
        headerBinding.docDetailEmployeeTv.setText("职员: " + saleDiscount.getEmployeeName());
        headerBinding.docDetailVipTv.setText("客户: " + saleDiscount.getVipName());

        // A fresh adapter over the record's product list is built on each call; bindToRecyclerView
        // sets it on the list, and the header and footer then wrap the product rows.
        final BaseQuickAdapter<SaleDetail, BaseViewHolder> adapter = new SaleDiscountDetailAdapter(saleDiscount.getProductList());
        adapter.bindToRecyclerView(binding.recyclerView);
        adapter.addHeaderView(headerBinding.getRoot());
        adapter.addFooterView(footerBinding.getRoot());
    }

    /**
     * The presenter gets this activity both as its context and as its view; a missing "ID" extra
     * reaches requestDetail as null.
     */
    @Override
    protected void initData(Bundle savedState) {
        // 发起查询请求
        new SaleDiscountDetailPresenter(this, this).requestDetail(this.getIntent().getStringExtra("ID"));
    }

    @Override
    public void hideLoading() {
        super.dismissLoading();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_discount_detail;
    }

    @Override
    protected void init() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The parent is the RecyclerView with attach set to false, so the views get list layout
        // params without being added; the adapter adds them later as header and footer.
        headerBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.item_sale_discount_detail_header, binding.recyclerView, false);
        footerBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.item_sale_discount_detail_footer, binding.recyclerView, false);
    }
}
