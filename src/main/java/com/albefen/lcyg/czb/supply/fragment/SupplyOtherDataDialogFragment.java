/*
 * Shows a list of SupplyMultiItem rows in a full-width dialog 70% of the screen tall, built from
 * arguments packed by one of two factory methods. readArguments unpacks the list, basket list,
 * total and mode flag. initView binds these to SupplyOtherDataAdapter. In Jh mode, an item-child
 * click deletes a row, and deleting a basket row folds its money back into the total. On dismissal
 * the resulting total is handed to the registered DismissCallback.
 */
package com.albefen.lcyg.czb.supply.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.albefen.lcyg.czb.basket.bean.BasketItem;
import com.albefen.lcyg.czb.core.base.BaseDialogFragment;
import com.albefen.lcyg.czb.core.utils.DisplayUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.databinding.DialogSaleOtherDataBinding;
import com.albefen.lcyg.czb.sale.adapter.other.SupplyOtherDataAdapter;
import com.albefen.lcyg.czb.supply.bean.SupplyMultiItem;
import com.albefen.lcyg.fbj.R;

import java.io.Serializable;
import java.util.List;

import recycler.RecyclerViewHelper;

/**
 * 其他数据弹窗
 */
public class SupplyOtherDataDialogFragment extends BaseDialogFragment<DialogSaleOtherDataBinding> {

    private List<SupplyMultiItem> data;
    private List<BasketItem> basketList;
    private Double totalMoney;
    private boolean isJh;
    private DismissCallback dismissCallback;

    /**
     * totalMoney is unboxed by putDouble, so it must be non-null; IS_JH is not set here, so
     * readArguments treats this instance as Jh mode.
     */
    public static SupplyOtherDataDialogFragment newInstanceWithBasket(List<SupplyMultiItem> data, List<BasketItem> basketList, Double totalMoney) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("DATA", (Serializable) data);
        bundle.putSerializable("BASKET_LIST", (Serializable) basketList);
        bundle.putDouble("TOTAL_MONEY", totalMoney);
        SupplyOtherDataDialogFragment fragment = new SupplyOtherDataDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Without BASKET_LIST or TOTAL_MONEY, readArguments leaves basketList null and totalMoney 0.0.
     */
    public static SupplyOtherDataDialogFragment newInstanceJh(List<SupplyMultiItem> data, boolean isJh) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("DATA", (Serializable) data);
        bundle.putBoolean("IS_JH", isJh);
        SupplyOtherDataDialogFragment fragment = new SupplyOtherDataDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        RecyclerViewHelper.apply(binding.recyclerView);
        SupplyOtherDataAdapter adpt = new SupplyOtherDataAdapter(activity, data, isJh, true);
        adpt.bindToRecyclerView(binding.recyclerView);
        // Only in Jh mode is a click listener attached here.
        if (isJh) {
            adpt.setOnItemChildClickListener((adapter, view, position) -> {
                if (data.isEmpty()) return;
                SupplyMultiItem item = data.get(position);
                // Type 2 rows carry a BasketItem; its basket money is folded into totalMoney with
                // MoneyUtils.add and the item leaves basketList, so the callback later sees the
                // updated total.
                if (item.getItemType() == 2) {
                    // 筐子项
                    BasketItem basketItem = (BasketItem) item.getData();
                    totalMoney = MoneyUtils.add(totalMoney, basketItem.getBasketMoney());
                    basketList.remove(basketItem);
                }
                adpt.remove(position);
            });
        }
    }

    @Override
    protected void readArguments(Bundle arguments, Bundle savedInstanceState) {
        if (arguments != null) {
            // The casts need the stored objects to be List instances; a missing key yields null.
            data = (List<SupplyMultiItem>) arguments.getSerializable("DATA");
            basketList = (List<BasketItem>) arguments.getSerializable("BASKET_LIST");
            totalMoney = arguments.getDouble("TOTAL_MONEY");
            // Defaults to true, so instances from newInstanceWithBasket run in Jh mode.
            isJh = arguments.getBoolean("IS_JH", true);
        }
    }

    public SupplyOtherDataDialogFragment setDismissCallback(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
        return this;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissCallback != null) {
            // Reports totalMoney as adjusted by any basket-row deletions, or unchanged if none
            // were made.
            dismissCallback.onDismissed(totalMoney);
        }
    }

    @Override
    protected int getDialogHeight() {
        // E.g. a 2000 px screen gives 1400 px.
        return (int) (DisplayUtils.getScreenHeight(activity) * 0.7);
    }

    @Override
    protected int getDialogWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public Dialog createDialog(Bundle savedInstanceState) {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_sale_other_data;
    }

    public interface DismissCallback {

        void onDismissed(Double totalMoney);

    }
}
