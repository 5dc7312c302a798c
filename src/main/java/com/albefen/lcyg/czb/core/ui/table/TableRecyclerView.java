package com.albefen.lcyg.czb.core.ui.table;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List of table rows. Each row holds a TableScrollView, and all of them share one horizontal
 * offset, recordX.
 */
public class TableRecyclerView extends RecyclerView {

    int recordX;

    public TableRecyclerView(Context context) {
        super(context);
    }

    public TableRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The TableScrollView of every row on screen.
     */
    List<TableScrollView> getScrollViews() {
        List<TableScrollView> views = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View row = getChildAt(i);
            View scrollView = row.findViewWithTag(TableScrollView.class.getSimpleName());
            if (scrollView instanceof TableScrollView) {
                views.add((TableScrollView) scrollView);
            }
        }
        return views;
    }

    /**
     * Links the header row's scroll view to this list, so the header follows the rows' offset.
     */
    public void setLinkageHeader(TableScrollView header) {
        header.setRecyclerView(this);
    }
}
