/*
 * Shows a paged, server-loaded list of sale documents, with running totals in a footer, and lets
 * the user filter by state, document type, employee and a search key. Each filter change stores a
 * new value in a field and calls reloadData. requestData hands those fields, plus a cursor taken
 * from the last loaded record in onDataChanged, to SaleListPresenter. Tapping a row opens a detail
 * screen chosen by bill type, while tapping a row's bottom-left text posts EventBus events for the
 * record's VIP and closes the screen. An EVENT_HANDLE_DOC event updates or removes a loaded record
 * and patches the footer totals in place instead of reloading.
 */
package com.albefen.lcyg.czb.sale.activity.doc;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.albefen.lcyg.czb.basket.activity.doc.BasketDocNetDetailActivity;
import com.albefen.lcyg.czb.common.bean.DocItem;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.SaleModule;
import com.albefen.lcyg.czb.common.enums.DocDetailTarget;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.OrderStatus;
import com.albefen.lcyg.czb.common.popup.DocTypeNormalPopup;
import com.albefen.lcyg.czb.common.popup.EmployeePopup;
import com.albefen.lcyg.czb.common.popup.SearchPopup;
import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import com.albefen.lcyg.czb.core.base.SimpleListDataActivity;
import com.albefen.lcyg.czb.core.utils.BeanCopyUtils;
import com.albefen.lcyg.czb.core.utils.TextViewHelper;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.databinding.ActivitySaleDocNetBinding;
import com.albefen.lcyg.czb.employee.bean.Employee;
import com.albefen.lcyg.czb.sale.adapter.doc.SaleDocNetAdapter;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.sale.presenter.SaleListPresenter;
import com.albefen.lcyg.czb.vip.activity.doc.VipHistoryDebtDocNetDetailActivity;
import com.albefen.lcyg.fbj.R;

import java.util.Objects;

import org.aspectj.lang.JoinPoint;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.albefen.lcyg.czb.sale.view.SaleListView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.SimpleCallback;

/**
 * Implements SaleListView so the presenter can call back into this screen. Loaded records live in
 * dataList and their display rows in extraList, both inherited from SimpleListDataActivity.
 */
public class SaleDocNetActivity extends SimpleListDataActivity<SaleRecord, SaleDocNetAdapter, ActivitySaleDocNetBinding> implements SaleListView {

    /**
     * Created in initData before the first load. requestData and onEventMessage both call it, so
     * it must exist before either runs.
     */
    private SaleListPresenter presenter;

    /**
     * A numeric state string. requestData sends it as is, and getDetailData parses it with
     * Integer.parseInt to pass as STATE, so it must always hold an integer's text. The doc type
     * popup replaces it with the tapped option's hint.
     */
    private String stateFilter = "1";
    /**
     * Comma-separated BillType names sent to the server. This default is the same five-name list
     * that the popup restores for any option other than doc_type_tv1.
     */
    private String docTypeFilter = "XS,XT,SY,TY,HYQK";
    /**
     * Null until an employee is picked in EmployeePopup. requestData sends it with the other
     * filters.
     */
    private String employeeId;
    /**
     * The active search text. A non-empty value means a search is applied, and it also decides
     * what the toolbar search icon does on its next tap.
     */
    private String searchKey;

    /**
     * Reads the tapped row from extraList, the display list, not from dataList, so position must
     * index extraList. Rows whose data is not a DocItem, or that carry no sale, are ignored. The
     * screen opened depends on the record's bill type, and the current stateFilter goes along as
     * the STATE extra.
     */
    @Override
    @NoFastClick
    protected void getDetailData(int position) {
        MultiItem item = extraList.get(position);
        SaleRecord sale = item.getData() instanceof DocItem ? ((DocItem) item.getData()).getSale() : null;
        if (sale == null) return;
        // The XS/XT and SY/TY detail screens also get SKIP_MODE set to SALE_DOC_TO_DETAIL. The
        // HYQK screen gets only ID and STATE, and any other bill type opens nothing.
        switch (BillType.of(sale.getDocumentType())) {
            case XS, XT -> ActivityNavigator.startActivity(this, SaleDocNetDetailActivity.class,
                    new String[]{"ID", "STATE", "SKIP_MODE"},
                    new Object[]{sale.getId(), Integer.parseInt(this.stateFilter), DocDetailTarget.SALE_DOC_TO_DETAIL.ordinal()}, false);
            case SY, TY -> ActivityNavigator.startActivity(this, BasketDocNetDetailActivity.class,
                    new String[]{"ID", "STATE", "SKIP_MODE"},
                    new Object[]{sale.getId(), Integer.parseInt(this.stateFilter), DocDetailTarget.SALE_DOC_TO_DETAIL.ordinal()}, false);
            case HYQK -> ActivityNavigator.startActivity(this, VipHistoryDebtDocNetDetailActivity.class,
                    new String[]{"ID", "STATE"},
                    new Object[]{sale.getId(), Integer.parseInt(this.stateFilter)}, false);
            default -> {
            }
        }
    }

    /**
     * A static forwarder that calls getDetailData on the given activity with the same position.
     * The JoinPoint argument is not read.
     */
    static final void getDetailData_aroundBody0(SaleDocNetActivity activity, int position, JoinPoint point) {
        activity.getDetailData(position);
    }

    /**
     * Scans dataList in order, comparing sale codes without regard to case, and returns the first
     * match. It returns null when the list is null, empty or has no match, and onEventMessage then
     * drops the event.
     */
    private SaleRecord findSaleByCode(String code) {
        if (dataList == null || dataList.isEmpty()) {
            return null;
        }
        for (SaleRecord item : dataList) {
            if (item.getSaleCode().equalsIgnoreCase(code)) {
                return item;
            }
        }
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registered first so that EVENT_HANDLE_DOC events reach onEventMessage for the whole life
        // of the screen. onDestroy undoes it.
        EventBus.getDefault().register(this);
        // Callers pass SKIP_MODE as a SaleModule ordinal, and a missing extra counts as MENU. Only
        // SALE hides the doc type and employee filters, so in that mode docTypeFilter and
        // employeeId keep their defaults.
        int skipMode = getIntent().getIntExtra("SKIP_MODE", SaleModule.MENU.ordinal());
        if (skipMode == SaleModule.SALE.ordinal()) {
            this.binding.toolbar.setTitleText("销售单据");
            this.binding.commonSearchWithFilterLayout.docTypeLayout.setVisibility(View.GONE);
            this.binding.commonSearchWithFilterLayout.employeeLayout.setVisibility(View.GONE);
        } else {
            this.binding.toolbar.setTitleText("销售明细");
            this.binding.commonSearchWithFilterLayout.docTypeLayout.setVisibility(View.VISIBLE);
            this.binding.commonSearchWithFilterLayout.employeeLayout.setVisibility(View.VISIBLE);
        }

        this.presenter = new SaleListPresenter(this, this);
        reloadData();
    }

    @Override
    protected void onDataChanged() {
        if(this.dataList.isEmpty()) {
            keyword = null;
            extraKeyword = null;
        } else {
            SaleRecord lastItem = this.dataList.get(this.dataList.size() - 1);
            keyword = lastItem.getCreatedTimestamp().toString();
            extraKeyword = lastItem.getId();
        }
    }

    @Override
    protected void setupListeners() {
        // The adapter is given extraList, the same list that getDetailData and the child click
        // handler index by position.
        setAdapter2(new SaleDocNetAdapter(this, extraList, true));

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only the bottom-left text of a row acts, and taps on other child views are dropped.
            if (view.getId() != R.id.bottom_left_tv) return;
            MultiItem item = extraList.get(position);
            SaleRecord sale = item.getData() instanceof DocItem ? ((DocItem) item.getData()).getSale() : null;
            if (sale == null) return;
            // Records whose VIP code is "0000" do nothing on this tap. A null enable flag counts
            // as disabled, so only an explicit true goes on.
            if (Objects.equals(sale.getVipCode(), "0000")) return;
            if (!NullSafe.booleanOrDefault(sale.getVipEnableFlag(), false)) {
                showError("客户已禁用");
                return;
            }
            // The two plain events are posted first, then the VIP id goes out as a sticky Result2.
            // EventBus keeps sticky events and delivers them to subscribers that register later,
            // so a subscriber that registers after this screen closes still receives it. finish
            // comes last, so all three posts happen while this screen is alive.
            EventBus.getDefault().post(EventType.EVENT_BACK_SALES);
            EventBus.getDefault().post(EventType.EVENT_SWITCH_VIP);
            EventBus.getDefault().postSticky(new Result2(EventType.EVENT_DO_VIP_OPR, sale.getVipId()));
            finish();
        });
    }

    @Override
    protected void init() {
        super.init();

        // The toolbar image works as a toggle. With a search active, a tap clears it, reloads and
        // restores the search icon. Otherwise the tap opens SearchPopup prefilled with the current
        // key.
        this.binding.toolbar.setTitleImageClick(v -> {
            if (!TextUtils.isEmpty(this.searchKey)) {
                this.searchKey = null;
                reloadData();
                this.binding.toolbar.setTitleImageIcon(R.drawable.ic_search);
                this.binding.toolbar.setTitleImageTintColor(Color.WHITE);
                return;
            }
            SearchPopup.showWithResultListener(this, SearchPopup.SearchType.SALE_DOC, searchKey, null, keyword -> {
                // An empty result leaves the current filter and icon unchanged. A non-empty one is
                // stored, triggers a reload and switches the icon to the clear variant, so the
                // next tap removes the search.
                if (TextUtils.isEmpty(keyword)) return;
                this.searchKey = keyword;
                reloadData();
                this.binding.toolbar.setTitleImageIcon(R.drawable.ic_search_clear);
                this.binding.toolbar.setTitleImageTintColor(Color.WHITE);
            });
        });

        this.binding.commonSearchWithFilterLayout.docTypeTv.setText("有效单据");
        // The popup callbacks point the label's arrow down while the popup is open and back to the
        // right once it is dismissed.
        this.binding.commonSearchWithFilterLayout.docTypeTv.setOnClickListener(v -> new XPopup.Builder(SaleDocNetActivity.this)
                .hasShadowBg(Boolean.FALSE)
                .atView(this.binding.commonSearchWithFilterLayout.docTypeLayout)
                .popupAnimation(PopupAnimation.ScaleAlphaFromLeftTop)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow(BasePopupView popupView) {
                        SaleDocNetActivity.this.binding.commonSearchWithFilterLayout.docTypeTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_thin, 0);
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        SaleDocNetActivity.this.binding.commonSearchWithFilterLayout.docTypeTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right_thin, 0);
                    }
                })
                .asCustom(new DocTypeNormalPopup(SaleDocNetActivity.this)
                        .setClickListener(v1 -> {
                            TextView tv = (TextView) v1;
                            // Each option's hint carries the state code and its text carries the
                            // label, so every option's hint must be an integer string for the
                            // parseInt in getDetailData. doc_type_tv1 narrows the types to XT and
                            // TY, and any other option restores all five types.
                            this.stateFilter = tv.getHint().toString();
                            if (v1.getId() == R.id.doc_type_tv1) {
                                this.docTypeFilter = BillType.XT.name() + "," + BillType.TY.name();
                            } else {
                                this.docTypeFilter = BillType.XS.name() + "," + BillType.XT.name() + "," + BillType.SY.name() + "," + BillType.TY.name() + "," + BillType.HYQK.name();
                            }
                            SaleDocNetActivity.this.binding.commonSearchWithFilterLayout.docTypeTv.setText(tv.getText().toString());
                            reloadData();
                        }))
                .show());
        this.binding.commonSearchWithFilterLayout.employeeTv.setText("全部职员");
        // Picking an employee stores its id, shows its name on the label and reloads. This popup
        // is anchored to the whole filter bar rather than to the employee view.
        this.binding.commonSearchWithFilterLayout.employeeLayout.setOnClickListener(v -> new XPopup.Builder(SaleDocNetActivity.this)
                .hasShadowBg(Boolean.FALSE)
                .atView(this.binding.commonSearchWithFilterLayout.getRoot())
                .popupAnimation(PopupAnimation.ScaleAlphaFromRightTop)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow(BasePopupView popupView) {
                        SaleDocNetActivity.this.binding.commonSearchWithFilterLayout.employeeTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_thin, 0);
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        SaleDocNetActivity.this.binding.commonSearchWithFilterLayout.employeeTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right_thin, 0);
                    }
                })
                .asCustom(new EmployeePopup(SaleDocNetActivity.this)
                        .setSelectListener(o -> {
                            Employee employee = (Employee) o;
                            this.employeeId = employee.getId();
                            this.binding.commonSearchWithFilterLayout.employeeTv.setText(employee.getEmployeeName());
                            reloadData();
                        }))
                .show());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData, so EventBus no longer delivers events to this
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 result) {
        // Only EVENT_HANDLE_DOC is handled, and only for a record already in dataList, matched by
        // sale code. Totals therefore change only for records this list has counted.
        if (result.status == EventType.EVENT_HANDLE_DOC) {
            SaleRecord newRecord = (SaleRecord) result.data;
            if (newRecord == null) return;
            SaleRecord oldRecord = findSaleByCode(newRecord.getSaleCode());
            if (oldRecord == null) return;

            // A REJECTED state removes the document. The record count drops by one, every total
            // the old record fed is taken back out according to its bill type, and the record then
            // leaves dataList. Totals are touched only when pageInfo exists, but the record is
            // removed either way.
            if (NullSafe.intOrDefault(newRecord.getState(), 0) == OrderStatus.REJECTED.code()) {
                if (this.pageInfo != null) {
                    this.pageInfo.setRecordCount(this.pageInfo.getRecordCount() - 1);
                    BillType billType = BillType.of(oldRecord.getDocumentType());
                    switch (billType) {
                        case XS:
                        case XT:
                            // XS and XT share the quantity, weight and money totals, and each is
                            // reduced by the old record's value.
                            this.pageInfo.setUnpackSaleCount(MoneyUtils.subtract(this.pageInfo.getUnpackSaleCount(), oldRecord.getUnpackTotalCount()));
                            this.pageInfo.setUnpackSaleWeight(MoneyUtils.subtract(this.pageInfo.getUnpackSaleWeight(), oldRecord.getUnpackTotalWeight()));

                            this.pageInfo.setSaleCount(MoneyUtils.subtract(this.pageInfo.getSaleCount(), oldRecord.getTotalCount()));
                            this.pageInfo.setSaleWeight(MoneyUtils.subtract(this.pageInfo.getSaleWeight(), oldRecord.getTotalWeight()));
                            this.pageInfo.setSaleMoney(MoneyUtils.subtract(this.pageInfo.getSaleMoney(), oldRecord.getSaleMoney()));
                            this.pageInfo.setRealMoney(MoneyUtils.subtract(this.pageInfo.getRealMoney(), oldRecord.getRealMoney()));

                            this.pageInfo.setSzMoney(MoneyUtils.subtract(this.pageInfo.getSzMoney(), oldRecord.getSzTotalMoney()));
                            this.pageInfo.setExtraMoney(MoneyUtils.subtract(this.pageInfo.getExtraMoney(), oldRecord.getExtraTotalMoney()));

                            if (billType == BillType.XS) {
                                // For XS, the product basket amounts come off the Sy totals, while
                                // the back basket amounts are added to the Ty totals, the opposite
                                // sign to Sy. onPrepareData shows the Ty money negated.
                                this.pageInfo.setSyCount(MoneyUtils.subtract(this.pageInfo.getSyCount(), oldRecord.getProductBasketCount()));
                                this.pageInfo.setSyMoney(MoneyUtils.subtract(this.pageInfo.getSyMoney(), oldRecord.getProductBasketMoney()));
                                this.pageInfo.setTyCount(MoneyUtils.add(this.pageInfo.getTyCount(), oldRecord.getBackBasketCount()));
                                this.pageInfo.setTyMoney(MoneyUtils.add(this.pageInfo.getTyMoney(), oldRecord.getBackBasketMoney()));
                                // An XS record's ml amount is counted in MlMoney when it is zero
                                // or positive and in CzMoney when it is negative, and CzMoney
                                // holds its negation. Removing a negative amount therefore adds
                                // it: with ml = -0.4, CzMoney drops by 0.4.
                                if (NullSafe.doubleOrZero(oldRecord.getMlMoney()) >= 0) {
                                    this.pageInfo.setMlMoney(MoneyUtils.subtract(this.pageInfo.getMlMoney(), oldRecord.getMlMoney()));
                                } else {
                                    this.pageInfo.setCzMoney(MoneyUtils.add(this.pageInfo.getCzMoney(), oldRecord.getMlMoney()));
                                }
                            } else {
                                this.pageInfo.setTyCount(MoneyUtils.add(this.pageInfo.getTyCount(), oldRecord.getProductBasketCount()));
                                this.pageInfo.setTyMoney(MoneyUtils.add(this.pageInfo.getTyMoney(), oldRecord.getProductBasketMoney()));
                                // XT uses the opposite split: zero or negative ml amounts belong
                                // to MlMoney and positive ones to CzMoney, again stored negated.
                                // Removing ml = 0.3 therefore raises CzMoney by 0.3.
                                if (NullSafe.doubleOrZero(oldRecord.getMlMoney()) <= 0) {
                                    this.pageInfo.setMlMoney(MoneyUtils.subtract(this.pageInfo.getMlMoney(), oldRecord.getMlMoney()));
                                } else {
                                    this.pageInfo.setCzMoney(MoneyUtils.add(this.pageInfo.getCzMoney(), oldRecord.getMlMoney()));
                                }
                            }
                            break;
                        case SY:
                            // SY and TY documents feed their totals with absolute values, so the
                            // record's sign does not matter. A record with total count -3 lowers
                            // SyCount by 3.
                            this.pageInfo.setSyCount(MoneyUtils.subtract(this.pageInfo.getSyCount(), MoneyUtils.abs(oldRecord.getTotalCount())));
                            this.pageInfo.setSyMoney(MoneyUtils.subtract(this.pageInfo.getSyMoney(), MoneyUtils.abs(oldRecord.getTotalMoney())));
                            break;
                        case TY:
                            this.pageInfo.setTyCount(MoneyUtils.subtract(this.pageInfo.getTyCount(), MoneyUtils.abs(oldRecord.getTotalCount())));
                            this.pageInfo.setTyMoney(MoneyUtils.subtract(this.pageInfo.getTyMoney(), MoneyUtils.abs(oldRecord.getTotalMoney())));
                            break;
                        case HYQK:
                            // HYQK documents feed only QkMoney, through their real money.
                            this.pageInfo.setQkMoney(MoneyUtils.subtract(this.pageInfo.getQkMoney(), oldRecord.getRealMoney()));
                            break;
                        default:
                            break;
                    }
                }
                this.dataList.remove(oldRecord);
            } else {
                // Any other state swaps the old record's contribution for the new record's. Each
                // adjust call passes the current total, the old value negated and the new value,
                // so a total of 100 with old 30 and new 45 becomes 100 - 30 + 45 = 115. Null old
                // values count as zero.
                if (this.pageInfo != null) {
                    BillType billType = BillType.of(oldRecord.getDocumentType());
                    switch (billType) {
                        case XS:
                        case XT:
                            this.pageInfo.setUnpackSaleCount(MoneyUtils.adjust(this.pageInfo.getUnpackSaleCount(), -NullSafe.doubleOrDefault(oldRecord.getUnpackTotalCount(), 0), newRecord.getUnpackTotalCount()));
                            this.pageInfo.setUnpackSaleWeight(MoneyUtils.adjust(this.pageInfo.getUnpackSaleWeight(), -NullSafe.doubleOrDefault(oldRecord.getUnpackTotalWeight(), 0), newRecord.getUnpackTotalWeight()));

                            this.pageInfo.setSaleCount(MoneyUtils.adjust(this.pageInfo.getSaleCount(), -NullSafe.doubleOrDefault(oldRecord.getTotalCount(), 0), newRecord.getTotalCount()));
                            this.pageInfo.setSaleWeight(MoneyUtils.adjust(this.pageInfo.getSaleWeight(), -NullSafe.doubleOrDefault(oldRecord.getTotalWeight(), 0), newRecord.getTotalWeight()));
                            this.pageInfo.setSaleMoney(MoneyUtils.adjust(this.pageInfo.getSaleMoney(), -NullSafe.doubleOrDefault(oldRecord.getSaleMoney(), 0), newRecord.getSaleMoney()));
                            this.pageInfo.setRealMoney(MoneyUtils.adjust(this.pageInfo.getRealMoney(), -NullSafe.doubleOrDefault(oldRecord.getRealMoney(), 0), newRecord.getRealMoney()));

                            this.pageInfo.setSzMoney(MoneyUtils.adjust(this.pageInfo.getSzMoney(), -NullSafe.doubleOrDefault(oldRecord.getSzTotalMoney(), 0), newRecord.getSzTotalMoney()));
                            this.pageInfo.setExtraMoney(MoneyUtils.adjust(this.pageInfo.getExtraMoney(), -NullSafe.doubleOrDefault(oldRecord.getExtraTotalMoney(), 0), newRecord.getExtraTotalMoney()));

                            if (billType == BillType.XS) {
                                this.pageInfo.setSyCount(MoneyUtils.adjust(this.pageInfo.getSyCount(), -NullSafe.doubleOrDefault(oldRecord.getProductBasketCount(), 0), newRecord.getProductBasketCount()));
                                this.pageInfo.setSyMoney(MoneyUtils.adjust(this.pageInfo.getSyMoney(), -NullSafe.doubleOrDefault(oldRecord.getProductBasketMoney(), 0), newRecord.getProductBasketMoney()));
                                // The Ty totals take the old value and the negated new value, the
                                // same inverted sign as in the rejected branch.
                                this.pageInfo.setTyCount(MoneyUtils.adjust(this.pageInfo.getTyCount(), oldRecord.getBackBasketCount(), -NullSafe.doubleOrDefault(newRecord.getBackBasketCount(), 0)));
                                this.pageInfo.setTyMoney(MoneyUtils.adjust(this.pageInfo.getTyMoney(), oldRecord.getBackBasketMoney(), -NullSafe.doubleOrDefault(newRecord.getBackBasketMoney(), 0)));

                                // The ml amount can move between MlMoney and CzMoney when its sign
                                // changes. Each of the four cases takes the old amount out of the
                                // total it was in and adds the new amount to the total its sign
                                // selects, with CzMoney always holding negated amounts. For
                                // example, old 0.2 and new -0.3 take 0.2 off MlMoney and raise
                                // CzMoney by 0.3.
                                if (NullSafe.doubleOrZero(oldRecord.getMlMoney()) >= 0) {
                                    if (NullSafe.doubleOrZero(newRecord.getMlMoney()) >= 0) {
                                        this.pageInfo.setMlMoney(MoneyUtils.adjust(pageInfo.getMlMoney(), -NullSafe.doubleOrDefault(oldRecord.getMlMoney(), 0), newRecord.getMlMoney()));
                                    } else {
                                        this.pageInfo.setMlMoney(MoneyUtils.subtract(pageInfo.getMlMoney(), oldRecord.getMlMoney()));
                                        this.pageInfo.setCzMoney(MoneyUtils.subtract(pageInfo.getCzMoney(), newRecord.getMlMoney()));
                                    }
                                } else {
                                    if (NullSafe.doubleOrZero(newRecord.getMlMoney()) >= 0) {
                                        this.pageInfo.setCzMoney(MoneyUtils.add(pageInfo.getCzMoney(), oldRecord.getMlMoney()));
                                        this.pageInfo.setMlMoney(MoneyUtils.add(pageInfo.getMlMoney(), newRecord.getMlMoney()));
                                    } else {
                                        this.pageInfo.setCzMoney(MoneyUtils.adjust(pageInfo.getCzMoney(), oldRecord.getMlMoney(), -newRecord.getMlMoney()));
                                    }
                                }
                            } else {
                                this.pageInfo.setTyCount(MoneyUtils.adjust(this.pageInfo.getTyCount(), oldRecord.getProductBasketCount(), -NullSafe.doubleOrDefault(newRecord.getProductBasketCount(), 0)));
                                this.pageInfo.setTyMoney(MoneyUtils.adjust(this.pageInfo.getTyMoney(), oldRecord.getProductBasketMoney(), -NullSafe.doubleOrDefault(newRecord.getProductBasketMoney(), 0)));

                                // The same four cases as for XS, with the sign test flipped: zero
                                // or negative amounts live in MlMoney and positive ones in
                                // CzMoney.
                                if (NullSafe.doubleOrZero(oldRecord.getMlMoney()) <= 0) {
                                    if (NullSafe.doubleOrZero(newRecord.getMlMoney()) <= 0) {
                                        this.pageInfo.setMlMoney(MoneyUtils.adjust(pageInfo.getMlMoney(), -NullSafe.doubleOrDefault(oldRecord.getMlMoney(), 0), newRecord.getMlMoney()));
                                    } else {
                                        this.pageInfo.setMlMoney(MoneyUtils.subtract(pageInfo.getMlMoney(), oldRecord.getMlMoney()));
                                        this.pageInfo.setCzMoney(MoneyUtils.subtract(pageInfo.getCzMoney(), newRecord.getMlMoney()));
                                    }
                                } else {
                                    if (NullSafe.doubleOrZero(newRecord.getMlMoney()) <= 0) {
                                        this.pageInfo.setCzMoney(MoneyUtils.add(pageInfo.getCzMoney(), oldRecord.getMlMoney()));
                                        this.pageInfo.setMlMoney(MoneyUtils.add(pageInfo.getMlMoney(), newRecord.getMlMoney()));
                                    } else {
                                        this.pageInfo.setCzMoney(MoneyUtils.adjust(pageInfo.getCzMoney(), oldRecord.getMlMoney(), -newRecord.getMlMoney()));
                                    }
                                }
                            }
                            break;
                        case SY:
                            // Absolute values again, so an old count of -3 and a new count of -5
                            // raise SyCount by 2.
                            this.pageInfo.setSyCount(MoneyUtils.adjust(this.pageInfo.getSyCount(), -MoneyUtils.abs(oldRecord.getTotalCount()), MoneyUtils.abs(newRecord.getTotalCount())));
                            this.pageInfo.setSyMoney(MoneyUtils.adjust(this.pageInfo.getSyMoney(), -MoneyUtils.abs(oldRecord.getTotalMoney()), MoneyUtils.abs(newRecord.getTotalMoney())));
                            break;
                        case TY:
                            this.pageInfo.setTyCount(MoneyUtils.adjust(this.pageInfo.getTyCount(), -MoneyUtils.abs(oldRecord.getTotalCount()), MoneyUtils.abs(newRecord.getTotalCount())));
                            this.pageInfo.setTyMoney(MoneyUtils.adjust(this.pageInfo.getTyMoney(), -MoneyUtils.abs(oldRecord.getTotalMoney()), MoneyUtils.abs(newRecord.getTotalMoney())));
                            break;
                        default:
                            break;
                    }
                }

                // The record in dataList is updated in place rather than replaced, so its position
                // stays the same and findSaleByCode finds it on later events. The three lists are
                // assigned directly before BeanCopyUtils handles the other fields.
                oldRecord.setProductList(newRecord.getProductList());
                oldRecord.setSzList(newRecord.getSzList());
                oldRecord.setBasketItemList(newRecord.getBasketItemList());
                BeanCopyUtils.copyFields(oldRecord, newRecord);
            }

            // presenter.showSales gets both lists to refresh the displayed rows. The combined
            // total is then recomputed and the footer redrawn. The combined total is real money
            // plus Sy money, minus Ty money, plus Sz, extra and Qk money; Ml and Cz do not enter
            // it.
            presenter.showSales(extraList, dataList);
            this.pageInfo.setTotalRealMoney(MoneyUtils.adjust(pageInfo.getRealMoney(), pageInfo.getSyMoney(), -NullSafe.doubleOrDefault(pageInfo.getTyMoney(), 0), this.pageInfo.getSzMoney(), this.pageInfo.getExtraMoney(), this.pageInfo.getQkMoney()));
            onPrepareData();
        }
    }

    @Override
    protected void requestData() {
        // Sends every filter together with the cursor set in onDataChanged. The inherited
        // refreshing and loadingMore flags pass through unchanged.
        presenter.loadSales(extraKeyword, employeeId, stateFilter, docTypeFilter, startDate, endDate, keyword, searchKey, refreshing, loadingMore);
    }

    @Override
    protected void onPrepareData() {
        // Each optional footer section appears only when its totals are non-zero, with nulls
        // counting as zero. Hidden sections become empty strings in the array passed to
        // concatSpans.
        boolean hasSy = NullSafe.doubleOrDefault(pageInfo.getSyCount(), 0) != 0 || NullSafe.doubleOrDefault(pageInfo.getSyMoney(), 0) != 0;
        boolean hasTy = NullSafe.doubleOrDefault(pageInfo.getTyCount(), 0) != 0 || NullSafe.doubleOrDefault(pageInfo.getTyMoney(), 0) != 0;
        boolean hasSz = NullSafe.doubleOrDefault(pageInfo.getSzMoney(), 0) != 0;
        boolean hasExtra = NullSafe.doubleOrDefault(pageInfo.getExtraMoney(), 0) != 0;
        boolean hasQk = NullSafe.doubleOrDefault(pageInfo.getQkMoney(), 0) != 0;
        binding.commonBottomStatLayout.recordCountTv.setText("单数:" + pageInfo.getRecordCount());
        // Weight adds the packed and unpacked sale weights. Quantity shows the sale count,
        // followed by the unpack count in parentheses only when that count is non-zero.
        double weight = MoneyUtils.add(pageInfo.getSaleWeight(), pageInfo.getUnpackSaleWeight());
        // Ty money is shown negated, matching how the Ty totals are accumulated. The combined
        // total appears only when one of the extra, Sy, Ty, Sz or Qk sections shows. When all of
        // those are zero, the formula in onEventMessage gives exactly the real money already
        // listed.
        binding.commonBottomStatLayout.summaryTv.setText(TextViewHelper.concatSpans(new String[]{
                "单数: " + pageInfo.getRecordCount(),
                "数量: " + MoneyUtils.formatQuantity(pageInfo.getSaleCount()) +
                        (NullSafe.doubleOrDefault(pageInfo.getUnpackSaleCount(), 0) == 0.0 ? "" : "(" + MoneyUtils.formatQuantity(pageInfo.getUnpackSaleCount()) + ")"),
                "重量: " + MoneyUtils.formatQuantity(weight),
                "金额: " + MoneyUtils.formatMoney(pageInfo.getRealMoney()),
                !NullSafe.isNullOrZero(pageInfo.getMlMoney()) ? "抹零: " + MoneyUtils.formatMoney(pageInfo.getMlMoney()) : "",
                !NullSafe.isNullOrZero(pageInfo.getCzMoney()) ? "凑整: " + MoneyUtils.formatMoney(pageInfo.getCzMoney()) : "",
                hasExtra ? CommonUtils.getExtraFeeName() + ": " + MoneyUtils.formatMoney(pageInfo.getExtraMoney()) : "",
                hasSy ? "押筐: " + MoneyUtils.formatQuantity(pageInfo.getSyCount()) + "/" + MoneyUtils.formatMoney(pageInfo.getSyMoney()) : "",
                hasTy ? "退筐: " + MoneyUtils.formatQuantity(pageInfo.getTyCount()) + "/" + MoneyUtils.formatMoney(-NullSafe.doubleOrZero(pageInfo.getTyMoney())) : "",
                hasSz ? "支出: " + MoneyUtils.formatMoney(pageInfo.getSzMoney()) : "",
                hasQk ? "历史欠款: " + MoneyUtils.formatMoney(pageInfo.getQkMoney()) : "",
                (hasExtra || hasSy || hasTy || hasSz || hasQk) ? "总额: " + MoneyUtils.formatMoney(pageInfo.getTotalRealMoney()) : ""
        }));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_doc_net;
    }
}
