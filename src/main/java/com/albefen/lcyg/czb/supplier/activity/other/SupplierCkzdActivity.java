package com.albefen.lcyg.czb.supplier.activity.other;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import butterknife.OnClick;

import com.albefen.lcyg.czb.b.c.DocType;
import com.albefen.lcyg.czb.b.c.DocType2;
import com.albefen.lcyg.czb.b.c.EventCode;
import com.albefen.lcyg.czb.b.c.SkipMode3;
import com.albefen.lcyg.czb.c.a.ClickFilter;
import com.albefen.lcyg.czb.c.g.DocNoticeManager;
import com.albefen.lcyg.czb.c.h.ActivityNavigator;
import com.albefen.lcyg.czb.c.h.DateFormatter;
import com.albefen.lcyg.czb.c.h.MoneyFormatter;
import com.albefen.lcyg.czb.c.h.TextColorHelper;
import com.albefen.lcyg.czb.c.h.UnitHelper;
import com.albefen.lcyg.czb.common.bean.DocItemData;
import com.albefen.lcyg.czb.common.bean.EventMessage;
import com.albefen.lcyg.czb.common.bean.ListItem;
import com.albefen.lcyg.czb.common.popup.DocStatisticsPopup;
import com.albefen.lcyg.czb.core.base.DocStatistics;
import com.albefen.lcyg.czb.core.base.SimpleListDataActivity;
import com.albefen.lcyg.czb.databinding.ActivityVipCkzdBinding;
import com.albefen.lcyg.czb.m.b.DocPresenter;
import com.albefen.lcyg.czb.m.c.DocListView;
import com.albefen.lcyg.czb.n.a.SupplyDoc;
import com.albefen.lcyg.czb.supplier.activity.doc.SupplierSettlementDocNetDetailActivity;
import com.albefen.lcyg.czb.supplier.adapter.SupplierCkzdAdapter;
import com.albefen.lcyg.czb.supplier.bean.Supplier;
import com.albefen.lcyg.czb.supply.activity.doc.SupplyDocNetDetailActivity;
import com.albefen.lcyg.fbj.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Supplier statement list. Rows open their document, the amount cell opens a settlement entry, and
 * printing covers every matching record.
 */
public class SupplierCkzdActivity extends SimpleListDataActivity<SupplyDoc, SupplierCkzdAdapter, ActivityVipCkzdBinding> implements DocListView {
    private Supplier supplier;
    private DocPresenter presenter;
    Drawable arrowUpDrawable;
    Drawable arrowDownDrawable;

    /**
     * Private and never reassigned here, so loads and prints always pass false.
     */
    private boolean printFlag = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_ckzd;
    }

    @Override
    protected void init() {
        super.init();
        //初始化图标
        arrowUpDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_arrow_top, null);
        arrowDownDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_arrow_bottom, null);

        binding.titleBar.monthQueryLayout.setVisibility(View.VISIBLE);
        binding.titleBar.monthQueryTv.setText("按月查询");
        binding.titleBar.monthQueryLayout.setOnClickListener(btn->queryByMonth());
    }

    @Override
    protected void initAdapter() {
        // 设置适配器
        setAdapter(new SupplierCkzdAdapter(this, items));
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only taps on the amount cell go on. Rows here are expected to carry DocItemData.
            if(view.getId() != R.id.common_tv) return;
            DocItemData docItemData = (DocItemData) items.get(position).getData();
            // 金额为0：不可点击
            if(docItemData.getQkPaidMoney().doubleValue() == 0d){
                return;
            }
            SupplyDoc doc = docItemData.getSupply();
            String[] keys = new String[]{"SUPPLY"};
            ActivityNavigator.navigate(this, SupplierCkzdJsdjActivity.class, keys, new Object[]{doc}, false);
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registered before the supplier check, so the unregister in onDestroy always matches,
        // even after the early return.
        EventBus.getDefault().register(this);
        initView();
        supplier = (Supplier) getIntent().getSerializableExtra("SUPPLIER");

        // Without a supplier, the presenter is never created and nothing loads.
        if(supplier == null){
            UnitHelper.showError(this);
            return ;
        }
        presenter = new DocPresenter(this, this);
        refresh();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventCode event) {
        // The same refresh runs whether the event arrives bare or wrapped in an EventMessage.
        if(event == EventCode.EVENT_HANDLE_DOC){
            refresh();
        }
    }

    @Override
    protected void openDocDetail(int itemPosition) {
        // Items that are not DocItemData, or that carry no document, are ignored. Document types
        // not listed below open nothing.
        if(itemPosition < 0 || itemPosition >= items.size()) return;
        ListItem item = items.get(itemPosition);
        SupplyDoc doc = item.getData() instanceof DocItemData ? ((DocItemData) item.getData()).getSupply() : null;
        if(doc == null) return;

        String[] keys;
        DocType2 docType = DocType2.of(doc.getDocumentType());
        switch (docType){
            case JH:
            case JT:
            case JHFJ:
            case JTFJ:
                keys = new String[]{"ID", "SKIP_MODE"};
                ActivityNavigator.navigate(this, SupplyDocNetDetailActivity.class, keys,
                        new Object[]{doc.getId(), SkipMode3.CKZD_TO_DETAIL.ordinal()}, false);
                break;
            case GSTK:
            case GSYF:
            case GSYFFJ:
            case GSJS:
            case GSJSFJ:
            case GSXDJS:
            case GSXDJSFJ:
                keys = new String[]{"ID"};
                ActivityNavigator.navigate(this, SupplierSettlementDocNetDetailActivity.class, keys,
                        new Object[]{doc.getId()}, false);
                break;
        }
    }

    /**
     * 展示统计信息
     */
    private void showStatistics() {
        DocStatisticsPopup.showWithExtra(this, binding.rootLayout,
                statistics, supplier, startDate, endDate, DocType.SUPPLIER_CKZD, new SupplierCkzdStatisticsListener(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage event) {
        if(event.code == EventCode.EVENT_HANDLE_DOC){
            refresh();
        }
    }

    @Override
    protected void showTotalMoney() {
        TextColorHelper.setColoredText(
                binding.totalMoneyTv,
                "金额: ",
                MoneyFormatter.format(statistics.getRealMoney()),
                R.color.colorRedDeep
        );
    }

    @Override
    protected void loadData() {
        presenter.loadDocs(lastId, supplier.getId(), startDate, endDate, keyword, printFlag, pageIndex);
    }

    @Override
    protected void updateLastId() {
        // lastId is the paging cursor for loadData. Null restarts from the first page.
        if(docs.isEmpty()){
            lastId = null;
        }
        else {
            lastId = docs.get(docs.size() - 1).getId();
        }
    }

    @OnClick({R.id.total_money_tv, R.id.print_btn})
    public void onViewClicked(View view) {
        if (ClickFilter.getInstance().isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.total_money_tv:
                // 统计信息
                showStatistics();
                break;

            case R.id.print_btn:
                // When fewer documents are loaded than the statistics count, e.g. 20 of 55, all of
                // them are fetched instead of printing a partial list.
                if (statistics.getRecordCount() != docs.size()) {
                    // 未加载所有数据，重新加载
                    presenter.loadAllDocs(supplier.getId(), startDate,
                            endDate, printFlag);
                }
                else {
                    // 打印单据
                    printDocs(docs, statistics, 0);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void printDocs(List<SupplyDoc> docs, DocStatistics statistics, double cost) {
        // Empty lists only show a tip. The cost argument is never used.
        if(docs.isEmpty()){
           showTip("暂无数据");
           return;
        }
        // The date range comes from the first and last document, so it depends on the list order.
        DocNoticeManager.getInstance().printDocuments(
                supplier,
                docs,
                statistics,
                DateFormatter.format(docs.get(0).getCreatedTime()),
                DateFormatter.format(docs.get(docs.size() - 1).getCreatedTime())
        );
    }
}
