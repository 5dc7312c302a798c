/*
 * Shows the VIP basket document list for the document id passed as the ID extra, optionally
 * filtered by a basket type picked from a toolbar popup, and opens a detail screen for a tapped
 * row. initData registers for events, builds the presenter and loads the first page. requestData
 * hands the current page, document id and type filter to the presenter. Choosing a type or
 * receiving a document-handled event reloads the list, and onDestroy unregisters from the event
 * bus.
 */
package com.albefen.lcyg.czb.basket.activity.doc;

import android.os.Bundle;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.albefen.lcyg.czb.basket.adapter.VipBasketFxDocAdapter;
import com.albefen.lcyg.czb.basket.bean.BasketItem;
import com.albefen.lcyg.czb.basket.popup.BasketTypePopup;
import com.albefen.lcyg.czb.basket.presenter.VipBasketPresenter;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.DocDetailTarget;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.core.base.SimpleListDataActivity;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.databinding.ActivityVipBasketDocBinding;
import com.albefen.lcyg.czb.sale.activity.doc.SaleDocNetDetailActivity;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.fbj.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.lxj.xpopup.interfaces.SimpleCallback;

import app.view.SaleSearchView;

public class VipBasketFxDocListActivity extends SimpleListDataActivity<SaleRecord, VipBasketFxDocAdapter, ActivityVipBasketDocBinding> implements SaleSearchView {
    /**
     * Stays null until a type is chosen in the popup, and is sent with every request after that.
     */
    private String basketTypeId;

    private VipBasketPresenter presenter;

    private String docId;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Paired with EventBus.getDefault().unregister(this) in onDestroy.
        EventBus.getDefault().register(this);

        docId = getIntent().getStringExtra("ID");
        presenter = new VipBasketPresenter(this, this);
        reloadData();
    }

    @Override
    protected void setupListeners() {
        // The adapter is built over extraList, the same list that getDetailData reads rows from.
        setAdapter2(new VipBasketFxDocAdapter(this, extraList));
    }

    @Override
    protected void requestData() {
        presenter.loadVipBaskets(page, docId, basketTypeId, refreshing, loadingMore);
    }

    @Override
    protected void getDetailData(int position) {
        String id = null;
        String saleId = null;
        BillType type = BillType.NONE;
        // A row wraps either a SaleRecord or a BasketItem. Any other payload leaves id null and
        // type NONE, so it falls through to the basket detail branch.
        MultiItem item = extraList.get(position);
        Object object = item.getData();
        if (object instanceof SaleRecord) {
            SaleRecord saleRecord = (SaleRecord) object;
            id = saleRecord.getId();
            saleId = saleRecord.getSaleId();
            type = BillType.of(saleRecord.getDocumentType());

        } else if (object instanceof BasketItem) {
            BasketItem basketItem = (BasketItem) object;
            id = basketItem.getBasketId();
            saleId = basketItem.getSaleId();
            type = BillType.of(basketItem.getDocumentType());

        }
        // XSSY and XTTY bills open the sale detail by sale id, with IS_SHOW_ANTI set to false.
        // Every other type opens the basket detail by record id, with SKIP_MODE set to the ordinal
        // of VIP_BASKET_DOC_TO_DETAIL.
        if (type == BillType.XSSY || type == BillType.XTTY) {
            ActivityNavigator.startActivityWithExtras(this, SaleDocNetDetailActivity.class,
                    new String[]{"ID", "IS_SHOW_ANTI"},
                    new Object[]{saleId, false}, false);

        } else {
            ActivityNavigator.startActivityWithExtras(this,
                    BasketDocNetDetailActivity.class,
                    new String[]{"ID", "SKIP_MODE"},
                    new Object[]{id, DocDetailTarget.VIP_BASKET_DOC_TO_DETAIL.ordinal()}, false);
        }
    }

    /**
     * 初始化View
     */
    @Override
    protected void init() {
        super.init();

        // The right arrow marks the popup as closed: onShow swaps it for the down arrow and
        // onDismiss puts it back.
        binding.toolbar.getTitleEndTv().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right_thin, 0);
        binding.toolbar.setTitleEndTvClick(v -> new XPopup.Builder(this)
                .hasShadowBg(false)
                .atView(binding.toolbar.getTitleEndTv())
                .popupAnimation(PopupAnimation.ScaleAlphaFromRightTop)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        binding.toolbar.getTitleEndTv().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right_thin, 0);
                    }

                    @Override
                    public void onShow(BasePopupView popupView) {
                        binding.toolbar.getTitleEndTv().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_thin, 0);
                    }
                })
                .asCustom(new BasketTypePopup(this)
                        .setCallback(type -> {
                            basketTypeId = type.getId();
                            binding.toolbar.setTitleEndTvText(type.getBasketTypeName());
                            // Paging starts over, so results under the new type are not added
                            // after pages of the old one.
                            page = 1;
                            reloadData();
                        }))
                .show());
    }

    @Override
    protected void onPrepareData() {

    }

    @Override
    protected void onDataChanged() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This balances the register call in initData, so the destroyed activity gets no further
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 事件总线
     *
     * @param msg 消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 msg) {
        // Only EVENT_HANDLE_DOC triggers a refresh, and other Result2 statuses posted on the bus
        // are ignored.
        if (msg.status == EventType.EVENT_HANDLE_DOC) {
            reloadData();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_basket_doc;
    }

}
