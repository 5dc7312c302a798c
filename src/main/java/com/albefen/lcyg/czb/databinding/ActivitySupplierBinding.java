/*
 * Holds typed references to the views of a supplier list screen. These are a toolbar, a search
 * field with an icon and a sort control, a refreshable main list, a second list for search
 * keywords, and a bottom bar with two labels. A subclass finds the views and passes them to the
 * protected constructor, which only stores them. The fields are final, and screen code reads them
 * directly.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.albefen.lcyg.czb.core.ui.ByToolbar;
import com.albefen.lcyg.czb.core.ui.CustomHintEditText;
import com.albefen.lcyg.czb.core.ui.SortUpDownView;

public abstract class ActivitySupplierBinding extends ViewDataBinding {
  
  	/**
	 * 底部
	 */
    @NonNull
    public final LinearLayout bottomLayout;
    /**
     * A CustomHintEditText rather than a plain EditText, so callers reach that class's own methods
     * through this field.
     */
    @NonNull
    public final CustomHintEditText findEt;
    @NonNull
    public final ImageView findImg;
    @NonNull
    public final View line1;
    @NonNull
    public final SwipeRefreshLayout pullToRefreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout relativeLayout;
    /**
	 * 搜索关键字
	 */
    @NonNull
    public final RecyclerView searchKeyRecyclerView;
    @NonNull
    public final SortUpDownView sortTv;
    @NonNull
    public final ByToolbar toolbar;
    /**
	 * 总供应商个数
	 */
    @NonNull
    public final TextView totalCountTv;
    /**
     * No binding expression writes this label; only screen code gives it a value.
     */
    @NonNull
    public final TextView totalDebtTv;
  
    /**
     * _localFieldCount goes to ViewDataBinding to size its table of observed fields. The views are
     * stored as passed, with no null or type checks, so a subclass must pass them in exactly this
     * parameter order.
     */
    protected ActivitySupplierBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout bottomLayout
        , CustomHintEditText findEt
        , ImageView findImg
        , View line1
        , SwipeRefreshLayout pullToRefreshLayout
        , RecyclerView recyclerView
        , RelativeLayout relativeLayout
        , RecyclerView searchKeyRecyclerView
        , SortUpDownView sortTv
        , ByToolbar toolbar
        , TextView totalCountTv
        , TextView totalDebtTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLayout = bottomLayout;
        this.findEt = findEt;
        this.findImg = findImg;
        this.line1 = line1;
        this.pullToRefreshLayout = pullToRefreshLayout;
        this.recyclerView = recyclerView;
        this.relativeLayout = relativeLayout;
        this.searchKeyRecyclerView = searchKeyRecyclerView;
        this.sortTv = sortTv;
        this.toolbar = toolbar;
        this.totalCountTv = totalCountTv;
        this.totalDebtTv = totalDebtTv;
    }
  
}
