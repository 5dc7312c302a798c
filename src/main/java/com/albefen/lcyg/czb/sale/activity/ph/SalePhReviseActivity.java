/*
 * Lets the user revise the goods lines of an existing sale record passed in the intent, then
 * submits the revision. initData reads the record and the screen to return to, builds two
 * presenters and calls setData, which needs the header and footer bindings that init inflates.
 * setData copies the record's lines into productList, indexes them by id in productMap and
 * refreshes the summary panel. Tapping a line opens a confirm screen, and the edited line comes
 * back as an EVENT_HANDLE_PRODUCT event that replaces the row at the same index. Submit checks
 * every line, sends a trimmed copy through revisePresenter.putPh, and on success reloads the
 * record through unlockPresenter.
 */
package com.albefen.lcyg.czb.sale.activity.ph;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.common.bean.IndexedItem;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.DocumentMode;
import com.albefen.lcyg.czb.common.enums.ErrorCode;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.PhDocTarget;
import com.albefen.lcyg.czb.common.enums.SaleUnitType;
import com.albefen.lcyg.czb.common.enums.ShipType;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.SpannableFactory;
import com.albefen.lcyg.czb.databinding.ActivitySalePhDocReviseBinding;
import com.albefen.lcyg.czb.databinding.ItemSalePhReviseFooterBinding;
import com.albefen.lcyg.czb.databinding.ItemSalePhReviseHeaderBinding;
import com.albefen.lcyg.czb.sale.adapter.ph.SalePhReviseAdapter;
import com.albefen.lcyg.czb.sale.bean.SaleDetail;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.sale.presenter.SalePhUpdatePresenter;
import com.albefen.lcyg.czb.sale.presenter.SaleDetailPresenter3;
import com.albefen.lcyg.fbj.R;

import org.aspectj.lang.JoinPoint;
import print.PrintManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.albefen.lcyg.czb.sale.view.DocDetailView;
import com.albefen.lcyg.czb.sale.view.PhView;

public class SalePhReviseActivity extends BaseActivity<ActivitySalePhDocReviseBinding> implements PhView, DocDetailView {

    /**
     * Inflated in init without attaching to the list, then added to the adapter as its header row
     * in setData.
     */
    private ItemSalePhReviseHeaderBinding headerBinding;

    private ItemSalePhReviseFooterBinding footerBinding;

    /**
     * 数据
     */
    private final List<SaleDetail> productList = new ArrayList<>();

    /**
     * Line id to line, rebuilt from productList in setData and trimmed on delete; its size is the
     * goods count shown and the guard for deleting the last line, and lines sharing an id count
     * once.
     */
    private final Map<String, SaleDetail> productMap = new HashMap<>();

    /**
     * Created once on the first setData and backed by productList, so list changes must be
     * followed by an adapter notification.
     */
    private SalePhReviseAdapter adapter;

    /**
     * Record read from the "DATA" extra; deletes also remove from its own product list, and its id
     * and lockVersion are sent unchanged on submit.
     */
    private SaleRecord document;

    /**
     * 进入时的来源页面 修改完毕后据此返回
     */
    private PhDocTarget skipMode;

    private SalePhUpdatePresenter revisePresenter;

    private SaleDetailPresenter3 unlockPresenter;

    /**
     * Starts as the record's description and is edited in the footer dialog; cancelling that
     * dialog sets it to null, which is what submit then sends.
     */
    private String remark;

    /**
     * 汇总信息是否展开
     */
    private boolean summaryExpanded = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_ph_doc_revise;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registered before the early return so the unregister in onDestroy always has a matching
        // register.
        EventBus.getDefault().register(this);
        document = (SaleRecord) getIntent().getSerializableExtra("DATA");
        if (document == null) {
            CommonUtils.showDataErrorDialog(this);
            return;
        }
        skipMode = (PhDocTarget) getIntent().getSerializableExtra("SKIP_MODE");
        // A missing "SKIP_MODE" extra falls back to DOC_TO_DETAIL, so skipMode is never null when
        // the presenters exist.
        if (skipMode == null) {
            skipMode = PhDocTarget.DOC_TO_DETAIL;
        }
        revisePresenter = new SalePhUpdatePresenter(this, this);
        unlockPresenter = new SaleDetailPresenter3(this, this);
        setData(document);
    }

    @Override
    protected void init() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // attachToRoot is false because the adapter places these views as header and footer rows
        // itself.
        headerBinding = DataBindingUtil.inflate(LayoutInflater.from(this),
                R.layout.item_sale_ph_revise_header, binding.recyclerView, false);
        footerBinding = DataBindingUtil.inflate(LayoutInflater.from(this),
                R.layout.item_sale_ph_revise_footer, binding.recyclerView, false);
        // Any scroll state change collapses the summary, doing the same as the collapse branch of
        // onViewClicked.
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                binding.totalContentTv.setVisibility(View.GONE);
                binding.countTv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null, null,
                        getResources().getDrawable(R.drawable.ic_stat_collapse),
                        null);
                summaryExpanded = false;
            }
        });
    }

    /**
     * Recomputes the summary from productList. Whole-unit lines add their count, and add weight
     * either directly (weight mode) or as count times package weight when that is non-zero;
     * unpacked lines add unpackWeight2 and, only in PACKAGE unpack mode, unpackCount2 to the
     * package count. Example: a weight-mode line of 12.5 and a count line of 3 with package weight
     * 4 give count 3 and weight 24.5 (12.5 + 3×4).
     */
    private void updateSummary() {
        // 更新商品数量统计信息
        binding.countTv.setText("商品:" + productMap.size());
        double totalCount = 0.0, packageCount = 0.0, totalWeight = 0.0, totalMoney = 0.0;
        for (SaleDetail doc : productList) {
            if (!NullSafe.booleanOrDefault(doc.getUnpackFlag(), false)) {
                if (ShipType.of(doc.getSaleMode()) == ShipType.WEIGHT) {
                    totalWeight = MoneyUtils.add(doc.getProductWeight2(), totalWeight);
                } else {
                    // 计重按数量销售的商品需要计算重量
                    if (NullSafe.doubleValue(doc.getPackageWeight()) != 0) {
                        totalWeight = MoneyUtils.add(
                                MoneyUtils.multiply(
                                        doc.getProductCount2(),
                                        doc.getPackageWeight()
                                ), totalWeight);
                    }
                }
                totalCount = MoneyUtils.add(doc.getProductCount2(), totalCount);
            } else {
                if (SaleUnitType.of(doc.getUnpackMode()) == SaleUnitType.PACKAGE) {
                    packageCount = MoneyUtils.add(doc.getUnpackCount2(), packageCount);
                }
                totalWeight = MoneyUtils.add(doc.getUnpackWeight2(), totalWeight);
            }
            totalMoney = MoneyUtils.add(doc.getSaleMoney2(), totalMoney);
        }
        SpannableFactory.SpanBuilder builder = SpannableFactory.builder();
        // The quantity row appears when either total is non-zero, with the package count in
        // parentheses only when it is non-zero.
        if (totalCount != 0 || packageCount != 0) {
            builder.append("数量:").append(MoneyUtils.formatCount(totalCount, true));
            if (packageCount != 0) {
                builder.append("(").append(MoneyUtils.formatCount(packageCount, true)).append(")");
            }
            builder.newLine();
        }
        // The weight row is omitted when no line contributes weight; the money row is always
        // shown.
        if (totalWeight != 0) {
            builder.append("重量:").appendLine(MoneyUtils.formatWeight(totalWeight));
        }
        builder.appendLine("金额:" + MoneyUtils.formatMoney(totalMoney));
        // Reads the record's description, not the remark being edited, so an edit shows here only
        // after the record is reloaded.
        if (!TextUtils.isEmpty(document.getDescription2())) {
            builder.append("备注:" + document.getDescription2());
        }
        binding.totalContentTv.setText(builder.build());
    }

    /**
     * Linear scan for the first line whose id equals productId, returning it with its position in
     * productList; null when the list is empty or nothing matches.
     */
    private IndexedItem<SaleDetail> findProductIndex(String productId) {
        if (productList != null && !productList.isEmpty()) {
            for (int i = 0; i < productList.size(); i++) {
                SaleDetail item = productList.get(i);
                if (Objects.equals(item.getId(), productId)) {
                    return new IndexedItem<>(i, item);
                }
            }
        }
        return null;
    }

    /**
     * Fills the header with time, sale code, customer and employee, wires the remark dialog in the
     * footer, then reloads productList and productMap and refreshes the summary.
     */
    private void setData(SaleRecord data) {
        // 绑定单头
        headerBinding.docCodeText.setText(
                DateUtils.format(data.getCreatedTime2(), DateUtils.DateFormatType.ONLY_MONTH_SEC)
                        + "  " + data.getSaleCode()
        );
        headerBinding.docVipText.setText("客户:" + data.getVipName() + "  职员:" + data.getEmployeeName2());
        // footer
        remark = data.getDescription2();
        CommonUtils.applyArrowStyle(this, remark, footerBinding.commentText);
        // alwaysCallInputCallback updates remark on every keystroke (at most 30 characters), and
        // the dismiss listener redraws the footer text from whatever remark holds.
        footerBinding.commentText.setOnClickListener(v -> new MaterialDialog.Builder(this)
                .title("填写备注")
                .positiveText("确定")
                .negativeText("取消")
                .onNegative((dialog, which) -> remark = null)
                .alwaysCallInputCallback()
                .inputRange(0, 30)
                .input("备注", remark, (dialog, input) -> remark = input.toString())
                .dismissListener(dialog -> CommonUtils.applyArrowStyle(this, remark, footerBinding.commentText))
                .build().show()
        );
        // 绑定商品明细
        productList.clear();
        productList.addAll(document.getProductList());
        // Later calls only notify, so the click listener and header/footer views are not added
        // twice.
        if (adapter == null) {
            // 仅首次创建适配器
            adapter = new SalePhReviseAdapter(this, productList);
            adapter.bindToRecyclerView(binding.recyclerView);
            adapter.addHeaderView(headerBinding.getRoot());
            adapter.addFooterView(footerBinding.getRoot());
            adapter.setOnItemChildClickListener((adapter, view, position) -> {
                // position indexes productList directly.
                SaleDetail item = productList.get(position);
                switch (view.getId()) {
                    case R.id.delete_btn:
                        if (productMap.size() == 0 || productList.isEmpty()) {
                            return;
                        }
                        // The last remaining line can't be deleted here; the dialog points the
                        // user to voiding the document instead.
                        if (productMap.size() == 1) {
                            new MaterialDialog.Builder(this)
                                    .title("系统提示")
                                    .content("要删除该单 请走等待配货作废操作")
                                    .positiveText("确定")
                                    .build()
                                    .show();
                        } else {
                            // Removes the line from the map, the adapter and the record's own list
                            // so all three stay in step before the summary is rebuilt.
                            productMap.remove(item.getId());
                            adapter.remove(position);
                            document.getProductList().remove(position);
                            updateSummary();
                        }
                        break;
                    case R.id.layout:
                        // Unpacked lines open the unpack confirm screen and the rest the normal
                        // one; both get the record as "SALE" and the line as "DATA".
                        if (NullSafe.booleanOrDefault(item.getUnpackFlag(), false)) {
                            ActivityNavigator.startActivityWithExtras(this, SalePhUnpackReviseConfirmActivity.class,
                                    new String[]{"SALE", "DATA"}, new Object[]{document, item}, false);
                        } else {
                            ActivityNavigator.startActivityWithExtras(this, SalePhReviseConfirmActivity.class,
                                    new String[]{"SALE", "DATA"}, new Object[]{document, item}, false);
                        }
                        break;
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
        // Rebuilt after productList is refilled; with duplicate ids the last line wins.
        productMap.clear();
        for (SaleDetail doc : productList) {
            productMap.put(doc.getId(), doc);
        }
        updateSummary();
    }

    @Override
    public void onItemRemoved(ApiResponse response) {
        ErrorCode errorCode = ErrorCode.of(response.getCode());
        if (errorCode != ErrorCode.DOCUMENT_NOT_EXIST_ERROR && errorCode != ErrorCode.SYNC_OUT_STATE_ERROR) {
            super.onItemRemoved(response);
        } else {
            new MaterialDialog.Builder(this)
                    .title("系统提示")
                    .content(response.getMessage())
                    .positiveText("确定")
                    .onPositive((dialog, which) -> {
                        EventBus.getDefault().post(new Result2(EventType.EVENT_HANDLE_DOC));
                        ActivityNavigator.startActivityClearTop(this, skipMode.getClazz());
                    })
                    .cancelable(false)
                    .build()
                    .show();
        }
    }

    @Override
    public void onPhUpdated(SaleRecord doc) {
        // After the update succeeds, loads the record again with "/u" appended to its id.
        unlockPresenter.loadSaleDetail(doc.getId() + "/u");
    }

    /**
     * Builds a new record holding only id, lockVersion, remark and one stripped line per row; null
     * quantities become 0. A count-mode line gets weight count times package weight only when
     * package weight is non-zero, e.g. 3 × 4 = 12; otherwise its weight stays unset. Only unpacked
     * lines carry unpackFlag true.
     */
    private void submitRevise() {
        List<SaleDetail> productList = new ArrayList<>();
        for (SaleDetail doc : this.productList) {
            SaleDetail item = new SaleDetail();
            item.setId(doc.getId());
            item.setProductId(doc.getProductId());
            item.setPackageWeight(doc.getPackageWeight());
            if (!NullSafe.booleanOrDefault(doc.getUnpackFlag(), false)) {
                if (ShipType.of(doc.getSaleMode()) == ShipType.WEIGHT) {
                    item.setProductWeight2(NullSafe.doubleOrDefault(doc.getProductWeight2(), 0d));
                } else {
                    // 计重按数量销售的商品需要计算重量
                    if (NullSafe.doubleValue(doc.getPackageWeight()) != 0) {
                        item.setProductWeight2(
                                MoneyUtils.multiply(doc.getProductCount2(), doc.getPackageWeight()));
                    }
                }
                item.setProductCount2(NullSafe.doubleOrDefault(doc.getProductCount2(), 0d));
                item.setSaleMode(doc.getSaleMode());
            } else {
                item.setUnpackCount2(NullSafe.doubleOrDefault(doc.getUnpackCount2(), 0d));
                item.setUnpackWeight2(NullSafe.doubleOrDefault(doc.getUnpackWeight2(), 0d));
                item.setUnpackFlag(true);
                item.setUnpackMode(doc.getUnpackMode());
            }
            item.setProductPrice2(doc.getProductPrice2());
            item.setSaleMoney2(doc.getSaleMoney2());
            productList.add(item);
        }
        SaleRecord doc = new SaleRecord();
        doc.setId(document.getId());
        doc.setLockVersion(document.getLockVersion());
        doc.setProductList(productList);
        doc.setDescription2(remark);
        revisePresenter.putPh(doc);
    }

    @Override
    public void showRecord(SaleRecord doc) {
        PrintManager
                .getInstance()
                .print(doc, DocumentMode.REVISE);
        EventBus.getDefault().post(new Result2(EventType.EVENT_HANDLE_DOC));
        ActivityNavigator.startActivityClearTop(this, skipMode.getClazz());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 event) {
        if (event.status == EventType.EVENT_HANDLE_PRODUCT) {
            SaleDetail doc = (SaleDetail) event.data;
            if (doc == null) {
                return;
            }
            IndexedItem<SaleDetail> indexedItem = findProductIndex(doc.getId());
            if (indexedItem == null) {
                return;
            }
            adapter.setData(indexedItem.getIndex(), doc);
            updateSummary();
        }
    }

    @OnClick({R.id.submit_btn, R.id.count_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.count_tv:
                if (!summaryExpanded) {
                    binding.totalContentTv.setVisibility(View.VISIBLE);
                    binding.countTv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            null, null,
                            getResources().getDrawable(R.drawable.ic_stat_expand),
                            null);
                    summaryExpanded = true;
                } else {
                    binding.totalContentTv.setVisibility(View.GONE);
                    binding.countTv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            null, null,
                            getResources().getDrawable(R.drawable.ic_stat_collapse),
                            null);
                    summaryExpanded = false;
                }
                break;
            case R.id.submit_btn:
                // Stops at the first invalid line, which has already shown its message, so nothing
                // is sent.
                if (hasInvalidProduct()) {
                    return;
                }
                submitRevise();
                break;
        }
    }

    /**
     * Calls onViewClicked with the same view; the JoinPoint argument is not used.
     */
    static final void onViewClicked_aroundBody0(SalePhReviseActivity activity, View view, JoinPoint point) {
        activity.onViewClicked(view);
    }


    /**
     * Checks lines in order and returns true at the first failure after showing a message. The
     * quantity checked depends on the line: unpack count for PACKAGE unpack mode, otherwise unpack
     * weight; product count for PACKAGE ship mode, otherwise product weight. A null value asks for
     * input and zero is refused; then the price gets the same two checks. Example: an unpacked
     * line in a non-PACKAGE unit mode with weight 0.0 shows "重量不能为0".
     */
    private boolean hasInvalidProduct() {
        for (int i = 0; i < productList.size(); i++) {
            SaleDetail doc = productList.get(i);
            if (NullSafe.booleanOrDefault(doc.getUnpackFlag(), false)) {
                if (SaleUnitType.of(doc.getUnpackMode()) == SaleUnitType.PACKAGE) {
                    if (doc.getUnpackCount2() == null) {
                        onError2("请填写数量");
                        return true;
                    } else if (NullSafe.doubleOrDefault(doc.getUnpackCount2(), 0d) == 0.0) {
                        onError2("数量不能为0");
                        return true;
                    }
                } else {
                    if (doc.getUnpackWeight2() == null) {
                        onError2("请填写重量");
                        return true;
                    } else if (NullSafe.doubleOrDefault(doc.getUnpackWeight2(), 0d) == 0.0) {
                        onError2("重量不能为0");
                        return true;
                    }
                }
            } else {
                // Any ship mode other than PACKAGE is validated by weight here.
                if (ShipType.of(doc.getSaleMode()) == ShipType.PACKAGE) {
                    // PACKAGE-mode whole-unit lines require productCount2 to be non-null.
                    if (doc.getProductCount2() == null) {
                        onError2("请填写数量");
                        return true;
                    } else if (NullSafe.doubleOrDefault(doc.getProductCount2(), 0d) == 0.0) {
                        onError2("数量不能为0");
                        return true;
                    }
                } else {
                    if (doc.getProductWeight2() == null) {
                        onError2("请填写重量");
                        return true;
                    } else if (NullSafe.doubleOrDefault(doc.getProductWeight2(), 0d) == 0.0) {
                        onError2("重量不能为0");
                        return true;
                    }
                }
            }
            if (doc.getProductPrice2() == null) {
                onError2("请填写单价");
                return true;
            } else if (doc.getProductPrice2() == 0) {
                onError2("单价不能为0");
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initData.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void handleBack() {
        // Posts EVENT_HANDLE_DOC even though nothing was submitted, then finishes instead of
        // returning to skipMode's screen.
        EventBus.getDefault().post(new Result2(EventType.EVENT_HANDLE_DOC));
        finish();
    }

}
