/*
 * Shows the strings of an array resource in a grid dialog, highlights one entry, and reports the
 * tapped entry and its index to an optional listener before closing. The arguments bundle carries
 * the array id, a position and, optionally, a ConfigPrefs key; readArguments copies them into
 * fields, and initView then hands those fields to the adapter. The highlight uses the given
 * position. When the position is -1, it uses the int stored in ConfigPrefs under the key,
 * defaulting to 0. Blank array entries can't be selected.
 */
package com.albefen.lcyg.czb.supply.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.albefen.lcyg.czb.core.base.BaseDialogFragment;
import com.albefen.lcyg.czb.core.utils.ConfigPrefs;
import com.albefen.lcyg.czb.databinding.DialogCarNumberCityBinding;
import com.albefen.lcyg.fbj.R;

public class CarNumberFragment extends BaseDialogFragment<DialogCarNumberCityBinding> {
    private int arrayResId;
    /**
     * -1 means no explicit position was given, which makes the adapter look the highlighted index
     * up in ConfigPrefs instead.
     */
    private int position = -1;
    private String selectedValue;

    /**
     * Stores no key, so readArguments leaves selectedValue null; the highlight then relies on the
     * given position.
     */
    public static CarNumberFragment newInstance(int arrayResId, int position) {
        CarNumberFragment fragment = new CarNumberFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("arrayRes", arrayResId);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Example: with a key, position -1 and 3 stored under that key, the fourth cell is
     * highlighted; any position other than -1 overrides the stored value.
     */
    public static CarNumberFragment newInstanceWithKey(
            int arrayResId, String key, int position) {
        CarNumberFragment fragment = new CarNumberFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("arrayRes", arrayResId);
        bundle.putString("key", key);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        final String[] datas = activity.getResources().getStringArray(arrayResId);
        CarNumberAdapter adapter = new CarNumberAdapter(
                activity, R.layout.dialog_item_car_number, datas, selectedValue, position);
        binding.gridView.setAdapter(adapter);
        binding.gridView.setOnItemClickListener((parent, view, clickedPosition, id) -> {
            // A tap on a blank entry is ignored and the dialog stays open.
            if (TextUtils.isEmpty(datas[clickedPosition])) {
                return;
            }
            if (listener != null) {
                listener.onItemSelected(datas[clickedPosition], clickedPosition);
            }
            // Allowing state loss avoids an exception if the tap arrives after the host's state
            // was saved.
            dismissAllowingStateLoss();
        });
    }

    @Override
    protected void readArguments(Bundle args, Bundle savedInstanceState) {
        if (args != null) {
            arrayResId = args.getInt("arrayRes");
            selectedValue = args.getString("key");
            // Falls back to -1 when the bundle has no position.
            position = args.getInt("position", -1);
        }
    }

    /**
     * Replaces the whole arguments bundle, so a key set earlier is dropped; Fragment.setArguments
     * must be called before the fragment's state is saved.
     */
    public void setPositionArgs(int arrayResId, int position) {
        Bundle args = new Bundle();
        args.putInt("arrayRes", arrayResId);
        args.putInt("position", position);
        setArguments(args);
    }

    public void setKeyPositionArgs(int arrayResId, String key, int position) {
        Bundle args = new Bundle();
        args.putInt("arrayRes", arrayResId);
        args.putString("key", key);
        args.putInt("position", position);
        setArguments(args);
    }

    /**
     * A plain field, not part of the arguments, so a recreated fragment has no listener until one
     * is set again.
     */
    private OnItemSelectListener listener;

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog createDialog(Bundle savedInstanceState) {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_car_number_city;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            // Color 0 is fully transparent, so only the layout's own background shows around the
            // grid.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
    }

    public interface OnItemSelectListener {
        void onItemSelected(String text, int position);
    }

    class CarNumberAdapter extends ArrayAdapter<String> {
        private String selectedValue;
        private int selectedPosition;

        CarNumberAdapter(
                @NonNull Context context, int resource,
                @NonNull String[] objects, String selectedValue, int selectedPosition) {
            super(context, resource, objects);
            this.selectedValue = selectedValue;
            this.selectedPosition = selectedPosition;
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            TextView textView = (TextView) super.getView(position, convertView, parent);
            // Recomputed for each cell; with selectedPosition -1, every getView call reads
            // ConfigPrefs again.
            int highlightedPosition = selectedPosition;
            if (selectedPosition == -1) {
                highlightedPosition = ConfigPrefs.getInt(selectedValue, 0);
            }
            if (position == highlightedPosition) {
                textView.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
            } else {
                textView.setTextColor(activity.getResources().getColor(R.color.textColor));
            }
            return textView;
        }
    }
}
