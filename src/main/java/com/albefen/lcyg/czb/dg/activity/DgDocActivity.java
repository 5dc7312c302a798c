/*
 * Shows a paged list of SaleRecord rows with bottom totals, an optional keyword search and
 * navigation into a submit screen for the tapped record. requestData hands the presenter the date
 * range, the search keyword and a timestamp cursor. onDataChanged recomputes that cursor from the
 * last loaded record. The toolbar title icon toggles between opening SearchPopup and clearing the
 * current keyword, and both paths call reloadData. EventBus registration in initData is paired
 * with unregistration in onDestroy, so an EVENT_HANDLE_DOC event reloads the list while the screen
 * exists.
 */
package com.albefen.lcyg.czb.dg.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import com.albefen.lcyg.czb.common.bean.DocItem;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.OrderStatus;
import com.albefen.lcyg.czb.common.enums.PermissionType;
import com.albefen.lcyg.czb.common.popup.SearchPopup;
import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import com.albefen.lcyg.czb.core.base.SimpleListDataActivity;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.PermissionChecker;
import com.albefen.lcyg.czb.core.utils.TextViewHelper;
import com.albefen.lcyg.czb.databinding.ActivityDgDocBinding;
import com.albefen.lcyg.czb.dg.adapter.DgDocAdapter;
import com.albefen.lcyg.czb.dg.presenter.WmSalePresenter;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.fbj.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import dgviews.WmSaleView;
import org.aspectj.lang.JoinPoint;

public class DgDocActivity extends SimpleListDataActivity<SaleRecord, DgDocAdapter, ActivityDgDocBinding> implements WmSaleView {

    private WmSalePresenter presenter;

    /** 搜索关键字 */
    private String searchKeyword;

    /**
     * Holds the string form of the created timestamp of the last record in dataList, or null when
     * the list is empty.
     */
    private String lastTimestamp;

    @Override
    protected void requestData() {
        // lastTimestamp is the paging cursor kept by onDataChanged. It is sent together with
        // the current keyword and the refresh and load-more flags.
        presenter.loadSales(startDate, endDate, lastTimestamp, searchKeyword, refreshing, loadingMore);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dg_doc;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registering here and unregistering only in onDestroy keeps exactly one registration per
        // instance, since EventBus rejects registering the same subscriber twice.
        EventBus.getDefault().register(this);
        // Must be created before reloadData, because requestData calls presenter.loadSales.
        this.presenter = new WmSalePresenter(this, this);
        reloadData();
    }

    @Override
    protected void init() {
        super.init();
        // The icon works as a toggle: with a keyword set, a tap clears it and reloads the full
        // list, otherwise it opens the search popup.
        binding.toolbar.setTitleImageClick(v -> {
            if (!TextUtils.isEmpty(searchKeyword)) {
                searchKeyword = null;
                reloadData();
                binding.toolbar.setTitleImageIcon(R.drawable.ic_search);
                binding.toolbar.setTitleImageTintColor(Color.WHITE);
                return;
            }

            SearchPopup.showWithResultListener(this, SearchPopup.SearchType.DG_DOC, searchKeyword,
                    null, value-> {
                        // Blank input is ignored, so the list, the keyword and the icon stay as
                        // they were.
                        if (TextUtils.isEmpty(value)) {
                            return;
                        }
                        searchKeyword = value;
                        reloadData();
                        // The icon switches to the clear icon so that the next tap takes the
                        // clearing branch above.
                        binding.toolbar.setTitleImageIcon(R.drawable.ic_search_clear);
                        binding.toolbar.setTitleImageTintColor(Color.WHITE);
                    });
        });
    }

    @Override
    protected void onPrepareData() {
        binding.bottomStatLayout.recordCountTv.setText("单数:" + pageInfo.getRecordCount());
        // A null total count is shown as 0, and weight and money are formatted through MoneyUtils.
        binding.bottomStatLayout.summaryTv.setText(TextViewHelper.concatSpans(
                "单数: " + pageInfo.getRecordCount(),
                "数量: " + NullSafe.intOrZero(pageInfo.getTotalCount()),
                "重量: " + MoneyUtils.formatPlain(pageInfo.getTotalWeight()),
                "金额: " + MoneyUtils.formatMoney(pageInfo.getSaleMoney())));
    }

    @Override
    protected void onDataChanged() {
        if (dataList.isEmpty()) {
            lastTimestamp = null;
        } else {
            // Example: with 20 records loaded, the cursor becomes the created timestamp of the
            // record at index 19.
            lastTimestamp = dataList.get(dataList.size() -1).getCreatedTimestamp().toString();
        }
    }

    @Override
    protected void setupListeners() {
        // The adapter is built over extraList, so click positions below index extraList, not
        // dataList.
        setAdapter2(new DgDocAdapter(this, extraList));
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Without SALE permission a toast is shown and nothing else happens.
            if (!PermissionChecker.checkPermissionWithToast(PermissionType.SALE)) {
                return;
            }

            MultiItem item = extraList.get(position);
            // Only rows carrying a DocItem react; other MultiItem types are ignored.
            if (item.getData() instanceof DocItem) {
                SaleRecord sale = ((DocItem) item.getData()).getSale();
                // Records in CASHIER state do not open either screen.
                if (sale.getState().intValue() == OrderStatus.CASHIER.code()) {
                    return;
                }
                // A positive amount opens DgSubmitActivity, while zero or a negative amount opens
                // DgReturnSubmitActivity; for example 0.0 goes to the return screen. Both receive
                // the record and its amount as the DATA and TOTAL_MONEY extras.
                if (sale.getSaleMoney() > 0) {
                    ActivityNavigator.startActivityWithExtras(this, DgSubmitActivity.class,
                            new String[]{"DATA", "TOTAL_MONEY"},
                            new Object[]{ sale, sale.getSaleMoney() }, false);
                } else {
                    ActivityNavigator.startActivityWithExtras(this, DgReturnSubmitActivity.class,
                            new String[]{"DATA", "TOTAL_MONEY"},
                            new Object[]{ sale, sale.getSaleMoney() }, false);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because reloadData ends up updating views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventType eventType) {
        // Any other event type is ignored.
        if (eventType == EventType.EVENT_HANDLE_DOC) {
            reloadData();
        }
    }

    @NoFastClick
    @Override
    protected void getDetailData(int position) {
    }

    /**
     * Static entry that takes the activity explicitly and calls its getDetailData with the same
     * position.
     */
    static final void getDetailData_aroundBody0(DgDocActivity activity, int position, JoinPoint joinPoint) {
        activity.getDetailData(position);
    }
}
