/*
 * Shows a paged list of customers for shipping, with a count header, a spinner filter, keyword
 * search and an edit screen per customer. Each request passes the presenter a cursor (the px of
 * the last loaded customer), the keyword, the spinner filter and the base class's refresh and
 * load-more flags. Changing the filter or the keyword, or receiving a customer add-or-edit event,
 * reloads the list. The activity registers on EventBus in initData and unregisters in onDestroy.
 */
package com.albefen.lcyg.czb.ship.activity.opr;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import shipview.VipListView;

import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.fragment.CommonNotesDialogFragment;
import com.albefen.lcyg.czb.common.popup.SearchPopup;
import com.albefen.lcyg.czb.core.base.SimpleListDataBaseActivity;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.SafeDialogUtils;
import com.albefen.lcyg.czb.databinding.ActivityShipVipItemBinding;
import com.albefen.lcyg.czb.ship.adapter.ShipVipItemAdapter;
import com.albefen.lcyg.czb.ship.presenter.VipShipQueryPresenter;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.fbj.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import recycler.RecyclerViewHelper;

public class ShipVipItemActivity extends SimpleListDataBaseActivity<Vip, ShipVipItemAdapter, ActivityShipVipItemBinding> implements VipListView {

    private VipShipQueryPresenter presenter;

    private String searchKeyword;

    /**
     * Paging cursor taken from the last loaded customer; null means no rows are loaded.
     */
    private Integer lastPx = null;

    /**
     * True when the title spinner is at position 0, and false for any other position.
     */
    private boolean showAll = true;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registered before the first load, so an add-or-edit event posted after this point
        // triggers a reload.
        EventBus.getDefault().register(this);
        presenter = new VipShipQueryPresenter(this, this);
        this.reloadData();
    }

    @Override
    protected void onDataChanged() {
        // An empty list resets the cursor to null, so the next request does not continue from a
        // stale customer.
        if (dataList.isEmpty()) {
            lastPx = null;
            return;
        }
        // For example, loaded px values 5, 8 and 12 give a cursor of 12 for the next page.
        lastPx = dataList.get(dataList.size() - 1).getPx();
    }

    @Override
    protected void setupListeners() {
        setAdapter2(new ShipVipItemAdapter(this, dataList));
    }

    @Override
    protected void requestData() {
        // The current cursor, keyword and filter go into every request.
        presenter.queryVips(lastPx, true, searchKeyword, showAll, refreshing, loadingMore);
    }

    @Override
    protected void getDetailData(int position) {
        final Vip vip = dataList.get(position);
        // Passes the tapped customer under the key "VIP", with request code 112.
        ActivityNavigator.startActivityForResultWithExtras(ShipVipItemActivity.this, ShipVipItemEditActivity.class,
            new String[]{"VIP"}, new Object[]{vip}, false, 112);
    }

    @Override
    protected void onPrepareData() {
        binding.totalRecordCountTv.setText("客户: " + pageInfo.getRecordCount());
    }

    @Override
    protected void init() {
        super.init();
        // 初始化其他view
        binding.toolbar.getTitleTv().setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_notes, 0, 0, 0);
        binding.toolbar.setTitleClick(view -> {
            // The notes dialog opens only while the title still has a left drawable.
            if (binding.toolbar.getTitleTv().getCompoundDrawables().length <= 0 ||
                binding.toolbar.getTitleTv().getCompoundDrawables()[0] == null) {
                return;
            }
            SafeDialogUtils.showActivityDialog(this,
                CommonNotesDialogFragment.newInstance(
                    "当前客户名称来自客户资料、点编辑添加\n" +
                        "客户常用收货车号及常用收货地址、方便\n" +
                        "送货时快速输入"));
        });
        // 初始化标题下拉
        binding.toolbar.setTitleSpinnerSelectedListener(
            new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Any change of filter reloads the list, because the earlier rows no longer
                    // match.
                    showAll = position == 0;
                    reloadData();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        // 初始化recyclerView
        RecyclerViewHelper.setup(binding.recyclerView);
        // 初始化点击事件
        binding.toolbar.setTitleImageClick(view -> {
            // The title image works as a toggle: with an active keyword, a tap clears the search
            // and restores the search icon; otherwise it opens the search popup.
            if(!TextUtils.isEmpty(searchKeyword)) {
                searchKeyword = null;
                reloadData();
                binding.toolbar.setTitleImageIcon(R.drawable.ic_search);
                binding.toolbar.setTitleImageTintColor(Color.WHITE);
            } else {
                SearchPopup.showWithResultListener(this,
                    SearchPopup.SearchType.SALE_DOC, searchKeyword, null, keyword -> {
                        // An empty result from the popup is ignored, so the keyword, the list and
                        // the icon stay as they were.
                        if(TextUtils.isEmpty(keyword)) return;
                        searchKeyword = keyword;
                        reloadData();
                        binding.toolbar.setTitleImageIcon(R.drawable.ic_search_clear);
                        binding.toolbar.setTitleImageTintColor(Color.WHITE);
                    });
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventType eventType) {
        // Other event types are ignored; the MAIN thread mode lets the reload touch views
        // directly.
        if (eventType == EventType.EVENT_VIP_ADD_OR_EDIT) {
            reloadData();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ship_vip_item;
    }

}
