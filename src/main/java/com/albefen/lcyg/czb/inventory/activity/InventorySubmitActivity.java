/*
 * Runs the last step of a stock count: it lists the products received in a sticky event, checks
 * the counted amounts entered in the rows, and lets the user remove rows, clear all, or submit.
 * The product list arrives through onEventMessage while initData registers with EventBus, and
 * removals also delete entries from the map that came with the event. Submitting runs a per-row
 * check, then a confirmation dialog that collects an optional remark, then builds an
 * InventoryCheckOrder for the save presenter. The presenter answers through the OrderEditView
 * callbacks, which toggle the loading indicator, print and confirm success, or report errors.
 */
package com.albefen.lcyg.czb.inventory.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.common.enums.ErrorCode;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.PackagingType;
import com.albefen.lcyg.czb.core.aspect.NoFastClickAspect;
import com.albefen.lcyg.czb.core.utils.ActivityKeyboardHelper;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.KeyboardVisibilityHelper;
import com.albefen.lcyg.czb.support.util.NumberUtils;
import com.albefen.lcyg.czb.support.util.TextColorHelper;
import com.albefen.lcyg.czb.support.util.UnitHelper;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.recyclerview.RecyclerViewUtils;
import com.albefen.lcyg.czb.databinding.ActivityInventorySubmitBinding;
import com.albefen.lcyg.czb.inventory.adapter.InventorySubmitAdapter;
import com.albefen.lcyg.czb.main.MainActivity;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.fbj.R;

import app.inventory.InventoryCheckItem;
import app.inventory.InventoryCheckOrder;
import app.presenter2.InventorySavePresenter;
import print.PrintManager;
import productview.OrderEditView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InventorySubmitActivity extends BaseActivity<ActivityInventorySubmitBinding> implements OrderEditView {

    /**
     * This is the same map object that came in the sticky event, so removing an entry here also
     * changes it for whoever posted it.
     */
    private Map<Long, Product> productMap;
    /**
     * Never reassigned; onEventMessage refills it in place, so references to this list stay valid.
     */
    private List<Product> products = new ArrayList<>();
    private InventorySubmitAdapter adapter;

    private ActivityKeyboardHelper keyboardHelper;
    private InventorySavePresenter presenter;

    /**
     * Holds the remark typed into the submit dialog; it is kept between dialogs, so reopening
     * shows the last text.
     */
    private String remark;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inventory_submit;
    }

    @Override
    protected void init() {
        // Hides the bottom bar while the soft keyboard is open; showing it again is posted to run
        // after this callback returns.
        KeyboardVisibilityHelper.observe(this, (isOpen, keyboardHeight) -> {
            if (isOpen) binding.bottomLayout.setVisibility(View.GONE);
            else handler.post(() -> binding.bottomLayout.setVisibility(View.VISIBLE));
        });
        binding.toolbar.setBackClick(false, v -> navigateBack());
        binding.toolbar.setTitleImageClick(v -> confirmClearDialog());
        keyboardHelper = new ActivityKeyboardHelper(this, false);
        // Both keyboard buttons clear focus from the list, so no row input keeps focus.
        keyboardHelper.setOnOkClick(() -> binding.recyclerView.clearFocus());
        keyboardHelper.setOnCancelClick(() -> binding.recyclerView.clearFocus());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerViewUtils.setup(binding.recyclerView);
    }

    @Override
    public void onBackPressed() {
        // Back first closes the keyboard panel if it is open; only a further press leaves the
        // screen.
        if (keyboardHelper.isShowing()) {
            keyboardHelper.hidePanel();
            binding.recyclerView.clearFocus();
            return;
        }
        navigateBack();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Because the subscription is sticky, a map posted before this screen registered is still
     * delivered, and it arrives during register when that call is on the main thread. Maps without
     * the productData key are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMessage(Map<String, Object> params) {
        if (params.containsKey("productData")) {
            productMap = (Map<Long, Product>) params.get("productData");
            products.clear();
            products.addAll(productMap.values());
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registering first delivers any sticky productData map through onEventMessage, so
        // products is filled before the emptiness check below.
        EventBus.getDefault().register(this);
        // With nothing to count, UnitHelper handles the empty case, and presenter and adapter stay
        // unset.
        if (products == null || products.isEmpty()) UnitHelper.handleEmpty(this);
        else {
            presenter = new InventorySavePresenter(this, this);
            adapter = new InventorySubmitAdapter(this, products, keyboardHelper);
            adapter.bindToRecyclerView(binding.recyclerView);
            // Any child click in a row removes that row.
            adapter.setOnItemChildClickListener((adapter, view, position) -> removeProduct(position));
            updateSelectedCount();
        }
    }

    @OnClick(R.id.submit_btn)
    public void onViewClicked() {
        // repeated taps are filtered; this handler has no view to hand to the filter
        if (NoFastClickAspect.aspectOf().isFastClick(null)) return;
        // Checks rows in order and stops at the first invalid one: a missing amount, or an amount
        // equal to current stock. For example, a PACKAGE row with no stock count (taken as 0.0)
        // and an entered count of 0 is rejected as unchanged. Rows with any other supply mode are
        // not checked.
        for (int i = 0; i < products.size(); i ++) {
            Product product = products.get(i);
            if (PackagingType.of(product.getSupplyMode()) == PackagingType.PACKAGE) {
                if (product.getAfterInventoryCount() == null) {
                    showToast("请输入盘点件数");
                    // Scrolls first; the row's EditText is looked up in a posted task so the
                    // scroll can bring it on screen, and the null check covers a row whose view is
                    // still not available.
                    binding.recyclerView.scrollToPosition(i);
                    int position = i;
                    handler.post(() -> {
                        EditText inventory =
                                ((EditText) adapter.getViewByPosition(position, R.id.inventory_after_tv));
                        if (inventory != null) inventory.requestFocus();
                    });
                    return;
                } else if (NumberUtils.orDefault(product.getInventoryCount(), 0.0) == product.getAfterInventoryCount()) {
                    showToast("盘点件数与库存件数不能相同");
                    binding.recyclerView.scrollToPosition(i);
                    int position = i;
                    handler.post(() -> {
                        EditText inventory =
                                ((EditText) adapter.getViewByPosition(position, R.id.inventory_after_tv));
                        if (inventory != null) inventory.requestFocus();
                    });
                    return;
                }
            } else if (PackagingType.of(product.getSupplyMode()) == PackagingType.WEIGHT) {
                if (product.getAfterInventoryCount() == null) {
                    showToast("请输入盘点重量");
                    binding.recyclerView.scrollToPosition(i);
                    int position = i;
                    handler.post(() -> {
                        EditText inventory =
                                ((EditText) adapter.getViewByPosition(position, R.id.inventory_after_tv));
                        if (inventory != null) inventory.requestFocus();
                    });
                    return;
                } else if (NumberUtils.orDefault(product.getInventoryWeight(), 0.0) == product.getAfterInventoryCount()) {
                    showToast("盘点重量与库存重量不能相同");
                    binding.recyclerView.scrollToPosition(i);
                    int position = i;
                    handler.post(() -> {
                        EditText inventory =
                                ((EditText) adapter.getViewByPosition(position, R.id.inventory_after_tv));
                        if (inventory != null) inventory.requestFocus();
                    });
                    return;
                }
            }
        }
        confirmSubmitDialog();
    }

    private void updateSelectedCount() {
        // Shows how many rows remain, highlighted in deep red.
        TextColorHelper.setHighlightText(binding.totalCountTv, "已选商品: ", String.valueOf(products.size()),
                R.color.colorRedDeep);
    }

    private void navigateBack() {
        ActivityNavigator.finishActivity(this, 101);
    }

    private void showSubmitSuccessDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title("系统提示");
        builder.content("盘点成功");
        builder.positiveText("确定");
        // Confirming posts EVENT_BACK_SALES and returns to MainActivity; the dialog cannot be
        // cancelled, so this is the only way out.
        builder.onPositive((dialog, which) -> {
            EventBus.getDefault().post(EventType.EVENT_BACK_SALES);
            ActivityNavigator.backTo(this, MainActivity.class);
        });
        builder.cancelable(false);
        builder.build().show();
    }

    private void confirmClearDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title("系统提示");
        builder.content("确认清空盘点商品？");
        builder.positiveText("确定");
        // Tells listeners with EVENT_PRODUCT_CLEAR before closing this screen.
        builder.onPositive((dialog, which) -> {
            EventBus.getDefault().post(EventType.EVENT_PRODUCT_CLEAR);
            finish();
        });
        builder.negativeText("取消");
        builder.build().show();
    }

    private void confirmSubmitDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title("系统提示");
        builder.content("库存盘点提交后将不可撤销！");
        // Limits the remark to at most 20 characters.
        builder.inputRange(0, 20);
        builder.positiveText("确定");
        builder.onPositive((dialog, which) -> submitInventory());
        builder.negativeText("取消");
        // Makes the input callback fire on every change, so remark follows the text as it is
        // typed, and the field starts with the previous remark.
        builder.alwaysCallInputCallback();
        builder.input("备注", remark, (dialog,
                                                   sequence) -> remark = sequence.toString());
        builder.build().show();
    }

    private void submitInventory() {
        // Builds one InventoryCheckItem per remaining row. The before value is stock weight for
        // WEIGHT rows and stock count for every other mode, and the after value is always the
        // entered amount.
        InventoryCheckOrder params = new InventoryCheckOrder();
        params.setDescription(remark);
        List<InventoryCheckItem> productInventoryList = new ArrayList<>();
        for (Product product : products) {
            InventoryCheckItem productInventory = new InventoryCheckItem();
            productInventory.setProductId(product.getId());
            if (PackagingType.of(product.getSupplyMode()) == PackagingType.WEIGHT) {
                productInventory.setInventoryBefore(product.getInventoryWeight());
            } else {
                productInventory.setInventoryBefore(product.getInventoryCount());
            }
            productInventory.setInventoryAfter(product.getAfterInventoryCount());
            productInventory.setProductName(product.getProductName());
            productInventory.setSupplyMode(product.getSupplyMode());
            productInventoryList.add(productInventory);
        }
        params.setProductList(productInventoryList);
        // Uses the presenter from initData, which is created only when products was not empty.
        presenter.saveInventory(params);
    }

    private void removeProduct(int position) {
        if (productMap.size() == 0 || products.isEmpty()) return;
        // Deletes by product id from the event's map as well as from the list, so the poster's
        // selection matches the rows that remain.
        productMap.remove(products.get(position).getId());
        adapter.remove(position);
        updateSelectedCount();
        // Removing the last row clears the selection and closes the screen, the same way
        // confirmClearDialog does.
        if (products.size() == 0) {
            EventBus.getDefault().post(EventType.EVENT_PRODUCT_CLEAR);
            finish();
        }
    }

    /**
     * These OrderEditView callbacks pair up: onClear shows the loading indicator and onRefresh
     * hides it.
     */
    @Override
    public void onRefresh() {
        dismissLoading();
    }

    @Override
    public void onClear() {
        showLoading();
    }

    @Override
    public void onOrderSaved(InventoryCheckOrder order) {
        // Hands the saved order to the print manager before showing the success dialog.
        PrintManager.getInstance().notifyDoc(order, true);
        showSubmitSuccessDialog();
    }

    @Override
    public void onMessage(String message) {
        showToast(message);
    }

    @Override
    public void onItemRemoved(ApiResponse result) {
        ErrorCode code = ErrorCode.of(result.getCode());
        // These three sync error codes get a blocking dialog that clears the selection and closes
        // the screen; any other code only shows the response message as a toast.
        if (code == ErrorCode.SYNC_OUT_ERROR
                || code == ErrorCode.SYNC_OUT_STATE_ERROR
                || code == ErrorCode.SYNC_OUT_RETRY_ERROR) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.title("系统提示");
            builder.content("操作失败 请重新操作");
            builder.positiveText("确定");
            builder.onPositive((dialog, which) -> {
                EventBus.getDefault().post(EventType.EVENT_PRODUCT_CLEAR);
                finish();
            });
            builder.cancelable(false);
            builder.build().show();
        } else showToast(result.getMessage());
    }
}
