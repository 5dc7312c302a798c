/*
 * Shows chat contact records from WechatPresenter in a paged, pull-to-refresh list, filtered by a
 * search keyword and by a state picked from a title popup. Rows can toggle two switches and can
 * bind, change or unbind a member. Every query goes through loadPage, which sends the page number,
 * keyword, filter and a one-shot refresh flag to the presenter. The presenter answers through the
 * WechatView callbacks, which edit the shared orders list behind the adapter. Row actions first
 * store selectedPosition, and the later callbacks edit the row at that index. Taps on the search
 * icon and on rows pass a NoFastClickAspect check before any work is done.
 */
package com.albefen.lcyg.czb.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.albefen.lcyg.czb.common.popup.WeChatStatePopup;
import com.albefen.lcyg.czb.core.aspect.NoFastClickAspect;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.utils.SafeDialogUtils;
import com.albefen.lcyg.czb.core.utils.recyclerview.RecyclerViewUtils;
import com.albefen.lcyg.czb.databinding.ActivityOrderWechatBinding;
import com.albefen.lcyg.czb.order.adapter.OrderWeChatAdapter;
import com.albefen.lcyg.czb.order.bean.OrderRecord;
import com.albefen.lcyg.czb.order.bean.WeChatAddress;
import com.albefen.lcyg.czb.order.fragment.VipWeChatAddressDialogFragment;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.BeanCopyUtils;
import com.albefen.lcyg.czb.core.utils.KeyboardUtils;
import com.albefen.lcyg.czb.support.util.LoadingRefreshHelper;
import com.albefen.lcyg.czb.support.util.NumberUtils;
import com.albefen.lcyg.czb.support.util.TextColorHelper;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.czb.order.presenter.WechatPresenter;
import orderview.WechatView;
import com.albefen.lcyg.fbj.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class OrderWeChatActivity extends BaseActivity<ActivityOrderWechatBinding> implements WechatView {

    private WechatPresenter presenter;
    private OrderWeChatAdapter adapter;
    /**
     * Member chosen in OrderVipSelectedActivity; it is set in onActivityResult and read by the
     * bind and rebind callbacks to fill in the row.
     */
    private Vip selectedVip;
    private String searchKeyword;
    /**
     * Filter code sent with each query; it is replaced by the hint text of the popup item the user
     * picks.
     */
    private String orderFilter = "0";
    private int pageNumber = 1;
    /**
     * Set by pull-to-refresh and cleared by the next loadPage, so only that one query is flagged
     * as a refresh.
     */
    private boolean refreshing = false;
    /**
     * True while the search field lacks focus; it enables loading dialogs and toasts and makes
     * text-change searches run without delay.
     */
    private boolean searchUnfocused = true;
    private List<OrderRecord> orders = new ArrayList<>();
    /**
     * Index in orders of the row last acted on; it is -1 until a row is tapped, and every result
     * callback reads the row at this index.
     */
    private int selectedPosition = -1;
    /**
     * Last totals shown, kept so that bind and unbind results can adjust the bound count locally
     * without a reload.
     */
    private StockSummary pageTotals;

    /**
     * Search run after a keyword change; it always restarts from page 1.
     */
    private Runnable searchRunnable = () -> {
        pageNumber = 1;
        loadPage();
    };

    /**
     * Search icon tap; guardViewClick runs searchOrders only when the fast-click filter lets the
     * tap through.
     */
    @OnClick(R.id.find_img)
    public void onViewClicked() {
        JoinPoint joinPoint = Factory.makeJP(viewClickPoint, this, this);
        guardViewClick(this, joinPoint, NoFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @OnFocusChange(R.id.find_et)
    public void onSearchEtFocusChanged(boolean hasFocus) {
        searchUnfocused = !hasFocus;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The presenter has to exist before loadPage, which is called right away for the first
        // page.
        presenter = new WechatPresenter(this, this);
        loadPage();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_wechat;
    }

    @OnTextChanged(value = R.id.find_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onSearchEtTextChanged(Editable editable) {
        // Cancelling the pending search before posting a new one debounces typing. With focus in
        // the field, three keys typed 100 ms apart start one search, 500 ms after the last key.
        // Without focus the delay is 0.
        if (searchRunnable != null)
            handler.removeCallbacks(searchRunnable);
        searchKeyword = editable.toString().trim();
        handler.postDelayed(searchRunnable, searchUnfocused ? 0 : 500);
    }

    @Override
    protected void init() {
        binding.toolbar.setTitlePopupTvClick(view -> WeChatStatePopup.show(this, binding.toolbar, view1 -> {
            TextView v = (TextView) view1;
            // Picking the filter that is already active does nothing. Otherwise the item's hint
            // becomes the new filter code, its text becomes the title, and the list reloads from
            // page 1.
            if (Objects.equals(orderFilter, v.getHint().toString())) return;
            binding.toolbar.setTitlePopupTvText(v.getText().toString());
            orderFilter = v.getHint().toString();
            pageNumber = 1;
            loadPage();
        }));

        LoadingRefreshHelper.setupRefreshLayout(binding.pullToRefreshLayout);
        binding.pullToRefreshLayout.setOnRefreshListener(() -> {
            // Load-more is switched off before the refresh query, so a scroll cannot request a
            // further page while page 1 is reloading.
            if (adapter != null) adapter.setEnableLoadMore(false);
            LoadingRefreshHelper.beginRefresh(binding.pullToRefreshLayout);
            refreshing = true;
            pageNumber = 1;
            loadPage();
        });
        RecyclerViewUtils.initRecyclerView(binding.recyclerView);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setOnFlingListener(new OrderWeChatFlingListener(this));
        // The keyboard search action reloads page 1 with the current field text without waiting
        // for the debounce; returning true consumes the action.
        binding.findEt.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                pageNumber = 1;
                searchKeyword = binding.findEt.getText().toString().trim();
                loadPage();
                return true;
            } else return false;
        });
        initAdapter();
    }

    private void initAdapter() {
        adapter = new OrderWeChatAdapter(this, orders);
        adapter.bindToRecyclerView(binding.recyclerView);
        // Each load-more request moves pageNumber up by one and fetches that page with the current
        // keyword and filter.
        adapter.setOnLoadMoreListener(() -> {
            pageNumber++;
            loadPage();
        }, binding.recyclerView);
        adapter.setOnItemClickListener((adapter, view, position) -> adapterItemClick(position));
        // A switch tap sends a partial record holding only the id and the flipped flag. A null
        // flag counts as false, so it becomes true. Any other child view sends the id alone.
        // selectedPosition lets onWechatSaved update the same row later.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            selectedPosition = position;
            OrderRecord order = orders.get(position);
            OrderRecord update = new OrderRecord();
            update.setId(order.getId());
            if (view.getId() == R.id.price_enable_switch_btn) {
                update.setShowPrice(!NumberUtils.orDefault(order.getShowPrice(), false));
            } else if (view.getId() == R.id.close_order_switch_btn) {
                update.setEnableFlag(!NumberUtils.orDefault(order.getEnableFlag(), false));
            }
            presenter.saveWechat(update);
        });
    }

    private void adapterItemClick(int position) {
        // Routes the click through the click filter, so rapid repeats are dropped before member
        // selection opens.
        JoinPoint joinPoint = Factory.makeJP(adapterItemClickPoint, this, this, Conversions.intObject(position));
        guardItemClick(this, position, joinPoint, NoFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Runs only after the click filter passes. It remembers the row, then opens member selection
     * with the row's record under "DATA"; the choice comes back in onActivityResult.
     */
    private static final void adapterItemClick(OrderWeChatActivity target, int position, JoinPoint joinPoint) {
        target.selectedPosition = position;
        OrderRecord order = target.orders.get(position);
        ActivityNavigator.start(target, OrderVipSelectedActivity.class, new String[]{"DATA"}, new Object[]{order}, false, 100);
    }

    /**
     * Reads the field text directly, so an icon tap searches the current text at once, starting
     * from page 1.
     */
    private static final void searchOrders(OrderWeChatActivity target, JoinPoint joinPoint) {
        target.pageNumber = 1;
        target.searchKeyword = target.binding.findEt.getText().toString().trim();
        target.loadPage();
    }

    /**
     * refreshing is cleared right after the query, so later page loads are not sent as refreshes.
     */
    private void loadPage() {
        presenter.queryWechats(pageNumber, searchKeyword, orderFilter, null, refreshing);
        refreshing = false;
    }

    @Override
    public void showSzPage(List<OrderRecord> orders, StockSummary totals) {
        // A page result replaces the list contents in place instead of assigning a new list,
        // because the adapter was built from this field's list. It then reports the page size to
        // load-more and stops the refresh spinner.
        showTotals(totals);
        this.orders.clear();
        this.orders.addAll(orders);
        adapter.notifyDataSetChanged();
        RecyclerViewUtils.loadMoreComplete(adapter, orders.size());
        binding.pullToRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onWechatSaved(OrderRecord param) {
        // Applies BeanCopyUtils to the stored row and the returned record, then redraws only that
        // row.
        BeanCopyUtils.copy(orders.get(selectedPosition), param);
        adapter.notifyItemChanged(selectedPosition);
    }

    @Override
    public void showSzList(List<OrderRecord> orders) {
        // A following page is appended to the rows already shown.
        this.orders.addAll(orders);
        adapter.notifyDataSetChanged();
        RecyclerViewUtils.loadMoreComplete(adapter, orders.size());
    }

    @Override
    public void onWechatVipUpdated(OrderRecord wechat) {
        // Rebinding an already bound row: the row takes the returned vip-wechat id when there is
        // one, plus the selected member's id, code and name. The bound total stays unchanged.
        onError2("绑定成功");
        OrderRecord order = orders.get(selectedPosition);
        if (wechat != null) order.setVipWechatId(wechat.getId());
        order.setVipId(selectedVip.getId());
        order.setVipCode(selectedVip.getVipCode());
        order.setVipName(selectedVip.getVipName());
        adapter.notifyItemChanged(selectedPosition);
    }

    @Override
    public void showBindResult(OrderRecord wechat) {
        // New binding: when a record is returned, the bound total rises by one (12 becomes 13) and
        // is redrawn. The member fields come from selectedVip in either case.
        onError2("绑定成功");
        OrderRecord order = orders.get(selectedPosition);
        if (wechat != null) {
            order.setVipWechatId(wechat.getId());
            if (pageTotals != null) pageTotals.setTotalCount(pageTotals.getTotalCount() + 1);
            showTotals(pageTotals);
        }
        order.setVipId(selectedVip.getId());
        order.setVipCode(selectedVip.getVipCode());
        order.setVipName(selectedVip.getVipName());
        adapter.notifyItemChanged(selectedPosition);
    }

    @Override
    public void onClear() {
        // Loading display, loading dismissal and toasts (these three overrides) happen only while
        // the search field lacks focus, so they stay quiet during typing.
        if(searchUnfocused) super.showLoadingDialog();
    }

    @Override
    public void onRefresh() {
        if(searchUnfocused) super.dismissLoading();
    }

    @Override
    public void onError2(String msg) {
        if(searchUnfocused) super.showToast(msg);
    }

    @Override
    public void showWechatAddresses(List<WeChatAddress> addressList) {
        // The address dialog opens only for a non-empty list; a null or empty list does nothing.
        if (addressList != null && !addressList.isEmpty()) {
            SafeDialogUtils.showActivityDialog(this, VipWeChatAddressDialogFragment.newInstance(addressList));
        }
    }

    @Override
    public void onVipUnbound() {
        onError2("解除绑定");
        // Unbinding clears all four binding fields of the row and lowers the bound total by one
        // (13 becomes 12).
        OrderRecord order = orders.get(selectedPosition);
        order.setVipWechatId(null);
        order.setVipId(null);
        order.setVipCode(null);
        order.setVipName(null);
        adapter.notifyItemChanged(selectedPosition);
        if (pageTotals != null) pageTotals.setTotalCount(pageTotals.getTotalCount() - 1);
        showTotals(pageTotals);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 100 with data is handled. A row with no vipId gets bindVip. A row with
        // both vipId and vipWechatId unbinds when the same member is picked and rebinds otherwise.
        // A row with a vipId but no vipWechatId sends no request.
        if (resultCode == 100 && data != null) {
            selectedVip = (Vip) data.getSerializableExtra("VIP");
            OrderRecord order = orders.get(selectedPosition);
            if (order.getVipId() == null) {//新绑定
                presenter.bindVip(order.getWechatId(), selectedVip.getId());
            } else if (order.getVipWechatId() != null) {//已绑定: 相同会员则解绑, 否则更换绑定
                if (selectedVip.getId().equals(order.getVipId())) presenter.deleteWechatVip(order.getVipWechatId());
                else presenter.updateWechatVip(order.getVipWechatId(), selectedVip.getId(), order.getWechatId());
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clearing focus on stop fires the focus callback, which sets searchUnfocused back to
        // true, so dialogs and toasts show again when the screen returns.
        KeyboardUtils.hideKeyboard(binding.recyclerView);
        binding.findEt.clearFocus();
    }

    // 点击防抖: 过滤掉快速重复点击后再执行搜索
    private static final void guardViewClick(OrderWeChatActivity target, JoinPoint joinPoint, NoFastClickAspect filter, ProceedingJoinPoint proceed){
        // Passes the first View among the join point arguments to the filter; when there is none,
        // the filter receives null.
        View view = null;
        for (Object arg:proceed.getArgs()){
            if (arg instanceof View) {
                view = (View)arg;
                break;
            }
        }
        if (!filter.isFastClick(view)){
            searchOrders(target, proceed);
        }
    }

    // 点击防抖: 过滤掉快速重复点击后再打开会员选择
    private static final void guardItemClick(OrderWeChatActivity target, int position, JoinPoint joinPoint, NoFastClickAspect filter, ProceedingJoinPoint proceed){
        // Same View lookup as guardViewClick; the row position is passed straight through to the
        // static adapterItemClick.
        View view = null;
        for (Object arg:proceed.getArgs()){
            if (arg instanceof View) {
                view = (View)arg;
                break;
            }
        }
        if (!filter.isFastClick(view)){
            adapterItemClick(target, position, proceed);
        }
    }

    // 显示统计
    private void showTotals(StockSummary totals) {
        // The totals are stored even when null; null displays zero for both counts.
        pageTotals = totals;
        if (totals != null) {
            // 微信数
            TextColorHelper.setLabelValue(binding.totalCountTv, "微信: ", String.valueOf(totals.getRecordCount()), R.color.colorRedDeep);
            // 绑定会员
            TextColorHelper.setLabelValue(binding.totalRecordCountTv, "绑定: ", String.valueOf(totals.getTotalCount()), R.color.colorRedDeep);
        } else {
            // 微信数
            TextColorHelper.setLabelValue(binding.totalCountTv, "微信: ", String.valueOf(0), R.color.colorRedDeep);
            // 绑定会员
            TextColorHelper.setLabelValue(binding.totalRecordCountTv, "绑定: ", String.valueOf(0), R.color.colorRedDeep);
        }
    }


    /**
     * Static descriptions of the two guarded methods, built once by the static block before any
     * tap creates a join point from them.
     */
    private static JoinPoint.StaticPart adapterItemClickPoint;
    private static JoinPoint.StaticPart viewClickPoint;
    private static void createJoinPoints(){
        Factory factory = new Factory("OrderWeChatActivity.java", OrderWeChatActivity.class);

        adapterItemClickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "adapterItemClick", "com.albefen.lcyg.czb.order.activity.OrderWeChatActivity", "int", "position", "", "void"), 149);
        viewClickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onViewClicked", "com.albefen.lcyg.czb.order.activity.OrderWeChatActivity", "", "", "", "void"), 157);
    }
    static {createJoinPoints();}
}
