/*
 * Shows one sale or return document loaded from the server as a header, a list of rows and a
 * footer of totals, and lets the user share, print, void or revise it. initData reads the intent
 * extras and requests the detail, and showSaleDetail fills the views and rebuilds items, which the
 * adapter renders between the header and footer bindings. Share and print for a customer whose
 * code is not "0000" first load basket types, and showBasketTypes then finishes the action chosen
 * by lastClickedId. Voiding goes through showAntiDialog and showSaleRejected; with reRecord set a
 * sync starts, and the EVENT_DOC_AGAIN_SYNC_SUCCESS event later runs validateSaleAgain before the
 * re-entry screen opens. The EventBus registration made in initData is undone in onDestroy, and
 * EVENT_HANDLE_DOC events reload the detail.
 */
package com.albefen.lcyg.czb.sale.activity.doc;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.basket.bean.BasketItem;
import com.albefen.lcyg.czb.basket.bean.BasketType;
import com.albefen.lcyg.czb.common.bean.DocItem;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.common.bean.PayRecord;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.DocDetailTarget;
import com.albefen.lcyg.czb.common.enums.DocumentMode;
import com.albefen.lcyg.czb.common.enums.ErrorCode;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.OrderStatus;
import com.albefen.lcyg.czb.common.enums.PackagingType;
import com.albefen.lcyg.czb.common.enums.PermissionType;
import com.albefen.lcyg.czb.common.enums.SaleUnitType;
import com.albefen.lcyg.czb.common.enums.TenantSettingKey;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.DateGuard;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.DisplayUtils;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.KeyboardVisibilityHelper;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.PermissionChecker;
import com.albefen.lcyg.czb.core.utils.SpannableFactory;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.core.utils.WeChatShare;
import com.albefen.lcyg.czb.databinding.ActivitySaleDocNetDetailBinding;
import com.albefen.lcyg.czb.databinding.ItemSaleDocDetailFooterBinding;
import com.albefen.lcyg.czb.databinding.ItemSaleDocDetailHeaderBinding;
import com.albefen.lcyg.czb.order.bean.OrderInfo;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.czb.sale.activity.in.SaleReturnAgainActivity;
import com.albefen.lcyg.czb.sale.activity.out.SaleAgainActivity;
import com.albefen.lcyg.czb.sale.activity.revise.SaleReturnReviseActivity;
import com.albefen.lcyg.czb.sale.activity.revise.SaleReviseActivity;
import com.albefen.lcyg.czb.sale.adapter.doc.SaleDocNetDetailAdapter;
import com.albefen.lcyg.czb.sale.bean.SaleDetail;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.sale.bean.SaleSzItem;
import com.albefen.lcyg.czb.sale.presenter.BasketTypePresenter;
import com.albefen.lcyg.czb.sale.presenter.SaleDetailPresenter;
import com.albefen.lcyg.czb.sale.presenter.SaleRejectPresenter;
import com.albefen.lcyg.czb.core.utils.DateUtils.DateFormatType;
import com.albefen.lcyg.czb.core.utils.SpannableFactory.SpanBuilder;
import com.albefen.lcyg.fbj.R;
import app.dao.TenantConfigDao;
import org.aspectj.lang.JoinPoint;
import print.PrintManager;
import app.db2.ProductDao;
import app.presenter3.DocCheckPresenter;
import app.presenter3.SyncPresenter;
import app.share.ShareViewFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.albefen.lcyg.czb.basket.view.BasketTypeView;
import com.albefen.lcyg.czb.sale.view.DetailView;
import com.albefen.lcyg.czb.sale.view.DocRequestView;

import app.view.ProgressView;

/**
 * 网络端单据详情页面
 */
public class SaleDocNetDetailActivity extends BaseActivity<ActivitySaleDocNetDetailBinding>
        implements DetailView, ProgressView, DocRequestView, BasketTypeView {

    /**
     * The adapter is created with this same list instance, so buildItems clears and refills it in
     * place and notifyDataSetChanged is enough to show the new rows; assigning a new list here
     * would leave the adapter rendering the old one.
     */
    private final List<MultiItem> items = new ArrayList<>();

    /**
     * Read from the IS_SHOW_ANTI extra, default true. When false, the void, revise and share
     * buttons are hidden and requestDetail sends the plain id without the "/u" suffix.
     */
    private boolean showAnti = false; // 是否显示作废按钮和修改按钮
    /**
     * Read from the STATE extra, default 1. Every loaded document's state is compared with it, and
     * a difference posts EVENT_HANDLE_DOC so other listeners can refresh.
     */
    private int initialState;  // 启动界面时的状态
    /**
     * Only stored here and forwarded as the SKIP_MODE extra to the revise screens in onSuccess;
     * without the extra it is the ordinal of SALE_DOC_TO_DETAIL.
     */
    private int skipMode;  // 跳转模式
    /**
     * Set by the void dialog just before reject is called; after the void print it decides between
     * finishing the screen (false) and starting a sync that leads to validateSaleAgain (true).
     */
    private boolean reRecord = false; // 是否作废重录
    /**
     * These four flags are cleared in resetViews and set in showSaleDetail for any product count;
     * if any of them is true the overall total line is shown.
     */
    private boolean hasExtra = false;  // 是否有附加费
    private boolean hasBasket = false;   // 是否有押筐
    private boolean hasExpense = false;  // 是否有支出
    private boolean hasBackBasket = false;  // 是否有退筐

    private SaleRecord saleDoc;
    /**
     * Bound to the dialog's input and kept as a field, so reopening the void dialog prefills the
     * text typed last time.
     */
    private String antiDialogRemark; // 作废弹窗的备注
    /**
     * The remark passed back to showSaleRejected; kept so showBasketTypes can print the void copy
     * with it once basket types arrive.
     */
    private String antiRemark;  // 作废的备注
    private SaleDetailPresenter saleDocPresenter;
    private ItemSaleDocDetailHeaderBinding headerBinding;
    private ItemSaleDocDetailFooterBinding footerBinding;
    private SaleDocNetDetailAdapter adapter;
    private SaleRejectPresenter antiPresenter;
    private DocCheckPresenter modifyPresenter;
    private BasketTypePresenter vipPresenter;
    /**
     * Share, print and the void flow all end in the same showBasketTypes callback, which reads
     * this id to choose between sharing and printing.
     */
    private int lastClickedId; // 最后点击的控件ID

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_doc_net_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registration is needed for onEventMessage and is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        // 先从启动界面取数据供界面使用，再请求网络数据
        skipMode = getIntent().getIntExtra("SKIP_MODE", DocDetailTarget.SALE_DOC_TO_DETAIL.ordinal());
        initialState = getIntent().getIntExtra("STATE", 1);
        showAnti = getIntent().getBooleanExtra("IS_SHOW_ANTI", true);

        // All four presenters are built before requestDetail, because the first load goes through
        // saleDocPresenter and later taps use the others.
        modifyPresenter = new DocCheckPresenter(this, this);
        saleDocPresenter = new SaleDetailPresenter(this, this);
        antiPresenter = new SaleRejectPresenter(this, this);
        vipPresenter = new BasketTypePresenter(this, this);
        requestDetail();
    }

    @Override
    protected void init() {
        // 加载完成前显示加载布局
        binding.layoutLoadingOrError.loadingLayout.setVisibility(View.VISIBLE);
        // 监听软件盘开启隐藏事件
        KeyboardVisibilityHelper.registerKeyboardListener(this, (open, height) -> {
            // The bottom button bar is hidden while the soft keyboard is open; showing it again is
            // posted to the handler so it runs after the current callback returns.
            if (open) {
                binding.bottomLayout.setVisibility(View.GONE);
            } else {
                handler.post(() -> binding.bottomLayout.setVisibility(View.VISIBLE));
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Header and footer are inflated without attaching to the RecyclerView, because
        // showSaleDetail hands their roots to the adapter as header and footer views.
        headerBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.item_sale_doc_detail_header, binding.recyclerView, false);
        footerBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.item_sale_doc_detail_footer, binding.recyclerView, false);
        // 设置右侧复制图标
        headerBinding.codeTv.setCompoundDrawablesRelative(null, null, getResources().getDrawable(R.drawable.ic_copy), null);
        // The copy icon copies the document code; nothing happens while saleDoc is still null
        // before the first load or when the code is empty, and success is reported through the
        // onError2 dialog.
        headerBinding.codeTv.setOnDrawableClickListener((view, drawable) -> {
            if (saleDoc != null && !TextUtils.isEmpty(saleDoc.getSaleCode())) {
                if (CommonUtils.copyToClipboard(saleDoc.getSaleCode())) {
                    onError2("复制成功");
                }
            }
        });
        headerBinding.vipTv.setCompoundDrawablesRelative(null, null, getResources().getDrawable(R.drawable.ic_copy), null);
        // Same copy behaviour for the customer name shown in the header.
        headerBinding.vipTv.setOnDrawableClickListener((view, drawable) -> {
            if (saleDoc != null && !TextUtils.isEmpty(saleDoc.getVipName())) {
                if (CommonUtils.copyToClipboard(saleDoc.getVipName())) {
                    onError2("复制成功");
                }
            }
        });
    }

    // 重置视图
    private void resetViews() {
        // Runs at the start of every showSaleDetail, so a reload after EVENT_HANDLE_DOC, a
        // MODIFIED error or a retry starts from default visibility; footer lines hidden here come
        // back only if the new document needs them.
        hasExtra = false;
        hasBasket = false;
        hasExpense = false;
        hasBackBasket = false;
        binding.layoutLoadingOrError.loadingLayout.setVisibility(View.VISIBLE);
        binding.antiBtn.setVisibility(View.VISIBLE);
        binding.printBtn.setVisibility(View.VISIBLE);
        binding.reviseBtn.setVisibility(View.VISIBLE);
        binding.shareBtn.setVisibility(View.VISIBLE);
        footerBinding.extraSplitLine.setVisibility(View.GONE);
        footerBinding.remarkLayout.setVisibility(View.GONE);
        footerBinding.rejectLayout.setVisibility(View.GONE);
        footerBinding.mlMoneyTv.setVisibility(View.GONE);
        footerBinding.realMoneyTv.setVisibility(View.GONE);
        footerBinding.grossWeightTv.setVisibility(View.GONE);
        footerBinding.extraTotalTv.setVisibility(View.GONE);
        footerBinding.basketTotalTv.setVisibility(View.GONE);
        footerBinding.backBasketTotalTv.setVisibility(View.GONE);
        footerBinding.szTotalTv.setVisibility(View.GONE);
    }

    // 请求单据详情
    private void requestDetail() {
        // The id is read from the intent on each call, so retries and reloads always ask for the
        // document this screen was opened with.
        String id = getIntent().getStringExtra("ID");
        // Example: with showAnti true and initialState 1, id "A1" is requested as "A1/u"; in every
        // other case "A1" is sent unchanged.
        saleDocPresenter.loadSaleDetail(showAnti && initialState == 1 ? id + "/u" : id, false);
    }

    @Override
    public void showSaleDetail(final SaleRecord doc) {
        // 重置视图
        resetViews();
        // resetViews has just shown the loading layout again, so it is hidden here once data has
        // arrived.
        binding.layoutLoadingOrError.loadingLayout.setVisibility(View.GONE);
        saleDoc = doc;
        // 状态与启动时不一致时通知刷新, 已作废则弹窗提示
        if (initialState != doc.getState()) {
            EventBus.getDefault().post(new Result2(EventType.EVENT_HANDLE_DOC, doc));
            // The dialog cannot be cancelled, so its only button, which finishes the screen, is
            // the only way out of it.
            if (doc.getState() == OrderStatus.REJECTED.code()) {
                new MaterialDialog.Builder(this)
                        .title("系统提示")
                        .content("该单据已作废")
                        .positiveText("确定")
                        .onPositive((dialog, which) -> finish())
                        .cancelable(false)
                        .build()
                        .show();
            }
        }
        final BillType billType = BillType.of(doc.getDocumentType());
        final boolean isXs = billType == BillType.XS, isXt = billType == BillType.XT;
        // Only XS and XT set a title; other types keep the layout's title, and a rejected document
        // overrides either one just below.
        switch (billType) {
            case XS:
                binding.toolbar.setTitleText("销售单详情");
                break;
            case XT:
                binding.toolbar.setTitleText("退货单详情");
                break;
            default:
                break;
        }
        if (doc.getState() == OrderStatus.REJECTED.code()) {
            binding.toolbar.setTitleText("作废单详情");
            footerBinding.rejectLayout.setVisibility(View.VISIBLE);
        }
        // 显示关联导购任务或订单
        if (!TextUtils.isEmpty(doc.getDgOrderId())) {
            // A linked order id takes precedence over a plain dg id, so at most one of the two
            // lines is filled.
            footerBinding.dgOrderTv.setVisibility(View.VISIBLE);
            footerBinding.dgOrderTv.setText("导购:" + doc.getDgOrderCode() + "  " + DateUtils.formatDate(doc.getDgOrderCreatedTime(), DateFormatType.ALL_TIME));
        } else if (!TextUtils.isEmpty(doc.getDgId())) {
            footerBinding.dgTv.setVisibility(View.VISIBLE);
            footerBinding.dgTv.setText("导购:" + doc.getDgCode());
        }
        if (!TextUtils.isEmpty(doc.getPhCode())) {
            footerBinding.phTv.setVisibility(View.VISIBLE);
            footerBinding.phTv.setText("配货:" + doc.getPhEmployeeCode() + "  " + doc.getPhCode());
        }
        // When actions are off or the state is not NORMAL, only the print button remains; its
        // width is set to 120 dp in a runnable posted to the button, after the other three are
        // gone.
        if (!showAnti || doc.getState() != OrderStatus.NORMAL.code()) {
            binding.antiBtn.setVisibility(View.GONE);
            binding.reviseBtn.setVisibility(View.GONE);
            binding.shareBtn.setVisibility(View.GONE);
            binding.printBtn.post(() -> {
                ViewGroup.LayoutParams layoutParams = binding.printBtn.getLayoutParams();
                layoutParams.width = DisplayUtils.dpToPx(this, 120);
                binding.printBtn.setLayoutParams(layoutParams);
            });
        }
        headerBinding.timeTv.setText("日期: " + CommonUtils.buildDateTimeSpan(this, doc.getCreatedTime(), doc.getRecordedTime()));
        headerBinding.codeTv.setText("单号: " + doc.getSaleCode());
        headerBinding.employeeTv.setText("职员: " + doc.getEmployeeName());
        SpanBuilder vipTextSpanBuilder = SpannableFactory.createEmpty();
        // Example: customer "X" with store "Y" reads "客户: X(Y)"; without a store name the
        // parentheses are left out.
        vipTextSpanBuilder.append2("客户: " + doc.getVipName());
        if (!TextUtils.isEmpty(doc.getVipStoreName())) {
            vipTextSpanBuilder.append2("(" + doc.getVipStoreName() + ")");
        }
        headerBinding.vipTv.setText(vipTextSpanBuilder.build());

        // items must be refilled before the adapter is created or notified, so both branches below
        // see the new rows.
        buildItems(doc);
        // The adapter, header and footer are attached once; later loads reuse them and only notify
        // the adapter of the new data.
        if (adapter == null) {
            adapter = new SaleDocNetDetailAdapter(this, items);
            adapter.bindToRecyclerView(binding.recyclerView);
            adapter.addHeaderView(headerBinding.getRoot());
            adapter.addFooterView(footerBinding.getRoot());
        } else {
            adapter.notifyDataSetChanged();
        }

        /* 处理底部信息显示 */
        if (doc.getProductList().size() > 1) { // 单个商品的时候不用再显示基本信息, 数量总计, 重量总计
            StringBuilder contentSb = new StringBuilder();
            // Example: totalCount 10 and unpackTotalCount 2 give the count of 10 followed by 2 in
            // parentheses; if only weights are nonzero, trim removes the two leading spaces of the
            // weight part.
            if (NullSafe.doubleOrDefault(doc.getTotalCount(), 0D) != 0 || NullSafe.doubleOrDefault(doc.getUnpackTotalCount(), 0D) != 0) {
                contentSb.append("数量: ");
                contentSb.append(MoneyUtils.formatWeight(doc.getTotalCount(), true));
                if (NullSafe.doubleOrDefault(doc.getUnpackTotalCount(), 0D) != 0) {
                    contentSb.append("(");
                    contentSb.append(MoneyUtils.formatWeight(doc.getUnpackTotalCount(), true));
                    contentSb.append(")");
                }
            }
            if (NullSafe.doubleOrDefault(doc.getTotalWeight(), 0D) != 0 || NullSafe.doubleOrDefault(doc.getUnpackTotalWeight(), 0D) != 0) {
                contentSb.append("  ");
                contentSb.append("重量: ");
                // The weight shown is the packed and unpacked weight added together.
                double totalWeightTemp = MoneyUtils.add(doc.getTotalWeight(), doc.getUnpackTotalWeight());
                contentSb.append(MoneyUtils.formatWeight(totalWeightTemp, true));
            }
            footerBinding.countWeightTv.setText(contentSb.toString().trim());
            footerBinding.countWeightTv.setVisibility(View.VISIBLE);
        } else {
            footerBinding.countWeightTv.setVisibility(View.GONE);
        }

        footerBinding.saleMoneyTv.setText("金额: " + MoneyUtils.formatMoney(doc.getSaleMoney(), true));
        // Only a nonzero value is shown, and then the real money line appears too. The prefix
        // follows the sign: for XS a negative value gets "凑" and a positive one "抹零"; for every
        // other type the sign rule is reversed.
        if (!NullSafe.isNullOrZero(doc.getMlMoney())) {
            footerBinding.mlMoneyTv.setVisibility(View.VISIBLE);
            String prefix = "";
            if (isXs) {
                prefix = doc.getMlMoney() < 0 ? "凑" : "抹零";
                footerBinding.mlMoneyTv.setText(prefix + MoneyUtils.formatMoney(doc.getMlMoney(), true));
            } else {
                prefix = doc.getMlMoney() > 0 ? "凑" : "抹零";
                footerBinding.mlMoneyTv.setText(prefix + MoneyUtils.formatMoney(doc.getMlMoney(), true));
            }
            footerBinding.realMoneyTv.setVisibility(View.VISIBLE);
            footerBinding.realMoneyTv.setText("金额: " + MoneyUtils.formatMoney(doc.getRealMoney(), true));
        }
        // 统计毛重
        if (doc.getProductList().size() > 1 && (NullSafe.doubleOrDefault(doc.getPeelTotalWeight(), 0D) != 0
                || NullSafe.doubleOrDefault(doc.getPeelTotalWeight2(), 0D) != 0)) { // 显示毛重
            // Gross weight is summed only over rows with either peel flag, each passed to
            // accumulateGrossWeight with the running total; the tare and second-tare totals are
            // appended only when nonzero.
            footerBinding.grossWeightTv.setVisibility(View.VISIBLE);
            double grossWeightTemp = 0;
            for (SaleDetail detail : doc.getProductList()) {
                if (NullSafe.booleanOrDefault(detail.getPeelFlag(), false) || NullSafe.booleanOrDefault(detail.getPeelFlag2(), false)) {
                    grossWeightTemp = MoneyUtils.accumulateGrossWeight(detail.getProductWeight(), detail.getPeelWeight(), detail.getPeelWeight2(), grossWeightTemp);
                }
            }
            String tempGrossWeightText = "毛重: " + MoneyUtils.formatWeight(grossWeightTemp, true);
            if (NullSafe.doubleOrZero(doc.getPeelTotalWeight()) != 0) {
                tempGrossWeightText += "  " + "皮重: " + MoneyUtils.formatWeight(doc.getPeelTotalWeight(), true);
            }
            if (NullSafe.doubleOrZero(doc.getPeelTotalWeight2()) != 0) {
                tempGrossWeightText += "  " + "二皮: " + MoneyUtils.formatWeight(doc.getPeelTotalWeight2(), true);
            }
            footerBinding.grossWeightTv.setText(tempGrossWeightText);
        }
        // 统计附加费
        if (NullSafe.doubleOrDefault(doc.getExtraTotalMoney(), 0D) != 0) {
            // The flag is set for any product count, but the footer line itself appears only with
            // more than one product.
            hasExtra = true;
            if (doc.getProductList().size() > 1) {
                footerBinding.extraTotalTv.setVisibility(View.VISIBLE);
                footerBinding.extraTotalTv.setText(CommonUtils.getExtraFeeName() + ": " + MoneyUtils.formatMoney(doc.getExtraTotalMoney(), true));
            }
        }
        // 统计押筐
        if (NullSafe.doubleOrDefault(doc.getProductBasketCount(), 0D) != 0) {
            hasBasket = true;
            if (doc.getProductList().size() > 1) {
                footerBinding.basketTotalTv.setVisibility(View.VISIBLE);
                // The label depends on the bill type; anything other than XS is labelled as
                // returned baskets.
                String prefix = isXs ? "押筐" : "退筐";
                footerBinding.basketTotalTv.setText(prefix + ": " + MoneyUtils.formatWeight(doc.getProductBasketCount(), true) + "  "
                        + "金额: " + MoneyUtils.formatMoney(doc.getProductBasketMoney(), true));
            }
        }
        // 统计退筐
        if (doc.getBasketItemList() != null && !doc.getBasketItemList().isEmpty()) { // 显示退筐
            // Returned baskets are detected by a non-empty item list rather than by the count
            // total.
            hasBackBasket = true;
            if (doc.getProductList().size() > 1) {
                footerBinding.backBasketTotalTv.setVisibility(View.VISIBLE);
                footerBinding.backBasketTotalTv.setText("退筐: " + MoneyUtils.formatWeight(doc.getBackBasketCount(), true) + "  "
                        + "金额: " + MoneyUtils.formatMoney(doc.getBackBasketMoney(), isXt));
            }
        }
        // 统计支出
        if (doc.getSzList() != null && !doc.getSzList().isEmpty()) { // 显示支出
            hasExpense = true;
            if (doc.getProductList().size() > 1) {
                footerBinding.szTotalTv.setVisibility(View.VISIBLE);
                footerBinding.szTotalTv.setText("支出: " + MoneyUtils.formatMoney(doc.getSzTotalMoney(), true));
            }
        }
        // Any extra, basket, returned basket or expense shows the overall total; the split line
        // above it appears only with more than one product.
        if (hasExtra || hasBasket || hasBackBasket || hasExpense) {
            if (doc.getProductList().size() > 1) {
                footerBinding.extraSplitLine.setVisibility(View.VISIBLE);
            } else {
                footerBinding.extraSplitLine.setVisibility(View.GONE);
            }
            footerBinding.totalRealMoneyTv.setVisibility(View.VISIBLE);
        } else {
            footerBinding.extraSplitLine.setVisibility(View.GONE);
            footerBinding.totalRealMoneyTv.setVisibility(View.GONE);
        }
        // The text is set even when the line is hidden, so showing it later needs no extra work.
        footerBinding.totalRealMoneyTv.setText("总额: " + MoneyUtils.formatMoney(doc.getTotalRealMoney(), !isXs));
        // 显示支付方式
        if (doc.getPayList() != null && doc.getPayList().size() > 1) {
            // With more than one record, each is written as its pay mode text followed by its
            // money and joined with "+"; zero or one record, or a null list, goes to
            // formatPayRecords instead.
            StringBuilder payListSb = new StringBuilder();
            for (int i = 0; i < doc.getPayList().size(); i++) {
                PayRecord pay = (PayRecord) doc.getPayList().get(i);
                payListSb.append(CommonUtils.getPayModeText(pay.getPayMode()));
                payListSb.append(MoneyUtils.formatMoney(pay.getMoney(), true));
                if (i != doc.getPayList().size() - 1) {
                    payListSb.append("+");
                }
            }
            footerBinding.payModeTv.setText("支付方式: " + payListSb);
        } else {
            footerBinding.payModeTv.setText("支付方式: " + CommonUtils.formatPayRecords(doc.getPayList()));
        }
        // 显示备注, 操作修改时间, 补单录入时间
        SpanBuilder sb = SpannableFactory.createEmpty();
        // The remark collects the supplement time, the modified time and the description in that
        // order; remarkLayout is shown only when at least one of them was appended.
        if (DateUtils.isSupplement(doc.getCreatedTime())) {  // 加入补单时间
            sb.append2("(补:" + DateUtils.formatDateTime(doc.getRecordedTime()) + ")");
        }
        if (doc.getModifiedTime() != null) {  // 加入改单时间
            sb.append2("(改:" + DateUtils.formatDateTime(doc.getModifiedTime()) + ")");
        }
        if (!TextUtils.isEmpty(doc.getDescription())) {
            sb.append2(doc.getDescription());
        }
        SpannableStringBuilder description = sb.build();
        if (description.length() != 0) {
            footerBinding.remarkLayout.setVisibility(View.VISIBLE);
        }
        // The text is set on every load, even when the layout stays hidden.
        footerBinding.remarkTv.setText("备注: " + description);

        // 显示作废信息
        footerBinding.rejectInfoTv.setText("作废: " + (doc.getRejectedTime() != null ? (doc.getRejectedEmployeeName() + " " +
                DateUtils.formatDateTime(doc.getRejectedTime())) : ""));
        // These reject lines are filled for every document but their layout is only visible for
        // REJECTED ones; with no rejected time the name and time part is left empty.
        footerBinding.rejectRemarkTv.setText("作废备注: " + StringUtils.nullToEmpty(doc.getRejectedDescription()));

        // 显示配货订单
        footerBinding.noticeLayout.setVisibility(View.GONE);
        // The notice layout is hidden first and only shown again when there is an order or a
        // shipper name, each part on its own line.
        OrderInfo orderInfo = doc.getNoticeOrder();
        String shipperName = doc.getShipperName();
        if (orderInfo != null || !TextUtils.isEmpty(shipperName)) {
            footerBinding.noticeLayout.setVisibility(View.VISIBLE);
            SpanBuilder noticeSb = SpannableFactory.createEmpty();
            if (orderInfo != null) {
                noticeSb.appendLine("订单: " + DateUtils.formatDateTime(orderInfo.getCreatedTime()) + "(" + orderInfo.getOrderCode() + ")");
                if (!TextUtils.isEmpty(orderInfo.getDeliveryModeText())) {
                    noticeSb.appendLine("配送: " + orderInfo.getDeliveryModeText());
                }
                if (!TextUtils.isEmpty(orderInfo.getAddress())) {
                    noticeSb.appendLine("地址: " + orderInfo.getAddress());
                }

                if (!TextUtils.isEmpty(orderInfo.getDescription())) {
                    noticeSb.appendLine("备注: " + orderInfo.getDescription());
                }
            }
            if (!TextUtils.isEmpty(shipperName)) {
                noticeSb.appendLine("送货: " + shipperName);
            }
            footerBinding.noticeTv.setText(noticeSb.build());
        }
    }

    // 刷新数据项
    private void buildItems(SaleRecord data) {
        // Rows are rebuilt from scratch on every load; each product adds a product row, an
        // optional peel row, optional extra and basket rows and a divider, followed by expense
        // rows and returned basket rows.
        items.clear();
        List<SaleDetail> detailList = data.getProductList();
        if (detailList != null && !detailList.isEmpty()) {
            for (int i = 0, size = detailList.size(); i < size; i++) {
                SaleDetail detail = detailList.get(i);
                BillType billType = BillType.of(data.getDocumentType());
                // The document type is copied onto each detail row before the item is built.
                detail.setDocumentType(data.getDocumentType());
                DocItem saleDocItem = new DocItem();
                saleDocItem.setId(data.getId());
                saleDocItem.setSale(data);
                saleDocItem.setSaleProduct(detail);
                // 处理商品行数据
                saleDocItem.setDzName(detail.getProductName());
                saleDocItem.setUnpackFlag(detail.getUnpackFlag());
                // 数量列表
                if (!NullSafe.booleanOrDefault(detail.getUnpackFlag(), false)) {
                    // Packed rows show count and weight together. Unpacked rows depend on
                    // unpackMode: PACKAGE shows unpack count and weight with the product unit
                    // name, WEIGHT shows unpack weight plus the weight unit, and any other mode
                    // leaves the count text unset.
                    saleDocItem.setDzCount(CommonUtils.formatCountAndWeight(detail.getProductCount(), detail.getProductWeight()).trim());
                } else {
                    SaleUnitType unitType = SaleUnitType.of(detail.getUnpackMode());
                    if (unitType == SaleUnitType.PACKAGE) {
                        saleDocItem.setDzCount(CommonUtils.formatCountAndWeightFull(detail.getUnpackCount(), detail.getUnpackWeight(), detail.getProductUnitName(), true).trim());
                    } else if (unitType == SaleUnitType.WEIGHT) {
                        saleDocItem.setDzCount(MoneyUtils.formatWeight(detail.getUnpackWeight(), true) + CommonUtils.getWeightUnit());
                    }
                }

                saleDocItem.setDzPrice(MoneyUtils.formatPrice(detail.getProductPrice(), 3));
                saleDocItem.setDzMoney(MoneyUtils.formatMoney(detail.getSaleMoney(), true));
                saleDocItem.setRealMoney(MoneyUtils.formatMoney(detail.getRealMoney(), true));
                // 商品添加到数据列表
                items.add(new MultiItem(104, saleDocItem));

                // 如果有皮重或二皮, 添加描述项
                if (NullSafe.booleanOrDefault(detail.getPeelFlag(), false) || NullSafe.booleanOrDefault(detail.getPeelFlag2(), false)) {
                    // The peel row reuses the same saleDocItem as the product row, with its desc
                    // set. Example: peel count 3, unit peel 0.5 and peel weight 1.5 produce "皮重:
                    // 3×0.5=1.5" after the gross weight, with numbers formatted by MoneyUtils.
                    String grossWeightText = "毛重: " + MoneyUtils.formatWeight(MoneyUtils.grossWeight(detail.getProductWeight(), detail.getPeelWeight(), detail.getPeelWeight2()), true);
                    if (NullSafe.booleanOrDefault(detail.getPeelFlag(), false)) { // 加皮重
                        grossWeightText += "  " + "皮重: " + MoneyUtils.formatWeight(detail.getPeelCount(), true)
                                + "×" + MoneyUtils.toPlainString(detail.getUnitPeelWeight()) + "="
                                + MoneyUtils.formatWeight(detail.getPeelWeight(), true);
                    }
                    // 显示二皮数据
                    if (NullSafe.booleanOrDefault(detail.getPeelFlag2(), false) && NullSafe.doubleOrZero(data.getPeelTotalWeight2()) != 0) {
                        // The second tare needs both the row flag and a nonzero document total for
                        // it.
                        grossWeightText += "  " + "二皮: " + MoneyUtils.formatWeight(detail.getPeelWeight2(), true);
                    }
                    saleDocItem.setDesc(grossWeightText);
                    // 描述项添加到数据列表
                    items.add(new MultiItem(105, saleDocItem));
                }
                // 如果有附加费, 添加附加费项
                if (NullSafe.booleanOrDefault(detail.getExtraFlag(), false)) {
                    // Extra rows use a fresh DocItem without a sale product, holding only label,
                    // count, price and money.
                    DocItem extraDocItem = new DocItem();
                    extraDocItem.setId(data.getId());
                    extraDocItem.setSale(data);
                    extraDocItem.setDzName(CommonUtils.getExtraFeeName() + ":");
                    extraDocItem.setDzCount(MoneyUtils.toPlainString(detail.getExtraCount()));
                    extraDocItem.setDzPrice(MoneyUtils.formatPrice(detail.getExtraPrice(), 3));
                    extraDocItem.setDzMoney(MoneyUtils.formatMoneyPlain(detail.getExtraMoney()));
                    items.add(new MultiItem(112, extraDocItem));
                }
                // 如果有押筐, 添加押筐项
                if (NullSafe.booleanOrDefault(detail.getBasketFlag(), false)) {
                    DocItem basketDocItem = new DocItem();
                    basketDocItem.setId(data.getId());
                    basketDocItem.setSale(data);
                    // The label starts with "押筐" for XS and "退筐" otherwise, followed by the basket
                    // type name.
                    basketDocItem.setDzName((billType == BillType.XS ? "押筐" : "退筐") + detail.getBasketTypeName() + ":");
                    basketDocItem.setDzCount(MoneyUtils.formatWeight(detail.getBasketCount(), true));
                    basketDocItem.setDzPrice(MoneyUtils.formatPrice(detail.getUnitBasketPrice(), 3));
                    basketDocItem.setDzMoney(MoneyUtils.formatMoney(detail.getBasketMoney(), true));
                    // 押筐项添加到数据列表
                    items.add(new MultiItem(112, basketDocItem));
                }
                // 非最后一个商品添加分割线项
                if (i != size - 1) {
                    // A divider is placed between products but not after the last, so three
                    // products give two dividers.
                    items.add(new MultiItem(111));
                }
            }
        }

        // 处理支出项数据
        List<SaleSzItem> szList = data.getSzList();
        if (szList != null && !szList.isEmpty()) {
            // Expense rows come after all products and carry only a label and money.
            for (SaleSzItem szItem : szList) {
                DocItem docItem = new DocItem();
                docItem.setId(data.getId());
                docItem.setSale(data);
                docItem.setDzName(szItem.getSzTypeName() + ":");
                docItem.setDzMoney(MoneyUtils.formatMoneyPlain(szItem.getSzMoney()));
                // 支出项添加到数据列表
                items.add(new MultiItem(112, docItem));
            }
        }
        // 处理退筐项数据
        List<BasketItem> backBasketList = data.getBasketItemList();
        if (backBasketList != null && !backBasketList.isEmpty()) {
            for (BasketItem basket : backBasketList) {
                // Baskets that carry a product id are skipped; only baskets without one get a row
                // here.
                if (basket.getProductId() != null) {
                    continue;
                }
                DocItem docItem = new DocItem();
                docItem.setId(data.getId());
                docItem.setSale(data);
                docItem.setDzName("退筐" + basket.getBasketTypeName() + ":");
                docItem.setDzCount(MoneyUtils.toPlainString(basket.getBasketCount()));
                docItem.setDzPrice(MoneyUtils.formatPrice(basket.getUnitBasketPrice(), 3));
                docItem.setDzMoney(MoneyUtils.formatMoneyPlain(basket.getBasketMoney()));
                // 退筐项添加到数据列表
                items.add(new MultiItem(112, docItem));
            }
        }
    }

    // 作废弹窗
    private void showAntiDialog() {
        // Positive confirms a plain void and neutral "作废并重录" voids for re-entry. Both send the
        // same remark, and reRecord decides what showSaleRejected does afterwards.
        BillType docType = BillType.of(saleDoc.getDocumentType());
        // The dialog title names the bill type through getShortDesc.
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .title("系统提示")
                .content("确认作废" + docType.getShortDesc() + "单据吗？")
                .positiveText("确定")
                .onPositive((sender, which) -> {
                    reRecord = false;
                    antiPresenter.reject(saleDoc, antiDialogRemark);
                })
                .negativeText("取消")
                .neutralText("作废并重录")
                .onNeutral((sender, which) -> {
                    reRecord = true;
                    antiPresenter.reject(saleDoc, antiDialogRemark);
                })
                .alwaysCallInputCallback()
                .inputRange(0, 30)
                .input("备注", antiDialogRemark, (sender, etText) -> {
                    // alwaysCallInputCallback makes this run on every change, so the positive and
                    // neutral buttons read the current text.
                    antiDialogRemark = etText.toString();
                }).build();
        // 设置备注长度限制
        if (dialog.getInputEditText() != null) {
            // The filter caps typed input at 20 characters; it is applied only when the dialog has
            // an input field.
            dialog.getInputEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        }
        dialog.show();
    }

    @OnClick({R.id.share_btn, R.id.print_btn, R.id.anti_btn, R.id.revise_btn})
    public void onClick(final View view) {
        // Stored before the switch so the later showBasketTypes callback knows which button
        // started it.
        lastClickedId = view.getId();
        switch (view.getId()) {
            case R.id.share_btn:
                // 分享时启动会员查询
                if (!TextUtils.equals(saleDoc.getVipCode(), "0000")) {
                    // For these customers the share waits for basket types; showBasketTypes then
                    // attaches them and shares. A "0000" customer is shared at once.
                    vipPresenter.loadBasketTypes(saleDoc.getVipId());
                    break;
                }
                WeChatShare.shareLargeImage(this, new ShareViewFactory(this, saleDoc, false, ShareViewFactory.ViewType.SALE).createView());
                break;
            case R.id.print_btn:
                // Basket types are loaded first only for a NORMAL document of a customer other
                // than "0000"; every other case prints at once in CUSTOM mode with no remark.
                if (!TextUtils.equals(saleDoc.getVipCode(), "0000")
                        && NullSafe.intOrZero(saleDoc.getState()) == OrderStatus.NORMAL.code()) {
                    vipPresenter.loadBasketTypes(saleDoc.getVipId());
                    break;
                }
                PrintManager.getInstance().printSaleDoc(saleDoc, null, DocumentMode.CUSTOM);
                break;
            case R.id.anti_btn:
                // Voiding needs the ZF permission under SALE and an open month for the created
                // time; either check failing returns without showing the dialog.
                if (!PermissionChecker.checkPermissionWithToast(PermissionType.SALE, PermissionType.ZF)) {
                    return;
                }
                if (!DateGuard.isMonthOpen(this, saleDoc.getCreatedTime())) {
                    return;
                }
                showAntiDialog();
                break;
            case R.id.revise_btn:
                // Revising needs the XG permission and an open month, then asks modifyPresenter to
                // check the document against MODIFIED; no screen is opened from here.
                if (!PermissionChecker.checkPermissionWithToast(PermissionType.SALE, PermissionType.XG)) {
                    return;
                }
                if (!DateGuard.isMonthOpen(this, saleDoc.getCreatedTime())) {
                    return;
                }
                // 改单前先校验单据状态
                modifyPresenter.checkDoc(saleDoc.getDocumentType(), saleDoc.getId(), OrderStatus.MODIFIED);
                break;
            default:
                break;
        }
    }

    /**
     * Static helper that calls onClick on the given activity with the given view.
     */
    static final void onClick_aroundBody0(SaleDocNetDetailActivity activity, View view, JoinPoint point) {
        activity.onClick(view);
    }

    @Override
    public void onSuccess() {
        // Opens the revise screen with the loaded document and skipMode; XS goes to
        // SaleReviseActivity and every other type to SaleReturnReviseActivity.
        if (BillType.of(saleDoc.getDocumentType()) == BillType.XS) {
            ActivityNavigator.startActivityWithExtras(this, SaleReviseActivity.class,
                    new String[]{"SALE", "SKIP_MODE"},
                    new Object[]{saleDoc, skipMode}, false);
        } else {
            ActivityNavigator.startActivityWithExtras(this, SaleReturnReviseActivity.class,
                    new String[]{"SALE", "SKIP_MODE"},
                    new Object[]{saleDoc, skipMode}, false);
        }
    }

    @Override
    public void showSaleRejected(SaleRecord sale, String remark) {
        // Stored so the deferred print in showBasketTypes can use the same remark.
        antiRemark = remark;
        // For a non-"0000" customer, the void print waits for basket types. showBasketTypes
        // then prints, posts the refresh and finishes or syncs, using lastClickedId still set to
        // the void button.
        if (!TextUtils.equals(saleDoc.getVipCode(), "0000")) {
            vipPresenter.loadBasketTypes(saleDoc.getVipId());
            return;
        }
        // A "0000" customer is printed at once in ANTI mode with the remark, then the document
        // event is posted.
        PrintManager.getInstance().printSaleDoc(sale, remark, DocumentMode.ANTI);
        EventBus.getDefault().post(new Result2(EventType.EVENT_HANDLE_DOC, sale));
        if (!reRecord) {
            finish();
        } else {
            // The EVENT_DOC_AGAIN_SYNC_SUCCESS branch of onEventMessage then runs
            // validateSaleAgain on the current document.
            new SyncPresenter(this, this).syncData(false, true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onMessage(String msg) {
        // On a load failure the loading layout becomes a tap-to-retry error view; a successful
        // retry reaches showSaleDetail, which hides it.
        binding.layoutLoadingOrError.loadingLayout.setVisibility(View.VISIBLE);
        binding.layoutLoadingOrError.errorIv.setImageResource(R.drawable.ic_net_error);
        binding.layoutLoadingOrError.tipTv.setText("加载失败 点击重新加载");
        // 点击重新加载
        binding.layoutLoadingOrError.loadingLayout.setOnClickListener(view -> requestDetail());
    }

    @Override
    public void onError2(String msg) {
        // Used both for errors and for the copy success message.
        new MaterialDialog.Builder(this).title("系统提示").content(msg).positiveText("确定").build().show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventType event) {
        if (event == EventType.EVENT_HANDLE_DOC) {
            // Any EVENT_HANDLE_DOC reloads the detail, including one posted by another screen.
            requestDetail();
        } else if (event == EventType.EVENT_DOC_AGAIN_SYNC_SUCCESS) {
            // The re-entry check runs only while this screen is resumed and not destroyed.
            if (!resumed || destroyed) {
                return;
            }
            // saleDoc is null until the first load, so the event is ignored then.
            SaleRecord doc = saleDoc;
            if (doc == null) {
                return;
            }
            validateSaleAgain(doc);
        }
    }

    private Map<String, Boolean> computeMultiMap(SaleRecord doc) {
        // Maps each product id to whether it appears on more than one row of the same kind (packed
        // or unpacked). The counters reset only when an id is first seen, so for rows A, A the
        // second row sets A to true, while a lone row leaves it false.
        Map<String, Boolean> multiMap = new HashMap<>();
        int count = 0, unpackCount = 0;
        for (SaleDetail detail : doc.getProductList()) {
            if (!multiMap.containsKey(detail.getProductId())) {
                count = 0;
                unpackCount = 0;
            }
            if (NullSafe.booleanOrDefault(detail.getUnpackFlag(), false)) {
                unpackCount++;
            } else {
                count++;
            }
            multiMap.put(detail.getProductId(), count > 1 || unpackCount > 1);
        }
        return multiMap;
    }

    @Override
    public void onItemRemoved(ApiResponse response) {
        // Only the three sync error codes look at the extra data; any other code just shows the
        // message.
        final ErrorCode errorCode = ErrorCode.of(response.getCode());
        if (errorCode == ErrorCode.SYNC_OUT_ERROR || errorCode == ErrorCode.SYNC_OUT_STATE_ERROR
                || errorCode == ErrorCode.SYNC_OUT_RETRY_ERROR) {
            Map<String, Object> others = response.getOthers();
            // Without a state or shipState in the extra data, a non-cancellable dialog closes the
            // screen.
            if (others == null || others.isEmpty() || (!others.containsKey("state") && !others.containsKey("shipState"))) {
                new MaterialDialog.Builder(this)
                        .title("系统提示")
                        .content("操作失败 请重新操作")
                        .positiveText("确定")
                        .onPositive((dialog, which) -> finish()).cancelable(false).build()
                        .show();
                return;
            }
            if (others.containsKey("state")) {
                // The returned state is stored on saleDoc and broadcast; after the message,
                // REJECTED closes the screen, MODIFIED reloads the detail and any other state
                // leaves it as is.
                int state = (Integer) others.get("state");
                saleDoc.setState(state);
                EventBus.getDefault().post(new Result2(EventType.EVENT_HANDLE_DOC, saleDoc));
                // 显示失败的原因, 如果已经改单, 则刷新界面
                showErrorDialog(response.getMessage(), false, dialog -> {
                    if (state == OrderStatus.REJECTED.code()) {
                        finish();
                    } else if (state == OrderStatus.MODIFIED.code()) {
                        requestDetail();
                    }
                });
            } else if (others.containsKey("shipState")) {
                // Only the ship state is updated and the message shown; the detail is not
                // reloaded.
                int shipState = (Integer) others.get("shipState");
                saleDoc.setShipState(shipState);
                showError(response.getMessage());
            }
        } else {
            showError(response.getMessage());
        }
    }

    @Override
    public void showBasketTypes(List<BasketType> basketTypeList) {
        // Basket types are attached to saleDoc before sharing or printing so both outputs include
        // them.
        saleDoc.setBasketTypeInfoList(basketTypeList);
        if (lastClickedId == R.id.share_btn) {
            WeChatShare.shareLargeImage(this, new ShareViewFactory(this, saleDoc, false, ShareViewFactory.ViewType.SALE).createView());
        } else {
            //  如果是作废单, 打印完以后自动关闭界面
            if (saleDoc.getState() == OrderStatus.REJECTED.code()) {
                PrintManager.getInstance().printSaleDoc(saleDoc, antiRemark, DocumentMode.ANTI);
                EventBus.getDefault().post(new Result2(EventType.EVENT_HANDLE_DOC, saleDoc));
                if (!reRecord) {
                    finish();
                } else {
                    new SyncPresenter(this, this).syncData(false, true);
                }
            } else {
                PrintManager.getInstance().printSaleDoc(saleDoc, null, DocumentMode.CUSTOM);
            }
        }
    }

    /**
     * Checks that a voided document can be entered again with current products and tenant
     * settings; the first failing check shows a message whose dismissal closes the screen, and if
     * all pass the re-entry screen opens.
     */
    private void validateSaleAgain(SaleRecord doc) {
        Map<String, Boolean> multiMap = computeMultiMap(doc);

        // Each tenant setting counts as on only when its value is "1"; a missing key defaults to
        // "0", meaning off.
        boolean allowNegativeInventory = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_NEGATIVE_INVENTORY.name(), "0").equals("1");
        boolean allowBasket = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_BASKET.name(), "0").equals("1");
        boolean allowPeel = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_PEEL.name(), "0").equals("1");
        boolean allowExtra = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_EXTRA.name(), "0").equals("1");
        boolean allowUnpack = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_UNPACK.name(), "0").equals("1");

        if (BillType.of(doc.getDocumentType()) == BillType.XS) {
            for (SaleDetail saleDetail : doc.getProductList()) {
                // A product missing from the local table and a disabled product give the same
                // message.
                Product product = ProductDao.create().findById(saleDetail.getProductId());
                if (product == null) {
                    showErrorDialogWithListener("[" + saleDetail.getProductName() + "]被禁用，不能继续", dialog -> finish());
                    return;
                }
                if (!product.getEnableFlag()) {
                    showErrorDialogWithListener("[" + saleDetail.getProductName() + "]被禁用，不能继续", dialog -> finish());
                    return;
                }
                // Repeated rows of one product are refused when the product's multi flag is off or
                // null.
                if (!NullSafe.booleanOrDefault(product.getMultiFlag(), false)
                        && NullSafe.booleanOrDefault(multiMap.get(saleDetail.getProductId()), false)) {
                    showErrorDialogWithListener("[" + saleDetail.getProductName() + "]多开关闭，不能继续", dialog -> finish());
                    return;
                }
                // Packed rows check the basket, peel and extra settings; unpacked rows need
                // unpacking on for the tenant and the product's enableUnpack equal to the row's
                // flag.
                if (!NullSafe.booleanOrDefault(saleDetail.getUnpackFlag(), false)) {
                    if (!allowBasket && NullSafe.booleanOrDefault(saleDetail.getBasketFlag(), false)) {
                        showErrorDialogWithListener("押筐关闭，不能继续", dialog -> finish());
                        return;
                    }
                    if (!allowPeel && (NullSafe.booleanOrDefault(saleDetail.getPeelFlag(), false)
                            || NullSafe.booleanOrDefault(saleDetail.getPeelFlag2(), false))) {
                        showErrorDialogWithListener("去皮关闭，不能继续", dialog -> finish());
                        return;
                    }
                    if (!allowExtra && NullSafe.booleanOrDefault(saleDetail.getExtraFlag(), false)) {
                        showErrorDialogWithListener("附加费关闭，不能继续", dialog -> finish());
                        return;
                    }
                } else {
                    if (!allowUnpack) {
                        showErrorDialogWithListener("拆包关闭，不能继续", dialog -> finish());
                        return;
                    }
                    // Objects.equals compares the Boolean objects, so a null enableUnpack on the
                    // product fails against a true row flag.
                    if (!Objects.equals(product.getEnableUnpack(), saleDetail.getUnpackFlag())) {
                        showErrorDialogWithListener("拆包关闭，不能继续", dialog -> finish());
                        return;
                    }
                }
            }

            // Stock is checked only when negative inventory is off; the copied list is sorted so
            // the document's own row order stays untouched.
            if (!allowNegativeInventory) {
                List<SaleDetail> saleDetailList = new ArrayList<>(doc.getProductList());
                // String.valueOf turns a null id into "null", so sorting never compares a null
                // directly.
                Collections.sort(saleDetailList, (a, b) -> String.valueOf(a.getProductId()).compareTo(String.valueOf(b.getProductId())));
                String productId = null;
                Double validUnpackCount = null;
                Double validCount = null;
                Double validWeight = null;

                for (int i = 0; i < saleDetailList.size(); i++) {
                    SaleDetail saleDetail = saleDetailList.get(i);
                    if (i == 0) {
                        productId = saleDetail.getProductId();
                    }
                    // Running totals are kept per product id; the copied list is grouped by
                    // product id. Each row checks stock against the total so far:
                    // inventoryCount 5 with two rows of 3 fails on the second row (5-6 = -1).
                    if (!Objects.equals(productId, saleDetail.getProductId())) {
                        productId = saleDetail.getProductId();
                        validUnpackCount = null;
                        validCount = null;
                        validWeight = null;
                    }
                    // Packed rows add weight or count according to the row's supply mode; unpacked
                    // rows add either unpack count or unpack weight into the single unpack total.
                    if (!NullSafe.booleanOrDefault(saleDetail.getUnpackFlag(), false)) {
                        if (PackagingType.of(saleDetail.getSupplyMode()) == PackagingType.WEIGHT) {
                            validWeight = MoneyUtils.add(validWeight, saleDetail.getProductWeight());
                        } else {
                            validCount = MoneyUtils.add(validCount, saleDetail.getProductCount());
                        }
                    } else {
                        if (SaleUnitType.of(saleDetail.getUnpackMode()) == SaleUnitType.PACKAGE) {
                            validUnpackCount = MoneyUtils.add(validUnpackCount, saleDetail.getUnpackCount());
                        } else if (SaleUnitType.of(saleDetail.getUnpackMode()) == SaleUnitType.WEIGHT) {
                            validUnpackCount = MoneyUtils.add(validUnpackCount, saleDetail.getUnpackWeight());
                        }
                    }

                    // The first loop has already returned on any null lookup, so each product here
                    // was found there.
                    Product product = ProductDao.create().findById(saleDetail.getProductId());
                    // For products without unpacking, inventory weight or count is compared
                    // according to the product's supply mode, not the row's.
                    if (!NullSafe.booleanOrDefault(product.getEnableUnpack(), false)) {
                        double validInventory;
                        if (PackagingType.of(product.getSupplyMode()) == PackagingType.WEIGHT) {
                            validInventory = MoneyUtils.subtract(product.getInventoryWeight(), validWeight);
                        } else {
                            validInventory = MoneyUtils.subtract(product.getInventoryCount(), validCount);
                        }
                        if (validInventory < 0) {
                            showErrorDialogWithListener("该单不适用作废并重录", dialog -> finish());
                            return;
                        }
                    } else {
                        // Unpacked stock is whole units left times unpackSpec plus loose stock.
                        // Example: inventoryCount 2, packed total 1, unpackSpec 10,
                        // unpackInventory 3 and unpack total 12 give (2-1)×10+3-12 = 1, which
                        // passes.
                        double compareCount = MoneyUtils.subtract(product.getInventoryCount(), validCount);
                        if (MoneyUtils.subtract(
                                MoneyUtils.add(MoneyUtils.multiply(compareCount, product.getUnpackSpec()), product.getUnpackInventory()),
                                validUnpackCount) < 0) {
                            showErrorDialogWithListener("该单不适用作废并重录", dialog -> finish());
                            return;
                        }
                    }

                }
            }
            // Every row passed, so the sale re-entry screen opens with saleDoc.
            ActivityNavigator.startActivityWithExtras(this, SaleAgainActivity.class, new String[]{"SALE"}, new Object[]{saleDoc}, true);
        } else {

            // Returns run the same per-row checks except the extra fee one, and skip the stock
            // check.
            for (SaleDetail saleDetail : doc.getProductList()) {
                Product product = ProductDao.create().findById(saleDetail.getProductId());
                if (product == null) {
                    showErrorDialogWithListener("[" + saleDetail.getProductName() + "]被禁用，不能继续", dialog -> finish());
                    return;
                }
                if (!product.getEnableFlag()) {
                    showErrorDialogWithListener("[" + saleDetail.getProductName() + "]被禁用，不能继续", dialog -> finish());
                    return;
                }
                if (!NullSafe.booleanOrDefault(product.getMultiFlag(), false)
                        && NullSafe.booleanOrDefault(multiMap.get(saleDetail.getProductId()), false)) {
                    showErrorDialogWithListener("[" + saleDetail.getProductName() + "]多开关闭，不能继续", dialog -> finish());
                    return;
                }
                if (!NullSafe.booleanOrDefault(saleDetail.getUnpackFlag(), false)) {
                    if (!allowBasket && NullSafe.booleanOrDefault(saleDetail.getBasketFlag(), false)) {
                        showErrorDialogWithListener("押筐关闭，不能继续", dialog -> finish());
                        return;
                    }
                    if (!allowPeel && (NullSafe.booleanOrDefault(saleDetail.getPeelFlag(), false)
                            || NullSafe.booleanOrDefault(saleDetail.getPeelFlag2(), false))) {
                        showErrorDialogWithListener("去皮关闭，不能继续", dialog -> finish());
                        return;
                    }
                } else {
                    if (!allowUnpack) {
                        showErrorDialogWithListener("拆包关闭，不能继续", dialog -> finish());
                        return;
                    }
                    if (!Objects.equals(product.getEnableUnpack(), saleDetail.getUnpackFlag())) {
                        showErrorDialogWithListener("拆包关闭，不能继续", dialog -> finish());
                        return;
                    }
                }
            }

            // Every row passed, so the return re-entry screen opens with saleDoc.
            ActivityNavigator.startActivityWithExtras(this, SaleReturnAgainActivity.class, new String[]{"SALE"}, new Object[]{saleDoc}, true);
        }
    }

}
