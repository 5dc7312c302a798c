/*
 * Shows a paged list of WeChat binding records for either a Vip or a Shipper, passed in as the
 * "DATA" argument and loaded through WechatBindPresenter. readArguments keeps the raw
 * Serializable. initData(Bundle) then picks the bind type and target id from its runtime class,
 * creates the presenter and starts a reload, and fetchData is where the presenter request is made.
 * Tapping an item's child view copies that record's phone number. The title shows a hint for the
 * bind type and the close button dismisses; both clicks pass through NoFastClickAspect's around
 * advice. On dismiss, an optional listener receives the item count.
 */
package com.albefen.lcyg.czb.order.fragment;

import app.ship.Shipper;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.albefen.lcyg.czb.common.popup.TipAttachPopup;
import com.albefen.lcyg.czb.core.aspect.NoFastClickAspect;
import com.albefen.lcyg.czb.core.base.SimpleListDataBaseDialogFragment;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.DisplayUtils;
import com.albefen.lcyg.czb.databinding.DialogWechatBindListBinding;
import com.albefen.lcyg.czb.order.bean.WechatBindDialogAdapter;
import com.albefen.lcyg.czb.order.bean.OrderRecord;
import com.albefen.lcyg.czb.order.presenter.WechatBindPresenter;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.fbj.R;

import recycler.RecyclerViewHelper;

import orderview.WechatBindView;

import java.io.Serializable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class WechatBindDialogFragment
        extends SimpleListDataBaseDialogFragment<OrderRecord, WechatBindDialogAdapter, DialogWechatBindListBinding>
        implements WechatBindView {
    private static JoinPoint.StaticPart clickJoinPoint = null;
    /**
     * Raw argument; initData uses its runtime class, Vip or Shipper, to set bindType.
     */
    private Serializable data;
    /**
     * Stays null when data is missing or is neither a Vip nor a Shipper; fetchData then requests
     * nothing.
     */
    private WechatBindType bindType;
    private WechatBindPresenter presenter;
    /**
     * Id of the Vip or Shipper whose bindings are fetched; an empty id also blocks fetchData.
     */
    private String targetId;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("WechatBindDialogFragment.java", WechatBindDialogFragment.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onViewClicked", "com.albefen.lcyg.czb.order.fragment.WechatBindDialogFragment",
                        "android.view.View", "view", "", "void"), 130);
    }

    public static WechatBindDialogFragment newShipperInstance(Shipper data) {
        Bundle bundle = new Bundle();
        // The Shipper and Vip factories use the same "DATA" key, so the argument's class is the
        // only thing that tells them apart.
        bundle.putSerializable("DATA", data);
        WechatBindDialogFragment fragment = new WechatBindDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static WechatBindDialogFragment newVipInstance(Vip data) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("DATA", data);
        WechatBindDialogFragment fragment = new WechatBindDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_wechat_bind_list;
    }

    @Override
    protected Dialog createDialog(Bundle savedInstanceState) {
        return null;
    }

    @Override
    protected int getDialogHeight() {
        return (int) (DisplayUtils.getScreenHeight(activity) * 0.7);
    }

    @Override
    protected int getDialogWidth() {
        // Full width, while the height is 70% of the screen.
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected void onDataLoaded() {

    }

    @Override
    protected void onStatisticsUpdated() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (data == null) {
            // With no argument, the error dialog's button dismisses this dialog. The presenter is
            // never created, and because bindType stays null, fetchData never reaches the
            // presenter.
            CommonUtils.showDataErrorDialogWithCallback(activity, (dialog, which) -> dismissAllowingStateLoss());
        } else {
            if (data instanceof Vip) {
                bindType = WechatBindType.VIP;
                targetId = ((Vip) data).getId();
            } else if (data instanceof Shipper) {
                bindType = WechatBindType.SHIPPER;
                targetId = ((Shipper) data).getId();
            }
            // The presenter must exist before reloadData, because fetchData calls it.
            presenter = new WechatBindPresenter(this, activity);
            reloadData();
        }
    }

    @Override
    protected void readArguments(@Nullable Bundle arguments, @Nullable Bundle savedInstanceState) {
        if (arguments != null) {
            data = arguments.getSerializable("DATA");
        }
    }

    @Override
    protected void initData() {
        // The no-argument initData sets up the adapter over the inherited items list; the Bundle
        // overload above handles the argument.
        initAdapter(new WechatBindDialogAdapter(activity, items));
        adapter.setOnLoadMoreListener(null, binding.recyclerView);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The position indexes items directly. The toast appears only when copyToClipboard
            // reports success.
            if (CommonUtils.copyToClipboard(items.get(position).getWechatMobilePhone())) {
                showToast("复制成功");
            }
        });
    }

    @Override
    protected void initRecyclerView(RecyclerView view) {
        super.initRecyclerView(view);
        RecyclerViewHelper.attach(binding.recyclerView);
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));

    }

    @Override
    protected void getDetailData(int position) {

    }

    @Override
    protected void fetchData() {
        // Both a bind type and a non-empty target id are required. The inherited refreshing flag
        // is passed on to the presenter.
        if (bindType != null && !TextUtils.isEmpty(targetId)) {
            presenter.bindWechat(bindType, targetId, refreshing);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // countListener is a public field and may be null. The count is items.size() at dismiss
        // time, which can be 0.
        if (countListener != null) {
            countListener.onCountChanged(items.size());
        }
    }

    // Original click body, run by the aspect through WechatBindDialogClickClosure.
    static final void onViewClickedImpl(WechatBindDialogFragment fragment, View view, JoinPoint point) {
        // Routes by view id; any id other than title_tv or close_btn does nothing.
        switch (view.getId()) {
            case R.id.title_tv:
                // The hint text depends on the bind type; the switch handles the VIP and SHIPPER
                // constants.
                switch (fragment.bindType) {
                    case SHIPPER:
                        TipAttachPopup.show(fragment.activity
                                , "复制手机号到【送货工微信】搜索查找该送货工微信"
                                , view);
                        break;
                    case VIP:
                        TipAttachPopup.show(fragment.activity
                                , "复制手机号到【客户微信】搜索查找该客户微信"
                                , view);
                        break;
                }
                break;
            case R.id.close_btn:
                // Dismisses even after the state has been saved, where a plain dismiss would
                // throw.
                fragment.dismissAllowingStateLoss();
                break;
        }
    }

    @OnClick({R.id.close_btn, R.id.title_tv})
    public void onViewClicked(View view) {
        // The click is routed through NoFastClickAspect.
        try {
            // Each click gets its own join point, with this fragment as this and target and the
            // clicked view as its argument.
            JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, view);
            NoFastClickAspect aspect = NoFastClickAspect.aspectOf();
            Object[] state = {this, view, point};
            // If the advice proceeds, the closure runs onViewClickedImpl with this fragment, view
            // and join point.
            aspect.aroundJoinPoint(new WechatBindDialogClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the advice, checked or not, propagates unchanged.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown without
        // wrapping.
        throw (T) thrown;
    }

    /**
     * Each bind type carries its own endpoint prefix, which getUrlHeader returns.
     */
    public enum WechatBindType {
        VIP("https://service.example/api/tenant/r-vip-wechats"),
        SHIPPER("https://service.example/api/tenant/r-shipper-wechats/");
        private final String urlHeader;

        WechatBindType(String urlHeader) {
            this.urlHeader = urlHeader;
        }

        public String getUrlHeader() {
            return urlHeader;
        }
    }

    /**
     * Set by the caller before the dialog is dismissed to receive the final record count.
     */
    public WechatCountListener countListener;

    public interface WechatCountListener {
        void onCountChanged(int count);
    }
}
