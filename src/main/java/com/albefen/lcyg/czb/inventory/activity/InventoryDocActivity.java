/*
 * Lists inventory check orders with category and employee filters, using the paging hooks of
 * SimpleListDataActivity. init wires two popup filters, and each selection stores an id and calls
 * reloadData. requestData sends those ids, the inherited date range and the keyword to
 * InventoryQueryPresenter. onDataChanged moves the keyword to the last loaded order's timestamp,
 * onPrepareData fills the summary bar from pageInfo, and getDetailData opens
 * InventoryDocDetailActivity for a tapped row.
 */
package com.albefen.lcyg.czb.inventory.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.common.popup.EmployeePopup;
import com.albefen.lcyg.czb.common.popup.ProductTypePopup;
import com.albefen.lcyg.czb.core.base.SimpleListDataActivity;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.databinding.ActivityInventoryDocBinding;
import com.albefen.lcyg.czb.employee.bean.Employee;
import com.albefen.lcyg.czb.inventory.adapter.InventoryDocAdapter;
import com.albefen.lcyg.czb.product.bean.ProductType;
import com.albefen.lcyg.fbj.R;

import com.lxj.xpopup.interfaces.SimpleCallback;

import com.lxj.xpopup.enums.PopupAnimation;

import app.inventory.InventoryCheckItem;
import app.inventory.InventoryCheckOrder;

import app.presenter2.InventoryQueryPresenter;

import productview.StockListView;

/**
 * 盘点单据界面
 */
public class InventoryDocActivity extends SimpleListDataActivity<InventoryCheckOrder, InventoryDocAdapter, ActivityInventoryDocBinding>
        implements StockListView {
    /**
     * Filter ids sent with every query. They stay null until the user picks from a popup, which
     * matches the initial catch-all labels.
     */
    private String productTypeId;
    private String employeeId;
    private InventoryQueryPresenter presenter;

    @Override
    protected void init() {
        super.init();
        // Both filter rows are shown here with catch-all labels. The arrow on each label turns
        // down while its popup is open and back to the right on dismiss.
        binding.filterLayout.docTypeLayout.setVisibility(View.VISIBLE);
        binding.filterLayout.docTypeTv.setText("全部分类");
        binding.filterLayout.docTypeLayout.setOnClickListener(v -> new XPopup.Builder(this)
                .hasShadowBg(false)
                .atView(binding.filterLayout.docTypeLayout)
                .popupAnimation(PopupAnimation.ScaleAlphaFromRightTop)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow(BasePopupView popupView) {
                        binding.filterLayout.docTypeTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_thin, 0);
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        binding.filterLayout.docTypeTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right_thin, 0);
                    }
                })
                .asCustom(new ProductTypePopup(this)
                        .setSelectListener(data -> {
                            // The id is stored before reloadData, so the new query already carries
                            // the chosen category.
                            ProductType productType = (ProductType) data;
                            productTypeId = productType.getId();
                            this.binding.filterLayout.docTypeTv.setText(productType.getProductTypeName());
                            reloadData();
                        }))
                .show());

        binding.filterLayout.employeeLayout.setVisibility(View.VISIBLE);
        binding.filterLayout.employeeTv.setText("全部职员");
        binding.filterLayout.employeeLayout.setOnClickListener(v -> new XPopup.Builder(this)
                .hasShadowBg(false)
                .atView(binding.filterLayout.employeeLayout)
                .popupAnimation(PopupAnimation.ScaleAlphaFromLeftTop)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow(BasePopupView popupView) {
                        binding.filterLayout.employeeTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_thin, 0);
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        binding.filterLayout.employeeTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right_thin, 0);
                    }
                })
                .asCustom(new EmployeePopup(this)
                        .setSelectListener(data -> {
                            // Same flow as the category filter: store the employee id, relabel,
                            // then reload.
                            Employee employee = (Employee) data;
                            employeeId = employee.getId();
                            this.binding.filterLayout.employeeTv.setText(employee.getEmployeeName());
                            reloadData();
                        }))
                .show());
    }

    @Override
    protected void initData(Bundle bundle) {
        // Clears the inherited date range and its labels, so the first load has no date bounds and
        // onPrepareData hides the date row.
        this.binding.filterLayout.startDateTv.setText("");
        this.binding.filterLayout.endDateTv.setText("");
        startDate = null;
        endDate = null;
        this.presenter = new InventoryQueryPresenter(this, this);
        reloadData();
    }

    @Override
    protected void onDataChanged() {
        // After each data change, the keyword sent by requestData becomes the last loaded order's
        // creation timestamp as a string. An empty dataList resets it to null.
        if (dataList.isEmpty()) {
            keyword = null;
        } else {
            keyword = dataList.get(dataList.size() - 1).getCreatedTimestamp().toString();
        }
    }

    @Override
    protected void setupListeners() {
        // The adapter is built over extraList, so row positions in getDetailData index extraList,
        // not dataList.
        this.setAdapter2(new InventoryDocAdapter(this, extraList));
    }

    @Override
    protected boolean canToggleBottom() {
        // The bottom bar toggles only once a page result exists and reports at least one record.
        return null != pageInfo && pageInfo.getRecordCount() != 0;
    }

    @Override
    protected void requestData() {
        // All filters are sent every time; a filter the user never picked goes as null.
        presenter.queryInventories(keyword, startDate, endDate, productTypeId, employeeId, refreshing, loadingMore);
    }

    @Override
    protected void getDetailData(int position) {
        // A row may wrap either an order or one of its items. An item resolves to the order id
        // through getInventoryId, so both kinds of row open an order detail.
        MultiItem multiItem = extraList.get(position);
        String id = null;
        if (multiItem.getData() instanceof InventoryCheckOrder) {
            id = ((InventoryCheckOrder) multiItem.getData()).getId();
        } else if (multiItem.getData() instanceof InventoryCheckItem) {
            id = ((InventoryCheckItem) multiItem.getData()).getInventoryId();
        }
        // Any other data type, or a null or empty id, makes the tap do nothing.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        // InventoryDocDetailActivity reads this id back from the "ID" extra in its initData.
        ActivityNavigator.startActivityWithExtras(this, InventoryDocDetailActivity.class,
                new String[]{"ID"}, new Object[]{id}, false);
    }

    @Override
    protected void onPrepareData() {
        // The date row shows only when both ends of the range are set; one end alone hides it.
        if (null != startDate && null != endDate) {
            binding.dateLayout.setVisibility(View.VISIBLE);
        } else {
            binding.dateLayout.setVisibility(View.GONE);
        }
        // Both figures come from pageInfo, so this step relies on a page result having arrived.
        binding.countTv.setText("单数: " + pageInfo.getRecordCount());
        binding.profitLossTv.setText("盈亏金额: " + MoneyUtils.formatMoney(pageInfo.getProfitLoss()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inventory_doc;
    }

}
