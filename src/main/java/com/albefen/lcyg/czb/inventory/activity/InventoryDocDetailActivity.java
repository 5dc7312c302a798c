/*
 * Shows one inventory check order and prints it on request. initData reads the order id from the
 * "ID" extra and asks InventoryPresenter to load it. init prepares the list and inflates the
 * header and footer bindings, which showOrderDetail later fills and attaches after totalling
 * surplus and shortage from the items. The print button reaches its body,
 * onViewClicked_aroundBody0, only through NoFastClickAspect, wrapped in
 * InventoryDocDetailViewClickClosure.
 */
package com.albefen.lcyg.czb.inventory.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.common.enums.PackagingType;
import com.albefen.lcyg.czb.common.enums.DocumentMode;
import com.albefen.lcyg.czb.core.aspect.NoFastClickAspect;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.databinding.ActivityInventoryDocDetailBinding;
import com.albefen.lcyg.czb.databinding.ItemInventoryDocDetailFooterBinding;
import com.albefen.lcyg.czb.databinding.ItemInventoryDocDetailHeaderBinding;
import com.albefen.lcyg.czb.inventory.adapter.InventoryDocDetailAdapter;
import com.albefen.lcyg.fbj.R;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import app.inventory.InventoryCheckItem;
import app.inventory.InventoryCheckOrder;

import app.presenter2.InventoryPresenter;

import print.PrintManager;

import productview.OrderDetailView;

@SuppressWarnings({"unchecked"})
/**
 * 盘点单据详情界面
 */
public class InventoryDocDetailActivity extends BaseActivity<ActivityInventoryDocDetailBinding> implements OrderDetailView {

    // Static description of the onViewClicked execution, shared by every click's join point.
    private static JoinPoint.StaticPart joinPointStaticPart;

    // Set only by showOrderDetail and read by the print body, so it stays null until the order has
    // loaded.
    private InventoryCheckOrder doc;
    private ItemInventoryDocDetailHeaderBinding headerBinding;
    private ItemInventoryDocDetailFooterBinding footerBinding;

    static {
        // Runs at class load so joinPointStaticPart exists before the first click.
        ajc$preClinit();
    }

    // Join point describing onViewClicked for NoFastClickAspect
    private static void ajc$preClinit() {
        Factory factory = new Factory("InventoryDocDetailActivity.java", InventoryDocDetailActivity.class);
        joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onViewClicked",
                        "com.albefen.lcyg.czb.inventory.activity.InventoryDocDetailActivity", "", "", "", "void"), 64);
    }

    // Prints the loaded order in custom document mode; the join point argument is not used.
    static final void onViewClicked_aroundBody0(InventoryDocDetailActivity activity, JoinPoint point) {
        PrintManager.getInstance().printInventoryDoc(activity.doc, DocumentMode.CUSTOM);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inventory_doc_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        String orderId = this.getIntent().getStringExtra("ID");
        // If the extra is missing, the null id goes to the presenter unchanged.
        new InventoryPresenter(this, this).loadInventories(orderId);
    }

    @Override
    protected void init() {
        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Inflated with the list as parent but not attached, so showOrderDetail can add them as
        // header and footer later.
        headerBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.item_inventory_doc_detail_header, this.binding.recyclerView, false);
        footerBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.item_inventory_doc_detail_footer, this.binding.recyclerView, false);
    }

    @Override
    public void showOrderDetail(InventoryCheckOrder doc) {
        this.doc = doc;
        headerBinding.dateTv.setText("日期: " + DateUtils.formatDateTime(doc.getCreatedTime()));
        headerBinding.codeTv.setText("单号: " + doc.getInventoryCode());
        headerBinding.employeeTv.setText("职员: " + doc.getEmployeeName());

        // Counts are split by surplus or shortage and by packaged versus weighed goods. Amounts
        // are split only by surplus or shortage.
        double packagePlus = 0;
        double productPlus = 0;
        double packageSub = 0;
        double productSub = 0;
        double profitLoss = 0;
        double plusProfit = 0;
        List<String> packageUnitList = new ArrayList<>();
        for (InventoryCheckItem item : doc.getProductList()) {
            PackagingType packagingType = PackagingType.of(item.getSupplyMode());
            double changedCount = item.getChangedCount();
            // 验证商品单位，如果商品单位不唯一，则单位显示‘件’
            if (changedCount != 0
                    && item.getSupplyMode() == PackagingType.PACKAGE.getV()
                    && !packageUnitList.contains(item.getProductUnitName())) {
                packageUnitList.add(item.getProductUnitName());
            }
            // A changedCount of exactly zero falls to the shortage branch: it adds nothing to the
            // counts but does add its profitLoss to the shortage amount. Example: packaged box +3
            // worth 30, packaged bag -2 worth -20 and weighed -1.5 worth -12 give packagePlus 3,
            // packageSub -2, productSub -1.5, plusProfit 30 and profitLoss -32, with two units
            // collected.
            if (changedCount > 0) {
                if (packagingType == PackagingType.PACKAGE) {
                    packagePlus += changedCount;
                } else {
                    productPlus += changedCount;
                }
                plusProfit += item.getProfitLoss();
            } else {
                if (packagingType == PackagingType.PACKAGE) {
                    packageSub += changedCount;
                } else {
                    productSub += changedCount;
                }
                profitLoss += item.getProfitLoss();
            }
        }

        String packageUnit;
        // Zero collected units, or two or more, fall back to the generic piece unit. The example
        // above, with two units, takes that fallback.
        if (packageUnitList.size() != 1) {
            packageUnit = "件";
        } else {
            packageUnit = packageUnitList.get(0);
        }

        StringBuilder sb = new StringBuilder();
        sb.append("盘盈: ");
        // Each part is appended only when positive. The weighed count follows the packaged count
        // directly, with no separator.
        if (packagePlus != 0 || productPlus != 0) {
            if (packagePlus > 0) {
                sb.append(MoneyUtils.formatCount(packagePlus)).append(packageUnit);
            }
            if (productPlus > 0) {
                sb.append(MoneyUtils.formatCount(productPlus)).append(CommonUtils.getWeightUnit());
            }
        } else {
            sb.append("0");
        }
        sb.append("  金额: ").append(MoneyUtils.formatMoney(plusProfit));
        footerBinding.profitTv.setText(sb.toString());

        sb = new StringBuilder();
        sb.append("盘亏: ");
        // Shortage sums are zero or negative, so these tests use < 0 and print the counts through
        // formatCountAbs.
        if (packageSub != 0 || productSub != 0) {
            if (packageSub < 0) {
                sb.append(MoneyUtils.formatCountAbs(packageSub, true)).append(packageUnit);
            }
            if (productSub < 0) {
                sb.append(MoneyUtils.formatCountAbs(productSub, true)).append(CommonUtils.getWeightUnit());
            }
        } else {
            sb.append("0");
        }
        sb.append("  金额: ").append(MoneyUtils.formatMoney(profitLoss));
        footerBinding.lossTv.setText(sb.toString());

        // The overall figure comes from the order itself, not from the two amounts summed above.
        footerBinding.profitLossTv.setText("盈亏金额: " + MoneyUtils.formatMoney(doc.getProfitLoss()));
        footerBinding.remarkTv.setText("备注: " + doc.getDescription());
        // The remark text is always set, but the row and its divider are hidden when the
        // description is empty.
        if (TextUtils.isEmpty(doc.getDescription())) {
            footerBinding.remarkTv.setVisibility(View.GONE);
            footerBinding.remarkDivider.setVisibility(View.GONE);
        }

        // The adapter is bound to the list before the header and footer are added.
        BaseQuickAdapter<InventoryCheckItem, BaseViewHolder> adapter = new InventoryDocDetailAdapter(doc.getProductList());
        adapter.bindToRecyclerView(this.binding.recyclerView);
        adapter.addHeaderView(headerBinding.getRoot());
        adapter.addFooterView(footerBinding.getRoot());
    }

    // The click runs through NoFastClickAspect, which calls onViewClicked_aroundBody0
    @OnClick(R.id.print_center_btn)
    public void onViewClicked() {
        try {
            // The activity is both this and target of the join point, and the args order matches
            // the state indexes read by InventoryDocDetailViewClickClosure.run.
            JoinPoint point = Factory.makeJP(joinPointStaticPart, this, this);
            NoFastClickAspect aspect = NoFastClickAspect.aspectOf();
            Object[] args = {this, point};
            aspect.aroundJoinPoint(new InventoryDocDetailViewClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever the aspect throws, checked or not, without wrapping it.
            throw sneakyThrow(throwable);
        }
    }

    // T is inferred as RuntimeException at the call site, so onViewClicked declares no checked
    // exception. The erased cast does no runtime check.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
