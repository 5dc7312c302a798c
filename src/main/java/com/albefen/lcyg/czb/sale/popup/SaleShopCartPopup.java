/*
 * Bottom sheet that lists the cart's products for a sale, a return or one of the revise
 * operations, and passes user actions to a SaleShopCartListener. The BillOperation mode chosen at
 * construction sets the submit button's label, whether the save button is shown and whether the
 * top bar is hidden. The popup and its SaleShopCartAdapter are built with the same product list;
 * setListData refills that list in place and refresh redraws it. While the popup exists it is
 * subscribed to EventBus and redraws its rows when an EVENT_HANDLE_PRODUCT event arrives, and
 * onDestroy undoes both the subscription and the ButterKnife binding.
 */
package com.albefen.lcyg.czb.sale.popup;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.BottomPopupView;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.BillOperation;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.DisplayUtils;
import com.albefen.lcyg.czb.databinding.PopupSaleShopCartBinding;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.czb.sale.adapter.SaleShopCartAdapter;
import com.albefen.lcyg.fbj.R;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 销售购物车弹窗
 *
 */
public class SaleShopCartPopup extends BottomPopupView {

    /**
     * The constructors cast the context, so the popup must be built with a BaseActivity or the
     * cast throws.
     */
    private final BaseActivity activity;
    private PopupSaleShopCartBinding binding;
    private BillOperation mode;
    private SaleShopCartAdapter adapter;
    private Unbinder unbinder;
    /**
     * Never null after construction; both constructors replace a missing list with a new empty
     * one.
     */
    private List<Product> products;
    private SaleShopCartListener listener;
    /**
     * Holds the text from setStat until the binding exists; onCreate then applies it.
     */
    private String status;

    public SaleShopCartPopup(@NonNull Context context) {
        super(context);
        this.activity = (BaseActivity) context;
        this.products = new ArrayList<>();
    }

    public SaleShopCartPopup(@NonNull Context context, List<Product> products, BillOperation mode) {
        super(context);
        this.activity = (BaseActivity) context;
        this.products = products;
        this.mode = mode;
        // A null list becomes an empty one, so the adapter and the delete checks never see null.
        if(this.products == null) this.products = new ArrayList<>();
    }
    
    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_sale_shop_cart;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // Data binding gives access to the views, ButterKnife wires the @OnClick handler and
        // EventBus registration starts the event subscription; onDestroy releases the last two.
        this.binding = DataBindingUtil.bind(getPopupImplView());
        this.unbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Switching on a null enum throws, so the popup needs the constructor that sets mode;
        // modes not listed keep the layout's own button text.
        switch (mode) {
            case SALE:
            case SALE_REVISE:
                binding.submitBtn.setText("收款");
                break;
            case SALE_RETURN:
            case SALE_RETURN_REVISE:
                binding.submitBtn.setText("退款");
                break;
            case SALE_GD_REVISE:
                binding.saveBtn.setVisibility(View.VISIBLE);
                binding.submitBtn.setText("收银");
                // In the SALE_GD_REVISE mode the save button is shown beside submit, and the
                // submit button's side margins are set to zero.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.submitBtn.getLayoutParams();
                params.leftMargin = 0;
                params.rightMargin = 0;
                binding.submitBtn.setLayoutParams(params);
                break;
            case SALE_PH_KD_REVISE:
                binding.submitBtn.setText("确定");
                break;

        }
        // Shows any status stored by setStat before the popup was created.
        binding.totalProductCountTv.setText(status);

        // Each of the four revise modes hides the top bar.
        if (mode == BillOperation.SALE_REVISE || mode == BillOperation.SALE_RETURN_REVISE ||
                mode == BillOperation.SALE_GD_REVISE || mode == BillOperation.SALE_PH_KD_REVISE) {
            binding.topLayout.setVisibility(View.GONE);
        }

        adapter = new SaleShopCartAdapter(activity, products, mode);
        adapter.bindToRecyclerView(binding.recyclerView);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Position indexes the list shared with the adapter; null entries are ignored.
            Product product = products.get(position);
            if (product == null) return;
            if (listener != null) listener.onItemClick(product);
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            Product product = products.get(position);
            switch (view.getId()) {
                case R.id.basket_del_iv:
                    // Basket and extra rows are switched off on the product and redrawn before the
                    // listener hears of the delete.
                    product.setEnableBasket(false);
                    adapter.notifyDataSetChanged();
                    if (listener != null) listener.onItemDelete(view, adapter, position);
                    break;
                case R.id.extra_del_iv:
                    product.setEnableExtra(false);
                    adapter.notifyDataSetChanged();
                    if (listener != null) listener.onItemDelete(view, adapter, position);
                    break;
                case R.id.product_del_iv:
                    // A product delete is left to the listener; the emptiness check after it
                    // closes the popup once the listener has removed the last entry from this
                    // list.
                    if (products.isEmpty()) return;
                    if (listener != null) listener.onItemDelete(view, adapter, position);
                    if (products.isEmpty()) dismiss();
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Safe to call before onCreate, when there is no adapter yet.
     */
    public void refresh() {
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    /**
     * Clears and refills the same list object, so the adapter keeps its reference and the list
     * passed to the constructor changes too.
     */
    public void setListData(List<Product> products) {
        this.products.clear();
        this.products.addAll(products);
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate so the destroyed popup gets no more events.
        EventBus.getDefault().unregister(this);
        if (unbinder != null) unbinder.unbind();
    }

    @Override
    protected int getPopupHeight() {
        // The height is 80% of the screen, cut down to an int; on a 2000-pixel screen it is 1600.
        return (int) (DisplayUtils.getScreenHeight(getContext()) * 0.8);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 result) {
        // Only product-handling events redraw the list; other statuses are ignored.
        if (result.status == EventType.EVENT_HANDLE_PRODUCT) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Tapping bottom_layout closes the popup without calling the listener.
     */
    @OnClick({R.id.bottom_layout, R.id.clear_btn, R.id.save_btn, R.id.submit_btn, R.id.sale_ph_btn, R.id.sale_gd_btn})
    @NoFastClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bottom_layout:
                dismiss();
                break;
            case R.id.clear_btn:
                // Clearing asks for confirmation first; on confirm the listener clears and then
                // the popup closes.
                new MaterialDialog.Builder(activity)
                        .title("系统提示")
                        .content("确认清空选择商品？")
                        .positiveText("确定")
                        .onPositive((dialog, action) -> {
                            if(listener != null) listener.onClear();
                            dismiss();
                        })
                        .negativeText("取消")
                        .build()
                        .show();
                break;
            case R.id.save_btn:
                // Save and submit close the popup first and call the listener in the dismiss
                // callback, whereas the ph and gd buttons call the listener and leave the popup
                // open.
                dismissWith(() -> {
                    if (listener != null) listener.onSave();
                });
                break;
            case R.id.submit_btn:
                dismissWith(() -> {
                    if (listener != null) listener.onSubmit();
                });
                break;
            case R.id.sale_ph_btn:
                if(listener != null) listener.onPhSale();
                break;
            case R.id.sale_gd_btn:
                if(listener != null) listener.onGdSale();
                break;
            default:
                break;
        }
    }

    /**
     * Static entry that calls onViewClicked on the given popup with the given view.
     */
    static final void onViewClicked_aroundBody0(SaleShopCartPopup popup, View view, JoinPoint joinPoint) {
        popup.onViewClicked(view);
    }

    public void setPhBtnGone(boolean display) {
    }

    /**
     * Reads the binding, so it must be called after onCreate; true shows the gd button and false
     * removes it from the layout.
     */
    public void setGdBtnGone(boolean display) {
        if(!display) {
            binding.saleGdBtn.setVisibility(View.GONE);
        } else {
            binding.saleGdBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Also needs the binding; onCreate hides the top bar in revise modes, and this can show or
     * hide it again.
     */
    public void setTopLayoutGone(boolean display) {
        if(!display) {
            binding.topLayout.setVisibility(View.GONE);
        } else {
            binding.topLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Can be called before or after creation: the text is stored and, once bound, shown at once.
     */
    public void setStat(String status) {
        this.status = status;
        if(binding != null) {
            binding.totalProductCountTv.setText(status);
        }
    }

    public SaleShopCartPopup setListener(SaleShopCartListener listener) {
        this.listener = listener;
        return this;
    }

    public interface SaleShopCartListener {
        void onItemClick(Product product);

        void onItemDelete(View view, BaseQuickAdapter adapter, int position);

        void onClear();

        void onSubmit();

        void onSave();

        void onPhSale();

        void onGdSale();
    }

    /**
     * Gives empty onSave, onPhSale and onGdSale, so a subclass only has to implement the item,
     * delete, clear and submit callbacks.
     */
    public static abstract class SaleShopCartListenerAdapter implements SaleShopCartListener {

        @Override
        public void onSave() { }

        @Override
        public void onPhSale() { }

        @Override
        public void onGdSale() { }
    }
}
