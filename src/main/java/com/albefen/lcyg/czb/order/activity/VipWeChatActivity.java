/*
 * Shows a paged list of WeChat records (OrderRecord). The list can be filtered by state, searched
 * by keyword and sorted. It also lets the user toggle per-row flags, view saved addresses, and
 * bind, rebind or unbind a Vip. requestData passes page, keyword, state and sort to
 * WechatPresenter, which answers through the WechatView callbacks below. Row taps and the detail
 * screen record clickedPosition, and the callbacks then edit that row of dataList, so they assume
 * the list was not reloaded in between. The Vip picked in OrderVipSelectedActivity comes back
 * through onActivityResult into selectedVip, which the bind callbacks read.
 */
package com.albefen.lcyg.czb.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.albefen.lcyg.czb.common.fragment.CommonNotesDialogFragment;
import com.albefen.lcyg.czb.common.popup.WeChatStatePopup;
import com.albefen.lcyg.czb.common.popup.WxShowStatePopup;
import com.albefen.lcyg.czb.core.aspect.NoFastClickAspect;
import com.albefen.lcyg.czb.core.base.SimpleListDataBaseActivity;
import com.albefen.lcyg.czb.core.ui.SortUpDownView;
import com.albefen.lcyg.czb.core.utils.BeanCopyUtils;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.SafeDialogUtils;
import com.albefen.lcyg.czb.core.utils.KeyboardUtils;
import com.albefen.lcyg.czb.databinding.ActivityVipWechatBinding;
import com.albefen.lcyg.czb.order.adapter.VipWeChatAdapter;
import com.albefen.lcyg.czb.order.bean.OrderRecord;
import com.albefen.lcyg.czb.order.bean.WeChatAddress;
import com.albefen.lcyg.czb.order.fragment.VipWeChatAddressDialogFragment;
import com.albefen.lcyg.czb.order.presenter.WechatPresenter;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.fbj.R;

import java.util.List;
import java.util.Objects;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import recycler.RecyclerViewHelper;
import orderview.WechatView;

public class VipWeChatActivity extends SimpleListDataBaseActivity<OrderRecord, VipWeChatAdapter, ActivityVipWechatBinding> implements WechatView, SortUpDownView.SortCallback {
    // Join point of onViewClicked, woven with NoFastClickAspect
    private static JoinPoint.StaticPart onViewClickedStaticPart;

    /**
     * State code sent to queryWechats, replaced by the hint of the chosen popup entry. "1"
     * suppresses the row show/hide popup, and "2" is passed to that popup as a flag.
     */
    private String stateFilter = "2";
    /**
     * Stays null until the sort view reports a change. After that it is "" for no sort, or the
     * lower-cased SortOrder name.
     */
    private String sortField = null;
    /**
     * Index in dataList of the row that the pending request concerns. It stays -1 until a row is
     * tapped or opened.
     */
    private int clickedPosition = -1;
    private String searchKeyword;
    /**
     * Set from the result of OrderVipSelectedActivity. showBindResult and onWechatVipUpdated copy
     * its id, code and name into the row.
     */
    private Vip selectedVip;

    private WechatPresenter presenter;

    static {
        // Builds the static join-point description once at class load, so it exists before any
        // click reaches onViewClicked.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("VipWeChatActivity.java", VipWeChatActivity.class);
        onViewClickedStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onViewClicked", "com.albefen.lcyg.czb.order.activity.VipWeChatActivity",
                        "android.view.View", "view", "", "void"), 190);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_wechat;
    }

    @Override
    protected void init() {
        super.init();
        binding.toolbar.getTitleTv().setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_notes, 0, 0, 0);
        binding.toolbar.setTitleClick(view ->
                SafeDialogUtils.showActivityDialog(this, CommonNotesDialogFragment.newInstance("\u25cf\u5ba2\u6237\u626b\u7801\u3010\u8ba2\u5355\u5c0f\u7a0b\u5e8f\u3011\u5173\u6ce8\u6210\u529f\u540e\u3001\u5237\u65b0\u83dc\u5355\u3010\u5ba2\u6237\u5fae\u4fe1\u3011\u7ed1\u5b9a\u5173\u8054\u5ba2\u6237\u8d44\u6599\u540d\u79f0\n\u25cf\u5ba2\u6237\u5fae\u4fe1\u3010\u8ba2\u5355\u5c0f\u7a0b\u5e8f\u3011\u5ba2\u6237\u4e0b\u8ba2\u5355\uff0c\u81ea\u52a9\u67e5\u8be2\u8d26\u5355\u7b49\u64cd\u4f5c")));
        // Each popup entry carries its state code in its hint and its label in its text. Picking
        // the current code does nothing. Any other code retitles the toolbar, stores the code and
        // reloads from page 1.
        binding.toolbar.setTitlePopupTvClick(view -> WeChatStatePopup.show(this, binding.toolbar, view1 -> {
            String hint = ((TextView) view1).getHint().toString();
            if (Objects.equals(stateFilter, hint)) {
                return;
            }
            binding.toolbar.setTitlePopupTvText(((TextView) view1).getText().toString());
            stateFilter = hint;
            page = 1;
            reloadData();
        }));
        binding.sortUpDownView.setCallback(this);
        // 初始化RecyclerView
        RecyclerViewHelper.setup(binding.recyclerView);
        // 监听RecyclerView的大幅度滑动事件
        binding.recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                // Clearing focus also fires onSearchEtFocusChanged, which turns autoLoadEnabled
                // back on. Returning false lets the RecyclerView still perform the fling.
                KeyboardUtils.hideKeyboard(binding.recyclerView);
                binding.findEt.clearFocus();
                return false;
            }
        });
        // Only the IME search action is consumed. It stores the trimmed text and reloads from page
        // 1; other actions return false so default handling runs.
        binding.findEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                page = 1;
                searchKeyword = binding.findEt.getText().toString().trim();
                reloadData();
                return true;
            }
            return false;
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The presenter must exist before the first reloadData, since requestData calls it.
        this.presenter = new WechatPresenter(this, this);
        reloadData();
    }

    @Override
    protected void setupListeners() {
        setAdapter2(new VipWeChatAdapter(this, dataList));
        adapter.setOnItemChildClickListener((adp, v, position) -> {
            // Both switches send only the id plus one flipped flag, treating null as false. For
            // example, a row with showPrice null sends showPrice true. The position is stored so
            // onWechatSaved can find the row.
            if (v.getId() == R.id.price_enable_switch_btn || v.getId() == R.id.close_order_switch_btn) {
                this.clickedPosition = position;
                OrderRecord item = this.dataList.get(position);
                OrderRecord param = new OrderRecord();
                param.setId(item.getId());
                if (v.getId() == R.id.price_enable_switch_btn) {
                    param.setShowPrice(!NullSafe.booleanOrDefault(item.getShowPrice(), false));
                } else if (v.getId() == R.id.close_order_switch_btn) {
                    param.setEnableFlag(!NullSafe.booleanOrDefault(item.getEnableFlag(), false));
                }
                this.presenter.saveWechat(param);
            } else if (v.getId() == R.id.show_iv) {
                // With state "1" the show/hide popup is not offered at all.
                if (Objects.equals(stateFilter, "1")) {
                    return;
                }
                // Confirming the popup sends the inverted showFlag. onWechatSaved then reloads the
                // list because that flag is set in the result.
                WxShowStatePopup.show(this, v, Objects.equals(stateFilter, "2"),
                        v1 -> {
                            OrderRecord item = this.dataList.get(position);
                            OrderRecord param = new OrderRecord();
                            param.setId(item.getId());
                            param.setShowFlag(!NullSafe.booleanOrDefault(item.getShowFlag(), false));
                            this.presenter.saveWechat(param);
                        });
            } else if (v.getId() == R.id.address_layout) {
                OrderRecord item = this.dataList.get(position);
                // Addresses are fetched only when the row reports a nonzero count and a non-empty
                // address. A null count counts as zero, so the tap is ignored.
                if (NullSafe.intOrZero(item.getAddressCount()) == 0 || TextUtils.isEmpty(item.getAddress())) {
                    return;
                }
                // The fetched list arrives in showWechatAddresses.
                this.presenter.loadWechatAddresses(item.getWechatId());
            }
        });
    }

    @Override
    protected void onDataChanged() {
    }

    @Override
    protected void getDetailData(int position) {
        // The row is handed over under "DATA" with request code 100. The chosen Vip returns in
        // onActivityResult, which reuses this position.
        this.clickedPosition = position;
        OrderRecord item = this.dataList.get(position);
        ActivityNavigator.startActivityForResultWithExtras(this, OrderVipSelectedActivity.class, new String[]{"DATA"}, new Object[]{item},
                false, 100);
    }

    @Override
    protected void requestData() {
        presenter.queryWechats(page, searchKeyword, stateFilter, sortField, refreshing);
    }

    @Override
    protected void onPrepareData() {
        // Null counts from pageInfo display as 0.
        binding.totalRecordCountTv.setText("\u5fae\u4fe1:" + NullSafe.intOrZero(pageInfo.getRecordCount()));
        binding.totalCountTv.setText("\u7ed1\u5b9a:" + NullSafe.intOrZero(pageInfo.getTotalCount()));
    }

    @Override
    public void showBindResult(OrderRecord retData) {
        onError2("\u7ed1\u5b9a\u6210\u529f");
        OrderRecord item = this.dataList.get(clickedPosition);
        // Only a non-null result supplies the link id and raises the bound total by one. The Vip
        // fields come from selectedVip either way.
        if (retData != null) {
            item.setVipWechatId(retData.getId());
            pageInfo.setTotalCount(NullSafe.intOrZero(pageInfo.getTotalCount()) + 1);
            onPrepareData();
        }
        item.setVipId(selectedVip.getId());
        item.setVipCode(selectedVip.getVipCode());
        item.setVipName(selectedVip.getVipName());
        adapter.notifyItemChanged(this.clickedPosition);
    }

    @Override
    public void onVipUnbound() {
        onError2("\u89e3\u9664\u7ed1\u5b9a");
        OrderRecord item = this.dataList.get(clickedPosition);
        item.setVipWechatId(null);
        item.setVipId(null);
        item.setVipCode(null);
        item.setVipName(null);
        adapter.notifyItemChanged(this.clickedPosition);
        // After clearing the row's link and Vip fields, the bound total drops by one and the
        // counters are redrawn.
        pageInfo.setTotalCount(NullSafe.intOrZero(pageInfo.getTotalCount()) - 1);
        onPrepareData();
    }

    @Override
    public void showWechatAddresses(List<WeChatAddress> addressList) {
        if (addressList != null && !addressList.isEmpty()) {
            SafeDialogUtils.showActivityDialog(this, VipWeChatAddressDialogFragment.newInstance(addressList));
        }
    }

    @Override
    public void onWechatSaved(OrderRecord retData) {
        // A result with a non-null showFlag triggers a full reload. Otherwise the clicked row is
        // updated from retData through BeanCopyUtils.copyFields and only that row is redrawn.
        if (retData.getShowFlag() != null) {
            reloadData();
        } else {
            BeanCopyUtils.copyFields(dataList.get(clickedPosition), retData);
            adapter.notifyItemChanged(clickedPosition);
        }
    }

    @Override
    public void onWechatVipUpdated(OrderRecord retData) {
        // Unlike showBindResult, this leaves the bound total unchanged, because the row was
        // already bound.
        onError2("\u7ed1\u5b9a\u6210\u529f");
        OrderRecord item = this.dataList.get(clickedPosition);
        if (retData != null) {
            item.setVipWechatId(retData.getId());
        }
        item.setVipId(selectedVip.getId());
        item.setVipCode(selectedVip.getVipCode());
        item.setVipName(selectedVip.getVipName());
        adapter.notifyItemChanged(this.clickedPosition);
    }

    @Override
    public void onSortChanged(View view, SortUpDownView.SortOrder order) {
        if (order == SortUpDownView.SortOrder.NONE) {
            sortField = "";
        } else {
            // Every order except NONE is sent as its enum name in lower case, and the list
            // restarts at page 1.
            sortField = order.name().toLowerCase();
        }
        page = 1;
        reloadData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts on resultCode 100 with an Intent present. The chosen Vip is kept for the callbacks.
        if (resultCode == 100 && data != null) {
            selectedVip = (Vip) data.getSerializableExtra("VIP");
            OrderRecord item = this.dataList.get(clickedPosition);
            // An unbound row gets bindVip. A linked row gets deleteWechatVip when the same Vip is
            // picked again, and updateWechatVip when another is picked. A row with a Vip id but no
            // link id sends nothing.
            if (item.getVipId() == null) {
                presenter.bindVip(item.getWechatId(), selectedVip.getId());
                return;
            }
            if (item.getVipWechatId() != null) {
                if (selectedVip.getId().equals(item.getVipId())) {
                    presenter.deleteWechatVip(item.getVipWechatId());
                } else {
                    presenter.updateWechatVip(item.getVipWechatId(), selectedVip.getId(), item.getWechatId());
                }
            }
        }
    }

    @OnTextChanged(value = R.id.find_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onSearchEtTextChanged(Editable s) {
        // Removing the pending runnable means quick typing produces one reload. For example, keys
        // "a" then "b" within 500 ms run a single search for "ab".
        if (searchRunnable != null) {
            handler.removeCallbacks(searchRunnable);
        }
        searchKeyword = s.toString().trim();
        // With the field unfocused, such as after a fling, the search runs at once. While typing,
        // it waits 500 ms.
        handler.postDelayed(searchRunnable, this.autoLoadEnabled ? 0 : 500);
    }

    @OnFocusChange(R.id.find_et)
    public void onSearchEtFocusChanged(boolean hasFocus) {
        this.autoLoadEnabled = !hasFocus;
    }

    /**
     * It uses whatever searchKeyword holds when it fires, and always restarts at page 1.
     */
    private final Runnable searchRunnable = () -> {
        page = 1;
        reloadData();
    };

    /**
     * The click body, run by VipWeChatViewClickClosure when the aspect proceeds. Only find_img
     * reloads, and it uses the keyword already kept in sync by the text watcher.
     */
    static final void onViewClicked_aroundBody0(VipWeChatActivity activity, View view, JoinPoint joinPoint) {
        if (view.getId() == R.id.find_img) {
            activity.page = 1;
            activity.reloadData();
        }
    }

    @OnClick(R.id.find_img)
    public void onViewClicked(View view) {
        try {
            // The state array order (activity, view, join point) is what VipWeChatViewClickClosure
            // reads. The body runs only if NoFastClickAspect proceeds the closure.
            JoinPoint joinPoint = Factory.makeJP(onViewClickedStaticPart, this, this, view);
            NoFastClickAspect aspect = NoFastClickAspect.aspectOf();
            Object[] state = {this, view, joinPoint};
            aspect.aroundJoinPoint(new VipWeChatViewClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever the advice threw, unchanged and unwrapped, even when it is a
            // checked exception.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Because of erasure the cast to T does nothing at runtime. Any Throwable leaves this method
     * as-is, and the declared return type lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
