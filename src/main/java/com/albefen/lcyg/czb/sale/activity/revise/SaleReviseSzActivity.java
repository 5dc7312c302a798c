/*
 * Builds the amount breakdown for a sale being revised from intent extras and shows it in a
 * vertical list. Rows go in a fixed order: goods money, then the extra fee when it is not zero,
 * then one basket row when baskets apply, then one 退筐 row for each basket passed in, and last any
 * prepared rows passed as SALE_SZ_DATA.
 */
package com.albefen.lcyg.czb.sale.activity.revise;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.albefen.lcyg.czb.basket.bean.BasketItem;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.databinding.ActivitySaleReviseSzBinding;
import com.albefen.lcyg.czb.sale.adapter.sz.SaleReviseSzAdapter;
import com.albefen.lcyg.czb.sale.bean.SaleSzItem;
import com.albefen.lcyg.fbj.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改销售单时的金额明细列表
 */
public class SaleReviseSzActivity extends BaseActivity<ActivitySaleReviseSzBinding> {

    private final List<SaleSzItem> szItems = new ArrayList<>();

    @Override
    protected void initData(Bundle savedInstanceState) {

        // A missing money extra defaults to 0. IS_HAS_BASKET defaults to true, so an intent
        // without it still shows a basket row of 0.
        double totalMoney = getIntent().getDoubleExtra("TOTAL_MONEY", 0);
        double totalBasketMoney = getIntent().getDoubleExtra("TOTAL_BASKET_MONEY", 0);
        double totalExtraMoney = getIntent().getDoubleExtra("TOTAL_EXTRA_MONEY", 0);
        boolean isHasBasket = getIntent().getBooleanExtra("IS_HAS_BASKET", true);
        boolean isSaleReturn = getIntent().getBooleanExtra("IS_SALE_RETURN", false);

        // Clearing first keeps rows from doubling if initData runs again on the same instance.
        szItems.clear();

        SaleSzItem goods = new SaleSzItem();
        goods.setSzTypeName("货款");
        goods.setSzMoney(totalMoney);
        szItems.add(goods);

        if (totalExtraMoney != 0) {
            SaleSzItem extraMoney = new SaleSzItem();
            extraMoney.setSzTypeName(CommonUtils.getExtraFeeName());
            extraMoney.setSzMoney(totalExtraMoney);
            szItems.add(extraMoney);
        }

        // The label depends on the return flag. With baskets and IS_SALE_RETURN false the row
        // reads 押筐, and with it true the row reads 退筐.
        if (isHasBasket) {
            SaleSzItem totalBasket = new SaleSzItem();
            if (isSaleReturn) {
                totalBasket.setSzTypeName("退筐");
            } else {
                totalBasket.setSzTypeName("押筐");
            }
            totalBasket.setSzMoney(totalBasketMoney);
            szItems.add(totalBasket);
        }

        // Each basket becomes its own row, so two baskets of 5 and 3 add two 退筐 rows of 5 and 3
        // rather than one of 8. A missing extra adds no rows.
        List<BasketItem> basketItems = (List<BasketItem>) getIntent().getSerializableExtra("SALE_BASKET_DATA");
        if (basketItems != null) {
            for (BasketItem basket : basketItems) {
                SaleSzItem refundBasket = new SaleSzItem();
                refundBasket.setSzTypeName("退筐");
                refundBasket.setSzMoney(basket.getBasketMoney());
                szItems.add(refundBasket);
            }
        }

        List<SaleSzItem> szItemList = (List<SaleSzItem>) getIntent().getSerializableExtra("SALE_SZ_DATA");
        if (szItemList != null) {
            szItems.addAll(szItemList);
        }

        // The adapter receives the field list itself, after all rows are in place.
        SaleReviseSzAdapter adapter = new SaleReviseSzAdapter(this, szItems);
        adapter.bindToRecyclerView(binding.recyclerView);
    }

    @Override
    protected void init() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_revise_sz;
    }
}
