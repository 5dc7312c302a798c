/*
 * Lets the user review products for a sale return before submitting. A sticky EventBus map carries
 * the products, which are copied into productList in sort order. The adapter is built over that
 * same list. Registering in initData delivers the sticky map, then totals are computed or an empty
 * state is shown. Row taps open the product edit screen, child taps remove a product, and the
 * bottom buttons show statistics or move on to submission. Button and row clicks are routed
 * through AspectJ join points and NoFastClickAspect before the real handlers run.
 */
package com.albefen.lcyg.czb.sale.activity.in;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.albefen.lcyg.czb.common.enums.DocStatType;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.BillOperation;
import com.albefen.lcyg.czb.core.aspect.NoFastClickAspect;
import com.albefen.lcyg.czb.support.util.MoneyFormatter;
import com.albefen.lcyg.czb.support.util.NumberUtils;
import com.albefen.lcyg.czb.support.util.TextColorHelper;
import com.albefen.lcyg.czb.support.util.UnitHelper;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.popup.DocStatisticsPopup;
import com.albefen.lcyg.czb.sale.popup.StatisticsPopupCallback;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.utils.recyclerview.RecyclerViewUtils;
import com.albefen.lcyg.czb.databinding.ActivitySaleReturnConfirmBinding;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.czb.product.bean.ProductType;
import com.albefen.lcyg.czb.sale.activity.out.SaleProductConfirmActivity;
import com.albefen.lcyg.czb.sale.adapter.in.SaleReturnConfirmAdapter;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.fbj.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SaleReturnConfirmActivity extends BaseActivity<ActivitySaleReturnConfirmBinding> {

    /**
     * Static join point parts, filled once by the static block, which calls initPointcuts. They
     * describe getDetailData and onViewClicked for the click filter.
     */
    private static JoinPoint.StaticPart getDetailPointcut = null;
    private static JoinPoint.StaticPart handleClickPointcut = null;

    private SaleReturnConfirmAdapter adapter;
    /**
     * The adapter is given this same list object, so it is refilled in place rather than replaced.
     */
    private List<Product> productList = new ArrayList<>();
    /**
     * Keyed by product id, and removeProduct deletes from it by id.
     */
    private Map<Long, Product> productMap;

    private Vip vip;
    private double totalMoney;
    /**
     * Null until refreshTotals first runs; the statistics popup is skipped while it is null.
     */
    private StockSummary summary;
    Drawable arrowUpDrawable;
    Drawable arrowDownDrawable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_return_confirm;
    }

    /**
     * Sticky delivery means a map posted before this screen opened still arrives when initData
     * registers.
     */
    @SuppressWarnings("unchecked")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMessage(Map<String, Object> map) {
        // Maps without productData are ignored, and the previous list is kept.
        if (map.containsKey("productData")) {
            productMap = (Map<Long, Product>) map.get("productData");
            productList.clear();
            productList.addAll(productMap.values());
            // Sorts by product type px, then by product px. Only the sign of the result matters.
            // Example: type px 3 vs 1 gives 2, so A goes after B. Equal type px with product px 1
            // vs 4 gives -2, so A goes first. If either type is null the pair compares equal.
            Collections.sort(productList, (productA, productB) -> {
                int compareRet = 0;
                ProductType typeA = productA.productTypeToOne.getTarget();
                ProductType typeB = productB.productTypeToOne.getTarget();
                if (typeA != null && typeB != null) {
                    compareRet = Integer.compare(typeA.getPx(), typeB.getPx());
                    if (compareRet != 0) {
                        compareRet = compareRet > 0 ? 2 : -1;
                    } else {
                        compareRet = Integer.compare(productA.getPx(), productB.getPx());
                        if (compareRet != 0) {
                            compareRet = compareRet > 0 ? 1 : -2;
                        }
                    }
                }
                return compareRet;
            });
        }
    }

    /**
     * 刷新合计
     */
    private void refreshTotals() {
        // Sums are rebuilt from zero each time. A missing temp value adds 0. On an empty list,
        // summary stays a fresh StockSummary and the total is 0.
        totalMoney = 0;
        // summary is replaced each time, so the statistics popup always reads the latest totals.
        summary = new StockSummary();
        double totalSaleCount = 0;
        double totalSaleWeight = 0;
        for (Product product : productList) {
            summary.setRecordCount(productList.size());
            totalSaleCount = MoneyFormatter.add(NumberUtils.toDoubleOrDefault(product.getTempSaleCount(), 0.00), totalSaleCount);
            summary.setSaleCount(totalSaleCount);
            totalSaleWeight = MoneyFormatter.add(NumberUtils.toDoubleOrDefault(product.getTempSaleWeight(), 0.00), totalSaleWeight);
            summary.setSaleWeight(totalSaleWeight);
            totalMoney = MoneyFormatter.add(totalMoney, NumberUtils.toDoubleOrDefault(product.getTempTotalPrice(), 0.00));
            summary.setSaleMoney(totalMoney);
        }
        // totalMoney also feeds the limit check and the TOTAL_PRICE extra on submit.
        TextColorHelper.setColoredText(binding.totalMoneyTv,"金额: ", MoneyFormatter.format(totalMoney), R.color.colorRedDeep);
    }

    private void removeProduct(int position) {
        // Does nothing when either collection is empty.
        if (productMap.size() != 0 && !productList.isEmpty()) {
            Product delProduct = productList.get(position);
            productMap.remove(delProduct.getId());
            adapter.remove(position);
            refreshTotals();
            // Removing the last product clears the selection everywhere via the event and closes
            // this screen.
            if (productList.size() == 0) {
                EventBus.getDefault().post(EventType.EVENT_PRODUCT_CLEAR);
                finish();
            }
        }
    }

    @Override
    protected void init() {

        arrowUpDrawable = getResources().getDrawable(R.drawable.ic_arrow_top);
        arrowDownDrawable = getResources().getDrawable(R.drawable.ic_arrow_bottom);

        // Both the title back button and the system back key go through goBack.
        binding.titleBar.setBackClick(false, v -> goBack());
        binding.titleBar.setTitleImageClick(v -> {
            MaterialDialog.Builder dialog = new MaterialDialog.Builder(this);
            dialog.title("系统提示");
            dialog.content("确认清空全部商品？");
            dialog.positiveText("确定");
            // Only a confirmed clear posts EVENT_PRODUCT_CLEAR and finishes; cancel leaves the
            // list untouched.
            dialog.onPositive((dia, which) -> {
                EventBus.getDefault().post(EventType.EVENT_PRODUCT_CLEAR);
                finish();
            });
            dialog.negativeText("取消");
            dialog.build().show();
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerViewUtils.setDivider(binding.recyclerView);
        // Row taps lead to the detail flow and child-view taps to removal, both keyed by adapter
        // position.
        adapter = new SaleReturnConfirmAdapter(this, productList);
        adapter.bindToRecyclerView(binding.recyclerView);
        adapter.setOnItemClickListener((baseQuickAdapter, view1, position) -> getDetailData(position));
        adapter.setOnItemChildClickListener((baseQuickAdapter, v, position) -> removeProduct(position));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initData.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.submit_btn, R.id.total_number_tv})
    public void onViewClicked(View view) {
        // The join point carries the clicked view so the fast-click filter can inspect it.
        JoinPoint joinPoint = Factory.makeJP(handleClickPointcut, this, this, view);
        guardViewClick(this, view, joinPoint, NoFastClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * A later Vip event replaces the one read from the intent, and that value is passed on to
     * later screens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Vip vip) {
        this.vip = vip;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // A null productMap means no sticky productData arrived by the time of registration.
        if (productMap == null) {
            UnitHelper.showEmptyState(this);
        } else {
            // vip and totals are set only when products exist.
            vip = (Vip) getIntent().getSerializableExtra("VIP");
            refreshTotals();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 eventMsg) {
        // Products are edited in place elsewhere, so the adapter is redrawn and the totals summed
        // again.
        if (eventMsg.status == EventType.EVENT_HANDLE_PRODUCT) {
            adapter.notifyDataSetChanged();
            refreshTotals();
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    private void goBack() {
        // The result request code 0x65 is sent, and this method does not finish the activity
        // itself.
        ActivityNavigator.startForResult(this, 0x65);
    }

    private void getDetailData(int position) {
        JoinPoint joinPoint = Factory.makeJP(getDetailPointcut, this, this, Conversions.intObject(position));
        guardItemClick(this, position, joinPoint, NoFastClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * SKIP_MODE is sent as an ordinal. Reordering BillOperation changes the value the next screen
     * receives.
     */
    private static final void openProductConfirm(SaleReturnConfirmActivity activity, int position, JoinPoint joinPoint) {
        Product product = activity.productList.get(position);
        // Posted sticky before the screen starts, so the next screen can pick the product up when
        // it registers.
        EventBus.getDefault().postSticky(product);
        String[] fieldNames = new String[]{"VIP", "SKIP_MODE"};
        Object[] fieldValues = new Object[]{activity.vip, BillOperation.SALE_RETURN.ordinal()};
        ActivityNavigator.startWithExtras(activity, SaleProductConfirmActivity.class, fieldNames, fieldValues, false);
    }

    private static final void handleButtonClick(SaleReturnConfirmActivity activity, View view, JoinPoint joinPoint) {
        int id = view.getId();
        // Any id other than the two bound buttons is ignored.
        if (id != R.id.submit_btn) {
            if (id != R.id.total_number_tv) {
                return;
            }

            if (activity.summary == null) {
                return;
            }

            // A statistics popup with no shadow is anchored above bottomLayout and shows the
            // summary from refreshTotals.
            XPopup.Builder builder = new XPopup.Builder(activity);
            builder.hasShadowBg(false);
            builder.atView(activity.binding.bottomLayout);
            builder.popupAnimation(PopupAnimation.ScrollAlphaFromBottom);
            builder.setPopupCallback(new StatisticsPopupCallback(activity));
            BasePopupView basePopup = new DocStatisticsPopup(activity, activity.summary, DocStatType.SALE_CONFIRM);
            builder.asCustom(basePopup);
            basePopup.show();
        } else {
            // Submitting an empty list does nothing.
            if (activity.productList != null && !activity.productList.isEmpty()) {
                // Totals above 9.99999999E06 are refused. Example: 10,000,000.00 shows the toast
                // and stops, while 9,999,999.99 passes.
                if (activity.totalMoney > 9.99999999E06) {
                    activity.showToast("数值过大，请分步操作！");
                    return;
                }

                // The whole list goes sticky, and VIP and TOTAL_PRICE travel as extras.
                EventBus.getDefault().postSticky(activity.productList);
                String[] fieldNames = new String[]{"VIP", "TOTAL_PRICE"};
                Object[] fieldValues = new Object[]{activity.vip, activity.totalMoney};
                ActivityNavigator.startWithExtras(activity, SaleReturnSubmitActivity.class, fieldNames, fieldValues, false);
            }
        }
    }

    /**
     * Runs once from the static block, so both static parts exist before any click handler builds
     * a join point.
     */
    private static void initPointcuts() {
        Factory factory = new Factory("SaleReturnConfirmActivity.java", SaleReturnConfirmActivity.class);
        getDetailPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("2", "getDetailData", "com.albefen.lcyg.czb.sale.activity.in.SaleReturnConfirmActivity", "int", "position", "", "void"), 105);
        handleClickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onViewClicked", "com.albefen.lcyg.czb.sale.activity.in.SaleReturnConfirmActivity", "android.view.View", "view", "", "void"), 113);
    }

    /**
     * Uses the first View among the join point arguments. The button is handled only when
     * clickFilter.isFastClick returns false for it.
     */
    private static final void guardViewClick(SaleReturnConfirmActivity activity, View view, JoinPoint joinPoint, NoFastClickAspect clickFilter, ProceedingJoinPoint proceedingJoinPoint) {
        View clickedView = null;
        Object[] args = proceedingJoinPoint.getArgs();
        int length = args.length;

        for (int index = 0; index < length; ++index) {
            Object arg = args[index];
            if (arg instanceof View) {
                clickedView = (View) arg;
                break;
            }
        }

        if (!clickFilter.isFastClick(clickedView)) {
            handleButtonClick(activity, view, proceedingJoinPoint);
        }

    }

    /**
     * Same filter as guardViewClick, but the join point args hold only the boxed position. The
     * loop finds no View, so isFastClick receives null, and its answer for null decides whether
     * the edit screen opens.
     */
    private static final void guardItemClick(SaleReturnConfirmActivity activity, int position, JoinPoint joinPoint, NoFastClickAspect clickFilter, ProceedingJoinPoint proceedingJoinPoint) {
        View clickedView = null;
        Object[] args = proceedingJoinPoint.getArgs();
        int length = args.length;

        for (int index = 0; index < length; ++index) {
            Object arg = args[index];
            if (arg instanceof View) {
                clickedView = (View) arg;
                break;
            }
        }

        if (!clickFilter.isFastClick(clickedView)) {
            openProductConfirm(activity, position, proceedingJoinPoint);
        }

    }

    static {
        initPointcuts();
    }
}
