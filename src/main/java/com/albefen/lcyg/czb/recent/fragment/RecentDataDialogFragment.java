/*
 * Shows a recently used list in a dialog sized from the screen. A tapped row goes to an optional
 * listener and then the dialog closes, while a row's delete icon asks RecentDataPresenter to
 * delete that entry. The type and list travel in the arguments from newInstance to readArguments,
 * and initAdapter builds the adapter from them, so they must be read before initView runs. When
 * the presenter reports a removal through onRecentRemoved, the row leaves recentList and the list
 * redraws.
 */
package com.albefen.lcyg.czb.recent.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.albefen.lcyg.czb.core.base.BaseDialogFragment;
import com.albefen.lcyg.czb.core.utils.ClickThrottle;
import com.albefen.lcyg.czb.core.utils.DisplayUtils;
import com.albefen.lcyg.czb.databinding.DialogLastUseBinding;
import com.albefen.lcyg.czb.recent.adapter.RecentDataAdapter;
import com.albefen.lcyg.fbj.R;

import bean.SupplyShipInfo;
import recentpresenter.RecentDataPresenter;
import type.RecentDataType;
import recentview.RecentDataView;

import java.io.Serializable;
import java.util.List;

public class RecentDataDialogFragment extends BaseDialogFragment<DialogLastUseBinding> implements RecentDataView {

    /**
     * Receives the chosen entry, and is called before the dialog dismisses itself.
     */
    public interface RecentDataSelectListener {
        void onItemSelected(SupplyShipInfo item);
    }

    private RecentDataAdapter adapter;
    private RecentDataType recentType;
    private List<SupplyShipInfo> recentList;
    private RecentDataSelectListener listener;

    private RecentDataPresenter presenter;

    @Override
    protected int getDialogHeight() {
        // 60% of the screen height, truncated: a 1917-pixel screen gives 1150.
        return (int) (DisplayUtils.getScreenHeight(activity) * 0.6);
    }

    @Override
    protected int getDialogWidth() {
        // 90% of the screen width, truncated: 1080 gives 972.
        return (int) (DisplayUtils.getScreenWidth(activity) * 0.9);
    }

    @Override
    public Dialog createDialog(Bundle savedInstanceState) {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_last_use;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        presenter = new RecentDataPresenter(this, activity);
    }

    @Override
    public void initView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        initAdapter();
    }

    @Override
    protected void readArguments(Bundle arguments, Bundle savedInstanceState) {
        if (arguments != null) {
            recentType = (RecentDataType) arguments.getSerializable("RECENT_TYPE");
            // Unchecked cast; these keys must match the ones newInstance writes.
            recentList = (List<SupplyShipInfo>) arguments.getSerializable("DATA");
        }
    }
    @Override
    public void onRecentRemoved(SupplyShipInfo item) {
        // Removal is by item, not by index, so it depends on SupplyShipInfo equality; the full
        // refresh also renumbers the remaining rows for the numbered description types.
        recentList.remove(item);
        adapter.notifyDataSetChanged();
    }

    private void initAdapter() {
        adapter = new RecentDataAdapter(activity, recentList, recentType);
        adapter.bindToRecyclerView(binding.recyclerView);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (listener != null) {
                listener.onItemSelected(recentList.get(position));
            }
            // Runs even with no listener set; the state-loss variant avoids an exception when the
            // dialog is dismissed after its state was saved.
            dismissAllowingStateLoss();
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Returns early when ClickThrottle flags a fast click, so a double tap does not send
            // two deletes for one entry.
            if (ClickThrottle.isFastClick()) {
                return;
            }
            // recentList is not changed here; the row leaves the list only in onRecentRemoved.
            presenter.deleteRecentData(recentList.get(position));
        });
    }

    /**
     * 创建实例
     *
     * @param recentType 数据类型
     * @param recentList 最近使用的数据列表
     * @return RecentDataDialogFragment
     */
    public static RecentDataDialogFragment newInstance(List<SupplyShipInfo> recentList, RecentDataType recentType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("RECENT_TYPE", recentType);
        // The cast throws ClassCastException if the list implementation is not Serializable.
        bundle.putSerializable("DATA", (Serializable) recentList);
        RecentDataDialogFragment fragment = new RecentDataDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public RecentDataDialogFragment setOnItemSelectedListener(RecentDataSelectListener listener) {
        this.listener = listener;
        return this;
    }
}
