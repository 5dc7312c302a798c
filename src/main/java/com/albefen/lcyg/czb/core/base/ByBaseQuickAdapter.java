/*
 * BaseQuickAdapter base that keeps a context and swaps the adapter's empty view between a
 * data-empty view and an error view. Each view is built on first request, cached and reused. Its
 * click reports 1 for empty or 2 for error to the registered OnEmptyOrErrorClickListener.
 */
package com.albefen.lcyg.czb.core.base;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import callback.OnEmptyOrErrorClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.core.ui.EmptyViewBuilder;
import com.albefen.lcyg.czb.core.ui.ErrorViewBuilder;

import java.util.List;

public abstract class ByBaseQuickAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    protected Context context;
    private View emptyView;
    private View errorView;
    private OnEmptyOrErrorClickListener listener;

    public ByBaseQuickAdapter(Context context,int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
        this.context = context;
    }

    public ByBaseQuickAdapter(Context context,@Nullable List<T> data) {
        super(data);
        this.context = context;
    }

    /**
     * Removes the children of a FrameLayout empty view so nothing shows while the container stays
     * in place; other view types are left as they are.
     */
    public void clearEmptyView(){
        View view = this.getEmptyView();
        if (view instanceof FrameLayout){
            ((FrameLayout) view).removeAllViews();
        }
    }

    public void showDataEmptyView(){
        this.showEmptyView(EmptyViewBuilder.EmptyViewType.DATA);
    }

    public void showEmptyView(EmptyViewBuilder.EmptyViewType type) {
        if (context == null) {
            return;
        }
        // Cached after the first call, so a later call with a different type reuses the view built
        // for the first type.
        if (emptyView == null) {
            emptyView = new EmptyViewBuilder(context, type).createView();
            // 1: empty view clicked
            emptyView.setOnClickListener(v -> {
                // The listener is read at click time, so one registered after the view was built
                // still receives clicks.
                if (listener != null) {
                    listener.onEmptyOrErrorClick(1);
                }
            });
        }
        this.setEmptyView(emptyView);
    }

    public void showErrorView() {
        if (context == null) {
            return;
        }
        if (errorView == null) {
            errorView = new ErrorViewBuilder(context).createView();
            // 2: error view clicked
            errorView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onEmptyOrErrorClick(2);
                }
            });
        }
        this.setEmptyView(errorView);
    }

    public void setOnEmptyOrErrorClickListener(OnEmptyOrErrorClickListener listener) {
        // Passing null stops click reports without removing the click handlers on the cached
        // views.
        this.listener = listener;
    }

    public void showEmptyView() {
        this.showDataEmptyView();
    }
}
