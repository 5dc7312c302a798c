/*
 * Holds final references to the shipping screen's views: the toolbar parts, the search fields, the
 * shipper list, the left and right filters, the start and end time fields, and the refreshable
 * main list. A subclass locates the views and passes them to the constructor, which stores each in
 * its field. There is no logic beyond storage, and callers reach the views through these public
 * fields.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.albefen.lcyg.czb.core.ui.DrawableCenterTextView;
import com.albefen.lcyg.czb.core.ui.NumImageView;

public abstract class ActivityShipBinding extends ViewDataBinding {
    @NonNull
    public final NumImageView backBtn;
    @NonNull
    public final FrameLayout filterLeftLayout;
    @NonNull
    public final TextView filterLeftTv;
    @NonNull
    public final FrameLayout filterRightLayout;
    @NonNull
    public final TextView filterRightTv;
    @NonNull
    public final ImageView miniProgramIv;
    @NonNull
    public final SwipeRefreshLayout pullToRefreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final DrawableCenterTextView saleCodeSearchTv;
    @NonNull
    public final RecyclerView shipperRecyclerView;
    @NonNull
    public final TextView splitLine;
    @NonNull
    public final TextView timeEndTv;
    @NonNull
    public final RelativeLayout timeLayout;
    @NonNull
    public final TextView timeStartTv;
    @NonNull
    public final TextView titleTextTv;
    /**
     * Typed as ConstraintLayout here, unlike the ByToolbar used by the other screens, so only the
     * ConstraintLayout API is available through this field.
     */
    @NonNull
    public final ConstraintLayout toolbar;
    @NonNull
    public final DrawableCenterTextView vipSearchTv;
    /**
     * Parameters are positional and follow the fields' alphabetical order. A subclass must pass
     * its views in exactly this order: several parameters share a type, such as the many
     * TextViews, so a swap would still compile but put the wrong view in a field.
     */
    protected ActivityShipBinding(Object _bindingComponent, View _root, int _localFieldCount,
        NumImageView backBtn, FrameLayout filterLeftLayout, TextView filterLeftTv,
        FrameLayout filterRightLayout, TextView filterRightTv, ImageView miniProgramIv,
        SwipeRefreshLayout pullToRefreshLayout, RecyclerView recyclerView,
        DrawableCenterTextView saleCodeSearchTv, RecyclerView shipperRecyclerView,
        TextView splitLine, TextView timeEndTv, RelativeLayout timeLayout, TextView timeStartTv,
        TextView titleTextTv, ConstraintLayout toolbar, DrawableCenterTextView vipSearchTv) {
        // The base class keeps the root and the local field count; a count of 0 means no observed
        // fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.backBtn = backBtn;
        this.filterLeftLayout = filterLeftLayout;
        this.filterLeftTv = filterLeftTv;
        this.filterRightLayout = filterRightLayout;
        this.filterRightTv = filterRightTv;
        this.miniProgramIv = miniProgramIv;
        this.pullToRefreshLayout = pullToRefreshLayout;
        this.recyclerView = recyclerView;
        this.saleCodeSearchTv = saleCodeSearchTv;
        this.shipperRecyclerView = shipperRecyclerView;
        this.splitLine = splitLine;
        this.timeEndTv = timeEndTv;
        this.timeLayout = timeLayout;
        this.timeStartTv = timeStartTv;
        this.titleTextTv = titleTextTv;
        this.toolbar = toolbar;
        this.vipSearchTv = vipSearchTv;
    }
}
