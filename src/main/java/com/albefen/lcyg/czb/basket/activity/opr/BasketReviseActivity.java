/*
 * Lets the user revise an existing basket sale or basket return document, which arrives in the
 * intent as a SaleRecord. initData copies the document's basket lines into basketItems and
 * choiceMap, adjusts the customer's local balance by the document's balance and credit payments,
 * and fills the toolbar, customer and payment views. After that, the selection screen, the row
 * delete button and count-change events reshape the list, and totalMoney is summed again each
 * time. Pressing OK on the in-screen keyboard validates the lines, checks the credit limit and
 * sends a rebuilt SaleRecord through revisePresenter. On success salePresenter reloads the
 * document, which is then broadcast, printed and followed by a return to the skipMode screen.
 */
package com.albefen.lcyg.czb.basket.activity.opr;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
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
import com.albefen.lcyg.czb.common.enums.DocDetailTarget;
import com.albefen.lcyg.czb.common.enums.DocumentMode;
import com.albefen.lcyg.czb.common.enums.ErrorCode;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.PayType;
import com.albefen.lcyg.czb.common.enums.PermissionType;
import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.ActivityKeyboardHelper;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.core.utils.DisplayUtils;
import com.albefen.lcyg.czb.core.utils.GlideUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.PermissionChecker;
import com.albefen.lcyg.czb.core.utils.recyclerview.RecyclerViewItemDecoration;
import com.albefen.lcyg.czb.databinding.ActivityBasketReviseBinding;
import com.albefen.lcyg.czb.databinding.ItemBasketFooterBinding;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.fbj.R;

import app.dao.TenantInfoDao;
import print.PrintManager;
import app.basket.BasketTypeInDbRepository;
import app.view.SaleDetailView;
import app.view.SaleView;
import app.vip.VipManager;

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

public class BasketReviseActivity
        extends BaseActivity<ActivityBasketReviseBinding>
        implements SaleDetailView, SaleView {

    private Vip vip;
    private BasketAdapter adapter;
    /**
     * True when the document is a basket return (BillType.TY); the screen edits magnitudes and
     * submitRevise negates counts, money and payment for a return.
     */
    private boolean isDebt = false;
    private double totalMoney;
    /**
     * Id of the payment radio tapped last; a second tap on the same radio opens its payment-code
     * dialog. -1 means none has been tapped yet.
     */
    private int checkedRadioId = -1;
    private BillType documentType;
    private SaleRecord sale;
    private TenantInfo tenantInfo;
    private View headerView;
    String description;
    ItemBasketFooterBinding footerBinding;
    /**
     * Name of the chosen PayType, read from the radio button's hint; initViewData replaces this
     * WZF default with the document's own mode.
     */
    private String payMode = PayType.WZF.name();
    private final List<BasketItem> basketItems = new ArrayList<>();
    /**
     * Selected lines keyed by basket type id; its insertion order becomes the list order when
     * basketItems is rebuilt after the selection screen.
     */
    private final Map<String, BasketItem> choiceMap = new LinkedHashMap<>();
    private ActivityKeyboardHelper keyboardHelper;
    private SaleBasketPresenter revisePresenter;
    /**
     * Adapter position of the row being edited, set by EVENT_CURRENT_RECYCLE_VIEW_POSITION; the
     * scroll listener hides the keyboard once this row leaves the screen.
     */
    private int recyclePosition = 0;
    /**
     * Message from a successful update, handed to the printer together with the reloaded document.
     */
    private String saleId;
    private BasketPresenter salePresenter;
    /**
     * Guards against double submission; it is set on OK and cleared by validation failure, the
     * credit dialog's cancel, onItemRemoved, showSaleMessage, onMessage and onLoadingCancelled.
     */
    private boolean submitting = false;
    /**
     * Screen reopened with the stack cleared after success or a sync error; defaults to
     * BASKET_DOC_TO_DETAIL when the intent carries no SKIP_MODE.
     */
    private DocDetailTarget skipMode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_basket_revise;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy so the count and row-position events
        // handled below reach this screen.
        EventBus.getDefault().register(this);
        skipMode = DocDetailTarget.of(getIntent().getIntExtra("SKIP_MODE", DocDetailTarget.BASKET_DOC_TO_DETAIL.ordinal()));
        sale = (SaleRecord) getIntent().getSerializableExtra("SALE");
        // Without a document, or further down without its customer, an error dialog is shown and
        // setup stops with the list left empty.
        if (sale == null) {
            CommonUtils.showDataErrorDialog(this);
            return;
        }
        documentType = BillType.of(sale.getDocumentType());
        isDebt = documentType == BillType.TY;
        binding.toolbar.setTitleText(documentType.getShortDesc());
        binding.toolbar.setTitleEndTvText("添加" + documentType.getShortDesc());
        binding.toolbar.getTitleEndTv().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right_thin, 0);
        vip = VipManager.getInstance().findById(sale.getVipId());
        if (vip == null) {
            CommonUtils.showDataErrorDialog(this);
            return;
        }
        // For each balance (YE) or credit (SZ) payment of the loaded document, its money is added
        // to the customer's local balance for a sale and subtracted for a return. For example,
        // balance -800 with an SZ payment of 300 becomes -500, the figure the credit-limit check
        // in init then uses. Customer code "0000" is skipped. PayType.valueOf throws for a mode
        // name that is not in PayType.
        if (!"0000".equals(vip.getVipCode())) {
            // 修复余额
            List<PayRecord> payRecordList = sale.getPayList();
            for (PayRecord payRecord : payRecordList) {
                PayType payType = PayType.valueOf(payRecord.getPayMode());
                if (payType == PayType.SZ || payType == PayType.YE) {
                    if (isDebt) {
                        vip.setAccountBalance(MoneyUtils.subtract(vip.getAccountBalance(), payRecord.getMoney()));
                    } else {
                        vip.setAccountBalance(MoneyUtils.add(vip.getAccountBalance(), payRecord.getMoney()));
                    }
                }
            }
        }
        // Lines are shown as magnitudes; submitRevise negates them again for a return.
        for (BasketItem basketItem : sale.getBasketItemList()) {
            basketItem.setBasketCount(Math.abs(basketItem.getBasketCount()));
            basketItem.setBasketMoney(Math.abs(basketItem.getBasketMoney()));
        }
        basketItems.clear();
        basketItems.addAll(sale.getBasketItemList());
        // Every loaded line starts selected, so the selection screen and onActivityResult treat it
        // as already chosen.
        for (BasketItem item : basketItems) {
            item.setChoice(true);
            choiceMap.put(item.getBasketTypeId(), item);
        }
        // This relies on adapter, headerView and footerBinding, which initAdapter creates from
        // init, so init has to have run first. The header and footer are shown only while the list
        // has lines, the same rule applied after selection and on delete.
        adapter.removeAllHeaderView();
        adapter.removeAllFooterView();
        if (!basketItems.isEmpty()) {
            adapter.addHeaderView(headerView);
            adapter.addFooterView(footerBinding.getRoot());
        }
        adapter.notifyDataSetChanged();
        calcTotalMoney();
        revisePresenter = new SaleBasketPresenter(this, this);
        salePresenter = new BasketPresenter(this, this);
        // First stored tenant record, the source of the payment-code links; when it is null,
        // tapping a payment radio never opens a code dialog.
        tenantInfo = TenantInfoDao.create().findFirst();
        initViewData();
    }

    @Override
    protected void onLoadingCancelled() {
        super.onLoadingCancelled();
        // Re-enables the OK key after the user cancels the loading state.
        this.submitting = false;
    }

    @Override
    public void onItemRemoved(ApiResponse response) {
        submitting = false;
        ErrorCode errorCode = ErrorCode.of(response.getCode());
        // The three sync error codes end the revision. Without a "state" in getOthers a generic
        // retry message is shown; otherwise the new state is stored on the document and broadcast
        // before the server message is shown. Both dialogs can only be confirmed, which reopens
        // skipMode's screen. Any other code only shows its message.
        if (errorCode == ErrorCode.SYNC_OUT_ERROR
                || errorCode == ErrorCode.SYNC_OUT_STATE_ERROR
                || errorCode == ErrorCode.SYNC_OUT_RETRY_ERROR) {
            Map<String, Object> others = response.getOthers();
            if (others == null || others.isEmpty() || others.get("state") == null) {
                new MaterialDialog.Builder(this)
                        .title("系统提示")
                        .content("操作失败 请重新操作")
                        .positiveText("确定")
                        .onPositive((dialog, which) -> ActivityNavigator.startActivityClearTop(BasketReviseActivity.this, skipMode.getClazz()))
                        .cancelable(false)
                        .build()
                        .show();
            } else {
                // The cast needs the stored value to be an Integer; any other numeric type throws
                // ClassCastException.
                int state = (int) others.get("state");
                sale.setState(state);
                EventBus.getDefault().post(new Result2(EventType.EVENT_HANDLE_DOC, sale));
                new MaterialDialog.Builder(this)
                        .title("系统提示")
                        .content(response.getMessage())
                        .positiveText("确定")
                        .onPositive((dialog, which) -> ActivityNavigator.startActivityClearTop(BasketReviseActivity.this, skipMode.getClazz()))
                        .cancelable(false)
                        .build()
                        .show();
            }
        } else {
            showError(response.getMessage());
        }
    }

    @Override
    public void showSaleResult(SaleRecord sale, String errorMsg) {


    }

    @Override
    public void showSaleMessage(SaleRecord sale, String message) {
        // First success step: the message is kept as saleId for printing, and the full document is
        // reloaded by the id of the returned record; showSaleDetail continues from there.
        this.submitting = false;
        saleId = message;
        salePresenter.loadBasketWithVip(sale.getId());
    }

    @Override
    public void onMessage(String msg) {
        super.onMessage(msg);
        this.submitting = false;
    }

    @Override
    public void showSaleDetail(SaleRecord sale) {
        // Real money is set to the total before the reloaded document is broadcast, printed as a
        // revision, and the stack is cleared back to skipMode's screen.
        sale.setTotalRealMoney(sale.getTotalMoney());
        EventBus.getDefault().post(new Result2(EventType.EVENT_HANDLE_DOC, sale));
        PrintManager.getInstance().print(sale, saleId, DocumentMode.REVISE);
        ActivityNavigator.startActivityClearTop(this, skipMode.getClazz());
    }

    @Override
    protected void init() {
        // Opens the multi-select screen with the current lines, the document type name and the
        // customer, using request code 115.
        binding.toolbar.setTitleEndTvClick(v -> {
            // 选择购物筐
            String[] keys = {"DATA", "DOCUMENT_TYPE", "VIP"};
            Object[] values = {BasketReviseActivity.this.basketItems, documentType.name(), vip};
            ActivityNavigator.startActivityForResultWithExtras(this, BasketTypeMultiSelectActivity.class,  keys, values, false, 115);
        });
        // Created before initAdapter because the adapter receives this helper.
        keyboardHelper = new ActivityKeyboardHelper(this, false);
        keyboardHelper.init();
        keyboardHelper.hide();
        keyboardHelper.setOnOkClick(() -> {
            // 取消重复点击
            if (submitting) {
                return;
            }
            submitting = true;
            if (!validateData()) {
                submitting = false;
                return;
            }
            // 已到赊账上限
            if (!isDebt
                    && NullSafe.doubleOrDefault(vip.getMaxCredit(), 0d) != 0
                    && MoneyUtils.add(-vip.getAccountBalance(), totalMoney) > vip.getMaxCredit()) {
                new MaterialDialog.Builder(this)
                        .title("系统提示")
                        .content("当前客户赊账已超过设置上限 是否继续？")
                        .positiveText("确定")
                        .onPositive(((dialog, which) -> submitRevise()))
                        .negativeText("取消")
                        .onNegative((dialog, which) -> submitting = false)
                        .cancelable(false)
                        .build()
                        .show();
            } else {
                submitRevise();
            }
        });
        // Also fires when initViewData checks a radio in code, so payMode follows that radio's
        // hint.
        binding.radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton radioButton = findViewById(checkedId);
            payMode = radioButton.getHint().toString();
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addItemDecoration(new RecyclerViewItemDecoration(this, LinearLayoutManager.VERTICAL));
        RecyclerViewHelper.setup(binding.recyclerView);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleCount = layoutManager.getChildCount();
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                // Hides the keyboard when the edited row scrolls out of view. Scrolling down, the
                // first visible position has passed it; scrolling up, the first visible position
                // plus the visible child count is still below it.
                if ((dy > 0 && firstVisibleItem > recyclePosition)
                        || (dy < 0 && firstVisibleItem + visibleCount < recyclePosition)) {
                    keyboardHelper.hide();
                }
            }
        });
        // Creates adapter, headerView and footerBinding, which initData needs.
        initAdapter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 编辑商品列表
        if (resultCode == 115) {
            @SuppressWarnings("unchecked") List<BasketType> temp = (List<BasketType>) data.getSerializableExtra("BASKET_TYPE");
            if (temp == null) {
                return;
            }
            // 清除选择
            for (BasketItem basketItem : choiceMap.values()) {
                basketItem.setChoice(false);
            }
            // 设置选中
            for (BasketType type : temp) {
                BasketItem item = choiceMap.get(type.getId());
                if (item == null) {
                    item = new BasketItem();
                    item.setBasketTypeId(type.getId());
                    item.setBasketTypeName(type.getBasketTypeName());
                    item.setBasketTypeCode(type.getBasketTypeCode());
                    // A new line takes its unit price from the locally stored type; if none is
                    // found the price stays null and validateData blocks the submit until it is
                    // filled in.
                    BasketTypeInDB basketTypeInDB = BasketTypeInDbRepository.getInstance().findById(type.getId());
                    if (basketTypeInDB != null) {
                        item.setUnitBasketPrice(basketTypeInDB.getBasketUnitPrice());
                    }
                }
                item.setChoice(true);
                choiceMap.put(type.getId(), item);
            }
            // 清除未选的
            Iterator<BasketItem> iterator = choiceMap.values().iterator();
            while (iterator.hasNext()) {
                BasketItem item = iterator.next();
                if (!item.isChoice()) {
                    iterator.remove();
                }
            }
            // 更新数据
            basketItems.clear();
            basketItems.addAll(choiceMap.values());
            // 更新视图
            adapter.removeAllHeaderView();
            adapter.removeAllFooterView();
            if (!basketItems.isEmpty()) {
                adapter.addHeaderView(headerView);
                adapter.addFooterView(footerBinding.getRoot());
            }
            adapter.notifyDataSetChanged();
            // 重新计算总额
            calcTotalMoney();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.radio_ali, R.id.radio_sz, R.id.radio_union, R.id.radio_wx})
    @NoFastClick
    public void onRadioViewClicked(View view) {
        // payMode changes on every tap. A code dialog opens only on a second consecutive tap of
        // the same Alipay, WeChat or UnionPay radio, for a sale with a non-zero total and tenant
        // info present; the first tap only records the id. The credit radio has no link case, so
        // its url stays empty.
        RadioButton button = (RadioButton) view;
        payMode = button.getHint().toString();
        if (totalMoney == 0d) {
            return;
        }
        if (isDebt) {
            return;
        }
        if (tenantInfo == null) {
            checkedRadioId = view.getId();
            return;
        }
        if (checkedRadioId != view.getId()) {
            checkedRadioId = view.getId();
            return;
        }
        String url = "";
        switch (view.getId()) {
            case R.id.radio_ali:
                if (!TextUtils.isEmpty(tenantInfo.getPersonalAlipayCodeLinkUrl())) {
                    url = tenantInfo.getPersonalAlipayCodeLinkUrl();
                }
                break;
            case R.id.radio_wx:
                if (!TextUtils.isEmpty(tenantInfo.getPersonalWechatCodeLinkUrl())) {
                    url = tenantInfo.getPersonalWechatCodeLinkUrl();
                }
                break;
            case R.id.radio_union:
                if (!TextUtils.isEmpty(tenantInfo.getPersonalYlkCodeLinkUrl())) {
                    url = tenantInfo.getPersonalYlkCodeLinkUrl();
                }
                break;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .customView(R.layout.dialog_pay_code, false)
                .build();
        if (dialog.getCustomView() != null) {
            View dialogView = dialog.getCustomView();
            TextView title = dialogView.findViewById(R.id.text);
            title.setText(button.getText() + "收款: " + MoneyUtils.format(totalMoney));
            ImageView imageView = dialogView.findViewById(R.id.image_view);
            // Keeps the payment-code image at least half the screen height.
            imageView.setMinimumHeight(DisplayUtils.getScreenHeight(this) / 2);
            GlideUtils.loadUrl(this, url, imageView);
            dialog.show();
        }
    }

    static final void onRadioViewClicked_aroundBody0(BasketReviseActivity activity, View view, JoinPoint joinPoint) {
        // Forwards directly to onRadioViewClicked; the join point is not read.
        activity.onRadioViewClicked(view);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventType eventType) {
        switch (eventType) {
            case EVENT_CHANGE_PRODUCT_COUNT:
                // Count edits in the rows change line money, so the total is summed again.
                calcTotalMoney();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 result) {
        if (result.status == EventType.EVENT_CURRENT_RECYCLE_VIEW_POSITION) {
            this.recyclePosition = result.code;
        }
    }

    private void initAdapter() {
        adapter = new BasketAdapter(this, basketItems, keyboardHelper);
        adapter.bindToRecyclerView(binding.recyclerView);
        // Delete drops the line from choiceMap and from the adapter, which was given basketItems,
        // then sums the total again; the header and footer are removed once no lines remain.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            BasketItem item = basketItems.get(position);
            if (view.getId() == R.id.delete_btn) {
                choiceMap.remove(item.getBasketTypeId());
                adapter1.remove(position);
                adapter1.notifyDataSetChanged();
                calcTotalMoney();
                if (this.basketItems.isEmpty()) {
                    this.adapter.removeAllHeaderView();
                    this.adapter.removeAllFooterView();
                }
            }
        });
        headerView = LayoutInflater.from(this).inflate(R.layout.item_basket_header, binding.recyclerView, false);
        footerBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.item_basket_footer, binding.recyclerView, false);
        // Remark dialog limited to 30 characters. Because alwaysCallInputCallback is set,
        // description follows each edit, so only the cancel button discards the typed text. On
        // dismissal the footer's arrow style is refreshed from description.
        footerBinding.commentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            @NoFastClick
            public void onClick(View v) {
                new MaterialDialog.Builder(BasketReviseActivity.this)
                        .title("填写备注")
                        .positiveText("确定")
                        .negativeText("取消")
                        .onNegative((dialog, which) -> description = null)
                        .alwaysCallInputCallback()
                        .inputRange(0, 30)
                        .input("备注", description, (dialog, input) -> description = input.toString())
                        .dismissListener(dialog -> CommonUtils.applyArrowStyle(BasketReviseActivity.this, description, footerBinding.commentTv))
                        .build()
                        .show();
            }
        });
    }

    private void updateCreditButton() {
        // The credit radio needs the VIP_SQ permission and a customer whose code is not "0000".
        // For sales it follows the customer's allowCredit flag; for returns it is always enabled.
        if (vip == null || !PermissionChecker.checkPermission(false, PermissionType.VIP_SQ)) {
            binding.radioSz.setEnabled(false);
        } else if (!"0000".equals(vip.getVipCode())) {
            if (!isDebt) {
                binding.radioSz.setEnabled(vip.getAllowCredit());
            } else {
                binding.radioSz.setEnabled(true);
            }
        } else {
            binding.radioSz.setEnabled(false);
        }
    }

    private void initViewData() {
        BillType documentType = BillType.of(sale.getDocumentType());
        isDebt = documentType == BillType.TY;
        // Replaces the title set in initData, adding the "修改" suffix.
        binding.toolbar.setTitleText(documentType.getShortDesc() + "修改");
        binding.toolbar.setTitleEndTvText("添加" + documentType.getShortDesc());
        binding.toolbar.getTitleEndTv().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right_thin, 0);
        binding.selectTv.setText(sale.getVipName());
        if (!TextUtils.isEmpty(sale.getVipStoreName())) {
            binding.vipStoreTv.setText(sale.getVipStoreName());
            binding.vipStoreTv.setVisibility(View.VISIBLE);
        }
        // The document's single mode must name a PayType. Checking a radio fires the group
        // listener, which sets payMode from that radio's hint. Modes with no case here, such as
        // YE, check no radio and keep payMode as the mode name.
        PayType payType = PayType.valueOf(sale.getPayModes());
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
        }
        description = sale.getDescription();
        // Shows the stored remark on the footer; the remark dialog edits this same description.
        CommonUtils.applyArrowStyle(this, description, footerBinding.commentTv);
        updateCreditButton();
    }

    private void calcTotalMoney() {
        // The total is the sum of line money only, not count times price, so it depends on the
        // adapter keeping each line's money current. Lines of 30 and 12.5 give 42.5, a magnitude
        // even for a return.
        totalMoney = 0d;
        for (BasketItem item : basketItems) {
            totalMoney = MoneyUtils.add(totalMoney, item.getBasketMoney());
        }
    }

    private void submitRevise() {
        // Copied through JSON so negating does not touch the displayed lines; a failed submit can
        // be retried from the magnitudes. For a return, count 5 and money 50 become -5 and -50.
        List<BasketItem> items = JsonUtils.objectToList(basketItems, BasketItem.class);
        // 退筐需要变更数量为负
        if (isDebt) {
            double t;
            for (BasketItem item : items) {
                t = -item.getBasketCount();
                item.setBasketCount(t);
                t = -item.getBasketMoney();
                item.setBasketMoney(t);
            }
        }
        // The new record keeps the original id and customer, its type is only SY or TY, and a
        // single payment of payMode carries the whole total (negated for a return).
        SaleRecord sale = new SaleRecord();
        sale.setId(this.sale.getId());
        sale.setDocumentType((isDebt ? BillType.TY : BillType.SY).name());
        sale.setVipId(this.sale.getVipId());
        sale.setBasketItemList(items);
        sale.setPayModes(payMode);
        sale.setDescription(description);
        List<PayRecord> payList = new ArrayList<>();
        PayRecord payRecord = new PayRecord();
        payRecord.setPayMode(payMode);
        payRecord.setMoney(isDebt ? -totalMoney : totalMoney);
        payList.add(payRecord);
        sale.setPayList(payList);
        revisePresenter.updateBasket(sale);
    }

    private boolean validateData() {
        if (basketItems.isEmpty()) {
            showToast("请添加" + documentType.getShortDesc());
            return false;
        }
        // Lines are checked in list order and checking stops at the first problem. The adapter
        // position adds the header count, and focus is posted to the handler so the row exists
        // after the scroll.
        for (int i = 0; i < basketItems.size(); i++) {
            final int position = adapter.getHeaderLayoutCount() + i;
            BasketItem item = basketItems.get(i);
            if (item.getBasketCount() == null) {
                showToast("请填写数量");
                binding.recyclerView.scrollToPosition(position);
                handler.post(() -> {
                    EditText valueEt = (EditText) adapter.getViewByPosition(position, R.id.count_et);
                    if (valueEt != null) {
                        valueEt.requestFocus();
                    }
                });
                return false;
            }
            // A zero count is rejected as well as a missing one.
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
        // Totals above 9999999.99 are refused, and the user is asked to split the operation.
        if (totalMoney > 9999999.99) {
            showToast("数值过大，请分步操作！");
            return false;
        }
        return true;
    }
}
