/*
 * Exposes typed, final references to the id'd views of a list screen: a toolbar, a search field
 * with its icon, a pull-to-refresh RecyclerView, and a bottom bar with a total-count label. The
 * subclass resolves the views and hands each one once to the protected constructor.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

public abstract class ActivityDgBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final EditText findEt;

    @NonNull
    public final ImageView findImg;

    /**
     * Declared only as View, so callers must cast it if they need a specific widget type.
     */
    @NonNull
    public final View line1;

    @NonNull
    public final SwipeRefreshLayout pullToRefreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final ByToolbar toolbar;

    @NonNull
    public final TextView totalCountTv;

    /**
     * Arguments are positional and follow the alphabetical field order, not the order of the views
     * in the layout. The subclass's casts must keep that order.
     */
    protected ActivityDgBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout bottomLayout
        , EditText findEt
        , ImageView findImg
        , View line1
        , SwipeRefreshLayout pullToRefreshLayout
        , RecyclerView recyclerView
        , RelativeLayout relativeLayout
        , ByToolbar toolbar
        , TextView totalCountTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLayout = bottomLayout;
        this.findEt = findEt;
        this.findImg = findImg;
        this.line1 = line1;
        this.pullToRefreshLayout = pullToRefreshLayout;
        this.recyclerView = recyclerView;
        this.relativeLayout = relativeLayout;
        this.toolbar = toolbar;
        this.totalCountTv = totalCountTv;
    }
}
