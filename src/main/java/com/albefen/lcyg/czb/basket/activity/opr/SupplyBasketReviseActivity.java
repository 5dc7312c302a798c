/*
 * Edits an existing supply document's basket lines, payment mode and remark, then submits the
 * revision through a presenter. initData makes every line's count and money positive, puts the
 * same items into basketList (the adapter's data) and basketMap (keyed by basket type id), and
 * fills the form. It needs the adapter, header and footer that init builds, so init must run
 * first. The multi-select screen's result rebuilds both collections. EventBus events keep
 * totalMoney and the edited row position current. On submit the lines are validated and negated
 * for GSTY; on success the saved document is reloaded, printed and the screen exits.
 */
package com.albefen.lcyg.czb.basket.activity.opr;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.basket.activity.info.BasketTypeMultiSelectActivity;
import com.albefen.lcyg.czb.basket.adapter.BasketAdapter;
import com.albefen.lcyg.czb.basket.bean.BasketType;
import com.albefen.lcyg.czb.basket.bean.BasketTypeInDB;
import com.albefen.lcyg.czb.basket.bean.BasketItem;
import com.albefen.lcyg.czb.basket.presenter.SupplyBasketPresenter2;
import com.albefen.lcyg.czb.common.bean.PayRecord;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.DetailTarget;
import com.albefen.lcyg.czb.common.enums.DocumentMode;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.PayType;
import com.albefen.lcyg.czb.common.enums.PermissionType;
import com.albefen.lcyg.czb.common.enums.ErrorCode;
import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.utils.PermissionChecker;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.core.utils.recyclerview.RecyclerViewItemDecoration;
import com.albefen.lcyg.czb.core.utils.ActivityKeyboardHelper;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.databinding.ActivityBasketReviseBinding;
import com.albefen.lcyg.czb.databinding.ItemBasketFooterBinding;
import com.albefen.lcyg.czb.supplier.bean.Supplier;
import com.albefen.lcyg.czb.supply.bean.SupplyOrder;
import com.albefen.lcyg.fbj.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.supplier.SupplierCache;
import recycler.RecyclerViewHelper;
import print.PrintManager;
import app.basket.BasketTypeInDbRepository;
import app.view.SupplyMessageView;
import app.view.SupplyView;
import org.aspectj.lang.JoinPoint;

/**
 * 供应单据的筐明细与支付方式修改
 */
public class SupplyBasketReviseActivity extends BaseActivity<ActivityBasketReviseBinding> implements SupplyMessageView, SupplyView {

    /**
     * 单据类型是否为 GSTY
     */
    private boolean isGsty = false;

    /**
     * The adapter's own data list, so any change must be followed by an adapter notify and
     * calcTotal.
     */
    private final List<BasketItem> basketList = new ArrayList<>();

    /**
     * Holds the same BasketItem objects as basketList. Insertion order is kept, so rebuilding
     * basketList from its values preserves the displayed order; deletes must remove from both.
     */
    private final Map<String, BasketItem> basketMap = new LinkedHashMap<>();

    private ActivityKeyboardHelper keyboardHelper;

    /**
     * Sum of the positive line amounts; it becomes negative only in the pay record built for GSTY.
     */
    private double totalMoney;

    private BasketAdapter adapter;

    private SupplyBasketPresenter2 supplyPresenter;

    private com.albefen.lcyg.czb.basket.presenter.SupplyBasketPresenter basketPresenter;

    private Supplier supplier;

    /**
     * Kept from the update callback until the reloaded document is printed in showSupply.
     */
    private String reviseReason;

    private SupplyOrder supplyDocument;

    /**
     * Screen to return to after success or a sync error, read as an ordinal from the SKIP_MODE
     * extra.
     */
    private DetailTarget skipMode;

    /**
     * Blocks a second submit from the keyboard OK button. It is cleared in validation failure,
     * showSupplyMessage, onItemRemoved, onMessage and onLoadingCancelled.
     */
    private boolean submitting = false;

    private BillType documentType;

    /**
     * Package-visible so RemarkClickListener can restyle commentTv.
     */
    ItemBasketFooterBinding footerBinding;

    private View headerView;

    /**
     * Written by RemarkClickListener's dialog and sent as the document description.
     */
    String remark;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_basket_revise;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // Registered before the early returns below, so the unregister in onDestroy stays balanced
        // even when the document or supplier is missing.
        EventBus.getDefault().register(this);

        skipMode = DetailTarget.of(this.getIntent().getIntExtra("SKIP_MODE", DetailTarget.BASKET_DOC_TO_DETAIL.ordinal()));
        supplyDocument = (SupplyOrder) getIntent().getSerializableExtra("SUPPLY");
        // With no document the screen shows the error dialog and returns before the presenters are
        // created.
        if (Objects.isNull(supplyDocument)) {
            CommonUtils.showDataErrorDialog(this);
            return;
        }

        this.documentType = BillType.of(this.supplyDocument.getDocumentType());
        isGsty = documentType == BillType.GSTY;
        binding.toolbar.setTitleText(documentType.getShortDesc());
        binding.toolbar.setTitleEndTvText("添加" + this.documentType.getShortDesc());
        binding.toolbar.getTitleEndTv().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right_thin, 0);

        supplier = SupplierCache.getInstance().findById(supplyDocument.getSupplierId());
        if (Objects.isNull(supplier)) {
            CommonUtils.showDataErrorDialog(this);
            return;
        }
        // For GSTY with any supplier code other than "0000", the money of each SZ or YE pay record
        // is added to the cached supplier's balance. For example, a balance of 100 with an SZ
        // record of -30 becomes 70.
        if(isGsty && !"0000".equals(supplier.getSupplierCode())) {
            for (PayRecord payRecord : this.supplyDocument.getPayList()) {
                PayType payType = PayType.valueOf(payRecord.getPayMode());
                if(payType == PayType.SZ || payType == PayType.YE) {
                    supplier.setAccountBalance(MoneyUtils.add(supplier.getAccountBalance(), payRecord.getMoney()));
                }
            }
        }
        // GSTY 单据提交时数量金额为负数、这里取绝对值
        supplyDocument.getBasketItemList().forEach(b -> {
            // Applied to every document type, so a count of -5 becomes 5; submitRevise negates
            // again only for GSTY.
            b.setBasketCount(Math.abs(b.getBasketCount()));
            b.setBasketMoney(Math.abs(b.getBasketMoney()));
        });
        // The list and the map share item objects, so values edited in the adapter are also seen
        // through basketMap.
        this.basketList.clear();
        this.basketList.addAll(supplyDocument.getBasketItemList());

        this.basketList.forEach(b -> {
            b.setChoice(true);
            this.basketMap.put(b.getBasketTypeId(), b);
        });
        // Header and footer are cleared first so they are never added twice, then attached only
        // when there are lines.
        adapter.removeAllHeaderView();
        adapter.removeAllFooterView();
        if (!this.basketList.isEmpty()) {
            adapter.addHeaderView(this.headerView);
            adapter.addFooterView(footerBinding.getRoot());
        }
        adapter.notifyDataSetChanged();

        // Computed before the presenters exist so the total matches the loaded lines.
        calcTotal();

        supplyPresenter = new SupplyBasketPresenter2(this, this);
        basketPresenter = new com.albefen.lcyg.czb.basket.presenter.SupplyBasketPresenter(this, this);

        // fillDocument replaces the title set above with the revise-suffixed one and selects the
        // pay radio.
        this.fillDocument();
    }

    @Override
    protected void init() {

        // Sends the current lines, type name and supplier with code 115; onActivityResult matches
        // 115 against the result code.
        binding.toolbar.setTitleEndTvClick(v -> {
            String[] keys = {"DATA", "DOCUMENT_TYPE", "SUPPLIER"};
            Object[] values = {basketList, documentType.name(), supplier};
            ActivityNavigator.startActivityForResultWithExtras(this, BasketTypeMultiSelectActivity.class, keys, values, false, 115);
        });

        keyboardHelper = new ActivityKeyboardHelper(this, false);
        keyboardHelper.init();
        keyboardHelper.hide();
        // The keyboard's OK key is the submit trigger. submitting is set before validation so
        // repeat taps are ignored, and it is cleared again if validation fails.
        keyboardHelper.setOnOkClick(() -> {
            if (submitting) {
                return;
            }
            submitting = true;
            if (!validateData()) {
                submitting = false;
                return;
            }
            this.submitRevise();
        });

        // Takes the checked radio's hint text as the pay mode string, in the same form as the
        // PayType names used in fillDocument.
        binding.radioGroup.setOnCheckedChangeListener((radioGroup, checkId) -> payMode = ((RadioButton) this.findViewById(checkId)).getHint().toString());

        LinearLayoutManager manager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(manager);
        binding.recyclerView.addItemDecoration(new RecyclerViewItemDecoration(this, android.widget.LinearLayout.VERTICAL));
        RecyclerViewHelper.configure(binding.recyclerView);
        // Hides the keyboard once the row being edited (scrollPosition, set via EventBus) leaves
        // the view. For example, editing row 3 and scrolling down until row 4 is first visible
        // hides it. Scrolling up hides it once the first visible position plus the visible count
        // falls below 3.
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = manager.getChildCount();
                int firstVisibleItemPosition = manager.findFirstVisibleItemPosition();

                if ((dy > 0 && firstVisibleItemPosition > scrollPosition)) {
                    keyboardHelper.hide();
                } else if (dy < 0 && ((firstVisibleItemPosition + visibleItemCount) < scrollPosition)) {
                    keyboardHelper.hide();
                }
            }
        });

        // Runs after keyboardHelper exists because the adapter receives it.
        initAdapter();
    }

    private void initAdapter() {

        adapter = new BasketAdapter(this, basketList, keyboardHelper);
        adapter.bindToRecyclerView(binding.recyclerView);
        // position indexes basketList directly. A delete removes the item from the map and the
        // list, recomputes the total, and drops the header and footer once no lines remain.
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            BasketItem item = basketList.get(position);
            if (view.getId() == R.id.delete_btn) {
                basketMap.remove(item.getBasketTypeId());
                baseQuickAdapter.remove(position);
                baseQuickAdapter.notifyDataSetChanged();
                calcTotal();
                if (basketList.isEmpty()) {
                    adapter.removeAllHeaderView();
                    adapter.removeAllFooterView();
                }
            }
        });
        // Inflated once here and re-attached by initData, onActivityResult and the delete path.
        this.headerView = LayoutInflater.from(this).inflate(R.layout.item_basket_header, binding.recyclerView, false);
        footerBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.item_basket_footer, binding.recyclerView, false);
        footerBinding.commentTv.setOnClickListener(new RemarkClickListener(this));
    }

    /**
     * Only toggles the SZ radio. It is enabled when a supplier exists, the SUPPLIER_SQ permission
     * check passes and the supplier code is not "0000".
     */
    private void updateSaveButton() {
        if (!Objects.isNull(supplier) && PermissionChecker.checkPermission(false, PermissionType.SUPPLIER_SQ)) {
            binding.radioSz.setEnabled(!"0000".equals(supplier.getSupplierCode()));
        } else {
            binding.radioSz.setEnabled(false);
        }
    }

    /**
     * Sets payMode from the document before checking a radio, so pay types without a case in the
     * switch still keep their own name. PayType.valueOf throws IllegalArgumentException for a
     * string that is not a constant name.
     */
    private void fillDocument() {

        BillType documentType = BillType.of(supplyDocument.getDocumentType());
        isGsty = documentType == BillType.GSTY;
        binding.toolbar.setTitleText(documentType.getShortDesc() + "修改");
        binding.toolbar.setTitleEndTvText("添加" + documentType.getShortDesc());
        binding.toolbar.getTitleEndTv().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right_thin, 0);

        binding.selectTv.setText(supplyDocument.getSupplierName());

        PayType payType = PayType.valueOf(supplyDocument.getPayModes());
        payMode = payType.name();
        switch (payType) {
            case ZFB:
                binding.radioGroup.check(R.id.radio_ali);
                break;
            case WZF:
                binding.radioGroup.check(R.id.radio_wx);
                break;
            case SZ:
                binding.radioGroup.check(R.id.radio_sz);
                break;
            case YLK:
                binding.radioGroup.check(R.id.radio_union);
                break;
            case XJ:
                binding.radioGroup.check(R.id.radio_xj);
                break;
            default:
                break;
        }
        // The remark starts as the document's description, so saving without opening the dialog
        // keeps it.
        this.remark = this.supplyDocument.getDescription();
        CommonUtils.applyArrowStyle(this, this.remark, footerBinding.commentTv);
        this.updateSaveButton();
    }

    /**
     * Rebuilt from zero over basketList on each call, so an empty list gives 0.
     */
    private void calcTotal() {
        this.totalMoney = 0d;
        for (BasketItem item : basketList) {
            this.totalMoney = MoneyUtils.add(this.totalMoney, item.getBasketMoney());
        }
    }

    /**
     * For GSTY the sent counts and amounts are negated, so 5 baskets worth 60 go out as -5 and
     * -60, and the pay record carries -totalMoney.
     */
    private void submitRevise() {

        List<BasketItem> basketItemList = JsonUtils.objectToList(basketList, BasketItem.class);
        if (isGsty) {
            basketItemList.forEach(b -> {
                b.setBasketCount(-b.getBasketCount());
                b.setBasketMoney(-b.getBasketMoney());
            });
        }

        // Only the id, type, supplier, lines, pay mode and description are set. Any type other
        // than GSTY is sent as GSSY.
        SupplyOrder dataSubmit = new SupplyOrder();
        dataSubmit.setId(supplyDocument.getId());
        dataSubmit.setDocumentType(isGsty ? BillType.GSTY.name() : BillType.GSSY.name());
        dataSubmit.setSupplierId(supplyDocument.getSupplierId());
        dataSubmit.setBasketItemList(basketItemList);
        dataSubmit.setPayModes(payMode);
        dataSubmit.setDescription(remark);

        // A single pay record covers the whole total with the chosen mode.
        List<PayRecord> payList = new ArrayList<>();

        PayRecord record = new PayRecord();
        record.setPayMode(payMode);
        record.setMoney(isGsty ? -totalMoney : totalMoney);
        payList.add(record);

        dataSubmit.setPayList(payList);

        // The outcome arrives through the view callbacks showSupplyMessage, onItemRemoved or
        // onMessage.
        supplyPresenter.updateSupplyBasket(dataSubmit);
    }

    /**
     * Checks lines in order and stops at the first problem, scrolling to that row and focusing its
     * field; the total limit is checked only after all lines pass.
     */
    private boolean validateData() {
        if (basketList.isEmpty()) {
            showToast("请添加" + documentType.getShortDesc());
            return false;
        }
        for (int i = 0; i < this.basketList.size(); i++) {
            // Adapter positions include the header rows, so the third line (i = 2) under one
            // header is position 3.
            int finalPosition = i + adapter.getHeaderLayoutCount();
            BasketItem basketItem = basketList.get(i);
            // 数量
            if (Objects.isNull(basketItem.getBasketCount())) {
                showToast("请填写数量");
                binding.recyclerView.scrollToPosition(finalPosition);
                // Posted so the focus runs after the scroll has laid out the row;
                // getViewByPosition can still return null if the row is not bound.
                handler.post(() -> {
                    EditText countEt = (EditText) adapter.getViewByPosition(finalPosition, R.id.count_et);
                    if (!Objects.isNull(countEt)) {
                        countEt.requestFocus();
                    }
                });
                return false;
            } else if (basketItem.getBasketCount() == 0) {
                showToast("数量不能为0");
                binding.recyclerView.scrollToPosition(finalPosition);
                handler.post(() -> {
                    EditText countEt = (EditText) adapter.getViewByPosition(finalPosition, R.id.count_et);
                    if (!Objects.isNull(countEt)) {
                        countEt.requestFocus();
                    }
                });
                return false;
            }
            //单价
            if (Objects.isNull(basketItem.getUnitBasketPrice())) {
                showToast("请填写单价");
                binding.recyclerView.scrollToPosition(finalPosition);
                handler.post(() -> {
                    EditText priceEt = (EditText) adapter.getViewByPosition(finalPosition, R.id.price_et);
                    if (!Objects.isNull(priceEt)) {
                        priceEt.requestFocus();
                    }
                });
                return false;
            }
        }

        // Applies to the positive total, so 10000000.00 is rejected and 9999999.99 passes.
        if (this.totalMoney > 9999999.99) {
            showToast("数值过大，请分步操作！");
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Compares the result code, not the request code, with 115, so the select screen must
        // return 115 for anything to change.
        if (resultCode == 115) {
            List<BasketType> basketTypeList = (List<BasketType>) data.getSerializableExtra("BASKET_TYPE");
            if (Objects.isNull(basketTypeList)) {
                return;
            }
            // Works by mark and sweep: all lines are unmarked, selected types are re-marked or
            // created, and unmarked lines are removed. Existing lines keep their edited count and
            // price. New lines take the unit price from the local basket-type store when one is
            // found. With lines A and B and a selection of B and C, the result is B unchanged
            // followed by a new C.
            this.basketMap.values().forEach(basketItem -> basketItem.setChoice(false));
            for (BasketType basketType : basketTypeList) {
                BasketItem item = this.basketMap.get(basketType.getId());
                if (Objects.isNull(item)) {
                    item = new BasketItem();
                    item.setBasketTypeId(basketType.getId());
                    item.setBasketTypeName(basketType.getBasketTypeName());
                    item.setBasketTypeCode(basketType.getBasketTypeCode());
                    BasketTypeInDB basketInDb = BasketTypeInDbRepository.getInstance().findById(basketType.getId());
                    if (!Objects.isNull(basketInDb)) {
                        item.setUnitBasketPrice(basketInDb.getBasketUnitPrice());
                    }
                }
                item.setChoice(true);
                this.basketMap.put(basketType.getId(), item);
            }
            // Removing through the iterator avoids ConcurrentModificationException while sweeping
            // the map values.
            Iterator<BasketItem> iterator = this.basketMap.values().iterator();
            while (iterator.hasNext()) {
                if (!iterator.next().isChoice()) {
                    iterator.remove();
                }
            }
            this.basketList.clear();
            // The list is refilled from the map's insertion order, then header, footer and total
            // are refreshed as in initData.
            this.basketList.addAll(this.basketMap.values());
            adapter.removeAllHeaderView();
            adapter.removeAllFooterView();
            if (!this.basketList.isEmpty()) {
                adapter.addHeaderView(this.headerView);
                adapter.addFooterView(footerBinding.getRoot());
            }
            adapter.notifyDataSetChanged();

            this.calcTotal();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call at the start of initData.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventType eventType) {
        // Other event types are ignored.
        if (eventType == EventType.EVENT_CHANGE_PRODUCT_COUNT) {
            this.calcTotal();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 result) {
        // result.code carries the row position that the scroll listener compares against.
        if (result.status == EventType.EVENT_CURRENT_RECYCLE_VIEW_POSITION) {
            scrollPosition = result.code;
        }
    }

    private int scrollPosition = 0;

    @Override
    public void showSupplyResult(SupplyOrder supply, String reviseReason) {

    }

    /**
     * The update was accepted: the revise reason is kept for printing and the saved document is
     * reloaded by id.
     */
    @Override
    public void showSupplyMessage(SupplyOrder supply, String reviseReason) {
        submitting = false;
        this.reviseReason = reviseReason;
        this.basketPresenter.loadSupplyBasket(supply.getId());
    }

    @Override
    public void showSupply(SupplyOrder supply) {
        // Broadcasts the document, prints it in REVISE mode with the kept reason, then opens
        // skipMode's screen with clear-top.
        EventBus.getDefault().post(new Result2(EventType.EVENT_HANDLE_DOC, supply));
        PrintManager.getInstance().print(supply, this.reviseReason, DocumentMode.REVISE);

        ActivityNavigator.startActivityClearTop(this, skipMode.getClazz());
    }

    @Override
    public void onItemRemoved(ApiResponse response) {
        submitting = false;
        ErrorCode errorCode = ErrorCode.of(response.getCode());
        // For the three sync-out codes a non-cancelable dialog leads back to skipMode's screen.
        // When others holds a state, the local document takes it and is broadcast, and the server
        // message is shown. If others or its state is missing, a generic retry message is shown
        // instead. Other codes only show the error and keep the user on this screen.
        if (errorCode == ErrorCode.SYNC_OUT_ERROR || errorCode == ErrorCode.SYNC_OUT_STATE_ERROR || errorCode == ErrorCode.SYNC_OUT_RETRY_ERROR) {
            Map<String, Object> others = response.getOthers();
            if (others == null || others.isEmpty()) {
                new MaterialDialog.Builder(this)
                        .title("系统提示")
                        .content("操作失败 请重新操作")
                        .positiveText("确定")
                        .onPositive((dialog, which) -> ActivityNavigator.startActivityClearTop(this, skipMode.getClazz()))
                        .cancelable(false)
                        .build().show();
                return;
            }
            Integer state = (Integer) others.get("state");
            if (null == state) {
                new MaterialDialog.Builder(this)
                        .title("系统提示")
                        .content("操作失败 请重新操作")
                        .positiveText("确定")
                        .onPositive((dialog, which) -> ActivityNavigator.startActivityClearTop(this, skipMode.getClazz()))
                        .cancelable(false)
                        .build().show();
                return;
            }
            supplyDocument.setState(state);
            EventBus.getDefault().post(new Result2(EventType.EVENT_HANDLE_DOC, supplyDocument));
            new MaterialDialog.Builder(this)
                    .title("系统提示")
                    .content(response.getMessage())
                    .positiveText("确定")
                    .onPositive((dialog, which) -> ActivityNavigator.startActivityClearTop(this, skipMode.getClazz()))
                    .cancelable(false)
                    .build().show();
        } else {
            showError(response.getMessage());
        }
    }

    @Override
    public void onMessage(String message) {
        super.onMessage(message);
        // Clearing submitting lets the OK key submit again after a message.
        submitting = false;
    }

    @Override
    protected void onLoadingCancelled() {
        super.onLoadingCancelled();
        // A cancelled loading dialog also re-enables submit.
        submitting = false;
    }

    /**
     * Starts as WZF and is overwritten by fillDocument from the document's pay mode.
     */
    private String payMode = PayType.WZF.name();

    @OnClick({R.id.radio_ali, R.id.radio_union, R.id.radio_xj, R.id.radio_sz})
    @NoFastClick
    public void onRadioViewClicked(View radioView) {
        // Takes the pay mode from the clicked radio's hint, as the radio group listener does.
        payMode = ((RadioButton) radioView).getHint().toString();
    }

    static final void onRadioViewClicked_aroundBody0(SupplyBasketReviseActivity activity, View view, JoinPoint joinPoint) {
        activity.onRadioViewClicked(view);
    }
}
