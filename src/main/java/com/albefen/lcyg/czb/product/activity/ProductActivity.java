/*
 * Shows product categories in a horizontal list and the products of the selected category in a
 * vertical list, with a toolbar spinner that switches between showing all products and a filtered
 * set. ProductPresenter does the loading and calls back setProductTypes, renderProducts and
 * showProductCount. Two fields drive every query: currentTypeId and showAllProducts. The scroll
 * flags are set just before a query and are used up in renderProducts, so the product list jumps
 * to its top only after the new results arrive. EventBus sync events re-run both queries, and
 * registration in initData is paired with unregistration in onDestroy.
 */
package com.albefen.lcyg.czb.product.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.appbar.AppBarLayout;
import com.albefen.lcyg.czb.common.adapter.CommonProductTypeAdapter;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.popup.TipAttachPopup;
import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.ConfigPrefs;
import com.albefen.lcyg.czb.core.utils.recyclerview.CenterLinearLayoutManager;
import com.albefen.lcyg.czb.databinding.ActivityProductBinding;
import com.albefen.lcyg.czb.product.adapter.ProductAdapter;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.czb.product.bean.ProductType;
import com.albefen.lcyg.fbj.R;

import app.presenter3.ProductPresenter;
import app.view.ProductView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.aspectj.lang.JoinPoint;

public class ProductActivity extends BaseActivity<ActivityProductBinding> implements ProductView {

    /**
     * Kept in step with productTypes by setProductTypes, so a type's index here matches its list
     * position and indexOf gives the position to scroll to.
     */
    private final List<ProductType> productTypes = new ArrayList<>();   //全部商品分类
    private final List<String> typeIds = new ArrayList<>();   //全部商品分类id

    /**
     * The same list instance is handed to ProductAdapter, so it is only ever cleared and refilled,
     * never replaced.
     */
    private final List<Product> products = new ArrayList<>();   //商品信息

    /**
     * True when spinner position 0 is selected; any other position sets it false.
     */
    private boolean showAllProducts = true; //商品列表显示状态(进和出的商品)
    private boolean scrollOnTypeClick = false;   //分类切换后, 控制显示出第一个商品
    private boolean scrollOnSpinnerChange = false;   //进出状态改变, 控制显示出第一个商品

    private ProductPresenter presenter;
    private ProductAdapter productAdapter;
    private CommonProductTypeAdapter productTypeAdapter;
    private String currentTypeId;   //当前选中的商品分类

    /**
     * The product adapter reads the shared products list directly, so renderProducts only has to
     * refill that list and notify the adapter.
     */
    private void initProductAdapter() {
        productAdapter = new ProductAdapter(this, products);
        productAdapter.bindToRecyclerView(binding.productRecyclerView);
        productAdapter.setOnItemClickListener((adapter, view, position) -> adapterItemClick(position));
    }

    @NoFastClick
    private void adapterItemClick(int position) {
        // 商品项点击事件
        String[] key = {"ID"};
        // The clicked product's id is passed under the key "ID" to the edit screen.
        Object[] value = {products.get(position).getId()};
        ActivityNavigator.startActivityWithExtras(this, ProductEditActivity.class, key, value, false);
    }

    /**
     * Static entry that takes the activity explicitly and forwards to the private click handler.
     */
    static final void adapterItemClick_aroundBody0(ProductActivity activity, int position, JoinPoint joinPoint) {
        activity.adapterItemClick(position);
    }

    public void onProductTypeSelected(ProductType productType) { }

    private void initProductTypeAdapter() {
        // Falls back to the first known type id, or null when no types have loaded yet. initData
        // separately loads currentTypeId from preferences, so whichever of the two runs later
        // decides the starting value.
        currentTypeId = typeIds.isEmpty() ? null : typeIds.get(0);
        productTypeAdapter = new CommonProductTypeAdapter(this, productTypes, currentTypeId);
        productTypeAdapter.bindToRecyclerView(binding.productTypeRecyclerView);
        productTypeAdapter.setOnItemClickListener((adapter, view, position) -> {  //分类点击事件
            ProductType item = productTypes.get(position);
            // Tapping the category that is already selected does nothing: no scroll, no flag and
            // no new query.
            if (TextUtils.equals(currentTypeId, item.getId())) return;
            binding.productTypeRecyclerView.smoothScrollToPosition(position); //平滑滚动
            // Tells renderProducts to scroll the product list to the top once this category's
            // products arrive.
            scrollOnTypeClick = true;   //设置滚动监听状态
            currentTypeId = item.getId();   //更新选中id
            productTypeAdapter.setSelectedId(currentTypeId);    //更新适配器
            productTypeAdapter.notifyDataSetChanged();
            presenter.queryProducts(currentTypeId, showAllProducts);    //查询商品信息
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product;
    }

    @Override
    protected void init() {

        //商品名称问号弹出窗
        binding.toolbar.getTitleTv().setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_notes, 0, 0, 0);
        binding.toolbar.setTitleClick(view -> TipAttachPopup.show(this, "商品名称可迁移到任意商品分类,点编辑操作更换迁移", view));

        //软件预设商品问号弹出窗
        binding.toolbar.setTitleShipImageVisibility(true);
        binding.toolbar.getTitleShipImage().setImageResource(R.drawable.ic_notes);
        binding.toolbar.setTitleShipClick(view -> TipAttachPopup.show(this, "软件预设商品、新用户编辑商品弹窗内容、修改成适合自己的商品", view));

        //必须先有商品分类才能新增商品
        binding.toolbar.setTitleImageClick(view -> {
            // A new product needs a category, so with none selected the user only gets a dialog
            // pointing to the category screen and no navigation happens.
            if (TextUtils.isEmpty(currentTypeId)) {
                new MaterialDialog.Builder(this)
                        .title("系统提示")
                        .content("前往\n菜单-商品-商品分类 添加商品分类")
                        .positiveText("确定").build()
                        .show();
                return;
            }
            //前往新增商品界面
            String[] key = {"CURRENT_TYPE"};
            ActivityNavigator.startActivityWithExtras(this, ProductAddActivity.class, key, new Object[]{currentTypeId}, false);
        });

        //商品进出切换
        binding.toolbar.setTitleSpinnerSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                boolean showAllProducts = position == 0;
                // Skips the query when the position maps to the mode already in effect. For
                // example, a selection report of position 0 while showAllProducts is still true
                // causes no reload.
                if (ProductActivity.this.showAllProducts == showAllProducts) return;
                scrollOnSpinnerChange = true;
                ProductActivity.this.showAllProducts = showAllProducts;
                presenter.queryProducts(currentTypeId, ProductActivity.this.showAllProducts);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //商品分类
        binding.productTypeRecyclerView.setLayoutManager(new CenterLinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        binding.productTypeRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) { //监控滚动是否停止
                super.onScrollStateChanged(recyclerView, newState);
                // The cast assumes the category list keeps a LinearLayoutManager-based layout
                // manager; the null check covers a detached manager.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) return;
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {   //滚动停止
                    int min = 0;
                    // The completely-visible lookups return RecyclerView.NO_POSITION (-1) when no
                    // item is fully visible, which never equals 0, so the left arrow stays shown
                    // in that case.
                    int firstPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                    int lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    int max = layoutManager.getItemCount();
                    // This is the last valid index. For example, with 5 categories max becomes 4,
                    // and the right arrow hides once item 4 is fully visible.
                    max--;

                    // The arrows hint that more categories lie off-screen and are only updated
                    // when scrolling stops.
                    if (firstPosition == min) {
                        binding.dragLeftImageView.setVisibility(View.GONE);
                    } else {
                        binding.dragLeftImageView.setVisibility(View.VISIBLE);
                    }

                    if (lastPosition == max) {
                        binding.dragRightImageView.setVisibility(View.GONE);
                    } else {
                        binding.dragRightImageView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        //商品信息
        binding.productRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        //初始化适配器
        initProductTypeAdapter();
        initProductAdapter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The last chosen category is restored from preferences; setProductTypes replaces it with
        // the first category if it no longer exists.
        currentTypeId = ConfigPrefs.getString3("lastProductType");
        EventBus.getDefault().register(this);  //注册

        //商品分类
        presenter = new ProductPresenter<>(this, this);
        presenter.showProductTypes();     //显示商品分类
        // Runs with the restored id before the category list has been checked, so an id that is
        // gone is queried once as-is.
        presenter.queryProducts(currentTypeId, showAllProducts); //查询当前选中分类的商品信息
    }

    /**
     * 显示商品信息
     * @param products    商品信息
     */
    @Override
    public void renderProducts(List<Product> products) {
        // Refills the adapter's own list in place, because the adapter holds this list instance
        // rather than a copy.
        this.products.clear();
        this.products.addAll(products);
        productAdapter.notifyDataSetChanged();
        // Each flag is cleared after it triggers one scroll, so later reloads such as sync events
        // keep the user's scroll position.
        if (scrollOnSpinnerChange) { //选择进出显示类型
            binding.productRecyclerView.smoothScrollToPosition(0);
            scrollOnSpinnerChange = false;
        }
        if (scrollOnTypeClick) { //切换分类显示名称
            binding.productRecyclerView.smoothScrollToPosition(0);
            scrollOnTypeClick = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 result) {
        // Product and category sync events share one path that reloads both lists for the current
        // selection; any other status is ignored. The subscription runs on the main thread, so the
        // presenter calls start from the UI thread.
        switch (result.status) {
            case EVENT_SYNC_PRODUCT:
            case EVENT_SYNC_PRODUCT_TYPE:
                //同步商品分类
                presenter.showProductTypes();
                //同步当前选项的商品信息
                presenter.queryProducts(currentTypeId, showAllProducts);
                break;
        }
    }

    /**
     * 显示商品分类
     * @param productTypes    商品分类信息
     */
    @Override
    public void setProductTypes(List<ProductType> productTypes) {
        // typeIds is rebuilt from the new list first, so the index lookup below uses the fresh
        // order.
        typeIds.clear();
        for (ProductType productType : productTypes) {
            typeIds.add(productType.getId());
        }

        this.productTypes.clear();
        this.productTypes.addAll(productTypes);

        //当前分类位置
        int position = typeIds.indexOf(currentTypeId);
        // The selected category is missing, either because it was deleted or because it was never
        // set. For example, with ids [a, b, c] and currentTypeId "x", indexOf returns -1, so the
        // selection becomes "a" and the list scrolls to 0; with no ids it becomes null.
        if (position == -1) {
            currentTypeId = typeIds.isEmpty() ? null : typeIds.get(0);
            position = 0;
        }
        binding.productTypeRecyclerView.smoothScrollToPosition(position);

        productTypeAdapter.setSelectedId(currentTypeId);
        productTypeAdapter.notifyDataSetChanged();

        // With no categories the app bar is taken out of the coordinator layout. It is put back at
        // index 0 only when a first child exists and is not already an AppBarLayout, which avoids
        // adding it twice.
        if (this.productTypes.isEmpty()) {
            //移除布局
            binding.coordinatorLayout.removeView(binding.appBarLayout);
        } else {
            //是否需要添加布局
            View view = binding.coordinatorLayout.getChildAt(0);
            if (view != null && !(view instanceof AppBarLayout)) {
                binding.coordinatorLayout.addView(binding.appBarLayout, 0);
            }
        }

    }

    @Override
    public void showProductCount(long productTypeCount, int productCount) {
        //商品总数
        binding.totalCountTextView.setText("商品: " + productCount);
    }
}
