/*
 * Shows one distribution sale record, passed in the intent as "DATA", as a list with a header
 * (date, code, employee, customer), one row plus a divider per product, and a footer with totals,
 * amount and notes. init inflates the header and footer bindings, and showDoc fills them in, so
 * showDoc depends on init having run. The shared items list is refilled in place, so the adapter
 * bound to it only needs a notify. Voiding goes through SaleKdRejectPresenter, and this activity,
 * as its DocStateListener, receives onRejected, which prints a void copy, posts EVENT_HANDLE_DOC
 * and closes the screen. Revising opens SalePhKdReviseActivity with the same record.
 */
package com.albefen.lcyg.czb.sale.activity.ph;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.common.bean.DocItem;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.common.enums.DocumentMode;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.PermissionType;
import com.albefen.lcyg.czb.common.enums.SaleUnitType;
import com.albefen.lcyg.czb.common.enums.TenantSettingKey;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.DateGuard;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.KeyboardVisibilityHelper;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.PermissionChecker;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.databinding.ActivitySalePhKdDetailBinding;
import com.albefen.lcyg.czb.databinding.ItemSaleDocDetailFooterBinding;
import com.albefen.lcyg.czb.databinding.ItemSaleDocDetailHeaderBinding;
import com.albefen.lcyg.czb.sale.adapter.ph.SalePhKdDetailAdapter;
import com.albefen.lcyg.czb.sale.bean.SaleDetail;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.sale.presenter.SaleKdRejectPresenter;
import com.albefen.lcyg.fbj.R;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.greenrobot.eventbus.EventBus;

import app.dao.TenantConfigDao;
import print.PrintManager;
import com.albefen.lcyg.czb.sale.view.DocStateListener;

/**
 * 配货单据详情
 */
public class SalePhKdDetailActivity extends BaseActivity<ActivitySalePhKdDetailBinding>
        implements DocStateListener {

    /**
     * header & footer binding
     */
    private ItemSaleDocDetailHeaderBinding headerBinding;
    /**
     * Inflated in init but not attached; the first showDoc adds it to the adapter as the footer
     * view.
     */
    private ItemSaleDocDetailFooterBinding footerBinding;

    /**
     * adapter
     */
    private SalePhKdDetailAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so buildItems must clear and refill it and
     * never replace it.
     */
    private final List<MultiItem> items = new ArrayList<>();

    /**
     * presenter
     */
    private SaleKdRejectPresenter presenter;

    /**
     * The record on screen; the click handlers and the void flow all read this field.
     */
    private SaleRecord doc;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_ph_kd_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        doc = (SaleRecord) getIntent().getSerializableExtra("DATA");

        // With no record, the dialog is shown and the method returns before the presenter is
        // created and before showDoc.
        if (doc == null) {
            CommonUtils.showDataErrorDialog(this);
            return;
        }

        // The activity is passed as both constructor arguments; it implements DocStateListener,
        // and a successful void arrives in onRejected.
        presenter = new SaleKdRejectPresenter(this, this);

        showDoc(doc);
    }

    @Override
    protected void init() {
        // The loading overlay stays visible until showDoc hides it.
        binding.includeLoading.loadingLayout.setVisibility(View.VISIBLE);
        // Hides the bottom button bar while the soft keyboard is open; showing it again is posted
        // to the handler rather than done inside the callback.
        KeyboardVisibilityHelper.registerKeyboardListener(this, (hasShowed, heightOfKeyboard) -> {
            if (hasShowed) {
                binding.bottomLayout.setVisibility(View.GONE);
            } else {
                handler.post(() -> binding.bottomLayout.setVisibility(View.VISIBLE));
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Passing the recycler view with false attaches nothing yet; the adapter adds the header
        // and footer roots itself.
        headerBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.item_sale_doc_detail_header, binding.recyclerView, false);
        footerBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.item_sale_doc_detail_footer, binding.recyclerView, false);
    }

    private void buildItems(SaleRecord doc) {
        // Clearing first means a record with a null or empty product list shows no rows, not the
        // previous rows.
        items.clear();
        List<SaleDetail> details = doc.getProductList();
        if (details == null || details.isEmpty()) {
            return;
        }

        for (SaleDetail detail : details) {
            DocItem docItem = new DocItem();
            docItem.setId(doc.getId());
            docItem.setSale(doc);
            docItem.setSaleProduct(detail);
            docItem.setDzName(detail.getProductName());
            docItem.setUnpackFlag(detail.getUnpackFlag());
            // For unpacked items, PACKAGE mode shows count and weight with the product's unit
            // name, and WEIGHT mode shows the unpacked weight with the weight unit; any other mode
            // leaves the count unset.
            if (NullSafe.booleanOrDefault(detail.getUnpackFlag(), false)) {
                SaleUnitType unitType = SaleUnitType.of(detail.getUnpackMode());
                if (unitType == SaleUnitType.PACKAGE) {
                    docItem.setDzCount(CommonUtils
                            .formatCountAndWeightWithUnit(
                                    detail.getUnpackCount(),
                                    detail.getUnpackWeight(),
                                    detail.getProductUnitName()
                            ).trim());
                } else if (unitType == SaleUnitType.WEIGHT) {
                    docItem.setDzCount(MoneyUtils.formatDecimal(detail.getUnpackWeight()) + CommonUtils.getWeightUnit());
                }
            } else {
                // For ordinary items, count and weight come from the product fields; for example,
                // two details give four items: row, divider, row, divider.
                docItem.setDzCount(CommonUtils
                        .formatCountAndWeight(detail.getProductCount(), detail.getProductWeight())
                        .trim());
            }
            // The price is formatted to 3 decimals, and both money fields show the same saleMoney.
            docItem.setDzPrice(MoneyUtils.formatPrice(detail.getProductPrice(), 3));
            docItem.setDzMoney(MoneyUtils.formatMoney(detail.getSaleMoney()));
            docItem.setRealMoney(MoneyUtils.formatMoney(detail.getSaleMoney()));

            // a detail row followed by a divider row
            items.add(new MultiItem(104, docItem));
            items.add(new MultiItem(111));
        }
    }

    /**
     * Puts the buttons back to visible and hides every footer section; showDoc then shows the
     * notes section again only when there is note text.
     */
    private void resetVisibility() {
        binding.includeLoading.loadingLayout.setVisibility(View.VISIBLE);
        binding.antiBtn.setVisibility(View.VISIBLE);
        binding.printBtn.setVisibility(View.VISIBLE);
        binding.reviseBtn.setVisibility(View.VISIBLE);

        footerBinding.layoutSign.setVisibility(View.GONE);
        footerBinding.layoutStamp.setVisibility(View.GONE);
        footerBinding.notesLayout.setVisibility(View.GONE);
        footerBinding.layoutRow1.setVisibility(View.GONE);
        footerBinding.layoutTitle.setVisibility(View.GONE);
        footerBinding.layoutLine.setVisibility(View.GONE);
        footerBinding.layoutTotal.setVisibility(View.GONE);
        footerBinding.layoutHeader.setVisibility(View.GONE);
        footerBinding.layoutTop.setVisibility(View.GONE);
        footerBinding.layoutBottom.setVisibility(View.GONE);
        footerBinding.layoutFooter.setVisibility(View.GONE);
    }

    /**
     * 显示单据
     *
     * @param doc doc
     */
    private void showDoc(SaleRecord doc) {
        resetVisibility();
        binding.includeLoading.loadingLayout.setVisibility(View.GONE);

        headerBinding.timeTv.setText("日期: " + DateUtils.formatDate(doc.getRecordedTime()));
        headerBinding.codeTv.setText("单号: " + doc.getSaleCode());
        headerBinding.employeeTv.setText("职员: " + doc.getEmployeeName());
        headerBinding.vipTv.setText("客户: " + doc.getVipName());

        buildItems(doc);

        // The adapter, header and footer are set up once; on later calls a notify is enough, and
        // running the first branch again would add the header and footer a second time.
        if (adapter == null) {
            adapter = new SalePhKdDetailAdapter(this, items);
            adapter.bindToRecyclerView(binding.recyclerView);
            adapter.addHeaderView(headerBinding.getRoot());
            adapter.addFooterView(footerBinding.getRoot());
        } else {
            adapter.notifyDataSetChanged();
        }

        // The count part appears when either total is non-zero; with totalCount 10 and
        // unpackTotalCount 2 it reads "数量: " + formatCount(10) + "(" + formatCount(2) + ")".
        StringBuilder sb = new StringBuilder();
        if (NullSafe.doubleOrDefault(doc.getTotalCount(), 0d) != 0
                || NullSafe.doubleOrDefault(doc.getUnpackTotalCount(), 0d) != 0) {
            sb.append("数量: ")
                    .append(MoneyUtils.formatCount(doc.getTotalCount(), true));
            if (NullSafe.doubleOrDefault(doc.getUnpackTotalCount(), 0d) != 0) {
                sb.append("(")
                        .append(MoneyUtils.formatCount(doc.getUnpackTotalCount(), true))
                        .append(")");
            }
        }
        // The weight part shows the sum of both weights, for example 5 + 1.5 = 6.5; when there is
        // no count part, its two leading spaces are removed by the trim below.
        if (NullSafe.doubleOrDefault(doc.getTotalWeight(), 0d) != 0
                || NullSafe.doubleOrDefault(doc.getUnpackTotalWeight(), 0d) != 0) {
            sb.append("  ").append("重量: ").append(MoneyUtils.formatCount(MoneyUtils.sum(
                    doc.getTotalWeight(),
                    doc.getUnpackTotalWeight()
            ), true));
        }

        footerBinding.summaryTv.setText(sb.toString().trim());

        // The amount line shows only when the tenant setting SHOW_PH_PRICE is "1"; if it is not
        // set, the default "0" hides it, but the text is still written.
        footerBinding.moneyTv.setVisibility(
                TenantConfigDao.create().getValueOrDefault(
                        TenantSettingKey.SHOW_PH_PRICE.name(), "0")
                        .equals("1") ? View.VISIBLE : View.GONE
        );
        footerBinding.moneyTv.setText("金额: " + MoneyUtils.formatMoneySymbol(doc.getSaleMoney(), true));

        StringBuilder noteSb = new StringBuilder();
        // A creation time that differs from the recorded time marks a backdated entry, shown with
        // month and day; an edit is shown with its full time, and the description follows.
        if (doc.getCreatedTime() != null && doc.getRecordedTime() != null
                && doc.getCreatedTime().getTime() != doc.getRecordedTime().getTime()) {
            noteSb.append("(补:")
                    .append(DateUtils.formatDateWithType(doc.getCreatedTime(), DateUtils.DateFormatType.ONLY_MONTH_DAY))
                    .append(")");
        }
        if (doc.getModifiedTime() != null) {
            noteSb.append("(改:")
                    .append(DateUtils.formatDateWithType(doc.getModifiedTime(), DateUtils.DateFormatType.ALL_TIME))
                    .append(")");
        }
        noteSb.append(StringUtils.orEmpty(doc.getDescription()));
        footerBinding.notesTv.setText("备注: " + noteSb);
        // The "备注: " label is always written, but the notes section is shown only when at least
        // one of the three parts added text.
        if (!TextUtils.isEmpty(noteSb.toString())) {
            footerBinding.notesLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Void needs PH_KD plus ZF permission and an open month for the creation date, then a
     * confirmation dialog. Revise needs PH_KD plus XG, an open month and a customer that has not
     * been deleted. Print has no checks.
     */
    @OnClick({R.id.anti_btn, R.id.revise_btn, R.id.print_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.anti_btn:
                if (!PermissionChecker.checkPermissionWithToast(PermissionType.PH_KD, PermissionType.ZF)) {
                    return;
                }

                if (!DateGuard.isMonthOpen(this, doc.getCreatedTime())) {
                    return;
                }

                new MaterialDialog.Builder(this)
                        .title("系统提示")
                        .content("确认作废配货单据吗？")
                        .positiveText("确定")
                        .onPositive((dialog, which) -> {
                            // The outcome comes back through onRejected, not here.
                            presenter.rejectSaleKd(doc, null);
                        })
                        .negativeText("取消")
                        .build()
                        .show();
                break;
            case R.id.print_btn:
                // Prints the record in CUSTOM mode, in contrast to the ANTI mode used after a
                // void.
                PrintManager.getInstance().print(doc, DocumentMode.CUSTOM);
                break;
            case R.id.revise_btn:
                if (!PermissionChecker.checkPermissionWithToast(PermissionType.PH_KD, PermissionType.XG)) {
                    return;
                }
                if (!DateGuard.isMonthOpen(this, doc.getCreatedTime())) {
                    return;
                }

                if (NullSafe.booleanOrDefault(doc.getVipDelFlag(), false)) {
                    showError("客户已删除");
                    return;
                }

                ActivityNavigator.startActivityWithExtras(
                        this,
                        SalePhKdReviseActivity.class,
                        new String[]{"SALE"},
                        new Object[]{doc},
                        false
                );

                break;
            default:
                break;
        }
    }

    static final void onClick_aroundBody0(SalePhKdDetailActivity activity, View view, JoinPoint point) {
        // Forwards to onClick with the same view; the JoinPoint argument is not used.
        activity.onClick(view);
    }

    @Override
    public void onRejected(SaleRecord doc) {
        // Prints the record returned after the void, broadcasts EVENT_HANDLE_DOC on the default
        // EventBus, and then closes this screen.
        PrintManager.getInstance().print(doc, DocumentMode.ANTI);
        EventBus.getDefault().post(EventType.EVENT_HANDLE_DOC);
        finish();
    }
}
