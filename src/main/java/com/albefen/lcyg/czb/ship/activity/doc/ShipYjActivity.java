/*
 * Shows a paged list of shipper commission orders, with a filter by shipper. initData creates the
 * presenter and starts the first load. Each requestData asks the presenter for the shipper list
 * and for records that match shipperId, startDate, endDate and keyword. showShippers fills the
 * shippers list that the filter popup reads, and choosing an entry stores its id and reloads.
 * onDataChanged turns the last loaded record into the next keyword cursor, and onPrepareData
 * writes the page totals.
 */
package com.albefen.lcyg.czb.ship.activity.doc;

import app.ship.ShipOrder;
import app.ship.Shipper;

import android.os.Bundle;
import android.view.View;

import shipview.ShipYjView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.albefen.lcyg.czb.common.popup.ShipperPopup;
import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import com.albefen.lcyg.czb.core.base.SimpleListDataActivity;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.databinding.ActivityShipYjBinding;
import com.albefen.lcyg.czb.ship.adapter.ShipYjAdapter;
import com.albefen.lcyg.czb.ship.presenter.ShipYjPresenter;
import com.albefen.lcyg.fbj.R;

import java.util.ArrayList;
import java.util.List;

import com.lxj.xpopup.enums.PopupAnimation;

import org.aspectj.lang.JoinPoint;

import com.lxj.xpopup.interfaces.SimpleCallback;

/**
 * 送货工提成Activity
 */
public class ShipYjActivity extends SimpleListDataActivity<ShipOrder, ShipYjAdapter, ActivityShipYjBinding> implements ShipYjView {

    private ShipYjPresenter presenter;

    private String shipperId;
    /**
     * Backs the filter popup; the same list instance is handed to ShipperPopup, so it is updated
     * in place and never replaced.
     */
    private final List<Shipper> shippers = new ArrayList<>();

    @Override
    public void showShippers(List<Shipper> shippers) {
        this.shippers.clear();
        this.shippers.addAll(shippers);
        // Prepends an entry with a null id so that choosing it clears the shipper filter; for
        // example, with two loaded shippers the list holds three entries, with this one at index
        // 0.
        Shipper shipper = new Shipper();
        shipper.setId(null);
        shipper.setShipperCode("");
        shipper.setShipperName("全部送货工");
        this.shippers.add(0, shipper);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        this.presenter = new ShipYjPresenter(this, this);
        reloadData();
    }

    @Override
    protected void onDataChanged() {
        // An empty list leaves no cursor. Otherwise keyword becomes the start of the day of the
        // last record's complete time, formatted by DateUtils, and is sent with the next query.
        if (this.dataList.isEmpty()) {
            this.keyword = null;
        } else {
            this.keyword = DateUtils.formatDate(DateUtils.startOfDay(this.dataList.get(this.dataList.size() - 1).getCompleteTime()));
        }
    }

    @Override
    protected void setupListeners() {
        this.setAdapter2(new ShipYjAdapter(this, extraList));
    }

    @Override
    protected void requestData() {
        // Both requests are issued on every refresh and on every page load.
        presenter.loadShippers();
        presenter.queryYjRecords(shipperId, startDate, endDate, keyword, refreshing, loadingMore);
    }

    @Override
    @NoFastClick
    protected void getDetailData(int position) {
    }

    static final void getDetailDataBody(ShipYjActivity activity, int position, JoinPoint joinPoint) {
    }

    @Override
    protected void onPrepareData() {
        // A null record count is shown as 0.
        binding.totalRecordCountTv.setText("单数: " + NullSafe.intOrZero(pageInfo.getRecordCount()));
        binding.totalMoneyTv.setText("提成金额: " + MoneyUtils.formatMoney(pageInfo.getShipYjMoney()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ship_yj;
    }

    @Override
    protected void init() {
        super.init();
        this.binding.filterLayout.anchorView.setVisibility(View.VISIBLE);
        this.binding.filterLayout.titleTv.setText("全部送货工");
        this.binding.filterLayout.titleTv.setOnClickListener(v -> {
            // The popup is anchored to anchorView, and its callback swaps the title arrow icon:
            // down while showing, right after dismiss.
            new XPopup.Builder(this)
                    .hasShadowBg(Boolean.FALSE)
                    .atView(this.binding.filterLayout.anchorView)
                    .popupAnimation(PopupAnimation.ScaleAlphaFromLeftTop)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow(BasePopupView popupView) {
                            binding.filterLayout.titleTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_thin, 0);
                        }

                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            binding.filterLayout.titleTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right_thin, 0);
                        }
                    })
                    .asCustom(new ShipperPopup(this, this.shippers).setCallback(data -> {
                        Shipper shipper = (Shipper) data;
                        // A null id from the leading entry means no shipper filter.
                        this.shipperId = shipper.getId();
                        this.binding.filterLayout.titleTv.setText(shipper.getShipperName());
                        reloadData();
                    }))
                    .show();
        });
    }
}
