/*
 * Runs a screen for planning a load of packaged goods, where each row holds a product name, a
 * package weight and a count. Loaded or reused bills are copied into one shared product list that
 * the adapter displays, with earlier counts and weights kept only as hints. Row edits, deletes and
 * count-change events all ask the presenter to sumTotals; totals delivered to showSummary are
 * stored for submitting. EventBus registration in initData is paired with the unregister in
 * onDestroy. The submit button is enabled only while every row is complete.
 */
package com.albefen.lcyg.czb.sale.activity.other;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.popup.TipAttachPopup;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.SafeDialogUtils;
import com.albefen.lcyg.czb.core.utils.WeightFormatter;
import com.albefen.lcyg.czb.databinding.ActivitySalePackCalcBinding;
import com.albefen.lcyg.czb.databinding.ItemSalePackCalcFooterBinding;
import com.albefen.lcyg.czb.recent.fragment.RecentDataDialogFragment;
import com.albefen.lcyg.czb.sale.activity.doc.SalePackCalcDocActivity;
import com.albefen.lcyg.czb.sale.adapter.other.SalePackCalcAdapter;
import com.albefen.lcyg.czb.sale.bean.SaleBill;
import com.albefen.lcyg.czb.sale.bean.SaleBillProduct;
import com.albefen.lcyg.czb.sale.popup.SalePackCalcPopup;
import com.albefen.lcyg.czb.sale.presenter.WeighOrderPresenter2;
import com.albefen.lcyg.fbj.R;

import java.util.ArrayList;
import java.util.List;

import bean.SupplyShipInfo;

import org.aspectj.lang.JoinPoint;
import type.RecentDataType;

import recentpresenter.RecentDataPresenter2;

import recentview.RecentDataView2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.albefen.lcyg.czb.sale.view.SalePackCalcView;

/**
 * 装车计算器页面
 */
public class SalePackCalcActivity extends BaseActivity<ActivitySalePackCalcBinding> implements SalePackCalcView, RecentDataView2 {

    private WeighOrderPresenter2 salePresenter;
    private RecentDataPresenter2 recentPresenter;
    private SalePackCalcAdapter adapter;
    private ItemSalePackCalcFooterBinding footerBinding;
    /**
     * Totals from the latest showSummary call; submitSale reads its count and weight.
     */
    private StockSummary saleSummary;

    /**
     * Scratch value for the name dialogs: their input callbacks write it, the positive actions
     * read it, and their dismiss listeners reset it to null.
     */
    private String productName;
    /**
     * Final and changed only in place (clear, add, remove) because the adapter is built on this
     * same instance and would stop seeing changes if it were replaced.
     */
    private final List<SaleBillProduct> productList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_pack_calc;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Both @Subscribe methods below get events only between this call and the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        salePresenter = new WeighOrderPresenter2(this, this);
        recentPresenter = new RecentDataPresenter2(this, this);
        salePresenter.loadWeighOrders();
    }

    @Override
    protected void init() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
    }

    @Override
    public void showBill(SaleBill saleBill) {
        // Cleared in place rather than replaced, because the adapter holds this list instance.
        productList.clear();
        if (saleBill == null) {
            // Without a bill, three rows with default names are offered; their counts and package
            // weights stay null, so isAllProductsFilled fails until they are filled in.
            for (int i = 0; i < 3; i++) {
                SaleBillProduct saleData = new SaleBillProduct();
                if (i == 0) {
                    saleData.setProductName("土豆");
                } else if (i == 1) {
                    saleData.setProductName("萝卜");
                } else {
                    saleData.setProductName("白菜");
                }
                productList.add(saleData);
            }

            footerBinding.commentEditText.setHint("填写备注");
        } else {
            for (SaleBillProduct sellProduct : saleBill.getProductList()) {
                // New objects are built so the bill's own products are not changed; the bill's
                // count and weight go only into hint fields, and the real count and weight start
                // null.
                SaleBillProduct saleData = new SaleBillProduct();
                saleData.setProductName(sellProduct.getProductName());
                saleData.setPackageWeight(sellProduct.getPackageWeight());
                saleData.setHintProductCount(sellProduct.getProductCount());
                saleData.setHintProductWeight(sellProduct.getProductWeight());
                productList.add(saleData);
            }

            // Totals are summed from the hint values: for example, hint weights 10 and 15 give a
            // total weight hint of 25, formatted by WeightFormatter.
            double totalProductWeight = 0, totalProductCount = 0;
            for (SaleBillProduct sellProduct : productList) {
                totalProductWeight = MoneyUtils.accumulate(sellProduct.getHintProductWeight(), totalProductWeight);
                totalProductCount = MoneyUtils.accumulate(sellProduct.getHintProductCount(), totalProductCount);
            }
            binding.totalCountTv.setHint(MoneyUtils.formatCount(totalProductCount));
            binding.totalWeightTv.setHint(WeightFormatter.formatWeightLabel(totalProductWeight));
            // An empty bill description falls back to the default hint.
            footerBinding.commentEditText.setHint(TextUtils.isEmpty(saleBill.getDescription()) ? "填写备注" : saleBill.getDescription());
        }
        adapter.notifyDataSetChanged();
        updateSubmitState();
    }

    @Override
    public void showSummary(StockSummary stockSummary) {
        this.saleSummary = stockSummary;
        // Once a total is non-zero its hint is cleared. A later zero then shows an empty field
        // until showBill or showSavedBill sets the hint again.
        if (NullSafe.doubleOrZero(stockSummary.getSaleCount()) != 0) {
            binding.totalCountTv.setHint("");
        }
        if (NullSafe.doubleOrZero(stockSummary.getSaleWeight()) != 0) {
            binding.totalWeightTv.setHint("");
        }
        binding.totalCountTv.setText(NullSafe.doubleToPlainOrEmpty(stockSummary.getSaleCount()));
        binding.totalWeightTv.setText(NullSafe.doubleOrZero(stockSummary.getSaleWeight()) == 0 ? null : WeightFormatter.formatWeightLabel(stockSummary.getSaleWeight()));
        updateSubmitState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 商品件数变化事件接收
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventType event) {
        switch (event) {
            case EVENT_CHANGE_PRODUCT_COUNT:
                salePresenter.sumTotals(productList);
                break;
        }
    }

    /**
     * 更新提交状态判断
     */
    private void updateSubmitState() {
        handler.post(() -> binding.submitBtn.setEnabled(isAllProductsFilled()));
    }

    private void initAdapter() {
        // The adapter shares productList, so changes to the list followed by a notify call are all
        // it needs.
        adapter = new SalePackCalcAdapter(this, productList);
        adapter.bindToRecyclerView(binding.recyclerView);

        // Inflated with attachToParent false because addFooterView places the root itself.
        footerBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.item_sale_pack_calc_footer, binding.recyclerView, false);
        footerBinding.recentDescImage.setOnClickListener(this::onViewClicked);
        adapter.addFooterView(footerBinding.getRoot());

        // position is captured when the row is tapped, and the popup's edit and delete actions
        // below use that value.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            SaleBillProduct text = productList.get(position);
            SalePackCalcPopup.show(this, view, view1 -> {
                switch (view1.getId()) {
                    case R.id.edit_btn:
                        // Seeded with the current name so that confirming without typing keeps it;
                        // alwaysCallInputCallback keeps productName in step with every change to
                        // the text.
                        productName = text.getProductName();
                        new MaterialDialog.Builder(this)
                                .title("商品名称")
                                .inputRange(1, 10)
                                .input("输入商品名称", text.getProductName(), (dialog, input) -> productName = input.toString())
                                .alwaysCallInputCallback()
                                .positiveText("确定")
                                .onPositive((dialog, which) -> {
                                    text.setProductName(productName);
                                    // Clearing the package weight makes the renamed row fail
                                    // isAllProductsFilled until a weight is entered again.
                                    text.setPackageWeight(null);
                                    adapter.notifyDataSetChanged();
                                    salePresenter.sumTotals(productList);
                                })
                                .negativeText("取消")
                                .dismissListener(dialogInterface -> {
                                    // Resets productName after the positive action has read it, so
                                    // the next add dialog opens with no prefilled name.
                                    productName = null;
                                })
                                .show();
                        break;
                    case R.id.delete_btn:
                        new MaterialDialog.Builder(this)
                                .title("系统提示").content("确认删除该商品吗？")
                                .positiveText("确定").onPositive((dialog, which) -> {
                            // Removes through the adapter, which holds the same list, then sums
                            // the rows that remain.
                            adapter.remove(position);
                            salePresenter.sumTotals(productList);
                        }).negativeText("取消").show();
                        break;
                }
            });
        });
    }

    /**
     * 判断表框是否完整
     */
    private boolean isAllProductsFilled() {
        // An empty list counts as incomplete, so submit stays disabled when there are no rows.
        if (productList == null || productList.isEmpty()) {
            return false;
        }
        for (SaleBillProduct sellProduct : productList) {
            // A row fails on a missing name or on a null or zero count or package weight; for
            // example, rows (5 packs, weight 20) and (0 packs, weight 20) return false because of
            // the second row.
            if (TextUtils.isEmpty(sellProduct.getProductName()) ||
                    sellProduct.getProductCount() == null ||
                    sellProduct.getProductCount() == 0 ||
                    sellProduct.getPackageWeight() == null ||
                    sellProduct.getPackageWeight() == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * 保存装车记录
     */
    private void submitSale() {
        SaleBill saleBill = new SaleBill();
        // Count and weight come from the summary last stored by showSummary, and the comment text
        // is trimmed before it is saved.
        saleBill.setTotalCount(saleSummary.getSaleCount());
        saleBill.setTotalWeight(saleSummary.getSaleWeight());
        saleBill.setProductList(productList);
        saleBill.setDescription(footerBinding.commentEditText.getText().toString().trim());
        salePresenter.saveWeighOrder(saleBill);
    }


    @OnClick({R.id.back_btn, R.id.title_tv, R.id.notes_btn, R.id.doc_tv, R.id.add_btn, R.id.submit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.title_tv:
            case R.id.notes_btn:
                // The title and the notes button show the same tip.
                TipAttachPopup.show(this, "按件商品装车预算、已知件重量的情况下、调节件数多与少、达到预期装车重量的要求。\n打开记录复制粘贴文本到其他设备删除等操作", view);
                break;
            case R.id.doc_tv:
                ActivityNavigator.startActivity(this, SalePackCalcDocActivity.class, false);
                break;
            case R.id.add_btn:
                new MaterialDialog.Builder(this)
                        .title("商品名称")
                        .inputRange(1, 10)
                        .input("输入商品名称", productName, (dialog, input) -> productName = input.toString())
                        .alwaysCallInputCallback()
                        .positiveText("确定")
                        .onPositive((dialog, which) -> {
                            SaleBillProduct saleData = new SaleBillProduct();
                            saleData.setProductName(productName);
                            // New rows have no count or package weight, so adding one leaves
                            // submit disabled until that row is filled.
                            productList.add(saleData);
                            adapter.notifyDataSetChanged();
                            updateSubmitState();
                        })
                        .negativeText("取消")
                        .dismissListener(dialogInterface -> {
                            productName = null;
                        })
                        .show();
                break;
            case R.id.recent_desc_iv:
                recentPresenter.loadRecentData(RecentDataType.WEIGH_ORDER_DESC);
                break;
            case R.id.submit_btn:
                submitSale();
                break;
        }
    }

    static final void onViewClicked_aroundBody0(SalePackCalcActivity activity, View view, JoinPoint point) {
        // Forwards the click to the given activity's onViewClicked.
        activity.onViewClicked(view);
    }

    @Override
    public void showSavedBill(SaleBill saleBill) {
        // After a save, the saved description becomes the hint and the typed comment is cleared.
        footerBinding.commentEditText.setHint(saleBill.getDescription());
        footerBinding.commentEditText.setText("");

        // Each row's entered count and weight move into its hints and the values are set to null,
        // so the next load starts blank with the last load kept as a guide.
        for (SaleBillProduct product : productList) {
            product.setHintProductCount(product.getProductCount());
            product.setHintProductWeight(product.getProductWeight());
            product.setProductCount(null);
            product.setProductWeight(null);
        }
        // Total hints are rebuilt from the new hint values, in the same way as in showBill.
        double totalProductWeight = 0, totalProductCount = 0;
        for (SaleBillProduct sellProduct : productList) {
            totalProductWeight = MoneyUtils.accumulate(sellProduct.getHintProductWeight(), totalProductWeight);
            totalProductCount = MoneyUtils.accumulate(sellProduct.getHintProductCount(), totalProductCount);
        }
        binding.totalCountTv.setHint(MoneyUtils.formatCount(totalProductCount));
        binding.totalWeightTv.setHint(WeightFormatter.formatWeightLabel(totalProductWeight));
        adapter.notifyDataSetChanged();
        // Totals are recomputed now that every count and weight is null.
        salePresenter.sumTotals(productList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 result) {
        // Only reuse events are handled here, and a null bill is ignored.
        if (result.status == EventType.EVENT_REUSE_DATA) {
            SaleBill saleBill = (SaleBill) result.data;
            if (saleBill == null) {
                return;
            }
            showBill(saleBill);
            // showBill only sets hints and values from the bill, so totals are recomputed
            // afterwards.
            salePresenter.sumTotals(productList);
        }
    }

    /**
     * 显示最近备注
     */
    @Override
    public void onRequestRecentDataResult(RecentDataType type, List<SupplyShipInfo> recentDataList) {
        RecentDataDialogFragment dialogFragment = RecentDataDialogFragment.newInstance(recentDataList, type);
        dialogFragment.setOnItemSelectedListener(selectData -> {
            // A null selection changes nothing; a chosen entry replaces the comment text rather
            // than adding to it.
            if (selectData == null) {
                return;
            }
            footerBinding.commentEditText.setText(selectData.getText());
        });
        SafeDialogUtils.showActivityDialog(this, dialogFragment);
    }
}
