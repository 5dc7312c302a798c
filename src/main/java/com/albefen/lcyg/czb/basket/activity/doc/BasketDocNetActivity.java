/*
 * Shows a paged, network-loaded list of basket documents, filtered by document state, employee,
 * date range and a search keyword, and opens a detail screen for a tapped row. initData reads the
 * document type from the intent, chooses whether SY or TY totals are shown, registers for EventBus
 * events and creates the presenter before the first reload. requestData passes the current
 * filters, plus a cursor taken from the last loaded record, to the presenter. The adapter shows
 * extraList, which buildItems rebuilds from dataList. When a handled document is reported, the
 * matching record is removed or updated in place and the bottom totals are adjusted without
 * reloading.
 */
package com.albefen.lcyg.czb.basket.activity.doc;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.albefen.lcyg.czb.basket.adapter.BasketDocNetAdapter;
import com.albefen.lcyg.czb.basket.bean.BasketItem;
import com.albefen.lcyg.czb.basket.presenter.BasketDocPresenter;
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
import com.albefen.lcyg.czb.sale.activity.doc.SaleDocNetDetailActivity;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.fbj.R;

import com.lxj.xpopup.enums.PopupAnimation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.lxj.xpopup.interfaces.SimpleCallback;

import app.view.SaleSearchView;

public class BasketDocNetActivity extends SimpleListDataActivity<SaleRecord, BasketDocNetAdapter, ActivityBasketDocNetBinding> implements SaleSearchView {
    /**
     * Starts as "1", which matches the initial "有效单据" label, and is later replaced by the hint of
     * the tapped popup entry. getDetailData parses it with Integer.parseInt, so it must always
     * hold an integer string.
     */
    private String docState = "1";
    /**
     * 搜索关键字
     */
    private String searchKeyword;
    /**
     * 职员ID
     */
    private String employeeId;
    /**
     * 单据类型是否为 SY
     */
    private boolean isSyMode;
    /**
     * Created in initData, so requestData must not run before initData has finished.
     */
    private BasketDocPresenter presenter;

    @Override
    protected void initData(Bundle savedInstanceState) {
        String type = getIntent().getStringExtra("DOCUMENT_TYPE");
        BillType docType = BillType.of(type);
        binding.toolbar.setTitleText(docType.getShortDesc() + "明细");
        // Decides for the whole screen whether the bottom summary shows the SY or the TY count and
        // money.
        isSyMode = docType == BillType.SY;
        // Paired with the unregister in onDestroy; it lets onEventMessage receive document updates
        // while this screen is alive.
        EventBus.getDefault().register(this);
        presenter = new BasketDocPresenter(this, this);
        reloadData();
    }

    @Override
    protected void onDataChanged() {
        if (dataList.isEmpty()) {
            keyword = null;
            extraKeyword = null;
        } else {
            SaleRecord last = dataList.get(dataList.size() - 1);
            keyword = last.getCreatedTimestamp().toString();
            extraKeyword = last.getId();
        }
    }

    @Override
    protected void setupListeners() {
        // The adapter is backed by extraList, the built display rows, not by dataList itself.
        setAdapter2(new BasketDocNetAdapter(this, extraList));
    }

    @Override
    protected void requestData() {
        // The refreshing and loadingMore flags tell the presenter whether this is a reload or an
        // appended page.
        presenter.loadBaskets(extraKeyword, docState, employeeId, startDate, endDate, keyword, searchKeyword, isSyMode, refreshing, loadingMore);
    }

    @Override
    protected void getDetailData(int position) {
        MultiItem item = extraList.get(position);
        String eid = null;
        String saleId = null;
        BillType docType = BillType.NONE;
        Object data = item.getData();
        if (data instanceof SaleRecord) {
            SaleRecord record = (SaleRecord) data;
            eid = record.getId();
            saleId = record.getSaleId();
            docType = BillType.of(record.getDocumentType());
        } else if (data instanceof BasketItem) {
            BasketItem record = (BasketItem) data;
            eid = record.getBasketId();
            saleId = record.getSaleId();
            docType = BillType.of(record.getDocumentType());
        }
        // XSSY and XTTY documents open the sale detail screen keyed by saleId, with reversal
        // hidden. Every other type opens the basket detail screen keyed by the record id or the
        // basket id.
        boolean saleRecord = docType == BillType.XSSY || docType == BillType.XTTY;
        if (saleRecord) {
            ActivityNavigator.startActivityWithExtras(this, SaleDocNetDetailActivity.class, new String[]{"ID", "STATE", "IS_SHOW_ANTI"}, new Object[]{saleId, Integer.parseInt(docState), false}, false);
        } else {
            ActivityNavigator.startActivityWithExtras(this, BasketDocNetDetailActivity.class, new String[]{"ID", "STATE"}, new Object[]{eid, Integer.parseInt(docState)}, false);
        }
    }

    @Override
    protected void onPrepareData() {
        binding.bottomStatLayout.recordCountTv.setText("单数: " + pageInfo.getRecordCount());
        binding.bottomStatLayout.summaryTv.setText(TextViewHelper.concatSpans(
                "单数: " + pageInfo.getRecordCount(),
                "数量: " + MoneyUtils.formatCount(isSyMode ? pageInfo.getSyCount() : pageInfo.getTyCount()),
                "金额: " + MoneyUtils.formatMoney(isSyMode ? pageInfo.getSyMoney() : pageInfo.getTyMoney())
        ));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_basket_doc_net;
    }

    @Override
    protected void init() {
        super.init();
        // The title icon works as a toggle. While a keyword is active, a tap clears it, reloads
        // the list and restores the search icon. Otherwise the tap opens the search popup.
        binding.toolbar.setTitleImageClick(v -> {
            if (!TextUtils.isEmpty(searchKeyword)) {
                searchKeyword = null;
                reloadData();
                binding.toolbar.setTitleImageIcon(R.drawable.ic_search);
                binding.toolbar.setTitleImageTintColor(Color.WHITE);
                return;
            }
            SearchPopup.showWithResultListener(BasketDocNetActivity.this, SearchPopup.SearchType.SALE_DOC, searchKeyword, null, text -> {
                // An empty search result is ignored, so the keyword stays unset and the icon does
                // not change.
                if (TextUtils.isEmpty(text)) return;
                searchKeyword = text;
                reloadData();
                binding.toolbar.setTitleImageIcon(R.drawable.ic_search_clear);
                binding.toolbar.setTitleImageTintColor(Color.WHITE);
            });
        });
        binding.searchWithFilterLayout.docTypeLayout.setVisibility(View.VISIBLE);
        binding.searchWithFilterLayout.docTypeTv.setText("有效单据");
        // While the popup is shown, the arrow beside the label points down; on dismiss it points
        // right again.
        binding.searchWithFilterLayout.docTypeLayout.setOnClickListener(v -> new XPopup.Builder(BasketDocNetActivity.this)
                .hasShadowBg(false)
                .atView(binding.searchWithFilterLayout.docTypeLayout)
                .popupAnimation(PopupAnimation.ScaleAlphaFromLeftTop)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow(BasePopupView popupView) {
                        binding.searchWithFilterLayout.docTypeTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_thin, 0);
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        binding.searchWithFilterLayout.docTypeTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right_thin, 0);
                    }
                })
                .asCustom(new BasketDocTypePopup(BasketDocNetActivity.this).setClickListener(a -> {
                    // Each entry carries its state code in its hint and its display label in its
                    // text. The code drives filtering and the label replaces the shown text.
                    TextView tv = (TextView) a;
                    docState = tv.getHint().toString();
                    binding.searchWithFilterLayout.docTypeTv.setText(tv.getText().toString());
                    reloadData();
                }))
                .show());
        binding.searchWithFilterLayout.employeeLayout.setVisibility(View.VISIBLE);
        binding.searchWithFilterLayout.employeeTv.setText("全部职员");
        binding.searchWithFilterLayout.employeeLayout.setOnClickListener(v -> new XPopup.Builder(BasketDocNetActivity.this)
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
                }).asCustom(new EmployeePopup(this).setSelectListener(a -> {
                    // Choosing an employee narrows the list to that employee's id and reloads from
                    // the first page.
                    Employee employee = (Employee) a;
                    employeeId = employee.getId();
                    binding.searchWithFilterLayout.employeeTv.setText(employee.getEmployeeName());
                    reloadData();
                }))
                .show());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Does a linear scan and returns the first record with an equal basket code, or null when the
     * list is empty or nothing matches. TextUtils.equals treats two nulls as equal, so a null code
     * matches a record whose basket code is null.
     */
    private SaleRecord findBasketDoc(String basketCode) {
        if (dataList == null || dataList.isEmpty()) return null;
        for (SaleRecord doc : dataList) {
            if (TextUtils.equals(doc.getBasketCode(), basketCode))
                return doc;
        }
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 event) {
        if (event.status == EventType.EVENT_HANDLE_DOC) {
            SaleRecord updatedRecord = (SaleRecord) event.data;
            if (updatedRecord == null)
                return;
            SaleRecord record = findBasketDoc(updatedRecord.getBasketCode());
            if (record == null)
                return;
            // A missing state is read as 0.
            int state = NullSafe.intOrDefault(updatedRecord.getState(), 0);
            // A rejected document leaves the list: the record count drops by one and the old
            // record's count and money are subtracted from the SY or TY totals. Other document
            // types change only the record count.
            if (state == OrderStatus.REJECTED.code()) {
                if (pageInfo != null) {
                    pageInfo.setRecordCount(pageInfo.getRecordCount() - 1);
                    BillType billType = BillType.of(record.getDocumentType());
                    if (billType == BillType.SY) {
                        pageInfo.setSyCount(MoneyUtils.subtract(pageInfo.getSyCount(), MoneyUtils.valueOrZero(record.getTotalCount())));
                        pageInfo.setSyMoney(MoneyUtils.subtract(pageInfo.getSyMoney(), MoneyUtils.valueOrZero(record.getTotalMoney())));
                    } else if (billType == BillType.TY) {
                        pageInfo.setTyCount(MoneyUtils.subtract(pageInfo.getTyCount(), MoneyUtils.valueOrZero(record.getTotalCount())));
                        pageInfo.setTyMoney(MoneyUtils.subtract(pageInfo.getTyMoney(), MoneyUtils.valueOrZero(record.getTotalMoney())));
                    }
                    onPrepareData();
                }
                dataList.remove(record);
            } else {
                // For any other state, the old contribution is swapped for the new one as total
                // minus old plus new. For example, SY count 10 with an old count of 3 and a new
                // count of 5 gives 12. The type is taken from the loaded record, not from the
                // update.
                if (pageInfo != null) {
                    BillType billType = BillType.of(record.getDocumentType());
                    if (billType == BillType.SY) {
                        pageInfo.setSyCount(MoneyUtils.add(pageInfo.getSyCount(), -MoneyUtils.valueOrZero(record.getTotalCount()), MoneyUtils.valueOrZero(updatedRecord.getTotalCount())));
                        pageInfo.setSyMoney(MoneyUtils.add(pageInfo.getSyMoney(), -MoneyUtils.valueOrZero(record.getTotalMoney()), MoneyUtils.valueOrZero(updatedRecord.getTotalMoney())));
                    } else if (billType == BillType.TY) {
                        pageInfo.setTyCount(MoneyUtils.add(pageInfo.getTyCount(), -MoneyUtils.valueOrZero(record.getTotalCount()), MoneyUtils.valueOrZero(updatedRecord.getTotalCount())));
                        pageInfo.setTyMoney(MoneyUtils.add(pageInfo.getTyMoney(), -MoneyUtils.valueOrZero(record.getTotalMoney()), MoneyUtils.valueOrZero(updatedRecord.getTotalMoney())));
                    }
                    onPrepareData();
                }
                // The record is updated in place rather than replaced, so it keeps its position in
                // dataList.
                record.setBasketItemList(updatedRecord.getBasketItemList());
                BeanCopyUtils.copyFields(record, updatedRecord);
            }
            // Rebuilds the display rows so that the removal or edit shows up in extraList.
            presenter.buildItems(extraList, dataList);
        }
    }
}
