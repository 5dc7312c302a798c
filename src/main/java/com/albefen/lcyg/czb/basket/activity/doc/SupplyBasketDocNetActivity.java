/*
 * Lists supply basket documents of one type with cursor paging, a search and state and employee
 * filters, and keeps the loaded list and footer totals in step with documents handled on other
 * screens. A filter change stores state, employeeId or searchKeyword and reloads. onDataChanged
 * then derives the next-page cursor from the last loaded order, and requestData sends all of these
 * values to the presenter. The EventBus registration in initData is paired with the unregister in
 * onDestroy, and each EVENT_HANDLE_DOC event patches or removes at most one loaded order, then
 * hands extraList and dataList to fillSupplyBasketRows.
 */
package com.albefen.lcyg.czb.basket.activity.doc;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.albefen.lcyg.czb.basket.adapter.SupplyBasketDocNetAdapter;
import com.albefen.lcyg.czb.basket.bean.BasketItem;
import com.albefen.lcyg.czb.basket.presenter.SupplyBasketListPresenter;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.OrderStatus;
import com.albefen.lcyg.czb.common.popup.BasketDocTypePopup;
import com.albefen.lcyg.czb.common.popup.EmployeePopup;
import com.albefen.lcyg.czb.common.popup.SearchPopup;
import com.albefen.lcyg.czb.core.base.SimpleListDataActivity;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.BeanCopyUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.TextViewHelper;
import com.albefen.lcyg.czb.databinding.ActivityBasketDocNetBinding;
import com.albefen.lcyg.czb.employee.bean.Employee;
import com.albefen.lcyg.czb.supply.activity.doc.SupplyDocNetDetailActivity;
import com.albefen.lcyg.czb.supply.bean.SupplyOrder;
import com.albefen.lcyg.fbj.R;

import com.lxj.xpopup.enums.PopupAnimation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.lxj.xpopup.interfaces.SimpleCallback;
import app.view.SupplyListView;

public class SupplyBasketDocNetActivity extends SimpleListDataActivity<SupplyOrder, SupplyBasketDocNetAdapter, ActivityBasketDocNetBinding> implements SupplyListView {

    private SupplyBasketListPresenter presenter;
    private String searchKeyword;
    private String employeeId;
    /**
     * True only for GSSY; it picks which pageInfo totals the footer shows and is passed to every
     * load.
     */
    private boolean isGssyDocument;
    /**
     * Kept as text because it comes from a popup item's hint; getDetailData parses it with
     * Integer.parseInt, so it must stay an integer string.
     */
    private String state = "1";

    @Override
    protected void initData(Bundle savedInstanceState) {
        BillType billType = BillType.of(getIntent().getStringExtra("DOCUMENT_TYPE"));
        binding.toolbar.setTitleText(billType.getShortDesc() + "明细");
        isGssyDocument = billType == BillType.GSSY;
        EventBus.getDefault().register(this);
        presenter = new SupplyBasketListPresenter(this, this);
        reloadData();
    }

    /**
     * Linear search by basket code, where the first match wins and TextUtils.equals treats two
     * nulls as equal. It returns null when the list is null or empty or has no match.
     */
    private SupplyOrder findBasketByCode(final String code) {
        if (this.dataList != null && !this.dataList.isEmpty()) {
            for (SupplyOrder item : this.dataList) {
                if (TextUtils.equals(item.getBasketCode(), code))
                    return item;
            }
        }
        return null;
    }

    @Override
    protected void onDataChanged() {
        // With nothing loaded, both cursors are cleared so no cursor from an earlier result is
        // sent with the next request.
        if (dataList.isEmpty()) {
            keyword = null;
            extraKeyword = null;
            return;
        }
        // The cursor is the last order's creation timestamp plus its ID. For example, a last order
        // with timestamp 1700 and ID "a9" makes the next request send keyword "1700" and
        // extraKeyword "a9".
        SupplyOrder lastBean = dataList.get(dataList.size() - 1);
        keyword = lastBean.getCreatedTimestamp().toString();
        extraKeyword = lastBean.getId();
    }

    @Override
    protected void setupListeners() {
        setAdapter2(new SupplyBasketDocNetAdapter(this, extraList));
    }

    @Override
    protected void requestData() {
        presenter.loadSupplyBaskets(extraKeyword, state, employeeId, startDate, endDate, keyword, searchKeyword, isGssyDocument, refreshing, loadingMore);
    }

    @Override
    protected void getDetailData(int position) {
        MultiItem multiItem = extraList.get(position);
        String id = null, billNumber = null;
        BillType billType = BillType.NONE;
        Object item = multiItem.getData();
        if (item instanceof SupplyOrder) {
            SupplyOrder bean = (SupplyOrder) item;
            id = bean.getId();
            billNumber = bean.getSupplyId();
            billType = BillType.of(bean.getDocumentType());
        } else if (item instanceof BasketItem) {
            BasketItem bean = (BasketItem) item;
            id = bean.getBasketId();
            billNumber = bean.getSupplyId();
            billType = BillType.of(bean.getDocumentType());
        }
        // Supply documents open by supply number in SupplyDocNetDetailActivity. Every other type,
        // including BillType.NONE for unknown row data, opens the basket detail by ID, and both
        // screens receive the current state filter as an int.
        boolean isSupplyDocument = billType == BillType.JHSY || billType == BillType.JTTY;
        if (isSupplyDocument) {
            String[] names = {"ID", "STATE", "IS_SHOW_ANTI"};
            Object[] values = {billNumber, Integer.parseInt(state), false};
            ActivityNavigator.startActivityWithExtras(this, SupplyDocNetDetailActivity.class, names, values, false);
        } else {
            String[] names = {"ID", "STATE"};
            Object[] values = {id, Integer.parseInt(state)};
            ActivityNavigator.startActivityWithExtras(this, SupplyBasketDocNetDetailActivity.class, names, values, false);
        }
    }

    @Override
    protected void onPrepareData() {
        binding.bottomStatLayout.recordCountTv.setText("单数: " + pageInfo.getRecordCount());
        // The footer follows this screen's type, not each order's: GSSY shows the Sy totals and
        // any other type shows the Ty totals.
        binding.bottomStatLayout.summaryTv.setText(TextViewHelper.concatSpans("单数: " + pageInfo.getRecordCount(),
                "数量: " + MoneyUtils.formatPlainCount(isGssyDocument ? pageInfo.getSyCount() : pageInfo.getTyCount()),
                "金额: " + MoneyUtils.formatPlainMoney(isGssyDocument ? pageInfo.getSyMoney() : pageInfo.getTyMoney())));
    }

    @Override
    protected void init() {
        super.init();
        // 设置“清除/搜索”
        binding.toolbar.setTitleImageClick(v -> {
            // The title icon toggles. With an active searchKeyword, a tap clears it and restores the
            // search icon; otherwise it opens the search popup.
            if (!TextUtils.isEmpty(searchKeyword)) {
                searchKeyword = null;
                reloadData();
                binding.toolbar.setTitleImageIcon(R.drawable.ic_search);
                binding.toolbar.setTitleImageTintColor(Color.WHITE);
                return;
            }

            SearchPopup.showWithResultListener(this, SearchPopup.SearchType.SALE_DOC, searchKeyword, null, text -> {
                // Empty text returns early, so the current search and its icon stay as they are.
                if (TextUtils.isEmpty(text))
                    return;
                searchKeyword = text;
                reloadData();
                binding.toolbar.setTitleImageIcon(R.drawable.ic_search_clear);
                binding.toolbar.setTitleImageTintColor(Color.WHITE);
            });
        });

        // 菜单状态选择
        binding.searchWithFilterLayout.docTypeLayout.setVisibility(View.VISIBLE);
        // The initial label goes with the default state "1"; picking an item replaces both.
        binding.searchWithFilterLayout.docTypeTv.setText("有效单据");
        binding.searchWithFilterLayout.docTypeLayout.setOnClickListener(v -> {
            XPopup.Builder builder = new XPopup.Builder(this)
                    .hasShadowBg(false)
                    .atView(binding.searchWithFilterLayout.docTypeLayout)
                    .popupAnimation(PopupAnimation.ScaleAlphaFromLeftTop)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow(BasePopupView popupView) {
                            // The arrow points down while the popup is open and turns right again
                            // on dismiss; the employee popup does the same.
                            binding.searchWithFilterLayout.docTypeTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_thin, 0);
                        }

                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            binding.searchWithFilterLayout.docTypeTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right_thin, 0);
                        }
                    });
            builder.asCustom(new BasketDocTypePopup(this).setClickListener(v2 -> {
                TextView tv = (TextView) v2;
                // The popup item's hint carries the state code and its text carries the label.
                state = tv.getHint().toString();
                binding.searchWithFilterLayout.docTypeTv.setText(tv.getText().toString());
                reloadData();
            })).show();
        });

        // 菜单职员选择
        binding.searchWithFilterLayout.employeeLayout.setVisibility(View.VISIBLE);
        // employeeId stays null until an employee is picked.
        binding.searchWithFilterLayout.employeeTv.setText("全部职员");
        binding.searchWithFilterLayout.employeeLayout.setOnClickListener(v -> {
            XPopup.Builder builder = new XPopup.Builder(this)
                    .hasShadowBg(false)
                    .atView(binding.searchWithFilterLayout.employeeLayout)
                    .popupAnimation(PopupAnimation.ScaleAlphaFromRightTop)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow(BasePopupView popupView) {
                            binding.searchWithFilterLayout.employeeTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_thin, 0);
                        }

                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            binding.searchWithFilterLayout.employeeTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right_thin, 0);
                        }
                    });
            builder.asCustom(new EmployeePopup(this).setSelectListener(o -> {
                // The selected object is cast, so EmployeePopup must hand back Employee values.
                Employee employee = (Employee) o;
                employeeId = employee.getId();
                binding.searchWithFilterLayout.employeeTv.setText(employee.getEmployeeName());
                reloadData();
            })).show();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_basket_doc_net;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 result) {
        if (result.status == EventType.EVENT_HANDLE_DOC) {
            // The event data must be a SupplyOrder or null; any other type fails this cast.
            SupplyOrder updatedOrder = (SupplyOrder) result.data;
            if (updatedOrder == null)
                return;
            // Only an order already in dataList is patched; one that has not been loaded yet is
            // left for a later load.
            SupplyOrder order = findBasketByCode(updatedOrder.getBasketCode());
            if (order == null)
                return;
            // A missing state counts as 0. Any state except REJECTED keeps the order, and REJECTED
            // drops it.
            if (NullSafe.intOrDefault(updatedOrder.getState(), 0) != OrderStatus.REJECTED.code()) {
                if (pageInfo != null) {
                    // Totals follow the order's own type, so only GSSY and GSTY orders move them,
                    // but the footer is redrawn either way.
                    BillType documentType = BillType.of(order.getDocumentType());
                    if (documentType == BillType.GSSY) {
                        // The old order's share is swapped for the new one. For example, a Sy
                        // count of 50 with the order going from 10 to 12 becomes 50 - 10 + 12 =
                        // 52, and the record count is left unchanged.
                        pageInfo.setSyCount(MoneyUtils.add(pageInfo.getSyCount(), -MoneyUtils.orZero(order.getTotalCount()),
                                MoneyUtils.orZero(updatedOrder.getTotalCount())));
                        pageInfo.setSyMoney(MoneyUtils.add(pageInfo.getSyMoney(), -MoneyUtils.orZero(order.getTotalMoney()),
                                MoneyUtils.orZero(updatedOrder.getTotalMoney())));
                    } else if (documentType == BillType.GSTY) {
                        pageInfo.setTyCount(MoneyUtils.add(pageInfo.getTyCount(), -MoneyUtils.orZero(order.getTotalCount()),
                                MoneyUtils.orZero(updatedOrder.getTotalCount())));
                        pageInfo.setTyMoney(MoneyUtils.add(pageInfo.getTyMoney(), -MoneyUtils.orZero(order.getTotalMoney()),
                                MoneyUtils.orZero(updatedOrder.getTotalMoney())));
                    }
                    onPrepareData();
                }
                // order is updated rather than replaced, so it keeps its place in dataList.
                order.setBasketItemList(updatedOrder.getBasketItemList());
                BeanCopyUtils.copyFields(order, updatedOrder);
            } else {
                if (pageInfo != null) {
                    // A rejected order stops counting as a record and its totals are taken out.
                    // For example, a Ty money of 300 with an order of 40 drops to 260.
                    pageInfo.setRecordCount(pageInfo.getRecordCount() - 1);
                    BillType documentType = BillType.of(order.getDocumentType());
                    if (documentType == BillType.GSSY) {
                        pageInfo.setSyCount(MoneyUtils.subtract(pageInfo.getSyCount(),
                                MoneyUtils.orZero(order.getTotalCount())));
                        pageInfo.setSyMoney(MoneyUtils.subtract(pageInfo.getSyMoney(),
                                MoneyUtils.orZero(order.getTotalMoney())));
                    } else if (documentType == BillType.GSTY) {
                        pageInfo.setTyCount(MoneyUtils.subtract(pageInfo.getTyCount(),
                                MoneyUtils.orZero(order.getTotalCount())));
                        pageInfo.setTyMoney(MoneyUtils.subtract(pageInfo.getTyMoney(),
                                MoneyUtils.orZero(order.getTotalMoney())));
                    }
                    onPrepareData();
                }
                dataList.remove(order);
            }
            // Both branches change dataList, so the presenter gets the edited list together with
            // the rows list the adapter shows.
            presenter.fillSupplyBasketRows(extraList, dataList);
        }
    }

}
