package com.albefen.lcyg.czb.core.utils.recyclerview;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * A line between the rows of a list.
 */
public class RecyclerViewItemDecoration extends DividerItemDecoration {
    public RecyclerViewItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
