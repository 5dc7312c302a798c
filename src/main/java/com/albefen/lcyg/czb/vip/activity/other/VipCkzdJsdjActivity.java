/*
 * Lists the SaleRecord rows tied to the sale passed as the "SALE" extra, loaded in one request
 * through RejectSalePresenter.paySale. Tapping a row toggles whether it is chosen; tapping a child
 * view opens that row's own document. The anti_tv button checks permissions, data and the chosen
 * set, then opens a confirm dialog with an optional remark. Confirming sends the chosen rows to
 * rejectSale. onRejected prints the result in ANTI mode, posts EVENT_HANDLE_DOC and closes the
 * screen.
 */
package com.albefen.lcyg.czb.vip.activity.other;

import android.os.Bundle;

import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import org.aspectj.lang.JoinPoint;
import print.PrintManager;
import com.albefen.lcyg.czb.common.enums.DocumentMode;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.PermissionType;
import com.albefen.lcyg.czb.core.base.SimpleListDataBaseActivity;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.PermissionChecker;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.databinding.ActivityVipCkzdJsdjBinding;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.vip.adapter.VipCkzdJsdjAdapter;
import com.albefen.lcyg.czb.vip.presenter.RejectSalePresenter;
import com.albefen.lcyg.fbj.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class VipCkzdJsdjActivity
        extends SimpleListDataBaseActivity<SaleRecord, VipCkzdJsdjAdapter, ActivityVipCkzdJsdjBinding>
        implements views.RejectSaleView {

    private SaleRecord sale;

    private RejectSalePresenter presenter;
    /**
     * Holds the same objects whose choose flag is toggled, keyed by record id, so a record is kept
     * at most once.
     */
    private final Map<String, SaleRecord> chosenSales = new HashMap<>();

    /**
     * Remark typed in the dialog; it is kept between openings and used to prefill the input.
     */
    private String description;

    @Override
    protected void onPrepareData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_ckzd_jsdj;
    }

    @Override
    protected void initData(Bundle bundle) {
        sale = (SaleRecord) getIntent().getSerializableExtra("SALE");
        // Without the extra, an error dialog is shown and the method returns before the presenter
        // exists or any load starts.
        if (sale == null) {
            CommonUtils.showDataErrorDialog(this);
            return;
        }

        presenter = new RejectSalePresenter(this, this);
        reloadData();
    }

    @Override
    protected void onDataChanged() {

    }

    @Override
    protected void setupListeners() {
        setAdapter2(new VipCkzdJsdjAdapter(this, dataList));
        // No load-more callback is registered; requestData sends only the sale id and the refresh
        // flag, with no paging cursor.
        adapter.setOnLoadMoreListener(null, binding.recyclerView);
        // A child-view tap opens the row's document, while a tap on the whole row goes to
        // getDetailData to toggle selection.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            SaleRecord item = dataList.get(position);
            ActivityNavigator.startActivityWithExtras(this, VipJsdjSaleDocActivity.class, new String[]{"SALE"},
                    new Object[]{item}, false);
        });
    }

    @Override
    protected void requestData() {
        presenter.paySale(sale.getId(), refreshing);
    }

    @Override
    protected void getDetailData(int position) {
        SaleRecord item = dataList.get(position);
        // Tapping a row twice adds it to chosenSales and then removes it, so the count returns to
        // its old value.
        item.setChoose(!item.isChoose());
        adapter.notifyItemChanged(position);

        if (item.isChoose()) {
            chosenSales.put(item.getId(), item);
        } else {
            chosenSales.remove(item.getId());
        }

        updateSelectedCount();
    }

    @OnClick(R.id.anti_tv)
    public void onViewClicked() {
        // Each failed check stops here with a toast or error, so the dialog opens only with data
        // loaded and at least one row chosen.
        if (!PermissionChecker.checkPermissionWithToast(PermissionType.VIP_SETTLEMENT, PermissionType.ZF)) {
            return;
        }

        if (dataList == null || dataList.isEmpty()) {
            showToast("暂无数据");
            return;
        }

        if (chosenSales.isEmpty()) {
            showError("请勾选需要作废的单据");
            return;
        }

        showAntiDialog();
    }

    static final void onViewClicked_aroundBody0(VipCkzdJsdjActivity activity, JoinPoint joinPoint) {
        activity.onViewClicked();
    }

    private void showAntiDialog() {//显示作废对话框
        // Because alwaysCallInputCallback is set, description is updated on each edit, and the
        // positive action reads the latest remark, which is limited to 0–30 characters.
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .title("系统提示")
                .content("确认作废该单据吗？")
                .positiveText("确定")
                .onPositive((dialog1, which) -> submitAnti())
                .negativeText("取消")
                .alwaysCallInputCallback()
                .inputRange(0, 30)
                .input("备注", description, (dialog1, input) -> description = input.toString())
                .build();
        dialog.show();
    }

    private void updateSelectedCount() {
        // With three rows chosen the label reads "选中:3单"; with none it is cleared.
        if (chosenSales.isEmpty()) {
            binding.totalCountTv.setText("");
        } else {
            binding.totalCountTv.setText("选中:" + chosenSales.size() + "单");
        }
    }

    private void submitAnti() {//提交作废
        // A new SaleRecord only carries the remark and a copy of the chosen rows; the loaded sale
        // field is not sent.
        SaleRecord sale = new SaleRecord();
        sale.setDescription(description);
        sale.setSaleList(new ArrayList<>(chosenSales.values()));

        presenter.rejectSale(sale);
    }

    @Override
    public void onRejected(SaleRecord sale, String shareId) {
        // The print, toast and EVENT_HANDLE_DOC post happen before finish closes the screen.
        PrintManager.getInstance().printSaleDoc(sale, shareId, DocumentMode.ANTI);
        showToast("作废成功！");
        EventBus.getDefault().post(EventType.EVENT_HANDLE_DOC);
        finish();
    }
}
