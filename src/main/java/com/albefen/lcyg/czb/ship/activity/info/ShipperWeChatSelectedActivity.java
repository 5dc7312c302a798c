/*
 * Shows a searchable, paged list of shippers so the user can pick one for the WeChat row passed in
 * under DATA. Picking a shipper returns it under SHIPPER with result code 117, while picking the
 * row's current shipper just closes with no result. When the row already has a shipper, a header
 * is added whose tap returns a Shipper carrying only that id, which the caller treats as an
 * unbind. Search typing is debounced through one shared Runnable on the base handler.
 */
package com.albefen.lcyg.czb.ship.activity.info;

import app.ship.Shipper;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import shipview.ShipperWeChatSelectedView;

import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.albefen.lcyg.czb.core.base.SimpleListDataBaseActivity;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.KeyboardUtils;
import com.albefen.lcyg.czb.core.utils.recyclerview.RecyclerViewItemDecoration;
import com.albefen.lcyg.czb.databinding.ActivityShipperWechatSelectedBinding;
import com.albefen.lcyg.czb.order.bean.OrderRecord;
import com.albefen.lcyg.czb.ship.adapter.ShipperWeChatSelectedAdapter;
import com.albefen.lcyg.czb.ship.presenter.ShipBasicListPresenter;
import com.albefen.lcyg.fbj.R;

import java.util.Objects;

import recycler.RecyclerViewHelper;

/**
 * 选择送货工 界面
 */
public class ShipperWeChatSelectedActivity extends SimpleListDataBaseActivity<Shipper, ShipperWeChatSelectedAdapter, ActivityShipperWechatSelectedBinding> implements ShipperWeChatSelectedView {
    private ShipBasicListPresenter presenter; // 送货工列表 Presenter
    /**
     * Shared so each text change can cancel the pending search; it reloads from page 1.
     */
    private Runnable searchRunnable = () -> {
        page = 1;
        reloadData();
    };
    private String searchKeyword; // 搜索关键字
    private OrderRecord bindingShipper; // 微信用户对应的绑定信息

    @Override
    protected void initData(Bundle savedInstanceState) {
        bindingShipper = (OrderRecord) getIntent().getSerializableExtra("DATA");//微信用户的 绑定送货工对象
        presenter = new ShipBasicListPresenter(this, this);
        reloadData();
    }

    @Override
    protected void onDataChanged() {

    }

    @Override
    protected void setupListeners() {
        // Read from the intent again, so this method does not depend on initData having run.
        bindingShipper = (OrderRecord) getIntent().getSerializableExtra("DATA");
        setAdapter2(new ShipperWeChatSelectedAdapter(this, dataList, bindingShipper));
        //如果该微信已经绑定了对应的送货工,则添加解除按钮
        if (bindingShipper.getShipperId() != null) {
            // Inflated with the list as parent but not attached, so the adapter can add it as a
            // header.
            TextView header = (TextView) LayoutInflater.from(this).inflate(R.layout.item_order_vip_unbind, binding.recyclerView, false);
            adapter.addHeaderView(header);
            header.setText("解除绑定送货工(" + bindingShipper.getShipperCode() + "  " + bindingShipper.getShipperName() + ")");
            header.setOnClickListener(v -> {
                Shipper shipper = new Shipper();
                // Only the id is set, so ShipperWeChatActivity sees the same shipper and takes the
                // unbind path.
                shipper.setId(bindingShipper.getShipperId());
                ActivityNavigator.setResultWithExtras(this, 117, new String[]{"SHIPPER"}, new Object[]{shipper});
            });
        }
    }

    @Override
    protected void requestData() {
        // 发起请求
        presenter.loadBasicShippers(page, true, searchKeyword, refreshing, loadingMore);
    }

    @Override
    protected void getDetailData(int position) {
        Shipper shipper = dataList.get(position);
        // Objects.equals copes with a null id on either side; the null check guards a missing DATA
        // extra.
        if (bindingShipper != null && Objects.equals(shipper.getId(), bindingShipper.getShipperId())) {
            finish(); // 选择原来绑定的送货工，直接返回
        } else {
            // Returns the full Shipper, which ShipperWeChatActivity then binds or moves the link
            // to.
            ActivityNavigator.setResultWithExtras(this, 117, new String[]{"SHIPPER"}, new Object[]{dataList.get(position)});
        }
    }

    @Override
    protected void onPrepareData() {
        binding.totalCountTv.setText("送货工: " + pageInfo.getRecordCount());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shipper_wechat_selected;
    }

    @Override
    protected void init() {
        super.init();
        RecyclerViewHelper.setup(binding.recyclerView);
        // Vertical list with a divider decoration between rows.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.addItemDecoration(new RecyclerViewItemDecoration(this, LinearLayoutManager.VERTICAL));
        // Flinging hides the keyboard and clears focus, which turns auto-load back on; returning
        // false lets RecyclerView fling normally.
        binding.recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                KeyboardUtils.hideKeyboard(binding.recyclerView);
                binding.findEt.clearFocus();
                return false;
            }
        });
        binding.findEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                page = 1;
                // The keyword is read straight from the box at search time, then the reload starts
                // at page 1.
                searchKeyword = binding.findEt.getText().toString().trim();
                reloadData();
                return true;
            }
            return false;
        });
    }

    @OnFocusChange(R.id.find_et)
    public void onSearchEtFocusChanged(boolean hasFocus) {
        // Focus disables auto-load, so text changes wait 500 ms before searching.
        this.autoLoadEnabled = !hasFocus;
    }

    @OnTextChanged(value = R.id.find_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onSearchEtTextChanged(Editable s) {
        if (searchRunnable != null) {
            // Only the latest pending search survives; typing "ab" quickly posts for "a", cancels
            // it at "b", and searches "ab" 500 ms later.
            handler.removeCallbacks(searchRunnable);
        }
        searchKeyword = s.toString().trim();
        handler.postDelayed(searchRunnable, autoLoadEnabled ? 0 : 500);
    }
}
