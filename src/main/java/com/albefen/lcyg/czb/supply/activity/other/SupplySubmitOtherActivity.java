/*
 * Lets the user build a list of returned baskets for a supplier and sends the totals back over
 * EventBus. initData reads the supplier, the money totals and any earlier basket rows from the
 * intent, and registers for events first, so a sticky product-data event can fill products before
 * initAdapter builds the header. Rows are added from the basket-type picker's result and removed
 * by a row child-click. selectedBasketIds mirrors the rows, so the picker is told what is already
 * chosen. Leaving runs validateData, then submitBasketResult posts the totals and rows before
 * finish.
 */
package com.albefen.lcyg.czb.supply.activity.other;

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

import butterknife.OnClick;

import com.albefen.lcyg.czb.basket.activity.info.BasketTypeSelectActivity;
import com.albefen.lcyg.czb.basket.bean.BasketItem;
import com.albefen.lcyg.czb.basket.bean.BasketType;
import com.albefen.lcyg.czb.basket.bean.BasketTypeInDB;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.core.aspect.NoFastClickAspect;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.ActivityKeyboardHelper;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.databinding.ActivitySaleSzBinding;
import com.albefen.lcyg.czb.databinding.ItemSaleSzHeaderBinding;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.czb.sale.adapter.sz.SaleSzAdapter;
import com.albefen.lcyg.czb.sale.bean.SaleMultiItem;
import com.albefen.lcyg.czb.supplier.bean.Supplier;
import com.albefen.lcyg.fbj.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.basket.BasketTypeInDbRepository;
import recycler.RecyclerViewHelper;

/**
 * 供货商退筐页面
 */
public class SupplySubmitOtherActivity extends BaseActivity<ActivitySaleSzBinding> {
    /**
     * onViewClicked 的切点静态信息
     */
    private static JoinPoint.StaticPart viewClickedStaticPart;
    /**
     * 供货商
     */
    private Supplier supplier;
    /**
     * 供货商总金额
     */
    private double totalMoney;
    /**
     * 供货商总押筐金额
     */
    private double totalBasketMoney;
    /**
     * 退筐总金额
     */
    private double basketMoneySum;
    /**
     * 计算后的总金额
     */
    private double refundTotal;
    /**
     * 是否有押筐
     */
    private boolean hasBasket;
    /**
     * 是否允许押筐
     */
    private boolean allowBasket;
    /**
     * 是否操作修改
     */
    private boolean revise;
    /**
     * 单据商品展示信息
     */
    private final List<SaleMultiItem> items = new ArrayList<>();
    /**
     * 商品列表集合
     */
    private final List<Product> products = new ArrayList<>();
    /**
     * recyclerView position
     */
    private int recyclerPosition = 0;
    /**
     * recyclerView适配器
     */
    private SaleSzAdapter adapter;
    /**
     * 已选筐类集合
     */
    private final Set<String> selectedBasketIds = new HashSet<>();
    /**
     * 操作控制类
     */
    private ActivityKeyboardHelper keyboardHelper;

    static {
        // The static part is built once when the class loads, so each click reuses it and only the
        // per-call join point is made in onViewClicked.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SupplySubmitOtherActivity.java", SupplySubmitOtherActivity.class);
        viewClickedStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onViewClicked",
                        "com.albefen.lcyg.czb.supply.activity.other.SupplySubmitOtherActivity", "android.view.View", "view", "",
                        "void"), 200);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_sz;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        binding.toolbar.setTitleText("退筐");
        // When extras are missing, both money totals fall back to 0, the two basket flags to true
        // and revise to false; supplier is null if no SUPPLIER extra is sent.
        supplier = (Supplier) getIntent().getSerializableExtra("SUPPLIER");
        totalMoney = getIntent().getDoubleExtra("TOTAL_MONEY", 0d);
        totalBasketMoney = getIntent().getDoubleExtra("TOTAL_BASKET_MONEY", 0d);
        hasBasket = getIntent().getBooleanExtra("IS_HAS_BASKET", true);
        allowBasket = getIntent().getBooleanExtra("IS_ALLOW_BASKET", true);
        revise = getIntent().getBooleanExtra("IS_REVISE", false);
        // This is an unchecked cast, and the extra must hold a List of BasketItem; a missing or
        // empty extra leaves items empty.
        List<BasketItem> basketItems = (List<BasketItem>) getIntent().getSerializableExtra("SALE_BASKET_DATA");
        items.clear();
        if (basketItems != null && !basketItems.isEmpty()) {
            // The set is reset only when incoming rows exist, and it is then rebuilt from their
            // basket type ids; duplicate ids collapse into one entry.
            selectedBasketIds.clear();
            for (BasketItem item : basketItems) {
                items.add(new SaleMultiItem(SaleMultiItem.SALE_BASKET_TYPE, item));
                selectedBasketIds.add(item.getBasketTypeId());
            }
        }
        binding.addBasketBtn.setVisibility(View.VISIBLE);
        initAdapter();
        // Totals are computed here, so refundTotal and basketMoneySum are valid even if the user
        // leaves without touching a row.
        calcBasketMoney();
    }

    /**
     * 初始化
     */
    private void initAdapter() {
        adapter = new SaleSzAdapter(this, items, keyboardHelper, allowBasket, false, revise);
        adapter.bindToRecyclerView(binding.recyclerView);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // A click on a basket row drops that row and its type id, so the picker no longer
            // shows the type as chosen. Totals are recomputed after a click on any row.
            if (items.isEmpty()) {
                return;
            }
            SaleMultiItem item = items.get(position);
            if (item.getItemType() == SaleMultiItem.SALE_BASKET_TYPE) {
                BasketItem basketItem = (BasketItem) item.getData();
                selectedBasketIds.remove(basketItem.getBasketTypeId());
                adapter.remove(position);
            }
            calcBasketMoney();
        });
        // Clearing the headers first means that setting the adapter up again still leaves a single
        // header.
        adapter.removeAllHeaderView();
        ItemSaleSzHeaderBinding headerBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.item_sale_sz_header, binding.recyclerView, false);
        adapter.addHeaderView(headerBinding.getRoot());
        //拼接启用押筐的商品信息
        String basketInfoText = "";
        for (Product product : products) {
            // A null enable flag counts as off. Each enabled product adds one line of the form
            // name: count×unit price=money, so two enabled products give two lines; with none, the
            // text stays empty.
            if (NullSafe.booleanOrDefault(product.getEnableSupplyBasket(), false)) {
                basketInfoText += "押筐" + product.getBasketTypeName() + ": " +
                        MoneyUtils.formatNumber(product.getBasketCount()) + "×" + MoneyUtils.formatDecimal(product.getUnitSupplyBasketPrice(), 3) +
                        "=" + MoneyUtils.formatMoney(product.getBasketMoney()) + "\n";
            }
        }
        // trim removes the newline left after the last line. products is read only here, so
        // product data that arrives later does not change the header.
        headerBinding.basketInfoTv.setText(basketInfoText.trim());
    }

    @Override
    protected void init() {
        // The toolbar back button and the keyboard's OK take the same path: validate, post the
        // result, then close. A failed validation keeps the screen open.
        binding.toolbar.setBackClick(false, v -> {
            if (validateData()) {
                return;
            }
            submitBasketResult();
            finish();
        });
        // The panel is shown and then hidden at once, so the screen opens with it hidden.
        keyboardHelper = new ActivityKeyboardHelper(this, false);
        keyboardHelper.showPanel();
        keyboardHelper.hidePanel();
        keyboardHelper.setOnOkClick(() -> {
            if (validateData()) {
                return;
            }
            submitBasketResult();
            finish();
        });
        LinearLayoutManager llm = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(llm);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int childCount = llm.getChildCount();
                int firstPosition = llm.findFirstVisibleItemPosition();
                // The panel hides once the row at recyclerPosition scrolls out of view. For
                // example, with recyclerPosition 5, it hides when scrolling down brings the first
                // visible row to 6. It also hides when scrolling up leaves the first visible row
                // at 0 with 4 children on screen, since 0 + 4 < 5.
                if ((dy > 0 && firstPosition > recyclerPosition) || (dy < 0 && firstPosition + childCount < recyclerPosition)) {
                    keyboardHelper.hidePanel();
                }
            }
        });
        RecyclerViewHelper.setup(binding.recyclerView);
    }

    /**
     * 计算退筐金额
     */
    private void calcBasketMoney() {
        // The sum is reset before the loop so repeated calls do not accumulate. For example, rows
        // with basket money 10.5 and 4 give a basketMoneySum of 14.5.
        basketMoneySum = 0;
        for (SaleMultiItem item : items) {
            if (item.getItemType() == SaleMultiItem.SALE_BASKET_TYPE) {
                BasketItem basketItem = (BasketItem) item.getData();
                basketMoneySum = MoneyUtils.add(basketMoneySum, basketItem.getBasketMoney());
            }
        }
        // refundTotal is the goods plus the products' basket deposits, less the returned baskets'
        // money, recomputed on every call.
        refundTotal = MoneyUtils.calculatePayable(totalMoney, totalBasketMoney, null, null, basketMoneySum);
    }

    /**
     * 查找筐类位置
     *
     * @param basketTypeId 筐类ID
     * @return 位置
     */
    private int findBasketPosition(String basketTypeId) {
        for (int i = 0; i < items.size(); i++) {
            SaleMultiItem item = items.get(i);
            // Rows of any type other than 2 are skipped. Objects.equals tolerates null ids, the
            // first matching row wins, and -1 means no row matches.
            if (item.getItemType() != 2) {
                continue;
            }
            BasketItem entity = (BasketItem) item.getData();
            if (Objects.equals(basketTypeId, entity.getBasketTypeId())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 115 is handled; the picker sends back one basket type along with its
        // choice flag.
        if (resultCode == 115) {
            BasketType entity = (BasketType) data.getSerializableExtra("BASKET_TYPE");
            if (entity == null) {
                return;
            }
            //获取筐类信息
            int position = findBasketPosition(entity.getId());
            // A chosen type adds its id, and it appends a row only when none exists yet, so
            // picking the same type twice still leaves one row. The unit price comes from the
            // local basket type record when one is found.
            if (entity.isChoice()) {
                selectedBasketIds.add(entity.getId());
                if (position == -1) {
                    BasketItem item = new BasketItem();
                    item.setBasketTypeId(entity.getId());
                    item.setBasketTypeName(entity.getBasketTypeName());
                    BasketTypeInDB base = BasketTypeInDbRepository.getInstance().findById(entity.getId());
                    if (base != null) {
                        item.setUnitBasketPrice(base.getBasketUnitPrice());
                    }
                    adapter.addData(new SaleMultiItem(SaleMultiItem.SALE_BASKET_TYPE, item));
                }
            } else {
                // An unchosen type drops its id and its row, if present, and then both totals are
                // recomputed.
                selectedBasketIds.remove(entity.getId());
                if (position != -1) {
                    adapter.remove(position);
                }
                calcBasketMoney();
            }
        }
    }

    /**
     * 验证输入信息
     *
     * @return 校验不通过时返回true
     */
    private boolean validateData() {
        for (int i = 0; i < items.size(); i++) {
            // Adapter positions count the header views before the data rows, so row i sits at
            // header count + i; with one header, items index 0 is at position 1.
            int headerPosition = adapter.getHeaderLayoutCount() + i;
            SaleMultiItem error = items.get(i);
            if (error.getItemType() != 2) {
                continue;
            }
            BasketItem item = (BasketItem) error.getData();
            // Only a count of exactly 0 is rejected here. A null count passes both checks, and so
            // does a nonzero count that has a unit price.
            if (item.getBasketCount() != null && item.getBasketCount().doubleValue() == 0d) {
                showToast("退筐个数不能为0");
                binding.recyclerView.scrollToPosition(headerPosition);
                // Focus is requested in a posted task, after the scroll has been started.
                // getViewByPosition may still return null if the row is not laid out, so the
                // result is checked.
                handler.post(() -> {
                    EditText et = (EditText) adapter.getViewByPosition(headerPosition, R.id.basket_count_et);
                    if (et != null) {
                        et.requestFocus();
                    }
                });
                // Checking stops at the first failing row, so each attempt shows at most one toast
                // and moves focus once.
                return true;
            }
            if (item.getBasketCount() != null && item.getBasketCount().doubleValue() != 0 && item.getUnitBasketPrice() == null) {
                showToast("请填写退筐单价");
                binding.recyclerView.scrollToPosition(headerPosition);
                handler.post(() -> {
                    EditText et = (EditText) adapter.getViewByPosition(headerPosition, R.id.basket_price_et);
                    if (et != null) {
                        et.requestFocus();
                    }
                });
                return true;
            }
        }
        return false;
    }

    /**
     * 提交筐类数据
     */
    private void submitBasketResult() {
        List<BasketItem> data = new ArrayList<>();
        for (SaleMultiItem item : items) {
            if (item.getItemType() == SaleMultiItem.SALE_BASKET_TYPE) {
                data.add((BasketItem) item.getData());
            }
        }
        Result2 result = new Result2();
        result.status = EventType.EVENT_HANDLE_SUPPLY_BASKET;
        // refundTotal and basketMoneySum are the values from the last calcBasketMoney call; they
        // are not recomputed here.
        result.args = new Object[]{refundTotal, basketMoneySum, data};
        EventBus.getDefault().post(result);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventType event) {
        // A product-count change posted elsewhere triggers a recompute of both totals.
        if (event == EventType.EVENT_CHANGE_PRODUCT_COUNT) {
            calcBasketMoney();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 result) {
        if (result.status == EventType.EVENT_CURRENT_RECYCLE_VIEW_POSITION) {
            // code carries the position of the current row, and the scroll listener compares
            // against it to decide when to hide the panel.
            recyclerPosition = result.code;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMessageSticky(Result2 result) {
        // Because the subscriber is sticky, the latest product data posted before this screen
        // registered still arrives. A null list leaves products empty.
        if (result.status == EventType.EVENT_POST_PRODUCT_DATA) {
            //获取所有商品数据
            List products = (List) result.data;
            this.products.clear();
            if (products != null) {
                this.products.addAll(products);
            }
        }
    }

    @OnClick({R.id.add_basket_btn})
    public void onViewClicked(View view) {
        try {
            // The join point records this activity and the clicked view. The aspect receives a
            // closure over the state {activity, view, join point}, while the click handling itself
            // lives in onViewClicked_aroundBody0.
            JoinPoint point = Factory.makeJP(viewClickedStaticPart, this, this, view);
            NoFastClickAspect aspect = NoFastClickAspect.aspectOf();
            Object[] args = {this, view, point};
            aspect.aroundJoinPoint(new OnViewClickedClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any Throwable, checked or not, passes out unchanged.
            throw rethrow(thrown);
        }
    }

    static final void onViewClicked_aroundBody0(SupplySubmitOtherActivity activity, View view, JoinPoint point) {
        if (view.getId() == R.id.add_basket_btn) {
            // The picker opens with request code 115 and receives the supplier and the ids already
            // chosen; its result comes back through onActivityResult.
            ActivityNavigator.startActivityForResultWithExtras(activity, BasketTypeSelectActivity.class, new String[]{"DOCUMENT_TYPE", "DATA", "SUPPLIER"}, new Object[]{BillType.GSTY.name(), activity.selectedBasketIds, activity.supplier}, false, 115);
        }
    }

    /**
     * 不声明受检异常地重新抛出
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so a checked Throwable can leave
        // without a throws clause. The method never returns, and the throw before its call only
        // satisfies flow analysis.
        throw (T) thrown;
    }
}
