/*
 * Lists the branch stores of one customer, passed in through the VIP extra, and lets the user add
 * or edit them. Stores are requested by customer id through VipSaleListPresenter. The add and edit
 * dialogs both reload the list when dismissed. The size of each shown list is posted on EventBus
 * as EVENT_SEND_VIP_STORE_SIZE. Tapping a row does nothing, because getDetailData is empty.
 */
package com.albefen.lcyg.czb.vip.activity.info;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.fragment.CommonNotesDialogFragment;
import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import com.albefen.lcyg.czb.core.base.SimpleListDataBaseActivity;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.SafeDialogUtils;
import com.albefen.lcyg.czb.databinding.ActivityVipStoreBinding;
import com.albefen.lcyg.czb.vip.adapter.VipStoreAdapter;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.czb.vip.bean.VipStore;
import com.albefen.lcyg.czb.vip.fragment.VipStoreAddDialogFragment;
import com.albefen.lcyg.czb.vip.fragment.VipStoreEditDialogFragment;
import com.albefen.lcyg.czb.vip.presenter.VipSaleListPresenter;
import com.albefen.lcyg.fbj.R;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import views.DataListView;

import org.greenrobot.eventbus.EventBus;

import recycler.RecyclerViewHelper;

public class VipStoreActivity extends SimpleListDataBaseActivity<VipStore, VipStoreAdapter, ActivityVipStoreBinding> implements DataListView {

    private Vip vip;
    private VipSaleListPresenter presenter;

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // If the extra is missing, a data error dialog appears, and no presenter is created and no
        // load is started.
        vip = (Vip) getIntent().getSerializableExtra("VIP");
        if (vip == null) {
            CommonUtils.showDataErrorDialog(this);
        } else {
            binding.toolbar.setTitleText("选择" + vip.getVipName() + "的分店");
            presenter = new VipSaleListPresenter(this, this);
            reloadData();
        }
    }

    @Override
    protected void setupListeners() {
        setAdapter2(new VipStoreAdapter(this, dataList));
        // No load-more listener is given, which matches requestData: it sends no paging cursor.
        adapter.setOnLoadMoreListener(null, binding.recyclerView);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            VipStore store = dataList.get(position);
            // Only edit_tv is handled; clicks on other child views fall through.
            switch (view.getId()) {
                case R.id.edit_tv: {
                    // The list is reloaded when the edit dialog is dismissed, so changes show up.
                    SafeDialogUtils.showActivityDialog(this, VipStoreEditDialogFragment.newInstance(store).setDismissListener(dialog -> reloadData()));
                    break;
                }
            }
        });
    }

    @Override
    protected void onDataChanged() {

    }

    @Override
    protected void getDetailData(int position) {

    }

    @Override
    public void showSzPage(List<VipStore> list, StockSummary stockSummary) {
        super.showSzPage(list, stockSummary);
        // Posts the size of the list just shown, not a running total.
        EventBus.getDefault().post(new Result2(EventType.EVENT_SEND_VIP_STORE_SIZE, list.size()));
    }

    @Override
    protected void onPrepareData() {

    }

    @Override
    protected void requestData() {
        // Sends only the customer id and the refreshing flag, with no paging cursor.
        presenter.loadVipSales(vip.getId(), refreshing);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_store;
    }

    @Override
    protected void init() {
        super.init();
        TextView titleTv = binding.toolbar.getTitleTv();
        // Puts the notes icon at the end of the title text. Tapping the title opens a notes dialog
        // with sample text.
        titleTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_notes, 0);
        binding.toolbar.setTitleClick(v -> SafeDialogUtils.showActivityDialog(this, CommonNotesDialogFragment.newInstance("以下为示例样式、可编辑成你需要的资料信息")));
        RecyclerViewHelper.setup(binding.recyclerView);
    }

    @NoFastClick
    @OnClick({R.id.add_btn})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.add_btn) {
            // The add dialog receives this customer, and the list is reloaded once the dialog is
            // dismissed.
            SafeDialogUtils.showActivityDialog(this, VipStoreAddDialogFragment.newInstance(vip).setDismissListener(dialog -> reloadData()));
        }
    }

    /**
     * Static entry that only calls onViewClicked; the JoinPoint is not read.
     */
    static final void onViewClicked_aroundBody0(VipStoreActivity activity, View view, JoinPoint joinPoint) {
        activity.onViewClicked(view);
    }
}
