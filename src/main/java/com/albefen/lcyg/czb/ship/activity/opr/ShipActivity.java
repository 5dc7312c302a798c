/*
 * Shows delivery orders for one selected shipper at a time, with a horizontal shipper strip above
 * a pageable order list. A full load starts with the shipper list: loadShipDocs asks
 * ShipQueryPresenter for shippers, onShippersLoaded settles the selection and calls reloadData,
 * and requestData then asks for sales. That request carries the selected shipper, the state
 * filter, two search keywords, the sort field, the date range and a paging keyword derived in
 * onDataChanged. Order actions go through ShipOperationPresenter, and its success callback
 * restarts the full load. A reassignment uses the shipper picked in a dialog, which comes back
 * through EventBus.
 */
package com.albefen.lcyg.czb.ship.activity.opr;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ship.ShipFile;
import app.ship.ShipOrder;
import app.ship.Shipper;

import shipview.ShipListView2;
import shipview.ShipOperationView;

import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.albefen.lcyg.czb.common.bean.IndexedItem;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.ErrorCode;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.ShipStatus;
import com.albefen.lcyg.czb.common.fragment.CommonNotesDialogFragment;
import com.albefen.lcyg.czb.common.popup.SearchPopup;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.SimpleListDataActivity;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.RefreshHelper;
import com.albefen.lcyg.czb.core.utils.SafeDialogUtils;
import com.albefen.lcyg.czb.core.utils.recyclerview.CenterLinearLayoutManager;
import com.albefen.lcyg.czb.databinding.ActivityShipBinding;
import com.albefen.lcyg.czb.main.MainActivity;
import com.albefen.lcyg.czb.sale.fragment.SaleShipperSelectDialogFragment;
import com.albefen.lcyg.czb.ship.activity.info.ShipMiniProgramActivity;
import com.albefen.lcyg.czb.ship.adapter.ShipDocAdapter;
import com.albefen.lcyg.czb.ship.adapter.ShipperHorAdapter;
import com.albefen.lcyg.czb.ship.popup.ShipDocOprPopup;
import com.albefen.lcyg.czb.ship.popup.ShipDocTypePopup;
import com.albefen.lcyg.czb.ship.presenter.ShipOperationPresenter;
import com.albefen.lcyg.czb.ship.presenter.ShipQueryPresenter;
import com.albefen.lcyg.fbj.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.aspectj.lang.JoinPoint;

/**
 * Implements both presenter callback views, so both presenters report their results back to this
 * activity.
 */
public class ShipActivity extends SimpleListDataActivity<ShipOrder, ShipDocAdapter, ActivityShipBinding> implements ShipListView2, ShipOperationView {

    /**
     * Passed to shipperAdapter and refilled in place with clear then addAll rather than
     * reassigned; the field is final.
     */
    private final List<Shipper> shippers = new ArrayList<>();

    private ShipperHorAdapter shipperAdapter;
    private ShipQueryPresenter listPresenter;
    private ShipOperationPresenter operationPresenter;

    private ShipOrder selectedDoc;                                                  // 当前选择的出货单据
    private String selectedShipperId;                                               // 当前选择的送货工ID
    private String vipSearchKeyword;                                                // 搜索关键字
    private String saleCodeSearchKeyword;

    /**
     * Status code held as a string and parsed back with Integer.valueOf in onDataChanged. It
     * starts at ASSIGN and is replaced by the hint of the tapped filter option, so each option's
     * hint must be a numeric ShipStatus code.
     */
    private String shipState = String.valueOf(ShipStatus.ASSIGN.code());

    /**
     * Linear search that returns the first shipper whose id equals shipperId, together with its
     * position. It returns null when the list is empty or nothing matches, and a null id matches
     * only a shipper whose id is also null. Example: ids [A, B, C] searched for B give index 1.
     */
    private IndexedItem<Shipper> findShipperIndex(String shipperId) {
        if (shippers == null || shippers.isEmpty()) {
            return null;
        }
        for (int i = 0; i < shippers.size(); i++) {
            Shipper shipper = shippers.get(i);
            if (Objects.equals(shipper.getId(), shipperId)) {
                return new IndexedItem<>(i, shipper);
            }
        }
        return null;
    }

    /**
     * Sort field sent with each sales request; the filter popup sets it per status option, and it
     * starts as createdTime to match the initial ASSIGN state.
     */
    private String orderField = "createdTime";

    /**
     * Builds the horizontal shipper strip. A tap on the shipper already selected does nothing.
     * Otherwise the strip scrolls to the tapped shipper, the selection is highlighted and the
     * order list restarts at page 1 as a non-refresh load.
     */
    private void initShipperAdapter() {
        shipperAdapter = new ShipperHorAdapter(this, shippers);
        shipperAdapter.bindToRecyclerView(binding.shipperRecyclerView);
        shipperAdapter.setOnItemClickListener((adapter, view, position) -> {
            Shipper shipper = shippers.get(position);
            if (Objects.equals(shipper.getId(), selectedShipperId)) return;
            binding.shipperRecyclerView.smoothScrollToPosition(position);
            selectedShipperId = shipper.getId();
            shipperAdapter.setSelectedShipperId(selectedShipperId);
            shipperAdapter.notifyDataSetChanged();
            page = 1;
            refreshing = false;
            reloadData();
        });
    }

    /**
     * Clears the date range before anything is requested and registers for the shipper-selection
     * event. Both presenters are created before the first loadShipDocs, which needs listPresenter.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        binding.timeStartTv.setText("");
        binding.timeEndTv.setText("");

        startDate = null;
        endDate = null;

        EventBus.getDefault().register(this);
        listPresenter = new ShipQueryPresenter(this, this);
        operationPresenter = new ShipOperationPresenter(this, this);

        loadShipDocs();
    }

    /**
     * Two sync error codes get a dialog that cannot be cancelled; its OK button restarts the full
     * load. Every other response is left to the base class.
     */
    @Override
    public void onItemRemoved(ApiResponse response) {
        ErrorCode errorCode = ErrorCode.of(response.getCode());
        if (errorCode == ErrorCode.SYNC_OUT_STATE_ERROR || errorCode == ErrorCode.SYNC_OUT_RETRY_ERROR) {
            new MaterialDialog.Builder(this).title("系统提示")
                    .content("操作失败 请重新操作")
                    .positiveText("确定").onPositive((dialog, which) -> loadShipDocs())
                    .cancelable(false).build().show();
        } else {
            super.onItemRemoved(response);
        }
    }

    @Override
    protected void getDetailData(int position) {
    }

    /**
     * Derives the paging keyword from the last loaded order, using the field that fits the current
     * state. ASSIGN uses the sale's creation timestamp, COMPLETE the formatted completion time and
     * REJECTED the formatted modification time. Any other state keeps the previous keyword, and an
     * empty list clears it.
     */
    @Override
    protected void onDataChanged() {
        if (dataList.isEmpty()) {
            keyword = null;
            return;
        }
        ShipOrder lastOrder = dataList.get(dataList.size() - 1);
        ShipStatus status = ShipStatus.of(Integer.valueOf(shipState));
        switch (status) {
            case ASSIGN:
                keyword = lastOrder.getSale().getCreatedTimestamp().toString();
                break;
            case COMPLETE:
                keyword = DateUtils.formatDate(DateUtils.toDate(lastOrder.getCompleteTime()));
                break;
            case REJECTED:
                keyword = DateUtils.formatDate(DateUtils.toDate(lastOrder.getModifiedTime()));
                break;
        }
    }

    /**
     * Builds the shipper strip and the order adapter over extraList, then routes taps on the child
     * views of each order row.
     */
    @Override
    protected void setupListeners() {
        initShipperAdapter();
        setAdapter2(new ShipDocAdapter(this, extraList));
        adapter.setOnItemChildClickListener((adapter1, view1, position) -> {
            MultiItem multiItem = extraList.get(position);
            Object object = multiItem.getData();
            // Rows whose data is not a ShipOrder are ignored.
            if (!(object instanceof ShipOrder)) return;
            // Kept in a field because the popup actions, the confirmation dialogs and the later
            // shipper-selection event all act on this order after this handler returns.
            selectedDoc = (ShipOrder) multiItem.getData();
            int viewId = view1.getId();
            switch (viewId) {
                case R.id.more_iv:
                    // Each action in the more popup asks for confirmation first and then passes
                    // the order id, sale id and current shipper id to the operation presenter.
                    ShipDocOprPopup.show(this, view1, selectedDoc, v -> {
                        int vId = v.getId();
                        switch (vId) {
                            case R.id.doc_type_tv0:
                                new MaterialDialog.Builder(this).title("系统提示")
                                        .content("确认撤回送货?")
                                        .positiveText("确定")
                                        .onPositive((dialog, which) -> operationPresenter.completeShipGet(selectedDoc.getId(), selectedDoc.getSaleId(), selectedDoc.getShipperId()))
                                        .negativeText("取消").show();
                                break;
                            case R.id.doc_type_tv1:
                                new MaterialDialog.Builder(this).title("系统提示")
                                        .content("确认作废送货?")
                                        .positiveText("确定")
                                        .onPositive((dialog, which) -> operationPresenter.assignShip(selectedDoc.getId(), selectedDoc.getSaleId(), selectedDoc.getShipperId()))
                                        .negativeText("取消").show();
                                break;
                            case R.id.doc_type_tv2:
                                // Only opens the picker; the chosen shipper arrives in
                                // onEventMessage, which reassigns selectedDoc.
                                SafeDialogUtils.showActivityDialog(this, SaleShipperSelectDialogFragment.newInstance());
                                break;
                        }
                    });
                    break;
                case R.id.ship_complete_tv:
                    // An order whose state is already COMPLETE is not sent again.
                    if (ShipStatus.of(selectedDoc.getShipState()) == ShipStatus.COMPLETE) {
                        return;
                    }
                    operationPresenter.completeShipPost(selectedDoc.getId(), selectedDoc.getSaleId(), selectedDoc.getShipperId());
                    break;
                case R.id.pic_iv1:
                    // The three picture slots open the viewer on the first, second or third file
                    // of the order.
                    showShipPictures(selectedDoc.getShipFileList(), 0);
                    break;
                case R.id.pic_iv2:
                    showShipPictures(selectedDoc.getShipFileList(), 1);
                    break;
                case R.id.pic_iv3:
                    showShipPictures(selectedDoc.getShipFileList(), 2);
                    break;
            }
        });
    }

    /**
     * Gives the shipper strip a horizontal layout before the base class sets up the main order
     * list.
     */
    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        binding.shipperRecyclerView.setLayoutManager(new CenterLinearLayoutManager(this,
                RecyclerView.HORIZONTAL, false));
        super.initRecyclerView(recyclerView);
    }

    /**
     * Pull to refresh disables load-more, hides the spinner at once, marks the request as a
     * refresh and restarts from the shipper list.
     */
    @Override
    protected void initSwipeRefreshLayout(@NonNull SwipeRefreshLayout swipeRefreshLayout) {
        super.initSwipeRefreshLayout(swipeRefreshLayout);
        binding.pullToRefreshLayout.setOnRefreshListener(() -> {
            if (adapter != null) {
                adapter.setEnableLoadMore(false);
            }
            RefreshHelper.stopRefreshDefault(binding.pullToRefreshLayout);
            refreshing = true;
            loadShipDocs();
        });
    }

    /**
     * A full reload goes through the shipper list first, so orders are requested only after the
     * selection has been checked against the fresh list.
     */
    private void loadShipDocs() {
        listPresenter.loadShippers();
    }

    /**
     * Keeps the previous selection if it is still in the new list and scrolls to it; otherwise it
     * selects the first shipper. Example: B was selected and the new list is [A, C], so A is
     * selected and the strip scrolls to 0. With an empty list the selection becomes null, the
     * spinner is turned off and no order request is made.
     */
    @Override
    public void onShippersLoaded(List<Shipper> loadedShippers) {
        shippers.clear();
        shippers.addAll(loadedShippers);
        IndexedItem<Shipper> indexedItem = findShipperIndex(selectedShipperId);
        if (indexedItem == null) {
            selectedShipperId = shippers.isEmpty() ? null : shippers.get(0).getId();
            binding.shipperRecyclerView.scrollToPosition(0);
        } else {
            binding.shipperRecyclerView.scrollToPosition(indexedItem.getIndex());
        }
        shipperAdapter.setSelectedShipperId(selectedShipperId);
        shipperAdapter.notifyDataSetChanged();
        if (!shippers.isEmpty()) {
            page = 1;
            reloadData();
        } else {
            binding.pullToRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Sends the whole filter state. Here keyword is the paging value set in onDataChanged, and
     * refreshing and loadingMore are passed as they stand.
     */
    @Override
    protected void requestData() {
        listPresenter.loadSales(selectedShipperId, shipState, vipSearchKeyword, saleCodeSearchKeyword,
                orderField, startDate, endDate, keyword, refreshing, loadingMore);
    }

    /**
     * Any successful order operation restarts the full load, so both the shipper strip and the
     * order list are fetched again.
     */
    @Override
    public void onOperationSucceeded() {
        loadShipDocs();
    }

    /**
     * Adds the status filter, labelled for the initial ASSIGN state, and opens ShipDocTypePopup
     * under it. The arrow on the label points down while the popup is open and right once it
     * closes.
     */
    @Override
    protected void init() {
        super.init();

        binding.filterLeftLayout.setVisibility(View.VISIBLE);
        binding.filterLeftTv.setText("待送货");

        binding.filterLeftLayout.setOnClickListener(view -> {
            new XPopup.Builder(this)
                    .hasShadowBg(Boolean.FALSE)
                    .atView(binding.filterLeftLayout)
                    .popupAnimation(com.lxj.xpopup.enums.PopupAnimation.ScaleAlphaFromLeftTop)
                    .setPopupCallback(new com.lxj.xpopup.interfaces.SimpleCallback() {
                        @Override
                        public void onShow(BasePopupView popupView) {
                            binding.filterLeftTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_thin, 0);
                        }

                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            binding.filterLeftTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right_thin, 0);
                        }
                    })
                    .asCustom(new ShipDocTypePopup(this).setClickListener(v -> {
                        TextView textView = (TextView) v;

                        // The option's hint holds the status code and its text holds the label
                        // shown on the filter.
                        shipState = textView.getHint().toString();
                        binding.filterLeftTv.setText(textView.getText().toString());

                        int tvId = v.getId();
                        switch (tvId) {
                            // The first option sorts by creation, clears the date range and
                            // reloads from the shipper list.
                            case R.id.doc_type_tv0:
                                orderField = "createdTime";
                                binding.timeStartTv.setText("");
                                binding.timeEndTv.setText("");

                                startDate = null;
                                endDate = null;
                                loadShipDocs();
                                break;
                            // The other two options sort by completion or modification time, call
                            // setDateViews on the two date fields and reload only the order list
                            // for the current shipper.
                            case R.id.doc_type_tv1:
                                orderField = "completeTime";
                                setDateViews(binding.timeStartTv, binding.timeEndTv);
                                reloadData();
                                break;
                            case R.id.doc_type_tv2:
                                orderField = "m.modifiedTime";
                                setDateViews(binding.timeStartTv, binding.timeEndTv);
                                reloadData();
                                break;
                        }
                    })).show();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ship;
    }

    @Override
    public void onDestroy() {
        // Unregisters from EventBus, matching the register call in initData.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus接收返回数据事件的方法
     *
     * @param result 返回数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 result) {
        // Only the shipper-selection event is handled. It moves the order last tapped in the list
        // from its current shipper to the chosen one, and it is dropped when either the shipper or
        // the order is missing.
        if (result.status == EventType.EVENT_SELECT_SHIPPER) {
            Shipper shipper = (Shipper) result.data;
            if (shipper == null) return;
            if (selectedDoc == null) return;
            operationPresenter.reassignShip(selectedDoc.getId(), selectedDoc.getSaleId(),
                    selectedDoc.getShipperId(), shipper.getId());
        }
    }

    @Override
    protected void onPrepareData() {
    }

    /**
     * Opens a viewer at the given index over every picture of the order. Each URL has every
     * occurrence of thumb_ removed, so a path like a/thumb_1.jpg loads a/1.jpg, and a failed load
     * shows the network error drawable.
     */
    private void showShipPictures(List<ShipFile> shipFiles, int position) {
        // 获取图片地址
        List<Object> urlList = new ArrayList<>();
        for (ShipFile shipFile : shipFiles) {
            String url = shipFile.getShipFileUrl();
            if (url.contains("thumb_")) {
                url = url.replace("thumb_", "");
            }
            urlList.add(url);
        }
        new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .asImageViewer(null, position, urlList,
                        false, false, Color.parseColor("#f1f1f1"), -1, 0,
                        false, Color.BLACK, null, new com.lxj.xpopup.util.SmartGlideImageLoader(R.drawable.ic_net_error), null)
                .show();
    }

    /**
     * The two search buttons act as toggles. With a keyword set, a tap clears it, reloads and
     * restores the search icon. Otherwise a search popup opens, and a non-empty result is stored,
     * the list reloads and the icon switches to the clear icon.
     */
    @OnClick({R.id.back_btn, R.id.title_text_tv, R.id.mini_program_iv, R.id.vip_search_tv, R.id.sale_code_search_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_text_tv:
                SafeDialogUtils.showActivityDialog(this, CommonNotesDialogFragment.newInstance(
                        "●送货工未绑定【送货工】小程序，职员送货列表上确认【送货已完成】\n●送货工已绑定【送货工】小程序，送货工微信小程序上确认【送货已完成】"));
                break;
            case R.id.mini_program_iv:
                ActivityNavigator.startActivity(this, ShipMiniProgramActivity.class, false);
                break;
            case R.id.back_btn:
                // Back returns to MainActivity through startActivityClearTop rather than by
                // finishing this screen.
                ActivityNavigator.startActivityClearTop(this, MainActivity.class);
                break;
            case R.id.vip_search_tv:
                if (!TextUtils.isEmpty(vipSearchKeyword)) {
                    vipSearchKeyword = null;
                    reloadData();
                    binding.vipSearchTv.setCompoundDrawablesRelative(null, null, getResources().getDrawable(R.drawable.ic_search), null);
                } else {
                    // Inside this callback, keyword is the text entered in the popup, not the
                    // inherited paging keyword field.
                    SearchPopup.showWithResultListener(this, SearchPopup.SearchType.SALE_DOC, vipSearchKeyword, null, keyword -> {
                        if (TextUtils.isEmpty(keyword)) return;
                        vipSearchKeyword = keyword;
                        reloadData();
                        binding.vipSearchTv.setCompoundDrawablesRelative(null, null, getResources().getDrawable(R.drawable.ic_search_clear), null);
                    });
                }
                break;
            case R.id.sale_code_search_tv:
                if (!TextUtils.isEmpty(saleCodeSearchKeyword)) {
                    saleCodeSearchKeyword = null;
                    reloadData();
                    binding.saleCodeSearchTv.setCompoundDrawablesRelative(null, null, getResources().getDrawable(R.drawable.ic_search), null);
                } else {
                    SearchPopup.showWithResultListener(this, SearchPopup.SearchType.SALE_CODE, saleCodeSearchKeyword, null, keyword -> {
                        if (TextUtils.isEmpty(keyword)) return;
                        saleCodeSearchKeyword = keyword;
                        reloadData();
                        binding.saleCodeSearchTv.setCompoundDrawablesRelative(null, null, getResources().getDrawable(R.drawable.ic_search_clear), null);
                    });
                }
                break;
        }
    }

    /**
     * Static entry that forwards the click to onViewClicked on the given activity.
     */
    static final void onViewClicked_aroundBody0(ShipActivity activity, View view, JoinPoint joinPoint) {
        activity.onViewClicked(view);
    }
}
