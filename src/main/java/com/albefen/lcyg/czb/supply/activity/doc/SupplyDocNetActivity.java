/*
 * Shows a paged list of supply orders, lets the user filter it by status, document type and
 * employee, and opens a detail screen chosen by each order's document type when a row is tapped.
 * The filter fields state, docTypes and employeeId go into requestData together with the inherited
 * date range and a paging cursor; onDataChanged sets that cursor from the last loaded order. Any
 * filter change calls reloadData. The activity is registered on EventBus from initData until
 * onDestroy. While registered, document-handled events either update the matching loaded order in
 * place or remove it, adjust the summary totals in pageInfo step by step, rebuild the adapter rows
 * and redraw the bottom summary.
 */
package com.albefen.lcyg.czb.supply.activity.doc;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.albefen.lcyg.czb.basket.activity.doc.SupplyBasketDocNetDetailActivity;
import com.albefen.lcyg.czb.common.bean.DocItem;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.DetailTarget;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.OrderStatus;
import com.albefen.lcyg.czb.common.enums.ShortcutType;
import com.albefen.lcyg.czb.common.popup.DocTypeNormalPopup;
import com.albefen.lcyg.czb.common.popup.EmployeePopup;
import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import com.albefen.lcyg.czb.core.base.SimpleListDataActivity;
import com.albefen.lcyg.czb.core.utils.BeanCopyUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.RefreshHelper;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.TextViewHelper;
import com.albefen.lcyg.czb.databinding.ActivitySupplyDocNetBinding;
import com.albefen.lcyg.czb.employee.bean.Employee;
import com.albefen.lcyg.czb.supplier.activity.doc.SupplierHistoryDebtDocNetDetailActivity;
import com.albefen.lcyg.czb.supply.adapter.doc.SupplyDocNetAdapter;
import com.albefen.lcyg.czb.supply.bean.SupplyOrder;
import com.albefen.lcyg.czb.supply.presenter.SupplyListPresenter;
import com.albefen.lcyg.fbj.R;

import app.view.SupplyListView;

import com.lxj.xpopup.enums.PopupAnimation;
import org.aspectj.lang.JoinPoint;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.lxj.xpopup.interfaces.SimpleCallback;

public class SupplyDocNetActivity extends SimpleListDataActivity<SupplyOrder, SupplyDocNetAdapter, ActivitySupplyDocNetBinding> implements SupplyListView {

    /**
     * Created in initData, and both requestData and onEventMessage use it, so neither may run
     * before initData has run.
     */
    private SupplyListPresenter presenter;

    /**
     * Status filter sent with each request and passed to the detail screens. It starts as the
     * NORMAL status code as a string and is later replaced by the hint text of the tapped popup
     * entry. getDetailData parses it with Integer.parseInt, so it must always hold a decimal
     * integer.
     */
    private String state = String.valueOf(OrderStatus.NORMAL.code());
    /**
     * Comma-separated document type codes sent with each request. The type popup either narrows
     * this to JT,GSTY or rebuilds the full list of five codes.
     */
    private String docTypes = "JH,JT,GSSY,GSTY,GSQK";
    /**
     * Stays null until an employee is picked in the popup, so the first requests go out with no
     * employee. Nothing in this class sets it back to null afterwards.
     */
    private String employeeId;

    @Override
    @NoFastClick
    protected void getDetailData(int position) {
        // Position indexes the adapter rows in extraList, not dataList. Only rows whose data is a
        // DocItem carry an order; any other row kind yields null and the tap is ignored.
        MultiItem item = extraList.get(position);
        SupplyOrder data = item.getData() instanceof DocItem ? ((DocItem) item.getData()).getSupply() : null;
        if (data == null) {
            return;
        }
        // JH and JT open one detail screen and GSSY and GSTY open another, each with ID, STATE and
        // SKIP_MODE extras. GSQK sends only ID and STATE. Any other type opens nothing.
        switch (BillType.of(data.getDocumentType())) {
            case JH:
            case JT:
                ActivityNavigator.startActivityWithExtras(this,
                        SupplyDocNetDetailActivity.class,
                        new String[]{"ID", "STATE", "SKIP_MODE"},
                        new Object[]{data.getId(), Integer.parseInt(state), DetailTarget.SUPPLY_DOC_TO_DETAIL.ordinal()},
                        false);
                break;
            case GSSY:
            case GSTY:
                ActivityNavigator.startActivityWithExtras(this,
                        SupplyBasketDocNetDetailActivity.class,
                        new String[]{"ID", "STATE", "SKIP_MODE"},
                        new Object[]{data.getId(), Integer.parseInt(state), DetailTarget.SUPPLY_DOC_TO_DETAIL.ordinal()},
                        false);
                break;
            case GSQK:
                ActivityNavigator.startActivityWithExtras(this,
                        SupplierHistoryDebtDocNetDetailActivity.class,
                        new String[]{"ID", "STATE"},
                        new Object[]{data.getId(), Integer.parseInt(state)},
                        false);
                break;
            default:
                break;
        }
    }

    /**
     * Forwards to getDetailData on the given activity for the same row position; the join point
     * argument is not read.
     */
    static final void getDetailData_aroundBody0(SupplyDocNetActivity activity, int position, JoinPoint joinPoint) {
        activity.getDetailData(position);
    }

    // Helper: find a supply by its code in current dataList
    private SupplyOrder findSupplyByCode(String code) {
        // Returns the first loaded order whose supply code equals the given code, or null when
        // nothing is loaded or nothing matches. TextUtils.equals treats two nulls as equal, so a
        // null code matches an order with a null code.
        if (dataList == null || dataList.isEmpty()) {
            return null;
        }
        for (SupplyOrder order : dataList) {
            if (TextUtils.equals(order.getSupplyCode(), code)) {
                return order;
            }
        }
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registers before the first load so that document events arriving during the session
        // reach onEventMessage; onDestroy undoes this.
        EventBus.getDefault().register(this);
        // SKIP_MODE defaults to MENU. Only the SUPPLY value hides the type and employee filters
        // and uses the first title; every other value shows both filters.
        int mode = getIntent().getIntExtra("SKIP_MODE", ShortcutType.MENU.ordinal());
        if (mode == ShortcutType.SUPPLY.ordinal()) {
            binding.toolbar.setTitleText("进货单据");
            binding.commonSearchWithFilterLayout.docTypeLayout.setVisibility(View.GONE);
            binding.commonSearchWithFilterLayout.employeeLayout.setVisibility(View.GONE);
        } else {
            binding.toolbar.setTitleText("进货明细");
            binding.commonSearchWithFilterLayout.docTypeLayout.setVisibility(View.VISIBLE);
            binding.commonSearchWithFilterLayout.employeeLayout.setVisibility(View.VISIBLE);
        }
        presenter = new SupplyListPresenter(this, this);
        reloadData();
    }

    @Override
    protected void onDataChanged() {
        // Keyword-based paging cursor. An empty list clears both fields, so the next request
        // starts from the first page. Otherwise the last order's created timestamp and id mark
        // where the next page starts. That timestamp must be non-null, or toString throws.
        if (dataList == null || dataList.isEmpty()) {
            keyword = null;
            extraKeyword = null;
        } else {
            SupplyOrder last = this.dataList.get(dataList.size() - 1);
            this.keyword = last.getCreatedTimestamp().toString();
            this.extraKeyword = last.getId();
        }
    }

    @Override
    protected void setupListeners() {
        setAdapter2(new SupplyDocNetAdapter(this, extraList));
    }

    @Override
    protected boolean canToggleBottom() {
        // The bottom summary can be toggled only once page info has arrived and reports at least
        // one record.
        return pageInfo != null && pageInfo.getRecordCount() != 0;
    }

    @Override
    protected void requestData() {
        // Passes every filter, both cursor values and the refreshing and loadingMore flags, so the
        // presenter can tell a fresh reload from a next-page request.
        presenter.loadSupplyList(extraKeyword, employeeId, state, docTypes, startDate, endDate, keyword, refreshing, loadingMore);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onPrepareData() {
        // The basket-deposit, basket-return and history-debt parts of the summary appear only when
        // their totals are nonzero, and null counts as 0. For example, a null syCount with syMoney
        // 0 gives hasSyDoc false, and its slot becomes an empty string. The grand total appears
        // only when at least one of those three parts appears. tyMoney is shown negated, so 50 is
        // displayed as -50. pageInfo must be non-null here.
        boolean hasSyDoc = NullSafe.doubleOrDefault(pageInfo.getSyCount(), 0D) != 0 || NullSafe.doubleOrDefault(pageInfo.getSyMoney(), 0D) != 0;
        boolean hasTyDoc = NullSafe.doubleOrDefault(pageInfo.getTyCount(), 0D) != 0 || NullSafe.doubleOrDefault(pageInfo.getTyMoney(), 0D) != 0;
        boolean hasQkDoc = NullSafe.doubleOrDefault(pageInfo.getQkMoney(), 0D) != 0;
        binding.commonBottomStatLayout.recordCountTv.setText("单数:" + pageInfo.getRecordCount());
        binding.commonBottomStatLayout.summaryTv.setText(
                TextViewHelper.concatSpans(
                        "单数:" + pageInfo.getRecordCount()
                        , "数量:" + MoneyUtils.formatQuantity(pageInfo.getSupplyCount())
                        , "重量:" + MoneyUtils.formatQuantity(pageInfo.getSupplyWeight())
                        , "金额:" + MoneyUtils.formatMoney(pageInfo.getRealMoney())
                        , "抹零: " + MoneyUtils.formatMoney(pageInfo.getMlMoney())
                        , hasSyDoc ? "押筐: " + MoneyUtils.formatQuantity(pageInfo.getSyCount()) + "/" + MoneyUtils.formatMoney(pageInfo.getSyMoney()) : ""
                        , hasTyDoc ? "退筐: " + MoneyUtils.formatQuantity(pageInfo.getTyCount()) + "/" + MoneyUtils.formatMoney(-NullSafe.doubleOrZero(pageInfo.getTyMoney())) : ""
                        , hasQkDoc ? "历史欠款: " + MoneyUtils.formatMoney(pageInfo.getQkMoney()) : ""
                        , (hasSyDoc || hasTyDoc || hasQkDoc) ? "总额: " + MoneyUtils.formatMoney(pageInfo.getTotalRealMoney()) : "")
        );
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void init() {
        super.init();
        // Sets up the status and type filter. The popup anchors under docTypeLayout, and the arrow
        // icon points down while the popup is open and right again after it closes.
        binding.commonSearchWithFilterLayout.docTypeLayout.setVisibility(View.VISIBLE);
        binding.commonSearchWithFilterLayout.docTypeTv.setText("有效单据");
        binding.commonSearchWithFilterLayout.docTypeTv.setOnClickListener(v -> {
            new XPopup.Builder(this)
                    .hasShadowBg(false)
                    .atView(binding.commonSearchWithFilterLayout.docTypeLayout)
                    .popupAnimation(PopupAnimation.ScaleAlphaFromLeftTop)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow(BasePopupView basePopupView) {
                            binding.commonSearchWithFilterLayout.docTypeTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_thin, 0);
                        }

                        @Override
                        public void onDismiss(BasePopupView basePopupView) {
                            binding.commonSearchWithFilterLayout.docTypeTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right_thin, 0);
                        }
                    })
                    .asCustom(new DocTypeNormalPopup(this).setClickListener(vx -> {
                        TextView txt = (TextView) vx;
                        // The hint of the tapped entry carries the status code. It becomes state,
                        // so it has to be an integer string for the parseInt calls in
                        // getDetailData.
                        this.state = txt.getHint().toString();
                        // The doc_type_tv1 entry limits the list to JT and GSTY documents. Any
                        // other entry restores all five types.
                        if (vx.getId() == R.id.doc_type_tv1) {
                            this.docTypes = BillType.JT.name() + "," + BillType.GSTY.name();
                        } else {
                            this.docTypes = BillType.JH.name() + "," + BillType.JT.name() + "," + BillType.GSSY.name() + "," + BillType.GSTY.name() + "," + BillType.GSQK.name();
                        }
                        binding.commonSearchWithFilterLayout.docTypeTv.setText(txt.getText().toString());
                        // Refetches from the first page with the new state and types; the label is
                        // set first so it already matches the request.
                        reloadData();
                    }))
                    .show();
        });

        // The employee popup anchors at the whole search layout and uses the same arrow icon swap
        // as the type popup.
        binding.commonSearchWithFilterLayout.employeeLayout.setVisibility(View.VISIBLE);
        binding.commonSearchWithFilterLayout.employeeTv.setText("全部职员");
        binding.commonSearchWithFilterLayout.employeeLayout.setOnClickListener(v -> {
            new XPopup.Builder(this)
                    .hasShadowBg(false)
                    .atView(binding.commonSearchWithFilterLayout.getRoot())
                    .popupAnimation(PopupAnimation.ScaleAlphaFromRightTop)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow(BasePopupView basePopupView) {
                            binding.commonSearchWithFilterLayout.employeeTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_thin, 0);
                        }

                        @Override
                        public void onDismiss(BasePopupView basePopupView) {
                            binding.commonSearchWithFilterLayout.employeeTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right_thin, 0);
                        }
                    })
                    .asCustom(new EmployeePopup(this).setSelectListener(o -> {
                        Employee employee = (Employee) o;
                        // Choosing an employee narrows later requests to that id and reloads the
                        // list from the start.
                        this.employeeId = employee.getId();
                        binding.commonSearchWithFilterLayout.employeeTv.setText(employee.getEmployeeName());
                        reloadData();
                    }))
                    .show();
        });
        // Only styles the pull-to-refresh layout; the refresh and load-more flags used by
        // requestData come from the base class.
        RefreshHelper.styleRefreshLayout(binding.pullToRefreshLayout);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supply_doc_net;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so the activity stops receiving document events only once
        // teardown is complete.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 result) {
        // Only EVENT_HANDLE_DOC events are handled. Their data must be a SupplyOrder, or the cast
        // throws. Null data, or an order whose supply code is not among the loaded orders, is
        // ignored, so totals only change for visible orders.
        if (result.status == EventType.EVENT_HANDLE_DOC) {
            SupplyOrder newOrder = (SupplyOrder) result.data;
            if (newOrder == null) {
                return;
            }

            SupplyOrder oldSelectOrder = findSupplyByCode(newOrder.getSupplyCode());
            if (oldSelectOrder == null) {
                return;
            }
            // For an order that is not rejected, the old amounts are taken back out of the totals
            // and the new ones put in, and the loaded object is updated in place. For a rejected
            // order, its amounts are removed from the totals and the order is dropped from the
            // list.
            if (newOrder.getState() != OrderStatus.REJECTED.code()) {
                // 更新统计
                if (this.pageInfo != null) {
                    // 先减老数据，再根据NEW的状态加新的数据
                    switch (BillType.of(oldSelectOrder.getDocumentType())) {
                        case JH:
                        case JT:
                            // Each adjust call gets the current total, the old order's value
                            // negated (null counts as 0), and the new order's value.
                            this.pageInfo.setSupplyCount(MoneyUtils.adjust(this.pageInfo.getSupplyCount(), -NullSafe.doubleOrDefault(oldSelectOrder.getTotalCount(), 0D), newOrder.getTotalCount()));
                            this.pageInfo.setSupplyWeight(MoneyUtils.adjust(this.pageInfo.getSupplyWeight(), -NullSafe.doubleOrDefault(oldSelectOrder.getTotalWeight(), 0D), newOrder.getTotalWeight()));
                            this.pageInfo.setSupplyMoney(MoneyUtils.adjust(this.pageInfo.getSupplyMoney(), -NullSafe.doubleOrDefault(oldSelectOrder.getTotalMoney(), 0D), newOrder.getTotalMoney()));
                            this.pageInfo.setRealMoney(MoneyUtils.adjust(this.pageInfo.getRealMoney(), -NullSafe.doubleOrDefault(oldSelectOrder.getRealMoney(), 0D), newOrder.getRealMoney()));
                            this.pageInfo.setMlMoney(MoneyUtils.adjust(this.pageInfo.getMlMoney(), -NullSafe.doubleOrDefault(oldSelectOrder.getMlMoney(), 0D), newOrder.getMlMoney()));
                            // For JH, product basket amounts belong to the deposit totals (sy) and
                            // back-basket amounts to the return totals (ty). The return side
                            // passes the old value unnegated and the new value negated, the
                            // reverse of the deposit side. For JT, the product basket amounts feed
                            // the return totals in that same reversed way.
                            if (BillType.JH == BillType.of(oldSelectOrder.getDocumentType())) {
                                this.pageInfo.setSyCount(MoneyUtils.adjust(this.pageInfo.getSyCount(), -NullSafe.doubleOrDefault(oldSelectOrder.getProductBasketCount(), 0D), newOrder.getProductBasketCount()));
                                this.pageInfo.setSyMoney(MoneyUtils.adjust(this.pageInfo.getSyMoney(), -NullSafe.doubleOrDefault(oldSelectOrder.getProductBasketMoney(), 0D), newOrder.getProductBasketMoney()));
                                this.pageInfo.setTyCount(MoneyUtils.adjust(this.pageInfo.getTyCount(), oldSelectOrder.getBackBasketCount(), -NullSafe.doubleOrDefault(newOrder.getBackBasketCount(), 0D)));
                                this.pageInfo.setTyMoney(MoneyUtils.adjust(this.pageInfo.getTyMoney(), oldSelectOrder.getBackBasketMoney(), -NullSafe.doubleOrDefault(newOrder.getBackBasketMoney(), 0D)));
                            } else {
                                this.pageInfo.setTyCount(MoneyUtils.adjust(this.pageInfo.getTyCount(), oldSelectOrder.getProductBasketCount(), -NullSafe.doubleOrDefault(newOrder.getProductBasketCount(), 0D)));
                                this.pageInfo.setTyMoney(MoneyUtils.adjust(this.pageInfo.getTyMoney(), oldSelectOrder.getProductBasketMoney(), -NullSafe.doubleOrDefault(newOrder.getProductBasketMoney(), 0D)));
                            }
                            break;
                        case GSSY:
                            // Basket deposit documents move their whole order count and money into
                            // syCount and syMoney.
                            this.pageInfo.setSyCount(MoneyUtils.adjust(this.pageInfo.getSyCount(), -MoneyUtils.toDouble(oldSelectOrder.getTotalCount()), MoneyUtils.toDouble(newOrder.getTotalCount())));
                            this.pageInfo.setSyMoney(MoneyUtils.adjust(this.pageInfo.getSyMoney(), -MoneyUtils.toDouble(oldSelectOrder.getTotalMoney()), MoneyUtils.toDouble(newOrder.getTotalMoney())));
                            break;
                        case GSTY:
                            // Basket return documents move their whole order count and money into
                            // tyCount and tyMoney, with the same sign order as the deposit case.
                            this.pageInfo.setTyCount(MoneyUtils.adjust(this.pageInfo.getTyCount(), -MoneyUtils.toDouble(oldSelectOrder.getTotalCount()), MoneyUtils.toDouble(newOrder.getTotalCount())));
                            this.pageInfo.setTyMoney(MoneyUtils.adjust(this.pageInfo.getTyMoney(), -MoneyUtils.toDouble(oldSelectOrder.getTotalMoney()), MoneyUtils.toDouble(newOrder.getTotalMoney())));
                            break;
                        // An edited GSQK order leaves every total unchanged; qkMoney changes only
                        // in the rejected branch.
                        case GSQK:
                        default:
                            break;
                    }
                }

                // The product and basket item lists are set directly from the new order before the
                // remaining fields are copied with BeanCopyUtils.
                oldSelectOrder.setProductList(newOrder.getProductList());
                oldSelectOrder.setBasketItemList(newOrder.getBasketItemList());
                BeanCopyUtils.copyFields(oldSelectOrder, newOrder);

            } else {
                // 更新统计
                if (this.pageInfo != null) {
                    // A rejected order is no longer counted, so the record count drops by one. Its
                    // amounts are subtracted, except that basket return values are added back,
                    // which mirrors the negated form they take in the edit branch.
                    this.pageInfo.setRecordCount(this.pageInfo.getRecordCount() - 1);
                    switch (BillType.of(oldSelectOrder.getDocumentType())) {
                        case JH:
                        case JT:
                            this.pageInfo.setSupplyCount(MoneyUtils.subtract(this.pageInfo.getSupplyCount(), oldSelectOrder.getTotalCount()));
                            this.pageInfo.setSupplyWeight(MoneyUtils.subtract(this.pageInfo.getSupplyWeight(), oldSelectOrder.getTotalWeight()));
                            this.pageInfo.setSupplyMoney(MoneyUtils.subtract(this.pageInfo.getSupplyMoney(), oldSelectOrder.getTotalMoney()));
                            this.pageInfo.setRealMoney(MoneyUtils.subtract(this.pageInfo.getRealMoney(), oldSelectOrder.getRealMoney()));
                            this.pageInfo.setMlMoney(MoneyUtils.subtract(this.pageInfo.getMlMoney(), oldSelectOrder.getMlMoney()));
                            if (BillType.JH == BillType.of(oldSelectOrder.getDocumentType())) {
                                this.pageInfo.setSyCount(MoneyUtils.subtract(this.pageInfo.getSyCount(), oldSelectOrder.getProductBasketCount()));
                                this.pageInfo.setSyMoney(MoneyUtils.subtract(this.pageInfo.getSyMoney(), oldSelectOrder.getProductBasketMoney()));
                                this.pageInfo.setTyCount(MoneyUtils.add(this.pageInfo.getTyCount(), oldSelectOrder.getBackBasketCount()));
                                this.pageInfo.setTyMoney(MoneyUtils.add(this.pageInfo.getTyMoney(), oldSelectOrder.getBackBasketMoney()));
                            } else {
                                this.pageInfo.setTyCount(MoneyUtils.add(this.pageInfo.getTyCount(), oldSelectOrder.getProductBasketCount()));
                                this.pageInfo.setTyMoney(MoneyUtils.add(this.pageInfo.getTyMoney(), oldSelectOrder.getProductBasketMoney()));
                            }
                            break;
                        case GSSY:
                            this.pageInfo.setSyCount(MoneyUtils.subtract(this.pageInfo.getSyCount(), MoneyUtils.toDouble(oldSelectOrder.getTotalCount())));
                            this.pageInfo.setSyMoney(MoneyUtils.subtract(this.pageInfo.getSyMoney(), MoneyUtils.toDouble(oldSelectOrder.getTotalMoney())));
                            break;
                        case GSTY:
                            this.pageInfo.setTyCount(MoneyUtils.subtract(this.pageInfo.getTyCount(), MoneyUtils.toDouble(oldSelectOrder.getTotalCount())));
                            this.pageInfo.setTyMoney(MoneyUtils.subtract(this.pageInfo.getTyMoney(), MoneyUtils.toDouble(oldSelectOrder.getTotalMoney())));
                            break;
                        case GSQK:
                            // Only here does a GSQK order lower the history-debt total, by its
                            // real money.
                            this.pageInfo.setQkMoney(MoneyUtils.subtract(this.pageInfo.getQkMoney(), oldSelectOrder.getRealMoney()));
                            break;
                        default:
                            break;
                    }

                }
                // 从当前数据集合中删除旧订单引用
                dataList.remove(oldSelectOrder);
            }
            // 更新列表数据
            presenter.refreshSupplyList(extraList, dataList);

            // Recomputes the grand total as realMoney plus syMoney plus the negated tyMoney, with
            // null tyMoney counted as 0. If adjust sums its arguments, realMoney 1000, syMoney 50
            // and tyMoney 20 give 1030.
            this.pageInfo.setTotalRealMoney(MoneyUtils.adjust(this.pageInfo.getRealMoney(), this.pageInfo.getSyMoney(), -NullSafe.doubleOrDefault(this.pageInfo.getTyMoney(), 0D)));
            // Redraws the bottom summary from the updated pageInfo.
            onPrepareData();
        }
    }

}
