/*
 * Feeds a Spinner from a list of DictItem and shows each item's dictName in the platform's
 * simple_spinner_dropdown_item row. BaseAdapter's getDropDownView falls back to getView, so the
 * closed spinner and its open list use the same row.
 */
package com.albefen.lcyg.czb.setting.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.albefen.lcyg.czb.common.bean.DictItem;
import com.albefen.lcyg.czb.core.base.BaseActivity;

import java.util.List;

/**
 * Spinner adapter that shows each industry's name.
 */
public class IndustrySpinnerAdapter extends BaseAdapter {

    private final BaseActivity activity;
    /**
     * The list is held as passed in, not copied here, so changes to it show only after
     * notifyDataSetChanged.
     */
    private final List<DictItem> dictItems;

    public IndustrySpinnerAdapter(BaseActivity activity, List<DictItem> dictItems) {
        this.activity = activity;
        this.dictItems = dictItems;
    }

    @Override
    public int getCount() {
        return dictItems.size();
    }

    @Override
    public Object getItem(int i) {
        return dictItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an item's id changes whenever items before it are
        // added or removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Inflates a row only when the spinner offers no recycled view. The cast below holds
        // because that platform layout's root is a CheckedTextView.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(android.R.layout.simple_spinner_dropdown_item, viewGroup, false);
        }
        ((TextView) view).setText(dictItems.get(i).getDictName());
        return view;
    }
}
