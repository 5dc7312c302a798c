package com.albefen.lcyg.czb.core.base;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Multi-type adapter that keeps the screen it was made for; subclasses reach it as context,
 * activity or mActivity.
 */
public abstract class ByBaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseMultiItemQuickAdapter<T, K> {

    protected BaseActivity context;
    protected BaseActivity activity;
    protected BaseActivity mActivity;

    public ByBaseMultiItemQuickAdapter(BaseActivity context, @Nullable List<T> data) {
        super(data);
        this.context = context;
        this.activity = context;
        this.mActivity = context;
    }
}
