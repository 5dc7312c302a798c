package com.albefen.lcyg.czb.core.base;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Multi-type adapter (rows take the layout registered for their item's type) with the empty and
 * error views of ByBaseQuickAdapter; keeps the screen it was made for; subclasses reach it as
 * context, activity or mActivity.
 */
public abstract class ByBaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends ByBaseQuickAdapter<T, K> {

    protected BaseActivity context;
    protected BaseActivity activity;
    protected BaseActivity mActivity;

    public ByBaseMultiItemQuickAdapter(BaseActivity context, @Nullable List<T> data) {
        super(context, data);
        this.context = context;
        this.activity = context;
        this.mActivity = context;
    }

    private static final int DEFAULT_VIEW_TYPE = -0xff;
    private SparseIntArray layouts;

    protected void addItemType(int type, int layoutResId) {
        if (layouts == null) layouts = new SparseIntArray();
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        T item = mData.get(position);
        return item != null ? item.getItemType() : DEFAULT_VIEW_TYPE;
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, layouts.get(viewType));
    }
}
