/*
 * Shows one pending notice order in a dialog and lets staff approve it, reject it, ignore all of
 * today's orders, or issue it as a sale. bindOrderData reads the order from the arguments and
 * fills the views and totals. Each click records clickedViewId and asks the presenter to update
 * the order state; onStateUpdated then either posts a notice-order sync event or, for the issue
 * button, starts a data sync. When that sync's success event arrives while issueSyncPending is
 * set, canIssue checks the order against local customer, product and stock data, and issueOrder
 * posts the order and a built sale record over EventBus and marks the order issued. The host hears
 * about issuing through OnOrderIssueListener and about closing through the dismiss listener.
 */
package com.albefen.lcyg.czb.order.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.OnClick;

import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.SyncSource;
import com.albefen.lcyg.czb.common.enums.PackagingType;
import com.albefen.lcyg.czb.common.enums.TenantSettingKey;
import com.albefen.lcyg.czb.common.enums.ErrorCode;
import com.albefen.lcyg.czb.common.enums.ShipType;
import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import com.albefen.lcyg.czb.core.base.BaseDialogFragment;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.http.RequestMatcher;
import com.albefen.lcyg.czb.core.http.HttpMethod;
import com.albefen.lcyg.czb.core.utils.DisplayUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.SpannableFactory;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.databinding.DialogOrderPendingBinding;
import com.albefen.lcyg.czb.order.adapter.OrderDetailDialogAdapter;
import com.albefen.lcyg.czb.order.bean.NoticeOrder;
import com.albefen.lcyg.czb.order.bean.NoticeOrderDetail;
import com.albefen.lcyg.czb.order.bean.NoticeOrderUpdate;
import com.albefen.lcyg.czb.order.bean.OrderStatus;
import com.albefen.lcyg.czb.order.presenter.NoticeOrderActionPresenter;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.czb.sale.bean.SaleDetail;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.fbj.R;

import app.db2.ProductDao;
import app.dao.TenantConfigDao;
import app.presenter3.SyncPresenter;
import app.order.NoticeOrderStore;
import app.vip.VipManager;
import orderview.OrderActionView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.aspectj.lang.JoinPoint;

/**
 * Passed as the view to NoticeOrderActionPresenter and SyncPresenter, which report back through
 * the callbacks overridden below.
 */
public class OrderPendingDialogFragment extends BaseDialogFragment<DialogOrderPendingBinding> implements OrderActionView {

    /**
     * Lets the host track an issue in progress: it is set to true when the issue button is
     * pressed, and set back to false only when the server reports a state conflict or the order
     * fails canIssue.
     */
    public interface OnOrderIssueListener {
        void setIssuing(boolean isIssuing);
    }

    /**
     * Read from the arguments in bindOrderData. The click handlers and issueOrder change its state
     * in place and save it, so it must be bound before any click.
     */
    private NoticeOrder noticeOrder;
    /**
     * Shown as is after the new-order label.
     */
    private String orderCount;
    private NoticeOrderActionPresenter presenter;
    private DialogInterface.OnDismissListener dismissListener;
    private OnOrderIssueListener issueListener;
    /**
     * Id of the view whose action is waiting for onStateUpdated; -1 means no action is
     * pending.
     */
    private int clickedViewId = -1;
    /**
     * True while the sync started by this dialog for issuing has not yet completed.
     */
    private boolean issueSyncPending = false;

    /**
     * Stores the order and count under the keys that bindOrderData reads; setOrderData writes the
     * same keys for an existing instance.
     */
    public static OrderPendingDialogFragment newInstance(NoticeOrder order, String orderCount) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("order", order);
        bundle.putString("orderCount", orderCount);
        OrderPendingDialogFragment fragment = new OrderPendingDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so onEventMessage can receive the
        // sync-success event while the dialog exists.
        EventBus.getDefault().register(this);
        presenter = new NoticeOrderActionPresenter(this, activity);
        // Binding happens once here; arguments replaced later through setOrderData are read only
        // on the next call to bindOrderData.
        bindOrderData();
    }

    @Override
    public void initView() {
        binding.productRv.setLayoutManager(new LinearLayoutManager(activity));
        binding.productRv.setNestedScrollingEnabled(false);
    }

    @Override
    public void onOrdersUpdated() {
        // dismissAllowingStateLoss also closes the dialog after the host has saved its state,
        // where a plain dismiss would throw.
        dismissAllowingStateLoss();
    }

    public void bindOrderData() {
        if (getArguments() != null) {
            noticeOrder = (NoticeOrder) getArguments().getSerializable("order");
            orderCount = getArguments().getString("orderCount");
        }
        // With no order passed, every view keeps its layout content.
        if (noticeOrder == null) return;

        // Copies the related detail list into the product list that the adapter, the totals,
        // canIssue and issueOrder all read.
        noticeOrder.setProductList(noticeOrder.noticeOrderDetailToMany);
        // 日期
        binding.createdTimeTv.setText(DateUtils.format(noticeOrder.getCreatedTime(), DateUtils.DateFormatType.ONLY_MONTH_SEC));
        // 客户
        Vip vip = noticeOrder.vipToOne.getTarget();
        if (vip != null) {
            noticeOrder.setVipCode(vip.getVipCode());
            noticeOrder.setVipName(vip.getVipName());
            binding.customerTv.setText(SpannableFactory.createEmpty()
                    .append2("客户: ")
                    .append2(vip.getVipName())
                    .absoluteSize(activity.getResources().getDimensionPixelSize(R.dimen.size_sp_20))
                    .build());
        } else {
            binding.customerTv.setText(SpannableFactory.createEmpty()
                    .append2("客户: ")
                    .append2(StringUtils.defaultIfEmpty(noticeOrder.getAliasName(), StringUtils.normalize(noticeOrder.getNickName())))
                    .absoluteSize(activity.getResources().getDimensionPixelSize(R.dimen.size_sp_20))
                    .build());
        }
        // 手机
        if (!TextUtils.isEmpty(noticeOrder.getVipMobilePhone())) {
            binding.phoneTv.setText("手机: " + noticeOrder.getVipMobilePhone());
            binding.phoneTv.setVisibility(View.VISIBLE);
        } else {
            binding.phoneTv.setText("");
            binding.phoneTv.setVisibility(View.GONE);
        }
        // 新订单
        binding.orderCountTv.setText(SpannableFactory.createEmpty()
                .append2("新订单:")
                .append2(orderCount)
                .foregroundColor(activity.getResources().getColor(R.color.colorPrimary))
                .build());
        // 订单号
        binding.orderCodeTv.setText("订单号: " + noticeOrder.getOrderCode());
        // 商品明细
        new OrderDetailDialogAdapter(noticeOrder.getProductList()).bindToRecyclerView(binding.productRv);

        // Collects the distinct unit names of lines with a non-zero count. Example: two lines in
        // box and a zero-count line in bag give a unitList of just box, so the total is shown with
        // that unit.
        List<String> unitList = new ArrayList<>();
        // 合计
        double totalCount = 0.0;
        double totalWeight = 0.0;
        double totalMoney = 0.0;
        for (NoticeOrderDetail detail : noticeOrder.getProductList()) {
            totalCount = MoneyUtils.add(detail.getProductCount(), totalCount);
            totalWeight = MoneyUtils.add(detail.getProductWeight(), totalWeight);
            totalMoney = MoneyUtils.add(detail.getProductMoney(), totalMoney);
            if (NullSafe.doubleOrZero(detail.getProductCount()) != 0.0) {
                if (!unitList.contains(detail.getProductUnitName())) {
                    unitList.add(detail.getProductUnitName());
                }
            }
        }
        SpannableFactory.SpanBuilder builder = SpannableFactory.createEmpty();
        // With a single line, the quantity and amount totals are left out.
        if (noticeOrder.getProductList().size() > 1) {
            builder.append2("数量: ");
            // Having no unit or two or more units uses the plain count and weight format; only
            // exactly one shared unit is appended to the total.
            if(unitList.size() != 1){
                builder.append2(CommonUtils.formatCountAndWeight(totalCount, totalWeight));
            }else{
                builder.append2(CommonUtils.formatCountAndWeightWithUnit(totalCount, totalWeight, unitList.get(0)));
            }
            builder.appendNewline();
            builder.appendLine("金额: " + MoneyUtils.formatMoney(totalMoney));
        }

        // The delivery and address labels always appear, even with an empty value; the remark line
        // appears only when a description exists.
        builder.append2("配送方式: ");
        if (!TextUtils.isEmpty(noticeOrder.getDeliveryModeText())) {
            builder.append2(noticeOrder.getDeliveryModeText());
        }
        builder.appendNewline();
        builder.append2("收货地址: ");
        if (!TextUtils.isEmpty(noticeOrder.getAddress())) {
            builder.append2(noticeOrder.getAddress());
        }
        builder.appendNewline();
        if (!TextUtils.isEmpty(noticeOrder.getDescription())) {
            builder.appendLine("备注: " + noticeOrder.getDescription());
        }
        binding.orderInfoTv.setText(builder.build());
    }

    /**
     * Only replaces the arguments; the views change only when bindOrderData runs again.
     */
    public void setOrderData(NoticeOrder order, String orderCount) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("order", order);
        bundle.putString("orderCount", orderCount);
        setArguments(bundle);
    }

    /**
     * Handles only the state-conflict error of the notice-order PATCH request, and every other
     * response goes to the base handling. On a conflict, issuing is cancelled and the server state
     * is compared with the local one.
     */
    @Override
    public void onItemRemoved(ApiResponse response) {
        if (RequestMatcher.matches(response.getRequest(), "https://backend.example/api/tenant/notice-orders", HttpMethod.PATCH)) {
            if (ErrorCode.of(response.getCode()) == ErrorCode.SYNC_OUT_STATE_ERROR) {
                if (issueListener != null) {
                    issueListener.setIssuing(false);
                }
                Map<String, Object> others = response.getOthers();
                // Without a server state, the dialog only reports the order as already handled and
                // requests a sync when the message is closed.
                if (others == null || others.isEmpty() || others.get("state") == null) {
                    showErrorWithDismiss("本单已处理 不能操作", false,
                            dialog -> EventBus.getDefault().post(new Result2(EventType.EVENT_SYNC_NOTICE_ORDER)));
                    return;
                }
                // The cast expects the state entry to be an Integer; any other type throws
                // ClassCastException.
                int remoteState = (int) others.get("state");
                // 本地为已拒绝 服务器状态不是已拒绝
                if (noticeOrder.getState() == OrderStatus.REJECTED.getCode() && remoteState != OrderStatus.REJECTED.getCode()) {
                    showErrorWithDismiss("本单已处理 不能操作", false,
                            dialog -> EventBus.getDefault().post(new Result2(EventType.EVENT_SYNC_NOTICE_ORDER)));
                    return;
                }
                // 本地为已审核或已出库 服务器状态两者都不是
                if ((noticeOrder.getState() == OrderStatus.APPROVED.getCode() || noticeOrder.getState() == OrderStatus.ISSUED.getCode())
                        && remoteState != OrderStatus.APPROVED.getCode() && remoteState != OrderStatus.ISSUED.getCode()) {
                    showErrorWithDismiss("本单已处理 不能操作", false,
                            dialog -> EventBus.getDefault().post(new Result2(EventType.EVENT_SYNC_NOTICE_ORDER)));
                    return;
                }
                // When the server state agrees with the local change, no message is needed; only
                // the notice-order list is refreshed.
                EventBus.getDefault().post(new Result2(EventType.EVENT_SYNC_NOTICE_ORDER));
            } else {
                super.onItemRemoved(response);
            }
        } else {
            super.onItemRemoved(response);
        }
    }

    @Override
    public void onStateUpdated() {
        // Ignores state updates that no click started, such as the ISSUED update from issueOrder,
        // which arrives after clickedViewId has been reset below.
        if (clickedViewId == -1) return;
        if (clickedViewId == R.id.operate_tv) {
            // The flag is set before the sync starts so that onEventMessage acts on that sync's
            // success event.
            issueSyncPending = true;
            new SyncPresenter(this, activity).syncData(false, true);
        } else {
            // After approve or reject, only the notice-order list needs refreshing.
            EventBus.getDefault().post(new Result2(EventType.EVENT_SYNC_NOTICE_ORDER));
        }
        clickedViewId = -1;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Forwards the dismiss to the host after the base class has handled it.
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventType event) {
        // Acts only on the first success event after an issue sync, because the flag is cleared at
        // once. Success events from syncs started elsewhere are ignored while the flag is false.
        if (event == EventType.EVENT_DOC_AGAIN_SYNC_SUCCESS && issueSyncPending) {
            issueSyncPending = false;
            if (!canIssue()) {
                // When the order fails the checks, the error stays up until it is closed; closing
                // it cancels issuing and refreshes the list.
                showErrorWithListener("不符合出单条件", dialog -> {
                    if (issueListener != null) {
                        issueListener.setIssuing(false);
                    }
                    EventBus.getDefault().post(new Result2(EventType.EVENT_SYNC_NOTICE_ORDER));
                });
            } else {
                issueOrder();
            }
        }
    }

    @OnClick({R.id.approved_btn, R.id.rejected_btn, R.id.operate_tv, R.id.all_ignore_tv})
    @NoFastClick
    public void onViewClicked(View view) {
        // Stored before the request starts, so onStateUpdated can pick the follow-up action.
        clickedViewId = view.getId();
        switch (view.getId()) {
            case R.id.all_ignore_tv:
                ignoreTodayOrders();
                break;
            case R.id.approved_btn:
            case R.id.rejected_btn:
                // Both buttons set the state locally, send it to the server, and save the order
                // and its details locally without waiting for the reply.
                if (view.getId() == R.id.rejected_btn) {
                    noticeOrder.setState(OrderStatus.REJECTED.getCode());
                } else {
                    noticeOrder.setState(OrderStatus.APPROVED.getCode());
                }
                presenter.updateOrderState(noticeOrder.getId(), noticeOrder.getState().toString());
                NoticeOrderStore.getInstance().saveAll(noticeOrder.noticeOrderDetailToMany);
                NoticeOrderStore.getInstance().save(noticeOrder);
                break;
            case R.id.operate_tv:
                // The host is told that issuing has started before any request is sent.
                if (issueListener != null) {
                    issueListener.setIssuing(true);
                }
                noticeOrder.setState(OrderStatus.APPROVED.getCode());
                // 先标记为已审核 状态更新完成后再出单
                presenter.updateOrderState(noticeOrder.getId(), noticeOrder.getState().toString());
                break;
        }
    }

    static void onViewClickedImpl(OrderPendingDialogFragment fragment, View view, JoinPoint joinPoint) {
        fragment.onViewClicked(view);
    }

    /**
     * Builds today's date from the calendar and takes every locally stored order in the range from
     * 00:00:00 to 23:59:59 of that day. It then asks the presenter to mark them all IGNORED in a
     * single request.
     */
    private void ignoreTodayOrders() {
        Calendar calendar = Calendar.getInstance();
        String today = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
        Date startDate = DateUtils.parse(today + " 00:00:00");
        Date endDate = DateUtils.parse(today + " 23:59:59");
        List<NoticeOrder> allOrders = NoticeOrderStore.getInstance().queryByTimeRange(startDate, endDate);
        // With no orders in the range, no request is sent and the list is only refreshed.
        if (allOrders == null || allOrders.isEmpty()) {
            EventBus.getDefault().post(new Result2(EventType.EVENT_SYNC_NOTICE_ORDER));
            return;
        }
        List<NoticeOrderUpdate> idAndStateList = new ArrayList<>();
        for (NoticeOrder row : allOrders) {
            NoticeOrderUpdate update = new NoticeOrderUpdate();
            update.setId(row.getId());
            update.setState(OrderStatus.IGNORED.getCode());
            idAndStateList.add(update);
        }
        presenter.submitMultipleOrders(idAndStateList);
    }

    // 订单出单前判断
    private boolean canIssue() {
        if (noticeOrder == null) {
            return false;
        }
        // Orders with no customer id skip the customer checks.
        if (noticeOrder.getVipId() != null) {
            // 查不到客户则不出此单
            Vip vip = VipManager.getInstance().findById(noticeOrder.getVipId());
            if (vip == null) {
                return false;
            }
            // 商户被停用
            if (!vip.getEnableFlag()) {
                return false;
            }
        }
        // 是否允许负库存
        String strAllowNegativeInventory = TenantConfigDao.getInstance().getValue(TenantSettingKey.ALLOW_NEGATIVE_INVENTORY.name(), "0");
        boolean allowNegativeInventory = strAllowNegativeInventory.equals("1");
        for (NoticeOrderDetail detail : noticeOrder.getProductList()) {
            // 判断数量或重量
            ShipType shipType = ShipType.of(detail.getProductSaleMode());
            if (shipType == ShipType.PACKAGE) {
                if (NullSafe.doubleOrZero(detail.getProductCount()) == 0d) {
                    return false;
                }
            } else if (shipType == ShipType.WEIGHT) {
                if (NullSafe.doubleOrZero(detail.getProductWeight()) == 0d) {
                    return false;
                }
            }
            // 判断价格
            if (NullSafe.doubleOrZero(detail.getProductPrice()) == 0d) {
                return false;
            }
            Product product = ProductDao.create().findById(detail.getProductId());
            // 商品不存在
            if (product == null) {
                return false;
            }
            // 商品被下架
            if (!product.getEnableFlag()) {
                return false;
            }
            // 商品出售方式发生变化
            if (!Objects.equals(detail.getProductSaleMode(), product.getSaleMode())) {
                return false;
            }
            // 不允许负库存 且 实际库存不足
            if (!allowNegativeInventory) {
                double stockCount;
                // Stock is compared in the product's supply unit: weight-supplied products compare
                // inventory weight with the ordered weight, and all others compare counts.
                // Example: an inventory count of 5 against an ordered count of 6 gives -1 and
                // fails, while 5 against 5 gives 0 and passes.
                PackagingType packagingType = PackagingType.of(product.getSupplyMode());
                if (packagingType == PackagingType.WEIGHT) {
                    stockCount = MoneyUtils.subtract(product.getInventoryWeight(), detail.getProductWeight());
                } else {
                    stockCount = MoneyUtils.subtract(product.getInventoryCount(), detail.getProductCount());
                }
                if (stockCount < 0) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Runs right after canIssue has passed, so each product lookup below repeats one that canIssue
     * just found.
     */
    private void issueOrder() {
        SaleRecord saleRecord = new SaleRecord();
        saleRecord.setVipId(noticeOrder.getVipId());
        // 订单生成销售单
        List<SaleDetail> saleDetailList = new ArrayList<>();
        for (NoticeOrderDetail detail : noticeOrder.getProductList()) {
            SaleDetail saleDetail = new SaleDetail();
            saleDetail.setUnpackFlag(false);
            saleDetail.setProductName(detail.getProductName());
            saleDetail.setProductUnitName(detail.getProductUnitName());
            saleDetail.setProductCode(detail.getProductCode());
            saleDetail.setProductId(detail.getProductId());
            saleDetail.setSaleMode(detail.getProductSaleMode());
            saleDetail.setProductCount(detail.getProductCount());
            saleDetail.setProductPrice(detail.getProductPrice());
            saleDetail.setProductWeight(detail.getProductWeight());
            Product product = ProductDao.create().findById(detail.getProductId());
            saleDetail.setPackageWeight(product.getPackageWeight());
            saleDetail.setProductTypeId(product.getProductTypeId());
            saleDetail.setOrderData(true);
            saleDetailList.add(saleDetail);
        }
        saleRecord.setProductList(saleDetailList);

        //  先发订单 再发销售单
        EventBus.getDefault().post(new Result2(EventType.EVENT_SEND_ORDER_DATA, noticeOrder));
        Result2 saleEvent = new Result2();
        saleEvent.status = EventType.EVENT_SEND_SALE_DATA;
        // Marks the sale as coming from an order by putting the SyncSource ordinal into code.
        saleEvent.code = SyncSource.ORDER.ordinal();
        saleEvent.data = saleRecord;
        EventBus.getDefault().post(saleEvent);
        // The ISSUED update is sent only after both events are posted, and the order is then saved
        // locally together with its details.
        noticeOrder.setState(OrderStatus.ISSUED.getCode());
        presenter.updateOrderState(noticeOrder.getId(), noticeOrder.getState().toString());
        NoticeOrderStore.getInstance().saveAll(noticeOrder.noticeOrderDetailToMany);
        NoticeOrderStore.getInstance().save(noticeOrder);
        // 返回销售页
        EventBus.getDefault().post(EventType.EVENT_BACK_SALES);
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    public void setOnOrderIssueListener(OnOrderIssueListener listener) {
        this.issueListener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_order_pending;
    }

    @Override
    protected void readArguments(Bundle arguments, Bundle savedInstanceState) {
    }

    @Override
    public Dialog createDialog(Bundle savedInstanceState) {
        return null;
    }

    @Override
    protected int getDialogWidth() {
        return -1;
    }

    @Override
    protected int getDialogHeight() {
        // Truncated to 85 percent of the screen height; for example, a 2000 px screen gives 1700.
        return (int) (DisplayUtils.getScreenHeight(activity) * 0.85);
    }
}
