/*
 * Shows the products selected for an inventory check in a bottom popup list with clear and submit
 * actions. The list passed in, or a new empty one, is shared with the adapter, so callers that
 * change it must notify the adapter. The adapter, binding and EventBus registration exist only
 * once onCreate has run. Clicks on the three bound views go through onViewClicked into
 * NoFastClickAspect; when it proceeds, handleViewClick dismisses, asks before clearing, or
 * dismisses and then submits. EventBus events refresh the list when a product is handled or close
 * the popup when products are cleared, and onDestroy unregisters.
 */
package com.albefen.lcyg.czb.inventory.popup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.BottomPopupView;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import com.albefen.lcyg.czb.core.aspect.NoFastClickAspect;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.DisplayUtils;
import com.albefen.lcyg.czb.databinding.PopupInventoryCheckBinding;
import com.albefen.lcyg.czb.inventory.adapter.InventoryCheckShopCartAdapter;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.fbj.R;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InventoryCheckPopup extends BottomPopupView {
    /**
     * Describes the onViewClicked execution for the aspect; it is set once in the static
     * initializer.
     */
    private static JoinPoint.StaticPart viewClickedPart = null;
    private final BaseActivity activity;
    private InventoryCheckShopCartAdapter adapter;
    private List<Product> products;
    private Unbinder unbinder;
    private InventoryCheckPopupListener listener;
    private PopupInventoryCheckBinding binding;
    private String statText;

    static {
        initJoinPoints();
    }

    public InventoryCheckPopup(@NonNull Context context) {
        super(context);
        // The context must be a BaseActivity, otherwise this cast throws ClassCastException.
        this.activity = (BaseActivity) context;
        this.products = new ArrayList<>();
    }

    public InventoryCheckPopup(@NonNull Context context, List<Product> products) {
        super(context);
        this.activity = (BaseActivity) context;
        // Keeps the caller's own list, so later changes on either side are shared with the
        // adapter.
        this.products = products;
        if(this.products == null) {
            this.products = new ArrayList<>();
        }
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("InventoryCheckPopup.java", InventoryCheckPopup.class);
        viewClickedPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onViewClicked", "com.albefen.lcyg.czb.inventory.popup.InventoryCheckPopup",
                        "android.view.View", "view", "", "void"), 105);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_inventory_check;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The binding is created only here, so setStat called earlier just stores its text, which
        // is applied at the end of this method.
        binding = DataBindingUtil.bind(getPopupImplView());
        unbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        adapter = new InventoryCheckShopCartAdapter(activity, products);
        adapter.bindToRecyclerView(binding.recyclerView);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The position from the adapter indexes the shared products list directly.
            Product product = products.get(position);
            if(product == null) return;
            if(listener != null) {
                listener.onItemClick(product);
            }
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if(products.isEmpty()) return;
            if(listener != null) {
                listener.onChildClick(view, adapter, position);
            }
            // The listener may remove items, so the list is checked again after the callback. If
            // it is now empty, dismiss() runs.
            if(products.isEmpty()) {
                dismiss();
            }
        });
        binding.totalProductCountText.setText(statText);
    }

    public void notifyAdapterChanged() {
        if(adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public InventoryCheckPopup setListener(InventoryCheckPopupListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected int getPopupHeight() {
        // Integer division happens first; for example, a 2340 px screen gives 2340 / 3 = 780,
        // times 2 = 1560.
        return DisplayUtils.getScreenHeight(getContext()) / 3 * 2;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if(unbinder != null) {
            unbinder.unbind();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 result) {
        if(result.status == EventType.EVENT_HANDLE_PRODUCT) {
            // Refreshes every row when any product is handled elsewhere; other Result2 statuses
            // are ignored.
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.bottom_layout, R.id.clear_btn, R.id.submit_btn})
    @NoFastClick
    public void onViewClicked(View view) {
        // Routes the click through NoFastClickAspect, which suppresses repeated taps
        try {
            // Builds the join point with this popup as both this and target, and the view as the
            // only argument.
            JoinPoint point = Factory.makeJP(viewClickedPart, this, this, view);
            NoFastClickAspect aspect = NoFastClickAspect.aspectOf();
            // The order must match InventoryCheckClickClosure.run: popup, view, join point.
            Object[] state = {this, view, point};
            aspect.aroundJoinPoint(new InventoryCheckClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Reached through the closure once the aspect lets the click through; ids other than the three
     * bound ones do nothing.
     */
    static final void handleViewClick(InventoryCheckPopup popup, View view, JoinPoint point) {
        switch (view.getId()) {
            case R.id.bottom_layout:
                popup.dismiss();
                break;
            case R.id.clear_btn:
                new MaterialDialog.Builder(popup.activity)
                        .title("系统提示")
                        .content("确认清空选择商品？")
                        .positiveText("确定")
                        .onPositive((dialog, which) -> {
                            // The listener is notified before dismiss() runs. With no listener, dismiss()
                            // still runs.
                            if(popup.listener != null) {
                                popup.listener.onClearConfirmed();
                            }
                            popup.dismiss();
                        })
                        .negativeText("取消")
                        .build()
                        .show();
                break;
            case R.id.submit_btn:
                // onSubmit runs only after the dismissal finishes.
                popup.dismissWith(() -> {
                    if(popup.listener != null) {
                        popup.listener.onSubmit();
                    }
                });
                break;
        }
    }

    public void setListData(List<Product> data) {
        // Clears the shared list in place instead of replacing it, so the adapter keeps the same
        // object; data must be non-null or addAll throws.
        products.clear();
        products.addAll(data);
        if(adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setStat(String statText) {
        // Stored so onCreate can show it if the view is not bound yet; otherwise it is shown at
        // once.
        this.statText = statText;
        if(binding != null) {
            binding.totalProductCountText.setText(statText);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventType type) {
        if(type == EventType.EVENT_PRODUCT_CLEAR) {
            // Closes the popup when products are cleared elsewhere; other event types are ignored.
            dismiss();
        }
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The declared RuntimeException return type only lets callers write throw rethrow(...);
        // the cast to T lets checked throwables leave onViewClicked, which declares none.
        throw (T) thrown;
    }


    /**
     * onClearConfirmed runs before the clear dismissal and onSubmit after the submit dismissal,
     * while the other two forward adapter clicks.
     */
    public interface InventoryCheckPopupListener {
        void onClearConfirmed();

        void onSubmit();

        void onChildClick(View view, BaseQuickAdapter adapter, int position);

        void onItemClick(Product product);
    }
}
