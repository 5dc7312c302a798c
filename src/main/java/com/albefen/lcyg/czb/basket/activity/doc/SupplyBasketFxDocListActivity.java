/*
 * Lists a supplier's basket deposit documents, optionally narrowed to one basket type chosen from
 * a toolbar popup. initData reads the ID extra, creates the presenter and reloads the list.
 * requestData passes the page, docId, basketTypeId and the refresh and load-more flags to
 * loadSupplierBaskets. Tapping a row opens one of two detail screens, chosen by document type. The
 * activity registers with EventBus in initData and unregisters in onDestroy, and each
 * EVENT_HANDLE_DOC event reloads the list.
 */
package com.albefen.lcyg.czb.basket.activity.doc;

import android.os.Bundle;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.albefen.lcyg.czb.basket.adapter.SupplyBasketFxDocAdapter;
import com.albefen.lcyg.czb.basket.bean.BasketItem;
import com.albefen.lcyg.czb.basket.popup.BasketTypePopup;
import com.albefen.lcyg.czb.basket.presenter.SupplierBasketPresenter;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.DetailTarget;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.core.base.SimpleListDataActivity;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.databinding.ActivityVipBasketDocBinding;
import com.albefen.lcyg.czb.supply.activity.doc.SupplyDocNetDetailActivity;
import com.albefen.lcyg.czb.supply.bean.SupplyOrder;
import com.albefen.lcyg.fbj.R;

import com.lxj.xpopup.enums.PopupAnimation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.view.SupplyListView;

public class SupplyBasketFxDocListActivity extends SimpleListDataActivity<SupplyOrder, SupplyBasketFxDocAdapter, ActivityVipBasketDocBinding> implements SupplyListView {

    /**
     * Taken from the ID extra and passed unchanged to every loadSupplierBaskets call.
     */
    private String docId;
    /**
     * Null until a type is chosen in the popup, so the first load sends no basket type filter.
     */
    private String basketTypeId;
    private SupplierBasketPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_basket_doc;
    }

    @Override
    protected void onPrepareData() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        docId = getIntent().getStringExtra("ID");
        presenter = new SupplierBasketPresenter(this, this);
        reloadData();
    }

    @Override
    protected void setupListeners() {
        // The adapter shares extraList, the same list that getDetailData indexes by position.
        setAdapter2(new SupplyBasketFxDocAdapter(this, extraList));
    }

    @Override
    protected void requestData() {
        presenter.loadSupplierBaskets(page, docId, basketTypeId, refreshing, loadingMore);
    }

    @Override
    protected void getDetailData(int position) {
        // A row's data can be a SupplyOrder or a BasketItem. Each gives an id, a supply id and a
        // document type, but the id comes from different getters.
        MultiItem multiItem = extraList.get(position);
        String customId = null;
        String supplyId = null;
        // If the data is neither type, type stays NONE and the else branch opens the basket detail
        // with a null customId.
        BillType type = BillType.NONE;
        Object data = multiItem.getData();
        if (data instanceof SupplyOrder) {
            SupplyOrder customerOrder = (SupplyOrder) data;
            customId = customerOrder.getId();
            supplyId = customerOrder.getSupplyId();
            type = BillType.of(customerOrder.getDocumentType());
        } else if (data instanceof BasketItem) {
            BasketItem basketItem = (BasketItem) data;
            customId = basketItem.getBasketId();
            supplyId = basketItem.getSupplyId();
            type = BillType.of(basketItem.getDocumentType());
        }
        // JHSY and JTTY documents open the supply document detail keyed by supplyId, with
        // IS_SHOW_ANTI false. Every other type opens the basket document detail keyed by customId.
        boolean netDocument = type == BillType.JHSY || type == BillType.JTTY;
        if (netDocument) {
            String[] names = {"ID", "IS_SHOW_ANTI"};
            Object[] objs = {supplyId, false};
            ActivityNavigator.startActivityWithExtras(this, SupplyDocNetDetailActivity.class, names, objs, false);
        } else {
            String[] extras = {"ID", "SKIP_MODE"};
            // SKIP_MODE is sent as an ordinal, so reordering DetailTarget changes what the
            // receiving screen reads.
            Object[] values = {customId, DetailTarget.SUPPLY_BASKET_DOC_TO_DETAIL.ordinal()};
            ActivityNavigator.startActivityWithExtras(this, SupplyBasketDocNetDetailActivity.class, extras, values, false);
        }
    }

    @Override
    protected void init() {
        super.init();
        binding.toolbar.setTitleText("供商押筐");
        // The right-pointing arrow marks the popup as closed; the popup callbacks below switch it
        // to a down arrow while it is shown and back on dismiss.
        binding.toolbar.getTitleEndTv().setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.drawable.ic_arrow_right_thin, 0);
        binding.toolbar.setTitleEndTvClick(v -> {
            new XPopup.Builder(this)
                    .hasShadowBg(false)
                    .atView(binding.toolbar.getTitleEndTv())
                    .popupAnimation(PopupAnimation.ScaleAlphaFromRightTop)
                    .setPopupCallback(new com.lxj.xpopup.interfaces.SimpleCallback() {
                        @Override
                        public void onShow(BasePopupView popupView) {
                            binding.toolbar.getTitleEndTv().setCompoundDrawablesWithIntrinsicBounds(
                                    0, 0, R.drawable.ic_arrow_down_thin, 0);
                        }

                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            binding.toolbar.getTitleEndTv().setCompoundDrawablesWithIntrinsicBounds(
                                    0, 0, R.drawable.ic_arrow_right_thin, 0);
                        }
                    })
                    .asCustom(new BasketTypePopup(this).setCallback(basketType -> {
                        // Choosing a type stores its id for requestData and shows its name in the
                        // toolbar.
                        basketTypeId = basketType.getId();
                        binding.toolbar.setTitleEndTvText(basketType.getBasketTypeName());
                        // The page is reset before reloading, so the filtered list starts from its
                        // first page rather than the page reached under the old filter.
                        page = 1;
                        reloadData();
                    }))
                    .show();
        });
    }

    @Override
    protected void onDataChanged() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData; without it EventBus would keep delivering to,
        // and holding, the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN delivery lets reloadData touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 message) {
        if (message.status == EventType.EVENT_HANDLE_DOC) {
            reloadData();
        }
    }
}
