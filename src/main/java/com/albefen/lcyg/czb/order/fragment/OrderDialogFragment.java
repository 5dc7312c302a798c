/*
 * Shows one order in a dialog sized to 90% of the screen width and 70% of its height. newInstance
 * stores the order in the arguments under DATA, and readArguments reads it back. initData shows a
 * data-error dialog when the order is missing, and initView fills in the code, customer, time and
 * product list. The close click does not dismiss directly: onViewClicked wraps the dismissal in a
 * closure and hands it to NoFastClickAspect's around advice, which decides whether it runs.
 */
package com.albefen.lcyg.czb.order.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.albefen.lcyg.czb.core.aspect.NoFastClickAspect;
import com.albefen.lcyg.czb.core.base.BaseDialogFragment;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.DisplayUtils;
import com.albefen.lcyg.czb.databinding.DialogOrderBinding;
import com.albefen.lcyg.czb.order.adapter.OrderDetailDialogAdapter;
import com.albefen.lcyg.czb.order.bean.NoticeOrder;
import com.albefen.lcyg.fbj.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Read-only dialog showing one online order of the history: code, customer, time and products.
 */
public class OrderDialogFragment extends BaseDialogFragment<DialogOrderBinding> {

    /**
     * Built once in the static initializer and shared by every instance; each click makes a new
     * join point from it.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initJoinPoints();
    }

    private NoticeOrder order;

    public static OrderDialogFragment newInstance(NoticeOrder order) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("DATA", order);
        OrderDialogFragment fragment = new OrderDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Describes onViewClicked for the aspect runtime: public, one View parameter named view,
     * returning void.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("OrderDialogFragment.java", OrderDialogFragment.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onViewClicked",
                        "com.albefen.lcyg.czb.order.fragment.OrderDialogFragment", "android.view.View", "view", "",
                        "void"), 60);
    }

    // Original click body, run by the aspect through OrderDialogClickClosure.
    static final void onViewClickedImpl(OrderDialogFragment fragment, View view, JoinPoint point) {
        fragment.dismissAllowingStateLoss();
    }

    /**
     * A Throwable of any kind raised by the advice, checked or not, is passed on unchanged through
     * rethrow.
     */
    public void onViewClicked(View view) {
        try {
            JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, view);
            NoFastClickAspect aspect = NoFastClickAspect.aspectOf();
            Object[] state = {this, view, point};
            aspect.aroundJoinPoint(new OrderDialogClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The cast to T is erased at run time, so the throwable leaves unwrapped. This lets a checked
     * exception escape a method that declares none; the return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    protected void readArguments(@Nullable Bundle arguments, @Nullable Bundle savedInstanceState) {
        if (arguments != null) {
            // Read back under the same DATA key that newInstance used; a fragment built without
            // newInstance has no arguments and keeps order null.
            order = (NoticeOrder) arguments.getSerializable("DATA");
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (order == null) {
            // Confirming the error dialog dismisses this fragment as well.
            CommonUtils.showDataErrorDialogWithCallback(activity, (d, w) -> dismissAllowingStateLoss());
        }
    }

    @Override
    protected void initView() {
        View root = binding.getRoot();
        // Wired before the null check, so a dialog without an order can still be closed.
        root.findViewById(R.id.close_btn).setOnClickListener(this::onViewClicked);
        if (order == null) {
            return;
        }
        ((TextView) root.findViewById(R.id.order_code_tv)).setText("订单号: " + order.getOrderCode());
        ((TextView) root.findViewById(R.id.customer_tv)).setText("客户: " + order.getVipName());
        ((TextView) root.findViewById(R.id.created_time_tv)).setText(DateUtils.formatDate(order.getCreatedTime(), DateUtils.DateFormatType.ONLY_MONTH_SEC));
        RecyclerView productRv = root.findViewById(R.id.product_rv);
        productRv.setLayoutManager(new LinearLayoutManager(activity));
        // One row per product of the order, laid out vertically.
        new OrderDetailDialogAdapter(order.getProductList()).bindToRecyclerView(productRv);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_order;
    }

    @Override
    protected Dialog createDialog(Bundle savedInstanceState) {
        return null;
    }

    @Override
    protected int getDialogWidth() {
        // Example: a 1080-pixel-wide screen gives 972. The cast drops any fraction, so 1081 also
        // gives 972.
        return (int) (DisplayUtils.getScreenWidth(activity) * 0.9);
    }

    @Override
    protected int getDialogHeight() {
        return (int) (DisplayUtils.getScreenHeight(activity) * 0.7);
    }
}
