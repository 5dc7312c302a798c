/*
 * Shows the detail screen for one sale document and lets the user print, reject, revise, submit or
 * copy it. initData reads the intent extras and asks SaleDetailPresenter3 to load the record. The
 * presenter hands it to showRecord, which fills the header, the product rows and the footer, and
 * keeps it in saleDoc for the click handlers. Copying starts a sync, and when
 * EVENT_DOC_AGAIN_SYNC_SUCCESS arrives, validateAndSend checks each product and its stock against
 * the local tables before it returns to MainActivity and posts the document. showRecord relies on
 * init having already inflated the header and footer bindings it writes to.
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
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.DocumentMode;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.OrderStatus;
import com.albefen.lcyg.czb.common.enums.PackagingType;
import com.albefen.lcyg.czb.common.enums.PermissionType;
import com.albefen.lcyg.czb.common.enums.PhDocTarget;
import com.albefen.lcyg.czb.common.enums.SaleUnitType;
import com.albefen.lcyg.czb.common.enums.SyncSource;
import com.albefen.lcyg.czb.common.enums.TenantSettingKey;
import com.albefen.lcyg.czb.common.popup.TipAttachPopup;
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
import com.albefen.lcyg.czb.databinding.ActivitySalePhDocDetailBinding;
import com.albefen.lcyg.czb.databinding.ItemSaleDocDetailFooterBinding;
import com.albefen.lcyg.czb.databinding.ItemSaleDocDetailHeaderBinding;
import com.albefen.lcyg.czb.main.MainActivity;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.czb.sale.adapter.ph.SalePhDocDetailAdapter;
import com.albefen.lcyg.czb.sale.bean.SaleDetail;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.sale.presenter.SaleDetailPresenter3;
import com.albefen.lcyg.czb.sale.presenter.SaleRejectPresenter3;
import com.albefen.lcyg.fbj.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.aspectj.lang.JoinPoint;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.dao.TenantConfigDao;
import com.albefen.lcyg.czb.sale.view.DocDetailView;
import com.albefen.lcyg.czb.sale.view.DocStateListener;
import print.PrintManager;
import app.db2.ProductDao;
import app.presenter3.SyncPresenter;
import app.vip.VipManager;

public class SalePhDocDetailActivity extends BaseActivity<ActivitySalePhDocDetailBinding> implements DocDetailView, DocStateListener {

    @Override
    public void onRejected(SaleRecord sale) {
        // Prints in ANTI mode and posts EVENT_HANDLE_DOC with no data, so onEventMessage(Result2)
        // in this activity ignores it and no reload starts, then closes the screen.
        PrintManager.getInstance().printNormal(sale, DocumentMode.ANTI);
        EventBus.getDefault().post(new Result2(EventType.EVENT_HANDLE_DOC));
        finish();
    }

    /**
     * Status passed in by the caller under "STATE", defaulting to 1. loadDoc uses it to pick the
     * request path, and showRecord compares it with the loaded status.
     */
    private int state;
    /**
     * Forwarded unchanged to the revise and submit screens.
     */
    private PhDocTarget skipMode;

    /**
     * Null until showRecord runs. The click handlers and validateAndSend all read this field.
     */
    private SaleRecord saleDoc;
    private SaleRejectPresenter3 operationPresenter;
    private SaleDetailPresenter3 docPresenter;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy. It is needed for both onEventMessage
        // subscribers.
        EventBus.getDefault().register(this);
        // A missing or non-PhDocTarget extra leaves null here, which falls back to DOC_TO_DETAIL.
        skipMode = (PhDocTarget) getIntent().getSerializableExtra("SKIP_MODE");
        if (skipMode == null) {
            skipMode = PhDocTarget.DOC_TO_DETAIL;
        }
        state = getIntent().getIntExtra("STATE", 1);

        // Both presenters get this activity twice, once as the view and once as the
        // DocStateListener.
        docPresenter = new SaleDetailPresenter3(this, this);
        operationPresenter = new SaleRejectPresenter3(this, this);

        // Must run after state is read above, because loadDoc branches on it.
        loadDoc();
    }

    private ItemSaleDocDetailHeaderBinding headerBinding;
    private ItemSaleDocDetailFooterBinding footerBinding;

    private SalePhDocDetailAdapter adapter;
    /**
     * buildItems clears and refills this same list object. The adapter is built from it once, and
     * later reloads only call notifyDataSetChanged.
     */
    private final List<MultiItem> items = new ArrayList<>();

    @Override
    protected void init() {
        binding.loadingOrError.loadingLayout.setVisibility(View.VISIBLE);
        // The bottom button bar is hidden while the soft keyboard is open. Showing it again is
        // posted through handler, so it runs on a later message instead of inside the listener
        // call.
        KeyboardVisibilityHelper.registerKeyboardListener(this, (visible, height) -> {
            if (visible) {
                binding.bottomLayout.setVisibility(View.GONE);
            } else {
                handler.post(() -> binding.bottomLayout.setVisibility(View.VISIBLE));
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Inflated against the RecyclerView for layout params but not attached. showRecord adds
        // both as the adapter's header and footer.
        headerBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.item_sale_doc_detail_header, binding.recyclerView, false);
        footerBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.item_sale_doc_detail_footer, binding.recyclerView, false);
    }

    /**
     * Also called by onEventMessage(Result2) to reload. For example, ID "abc" with state 1
     * requests "abc/u", and with any other state it requests "abc".
     */
    private void loadDoc() {
        String id = getIntent().getStringExtra("ID");
        // 状态为1时请求带/u后缀的单据
        if (state == 1) {
            docPresenter.loadSaleDetail(id + "/u");
        } else {
            docPresenter.loadSaleDetail(id);
        }
    }

    @Override
    public void showRecord(SaleRecord sale) {
        // showRecord runs again on every reload, so the buttons and footer sections are first put
        // back to a known state. The loading layout that resetDetailViews shows is hidden again on
        // the next line.
        resetDetailViews();
        binding.loadingOrError.loadingLayout.setVisibility(View.GONE);

        saleDoc = sale;

        // 单据状态与列表传入的状态不一致时通知刷新
        if (state != sale.getState()) {
            EventBus.getDefault().post(new Result2(EventType.EVENT_HANDLE_DOC));
            // This local shadows the field, and a null status from the record counts as 0. If the
            // record is already rejected, a dialog that cannot be cancelled closes the screen when
            // confirmed.
            int state = NullSafe.intOrDefault(sale.getState(), 0);
            if (state == OrderStatus.REJECTED.code()) {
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

        // 单据状态
        if (sale.getState() == OrderStatus.CASHIER.code()) {
            // A cashier-state document keeps everything except submit. A rejected one hides every
            // action except print and shows the reject section of the footer.
            binding.submitBtn.setVisibility(View.GONE);
        } else if (sale.getState() == OrderStatus.REJECTED.code()) {
            binding.titleTextTv.setText("作废单详情");
            binding.submitBtn.setVisibility(View.GONE);
            binding.antiBtn.setVisibility(View.GONE);
            binding.reviseBtn.setVisibility(View.GONE);
            binding.copyTv.setVisibility(View.GONE);
            binding.notesTv.setVisibility(View.GONE);
            footerBinding.rejectLayout.setVisibility(View.VISIBLE);
        }

        // 单头
        headerBinding.timeTv.setText("日期: " + DateUtils.formatDateTime(sale.getCreatedTime2()));
        headerBinding.codeTv.setText("单号: " + sale.getSaleCode());

        // 配货人员
        headerBinding.employeeTv.setText("开单职员: " + sale.getEmployeeName()
                + "\n" + "配货职员: " + sale.getEmployeeName2());

        // 客户
        headerBinding.vipTv.setText("客户: " + sale.getVipName());

        // 商品
        buildItems(sale);

        // The header and footer are added only when the adapter is first created. Later calls just
        // refresh the rows that buildItems rebuilt.
        if (adapter == null) {
            adapter = new SalePhDocDetailAdapter(this, items);
            adapter.bindToRecyclerView(binding.recyclerView);
            adapter.addHeaderView(headerBinding.getRoot());
            adapter.addFooterView(footerBinding.getRoot());
        } else {
            adapter.notifyDataSetChanged();
        }

        // 商品数量、重量统计
        if (items.size() > 1) {
            StringBuilder builder = new StringBuilder();
            // The count part appears when either the packed or the unpacked count is non-zero,
            // with the unpacked count in parentheses after the total. The weight part shows the
            // sum of packed and unpacked weight.
            if (NullSafe.doubleOrDefault(sale.getTotalCount2(), 0D) != 0
                    || NullSafe.doubleOrDefault(sale.getUnpackTotalCount2(), 0D) != 0) {
                builder.append("数量: ").append(MoneyUtils.formatQuantity(sale.getTotalCount2(), true));
                if (NullSafe.doubleOrDefault(sale.getUnpackTotalCount2(), 0D) != 0) {
                    builder.append("(").append(MoneyUtils.formatQuantity(sale.getUnpackTotalCount2(), true))
                            .append(")");
                }
            }
            if (NullSafe.doubleOrDefault(sale.getTotalWeight2(), 0D) != 0
                    || NullSafe.doubleOrDefault(sale.getUnpackTotalWeight2(), 0D) != 0) {
                builder.append("  ").append("重量: ")
                        .append(MoneyUtils.formatQuantity(MoneyUtils.add(sale.getTotalWeight2(), sale.getUnpackTotalWeight2()), true));
            }
            // trim drops the two leading spaces when only the weight part was added.
            footerBinding.totalTv.setText(builder.toString().trim());
            footerBinding.totalTv.setVisibility(View.VISIBLE);
        } else {
            footerBinding.totalTv.setVisibility(View.GONE);
        }

        // 订单金额
        footerBinding.moneyTv.setText("金额: " + MoneyUtils.formatAmount(sale.getSaleMoney2(), true));

        // 备注
        StringBuilder noteBuilder = new StringBuilder();
        // The note starts with the modification time in parentheses, if there is one, followed by
        // the description. The note section stays hidden, as resetDetailViews left it, when both
        // are absent.
        if (sale.getModifiedTime() != null) {
            noteBuilder.append("(改:").append(DateUtils.formatByType(sale.getModifiedTime(), DateUtils.DateFormatType.ALL_TIME)).append(")");
        }
        noteBuilder.append(StringUtils.nullToEmpty(sale.getDescription2())); // 备注
        footerBinding.noteTv.setText("备注: " + noteBuilder);
        if (!TextUtils.isEmpty(noteBuilder.toString())) {
            footerBinding.noteLayout.setVisibility(View.VISIBLE);
        }

        // 作废时间、职员、备注
        footerBinding.rejectTv.setText("作废: "
                + (sale.getRejectedTime() != null
                ? sale.getRejectedEmployeeName() + " " + DateUtils.formatDateTime(sale.getRejectedTime())
                : ""));
        footerBinding.rejectNoteTv.setText("作废备注: " + StringUtils.nullToEmpty(sale.getRejectedDescription()));
    }

    /**
     * Restores the default visibility before each showRecord. It does not touch submitBtn, copyTv,
     * notesTv or the title text.
     */
    private void resetDetailViews() {
        binding.loadingOrError.loadingLayout.setVisibility(View.VISIBLE);
        binding.antiBtn.setVisibility(View.VISIBLE);
        binding.printBtn.setVisibility(View.VISIBLE);
        binding.reviseBtn.setVisibility(View.VISIBLE);

        footerBinding.revokeBtn.setVisibility(View.GONE);
        footerBinding.revokeLayout.setVisibility(View.GONE);
        footerBinding.noteLayout.setVisibility(View.GONE);
        footerBinding.rejectLayout.setVisibility(View.GONE);
        footerBinding.settleLayout.setVisibility(View.GONE);
        footerBinding.changeLayout.setVisibility(View.GONE);
        footerBinding.realMoneyLayout.setVisibility(View.GONE);
        footerBinding.creditLayout.setVisibility(View.GONE);
        footerBinding.accountLayout.setVisibility(View.GONE);
        footerBinding.accountMoneyLayout.setVisibility(View.GONE);
        footerBinding.pointsLayout.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_ph_doc_detail;
    }

    @OnClick({R.id.submit_btn, R.id.print_btn, R.id.revise_btn, R.id.copy_tv, R.id.title_back_btn, R.id.anti_btn, R.id.notes_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.print_btn: {
                // Prints in CUSTOM mode, whereas onRejected prints in ANTI mode.
                PrintManager.getInstance().printNormal(saleDoc, DocumentMode.CUSTOM);
                break;
            }
            case R.id.anti_btn: {
                // Before the confirm dialog, three checks must pass in order: the PH_LR and ZF
                // permission check, an open month for the creation time, and a state that is not
                // cashier. Each failing check stops the handler.
                if (!PermissionChecker.checkPermissionWithToast(PermissionType.PH_LR, PermissionType.ZF)) {
                    return;
                }
                if (!DateGuard.isMonthOpen(this, saleDoc.getCreatedTime())) {
                    return;
                }
                if (saleDoc.getState() == OrderStatus.CASHIER.code()) {
                    showError("已收银 不能作废");
                    return;
                }
                new MaterialDialog.Builder(this)
                        .title("系统提示")
                        .content("确认作废配货单据吗？")
                        .positiveText("确定")
                        .onPositive((dialog, which) -> operationPresenter.rejectSale(saleDoc, null))
                        .negativeText("取消")
                        .build()
                        .show();
                break;
            }
            case R.id.revise_btn: {
                if (!PermissionChecker.checkPermissionWithToast(PermissionType.PH_LR, PermissionType.XG)) {
                    return;
                }
                if (!DateGuard.isMonthOpen(this, saleDoc.getCreatedTime())) {
                    return;
                }
                // Revising adds a deleted-customer check to the same permission, month and cashier
                // checks used for rejecting. The record and skipMode are passed under "DATA" and
                // "SKIP_MODE".
                if (NullSafe.booleanOrDefault(saleDoc.getVipDelFlag(), false)) {
                    showError("客户已删除");
                    return;
                }
                if (saleDoc.getState() == OrderStatus.CASHIER.code()) {
                    showError("已收银 不能修改");
                    return;
                }
                ActivityNavigator.startActivityWithExtras(this,
                        SalePhReviseActivity.class,
                        new String[]{"DATA", "SKIP_MODE"},
                        new Object[]{saleDoc, skipMode},
                        false);
                break;
            }
            case R.id.submit_btn: {
                if (!PermissionChecker.checkPermissionWithToast(PermissionType.SALE)) {
                    return;
                }
                // A single deleted product line blocks submitting the whole document.
                for (SaleDetail saleProduct : saleDoc.getProductList()) {
                    if (NullSafe.booleanOrDefault(saleProduct.getProductDelFlag(), false)) {
                        showError("商品已删除");
                        return;
                    }
                }
                if (NullSafe.booleanOrDefault(saleDoc.getVipDelFlag(), false)) {
                    showError("客户已删除");
                    return;
                }
                // A customer missing from VipManager ends the handler without any message.
                if (VipManager.getInstance().findById(saleDoc.getVipId()) == null) {
                    return;
                }
                ActivityNavigator.startActivityWithExtras(this,
                        SalePhSubmitActivity.class,
                        new String[]{"DATA", "TOTAL_MONEY", "SKIP_MODE"},
                        new Object[]{saleDoc, saleDoc.getSaleMoney2(), skipMode},
                        false);
                break;
            }
            case R.id.copy_tv: {
                // The copy flow continues in onEventMessage(EventType) once
                // EVENT_DOC_AGAIN_SYNC_SUCCESS is received.
                new SyncPresenter(this, this).syncData(false, true);
                break;
            }
            case R.id.title_back_btn: {
                finish();
                break;
            }
            case R.id.notes_tv: {
                TipAttachPopup.show(this, "当前配货详情点【复制配货】作配货开单模板使用、根据需要修改相关商品!", view);
                break;
            }
        }
    }

    /**
     * Forwards to onViewClicked. The JoinPoint argument is not used here.
     */
    static final void onViewClicked_aroundBody0(SalePhDocDetailActivity activity, View view, JoinPoint point) {
        activity.onViewClicked(view);
    }

    /**
     * Only a MODIFIED state in the event data reloads the document. Events posted without data,
     * including the ones posted by showRecord and onRejected, are ignored here, so a reload does not
     * trigger another reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 result2) {
        if (result2.status == EventType.EVENT_HANDLE_DOC) {
            if (result2.data == null) return;
            // The data must be an Integer, because any other type makes this cast throw
            // ClassCastException.
            int state2 = (Integer) result2.data;
            if (state2 == OrderStatus.MODIFIED.code()) {
                loadDoc();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventType type) {
        if (type == EventType.EVENT_DOC_AGAIN_SYNC_SUCCESS) {
            // Validates the record currently held in saleDoc, which showRecord must already have
            // set.
            validateAndSend(saleDoc);
        }
    }

    private void validateAndSend(SaleRecord docData) {
        // Both settings are stored as strings, where only "1" turns them on. A missing key reads
        // as "0", which means off.
        boolean allowNegativeInventory = TenantConfigDao.create()
                .getValueOrDefault(TenantSettingKey.ALLOW_NEGATIVE_INVENTORY.name(), "0")
                .equals("1");
        boolean allowUnpack = TenantConfigDao.create()
                .getValueOrDefault(TenantSettingKey.ALLOW_UNPACK.name(), "0")
                .equals("1");
        // 检测商品状态
        for (SaleDetail saleProduct : docData.getProductList()) {
            // The first pass stops at the first line whose product is missing or disabled locally.
            // A dialog is shown, and its listener finishes the activity.
            Product p = ProductDao.create().findById(saleProduct.getProductId());
            if (p == null) {
                showErrorDialogWithListener("[" + saleProduct.getProductName() + "]被禁用，不能继续", dialog -> finish());
                return;
            }
            if (!p.getEnableFlag()) {
                showErrorDialogWithListener("[" + saleProduct.getProductName() + "]被禁用，不能继续", dialog -> finish());
                return;
            }
            if (NullSafe.booleanOrDefault(saleProduct.getUnpackFlag(), false)) {
                if (!allowUnpack) {
                    showErrorDialogWithListener("拆包关闭，不能继续", dialog -> finish());
                    return;
                }
                // For an unpacked line, the product's enableUnpack must equal the line's true
                // flag. A false or null value on the product blocks the send.
                if (!Objects.equals(p.getEnableUnpack(), saleProduct.getUnpackFlag())) {
                    showErrorDialogWithListener("拆包关闭，不能继续", dialog -> finish());
                    return;
                }
            }
        }
        if (!allowNegativeInventory) {
            // Sorting a copy leaves saleDoc's own product order unchanged. Ids are compared as
            // strings, so a null id sorts as "null".
            List<SaleDetail> list = new ArrayList<>(docData.getProductList());
            Collections.sort(list, (a, b) -> String.valueOf(a.getProductId()).compareTo(String.valueOf(b.getProductId())));
            String tempId = null;
            Double sumPack = null;
            Double sumWeight = null;
            Double sumUnpackPack = null;
            Double sumUnpackWeight = null;
            SaleDetail saleDetail;
            // Running sums are per product and reset whenever the product id changes from the
            // previous line. The copied list is grouped by product id, so the check is cumulative
            // over all lines of the same product.
            for (int i = 0; i < list.size(); i++) {
                // Example: sorted ids A, A, B. The two A lines add into the same running sums, and
                // the sums reset to null when B is reached.
                saleDetail = list.get(i);
                if (i == 0) {
                    tempId = saleDetail.getProductId();
                }
                if (!Objects.equals(tempId, saleDetail.getProductId())) {
                    tempId = saleDetail.getProductId();
                    sumPack = null;
                    sumWeight = null;
                    sumUnpackPack = null;
                    sumUnpackWeight = null;
                }
                // Packed lines add to the weight or count sum depending on supply mode. Unpacked
                // lines add to the unpack count or unpack weight sum depending on unpack mode.
                if (!NullSafe.booleanOrDefault(saleDetail.getUnpackFlag(), false)) {
                    if (PackagingType.of(saleDetail.getSupplyMode()) == PackagingType.WEIGHT) {
                        sumWeight = MoneyUtils.add(sumWeight, saleDetail.getProductWeight2());
                    } else {
                        sumPack = MoneyUtils.add(sumPack, saleDetail.getProductCount2());
                    }
                } else {
                    if (SaleUnitType.of(saleDetail.getUnpackMode()) == SaleUnitType.PACKAGE) {
                        sumUnpackPack = MoneyUtils.add(sumUnpackPack, saleDetail.getUnpackCount2());
                    } else {
                        sumUnpackWeight = MoneyUtils.add(sumUnpackWeight, saleDetail.getUnpackWeight2());
                    }
                }
                // The stock check runs after every line, so the error names the first line at
                // which the running total for its product goes over stock.
                Product p = ProductDao.create().findById(saleDetail.getProductId());
                if (!NullSafe.booleanOrDefault(p.getEnableUnpack(), false)) {
                    // For a product without unpack, only the sum that matches its supply mode is
                    // checked. For example, an inventory count of 10 with lines of 6 and then 5 is
                    // checked against 6, then against 11.
                    double inventoryCount = PackagingType.of(p.getSupplyMode()) == PackagingType.WEIGHT ?
                            MoneyUtils.subtract(p.getInventoryWeight(), sumWeight) :
                            MoneyUtils.subtract(p.getInventoryCount(), sumPack);
                    if (inventoryCount < 0) {
                        showErrorDialogWithListener("[" + saleDetail.getProductName() + "]库存不足，不能继续", dialog -> finish());
                        return;
                    }
                } else {
                    // For an unpack-enabled product, the packs left after sumPack are multiplied
                    // by unpackSpec and added to unpackInventory. That total is then passed to
                    // subtractBoth along with both unpack sums.
                    double subPack = MoneyUtils.subtract(p.getInventoryCount(), sumPack);
                    double subPackToWeight = MoneyUtils.multiply(subPack, p.getUnpackSpec());
                    double totalUnpackWeight = MoneyUtils.add(subPackToWeight, p.getUnpackInventory());
                    double remainInventory = MoneyUtils.subtractBoth(totalUnpackWeight, sumUnpackPack, sumUnpackWeight);
                    if (remainInventory < 0) {
                        showErrorDialogWithListener("[" + saleDetail.getProductName() + "]库存不足，不能继续", dialog -> finish());
                        return;
                    }
                }
            }
        }
        // This is reached only when every check passed, or when the stock checks were skipped
        // because negative inventory is allowed.
        EventBus.getDefault().post(EventType.EVENT_BACK_SALES);
        ActivityNavigator.startActivityClearTop(this, MainActivity.class);

        // The customer id is cleared on saleDoc before it is posted, so receivers of
        // EVENT_SEND_SALE_DATA get the document without it. The code field carries the ordinal of
        // SyncSource.PH.
        saleDoc.setVipId(null); // 清空客户ID
        Result2 result2 = new Result2();
        result2.status = EventType.EVENT_SEND_SALE_DATA;
        result2.code = SyncSource.PH.ordinal();
        result2.data = saleDoc;
        EventBus.getDefault().post(result2);
    }

    private void buildItems(SaleRecord saleDoc) {
        // Clearing first keeps a reload from doubling the rows. A null or empty product list
        // leaves the list empty.
        items.clear();
        List<SaleDetail> products = saleDoc.getProductList();
        if (products == null || products.isEmpty()) return;
        SaleDetail p;
        DocItem docItem;
        for (int i = 0; i < products.size(); i++) {
            p = products.get(i);
            docItem = new DocItem();
            docItem.setId(saleDoc.getId());
            docItem.setSale(saleDoc);
            docItem.setSaleProduct(p);
            docItem.setDzName(p.getProductName());
            docItem.setUnpackFlag(p.getUnpackFlag());

            // Packed lines show count and weight. Unpacked PACKAGE lines show the unpack count and
            // weight with the product unit name. Unpacked WEIGHT lines show the unpack weight with
            // the weight unit. Any other unpack mode leaves the count unset.
            if (!NullSafe.booleanOrDefault(p.getUnpackFlag(), false)) {
                docItem.setDzCount(CommonUtils.formatCountAndWeight(
                        p.getProductCount2(), p.getProductWeight2()).trim());
            } else {
                SaleUnitType type = SaleUnitType.of(p.getUnpackMode());
                if (type == SaleUnitType.PACKAGE) {
                    docItem.setDzCount(CommonUtils.formatCountAndWeightWithUnit(
                            p.getUnpackCount2(),
                            p.getUnpackWeight2(),
                            p.getProductUnitName()).trim());
                } else if (type == SaleUnitType.WEIGHT) {
                    docItem.setDzCount(MoneyUtils.formatWeight(p.getUnpackWeight2()) + CommonUtils.getWeightUnit());
                }
            }
            docItem.setDzPrice(MoneyUtils.formatPrice(p.getProductPrice2(), 3));
            docItem.setDzMoney(MoneyUtils.formatMoney(p.getSaleMoney2()));
            // The displayed money and the real money both come from the line's sale money.
            docItem.setRealMoney(MoneyUtils.formatMoney(p.getSaleMoney2()));

            // 商品行与分隔行
            items.add(new MultiItem(104, docItem));
            items.add(new MultiItem(111));
        }
    }
}
