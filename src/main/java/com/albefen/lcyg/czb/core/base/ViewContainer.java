/*
 * Pairs a DataListener view, fixed at construction, with a DialogHost presenter that callers may
 * reassign.
 */
package com.albefen.lcyg.czb.core.base;

/**
 * 工具类
 * 将View和Presenter的引用封装起来
 */
public class ViewContainer<V extends DataListener> {
    private final V view;
    public DialogHost presenter;

    public ViewContainer(V view, DialogHost presenter) {
        this.view = view;
        this.presenter = presenter;
    }

    public V getView() {
        return view;
    }
}
