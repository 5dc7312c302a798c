package com.albefen.lcyg.czb.common.bean;

/**
 * An element of a list together with its position in that list.
 */
public class IndexedItem<T> {
    private final int index;
    private final T obj;

    public IndexedItem(int index, T obj) {
        this.index = index;
        this.obj = obj;
    }

    public int getIndex() {
        return index;
    }

    public T getObj() {
        return obj;
    }
}
