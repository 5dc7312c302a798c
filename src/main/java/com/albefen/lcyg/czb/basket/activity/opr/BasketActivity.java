/*
 * Runs the screen for one basket deposit or return document (return when the DOCUMENT_TYPE extra
 * is TY): the user picks basket types, a customer and a pay mode, then enters counts and prices in
 * the list rows. basketItems backs the list adapter. selectedTypes keeps the same items by type
 * id, so that reselecting types keeps entered values. The keyboard OK button validates, may warn
 * about the customer's credit limit, and sends a SaleRecord through SaleBasketPresenter.
 * showSaleMessage then loads the saved record through BasketPresenter, and showSaleDetail prints
 * it and either returns to the main screen or resets for another entry. The submitting flag blocks
 * double submission and is cleared on every response, cancel or validation path shown. Two
 * preferences, insertDate and insertState, drive the back-dated entry mode and are removed when
 * the screen is destroyed.
 */
package com.albefen.lcyg.czb.basket.activity.opr;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.albefen.lcyg.czb.basket.activity.info.BasketTypeMultiSelectActivity;
import com.albefen.lcyg.czb.basket.adapter.BasketAdapter;
import com.albefen.lcyg.czb.basket.bean.BasketItem;
import com.albefen.lcyg.czb.basket.bean.BasketType;
import com.albefen.lcyg.czb.basket.bean.BasketTypeInDB;
import com.albefen.lcyg.czb.basket.presenter.BasketPresenter;
import com.albefen.lcyg.czb.basket.presenter.SaleBasketPresenter;
import com.albefen.lcyg.czb.common.bean.PayRecord;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.bean.TenantInfo;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.DocumentMode;
import com.albefen.lcyg.czb.common.enums.ErrorCode;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.PayType;
import com.albefen.lcyg.czb.common.enums.PermissionType;
import com.albefen.lcyg.czb.common.enums.SelectRoute;
import com.albefen.lcyg.czb.common.enums.TenantSettingKey;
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
import com.albefen.lcyg.czb.core.utils.DisplayUtils;
import com.albefen.lcyg.czb.core.utils.GlideUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.PermissionChecker;
import com.albefen.lcyg.czb.core.utils.SafeDialogUtils;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.core.utils.recyclerview.RecyclerViewItemDecoration;
import com.albefen.lcyg.czb.databinding.ActivityBasketBinding;
import com.albefen.lcyg.czb.main.MainActivity;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.sale.fragment.SaleCompleteDialogFragment;
import com.albefen.lcyg.czb.vip.activity.info.VipSelectedActivity;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.fbj.R;

import com.afollestad.materialdialogs.MaterialDialog;

import app.basket.BasketTypeInDbRepository;
import app.dao.TenantConfigDao;
import app.dao.TenantInfoDao;
import app.view.SaleDetailView;
import app.view.SaleView;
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

public class BasketActivity extends BaseActivity<ActivityBasketBinding>
        implements SaleDetailView, SaleView {

    /**
     * Built in init before initAdapter because the adapter takes it; its OK callback is what
     * starts validation and submission.
     */
    private ActivityKeyboardHelper keyboardHelper;

    private TenantInfo tenantInfo;
    /**
     * Set from the document type: TY means return. On submit it negates counts and money, and it
     * turns off the credit warning and the pay-code dialog.
     */
    private boolean returnMode = false; // 是否是退货
    /**
     * Set before validation in the OK handler, and cleared by validation failure, a credit-dialog
     * cancel, onLoadingCancelled, onItemRemoved, onMessage and showSaleMessage, so a second OK tap
     * during a request does nothing.
     */
    private boolean submitting = false; // 正在提交
    /**
     * View id of the previously tapped pay radio; the pay-code dialog opens only when the same
     * radio is tapped twice in a row.
     */
    private int lastPayViewId = -1; // 最后点击的支付方式
    /**
     * Kept positive in both modes by calculateTotal; submitSale flips the sign only for the pay
     * record in return mode.
     */
    private double totalMoney; // 总金额
    /**
     * Holds a PayType constant name, read back from the checked radio's hint text.
     */
    private String payMode = PayType.WZF.name(); // 支付方式
    /**
     * Note limited to 0..30 characters by the input dialog, and set to null when that dialog is
     * cancelled.
     */
    private String description; // 备注
    /**
     * Message string from showSaleMessage; showSaleDetail parses it as a number for the record's
     * account balance and passes it to the printer.
     */
    private String saleNo;
    /**
     * Formatted from the chosen customer's last balance clear time and handed to
     * InsertDocFragment.
     */
    private String lastBalanceClearDate; // 上次清账日期
    private Vip vip; // 客户

    private BillType documentType;
    /**
     * The adapter is given this list and deletes rows through adapter.remove, after which this
     * list's emptiness is checked, so the code mutates it in place with clear and addAll rather
     * than replacing it.
     */
    private final List<BasketItem> basketItems = new ArrayList<>();
    /**
     * Keyed by basket type id; insertion order keeps rows in the order their types were first
     * added, and a kept entry retains the user's count and price.
     */
    private final Map<String, BasketItem> selectedTypes = new LinkedHashMap<>();
    private BasketAdapter adapter;
    private SaleBasketPresenter saleSubmitPresenter;
    private BasketPresenter presenter;
    /**
     * Inflated once and attached to the adapter only while the list has rows.
     */
    private View headerView;
    /**
     * Updated from EVENT_CURRENT_RECYCLE_VIEW_POSITION events and compared with the visible range
     * in the scroll listener.
     */
    private int scrollPosition = 0;

    /**
     * 更新标题区域
     */
    private void updateTitle() {
        TextView titleTv = binding.toolbar.getTitleTv();
        // The default is today's date, so with no stored back-date the first branch runs. With a
        // stored earlier date the title becomes "补单" plus that date in red.
        String insertDate = ConfigPrefs.getString2("insertDate", DateUtils.getCurrentDate(DateUtils.DateFormatType.ONLY_DAY));
        if (insertDate.equals(DateUtils.getCurrentDate(DateUtils.DateFormatType.ONLY_DAY))) {
            titleTv.setText(returnMode ? "退筐" : "押筐");
            titleTv.setTextColor(getResources().getColor(R.color.colorWhite));
            titleTv.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.ic_insert_time, 0);
        } else {
            titleTv.setText("补单" + insertDate);
            titleTv.setTextColor(getResources().getColor(R.color.colorRed));
            // The checked icon appears only when insertState is true; otherwise the red title
            // shows with no icon.
            if (ConfigPrefs.getBoolean2("insertState", false)) {
                titleTv.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.drawable.ic_change_date_checked, 0);
            } else {
                titleTv.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        0, 0);
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy; the count-change and customer-selection events
        // arrive through this bus.
        EventBus.getDefault()
           .register(this);
        Intent intent = getIntent();
        // Every later branch on returnMode depends on this value.
        documentType = BillType.of(intent.getStringExtra("DOCUMENT_TYPE"));
        returnMode = (documentType == BillType.TY);
        // updateTitle later replaces this text once the back-date state changes.
        binding.toolbar.setTitleText(documentType.getShortDesc());
        binding.toolbar.setTitleEndTvText("添加" + documentType.getShortDesc());
        binding.toolbar.getTitleEndTv()
                       .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right_thin, 0);
        saleSubmitPresenter = new SaleBasketPresenter(this, this);
        presenter = new BasketPresenter(this, this);
        // May be null, in which case onRadioViewClicked never shows a pay code.
        tenantInfo = TenantInfoDao.create()
                                  .findFirst();
        // No customer is chosen yet, so this disables the credit radio.
        updateVipState();
    }

    @Override
    protected void onLoadingCancelled() {
        super.onLoadingCancelled();
        submitting = false;
    }

    /**
     * The three sync error codes force a non-cancelable dialog that clears back to MainActivity;
     * any other code only shows its message. Both paths release submitting first.
     */
    @Override
    public void onItemRemoved(ApiResponse response) {
        submitting = false;
        ErrorCode errorCode = ErrorCode.of(response.getCode());
        if (errorCode != ErrorCode.SYNC_OUT_ERROR && errorCode != ErrorCode.SYNC_OUT_STATE_ERROR
                && errorCode != ErrorCode.SYNC_OUT_RETRY_ERROR) {
            showError(response.getMessage());
        } else {
            new MaterialDialog.Builder(this).title("系统提示")
                                            .content("操作失败 请重新操作")
                                            .positiveText("确定")
                                            .onPositive((dialog, which) -> ActivityNavigator.startActivityClearTop(this, MainActivity.class))
                                            .cancelable(false)
                                            .build()
                                            .show();
        }
    }

    /**
     * The clear button is visible only while the bound text field is non-empty.
     */
    @OnTextChanged(callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED, value = 2131297453)
    public void afterTextChanged(Editable editable) {
        binding.clearSelectBtn.setVisibility(editable.length() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void init() {
        TextView titleTv = binding.toolbar.getTitleTv();
        // Sets the title's initial icon before any back-date exists; updateTitle adjusts it later.
        titleTv.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.size_dp_3));
        titleTv.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                R.drawable.ic_insert_time, 0);
        binding.toolbar.setTitleClick(v -> {
            // Tapping the title toggles the mode: an existing back-date is cleared with its state
            // flag and the title returns to today's form. Otherwise the date picker opens only if
            // the BD permission check passes.
            if (!TextUtils.isEmpty(ConfigPrefs.getString3("insertDate"))) {
                ConfigPrefs.remove("insertDate");
                ConfigPrefs.remove("insertState");
                updateTitle();
            } else if (PermissionChecker.checkPermissionWithToast(PermissionType.BD)) {
                showInsertDocFragment();
            }
        });
        // Passes the current rows, document type and customer to the type picker; the chosen types
        // come back in onActivityResult under result code 115.
        binding.toolbar.setTitleEndTvClick(v -> ActivityNavigator.startActivityForResultWithExtras(BasketActivity.this,
                BasketTypeMultiSelectActivity.class, new String[]{"DATA", "DOCUMENT_TYPE", "VIP"},
                new Object[]{basketItems, documentType.name(), vip}, false, 115));

        // The last used pay mode from preferences overrides the WZF default; valueOf needs the
        // stored text to be an exact PayType constant name.
        if (!TextUtils.isEmpty(ConfigPrefs.getString3("lastSaleYkPayMode"))) {
            payMode = PayType.valueOf(ConfigPrefs.getString3("lastSaleYkPayMode")).name();
        }

        // Checking a radio fires the change listener below, so each radio's hint must carry the
        // same constant name for payMode to stay consistent.
        switch (PayType.valueOf(payMode)) {
            case XJ:
                binding.radioGroup.check(R.id.radio_xj);
                break;
            case SZ:
                binding.radioGroup.check(R.id.radio_sz);
                break;
            case WZF:
                binding.radioGroup.check(R.id.radio_wx);
                break;
            case ZFB:
                binding.radioGroup.check(R.id.radio_ali);
                break;
            case YLK:
                binding.radioGroup.check(R.id.radio_union);
                break;
        }

        keyboardHelper = new ActivityKeyboardHelper(this, false);
        keyboardHelper.setup();
        keyboardHelper.hide();
        keyboardHelper.setOnOkClick(() -> {
            // A second tap while a request or dialog is pending returns here without doing
            // anything.
            if (submitting) {
                return;
            }
            submitting = true;

            if (!validateData()) {
                submitting = false;
                return;
            }
            // The warning applies only to pay mode SZ outside return mode when the max credit is
            // non-zero. Example: balance -200, total 300, max credit 400 gives 200 + 300 = 500 >
            // 400, so the dialog asks before submitting.
            if (payMode.equals(PayType.SZ.name()) && !returnMode &&
                    NullSafe.doubleOrDefault(vip.getMaxCredit(), 0.0) != 0 &&
                    MoneyUtils.add(-vip.getAccountBalance(), totalMoney) > vip.getMaxCredit()) {
                new MaterialDialog.Builder(BasketActivity.this)
                        .title("系统提示")
                        .content("当前客户赊账已超过设置上限 是否继续？")
                        .positiveText("确定")
                        .onPositive((dialog, which) -> submitSale())
                        .negativeText("取消")
                        .onNegative((dialog, which) -> submitting = false)
                        .cancelable(false)
                        .build()
                        .show();
                // The dialog's buttons decide the rest: confirm submits and cancel releases
                // submitting.
                return;
            }
            submitSale();
        });

        LinearLayoutManager layout = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(layout);
        binding.recyclerView.addItemDecoration(new RecyclerViewItemDecoration(this, RecyclerView.VERTICAL));
        RecyclerViewHelper.configure(binding.recyclerView);
        // Hides the keyboard when scrolling down with the first visible row past scrollPosition,
        // or scrolling up far enough that the last visible row is above it. Example:
        // scrollPosition 5, 4 visible rows and first visible 0 while scrolling up gives 0 + 4 < 5,
        // so it hides.
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int count = layout.getChildCount();
                int index = layout.findFirstVisibleItemPosition();
                if ((dy > 0 && index > scrollPosition) || (dy < 0 && index + count < scrollPosition)) {
                    keyboardHelper.hide();
                }
            }
        });

        // payMode follows the radio's hint text, not its label.
        binding.radioGroup.setOnCheckedChangeListener((group, checkedId) ->
                payMode = ((RadioButton) findViewById(checkedId)).getHint()
                                                                 .toString());
        // Must run after keyboardHelper exists, since the adapter is built with it.
        initAdapter();
    }

    /**
     * Wires the delete button of each row and prepares the header row that onActivityResult
     * attaches.
     */
    private void initAdapter() {
        adapter = new BasketAdapter(this, basketItems, keyboardHelper);
        adapter.bindToRecyclerView(binding.recyclerView);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            BasketItem basket = basketItems.get(position);
            if (view.getId() == R.id.delete_btn) {
                // Dropping the map entry means reselecting this type later creates a fresh row
                // with the stored default price instead of the old values.
                selectedTypes.remove(basket.getBasketTypeId());
                adapter.remove(position);
                adapter.notifyDataSetChanged();
                calculateTotal();
                if (basketItems.isEmpty()) {
                    // The lambda parameter adapter shadows the field, so this.adapter is named for
                    // the header removal; the header goes once the last row is deleted.
                    this.adapter.removeAllHeaderView();
                }
            }
        });
        headerView = LayoutInflater.from(this)
                                   .inflate(R.layout.item_basket_header, binding.recyclerView, false);
    }

    /**
     * 更新VIP状态
     */
    private void updateVipState() {
        // The credit radio is enabled only with a chosen customer, the VIP_SQ permission, and a
        // customer code other than "0000"; every other case falls through to disabled.
        if (vip != null) {
            if (PermissionChecker.checkPermission(false, PermissionType.VIP_SQ)) {
                binding.radioTwo.setEnabled(!"0000".equals(vip.getVipCode()));
                return;
            }
        }
        binding.radioTwo.setEnabled(false); // 未选择VIP或无权限 不可以赊账
    }

    /**
     * Called after a save in back-date mode, so another document can be entered without leaving.
     * It clears the customer, rows, map, total and note, and restores the pay mode from
     * preferences or WZF.
     */
    private void resetBasket() {
        vip = null;
        binding.totalText.setText("");
        binding.countText.setText("");
        binding.countText.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(ConfigPrefs.getString3("lastSaleYkPayMode"))) {
            this.payMode = PayType.valueOf(ConfigPrefs.getString3("lastSaleYkPayMode"))
                                                .name();
        } else {
            this.payMode = PayType.WZF.name();
        }
        switch (PayType.valueOf(payMode)) {
            case XJ:
                binding.radioGroup.check(R.id.radio_xj);
                break;
            case SZ:
                binding.radioGroup.check(R.id.radio_sz);
                break;
            case WZF:
                binding.radioGroup.check(R.id.radio_wx);
                break;
            case ZFB:
                binding.radioGroup.check(R.id.radio_ali);
                break;
            case YLK:
                binding.radioGroup.check(R.id.radio_union);
                break;
        }

        // vip is already null here, so the credit radio is disabled again.
        updateVipState();
        basketItems.clear();
        selectedTypes.clear();
        adapter.removeAllHeaderView();
        adapter.removeAllFooterView();
        adapter.notifyDataSetChanged();
        totalMoney = 0D;
        description = null;
        // A null note restores the note label's default arrow style.
        CommonUtils.applyArrowStyle(this, null, binding.drawableTextView);
    }

    /**
     * 计算总金额
     */
    private void calculateTotal() {
        // Rebuilt from scratch on every change using MoneyUtils.add. Example: rows of 12.5 and 7.5
        // give 20.0.
        this.totalMoney = 0D;
        for (BasketItem basketItem : basketItems) {
            totalMoney = MoneyUtils.add(totalMoney, basketItem.getBasketMoney());
        }
    }

    /**
     * 显示补单数据功能界面
     */
    private void showInsertDocFragment() {
        // The fragment gets the document type and the customer's last clear date; when the user
        // changes the date, the title is refreshed.
        InsertDocFragment fragment = InsertDocFragment.newInstance(documentType.name(), lastBalanceClearDate);
        fragment.setOnInsertChangeListener(this::updateTitle);
        SafeDialogUtils.showActivityDialog(this, fragment);
    }

    /**
     * 提交销售数据
     */
    private void submitSale() {
        // In return mode each item's count and money are negated, so count 3 and money 30 become
        // -3 and -30; the single pay record below is negated the same way.
        List<BasketItem> itemList = JsonUtils.objectToList(basketItems, BasketItem.class);
        if (returnMode) {
            for (BasketItem item : itemList) {
                item.setBasketCount(-item.getBasketCount());
                item.setBasketMoney(-item.getBasketMoney());
            }
        }
        SaleRecord record = new SaleRecord();
        record.setDocumentType((returnMode ? BillType.TY : BillType.SY).name());
        // Reached only after validateData confirmed a customer is set.
        record.setVipId(vip.getId());
        record.setBasketItemList(itemList);
        record.setPayModes(payMode);
        record.setDescription(description);
        if (vip.getVipStore() != null) {
            record.setVipStoreId(vip.getVipStore()
                                    .getId());
        }
        // The whole total goes into one pay record in the chosen mode.
        List<PayRecord> prList = new ArrayList<>();
        PayRecord pr = new PayRecord();
        pr.setPayMode(payMode);
        pr.setMoney(returnMode ? -this.totalMoney : this.totalMoney);
        prList.add(pr);
        record.setPayList(prList);
        // The outcome comes back through the view callbacks: showSaleMessage on success, or
        // onMessage, onItemRemoved or onLoadingCancelled, each of which clears submitting.
        saleSubmitPresenter.insertBasket(record);
    }

    /**
     * 检查输入的数据
     *
     * @return boolean
     */
    private boolean validateData() {
        // Checks run in a fixed order: empty list, then for each row a missing count, a zero count
        // and a missing price, then the total limit, then the customer. The first failure shows a
        // toast and returns false.
        if (basketItems.isEmpty()) {
            showToast("请添加" + documentType.getShortDesc());
            return false;
        }
        for (int i = 0; i < basketItems.size(); i++) {
            // Adapter positions count the header, while i indexes basketItems. The scroll and the
            // focus lookup both use position.
            int position = i + adapter.getHeaderLayoutCount();
            BasketItem record = basketItems.get(i);
            if (record.getBasketCount() == null) {
                showToast("请填写数量");
                binding.recyclerView.scrollToPosition(position);
                // The focus request is posted so it runs after the scroll has laid out the row;
                // getViewByPosition can still return null if the row is not bound, hence the
                // check.
                handler.post(() -> {
                    EditText editText = (EditText) adapter.getViewByPosition(position, R.id.count_et);
                    if (editText != null) {
                        editText.requestFocus();
                    }
                });
                return false;
            }
            if (record.getBasketCount() == 0) {
                showToast("数量不能为0");
                binding.recyclerView.scrollToPosition(position);
                handler.post(() -> {
                    EditText editText = (EditText) adapter.getViewByPosition(position, R.id.count_et);
                    if (editText != null) {
                        editText.requestFocus();
                    }
                });
                return false;
            }
            if (record.getUnitBasketPrice() == null) {
                showToast("请填写单价");
                binding.recyclerView.scrollToPosition(position);
                handler.post(() -> {
                    EditText editText = (EditText) adapter.getViewByPosition(position, R.id.price_et);
                    if (editText != null) {
                        editText.requestFocus();
                    }
                });
                return false;
            }
        }
        // Totals above 9,999,999.99 are rejected, so 10,000,000 fails while 9,999,999.99 passes.
        if (this.totalMoney > 9999999.99) {
            showToast("数值过大，请分步操作！");
            return false;
        }
        if (vip == null) {
            showToast("请选择客户");
            return false;
        }
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_basket;
    }

    /**
     * Success in this screen is handled by showSaleMessage instead.
     */
    @Override
    public void showSaleResult(SaleRecord record, String message) {

    }

    @Override
    public void showSaleMessage(SaleRecord record, String message) {
        // Stores the message for showSaleDetail and loads the saved record by id, which ends in
        // showSaleDetail.
        submitting = false;
        this.saleNo = message;
        presenter.loadBasketWithVip(record.getId());
    }

    @Override
    public void onMessage(String message) {
        super.onMessage(message);
        // Any message from the presenters ends the submission so OK can be retried.
        submitting = false;
    }

    @Override
    public void showSaleDetail(SaleRecord record) {
        // parseDouble falls back to null when the message is not numeric, so the printed record
        // then has no balance.
        record.setAccountBalance(StringUtils.parseDouble(saleNo, null));
        PrintManager.getInstance().print(record, saleNo, DocumentMode.NORMAL);
        // The setting defaults to "1", which shows the completion dialog; any other value shows a
        // plain success dialog. In both, insertState false goes back to MainActivity and true
        // resets this screen.
        if (TenantConfigDao.create()
                           .getValueOrDefault(TenantSettingKey.ACTION_AFTER_XS.name(), "1")
                           .equals("1")) {
            SafeDialogUtils.showActivityDialog(this, SaleCompleteDialogFragment.newInstance(record)
                                                              .setOnDismissListener(dialog -> {
                                                                  if (!ConfigPrefs.getBoolean2("insertState", false)) {
                                                                      ActivityNavigator.startActivityClearTop(this, MainActivity.class);
                                                                  } else {
                                                                      resetBasket();
                                                                  }
                                                              }));
        } else {
            new MaterialDialog.Builder(this).title("系统提示")
                                        .content((returnMode ? "退筐" : "押筐") + "成功")
                                        .positiveText("确定")
                                        .onPositive((dialog, which) -> {
                                            if (!ConfigPrefs.getBoolean2("insertState", false)) {
                                                ActivityNavigator.startActivityClearTop(this, MainActivity.class);
                                            } else {
                                                resetBasket();
                                            }
                                        })
                                        .cancelable(false)
                                        .build()
                                        .show();
        }
    }

    @OnClick({R.id.select_layout, R.id.clear_select_btn, R.id.comment_tv})
    public void onViewClicked(View view) {
        // select_layout opens the customer picker with the route ordinal, and the choice returns
        // through onActivityResult code 100 or the Result2 event. clear_select_btn clears the
        // customer and its labels. comment_tv edits the note.
        switch (view.getId()) {
            case R.id.select_layout:
                ActivityNavigator.startActivityForResultWithExtras(this, VipSelectedActivity.class,
                        new String[]{"SKIP_MODE"},
                        new Object[]{(returnMode ? SelectRoute.BASKET_RETURN_TO_SELECT : SelectRoute.BASKET_TO_SELECT).ordinal()},
                        false, 100);
                break;
            case R.id.clear_select_btn:
                vip = null;
                binding.totalText.setText("");
                binding.countText.setText("");
                binding.countText.setVisibility(View.GONE);
                break;
            case R.id.comment_tv:
                // alwaysCallInputCallback updates description on every keystroke, so the text is
                // kept even when the dialog is dismissed without confirming; cancel sets it to
                // null, and dismissal restyles the note label.
                new MaterialDialog.Builder(this).title("填写备注")
                                            .positiveText("确定")
                                            .negativeText("取消")
                                            .onNegative((dialog, which) -> this.description = null)
                                            .alwaysCallInputCallback()
                                            .inputRange(0, 30)
                                            .input("备注", description, (dialog, input) -> this.description = input.toString())
                                            .dismissListener(dialog -> CommonUtils.applyArrowStyle(BasketActivity.this, description, binding.drawableTextView))
                                            .build()
                                            .show();
                break;
        }
    }

    /**
     * Calls onViewClicked on the given activity with the same view.
     */
    static final void onViewClicked_aroundBody2(BasketActivity activity, View view, JoinPoint joinPoint) {
        activity.onViewClicked(view);
    }

    @OnClick({R.id.radio_ali, R.id.radio_wx, R.id.radio_union, R.id.radio_xj})
    public void onRadioViewClicked(View view) {
        // payMode changes on every tap, even when the method returns early below.
        RadioButton radio = (RadioButton) view;
        this.payMode = radio.getHint()
                            .toString();
        // With a zero total or in return mode it returns before lastPayViewId is updated, so no
        // double-tap pay-code dialog can start.
        if (this.totalMoney == 0) {
            return;
        }
        if (returnMode) {
            return;
        }
        // The first tap only records the radio; the second consecutive tap on the same radio looks
        // up that tenant's code link. radio_xj has no case, so it never opens a dialog.
        if (tenantInfo != null && lastPayViewId == view.getId()) {
            String resource = "";
            switch (view.getId()) {
                case R.id.radio_ali:
                    if (!TextUtils.isEmpty(tenantInfo.getPersonalAlipayCodeLinkUrl())) {
                        resource = tenantInfo.getPersonalAlipayCodeLinkUrl();
                    }
                    break;
                case R.id.radio_wx:
                    if (!TextUtils.isEmpty(tenantInfo.getPersonalWechatCodeLinkUrl())) {
                        resource = tenantInfo.getPersonalWechatCodeLinkUrl();
                    }
                    break;
                case R.id.radio_union:
                    if (!TextUtils.isEmpty(tenantInfo.getPersonalYlkCodeLinkUrl())) {
                        resource = tenantInfo.getPersonalYlkCodeLinkUrl();
                    }
                    break;
            }
            if (!TextUtils.isEmpty(resource)) {
                MaterialDialog dialog = new MaterialDialog.Builder(BasketActivity.this).customView(R.layout.dialog_pay_code, false)
                                                                                   .build();
                if (dialog.getCustomView() != null) {
                    View dialogView = dialog.getCustomView();
                    TextView infoTv = dialogView.findViewById(R.id.text);
                    // Shows the radio's label and the formatted total as the amount to collect.
                    infoTv.setText(String.format("%s收款: %s", radio.getText(), MoneyUtils.format(totalMoney)));
                    ImageView imageView = dialogView.findViewById(R.id.image_view);
                    // The image is at least half the screen width tall so the code stays large
                    // while it loads.
                    imageView.setMinimumHeight(DisplayUtils.getScreenWidth(this) / 2);
                    GlideUtils.loadUrl(this, resource, imageView);
                    dialog.show();
                }
            }
        }
        this.lastPayViewId = view.getId();
    }

    /**
     * Calls onRadioViewClicked on the given activity with the same view.
     */
    static final void onRadioViewClicked_aroundBody0(BasketActivity activity, View view, JoinPoint joinPoint) {
        activity.onRadioViewClicked(view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 100 carries a chosen customer and 115 carries the chosen basket types; other
        // codes are ignored.
        if (resultCode == 100) {
            Vip vip = (Vip) data.getSerializableExtra("VIP");
            if (vip == null) {
                return;
            }
            this.vip = vip;
            binding.totalText.setText(vip.getVipName());
            binding.countText.setText("");
            binding.countText.setVisibility(View.GONE);

            this.lastBalanceClearDate = NullSafe.dateToString(vip.getLastBalanceClearTime());
            // Checks the current back-date against this customer's last balance clear time.
            DateGuard.isInsertDateBlocked(this, vip.getLastBalanceClearTime());

            // Customer code "0000" forces pay mode WZF and checks its radio; updateVipState then
            // disables credit.
            if ("0000".equals(vip.getVipCode())) {
                this.payMode = PayType.WZF.name();
                binding.radioGroup.check(R.id.radio_wx);
            }
            updateVipState();
        } else if (resultCode == 115) {
            List<BasketType> types = (List<BasketType>) data.getSerializableExtra("BASKET_TYPE");
            if (types == null) {
                return;
            }
            // Every row is first marked unchosen, returned types are marked chosen (new ones get
            // the stored unit price), and unchosen rows are removed. Example: rows A and B with
            // types B and C returned keep B with its entries, drop A and append C.
            for (BasketItem item : selectedTypes.values()) {
                item.setChoice(false);
            }
            // 新增的
            for (BasketType type : types) {
                BasketItem item = selectedTypes.get(type.getId());
                if (item == null) {
                    item = new BasketItem();
                    item.setBasketTypeId(type.getId());
                    item.setBasketTypeName(type.getBasketTypeName());
                    item.setBasketTypeCode(type.getBasketTypeCode());
                    BasketTypeInDB db = BasketTypeInDbRepository.getInstance().findById(type.getId());
                    if (db != null) {
                        item.setUnitBasketPrice(db.getBasketUnitPrice());
                    }
                }
                item.setChoice(true); // 选中
                selectedTypes.put(type.getId(), item);
            }
            // 清除未选中的
            Iterator<BasketItem> iterator = selectedTypes.values()
                                                          .iterator();
            while (iterator.hasNext()) {
                if (!iterator.next()
                             .isChoice()) {
                    iterator.remove();
                }
            }
            // 加载显示数据
            basketItems.clear();
            basketItems.addAll(selectedTypes.values());
            // Header and footers are reset, then the header is re-added only when rows remain, so
            // an empty selection shows a bare list.
            adapter.removeAllHeaderView();
            adapter.removeAllFooterView();
            if (!basketItems.isEmpty()) {
                adapter.addHeaderView(headerView);
            }
            adapter.notifyDataSetChanged();
            calculateTotal();
        }
    }

    @Override
    protected void onDestroy() {
        // Removing the back-date preferences makes the next opening start in today's mode.
        super.onDestroy();
        EventBus.getDefault()
           .unregister(this);
        ConfigPrefs.remove("insertDate");
        ConfigPrefs.remove("insertState");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventType type) {
        // 数量输入事件 更新总金额
        if (type == EventType.EVENT_CHANGE_PRODUCT_COUNT) {
            // Row count edits change row money, so the total is recomputed on this event.
            calculateTotal();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 data) {
        switch (data.status) {
            case EVENT_VIP_ADD_OR_EDIT:
            case EVENT_SEND_VIP_DATA:
                // Selections made for other routes are ignored; an event with no data returns
                // without touching the current customer.
                if (data.code != SelectRoute.BASKET_TO_SELECT.ordinal() &&
                        data.code != SelectRoute.BASKET_RETURN_TO_SELECT.ordinal()) {
                    break;
                }
                if (data.data == null) {
                    return;
                }
                this.vip = (Vip) data.data;
                binding.totalText.setText(vip.getVipName());
                // Unlike the result-code-100 path, this path shows the customer's store name when
                // it has one.
                if (vip.getVipStore() != null) {
                    binding.countText.setText(vip.getVipStore().getVipStoreName());
                    binding.countText.setVisibility(View.VISIBLE);
                } else {
                    binding.countText.setText("");
                    binding.countText.setVisibility(View.GONE);
                }

                this.lastBalanceClearDate = NullSafe.dateToString(vip.getLastBalanceClearTime());
                DateGuard.isInsertDateBlocked(this, vip.getLastBalanceClearTime());

                if ("0000".equals(vip.getVipCode())) {
                    this.payMode = PayType.WZF.name();
                    binding.radioGroup.check(R.id.radio_wx);
                }
                updateVipState();
                break;
            case EVENT_CURRENT_RECYCLE_VIEW_POSITION:
                // For this event, code carries the list position used by the scroll listener.
                this.scrollPosition = data.code;
                break;
        }
    }
}
