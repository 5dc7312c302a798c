/*
 * Shows the products picked for a sale as a sorted list with a running money total. From it the
 * user can edit a line, remove lines, clear the sale, park it as a held order, or go on to
 * settlement. The product map and member arrive through EventBus: a sticky map event fills
 * productMap and productList. initData then reads the member from the intent and computes totals,
 * and gives up through UnitHelper.handleDataLost when no map has arrived. updateTotals keeps
 * totalMoney, totalCount, totalWeight and statistics in step with productList, and the hold,
 * settlement and statistics actions all read those fields. Button and row clicks pass
 * NoFastClickAspect before dispatchViewClick or onProductItemClick run.
 */
package com.albefen.lcyg.czb.sale.activity.out;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import app.employee.EmployeeManager;
import com.albefen.lcyg.czb.common.enums.DocStatType;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.core.aspect.NoFastClickAspect;
import print.PrintManager;
import com.albefen.lcyg.czb.support.util.MoneyFormatter;
import com.albefen.lcyg.czb.support.util.NumberUtils;
import com.albefen.lcyg.czb.support.util.PrefUtils;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.support.util.TextColorHelper;
import com.albefen.lcyg.czb.support.util.UnitHelper;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.popup.DocStatisticsPopup;
import com.albefen.lcyg.czb.sale.popup.StatisticsPopupCallback;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.utils.recyclerview.RecyclerViewUtils;
import com.albefen.lcyg.czb.databinding.ActivitySaleConfirmBinding;
import com.albefen.lcyg.czb.employee.bean.Employee;
import app.db2.ProductDao;
import com.albefen.lcyg.czb.sale.db.SalePutDao;
import app.vip.VipManager;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.czb.sale.adapter.out.SaleConfirmAdapter;
import com.albefen.lcyg.czb.sale.bean.SalePut;
import com.albefen.lcyg.czb.sale.bean.SalePutDetail;
import com.albefen.lcyg.czb.sale.popup.SalePutPopup;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.fbj.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description 销售清单--->销售确认
 */
public class SaleConfirmActivity extends BaseActivity<ActivitySaleConfirmBinding> {

    /**
     * onViewClicked 的连接点静态信息
     */
    private static JoinPoint.StaticPart viewClickedPart = null;
    /**
     * getDetailData 的连接点静态信息
     */
    private static JoinPoint.StaticPart detailDataPart = null;

    static {
        // Runs once when the class loads, so viewClickedPart and detailDataPart are set before any
        // click handler builds a join point from them.
        initJoinPoints();
    }

    /**
     * 当前销售单中的商品数据
     */
    private Map<Long, Product> productMap;

    /**
     * 销售单中的商品数据列表
     */
    private List<Product> productList = new ArrayList<>();

    /**
     * 销售商品列表适配器
     */
    private SaleConfirmAdapter adapter;

    /**
     * Summary of record count, quantity, weight and money, rebuilt by each updateTotals call. It
     * stays null until the first call, and the total_number_tv click does nothing while it is
     * null.
     */
    private StockSummary statistics;

    /**
     * 当前会员
     */
    private Vip vip;

    /**
     * 向上的箭头
     */
    Drawable arrowUpDrawable;
    /**
     * 向下的箭头
     */
    Drawable arrowDownDrawable;

    /**
     * 当前销售单总金额
     */
    private double totalMoney;
    /**
     * 当前销售单总件数
     */
    private double totalCount;
    /**
     * 当前销售单总重量
     */
    private double totalWeight;

    /**
     * 创建防重复点击所需的连接点静态信息
     */
    private static void initJoinPoints() {
        // Each static part describes one wrapped method with its parameter type and name, and is
        // reused for every join point that method creates.
        Factory factory = new Factory("SaleConfirmActivity.java", SaleConfirmActivity.class);
        viewClickedPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onViewClicked", "com.albefen.lcyg.czb.sale.activity.out.SaleConfirmActivity",
                "android.view.View", "view", "", "void"), 116);
        detailDataPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "getDetailData", "com.albefen.lcyg.czb.sale.activity.out.SaleConfirmActivity", "int", "position",
                "", "void"), 170);
    }

    /**
     * 初始化操作
     */
    @Override
    protected void init() {
        arrowUpDrawable = this.getResources().getDrawable(R.drawable.ic_arrow_top);
        arrowDownDrawable = this.getResources().getDrawable(R.drawable.ic_arrow_bottom);
        // 返回按钮点击
        binding.toolbar.setBackClick(false, v ->
            exitWithResult()
        );
        // 清空销售单
        binding.toolbar.setTitleImageClick(v ->
            new MaterialDialog.Builder(this)
                .title("系统提示")
                .content("确认清空全部商品？")
                .positiveText("确定")
                .onPositive((dialog, which) -> {
                    // Clearing posts EVENT_PRODUCT_CLEAR and closes this screen; productMap and
                    // productList are not emptied here.
                    EventBus.getDefault().post(EventType.EVENT_PRODUCT_CLEAR);
                    finish();
                })
                .negativeText("取消")
                .build().show());

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerViewUtils.init(binding.recyclerView);
        // The adapter is given productList itself, the same list object that onEventMessage
        // refills and updateTotals sums.
        adapter = new SaleConfirmAdapter(this, productList);
        adapter.bindToRecyclerView(binding.recyclerView);
        // Row taps go through getDetailData so the fast-click filter sees them, while taps on a
        // row's child views remove that row.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // 商品点击事件
            getDetailData(position);
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // 商品移除事件
            removeProductAt(position);
        });
    }

    /**
     * 移除指定位置的商品
     * @param position 指定位置
     */
    private void removeProductAt(int position) {
        // If either collection is empty there is nothing to remove, so the position is never read.
        if (productMap.size() == 0 || productList.isEmpty()) {
            return;
        }
        // The id is read from productList at this position before the row is removed, so the map
        // entry goes first. Map and list must name the same products for this to remove the right
        // entry.
        productMap.remove(productList.get(position).getId());
        adapter.remove(position);
        // Totals are rebuilt after the row goes, so the footer and statistics follow the removal.
        updateTotals();
        // 商品全部移除后通知清空并关闭页面
        if (productMap.size() == 0) {
            // Removing the last product clears the sale the same way as the toolbar clear action
            // and closes the page.
            EventBus.getDefault().post(EventType.EVENT_PRODUCT_CLEAR);
            finish();
        }
    }

    /**
     * 更新底部账单数量
     */
    private void updateTotals() {
        // All three totals and the summary restart from zero on each call, so the method can run
        // any number of times without double counting.
        totalCount = 0.0;
        totalMoney = 0.0;
        totalWeight = 0.0;
        statistics = new StockSummary();
        for (Product p : productList) {
            // Record count is set inside the loop, so with an empty list the new StockSummary
            // never gets any field set. Example: counts 2, null and 1.5 give recordCount 3 and
            // saleCount 3.5, because null counts as 0.
            int recordCount = productList.size();
            statistics.setRecordCount(recordCount);
            // 商品合计数量
            totalCount = MoneyFormatter.add(NumberUtils.orDefault(p.getTempSaleCount(), 0.0), totalCount);
            statistics.setSaleCount(totalCount);
            // 商品合计重量
            totalWeight = MoneyFormatter.add(NumberUtils.orDefault(p.getTempSaleWeight(), 0.0), totalWeight);
            statistics.setSaleWeight(totalWeight);
            // 商品合计金额
            totalMoney = MoneyFormatter.add(
                totalMoney,
                NumberUtils.orDefault(p.getTempTotalPrice(), 0.0)
            );
            statistics.setSaleMoney(totalMoney);
        }
        // Only money is shown in the footer; count and weight are kept for the hold record and the
        // statistics popup. Example: line totals 12.5 and 7.5 give totalMoney 20.0, which
        // MoneyFormatter.format renders.
        TextColorHelper.setColoredText(binding.totalNumberTv, "金额: ", MoneyFormatter.format(totalMoney), R.color.colorRedDeep);
    }

    /**
     * 商品点击，经防重复点击过滤后进入商品详情
     * @param position 点击位置
     */
    private void getDetailData(int position) {
        // Wraps the position in a join point so clickItemSingle can ask NoFastClickAspect whether
        // this tap came too soon after the last one.
        JoinPoint joinPoint = Factory.makeJP(detailDataPart, this, this, Conversions.intObject(position));
        clickItemSingle(this, position, joinPoint, NoFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * 进入商品详情
     */
    private void onProductItemClick(int position) {
        // The chosen product is posted as a sticky event so the detail screen can pick it up after
        // it starts; the current member travels as the VIP extra.
        Product product = productList.get(position);
        EventBus.getDefault().postSticky(product);
        String[] keys = new String[] {"VIP"};
        ActivityNavigator.startActivity(this, SaleProductConfirmActivity.class, keys, new Object[] {vip}, false);
    }

    /**
     * 退回至销售主界面
     */
    private void exitWithResult() {
        // Both back paths pass 101 to ActivityNavigator.goBack; unlike the clear action, no clear
        // event is posted.
        ActivityNavigator.goBack(this, 101);
    }

    /**
     * 事件订阅
     * @param message 事件消息
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMessage(Map<String, Object> message) {
        // Messages without a productData key are ignored. The received map is kept as the
        // reference and productList is rebuilt from its values, so later removals must update
        // both.
        if (message.containsKey("productData")) {
            this.productMap = (Map<Long, Product>) message.get("productData");
            productList.clear();
            productList.addAll(productMap.values());
            // 先按商品分类序号，再按商品序号排序
            Collections.sort(productList, (p1, p2) -> {
                int r;
                // Precondition: every product must have its product type target loaded, because
                // its px is read directly.
                r = Integer.compare(p1.productTypeToOne.getTarget().getPx(),p2.productTypeToOne.getTarget().getPx());
                if (r != 0) {
                    return r > 0 ? 2 : -1;
                } else {
                    r = Integer.compare(p1.getPx(), p2.getPx());
                    if (r != 0) {
                        return r > 0 ? 1 : -2;
                    } else {
                        return 0;
                    }
                }
            });
        }
    }

    /**
     * 事件订阅
     * @param message 事件消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Vip message) {
        // Whichever runs last, this event or the intent read in initData, decides the member used
        // for the next hold or settlement.
        this.vip = message;
    }

    /**
     * 事件订阅
     * @param message 事件消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 message) {
        // Only EVENT_HANDLE_PRODUCT is acted on: the whole list is redrawn and totals are
        // recomputed from productList.
        if (message.status == EventType.EVENT_HANDLE_PRODUCT) {
            adapter.notifyDataSetChanged();
            updateTotals();
        }
    }

    @Override
    protected void onDestroy() {
       super.onDestroy();
       // Unregistering stops event delivery to a destroyed activity; sticky events already posted
       // stay held by EventBus.
       EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        exitWithResult();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registering first lets EventBus hand an already posted sticky productData map to
        // onEventMessage during this call, before productMap is checked. A null map means no
        // product data arrived, so the lost-data handler runs and nothing else is set up.
        EventBus.getDefault().register(this);
        if (productMap == null) {
            UnitHelper.handleDataLost(this);
            return;
        }
        this.vip = (Vip) getIntent().getSerializableExtra("VIP");
        updateTotals();
    }

    @OnClick({R.id.put_up_btn, R.id.submit_btn, R.id.total_number_tv})
    public void onViewClicked(View view) {
        // The join point carries the clicked view as its argument, which is where clickSingle
        // looks for it.
        JoinPoint joinPoint = Factory.makeJP(viewClickedPart, this, this, view);
        clickSingle(this, view, joinPoint, NoFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * 分发View的点击事件
     *
     * @param v 点击的View
     */
    private void dispatchViewClick(View v) {
        switch (v.getId()) {
            case R.id.put_up_btn:
                // 挂单
                if (totalMoney > 9.99999999E06) {
                    showToast("数值过大，请分步操作！");
                    return;
                }
                XPopup.Builder xp = new XPopup.Builder(this);
                xp.autoOpenSoftInput(true);
                BasePopupView salePutPopup = new SalePutPopup(this)
                    .setSubmitListener((salePutCode, description) -> {
                        // The hold is saved before EVENT_PRODUCT_CLEAR is posted, so saveSalePut
                        // still reads the current totals and productList. The clear and finish
                        // also follow when saveSalePut returns early for a duplicate code.
                        saveSalePut(salePutCode, description);
                        EventBus.getDefault().post(EventType.EVENT_PRODUCT_CLEAR);
                        finish();
                    });
                xp.asCustom(salePutPopup);
                salePutPopup.show();
                break;

            case R.id.total_number_tv:
                // 单据统计信息
                if (statistics == null) {
                    return;
                }
                XPopup.Builder popupBuilder = new XPopup.Builder(this);
                popupBuilder.hasShadowBg(false);
                popupBuilder.atView(binding.bottomLayout);
                popupBuilder.popupAnimation(PopupAnimation.ScrollAlphaFromBottom);
                popupBuilder.setPopupCallback(new StatisticsPopupCallback(this));
                BasePopupView docStatisticsPopup = new DocStatisticsPopup(this, statistics, DocStatType.SALE_CONFIRM);
                popupBuilder.asCustom(docStatisticsPopup);
                docStatisticsPopup.show();
                break;

            case R.id.submit_btn:
                // 结算
                if (totalMoney > 9.99999999E06) {
                    showToast("数值过大，请分步操作！");
                    return;
                }
                // The full product list goes as a sticky event, while member and totalMoney travel
                // as intent extras under VIP and TOTAL_PRICE. This screen stays open behind the
                // settlement screen.
                EventBus.getDefault().postSticky(productList);
                String[] keys = new String[] {"VIP", "TOTAL_PRICE"};
                Object[] params = new Object[] {vip, totalMoney};
                ActivityNavigator.startActivity(this, SaleSubmitActivity.class, keys, params, false);
                break;

            default:
                break;
        }
    }

    /**
     * 保存挂单
     * @param salePutCode 挂单名称
     * @param description 挂单描述
     */
    private void saveSalePut(String salePutCode, String description) {
        // If the hold code already exists, the method returns without saving or printing anything.
        if (SalePutDao.getInstance().countByCode(salePutCode) != 0L) {
            // 检验挂单名称是否重复
            return;
        }
        SalePut salePut = new SalePut();
        // 挂单编码
        salePut.setSalePutCode(salePutCode);
        // 总金额
        salePut.setTotalPrice(totalMoney);
        // 总件数
        salePut.setTotalCount(totalCount);
        // 总重量
        salePut.setTotalWeight(totalWeight);
        // 挂单描述
        salePut.setDescription(description);
        // 创建时间
        salePut.setCreatedTime(new Date());
        // 会员姓名
        if (vip != null) {
            salePut.setVipName(vip.getVipName());
        }
        // 操作员
        Employee employee = EmployeeManager.getInstance().getCurrentEmployee();
        if (employee != null) {
            salePut.setEmployeeName(employee.getEmployeeName());
        }
        // 会员ID
        if (vip != null) {
            salePut.setVipId(vip.getId());
        }
        // 销售员ID
        salePut.setEmployeeId(PrefUtils.getString("employeeID"));

        if (vip != null) {
            // The member relation points at the stored member looked up by id, not at the vip
            // object received by event or intent.
            salePut.vipToOne.setTarget(VipManager.getInstance().findById(vip.getId()));
        }
        salePut.employeeToOne.setTarget(employee);

        List<SalePutDetail> detailList = new ArrayList<>();

        // One detail is made per product, in display order. Sale price and total price are copied
        // as they are, while count and weight fall back to 0.0 when null.
        for (Product product : productList) {
            SalePutDetail detail = new SalePutDetail();
            detail.setProductId(product.getId());
            detail.setTempSalePrice(product.getTempSalePrice());
            detail.setTempSaleCount(NumberUtils.orDefault(product.getTempSaleCount(), 0.0));
            detail.setTempSaleWeight(NumberUtils.orDefault(product.getTempSaleWeight(), 0.0));
            detail.setTotalPrice(product.getTempTotalPrice());
            detail.setSaleMode(product.getSaleMode());
            detail.setSupplyMode(product.getSupplyMode());
            detail.setProductName(product.getProductName());
            detail.setImageUrl(product.getImageUrl());

            // Each detail links to the stored product looked up by id.
            detail.productToOne.setTarget(ProductDao.create().findById(product.getId()));

            detailList.add(detail);
        }
        salePut.salePutDetailToMany.addAll(detailList);

        SalePutDao.getInstance().save(salePut);

        // Printing is notified only after the record has been saved.
        PrintManager.getInstance().notifyDoc(salePut, true);
    }

    /**
     * 防止过快点击：点击未被过滤时才分发View点击
     */
    private static void clickSingle(SaleConfirmActivity activity, View view, JoinPoint joinPoint,
            NoFastClickAspect clickFilter, ProceedingJoinPoint proceedingJoinPoint) {
        // Takes the first View among the join point's arguments. For onViewClicked that is the
        // clicked view, so isFastClick judges that view.
        View clickedView = null;
        for (Object arg : proceedingJoinPoint.getArgs()) {
            if (arg instanceof View) {
                clickedView = (View) arg;
                break;
            }
        }
        boolean filtered = clickFilter.isFastClick(clickedView);
        if (!filtered) {
            // The view parameter is what gets dispatched, not the one found in the arguments.
            activity.dispatchViewClick(view);
        }
    }

    /**
     * 防止过快点击：点击未被过滤时才进入商品详情
     */
    private static void clickItemSingle(SaleConfirmActivity activity, int position, JoinPoint joinPoint,
            NoFastClickAspect clickFilter, ProceedingJoinPoint proceedingJoinPoint) {
        // For getDetailData the only argument is the boxed position, so no View is found and
        // isFastClick receives null.
        View view = null;
        for (Object arg : proceedingJoinPoint.getArgs()) {
            if (arg instanceof View) {
                view = (View) arg;
                break;
            }
        }
        boolean filtered = clickFilter.isFastClick(view);
        if (!filtered) {
            activity.onProductItemClick(position);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_confirm;
    }

}
