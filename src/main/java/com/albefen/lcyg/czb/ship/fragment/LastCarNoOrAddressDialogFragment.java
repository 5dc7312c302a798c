/*
 * Shows a list of recently used strings in a dialog, passes the tapped string to a listener and
 * then closes. newInstance packs a type code and the list into the arguments, and readArguments
 * copies them into the fields that getDialogWidth and initView read. The type picks the width:
 * full width for addresses, 70% of the screen otherwise. The listener is not kept in the
 * arguments, so setListener must be called on this instance, and a recreated fragment only
 * dismisses on a tap.
 */
package com.albefen.lcyg.czb.ship.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import callback.ItemSelectListener;

import com.albefen.lcyg.czb.common.enums.ShipItemType;
import com.albefen.lcyg.czb.core.base.BaseDialogFragment;
import com.albefen.lcyg.czb.core.utils.DisplayUtils;
import com.albefen.lcyg.czb.databinding.DialogLastUseBinding;
import com.albefen.lcyg.czb.ship.adapter.RecentCarNoOrAddressAdapter;
import com.albefen.lcyg.fbj.R;

import java.io.Serializable;
import java.util.List;

public class LastCarNoOrAddressDialogFragment extends BaseDialogFragment<DialogLastUseBinding> {

    private int type;
    private List<String> dataList;
    private ItemSelectListener<String> listener;

    /**
     * The list is cast to Serializable, so the caller must pass a Serializable list such as
     * ArrayList, or the cast throws ClassCastException.
     */
    public static LastCarNoOrAddressDialogFragment newInstance(int type, List<String> dataList) {
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", type);
        bundle.putSerializable("DATA", (Serializable) dataList);
        LastCarNoOrAddressDialogFragment fragment = new LastCarNoOrAddressDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_last_use;
    }

    @Override
    protected int getDialogWidth() {
        // Example: for a type other than address and a screen width of 1080, the width is
        // (int)(1080 * 0.7) = 756.
        if (type == ShipItemType.SHIP_ADDRESS.getCode()) {
            return WindowManager.LayoutParams.MATCH_PARENT;
        } else {
            return (int) (DisplayUtils.getScreenWidth(activity) * 0.7);
        }
    }

    @Override
    protected int getDialogHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.recyclerView.addItemDecoration(
                new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        RecentCarNoOrAddressAdapter adapter = new RecentCarNoOrAddressAdapter(activity, dataList);
        adapter.bindToRecyclerView(binding.recyclerView);
        // position can index dataList directly because the adapter was built from that same list.
        adapter.setOnItemClickListener((baseAdapter, view, position) -> {
            if (listener != null) {
                listener.onSelected(dataList.get(position));
            }
            // Allowing state loss avoids an exception when the tap arrives after the host has
            // saved its state.
            dismissAllowingStateLoss();
        });
    }

    @Override
    protected void readArguments(Bundle arguments, Bundle savedInstanceState) {
        if (arguments != null) {
            // If the type is missing it falls back to 0, which takes the 70% width branch unless
            // the address code is 0; dataList stays null when no list was packed.
            type = arguments.getInt("TYPE", 0);
            dataList = (List<String>) arguments.getSerializable("DATA");
        }
    }

    @Override
    protected Dialog createDialog(Bundle savedInstanceState) {
        return null;
    }

    /**
     * Returns this so the call can be chained onto newInstance.
     */
    public LastCarNoOrAddressDialogFragment setListener(ItemSelectListener<String> l) {
        this.listener = l;
        return this;
    }
}
