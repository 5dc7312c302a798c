/*
 * Lists sale lines in a dialog under a header showing the formatted total sale money, and reports
 * a money total back when it closes. Both factories put the data into the fragment arguments, and
 * readArguments restores the fields from them. When isXs is true, clicking a child view of a row
 * removes that row. For a fee (SZ_TYPE) or basket return row, the click also subtracts the row's
 * amount from totalMoney and drops its entry from szList or basketList. onDismiss passes the
 * resulting totalMoney to the registered listener.
 */
package com.albefen.lcyg.czb.sale.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.albefen.lcyg.czb.basket.bean.BasketItem;
import com.albefen.lcyg.czb.core.base.BaseDialogFragment;
import com.albefen.lcyg.czb.core.utils.DisplayUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.databinding.DialogSaleOtherDataBinding;
import com.albefen.lcyg.czb.databinding.ItemSaleOtherDataHeaderBinding;
import com.albefen.lcyg.czb.sale.adapter.other.SaleOtherDataAdapter;
import com.albefen.lcyg.czb.sale.bean.SaleListItem;
import com.albefen.lcyg.czb.sale.bean.SaleSzItem;
import com.albefen.lcyg.fbj.R;
import recycler.RecyclerViewHelper;

import java.io.Serializable;
import java.util.List;

public class SaleOtherDataDialogFragment extends BaseDialogFragment<DialogSaleOtherDataBinding> {
    private List<SaleListItem> saleItems;
    private List<SaleSzItem> szList;
    private List<BasketItem> basketList;
    private Double totalSaleMoney;
    private Double totalMoney;
    private boolean isXs;
    private DismissListener dismissListener;

    /**
     * Both totals must be non-null, because putDouble takes a primitive and unboxing null throws
     * NullPointerException; IS_XS is not stored, so readArguments turns it into true.
     */
    public static SaleOtherDataDialogFragment newInstance(Double totalSaleMoney,
                                                          List<SaleListItem> saleItems,
                                                          List<SaleSzItem> szList,
                                                          List<BasketItem> basketList,
                                                          Double totalMoney) {
        Bundle bundle = new Bundle();
        bundle.putDouble("TOTAL_SALE_MONEY", totalSaleMoney);
        bundle.putSerializable("DATA", (Serializable) saleItems);
        bundle.putSerializable("SZ_LIST", (Serializable) szList);
        bundle.putSerializable("BASKET_LIST", (Serializable) basketList);
        bundle.putDouble("TOTAL_MONEY", totalMoney);
        SaleOtherDataDialogFragment fragment = new SaleOtherDataDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Stores no SZ_LIST, BASKET_LIST or TOTAL_MONEY, so after readArguments those lists are null
     * and totalMoney is 0.0.
     */
    public static SaleOtherDataDialogFragment newInstanceForXs(Double totalSaleMoney,
                                                          List<SaleListItem> saleItems,
                                                          boolean isXs) {
        Bundle bundle = new Bundle();
        bundle.putDouble("TOTAL_SALE_MONEY", totalSaleMoney);
        bundle.putSerializable("DATA", (Serializable) saleItems);
        bundle.putBoolean("IS_XS", isXs);
        SaleOtherDataDialogFragment fragment = new SaleOtherDataDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        RecyclerViewHelper.setup(binding.recyclerView);
        // The adapter is built from the same saleItems list that the click handler reads by
        // position.
        SaleOtherDataAdapter adapter = new SaleOtherDataAdapter(activity, saleItems, isXs, true);
        adapter.bindToRecyclerView(binding.recyclerView);
        // Any existing headers are cleared before adding one, so the list never shows two header
        // rows.
        adapter.removeAllHeaderView();
        ItemSaleOtherDataHeaderBinding headerBinding = DataBindingUtil.inflate(
                LayoutInflater.from(activity),
                R.layout.item_sale_other_data_header,
                binding.recyclerView,
                false);
        adapter.addHeaderView(headerBinding.getRoot());
        headerBinding.textView.setText("货款: " + MoneyUtils.formatMoney(totalSaleMoney));
        if (isXs) {
            adapter.setOnItemChildClickListener((adapter1, view, position) -> {
                // An empty list has no row for the position to index, so the click is ignored
                // instead of throwing from get.
                if (saleItems.isEmpty()) {
                    return;
                }
                SaleListItem item = saleItems.get(position);
                // Only fee and basket return rows change totalMoney and the side lists; a row of
                // any other type is removed from the adapter with the total unchanged.
                if (item.getItemType() == SaleListItem.SZ_TYPE) {
                    SaleSzItem data = (SaleSzItem) item.getData();
                    // The new total comes from MoneyUtils.subtract with this row's szMoney, and
                    // the same object is then removed from szList.
                    totalMoney = MoneyUtils.subtract(totalMoney, data.getSzMoney());
                    szList.remove(data);
                } else if (item.getItemType() == SaleListItem.BASKET_RETURN_TYPE) {
                    BasketItem data = (BasketItem) item.getData();
                    // Basket rows use subtractBasket with basketMoney instead of the plain
                    // subtract used for fee rows.
                    totalMoney = MoneyUtils.subtractBasket(totalMoney, data.getBasketMoney());
                    basketList.remove(data);
                }
                adapter.remove(position);
            });
        }
    }

    @Override
    protected void readArguments(Bundle argument, Bundle savedInstanceState) {
        if (argument != null) {
            saleItems = (List<SaleListItem>) argument.getSerializable("DATA");
            szList = (List<SaleSzItem>) argument.getSerializable("SZ_LIST");
            basketList = (List<BasketItem>) argument.getSerializable("BASKET_LIST");
            totalSaleMoney = argument.getDouble("TOTAL_SALE_MONEY");
            totalMoney = argument.getDouble("TOTAL_MONEY");
            // When IS_XS is absent, the default is true, so dialogs from newInstance allow
            // removing rows; getDouble likewise yields 0.0 for a missing total.
            isXs = argument.getBoolean("IS_XS", true);
        }
    }

    @Override
    public Dialog createDialog(Bundle savedInstanceState) {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_sale_other_data;
    }

    /**
     * Callback that receives the running total when the dialog closes.
     */
    public interface DismissListener {
        void onDismissed(Double money);
    }

    /**
     * Returns this so it can be chained after a factory; the listener lives only in this field,
     * not in the arguments, so a recreated fragment has none until it is set again.
     */
    public SaleOtherDataDialogFragment setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // totalMoney here already reflects every row removed while the dialog was open, or the
        // passed-in total if nothing was removed.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismissed(totalMoney);
        }
    }

    @Override
    protected int getDialogWidth() {
        // The width fills the window; the height is 70% of the screen, e.g. 1920 px gives 1344 px.
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getDialogHeight() {
        return (int) (DisplayUtils.getScreenHeight(activity) * 0.7);
    }
}
