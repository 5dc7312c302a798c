/*
 * Lets the user edit either the customer expense rows or the returned-basket rows of a sale,
 * chosen by IS_FROM_ZC, and hands both kinds back to the sale screen. initData copies the totals
 * and both lists from the Intent, puts only the active kind into saleItems for the adapter, and
 * computes the payable amount. New expense types arrive over EventBus from
 * SaleSzTypeSelectActivity, and basket types arrive through onActivityResult. Deleting rows and
 * count-change events recompute the totals. Leaving through the back button or the keypad's OK
 * first runs hasInvalidData, and only if that passes does postSaleData broadcast the totals and
 * lists before the screen finishes.
 */
package com.albefen.lcyg.czb.sale.activity.out;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.albefen.lcyg.czb.basket.activity.info.BasketTypeSelectActivity;
import com.albefen.lcyg.czb.basket.bean.BasketType;
import com.albefen.lcyg.czb.basket.bean.BasketTypeInDB;
import com.albefen.lcyg.czb.basket.bean.BasketItem;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.ActivityKeyboardHelper;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.databinding.ActivitySaleSzBinding;
import com.albefen.lcyg.czb.databinding.ItemSaleSzHeaderBinding;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.czb.sale.adapter.sz.SaleSzAdapter;
import com.albefen.lcyg.czb.sale.bean.SaleDetail;
import com.albefen.lcyg.czb.sale.bean.SaleSzItem;
import com.albefen.lcyg.czb.sale.bean.SaleMultiItem;
import com.albefen.lcyg.czb.sz.bean.SzType;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.fbj.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import recycler.RecyclerViewHelper;
import app.basket.BasketTypeInDbRepository;

/**
 * 功能描述：销售客户支出/退筐
 */
public class SaleSzActivity extends BaseActivity<ActivitySaleSzBinding> {

    /**
     * Holds only the active mode's rows and is handed to the adapter itself, so every lookup,
     * total and validation walks the same objects the list shows.
     */
    private final List<SaleMultiItem> saleItems = new ArrayList<>(); // 支出退筐列表数据（类型1：支出，类型2：退筐）
    private Vip vip;                    // 会员信息
    private double payableMoney;        // 应付金额
    private double totalMoney;          // 总金额
    /**
     * In expense mode this keeps the value summed from the Intent and updateTotalMoney never
     * changes it; in basket mode it is recomputed from the rows.
     */
    private double basketMoneyTotal;    // 退筐总金额
    private double totalBasketMoney;    // 总筐金额
    private double totalExtraMoney;     // 总额外金额
    /**
     * Mirror of basketMoneyTotal: recomputed from the rows in expense mode, and kept at the
     * Intent-derived sum in basket mode.
     */
    private double szMoneyTotal;        // 客户支出总金额
    /**
     * Type IDs already listed, handed to the type selector so it can mark them; added and removed
     * together with the rows.
     */
    private final Set<String> szTypeIds = new HashSet<>(); // 支出类别主键Ids
    /**
     * Unchanged copy of the Intent's expense list; postSaleData sends it back as-is while the
     * screen is in basket mode.
     */
    private final List<SaleSzItem> szData = new ArrayList<>(); // 支出数据
    private final Set<String> basketTypeIds = new HashSet<>(); // 退筐类别主键Ids
    /**
     * Unchanged copy of the Intent's basket list; postSaleData sends it back as-is while the
     * screen is in expense mode.
     */
    private final List<BasketItem> basketData = new ArrayList<>(); // 退筐数据

    private SaleSzAdapter adapter;                      // 支出退筐列表Adapter
    private ActivityKeyboardHelper confirmDialog;       // 确认小键盘对象
    private boolean isFromZc;                           // 是否从客户支出按钮执行的操作   是-->客户支出   否-->退筐
    private boolean isRevise;                           // 是否是修改销售
    private boolean isAllowBasket;                      // 是否允许选择退筐
    private boolean isAllowZc;                          // 是否允许增加客户支出
    private final List<Product> productList = new ArrayList<>(); // 销售商品列表
    private final List<SaleDetail> saleProductList = new ArrayList<>(); // 销售明细商品列表
    private boolean isSaleProductMode;                  // 是否使用销售明细商品列表
    private boolean hasBasket;                          // 商品中是否有筐
    /**
     * Row index reported by EVENT_CURRENT_RECYCLE_VIEW_POSITION; the scroll listener hides the
     * keypad once this row leaves the screen.
     */
    private int recyclerPosition = 0;                   // recyclerView当前位置

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_sz;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registers first because EventBus delivers pending sticky events during registration,
        // which fills productList before initAdapter builds the basket summary header.
        EventBus.getDefault().register(this);

        vip = (Vip) getIntent().getSerializableExtra("VIP");
        totalMoney = getIntent().getDoubleExtra("TOTAL_MONEY", 0);
        totalBasketMoney = getIntent().getDoubleExtra("TOTAL_BASKET_MONEY", 0);
        totalExtraMoney = getIntent().getDoubleExtra("TOTAL_EXTRA_MONEY", 0);
        hasBasket = getIntent().getBooleanExtra("IS_HAS_BASKET", true);
        isAllowBasket = getIntent().getBooleanExtra("IS_ALLOW_BASKET", true);
        isAllowZc = getIntent().getBooleanExtra("IS_ALLOW_ZC", true);
        isFromZc = getIntent().getBooleanExtra("IS_FROM_ZC", true);
        isRevise = getIntent().getBooleanExtra("IS_REVISE", false);
        if (isFromZc) {
            binding.toolbar.setTitleText("客户支出");
        } else {
            binding.toolbar.setTitleText("退筐");
        }
        List<SaleSzItem> szItems = (List<SaleSzItem>) getIntent().getSerializableExtra("SALE_SZ_DATA");
        List<BasketItem> basketItems = (List<BasketItem>) getIntent().getSerializableExtra("SALE_BASKET_DATA");

        // Both lists are copied whatever the mode, so the kind that is not being edited can be
        // returned unchanged.
        szData.clear();
        if (szItems != null) {
            szData.addAll(szItems);
        }
        // With a null or empty list the total keeps its previous value, which is 0 on a fresh
        // activity.
        if (szItems != null && !szItems.isEmpty()) {
            szMoneyTotal = 0.0;
            for (SaleSzItem item : szItems) {
                szMoneyTotal = MoneyUtils.addSzMoney(szMoneyTotal, item.getSzMoney());
            }
        }
        basketData.clear();
        if (basketItems != null) {
            basketData.addAll(basketItems);
        }
        if (basketItems != null && !basketItems.isEmpty()) {
            basketMoneyTotal = 0.0;
            for (BasketItem item : basketItems) {
                basketMoneyTotal = MoneyUtils.addBasketMoney(basketMoneyTotal, item.getBasketMoney());
            }
        }

        // Only the active kind becomes rows, and the type-ID set is filled from the same items so
        // the selector sees what is already listed.
        saleItems.clear();
        if (isFromZc) {
            if (szItems != null && !szItems.isEmpty()) {
                szTypeIds.clear();
                for (SaleSzItem item : szItems) {
                    saleItems.add(new SaleMultiItem(SaleMultiItem.SALE_SZ_TYPE, item));
                    szTypeIds.add(item.getSzTypeId());
                }
            }
        } else {
            if (basketItems != null && !basketItems.isEmpty()) {
                basketTypeIds.clear();
                for (BasketItem item : basketItems) {
                    saleItems.add(new SaleMultiItem(SaleMultiItem.SALE_BASKET_TYPE, item));
                    basketTypeIds.add(item.getBasketTypeId());
                }
            }
        }
        // 初始化列表
        initAdapter();

        // Sets payableMoney from the loaded rows, so leaving without edits still posts a computed
        // amount.
        updateTotalMoney();
    }

    @Override
    protected void init() {
        binding.toolbar.setTitleImageVisibility(true);
        binding.bottomLayout.setVisibility(View.GONE); // 隐藏底部布局
        // Toolbar返回键
        binding.toolbar.setBackClick(false, v -> {
            // The screen stays open when a row fails validation; hasInvalidData has already shown
            // the message and moved focus to the field.
            if (hasInvalidData()) {
                return;
            }
            postSaleData();
            finish();
        });
        // Toolbar选择按钮
        binding.toolbar.setTitleImageClick(v -> {
            // Expense types come back through EventBus (onEventMessage), so no result is requested
            // here; basket types return through onActivityResult.
            if (isFromZc) {
                String[] ss = {"DATA"};
                ActivityNavigator.startActivityWithExtras(
                        SaleSzActivity.this,
                        SaleSzTypeSelectActivity.class,
                        ss,
                        new Object[]{szTypeIds},
                        false
                );
            } else {
                // Keys and values pair by index: the TY bill type name, the basket type IDs
                // already listed, and the member.
                String[] ss = {"DOCUMENT_TYPE", "DATA", "VIP"};
                ActivityNavigator.startActivityForResultWithExtras(
                        SaleSzActivity.this,
                        BasketTypeSelectActivity.class,
                        ss,
                        new Object[]{BillType.TY.name(), basketTypeIds, vip},
                        false,
                        115
                );
            }
        });

        // 初始化虚拟软键盘
        confirmDialog = new ActivityKeyboardHelper(this, false);
        confirmDialog.show();
        confirmDialog.hide();
        // Same exit path as the toolbar back button.
        confirmDialog.setOnOkClick(() -> {
            if (hasInvalidData()) {
                return;
            }
            postSaleData();
            finish();
        });

        // 设置列表布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Hides the keypad when the row being edited scrolls away. For example, with
                // recyclerPosition 5, scrolling down until the first visible row is 6 hides it,
                // and so does scrolling up until rows 0-3 show, because 0 + 4 < 5.
                int visibleCount = layoutManager.getChildCount();
                int firstPosition = layoutManager.findFirstVisibleItemPosition();
                // 当前屏 & down & 已划过 OR 当前屏 & up & 未划到
                if ((dy > 0 && firstPosition > recyclerPosition) ||
                        (dy < 0 && firstPosition + visibleCount < recyclerPosition)) {
                    confirmDialog.hide();
                }
            }
        });
        RecyclerViewHelper.setup(binding.recyclerView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is tested, against the same 115 used as the request code; a missing
        // BASKET_TYPE is ignored.
        if (resultCode == 115) {
            BasketType type = (BasketType) data.getSerializableExtra("BASKET_TYPE");
            if (type == null)
                return;
            // The index is into saleItems, the adapter's data list, so it goes straight to
            // adapter.remove; -1 means no row exists yet for this type.
            int position = findBasketIndex(type.getId());
            // A chosen type adds its ID and a blank row unless one already exists. An unchosen
            // type drops its ID and any row, then the totals are recomputed.
            if (type.isChoice()) {
                basketTypeIds.add(type.getId());
                if (position == -1) {
                    BasketItem item = new BasketItem();
                    item.setBasketTypeId(type.getId());
                    item.setBasketTypeName(type.getBasketTypeName());
                    // The unit price defaults from the locally stored basket type. If none is
                    // found the price stays unset, and hasInvalidData asks for it once a nonzero
                    // count is entered.
                    BasketTypeInDB dbType = BasketTypeInDbRepository.getInstance().findById(type.getId());
                    if (dbType != null) {
                        item.setUnitBasketPrice(dbType.getBasketUnitPrice());
                    }
                    adapter.addData(new SaleMultiItem(SaleMultiItem.SALE_BASKET_TYPE, item));
                }
            } else {
                basketTypeIds.remove(type.getId());
                if (position != -1) {
                    adapter.remove(position);
                    updateTotalMoney();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 处理商品数量更改事件
     *
     * @param type Event Type
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventType type) {
        // Recomputes the totals from the current row values on every count-change event.
        if (type == EventType.EVENT_CHANGE_PRODUCT_COUNT) {
            updateTotalMoney();
        }
    }

    /**
     * 处理商品数据
     *
     * @param eventMessage eventMessage
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMessageSticky(Result2 eventMessage) {
        EventType type = eventMessage.status;
        // Whichever product event arrived last sets isSaleProductMode, which picks the list
        // initAdapter summarises in the header.
        if (type == EventType.EVENT_POST_PRODUCT_DATA) {
            isSaleProductMode = false;
            List<Product> productList = (List<Product>) eventMessage.data;
            this.productList.clear();
            if (productList != null) {
                this.productList.addAll(productList);
            }
        } else if (type == EventType.EVENT_POST_SALE_PRODUCT_DATA) {
            isSaleProductMode = true;
            List<SaleDetail> productList = (List<SaleDetail>) eventMessage.data;
            this.saleProductList.clear();
            if (productList != null) {
                this.saleProductList.addAll(productList);
            }
        }
    }

    /**
     * 处理事件
     *
     * @param eventMessage eventMessage
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 eventMessage) {
        EventType type = eventMessage.status;
        // A type already listed still has its ID recorded but gets no second row; a new row starts
        // with only the type's ID, code and name, with no amount.
        if (type == EventType.EVENT_HANDLE_SALE_SZ) {
            SzType szType = (SzType) eventMessage.data;
            if (szType == null)
                return;
            int position = findSzIndex(szType.getId());
            szTypeIds.add(szType.getId());
            if (position == -1) {
                SaleSzItem item = new SaleSzItem();
                item.setSzTypeId(szType.getId());
                item.setSzTypeCode(szType.getSzTypeCode());
                item.setSzTypeName(szType.getSzTypeName());
                adapter.addData(new SaleMultiItem(SaleMultiItem.SALE_SZ_TYPE, item));
            }
            updateTotalMoney();
        } else if (type == EventType.EVENT_CURRENT_RECYCLE_VIEW_POSITION) {
            // 列表当前位置
            recyclerPosition = eventMessage.code;
        }
    }

    /**
     * 更新总金额
     */
    private void updateTotalMoney() {
        // Sums each kind separately over saleItems. Only the active kind's stored total is
        // replaced, and the other total comes from the Intent-derived field, so payableMoney
        // combines the edited rows with the untouched side.
        double szTotal = 0.0;
        double basketTotal = 0.0;
        for (SaleMultiItem item : saleItems) {
            switch (item.getItemType()) {
                case SaleMultiItem.SALE_SZ_TYPE:
                    SaleSzItem saleSzItem = (SaleSzItem) item.getData();
                    szTotal = MoneyUtils.addSzMoney(szTotal, saleSzItem.getSzMoney());
                    break;
                case SaleMultiItem.SALE_BASKET_TYPE:
                    BasketItem basketItem = (BasketItem) item.getData();
                    basketTotal = MoneyUtils.addBasketMoney(basketTotal, basketItem.getBasketMoney());
                    break;
            }
        }
        if (isFromZc) {
            szMoneyTotal = szTotal;
            payableMoney = MoneyUtils.calculatePayable(totalMoney, totalBasketMoney, totalExtraMoney, szTotal, basketMoneyTotal);
        } else {
            basketMoneyTotal = basketTotal;
            payableMoney = MoneyUtils.calculatePayable(totalMoney, totalBasketMoney, totalExtraMoney, szMoneyTotal, basketTotal);
        }
    }

    /**
     * 查找退筐信息当前位置
     *
     * @param id 退筐类别ID
     * @return 当前位置
     */
    private int findBasketIndex(String id) {
        // Linear scan that returns the first basket row whose type ID matches, or -1; through
        // Objects.equals, two null IDs also match.
        for (int i = 0; i < saleItems.size(); i++) {
            SaleMultiItem item = saleItems.get(i);
            if (item.getItemType() == SaleMultiItem.SALE_BASKET_TYPE && Objects.equals(id, ((BasketItem) item.getData()).getBasketTypeId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 查找支出信息当前位置
     *
     * @param id 支出类别ID
     * @return 当前位置
     */
    private int findSzIndex(String id) {
        // Same scan as findBasketIndex, but over expense rows and their expense type IDs.
        for (int i = 0; i < saleItems.size(); i++) {
            SaleMultiItem s = saleItems.get(i);
            if (s.getItemType() == SaleMultiItem.SALE_SZ_TYPE && Objects.equals(id, ((SaleSzItem) s.getData()).getSzTypeId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 初始化Adapter
     */
    private void initAdapter() {
        // Built over saleItems itself, so the adapter's add and remove calls change the list that
        // the totals and lookups read.
        adapter = new SaleSzAdapter(this, saleItems, confirmDialog, isAllowBasket, isAllowZc, isRevise);
        adapter.bindToRecyclerView(binding.recyclerView);
        adapter.setOnItemChildClickListener((ba, v, position) -> {
            // position indexes saleItems. For a basket row, any child click deletes the row. For
            // an expense row, check_iv toggles the checked flag and delete_btn deletes the row.
            // The totals are recomputed after each click.
            if (saleItems.isEmpty()) {
                return;
            }
            SaleMultiItem item = saleItems.get(position);
            switch (item.getItemType()) {
                case SaleMultiItem.SALE_BASKET_TYPE:
                    BasketItem b = (BasketItem) item.getData();
                    basketTypeIds.remove(b.getBasketTypeId());
                    ba.remove(position);
                    break;
                case SaleMultiItem.SALE_SZ_TYPE:
                    SaleSzItem s = (SaleSzItem) item.getData();
                    int viewId = v.getId();
                    if (viewId == R.id.check_iv) {
                        s.setChecked(!s.isChecked());
                        ba.notifyItemChanged(position);
                    } else if (viewId == R.id.delete_btn) {
                        szTypeIds.remove(s.getSzTypeId());
                        ba.remove(position);
                    }
                    break;
            }
            updateTotalMoney();
        });
        // The header lists the baskets pledged on the sale's products and appears only in basket
        // mode when products carry baskets; existing headers are removed first so a rebuild never
        // stacks two.
        if (!isFromZc && hasBasket) {
            adapter.removeAllHeaderView();
            ItemSaleSzHeaderBinding headBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.item_sale_sz_header, binding.recyclerView, false);
            adapter.addHeaderView(headBinding.getRoot());
            StringBuilder summary = new StringBuilder();
            // Items that are unpacked, or whose basket flag is off or null, are skipped; each
            // remaining item adds one line of basket name, count × unit price = money.
            if (!isSaleProductMode) {
                for (Product product : productList) {
                    boolean enableBasket = NullSafe.booleanOrDefault(product.getEnableBasket(), false);
                    if (product.isUnpackSale() || !enableBasket) {
                        continue;
                    }
                    summary.append("押筐")
                            .append(product.getBasketTypeName())
                            .append(": ")
                            .append(MoneyUtils.formatCount(product.getBasketCount()))
                            .append("×")
                            .append(MoneyUtils.formatPrice(product.getUnitBasketPrice(), 3))
                            .append("=")
                            .append(MoneyUtils.formatMoney(product.getBasketMoney()))
                            .append("\n");
                }
            } else {
                for (SaleDetail detail : saleProductList) {
                    if (detail.getUnpackFlag() || !NullSafe.booleanOrDefault(detail.getBasketFlag(), false)) {
                        continue;
                    }
                    summary.append("押筐")
                            .append(detail.getBasketTypeName())
                            .append(": ")
                            .append(MoneyUtils.formatCount(detail.getBasketCount()))
                            .append("×")
                            .append(MoneyUtils.formatPrice(detail.getUnitBasketPrice(), 3))
                            .append("=")
                            .append(MoneyUtils.formatMoney(detail.getBasketMoney()))
                            .append("\n");
                }
            }
            // trim drops the newline after the last line; if no item qualifies, the header text is
            // empty.
            headBinding.summaryTv.setText(summary.toString().trim());
        }
    }

    /**
     * 发送支出/退筐数据
     */
    private void postSaleData() {
        // Rows are split by kind, but only the active kind's fresh list is sent; the other slot
        // carries the untouched Intent copy.
        List<SaleSzItem> szList = new ArrayList<>();
        List<BasketItem> basketList = new ArrayList<>();
        for (SaleMultiItem item : saleItems) {
            switch (item.getItemType()) {
                case SaleMultiItem.SALE_SZ_TYPE:
                    szList.add((SaleSzItem) item.getData());
                    break;
                case SaleMultiItem.SALE_BASKET_TYPE:
                    basketList.add((BasketItem) item.getData());
                    break;
            }
        }
        Result2 event = new Result2();
        event.status = EventType.EVENT_HANDLE_SALE_SZ;
        if (isFromZc) {
            // The receiver reads this fixed order: payable, expense total, expense list, basket
            // total, basket list.
            event.args = new Object[]{payableMoney, szMoneyTotal, szList, basketMoneyTotal, basketData};
        } else {
            event.args = new Object[]{payableMoney, szMoneyTotal, szData, basketMoneyTotal, basketList};
        }
        EventBus.getDefault().post(event);
    }

    /**
     * 验证数据
     *
     * @return 数据是否符合条件
     */
    private boolean hasInvalidData() {
        // Checks the rows in order and stops at the first bad one. A row fails if it has a basket
        // count of exactly 0, a nonzero basket count with no unit price, or an expense amount that
        // is missing or 0. A null basket count passes.
        for (int i = 0; i < saleItems.size(); i++) {
            // A header view shifts every row down in the adapter, so the data index is offset by
            // the header count before scrolling and looking up views.
            final int adapterPosition = adapter.getHeaderLayoutCount() + i;
            SaleMultiItem item = saleItems.get(i);
            switch (item.getItemType()) {
                case SaleMultiItem.SALE_BASKET_TYPE:
                    BasketItem basketItem = (BasketItem) item.getData();
                    if (basketItem.getBasketCount() != null && basketItem.getBasketCount().doubleValue() == 0) {
                        showToast("退筐个数不能为0");
                        binding.recyclerView.scrollToPosition(adapterPosition);
                        // Posted so the focus request runs after the scroll has laid the row out;
                        // getViewByPosition gives null if the row is still not bound, hence the
                        // check.
                        handler.post(() -> {
                            EditText basketCountEt = (EditText) adapter.getViewByPosition(adapterPosition, R.id.basket_count_et);
                            if (basketCountEt != null) {
                                basketCountEt.requestFocus();
                            }
                        });
                        return true;
                    }
                    if (basketItem.getBasketCount() != null &&
                            basketItem.getBasketCount().doubleValue() != 0 &&
                            basketItem.getUnitBasketPrice() == null) {
                        showToast("请填写退筐单价");
                        binding.recyclerView.scrollToPosition(adapterPosition);
                        handler.post(() -> {
                            EditText basketPriceEt = (EditText) adapter.getViewByPosition(adapterPosition, R.id.basket_price_et);
                            if (basketPriceEt != null) {
                                basketPriceEt.requestFocus();
                            }
                        });
                        return true;
                    }
                    break;
                case SaleMultiItem.SALE_SZ_TYPE:
                    SaleSzItem szItem = (SaleSzItem) item.getData();
                    if (szItem.getSzMoney() == null) {
                        showToast("请填写支出金额");
                        binding.recyclerView.scrollToPosition(adapterPosition);
                        handler.post(() -> {
                            EditText szMoneyEt = (EditText) adapter.getViewByPosition(adapterPosition, R.id.sz_money_et);
                            if (szMoneyEt != null) {
                                szMoneyEt.requestFocus();
                            }
                        });
                        return true;
                    }
                    if (szItem.getSzMoney() != null && szItem.getSzMoney().doubleValue() == 0) {
                        showToast("支出金额不能为0");
                        binding.recyclerView.scrollToPosition(adapterPosition);
                        handler.post(() -> {
                            EditText szMoneyEt = (EditText) adapter.getViewByPosition(adapterPosition, R.id.sz_money_et);
                            if (szMoneyEt != null) {
                                szMoneyEt.requestFocus();
                            }
                        });
                        return true;
                    }
                    break;
            }
        }
        return false;
    }
}
