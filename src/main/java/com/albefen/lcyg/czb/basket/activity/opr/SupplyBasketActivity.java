/*
 * Records a basket deposit with a supplier, or a basket return when the incoming document type is
 * GSTY. The user picks a supplier and basket types on separate pages, whose results arrive through
 * onActivityResult or EventBus. Counts and prices are entered in the list rows, a pay mode is
 * chosen, and the keyboard helper's OK button confirms. Confirmation runs validateData, builds a
 * SupplyOrder in submitDocument and hands it to the second presenter. The view callbacks then
 * clear the submitting flag, keep the request number, and show, print and optionally reset the
 * page, while totalMoney is recomputed from basketItems after every change.
 */
package com.albefen.lcyg.czb.basket.activity.opr;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.basket.activity.info.BasketTypeMultiSelectActivity;
import com.albefen.lcyg.czb.basket.adapter.BasketAdapter;
import com.albefen.lcyg.czb.basket.bean.BasketItem;
import com.albefen.lcyg.czb.basket.bean.BasketType;
import com.albefen.lcyg.czb.basket.bean.BasketTypeInDB;
import com.albefen.lcyg.czb.basket.presenter.SupplyBasketPresenter;
import com.albefen.lcyg.czb.basket.presenter.SupplyBasketPresenter2;
import com.albefen.lcyg.czb.common.bean.PayRecord;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.DocumentMode;
import com.albefen.lcyg.czb.common.enums.ErrorCode;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.PayType;
import com.albefen.lcyg.czb.common.enums.PermissionType;
import com.albefen.lcyg.czb.common.enums.SelectRoute;
import com.albefen.lcyg.czb.common.fragment.InsertDocFragment;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.ActivityKeyboardHelper;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.core.utils.ConfigPrefs;
import com.albefen.lcyg.czb.core.utils.DateGuard;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.PermissionChecker;
import com.albefen.lcyg.czb.core.utils.SafeDialogUtils;
import com.albefen.lcyg.czb.core.utils.recyclerview.RecyclerViewItemDecoration;
import com.albefen.lcyg.czb.databinding.ActivityBasketBinding;
import com.albefen.lcyg.czb.main.MainActivity;
import com.albefen.lcyg.czb.supplier.activity.info.SupplierSelectedActivity;
import com.albefen.lcyg.czb.supplier.bean.Supplier;
import com.albefen.lcyg.czb.supply.bean.SupplyOrder;
import com.albefen.lcyg.fbj.R;

import app.basket.BasketTypeInDbRepository;
import app.view.SupplyMessageView;
import app.view.SupplyView;
import print.PrintManager;
import recycler.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.aspectj.lang.JoinPoint;

/**
 * Implements both view interfaces so that either presenter can report back into the same screen
 * state held in these fields.
 */
public class SupplyBasketActivity extends BaseActivity<ActivityBasketBinding> implements SupplyMessageView, SupplyView {
    /**
     * True only for the GSTY document type; it picks the titles, the selection route, the success
     * text and whether counts and money are negated on submit.
     */
    private boolean returnMode = false;
    private BillType documentType;
    /**
     * Guards against double submission: it is set when OK is pressed and cleared on validation
     * failure, cancelled loading, messages, errors and showSupplyMessage.
     */
    private boolean submitting = false;

    private SupplyBasketPresenter basketPresenter;
    private SupplyBasketPresenter2 supplyPresenter;

    private Supplier supplier;
    private String comment;
    /**
     * Holds the name of a PayType constant or the hint of the checked radio button, and is sent as
     * the order's pay mode and its single pay record's mode.
     */
    private String payMode = PayType.WZF.name();
    /**
     * Always the positive sum of row money; submitDocument negates it for returns.
     */
    private double totalMoney;
    private ActivityKeyboardHelper keyboardHelper;
    /**
     * String form of the supplier's last balance clear time, passed to the insert-date fragment.
     */
    private String balanceClearDate;

    private BasketAdapter adapter;
    /**
     * The list the adapter displays, rebuilt from selectedItems after each type selection so both
     * hold the same rows.
     */
    private final List<BasketItem> basketItems = new ArrayList<>();
    /**
     * Keyed by basket type id; insertion order keeps rows that are already on screen in place when
     * a new selection arrives.
     */
    private final Map<String, BasketItem> selectedItems = new LinkedHashMap<>();//已经选择商品

    private View headerView;
    /**
     * Request number from showSupplyMessage, which showSupply later hands to the printer along
     * with the order.
     */
    private String requestNo;

    /**
     * Adapter position of the row being edited, reported through EventBus and read by the scroll
     * listener.
     */
    private int recyclePosition = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_basket;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registration is paired with the unregister in onDestroy; both subscriber methods run on
        // the main thread.
        EventBus.getDefault().register(this);
        // The caller must pass DOCUMENT_TYPE, since the short description of the result is used
        // for the toolbar titles and the empty-list toast.
        documentType = BillType.of(getIntent().getStringExtra("DOCUMENT_TYPE"));
        returnMode = documentType == BillType.GSTY;
        binding.toolbar.setTitleText(documentType.getShortDesc());
        binding.toolbar.setTitleEndTvText("添加" + documentType.getShortDesc());
        binding.toolbar.getTitleEndTv().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right_thin, 0);

        supplyPresenter = new SupplyBasketPresenter2(this, this);
        basketPresenter = new SupplyBasketPresenter(this, this);
        // With no supplier chosen yet, this leaves the SZ pay option disabled.
        updateConfirmButton();
    }

    @Override
    protected void onLoadingCancelled() {
        super.onLoadingCancelled();
        // Loading was abandoned, so the OK button must be usable again.
        submitting = false;
    }

    @Override
    public void showSupplyResult(SupplyOrder supplyOrder, String string) {

    }

    @Override
    public void onItemRemoved(ApiResponse apiResponse) {
        // A failed call ends the submission so the user can retry.
        submitting = false;
        ErrorCode errorCode = ErrorCode.of(apiResponse.getCode());
        // These three sync-out codes get a modal dialog that cannot be cancelled and whose only
        // button clears the stack back to MainActivity; any other code just shows the message.
        if (errorCode == ErrorCode.SYNC_OUT_ERROR ||
                errorCode == ErrorCode.SYNC_OUT_STATE_ERROR ||
                errorCode == ErrorCode.SYNC_OUT_RETRY_ERROR) {
            new MaterialDialog.Builder(this)
                    .title("系统提示")
                    .content("操作失败 请重新操作")
                    .positiveText("确定")
                    .onPositive((d, w) -> {
                        ActivityNavigator.startActivityClearTop(this, MainActivity.class);
                    })
                    .cancelable(false)
                    .build()
                    .show();
            return;
        }
        showError(apiResponse.getMessage());
    }

    @OnTextChanged(value = 2131297453, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        // The clear button is shown only while the watched text is non-empty.
        binding.clearSelectBtn.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showSupplyMessage(SupplyOrder supplyOrder, String string) {
        submitting = false;
        // Kept for printing once the order comes back through showSupply.
        requestNo = string;
        // Fetches the saved order's basket detail by the id the server returned.
        basketPresenter.loadSupplyBasket(supplyOrder.getId());
    }

    @Override
    public void onMessage(String message) {
        super.onMessage(message);
        submitting = false;
    }

    @Override
    protected void init() {
        TextView tvTitle = binding.toolbar.getTitleTv();
        tvTitle.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.size_dp_3));
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_insert_time, 0);

        binding.supplierTv.setHint("选择供商");
        binding.toolbar.setTitleClick(e -> {
            // The title acts as a toggle: with an insert date set, a tap clears the date and state
            // and restores the title; without one, it needs BD permission before opening the date
            // picker fragment.
            if (!TextUtils.isEmpty(ConfigPrefs.getString3("insertDate"))) {
                ConfigPrefs.remove("insertDate");
                ConfigPrefs.remove("insertState");
                refreshTitle();
            } else {
                if (!PermissionChecker.checkPermissionWithToast(PermissionType.BD)) {
                    return;
                }
                showInsertDocFragment();
            }
        });

        binding.toolbar.setTitleEndTvClick(e -> {
            // Passes the current rows and the supplier along, and uses 115 as the request code;
            // the picker's result code of 115 is what onActivityResult checks.
            ActivityNavigator.startActivityForResultWithExtras(this, BasketTypeMultiSelectActivity.class,
                    new String[]{"DATA", "DOCUMENT_TYPE", "SUPPLIER"},
                    new Object[]{basketItems, documentType.name(), supplier},
                    false, 115);
        });

        // The stored value must be a PayType constant name, because valueOf throws for anything
        // else; when nothing is stored, the WZF default stays.
        if (!TextUtils.isEmpty(ConfigPrefs.getString3("lastSupplyYkPayMode"))) {
            payMode = PayType.valueOf(ConfigPrefs.getString3("lastSupplyYkPayMode")).name();
        }

        // Checks the radio button matching payMode; the default branch leaves the group as it is.
        switch (PayType.valueOf(payMode)) {
            case WZF:
                binding.radioGroup.check(R.id.radio_wx);
                break;
            case ZFB:
                binding.radioGroup.check(R.id.radio_ali);
                break;
            case SZ:
                binding.radioGroup.check(R.id.radio_sz);
                break;
            case XJ:
                binding.radioGroup.check(R.id.radio_xj);
                break;
            case YLK:
                binding.radioGroup.check(R.id.radio_union);
                break;
            default:
                break;
        }

        keyboardHelper = new ActivityKeyboardHelper(this, false);
        keyboardHelper.show();
        keyboardHelper.hide();
        keyboardHelper.setOnOkClick(() -> {
            // Ignores repeated OK taps while a submission is in flight; the flag is cleared again
            // if validation fails.
            if (submitting) {
                return;
            }
            submitting = true;
            if (!validateData()) {
                submitting = false;
                return;
            }
            submitDocument();
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.addItemDecoration(new RecyclerViewItemDecoration(this, RecyclerView.VERTICAL));
        RecyclerViewHelper.attach(binding.recyclerView);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int childCount = linearLayoutManager.getChildCount();
                int firstLastPosition = linearLayoutManager.findFirstVisibleItemPosition();
                // 正在编辑的行滚出可见区域时收起键盘
                if ((dy > 0 && firstLastPosition > recyclePosition)
                        || dy < 0 && (firstLastPosition + childCount) < recyclePosition) {
                    keyboardHelper.hide();
                }
            }
        });
        // payMode takes the checked button's hint text, so that hint is what gets submitted.
        binding.radioGroup.setOnCheckedChangeListener((group, checkedId) ->
                payMode = ((RadioButton) findViewById(checkedId)).getHint().toString());
        initAdapter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选择页面以结果码区分返回来源
        if (resultCode == 115) {
            // A missing list leaves the current rows untouched.
            List<BasketType> basketTypes = (List<BasketType>) data.getSerializableExtra("BASKET_TYPE");
            if (basketTypes == null) {
                return;
            }
            // Mark and sweep: every current row is unmarked, each returned type is re-marked or
            // created, and unmarked rows are then removed. Rows kept this way retain their entered
            // count and price.
            for (BasketItem item : selectedItems.values()) {
                item.setChoice(false);
            }
            for (BasketType basketType : basketTypes) {
                BasketItem item = selectedItems.get(basketType.getId());
                if (item == null) {
                    item = new BasketItem();
                    item.setBasketTypeId(basketType.getId());
                    item.setBasketTypeName(basketType.getBasketTypeName());
                    item.setBasketTypeCode(basketType.getBasketTypeCode());
                    // A new row gets its default unit price from the local basket type table when
                    // the type is found there; otherwise the price stays unset, and validateData
                    // will ask for it.
                    BasketTypeInDB inDB = BasketTypeInDbRepository.getInstance().findById(basketType.getId());
                    if (inDB != null) {
                        item.setUnitBasketPrice(inDB.getBasketUnitPrice());
                    }
                }
                item.setChoice(true);
                selectedItems.put(basketType.getId(), item);
            }
            for (Iterator<BasketItem> iterator = selectedItems.values().iterator(); iterator.hasNext(); ) {
                BasketItem item = iterator.next();
                if (!item.isChoice()) {
                    iterator.remove();
                }
            }

            basketItems.clear();
            basketItems.addAll(selectedItems.values());

            // The header is shown only when at least one row exists, matching the delete handler,
            // which drops it once the list empties.
            adapter.removeAllHeaderView();
            adapter.removeAllFooterView();
            if (!basketItems.isEmpty()) {
                adapter.addHeaderView(headerView);
            }
            adapter.notifyDataSetChanged();
            recalculateTotal();
            return;
        }
        // Result code 106 comes from the supplier selection page and applies the same supplier
        // update as the EventBus path below.
        if (resultCode == 106) {
            Supplier _supplier = (Supplier) data.getSerializableExtra("SUPPLIER");
            if (_supplier == null) {
                return;
            }
            supplier = _supplier;
            binding.supplierTv.setText(_supplier.getSupplierName());
            balanceClearDate = NullSafe.dateToString(supplier.getLastBalanceClearTime());
            // Uses the supplier's last balance clear time to check the current insert date; the
            // returned value is not used here.
            DateGuard.isInsertDateBlocked(this, supplier.getLastBalanceClearTime());
            // A supplier whose code is "0000" forces the WZF pay mode, and updateConfirmButton
            // then keeps SZ disabled for it.
            if ("0000".equals(supplier.getSupplierCode())) {
                payMode = PayType.WZF.name();
                binding.radioGroup.check(R.id.radio_wx);
            }
            updateConfirmButton();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clears the insert date and state so the next screen opened starts without a backfill
        // date.
        ConfigPrefs.remove("insertDate");
        ConfigPrefs.remove("insertState");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventType event) {
        if (event == EventType.EVENT_CHANGE_PRODUCT_COUNT) {
            // Row edits post this event, which keeps totalMoney in step with what the rows show.
            recalculateTotal();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 r) {
        if (r.status == EventType.EVENT_CURRENT_RECYCLE_VIEW_POSITION) {
            recyclePosition = r.code;
        }
        if (r.status == EventType.EVENT_SUPPLIER_ADD_OR_EDIT) {
            // Only supplier events sent for the two basket selection routes are applied; others
            // are ignored.
            if (r.code == SelectRoute.BASKET_TO_SELECT.ordinal() ||
                    r.code == SelectRoute.BASKET_RETURN_TO_SELECT.ordinal()) {
                Supplier _supplier = (Supplier) r.data;
                if (_supplier == null) {
                    return;
                }
                supplier = _supplier;
                binding.supplierTv.setText(_supplier.getSupplierName());
                balanceClearDate = NullSafe.dateToString(supplier.getLastBalanceClearTime());
                DateGuard.isInsertDateBlocked(this, supplier.getLastBalanceClearTime());
                if ("0000".equals(supplier.getSupplierCode())) {
                    payMode = PayType.WZF.name();
                    binding.radioGroup.check(R.id.radio_wx);
                }
                updateConfirmButton();
            }
        }
    }

    @OnClick({2131297356, 2131297355, 2131297351, 2131297354})
    public void onRadioViewClicked(View view) {
        payMode = ((RadioButton) view).getHint().toString();
    }

    /**
     * Forwards to onRadioViewClicked; the join point argument is not used.
     */
    static final void onRadioViewClicked_aroundBody0(SupplyBasketActivity activity, View view, JoinPoint joinPoint) {
        activity.onRadioViewClicked(view);
    }

    @OnClick({2131297451, 2131296571, 2131296587})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clear_select_btn:
                // Clears the supplier without touching the SZ option or the rows already chosen.
                supplier = null;
                binding.supplierTv.setText("");
                break;
            case R.id.select_layout:
                ActivityNavigator.startActivityForResultWithExtras(this, SupplierSelectedActivity.class,
                        new String[]{"SKIP_MODE"}, new Object[]{(returnMode ? SelectRoute.BASKET_RETURN_TO_SELECT : SelectRoute.BASKET_TO_SELECT).ordinal()}, false, 106);
                break;
            case R.id.comment_tv: {
                new MaterialDialog.Builder(this)
                        .title("填写备注")
                        .positiveText("确定")
                        .negativeText("取消")
                        .onNegative((d, w) -> comment = null)
                        .alwaysCallInputCallback()
                        .inputRange(0, 30)
                        .input("备注", comment, (d, sequence) -> {
                            comment = sequence.toString();
                        })
                        .dismissListener(dialog -> CommonUtils.applyArrowStyle(this, comment, binding.commentTv))
                        .build()
                        .show();
            }
            break;
        }
    }

    /**
     * Forwards to onViewClicked; the join point argument is not used.
     */
    static final void onViewClicked_aroundBody2(SupplyBasketActivity activity, View view, JoinPoint joinPoint) {
        activity.onViewClicked(view);
    }

    @Override
    public void showSupply(SupplyOrder supplyOrder) {
        MaterialDialog.Builder dialog = new MaterialDialog.Builder(this)
                .title("系统提示");
        String notice = returnMode ? "退筐成功" : "押筐成功";
        dialog.content(notice)
                .positiveText("确定")
                .onPositive((d, whichButton) -> {
                    // Outside insert mode, confirming goes back to MainActivity; in insert mode
                    // the page is reset so another backfill document can be entered.
                    if (!ConfigPrefs.getBoolean2("insertState", false)) {
                        ActivityNavigator.startActivityClearTop(this, MainActivity.class);
                        return;
                    }
                    resetPage();
                }).cancelable(false).build()
                .show();
        // Printing starts as soon as the dialog is shown, without waiting for the user to confirm
        // it.
        PrintManager.getInstance().printDocument(supplyOrder, requestNo, DocumentMode.NORMAL);
    }

    private void refreshTitle() {
        TextView titleTv = binding.toolbar.getTitleTv();
        // Today's date is the default, so an unset insert date and one equal to today both show
        // the normal title.
        String insertDate = ConfigPrefs.getString2("insertDate", DateUtils.formatNow(DateUtils.DateFormatType.ONLY_DAY));
        // 未设置补单日期时显示常规标题
        if (insertDate.equals(DateUtils.formatNow(DateUtils.DateFormatType.ONLY_DAY))) {
            titleTv.setText(returnMode ? "退筐" : "押筐");
            titleTv.setTextColor(getResources().getColor(R.color.colorWhite));
            titleTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_insert_time, 0);
        } else {
            titleTv.setText("补单" + insertDate);
            titleTv.setTextColor(getResources().getColor(R.color.colorRed));
            // In a backfill, the checked icon appears only while insert state is on; otherwise no
            // icon is shown.
            if (ConfigPrefs.getBoolean2("insertState", false)) {
                titleTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_change_date_checked, 0);
            } else {
                titleTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
    }

    private void updateConfirmButton() {
        // SZ is enabled only when a supplier is chosen, the SUPPLIER_SQ permission check passes
        // and the supplier code is not "0000".
        if (supplier != null && PermissionChecker.checkPermission(false, PermissionType.SUPPLIER_SQ)) {
            binding.radioSz.setEnabled(!"0000".equals(supplier.getSupplierCode()));
            return;
        }
        binding.radioSz.setEnabled(false);
    }

    private void initAdapter() {
        adapter = new BasketAdapter(this, basketItems, keyboardHelper);
        adapter.bindToRecyclerView(binding.recyclerView);
        // The click position indexes basketItems directly; deleting a row also removes it from
        // selectedItems, so a later type selection will not bring it back.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            BasketItem item = basketItems.get(position);
            int id = view.getId();

            switch (id) {
                case R.id.delete_btn:
                    selectedItems.remove(item.getBasketTypeId());
                    adapter.remove(position);
                    adapter.notifyDataSetChanged();
                    recalculateTotal();

                    // Drops the header once the last row is gone, matching the rule used after
                    // selection.
                    if (basketItems.isEmpty()) {
                        this.adapter.removeAllHeaderView();
                        this.adapter.removeAllFooterView();
                    }
                    break;
            }
        });
        // Inflated once and reused whenever rows exist.
        headerView = LayoutInflater.from(this).inflate(R.layout.item_basket_header, binding.recyclerView, false);
    }

    /**
     * Restores the screen to a fresh document: no supplier, the stored or default pay mode, no
     * rows and no comment; the insert date settings are left alone.
     */
    private void resetPage() {
        supplier = null;
        binding.supplierTv.setText("");
        if (!TextUtils.isEmpty(ConfigPrefs.getString3("lastSupplyYkPayMode"))) {
            payMode = PayType.valueOf(ConfigPrefs.getString3("lastSupplyYkPayMode")).name();
        } else {
            payMode = PayType.WZF.name();
        }
        switch (PayType.valueOf(payMode)) {
            case WZF:
                binding.radioGroup.check(R.id.radio_wx);
                break;
            case ZFB:
                binding.radioGroup.check(R.id.radio_ali);
                break;
            case SZ:
                binding.radioGroup.check(R.id.radio_sz);
                break;
            case XJ:
                binding.radioGroup.check(R.id.radio_xj);
                break;
            case YLK:
                binding.radioGroup.check(R.id.radio_union);
                break;
        }
        updateConfirmButton();
        basketItems.clear();
        selectedItems.clear();
        adapter.removeAllHeaderView();
        adapter.removeAllFooterView();
        adapter.notifyDataSetChanged();
        comment = null;
        CommonUtils.applyArrowStyle(this, null, binding.commentTv);
    }

    private void recalculateTotal() {
        // Sums row money with MoneyUtils.add; for example, rows of 12.5 and 7.5 give 20.0, and an
        // empty list gives 0.
        totalMoney = 0f;
        for (BasketItem item : basketItems) {
            totalMoney = MoneyUtils.add(totalMoney, item.getBasketMoney());
        }
    }

    private void showInsertDocFragment() {
        // The balance clear date of the chosen supplier is passed along, and the title is redrawn
        // whenever the fragment changes the insert settings.
        InsertDocFragment fragment = InsertDocFragment.newInstance(documentType.name(), balanceClearDate);
        fragment.setOnInsertChangeListener(this::refreshTitle);
        SafeDialogUtils.showActivityDialog(this, fragment);
    }

    private void submitDocument() {
        // Works on a JSON round-tripped list, so negating for a return changes the submitted items
        // and not the rows on screen.
        List<BasketItem> items = JsonUtils.objectToList(basketItems, BasketItem.class);
        if (returnMode) {
            for (BasketItem item : items) {
                // For a return, each row is sent negated: a count of 3 with money 30 becomes -3
                // and -30.
                item.setBasketCount(-item.getBasketCount());
                item.setBasketMoney(-item.getBasketMoney());
            }
        }
        SupplyOrder supply = new SupplyOrder();
        supply.setDocumentType(returnMode ? BillType.GSTY.name() : BillType.GSSY.name());
        // validateData has already ensured that supplier is not null.
        supply.setSupplierId(supplier.getId());
        supply.setBasketItemList(items);
        supply.setPayModes(payMode);
        supply.setDescription(comment);
        List<PayRecord> records = new ArrayList<>();
        PayRecord record = new PayRecord();
        record.setPayMode(payMode);
        // One pay record carries the whole amount in the chosen mode, negated for returns like the
        // rows.
        record.setMoney(returnMode ? -totalMoney : totalMoney);
        records.add(record);
        supply.setPayList(records);
        supplyPresenter.addSupplyBasket(supply);
    }

    /**
     * Checks run in a fixed order and the first failure wins: an empty list, then each row's count
     * being null, then zero, then its price being null, then a total above 9999999.99, and finally
     * a missing supplier.
     */
    private boolean validateData() {
        if (basketItems.isEmpty()) {
            showToast("请添加" + documentType.getShortDesc());
            return false;
        }
        for (int i = 0; i < basketItems.size(); i++) {
            // Adapter positions include the header; with one header, row 0 sits at position 1.
            int position = adapter.getHeaderLayoutCount() + i;
            BasketItem item = basketItems.get(i);
            if (item.getBasketCount() == null) {
                showToast("请填写数量");
                binding.recyclerView.scrollToPosition(position);
                // Focus is requested after the scroll has been handled, because the row's view may
                // not exist until it is laid out, and a null view is skipped.
                handler.post(() -> {
                    EditText valueEt = (EditText) adapter.getViewByPosition(position, R.id.count_et);
                    if (valueEt != null) {
                        valueEt.requestFocus();
                    }
                });
                return false;
            }

            if (item.getBasketCount() == 0f) {
                showToast("数量不能为0");
                binding.recyclerView.scrollToPosition(position);
                handler.post(() -> {
                    EditText valueEt = (EditText) adapter.getViewByPosition(position, R.id.count_et);
                    if (valueEt != null) {
                        valueEt.requestFocus();
                    }
                });
                return false;
            }

            if (item.getUnitBasketPrice() == null) {
                showToast("请填写单价");
                binding.recyclerView.scrollToPosition(position);
                handler.post(() -> {
                    EditText valueEt = (EditText) adapter.getViewByPosition(position, R.id.price_et);
                    if (valueEt != null) {
                        valueEt.requestFocus();
                    }
                });
                return false;
            }
        }

        // The cap applies to the positive total, so a return is limited the same way as a deposit.
        if (totalMoney > 9999999.99) {
            showToast("数值过大，请分步操作！");
            return false;
        }
        if (supplier == null) {
            showToast("请选择供商");
            return false;
        }
        return true;
    }

}
