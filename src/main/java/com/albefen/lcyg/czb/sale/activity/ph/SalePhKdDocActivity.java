/*
 * Shows a pageable list of sale documents with a footer of totals (count, quantity, weight and,
 * when enabled, money), and keeps both in step with edits made elsewhere. Pages are fetched
 * through docPresenter, with the last row's creation timestamp as the keyword. Tapping a row's
 * child view loads that document through detailPresenter, and showRecord then opens one of two
 * screens depending on which view was tapped. Whether prices show is read from TenantConfigDao at
 * start and saved through settingUpdater when the title toggle is pressed. EventBus events either
 * reload the whole list or patch one row and the totals in place.
 */
package com.albefen.lcyg.czb.sale.activity.ph;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.albefen.lcyg.czb.common.bean.DocItem;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.OrderStatus;
import com.albefen.lcyg.czb.common.enums.PermissionType;
import com.albefen.lcyg.czb.common.enums.TenantSettingKey;
import com.albefen.lcyg.czb.core.base.SimpleListDataBaseActivity;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.BeanCopyUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.PermissionChecker;
import com.albefen.lcyg.czb.core.utils.TextViewHelper;
import com.albefen.lcyg.czb.databinding.ActivitySalePhKdDocBinding;
import com.albefen.lcyg.czb.sale.adapter.ph.SalePhKdDocAdapter;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.sale.presenter.SaleKdDetailPresenter;
import com.albefen.lcyg.czb.sale.presenter.SaleKdListPresenter;
import com.albefen.lcyg.fbj.R;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.albefen.lcyg.czb.sale.view.DocDetailView;
import com.albefen.lcyg.czb.sale.view.SaleListView;

import app.tenant.TenantConfigPresenter;

import tenantview.TenantSettingView;

import app.dao.TenantConfigDao;

public class SalePhKdDocActivity extends SimpleListDataBaseActivity<SaleRecord, SalePhKdDocAdapter, ActivitySalePhKdDocBinding>
        implements SaleListView, DocDetailView, TenantSettingView {

    /**
     * Fetches pages of the list, and is also handed both lists after a row is patched or removed
     * in onEventMessage.
     */
    private SaleKdListPresenter docPresenter;
    /**
     * Fetches a single document by id; the result comes back in showRecord.
     */
    private SaleKdDetailPresenter detailPresenter;
    /**
     * Persists the SHOW_PH_PRICE setting when the price toggle is pressed.
     */
    private TenantConfigPresenter settingUpdater;

    /**
     * Whether money is shown in the rows and in the footer; it is passed to the adapter and
     * checked in onPrepareData.
     */
    private boolean showPrice;
    /**
     * Id of the child view last tapped in a row, or -1 when none; it is set in the item listener
     * and read in showRecord.
     */
    private int clickedViewId = -1;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registration lets both onEventMessage methods receive events on the main thread, and
        // onDestroy undoes it.
        EventBus.getDefault().register(this);

        // The price toggle is only shown to users holding SWITCH_SHOW_HIDE_PH_PRICE.
        binding.visibleTv.setVisibility(PermissionChecker.checkPermission(false, PermissionType.SWITCH_SHOW_HIDE_PH_PRICE) ? View.VISIBLE : View.GONE);

        docPresenter = new SaleKdListPresenter(this, this);
        detailPresenter = new SaleKdDetailPresenter(this, this);
        settingUpdater = new TenantConfigPresenter(this, this);

        // refreshPriceToggle calls adapter.setPriceVisible, so the adapter must already exist
        // here; the price flag is settled before the first load.
        refreshPriceToggle();
        reloadData();
    }

    @Override
    public void showStatus(TenantSettingKey key, boolean loading) {
        // Re-applies the current showPrice to every row and to the footer's money part; the key
        // and loading arguments are not consulted.
        adapter.setPriceVisible(showPrice);
        adapter.notifyDataSetChanged();
        onPrepareData();
    }

    @Override
    protected void onDataChanged() {
        // The creation timestamp of the last loaded record becomes the keyword that requestData
        // sends with the next load; an empty list clears it.
        if (dataList.isEmpty()) {
            keyword = null;
        } else {
            keyword = dataList.get(dataList.size() - 1).getCreatedTimestamp().toString();
        }
    }

    @Override
    protected void setupListeners() {
        // The adapter starts with the showPrice value current at this point; later changes reach
        // it through setPriceVisible.
        setAdapter2(new SalePhKdDocAdapter(this, extraList, showPrice));
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Without PH_LR the tap is dropped and clickedViewId is left unchanged.
            if (!PermissionChecker.checkPermissionWithToast(PermissionType.PH_LR)) {
                return;
            }

            // The detail result arrives later in showRecord, which needs to know which child
            // view was tapped.
            clickedViewId = view.getId();
            getDetailData(position);
        });
    }

    @Override
    protected void requestData() {
        docPresenter.loadSaleKdList(null, null, null, keyword, refreshing, loadingMore);
    }

    @Override
    protected void getDetailData(int position) {
        MultiItem item = extraList.get(position);
        // Only rows whose data is a DocItem carrying a sale lead to a detail request; any other
        // row does nothing.
        SaleRecord record = item.getData() instanceof DocItem ? ((DocItem) item.getData()).getSale() : null;
        if (record == null) {
            return;
        }

        detailPresenter.loadSaleKdDetail(record.getId());
    }

    @Override
    public void showRecord(SaleRecord record) {
        if (record == null) {
            showErrorDialogWithListener("该单据不存在", (i) -> reloadData());
            return;
        }

        // This activity is itself subscribed to Result2, so the freshly loaded record also patches
        // its own row and totals before navigation.
        EventBus.getDefault().post(new Result2(EventType.EVENT_HANDLE_DOC, record));

        // Tapping ph_tv opens SalePhActivity with the record's product list posted as a sticky
        // event; any other child view opens SalePhKdDetailActivity. clickedViewId is reset to -1
        // only on this branch.
        if (clickedViewId == R.id.ph_tv) {
            clickedViewId = -1;
            EventBus.getDefault().postSticky(record.getProductList());
            ActivityNavigator.startActivityWithExtras(this, SalePhActivity.class, new String[]{"DATA"},
                    new Object[]{record}, false);
        } else {
            ActivityNavigator.startActivityWithExtras(this, SalePhKdDetailActivity.class, new String[]{"DATA"},
                    new Object[]{record}, false);
        }
    }

    @Override
    protected void onPrepareData() {
        binding.bottomStatLayout.recordCountTv.setText("单数:" + pageInfo.getRecordCount());

        // Weight combines packed and unpacked sale weight; for example, 12.5 and 2.5 give 15.
        double weight = MoneyUtils.add(pageInfo.getSaleWeight(), pageInfo.getUnpackSaleWeight());
        // The unpacked count is appended in parentheses only when it is non-zero, with null
        // counting as zero. The money part is an empty string when showPrice is false.
        binding.bottomStatLayout.summaryTv.setText(TextViewHelper.concatSpans("单数: " + pageInfo.getRecordCount(),
                "数量: " + MoneyUtils.formatQuantity(pageInfo.getSaleCount()) + (NullSafe.doubleOrDefault(pageInfo.getUnpackSaleCount(), 0d) == 0 ? "" : "(" + MoneyUtils.formatQuantity(pageInfo.getUnpackSaleCount()) + ")"),
                "重量: " + MoneyUtils.formatQuantity(weight),
                showPrice ? "金额: " + MoneyUtils.formatMoney(pageInfo.getSaleMoney()) : ""));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventType eventType) {
        // A bare EventType event triggers a full reload, unlike the Result2 event, which patches
        // one row.
        if (eventType == EventType.EVENT_HANDLE_DOC) {
            reloadData();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_ph_kd_doc;
    }

    @Override
    public void showSettings(Map<String, String> settings) {

    }

    @OnClick({R.id.title_back_btn, R.id.title_visible_tv, R.id.title_end_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back_btn:
                finish();
                break;

            case R.id.title_visible_tv:
                // Flips showPrice and sets the label the same way refreshPriceToggle does: 显示 when
                // true, 隐藏 when false.
                if (showPrice) {
                    binding.visibleTv.setText("隐藏");
                    showPrice = false;
                } else {
                    binding.visibleTv.setText("显示");
                    showPrice = true;
                }

                // Stores the new flag as "1" or "0" under SHOW_PH_PRICE, the encoding
                // refreshPriceToggle reads back. The adapter and footer are not touched here;
                // showStatus is what applies showPrice to them.
                settingUpdater.savePhConfigs(new String[]{TenantSettingKey.SHOW_PH_PRICE.name()},
                        new String[]{showPrice ? "1" : "0"},
                        TenantSettingKey.SHOW_PH_PRICE);
                break;

            case R.id.title_end_tv:
                ActivityNavigator.startActivity(this, SalePhDocActivity.class, false);
                break;
        }
    }

    /**
     * Static forwarder to onViewClicked; the JoinPoint argument is not used.
     */
    static final void onViewClicked_aroundBody0(SalePhKdDocActivity activity, View view, JoinPoint point) {
        activity.onViewClicked(view);
    }

    private void refreshPriceToggle() {
        TenantConfigDao dao = TenantConfigDao.create();
        // A missing setting defaults to "0", so prices stay hidden unless the stored value is
        // exactly "1"; any other value also hides them.
        String value = dao.getValueOrDefault(TenantSettingKey.SHOW_PH_PRICE.name(), "0");

        if (value.equals("1")) {
            showPrice = true;
            binding.visibleTv.setText("显示");
        } else {
            showPrice = false;
            binding.visibleTv.setText("隐藏");
        }

        adapter.setPriceVisible(showPrice);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 message) {
        if (message.status == EventType.EVENT_HANDLE_DOC) {
            SaleRecord updated = (SaleRecord) message.data;
            // The record is matched to a loaded row by sale code; if it is null or not on a loaded
            // page, nothing changes.
            if (updated == null) {
                return;
            }

            SaleRecord current = findSaleByCode(updated.getSaleCode());
            if (current == null) {
                return;
            }

            // A null state counts as 0 when compared with the rejected code.
            if (NullSafe.intOrDefault(updated.getState(), 0) != OrderStatus.REJECTED.code()) {
                // Replace the old document's share of the totals with the updated one
                if (pageInfo != null) {
                    // Each total loses the old row's value (null taken as 0) and gains the updated
                    // one; for example, a money total of 500 with the row going from 120 to 150
                    // becomes 530.
                    pageInfo.setUnpackSaleCount(MoneyUtils.applyDelta(pageInfo.getUnpackSaleCount(), -NullSafe.doubleOrDefault(current.getUnpackTotalCount(), 0d), updated.getUnpackTotalCount()));
                    pageInfo.setUnpackSaleWeight(MoneyUtils.applyDelta(pageInfo.getUnpackSaleWeight(), -NullSafe.doubleOrDefault(current.getUnpackTotalWeight(), 0d), updated.getUnpackTotalWeight()));
                    pageInfo.setSaleCount(MoneyUtils.applyDelta(pageInfo.getSaleCount(), -NullSafe.doubleOrDefault(current.getTotalCount(), 0d), updated.getTotalCount()));
                    pageInfo.setSaleWeight(MoneyUtils.applyDelta(pageInfo.getSaleWeight(), -NullSafe.doubleOrDefault(current.getTotalWeight(), 0d), updated.getTotalWeight()));
                    pageInfo.setSaleMoney(MoneyUtils.applyDelta(pageInfo.getSaleMoney(), -NullSafe.doubleOrDefault(current.getSaleMoney(), 0d), updated.getSaleMoney()));
                    pageInfo.setRealMoney(MoneyUtils.applyDelta(pageInfo.getRealMoney(), -NullSafe.doubleOrDefault(current.getRealMoney(), 0d), updated.getRealMoney()));
                }

                // current is the same object held in dataList, so changing it updates the row in
                // place; the three lists are assigned explicitly before the field copy.
                current.setProductList(updated.getProductList());
                current.setSzList(updated.getSzList());
                current.setBasketItemList(updated.getBasketItemList());
                BeanCopyUtils.copyFields(current, updated);
            } else {
                // A rejected document leaves the list and the totals
                if (pageInfo != null) {
                    // The record count drops by one, and each total loses the removed row's old
                    // values.
                    pageInfo.setRecordCount(pageInfo.getRecordCount() - 1);
                    pageInfo.setUnpackSaleCount(MoneyUtils.subtract(pageInfo.getUnpackSaleCount(), current.getUnpackTotalCount()));
                    pageInfo.setUnpackSaleWeight(MoneyUtils.subtract(pageInfo.getUnpackSaleWeight(), current.getUnpackTotalWeight()));
                    pageInfo.setSaleCount(MoneyUtils.subtract(pageInfo.getSaleCount(), current.getTotalCount()));
                    pageInfo.setSaleWeight(MoneyUtils.subtract(pageInfo.getSaleWeight(), current.getTotalWeight()));
                    pageInfo.setSaleMoney(MoneyUtils.subtract(pageInfo.getSaleMoney(), current.getSaleMoney()));
                    pageInfo.setRealMoney(MoneyUtils.subtract(pageInfo.getRealMoney(), current.getRealMoney()));
                }
                dataList.remove(current);
            }

            // dataList was edited directly, so it is passed to the presenter together with
            // extraList so the displayed rows follow the change; then the footer is redrawn from
            // the adjusted pageInfo.
            docPresenter.refreshSaleRows(extraList, dataList);
            onPrepareData();
        }
    }

    private SaleRecord findSaleByCode(String saleCode) {
        if (dataList == null || dataList.isEmpty()) {
            return null;
        }
        // A linear scan returns the first row whose sale code matches, ignoring case; a null code
        // never matches, so it also yields null.
        for (SaleRecord item : dataList) {
            if (item.getSaleCode().equalsIgnoreCase(saleCode)) {
                return item;
            }
        }
        return null;
    }
}
