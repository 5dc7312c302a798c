/*
 * Lists delivery workers' WeChat accounts page by page, filtered by a status chosen from the title
 * popup and by a search keyword, and lets the user bind, rebind or unbind each account to a
 * shipper. Tapping a row opens ShipperWeChatSelectedActivity with that row, and the shipper it
 * returns with code 117 decides whether the presenter binds, updates or unbinds. The presenter
 * answers through the onWechat callbacks, which patch the row at selectedPosition in place and
 * adjust the bound count in the header without reloading. Search typing is debounced through one
 * shared Runnable on the base handler, and the search button's body runs only after
 * NoFastClickAspect lets it through.
 */
package com.albefen.lcyg.czb.ship.activity.info;

import app.ship.Shipper;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import shipview.ShipperWeChatView;

import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.albefen.lcyg.czb.common.fragment.CommonNotesDialogFragment;
import com.albefen.lcyg.czb.common.popup.WeChatStatePopup;
import com.albefen.lcyg.czb.core.aspect.NoFastClickAspect;
import com.albefen.lcyg.czb.core.base.SimpleListDataBaseActivity;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.SafeDialogUtils;
import com.albefen.lcyg.czb.core.utils.KeyboardUtils;
import com.albefen.lcyg.czb.databinding.ActivityShipperWechatBinding;
import com.albefen.lcyg.czb.order.bean.OrderRecord;
import com.albefen.lcyg.czb.ship.adapter.ShipperWeChatAdapter;
import com.albefen.lcyg.czb.ship.presenter.ShipWechatPresenter;
import com.albefen.lcyg.fbj.R;

import java.util.Objects;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import recycler.RecyclerViewHelper;

public class ShipperWeChatActivity extends SimpleListDataBaseActivity<OrderRecord, ShipperWeChatAdapter, ActivityShipperWechatBinding> implements ShipperWeChatView {
    /**
     * Static description of the onViewClicked execution join point, built once in ajc$preClinit
     * and reused for every click.
     */
    private static JoinPoint.StaticPart viewClickedStaticPart;

    static {
        // Runs at class load, so viewClickedStaticPart is set before onViewClicked can build a
        // join point from it.
        ajc$preClinit();
    }

    private ShipWechatPresenter presenter;
    /**
     * One shared instance, so onSearchEtTextChanged can cancel a pending search with
     * removeCallbacks before posting again; it always restarts at page 1.
     */
    private Runnable searchRunnable = () -> {
        page = 1;
        reloadData();
    };
    private String searchKeyword; // 搜索关键字
    /**
     * Sent as-is to the presenter and replaced by the hint of the chosen popup item; starts as
     * "2".
     */
    private String statusFilter = "2"; // 微信状态筛选
    /**
     * Index into dataList of the row last opened; onActivityResult and all three presenter
     * callbacks read and write this row.
     */
    private int selectedPosition = -1;
    /**
     * Set from the selection screen's result and read by the bind and update callbacks to fill the
     * row's shipper fields.
     */
    private Shipper selectedShipper; // 选中的送货工

    private static void ajc$preClinit() {
        Factory factory = new Factory("ShipperWeChatActivity.java", ShipperWeChatActivity.class);
        viewClickedStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onViewClicked",
                        "com.albefen.lcyg.czb.ship.activity.info.ShipperWeChatActivity", "android.view.View", "view", "", "void"),
                129);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The presenter must exist before reloadData, because requestData calls into it.
        presenter = new ShipWechatPresenter(this, this);
        reloadData();
    }

    @Override
    protected void onDataChanged() {

    }

    @Override
    protected void setupListeners() {
        // 设置适配器
        setAdapter2(new ShipperWeChatAdapter(this, dataList));
    }

    @Override
    protected void requestData() {
        // 发起请求
        presenter.loadWechatShippers(page, searchKeyword, statusFilter, refreshing);
    }

    @Override
    protected void getDetailData(int position) {
        selectedPosition = position;
        OrderRecord orderRecord = dataList.get(position);
        // Passes the row under key DATA; 117 is the request code here and is checked as the result
        // code in onActivityResult.
        ActivityNavigator.startActivityForResultWithExtras(this, ShipperWeChatSelectedActivity.class, new String[]{"DATA"}, new Object[]{orderRecord}, false, 117);
    }

    @Override
    protected void onPrepareData() {
        // intOrZero shows 0 when a count is missing; the record count is labelled as WeChat
        // accounts and the total count as bound ones.
        binding.totalRecordCountTv.setText("微信:" + NullSafe.intOrZero(pageInfo.getRecordCount()));
        binding.totalCountTv.setText("绑定:" + NullSafe.intOrZero(pageInfo.getTotalCount()));
    }


    @Override
    protected void init() {
        super.init();
        binding.toolbar.getTitleTv().setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_notes, 0, 0, 0);
        binding.toolbar.setTitleClick(v -> SafeDialogUtils.showActivityDialog(this, CommonNotesDialogFragment.newInstance("●送货工扫码【送货工小程序】关注成功后、刷新菜单【送货微信】绑定关联送货工资料名称\n●送货工微信【送货工小程序】送货完成提交、记录送货信息、客户【订单小程序】上查看购买商品送货接收信息")));
        // 微信状态选择 （菜单）
        binding.toolbar.setTitlePopupTvClick(v -> WeChatStatePopup.showWithItem(this, binding.toolbar, false, contentView -> {
            TextView itemTv = (TextView) contentView;
            // The popup item's hint carries the filter value and its text carries the label;
            // picking the current filter does nothing, otherwise title, filter and page reset and
            // the list reloads.
            if (Objects.equals(statusFilter, itemTv.getHint().toString())) {
                return;
            }
            binding.toolbar.setTitlePopupTvText(itemTv.getText().toString());
            statusFilter = itemTv.getHint().toString();
            page = 1;
            reloadData();
        }));
        RecyclerViewHelper.setup(binding.recyclerView);
        // Flinging the list hides the keyboard and clears the search box's focus, which turns
        // auto-load back on through onSearchEtFocusChanged; returning false leaves the fling to
        // RecyclerView.
        binding.recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                KeyboardUtils.hideKeyboard(binding.recyclerView);
                binding.findEt.clearFocus();
                return false;
            }
        });
        // The keyboard search action reloads from page 1 with the keyword the text watcher already
        // stored.
        binding.findEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                page = 1;
                reloadData();
                return true;
            }
            return false;
        });
    }

    @Override
    public void onWechatBound(OrderRecord orderRecord) {
        // onError2 is used here to show the success text.
        onError2("绑定成功");
        OrderRecord item = dataList.get(selectedPosition);
        // A non-null record means a new link was created: its id is stored and the bound count in
        // the header rises by one, e.g. 3 becomes 4.
        if (orderRecord != null) {
            item.setShipperWechatId(orderRecord.getId());
            pageInfo.setTotalCount(NullSafe.intOrZero(pageInfo.getTotalCount()) + 1);
            onPrepareData();
        }
        // Shipper fields come from selectedShipper, set in onActivityResult before the request,
        // not from the server reply.
        item.setShipperId(selectedShipper.getId());
        item.setShipperCode(selectedShipper.getShipperCode());
        item.setShipperName(selectedShipper.getShipperName());
        adapter.notifyItemChanged(selectedPosition);
    }

    /**
     * Same as onWechatBound, but the bound count is left unchanged because this wechat row was
     * already bound.
     */
    @Override
    public void onWechatUpdated(OrderRecord orderRecord) {
        onError2("绑定成功");
        OrderRecord item = dataList.get(selectedPosition);
        if (orderRecord != null) {
            item.setShipperWechatId(orderRecord.getId());
        }
        item.setShipperId(selectedShipper.getId());
        item.setShipperCode(selectedShipper.getShipperCode());
        item.setShipperName(selectedShipper.getShipperName());
        adapter.notifyItemChanged(selectedPosition);
    }

    @Override
    public void onWechatUnbound() {
        onError2("解除绑定");
        OrderRecord item = dataList.get(selectedPosition);
        // Clearing all four fields makes the row unbound again, so the next selection takes the
        // bind path in onActivityResult.
        item.setShipperWechatId(null);
        item.setShipperId(null);
        item.setShipperCode(null);
        item.setShipperName(null);
        adapter.notifyItemChanged(selectedPosition);
        // Bound count drops by one, e.g. 4 becomes 3, and the header is refreshed.
        pageInfo.setTotalCount(NullSafe.intOrZero(pageInfo.getTotalCount()) - 1);
        onPrepareData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks the result code, not the request code; the selection screen finishes with 117.
        if (resultCode == 117 && data != null) {
            selectedShipper = (Shipper) data.getSerializableExtra("SHIPPER");
            if (selectedShipper == null) {
                return;
            }

            OrderRecord selectedWechat = dataList.get(selectedPosition);
            // No shipper on the row means bind; a shipper plus a link id and the same shipper
            // returned (the unbind header sends only that id) means unbind; a different shipper
            // means update. A row with a shipper but no link id sends no request.
            if (selectedWechat.getShipperId() == null) {
                presenter.bindWechat(selectedWechat.getWechatId(), selectedShipper.getId());
            } else if (selectedWechat.getShipperWechatId() != null) {
                if (Objects.equals(selectedShipper.getId(), selectedWechat.getShipperId())) {
                    presenter.unbindWechat(selectedWechat.getWechatId());
                } else {
                    presenter.updateShipperWechat(selectedWechat.getShipperWechatId(), selectedShipper.getId(), selectedWechat.getWechatId());
                }
            }
        }
    }

    @OnFocusChange(R.id.find_et)
    public void onSearchEtFocusChanged(boolean hasFocus) {
        // While the box has focus auto-load is off, which makes text changes wait 500 ms before
        // searching.
        this.autoLoadEnabled = !hasFocus;
    }

    @OnTextChanged(value = R.id.find_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onSearchEtTextChanged(Editable s) {
        // Cancels a search still waiting, so typing three letters quickly yields one request 500
        // ms after the last.
        if (searchRunnable != null) {
            handler.removeCallbacks(searchRunnable);
        }
        searchKeyword = s.toString().trim();
        handler.postDelayed(searchRunnable, autoLoadEnabled ? 0 : 500);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Keyboard is hidden and focus cleared whenever the screen stops, which also turns
        // auto-load back on.
        KeyboardUtils.hideKeyboard(binding.recyclerView);
        binding.findEt.clearFocus();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shipper_wechat;
    }

    @OnClick(R.id.find_img)
    public void onViewClicked(View view) {
        // 交由 NoFastClickAspect 处理后再执行点击逻辑
        try {
            // Builds the runtime join point (this, this, view) from the static part, then lets
            // NoFastClickAspect decide whether the closure, and so onViewClicked_aroundBody0,
            // runs.
            JoinPoint joinPoint = Factory.makeJP(viewClickedStaticPart, this, this, view);
            NoFastClickAspect aspect = NoFastClickAspect.aspectOf();
            // Order must match the casts in ShipperWeChatClickClosure.run: activity, view, join
            // point.
            Object[] state = {this, view, joinPoint};
            aspect.aroundJoinPoint(new ShipperWeChatClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Rethrows any throwable from the advice without wrapping, so checked exceptions pass
            // through unchanged.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * The real click body; it is static and takes the activity as a parameter so the closure can
     * call it, and the id check keeps other views from triggering a reload.
     */
    static final void onViewClicked_aroundBody0(ShipperWeChatActivity activity, View view, JoinPoint joinPoint) {
        if (view.getId() == R.id.find_img) {
            activity.page = 1;
            activity.reloadData();
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
