/*
 * Shows sales that still need a shipper, filtered by a date range and a sale-document keyword, and
 * stores which shipper serves each vipId. Row buttons act only when the row's ship state is
 * NOT_ASSIGN: the address button opens ShipAddressDialogFragment, and the shipper button starts
 * ShipperSelectedActivity for a result. That result sets selectedShipper and, together with
 * selectedOrder, asks ShipSalePresenter to assign; onAssigned then stores the pairing through
 * ShipDbHelper. The fragment stays registered on EventBus from initData(Bundle) until onDestroy
 * and reloads on EVENT_REFRESH_SHIP_ZP, while header clicks pass through NoFastClickAspect.
 */
package com.albefen.lcyg.czb.ship.fragment;

import app.ship.Shipper;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import shipview.ShipSaleView;

import butterknife.OnClick;

import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.ShipStatus;
import com.albefen.lcyg.czb.common.popup.SearchPopup;
import com.albefen.lcyg.czb.core.aspect.NoFastClickAspect;
import com.albefen.lcyg.czb.core.base.SimpleListDataFragment;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.SafeDialogUtils;
import com.albefen.lcyg.czb.databinding.FragmentShipZpBinding;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.sale.bean.SaleShipInDB;
import com.albefen.lcyg.czb.ship.activity.info.ShipperSelectedActivity;
import com.albefen.lcyg.czb.ship.activity.opr.ShipVipItemActivity;
import com.albefen.lcyg.czb.ship.adapter.ShipZpAdapter;
import com.albefen.lcyg.czb.ship.presenter.ShipSalePresenter;
import com.albefen.lcyg.fbj.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.dao.ShipDbHelper;

public class ShipZpFragment extends SimpleListDataFragment<SaleRecord, ShipZpAdapter, FragmentShipZpBinding>
        implements ShipSaleView {

    private static JoinPoint.StaticPart ajc$tjp_0;

    private ShipSalePresenter       shipPresenter;
    /**
     * Active sale-document keyword, or null when none; a non-empty value also means the search
     * icon shows its clear form.
     */
    private String                  searchText;
    /**
     * Set on every child click of a SaleRecord row, even when the status check then rejects it;
     * onActivityResult and onAssigned read it.
     */
    private SaleRecord              selectedOrder;
    /**
     * Shipper from the last accepted picker result; onAssigned saves its id against
     * selectedOrder's vipId.
     */
    private Shipper                 selectedShipper;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("ShipZpFragment.java", ShipZpFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onViewClicked", "com.albefen.lcyg.czb.ship.fragment.ShipZpFragment",
                        "android.view.View", "view", "", "void"), 108);
    }

    private void resetSearch() {
        initDateViews(binding.timeStartTv, binding.timeEndTv);
        searchText = null;
        binding.shipFindImg.setImageResource(R.drawable.ic_search);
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
        initAdapter(new ShipZpAdapter(activity, extras));
        adapter.setOnItemClickListener(null);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            final MultiItem item = extras.get(position);
            if(item.getData() instanceof SaleRecord) {
                selectedOrder = (SaleRecord) item.getData();
                // Any status other than NOT_ASSIGN ends the click, though selectedOrder has
                // already been replaced.
                ShipStatus status = ShipStatus.of(selectedOrder.getShipState());
                if(status != ShipStatus.NOT_ASSIGN) return;

                switch(view.getId()) {
                    case R.id.address_select_tv:
                        SafeDialogUtils.showFragmentDialog(this, ShipAddressDialogFragment.newInstance(selectedOrder));
                        break;
                    case R.id.ship_tv:
                        // Uses request code 117; onActivityResult accepts the pick only when the
                        // result code is also 117.
                        ActivityNavigator.startFragmentForResult(this, ShipperSelectedActivity.class, false, 117);
                        break;
                }
            }
        });
    }

    @Override
    public void onAssigned() {
        // 保存该会员对应的送货员
        ShipDbHelper.getInstance().deleteByVipId(selectedOrder.getVipId());
        SaleShipInDB shipin = new SaleShipInDB();
        shipin.setVipId(selectedOrder.getVipId());
        shipin.setShipperId(selectedShipper.getId());
        ShipDbHelper.getInstance().save(shipin);
    }

    @Override
    protected void fetchData() {
        // Unlike the wait list there is no leading empty argument; searchText is null when no
        // keyword is active.
        shipPresenter.querySalesByCreated(searchText, startDate, endDate, pageTitle, refreshing, loadingMore);
    }

    @Override
    protected void onStatisticsUpdated() {
        binding.totalCountTv.setText("指派送货: " + NullSafe.longOrZero(statistics.getShipCount()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The chosen shipper arrives as the SHIPPER serializable extra.
        if(resultCode == 117 && data != null) {
            selectedShipper = (Shipper) data.getSerializableExtra("SHIPPER");
            // A missing shipper or order stops here, so no assignment is requested.
            if(selectedShipper == null) return;
            if(selectedOrder == null) return;
            shipPresenter.assignShipper(selectedOrder.getId(), selectedShipper.getId());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the register call in initData(Bundle).
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventType message) {
        // Delivered on the main thread; every other event type is ignored.
        if(message == EventType.EVENT_REFRESH_SHIP_ZP) {
            reloadData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden)
            resetSearch();
    }

    // 点击经 NoFastClickAspect 处理，防止重复点击
    @OnClick({R.id.ship_ys_tv, R.id.ship_find_img})
    public void onViewClicked(View view) {
        try {
            // The clicked view goes into both the join point and the closure state, in the order
            // ShipZpClosure.run reads it.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
            NoFastClickAspect aspect = NoFastClickAspect.aspectOf();
            Object[] state = {this, view, point};
            aspect.aroundJoinPoint(new ShipZpClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows any Throwable from the advice unchanged, checked ones included.
            throw sneakyThrow(throwable);
        }
    }

    static final void onViewClicked_aroundBody0(ShipZpFragment fragment, View view, JoinPoint point) {
        // ship_ys_tv opens ShipVipItemActivity, and ship_find_img toggles the keyword search.
        switch(view.getId()) {
            case R.id.ship_ys_tv:
                ActivityNavigator.startFragmentActivity(fragment, ShipVipItemActivity.class, false);
                break;
            case R.id.ship_find_img:
                // With a keyword active, the icon clears it and reloads instead of opening the
                // popup.
                if(!TextUtils.isEmpty(fragment.searchText)) {
                    fragment.searchText = null;
                    fragment.reloadData();
                    fragment.binding.shipFindImg.setImageResource(R.drawable.ic_search);
                    return;
                }
                // This search uses SALE_DOC, where the wait list uses SHIPPER.
                SearchPopup.showWithResultListener(fragment.activity, SearchPopup.SearchType.SALE_DOC, fragment.searchText, null, keyword -> {
                    // An empty keyword changes nothing; a keyword such as 'A' sets searchText,
                    // reloads and shows the clear icon.
                    if(TextUtils.isEmpty(keyword)) return;
                    fragment.searchText = keyword;
                    fragment.reloadData();
                    fragment.binding.shipFindImg.setImageResource(R.drawable.ic_search_clear);
                });
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ship_zp;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // shipPresenter must exist before reloadData, because fetchData uses it.
        shipPresenter = new ShipSalePresenter(this, activity);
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
