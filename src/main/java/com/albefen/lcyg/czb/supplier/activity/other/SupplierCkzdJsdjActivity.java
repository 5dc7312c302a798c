/*
 * Lists the supply orders of one supplier settlement, passed under the "SUPPLY" extra, and lets
 * the user tick several and void them together. Tapping a row toggles its choice flag and mirrors
 * it into selectedSupplies, which drives the count label; tapping an item child opens that order's
 * own detail list. The void button goes through NoFastClickAspect, then checks permission, loaded
 * data and selection before a confirm dialog whose input fills description. On confirm, a new
 * order carrying the remark and the ticked orders goes to the presenter, and showReject records
 * the result, notifies other screens and closes.
 */
package com.albefen.lcyg.czb.supplier.activity.other;

import android.os.Bundle;

import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.common.enums.DocumentMode;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.PermissionType;
import com.albefen.lcyg.czb.core.aspect.NoFastClickAspect;
import com.albefen.lcyg.czb.core.base.SimpleListDataBaseActivity;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.PermissionChecker;
import com.albefen.lcyg.czb.databinding.ActivityVipCkzdJsdjBinding;
import com.albefen.lcyg.czb.supplier.adapter.SupplierCkzdJsdjAdapter;
import com.albefen.lcyg.czb.supplier.presenter.SupplierRejectPresenter;
import com.albefen.lcyg.czb.supply.bean.SupplyOrder;
import com.albefen.lcyg.fbj.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

import print.PrintManager;
import view.SupplierRejectView;
import java.util.List;
import com.albefen.lcyg.czb.core.base.StockSummary;

/**
 * 供应商结算单-货单明细
 */
public class SupplierCkzdJsdjActivity extends SimpleListDataBaseActivity<SupplyOrder, SupplierCkzdJsdjAdapter,
        ActivityVipCkzdJsdjBinding> implements SupplierRejectView {

    /**
     * Join point description for executing onViewClicked, built once in the static initializer and
     * reused on every click.
     */
    private static JoinPoint.StaticPart viewClickedPart;

    private SupplierRejectPresenter presenter;
    private SupplyOrder supply;
    /**
     * Ticked orders keyed by order id, so ticking and unticking the same order removes it rather
     * than adding a duplicate.
     */
    private final Map<String, SupplyOrder> selectedSupplies = new HashMap<>();
    /**
     * Remark typed in the confirm dialog; kept between dialogs, so reopening it prefills the last
     * text.
     */
    private String description;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("SupplierCkzdJsdjActivity.java", SupplierCkzdJsdjActivity.class);
        viewClickedPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onViewClicked",
                        "com.albefen.lcyg.czb.supplier.activity.other.SupplierCkzdJsdjActivity", "", "", "", "void"), 97);
    }

    /**
     * An empty selection clears the label instead of showing a zero count; three ticked orders
     * give "选中:3单".
     */
    private void updateSelectedCount() {
        if (selectedSupplies.isEmpty()) {
            binding.totalCountTv.setText("");
        } else {
            String text = "选中:" + selectedSupplies.size() + "单";
            binding.totalCountTv.setText(text);
        }
    }

    private void submitDiscard() {
        // A fresh order serves only as the request body, holding the remark and a copy of the
        // ticked orders, so the settlement in the supply field is not touched.
        SupplyOrder supply = new SupplyOrder();
        supply.setDescription(description);
        supply.setSupplyList(new ArrayList<>(selectedSupplies.values()));
        presenter.rejectSupply(supply);
    }

    /**
     * Runs once the no-fast-click aspect lets the click through; the checks run in order
     * (permission, loaded data, selection) and the first that fails shows its message and stops.
     */
    static final void onViewClicked_aroundBody0(SupplierCkzdJsdjActivity activity, JoinPoint joinPoint) {
        if (!PermissionChecker.checkPermissionWithToast(PermissionType.SUPPLIER_SETTLEMENT, PermissionType.ZF))
            return;
        if (activity.dataList == null || activity.dataList.isEmpty()) {
            activity.showToast("暂无数据");
            return;
        }
        if (activity.selectedSupplies.isEmpty()) {
            activity.showError("请勾选需要作废的单据");
            return;
        }
        activity.showDiscardDialog();
    }

    private void showDiscardDialog() {
        // alwaysCallInputCallback updates description on every edit, so the remark is current when
        // the positive button submits; input allows 0 to 30 characters, so an empty remark is
        // accepted.
        new MaterialDialog.Builder(this).title("系统提示").content("确认作废该单据吗？")
                .positiveText("确定").onPositive((dialog, which) -> submitDiscard()).negativeText("取消").alwaysCallInputCallback().inputRange(0, 30).input("备注", description, (dialog, input) -> description = input.toString()).build().show();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //接受传入对象
        supply = (SupplyOrder) getIntent().getSerializableExtra("SUPPLY");
        // Without the passed order there is no id to load, so after the error dialog no presenter
        // is created and no load starts.
        if (supply == null) {
            CommonUtils.showDataErrorDialog(this);
            return;
        }
        presenter = new SupplierRejectPresenter(this, this);
        reloadData();
    }

    @Override
    protected void setupListeners() {
        setAdapter2(new SupplierCkzdJsdjAdapter(this, dataList));
        adapter.setOnLoadMoreListener(null, binding.recyclerView);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Opens the tapped order's own detail list, passing it under "SUPPLY".
            SupplyOrder supply = dataList.get(position);
            ActivityNavigator.startActivityWithExtras(this, SupplierJsSupplyDocActivity.class,
                    new String[]{"SUPPLY"}, new Object[]{supply}, false);
        });
    }

    @Override
    protected void requestData() {
        presenter.paySupply(supply.getId(), refreshing);
    }

    @Override
    protected void onDataChanged() {

    }

    @Override
    protected void getDetailData(int position) {
        SupplyOrder supply = dataList.get(position);

        // Flips the flag on the row's order and redraws only that row, then adds or removes it by
        // id to match the new flag.
        supply.setChoose(!supply.isChoose());
        adapter.notifyItemChanged(position);
        if (supply.isChoose()) {
            selectedSupplies.put(supply.getId(), supply);
        } else {
            selectedSupplies.remove(supply.getId());
        }
        updateSelectedCount();
    }

    @Override
    protected void onPrepareData() {

    }

    @Override
    public void showReject(SupplyOrder supply, String desc) {
        // Records the voided document in ANTI mode, then posts EVENT_HANDLE_DOC so listening
        // screens such as the reconciliation list reload.
        PrintManager.getInstance().recordDocResult(supply, desc, DocumentMode.ANTI);
        showToast("作废成功！");
        EventBus.getDefault().post(EventType.EVENT_HANDLE_DOC);
        finish();
    }

    @OnClick(R.id.anti_tv)
    public void onViewClicked() {
        // The click runs through NoFastClickAspect before reaching onViewClicked_aroundBody0
        try {
            // Wraps the activity and the join point in a closure and hands it to the aspect's
            // around advice, which reaches onViewClicked_aroundBody0 when it proceeds.
            JoinPoint joinPoint = Factory.makeJP(viewClickedPart, this, this);
            NoFastClickAspect aspect = NoFastClickAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.aroundJoinPoint(new SupplierCkzdJsdjOnViewClickedClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the advice, checked or not, leaves unchanged even though
            // onViewClicked declares none.
            throw rethrow(throwable);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_ckzd_jsdj;
    }

    /**
     * T is inferred as an unchecked type at the call site, so any Throwable can be rethrown
     * without wrapping; the return type lets callers write "throw rethrow(e)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public void showSupplyOrders(List<SupplyOrder> supplyOrders, StockSummary summary) {
        showSzPage(supplyOrders, summary);
    }
}
