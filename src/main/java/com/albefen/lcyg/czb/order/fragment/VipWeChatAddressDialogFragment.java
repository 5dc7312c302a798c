/*
 * Shows a dialog that lists the WeChat addresses passed in, sized to 90% of the screen width and
 * 70% of its height. newInstance stores the list under the "DATA" argument, readArguments copies
 * it into the addresses field, and initView gives that field to the adapter bound to the
 * RecyclerView. The close button is the only click target. Its handler wraps the click in an
 * AspectJ join point and closure and hands both to NoFastClickAspect's around advice, which
 * decides whether onViewClickedImpl runs and dismisses the dialog.
 */
package com.albefen.lcyg.czb.order.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.OnClick;

import com.albefen.lcyg.czb.core.aspect.NoFastClickAspect;
import com.albefen.lcyg.czb.core.base.BaseDialogFragment;
import com.albefen.lcyg.czb.core.utils.DisplayUtils;
import com.albefen.lcyg.czb.databinding.DialogVipWechatAddressBinding;
import com.albefen.lcyg.czb.order.adapter.VipWeChatAddressDialogAdapter;
import com.albefen.lcyg.czb.order.bean.WeChatAddress;
import com.albefen.lcyg.fbj.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class VipWeChatAddressDialogFragment extends BaseDialogFragment<DialogVipWechatAddressBinding> {
    /**
     * Static description of the onViewClicked execution. It is built once in the static
     * initializer and shared by the join point of every click.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;
    /**
     * Final, so the list keeps its identity; readArguments refills it in place instead of
     * replacing it.
     */
    private final List<WeChatAddress> addresses = new ArrayList<>();

    static {
        initJoinPoints();
    }

    public static VipWeChatAddressDialogFragment newInstance(List<WeChatAddress> data) {
        Bundle bundle = new Bundle();
        // The cast needs a Serializable list, such as an ArrayList; any other list type throws
        // ClassCastException here.
        bundle.putSerializable("DATA", (Serializable) data);
        VipWeChatAddressDialogFragment fragment = new VipWeChatAddressDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("VipWeChatAddressDialogFragment.java", VipWeChatAddressDialogFragment.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onViewClicked",
                        "com.albefen.lcyg.czb.order.fragment.VipWeChatAddressDialogFragment", "android.view.View", "view", "",
                        "void"), 73);
    }

    // Original click body, run by the aspect through VipAddressDialogClickClosure.
    static final void onViewClickedImpl(VipWeChatAddressDialogFragment fragment, View view, JoinPoint point) {
        // Dismisses even after the state has been saved, where a plain dismiss would throw.
        fragment.dismissAllowingStateLoss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_vip_wechat_address;
    }

    @Override
    protected Dialog createDialog(Bundle savedInstanceState) {
        return null;
    }

    @Override
    protected int getDialogWidth() {
        // Worked example: a screen width of 1080 gives 1080 * 0.9 = 972.0, and the cast truncates
        // this to 972.
        return (int) (DisplayUtils.getScreenWidth(activity) * 0.9);
    }

    @Override
    protected int getDialogHeight() {
        // Worked example: a screen height of 2000 gives 1400; any fractional part is dropped by
        // the cast.
        return (int) (DisplayUtils.getScreenHeight(activity) * 0.7);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void readArguments(@Nullable Bundle arguments, @Nullable Bundle savedInstanceState) {
        if (arguments != null) {
            List<WeChatAddress> data = (List<WeChatAddress>) arguments.getSerializable("DATA");
            // Clearing first means a repeated call replaces the entries instead of appending
            // duplicates.
            addresses.clear();
            addresses.addAll(data);
        }
    }

    @Override
    protected void initView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        // The adapter receives the addresses list that readArguments filled.
        VipWeChatAddressDialogAdapter adapter = new VipWeChatAddressDialogAdapter(activity, addresses);
        adapter.bindToRecyclerView(binding.recyclerView);
    }


    @OnClick(R.id.close_btn)
    public void onViewClicked(View view) {
        // The click is routed through NoFastClickAspect.
        try {
            // Each click gets its own join point, with this fragment as both this and target and
            // the clicked view as the single argument.
            JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, view);
            NoFastClickAspect aspect = NoFastClickAspect.aspectOf();
            Object[] state = {this, view, point};
            // The advice decides whether to proceed. If it does, the closure's run calls
            // onViewClickedImpl with this state array.
            aspect.aroundJoinPoint(new VipAddressDialogClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the advice, checked or not, propagates unchanged.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is and
        // nothing is wrapped.
        throw (T) thrown;
    }
}
