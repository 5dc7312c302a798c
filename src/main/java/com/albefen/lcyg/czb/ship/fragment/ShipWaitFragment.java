/*
 * Shows sales waiting for delivery, filtered by a date range and a shipper keyword, and lets each
 * row be printed or assigned. initData(Bundle) creates ShipAssignPresenter and SaleDetailPresenter
 * before reloading. fetchData passes searchText, the dates and pageTitle, which holds the last
 * row's creation time, to querySales. A row's print button asks salePresenter to load the sale and
 * showSaleDetail prints a record, while the operate button calls assignShip and a cancelled
 * assignment reloads. The search icon goes through NoFastClickAspect and toggles between opening a
 * search popup and clearing the keyword; showing the fragment again resets the dates and keyword.
 */
package com.albefen.lcyg.czb.ship.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import shipview.ShipAssignView;

import butterknife.OnClick;

import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.common.enums.DocumentMode;
import com.albefen.lcyg.czb.common.popup.SearchPopup;
import com.albefen.lcyg.czb.core.aspect.NoFastClickAspect;
import com.albefen.lcyg.czb.core.base.SimpleListDataFragment;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.databinding.FragmentShipWaitBinding;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.sale.presenter.SaleDetailPresenter;
import com.albefen.lcyg.czb.ship.adapter.ShipWaitAdapter;
import com.albefen.lcyg.czb.ship.presenter.ShipAssignPresenter;
import com.albefen.lcyg.fbj.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import com.albefen.lcyg.czb.sale.view.DetailView;

import print.PrintManager;

public class ShipWaitFragment extends SimpleListDataFragment<SaleRecord, ShipWaitAdapter, FragmentShipWaitBinding>
        implements ShipAssignView, DetailView {

    /**
     * Static join point for onViewClicked, set once when the class loads and reused for each
     * click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    private ShipAssignPresenter     shipPresenter;
    private SaleDetailPresenter     salePresenter;
    /**
     * Active shipper keyword, or null when none; a non-empty value also means the search icon
     * shows its clear form.
     */
    private String                  searchText;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("ShipWaitFragment.java", ShipWaitFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onViewClicked", "com.albefen.lcyg.czb.ship.fragment.ShipWaitFragment", "", "",
                        "", "void"), 88);
    }

    /**
     * Re-initialises the date views, drops the keyword and restores the icon, then reloads with
     * the cleared filters.
     */
    private void resetSearch() {
        initDateViews(binding.timeStartTv, binding.timeEndTv);
        searchText = null;
        binding.shipFindImg.setImageResource(R.drawable.ic_search);
        reloadData();
    }

    @Override
    public void onAssignCanceled() {
        reloadData();
    }

    @Override
    protected void onDataLoaded() {
        // The last row's creation timestamp string becomes pageTitle for fetchData, and an empty
        // list sets it to null.
        if(items.isEmpty())
            pageTitle = null;
        else
            pageTitle = items.get(items.size() - 1).getCreatedTimestamp().toString();
    }

    @Override
    protected void initData() {
        initAdapter(new ShipWaitAdapter(activity, extras));
        adapter.setOnItemClickListener(null);
        // Rows are looked up in extras by position, and data that is not a SaleRecord is ignored.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            final MultiItem item = extras.get(position);
            if(item.getData() instanceof SaleRecord) {
                SaleRecord record = (SaleRecord) item.getData();
                String saleId = record.getId();
                switch(view.getId()) {
                    case R.id.print_tv:
                        // This only asks for the sale; the printing itself is done in
                        // showSaleDetail.
                        salePresenter.loadSale(record.getId());
                        break;
                    case R.id.opr_tv:
                        // A record without an id is not sent for assignment.
                        if(saleId == null)
                            break;
                        shipPresenter.assignShip(saleId);
                        break;
                }
            }
        });
    }

    @Override
    protected void fetchData() {
        // The first argument is always empty, and searchText is null when no keyword is active.
        shipPresenter.querySales("", searchText, startDate, endDate, pageTitle, refreshing, loadingMore);
    }

    @Override
    protected void onStatisticsUpdated() {
        // A missing ship count shows as 0.
        binding.totalCountTv.setText("等待送货: " + NullSafe.longOrZero(statistics.getShipCount()));
    }

    @Override
    public void showSaleDetail(SaleRecord record) {
        PrintManager.getInstance().print(record, DocumentMode.CUSTOM);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, the keyword and dates reset and the list reloads.
        if(!hidden)
            resetSearch();    }

    // 点击经 NoFastClickAspect 处理，防止重复点击
    @OnClick(R.id.ship_find_img)
    public void onViewClicked() {
        try {
            // NoFastClickAspect decides whether ShipWaitClosure runs the real body, so state must
            // be {this, point} in the order ShipWaitClosure.run reads it.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
            NoFastClickAspect aspect = NoFastClickAspect.aspectOf();
            Object[] state = {this, point};
            aspect.aroundJoinPoint(new ShipWaitClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows any Throwable from the advice unchanged, checked ones included.
            throw sneakyThrow(throwable);
        }
    }

    static final void onViewClicked_aroundBody0(ShipWaitFragment fragment, JoinPoint point) {
        // With a keyword active, the icon clears it and reloads instead of opening the popup.
        if(!TextUtils.isEmpty(fragment.searchText)) {
            fragment.searchText = null;
            fragment.reloadData();
            fragment.binding.shipFindImg.setImageResource(R.drawable.ic_search);
            return;
        }
        SearchPopup.showWithResultListener(fragment.activity, SearchPopup.SearchType.SHIPPER, fragment.searchText, null, keyword -> {
            // An empty keyword changes nothing; a keyword such as 'A' sets searchText, reloads and
            // shows the clear icon.
            if(TextUtils.isEmpty(keyword)) return;
            fragment.searchText = keyword;
            fragment.reloadData();
            fragment.binding.shipFindImg.setImageResource(R.drawable.ic_search_clear);
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ship_wait;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Both presenters must exist before reloadData, because fetchData calls shipPresenter.
        shipPresenter = new ShipAssignPresenter(this, activity);
        salePresenter = new SaleDetailPresenter(this, activity);
        // 开始获取数据
        reloadData();
    }

    @Override
    protected void readArguments(Bundle arguments, Bundle savedInstanceState) {

    }

    @Override
    protected void getDetailData(int position) {

    }

    /**
     * The generic cast lets a checked Throwable leave without being declared; the return type only
     * lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
